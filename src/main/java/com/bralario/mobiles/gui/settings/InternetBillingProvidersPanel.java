/*
 * Lets the user view, add, edit and remove internet billing provider definitions in a panel with a
 * list and a form. The list shows provider names through ProviderListModel, which reads and
 * changes the shared static InternetBillingProviderModel and holds no copy of its own, so list
 * rows and store indexes match. Selecting a row copies that provider into the locked form. Edit
 * unlocks the fields, and Save writes them back into the provider object and tells the registered
 * BillingProviderListeners. Removal asks the listeners first, and any of them can stop it by
 * throwing MobileException; loadSettings fills the list and saveSettings persists the shared
 * store.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.internetBilling.BillingProvider;
import com.bralario.util.MiscUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Acts as its own listener for button clicks and list selection changes; initConnections wires
 * both.
 */
public class InternetBillingProvidersPanel extends JPanel implements ActionListener, ListSelectionListener {
    private static Logger mLog = Logger.getLogger(MobileWindow.class);
    
    // Event values for listeners
    private static final int CMD_ABOUT_TO_REMOVE = 0;
    private static final int CMD_REMOVE = 1;
    private static final int CMD_CHANGED = 2;
    
    /**
     * Each listener is stored as both key and value, so registering the same listener twice keeps
     * one entry; fireProviderEvent walks the keys in HashMap order, which is unspecified.
     */
    private Map mProviderListeners = new HashMap();
    /**
     * Created as a field initialiser, before the constructor body runs, so initGui can install it
     * into the JList.
     */
    private ProviderListModel mListModel = new ProviderListModel(this);
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JButton mAddButton;
    private JTextField mBillTemplateField;
    private JTextField mBillURLField;
    private JButton mEditButton;
    private JTextField mFilenameField;
    private JTextField mLogonURLField;
    private JLabel mMessageLabel;
    private JTextField mNameField;
    private JList mProvidersList;
    private JButton mRemoveButton;
    private JButton mSaveButton;
    
    
    /*----------------------------------------------------------------------------------------
     * Construction and Initialisation
     *----------------------------------------------------------------------------------------
     */    
    public InternetBillingProvidersPanel() {
        // initComponents creates every widget that initGui and initConnections use, so it must run
        // first.
        initComponents();
        initGui();
        initConnections();
    }
    
    /**
     * This object lets other objects be told about alterations to the list of billing provider definitions
     */
    public void addProviderListener(BillingProviderListener l) {
        // Keyed by the listener itself, so removeProviderListener must be given the same instance.
        mProviderListeners.put(l, l);
    }
    
    public void removeProviderListener(BillingProviderListener l) {
        mProviderListeners.remove(l);
    }
    
    
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        mProvidersList = new JList();
        mAddButton = new JButton();
        mRemoveButton = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        mNameField = new JTextField();
        mBillURLField = new JTextField();
        mFilenameField = new JTextField();
        mBillTemplateField = new JTextField();
        jLabel5 = new JLabel();
        mLogonURLField = new JTextField();
        mEditButton = new JButton();
        mSaveButton = new JButton();
        mMessageLabel = new JLabel();

        // The provider list fills columns 0-1 over rows 0-5, with Add and Remove below it in row
        // 6; labels sit in column 2 and fields in column 3 in rows 1-5, the message label spans
        // row 0, and Edit and Save share row 6.
        setLayout(new GridBagLayout());
        setMinimumSize(new Dimension(400, 126));
        setPreferredSize(new Dimension(400, 126));
        jScrollPane1.setMinimumSize(new Dimension(130, 150));
        jScrollPane1.setPreferredSize(new Dimension(130, 150));
        jScrollPane1.setViewportView(mProvidersList);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        // 3 is GridBagConstraints.VERTICAL, so the list stretches to the full height of its six
        // rows.
        gridBagConstraints.fill = 3;
        gridBagConstraints.insets = new Insets(30, 0, 0, 10);
        add(jScrollPane1, gridBagConstraints);

        mAddButton.setMnemonic('A');
        mAddButton.setText("Add");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // Anchor codes are GridBagConstraints constants: 12 NORTHEAST, 13 EAST, 14 SOUTHEAST, 17
        // WEST and 18 NORTHWEST. Here Add hugs the right edge of its cell, so it sits next to
        // Remove.
        gridBagConstraints.anchor = 12;
        add(mAddButton, gridBagConstraints);

        mRemoveButton.setMnemonic('R');
        mRemoveButton.setText("Remove");
        mRemoveButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        // Through this weight and the 0.5 weights in row 5, spare vertical space goes to rows 5
        // and 6, so rows 0 to 4 keep their natural heights.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        add(mRemoveButton, gridBagConstraints);

        jLabel1.setText("Name:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(jLabel1, gridBagConstraints);

        jLabel2.setText("Bill URL:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(jLabel2, gridBagConstraints);

        jLabel3.setText("Bill Filename:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(jLabel3, gridBagConstraints);

        jLabel4.setText("Bill Format:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 12;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(jLabel4, gridBagConstraints);

        mNameField.setMinimumSize(new Dimension(150, 20));
        mNameField.setPreferredSize(new Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(mNameField, gridBagConstraints);

        mBillURLField.setMinimumSize(new Dimension(250, 20));
        mBillURLField.setPreferredSize(new Dimension(250, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(mBillURLField, gridBagConstraints);

        mFilenameField.setMinimumSize(new Dimension(100, 20));
        mFilenameField.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(mFilenameField, gridBagConstraints);

        mBillTemplateField.setMinimumSize(new Dimension(100, 20));
        mBillTemplateField.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 0.5;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(mBillTemplateField, gridBagConstraints);

        jLabel5.setText("Logon URL:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 13;
        gridBagConstraints.insets = new Insets(0, 0, 5, 5);
        add(jLabel5, gridBagConstraints);

        mLogonURLField.setMinimumSize(new Dimension(250, 20));
        mLogonURLField.setPreferredSize(new Dimension(250, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 17;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(mLogonURLField, gridBagConstraints);

        mEditButton.setMnemonic('E');
        mEditButton.setText("Edit");
        mEditButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 12;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        add(mEditButton, gridBagConstraints);

        mSaveButton.setMnemonic('S');
        mSaveButton.setText("Save");
        mSaveButton.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        add(mSaveButton, gridBagConstraints);

        // Red text for the notice that refreshFields shows when a built-in provider is selected.
        mMessageLabel.setForeground(Color.red);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 14;
        gridBagConstraints.insets = new Insets(30, 0, 5, 0);
        add(mMessageLabel, gridBagConstraints);
    }
    
    
    private void initConnections() {
        // All four buttons share actionPerformed, which tells them apart by the event source.
        mAddButton.addActionListener(this);
        mRemoveButton.addActionListener(this);
        mEditButton.addActionListener(this);
        mSaveButton.addActionListener(this);
        mProvidersList.addListSelectionListener(this);
    }
    
    
    private void initGui() {
        // The fields start locked, and with nothing selected Remove, Edit and Save start disabled.
        mProvidersList.setModel(mListModel);
        
        setFieldsEnabled(false);
        setButtonsEnabled();
    }
    
    
    /**
     * Loads the provider settings
     */
    public void loadSettings() {
        // Reloads the shared store and redraws the list; the list shows nothing until this has
        // run.
        mListModel.initialize();
    }
    
    
    /**
     * Saves user changes to the provider settings
     */
    public void saveSettings() throws MobileException  {
        // Pressing Save has already written the edits into the shared provider objects, and the
        // list model keeps no separate state, so this only writes the store out; a MobileException
        // goes to the caller.
        InternetBillingProviderModel.persist();
    }
    
    
    
    /*----------------------------------------------------------------------------------------
     * Internal methods for saving the list data
     *----------------------------------------------------------------------------------------
     */
    
    private void addProvider() {
        // New providers are marked as user providers, so setButtonsEnabled and refreshFields treat
        // them as editable.
        BillingProvider provider = new BillingProvider("<rename me>");
        provider.setUserProvider(true);
        mListModel.addProvider(provider);
        
        // Selecting the new last row fires valueChanged, which locks the fields and disables Save.
        // The lines below turn them back on, so they must stay after this selection change.
        mProvidersList.setSelectedIndex(mProvidersList.getModel().getSize()-1);
        setFieldsEnabled(true);
        mSaveButton.setEnabled(true);
        mEditButton.setEnabled(false);
        // Focusing and selecting the placeholder name lets typing replace it.
        mNameField.requestFocus();
        mNameField.selectAll();
    }
    
    
    private void removeProvider() {
        int row = mProvidersList.getSelectedIndex();
        if (row >= 0) {
            // Fetched before removal so the same object can be passed to both listener events.
            BillingProvider provider = InternetBillingProviderModel.getProviderAt(row);
            try {
                // A listener can veto the removal by throwing MobileException. The provider then
                // stays in the store and the warning dialog below is shown, and listeners after
                // the one that threw are not called.
                fireProviderEvent(CMD_ABOUT_TO_REMOVE, provider);
                mListModel.removeProvider(row);
                int modelSize = mProvidersList.getModel().getSize();
                // After removal the selection is cleared and then set to the same index, which now
                // holds the next provider. If the removed row was the last one, the selection moves back one.
                mProvidersList.clearSelection();
                // Example: removing row 2 of 3 leaves size 2, so row 1 is selected.
                if (row < modelSize) {
                    mProvidersList.setSelectedIndex(row);
                }
                else if ((row-1) < modelSize) {
                    mProvidersList.setSelectedIndex(row-1);
                }
                else {
                    refreshFields();
                }
                // Sent only after the store and selection are updated, so listeners see the
                // provider already gone.
                fireProviderEvent(CMD_REMOVE, provider);
            }
            catch(MobileException mX) {
                JFrame rootFrame = MiscUtils.getRootJFrame(this);
                BralarioDialog.showDialog(rootFrame, 0, "Mobile Warning", "Provider removal failed:", 
                    "Provider "+provider.getProviderName()+" is being used by one or more billing accounts.\n" +
                    "Please remove these accounts first and then try again.", 1);
            }
            
        }
        else {
            // With no selection there is nothing to remove, so the form is just cleared.
            mNameField.setText("");
            mLogonURLField.setText("");
            mBillURLField.setText("");
            mBillTemplateField.setText("");
            mFilenameField.setText("");
        }
    }

    
    /**
     * Locks or unlocks all five form fields together; setButtonsEnabled handles the buttons.
     */
    private void setFieldsEnabled(boolean state) {
        mNameField.setEnabled(state);
        mLogonURLField.setEnabled(state);
        mBillURLField.setEnabled(state);
        mFilenameField.setEnabled(state);
        mBillTemplateField.setEnabled(state);
    }

    
    /**
     * Remove and Edit are on only when the selected provider is user-defined, so default providers
     * stay read-only. Save is always turned off here, so a caller that wants it on must enable it
     * afterwards.
     */
    private void setButtonsEnabled() {
        boolean changeButtonEnabled = false;
        int providerIdx = mProvidersList.getSelectedIndex(); 
        if (providerIdx >= 0) {
            BillingProvider prov = InternetBillingProviderModel.getProviderAt(providerIdx); 
            changeButtonEnabled = prov.isUserProvider();
        }
        mRemoveButton.setEnabled(changeButtonEnabled);
        mEditButton.setEnabled(changeButtonEnabled);
        mSaveButton.setEnabled(false);
    }
    
    
    /*----------------------------------------------------------------------------------------
     * Internal methods for viewing the list data
     *----------------------------------------------------------------------------------------
     */
    
    /**
     * User has pressed a button
     */
    public void actionPerformed(ActionEvent evt) {
        // Adding a new account definition?
        if (evt.getSource() == mAddButton) {
            addProvider();
        }
        // User has clicked the "remove" button?
        else if (evt.getSource() == mRemoveButton) {
            // Button state is worked out again because the selection may now be on another
            // provider or empty.
            removeProvider();
            setButtonsEnabled();
        }
        // User wants to edit the fields?
        else if (evt.getSource() == mEditButton) {
            // Edit only unlocks the form; nothing is written until Save.
            mEditButton.setEnabled(false);
            mSaveButton.setEnabled(true);
            setFieldsEnabled(true);
        }
        // User has clicked the "save button?"
        else if (evt.getSource() == mSaveButton) {
            // Order matters: saveFields reads the fields before they are locked and the buttons
            // are reset.
            saveFields();
            setFieldsEnabled(false);
            setButtonsEnabled();
        }
    }

    
    /**
     * Shows the selected provider in the form, reading it from the shared store by list row.
     */
    private void refreshFields() {
        // Spaces replace any earlier default-provider notice.
        mMessageLabel.setText("     ");
        // With no providers the form is emptied, whatever the selection.
        if (InternetBillingProviderModel.getProviderCount() == 0) {
            mNameField.setText("");
            mLogonURLField.setText("");
            mBillURLField.setText("");
            mFilenameField.setText("");
            mBillTemplateField.setText("");
        }
        else {
            int row = mProvidersList.getSelectedIndex();
            // Row -1 means nothing is selected, and the fields then keep their current text.
            if (row > -1 && row < InternetBillingProviderModel.getProviderCount()) {
                BillingProvider provider = InternetBillingProviderModel.getProviderAt(row);
                mNameField.setText(provider.getProviderName());
                mLogonURLField.setText(provider.getLogonURL());
                mBillURLField.setText(provider.getBillingURL());
                mFilenameField.setText(provider.getFileNameFormat());
                mBillTemplateField.setText(provider.getFileTemplate());
                // Built-in providers get the notice, and setButtonsEnabled keeps Edit off for
                // them.
                if (!provider.isUserProvider()) {
                    mMessageLabel.setText("This is a default billing provider. You cannot change its settings");
                }
            }
            else if (row >= InternetBillingProviderModel.getProviderCount()) {
                // A selection past the end of the store is only logged, and the form is left as it
                // was.
                mLog.warn("refreshFields: Provider "+row+" selected, but only "+
                        InternetBillingProviderModel.getProviderCount()+" providers defined");
            }
        }
    }

    /**
     * Copies the form text into the selected provider, and does nothing when no valid row is
     * selected.
     */
    private void saveFields() {
        int row = mProvidersList.getSelectedIndex();
        if (row > -1 && row < InternetBillingProviderModel.getProviderCount()) {
            BillingProvider provider = InternetBillingProviderModel.getProviderAt(row);
            // The shared provider object is changed in place, so saveSettings later persists these
            // values with no further copying.
            provider.setProviderName(mNameField.getText());
            provider.setLogonURL(mLogonURLField.getText());
            provider.setBillingURL(mBillURLField.getText());
            provider.setFileNameFormat(mFilenameField.getText());
            provider.setFileTemplate(mBillTemplateField.getText());
            // Redraws the row so that a renamed provider shows its new name in the list.
            mListModel.providerUpdated(row);
            try { fireProviderEvent(CMD_CHANGED, provider); } 
            catch(MobileException mX) { 
                // A listener failure does not undo the edit; it is only logged.
                mLog.warn("saveFields: Problem informing listeners of new provider");
            }
        }
    }

    
    /**
     * Every selection change locks the form and reloads it from the store, so text that was typed
     * but not saved is dropped when another row is picked.
     */
    public void valueChanged(ListSelectionEvent evt) {
        setFieldsEnabled(false);
        setButtonsEnabled();        
        refreshFields();
    }
    
    
    /**
     * Sends one event to each listener in turn; the first MobileException stops the loop and
     * reaches the caller.
     */
    private void fireProviderEvent(int cmd, BillingProvider provider) throws MobileException {
        Iterator i = mProviderListeners.keySet().iterator();
        while (i.hasNext()) {
            BillingProviderListener l = (BillingProviderListener)i.next();
            // A command code not listed here is ignored.
            switch(cmd) {
                case CMD_ABOUT_TO_REMOVE : l.providerBeingRemoved(provider); break;
                case CMD_REMOVE           : l.providerRemoved(provider); break;
                case CMD_CHANGED        : l.providerChanged(provider); break;
            }
        }
    }
    
    
    
    
    /* Inner helper class to attach the stored mobile provider model data to the provider panel */
    static class ProviderListModel extends AbstractListModel {
        final InternetBillingProvidersPanel mPanel;
        
        ProviderListModel(InternetBillingProvidersPanel panel) {
            mPanel = panel;
        }
        /**
         * Size and names come straight from the static store, so the JList shows the store's
         * current content once a change event makes it repaint.
         */
        public int getSize() { return InternetBillingProviderModel.getProviderCount(); }
        public Object getElementAt(int i) { return InternetBillingProviderModel.getProviderAt(i).getProviderName(); }
        
        public void addProvider(BillingProvider prd) {
            InternetBillingProviderModel.addProvider(prd);
            // Signals a change at the new last index so the JList picks up the extra row; for
            // example, with 4 providers after the add the range is 3 to 3.
            fireContentsChanged(this, InternetBillingProviderModel.getProviderCount()-1, InternetBillingProviderModel.getProviderCount()-1);
        }
        
        public void removeProvider(int idx) {
            InternetBillingProviderModel.removeProvider(idx);
            // Signals the index where the removed provider was.
            fireContentsChanged(this, idx, idx);
        }
        
        public void providerUpdated(int row) {
            fireContentsChanged(this, row, row);
        }
        
        public void initialize() {
            // Reloads the static store; the JList learns of the change only through the event
            // below.
            InternetBillingProviderModel.initialise();
            // The guard is needed because an empty store would give the range 0 to -1.
            if (InternetBillingProviderModel.getProviderCount() > 0) {
                fireContentsChanged(this, 0, InternetBillingProviderModel.getProviderCount()-1);
            }
        }
    } // End ProviderListModel class --------------------------------------------
    
    
}// End InternetBillingProvidersPanel Class ---------------------------------------------------------
