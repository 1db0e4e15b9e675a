package com.bralario.mobiles.gui.importBill;

import com.bralario.gui.table.SortableIDLModel;
import com.bralario.gui.table.TableField;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawCallHolder;

import java.util.Vector;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 * Model used for holding a raw mobile file
 */

public class ColumnChooserTableModel extends SortableIDLModel {

	/** The logger for this class */
	private static Logger mLog = Logger.getLogger(com.bralario.mobiles.MobileWindow.class);

	/** The column number containing the date information */
	private int mDateColumn = 1;

	/** The column number containing the caller information */
	private int mNumberColumn = 2;

	/** The column number containing the duration information */
	private int mDurationColumn = 3;

	/** The names of the columns in the table */
	private TableField[] columnNames = null;

	/** The data on which the table is based */
	private Vector data = new Vector();
	/** The row mapping to the data */
	private Vector rows = new Vector();

	/** The number of tokens in each record */
	private int mTokenCount = 1;

	/** Constructor.  Takes the number of columns the model should hold */
	public ColumnChooserTableModel(int columnCount) throws MobileException {
		// Token count is kept apart from the column names because blank records are built with
		// this many tokens.
		super(false);
		mTokenCount = columnCount;
		initialiseTable(columnCount);
	}

	/** Fills a vector based on the number of columns that we have */
	private void initialiseTable(int columnCount) throws MobileException {

		// We must have at least three columns
		if (columnCount<3)
			throw new MobileException("Bill has less than three columns of data");

		// Create the names of the columns
		columnNames = new TableField[columnCount];
		// Column labels are numbered from 0, to match the token index each column shows.
		for (int i=0; i<columnCount; ++i) {
			columnNames[i] = new TableField("Column " + i,20,JLabel.LEFT,i);
		}
		// The row vector is handed to the base model, which maps displayed rows to the actual rows
		// in data.
		super.initialiseTable(columnNames,rows);
	}

	public int getDateColumn() {
		return mDateColumn;
	}

	public int getNumberColumn() {
		return mNumberColumn;
	}

	public int getDurationColumn() {
		return mDurationColumn;
	}

	/** Clears the table and its data */
	public void clearTable() {
		super.clearTable();
		// The base class clears its own row mapping; the call records held here are cleared
		// separately.
		data.clear();
	}

	/** Cells are never directly editable */
	public  boolean isCellEditable(int row, int col) {
		return false;
	}

	/** Cells are never directly editable */
	public  boolean isCellReallyEditable(int row, int col) {
		return false;
	}

	protected Object getIDLValueAt(int actualRow, int column) {

		// actualRow indexes the data vector, not the displayed (possibly sorted) row.
		RawCallHolder call = (RawCallHolder) data.get(actualRow);
		if (call==null) {
		    mLog.error("getIDLValueAt:  No record exists on table on row: "
		          + actualRow);
			return "<error>";
		}
		// The column is used straight as a token index, so a call with fewer tokens than the table
		// has columns cannot be shown in the extra columns.
		return call.getTokens()[column];
	}


	protected void setIDLValueAt(Object value, int actualRow, int column) {
	}

	protected void insertIDLRecord(int actualRow) {
		// A blank record holds mTokenCount empty slots so every column has a token index to read.
		RawCallHolder hld = new RawCallHolder(new String[mTokenCount]);
		data.insertElementAt(hld,actualRow);
	}

	protected void removeIDLRecord(int row) {
		data.removeElementAt(row);
	}

	protected void insertIDLRecord(Object call, int actualRow) {
		// Anything that is not a RawCallHolder is dropped without being stored.
		if (call instanceof RawCallHolder) {
			data.insertElementAt(call,actualRow);
		}
	}

	public Object getIDLRecordAt(int actualRow) {
		return (RawCallHolder) data.elementAt(actualRow);
	}
}
