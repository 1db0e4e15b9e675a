/*
 * Lays out a column chooser over a row of OK and Cancel buttons, and hands bill loading,
 * conversion and preference saving to that chooser. Button presses go to one registered listener,
 * with each event's source set to this panel. The OK and Cancel buttons are marked with the public
 * action commands, so the listener tells them apart by command, not by source.
 */
package com.bralario.mobiles.gui.importBill;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawBillHolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class ImportCsvPanel extends JPanel {

	public static final String CMD_OK = "OK";
	public static final String CMD_CANCEL = "CANCEL";
	private ActionListener mListener = null;

	/** Creates new form ImportCsvPanel */
	public ImportCsvPanel() {
		initComponents();
		initGUI();
		initConnections();
	}

	private void initGUI() {
		mOkButton.setActionCommand(CMD_OK);
		mCancelButton.setActionCommand(CMD_CANCEL);
	}

	/**
	 * Only one listener is kept: each call replaces the one before it.
	 */
	public void addActionListener(ActionListener l) {
		mListener = l;
	}

	public RawBillHolder getConvertedBill() throws MobileException {
		return baseChooseColumnsPanel1.getConvertedBill();
	}

	public void savePrefs() {
		baseChooseColumnsPanel1.savePrefs();
	}

	public void removeActionListener(ActionListener l) {
		if (mListener == l)
			mListener = null;
	}

	private void initConnections() {
		JPanel pnl = this;

		// Forwards button events to the listener, with this panel as the source
		ActionListener cascade = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// After this the source is the panel, not the button, so listeners must use the
				// action command, CMD_OK or CMD_CANCEL, to see which button was pressed.
				evt.setSource(pnl);
				if (mListener!=null)
					mListener.actionPerformed(evt);
			}
		};

		mOkButton.addActionListener(cascade);
		mCancelButton.addActionListener(cascade);
	}

	public void loadBill(RawBillHolder bill) {
		baseChooseColumnsPanel1.loadBill(bill);
	}

	private void initComponents() {
		jPanel1 = new JPanel();
		mOkButton = new JButton();
		mCancelButton = new JButton();
		baseChooseColumnsPanel1 = new BaseChooseColumnsPanel();

		setLayout(new BorderLayout());

		jPanel1.setMinimumSize(new Dimension(10, 40));
		jPanel1.setPreferredSize(new Dimension(10, 40));
		mOkButton.setMnemonic('O');
		mOkButton.setText("OK");
		jPanel1.add(mOkButton);

		mCancelButton.setMnemonic('C');
		mCancelButton.setText("Cancel");
		jPanel1.add(mCancelButton);

		// The buttons sit in the south strip and the column chooser fills the centre.
		add(jPanel1, "South");

		baseChooseColumnsPanel1.setMinimumSize(new Dimension(600, 171));
		baseChooseColumnsPanel1.setPreferredSize(new Dimension(600, 361));
		add(baseChooseColumnsPanel1, "Center");

	}

	private BaseChooseColumnsPanel baseChooseColumnsPanel1;

	private JPanel jPanel1;

	private JButton mCancelButton;

	private JButton mOkButton;

}
