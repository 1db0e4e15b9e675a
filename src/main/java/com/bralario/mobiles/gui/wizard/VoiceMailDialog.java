/*
 * Asks whether one call or every call with a given number should become voicemail, and reports the
 * answer through flags read after the dialog closes. The two buttons record which choice was made
 * and dispose the dialog; closing the window instead leaves the cancelled flag set. When built
 * modal, the call that shows the dialog blocks until it is disposed, so a caller shows it, then
 * reads wasCancelled, wasAllPressed and shouldPester.
 */
package com.bralario.mobiles.gui.wizard;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

/**
 * Asks whether all calls to a number, or just the selected one, should be changed to voicemail.
 */
public class VoiceMailDialog extends JDialog implements ActionListener
{
	/**
	 * False unless All Calls was pressed; it means something only when mWasCancelled is false.
	 */
	private boolean mAllPressed = false;
	/**
	 * Starts true and is cleared only by one of the two buttons, so closing the window counts as a
	 * cancel.
	 */
	private boolean mWasCancelled = true;

	/** Constructor for the VoiceMailDialog object 
	@param number The number shown in the question 
	@param parent Parent frame 
	@param modal If true this is a modal dialog */
	public VoiceMailDialog(String number, Frame parent, boolean modal)
	{
		super(parent, modal);
		// Must run before the text is set, since it creates jTextArea1 and fills it with a
		// placeholder that the next line replaces.
		initComponents();
		
		jTextArea1.setText("Do you wish to change all calls containing the number " + number + " to voicemail?");

		initConnections();
	}

	private void initConnections()
	{
		// Only the two buttons reach actionPerformed; the checkboxes are read on demand.
		mAllButton.addActionListener(this);
		mJustThisButton.addActionListener(this);
	}

	private javax.swing.JTextArea jTextArea1;
	private javax.swing.JCheckBox mSaveChangesBox;

	private void initComponents()//GEN-BEGIN:initComponents
	{
		jTextArea1 = new JTextArea();
		mSaveChangesBox = new JCheckBox();
		mAllButton = new JButton();
		mJustThisButton = new JButton();
		mPesterbox = new JCheckBox();

		getContentPane().setLayout(new GridBagLayout());

		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				closeDialog(evt);
			}
		}
		);

		jTextArea1.setBackground(java.awt.SystemColor.menu);
		jTextArea1.setLineWrap(true);
		jTextArea1.setRows(2);
		jTextArea1.setText("Do you wish to change all calls containing the number <number> to voicemail?");
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setBorder(new EtchedBorder());
		jTextArea1.setMargin(new Insets(5, 5, 5, 5));
		jTextArea1.setMinimumSize(new Dimension(394, 50));
		jTextArea1.setPreferredSize(new Dimension(394, 50));
		// The layout uses rows 0, 2, 3 and 4: the question, the save box, the don't-ask box, then
		// the two buttons side by side.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(jTextArea1, gridBagConstraints);

		mSaveChangesBox.setFont(new java.awt.Font("SansSerif", 0, 12));
		mSaveChangesBox.setSelected(true);
		mSaveChangesBox.setText("Save changes for all future bills");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(5, 60, 0, 0);
		getContentPane().add(mSaveChangesBox, gridBagConstraints);

		mAllButton.setFont(new java.awt.Font("SansSerif", 0, 12));
		mAllButton.setMnemonic('A');
		mAllButton.setText("All Calls");
		mAllButton.setMaximumSize(new java.awt.Dimension(80, 26));
		mAllButton.setMinimumSize(new java.awt.Dimension(80, 28));
		mAllButton.setPreferredSize(new java.awt.Dimension(90, 28));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(10, 0, 10, 0);
		// Weight 1.0 on both buttons splits spare width evenly, and the EAST and WEST anchors pull
		// them together at the middle.
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.weightx = 1.0;
		getContentPane().add(mAllButton, gridBagConstraints);

		mJustThisButton.setFont(new java.awt.Font("SansSerif", 0, 12));
		mJustThisButton.setMnemonic('J');
		mJustThisButton.setText("Just This Call");
		mJustThisButton.setMaximumSize(new java.awt.Dimension(120, 26));
		mJustThisButton.setMinimumSize(new java.awt.Dimension(120, 28));
		mJustThisButton.setPreferredSize(new java.awt.Dimension(120, 28));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(10, 10, 10, 0);
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		getContentPane().add(mJustThisButton, gridBagConstraints);

		mPesterbox.setFont(new java.awt.Font("Dialog", 0, 12));
		mPesterbox.setText("Don't ask me again, just do it!");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 2;
		getContentPane().add(mPesterbox, gridBagConstraints);

		pack();
	}//GEN-END:initComponents

	/**
	 * Closes the dialog
	 */
	final void closeDialog(WindowEvent evt)//GEN-FIRST:event_closeDialog
	{
		// Hiding then disposing releases a modal caller waiting on the dialog; the flags keep
		// their defaults, so this path reads as cancelled.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog

	/**
	 * The main program for the VoiceMailDialog class
	 *
	 * @param args The command line arguments
	 */
	public static void main(String args[])
	{
		// Runs the dialog modally with an empty number and a fresh frame, so show() returns only
		// after it closes.
		new VoiceMailDialog("", new JFrame(), true).show();
	}
	private javax.swing.JCheckBox mPesterbox;

	public void setPester(boolean state)
	{
		// The box means don't ask, so its state is inverted: setPester(true) leaves it unticked.
		mPesterbox.setSelected(!state);
	}

	public boolean shouldPester()
	{
		// True while the box is unticked, meaning the user still wants to be asked.
		return !mPesterbox.isSelected();
	}
	private JButton mAllButton;
	private JButton mJustThisButton;

	public void actionPerformed(ActionEvent evt)
	{
		if ( evt.getSource() == mAllButton )
		{
			// Flags are set before dispose so that a modal caller resuming after dispose reads the
			// final answer.
			mAllPressed = true;
			mWasCancelled = false;
			dispose();
		}
		else if ( evt.getSource() == mJustThisButton )
		{
			mAllPressed = false;
			mWasCancelled = false;
			dispose();
		}
	}

	public boolean wasAllPressed()
	{
		return mAllPressed;
	}
	
	public boolean wasCancelled()
	{
		return mWasCancelled;
	}
}
