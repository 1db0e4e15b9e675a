package com.braletec.gtd.guiParts;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* A simple string entry dialog used for searching.
*/
public class	B2BTextDialog
	extends		JDialog
{

	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	JLabel mHeadingLabel = new JLabel();
	JTextField jTextField1 = new JTextField();
	JButton jButton1 = new JButton();

	/**
	* Creates a new B2BTextDialog object.
	*
	* @param frame         the owner frame
	* @param title         the dialog title
	* @param modal         whether the dialog is modal
	*/
	public B2BTextDialog(Frame frame, String title, boolean modal) {

		super(frame, title, modal);

		// Layout errors are printed rather than thrown, so construction still succeeds and returns
		// a dialog that may be incomplete.
		try {
			jbInit();
			pack();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	* Creates a new B2BTextDialog object.
	*/
	public B2BTextDialog() {

		this(null, "", false);
	}

	/**
	* Component initialization.
	*/
	void jbInit()
		throws Exception {
		panel1.setLayout(borderLayout1);
		jPanel1.setPreferredSize(new Dimension(10, 40));
		// Null layout, so the heading label is placed by the absolute bounds set below.
		jPanel1.setLayout(null);
		jPanel2.setMinimumSize(new Dimension(10, 25));
		jPanel2.setPreferredSize(new Dimension(10, 35));
		mHeadingLabel.setText("Enter search string:");
		mHeadingLabel.setBounds(new Rectangle(7, 7, 247, 17));
		jTextField1.setPreferredSize(new Dimension(200, 21));
		jButton1.setText("OK");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				B2BTextDialog.this.dispose();
			}
		});
		getContentPane().add(panel1);
		panel1.add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(mHeadingLabel, null);
		panel1.add(jPanel2, BorderLayout.SOUTH);
		jPanel2.add(jButton1, null);
		panel1.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jTextField1, null);
	}

	public String getText() {

		return jTextField1.getText();
	}

	/**
	* Puts up the search dialog and returns the text entered in it.
	*
	* @param frame         the owner frame
	* @param modal         whether the dialog is modal
	*
	* @return the entered text
	*/
	public static String showDialog(JFrame frame, boolean modal) {

		B2BTextDialog theDialog = new B2BTextDialog(frame, "Search", modal);
		// show() only blocks when the dialog is modal; a non-modal dialog returns straight away,
		// with whatever text the field contains at that moment.
		theDialog.show();
		return theDialog.getText();
	}
}
