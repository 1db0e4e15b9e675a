package com.braletec.gtd.guiParts.table;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * This class is the controller for a row in a B2BTable.
 * <p>Each cell of the row is held as an object carrying its data and state.</p>
 */

public class TableRow {
    private Vector rowData = new Vector();

    /**
     * One cell is created per column, in column order, so cell indexes match model column indexes.
     */
    public TableRow(TableField[] columns) {
        super();
        for (int i = 0; i < Array.getLength(columns); i++) {
            rowData.addElement(new TableCell("", columns[i].getSize()));
        }
    }

    /**
     * Update the contents of this table row.
     *
     * @param firstColumn   The starting column position where updating the cells is to begin.
     * @param cellData      A String array containing the data to insert into the cells of the row, starting at the
     *                      <CODE>firstColumn</CODE> position.
     */
    public void changeRow(int firstColumn, String[] cellData) {
        int arrayCounter = 0;

        // Writes cellData.length cells starting at firstColumn; e.g. firstColumn 2 with three
        // values fills cells 2, 3 and 4. Too many values for the row throws
        // ArrayIndexOutOfBoundsException.
        for (int cellCounter = firstColumn; cellCounter < cellData.length + firstColumn; cellCounter++) {
            TableCell cell = (TableCell) rowData.elementAt(cellCounter);
            cell.setData(cellData[arrayCounter]);
            arrayCounter++;
        }
    }

    public Vector getRowData() {
        return rowData;
    }

    public void setRowData(Vector newData) {
        rowData = newData;
    }

    public int size() {
        return rowData.size();
    }
}
