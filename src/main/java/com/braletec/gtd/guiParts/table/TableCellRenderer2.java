package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.B2BErrorDialog;
import com.braletec.gtd.guiParts.B2BTable2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for table cells that show violations of expected
 * data input behaviour. <br>
 * The colour depends on selection, focus and the state the TableModel
 * reports for the cell.
 */
public class TableCellRenderer2 extends DefaultTableCellRenderer
{
	protected static final Color COLOUR_SELECTED_FG		= Color.white;
	protected static final Color COLOUR_EDITING_FG		= Color.black;
	protected static final Color COLOUR_EDITING_BG		= Color.white;
	protected static final Color COLOUR_WAITING_FG     	= Color.black;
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
		// Colours kept from the previous cell are cleared, so the default renderer uses the table's.
		super.setBackground(null);
		super.setForeground(null);
		// Called first so the default renderer sets the value, font and default colours before
		// setCellColour overrides them.
		Component c = super.getTableCellRendererComponent(
			table,
			value,
			isSelected,
			hasFocus,
			row,
			column);

		JLabel tableCellJLabel = null;
		// Only B2BTable2 is accepted; any other table keeps the default colours and alignment.
		if ( !(table instanceof B2BTable2 ) )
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
			B2BTable2 NFCTable	= (B2BTable2)table;
			TableModel tableModel		= NFCTable.getB2BTableModel();
			setCellColour(NFCTable, isSelected, hasFocus, row, column);
			// set the alignment
			if (c instanceof JLabel)			// for all cells that are drawn by JLabels: use the column field's alignment
			{
				// Column fields are indexed by model column, so the view index is converted first.
				int alignment = tableModel.getColumnField(table.convertColumnIndexToModel(column)).getAlignment();
				tableCellJLabel = (javax.swing.JLabel)c;
				tableCellJLabel.setOpaque(true);
				tableCellJLabel.setHorizontalAlignment(alignment);
			}
		}
		return c;
	}

	/**
	 * Unlike TableCellRenderer, the model-state rules run for selected rows too. Error, warning,
	 * non-editable and waiting colours therefore override the selection colours. Only
	 * SortableTableModel colours are skipped for a selected row.
	 */
	protected synchronized void setCellColour(B2BTable2 NFCTable, boolean isSelected, boolean hasFocus, int row, int column)
	{
		javax.swing.table.TableModel tableGroup =
			NFCTable.getModel();
		// Only the column is converted; the view row index is passed to the model unchanged.
		int modelColumn = NFCTable.convertColumnIndexToModel(column);

		boolean isRowSelected = NFCTable.isRowSelected(row);
		boolean isColumnSelected = NFCTable.isColumnSelected(column);

		boolean isCellEditable = NFCTable.isCellEditable(row,column);

		if ( isRowSelected )
		{
			// With both row and column selected, the foreground stays as the default renderer set
			// it.
			if ( isColumnSelected )
			{
				// Needs the look and feel to define Table.focusCellBackground, because darker() is
				// called on that colour.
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
				super.setForeground(COLOUR_SELECTED_FG);
				// the row has been selected, but not this column
				super.setBackground(NFCTable.getSelectionBackground());
			}
		}
		// This is not an else of the selection branch: the model checks run after selection
		// colouring and can overwrite it.
		if ( tableGroup instanceof SortableTableModel)
		{
			if ( !isRowSelected )
			{
				SortableTableModel originalTableGroup = (SortableTableModel) tableGroup;
				super.setBackground(originalTableGroup.getBackgroundColour(row, modelColumn));
				super.setForeground(originalTableGroup.getForegroundColour(row, modelColumn));
			}
		}
		else if ( tableGroup instanceof TableModel)
		{
			// Checked in order: error level 10, level 5, non-editable, not validated. The last two
			// apply only when the table is not read-only.
			TableModel nfcTG = (TableModel)tableGroup;
			// error level 10: error, 5: warning
			if ( nfcTG.getErrorLevelAt(row, modelColumn) == 10 )
			{
				// Colours come from TableCellRenderer's constants, not this class's, so changing
				// them there changes both renderers.
				super.setBackground( TableCellRenderer.COLOUR_ERROR_BG );
				super.setForeground( TableCellRenderer.COLOUR_ERROR_FG );
			}
			else if ( nfcTG.getErrorLevelAt(row, modelColumn) == 5 )
			{
				super.setBackground( TableCellRenderer.COLOUR_WARNING_BG );
				super.setForeground( TableCellRenderer.COLOUR_WARNING_FG );
			}
			else if ( !isCellEditable && !NFCTable.isReadOnly() )
			{
				super.setBackground( TableCellRenderer.COLOUR_NON_EDITABLE_BG );
				super.setForeground( TableCellRenderer.COLOUR_NON_EDITABLE_FG );
			}
			else if ( !(nfcTG.getValidatedAt(row, modelColumn) ) && !NFCTable.isReadOnly() )
			{
				super.setBackground( TableCellRenderer.COLOUR_WAITING_BG );
				super.setForeground( TableCellRenderer.COLOUR_WAITING_FG );
			}
		}
		// otherwise the colours set above remain
	}
}
