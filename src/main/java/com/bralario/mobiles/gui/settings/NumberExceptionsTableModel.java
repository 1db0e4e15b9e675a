/*
 * Holds each table row as an STDException record in a Vector cache indexed by actual row, and the
 * base model reaches the records through the IDL hooks below to read, write, insert and remove
 * them. Column COL_NUMBER maps to the record's number and COL_NETWORK to its network. clearTable
 * empties the base table and the cache together, so the two keep the same row count.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.gui.table.SortableIDLModel;
import com.bralario.gui.table.TableField;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.calculations.STDException;

import java.util.Vector;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**	Table Model for number exceptions.
*/
public class NumberExceptionsTableModel extends SortableIDLModel {
    private final static Logger mLog = Logger.getLogger(MobileWindow.class);

	// Exceptions cache just stores unsaved data, rather than info derived from database.
	private Vector mExceptionCache = null;
	
	public static final int COL_NUMBER = 0;
	public static final int COL_NETWORK = 1;	
		
	/** Array of column names */
	public final TableField[] columnNames = new TableField[] {
		new TableField("Number",20,JLabel.LEFT,COL_NUMBER),
		new TableField("Network",10,JLabel.LEFT,COL_NETWORK),
        };


	Vector data = new Vector();

	public NumberExceptionsTableModel() {
		super(false);
		initialiseTable(columnNames, data);
		mExceptionCache = new Vector();		
	}

	public void clearTable() {
		super.clearTable();
		mExceptionCache.clear();
	}
	
	/** Whether cells are editable - always true */
	public boolean isCellEditable(int row, int col) {return true;}
	/** Whether cells really are editable - always true */
	public boolean isCellReallyEditable(int row, int col) {return true;}
	
	/**
	* Returns the value of the exception record at the given row and column
	*/
	protected Object getIDLValueAt(int actualRow, int column) {
		// Vector.get throws for a row outside the cache, so the null branch only catches a null
		// element stored in range.
		STDException exc = (STDException) mExceptionCache.get(actualRow);
		if (exc == null) {
			mLog.error("getIDLValueAt: "+" No exception exists on Exceptions table on row: "+actualRow);			
			return "<error>";
		}
		
		switch (column) {
			case COL_NUMBER:
				return exc.number;
			case COL_NETWORK:
				return exc.network;				
			default: return "Error";
		}
	}
	
	protected void setIDLValueAt(Object value, int actualRow, int column) {
		STDException exc = (STDException) mExceptionCache.get(actualRow);
		if (exc == null) {
			mLog.error("setIDLValueAt: "+" No exception exists on Exceptions table on row: "+actualRow);
			return;
		}
		
		switch (column) {
			case COL_NUMBER:
				// The value is cast to String, so an editor that hands back any other type throws
				// here.
				exc.number = (String) value;
				break;
			case COL_NETWORK:
				exc.network = (String) value;
				break;				
			default:
				mLog.warn("setIDLValueAt: "+"Column unknown: "+column);
		}
	}
	
	protected void removeIDLRecord(int actualRow) {
		mExceptionCache.removeElementAt(actualRow);
	}
	
	/**
	 * The new record starts with null number and network until the user edits those cells.
	 */
	protected void insertIDLRecord(int actualRow) {
		STDException bill = new STDException();
		mExceptionCache.insertElementAt(bill, actualRow);
	}
		
	/**
	 * Anything that is not an STDException is ignored, so the cache gains no row for it.
	 */
	protected void insertIDLRecord(Object data, int actualRow) {
		if (data instanceof STDException) {
			mExceptionCache.insertElementAt(data, actualRow);
		}		
	}
	
	/**
	 * elementAt throws for a row outside the cache rather than returning null.
	 */
	public Object getIDLRecordAt(int actualRow) {
		return (STDException) mExceptionCache.elementAt(actualRow);
	}
	
}
