package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.table.SortableIDLModel;
import com.braletec.gtd.guiParts.table.TableField;

import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;

/**
 * Model for ColumnMapTable. It keeps one RowMap per row in mMapCache and shows the label and
 * column list of each.
 */
public class ColumnMapTableModel extends SortableIDLModel {

    DefaultTableColumnModel columnModel = new DefaultTableColumnModel(); 

    /**
     * The row mappings shown in the table
     */
    private Vector mMapCache = null;

    public static final int
            COL_LABEL = 0,
            COL_COLUMNS = 1;

    /**
     * The column headers for the table.
     */
    public final TableField[]
      columnNames = {new TableField("Item",10,JLabel.LEFT,COL_LABEL),
                     new TableField("Bill Columns",0,JLabel.LEFT,COL_COLUMNS)};

    /**
     * Row vector handed to the base table
     */
    Vector data = new Vector();
    
    /**
     * constructor
     */
    public ColumnMapTableModel() {
    	// The base table is set up before mMapCache exists, so setup must not ask for cell values.
    	super(false);
        initialiseTable(columnNames,data);
        mMapCache = new Vector();
    }
    
    /**
     * @see com.braletec.gtd.guiParts.table.SortableIDLModel#clearTable()
     */
    public void clearTable() {
    	super.clearTable();
        // Clears the cached mappings along with the base rows.
        mMapCache.clear();
    }
    
    public void setValueSilentlyAt(Object value, int row, int col) {
    	super.setValueSilently(value,row,col);
    }
    
    /**
     No cell can be edited
    */
    public boolean isCellEditable(int row,int col) {
        return false;
    }

    public boolean isCellReallyEditable(int row,int col) {
        return false;
    }


    protected Object getIDLValueAt(int row,int col) {
        // Vector.get throws for a row out of range, so the null check catches only rows that hold
        // null.
        RowMap columns = (RowMap)mMapCache.get(row);
        if (columns==null) {
            System.out.println("getIDLValueAt:  No trade exists on TradeMaster table on row: " + row);
            return "<error>";
        }
        switch (col) {
            case COL_LABEL:
                return columns.label;
            case COL_COLUMNS:
                return columns.columns;
            default:
                return "Error";
        }

    }

    /**
     * Edits are discarded; cells are not editable anyway.
     */
    protected void setIDLValueAt(Object value, int row, int col) {
        RowMap call = (RowMap)mMapCache.get(row);
        if (call==null) {
            System.out.println("setIDLValueAt:  No trade exists on TradeMaster table on row: " + row);
        }
    }

    /**
     * Inserts a blank row on a row of the array where necessary - however,
     * this is virtualised to accomodate sorting and filtering
     */
    protected void insertIDLRecord(int row) {
        RowMap aCall = new RowMap();
        mMapCache.insertElementAt(aCall,row);
    }

    /**
     * Insert a trade on a row of the array where necessary - however,
     * this is virtualised to accomodate sorting and filtering
     */
    protected void insertIDLRecord(Object o, int row) {
        // Objects that are not RowMap are ignored silently.
        if ( ((o instanceof RowMap)) ) {
            mMapCache.insertElementAt(o,row);
        }
    }

    public Object getIDLRecordAt(int i) {
        RowMap s = (RowMap)mMapCache.elementAt(i);
        return s;
    }

    /**
     * Removing a row always throws an Error, which includes deleteRow from
     * ColumnMapTable.removeEntry.
     */
    protected void removeIDLRecord(int i) {
        throw new Error("Unresolved compilation problem: \n\tClass must implement the inherited abstract method SortableIDLModel.removeIDLRecord(int)\n");
    }

    /**
     * Inner class, so it must be created through a model instance, as in mModel.new RowMap().
     */
    public class RowMap {
        /**
         * The label of the item to map.
         */
        String label = "";

        /**
         * column numbers separated by ,
         */
        String columns = "";

    }

}
