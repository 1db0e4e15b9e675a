/*
 * Side panel offering two ways to create a bill, downloading or importing, each shown as a button
 * followed by a short caption in one left-aligned column. It handles no clicks itself; callers
 * attach behaviour through addDownloadListener and addImportListener after construction.
 */
package com.bralario.mobiles.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Useful gui tasks are in here.
 */
public class TaskSideBar extends JPanel {

	private JLabel mCreateTasksLabel;
	private JButton mDownloadButton;
	private JButton mImportButton;
	private JLabel mDownloadLabel;
	private JLabel mImportLabel;

	public TaskSideBar() {
		super();
		initComponents();
		initLayout();
		initConnections();
	}

	private void initComponents() {
		mCreateTasksLabel = new JLabel("Create a bill");
		mDownloadButton = new JButton("Download");
		mDownloadButton.setToolTipText("Download a bill from your mobile provider");
		mDownloadLabel = new JLabel("from your provider's site");
		mImportButton = new JButton("Import");
		mImportButton.setToolTipText("Import a bill you have already downloaded");
		mImportLabel = new JLabel("from a file");
	}

	private void initLayout() {
		// One task a row, each button above its description.
		setLayout(new GridBagLayout());
		// The order in this array is the top-to-bottom order: heading, download button and
		// caption, then import button and caption.
		JComponent[] rows = {mCreateTasksLabel, mDownloadButton, mDownloadLabel, mImportButton, mImportLabel};
		for (int i = 0; i < rows.length; i++) {
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.gridx = 0;
			gbc.gridy = i;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(5, 5, 0, 5);
			add(rows[i], gbc);
		}
	}

	private void initConnections() {
		// The side bar has no listener of its own: whoever shows it attaches to the buttons.
	}

	/**
	 * Listeners add up, so each registered listener runs on every press.
	 */
	public void addDownloadListener(ActionListener listener) {
		mDownloadButton.addActionListener(listener);
	}

	public void addImportListener(ActionListener listener) {
		mImportButton.addActionListener(listener);
	}

	/**
	 * Shows the side bar alone in a packed frame.
	 */
	public static void main(String[] args) {
		JFrame frm = new JFrame();
		frm.getContentPane().add(new TaskSideBar());
		frm.pack();
		frm.setVisible(true);
	}
}
