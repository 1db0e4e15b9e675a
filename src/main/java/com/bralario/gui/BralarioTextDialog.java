/*
 * Dialog with a heading label, one text field and an OK button. Pressing OK, or releasing Enter in
 * the field, stores the field text and disposes the dialog; closing it any other way leaves the
 * stored text null. The static showDialog builds the dialog, centres it over the frame, shows it
 * and returns the stored text, which holds the user's entry only when the dialog is modal, since
 * show returns at once otherwise.
 */
package com.bralario.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Allows users to search using a query string.
 */
public class BralarioTextDialog extends JDialog {
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel mHeadingLabel = new JLabel();
	JTextField jTextField1 = new JTextField();
	JButton jButton1 = new JButton();
	/**
	 * Stays null until OK or Enter is used; read by getText.
	 */
	String result = null;
	private boolean mOkPressed = false;
	
	public BralarioTextDialog(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			pack();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	public BralarioTextDialog() {
		this(null, "", false);
	}

	public void setSubTitle(String title) {
		mHeadingLabel.setText(title);
	}
	
	/**
	 * The heading label is placed by absolute bounds because its panel has no layout manager.
	 */
	void jbInit() throws Exception {
		panel1.setLayout(borderLayout1);
		jPanel1.setPreferredSize(new Dimension(10, 40));
		jPanel1.setLayout(null);
		jPanel2.setMinimumSize(new Dimension(10, 25));
		jPanel2.setPreferredSize(new Dimension(10, 35));
		mHeadingLabel.setText("Enter search string:");
		mHeadingLabel.setBounds(new Rectangle(7, 7, 247, 17));
		jTextField1.setPreferredSize(new Dimension(200, 21));
		jButton1.setText("OK");
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(mHeadingLabel, null);
		panel1.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jButton1, null);
		panel1.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jTextField1, null);

		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				result = jTextField1.getText();
				dispose();
			}
		});
		jTextField1.addKeyListener(new KeyAdapter() {
			// Acts on key release, so the text is taken once Enter comes back up.
			public void keyReleased(KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
					result = jTextField1.getText();
					dispose();
				}
			}
		});
	}

	public String getText() {
		return result;
	}

	public static String showDialog(JFrame frame, boolean modal) {
		return showDialog(frame, "Search", "Enter search string:", modal);
	}

	/**
	 * For example, an 800x600 owner at screen position (100,50) and a 300x100 component give
	 * (250,250) plus (100,50), so (350,300). Both need a size already, and the owner must be
	 * showing for its screen location to be read.
	 */
	public static void centreComponent(Component comp, Container owner){
		int x = (owner.getSize().width - comp.getSize().width) / 2;
		int y = (owner.getSize().height - comp.getSize().height) / 2;

		// Internal frames are positioned relative to their owner, not the screen.
		if(!(comp instanceof JInternalFrame)) {
			x += owner.getLocationOnScreen().x;
			y += owner.getLocationOnScreen().y;
		}

		comp.setLocation(x, y);
	}

	public static String showDialog(JFrame frame, String title, String subTitle, boolean modal) {
		// The title passed here is replaced by setTitle below.
		BralarioTextDialog theDialog = new BralarioTextDialog(frame, "Search", modal);

		theDialog.setTitle(title);
		theDialog.setSubTitle(subTitle);

		// pack in the constructor has already given the dialog the size that centring needs.
		centreComponent(theDialog, frame);

		theDialog.show();

		return theDialog.getText();
	}
}
