/*
 * Wraps an ImportCsvPanel in a dialog and records whether the user confirmed the import. The
 * panel's OK and Cancel buttons report back through actionPerformed: OK sets the flag and saves
 * the panel's preferences before disposing, while Cancel only disposes. Callers show the dialog,
 * then check isOkPressed before asking for the converted bill.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawBillHolder;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ImportCsvDialog extends JDialog implements ActionListener {

	/**
	 * Stays false unless the OK command arrives, so closing the window or pressing Cancel leaves
	 * it false.
	 */
	boolean mOkPressed = false;
	private ImportCsvPanel importCsvPanel1;

	/** Creates new form ImportCsvDialog */
	public ImportCsvDialog(Frame parent, boolean modal) {
		super(parent, modal);
		// initComponents must run first because it creates the panel that initConnections
		// registers on.
		initComponents();
		initConnections();
	}

	private void initConnections() {
		importCsvPanel1.addActionListener(this);
	}

	public boolean isOkPressed() {
		return mOkPressed;
	}

	public RawBillHolder getConvertedBill() throws MobileException {
		return importCsvPanel1.getConvertedBill();
	}

	public void actionPerformed(ActionEvent evt) {
		// Commands are compared against the panel's constants, and any other command is ignored.
		if (evt.getActionCommand().equals(ImportCsvPanel.CMD_OK)) {
			mOkPressed = true;
			// Preferences are saved only on OK, and before dispose.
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

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Shows the dialog modally over a new, never-shown frame for a manual check.
		new ImportCsvDialog(new JFrame(), true).show();
	}
}
