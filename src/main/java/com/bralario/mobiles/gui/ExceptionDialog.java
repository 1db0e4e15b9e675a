/*
 * Dialog that asks the user to edit a phone number and choose whether the change applies to later
 * bills, then reports the outcome through getters. A caller sets the starting text with setNumber,
 * shows the dialog, and afterwards reads wasOkPressed, getNumber and isSaveSelected. OK sets the
 * flag and disposes; Cancel and closing the window dispose with the flag left false. The getters
 * read the text field and checkbox directly, so they still give the last values after the dialog
 * is disposed.
 */
package com.bralario.mobiles.gui;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Dialog that lets the user edit a number whose network should be changed,
 * and choose whether the change is kept for future bills.
 */
public class ExceptionDialog
    extends JDialog {

    // Inialisation ************************************************************

    /**
     * Creates new form ExceptionDialog
     */
    public ExceptionDialog ( Frame parent,
                             boolean modal ) {
        // The modal flag goes straight to JDialog; with true, showing the dialog blocks the caller
        // until it is disposed, which is when the getters' results are final.
        super ( parent,
                modal );

        initComponents ( );

        // Made read-only only after initComponents has run, so the instruction text cannot be
        // edited by the user.
        this.jTextArea1.setEditable ( false );
    }

    // Private *****************************************************************
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents ( )
    {
        this.jTextArea1 = new JTextArea ( );
        this.mNumberField = new JTextField ( );
        this.mSaveProblem = new JCheckBox ( );
        this.mOkButton = new JButton ( );
        this.mCancelButton = new JButton ( );

        // Four grid rows: instructions, number field and checkbox each span both columns, and the
        // two buttons share row 3.
        getContentPane ( ).setLayout ( new GridBagLayout ( ) );

        // Closing from the window frame goes through closeDialog, which does not set mOkPressed,
        // so it counts the same as Cancel.
        addWindowListener ( new WindowAdapter ( ) {
            public void windowClosing ( WindowEvent evt ) {
                closeDialog ( evt );
            }
        } );

        // Painting the read-only area in the menu system colour makes it read as a label rather
        // than an input field.
        this.jTextArea1.setBackground ( SystemColor.menu );
        this.jTextArea1.setLineWrap ( true );
        this.jTextArea1.setRows ( 2 );
        this.jTextArea1.setText ( "Please edit the number you wish to change the network of and press OK:" );
        this.jTextArea1.setWrapStyleWord ( true );
        this.jTextArea1.setBorder ( new javax.swing.border.EtchedBorder ( ) );
        this.jTextArea1.setMargin ( new Insets ( 5,
                                                 5,
                                                 5,
                                                 5 ) );
        this.jTextArea1.setMinimumSize ( new Dimension ( 394,
                                                         50 ) );
        this.jTextArea1.setPreferredSize ( new Dimension ( 394,
                                                           50 ) );
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ( );
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.insets = new Insets ( 10,
                                                  10,
                                                  0,
                                                  10 );
        getContentPane ( ).add ( this.jTextArea1,
                                 gridBagConstraints1 );

        // Unless setNumber is called before the dialog is shown, this placeholder is what the user
        // sees and what getNumber returns if left unedited.
        this.mNumberField.setText ( "jTextField1" );
        this.mNumberField.setMinimumSize ( new Dimension ( 100,
                                                           25 ) );
        this.mNumberField.setPreferredSize ( new Dimension ( 100,
                                                             25 ) );
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints ( );
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.insets = new Insets ( 5,
                                                  0,
                                                  0,
                                                  0 );
        getContentPane ( ).add ( this.mNumberField,
                                 gridBagConstraints2 );

        this.mSaveProblem.setFont ( new java.awt.Font ( "SansSerif",
                                                        0,
                                                        12 ) );
        // Selected by default, so pressing OK without touching the checkbox makes isSaveSelected
        // return true.
        this.mSaveProblem.setSelected ( true );
        this.mSaveProblem.setText ( "Save changes for all future bills" );
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints ( );
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints3.insets = new Insets ( 5,
                                                  60,
                                                  0,
                                                  0 );
        getContentPane ( ).add ( this.mSaveProblem,
                                 gridBagConstraints3 );

        this.mOkButton.setFont ( new java.awt.Font ( "SansSerif",
                                                     0,
                                                     12 ) );
        this.mOkButton.setMnemonic ( 'O' );
        this.mOkButton.setText ( "OK" );
        this.mOkButton.setMinimumSize ( new Dimension ( 60,
                                                        28 ) );
        this.mOkButton.setPreferredSize ( new Dimension ( 60,
                                                          28 ) );
        this.mOkButton.addActionListener ( new ActionListener ( ) {
            public void actionPerformed ( ActionEvent evt ) {
                StoreStatus ( evt );
            }
        } );

        // Both buttons get weightx 1.0, so extra width splits evenly between the two columns;
        // anchoring OK EAST in column 0 and Cancel WEST in column 1 keeps them side by side near
        // the centre, 10 pixels apart from Cancel's left inset.
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints ( );
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.anchor = GridBagConstraints.EAST;
        gridBagConstraints4.weightx = 1.0;
        gridBagConstraints4.insets = new Insets ( 10,
                                                  0,
                                                  10,
                                                  0 );
        getContentPane ( ).add ( this.mOkButton,
                                 gridBagConstraints4 );

        this.mCancelButton.setFont ( new java.awt.Font ( "SansSerif",
                                                      0,
                                                      12 ) );
        this.mCancelButton.setMnemonic ( 'C' );
        this.mCancelButton.setText ( "Cancel" );
        this.mCancelButton.setMinimumSize ( new Dimension ( 80,
                                                            28 ) );
        this.mCancelButton.setPreferredSize ( new Dimension ( 80,
                                                              28 ) );
        this.mCancelButton.addActionListener ( new ActionListener ( ) {
            public void actionPerformed ( ActionEvent evt ) {
                CancelHandler ( evt );
            }
        } );

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints ( );
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 3;
        gridBagConstraints5.anchor = GridBagConstraints.WEST;
        gridBagConstraints5.weightx = 1.0;
        gridBagConstraints5.insets = new java.awt.Insets ( 10,
                                                           10,
                                                           10,
                                                           0 );
        getContentPane ( ).add ( this.mCancelButton,
                                 gridBagConstraints5 );

        // pack sizes the dialog to the components' preferred sizes, so it has to follow all the
        // add calls.
        pack ( );
    } // initComponents

    private void CancelHandler ( ActionEvent evt ) {
        dispose ( );
    }

    /**
     * Only this handler sets mOkPressed, and nothing in the class clears it again.
     */
    private void StoreStatus ( ActionEvent evt ) {
        this.mOkPressed = true;

        dispose ( );
    }

    /** Closes the dialog */
    final void closeDialog ( WindowEvent evt ) {
        // Hides and then disposes the window; mOkPressed keeps whatever value it already had.
        setVisible ( false );

        dispose ( );
    }

    /**
     * @param args
     *        the command line arguments
     */
    public static void main ( String args[] ) {
        // Stand-alone launcher: a new empty JFrame serves as owner and the dialog is shown
        // modally.
        new ExceptionDialog ( new JFrame ( ),
                              true ).show ( );
    }

    // Interface ***************************************************************

    public boolean wasOkPressed ( ) {
        // True only if OK was pressed; with a modal dialog, read it after showing returns.
        return this.mOkPressed;
    }

    public String getNumber ( ) {
        return mNumberField.getText ( );
    }

    public boolean isSaveSelected ( ) {
        return mSaveProblem.isSelected ( );
    }

    public void setNumber ( String aNumber ) {
        this.mNumberField.setText ( aNumber );
    }
    
    // Attributes **************************************************************

    private boolean   mOkPressed   = false;
    
    // GUI Variables
    private JTextArea jTextArea1;

    private JButton   mCancelButton;

    private JTextField mNumberField;

    private JButton   mOkButton;

    private JCheckBox mSaveProblem;


}
