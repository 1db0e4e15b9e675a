/*
 * Builds a form for editing a messages offer: a row of three mutually exclusive message-type radio
 * buttons, a quantity row pairing an unlimited checkbox with a number field, and a networks panel
 * bound to the offer's network filter. The constructor creates the components, lays them out, then
 * wires the listeners, and each step uses fields set by the one before. User edits are written
 * straight into the shared MessagesOffer and then reported to at most one change listener.
 * loadOffer runs the other way, copying the offer's state back into the controls.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.gui.CardinalDocument;
import com.bralario.gui.TextField;
import com.bralario.mobiles.MobileWindow;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.apache.log4j.Logger;

/**
 * Class MessagesOfferPanel is a class to provide a panel to edit messages offer
 */
public class MessagesOfferPanel extends OfferDetailPanel {
	/**
	 * Named after MobileWindow rather than this class, so its warnings appear under that logger's
	 * category; only loadOffer uses it.
	 */
	private static Logger mLog = Logger.getLogger(MobileWindow.class.getName());

	/**
	 * Refills the field the first time unlimited is unticked, before any text has been remembered.
	 */
	private static final String DEFAULT_QUANTITY = "100";

	private JPanel mMessageTypePanel;
	private JPanel mQuantityPanel;
	private JRadioButton mSMSButton;
	private JRadioButton mMMSButton;
	private JRadioButton mAllButton;
	/**
	 * Package-private, as are mQuantityField and mOffer, so other classes in this package can
	 * reach them directly.
	 */
	JCheckBox mUnlimitedCheckbox;

	private JLabel mQuantityLabel;
	TextField mQuantityField;
	private NetworksPanel mNetworksPanel;
	/**
	 * Overwritten with the field text each time unlimited is ticked, even when that text is empty;
	 * after that, unticking restores "" and stores no quantity.
	 */
	private String mLastQuantity = DEFAULT_QUANTITY;
	MessagesOffer mOffer;
	/**
	 * Holds a single listener, not a list.
	 */
	private ActionListener mChangeListener;

	/**
	 * Constructor MessagesOfferPanel
	 * 
	 * @param offer
	 */
	public MessagesOfferPanel(MessagesOffer offer) {
		mOffer = offer;
		initComponents();
		initLayout();
		initConnections();

	}

	/**
	 * Each call replaces the previous listener, and passing null turns notifications off.
	 */
	public void addChangeListener(ActionListener l) {
		mChangeListener = l;
	}

	/**
	 * Needs mOffer already set, because the networks panel is built around the offer's network
	 * filter. The unlimited box starts ticked and no radio button starts selected until loadOffer
	 * runs.
	 */
	public void initComponents() {
		setMinimumSize(new Dimension(400, 150));
		setPreferredSize(new Dimension(400, 150));

		mMessageTypePanel = new JPanel();
		mMessageTypePanel.setBorder(new javax.swing.border.TitledBorder(
				"What types of message are included?"));
		mMessageTypePanel.setPreferredSize(new Dimension(120, 50));

		mQuantityPanel = new JPanel();
		mQuantityPanel.setBorder(new javax.swing.border.TitledBorder(
				"How many free media messages a month?"));
		mQuantityPanel.setPreferredSize(new Dimension(120, 50));

		// Editable (readOnly false) and without the voicemail pair (showVoicemail false). It
		// writes clicks into the offer's network filter itself, so this panel does not save
		// network flags.
		mNetworksPanel = new NetworksPanel(mOffer.getNetworkFilter(), false,
				false);
		mNetworksPanel.setBorder(new javax.swing.border.TitledBorder(
				"Which networks can they be used with?"));
		mNetworksPanel.setPreferredSize(new Dimension(120, 50));

		mUnlimitedCheckbox = new JCheckBox("Unlimited: ");
		mUnlimitedCheckbox.setSelected(true);
		mUnlimitedCheckbox
				.setHorizontalTextPosition(javax.swing.JCheckBox.LEADING);

		mQuantityLabel = new JLabel("  or Fixed Number: ");

		mQuantityField = new TextField();
		mQuantityField.setB2BDocument(new CardinalDocument());
		mQuantityField.setPreferredSize(new Dimension(50, 28));
		mQuantityField.setAutoSelect(true);

		mSMSButton = new JRadioButton("SMS: ");
		mSMSButton.setHorizontalTextPosition(javax.swing.JRadioButton.LEADING);

		mMMSButton = new JRadioButton("MMS: ");
		mMMSButton.setHorizontalTextPosition(javax.swing.JRadioButton.LEADING);

		mAllButton = new JRadioButton("SMS & MMS: ");
		mAllButton.setHorizontalTextPosition(javax.swing.JRadioButton.LEADING);
	}

	/**
	 * Stacks the three sections in one column at rows 0 to 2. Each has fill BOTH and weights of
	 * 1.0, so extra space is shared equally among them.
	 */
	public void initLayout() {
		setLayout(new GridBagLayout());

		//
		// messagetype panel layout
		//
		mMessageTypePanel.setLayout(new GridBagLayout());

		// Group the radio buttons.
		ButtonGroup bgrp = new ButtonGroup();
		// The ButtonGroup keeps at most one button selected, which saveOffer relies on when it
		// tests the buttons in turn.
		bgrp.add(mSMSButton);
		bgrp.add(mMMSButton);
		bgrp.add(mAllButton);

		GridBagConstraints gridBagConstraints;

		// mSMSButton
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mMessageTypePanel.add(mSMSButton, gridBagConstraints);

		// mMMSButton
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mMessageTypePanel.add(mMMSButton, gridBagConstraints);

		// mAllButton
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mMessageTypePanel.add(mAllButton, gridBagConstraints);

		// messagetype panel
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(mMessageTypePanel, gridBagConstraints);

		// quantity panel
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(mQuantityPanel, gridBagConstraints);

		// mNetworksPanel
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(mNetworksPanel, gridBagConstraints);

		//
		// quantity panel layout
		//
		mQuantityPanel.setLayout(new GridBagLayout());

		// mUnlimitedCheckbox
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mQuantityPanel.add(mUnlimitedCheckbox, gridBagConstraints);

		// mQuantityLabel
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mQuantityPanel.add(mQuantityLabel, gridBagConstraints);

		// mQuantityField
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		mQuantityPanel.add(mQuantityField, gridBagConstraints);

	}

	/**
	 * Every handler writes into mOffer first and then calls fireChangeEvent, so a listener always
	 * sees the updated offer.
	 */
	public void initConnections() {
		// typing a quantity switches the unlimited flag off, clearing it switches it on
		mQuantityField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				// Typing "25" sets hasText, which clears unlimited and stores quantity 25.
				// Deleting all the text stores 0 and sets unlimited. The whole text is parsed on
				// every key release.
				boolean hasText = mQuantityField.getText().length() > 0;
				mUnlimitedCheckbox.setSelected(!hasText);
				mOffer.setUnlimited(!hasText);
				if (hasText) {
					mOffer.getQuantityFilter().setQuantity(
							Integer.parseInt(mQuantityField.getText()));
				} else {
					mOffer.getQuantityFilter().setQuantity(0);
				}
				fireChangeEvent();
			}
		});
		mUnlimitedCheckbox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				mOffer.setUnlimited(mUnlimitedCheckbox.isSelected());
				if (mUnlimitedCheckbox.isSelected()) {
					// Ticking remembers the typed text and empties the field. setText does not
					// fire the key listener, so the quantity already stored in the offer is left
					// unchanged.
					mLastQuantity = mQuantityField.getText();
					mQuantityField.setText("");
				} else {
					// On the first untick the empty field gets "100", which is parsed and stored.
					// Focus and selection follow, so the next keystroke replaces the number.
					if (mQuantityField.getText().length() == 0) {
						mQuantityField.setText(mLastQuantity);
					}
					if (mQuantityField.getText().length() > 0) {
						mOffer.getQuantityFilter().setQuantity(
								Integer.parseInt(mQuantityField.getText()));
					}
					mQuantityField.requestFocus();
					mQuantityField.selectAll();
				}
				fireChangeEvent();
			}
		});

		// One listener serves all three radio buttons. It rereads every button's state rather than
		// using the event source.
		java.awt.event.ActionListener lst = new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				saveOffer();
				fireChangeEvent();
			}
		};
		mMMSButton.addActionListener(lst);
		mSMSButton.addActionListener(lst);
		mAllButton.addActionListener(lst);

	}

	/**
	 * Sends id 0 and command CMD_CHANGE with this panel as the source. Nothing happens when no
	 * listener is set.
	 */
	final void fireChangeEvent() {
		if (mChangeListener != null) {
			ActionEvent evt = new ActionEvent(this, 0, CMD_CHANGE);
			mChangeListener.actionPerformed(evt);
		}
	}

	/**
	 * Stores the selected message type in the offer: 0 SMS, 1 MMS, 2 both.
	 */
	private void saveOffer() {
		// MMS is tested first. When neither MMS nor SMS is selected, including before any choice
		// is made, type 2 is stored.
		if (mMMSButton.isSelected()) {
			mOffer.getMessageTypeFilter().setType(1);
		} else if (mSMSButton.isSelected()) {
			mOffer.getMessageTypeFilter().setType(0);
		} else {
			// both
			mOffer.getMessageTypeFilter().setType(2);
		}
	}

	/**
	 * Copies the offer into the controls without writing anything back. An unknown type code is
	 * only logged and leaves the radio buttons as they were.
	 */
	public void loadOffer() {
		switch (mOffer.getMessageTypeFilter().getType()) {
		case 0:
			mSMSButton.setSelected(true);
			break;
		case 1:
			mMMSButton.setSelected(true);
			break;
		case 2:
			mAllButton.setSelected(true);
			break;
		default:
			mLog.warn("loadOffer: "
					+ "Error in MessagesOfferPanel. Unknown MessageTypeFilter: "
					+ mOffer.getMessageTypeFilter().getType());
		}
		// Refreshes the networks panel from the same filter object it edits.
		mNetworksPanel.load();
		// A programmatic setSelected fires no ActionEvent, so loading neither runs the checkbox
		// handler nor notifies the change listener.
		mUnlimitedCheckbox.setSelected(mOffer.isUnlimited());
		int quantity = mOffer.getQuantityFilter().getQuantity();
		// A quantity of 0 or less shows as an empty field; 50 shows as "50".
		mQuantityField.setText(quantity > 0 ? quantity + "" : "");
	}

	/**
	 * Shows the panel in a frame for a quick look. loadOffer is not called, so the controls keep
	 * their initial state.
	 */
	public static void main(String[] args) {
		JFrame frm = new JFrame();
		frm.getContentPane().add(
				new MessagesOfferPanel(new MessagesOffer("Orange")));
		frm.pack();
		frm.setVisible(true);
	}

}
