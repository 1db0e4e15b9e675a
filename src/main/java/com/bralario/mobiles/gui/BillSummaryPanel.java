/*
 * An empty panel that only sets a border layout, ready for components placed by region.
 */
package com.bralario.mobiles.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class BillSummaryPanel extends JPanel {
	public BillSummaryPanel() {
		initComponents();
	}
	
	private void initComponents() {
		setLayout(new BorderLayout());
	}
}
