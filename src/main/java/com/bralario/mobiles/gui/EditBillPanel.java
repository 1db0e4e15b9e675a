package com.bralario.mobiles.gui;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.gui.editBill.BaseEditBillPanel;
import com.bralario.mobiles.parse.RawBillHolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Content and control panel for the create/edit bill window.<br>
 * It supports implementations of the ActionListener dialog to listen on what's going on. However in this implementation
 * it does introduce restrictions: Only one listener can register.
 */
public class EditBillPanel
    extends JPanel {

    // Statics *****************************************************************

    /**
     * We finished.
     */
    public static final String ACTION_FINISH  = "finish";

    /**
     * We cancel.
     */
    public static final String ACTION_CANCEL   = "cancel";

    /**
     * Sent when this becomes the active panel.
     */
    public static final String ACTION_ACTIVE   = "active";

    /**
     * The opposite to ACTION_ACTIVE.
     */
    public static final String ACTION_INACTIVE = "inactive";


    // Instantiation ***********************************************************

    /**
     * Public default constructor, initialise the GUI.
     */
    public EditBillPanel ( ) {
        initComponents ( );

        initGui ( );

        initConnections ( );
    }


    // Attributes **************************************************************
    private ActionListener mListener = null;

    private boolean        mIsActive = false;


    // Methods *****************************************************************

    public void addActionListener ( ActionListener l ) {
        // Only one listener is held, so a later registration silently replaces an earlier one.
        mListener = l;
    }

    /**
     * The check uses reference equality, so removing a listener that is not the current one leaves
     * the held listener untouched.
     */
    public void removeActionListener ( ActionListener l ) {
        if ( mListener == l ) {
            mListener = null;
        }
    }

    public boolean isActive ( ) {
        return mIsActive;
    }

    public boolean hasPanelChanged ( ) {
        return baseEditBillPanel1.isUnsavedChanges ( );
    }

    public void createNew ( ) throws MobileException {
        baseEditBillPanel1.createNew ( );
    }

    /**
     * With no listener registered, commands are dropped; every event carries id 0 and this panel
     * as its source.
     */
    private void cascadeActionCommand ( String aCmd ) {
        if ( mListener == null ) {
            return;
        }
        mListener.actionPerformed ( new ActionEvent ( this,
                                                      0,
                                                      aCmd ) );

    }

    /**
     * ACTIVE or INACTIVE is sent on every call, even when the state does not change, so a listener
     * can receive the same command twice in a row.
     */
    public void setActive ( boolean aState ) {
        mIsActive = aState;

        if ( mIsActive ) {
            cascadeActionCommand ( ACTION_ACTIVE );
        }
        else {
            cascadeActionCommand ( ACTION_INACTIVE );
        }
    }

    /**
     * Transfer a raw bill to this panel.<br>
     */
    public void setBill ( RawBillHolder aNewBill, boolean aManualEntry )
                                                                      throws MobileException {
        baseEditBillPanel1.setBill ( aNewBill, aManualEntry );
    }

    /**
     * Return a raw bill from the filled in forms.<br>
     *
     * @return A <u>filled in</u> raw bill from this panel.
     * @see #getBill()
     */
    public RawBillHolder getRawBill ( ) {
        return baseEditBillPanel1.getRawBill ( );
    }

    public Bill getBill ( ) throws MobileException {
        return baseEditBillPanel1.getBill ( );
    }

    // Private *****************************************************************

    private void initGui ( ) {
        // The Finish button's command string equals ACTION_FINISH, but listeners only receive it
        // through cascadeActionCommand after the inner panel accepts the input.
        this.mFinishButton.setActionCommand ( ACTION_FINISH );
    }

    private void initConnections ( ) {
        this.mFinishButton.addActionListener ( new ActionListener ( ) {
            public void actionPerformed ( ActionEvent evt ) {
                handleFinishButton ( );
            }
        } );
    }

    /**
     * FINISH reaches the listener only when the inner panel's handleFinishButton returns true; on
     * false nothing is sent and the window stays open.
     */
    private void handleFinishButton ( ) {
        if ( baseEditBillPanel1.handleFinishButton ( ) ) {
            cascadeActionCommand ( ACTION_FINISH );
        }
    }

    private void initComponents ( ) {
        this.jPanel1 = new JPanel ( );
        this.mFinishButton = new JButton ( );
        this.baseEditBillPanel1 = new BaseEditBillPanel ( );

        setLayout ( new BorderLayout ( ) );

        // The 40 pixel height fixes the height of the button strip in the SOUTH region; the 10
        // pixel width has no effect because BorderLayout stretches SOUTH to the full width.
        this.jPanel1.setMinimumSize ( new Dimension ( 10,
                                                      40 ) );
        this.jPanel1.setPreferredSize ( new Dimension ( 10,
                                                        40 ) );

        this.mFinishButton.setMnemonic ( 'F' );
        this.mFinishButton.setText ( "Finish" );

        this.jPanel1.add ( this.mFinishButton );

        add ( this.jPanel1,
              BorderLayout.SOUTH );

        add ( this.baseEditBillPanel1,
              BorderLayout.CENTER );

    } // initComponents

    // GUI attributes
    private JPanel          jPanel1;

    private JButton         mFinishButton;

    private BaseEditBillPanel baseEditBillPanel1;


}
