package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.table.SortableIDLModel;
import com.braletec.gtd.guiParts.table.TableField;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawCallHolder;

import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * table model for ColumnChooserTable
 */
public class ColumnChooserTableModel extends SortableIDLModel {

	/**
	 * Column indexes of the date, number and duration fields
	 */
	private int mDateColumn = 1;
	/**
	 * Fixed default indexes; nothing in this class changes them.
	 */
	private int mNumberColumn = 2;
	private int mDurationColumn = 3;
	
	/**
	 * column names
	 */
    private TableField[]
	  columnNames = null; 

	/**
	 * data vector - stores calls as the are entered
	 */
	private Vector data = new Vector();
	/**
	 * Handed to the base table at setup, while the calls themselves are stored in data.
	 */
	private Vector rows = new Vector();
	
	/**
	 * Record of how many columns there are in the bill so we can recreate
	 * the RawCallHolder when new ones are added.
	 */
	private int mTokenCount = 1;
	
	/**
	 * Constructor - set up the columns
	 * @param columnCount how many columns
	 * @throws MobileException if there are fewer than three columns
	 */
    public ColumnChooserTableModel(int columnCount)
    throws MobileException {
    	super(false);
        mTokenCount = columnCount;
        initialiseTable(columnCount);
    }

	/**
	 * Initialise our table columns according to what we've been given.
	 * @param columnCount how many columns
	 * @throws MobileException if there are fewer than three columns
	 */
    private void initialiseTable(int columnCount)
    throws MobileException {
    	// Date, number and duration need at least three columns. This check runs before any column
    	// is built.
    	if (columnCount<3) {
    		throw new MobileException("Bill has less than three columns of data");
    	}
    	columnNames = new TableField[columnCount];
    	for (int i=0; i<columnCount; i++) {
    		// Each column header is labelled with its zero-based index, for example "Column 0",
    		// which matches the numbers offered in ColumnSelectionDialog.
    		columnNames[i] = new TableField("Column " + i, 20, SwingConstants.LEFT, i);
    	}
        super.initialiseTable(columnNames,rows);
    }
    
    /**
     * @return column number that holds date time
     */
    public int getDateColumn() {
    	return mDateColumn;
    }
    
    /**
     * @return column number that holds phone number
     */
    public int getNumberColumn() {
    	return mNumberColumn;
    }
    
    /**
     * @return column number that holds duration column
     */
    public int getDurationColumn() {
    	return mDurationColumn;
    }
    
    /**
     * @see com.braletec.gtd.guiParts.table.SortableIDLModel#clearTable()
     */
    public void clearTable() {
    	super.clearTable();
        // Clears the local call store as well, so row indexes do not point at stale calls.
        data.clear();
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
    	RawCallHolder call = (RawCallHolder)data.get(row);
        if (call==null) {
            System.out.println("getIDLValueAt:  No trade exists on TradeMaster table on row: " + row);
            return "<error>";
        }
		// A call with fewer tokens than the column count raises ArrayIndexOutOfBoundsException
		// here. A blank row returns null.
		return call.getTokens()[col];
    }
    
    protected void setIDLValueAt(Object value, int row, int col) {
    	
    }

    /**
     * Inserts a blank row on a row of the array where necessary - however,
     * this is virtualised to accomodate sorting and filtering
     */
    protected void insertIDLRecord(int row) {
    	// A blank row is sized to the bill's token count, so its cells read back as null.
    	RawCallHolder hld = new RawCallHolder(new String[mTokenCount]);
        data.insertElementAt(hld,row);
    }

    /**
     * Insert a trade on a row of the array where necessary - however,
     * this is virtualised to accomodate sorting and filtering
     */
    protected void insertIDLRecord(Object o, int row) {
    	// Any other object type is dropped silently.
    	if ( ((o instanceof RawCallHolder)) ) {
            data.insertElementAt(o,row);
        }
    }
    
    public Object getIDLRecordAt(int i) {
		RawCallHolder s = (RawCallHolder) data.elementAt(i);
		return s;
	}

    /**
     * Deleting a row from this model always throws an Error.
     */
    protected void removeIDLRecord(int i) {
        throw new Error("Unresolved compilation problem: \n\tClass must implement the inherited abstract method SortableIDLModel.removeIDLRecord(int)\n");
    }

}
