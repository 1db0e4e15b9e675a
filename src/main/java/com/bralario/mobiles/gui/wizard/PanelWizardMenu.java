/*
 * Lets the user choose how a new bill is started: import from file, download from the internet,
 * enter by hand, or continue a draft. The constructor only builds and lays out the widgets;
 * start() must then run to wire the buttons and group the radio buttons. Next, Cancel and every
 * radio button forward their events to the one registered outside listener, with the panel swapped
 * in as the event source. That listener can call getLoadMethod to turn the selected radio button
 * into one of the LOAD_ codes.
 */
package com.bralario.mobiles.gui.wizard;

import com.bralario.util.MiscUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class PanelWizardMenu extends JPanel
implements ActionListener, WizardPanel
{
	// persistance keys
	public static final String P_PREFIX  = "LoadBillPanel.";
	/**
	 * The full key is "LoadBillPanel.BillPath", the prefix joined to the field name.
	 */
	public static final String P_BILLPATH  = P_PREFIX + "BillPath";
	
	// possible operations
	public static final int LOAD_FILE    = 0;
	/**
	 * One code per radio button, as returned by getLoadMethod; LOAD_FILE belongs to the import
	 * button, which starts selected.
	 */
	public static final int LOAD_NET     = 1;
	public static final int LOAD_MANUAL  = 2;
	public static final int LOAD_DRAFT   = 3;
		
	// possible actions
	public static final String ACTION_CANCEL = "cancel";
	public static final String ACTION_NEXT   = "next";
	/**
	 * All four radio buttons share this one command, so a listener tells them apart through
	 * getLoadMethod rather than by the command string.
	 */
	public static final String ACTION_RADIO  = "radio";
	
	/**
	 * Holds at most one outside listener; there is no list of listeners.
	 */
	private ActionListener mListener = null;
	
	public PanelWizardMenu()
	{
		initComponents();
	}
	
	public void addActionListener(ActionListener l)
	{
		// Replaces any listener set before, so only the latest one receives events.
		mListener = l;
	}
	
	public void removeActionListener(ActionListener l)
	{
		// A different listener leaves the current one in place.
		if (mListener == l)
		{
			mListener = null;
		}
	}
	
	public void start()
	{
		// Until this runs, no button reaches the outside listener and the radio buttons are not in
		// a group.
		initConnections();
	}
	
	private void initComponents(){//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        mMethodPanel = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jPanel5 = new javax.swing.JPanel();
        mImportRadioButton = new javax.swing.JRadioButton();
        mDownloadRadioButton = new javax.swing.JRadioButton();
        mManualRadioButton = new javax.swing.JRadioButton();
        jPanel6 = new javax.swing.JPanel();
        mLoadDraftRadioButton = new javax.swing.JRadioButton();
        jPanel1 = new javax.swing.JPanel();
        mCancelButton = new javax.swing.JButton();
        mNextButton = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        mMethodPanel.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("       ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weightx = 1.0;
        mMethodPanel.add(jLabel1, gridBagConstraints1);

        jPanel5.setLayout(new java.awt.GridBagLayout());

        jPanel5.setBorder(new TitledBorder("Start New Bill"));
        jPanel5.setMinimumSize(new java.awt.Dimension(250, 150));
        jPanel5.setPreferredSize(new java.awt.Dimension(250, 130));
        // With import preselected, getLoadMethod returns LOAD_FILE before the user touches
        // anything.
        mImportRadioButton.setSelected(true);
        mImportRadioButton.setText("Import From File");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel5.add(mImportRadioButton, gridBagConstraints1);

        mDownloadRadioButton.setText("Download From Internet");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel5.add(mDownloadRadioButton, gridBagConstraints1);

        mManualRadioButton.setText("Enter By Hand");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        jPanel5.add(mManualRadioButton, gridBagConstraints1);

        mMethodPanel.add(jPanel5, new java.awt.GridBagConstraints());

        jPanel6.setLayout(new java.awt.GridBagLayout());

        jPanel6.setBorder(new TitledBorder("Continue New Bill"));
        jPanel6.setPreferredSize(new java.awt.Dimension(250, 70));
        mLoadDraftRadioButton.setText("Load Draft Bill");
        jPanel6.add(mLoadDraftRadioButton, new java.awt.GridBagConstraints());

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        mMethodPanel.add(jPanel6, gridBagConstraints1);

        add(mMethodPanel, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        // In the SOUTH region only the height of 40 takes effect, because BorderLayout stretches
        // the width to fill the panel.
        jPanel1.setPreferredSize(new java.awt.Dimension(10, 40));
        mCancelButton.setText("Cancel");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 20, 0, 0);
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.weightx = 1.0;
        // Both buttons get weightx 1.0, so spare width is split between the two columns; the west
        // and east anchors push Cancel and Next to opposite edges, 20 pixels in.
        jPanel1.add(mCancelButton, gridBagConstraints1);

        mNextButton.setText("Next >");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 20);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 1.0;
        jPanel1.add(mNextButton, gridBagConstraints1);

        add(jPanel1, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents
	
	// test harness
	public static void main(String[] args)
	{
		PanelWizardMenu p = new PanelWizardMenu();
		
		JFrame frm = new JFrame();
		frm.getContentPane().add(p);
		frm.pack();
		MiscUtils.centreComponent(frm);
		frm.setVisible(true);
		// start is called after the frame is shown so that the buttons and radio group work in
		// this harness.
		p.start();
	}
	
//---------------------------------------------------------------------------
//-- Start of private methods
//---------------------------------------------------------------------------
	
	// connect all of the components up so that their events
	// receive all of the correct listeners.
	private void initConnections()
	{
		// Captured here because, inside the anonymous listener below, this would mean the listener
		// and not the panel.
		JPanel parent = this;

		// cascades event received by this panel onto the panel's listener so that
		// outside instances of this panel can respond to the events.
		ActionListener cascade = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// temporarily replace source
				Object originalSource = evt.getSource();
				// The outside listener sees the panel as the source, whichever button was pressed.
				evt.setSource(parent);
				if (mListener!=null)
				{
					mListener.actionPerformed(evt);
				}
				// Restoring the source keeps the event as it was for any other listener that
				// handles it.
				evt.setSource(originalSource);
			}
		};
		
		mNextButton.setActionCommand(ACTION_NEXT);
		mNextButton.addActionListener(this);
		mNextButton.addActionListener(cascade);
		mCancelButton.setActionCommand(ACTION_CANCEL);
		// Cancel reaches this panel's own actionPerformed, which does nothing, and then the
		// outside listener through the cascade.
		mCancelButton.addActionListener(this);
		mCancelButton.addActionListener(cascade);
		mDownloadRadioButton.setActionCommand(ACTION_RADIO);
		mImportRadioButton.setActionCommand(ACTION_RADIO);
		mLoadDraftRadioButton.setActionCommand(ACTION_RADIO);
		mManualRadioButton.setActionCommand(ACTION_RADIO);
		mDownloadRadioButton.addActionListener(cascade);
		mImportRadioButton.addActionListener(cascade);
		mLoadDraftRadioButton.addActionListener(cascade);
		mManualRadioButton.addActionListener(cascade);

		// Grouping makes the four choices mutually exclusive, so selecting one clears the one
		// selected before.
		buttonGroup1.add(mDownloadRadioButton);
		buttonGroup1.add(mImportRadioButton);
		buttonGroup1.add(mLoadDraftRadioButton);
		buttonGroup1.add(mManualRadioButton);
	}
	
	
//---------------------------------------------------------------------------
//-- ActionListener
//---------------------------------------------------------------------------
	
	public void actionPerformed(ActionEvent evt)
	{
	}

	/**
	 * This panel has no back button, so the request has no effect.
	 */
	public void setBackButtonEnabled(boolean state)
	{
	}
	
	/**
	 * The checks run download, import, draft, and everything else counts as manual; for example,
	 * with "Enter By Hand" selected the first three tests fail and LOAD_MANUAL (2) is returned.
	 */
	public int getLoadMethod()
	{
		if (mDownloadRadioButton.isSelected())
		{
			return LOAD_NET;
		}
		else if (mImportRadioButton.isSelected())
		{
			return LOAD_FILE;
		}
		else if (mLoadDraftRadioButton.isSelected())
		{
			return LOAD_DRAFT;
		}
		else
		{
			return LOAD_MANUAL;
		}
	}
	
//---------------------------------------------------------------------------
//-- Attributes
//---------------------------------------------------------------------------
		
	//GEN-BEGIN:variables
    // Variables declaration - do not modify
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton mCancelButton;
    private javax.swing.JRadioButton mDownloadRadioButton;
    private javax.swing.JRadioButton mImportRadioButton;
    private javax.swing.JRadioButton mLoadDraftRadioButton;
    private javax.swing.JRadioButton mManualRadioButton;
    private javax.swing.JPanel mMethodPanel;
    private javax.swing.JButton mNextButton;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JPanel jPanel6;
    // End of variables declaration//GEN-END:variables
	
}
