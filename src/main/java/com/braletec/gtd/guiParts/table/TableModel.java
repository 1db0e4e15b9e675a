package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.B2BErrorDialog;
import com.braletec.gtd.guiParts.events.CellChangeEvent;
import com.braletec.gtd.guiParts.events.CellChangeGenerator;
import com.braletec.gtd.guiParts.events.CellChangeListener;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;

/**
 * This class defines the underlying data model for the table.
 */

public class TableModel extends AbstractTableModel implements CellChangeGenerator {
    private boolean mRemoteValidation = false;
    private TableField[] columns = null;
    private Vector rows = null;
    private int tableId = 0;

    DefaultTableColumnModel columnModel = null;
    private Vector cellListeners = new Vector();

    @SuppressWarnings("unused")
    private TableModel() {
    }

    /**
     * The remoteValidation argument is stored in mRemoteValidation; when true, setValueAt leaves
     * changed cells unvalidated.
     */
    public TableModel(boolean remoteValidation) {
        mRemoteValidation = remoteValidation;
    }

    /**
     * Add a cell change listener to this table model.
     */
    public void addCellChangeListener(CellChangeListener l) {
        cellListeners.addElement(l);
    }

    /**
     * Clear all validation information in all cells of this table model.
     */
    public void clearErrors() {
        // Fails with a NullPointerException if called before initialiseTable has supplied the
        // rows.
        for (int ii = 0; ii < rows.size(); ii++) {
            TableRow r = (TableRow) rows.elementAt(ii);
            if (r != null) {
                for (int jj = 0; jj < r.size(); jj++) {
                    TableCell c = (TableCell) r.getRowData().elementAt(jj);
                    if (c != null) {
                        // Only cells carrying an error have their level and message reset; every
                        // non-null cell is marked validated regardless.
                        if (c.getErrorLevel() != 0) {
                            c.setErrorLevel(0);
                            c.setMessage("");
                        }
                        c.setValidated(true);
                    }
                }
            }
        }
    }

    /**
     * Clear all rows from the table.
     */
    public void clearTable() {
        // No event is fired for an already empty table, so listeners are not notified needlessly.
        if (rows.size() > 0) {
            int lastRow = rows.size() - 1;
            rows.removeAllElements();
            fireTableDataChanged();
         }
    }

    /**
     * Delete the specified table row.  note that since all indexes need to be updated, all of the rows below need to
     * be re-numbered.
     */
    public void deleteRow(int currentRow) {
        // Rows from currentRow down shift up by one, so their stored row numbers are rewritten
        // before listeners hear of the deletion.
        rows.removeElementAt(currentRow);

        //  Now the row numbers are all out of whack - change all of them
        updateRowNumbers(currentRow, rows.size() - 1);

        fireTableRowsDeleted(currentRow, currentRow);
    }

    /**
     * Return the model column number for the column with the specified object ID.
     */
    public int findColumnById(int objectId) {
        int modelColNo = -1;
        // The loop stops at the first match, so with duplicate IDs the lowest column index wins.
        for (int i = 0; i < getColumnCount() && modelColNo == -1; i++) {
            if (getColumnField(i).getColumnId() == objectId) {
                modelColNo = i;
            }
        }

        // Callers still receive -1 after the dialog and must check for it before indexing.
        if (modelColNo == -1) {
            B2BErrorDialog.showDialog(null, this.toString(), "findColumnById", "Column with ID " + objectId + " not found in this table model");
        }

        return modelColNo;
    }

    protected void fireCellChangeEvent(int row, int columnId, Object data, Object oldData) {
        // Make an event object...
        CellChangeEvent newEvt = new CellChangeEvent(row, columnId, data, oldData);

        // Notify everyone who is interested...
        CellChangeListener l;
        // Listeners run in the order they were added, on the calling thread.
        Enumeration e = cellListeners.elements();
        while (e.hasMoreElements()) {
            l = (CellChangeListener) e.nextElement();
            l.processCellChangeEvent(newEvt);
        }
    }

    public int getColumnAlignment(int columnNo) {
        return columns[columnNo].getAlignment();
    }

    public Class getColumnClass(int colNo) {
        return super.getColumnClass(colNo);
    }

    public int getColumnCount() {
        return columns.length;
    }

    public TableField getColumnField(int columnNo) {
        return columns[columnNo];
    }

    public String getColumnName(int column) {
        if (columns[column].getLabel()!= null) {
            return columns[column].getLabel();
        } else {
            return "";
        }
    }

    public int getErrorLevelAt(int rowNo, int colNo) {
        TableRow row = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) row.getRowData().elementAt(colNo);
        return cell.getErrorLevel();
    }

    public String getMessageAt(int rowNo, int colNo) {
        TableRow row = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) row.getRowData().elementAt(colNo);
        return cell.getMessage();
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getTableId() {
        // Zero means the ID was never set; the dialog is shown but zero is still returned.
        if (tableId == 0) {
            B2BErrorDialog.showDialog(null, this.toString(), "getTableId", "Table ID not set in table model");
        }
        return tableId;
    }

    public boolean getValidatedAt(int rowNo, int colNo) {
        TableRow row = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) row.getRowData().elementAt(colNo);
        return cell.getValidated();
    }

    public Object getValueAt(int rowNo, int colNo) {
        TableRow row = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) row.getRowData().elementAt(colNo);
        return cell.getData();
    }

    /**
     * Set up this table model's columns and rows.
     */
    protected void initialiseTable(TableField[] columns, Vector rows) {
        this.columns = columns;
        this.rows = rows;
    }

    /**
     * Insert a new row at the specified position.  Note that all of the rows below need to be renumbered.
     */
    public void insertRow(int currentRow) {
        // The new row has one empty cell per column, sized from each field.
        rows.insertElementAt(new TableRow(columns), currentRow);

        //  Now the row numbers are all out of whack - change all of them
        updateRowNumbers(currentRow, rows.size() - 1);

        fireTableRowsInserted(currentRow, currentRow);
    }

    public boolean isCellEditable(int rowNo, int columnNo) {
        return true;
    }

    public boolean isCellReallyEditable(int rowNo, int columnNo) {
            return isCellEditable(rowNo, columnNo);
    }

    protected boolean isLastRow(int rowNumber) {
        if (rowNumber == rows.size() - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Remove a cell change listener from this table model.
     */
    public void removeCellChangeListener(CellChangeListener l) {
        cellListeners.removeElement(l);
    }

    public void setColumns(TableField[] newColumns) {
    	columns = newColumns;
    }

    public void setErrorLevelAt(int errorLev, int rowNo, int colNo) {
        TableRow errorRow = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) errorRow.getRowData().elementAt(colNo);
        cell.setErrorLevel(errorLev);
    }

    public void setMessageAt(String text, int rowNo, int colNo) {
        TableRow errorRow = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) errorRow.getRowData().elementAt(colNo);
        cell.setMessage(text);
    }

    public boolean isRowValidated(int aRowNo) {
        boolean isValidated = true;
        // Stops at the first unvalidated cell; a table with no columns counts every row as
        // validated.
        for (int i = 0; i < getColumnCount() && isValidated; i++) {
            isValidated = getValidatedAt(aRowNo, i);
        }

        return isValidated;
    }

    public void setTableId(int newId) {
        tableId = newId;
    }

    public void setValidatedAt(boolean state, int rowNo, int colNo) {
        TableRow errorRow = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) errorRow.getRowData().elementAt(colNo);
        cell.setValidated(state);
    }

    /**
     * If the value is different than the current cell value, change the value, mark the cell as validated unless
     * remote validation is in use, and update the table.
     * Note that a cell change event is fired when the value changes.
     */
    public void setValueAt(Object value, int rowNo, int colNo) {

        TableRow row = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) row.getRowData().elementAt(colNo);
        Object oldData = cell.getData();
        // Throws NullPointerException if the cell holds null; a value equal to the current one
        // fires no events.
        if (! oldData.equals(value)) {
            cell.setData(value);

            cell.setValidated(! mRemoteValidation);

            // The table is told of the change before cell listeners run, so listeners see the new
            // value in the model.
            fireTableRowsUpdated(rowNo, rowNo);

            fireCellChangeEvent(rowNo, colNo, value, oldData);
        }
    }

    /**
     * No cell change event is fired; the cast means only String values are accepted.
     */
    public void setValueSilently(Object value, int rowNo, int colNo) {
        TableRow row = (TableRow) rows.elementAt(rowNo);
        TableCell cell = (TableCell) row.getRowData().elementAt(colNo);
        cell.setData((String) value);
        cell.setValidated(true);

        fireTableCellUpdated(rowNo, colNo);
    }

    protected void updateRowNumbers(int start, int end) {
        String[] newRowNumber = new String[1];
        newRowNumber[0] = "";

        // The row number column is found by its header label; when no column carries that label
        // nothing is renumbered.
        int rowNumberColumn = findColumn(new RowNo().getLabel());

        if (rowNumberColumn >= 0) {
            TableRow targetRow;
            for (int i = start; i <= end; i++) {

                targetRow = (TableRow) rows.elementAt(i);
                // Numbers are zero-based indexes, e.g. the row at index 3 gets "3".
                newRowNumber[0] = Integer.toString(i);
                targetRow.changeRow(rowNumberColumn, newRowNumber);

            }
        }
    }
}
