/*
 * Shows four message and data charges of a tariff as a two-column grid of caption and value
 * labels. The constructor builds the grid once with placeholder values. populate then overwrites
 * only the four value labels from the tariff, so it can be called again each time a tariff is
 * chosen.
 */
package com.bralario.mobiles.gui.billSummary;

import com.bralario.mobiles.tariffs.Tariff;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel showing a tariff's message and data charges, as ChargeDetailsPanel shows its call
 * charges: descriptive labels right-aligned in column 0, values left-aligned in column 1.
 */
public class MessageChargeDetailsPanel extends JPanel {
    /**
     * The value labels are kept as fields so that populate can rewrite them; each shows <cost>
     * until populate is first called.
     */
    private JLabel mSMSSameNetField = new JLabel("<cost>");
    private JLabel mSMSOtherNetField = new JLabel("<cost>");
    private JLabel mPictureMessageField = new JLabel("<cost>");
    private JLabel mDataField = new JLabel("<cost>");

    public MessageChargeDetailsPanel() {
        initComponents();
    }

    /**
     * tariff must not be null; each label shows the tariff's value with p appended.
     */
    public void populate(Tariff tariff) {
        mSMSSameNetField.setText(tariff.getMSMSSameNet() + "p");
        mSMSOtherNetField.setText(tariff.getMSMSOtherNet() + "p");
        mPictureMessageField.setText(tariff.getMPictureMessage() + "p");
        mDataField.setText(tariff.getDataCostPerMB() + "p");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        addRow(0, "SMS Same Network:", mSMSSameNetField);
        addRow(1, "SMS Other Network:", mSMSOtherNetField);
        addRow(2, "Picture Message:", mPictureMessageField);
        addRow(3, "Data per MB:", mDataField);
    }

    /**
     * Puts the caption in column 0, anchored east with 5 pixels before the value, and the value in
     * column 1, anchored west. Both sit on the given row with 10 pixels below and use an 11-point
     * plain SansSerif font, so rows 0 to 3 stack in call order.
     */
    private void addRow(int row, String text, JLabel valueLabel) {
        JLabel label = new JLabel(text);
        label.setFont(new Font("SansSerif", 0, 11));
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = row;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 10, 5);
        add(label, gridBagConstraints1);
        valueLabel.setFont(new Font("SansSerif", 0, 11));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = row;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 10, 0);
        add(valueLabel, gridBagConstraints1);
    }
}
