/*
 * Edits the monthly free-data allowance of a DataOffer through an Unlimited checkbox and a
 * quantity field. Each change is written straight into the offer, and then a single change
 * listener is notified. The constructor builds the widgets, lays them out in one titled row, then
 * wires the listeners, in that order because each step uses fields the step before set. Typing and
 * ticking keep each other in step: text in the field means a fixed quantity, and an empty field
 * means unlimited. loadOffer copies the offer's state back into the widgets.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.gui.CardinalDocument;
import com.bralario.gui.TextField;
import com.bralario.mobiles.MobileWindow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

public class DataOfferPanel extends OfferDetailPanel {

    private static Logger mLog = Logger.getLogger(MobileWindow.class.getName());


    /**
     * Seeds mLastQuantity, so unticking Unlimited before anything was typed fills the field with
     * 1.
     */
    private static final String DEFAULT_QUANTITY = "1";
    private JPanel mQuantityPanel;
    JCheckBox mUnlimitedCheckbox;
    private JLabel mQuantityLabel;
    TextField mQuantityField;
    /**
     * Text the field held when Unlimited was last ticked, restored when it is unticked again.
     */
    private String mLastQuantity=DEFAULT_QUANTITY;
    DataOffer mOffer;
    /**
     * Only one listener is kept; a later addChangeListener call replaces the earlier one.
     */
    private ActionListener mChangeListener;


    public DataOfferPanel(DataOffer offer) {
        this.mOffer=offer;
        initComponents();
        initLayout();
        initConnections();
    }

    public void addChangeListener(ActionListener listener)
    {
        this.mChangeListener=listener;
    }


    public void initComponents() {

        setMinimumSize(new java.awt.Dimension(400, 150));
        setPreferredSize(new java.awt.Dimension(400, 150));

        mQuantityPanel = new JPanel();
        mQuantityPanel.setBorder(
            new TitledBorder("How many megabytes of free data a month?"));
        mQuantityPanel.setPreferredSize(new java.awt.Dimension(120, 50));

        mUnlimitedCheckbox = new JCheckBox("Unlimited: ");

        // Starts ticked, matching the empty quantity field, until loadOffer applies the offer's
        // own state.
        mUnlimitedCheckbox.setSelected(true);
        mUnlimitedCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);

        mQuantityLabel = new JLabel("  or fixed quantity: ");

        mQuantityField = new TextField();
        mQuantityField.setB2BDocument(new CardinalDocument());
        mQuantityField.setPreferredSize(new java.awt.Dimension(50, 28));
        mQuantityField.setAutoSelect(true);
    }


    public void initLayout() {

        this.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        add(mQuantityPanel, gridBagConstraints);

        mQuantityPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mQuantityPanel.add(mUnlimitedCheckbox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mQuantityPanel.add(mQuantityLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mQuantityPanel.add(mQuantityField, gridBagConstraints);
    }


    public void initConnections() {

        //add listener to quantityfield
        mQuantityField.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Runs after every key release, so the offer follows the field as it is typed.
                // Typing 500 unticks the box, sets unlimited to false and the quantity to 500.
                // Deleting all the text ticks the box, sets unlimited and zeroes the quantity.
                boolean hasText=mQuantityField.getText().length()>0;

                mUnlimitedCheckbox.setSelected(!hasText);
                mOffer.setUnlimited(!hasText);
                if (hasText) {
                    mOffer.getQuantityFilter().setQuantity(Integer.parseInt(mQuantityField.getText()));
                }
                else {
                    mOffer.getQuantityFilter().setQuantity(0);
                }
                fireChangeEvent();
            }
        });

        mUnlimitedCheckbox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                mOffer.setUnlimited(mUnlimitedCheckbox.isSelected());
                if(mUnlimitedCheckbox.isSelected())
                {
                    // Stash the text before clearing it, so unticking can bring it back. Ticking
                    // with 200 in the field stores 200, and unticking later restores 200 and sets
                    // the quantity to 200. The quantity filter itself is left unchanged while
                    // Unlimited is ticked.
                    mLastQuantity=mQuantityField.getText();
                    mQuantityField.setText("");
                }
                else {
                    //update the field if no text has yet been entered
                    if (mQuantityField.getText().length() == 0) {
                        mQuantityField.setText(mLastQuantity);
                        // If the field was empty when Unlimited was ticked, mLastQuantity is empty
                        // too, so nothing is parsed and the field stays blank.
                        if (mLastQuantity.length() > 0) {
                            mOffer.getQuantityFilter().setQuantity(Integer.parseInt(mLastQuantity));
                        }
                    }
                    // Focus and select the field so the next typed digits replace the restored
                    // value.
                    mQuantityField.requestFocus();
                    mQuantityField.selectAll();
                }
                fireChangeEvent();
            }
        });
    }

    /**
     * Builds a fresh event sourced from this panel, with id 0 and command change, on each call;
     * does nothing while no listener is set.
     */
    final void fireChangeEvent()
    {
        //fire change event
        if (mChangeListener != null) {
            ActionEvent evt = new ActionEvent(this, 0, "change");
            mChangeListener.actionPerformed(evt);
        }
    }

    private void saveOffer() {
    }


    public void loadOffer() {
        mUnlimitedCheckbox.setSelected(mOffer.isUnlimited());
        int quantity=mOffer.getQuantityFilter().getQuantity();
        // Setting the checkbox programmatically fires no action event, so its listener neither
        // clears the field nor notifies the change listener. A quantity of zero or less shows as
        // an empty field.
        mQuantityField.setText(quantity>0 ? quantity+"" : "");
    }


    /**
     * Shows the panel on its own in a frame, backed by a fresh offer.
     */
    public static void main(String[] args) {
        JFrame frm = new JFrame();
        frm.getContentPane().add(new DataOfferPanel(new DataOffer("Orange")));
        frm.pack();
        frm.setVisible(true);

    }

}
