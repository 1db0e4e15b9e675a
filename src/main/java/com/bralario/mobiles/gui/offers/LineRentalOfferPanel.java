/*
 * Edits a LineRentalOffer in place through two text fields: the discount percentage and the number
 * of months. One key handler serves both fields. After any key is released it parses both fields
 * into the offer, then notifies the single listener set through addChangeListener. loadOffer
 * writes the offer's two values back into the fields. The constructor builds the components before
 * wiring them.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.gui.CardinalDocument;
import com.bralario.gui.FloatDocument;
import com.bralario.gui.TextField;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel to edit a line rental offer: the discount percentage and the number of months it lasts.
 * Each edit is written into the offer at once; an empty field counts as 0.
 */
public class LineRentalOfferPanel extends OfferDetailPanel {

	private JPanel mDiscountPanel;
	TextField mDiscountField;
	TextField mMonthsField;
	LineRentalOffer mOffer;
	/**
	 * The single change listener. While it is null, edits still go into the offer but no one is
	 * told.
	 */
	private ActionListener mChangeListener;

	public LineRentalOfferPanel(LineRentalOffer offer) {
		mOffer = offer;
		initComponents();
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
		setLayout(new GridBagLayout());

		// The captions and fields sit in one row of this inner panel, which is added to the outer
		// grid with default constraints.
		mDiscountPanel = new JPanel(new GridBagLayout());
		mDiscountPanel.setBorder(new TitledBorder("How much is the line rental discounted?"));

		mDiscountField = new TextField();
		mDiscountField.setB2BDocument(new FloatDocument());
		mDiscountField.setPreferredSize(new Dimension(50, 28));
		mDiscountField.setAutoSelect(true);

		mMonthsField = new TextField();
		mMonthsField.setB2BDocument(new CardinalDocument());
		mMonthsField.setPreferredSize(new Dimension(50, 28));
		mMonthsField.setAutoSelect(true);

		mDiscountPanel.add(new JLabel("Discount %: "));
		mDiscountPanel.add(mDiscountField);
		mDiscountPanel.add(new JLabel("  for months: "));
		mDiscountPanel.add(mMonthsField);
		add(mDiscountPanel);
	}

	public void initConnections() {
		// Both fields share this handler, so a key in either field re-reads both. An empty field
		// gives 0: a discount of 15 with an empty months field sets 15 percent for 0 months. Text
		// that does not parse makes parseDouble or parseInt throw NumberFormatException, and then
		// the listener is not called.
		KeyAdapter keyHandler = new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				String discount = mDiscountField.getText();
				String months = mMonthsField.getText();
				mOffer.setDiscountPercentage(discount.length() > 0 ? Double.parseDouble(discount) : 0);
				mOffer.setNumberOfMonths(months.length() > 0 ? Integer.parseInt(months) : 0);
				if (mChangeListener != null) {
					mChangeListener.actionPerformed(new ActionEvent(LineRentalOfferPanel.this, 0, CMD_CHANGE));
				}
			}
		};
		mDiscountField.addKeyListener(keyHandler);
		mMonthsField.addKeyListener(keyHandler);
	}

	public void loadOffer() {
		// Both values are shown even when they are 0, whereas an edit treats an empty field as 0.
		mDiscountField.setText(mOffer.getDiscountPercentage() + "");
		mMonthsField.setText(mOffer.getNumberOfMonths() + "");
	}
}
