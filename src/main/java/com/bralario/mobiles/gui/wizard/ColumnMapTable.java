package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.B2BTable;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;

/**
 * This table is used to map call fields to the columns of the raw bill
 * data they are read from. Each row holds the label of a field and the
 * bill column numbers, separated by commas, that make up its value.
 */

public class ColumnMapTable extends B2BTable {

    /**
     * The model that backs this table
     */
    private ColumnMapTableModel mModel = null;

    /**
     * Row labels used by addEntry callers for the three mapped call fields.
     */
    public static final String COL_DATETIME = "Date & Time";
    public static final String COL_NUMBER = "Number";
    public static final String COL_DURATION = "Duration";
    
    /**
     * Constructor that builds the table and its model
     */
    public ColumnMapTable() {
        super();
        this.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        this.setGridColor(java.awt.Color.white);
        // Only one row can be selected at a time
        this.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        // build the model array and stick all this in the class
        mModel = new ColumnMapTableModel();
        this.setModel(mModel);
    }

    /**
     * The example argument is stored as the row's column list, a comma-separated list of bill
     * column numbers such as "0,1".
     */
    public void addEntry(String category,String example) {
        ColumnMapTableModel.RowMap row = mModel.new RowMap();
        row.label = category;
        row.columns = example;
        mModel.insertRow(row,getRowCount());
    }

    /**
     * Implementation of abstract method
     */
    protected void fireRowEvent(int row, int cmd) {
        
    }
    
    /**
     * Implementation of abstract method
     */
    protected void fireCellEvent(int row, int coll, Object data) {
        
    }

	/**
	 * Remove the selected entry, if a row is selected.
	 */
	public void removeEntry() {
        // deleteRow acts on the selection, so nothing happens when no row is selected.
        int row = getSelectedRow();
		if (row>=0) {
	        deleteRow();
		}
	}


}
