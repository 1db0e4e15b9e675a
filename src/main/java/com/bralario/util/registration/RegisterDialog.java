/*
 * Swing dialog that collects a user's name, email and registration data in three text fields on a
 * grid, with an OK button underneath. The caller shows the dialog and, after it closes, reads
 * isOkPressed and the three getters. Only the OK button sets the flag, so closing through the
 * window's close control leaves it false.
 */
package com.bralario.util.registration;

import java.awt.GridBagConstraints;

/**
 *  User registration screen
 *
 *
 */
public class RegisterDialog extends javax.swing.JDialog {
    /** set when the dialog was closed with the OK button */
    private boolean mOkPressed = false;

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JTextField mEmailField;
    private javax.swing.JTextField mNameField;
    private javax.swing.JButton mOKButton;
    private javax.swing.JTextField mRegField;

    /**
     * With modal true, showing the dialog blocks the caller until it is disposed, so the getters
     * can be read as soon as show returns.
     */
    public RegisterDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initConnections();
    }

    /**
     * Must run after initComponents, since mOKButton is only created there; calling it first would
     * add the listener to a null button.
     */
    private void initConnections() {
        mOKButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    if (evt.getSource() == mOKButton) {
                        // The flag is set before dispose, so it is already true when a blocking
                        // show returns to the caller.
                        mOkPressed = true;

                        dispose();
                    }
                }
            });
    }

    /**
     * Stays false when the dialog is closed through the window, because closeDialog never sets it.
     */
    public boolean isOkPressed() {
        return mOkPressed;
    }

    public String getUserName() {
        return mNameField.getText();
    }

    public String getEmail() {
        return mEmailField.getText();
    }

    /**
     * Returns the text exactly as typed, with no trimming or checking; it is empty if the field
     * was left blank.
     */
    public String getRegData() {
        return mRegField.getText();
    }

    private void initComponents() {
        jLabel1 = new javax.swing.JLabel();
        mNameField = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        mEmailField = new javax.swing.JTextField();
        mOKButton = new javax.swing.JButton();
        jLabel3 = new javax.swing.JLabel();
        mRegField = new javax.swing.JTextField();
        // Column 0 holds the labels and column 1 the inputs; rows are 0 name, 1 email, 2
        // registration data and 3 the OK button.
        getContentPane().setLayout(new java.awt.GridBagLayout());
        addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(
                    java.awt.event.WindowEvent evt) {
                    closeDialog(evt);
                }
            });
        jLabel1.setText("User's Name");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(jLabel1, gridBagConstraints);
        // Unlike the other two fields, only a preferred size is set here, so GridBagLayout may
        // fall back to this field's minimum size when space is short.
        mNameField.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        getContentPane().add(mNameField, gridBagConstraints);
        jLabel2.setText("User's Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(jLabel2, gridBagConstraints);
        mEmailField.setMinimumSize(new java.awt.Dimension(100, 20));
        mEmailField.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        getContentPane().add(mEmailField, gridBagConstraints);
        mOKButton.setText("OK");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // The button goes in row 3 although it is added before the row 2 components; gridy, not
        // the order of add calls, decides the position.
        gridBagConstraints.gridy = 3;
        getContentPane().add(mOKButton, gridBagConstraints);
        jLabel3.setText("Registration Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(jLabel3, gridBagConstraints);
        mRegField.setMinimumSize(new java.awt.Dimension(100, 20));
        mRegField.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // WEST keeps the registration field at the left of its cell when column 1 is wider than
        // the field.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        getContentPane().add(mRegField, gridBagConstraints);
        pack();
    }

    /**
     *  Closes the dialog
     *
     * @param  evt  the window closing event
     */
    final void closeDialog(java.awt.event.WindowEvent evt) {
        // Closing this way leaves mOkPressed untouched, so the caller sees the dialog as
        // cancelled.
        setVisible(false);
        dispose();
    }

    public static void main(String args[]) {
        // Test launch with a throwaway parent frame; because the dialog is modal, show blocks
        // until it closes.
        new RegisterDialog(new javax.swing.JFrame(), true).show();
    }
}
