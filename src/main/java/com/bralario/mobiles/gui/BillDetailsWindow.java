/*
 * Shows one processed bill in a frame, with a scrolling call table in the centre, network and
 * tariff labels along the top, and the VAT-inclusive total along the bottom. The constructor
 * stores the bill, builds the components, then packs and shows the frame, but fills in nothing.
 * displayBill must be called afterwards to copy the bill's calls into the table and its figures
 * into the labels.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.billDetails.ProcessedBillTable;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class BillDetailsWindow extends JFrame {

	private TariffProcessedBill mBill = null;
	private ProcessedBillTable mBillTable;
	private JLabel mTotalLabel = new JLabel();
	private JLabel mNetworkLabel = new JLabel();
	private JLabel mTariffLabel = new JLabel();
	
	/**
	 * The bill is only stored here and is read later by displayBill.
	 */
	public BillDetailsWindow(TariffProcessedBill bill) {
		mBill = bill;
		initGui();
        initConnections();
        pack();
        setVisible(true);
	}
	
	private void initGui() {
		JScrollPane pane = new JScrollPane();
        getContentPane().add(pane,BorderLayout.CENTER);
        mBillTable = new ProcessedBillTable();
        // The call table becomes the scroll pane's view, so long bills scroll instead of
        // stretching the frame.
        pane.getViewport().add(mBillTable,null);
        
		JPanel bottomPanel = new JPanel();
        bottomPanel.setSize(100,100);
        bottomPanel.setLayout(new GridLayout());
        getContentPane().add(bottomPanel,BorderLayout.SOUTH);
        // A fixed caption sits beside mTotalLabel, and displayBill sets the amount.
        bottomPanel.add(new JLabel("Bill Total:"),new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        bottomPanel.add(mTotalLabel,new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        
        JPanel topPanel = new JPanel();
        topPanel.setSize(100,50);
        topPanel.setLayout(new GridLayout());
        getContentPane().add(topPanel,BorderLayout.NORTH);
        topPanel.add(mNetworkLabel,new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        topPanel.add(mTariffLabel,new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(20, 0, 0, 0), 0, 0));
	}
	
	private void initConnections() {
	}

	/**
	 * Needs a non-null bill with a tariff set, because the tariff's getters are called without a
	 * check. Calls are appended to the table, so calling this twice lists them twice.
	 */
	public void displayBill () {
		mBillTable.addCalls(mBill.getCalls());
		// Concatenating with an empty string gives the total's default string form, with no number
		// formatting.
		mTotalLabel.setText(""+mBill.getTotalBillIncVAT());
		mNetworkLabel.setText(mBill.getTariff().getNetworkCode());
		mTariffLabel.setText(mBill.getTariff().getTariffName());
	}

	/**
	 * The window is built around an empty bill and displayBill is never called, so the table and
	 * labels stay empty.
	 */
	public static void main(String[] args) {
		new BillDetailsWindow(new TariffProcessedBill());
	}

}
