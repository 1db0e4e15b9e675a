package com.bralario.mobiles.gui.wizard;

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
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A dialog box in which the user selects the bill columns that hold
 * the data for one call field.
 */

public class ColumnSelectionDialog extends JDialog implements ActionListener {
    
    private JLabel jLabel1;
    private JLabel mColumnNameLabel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JButton mCancelButton;
    private JButton mOkButton;
    private int mColumnCount = 0;
    private String mColumnName = "";
    private boolean mOkPressed = false;
    private Map mSelectionMap = new HashMap();
    private ArrayList mCheckBoxStore = new ArrayList();

    /** 
     * Creates new form ColumnSelectionDialog 
     * @param parent
     * @param modal
     */
    public ColumnSelectionDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    /**
     * Full constuctor that sets all the columns
     * @param parent 
     * @param modal whether modal or not
     * @param columns number of columns in bill
     * @param fieldname name of field being mapped - actually a heading
     */
    public ColumnSelectionDialog(java.awt.Frame parent, boolean modal,
                            int columns, String fieldname) {
        // Component creation must come first, since initGui fills the panels and labels that
        // initComponents creates.
        this(parent, modal);
        mColumnCount = columns;
        mColumnName = fieldname;
        initGui();
        initConnections();
    }

    /**
     * Adds one check box for each column of the bill.
     */
	private void initGui() {
        // Disable the OK button
        mOkButton.setEnabled(false);
        mColumnNameLabel.setText(mColumnName);
        // Each box uses its zero-based column index, as a string, both as its action command and
        // as its map key. That string is what disableCheckbox and selectCheckbox look up, for
        // example "2".
        for (int i=0; i<mColumnCount; i++) {
            JCheckBox cb = new JCheckBox("Column " + i + ":");
            cb.setActionCommand(i+"");
            mSelectionMap.put(i+"",cb);
            mCheckBoxStore.add(cb);
            jPanel1.add(cb);
            cb.addActionListener(this);
        }
    }
    
    /**
     * Put in all our connections
     */
    private void initConnections() {
        // The dialog handles its own buttons as well as its boxes in actionPerformed.
        this.mOkButton.addActionListener(this);
        this.mCancelButton.addActionListener(this);
    }

    /**
     * True once any box is ticked. Stops at the first ticked box.
     */
    private boolean shouldEnableOkButton() {
        boolean boxEnabled = false;
        Iterator i = mCheckBoxStore.iterator();
        while (i.hasNext() && (!boxEnabled)) {
            JCheckBox cb= (JCheckBox)i.next();
            if (cb.isSelected()) {
                boxEnabled = true;
            }
        }
        return boxEnabled;
    }

	/**
	 * @return whether the dialog was closed with the OK button
	 */
    public boolean wasOkPressed() {
        return mOkPressed;
    }
    
    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // A tick keeps OK enabled only while at least one column is ticked. Any other source is a
        // button and closes the dialog.
        if (e.getSource() instanceof JCheckBox) {
            mOkButton.setEnabled(shouldEnableOkButton());
        } else {
            if (e.getSource()==mOkButton) {
                mOkPressed = true;
            }
            this.dispose();
        }
    }
    
    /**
     * Unknown column keys are ignored.
     */
    public void disableCheckbox(String column_) {
        JCheckBox cb = (JCheckBox)mSelectionMap.get(column_);
        if (cb!=null) {
            cb.setEnabled(false);
        }
        
    }
    
    /**
     * Does not refresh the OK button, since setSelected does not fire an action event.
     */
    public void selectCheckbox(String column_) {
        JCheckBox cb = (JCheckBox)mSelectionMap.get(column_);
        if (cb!=null) {
            cb.setSelected(true);
        }
        
    }

    /**
     * If check box is selected, get column indexes and add them to our string
     * @return columns selected, separated by ,
     */
    public String getSelectedColumns() {
        // Builds the list in the order the boxes were made, so the indexes come out ascending, for
        // example "1,3". It is empty when nothing is ticked.
        String columnList = "";
        Iterator i = mCheckBoxStore.iterator();
        while (i.hasNext()) {
            JCheckBox cb= (JCheckBox)i.next();
            if (cb.isSelected()) {
                if (columnList.length()>0) {
                    columnList += ",";
                }
                columnList += cb.getActionCommand();
            }
        }
        return columnList;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jPanel1 = new JPanel();
        mColumnNameLabel = new JLabel();
        jPanel2 = new JPanel();
        mOkButton = new JButton();
        mCancelButton = new JButton();

        getContentPane().setLayout(new GridBagLayout());

        addWindowListener(new WindowAdapter() {
            // Closing the window counts as a cancel; mOkPressed stays false.
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabel1.setText("Please select the columns containing data for the call ");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        getContentPane().add(jLabel1, gridBagConstraints1);

        jScrollPane1.setMinimumSize(new Dimension(150, 60));
        // The fixed preferred size limits the scroll pane's size; the panel inside grows with its boxes.
        jScrollPane1.setPreferredSize(new Dimension(150, 100));
        jScrollPane1.setViewportView(jPanel1);

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 3;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.weightx = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints2);

        mColumnNameLabel.setText("<column>");
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 2;
        gridBagConstraints3.gridy = 0;
        getContentPane().add(mColumnNameLabel, gridBagConstraints3);

        mOkButton.setMnemonic('O');
        mOkButton.setText("OK");
        jPanel2.add(mOkButton);

        mCancelButton.setMnemonic('C');
        mCancelButton.setText("Cancel");
        jPanel2.add(mCancelButton);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 2;
        gridBagConstraints4.gridwidth = 3;
        getContentPane().add(jPanel2, gridBagConstraints4);

        pack();
    }
    //GEN-END:initComponents
    
    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        new ColumnSelectionDialog (new javax.swing.JFrame(),true,6,"Date & Time").show();
    }
    
}
