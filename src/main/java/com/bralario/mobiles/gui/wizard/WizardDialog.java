/*
 * Drives a multi-step bill wizard inside an internal frame. Five panels share one CardLayout card
 * stack in PANEL_ORDER order, and the dialog listens to each panel's action commands to move
 * between them, save drafts or close. Every move goes through jumpToPanel, which rebuilds the
 * back-history from the starting panel up to the target and then notifies the single
 * WizardEventListener. Callers load data and advance with showRawBill, showProcessedBill and
 * showBillSummaries, and read results back through the getters. Panels before the starting panel
 * can never be reached.
 */
package com.bralario.mobiles.gui.wizard;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.Controller;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.CalculatedBillSet;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.persistence.BillPersister;
import com.bralario.updates.Bootstrap;
import com.bralario.util.MiscUtils;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.log4j.Logger;

public class WizardDialog extends JInternalFrame implements ActionListener,MobileWindowAdapter {
    private static Logger mLog=Logger.getLogger(MobileWindow.class);

    public static final String IDX_COLUMN="Column";
    public static final String IDX_EDIT="Edit";
    public static final String IDX_NETWORK="Network";
    public static final String IDX_SUMMARY="Summary";
    public static final String IDX_DOWNLOAD_PROVIDER="Provider";
    /**
     * Indices 0 to 4 give the step order used for the history, the minimum index and back-button
     * enabling. initGui adds the cards in this same order, and initBackButtons relies on that when
     * it compares component positions with these indices.
     */
    public String[] PANEL_ORDER={IDX_DOWNLOAD_PROVIDER,IDX_COLUMN,IDX_EDIT,IDX_NETWORK,IDX_SUMMARY};

    public static final String CMD_EDITING_FINISHED="Edt_Fin";
    public static final String CMD_WIZARD_FINISHED="Wiz_Fin";
    public static final String CMD_WIZ_SHOW_CALC_BILL="Wiz_ShowBill";
    public static final String CMD_PANEL_CHANGED="Wiz_Panel_Changed";
    public static final String CMD_SHOW_OFFERS="Wiz_Offers";

    /**
     * Replaced by the initial panel in initGui, then kept in step with the visible card by
     * setCurrentPanel.
     */
    private String mCurrentPanel=IDX_COLUMN;
    private WizardChooseColumnsPanel mChooseColumnsPanel=new WizardChooseColumnsPanel();

    private PanelWizardEdit mEditBillPanel=new PanelWizardEdit();
    private PanelWizardConfirmNetworks mConfirmNetworkPanel=
                                                        new PanelWizardConfirmNetworks();
    private PanelWizardBillSumary mBillSummaryPanel=new PanelWizardBillSumary();
    private JPanel mMainPanel;
    private PanelWizardMenu mInternetProvidersPanel=new PanelWizardMenu();
    private boolean mCompletedOk=false;
    /**
     * Panel names to return to with Back, newest last; jumpToPanel rebuilds it on every move.
     */
    private ArrayList mPanelHistory=new ArrayList(); //Arraylist of strings

    private RawBillHolder mRawBill=null;
    private WizardEventListener mListener=null;
    /**
     * Index in PANEL_ORDER of the initial panel; jumpToPanel refuses any lower index.
     */
    private int mMinimumIndex=0;
    /**
     * Set once a bill has been shown or imported; while true, importBillFromFile skips the file
     * prompt.
     */
    private boolean mBillLoaded=false;
    Controller mController=null;
    private String mInitialPanel="";
    /**
     * While false, jumpToPanel leaves the provider panel out of the back-history.
     */
    private boolean mLoadFromNet=false;

    private WizardState mState=new WizardState();


    public WizardDialog(Controller controller,Frame parent,boolean modal,String initialPanel) {
        super("",true,true,true,true);
        mController=controller;
        mInitialPanel=initialPanel;
        // Starting at the provider panel (index 0) means the full wizard; any other start gets the
        // manipulation title.
        if(initialPanel.equals(PANEL_ORDER[0])) {
            setTitle("Bill Wizard");
        } else {
            setTitle("Bill Manipulation Window");
        }
        // These calls must run in this order: the card panel must exist before initGui adds cards,
        // and initBackButtons reads the cards that initGui added.
        initComponents();
        initGui(initialPanel);
        initConnections();
        initBackButtons();
        pack();
    }

    /**
     * Only one listener is kept; adding another replaces the previous one.
     */
    public void addWizardListener(WizardEventListener l) {
        mListener=l;
    }

    public void removeWizardListener(WizardEventListener l) {
        // Clears the listener only when the same instance is passed, so removing a stale listener
        // leaves the current one in place.
        if(mListener==l) {
            mListener=null;
        }
    }



    /**
     * Enables Back on every card after the initial one. Example: starting at Edit (index 2),
     * Provider, Column and Edit get Back disabled while Network and Summary get it enabled.
     */
    private void initBackButtons() {
        int initIdx=getIndexOfPanel(mInitialPanel);
        boolean enable;
        Component[] comps=mMainPanel.getComponents();
        for(int i=0;i<comps.length;i++) {
            if(comps[i] instanceof WizardPanel) {
                enable=(i>initIdx);
                ((WizardPanel) comps[i]).setBackButtonEnabled(enable);
            } else {
                mLog.warn("initBackButtons: Non WizardPanel found");
            }
        }
    }

    private void fireWizardEvent(String cmd,Object params) {
        // Does nothing without a listener; the id is always 0 and the command string tells events
        // apart.
        if(mListener!=null) {
            int id=0;
            WizardEvent evt=new WizardEvent(this,id,cmd,params);
            mListener.processWizardEvent(evt);
        }
    }

    //Initialise main components of gui
    private void initComponents() {
        mMainPanel=new JPanel();
        mMainPanel.setLayout(new CardLayout());

        getContentPane().add(mMainPanel,BorderLayout.CENTER);
        // The frame's close button does nothing by itself; the frame goes away only through
        // dispose, called on cancel, Close, a successful draft-and-close save or an empty import.
        setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);
        pack();
    }

    //Do more complicated Gui initiliatisation
    private void initGui(String initialPanel) {
        setSize(300,400);
        // pack in the constructor sizes the frame to this preferred 600x400, superseding the
        // earlier setSize.
        setPreferredSize(new Dimension(600,400));
        mMainPanel.add(mInternetProvidersPanel,IDX_DOWNLOAD_PROVIDER);
        mMainPanel.add(mChooseColumnsPanel,IDX_COLUMN);
        mMainPanel.add(mEditBillPanel,IDX_EDIT);
        mMainPanel.add(mConfirmNetworkPanel,IDX_NETWORK);
        mMainPanel.add(mBillSummaryPanel,IDX_SUMMARY);
        // Records the start step so jumpToPanel cannot go below it.
        mMinimumIndex=getIndexOfPanel(initialPanel);
        // Starting at Edit gets a blank bill; if that fails an error dialog is shown, but the Edit
        // card is still displayed.
        if(initialPanel.equals(IDX_EDIT)) {
            //Create a new, empty bill
            try {
                mEditBillPanel.createNew();
            } catch (MobileException ex) {
                BralarioDialog.showDialog(1,"Bill Error","Unable to initialise bill:","It was not possible to create an empty bill for you.\nPlease examine the log for details of the problem",1);
            }
        }
        setCurrentPanel(initialPanel);
    }

    //Set up connections to action listeners
    private void initConnections() {
        mChooseColumnsPanel.addActionListener(this);
        mEditBillPanel.addActionListener(this);
        mConfirmNetworkPanel.addActionListener(this);
        mBillSummaryPanel.addActionListener(this);
        mInternetProvidersPanel.addActionListener(this);

        // Captured so the anonymous listener can hand this dialog to the controller when the frame
        // opens and closes.
        final WizardDialog parent=this;
        this.addInternalFrameListener(new InternalFrameAdapter() {
            public void internalFrameOpened(InternalFrameEvent e) {
                mController.handleWindowState(parent,true);
            }

            public void internalFrameClosed(InternalFrameEvent e) {
                mController.handleWindowState(parent,false);
            }
        });

    }

    public void showBillSummaries(CalculatedBillSet[] summaries) throws MobileException {
        // Loads the summaries before switching, so the Summary card is already filled when it
        // appears.
        mBillSummaryPanel.displayBillSummaries(summaries);
        jumpToPanel(IDX_SUMMARY);
    }

    public void showProcessedBill(ProcessedBill bill) throws MobileException {
        // The second argument is false only when the wizard itself started at the Network panel.
        mConfirmNetworkPanel.setBill(bill,!mInitialPanel.equals(IDX_NETWORK));
        mBillLoaded=true;
        jumpToPanel(IDX_NETWORK);
    }

    /**
     * Linear search that stops at the first match; for example Edit gives 2, and an unknown name
     * gives -1.
     */
    private int getIndexOfPanel(String panelName) {
        int i=0;
        int foundIndex=-1;
        for(i=0;i<PANEL_ORDER.length && foundIndex<0;i++) {
            if(PANEL_ORDER[i].equals(panelName)) {
                foundIndex=i;
            }
        }

        return foundIndex;
    }

    /**
     * Moves to a named panel and rebuilds the history as every step from the start panel up to,
     * but not including, the target. Example: started at Column (1), jumping to Network (3) leaves
     * [Column, Edit]; Back pops Edit, and jumping there rebuilds the history as [Column]. Asking
     * for the current panel does nothing and fires no event.
     */
    private void jumpToPanel(String panelName) throws MobileException {
        int panelIndex=getIndexOfPanel(panelName);
        //Only jump if NOT currently on that panel
        if(!getCurrentPanel().equals(panelName)) {
            // Both bad cases throw MobileException; an unknown name gives -1, which already fails
            // this first check whenever the start index is 0 or more.
            if(panelIndex<mMinimumIndex) {
                mLog.error("jumpToPanel: Cannot jump to panel with index "+panelIndex+" when minimum index is "+mMinimumIndex);
                throw new MobileException("Problem updating Wizard GUI");
            }
            if(panelIndex==-1) {
                mLog.error("jumpToPanel: Cannot locate panel with name "+panelName);
                throw new MobileException("Problem updating Wizard GUI");
            }
            // Earlier history is discarded; the list is derived only from the start index and the
            // target.
            mPanelHistory.clear();
            if(panelIndex>mMinimumIndex) {
                for(int i=mMinimumIndex;i<panelIndex;i++) {
                    //The provider panel is only kept in the history when loading from the net
                    if(!PANEL_ORDER[i].equals(IDX_DOWNLOAD_PROVIDER) || mLoadFromNet) {
                        pushPanel(PANEL_ORDER[i]);
                    }
                }
            }
            setCurrentPanel(panelName);
            fireWizardEvent(CMD_PANEL_CHANGED,null);
        }
    }

    /**
     * Keeps the stored name and the visible card in step; the parameter is a card name, not a
     * numeric index.
     */
    private void setCurrentPanel(String panelIndex) {
        mCurrentPanel=panelIndex;
        ((CardLayout) mMainPanel.getLayout()).show(mMainPanel,panelIndex);
    }

    private String getCurrentPanel() {
        return mCurrentPanel;
    }

    /**
     * Calls the superclass only on a real change, but every show request also restores an
     * iconified frame, brings it to the front and selects it; a vetoed change is logged and
     * ignored.
     */
    public void setVisible(boolean state) {
        if(super.isVisible()!=state) {
            super.setVisible(state);
        }
        if(state) {
            //Make sure frame not iconified
            try {
                if(isIcon()) {
                    setIcon(false);
                }
                toFront();
                setSelected(true);
            } catch (PropertyVetoException ex) {
                mLog.error("setVisible: Unable to uniconify frame");
            }
        }
    }

    public static void main(String[] args) {
        // The wizard runs inside the program, which Bootstrap starts; it opens at the first panel.
        Bootstrap.main(new String[] {MobileWindow.class.getName()});
        // Starts the wizard on each open MobileWindow found among the application's frames.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] instanceof MobileWindow) {
                ((MobileWindow) frames[i]).startBillWizard();
            }
        }
    }

    /**
     * Dispatches first on which panel sent the event, then on its command string. The Summary
     * panel uses capitalised commands (Back, Close, Show, SHOW_OFFERS) while the other panels use
     * lower case.
     */
    public void actionPerformed(ActionEvent evt) {
        //Check which panel the event came from
        if(evt.getSource()==mChooseColumnsPanel) {
            if(evt.getActionCommand().equals("next")) {
                //Load chosen columns onto pending bill panel
                try {
                    pushPanel(IDX_COLUMN);
                    // The bill converted from the chosen columns goes to the Edit panel; on
                    // failure the error is logged and the wizard stays on Column.
                    mEditBillPanel.setBill(mChooseColumnsPanel.getConvertedBill(),false);
                    jumpToPanel(IDX_EDIT);
                } catch (MobileException ex) {
                    mLog.error("actionPerformed: Unable to load bill: "+ex.getMessage());
                }
            } else if(evt.getActionCommand().equals("cancel")) {
                handleCancel();
            }
        } else if(evt.getSource()==mEditBillPanel) {
            if(evt.getActionCommand().equals("next")) {
                handleBillEditingFinished();
            } else if(evt.getActionCommand().equals("back")) {
                handleBack();
            } else if(evt.getActionCommand().equals("save")) {
                handleSave();
            } else if(evt.getActionCommand().equals("cancel")) {
                handleCancel();
            } else if(evt.getActionCommand().equals("undo")) {
                mController.undo();
            }
        } else if(evt.getSource()==mConfirmNetworkPanel) {
            if(evt.getActionCommand().equals("back")) {
                handleBack();
            } else if(evt.getActionCommand().equals("cancel")) {
                handleCancel();
            } else if(evt.getActionCommand().equals("finish")) {
                // Finishing is left to the listener; the dialog itself stays open.
                fireWizardEvent(CMD_WIZARD_FINISHED,null);
            }
        } else if(evt.getSource()==mBillSummaryPanel) {

            if(evt.getActionCommand().equals("Back")) {
                handleBack();
            } else if(evt.getActionCommand().equals("Close")) {
                dispose();
            } else if(evt.getActionCommand().equals("Show")) {
                fireWizardEvent(CMD_WIZ_SHOW_CALC_BILL,null);
            } else if(evt.getActionCommand().equals("SHOW_OFFERS")) {
                handleShowOffers();
            }
        } else if(evt.getSource()==mInternetProvidersPanel) {
            if(evt.getActionCommand().equals("back")) {
                handleBack();
            } else if(evt.getActionCommand().equals("cancel")) {
                handleCancel();
            }
        }
    }

    private void handleShowOffers() {
        try {
            // Sends the selected bill's tariff as the event parameter; if the selected bill cannot
            // be got, an error dialog over the root frame is shown and no event fires.
            fireWizardEvent(CMD_SHOW_OFFERS,mBillSummaryPanel.getSelectedBill().getTariff());
        } catch (MobileException ex) {
            JFrame frm=MiscUtils.getRootJFrame(this);
            BralarioDialog.showDialog(frm,1,"System Error","Unable to display offers:",ex.getMessage(),1);
        }
    }

    public void showRawBill(RawBillHolder hld) throws MobileException {
       // Keeps the holder for later steps and passes true as the second argument unless the bill
       // was entered automatically.
       mRawBill=hld;
         mEditBillPanel.setBill(mRawBill,!mRawBill.isAutoEntry());
        mBillLoaded=true;
        jumpToPanel(IDX_EDIT);
    }

    public void refreshSummaryPanel() {

    }

    /**
     * Prompts for a CSV file only while no bill is loaded; otherwise it just returns to the Column
     * panel. A null import disposes the dialog without switching panels.
     */
    public void importBillFromFile() {
        try {
            if(!mBillLoaded) {
                JFrame frm=MiscUtils.getRootJFrame(this);
                RawBillHolder bill=BillPersister.importBillFromCsv(frm);
                if(bill==null) {
                    this.dispose();
                    mLog.error("importBillFromFile: Problem importing bill - bill is null");
                    return;
                } else {
                    mChooseColumnsPanel.loadBill(bill);
                    setVisible(true);
                    mBillLoaded=true;
                }
            }
            jumpToPanel(IDX_COLUMN);
        } catch (MobileException ex) {
            BralarioDialog.showDialog(1,"Bill Error","Bill file corrupt:","Your imported bill appears to be corrupt. Are you sure this is a draft bill previously saved with this software?\nPlease examine log for further info.",1);
        }
    }

    /**
     * Saves the edited bill as a draft without asking for a file name; only if that succeeds is
     * the completed bill marked unsaved and the listener told that editing is finished.
     */
    private void handleBillEditingFinished() {

        mRawBill=mEditBillPanel.getRawBill();
        boolean success=doSaveDraft(false);
        if(success) {
            setCompletedBillSaved(false);
            fireWizardEvent(CMD_EDITING_FINISHED,null);
        }
    }

    private void handleSave() {
        // Save asks the user for a file name, unlike the draft saves.
        doSaveDraft(true);
    }

    private void handleSaveDraft() {
        boolean success=doSaveDraft(false);
        if(success) {
            this.dispose();
        }
    }

    /**
     * Refuses a missing bill or one with no calls, showing a dialog for each case, and returns
     * true only when persisting succeeded. A MobileException from saving is logged and reported
     * rather than thrown.
     */
    private boolean doSaveDraft(boolean chooseFilename) {

        boolean success=false;
        RawBillHolder hld=mEditBillPanel.getRawBill();
        if(hld==null) {
                        BralarioDialog.showDialog(1,"Bill Error",  "Unable to processBill:","The bill is empty. Please fill in the bill information or press cancel.",1);
        } else if(hld.getCalls().length==0) {
                        BralarioDialog.showDialog(1,"Bill Error",  "Unable to processBill:","The bill contains no calls. Please fill in atleast one call or press cancel.",1);
        } else {
            try {
                saveRawBill(hld,chooseFilename);
                success=true;
            } catch (MobileException ex) {
                mLog.error("doSaveDraft: Unable to convert and save bill");
                BralarioDialog.showDialog(1,"Bill Error",  "Unable to processBill:","Please check the fields in your bill are valid.  Consult the log file for further details of the problem.",1);
            }
        }
        return success;
    }

    public RawBillHolder getRawBill() {
        return mEditBillPanel.getRawBill();
    }

    public Bill getBill() throws MobileException {
        return mEditBillPanel.getBill();
    }

    public ProcessedBill getProcessedBill() {
        return mConfirmNetworkPanel.getBill();
    }

    public boolean isUnsavedChanges() {
        return mEditBillPanel.isUnsavedChanges();
    }
    public void setUnsavedChanges(boolean state) {
        mEditBillPanel.setUnsavedChanges(state);
    }

    public WizardState getWizardState() {
        return mState;
    }

    public TariffProcessedBill getTariffProcessedBill() throws MobileException {
        return mBillSummaryPanel.getSelectedBill();
    }

    public boolean isCompletedBillSaved() {
        // The completed bill's saved state is the inverse of the Network panel's unsaved flag.
        return !mConfirmNetworkPanel.isUnsavedChanges();
    }

    public void setCompletedBillSaved(boolean state) {
        mConfirmNetworkPanel.setUnsavedChanges(!state);
    }

    private void handleCancel() {
        this.dispose();
    }

    private void handleBack() {
        // Pops the newest history entry and jumps to it; with an empty history Back does nothing.
        if(!mPanelHistory.isEmpty()) {
            try {
                String panel=(String) mPanelHistory.remove(mPanelHistory.size()-1);
                jumpToPanel(panel);
            } catch (MobileException ex) {
                mLog.error("handleBack: Unable to go back to previous panel: "+ex.getMessage());
                BralarioDialog.showDialog(1,"Internal Error","Unable to go back to previous screen:",ex.getMessage(),1);
            }
        }
    }

    private void pushPanel(String title) {
        mPanelHistory.add(title);
    }

    private void handleManualEntry() {
        try {
            // Starts a fresh empty bill only when the Edit panel has nothing unsaved; otherwise
            // the current bill is kept and nothing happens.
            if(! mEditBillPanel.isUnsavedChanges()) {
                mEditBillPanel.setBill(RawBillHolder.generateEmpty(),true);
                jumpToPanel(IDX_EDIT);
            }
        } catch (MobileException ex) {
            mLog.error("handleManualEntry: Unable to initialise bill entry screen: "+ex.getMessage());

        }
    }

    private void saveRawBill(RawBillHolder rawBill,boolean chooseFilename) throws MobileException {
        // With a chosen name, the save dialog is parented to the root JFrame; otherwise
        // persistRawBillDraft is used and is given no frame.
        if(chooseFilename) {
            JFrame frm=MiscUtils.getRootJFrame(this);
            BillPersister.persistRawBillAs(rawBill,frm);
        } else {
            BillPersister.persistRawBillDraft(rawBill);
        }
    }

    public boolean isCompletedOk(){
        return mCompletedOk;
    }

    public boolean isPanelActive(String panelName) {
        // Compares by name, so callers should pass the PANEL_ORDER constants.
        return mCurrentPanel.equals(panelName);
    }
}
