/*
 * Edits a CallsOffer in place. The free-minutes field and the Unlimited checkbox write into the
 * offer through saveMinutes, while ApplicableTimePanel and NetworksPanel are built over the
 * offer's time and network filters. The constructor must run initComponents before initLayout and
 * initConnections, because both use the components it creates. Changes from the minutes controls
 * and the time panel go to the single listener set through addChangeListener as an ActionEvent
 * carrying CMD_CHANGE. loadOffer copies the offer back into the controls.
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

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

/**
 * Panel to edit a calls offer: the free minutes, the times they apply (through
 * ApplicableTimePanel) and the networks they can be used with (through NetworksPanel). Each edit
 * is written into the offer at once, as in MessagesOfferPanel.
 */
public class CallsOfferPanel extends OfferDetailPanel {

	private static Logger mLog = Logger.getLogger(MobileWindow.class.getName());

	private static final String DEFAULT_QUANTITY = "100";

	private JPanel mQuantityPanel;
	JCheckBox mUnlimitedCheckbox;
	private JLabel mQuantityLabel;
	TextField mQuantityField;
	private ApplicableTimePanel mTimePanel;
	private NetworksPanel mNetworksPanel;
	/**
	 * Holds the minutes shown before Unlimited was ticked, restored when it is unticked over an
	 * empty field; it starts at 100.
	 */
	private String mLastQuantity = DEFAULT_QUANTITY;
	CallsOffer mOffer;
	private ActionListener mChangeListener;

	public CallsOfferPanel(CallsOffer offer) {
		mOffer = offer;
		initComponents();
		initLayout();
		initConnections();
	}

	/**
	 * Replaces any listener set earlier.
	 */
	public void addChangeListener(ActionListener l) {
		mChangeListener = l;
	}

	public void initComponents() {
		setMinimumSize(new Dimension(400, 150));
		setPreferredSize(new Dimension(400, 150));

		mQuantityPanel = new JPanel();
		mQuantityPanel.setBorder(new TitledBorder("How many free minutes a month?"));

		mUnlimitedCheckbox = new JCheckBox("Unlimited: ");
		// Starts ticked to match the empty minutes field.
		mUnlimitedCheckbox.setSelected(true);
		mUnlimitedCheckbox.setHorizontalTextPosition(JCheckBox.LEADING);
		mQuantityLabel = new JLabel("  or Fixed Minutes: ");
		mQuantityField = new TextField();
		mQuantityField.setB2BDocument(new CardinalDocument());
		mQuantityField.setPreferredSize(new Dimension(50, 28));
		mQuantityField.setAutoSelect(true);

		// The subpanels are given the offer's own time and network filters rather than copies made
		// here.
		mTimePanel = new ApplicableTimePanel(mOffer.getTimeFilter());
		mTimePanel.setBorder(new TitledBorder("When can they be used?"));

		mNetworksPanel = new NetworksPanel(mOffer.getNetworkFilter());
		mNetworksPanel.setBorder(new TitledBorder("Which networks can they be used with?"));
	}

	public void initLayout() {
		setLayout(new GridBagLayout());
		mQuantityPanel.setLayout(new GridBagLayout());
		mQuantityPanel.add(mUnlimitedCheckbox);
		mQuantityPanel.add(mQuantityLabel);
		mQuantityPanel.add(mQuantityField);

		// Stacks the three subpanels in one column, in rows 0 to 2, each stretching both ways with
		// equal weight.
		JPanel[] rows = { mQuantityPanel, mTimePanel, mNetworksPanel };
		for (int i = 0; i < rows.length; i++) {
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = i;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			add(rows[i], gridBagConstraints);
		}
	}

	/**
	 * An empty minutes field means unlimited; typing a number limits the offer to it.
	 */
	public void initConnections() {
		mQuantityField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				// After every key, Unlimited is ticked exactly when the field is empty, and then
				// the field is saved, so any typed number limits the offer.
				mUnlimitedCheckbox.setSelected(mQuantityField.getText().length() == 0);
				saveMinutes();
			}
		});
		mUnlimitedCheckbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Ticking stores the current minutes and clears the field. Unticking refills the
				// field only if it is empty. For example, ticking over 250 and then unticking
				// restores 250, and the first untick restores 100.
				if (mUnlimitedCheckbox.isSelected()) {
					mLastQuantity = mQuantityField.getText();
					mQuantityField.setText("");
				} else if (mQuantityField.getText().length() == 0) {
					mQuantityField.setText(mLastQuantity);
				}
				saveMinutes();
			}
		});
		// Passes the time panel's changes on to this panel's listener.
		mTimePanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				fireChangeEvent();
			}
		});
	}

	/**
	 * Writes the minutes field into the offer: a number limits the offer to it.
	 */
	private void saveMinutes() {
		// An empty field saves the offer as unlimited with duration 0. Text that is not an int,
		// such as a number too large for one, makes Integer.parseInt throw NumberFormatException
		// before any listener is told.
		boolean hasText = mQuantityField.getText().length() > 0;
		mOffer.setTimeLimited(hasText);
		mOffer.getDurationFilter().setDuration(hasText ? Integer.parseInt(mQuantityField.getText()) : 0);
		fireChangeEvent();
	}

	/**
	 * Does nothing when no listener is set; the event's source is this panel.
	 */
	final void fireChangeEvent() {
		if (mChangeListener != null) {
			mChangeListener.actionPerformed(new ActionEvent(this, 0, CMD_CHANGE));
		}
	}

	/**
	 * A limited offer with duration 0 shows an empty field under an unticked checkbox. A limited
	 * offer with 300 shows 300, and an unlimited one shows an empty field with the box ticked.
	 */
	public void loadOffer() {
		mUnlimitedCheckbox.setSelected(!mOffer.isTimeLimited());
		int duration = mOffer.getDurationFilter().getDuration();
		mQuantityField.setText(mOffer.isTimeLimited() && duration > 0 ? duration + "" : "");
		mTimePanel.load();
		mNetworksPanel.load();
	}

	/**
	 * Opens the panel alone in a frame over a new CallsOffer built with the string Orange.
	 */
	public static void main(String[] args) {
		JFrame frm = new JFrame();
		frm.getContentPane().add(new CallsOfferPanel(new CallsOffer("Orange")));
		frm.pack();
		frm.setVisible(true);
	}
}
