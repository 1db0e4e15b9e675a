/*
 * Swing panel for editing the special offers of each tariff. A tariff list sits on the left; on
 * the right are the offer categories of the selected tariff, add and remove buttons, and a detail
 * area that shows an editor for the selected offer. refreshGui fills the tariff list from
 * DataCache and rebuilds a key-to-Tariff lookup. Tariff selection drives refreshOffersList, offer
 * selection drives refreshOfferDetails, and both end in setButtonsEnabled. All reads and edits go
 * to the shared OffersStore from DataCache, and they reach disk only when saveOffers is called.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.DataCache;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.util.MiscUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class OffersPanel extends JPanel {
    /**
     * Logs under the MobileWindow class name, so messages from this panel share that logger.
     */
    private static Logger mLog = Logger.getLogger(MobileWindow.class.getName());

    private JLabel mTariffLabel;

    /**
     * Its selected value is read as a String tariff key throughout, and selectTariff selects by
     * Tariff.getKey(), so the list's entries must be tariff keys.
     */
    private JList mTariffList;

    private ListModelTariff mTariffListModel;

    private JScrollPane mTariffScrollPane;

    private JLabel mOffersLabel;

    /**
     * Holds offer type strings such as "CALLS" or "DATA", one per offer of the selected tariff;
     * refreshOfferDetails uses the selected string as the category to look up in the store.
     */
    private JList mOffersList;

    private JScrollPane mOffersScrollPane;

    private JLabel mDetailLabel;

    /**
     * The editor currently placed in mDetailHolder; it is removed before a new one is chosen, and
     * it falls back to mEmptyOfferPanel when there is no tariff, no category or no stored offer.
     */
    private OfferDetailPanel mOfferDetailPanel = null;

    /**
     * Single reusable placeholder; the same instance is shown each time nothing can be displayed.
     */
    private EmptyOfferDetailPanel mEmptyOfferPanel = null;

    private JPanel mButtonPanel;

    private JLabel mAddLabel;

    private JButton mAddCallOfferButton;

    private JButton mAddLineOfferButton;

    private JButton mAddMsgsOfferButton;
    
    private JButton mAddDataOfferButton;

    private JButton mRemoveOfferButton;

    /**
     * BorderLayout container whose CENTER slot is swapped to the current mOfferDetailPanel by
     * refreshOfferDetails.
     */
    private JPanel mDetailHolder;

    /**
     * Maps each tariff key to its Tariff and is rebuilt by refreshGui; handleAddOffer needs it to
     * get the network code of the selected tariff.
     */
    private Map mTariffLookup = new HashMap();

    private boolean mUnsavedChanges = false;

    /**
     * One shared listener attached to every detail panel that is shown; any change event from
     * those panels just raises mUnsavedChanges.
     */
    private ChangeHandler mChangeHandler;

    /**
     * The three init steps must run in this order: the layout adds the components created first,
     * and the connections attach listeners to them. The lists stay empty until refreshGui is
     * called.
     */
    public OffersPanel() {
        initComponents();
        initLayout();
        initConnections();
    }

    private void initComponents() {
        setMinimumSize(new Dimension(600,400));
        setPreferredSize(new Dimension(600,400));

        mTariffLabel = new JLabel("Tariffs:");
        mTariffList = new JList();
        mTariffListModel = new ListModelTariff();
        mTariffList.setModel(mTariffListModel);
        mTariffList.setCellRenderer(new TariffCellRenderer(DataCache.getOffersStore()));
        mTariffList.setMinimumSize(new Dimension(200,250));
        mTariffScrollPane = new JScrollPane();

        mOffersLabel = new JLabel("Offers for tariff:");
        // Created with a DefaultListModel because refreshOffersList casts the model to that type
        // to clear and refill it.
        mOffersList = new JList(new DefaultListModel());
        mOffersList.setMinimumSize(new Dimension(150,150));
        mOffersList.setPreferredSize(new Dimension(150,150));
        mOffersScrollPane = new JScrollPane();

        mButtonPanel = new JPanel();
        mButtonPanel.setMinimumSize(new Dimension(350,60));
        mButtonPanel.setPreferredSize(new Dimension(350,60));
        mAddLabel = new JLabel("Add Offer: ");
        
        mAddCallOfferButton = new JButton("Calls");
        mAddCallOfferButton.setMnemonic('C');
        mAddCallOfferButton.setPreferredSize(new Dimension(120,28));
        mAddCallOfferButton.setMinimumSize(new Dimension(120,28));
        mAddCallOfferButton.setMaximumSize(new Dimension(120,28));
        
        mAddLineOfferButton = new JButton("Line Rental");
        mAddLineOfferButton.setMnemonic('L');
        mAddLineOfferButton.setPreferredSize(new Dimension(120,28));
        mAddLineOfferButton.setMinimumSize(new Dimension(120,28));
        mAddLineOfferButton.setMaximumSize(new Dimension(120,28));
        
        mAddMsgsOfferButton = new JButton("Messages");
        mAddMsgsOfferButton.setMnemonic('M');
        mAddMsgsOfferButton.setPreferredSize(new Dimension(120,28));
        mAddMsgsOfferButton.setMinimumSize(new Dimension(120,28));
        mAddMsgsOfferButton.setMaximumSize(new Dimension(120,28));
        
        mAddDataOfferButton = new JButton("Data");
        mAddDataOfferButton.setMnemonic('D');
        mAddDataOfferButton.setPreferredSize(new Dimension(120,28));
        mAddDataOfferButton.setMinimumSize(new Dimension(120,28));
        mAddDataOfferButton.setMaximumSize(new Dimension(120,28));
        
        mRemoveOfferButton = new JButton("Remove Offer");
        mRemoveOfferButton.setMnemonic('R');

        mEmptyOfferPanel = new EmptyOfferDetailPanel();
        // Starts as the placeholder so the first refreshOfferDetails has a panel to remove and the
        // field is not null.
        mOfferDetailPanel = mEmptyOfferPanel;
        mDetailHolder = new JPanel();
        mDetailHolder.setMinimumSize(new Dimension(400,150));
        mDetailHolder.setPreferredSize(new Dimension(400,150));

    }


    /**
     * Column 0 holds the tariff list, spanning three rows. Column 1 stacks the offers list in row
     * 0, the button panel in row 1 and the detail holder in row 2. Inside the button panel the
     * label spans both rows, Calls and Line Rental sit in the top row with Messages and Data
     * below, and Remove spans both rows at the right with a 15-pixel left gap.
     */
    private void initLayout() {
        //==== Set overall layout ====
        this.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        //==== Tariff panel ====
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        // The list is put into the scroll pane's viewport here, not when the scroll pane is
        // constructed.
        mTariffScrollPane.getViewport().add(mTariffList);
        this.add(mTariffScrollPane, gridBagConstraints);

        //==== Offers list panel ====
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        mOffersScrollPane.getViewport().add(mOffersList);
        this.add(mOffersScrollPane, gridBagConstraints);

        //=== Button panel ====
        mButtonPanel.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mButtonPanel.add(mAddLabel, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mButtonPanel.add(mAddCallOfferButton, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mButtonPanel.add(mAddLineOfferButton, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mButtonPanel.add(mAddMsgsOfferButton, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        mButtonPanel.add(mAddDataOfferButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        mButtonPanel.add(mRemoveOfferButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        this.add(mButtonPanel, gridBagConstraints);

        //==== Detail panel ====
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;

        mDetailHolder.setLayout(new BorderLayout());
        this.add(mDetailHolder, gridBagConstraints);

    }

    /**
     * All four add buttons and the remove button share one ButtonHandler, which tells them apart
     * by event source.
     */
    private void initConnections() {
        mTariffList.addListSelectionListener(new TariffListHandler());
        mOffersList.addListSelectionListener(new OfferListHandler());
        ButtonHandler hnd = new ButtonHandler();
        mAddCallOfferButton.addActionListener(hnd);
        mAddLineOfferButton.addActionListener(hnd);
        mAddMsgsOfferButton.addActionListener(hnd);
        mRemoveOfferButton.addActionListener(hnd);
        mAddDataOfferButton.addActionListener(hnd);
        mChangeHandler = new ChangeHandler();
    }


    /**
     * Clears both the list model and the lookup before refilling them from DataCache.getTariffs(),
     * so tariffs no longer cached disappear. It then refreshes the offers for whatever tariff is
     * still selected.
     */
    public void refreshGui() {
        mTariffLookup.clear();
        mTariffListModel.clear();
        Iterator iterator = DataCache.getTariffs().iterator();
        while (iterator.hasNext()) {
            Tariff t = (Tariff)iterator.next();
            mTariffListModel.addTariff(t);
            mTariffLookup.put(t.getKey(),t);
        }

        refreshOffersList();
        this.repaint();
    }

    /**
     * Selects by key and scrolls to the entry; the tariff list's listener then refreshes the
     * offers list. A null tariff throws NullPointerException at getKey().
     */
    public void selectTariff(Tariff tariff) {
        mTariffList.setSelectedValue(tariff.getKey(),true);
    }

    /**
     * Rebuilds the category list for the selected tariff and tries to keep the previously selected
     * category. The first entry is auto-selected only when nothing was selected before; for
     * example, switching from a tariff with no offers to one with two offers selects whichever
     * category the store lists first.
     */
    private void refreshOffersList() {
        Object selectedItem = mOffersList.getSelectedValue();
        DefaultListModel model = (DefaultListModel)mOffersList.getModel();
        // Clearing the model can fire the offer list's selection listener, so refreshOfferDetails
        // may already run here with nothing selected.
        model.clear();

        String tariffKey = (String)mTariffList.getSelectedValue();
        // With no tariff selected, the list stays empty.
        if(tariffKey != null) {
            OffersStore store = DataCache.getOffersStore();
            Offer[] offers = store.getOffers(tariffKey);
            for(int i=0;i<offers.length;i++) {
                model.addElement(offers[i].getOfferType());
            }
        }

        if(selectedItem != null) {
            mOffersList.setSelectedValue(selectedItem,true);
        } else {
            if(model.getSize() > 0) {
                mOffersList.setSelectedIndex(0);
            }
        }

        // Called explicitly because reselecting the same category may fire no selection event, yet
        // the offer shown must follow the newly selected tariff.
        refreshOfferDetails();
        setButtonsEnabled();
    }

    /**
     * Swaps the detail editor for the selected tariff and category: it removes the current panel,
     * picks a panel class that matches the category, builds it on the store's Offer, loads it and
     * attaches the change handler. The category string decides both the panel class and the cast,
     * so the offer stored under "CALLS" must be a CallsOffer, and likewise for the other
     * categories.
     */
    private void refreshOfferDetails() {
        if(mOfferDetailPanel != null) {
            mDetailHolder.remove(mOfferDetailPanel);
            mDetailHolder.validate();
        }

        String offerCategory = (String)mOffersList.getSelectedValue();
        String tariffName = (String)mTariffList.getSelectedValue();

        if(offerCategory != null && tariffName != null) {
            OffersStore store = DataCache.getOffersStore();
            // getOffer resets the offer's counters before returning it, so every redisplay of an
            // offer here goes through that reset.
            Offer offer = store.getOffer(tariffName,offerCategory);

            if(offer == null) {
                mOfferDetailPanel = mEmptyOfferPanel;

            } else if (offerCategory.equals("CALLS")) {
                mOfferDetailPanel = new CallsOfferPanel((CallsOffer)offer);

            } else if (offerCategory.equals("RENTAL")) {
                mOfferDetailPanel = new LineRentalOfferPanel((LineRentalOffer)offer);


            } else if (offerCategory.equals("MSGS")) {
                mOfferDetailPanel = new MessagesOfferPanel((MessagesOffer)offer);
            
            } else if (offerCategory.equals("DATA")) {
                mOfferDetailPanel = new DataOfferPanel((DataOffer)offer);
            
            } else {
                // For an unknown category no new panel is built, so the field still refers to the
                // panel removed above, and that panel is loaded and added again below.
                mLog.warn("refreshOfferDetails: Unable to display offer details - Unknown offer category: " + offerCategory);
            }
        } else {
            mOfferDetailPanel = mEmptyOfferPanel;
        }

        // The chosen panel is loaded, wired to the shared change handler and placed in the CENTER
        // slot before the relayout and repaint.
        mOfferDetailPanel.loadOffer();
        mOfferDetailPanel.addChangeListener(mChangeHandler);
        mDetailHolder.add(mOfferDetailPanel, BorderLayout.CENTER);
        mDetailHolder.validate();
        setButtonsEnabled();
        this.repaint();
    }

    /**
     * Recomputes button states from the current selections and the store. For example, if the
     * selected tariff already has CALLS and DATA offers, only Line Rental and Messages stay
     * enabled among the add buttons, and Remove is enabled only while one of its offers is
     * selected.
     */
    private void setButtonsEnabled() {
        OffersStore store = DataCache.getOffersStore();
        boolean tariffSelected = (mTariffList.getSelectedIndex() >= 0);
        boolean offerSelected = (mOffersList.getSelectedIndex() >= 0);

        // The empty default never reaches the store, because each hasOffer call below is
        // short-circuited when no tariff is selected.
        String selectedTariff = "";
        if(tariffSelected) {
            selectedTariff = (String)mTariffList.getSelectedValue();
        }

        // 'remove' button is enabled if an offer AND a tariff are selected
        mRemoveOfferButton.setEnabled(tariffSelected && offerSelected);

        // 'add' buttons are enabled only if a tariff is selected
        //  and the tariff does not have one already
        mAddCallOfferButton.setEnabled(tariffSelected && !store.hasOffer(selectedTariff, "CALLS"));
        mAddLineOfferButton.setEnabled(tariffSelected && !store.hasOffer(selectedTariff, "RENTAL"));
        mAddMsgsOfferButton.setEnabled(tariffSelected && !store.hasOffer(selectedTariff, "MSGS"));
        mAddDataOfferButton.setEnabled(tariffSelected && !store.hasOffer(selectedTariff, "DATA"));
    }

    /**
     * Set by ChangeHandler when a detail panel reports an edit, and when an offer is added or
     * removed; cleared only by a successful saveOffers.
     */
    public boolean isUnsavedChanges() {
        return mUnsavedChanges;
    }

    /**
     * The flag is cleared only after the store write returns; if the write throws MobileException,
     * the flag stays set and the exception goes to the caller.
     */
    public void saveOffers() throws MobileException {
        OffersStore store = DataCache.getOffersStore();
        store.saveOffers();
        mUnsavedChanges = false;
    }

    /**
     * Creates a new offer of the given category for the selected tariff, builds it with that
     * tariff's network code, adds it to the store and selects it. ButtonHandler passes only the
     * four known categories, and the add button for a category the tariff already has is disabled.
     */
    private void handleAddOffer(String category) {
        String tariffName = (String)mTariffList.getSelectedValue();
        try {
            if(tariffName == null) {
                mLog.error("handleAddOffer: Cannot add offer, no tariff selected");
                // Thrown inside the try so that it reaches the catch below and is shown in an
                // error dialog.
                throw new MobileException("No tariff selected");
            }
            // The lookup is only as current as the last refreshGui; a key missing from it is
            // logged with no dialog and nothing is added.
            Tariff tariff = (Tariff)mTariffLookup.get(tariffName);

            if(tariff != null) {
                Offer offer = null;

                if(category.equals("CALLS")) {
                    offer = new CallsOffer(tariff.getNetworkCode());
                } else if(category.equals("RENTAL")) {
                    offer = new LineRentalOffer(tariff.getNetworkCode());
                } else if(category.equals("MSGS")) {
                    offer = new MessagesOffer(tariff.getNetworkCode());
                } else if(category.equals("DATA")) {
                    offer = new DataOffer(tariff.getNetworkCode());                    
                }

                OffersStore store = DataCache.getOffersStore();
                store.addOffer(tariffName,offer);
                mUnsavedChanges = true;
                refreshOffersList();

                // The refresh just before ensures the new type is in the list; selecting it fires
                // the offer list listener, which shows its editor.
                mOffersList.setSelectedValue(offer.getOfferType(),true);
                
            } else {
                mLog.error("handleAddOffer: OffersPanel: Cannot locate cached tariff with name " + tariffName);
            }
        } catch(MobileException mX) {
            JFrame frm = MiscUtils.getRootJFrame(this);
            BralarioDialog.showDialog(frm, 1, "System Error", "Unable to add offer:", mX.getMessage(), 1);
        }
    }

    /**
     * Removes the selected category's offer from the selected tariff and refreshes the list. A
     * missing selection or a store failure is logged and shown in an error dialog.
     */
    private void handleRemoveOffer() {
        try {
            String tariff = (String)mTariffList.getSelectedValue();
            String offerCat = (String)mOffersList.getSelectedValue();

            if(tariff == null || offerCat == null) {
                throw new MobileException("Selected tariff or offer category is null");

            } else {
                OffersStore store = DataCache.getOffersStore();
                store.removeOffer(tariff,offerCat);
                mUnsavedChanges = true;
                // The removed category was the selected value, so refreshOffersList cannot
                // reselect it.
                refreshOffersList();
            }
        } catch(MobileException mX) {
            mLog.error("handleRemoveOffer: Unable to remove offer: " + mX.getMessage());
            JFrame frm = MiscUtils.getRootJFrame(this);
            BralarioDialog.showDialog(frm, 1, "System Error", "Unable to remove offer:", mX.getMessage(), 1);
        }
    }

    /**
     * Standalone launcher that shows the panel in a bare frame without calling refreshGui, so both
     * lists stay empty.
     */
    public static void main(String[] args) {
        JFrame frm = new JFrame();
        frm.getContentPane().add(new OffersPanel());
        frm.pack();
        frm.setVisible(true);
    }

    /**
     * Refreshes the offers once a tariff selection settles, skipping intermediate adjusting
     * events.
     */
    private class TariffListHandler implements ListSelectionListener {
        TariffListHandler() {
        }

        public void valueChanged(ListSelectionEvent evt) {
            if(evt.getValueIsAdjusting() == false) {
                refreshOffersList();
            }
        }
    }

    /**
     * Same pattern for the offers list, which drives the detail editor.
     */
    private class OfferListHandler implements ListSelectionListener {
        OfferListHandler() {
        }

        public void valueChanged(ListSelectionEvent evt) {
            if(evt.getValueIsAdjusting() == false) {
                refreshOfferDetails();
            }
        }
    }


    private class ButtonHandler implements ActionListener {
        ButtonHandler() {}

        /**
         * Dispatches on the event source; each add button maps to the category string that the
         * store and refreshOfferDetails also use.
         */
        public void actionPerformed(ActionEvent evt) {
            if(evt.getSource() == mAddCallOfferButton) {
                handleAddOffer("CALLS");

            } else if (evt.getSource() == mAddLineOfferButton) {
                handleAddOffer("RENTAL");

            } else if (evt.getSource() == mAddMsgsOfferButton) {
                handleAddOffer("MSGS");
                
            } 

            else if (evt.getSource() == mRemoveOfferButton) {
                handleRemoveOffer();
            } else if (evt.getSource() == mAddDataOfferButton) {
                handleAddOffer("DATA");
            }
        }
    }

    /**
     * Receives edit events from detail panels and records that something changed, but not what.
     */
    private class ChangeHandler implements ActionListener {
        ChangeHandler() {}

        public void actionPerformed(ActionEvent evt) {
            mUnsavedChanges = true;
        }
    }

}
