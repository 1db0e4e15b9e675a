/*
 * Asks the user for a phone number whose network should change, and whether the change applies to
 * one row or to every occurrence. The caller fills the number with setNumber, shows the dialog,
 * and after it closes reads getReturnCode, getNumber and isSaveSelected; when modal, show blocks
 * until a button or the window close disposes it. Each button handler records its RES_ constant in
 * mResult before disposing, and closing the window leaves mResult at its initial RES_CANCEL.
 */
package com.bralario.mobiles.gui.confirmNetworks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

public class ExceptionDialog extends JDialog {
	public static final int RES_CANCEL = 0;
	public static final int RES_OK_ALL = 1;
	public static final int RES_OK_SINGLE = 2;

	private boolean mOkPressed = false;

	/**
	 * Starts as RES_CANCEL so a dialog closed without pressing a button reports cancel; each
	 * button overwrites it just before dispose.
	 */
	private int mResult = RES_CANCEL;

	public ExceptionDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
		// Must follow initComponents, which creates the text area; the area only shows the
		// instructions.
		jTextArea1.setEditable(false);
	}

	// <editor-fold defaultstate="collapsed">//GEN-BEGIN:initComponents
	private void initComponents() {
		jTextArea1 = new JTextArea();
		mNumberField = new JTextField();
		mSaveProblem = new JCheckBox();
		mAllButton = new JButton();
		mSingleButton = new JButton();
		mCancelButton = new JButton();

		getContentPane().setLayout(new GridBagLayout());

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jTextArea1.setBackground(SystemColor.menu);
		jTextArea1.setLineWrap(true);
		jTextArea1.setRows(2);
		jTextArea1.setText("Please edit the number you wish to change the network of and press 'Single' or 'All'.");
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setBorder(new EtchedBorder());
		jTextArea1.setMargin(new Insets(5, 5, 5, 5));
		jTextArea1.setMinimumSize(new java.awt.Dimension(394, 50));
		jTextArea1.setPreferredSize(new java.awt.Dimension(394, 50));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(jTextArea1, gridBagConstraints);

		// Placeholder text that getNumber returns unchanged unless setNumber or the user replaces
		// it.
		mNumberField.setText("jTextField1");
		mNumberField.setMinimumSize(new java.awt.Dimension(100, 25));
		mNumberField.setPreferredSize(new java.awt.Dimension(100, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		getContentPane().add(mNumberField, gridBagConstraints);

		mSaveProblem.setFont(new java.awt.Font("SansSerif", 0, 12));
		// Selected by default, so isSaveSelected is true unless the user unticks it; the dialog
		// only reports the choice and saves nothing itself.
		mSaveProblem.setSelected(true);
		mSaveProblem.setText("Save changes for all future bills");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		getContentPane().add(mSaveProblem, gridBagConstraints);

		mSingleButton.setFont(new java.awt.Font("SansSerif", 0, 12));
		mSingleButton.setMnemonic('S');
		mSingleButton.setText("Single");
		mSingleButton.setToolTipText("Replace just this occurrence of the number");
		mSingleButton.setMinimumSize(new java.awt.Dimension(80, 28));
		mSingleButton.setPreferredSize(new java.awt.Dimension(80, 28));
		mSingleButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The result is set before dispose so it is already in place when a modal show
				// returns to the caller.
				mResult = RES_OK_SINGLE;
				dispose();
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		// Single (column 0, anchored east) and Cancel (column 2, anchored west) both take weightx
		// 1.0, so spare width goes to the outer sides and the three buttons stay grouped in the
		// middle with All between them.
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 10, 0);
		getContentPane().add(mSingleButton, gridBagConstraints);

		mAllButton.setFont(new java.awt.Font("SansSerif", 0, 12));
		mAllButton.setMnemonic('A');
		mAllButton.setText("All");
		mAllButton.setToolTipText("Replace all occurrences of this number");
		mAllButton.setMinimumSize(new java.awt.Dimension(60, 28));
		mAllButton.setPreferredSize(new java.awt.Dimension(60, 28));
		mAllButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mResult = RES_OK_ALL;
				dispose();
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(10, 10, 10, 0);
		getContentPane().add(mAllButton, gridBagConstraints);

		mCancelButton.setFont(new java.awt.Font("SansSerif", 0, 12));
		mCancelButton.setMnemonic('C');
		mCancelButton.setText("Cancel");
		mCancelButton.setToolTipText("Cancel without making any changes");
		mCancelButton.setMinimumSize(new java.awt.Dimension(80, 28));
		mCancelButton.setPreferredSize(new java.awt.Dimension(80, 28));
		mCancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mResult = RES_CANCEL;
				dispose();
			}
		});

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(10, 10, 10, 0);
		getContentPane().add(mCancelButton, gridBagConstraints);

		// Sizes the dialog from the preferred sizes set above, including the fixed 394 by 50 text
		// area.
		pack();
	}// </editor-fold>//GEN-END:initComponents

	private void CancelHandler(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_CancelHandler
		// Just dispose of the window
		dispose();
	}// GEN-LAST:event_CancelHandler

	/** Closes the dialog */
	final void closeDialog(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_closeDialog
		// Reached from the windowClosing listener; mResult is left untouched, so the caller sees
		// RES_CANCEL.
		setVisible(false);
		dispose();
	}// GEN-LAST:event_closeDialog

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Opens the dialog modally on a frame that is never shown; show is the older form of
		// setVisible(true).
		new ExceptionDialog(new javax.swing.JFrame(), true).show();
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JTextArea jTextArea1;

	private javax.swing.JButton mCancelButton;

	private javax.swing.JTextField mNumberField;

	private javax.swing.JButton mAllButton;

	private javax.swing.JButton mSingleButton;

	private javax.swing.JCheckBox mSaveProblem;

	// End of variables declaration//GEN-END:variables

	/**
	 * Returns which button closed the dialog, one of the RES_ constants.
	 */
	public int getReturnCode() {
		// Read before any button is pressed, this is RES_CANCEL.
		return mResult;
	}

	public String getNumber() {
		// Returns the field's current text as typed, possibly edited from the value given to
		// setNumber; it is not trimmed or checked.
		return mNumberField.getText();
	}

	public boolean isSaveSelected() {
		return mSaveProblem.isSelected();
	}

	public void setNumber(String number) {
		mNumberField.setText(number);
	}
}
