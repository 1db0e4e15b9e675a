/*
 * Combines a column-choosing panel with an OK/Cancel button bar and offers a single-listener
 * action channel. Button clicks go through one cascading listener that sets the event source to
 * this panel before forwarding it. Bill loading, conversion and preference saving are passed
 * straight to the embedded BaseChooseColumnsPanel.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawBillHolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ImportCsvPanel extends javax.swing.JPanel {

	/**
	 * Action commands on the two buttons, which the listener compares to tell them apart.
	 */
	public static final String CMD_OK = "OK";
	public static final String CMD_CANCEL = "CANCEL";

	/**
	 * Holds at most one listener.
	 */
	private ActionListener mListener = null;

	/** Creates new form ImportCsvPanel */
	public ImportCsvPanel() {
		// initComponents creates the buttons, so it must run before initGUI and initConnections
		// use them.
		initComponents();
		initGUI();
		initConnections();
	}

	private void initGUI() {
		mOkButton.setActionCommand(CMD_OK);
		mCancelButton.setActionCommand(CMD_CANCEL);
	}

	public void addActionListener(ActionListener l) {
		// Replaces rather than adds, so a second call drops the first listener.
		mListener = l;
	}

	public RawBillHolder getConvertedBill() throws MobileException {
		return baseChooseColumnsPanel1.getConvertedBill();
	}

	public void savePrefs() {
		baseChooseColumnsPanel1.savePrefs();
	}

	public void removeActionListener(ActionListener l) {
		// Clears only when given the instance currently registered; any other argument has no
		// effect.
		if (mListener == l) {
			mListener = null;
		}
	}

	private void initConnections() {
		final JPanel pnl = this;
		ActionListener cascade = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The listener sees this panel as the source instead of the button, so only the
				// action command tells OK from Cancel.
				evt.setSource(pnl);
				// Checked on each click, so clicks made while no listener is registered are
				// dropped.
				if (mListener != null) {
					mListener.actionPerformed(evt);
				}
			}
		};
		mOkButton.addActionListener(cascade);
		mCancelButton.addActionListener(cascade);
	}

	public void loadBill(RawBillHolder bill) {
		baseChooseColumnsPanel1.loadBill(bill);
	}

	// GEN-BEGIN:initComponents
	private void initComponents() {
		jPanel1 = new JPanel();
		mOkButton = new JButton();
		mCancelButton = new JButton();
		baseChooseColumnsPanel1 = new BaseChooseColumnsPanel();

		//======== this ========
		setLayout(new BorderLayout());

		//======== jPanel1 ========
		jPanel1.setMinimumSize(new Dimension(10, 40));
		// Fixes the button bar's height at 40; in the SOUTH region BorderLayout stretches the
		// width, so the 10 has no effect.
		jPanel1.setPreferredSize(new Dimension(10, 40));

		//---- mOkButton ----
		mOkButton.setMnemonic('O');
		mOkButton.setText("OK");
		jPanel1.add(mOkButton);

		//---- mCancelButton ----
		mCancelButton.setMnemonic('C');
		mCancelButton.setText("Cancel");
		jPanel1.add(mCancelButton);

		add(jPanel1, BorderLayout.SOUTH);

		//---- baseChooseColumnsPanel1 ----
		baseChooseColumnsPanel1.setMinimumSize(new Dimension(600, 171));
		// Preferred height 361, but the layout may shrink the column panel down to its 171
		// minimum.
		baseChooseColumnsPanel1.setPreferredSize(new Dimension(600, 361));
		add(baseChooseColumnsPanel1, BorderLayout.CENTER);
	}
	private BaseChooseColumnsPanel baseChooseColumnsPanel1;
	private JPanel jPanel1;
	private JButton mCancelButton;
	private JButton mOkButton;
	// End of variables declaration //GEN-END:variables
}
