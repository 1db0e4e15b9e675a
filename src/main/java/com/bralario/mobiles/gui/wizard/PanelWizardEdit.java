/*
 * Edits a raw bill inside an embedded BaseEditBillPanel, as one wizard step with back and next
 * buttons. The constructor creates and lays out the components, sets the button commands and then
 * attaches listeners. Back-button events and events from the edit panel are forwarded to one
 * registered listener with this panel as source. Next first asks the edit panel to validate and
 * sends next only if that succeeds. Bill, unsaved-changes and manual-entry access is delegated to
 * the edit panel.
 */
package com.bralario.mobiles.gui.wizard;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.gui.editBill.BaseEditBillPanel;
import com.bralario.mobiles.parse.RawBillHolder;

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
 * <p>Main panel for editing a bill</p>
 * 
 */
public class PanelWizardEdit extends JPanel implements WizardPanel{
    //Value for action command constants
    
    public static final String ACTION_NEXT="next";
    /**
     * Commands that may reach the registered listener; back and next are set on this panel's
     * buttons.
     */
    public static final String ACTION_BACK="back";
    public static final String ACTION_CANCEL="cancel";
    public static final String ACTION_SAVE="save";
    public static final String ACTION_UNDO="undo";
    
    /**
     * Only one listener is held; adding another replaces it.
     */
    private ActionListener mListener = null;
    private BaseEditBillPanel baseEditBillPanel1;
    private JPanel jPanel1;
    private JButton mBackButton;
    private JButton mNextButton;
    
    /** Creates new form PanelWizardEdit */
    public PanelWizardEdit() {
        // initGui and initConnections use the buttons and edit panel created by initComponents, so
        // it must run first.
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
    
    /**
     * Delegates to the edit panel, which tracks unsaved edits.
     */
    public boolean isUnsavedChanges(){
        return baseEditBillPanel1.isUnsavedChanges();
    }
    
    public void setUnsavedChanges(boolean state){
        baseEditBillPanel1.setUnsavedChanges(state);
    }
    
    
    /**
     * Passes the bill and manual-entry flag to the edit panel; any MobileException it raises
     * propagates to the caller.
     */
    public void setBill(RawBillHolder bill,boolean manualEntry) throws MobileException{
        baseEditBillPanel1.setBill(bill,manualEntry);
    }
    
    public RawBillHolder getRawBill(){
        return baseEditBillPanel1.getRawBill();
    }
    
    /**
     * Building the bill from the edit panel can fail with MobileException.
     */
    public Bill getBill() throws MobileException{
        return baseEditBillPanel1.getBill();
    }
    
    public void setManualEntry(boolean entry){
        baseEditBillPanel1.setManualEntry(entry);
    }
    
    /**
     * Starts a new bill in the edit panel; failures surface as MobileException.
     */
    public void createNew() throws MobileException{
        baseEditBillPanel1.createNew();
    }

   //=============================== GUI ===============================
    private void initGui(){

        // The next button's command is not forwarded itself, because its handler fires a fresh
        // next event.
        mBackButton.setActionCommand(ACTION_BACK);
        mNextButton.setActionCommand(ACTION_NEXT);
        
    }

    private void initConnections() {
       // Captured because inside the anonymous listener this refers to the listener, not the
       // panel.
       final JPanel pnl = this;
       
       // Sets the source to this panel and leaves it so; any listener that runs later on the same
       // event sees this panel as source.
       ActionListener cascade = new ActionListener(){

            public void actionPerformed(ActionEvent evt) {
                evt.setSource(pnl);
                if(mListener != null)
                    mListener.actionPerformed(evt);
            }
        };
        //
        // Events from the back button and from baseEditBillPanel1 are cascaded to the
        // parent wizard container with this panel as source. The next button is
        // validated first and only then cascaded.
        //
        mBackButton.addActionListener(cascade);
        // Next is not cascaded directly; it goes through validation first.
        mNextButton.addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent evt) {
                handleFinishButton();
            }
        });
        // Commands the edit panel fires also reach the registered listener, with this panel as
        // source.
        baseEditBillPanel1.addActionListener(cascade);
    }
    
    
    /**
     * The edit panel's handleFinishButton validates the entry; false stops here and no next event
     * is sent.
     */
    private void handleFinishButton(){
        // passes execution to baseEditBillPanel1 for validation.
        // If validation successful, cascade next command
        if(baseEditBillPanel1.handleFinishButton())
            cascadeActionCommand(ACTION_NEXT);
    
    }
    
    
    /**
     * Sends a new event with id 0 and this panel as source; nothing happens if no listener is
     * registered.
     */
    private void cascadeActionCommand(String cmd){
        if(mListener != null)
            mListener.actionPerformed(new ActionEvent(this, 0, cmd));
    }
    
   
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents(){
        jPanel1 = new JPanel();
        mBackButton = new JButton();
        mNextButton = new JButton();
        baseEditBillPanel1 = new BaseEditBillPanel();
        
        setLayout(new BorderLayout());
        
        jPanel1.setLayout(new GridBagLayout());
        // The strip keeps a 40-pixel height in the SOUTH region.
        jPanel1.setMinimumSize(new Dimension(10, 40));
        jPanel1.setPreferredSize(new Dimension(10, 40));
        mBackButton.setIcon(MobileIcons.getIcon("/gfx/back.gif"));
        
        mBackButton.setPreferredSize(new Dimension(33, 33));
        mBackButton.setToolTipText("Go back to previous screen");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        // No gridx is set, so each button goes to the next column in the same row; back takes the
        // extra width and anchors EAST, pushing both buttons right.
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 10);
        jPanel1.add(mBackButton, gridBagConstraints1);
        
        mNextButton.setIcon(MobileIcons.getIcon("/gfx/forward.gif"));
        mNextButton.setPreferredSize(new Dimension(33, 33));
        mNextButton.setToolTipText("Go to next screen");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 20);
        jPanel1.add(mNextButton, gridBagConstraints1);
        
        add(jPanel1, BorderLayout.SOUTH);
        
        // CENTER gives the edit panel all remaining space.
        add(baseEditBillPanel1, BorderLayout.CENTER);
    }

    /**
     * Disables the back button but keeps it visible.
     */
    public void setBackButtonEnabled(boolean state) {
        mBackButton.setEnabled(state);
    }

}
