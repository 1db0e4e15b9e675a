/*
 * Shows a ProcessedBill's calls in a BillTable inside a scroll pane and reports activation changes
 * to a single action listener. When the user edits the network column, it opens an ExceptionDialog
 * for the selected call's number. Confirming records an STD exception through BillProcessor and
 * updates the matching rows; cancelling puts the old cell value back. startGUI must be called to
 * place the table in the scroll pane.
 */
package com.bralario.mobiles.gui;

import com.braletec.gtd.guiParts.events.CellChangeEvent;
import com.braletec.gtd.guiParts.events.CellChangeListener;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.util.MiscUtils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ProcessedBillPanel extends javax.swing.JPanel implements CellChangeListener {
	
	public static final String CMD_CALCULATE = "CALCULATE";
	public static final String CMD_PANEL_ACTIVATED = "P_ACTIVE";
	public static final String CMD_PANEL_DEACTIVATED = "P_DEACTIVE";
	
	private BillTable mBillTable = new BillTable();
	private ProcessedBill mBill = null;
	/**
	 * Holds one listener; addActionListener replaces any earlier one.
	 */
	private ActionListener mActionListener = null;
	
	private boolean mIsActive = false;
	
	
	/** Creates new form ProcessedBillPanel */
	public ProcessedBillPanel() {
		initComponents();
		initConnections();
	}
	
	/**
	 * The table is placed in the viewport only here, not in the constructor.
	 */
	public void startGUI() {
		mBillTable.startTable();
		jScrollPane1.getViewport().add(mBillTable);
	}
	
	public void addActionListener(ActionListener l) {
		mActionListener = l;
	}
	
	public void removeActionListener(ActionListener l) {
		if(mActionListener == l) {
			mActionListener = null;
		}
	}
	
	private void initConnections() {
		mBillTable.addCellChangeListener(this);
	}
	
	public void setActive(boolean state) {
		// The flag is set before the event fires, so a listener that calls isActive sees the new
		// state.
		mIsActive = state;
		if(mIsActive) {
			cascadeActionEvent(CMD_PANEL_ACTIVATED);
		} else {
			cascadeActionEvent(CMD_PANEL_DEACTIVATED);
		}
	}
	
	public boolean isActive() {
		return mIsActive;
	}
	
	private void cascadeActionEvent(String cmd) {
		// Expects a listener to be registered before setActive is called; the event has id 0 and
		// this panel as its source.
		mActionListener.actionPerformed(new ActionEvent(this, 0, cmd));
	}
	
	public ProcessedBill getBill() {
		return mBill;
	}
	
	public ProcessedCall[] getCalls() {
		// Relies on setBill having been called first.
		return mBill.getCalls();
	}
	
	/**
	 * Sets the data to be displayed by this panel
	 */
	public void setBill(ProcessedBill bill) {
		mBill = bill;
		// The table is cleared first so that rows from the previous bill don't remain.
		mBillTable.clearTable();
		mBillTable.addCalls(mBill.getCalls());
	}
	
	public void processCellChangeEvent(CellChangeEvent evt) {
		// Column 3 holds the network
		if(evt.getColumn() == 3) {
			// The root frame owns the dialog, and since the dialog is modal, setVisible blocks
			// until it is closed.
			JFrame rootFrame = MiscUtils.getRootJFrame(this);
			ProcessedCall call = mBillTable.getSelectedCall();
			ExceptionDialog dlg = new ExceptionDialog(rootFrame, true);
			dlg.setNumber( call.getNumber() );
			dlg.pack();
			MiscUtils.centreComponent(dlg, this);
			dlg.setVisible(true);
			if(dlg.wasOkPressed()) {
				// The number comes from the dialog, where the user may have changed it, while the
				// network comes from the selected call.
				BillProcessor.addSTDException(dlg.getNumber(), call.getNetwork(), dlg.isSaveSelected());
				mBillTable.replaceNetwork(dlg.getNumber(), call.getNetwork());
			} else {
				// On cancel, the value from before the edit goes back into column 3 of the
				// selected row.
				mBillTable.setValueSilentlyAt(evt.getOldData(), mBillTable.getSelectedRow(), 3);
			}
		}
	}
	
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		setLayout(new BorderLayout());
		
		add(jScrollPane1, BorderLayout.CENTER);
		
	}
	
	
	private javax.swing.JScrollPane jScrollPane1;
	
	
}
