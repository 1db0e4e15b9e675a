/*
 * Shows a processed bill as a ProcessedBillTable in a scrolling centre area, with a bordered
 * totals strip below giving the bill total excluding and including VAT. initComponents builds the
 * scroll pane and the totals labels, initGui then puts the table into the scroll pane, and setBill
 * replaces the table's calls and both totals each time it is called.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.bill.TariffProcessedBill;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.BevelBorder;

/**
 * Panel displays the calls of a calculated bill with its totals
 */
public class BillDetailsPanel extends JPanel {

  /**
   * Created in initGui rather than initComponents; setBill relies on it existing.
   */
  private ProcessedBillTable mBillTable;
  private javax.swing.JScrollPane jScrollPane1;
  private javax.swing.JLabel totalLabel;
  /**
   * The value labels stay empty until setBill fills them.
   */
  private javax.swing.JLabel totalField;
  private JLabel totalExVatLabel;
  private JLabel totalExVatField;

  /**
   * Default constructor
   */
  public BillDetailsPanel() {
    initComponents();
    initGui();
  }
  /**
   * Add the table to the scroll pane
   */
  private void initGui() {
    // Must follow initComponents, which creates jScrollPane1.
    mBillTable = new ProcessedBillTable();
    jScrollPane1.getViewport().add(mBillTable);
  }
  /**
   * Load bill into panel
   * @param bill a <code>TariffProcessedBill</code>
   */
  public void setBill(TariffProcessedBill bill) {
    // Totals get thousands separators and exactly two decimals, e.g. 1234.5 shows as "1,234.50"
    // and 0 as "0.00".
    DecimalFormat formatter = new DecimalFormat("#,##0.00");
    // Cleared first so loading another bill replaces the rows instead of appending to them.
    mBillTable.clearTable();
    mBillTable.addCalls(bill.getCalls());
    this.totalExVatField.setText(formatter.format(bill.getTotalBillExVAT()));
    this.totalField.setText(formatter.format(bill.getTotalBillIncVAT()));
  }

/**
 * This method is called from within the constructor to
 * initialize the form.
 */
  private void initComponents() {//GEN-BEGIN:initComponents

    jScrollPane1 = new javax.swing.JScrollPane();

    setLayout(new java.awt.BorderLayout());

    // The scroll pane fills the centre, so it takes up any extra space when the panel is resized.
    add(jScrollPane1, java.awt.BorderLayout.CENTER);

    totalExVatLabel = new JLabel("Bill Total (Ex VAT):");
    totalExVatLabel.setBackground(Color.WHITE);
    totalExVatField = new JLabel();
    totalExVatField.setBackground(Color.WHITE);

    totalLabel = new javax.swing.JLabel("Bill Total (Inc VAT):");
    totalLabel.setBackground(Color.WHITE);
    totalField = new javax.swing.JLabel();
    totalField.setBackground(Color.WHITE);

    JPanel totalPanel = new JPanel();
    totalPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
    totalPanel.setBackground(Color.WHITE);
    totalPanel.setLayout(new GridBagLayout());

    // Totals grid: the labels in column 0 have weightx 1, take all extra width and sit
    // right-aligned against the values in column 1, with ex-VAT on row 0 and inc-VAT on row 1.
    GridBagConstraints gridBagConstraints;

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    totalPanel.add(totalExVatLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    totalPanel.add(totalExVatField, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 0.0;
    totalPanel.add(totalLabel, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.NONE;
    gridBagConstraints.insets = new Insets(0, 0, 0, 10);
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.weightx = 0.0;
    gridBagConstraints.weighty = 0.0;
    totalPanel.add(totalField, gridBagConstraints);

    // In the south slot the totals strip keeps its preferred height while the table gets the
    // remaining space.
    add(totalPanel, java.awt.BorderLayout.SOUTH);


  }//GEN-END:initComponents

}
