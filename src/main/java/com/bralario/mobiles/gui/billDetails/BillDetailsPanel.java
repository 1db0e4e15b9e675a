/*
 * Panel showing a processed bill: a scrolling call table in the centre and a charges summary below
 * it. initComponents lays out the scroll pane and a two-column summary grid. initGui then places a
 * ProcessedBillTable into the scroll pane's viewport. setBill refills the table with the bill's
 * calls and writes each charge into its value label. The constructor must keep this order, since
 * initGui uses the scroll pane that initComponents creates.
 */
package com.bralario.mobiles.gui.billDetails;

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
 * Displays details on the processed bill
 */
public class BillDetailsPanel extends JPanel {


	/**
	 * Created in initGui rather than initComponents; it stays null until the constructor finishes.
	 */
	private ProcessedBillTable mBillTable;
	private JScrollPane jScrollPane1;
	/**
	 * Each of these value labels starts empty and gets its text only when setBill runs.
	 */
	private JLabel totalField;
	private JLabel totalExVatField;
	private JLabel lineRentalField;
	private JLabel dataChargesField;
	private JLabel totalExVatLabel;
	private JLabel totalLabel;
	private JLabel lineRentalLabel;
	private JLabel dataChargesLabel;
	private JLabel callChargesLabel;
	private JLabel callChargesField;
	private JLabel boltOnLabel;
	private JLabel boltOnField;

	public BillDetailsPanel() {
		super();
		initComponents();
		initGui();
	}

	private void initGui()
	{
		mBillTable = new ProcessedBillTable();
		// Adding to the viewport makes the table the scroll pane's view, so its header and rows
		// scroll together.
		jScrollPane1.getViewport().add(mBillTable);
	}

	/**
	 * Replaces the whole display with the given bill; the bill and its tariff must not be null.
	 */
	public void setBill(TariffProcessedBill bill)
	{

		// Groups thousands and always shows two decimals, for example 1234.5 becomes "1,234.50"
		// and 0 becomes "0.00".
		final DecimalFormat formatter = new DecimalFormat("#,##0.00");

		// Clearing first matters: addCalls appends, so without it each new bill would stack its
		// calls under the previous bill's rows.
		mBillTable.clearTable();
		mBillTable.addCalls(bill.getCalls());

		// Line rental is read from the tariff, not from the bill itself like the other charges.
		lineRentalField.setText(formatter.format(bill.getTariff().getMLineRantal()));
		dataChargesField.setText(formatter.format(bill.getDataCharges()));
		callChargesField.setText(formatter.format(bill.getCallCharges()));
		boltOnField.setText(formatter.format(bill.getBoltOnCharges()));
		totalExVatField.setText(formatter.format(bill.getTotalBillExVAT()));
		totalField.setText(formatter.format(bill.getTotalBillIncVAT()));
	}

	/**
	 * Builds the centre scroll pane and the summary grid only; the table itself is added later by
	 * initGui.
	 */
	private void initComponents() {
		jScrollPane1	= new JScrollPane();

		// BorderLayout lets the table take all spare space in the centre while the summary keeps
		// its preferred height at the bottom.
		this.setLayout(new BorderLayout());
		this.add(jScrollPane1, BorderLayout.CENTER);

		dataChargesLabel = new JLabel("Data charges:");
		dataChargesLabel.setBackground(Color.WHITE);

		dataChargesField = new JLabel();
		dataChargesField.setBackground(Color.WHITE);

		lineRentalLabel = new JLabel("Line Rental:");
		lineRentalLabel.setBackground(Color.WHITE);

		lineRentalField = new JLabel();
		lineRentalField.setBackground(Color.WHITE);

		totalExVatLabel = new JLabel("Bill Total (Ex VAT):");
		totalExVatLabel.setBackground(Color.WHITE);

		totalExVatField = new JLabel();
		totalExVatField.setBackground(Color.WHITE);

		totalLabel = new JLabel("Bill Total (Inc VAT):");
		totalLabel.setBackground(Color.WHITE);

		totalField = new JLabel();
		totalField.setBackground(Color.WHITE);

		// The lowered bevel frames the summary apart from the table above it.
		JPanel totalPanel = new JPanel();
		totalPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
		totalPanel.setBackground(Color.WHITE);
		totalPanel.setLayout(new GridBagLayout());

		boltOnLabel = new JLabel("Value Pack Charges:");
		boltOnLabel.setBackground(Color.white);
		boltOnField = new JLabel();
		boltOnField.setBackground(Color.white);

		callChargesLabel = new JLabel("Calls & Messages:");
		callChargesLabel.setBackground(Color.white);
		callChargesField = new JLabel();
		callChargesField.setBackground(Color.white);

		// Every row of the grid uses the same pattern: the label in column 0 with weightx 1.0
		// anchored east, so it takes the spare width and pushes right, and the value in column 1
		// with weightx 0.0. Labels and values therefore sit together at the right edge, and the
		// 10-pixel right inset separates them.
		GridBagConstraints gridBagConstraints0 = new GridBagConstraints();
		gridBagConstraints0.gridx = 0;
		gridBagConstraints0.gridy = 0;
		gridBagConstraints0.fill = GridBagConstraints.NONE;
		gridBagConstraints0.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints0.anchor = GridBagConstraints.EAST;
		gridBagConstraints0.weightx = 1.0;
		gridBagConstraints0.weighty = 0.0;
		// Row 0 holds call and message charges.
		totalPanel.add(callChargesLabel, gridBagConstraints0);

		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.NONE;
		gridBagConstraints1.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.weightx = 0.0;
		gridBagConstraints1.weighty = 0.0;
		totalPanel.add(callChargesField, gridBagConstraints1);

		// Row 1 holds data charges.
		GridBagConstraints gridBagConstraintsDataCharegsLabl = new GridBagConstraints();
		gridBagConstraintsDataCharegsLabl.gridx = 0;
		gridBagConstraintsDataCharegsLabl.gridy = 1;
		gridBagConstraintsDataCharegsLabl.fill = GridBagConstraints.NONE;
		gridBagConstraintsDataCharegsLabl.insets = new Insets(0, 0, 0, 10);
		gridBagConstraintsDataCharegsLabl.anchor = GridBagConstraints.EAST;
		gridBagConstraintsDataCharegsLabl.weightx = 1.0;
		gridBagConstraintsDataCharegsLabl.weighty = 0.0;
		totalPanel.add(dataChargesLabel, gridBagConstraintsDataCharegsLabl);

		GridBagConstraints gridBagConstraintsDataCharegs = new GridBagConstraints();
		gridBagConstraintsDataCharegs.gridx = 1;
		gridBagConstraintsDataCharegs.gridy = 1;
		gridBagConstraintsDataCharegs.fill = GridBagConstraints.NONE;
		gridBagConstraintsDataCharegs.insets = new Insets(0, 0, 0, 10);
		gridBagConstraintsDataCharegs.anchor = GridBagConstraints.EAST;
		gridBagConstraintsDataCharegs.weightx = 0.0;
		gridBagConstraintsDataCharegs.weighty = 0.0;
		totalPanel.add(dataChargesField, gridBagConstraintsDataCharegs);

		// Row 2 holds line rental.
		GridBagConstraints gridBagConstraintsLineRentlLabl = new GridBagConstraints();
		gridBagConstraintsLineRentlLabl.gridx = 0;
		gridBagConstraintsLineRentlLabl.gridy = 2;
		gridBagConstraintsLineRentlLabl.fill = GridBagConstraints.NONE;
		gridBagConstraintsLineRentlLabl.insets = new Insets(0, 0, 0, 10);
		gridBagConstraintsLineRentlLabl.anchor = GridBagConstraints.EAST;
		gridBagConstraintsLineRentlLabl.weightx = 1.0;
		gridBagConstraintsLineRentlLabl.weighty = 0.0;
		totalPanel.add(lineRentalLabel, gridBagConstraintsLineRentlLabl);

		GridBagConstraints gridBagConstraintsLineRent = new GridBagConstraints();
		gridBagConstraintsLineRent.gridx = 1;
		gridBagConstraintsLineRent.gridy = 2;
		gridBagConstraintsLineRent.fill = GridBagConstraints.NONE;
		gridBagConstraintsLineRent.insets = new Insets(0, 0, 0, 10);
		gridBagConstraintsLineRent.anchor = GridBagConstraints.EAST;
		gridBagConstraintsLineRent.weightx = 0.0;
		gridBagConstraintsLineRent.weighty = 0.0;
		totalPanel.add(lineRentalField, gridBagConstraintsLineRent);

		// Row 3 holds the value pack charges.
		GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
		gridBagConstraints27.gridx = 0;
		gridBagConstraints27.gridy = 3;
		gridBagConstraints27.fill = GridBagConstraints.NONE;
		gridBagConstraints27.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints27.anchor = GridBagConstraints.EAST;
		gridBagConstraints27.weightx = 1.0;
		gridBagConstraints27.weighty = 0.0;
		totalPanel.add(boltOnLabel, gridBagConstraints27);

		GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
		gridBagConstraints28.gridx = 1;
		gridBagConstraints28.gridy = 3;
		gridBagConstraints28.fill = GridBagConstraints.NONE;
		gridBagConstraints28.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints28.anchor = GridBagConstraints.EAST;
		gridBagConstraints28.weightx = 0.0;
		gridBagConstraints28.weighty = 0.0;
		totalPanel.add(boltOnField, gridBagConstraints28);

		// Row 4 holds the total including VAT, placed above the total excluding VAT in row 5.
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 4;
		gridBagConstraints4.fill = GridBagConstraints.NONE;
		gridBagConstraints4.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints4.anchor = GridBagConstraints.EAST;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 0.0;
		totalPanel.add(totalLabel, gridBagConstraints4);

		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 4;
		gridBagConstraints3.fill = GridBagConstraints.NONE;
		gridBagConstraints3.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints3.anchor = GridBagConstraints.EAST;
		gridBagConstraints3.weightx = 0.0;
		gridBagConstraints3.weighty = 0.0;
		totalPanel.add(totalField, gridBagConstraints3);

		// Row 5, the last row, holds the total excluding VAT.
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 5;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints5.anchor = GridBagConstraints.EAST;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 0.0;
		totalPanel.add(totalExVatLabel, gridBagConstraints5);

		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 5;
		gridBagConstraints6.fill = GridBagConstraints.NONE;
		gridBagConstraints6.insets = new Insets(0, 0, 0, 10);
		gridBagConstraints6.anchor = GridBagConstraints.EAST;
		gridBagConstraints6.weightx = 0.0;
		gridBagConstraints6.weighty = 0.0;
		totalPanel.add(totalExVatField, gridBagConstraints6);

		// The summary is added last, at the bottom, below the scrolling table.
		this.add(totalPanel, BorderLayout.SOUTH);

	}
}
