/*
 * Swing settings panel for editing a list of internet billing accounts. loadSettings copies
 * ProviderManager's accounts into mAccountsCache, the user adds, removes and edits entries there,
 * and saveSettings hands the cache back to ProviderManager and saves it. The nested
 * AccountListModel shows the cache in the JList by reading the panel's list directly, so each
 * change to the cache goes through the model, which fires a change event. Selecting a row fills
 * the detail fields read-only; Edit unlocks them and Save writes them back into the selected
 * account object. Provider callbacks rebuild the provider combo box and refuse removal of a
 * provider that an account still names.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.internetBilling.BillingAccount;
import com.bralario.mobiles.internetBilling.BillingProvider;
import com.bralario.mobiles.internetBilling.ProviderManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Implements the provider listener callbacks so a providers panel can notify it of removals and
 * changes.
 */
public class InternetBillingAccountsPanel extends JPanel implements ActionListener, ListSelectionListener, BillingProviderListener {
    private static Logger mLog = Logger.getLogger(MobileWindow.class);

    /**
     * Working copy of the BillingAccount objects in list order. A JList row index is used directly
     * as an index here by refreshFields, saveFields and removeAccount. Changes stay local until
     * saveSettings.
     */
    private ArrayList mAccountsCache = new ArrayList();
    /**
     * Holds no data of its own; it reads mAccountsCache through the panel reference it is given.
     */
    private AccountListModel mListModel = new AccountListModel(this);

    private boolean mListenForFieldEvents = true;

    //----------------------------------------------------------------------
    public InternetBillingAccountsPanel() {
        // The components must exist before initGui attaches the model and initConnections
        // registers listeners, because those two methods dereference the component fields.
        initComponents();

        initGui();
        initConnections();
    }

    //----------------------------------------------------------------------
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        mAccountList = new JList();
        jLabel1 = new JLabel();
        mAccountNameField = new JTextField();
        jLabel2 = new JLabel();
        jComboBox1 = new JComboBox();
        jLabel3 = new JLabel();
        mUserIDField = new JTextField();
        jLabel4 = new JLabel();
        mPasswordField = new JPasswordField();
        mAddButton = new JButton();
        mRemoveButton = new JButton();
        mEditButton = new JButton();
        mSaveButton = new JButton();

        // The scrolling account list spans columns 0-1 and rows 0-3, each label sits in column 2
        // with its field in column 3 on rows 0-3, and the four buttons share row 4.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints1;

        jScrollPane1.setPreferredSize(new Dimension(130, 180));
        jScrollPane1.setViewportView(mAccountList);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.gridheight = 4;
        // Vertical fill stretches the list to the full height of its four rows.
        gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints1.insets = new Insets(30, 0, 0, 10);
        add(jScrollPane1, gridBagConstraints1);

        jLabel1.setText("Account Name:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.SOUTHEAST;
        // Rows 0 and 3 each take weighty 0.5 and split the spare height evenly. With SOUTH anchors
        // on the top row and NORTH anchors on the bottom row, the four label and field rows stay
        // grouped in the middle.
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(30, 0, 5, 5);
        add(jLabel1, gridBagConstraints1);

        mAccountNameField.setMinimumSize(new Dimension(150, 20));
        mAccountNameField.setPreferredSize(new Dimension(150, 20));
        // The detail fields start disabled; only setFieldsEnabled(true) from Edit or Add unlocks
        // them.
        mAccountNameField.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(30, 0, 5, 0);
        add(mAccountNameField, gridBagConstraints1);

        jLabel2.setText("Billing Provider:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        add(jLabel2, gridBagConstraints1);

        jComboBox1.setMinimumSize(new Dimension(100, 25));
        jComboBox1.setPreferredSize(new Dimension(100, 25));
        jComboBox1.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        add(jComboBox1, gridBagConstraints1);

        jLabel3.setText("Logon ID:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        add(jLabel3, gridBagConstraints1);

        mUserIDField.setMinimumSize(new Dimension(100, 20));
        mUserIDField.setPreferredSize(new Dimension(100, 20));
        mUserIDField.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        add(mUserIDField, gridBagConstraints1);

        jLabel4.setText("Logon Password:");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 5);
        add(jLabel4, gridBagConstraints1);

        mPasswordField.setMinimumSize(new Dimension(100, 20));
        mPasswordField.setPreferredSize(new Dimension(100, 20));
        mPasswordField.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weighty = 0.5;
        gridBagConstraints1.insets = new Insets(0, 0, 5, 0);
        add(mPasswordField, gridBagConstraints1);

        mAddButton.setMnemonic('A');
        mAddButton.setText("Add");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(0, 0, 30, 0);
        add(mAddButton, gridBagConstraints1);

        mRemoveButton.setMnemonic('R');
        mRemoveButton.setText("Remove");
        // Remove, Edit and Save start disabled. Edit first becomes usable through
        // setFieldsEnabled(false) when a row is selected.
        mRemoveButton.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 0, 30, 0);
        add(mRemoveButton, gridBagConstraints1);

        mEditButton.setMnemonic('E');
        mEditButton.setText("Edit");
        mEditButton.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints1.insets = new Insets(0, 0, 0, 5);
        add(mEditButton, gridBagConstraints1);

        mSaveButton.setMnemonic('S');
        mSaveButton.setText("Save");
        mSaveButton.setEnabled(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        add(mSaveButton, gridBagConstraints1);

    }
    /**
     * Component fields are created in initComponents. jComboBox1 holds provider name strings,
     * which refreshGui fills.
     */
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JList mAccountList;
    private JTextField mAccountNameField;
    private JButton mAddButton;
    private JButton mEditButton;
    private JPasswordField mPasswordField;
    private JButton mRemoveButton;
    private JButton mSaveButton;
    private JTextField mUserIDField;

    //----------------------------------------------------------------------
    private void initGui() {
        mAccountList.setModel(mListModel);
    }

    //----------------------------------------------------------------------
    private void initConnections() {
        // All four buttons share actionPerformed, which tells them apart by comparing the event
        // source.
        mAddButton.addActionListener(this);
        mRemoveButton.addActionListener(this);
        mEditButton.addActionListener(this);
        mSaveButton.addActionListener(this);

        mAccountList.addListSelectionListener(this);
    }

    //----------------------------------------------------------------------
    public void actionPerformed(ActionEvent evt) {
        if(evt.getSource() == mAddButton) {
            addAccount();
        } else if(evt.getSource() == mRemoveButton) {
            removeAccount();
        } else if(evt.getSource() == mEditButton) {
            // Unlocks the fields and Save for the selected row, and disables Edit until the next
            // save or selection change.
            setFieldsEnabled(true);
        } else if(evt.getSource() == mSaveButton) {
            // Writes the field values into the selected account before locking the fields again.
            saveFields();

            setFieldsEnabled(false);
        }
    }

    //----------------------------------------------------------------------
    public void valueChanged(ListSelectionEvent evt) {
        // Each selection change locks the fields first, and refreshFields then overwrites them, so
        // unsaved edits to the previous row are dropped. addAccount depends on this running during
        // its setSelectedIndex call, before its own setFieldsEnabled(true).
        setFieldsEnabled(false);

        mRemoveButton.setEnabled(evt.getFirstIndex() >= 0);

        refreshFields();
    }

    //----------------------------------------------------------------------
    public void loadSettings() {
        // Clearing the cache first makes a repeated load replace the accounts rather than append
        // to them.
        BillingAccount[] accounts = ProviderManager.getAccounts();

        mAccountsCache.clear();

        for(int i=0; i<accounts.length; i++)
            mAccountsCache.add(accounts[i]);

        // refreshGui fills the combo from InternetBillingProviderModel's cache. If that cache has
        // not been filled yet, the combo stays empty.
        refreshGui();
        // Fires one change covering every row. An empty cache fires nothing.
        mListModel.initialize();
    }

    //----------------------------------------------------------------------
    public void saveSettings() throws MobileException {
        // ProviderManager receives the full list before saveAccounts is called. A MobileException
        // from these calls passes to the caller.
        BillingAccount[] accounts = getAccounts();

        ProviderManager.setAccounts(accounts);
        ProviderManager.saveAccounts();
    }

    //----------------------------------------------------------------------
    public BillingAccount[] getAccounts() {
        // The array is new, but its elements are the same BillingAccount objects held in the
        // cache.
        return (BillingAccount[])mAccountsCache.toArray(new BillingAccount[mAccountsCache.size()]);
    }

    //----------------------------------------------------------------------
    private void refreshGui() {
        // Removing all items first keeps repeated refreshes from duplicating provider names. The
        // combo holds name strings, so accounts are matched to providers by name.
        jComboBox1.removeAllItems();
        
        BillingProvider[] providers = InternetBillingProviderModel.getProviders();
        for(int j=0; j<providers.length; j++)
            jComboBox1.addItem(providers[j].getProviderName());
    }

    //----------------------------------------------------------------------
    private void refreshFields() {
        // With no accounts, the text fields are blanked and the combo keeps its current contents.
        if(mAccountsCache.size() == 0) {
            mAccountNameField.setText("");
            mUserIDField.setText("");
            mPasswordField.setText("");
        } else {
            int row = mAccountList.getSelectedIndex();

            // A row of -1 means nothing is selected. That case matches neither branch and leaves
            // the fields unchanged.
            if(row > -1 && row < (mAccountsCache.size())) {
                BillingAccount act = (BillingAccount)mAccountsCache.get(row);

                mAccountNameField.setText(act.getAccountName());

                // A non-editable JComboBox ignores a name it does not contain, so the previous
                // selection stays. For example, if the account names "X" while the combo shows
                // "A", then "A" still differs from "X" and the error is logged. An empty combo
                // stays null and logs nothing.
                jComboBox1.setSelectedItem(act.getProviderName());
                if((jComboBox1.getSelectedItem() != null)
                  && !((String)jComboBox1.getSelectedItem()).equals(act.getProviderName()))
                    mLog.error("refreshFields: Unable to locate provider '"
                      + act.getProviderName() + "'");

                mUserIDField.setText(act.getUserName());
                mPasswordField.setText(act.getPassword());
            }
            else if(row >= mAccountsCache.size()) {
                mLog.error("refreshFields: Account " + row
                  + " selected, but only "+ mAccountsCache.size()
                  + " accounts defined");
            }
        }
    }

    //----------------------------------------------------------------------
    private void saveFields() {
        int row = mAccountList.getSelectedIndex();

        if(row > -1 && row < (mAccountsCache.size())) {
            BillingAccount act = (BillingAccount)mAccountsCache.get(row);

            act.setAccountName(mAccountNameField.getText());
            // Stores whatever name the combo displays, which is null when the combo holds no
            // providers.
            act.setProviderName((String)jComboBox1.getSelectedItem());
            act.setUserName(mUserIDField.getText());
            // getPassword returns a char array, which is wrapped in a new String for the account.
            act.setPassword(new String(mPasswordField.getPassword()));

            // Tells the list that this row changed, so a renamed account is redrawn.
            mListModel.accountUpdated(row);
        }
    }

    //----------------------------------------------------------------------
    private void addAccount() {
        // The placeholder name is what the list shows until the user edits and saves.
        BillingAccount act1 = new BillingAccount("<rename me>");

        mListModel.addAccount(act1);

        // Selecting the new last row fires valueChanged, which fills the fields from the new
        // account and locks them. The next line then unlocks them for immediate editing.
        mAccountList.setSelectedIndex(mAccountsCache.size() -1);

        setFieldsEnabled(true);

        mAccountNameField.requestFocus();
        // Focusing the name field and selecting its text lets typing replace the placeholder.
        mAccountNameField.selectAll();
    }

    //----------------------------------------------------------------------
    private void removeAccount() {
        int row = mAccountList.getSelectedIndex();

        if(row >= 0) {
            mListModel.removeAccount(row);

            // Keeps the selection near the removed row. With 3 accounts, removing row 1 leaves 2
            // and reselects row 1, the former row 2. Removing row 2 leaves 2 and selects row 1.
            // Removing the only row leaves nothing to select, so refreshFields blanks the fields.
            if(row < mAccountsCache.size())
                mAccountList.setSelectedIndex(row);
            else if(row >0)
                mAccountList.setSelectedIndex(row-1);
            else
                refreshFields();
        }
    }

    //----------------------------------------------------------------------
    private void setFieldsEnabled(boolean state) {
        // Edit is always enabled exactly when Save is not, so only one of the two is usable at a
        // time.
        jComboBox1.setEnabled(state);
        mAccountNameField.setEnabled(state);
        mUserIDField.setEnabled(state);
        mPasswordField.setEnabled(state);
        mSaveButton.setEnabled(state);
        mEditButton.setEnabled(!state);
    }

    //----------------------------------------------------------------------
    /**
     * Used to ensure that we don't delete a provider that is being
     * used by an account.
     * @param   provider    The provider about to be deleted.
     * @throws  MobileException
     *          if the provider is being used.
     */
    //----------------------------------------------------------------------
    public void providerBeingRemoved(BillingProvider provider) throws MobileException {
        // Accounts refer to providers only by name. The first account with a matching name aborts
        // the removal with the exception.
        Iterator i = mAccountsCache.iterator();
        while(i.hasNext()) {
            BillingAccount act = (BillingAccount)i.next();
            if(act.getProviderName().equals(provider.getProviderName()))
                throw new MobileException("Provider is being used");
        }
    }

    //----------------------------------------------------------------------
    public void providerRemoved(BillingProvider provider) {
        // Rebuilds the combo from the provider model so the removed name disappears.
        refreshGui();
    }

    //----------------------------------------------------------------------
    public void providerChanged(BillingProvider provider) {
        // Rebuilds the combo so a changed provider name shows up.
        refreshGui();
    }

    //======================================================================
    //======================================================================
    //======================================================================
    public static class AccountListModel extends AbstractListModel {
        /**
         * Gives the model access to the panel's private account cache, which makes it the model's
         * only data source.
         */
        final InternetBillingAccountsPanel panel;

        //------------------------------------------------------------------
        public AccountListModel(InternetBillingAccountsPanel panel) {
            this.panel = panel;
        }

        //------------------------------------------------------------------
        public int getSize() {
            // The list size is always the current cache size, so rows added or removed elsewhere
            // show up after the next change event.
            return panel.mAccountsCache.size();
        }

        //------------------------------------------------------------------
        public Object getElementAt(int i) {
            // The list displays each account's name, not the account object.
            BillingAccount act = (BillingAccount)panel.mAccountsCache.get(i);
            return act.getAccountName();
        }

        //------------------------------------------------------------------
        public void addAccount(BillingAccount act) {
            // Appends the account, then fires a change for the new last index.
            panel.mAccountsCache.add(act);

            fireContentsChanged(this,
              panel.mAccountsCache.size() -1,
              panel.mAccountsCache.size() -1);
        }

        //------------------------------------------------------------------
        public void removeAccount(int row) {
            // Removes the row from the cache before firing, so listeners already see the shorter
            // list.
            panel.mAccountsCache.remove(row);

            fireContentsChanged(this, row, row);

            panel.repaint();
        }

        //------------------------------------------------------------------
        public void accountUpdated(int row) {
            // Only fires the event; saveFields has already changed the account object in place.
            fireContentsChanged(this, row, row);
        }

        //------------------------------------------------------------------
        public void initialize() {
            // The size check avoids firing with an end index of -1 when there are no accounts.
            if(panel.mAccountsCache.size() > 0)
                fireContentsChanged(this, 0, panel.mAccountsCache.size() -1);

        }
    }
}
