/*
 * Draws a table cell's value as wrapped text through MultiLineLabel. For a B2BTable it also sets
 * the cell colours and the column's alignment before setting the text. Any other table gets an
 * error dialog and only the text is set. One instance is returned for every cell, so each call
 * must reset everything it uses.
 */
package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.B2BErrorDialog;
import com.braletec.gtd.guiParts.B2BTable;
import com.braletec.gtd.guiParts.MultiLineLabel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * This MultiLineLabel-based rendering class is used by a B2BTable for cells in which data
 * can wrap onto multiple lines.
 *
 * <p>The cell colour is set from the selection, error level, validation status and editability, and the text is
 * aligned according to the column's settings.
 */

public class TextAreaRenderer extends MultiLineLabel implements javax.swing.table.TableCellRenderer {
    /**
     * Creates a new <code>TextAreaRenderer</code> instance.
     */
    public TextAreaRenderer() {
        super();
        // A fixed 12-point plain Dialog font is set once; rendering never changes it.
        setFont(new Font("Dialog", Font.PLAIN, 12));
    }

    /**
     * Return the component that will perform the rendering.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        //  Determine the alignment prior to setting data for the cell
        if (!(table instanceof B2BTable)) {
            // The dialog appears on every render call for such a table, and the colours and
            // alignment left from the previous call stay in place.
            B2BErrorDialog.showDialog(table, this.toString(), "getTableCellRendererComponent", "Table is not an B2BTable!" );
        } else {
            B2BTable b2bTable = (B2BTable) table;
            TableModel tableModel = b2bTable.getB2BTableModel();

            setCellColour(b2bTable, isSelected, hasFocus, row, column);
            // Column alignment is stored per model column, so the view index is converted first;
            // this keeps alignment right after users reorder columns.
            int modelColumn = table.convertColumnIndexToModel(column);
            int alignment = tableModel.getColumnField(modelColumn).getAlignment();
            setHorizontalAlignment(alignment);
        }
        // A null value shows as an empty string; anything else uses toString.
        setText((value == null) ? "" : value.toString());

        return this;
    }

    /**
     * This method sets the background and foreground colour of the cell.
     */
    protected void setCellColour (B2BTable table, boolean isSelected, boolean hasFocus,
                            int row, int column) {
        javax.swing.table.TableModel model = table.getModel();
        int modelColumn = table.convertColumnIndexToModel(column);

        // Selected rows use the editing foreground. The selected cell gets the focus background,
        // darkened when it lacks focus; other cells in the row get the table's selection
        // background.
        boolean rowSelected = table.isRowSelected(row);
        boolean columnSelected = table.isColumnSelected(column);
        boolean cellEditable = table.isCellEditable(row, column);
        if (rowSelected) {
            super.setForeground(TableCellRenderer.COLOUR_EDITING_FG);
            if (columnSelected ) {
                if (hasFocus) {
                    super.setBackground(UIManager.getColor("Table.focusCellBackground"));
                } else {
                    super.setBackground(UIManager.getColor("Table.focusCellBackground").darker());
                }
            } else {
                super.setBackground(table.getSelectionBackground());
            }
        } else {
            // Unselected cells take their colours from a SortableTableModel when there is one.
            // Otherwise colour follows priority: error, then warning, then non-editable, then
            // waiting for validation, then the table defaults. The non-editable and waiting
            // colours are skipped for read-only tables.
            if (model instanceof SortableTableModel) {
                SortableTableModel sModel = (SortableTableModel) model;
                super.setBackground(sModel.getBackgroundColour(row, modelColumn));
                super.setForeground(sModel.getForegroundColour(row, modelColumn));
            } else if (model instanceof TableModel) {
                TableModel tableModel = (TableModel) model;
                if (tableModel.getErrorLevelAt(row, modelColumn) == B2BTable.EVENT_ERROR) {
                    super.setBackground(TableCellRenderer.COLOUR_ERROR_BG);
                    super.setForeground(TableCellRenderer.COLOUR_ERROR_FG);
                } else if (tableModel.getErrorLevelAt(row, modelColumn) == B2BTable.EVENT_WARNING) {
                    super.setBackground(TableCellRenderer.COLOUR_WARNING_BG);
                    super.setForeground(TableCellRenderer.COLOUR_WARNING_FG);
                } else if (!cellEditable && !table.isReadOnly()) {
                    super.setBackground(TableCellRenderer.COLOUR_NON_EDITABLE_BG);
                    super.setForeground(TableCellRenderer.COLOUR_NON_EDITABLE_FG);
                } else if (!tableModel.getValidatedAt(row, modelColumn) && !table.isReadOnly()) {
                    super.setBackground(TableCellRenderer.COLOUR_WAITING_BG);
                    super.setForeground(TableCellRenderer.COLOUR_WAITING_FG);
                } else {
                    super.setBackground(table.getBackground());
                    super.setForeground(table.getForeground());
                }
            }
        }
    }
}
