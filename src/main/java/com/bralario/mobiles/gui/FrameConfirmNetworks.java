/*
 * Internal frame that wraps a single ProcessedBillPanel and passes activation and deactivation on
 * to it, so the panel knows whether its window is the active one. Closing the frame only hides it,
 * so the panel and its state remain until the frame is shown again. Callers reach the panel
 * through getProcessedBillPanel.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;
import com.bralario.mobiles.gui.confirmNetworks.ProcessedBillPanel;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Internal frame hosting the network confirmation panel.
 */
public class FrameConfirmNetworks
    extends JInternalFrame
    implements MobileWindowAdapter {

    // Statics *****************************************************************

    public static final String TITLE       = "Confirm Mobile Networks";

    public static final char   ACCELERATOR = 'N';


    // Instantiation ***********************************************************

    /** Creates new form FrameConfirmNetworks */
    public FrameConfirmNetworks ( ) {
        initComponents ( );
        initGui ( );
    }


    // Attributes **************************************************************

    private ProcessedBill mBill = null;


    // Methods *****************************************************************

    private void initGui ( ) {
        // HIDE_ON_CLOSE keeps the frame and its panel alive after the user closes it, instead of
        // disposing them.
        setDefaultCloseOperation ( HIDE_ON_CLOSE );

        // The panel's active state follows the frame: true on activation, false on deactivation.
        addInternalFrameListener ( new InternalFrameAdapter ( ) {
            public void internalFrameActivated ( InternalFrameEvent evt ) {
                processedBillPanel1.setActive ( true );
            }

            public void internalFrameDeactivated ( InternalFrameEvent evt ) {
                processedBillPanel1.setActive ( false );
            }
        } );

        setTitle ( TITLE );
    }

    public ProcessedBillPanel getProcessedBillPanel ( ) {
        return processedBillPanel1;
    }

    private void initComponents ( ) {
        this.processedBillPanel1 = new ProcessedBillPanel ( );

        getContentPane ( ).add ( this.processedBillPanel1,
                                 BorderLayout.CENTER );

        // pack sizes the frame to the panel's preferred size.
        pack ( );
    }


    public String getActionCommand ( ) {
        throw new Error ( "Unresolved compilation problem: \n\tMenuProvider.CMD_WND_SHOW_NET cannot be resolved\n" );
    }

    /**
     * @return Hotkey for this window.
     */
    public char getAccelerator ( ) {
        // Always returns 'N', the ACCELERATOR constant.
        return ACCELERATOR;
    }

    // GUI attributes
    ProcessedBillPanel processedBillPanel1;


}
