package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.B2BTable;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.parse.RawCallHolder;

import java.awt.event.KeyEvent;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JTable;

/**
 * Table that shows the raw columns of a bill so that the user can pick
 * columns from it. Clicking a column header selects the whole column.
 */
public class ColumnChooserTable extends B2BTable {
	
	/**
	 * Our table model containing our data
	 */
	private ColumnChooserTableModel mModel = null;
	
	/**
	 * Constructor that builds table
	 */
	public ColumnChooserTable() {
		super();
        this.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        this.setGridColor(java.awt.Color.white);
        // Set the selection mode to allow multiples
        this.setSelectionMode(DefaultListSelectionModel.SINGLE_INTERVAL_SELECTION);
        initConns();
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
	 * Initialise when used with a bill
	 * @param bill bill holding class
	 * @throws MobileException when there is a problem
	 */
	public void startTable(RawBillHolder bill) throws MobileException {
		// The model is created only once, from the first bill, so later bills keep that first
		// column count.
		if (mModel==null) {
			initBillTable(bill);
		}
		// Rows are inserted at their call index, so a table that was already started gets the new
		// calls placed ahead of the old rows rather than after them.
		for (int i=0; i<bill.getCalls().length;i++) {
			mModel.insertRow(bill.getCalls()[i],i);
		}
	}
	
	/**
	 * Create the model with as many columns as the bill has on average
	 * @param bill bill holding class
	 * @throws MobileException when there is a problem
	 */
	public void initBillTable(RawBillHolder bill) throws MobileException {
		// Throws MobileException when the average token count is below three.
		mModel = new ColumnChooserTableModel(bill.getAverageTokenCount());
		setModel(mModel);
	}
	
	/**
	 * got to be public, especially since this is a cut down table
	 * @param call
	 */
	public void addRawCall(RawCallHolder call) {
		// Appends at the end of the table. startTable or initBillTable must have run first, since
		// the model is null until then.
		mModel.insertRow(call,getRowCount());
	}
	
	/**
	 * A single click on a header selects that column across every row. With an empty table the row
	 * interval is (0, -1).
	 */
	private void initConns() {
        this.getTableHeader().addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (e.getClickCount()==1) {
                    int column = columnAtPoint(e.getPoint());
                    setColumnSelectionInterval(column,column);
                    setRowSelectionInterval(0,getRowCount()-1);
                }
            }
        });
        this.getTableHeader().addKeyListener(new java.awt.event.KeyAdapter() {

			// Only logs the key; it does not change the selection.
			public void keyReleased(KeyEvent e) {
				System.out.println("Key pressed");
			}
        	
        });
	}
}
