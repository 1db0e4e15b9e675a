package com.bralario.mobiles.gui.importBill;

import com.bralario.gui.BralarioTable;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.parse.RawCallHolder;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * A table showing a raw bill, whose columns can be selected by clicking on the header
 */

public class ColumnChooserTable extends BralarioTable {

	/** The model for our table*/
	private ColumnChooserTableModel mModel = null;

	/** Constructor.  Calls the base class */
	public ColumnChooserTable() {
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setGridColor(Color.white);
		setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		initConns();
	}

	/** Starts the table, based on a bill file */
	public void startTable(RawBillHolder bill) throws MobileException{
		// The model is built only on the first call, so its column count comes from the first bill
		// loaded; later bills must fit that width.
		if (mModel == null)
			initBillTable(bill);

		// Rows are inserted at their own index, so calls keep the order they have in the bill.
		for (int i=0; i<bill.getCalls().length; ++i) {
			mModel.insertRow(bill.getCalls()[i],i);
		}
	}

	/** Initialises this table to hold the entire bill*/
	public void initBillTable(RawBillHolder bill) throws MobileException {
		// The model rejects bills averaging fewer than three tokens per call, so this throws
		// before the table is touched.
		mModel = new ColumnChooserTableModel(bill.getAverageTokenCount());
		setModel(mModel);
	}

	public void  addRawCall (RawCallHolder call) {
		// Appends at the end; the model must already exist, so startTable or initBillTable has to
		// run first.
		mModel.insertRow(call, getRowCount());
	}

	/** Callback to handle cell events */
	protected void fireCellEvent(int row, int coll, Object data) {

	}

	/** Callback to handle row events */
	protected void fireRowEvent(int row, int cmd) {

	}

	/**
	 * Header listeners are added here because a header click would otherwise only affect sorting
	 * or dragging, not the selection.
	 */
	private void initConns() {
		// A single click on the header selects the whole column
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				if (evt.getClickCount() == 1) {
					int column = columnAtPoint(evt.getPoint());
					setColumnSelectionInterval(column,column);
					// On an empty table this gives the interval 0 to -1.
					setRowSelectionInterval(0,getRowCount()-1);
					return;
				}
			}
		});

		getTableHeader().addKeyListener(new KeyAdapter() {
			public void keyReleased (KeyEvent evt) {
			}
		});
	}
}
