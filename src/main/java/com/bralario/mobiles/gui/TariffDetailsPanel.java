/*
 * Shows one tariff in two side-by-side areas: a scrollable summary grid on the left and a set of
 * charge tabs on the right. The constructor creates the widgets, lays them out and then wires the
 * offer button, in that order. After construction, each call to updateTariffDetails rewrites the
 * name and rental labels, rebuilds or reuses the charge tabs, refills the inclusive calls and
 * messages rows, and attaches or detaches the special-offer note before revalidating. A press of
 * the offer button is passed on to the TariffDetailsHandler given to the constructor.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.gui.adapter.TariffDetailsHandler;
import com.bralario.mobiles.gui.offers.CallsOffer;
import com.bralario.mobiles.gui.offers.MessagesOffer;
import com.bralario.mobiles.gui.offers.NetworksPanel;
import com.bralario.mobiles.gui.offers.Offer;
import com.bralario.mobiles.gui.offers.PeriodPanel;
import com.bralario.mobiles.tariffs.StandardTariff;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.mobiles.tariffs.TieredTariff;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Handles user input and displays details of a tariff.
 */
public class TariffDetailsPanel extends JPanel {

    public static final String CMD_CALCULATE = "Calculate";
    // action handling
    private TariffDetailsHandler mHandler;
    /**
     * Created at field initialisation rather than in initComponents, and emptied and refilled with
     * one row per inclusive calls offer on every update.
     */
    private JPanel mFreeMinutesPanel = new JPanel();
    /**
     * Same lifecycle as mFreeMinutesPanel, but holds one row per inclusive messages offer.
     */
    private JPanel mFreeMessagesPanel = new JPanel();
    /**
     * Left-hand grid holding the name, rental, inclusive-offer rows and, when the tariff has one,
     * the special-offer panel; it is shown inside a scroll pane.
     */
    private JPanel tariffSummary;
    private JLabel jLabel11;
    private JLabel jLabel9;
    /**
     * Right-hand tabs: either a single Charges tab or one tab per tier, and after an update a
     * trailing Msgs etc tab.
     */
    private JTabbedPane mChargesPane;
    private JLabel mMediaMessageCharge;
    private JLabel mRentalLabel;
    private JLabel mSMSCharge;
    private JLabel mTariffNameLabel;
    private JScrollPane mTopScrollpane;
    private JTextArea mSpecialOfferArea;
    private JButton mSpecialOfferButton;
    /**
     * Built once in initLayout, then added to or removed from tariffSummary on each update.
     */
    private JPanel mSpecialOfferPanel;

    /**
     * The init steps depend on this order, because initConnections needs mSpecialOfferButton,
     * which is only created inside initLayout.
     */
    public TariffDetailsPanel(TariffDetailsHandler parent) {
        mHandler = parent;
        initComponents();
        initLayout();
        initConnections();
    }

    private void initComponents() {
        tariffSummary = new JPanel();

        // All three size hints give a height of 250, so only the width can vary, from 400 upward.
        setMaximumSize(new Dimension(32767, 250));
        setMinimumSize(new Dimension(400, 250));
        setPreferredSize(new Dimension(600, 250));

        mTariffNameLabel = new JLabel();
        mRentalLabel = new JLabel();
        jLabel9 = new JLabel();
        mSMSCharge = new JLabel();
        jLabel11 = new JLabel();
        mMediaMessageCharge = new JLabel();
        mChargesPane = new JTabbedPane();

        mTopScrollpane = new JScrollPane();

        //---- mTariffNameLabel ----
        mTariffNameLabel.setFont(new Font("SansSerif", 0, 11));
        // Stays blank until updateTariffDetails writes the network code and tariff name into it.
        mTariffNameLabel.setText("");

        //---- mRentalLabel ----
        mRentalLabel.setFont(new Font("SansSerif", 0, 11));
        // Placeholder only; every update replaces it with the rental amount or the PAYG text.
        mRentalLabel.setText("Monthly Line Rental:");

        //---- jLabel9 ----
        jLabel9.setFont(new Font("SansSerif", 0, 11));
        jLabel9.setText("SMS Charge:");

        //---- mSMSCharge ----
        mSMSCharge.setFont(new Font("SansSerif", 0, 11));
        // Left blank here and filled with the SMS rate on each update.
        mSMSCharge.setText("");

        //---- jLabel11 ----
        jLabel11.setFont(new Font("SansSerif", 0, 11));
        jLabel11.setText("Media Message Charge:");

        //---- mMediaMessageCharge ----
        mMediaMessageCharge.setFont(new Font("SansSerif", 0, 11));
        mMediaMessageCharge.setText("");

        //---- mChargesPane ----
        mChargesPane.setTabPlacement(SwingConstants.BOTTOM);
        mChargesPane.setMinimumSize(new Dimension(200, 100));
        mChargesPane.setPreferredSize(new Dimension(300, 300));
    }

    private void initLayout() {
        GridBagConstraints gridBagConstraints;

        // Two nested grids: this panel holds the scroll pane and the charge tabs side by side, and
        // tariffSummary holds the rows.
        setLayout(new GridBagLayout());
        tariffSummary.setLayout(new GridBagLayout());

        // top row
        // TariffName field
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans four columns, so the name runs above the rental label and above column 2, where
        // the special-offer panel may be placed.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The 20-pixel bottom inset sets the gap between the name and the rental row.
        gridBagConstraints.insets = new Insets(10, 5, 20, 0);
        tariffSummary.add(mTariffNameLabel, gridBagConstraints);

        // Rental label
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        tariffSummary.add(mRentalLabel, gridBagConstraints);


        // Middle rows - free minutes
        mFreeMinutesPanel.setLayout(new GridBagLayout());
        // Rows 2 and 3 hold the two inclusive-offer containers, each spanning three columns and
        // stretched to the full width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        tariffSummary.add(mFreeMinutesPanel, gridBagConstraints);

        // Middle rows - free messages
        mFreeMessagesPanel.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        // Get the messages panel to use up the horizontal space
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        tariffSummary.add(mFreeMessagesPanel, gridBagConstraints);

        // set up the offer tab
        mSpecialOfferArea = new JTextArea("This tariff includes a special offer. Press the button to edit or remove the offer.");
        // Read-only, transparent and borderless, so the red wrapped text reads like a label inside
        // a fixed 160x50 box.
        mSpecialOfferArea.setEditable(false);
        mSpecialOfferArea.setForeground(Color.red);
        mSpecialOfferArea.setBorder(BorderFactory.createEmptyBorder());
        mSpecialOfferArea.setLineWrap(true);
        mSpecialOfferArea.setWrapStyleWord(true);
        mSpecialOfferArea.setPreferredSize(new Dimension(160, 50));
        mSpecialOfferArea.setMaximumSize(new Dimension(160, 50));
        mSpecialOfferArea.setMinimumSize(new Dimension(160, 50));
        mSpecialOfferArea.setOpaque(false);
        // The button is created here and not in initComponents, which is why initConnections has
        // to run after initLayout.
        mSpecialOfferButton = new JButton("Edit Offer");
        // Not added to tariffSummary here; updateTariffDetails places it at column 2 only when the
        // tariff has a special offer.
        mSpecialOfferPanel = new JPanel();
        mSpecialOfferPanel.add(mSpecialOfferArea);
        mSpecialOfferPanel.add(mSpecialOfferButton);

        // tariffSummary goes in the viewport, so a long list of offer rows scrolls instead of
        // making the panel taller.
        JScrollPane scroll = new JScrollPane();
        scroll.getViewport().add(tariffSummary);

        // Add it all to the main container.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // A weight of 2 against the tabs' weight of 1 splits spare width two to one; for example,
        // 300 extra pixels give 200 to the summary and 100 to the tabs.
        gridBagConstraints.weightx = 2;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(scroll, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(10, 0, 10, 10);

        add(mChargesPane, gridBagConstraints);
    }

    private void initConnections() {
        // The handler reacts only when the event source is mSpecialOfferButton.
        mSpecialOfferButton.addActionListener(new ButtonHandler());
    }

    /**
     * stuff to do once the user has entered a new tariff
     *
     * @param tariff the tariff data entered by the user
     */
    public void updateTariffDetails(Tariff tariff) {
        // update the moniker
        mTariffNameLabel.setText(tariff.getNetworkCode() + " " + tariff.getTariffName());

        // update tariff details
        if (tariff.getMLineRantal() == 0.0) {
            // A rental of exactly 0.0 is treated as pay-as-you-go and no price is shown.
            mRentalLabel.setText("Monthly Rental: PAYG");
        } else {
            // The rental is appended after a pound sign with no formatting, so a value of 15.0 is
            // shown as £15.0.
            mRentalLabel.setText("Monthly Rental: \u00a3" + tariff.getMLineRantal());
        }

        // charges pane
        updateTariffCharges(tariff);

        // free minutes+messages
        updateFreeStuff(tariff);

        // msg charges
		/*
		 * Should we show different rates for same/other network?
		 */
        if (tariff.getMSMSSameNet() != tariff.getMSMSOtherNet()) {
            // Differing same-network and other-network rates are shown as a pair; equal rates are
            // shown once.
            mSMSCharge.setText(tariff.getMSMSSameNet() + "p/" + tariff.getMSMSOtherNet() + "p Same/Other Network");
        } else {
            mSMSCharge.setText(tariff.getMSMSSameNet() + "p");
        }
        mMediaMessageCharge.setText(tariff.getMPictureMessage() + "p");

        // add/remove the special offer bar as necessary
        if (tariff.hasSpecialOffer()) {
            GridBagConstraints gridBagConstraints;

            // Adding a component that already sits in a container moves it, so repeated updates
            // with an offer still leave a single copy at column 2, rows 0 to 1.
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridheight = 2;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            gridBagConstraints.insets = new Insets(10, 5, 0, 5);
            tariffSummary.add(mSpecialOfferPanel, gridBagConstraints);
        } else {
            // Removing a component that is not in tariffSummary has no effect, so this also works
            // when no offer was shown before.
            tariffSummary.remove(mSpecialOfferPanel);
        }

        // The rows and tabs changed above only appear once the panel is laid out again and
        // redrawn.
        validate();
        repaint();
    }

    /**
     * update the free and inclusive minutes panel
     *
     * @param t the tariff whose inclusive offers are shown
     */
    private void updateFreeStuff(Tariff t) {
        // inclusive minutes and msgs
        GridBagConstraints gridBagConstraints;

        // INCLUSIVE CALLS STUFF
        Offer[] offers = t.getDeal("CALLS");
        // The old rows are cleared first, so the container shows only the current tariff's offers,
        // stacked one per grid row.
        mFreeMinutesPanel.removeAll();
        for (int i = 0; i < offers.length; i++) {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(0, 5, 0, 5);
            // Every CALLS entry is cast to CallsOffer; an entry of any other Offer type throws
            // ClassCastException.
            mFreeMinutesPanel.add(new InclusiveMinutesPanel((CallsOffer) offers[i]),
                    gridBagConstraints);
        }
        // Lays out this container straight away; the whole panel is validated later in
        // updateTariffDetails.
        mFreeMinutesPanel.doLayout();

        // INCLUSIVE MESSAGES STUFF
        offers = t.getDeal("MSGS");
        // Same clear-and-refill as for calls, using the MSGS entries, each cast to MessagesOffer.
        mFreeMessagesPanel.removeAll();
        for (int i = 0; i < offers.length; i++) {
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = i;
            gridBagConstraints.weightx = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.insets = new Insets(0, 5, 0, 5);

            mFreeMessagesPanel.add(new InclusiveMessagesPanel((MessagesOffer) offers[i]),
                    gridBagConstraints);
        }
        mFreeMessagesPanel.doLayout();
    }

    private void updateTariffCharges(Tariff t) {
        ChargeDetailsPanel chargePanel = null;

        if (t instanceof StandardTariff) {

            StandardTariff sTariff = (StandardTariff) t;
            // The existing tab is reused only when exactly one tab is present; any other count
            // clears the pane and adds a new Charges tab.
            if (mChargesPane.getTabCount() != 1) {
                mChargesPane.removeAll();
                chargePanel = new ChargeDetailsPanel();
                mChargesPane.add("Charges", chargePanel);
            } else {
                chargePanel = (ChargeDetailsPanel) mChargesPane.getComponent(0);
            }
            // -1 goes in the duration argument, where tiered tariffs pass each tier's own
            // duration.
            chargePanel.populate(sTariff.getChargeDetails(), -1);
        } else if (t instanceof TieredTariff) {
            TieredTariff tTariff = (TieredTariff) t;
            ChargeDetailsPanel[] chargePanels = new ChargeDetailsPanel[tTariff.getTier().length];

            // Tier tabs are kept when the count equals tiers plus one, the extra tab being Msgs
            // etc. For example, 3 tiers and 4 tabs reuse tabs 0 to 2; any other count clears the
            // pane and rebuilds them.
            boolean refreshPanels = mChargesPane.getTabCount() != tTariff
                    .getTier().length + 1;

            if (refreshPanels) {
                mChargesPane.removeAll();
            }
            for (int i = 0; i < tTariff.getTier().length; i++) {

                // check how many tabs we've already got
                ChargeDetailsPanel panel = null;
                if (refreshPanels) {
                    panel = new ChargeDetailsPanel();
                    // Tabs are numbered from zero, so a tariff with three tiers gets Tier 0, Tier
                    // 1 and Tier 2.
                    mChargesPane.add("Tier " + i, panel);
                } else {
                    // Reuse relies on tier i sitting at tab index i, which holds because the tier
                    // tabs are added before Msgs etc.
                    panel = (ChargeDetailsPanel) mChargesPane
                            .getComponentAt(i);
                }

                // stick down the data
                panel.populate(tTariff.getTier()[i], tTariff.getTier()[i].getDuration());
            }

        }

        // data and other stuff
        int msgsIndex = mChargesPane.indexOfTab("Msgs etc");
        // The Msgs etc tab is removed and a fresh one appended, so it always ends up after the
        // charge tabs.
        if (msgsIndex >= 0) {
            mChargesPane.removeTabAt(msgsIndex);
        }
        MessageChargeDetailsPanel msgPanel = new MessageChargeDetailsPanel();
        msgPanel.populate(t);
        mChargesPane.add("Msgs etc", msgPanel);
    }

    // event handlers
    private class ButtonHandler implements ActionListener {

        ButtonHandler() {
        }

        public void actionPerformed(ActionEvent evt) {
            // Other sources are ignored, so one instance could be attached to further buttons
            // without triggering the offer handler.
            if (evt.getSource() == mSpecialOfferButton) {
                mHandler.handleSpecialOffersButton();
            }
        }
    }

    // little helper panels
    private class InclusiveMinutesPanel extends JPanel {

        private CallsOffer offer;
        private NetworksPanel networkPanel;
        private PeriodPanel periodPanel;
        private JLabel timeLabel;
        private JLabel toLabel;
        private JLabel duringLabel;

        public InclusiveMinutesPanel(CallsOffer offer) {
            this.offer = offer;
            initComponents();
            initLayout();
        }

        private void initComponents() {
            throw new Error("Unresolved compilation problem: \n\tThe constructor NetworksPanel(NetworkFilter, boolean) is undefined\n");
        }

        /**
         * Three rows: a label spanning three columns, then the to label beside the network panel,
         * then the during label beside the period panel, with labels right-aligned and panels
         * left-aligned.
         */
        private void initLayout() {
            GridBagConstraints gridBagConstraints;

            setLayout(new GridBagLayout());

            // Add all the labels
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 3;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            add(timeLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
            add(toLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            add(networkPanel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
            add(duringLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 2;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            add(periodPanel, gridBagConstraints);

        }
    }

    /**
     * One row of the inclusive-messages list for a single MessagesOffer: amount, recipient
     * networks and, for one message type, a ratio note.
     */
    private class InclusiveMessagesPanel extends JPanel {

        private MessagesOffer offer;
        private NetworksPanel networkPanel;
        private JLabel amountField;
        private JLabel amountLabel;
        private JLabel toLabel;
        private JLabel ratioLabel;

        public InclusiveMessagesPanel(MessagesOffer offer) {
            this.offer = offer;
            initComponents();
            initLayout();
        }

        private void initComponents() {
            throw new Error("Unresolved compilation problem: \n\tThe constructor NetworksPanel(NetworkFilter, boolean) is undefined\n");
        }

        /**
         * A two-column grid with labels right-aligned in column 0 and values left-aligned in
         * column 1.
         */
        private void initLayout() {
            GridBagConstraints gridBagConstraints;

            setLayout(new GridBagLayout());

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
            add(amountLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            add(amountField, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
            add(toLabel, gridBagConstraints);

            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.gridwidth = 1;
            gridBagConstraints.gridheight = 1;
            gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
            gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
            add(networkPanel, gridBagConstraints);

            // the ratio note is only shown for message type 2
            if (offer.getMessageTypeFilter().getType() == 2) {
                gridBagConstraints = new GridBagConstraints();
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 2;
                gridBagConstraints.gridwidth = 2;
                gridBagConstraints.gridheight = 1;
                gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
                gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
                add(ratioLabel, gridBagConstraints);

            }
        }
    }

}
