/*
 * Shows five tariff-category checkboxes and an Apply button in one row, and keeps a single
 * SummaryFilter in step with them. Pressing Apply copies every checkbox state into that filter
 * object, then passes one ActionEvent with command CMD_APPLY and this panel as source to the
 * registered listener. Since getFilter returns the same object each time, callers see new values
 * only after Apply; ticking a box alone changes nothing.
 */
package com.bralario.mobiles.gui.wizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * This panel displays several checkboxes that allows the user to filter the table
 * against several criteria - in this case by whether they want pay as you go tariffs
 * and/or contract tariffs.
 */

public class SummaryFilterPanel extends JPanel
	implements ActionListener
{
	public static final String CMD_APPLY = "apply";


	private JCheckBox mContractCheckbox;
	private JCheckBox mPAYGCheckbox;
	private JCheckBox mTieredCheckbox;
	private JCheckBox mBoltonCheckbox;
	private JCheckBox mBadComboCheckbox;
	private JButton mRefreshButton;

	
	/**
	 * Changed in place by actionPerformed; its initial values match the checkbox defaults set in
	 * initComponents.
	 */
	private SummaryFilter mFilter = new SummaryFilter();

	private ActionListener mListener;

	public SummaryFilterPanel()
	{
		initComponents();
		initLayout();
		initConnections();
	}

	/**
	 * Holds one listener only; a second call replaces the first.
	 */
	public void addActionListener(ActionListener l)
	{
		mListener = l;
	}

	public void removeActionListenr(ActionListener l)
	{
		// Clears the listener only when it is the one registered; any other argument leaves it in
		// place.
		if ( mListener == l ) 
		{
			mListener = null;
		}
	}


	private void initComponents()
	{
		mContractCheckbox = new JCheckBox("  Contract Tariffs:");
		mContractCheckbox.setToolTipText("Display tariffs that have a monthly line charge");
		mContractCheckbox.setSelected(true);
		mContractCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

		mPAYGCheckbox = new JCheckBox("  Non-Contract Tariffs:");
		mPAYGCheckbox.setToolTipText("Display 'Pay as you use' tariffs (no monthly charge)");
		mPAYGCheckbox.setSelected(true);
		mPAYGCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

		mTieredCheckbox = new JCheckBox("  Tiered Tariffs:");
		mTieredCheckbox.setToolTipText("Display tariffs that have different tiers of call charges");
		mTieredCheckbox.setSelected(true);
		mTieredCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

		mBoltonCheckbox = new JCheckBox("  Value Packs:");
		mBoltonCheckbox.setToolTipText("Display value packs you can add to you tariff to lower the bill");
		mBoltonCheckbox.setSelected(true);
		mBoltonCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

		mBadComboCheckbox = new JCheckBox("  All Value Pack Combinations:");
		mBadComboCheckbox.setToolTipText("Normally uneconomical value pack combinations are hidden, click here to display them");
		// Unticked by default, matching SummaryFilter.badcombo being false.
		mBadComboCheckbox.setSelected(false);
		mBadComboCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

		mRefreshButton = new JButton("Apply");
		mRefreshButton.setToolTipText("Refreshes table with selected tariff types");
		mRefreshButton.setMnemonic('A');
	
		this.setBorder(new TitledBorder("Show:"));
	}

	private void initLayout()
	{
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc;

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		add(mContractCheckbox, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		add(mPAYGCheckbox, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		add(mTieredCheckbox, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		add(mBoltonCheckbox, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 0;
		add(mBadComboCheckbox, gbc);

		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 0;
		// Twenty pixels of left inset keep the Apply button apart from the checkboxes in columns 0
		// to 4.
		gbc.insets = new Insets(0,20,0,0);
		add(mRefreshButton, gbc);
	}

	private void initConnections()
	{
		mRefreshButton.addActionListener(this);
	}

	public SummaryFilter getFilter()
	{
		return mFilter;
	}

	public void actionPerformed(ActionEvent evt)
	{
		// Only the Apply button is wired to this method, so the filter is refreshed just on Apply.
		mFilter.contract = mContractCheckbox.isSelected();
		mFilter.payg = mPAYGCheckbox.isSelected();
		mFilter.bolton = mBoltonCheckbox.isSelected();
		mFilter.tiered = mTieredCheckbox.isSelected();
		mFilter.badcombo = mBadComboCheckbox.isSelected();

		if ( mListener != null )
		{
			// The event is rebuilt with this panel as source and CMD_APPLY as command, so the
			// listener need not know about the button.
			ActionEvent subEvt = new ActionEvent(this, 0, CMD_APPLY);
			mListener.actionPerformed(subEvt);
		}
	}

	public static void main(String [] args)
	{
		// Shows the panel alone in a frame; no listener is attached, so Apply only updates the
		// filter.
		SummaryFilterPanel sfp = new SummaryFilterPanel();
		JFrame frm = new JFrame();
		frm.getContentPane().add(sfp);
		frm.pack();
		frm.setVisible(true);
	}
}
