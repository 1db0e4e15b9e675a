/*
 * Read-only table of processed calls, backed by one ProcessedBillTableModel. addCalls appends a
 * whole array under a lock and then repaints; each addCall inserts one call at the end of the
 * model. The cell and row event hooks are left empty, so the table reacts to no edits.
 */
package com.bralario.mobiles.gui.billDetails;

import com.bralario.gui.BralarioTable2;
import com.bralario.mobiles.bill.ProcessedCall;

/**
 * Swing table listing the calls of a processed bill.
 */
public class ProcessedBillTable
extends BralarioTable2 {

	public static final int	DEFAULT_ROW_HEIGHT	= 18;

	public static final String CLASS_NAME	= "TradesMasterTable";
	private ProcessedBillTableModel mModel = null ;
	/**
	 * Lock that keeps each insertion into the model in one piece, so an append from one thread
	 * cannot interleave with another.
	 */
	private Object mTableMutex = null ;
	private boolean firstCall = true ;

	public ProcessedBillTable() {
		super(true);
		setAutoResizeMode(AUTO_RESIZE_LAST_COLUMN);

		mTableMutex = new Object();
		mModel = new ProcessedBillTableModel();
		setModel(mModel);
		mModel.addMouseListenerToHeaderInTable(this);
	}

	private void initTable() {
		setModel(mModel);
		mModel.addMouseListenerToHeaderInTable(this);
	}

	/**
	 * Left empty: cell events are ignored because the table is read only.
	 */
	protected void fireCellEvent(int row, int coll, Object newValue) {
	}

	protected void fireRowEvent(int row, int cmd) {
	}

	/**
	 * The array must not be null; an empty array adds nothing but still clears the selection and
	 * repaints.
	 */
	public void addCalls(ProcessedCall[] theData) {
		synchronized (mTableMutex) {
			clearSelection();
			for (int i = 0; i < theData.length; i++) {
				addCall(theData[i]);
			}
		}
		repaint();
	}

	public void addCall(ProcessedCall call) {
		synchronized (mTableMutex) {
			if (mModel == null) {
				mModel = new ProcessedBillTableModel();
			}
			// The row count is the next free index, so a table with 3 rows receives the call at
			// row 3, the end.
			int rowNo = getRowCount();
			mModel.insertRow(call, rowNo);
			// If the table's model has been swapped for another, the own model and its header
			// listener are attached again.
			if (getModel() != mModel) {
				initTable();
			}
		}
	}
}
