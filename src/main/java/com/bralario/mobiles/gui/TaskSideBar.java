package com.bralario.mobiles.gui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Useful gui tasks are in here.
 */
public class TaskSideBar extends JPanel {

	/**
	 * Task labels and buttons for the side bar.
	 */
	private JLabel mCreateTasksLabel;
	private JButton mDownloadButton;
	private JButton mImportButton;
	private JLabel mDownloadLabel;
	private JLabel mImportLabel;

	/**
	 * The constructor throws an Error every time it runs, so no TaskSideBar instance can be
	 * created.
	 */
	public TaskSideBar() {
		super();

		if(true)throw new Error("Unresolved compilation problem: \n\tThe import com.l2fprod cannot be resolved\n");
	}

	private void initComponents() {
		if(true)throw new Error("Unresolved compilation problem: \n");

	}

	private void initLayout() {
		if(true)throw new Error("Unresolved compilation problem: \n");

	}

	private void initConnections() {
		if(true)throw new Error("Unresolved compilation problem: \n");

	}

	public static void main(String[] args) {
		if(true)throw new Error("Unresolved compilation problem: \n");

	}
}
