/*
 * Builds and refreshes a Swing panel that shows one tariff: its name, rental and contract,
 * included allowances, per-tier charge tabs and an optional special-offer notice. The constructor
 * creates the widgets, places them and wires the offer button, in that order. After that,
 * updateTariffDetails is called once per tariff to display. It fills the labels, rebuilds the
 * allowance sub-panels from the tariff's deals and any boltons, and reuses or rebuilds the charge
 * tabs. The four allowance panels, the charges pane and the special-offer panel live for the whole
 * life of the panel and are cleared or reused on each update rather than recreated.
 */
package com.bralario.mobiles.gui.billSummary;

import com.bralario.mobiles.gui.adapter.TariffDetailsHandler;
import com.bralario.mobiles.gui.offers.BoltOn;
import com.bralario.mobiles.gui.offers.CallsBoltOn;
import com.bralario.mobiles.gui.offers.CallsOffer;
import com.bralario.mobiles.gui.offers.CashOffer;
import com.bralario.mobiles.gui.offers.DataBoltOn;
import com.bralario.mobiles.gui.offers.DataOffer;
import com.bralario.mobiles.gui.offers.MessageTypePanel;
import com.bralario.mobiles.gui.offers.MessagesBoltOn;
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
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class TariffDetailsPanel extends JPanel {

	/**
	 * Public action command string; the shown code never reads it, and the offer button is told
	 * apart by its source instead.
	 */
	public static final String CMD_CALCULATE = "Calculate";

	/**
	 * Receives the special-offer button press through ButtonHandler; set once by the constructor.
	 */
	private TariffDetailsHandler mHandler;

	/**
	 * Shared by all instances; formats with at most two fraction digits and no forced zeros, so
	 * 12.5 prints as "12.5" and 20.0 as "20".
	 */
	private static DecimalFormat mNumberFormatter = new DecimalFormat("##.##");

	/**
	 * Holds one InclusiveMinutesPanel per calls offer or calls bolton, stacked one per grid row;
	 * emptied and refilled on each update.
	 */
	private JPanel mFreeMinutesPanel = new JPanel();

	private JPanel mFreeMessagesPanel = new JPanel();

	private JPanel mFreeDataPanel = new JPanel();

	private JPanel mFreeCashPanel = new JPanel();

	/**
	 * Left-hand grid that holds the name, rental and contract labels, the four allowance panels
	 * and, when present, the special-offer panel; it is shown inside a scroll pane.
	 */
	private JPanel tariffSummary;

	private JLabel mContractPeriodField = new JLabel();

	private JLabel jLabel11;

	private JLabel jLabel9;

	/**
	 * Holds the charge tabs followed by a trailing "Msgs etc" tab; updateTariffCharges relies on
	 * that order when it decides whether to reuse tabs.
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
	 * Created in initLayout and attached to tariffSummary only while the displayed tariff has a
	 * special offer.
	 */
	private JPanel mSpecialOfferPanel;

	/**
	 * Creates a new TariffDetailsPanel
	 * 
	 * @param parent
	 *            The handler notified when the special offer button is pressed
	 */
	public TariffDetailsPanel(TariffDetailsHandler parent) {
		// The handler must be stored before initConnections runs, because the button listener
		// calls it.
		mHandler = parent;
		// initComponents must run first because initLayout places the labels it creates;
		// initConnections must run last because the offer button only exists once initLayout has
		// built it.
		initComponents();
		initLayout();
		initConnections();
	}

	private void initComponents() {
		tariffSummary = new JPanel();
		tariffSummary.setBorder(new TitledBorder("Tariff Details"));

		// Height is fixed at 280 by the minimum, preferred and maximum sizes, while width can grow
		// almost without limit (32767).
		setMaximumSize(new Dimension(32767, 280));
		setMinimumSize(new Dimension(400, 280));
		setPreferredSize(new Dimension(600, 280));

		mTariffNameLabel = new JLabel();
		mRentalLabel = new JLabel();
		jLabel9 = new JLabel();
		mSMSCharge = new JLabel();
		jLabel11 = new JLabel();
		mMediaMessageCharge = new JLabel();
		mChargesPane = new JTabbedPane();

		mTopScrollpane = new JScrollPane();
		// Font style 1 is bold and 0 is plain, following the java.awt.Font constants.
		mTariffNameLabel.setFont(new Font("SansSerif", 1, 11));
		mTariffNameLabel.setText("");
		mRentalLabel.setFont(new Font("SansSerif", 0, 11));
		mRentalLabel.setText("Monthly Line Rental:");
		jLabel9.setFont(new Font("SansSerif", 0, 11));
		jLabel9.setText("SMS Charge:");
		mSMSCharge.setFont(new Font("SansSerif", 0, 11));
		mSMSCharge.setText("");
		jLabel11.setFont(new Font("SansSerif", 0, 11));
		jLabel11.setText("Media Message Charge:");
		mMediaMessageCharge.setFont(new Font("SansSerif", 0, 11));
		mMediaMessageCharge.setText("");
		// Tabs sit below their content; the minimum size keeps the pane usable when the window is
		// narrow.
		mChargesPane.setTabPlacement(JTabbedPane.BOTTOM);
		mChargesPane.setMinimumSize(new Dimension(200, 100));
		mChargesPane.setPreferredSize(new Dimension(300, 300));
	}

	/**
	 * Places the header labels and allowance panels in tariffSummary, builds the special-offer
	 * widgets, and splits this panel into the scrolled summary on the left and the charges tabs on
	 * the right.
	 */
	private void initLayout() {
		setLayout(new GridBagLayout());
		tariffSummary.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// The name label spans four columns so its length does not widen the rental and contract
		// columns below it.
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(10, 5, 20, 0);
		tariffSummary.add(mTariffNameLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		tariffSummary.add(mRentalLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 5, 5, 5);
		// The contract text sits in column 1, beside the rental label on row 1.
		tariffSummary.add(mContractPeriodField, gridBagConstraints);

		// Rows 2 to 5 of tariffSummary each hold one allowance container (minutes, messages, data,
		// cash), spanning three columns and stretching horizontally.
		mFreeMinutesPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		tariffSummary.add(mFreeMinutesPanel, gridBagConstraints);

		mFreeMessagesPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		tariffSummary.add(mFreeMessagesPanel, gridBagConstraints);

		mFreeDataPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		tariffSummary.add(mFreeDataPanel, gridBagConstraints);

		mFreeCashPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		tariffSummary.add(mFreeCashPanel, gridBagConstraints);

		// Red, read-only, word-wrapped notice fixed at 160x50; it is non-opaque so the panel
		// background shows through.
		mSpecialOfferArea = new JTextArea("This tariff includes a special offer.");
		mSpecialOfferArea.setEditable(false);
		mSpecialOfferArea.setForeground(Color.red);
		mSpecialOfferArea.setBorder(BorderFactory.createEmptyBorder());
		mSpecialOfferArea.setLineWrap(true);
		mSpecialOfferArea.setWrapStyleWord(true);
		mSpecialOfferArea.setPreferredSize(new Dimension(160, 50));
		mSpecialOfferArea.setMaximumSize(new Dimension(160, 50));
		mSpecialOfferArea.setMinimumSize(new Dimension(160, 50));
		mSpecialOfferArea.setOpaque(false);

		mSpecialOfferButton = new JButton("Edit Offer");

		mSpecialOfferPanel = new JPanel();
		mSpecialOfferPanel.add(mSpecialOfferArea);
		mSpecialOfferPanel.add(mSpecialOfferButton);

		// Scroll pane that lets the allowance list grow beyond the fixed 280-pixel height of this
		// panel.
		JScrollPane scroll = new JScrollPane();
		scroll.setDoubleBuffered(true);
		scroll.getViewport().add(tariffSummary);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		// With weights 2.0 here and 1.0 for the charges pane, extra width is split two to one
		// between the summary and the charges.
		gridBagConstraints.weightx = 2.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 10, 0);
		add(scroll, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(10, 0, 10, 10);
		add(mChargesPane, gridBagConstraints);

	}

	/**
	 * The single listener forwards special-offer button presses to mHandler.
	 */
	private void initConnections() {
		mSpecialOfferButton.addActionListener(new ButtonHandler());
	}

	/**
	 * Main entry point for refreshing the display with a new tariff; boltons may be null, which
	 * adds no value packs. The tariff must not be null, because its methods are called directly.
	 */
	public void updateTariffDetails(Tariff tariff, BoltOn[] boltons) {

		mTariffNameLabel.setText(new StringBuffer(String.valueOf(tariff.getNetworkCode())).append(" ")
				.append(tariff.getTariffName()).toString());

		// A line rental of exactly 0.0 is treated as pay-as-you-go, and the contract text is
		// cleared so no value is left over from a previous contract tariff.
		if (tariff.getMLineRantal() == 0.0) {
			mRentalLabel.setText("Monthly Rental: PAYG");
			mContractPeriodField.setText("");
		} else {
			// Builds text such as "Monthly Rental: £12.5 (average - inc. discounts)" from the
			// formatted rental, followed by the contract length in months.
			mRentalLabel.setText(new StringBuffer("Monthly Rental: ").append("\u00a3")
					.append(mNumberFormatter.format(tariff.getMLineRantal())).append(" (average - inc. discounts)")
					.toString());
			mContractPeriodField.setText(new StringBuffer("Contract: ").append(tariff.getContractPeriod())
					.append(" months").toString());
		}

		// Charges are rebuilt before the allowance panels; both read only the tariff, and validate
		// at the end lays out the result.
		updateTariffCharges(tariff);
		updateFreeStuff(tariff, boltons);

		// When same-network and other-network SMS prices differ, both are shown separated by a
		// slash; when they are equal, only one price is shown.
		if (tariff.getMSMSSameNet() != tariff.getMSMSOtherNet()) {
			mSMSCharge.setText(new StringBuffer().append(tariff.getMSMSSameNet()).append("p/")
					.append(tariff.getMSMSOtherNet()).append("p Same/Other Network").toString());
		} else {
			mSMSCharge.setText(new StringBuffer().append(tariff.getMSMSSameNet()).append("p").toString());
		}

		mMediaMessageCharge.setText(new StringBuffer().append(tariff.getMPictureMessage()).append("p").toString());

		// Container.add first detaches a component from its current parent, so adding the offer
		// panel on every update never duplicates it, and remove is a no-op when the panel is
		// absent. Column 2 spanning rows 0 and 1 puts the panel to the right of the name and
		// rental lines.
		if (tariff.hasSpecialOffer()) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridheight = 2;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(10, 5, 0, 5);
			tariffSummary.add(mSpecialOfferPanel, gridBagConstraints);
		} else {
			// Remove the special offer from the panel if the new Tariff does not contain
			// one.
			tariffSummary.remove(mSpecialOfferPanel);
		}

		// Components were added and removed above, so the panel must be laid out again and redrawn
		// for the changes to show.
		validate();
		repaint();
	}

	/**
	 * Rebuilds the four allowance containers. Each deal category ("CALLS", "MSGS", "DATA", "CASH")
	 * gets one sub-panel per offer on consecutive rows. Boltons are then appended below the offers
	 * of their category.
	 */
	private void updateFreeStuff(Tariff tariff, BoltOn[] boltons) {

		// Get the free minutes from the tariff and display each one.
		Offer[] offers = tariff.getDeal("CALLS");
		// Clears the previous tariff's panels first; the cast in the loop requires
		// getDeal("CALLS") to return only CallsOffer instances, or a ClassCastException is thrown.
		mFreeMinutesPanel.removeAll();
		// Declared outside the loop so that, once the loop ends, it holds the number of call
		// offers; the bolton section uses it to place call value packs below them.
		int calls_pos = 0;
		for (calls_pos = 0; calls_pos < offers.length; calls_pos++) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = calls_pos;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mFreeMinutesPanel.add(new InclusiveMinutesPanel(this, (CallsOffer) offers[calls_pos]), gridBagConstraints);
		}
		mFreeMinutesPanel.doLayout();

		// Get the free messages from the tariff and display each one.
		offers = tariff.getDeal("MSGS");
		mFreeMessagesPanel.removeAll();
		int msg_pos = 0;
		for (msg_pos = 0; msg_pos < offers.length; msg_pos++) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = msg_pos;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mFreeMessagesPanel.add(new InclusiveMessagesPanel(this, (MessagesOffer) offers[msg_pos]),
					gridBagConstraints);
		}

		// Get the free data from the tariff and display each one.
		offers = tariff.getDeal("DATA");
		mFreeDataPanel.removeAll();
		int data_pos = 0;
		for (data_pos = 0; data_pos < offers.length; data_pos++) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = data_pos;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mFreeDataPanel.add(new InclusiveDataPanel(this, (DataOffer) offers[data_pos]), gridBagConstraints);
		}

		// Get the free cash from the tariff and display
		// each one.
		offers = tariff.getDeal("CASH");
		mFreeCashPanel.removeAll();
		int cash_pos = 0;
		for (cash_pos = 0; cash_pos < offers.length; cash_pos++) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = cash_pos;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			mFreeCashPanel.add(new InclusiveCashPanel(this, (CashOffer) offers[cash_pos]), gridBagConstraints);
		}

		// Each bolton is matched to a category by its runtime type. The category counter is
		// incremented first and then used as the row, so the bolton lands below that category's
		// offers. Example: two call offers fill rows 0 and 1, leaving calls_pos at 2; the first
		// CallsBoltOn goes to row 3 and a second to row 4. GridBagLayout gives an empty row no
		// height.
		int y_pos = 0;
		// Add any boltons
		if (boltons != null) {
			for (int i = 0; i < boltons.length; i++) {
				// Reset for each bolton; a bolton that matches none of the three types keeps row 0
				// and is not added anywhere below.
				y_pos = 0;
				if (boltons[i] instanceof MessagesBoltOn) {
					msg_pos++;
					y_pos = msg_pos;
				} else if (boltons[i] instanceof CallsBoltOn) {
					calls_pos++;
					y_pos = calls_pos;
				} else if (boltons[i] instanceof DataBoltOn) {
					data_pos++;
					y_pos = data_pos;
				}

				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = y_pos;
				gridBagConstraints.weightx = 1.0;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				gridBagConstraints.insets = new Insets(0, 0, 0, 0);

				// The type checks repeat those above, so the container chosen always matches the
				// counter that was advanced.
				if (boltons[i] instanceof MessagesBoltOn) {
					mFreeMessagesPanel.add(new InclusiveMessagesPanel(this, (MessagesBoltOn) boltons[i]),
							gridBagConstraints);
				} else if (boltons[i] instanceof CallsBoltOn) {
					mFreeMinutesPanel.add(new InclusiveMinutesPanel(this, (CallsBoltOn) boltons[i]), gridBagConstraints);
				} else if (boltons[i] instanceof DataBoltOn) {
					mFreeDataPanel.add(new InclusiveDataPanel(this, (DataBoltOn) boltons[i]), gridBagConstraints);
				}
			}
		}
		mFreeMessagesPanel.doLayout();

	}

	/**
	 * Fills the charges pane. A StandardTariff gets one "Charges" tab; a TieredTariff gets one tab
	 * per tier. Existing panels are reused when the tab count shows the same structure. Finally
	 * the "Msgs etc" tab is replaced so it always comes last.
	 */
	private void updateTariffCharges(Tariff tariff) {

		if (tariff instanceof StandardTariff) {

			StandardTariff sTariff = (StandardTariff) tariff;

			ChargeDetailsPanel chargePanel = null;

			// Reuses tab 0 only when exactly one tab exists; otherwise all tabs are cleared and a
			// new "Charges" tab is created. The cast assumes tab 0 holds a ChargeDetailsPanel.
			if (mChargesPane.getTabCount() != 1) {
				mChargesPane.removeAll();
				chargePanel = new ChargeDetailsPanel();
				mChargesPane.add("Charges", chargePanel);
			} else {
				chargePanel = (ChargeDetailsPanel) mChargesPane.getComponent(0);
			}

			// -1 is passed as the duration argument for a standard tariff, where each tier passes
			// its own getDuration().
			chargePanel.populate(sTariff.getChargeDetails(), -1);
		} else if (tariff instanceof TieredTariff) {
			TieredTariff tTariff = (TieredTariff) tariff;

			ChargeDetailsPanel[] chargePanels = new ChargeDetailsPanel[tTariff.getTier().length];

			// The +1 accounts for the trailing "Msgs etc" tab. Example: a 3-tier tariff leaves 4
			// tabs, so a following 3-tier tariff reuses tabs 0 to 2, while a 2-tier one clears and
			// rebuilds them.
			boolean refreshPanels = mChargesPane.getTabCount() != tTariff.getTier().length + 1;

			if (refreshPanels) {
				mChargesPane.removeAll();
			}

			for (int i = 0; i < tTariff.getTier().length; i++) {

				ChargeDetailsPanel panel = null;

				if (refreshPanels) {
					panel = new ChargeDetailsPanel();
					// Tabs are named from zero: "Tier 0", "Tier 1" and so on.
					mChargesPane.add(new StringBuffer("Tier ").append(i).toString(), panel);
				} else {
					// This works because the "Msgs etc" tab is always last, so indices 0 to n-1
					// are the tier panels.
					panel = (ChargeDetailsPanel) mChargesPane.getComponentAt(i);
				}
				panel.populate(tTariff.getTier()[i], tTariff.getTier()[i].getDuration());
			}

		}

		// Replace any messages tab kept from the previous tariff.
		int msgTabIndex = mChargesPane.indexOfTab("Msgs etc");
		// Removing the old tab and adding a fresh one at the end keeps "Msgs etc" as the last tab,
		// which the reuse checks above depend on.
		if (msgTabIndex >= 0) {
			mChargesPane.removeTabAt(msgTabIndex);
		}

		MessageChargeDetailsPanel msgPanel = new MessageChargeDetailsPanel();
		msgPanel.populate(tariff);
		mChargesPane.add("Msgs etc", msgPanel);

	}

	/**
	 * Listener attached only to the special-offer button; the source check ignores any other event
	 * source it might later be attached to.
	 */
	private class ButtonHandler implements ActionListener {

		ButtonHandler() {
		}

		public void actionPerformed(ActionEvent evt) {
			if (evt.getSource() == mSpecialOfferButton) {
				mHandler.handleSpecialOffersButton();
			}

		}
	}

	/**
	 * Shows one calls allowance: the free minutes on the first row, then the networks and time
	 * period it applies to, each shown by the read-only viewer panels from the offers package.
	 */
	private static class InclusiveMinutesPanel extends JPanel {

		private CallsOffer offer;

		private NetworksPanel networkPanel;

		private PeriodPanel periodPanel;

		private JLabel timeLabel;

		private JLabel toLabel;

		private JLabel duringLabel;

		final TariffDetailsPanel outer;

		/**
		 * Creates a new instance of InclusiveMinutesPanel
		 * 
		 * @param panel
		 * @param offer2
		 */
		public InclusiveMinutesPanel(TariffDetailsPanel panel, CallsOffer offer2) {

			outer = panel;

			offer = offer2;

			initComponents();

			initLayout();
			
		}

		/**
		 * The border title marks call boltons as "Value Pack" and plain offers as "Free Calls".
		 */
		private void initComponents() {

			if (offer instanceof CallsBoltOn) {
				setBorder(new TitledBorder("Free Calls Value Pack"));
			} else {
				setBorder(new TitledBorder("Free Calls"));
			}

			String timeStr = null;
			// Durations of 9999 or more are shown as "Unlimited"; 600, for example, is shown as
			// "Free Minutes: 600".
			if (offer.getDurationFilter().getDuration() < 9999) {
				timeStr = new StringBuffer("Free Minutes: ").append(offer.getDurationFilter().getDuration()).toString();
			} else {
				timeStr = "Free Minutes: Unlimited";
			}

			timeLabel = new JLabel(timeStr);

			toLabel = new JLabel("To:");
			toLabel.setPreferredSize(new Dimension(40, 30));

			duringLabel = new JLabel("During:");
			duringLabel.setPreferredSize(new Dimension(40, 30));

			periodPanel = new PeriodPanel(offer.getTimeFilter(), true);
			networkPanel = new NetworksPanel(offer.getNetworkFilter(), true, true);

			// Maximum and preferred sizes of 300x100 keep each minutes entry the same size when
			// several are stacked in the container.
			setMaximumSize(new Dimension(300, 100));
			setPreferredSize(new Dimension(300, 100));
		}

		/**
		 * Three rows: the minutes text spanning the width, then "To:" beside the networks view,
		 * then "During:" beside the period view.
		 */
		private void initLayout() {
			setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 4;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(timeLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			add(toLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(networkPanel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			add(duringLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(periodPanel, gridBagConstraints);

		}
	}

	/**
	 * Shows one cash allowance: the free amount, then the networks, time period and message types
	 * it covers, with a label and viewer on each row.
	 */
	private static class InclusiveCashPanel extends JPanel {

		private CashOffer offer;

		private NetworksPanel networkPanel;

		private PeriodPanel periodPanel;

		private MessageTypePanel messagePanel;

		private JLabel timeLabel;

		private JLabel toLabel;

		private JLabel duringLabel;

		private JLabel msgLabel;

		final TariffDetailsPanel outer;

		/**
		 * Creates a new instance of InclusiveCashPanel
		 * 
		 * @param panel
		 * @param offer
		 */
		public InclusiveCashPanel(TariffDetailsPanel panel, CashOffer offer) {

			outer = panel;

			this.offer = offer;

			initComponents();

			initLayout();
			
		}

		private void initComponents() {

			setBorder(new TitledBorder("Free Cash"));

			// The amount is prefixed with the pound sign, as in "Free Cash: £10".
			String timeStr = new StringBuffer("Free Cash: ").append("\u00a3")
					.append(offer.getCashFilter().getQuantity()).toString();

			timeLabel = new JLabel(timeStr);

			toLabel = new JLabel("To:");
			toLabel.setPreferredSize(new Dimension(40, 30));

			duringLabel = new JLabel("During:");
			duringLabel.setPreferredSize(new Dimension(40, 30));

			periodPanel = new PeriodPanel(offer.getTimeFilter(), true);
			networkPanel = new NetworksPanel(offer.getNetworkFilter(), true, true);

			msgLabel = new JLabel("Messages:");
			messagePanel = new MessageTypePanel(offer.getMessageTypeFilter(), true);

			// Height is 150 rather than 100 to fit the extra message-type row.
			setMaximumSize(new Dimension(300, 150));
			setPreferredSize(new Dimension(300, 150));
		}

		/**
		 * Four rows: amount, "To:" with networks, "During:" with period, and "Messages:" with
		 * message types.
		 */
		private void initLayout() {
			setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 4;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(timeLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			add(toLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(networkPanel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			add(duringLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 2;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(periodPanel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			add(msgLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 3;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(messagePanel, gridBagConstraints);

		}
	}

	/**
	 * Shows one messages allowance: the quantity with its message type, the networks it covers
	 * and, for mixed SMS and MMS allowances, how many SMS one MMS counts as.
	 */
	private static class InclusiveMessagesPanel extends JPanel {

		private MessagesOffer offer;

		private NetworksPanel networkPanel;

		private JLabel amountLabel;

		private JLabel toLabel;

		private JLabel ratioLabel;

		final TariffDetailsPanel outer;

		/**
		 * Creates a new instance of InclusiveMessagesPanel
		 */
		public InclusiveMessagesPanel(TariffDetailsPanel panel, MessagesOffer offer) {

			outer = panel;
			this.offer = offer;
			initComponents();

			initLayout();

		}

		private void initComponents() {
			if (offer instanceof MessagesBoltOn) {
				setBorder(new TitledBorder("Free Messages Value Pack"));
			} else {
				setBorder(new TitledBorder("Free Messages"));
			}

			String typeLabel = "";

			// Message type: 0 = SMS, 1 = MMS, otherwise both
			switch (offer.getMessageTypeFilter().getType()) {
				// Type values other than 0 and 1 are all labelled "SMS & MMS".
				case 0 :
					typeLabel = "SMS";
					break;
				case 1 :
					typeLabel = "MMS";
					break;
				default :
					typeLabel = "SMS & MMS";
			}

			// Produces text such as "Quantity: 500 SMS".
			amountLabel = new JLabel(new StringBuffer("Quantity: ")
					.append(offer.getQuantityFilter().getQuantity()).append(" ").append(typeLabel).toString());
			toLabel = new JLabel("To:");
			toLabel.setPreferredSize(new Dimension(40, 30));

			// Unlike the calls and cash panels, the third flag passed here is false.
			networkPanel = new NetworksPanel(offer.getNetworkFilter(), true, false);

			// ratioLabel is created only for type 2 and stays null otherwise. initLayout tests the
			// same condition, so a null label is never added; a type other than 0, 1 or 2 is
			// labelled "SMS & MMS" but gets no ratio line.
			if (offer.getMessageTypeFilter().getType() == 2) {
				ratioLabel = new JLabel(new StringBuffer("(1 MMS = ").append(offer.getQuantityFilter().getMmsRatio())
						.append(" SMS)").toString());
			}

			setMaximumSize(new Dimension(300, 100));
			setPreferredSize(new Dimension(300, 100));
		}

		/**
		 * Places the quantity line, then "To:" with the networks view, and for type 2 a ratio line
		 * spanning both columns.
		 */
		private void initLayout() {

			setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(amountLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			add(toLabel, gridBagConstraints);

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(networkPanel, gridBagConstraints);

			if (offer.getMessageTypeFilter().getType() == 2) {

				gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 2;
				gridBagConstraints.gridwidth = 2;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.insets = new Insets(10, 0, 0, 0);
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				add(ratioLabel, gridBagConstraints);

			}

		}

	}

	/**
	 * Shows one data allowance as a single quantity line in megabytes; it titles itself "Value
	 * Pack" when given a DataBoltOn.
	 */
	private static class InclusiveDataPanel extends JPanel {

		private DataOffer offer;

		private JLabel amountLabel;

		final TariffDetailsPanel outer;

		/**
		 * Creates a new instance of InclusiveDataPanel
		 */
		public InclusiveDataPanel(TariffDetailsPanel panel, DataOffer offer) {
			outer = panel;
			this.offer = offer;

			initComponents();
			initLayout();
		}

		private void initComponents() {
			if (offer instanceof DataBoltOn) {
				setBorder(new TitledBorder("Free Data Value Pack"));
			} else {
				setBorder(new TitledBorder("Free Data"));
			}

			// The quantity is followed by "MB" with no space, as in "Quantity: 500MB".
			amountLabel = new JLabel(new StringBuffer("Quantity: ").append(offer.getQuantityFilter().getQuantity())
					.append("MB").toString());

			setMaximumSize(new Dimension(300, 100));
			setPreferredSize(new Dimension(300, 100));
		}

		private void initLayout() {
			setLayout(new GridBagLayout());

			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			add(amountLabel, gridBagConstraints);
		}

	}
}
