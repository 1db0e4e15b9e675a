package com.bralario.mobiles.gui.importBill;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Dialog for selecting which columns should be combined into one token
 */
public class ColumnSelectionDialog extends javax.swing.JDialog implements ActionListener {

	/** The number of columns in the table */
	private int mColumnCount = 0;

	/** The type of column we're trying to select */
	private String mColumnName = "";

	/** Whether or not the Ok button was pressed */
	private boolean mOkPressed = false;

	/** The map matching columns to checkboxes */
	private Map mSelectionMap = new HashMap();

	/** ArrayList of our checkboxes */
	private ArrayList mCheckBoxStore = new ArrayList();

	/** Creates new form ColumnSelectionDialog */
	public ColumnSelectionDialog(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		initComponents();
	}

	public ColumnSelectionDialog(java.awt.Frame parent, boolean modal, int columns,
	                             String fieldname) {
		this(parent,modal);
		mColumnCount = columns;
		mColumnName = fieldname;
		initGui();
		initConnections();
	}

	/**
	 * Must run after the fields are set, since the checkbox count and label text come from them.
	 */
	private void initGui() {
		// OK starts disabled until at least one checkbox is ticked.
		mOkButton.setEnabled(false);
		mColumnNameLabel.setText(mColumnName);

		for (int i=0; i<mColumnCount; ++i) {
			JCheckBox cb = 	new JCheckBox("Column " + i + ":");
			// The action command and map key are the column index as text, for example "3", which
			// is what disableCheckbox, selectCheckbox and getSelectedColumns use.
			cb.setActionCommand(""+i);
			mSelectionMap.put("" + i, cb);
			mCheckBoxStore.add(cb);
			// Every box goes into one panel inside a scroll pane of fixed size, so a large column
			// count is scrolled into view.
			jPanel1.add(cb);
			cb.addActionListener(this);
		}
	}

	private void initConnections() {
		mOkButton.addActionListener(this);
		mCancelButton.addActionListener(this);
	}

	/** Returns whether the OK button should be enabled or not */
	private boolean shouldEnableOkButton() {
		boolean boxEnabled = false;
		Iterator i = mCheckBoxStore.iterator();
		// Stops at the first ticked box; one is enough to enable OK.
		while (i.hasNext()&&!boxEnabled) {
			if (((JCheckBox)i.next()).isSelected())
				boxEnabled = true;
		}
		return boxEnabled;
	}

	private void initComponents () {
	    jLabel1 = new JLabel ();
	    jScrollPane1 = new JScrollPane ();
	    jPanel1 = new JPanel ();
	    mColumnNameLabel = new JLabel ();
	    jPanel2 = new JPanel ();
	    mOkButton = new JButton ();
	    mCancelButton = new JButton ();
	    getContentPane ().setLayout (new GridBagLayout ());
	    addWindowListener (new WindowAdapter (){
	        public void windowClosing (WindowEvent evt){
	              closeDialog (evt);
	        }
	    }
	    );
	    jLabel1.setText ("Please select the columns containing data for the call ");
	    GridBagConstraints gridBagConstraints1 = new GridBagConstraints ();
	    gridBagConstraints1.gridx = 0;
	    gridBagConstraints1.gridy = 0;
	    gridBagConstraints1.gridwidth = 2;
	    getContentPane ().add(jLabel1, gridBagConstraints1);
	    jScrollPane1.setMinimumSize (new Dimension (150, 60));
	    jScrollPane1.setPreferredSize (new Dimension (150, 100));
	    jScrollPane1.setViewportView (jPanel1);
	    gridBagConstraints1 = new GridBagConstraints ();
	    gridBagConstraints1.gridx = 0;
	    gridBagConstraints1.gridy = 1;
	    gridBagConstraints1.gridwidth = 3;
	    gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	    gridBagConstraints1.weightx = 1.0;
	    getContentPane ().add(jScrollPane1, gridBagConstraints1);
	    mColumnNameLabel.setText ("<column>");
	    gridBagConstraints1 = new GridBagConstraints ();
	    gridBagConstraints1.gridx = 2;
	    gridBagConstraints1.gridy = 0;
	    getContentPane ().add(mColumnNameLabel, gridBagConstraints1);
	    mOkButton.setMnemonic ('O');
	    mOkButton.setText ("OK");
	    jPanel2.add(mOkButton);
	    mCancelButton.setMnemonic ('C');
	    mCancelButton.setText ("Cancel");
	    jPanel2.add(mCancelButton);
	    gridBagConstraints1 = new GridBagConstraints ();
	    gridBagConstraints1.gridx = 0;
	    gridBagConstraints1.gridy = 2;
	    gridBagConstraints1.gridwidth = 3;
	    getContentPane ().add(jPanel2, gridBagConstraints1);
	    pack ();
	}

	/** Returns whether or not the user pressed the OK button */
	public boolean wasOkPressed() {
		return mOkPressed;
	}

	/** Checkboxes update the OK button; the OK and Cancel buttons close the dialog */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() instanceof JCheckBox) {
			mOkButton.setEnabled(shouldEnableOkButton());
		} else {
			// Both OK and Cancel close the dialog; only OK sets the flag read by wasOkPressed.
			if (evt.getSource()==mOkButton)
				mOkPressed = true;
			dispose();
		}

	}

	/** Disable a checkbox, by name */
	public void disableCheckbox(String column) {
		// Unknown names are ignored rather than reported.
		JCheckBox cb = (JCheckBox)mSelectionMap.get(column);
		if (cb!=null)
			cb.setEnabled(false);
	}

	/** Select a checkbox, by name */
	public void selectCheckbox(String column) {
		JCheckBox cb = (JCheckBox)mSelectionMap.get(column);
		if (cb!=null)
			cb.setSelected(true);
	}

	/**
	 * Returns ticked column indices in checkbox order, joined by commas; for example, with boxes 1
	 * and 3 ticked it returns "1,3", and with none ticked it returns "".
	 */
	public String getSelectedColumns() {
		String columnList="";

		Iterator i = mCheckBoxStore.iterator();
		while (i.hasNext()) {
			JCheckBox cb = (JCheckBox)i.next();
			if (cb.isSelected()) {
				if (columnList.length()>0)
					columnList +=",";
				columnList += cb.getActionCommand();
			}
		}
		return columnList;
	}

	/** Closes the dialog */
	final void closeDialog(WindowEvent evt) {
		setVisible(false);
		dispose();
	}


	public static void main(String args[]) {
		// Test entry point showing six columns.
		new ColumnSelectionDialog (new javax.swing.JFrame(), true,6,"Date & Time").show();
	}

	private JLabel jLabel1;

	private JLabel mColumnNameLabel;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JScrollPane jScrollPane1;

	private JButton mCancelButton;

	private JButton mOkButton;
}
