/*
 * Shows a titled row of five tariff-type checkboxes and an Apply button, and turns a press of
 * Apply into a filter update plus a notification. The checkboxes are read only when Apply is
 * pressed: actionPerformed copies their states into the one SummaryFilter this panel owns, then
 * forwards an ActionEvent with command CMD_APPLY to the single registered listener. getFilter
 * hands out that same instance, so a listener reading it during the notification sees the values
 * just copied in. Toggling a box alone changes nothing until the next Apply.
 */
package com.bralario.mobiles.gui.billSummary;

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

public class SummaryFilterPanel extends JPanel implements ActionListener {
    public static final String CMD_APPLY = "apply";
    private JCheckBox mContractCheckbox;
    private JCheckBox mPAYGCheckbox;
    private JCheckBox mTieredCheckbox;
    private JCheckBox mBoltonCheckbox;
    private JCheckBox mBadComboCheckbox;
    private JButton mRefreshButton;
    /**
     * Created once and only mutated afterwards, so a reference taken from getFilter reflects every
     * later Apply; before the first Apply it holds SummaryFilter's own starting values, not the
     * checkbox states.
     */
    private SummaryFilter mFilter = new SummaryFilter();
    /**
     * Only one listener is held: a second addActionListener call replaces the first rather than
     * adding to it.
     */
    private ActionListener mListener;

    /**
     * initLayout and initConnections use the components built by initComponents, so this order
     * must be kept.
     */
    public SummaryFilterPanel() {
        initComponents();
        initLayout();
        initConnections();
    }

    public void addActionListener(ActionListener l) {
        mListener = l;
    }

    public void removeActionListenr(ActionListener l) {
        // Clears only when the given listener is the one currently held; any other argument is
        // ignored.
        if (mListener == l) {
            mListener = null;
        }
    }

    private void initComponents() {
        // Contract checkbox
        mContractCheckbox = new JCheckBox("  Contract Tariffs:");
        mContractCheckbox.setToolTipText("Display tariffs that have a monthly line charge");
        mContractCheckbox.setSelected(true);
        mContractCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

        // PAYG checkbox
        mPAYGCheckbox = new JCheckBox("  Non-Contract Tariffs:");
        mPAYGCheckbox.setToolTipText("Display 'Pay as you use' tariffs (no monthly charge)");
        mPAYGCheckbox.setSelected(true);
        mPAYGCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

        // Tiered Tariffs
        mTieredCheckbox = new JCheckBox("  Tiered Tariffs:");
        mTieredCheckbox.setToolTipText("Display tariffs that have different tiers of call charges");
        mTieredCheckbox.setSelected(true);
        mTieredCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

        // Bolt-on
        mBoltonCheckbox = new JCheckBox("  Value Packs:");
        mBoltonCheckbox.setToolTipText("Display value packs you can add to you tariff to lower the bill");
        mBoltonCheckbox.setSelected(true);
        mBoltonCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

        // Bad combination
        mBadComboCheckbox = new JCheckBox("  All Value Pack Combinations:");
        mBadComboCheckbox
                .setToolTipText("Normally uneconomical value pack combinations are hidden, click here to display them");
        // The only box off by default, so uneconomical value pack combinations start hidden while
        // the four tariff types start shown.
        mBadComboCheckbox.setSelected(false);
        mBadComboCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

        // Apply button
        mRefreshButton = new JButton("Apply");
        mRefreshButton.setToolTipText("Refreshes table with selected tariff types");
        mRefreshButton.setMnemonic('A');

        // Border
        setBorder(new TitledBorder("Show:"));
    }

    private void initLayout() {
        setLayout(new GridBagLayout());
        // Contract checkbox
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(mContractCheckbox, gbc);

        // PAYG checkbox
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        add(mPAYGCheckbox, gbc);

        // Tiered checkbox
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        add(mTieredCheckbox, gbc);

        // Bolt-on checkbox
        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        add(mBoltonCheckbox, gbc);

        // Bad Combo checkbox
        gbc = new GridBagConstraints();
        gbc.gridx = 4;
        gbc.gridy = 0;
        add(mBadComboCheckbox, gbc);

        // Apply button
        gbc = new GridBagConstraints();
        gbc.gridx = 5;
        gbc.gridy = 0;
        // Each component sits in its own column of a single row (gridx 0 to 5); the 20-pixel left
        // inset sets the button apart from the last checkbox.
        gbc.insets = new Insets(0, 20, 0, 0);
        add(mRefreshButton, gbc);
    }

    private void initConnections() {
        // Only the button is wired, so checkbox clicks raise nothing here.
        mRefreshButton.addActionListener(this);
    }

    public SummaryFilter getFilter() {
        return mFilter;
    }

    // ActionListener events
    public void actionPerformed(ActionEvent evt) {
        // Apply button pushed, set the filter and inform the listener
        mFilter.contract = mContractCheckbox.isSelected();
        mFilter.payg = mPAYGCheckbox.isSelected();
        mFilter.bolton = mBoltonCheckbox.isSelected();
        mFilter.tiered = mTieredCheckbox.isSelected();
        mFilter.badcombo = mBadComboCheckbox.isSelected();
        // With no listener registered the filter is still updated; nobody is told.
        if (mListener != null) {
            // Send a new event to the listener
            ActionEvent subEvt = new ActionEvent(this, 0, CMD_APPLY);
            mListener.actionPerformed(subEvt);
        }
    }

    // Test method
    public static void main(String args[]) {

        // Shows the panel alone in a frame; pressing Apply updates the filter, but with no
        // listener nothing else happens.
        SummaryFilterPanel sfp = new SummaryFilterPanel();
        JFrame frm = new JFrame();
        frm.getContentPane().add(sfp);
        frm.pack();
        frm.setVisible(true);
    }
}
