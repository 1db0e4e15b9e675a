/*
 * Shows a processed bill for confirmation as one wizard step, with back and finish buttons along
 * the bottom. The constructor creates and lays out the components, then starts the embedded bill
 * panel's GUI, then wires the buttons, and that order is needed because each step uses what the
 * previous one created. Both buttons forward their events through one listener that sets this
 * panel as source, with commands back and finish. Bill and unsaved-changes access is delegated to
 * the embedded panel.
 */
package com.bralario.mobiles.gui.wizard;

import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.gui.confirmNetworks.ProcessedBillPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *
 * <p>Wizard panel showing a processed bill for confirmation. </p>
 */
public class PanelWizardConfirmNetworks extends JPanel implements WizardPanel{

    //Value for action command constants
    
    public static final String ACTION_BACK="back";
    /**
     * Commands set on the buttons and seen by the registered listener.
     */
    public static final String ACTION_FINISH="finish";
    public static final String ACTION_CANCEL="cancel";
    
    /**
     * Only one listener is held; adding another replaces it.
     */
    private ActionListener mListener = null;
    private JPanel jPanel1;
    private JButton mBackButton;
    private JButton mFinishButton;
    private  ProcessedBillPanel processedBillPanel1;

    /** Creates new form PanelWizardConfirmNetworks */
    public PanelWizardConfirmNetworks() {

        // initGui calls startGUI on the bill panel that initComponents creates, so it must run
        // after it.
        initComponents();
        initGui();
        initConnections();
    }
    
    //Adds a listener to panel events
    public void addActionListener(ActionListener l){
        mListener = l;
    }
    //removes a listener
    public void removeActionListener(ActionListener l){
        // Clears the listener only if l is the current one.
        if(mListener==l)
            mListener = null;
    }

    private void initGui(){
        // Started once, from the constructor, after the bill panel exists.
        processedBillPanel1.startGUI();
    }
    
    //============================== GUI ===============================
    private void initComponents() {
        jPanel1 = new JPanel();
        mBackButton = new JButton();
        mFinishButton = new JButton();
        processedBillPanel1 = new ProcessedBillPanel();
        
        setLayout(new BorderLayout());
        
        jPanel1.setLayout(new GridBagLayout());
        
        // In the SOUTH region BorderLayout keeps this strip at its preferred 50-pixel height.
        jPanel1.setPreferredSize(new Dimension(50, 50));
        mBackButton.setIcon(MobileIcons.getIcon("/gfx/back.gif"));
        mBackButton.setPreferredSize(new Dimension(33, 33));
        mBackButton.setToolTipText("Go back to previous screen");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // Column 1 takes the extra width through weightx 2.0 and anchors EAST, pushing both
        // buttons to the right edge.
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 10);
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 2.0;
        jPanel1.add(mBackButton, gridBagConstraints1);
        
        mFinishButton.setIcon(MobileIcons.getIcon("/gfx/forward.gif"));
        mFinishButton.setPreferredSize(new Dimension(33, 33));
        mFinishButton.setToolTipText("Go to next screen");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 20);
        jPanel1.add(mFinishButton, gridBagConstraints1);
        
        add(jPanel1, BorderLayout.SOUTH);
        
        // CENTER gives the bill panel all remaining space.
        add(processedBillPanel1, BorderLayout.CENTER);
    }
    
       private void initConnections() {
    	  final JPanel parent = this;
    	  // Swaps the source to this panel while forwarding, then restores it so other listeners
    	  // on the button still see the button as source.
    	  ActionListener cascade = new ActionListener() {
    		 public void actionPerformed(ActionEvent evt) {
    			Object originalSource = evt.getSource();
    	        evt.setSource(parent);
    	        if(mListener != null)
    	            mListener.actionPerformed(evt);
    	        evt.setSource(originalSource);
    	     }
    	  };
    	  mBackButton.setActionCommand(ACTION_BACK);
    	  mBackButton.addActionListener(cascade);
    	  mFinishButton.setActionCommand(ACTION_FINISH);
    	  mFinishButton.addActionListener(cascade);
       }
    
    
    /**
     * Delegates to the bill panel, which tracks whether edits are unsaved.
     */
    public boolean isUnsavedChanges(){
        return processedBillPanel1.isUnsavedChanges();
    }
    
    public void setUnsavedChanges(boolean state){
        processedBillPanel1.setUnsavedChanges(state);
    }


    /**
     * Hands the bill to the embedded panel for display.
     */
    public void setBill(ProcessedBill bill,boolean enableBack){
        processedBillPanel1.setBill(bill);
    }
    
    public ProcessedBill getBill(){
        return processedBillPanel1.getBill();
    }

    /**
     * Disables the back button but keeps it visible.
     */
    public void setBackButtonEnabled(boolean state) {
        mBackButton.setEnabled(state);
    }

}
