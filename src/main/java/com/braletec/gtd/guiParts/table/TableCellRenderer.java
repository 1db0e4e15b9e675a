/*
 * Paints cells of a B2BTable in colours that reflect selection and the per-cell state the model
 * reports: red for errors, orange for warnings, light grey for non-editable cells, yellow for
 * unvalidated ones. getTableCellRendererComponent clears leftover colours, lets
 * DefaultTableCellRenderer fill in text and default colours, then calls setCellColour to override
 * them and applies the column field's alignment. For any other table it shows an error dialog and
 * returns the default-rendered component.
 */
package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.B2BErrorDialog;
import com.braletec.gtd.guiParts.B2BTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws the colour of the cell.<br>
 * The colour depends on selection, focus and the state the TableModel
 * reports for the cell (error level, validation, editability).
 */
public class TableCellRenderer extends DefaultTableCellRenderer

{

	/**
	 * Foreground for every cell in a selected row.
	 */
	protected static final Color COLOUR_EDITING_FG		= Color.black;
	protected static final Color COLOUR_EDITING_BG		= Color.white;
	protected static final Color COLOUR_WAITING_FG     	= Color.black;
	/**
	 * Used for cells whose value the model reports as not yet validated.
	 */
	protected static final Color COLOUR_WAITING_BG     	= Color.yellow;
	protected static final Color COLOUR_ERROR_FG     	= Color.white;
	protected static final Color COLOUR_ERROR_BG     	= Color.red;
	protected static final Color COLOUR_WARNING_FG      = Color.black;
	protected static final Color COLOUR_WARNING_BG      = Color.orange;
	protected static final Color COLOUR_NON_EDITABLE_FG = Color.black;
	protected static final Color COLOUR_NON_EDITABLE_BG = Color.lightGray;
	protected static final Color COLOUR_LOST_FOCUS_FG   = Color.white;
	protected static final Color COLOUR_LOST_FOCUS_BG   = Color.gray;

	/**
	 * Overridden in order to colour the cells individually.
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		// Clear colours kept from the previous cell so the default renderer uses the table's colours.
		setForeground(null);
		setBackground(null);
		Component c = super.getTableCellRendererComponent(
			table,
			value,
			isSelected,
			hasFocus,
			row,
			column);

		JLabel tableCellJLabel = null;
		if ( !(table instanceof B2BTable ) )
		{
			B2BErrorDialog.showDialog
			(
				table,
				toString(),
				"getTableCellRendererComponent",
				"Table is not an B2BTable!"
			);
		}
		else
		{
			B2BTable NFCTable	= (B2BTable)table;
			TableModel tableModel		= NFCTable.getB2BTableModel();
			// setCellColour goes through DefaultTableCellRenderer.setBackground and setForeground,
			// which also store the colours as the unselected defaults. That storage is why both
			// are reset to null at the top of every call; otherwise one cell's colour would leak
			// into the next.
			setCellColour(NFCTable, isSelected, hasFocus, row, column);
			// set the alignment
			if (c instanceof JLabel)			// for all cells that are drawn by JLabels: use the column field's alignment
			{
				// The view column is converted because users can reorder columns, and column
				// fields are indexed by model column.
				int alignment = tableModel.getColumnField(table.convertColumnIndexToModel(column)).getAlignment();
				tableCellJLabel = (javax.swing.JLabel)c;
				// Opaque is required for the background colour chosen above to be painted at all.
				tableCellJLabel.setOpaque(true);
				tableCellJLabel.setHorizontalAlignment(alignment);
			}
		}
		return c;
	}

	/**
	 * Colour precedence: a selected row wins. Otherwise a SortableTableModel supplies both
	 * colours. Otherwise the package's TableModel is checked for error, warning, non-editable and
	 * unvalidated, in that order, and the first match wins. For example, an uneditable cell at
	 * error level EVENT_ERROR shows red, not grey. If nothing matches, the default renderer's
	 * colours remain.
	 */
	protected synchronized void setCellColour(B2BTable NFCTable, boolean isSelected, boolean hasFocus, int row, int column)
	{
		javax.swing.table.TableModel tableGroup =
			NFCTable.getModel();
		// Model lookups use the converted column, while selection and editability queries use the
		// view column.
		int modelColumn = NFCTable.convertColumnIndexToModel(column);

		boolean isRowSelected = NFCTable.isRowSelected(row);
		boolean isColumnSelected = NFCTable.isColumnSelected(column);

		boolean isCellEditable = NFCTable.isCellEditable(row,column);

		if ( isRowSelected )
		{
			super.setForeground(COLOUR_EDITING_FG);
			if ( isColumnSelected )
			{
				if ( hasFocus )
					super.setBackground(UIManager.getColor("Table.focusCellBackground"));
				else
				{
					// a darker shade for the selected cell without focus
					super.setBackground(UIManager.getColor("Table.focusCellBackground").darker());
				}
			}
			else
			{
				// the row has been selected, but not this column
				super.setBackground(NFCTable.getSelectionBackground());
			}
		}
		else
		{
			if ( tableGroup instanceof SortableTableModel)
			{
				SortableTableModel originalTableGroup = (SortableTableModel) tableGroup;
				super.setBackground(originalTableGroup.getBackgroundColour(row, modelColumn));
				super.setForeground(originalTableGroup.getForegroundColour(row, modelColumn));
			}
			else if ( tableGroup instanceof TableModel)
			{
				TableModel nfcTG = (TableModel)tableGroup;
				// error level 10: error, 5: warning
				if ( nfcTG.getErrorLevelAt(row, modelColumn) == B2BTable.EVENT_ERROR )
				{
					// Error colours take precedence even over the non-editable and unvalidated
					// states.
					super.setBackground( COLOUR_ERROR_BG );
					super.setForeground( COLOUR_ERROR_FG );
				}
				else if ( nfcTG.getErrorLevelAt(row, modelColumn) == B2BTable.EVENT_WARNING )
				{
					super.setBackground( COLOUR_WARNING_BG );
					super.setForeground( COLOUR_WARNING_FG );
				}
				else if ( !isCellEditable && !NFCTable.isReadOnly() )
				{
					// In a read-only table this branch and the next are skipped, so non-editable
					// or unvalidated cells keep the default colours.
					super.setBackground( COLOUR_NON_EDITABLE_BG );
					super.setForeground( COLOUR_NON_EDITABLE_FG );
				}
				else if ( !(nfcTG.getValidatedAt(row, modelColumn) ) && !NFCTable.isReadOnly() )
				{
					// Yellow marks an editable cell whose value has not been validated.
					super.setBackground( COLOUR_WAITING_BG );
					super.setForeground( COLOUR_WAITING_FG );
				}
			}
		}
	}
}
