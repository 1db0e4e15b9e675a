/*
 * Wraps an ImportCsvPanel in a window and turns the panel's OK and Cancel events into a result the
 * caller can read. After the dialog closes, the caller checks isOkPressed and then calls
 * getConvertedBill, which asks the panel. loadBill must run before the bill can be converted,
 * since the panel holds the bill it was given. Closing the window, like Cancel, leaves mOkPressed
 * false.
 */
package com.bralario.mobiles.gui.importBill;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawBillHolder;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Dialog used for importing a CSV file into Bralario
 */


public class ImportCsvDialog extends JDialog implements ActionListener {

	/** Whether or not the OK button was pressed */
	boolean mOkPressed = false;
	private ImportCsvPanel importCsvPanel1;

	public ImportCsvDialog(Frame parent, boolean modal) {
		super(parent,modal);
		initComponents();
		initConnections();
	}

	/**
	 * The panel holds one listener, so this dialog is the only receiver of its button events.
	 */
	private void initConnections() {
		importCsvPanel1.addActionListener(this);
	}

	public boolean	isOkPressed () {
		return mOkPressed;
	}

	public RawBillHolder getConvertedBill() throws MobileException {
		return importCsvPanel1.getConvertedBill();
	}

	/**
	 * The buttons are told apart by action command, because the panel replaces each event's source
	 * with itself. On OK, preferences are saved before the dialog is disposed.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getActionCommand().equals(ImportCsvPanel.CMD_OK)) {
			mOkPressed = true;
			importCsvPanel1.savePrefs();
			dispose();
		} else if (evt.getActionCommand().equals(ImportCsvPanel.CMD_CANCEL)) {
			dispose();
		}
	}

	public void loadBill(RawBillHolder bill) {
		importCsvPanel1.loadBill(bill);
	}

	private void initComponents() {
		importCsvPanel1 = new ImportCsvPanel();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		getContentPane().add(importCsvPanel1, java.awt.BorderLayout.CENTER);

		pack();
	}

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}


	public static void main(String args[]) {
		new ImportCsvDialog(new JFrame(),true).show();
	}
}
