package com.bralario.mobiles;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.CalculatedBillSet;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;
import com.bralario.mobiles.gui.adapter.PanelProvider;
import com.bralario.mobiles.gui.event.BillDetailsListener;
import com.bralario.mobiles.gui.importBill.ImportDialog;
import com.bralario.mobiles.gui.offers.OffersFrame;
import com.bralario.mobiles.gui.offers.OffersStore;
import com.bralario.mobiles.gui.settings.SettingsDialog;
import com.bralario.mobiles.gui.wizard.WizardDialog;
import com.bralario.mobiles.gui.wizard.WizardEvent;
import com.bralario.mobiles.gui.wizard.WizardEventListener;
import com.bralario.mobiles.internetBilling.BillDownloadEngine;
import com.bralario.mobiles.internetBilling.BillingProvider;
import com.bralario.mobiles.internetBilling.ProviderManager;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.persistence.BillHolder;
import com.bralario.mobiles.persistence.BillPersister;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.updates.Bootstrap;
import com.bralario.util.MiscUtils;
import com.bralario.util.undo.UndoEvent;
import com.bralario.util.undo.UndoException;
import com.bralario.util.undo.UndoListener;
import com.bralario.util.undo.UndoManager;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.log4j.Logger;

public class Controller implements BillDetailsListener {
    static private Logger mLog = Logger.getLogger(Controller.class);

    /**
     * Reference used to access GUI components
     */
    private PanelProvider mPanelProvider;

    /**
     * Reference used to perform calculations
     */
    private BillProcessor mBillProcessor = new BillProcessor();

    /**
     * Reference used to listen to and deal with events coming from within
     * a wizard
     */
    private WizardHandler mWizardHandler = new WizardHandler(this);

    /**
     * Hold a reference to the Bootstrap object that is used to show startup
     * messages and to check for updates
     */
    private Bootstrap mBootstrap;

    private OffersStore mOfferStore = new OffersStore();

    /**
     * Constructor
     */
    public Controller(PanelProvider provider, Bootstrap boot) throws MobileException {
        // The fields must be set before initConnections, because its listeners reach the panel
        // provider.
        mBootstrap = boot;
        mPanelProvider = provider;
        initConnections();

        // Load providers for downloading bills
        ProviderManager.loadProviders();
    }

    /**
     * Attach listeners to classes, to allow communication between this class
     * and the GUI elements/summary panel
     */
    private void initConnections() {
        mPanelProvider.getMenu().addActionListener(new MenuHandler());
        // The undo listener is registered statically, so it stays registered for as long as the
        // UndoManager holds it.
        UndoManager.addUndoListener(new UndoHandler());
        mPanelProvider.addActionListener(new PanelProviderHandler());
    }

    /**
     * Start the application, perform the necessary initialisation
     */
    public void start() throws MobileException {
        loadData();
    }

    /**
     * Load the external data required by the program. This is tariffs and offers.
     *
     * @throws MobileException
     */
    private void loadData() throws MobileException {
        // Tariffs must be loaded before offers, and both must be in DataCache before any bill is
        // processed. If either fails, the application exits with status 1 instead of running
        // without data.
        try {
            mBootstrap.showMessage("Loading tariffs...");
            ArrayList tariffs = Tariff.loadTariffs();
            DataCache.setTariffs(tariffs);

            mBootstrap.showMessage("Loading offers...");
            OffersStore store = new OffersStore();
            store.loadOffers();
            DataCache.setOffersStore(store);

        } catch (MobileException mx) {
            mLog.fatal("loadData: Unable to load program data: '"
                    + mx.getMessage() + "', exiting...");
            System.exit(1);
        }
    }

    /**
     * Receive the request to display details for the supplied bill. Pass the
     * request on to the panel provider, which will perform the display.
     */
    public void displayBillDetails(TariffProcessedBill bill) {
        mPanelProvider.showTariffBill(bill);
    }

    /**
     * Update the menu and the panels when a window is opened or closed
     */
    public void handleWindowState(MobileWindowAdapter window, boolean windowOpen) {
        mPanelProvider.getMenu().setWindowState(window, windowOpen);
        mPanelProvider.handleWindowState(window, windowOpen);
    }

    /**
     * Recomputes both save items from the active panel and the wizard state. Call it after any
     * change of panel, frame focus or saved flag, or the menu goes stale.
     */
    final void handleUpdateSaveMenu() {
        mPanelProvider.getMenu().setSaveAsEnabled(isSaveAsEnabled());
        mPanelProvider.getMenu().setSaveEnabled(isSaveEnabled());
    }

    private boolean isSaveEnabled() {
        // Plain save needs a saveable panel to be showing and a previous save of that bill kind,
        // because it writes to the remembered filename. The edit panel checks the raw bill flag;
        // the network and summary panels check the processed bill flag.
        if ((mPanelProvider.isConfirmNetworkPanelActive() && mPanelProvider.getWizardState().isProcessedBillSavedAlready()) ||
                (mPanelProvider.isBillEditPanelActive() && mPanelProvider.getWizardState().isRawBillSavedAlready()) ||
                (mPanelProvider.isBillSummaryPanelActive() && mPanelProvider.getWizardState().isProcessedBillSavedAlready())) {
            return true;
        }
        return false;
    }

    private boolean isSaveAsEnabled() {
        // Save As only needs a panel that holds a saveable bill, because it asks for a filename
        // itself.
        if (mPanelProvider.isConfirmNetworkPanelActive() ||
                mPanelProvider.isBillEditPanelActive() ||
                mPanelProvider.isBillSummaryPanelActive()) {
            return true;
        }
        return false;
    }

    /**
     * "New File" selected, start a new wizard, set panel state etc.
     */
    private void handleNewFile() {
        WizardDialog dlg = startWizard("Edit");
        dlg.setVisible(true);
        handleUpdateSaveMenu();
    }

    /**
     * Start the wizard at the column configuration panel
     */
    private void handleStartWizard() {
        WizardDialog dlg = startWizard("Column");
        dlg.setVisible(true);
    }

    /**
     * Start the wizard dialog
     */
    private WizardDialog startWizard(String panel) {
        // Every wizard gets the shared handler as both a wizard listener and a frame listener, and
        // it is announced to the window menu before it becomes visible.
        WizardDialog dlg = mPanelProvider.startBillWizard(panel);
        dlg.addWizardListener(mWizardHandler);
        dlg.addInternalFrameListener(mWizardHandler);
        // The menu entry is added here, and it is removed in internalFrameClosed.
        mPanelProvider.getMenu().setWindowState(dlg, true);
        return dlg;
    }

    private void handleSaveFile() {
        try {
            // The network and summary panels both hold a processed bill, while the edit panel
            // holds a raw bill. The order of these checks must match isSaveEnabled so that the
            // bill written is the one the menu offered to save.
            if (mPanelProvider.isConfirmNetworkPanelActive() || mPanelProvider.isBillSummaryPanelActive()) {
                ProcessedBill bill = mPanelProvider.getProcessedBill();
                BillPersister.persistProcessedBill(bill, mPanelProvider.getWizardState().getPrevProcBillName());
                mPanelProvider.processedBillSaved();
            } else if (mPanelProvider.isBillEditPanelActive()) {
                RawBillHolder bill = mPanelProvider.getRawBill();
                BillPersister.persistRawBill(bill, mPanelProvider.getWizardState().getPrevRawBillName());
                mPanelProvider.rawBillSaved();
            } else {
                mLog.warn("handleSaveFile: 'Save' menu selected when no saveable panel selected");
            }
        } catch (MobileException mX) {
            BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                    "Bill Error", "Cannot save bill:", mX.getMessage(),
                    1);
        }
        handleUpdateSaveMenu();
    }

    private void handleSaveFileAs() {
        try {
            String filename;
            // The branch order matches handleSaveFile. After a successful write, the returned name
            // is recorded so that later plain saves go to the same file and the Save item becomes
            // enabled.
            if (mPanelProvider.isConfirmNetworkPanelActive() || mPanelProvider.isBillSummaryPanelActive()) {
                ProcessedBill bill = mPanelProvider.getProcessedBill();
                filename = BillPersister.persistProcessedBillAs(bill, mPanelProvider.getMainContainer());
                // An empty name means the file chooser was cancelled and nothing was saved.
                if (filename.length() == 0) {
                    return;
                }
                mPanelProvider.processedBillSaved();
                mPanelProvider.getWizardState().setPrevProcBillName(filename);
                mPanelProvider.getWizardState().setProcessedBillSavedAlready(true);
            } else if (mPanelProvider.isBillEditPanelActive()) {
                RawBillHolder bill = mPanelProvider.getRawBill();
                filename = BillPersister.persistRawBillAs(bill, mPanelProvider.getMainContainer());
                if (filename.length() == 0) {
                    return;
                }
                mPanelProvider.getWizardState().setPrevRawBillName(filename);
                mPanelProvider.getWizardState().setRawBillSavedAlready(true);
                mPanelProvider.rawBillSaved();
            } else {
                mLog.warn("handleSaveFileAs: 'Save As' menu selected when no saveable panel selected");
            }

        } catch (MobileException mX) {
            BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                    "Bill Error", "Cannot save bill:", mX.getMessage(),
                    1);
        }
        // Runs even after a failed save, so the menu always reflects the current saved flags.
        handleUpdateSaveMenu();
    }

    /**
     * Attempt to load a bill from a save file, and display the bill in a
     * wizard
     */
    private void handleOpenFile() {
        try {
            BillHolder holder = BillPersister.loadAnyBill(mPanelProvider.getMainContainer());
            // A null holder or a null bill means nothing was loaded, so no wizard is opened.
            if (holder != null) {
                Object bill = holder.getBill();
                if (bill != null) {
                    // The type of the loaded bill chooses the starting panel. A raw bill opens in
                    // the editor, and a processed bill opens at the network confirmation panel.
                    if (bill instanceof RawBillHolder) {
                        WizardDialog dlg = startWizard("Edit");
                        dlg.showRawBill((RawBillHolder) bill);
                        // The raw bill must have been saved, because the filename is known
                        dlg.getWizardState().setPrevRawBillName(holder.getFilename());
                        dlg.getWizardState().setRawBillSavedAlready(true);
                        dlg.setVisible(true);
                    } else if (bill instanceof ProcessedBill) {
                        WizardDialog dlg = startWizard("Network");
                        dlg.showProcessedBill((ProcessedBill) bill);
                        // The processed bill must have been saved, because the filename is known
                        dlg.getWizardState().setPrevProcBillName(holder.getFilename());
                        dlg.getWizardState().setProcessedBillSavedAlready(true);
                        dlg.setVisible(true);
                    } else {
                        BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                                "Bill Error", "Cannot load bill:", "Unknown file type.",
                                1);
                    }
                }
            }
        } catch (MobileException mX) {
            // Nothing needs to be done here
        }
        handleUpdateSaveMenu();
    }

    private void handleCalculateTariffs() {
    }

    /**
     * Editing of a raw bill has finished, finish off the editing phase by
     * processing the bill.
     */
    private void handleRawEditingFinished(Object target) {
        // The bill is taken from the wizard that fired the event, so its target must be passed on
        // to showProcessedBill and the result lands in the same window.
        try {
            Bill bill = mPanelProvider.getBill(target);
            ProcessedBill pBill = mBillProcessor.processBill(bill);
            mPanelProvider.showProcessedBill(target, pBill);
        } catch (MobileException mX) {
            BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                    "Bill Error", "Unable to process bill:", mX.getMessage(),
                    1);
        }
        handleUpdateSaveMenu();
    }

    public BillProcessor getProcessor() {
        return mBillProcessor;
    }

    /**
     * Start the offers window and listen for changes to the offers.
     */
    private void handleEditOffers(Tariff initialOffer) {
        OffersFrame frm = mPanelProvider.showOffersWindow(initialOffer);
        frm.addActionListener(new OffersHandler());
    }

    /**
     * Show the summaries of the bills in the active wizard, if there is one.
     */
    public void showBillSummaries() {
        // This does nothing when no wizard is active.
        WizardDialog dlg = mPanelProvider.getActiveWizard();
        if (dlg != null) {
            showBillSummaries(dlg);
        }
    }

    /**
     * Import a bill from an external source. Use the selected provider's
     * importer if one was chosen, or import the file via the wizard if not
     */
    private void handleImportBill() {
        ImportDialog dlg = new ImportDialog(mPanelProvider.getMainContainer(), true);
        dlg.loadProviders();
        if (dlg.isOkPRessed()) {
            BillingProvider prov = dlg.getSelectedProvider();

            // no provider, let the wizard import the bill from a file
            if (prov == null) {
                WizardDialog wdlg = startWizard("Column");
                wdlg.importBillFromFile();
            }
            // known provider, ask for the file and import it with the provider
            else {
                String filename = "";
                BillDownloadEngine downld = new BillDownloadEngine();
                JFileChooser fc = new JFileChooser();
                MiscUtils.centreComponent(fc, mPanelProvider.getMainContainer());
                int fcrc = fc.showOpenDialog(mPanelProvider.getMainContainer());
                // If the chooser is cancelled, nothing is imported.
                if (fcrc != JFileChooser.APPROVE_OPTION) {
                    return;
                }
                filename = fc.getSelectedFile().getPath();
                try {
                    Bill bill = downld.importBill(mPanelProvider.getMainContainer(), prov, filename);
                    ProcessedBill pBill = mBillProcessor.processBill(bill);
                    WizardDialog wdlg = startWizard("Network");
                    wdlg.showProcessedBill(pBill);
                    // A freshly imported bill has no file yet, so it is marked unsaved and the
                    // close prompt will offer to save it.
                    wdlg.setUnsavedChanges(true);
                    wdlg.setVisible(true);
                } catch (MobileException mX) {
                    mLog.error("handleImportBill: Problem importing bill: " + mX.getMessage());
                    BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                            "Import Error", "Unable to import bill:", mX.getMessage(),
                            1);
                }
            }
        }
    }

    /**
     * Attempt to download a bill from a provider
     */
    private void handleDownloadBill() {
        try {
            // Retrieve and parse the bill
            BillDownloadEngine downld = new BillDownloadEngine();
            Bill bill = downld.getBill(mPanelProvider.getMainContainer());

            // A null bill means nothing was retrieved, so no wizard opens.
            if (bill != null) {
                ProcessedBill pBill = mBillProcessor.processBill(bill);
                WizardDialog dlg = startWizard("Network");
                dlg.showProcessedBill(pBill);
                // As with import, a downloaded bill starts out unsaved.
                dlg.setUnsavedChanges(true);
                dlg.setVisible(true);
            }
        } catch (MobileException mX) {
            mLog.error("handleDownloadBil; Unable to download bill: " + mX.getMessage());
            BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                    "Download Error", "Unable to download bill:", mX.getMessage(),
                    1);
        }
    }

    private void showBillSummaries(WizardDialog dlg) {
        try {
            ProcessedBill bill = dlg.getProcessedBill();
            // Tariff calculations run against the current data cache, so new results appear
            // whenever offers change.
            CalculatedBillSet[] tBills = mBillProcessor.calculateBills(bill);
            dlg.showBillSummaries(tBills);
        } catch (MobileException mX) {
            BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                    "Bill Display Error", "Unable to display bill:", mX.getMessage(),
                    1);
        }
    }

    public void undo() {
        // The possible-check avoids an exception when the history is empty. Failures are reported
        // to the user rather than thrown.
        if (UndoManager.isUndoPossible()) {
            try {
                UndoManager.undo();
            } catch (UndoException uX) {
                BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                        "Undo Error", "Unable to undo:", uX.getMessage(),
                        1);
            }
        }
    }

    public void redo() {
        // Guarded like undo, so an empty redo history does nothing.
        if (UndoManager.isRedoPossible()) {
            try {
                UndoManager.redo();
            } catch (UndoException uX) {
                BralarioDialog.showDialog(mPanelProvider.getMainContainer(), 1,
                        "Redo Error", "Unable to redo:", uX.getMessage(),
                        1);
            }
        }
    }

    /**
     * Handle events fired from within the WizardDialog, various operations
     * can be performed when items on the dialog fire off events.
     * This class listens to wizard events, and also to window events that occur
     * inside the wizard.
     */
    static class WizardHandler extends InternalFrameAdapter implements WizardEventListener {
        final Controller controller;

        WizardHandler(Controller controller) {
            this.controller = controller;
        }

        public void processWizardEvent(WizardEvent evt) {
            // Commands are matched by exact string. An unknown command is ignored.
            if (evt.getActionCommand().equals("Edt_Fin")) {
                controller.handleRawEditingFinished(evt.getSource());
            } else if (evt.getActionCommand().equals("Wiz_Fin")) {
                handleWizardFinished(evt.getSource());
            } else if (evt.getActionCommand().equals("Wiz_ShowBill")) {
                handleDisplayBillDetails(evt.getSource());
            } else if (evt.getActionCommand().equals("Wiz_Panel_Changed")) {
                controller.handleUpdateSaveMenu();
            } else if (evt.getActionCommand().equals("Wiz_Offers")) {
                // The event parameter must be a Tariff or null, and it becomes the initially
                // selected offer.
                controller.handleEditOffers((Tariff) evt.getParameter());
            }
        }

        private void handleWizardFinished(Object evtSource) {
            // Events whose source is not a WizardDialog are ignored.
            if (evtSource instanceof WizardDialog) {
                controller.showBillSummaries((WizardDialog) evtSource);
            }
        }

        /**
         * The user has requested to view the details of a bill - obtain the
         * tariff processed bill from the wizard and display its details.
         */
        private void handleDisplayBillDetails(Object evtSource) {
            try {
                // The cast assumes the event came from a WizardDialog.
                WizardDialog dlg = (WizardDialog) evtSource;
                TariffProcessedBill tBill = dlg.getTariffProcessedBill();
                controller.displayBillDetails(tBill);
            } catch (MobileException mX) {
                mLog.error("handleDisplayBilDetails: Unable to obtain bill details: " + mX.getMessage());
                BralarioDialog.showDialog(controller.mPanelProvider.getMainContainer(), 1,
                        "Bill Display Error", "Unable to display bill:", mX.getMessage(),
                        1);
            }
        }

        public void internalFrameDeactivated(InternalFrameEvent e) {
            // The refresh is queued on the event thread rather than run here, so the menu is
            // recomputed only after Swing has finished switching the active frame and the panel
            // queries reflect the frame that ends up on top. The Thread is used only as a Runnable
            // and is never started.
            SwingUtilities.invokeLater(new Thread() {
                public void run() {
                    controller.handleUpdateSaveMenu();
                }
            });
        }

        public void internalFrameActivated(InternalFrameEvent e) {
            // Deferred for the same reason as on deactivation: the save state depends on which
            // wizard panel is active, and that is settled only once the activation event has been
            // fully delivered.
            SwingUtilities.invokeLater(new Thread() {
                public void run() {
                    controller.handleUpdateSaveMenu();
                }
            });
        }

        public void internalFrameClosed(InternalFrameEvent e) {
            controller.mPanelProvider.getMenu().setWindowState((WizardDialog) e.getSource(), false);
        }

        /**
         * If the wizard holds unsaved changes, ask the user whether to save
         * the bill before the window closes.
         */
        public void internalFrameClosing(InternalFrameEvent e) {
            // This listener is attached only to wizard dialogs in startWizard, so the source is
            // always a WizardDialog here.
            WizardDialog wiz = (WizardDialog) e.getSource();
            boolean unsaved = false;

            // A processed bill takes precedence: once one exists, its saved flag decides, even if
            // a raw bill is also present. A raw bill counts as unsaved only when the dialog
            // reports unsaved changes.
            if (wiz.getProcessedBill() != null) {
                unsaved = !wiz.isCompletedBillSaved();
            } else if (wiz.getRawBill() != null) {
                if (wiz.isUnsavedChanges()) {
                    unsaved = true;
                }
            }

            if (unsaved) {
                int rc;
                Frame root = MiscUtils.getRootJFrame(wiz);
                rc = BralarioDialog.showDialog(root, 0,
                        "Unsaved changes", "You have unsaved changes:",
                        "Would you like to save your bill before you close this window?",
                        3);

                // With three buttons, 1 means save then close and 2 means close without saving.
                // Any other result leaves the window open, so the close is cancelled.
                if (rc == 1) {
                    // Plain save is tried first because it reuses the remembered filename. Save As
                    // is the fallback when the bill has never been written, and it prompts for a
                    // name.
                    if (controller.isSaveEnabled()) {
                        controller.handleSaveFile();
                    } else if (controller.isSaveAsEnabled()) {
                        controller.handleSaveFileAs();
                    } else {
                        mLog.error("internalFrameClosing: Unable to save file, gui is in incorrect state");
                        BralarioDialog.showDialog(root, 1, "Program Error",
                                "Unable to save file:",
                                "Your bill could not be saved, please contact support",
                                1);
                    }
                    // The window is disposed even if the save failed or the file chooser was
                    // cancelled, because the save handlers report their own errors and do not
                    // return a result.
                    wiz.dispose();
                } else if (rc == 2) {
                    wiz.dispose();
                }
            } else {
                wiz.dispose();
            }
        }
    }

    /**
     * Class to handle actions in the tariff panel
     */
    class TariffPanelHandler implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
        }
    }

    /**
     * Handle actions from inside the ProcessedBillPanel
     */
    class ProcessedBillPanelHandler implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            String cmd = evt.getActionCommand();
            if (cmd.equals("CALCULATE")) {
                handleCalculateTariffs();
            } else if (cmd.equals("P_ACTIVE")) {
                handleUpdateSaveMenu();
            } else if (cmd.equals("P_DEACTIVE")) {
                handleUpdateSaveMenu();
            }
        }
    }

    /**
     * The panel encompassing everything under the menu, will fire off its
     * own action events
     */
    class PanelProviderHandler implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if (evt.getActionCommand().equals("import")) {
                handleImportBill();
            } else if (evt.getActionCommand().equals("loadbill")) {
                handleOpenFile();
            } else if (evt.getActionCommand().equals("newbill")) {
                handleNewFile();
            } else if (evt.getActionCommand().equals("offers")) {
                handleEditOffers(null);
            } else if (evt.getActionCommand().equals("save")) {
                // The generic save action prefers plain save and falls back to Save As. It uses
                // the menu's current enabled state, so it depends on handleUpdateSaveMenu having
                // run.
                if (mPanelProvider.getMenu().isSaveEnabled()) {
                    handleSaveFile();
                } else if (mPanelProvider.getMenu().isSaveAsEnabled()) {
                    handleSaveFileAs();
                }
            } else if (evt.getActionCommand().equals("download")) {
                handleDownloadBill();
            }
        }
    }

    /**
     * Handle menu items selected at the menu.
     */
    class MenuHandler implements ActionListener {
        private void handleOptions() {
            SettingsDialog dlg = new SettingsDialog(mPanelProvider.getMainContainer(), true);
            dlg.pack();
            MiscUtils.centreComponent(dlg, mPanelProvider.getMainContainer());
            dlg.setVisible(true);
        }

        public void actionPerformed(ActionEvent evt) {
            String cmd = evt.getActionCommand();

            if (cmd.equals("FILE_NEW")) {
                handleNewFile();
            } else if (cmd.equals("FILE_DOWNLOAD")) {
                handleDownloadBill();
            } else if (cmd.equals("FILE_OPEN")) {
                handleOpenFile();
            } else if (cmd.equals("FILE_SAVEAS")) {
                handleSaveFileAs();
            } else if (cmd.equals("FILE_SAVE")) {
                handleSaveFile();
            } else if (cmd.equals("FILE_EXIT")) {
                // Exit closes the main window as its close box does, which saves the preferences
                // and window geometry and ends the program.
                Frame main = mPanelProvider.getMainContainer();
                main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING));
            } else if (cmd.equals("EDIT_UNDO")) {
                undo();
            } else if (cmd.equals("EDIT_REDO")) {
                redo();
            } else if (cmd.equals("EDIT_OFFERS")) {
                handleEditOffers(null);
            } else if (cmd.equals("TOOL_OPTION")) {
                handleOptions();
            } else if (cmd.equals("SHOW")) {
                // The menu item that fired the event identifies which window to bring back.
                MobileWindowAdapter window = mPanelProvider.getMenu().getWindow(((JMenuItem)evt.getSource()));
                window.setVisible(true);
            } else if (cmd.equals("FILE_IMP")) {
                handleImportBill();
            } else if (cmd.equals("HLP_UPDATES")) {
                mBootstrap.checkForUpdatesNow(mPanelProvider.getMainContainer());
            } else if (cmd.equals("HLP_ABOUT")) {
                mPanelProvider.showAbout();
            }
        }
    }

    /**
     * Listens for events on the undo manager, then updates the enabled state
     * of the undo and redo menu items accordingly
     */
    class UndoHandler implements UndoListener {
        private void updateUndoMenu() {
            // Both items are refreshed together after each change, because one undo can enable
            // redo and disable undo.
            mPanelProvider.getMenu().setUndoEnabled(UndoManager.isUndoPossible());
            mPanelProvider.getMenu().setRedoEnabled(UndoManager.isRedoPossible());
        }

        public void undoEventAdded(UndoEvent evt) {
            updateUndoMenu();
        }

        public void undoAboutToBePerformed(UndoEvent evt) {
        }

        public void undoPerformed(UndoEvent evt) {
            updateUndoMenu();
        }

        public void redoAboutToBePerformed(UndoEvent evt) {
        }

        public void redoPerformed(UndoEvent evt) {
            updateUndoMenu();
        }
    }

    /**
     * Handles events coming from the offers frame
     */
    class OffersHandler implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if (evt.getActionCommand() == "Offers_Chnged") {
                // Only wizards that already hold a processed bill are recalculated. Wizards still
                // in editing have nothing to summarise.
                WizardDialog[] wizards = mPanelProvider.getAllWizards();
                for (int i = 0; i < wizards.length; i++) {
                    if (wizards[i].getProcessedBill() != null) {
                        showBillSummaries(wizards[i]);
                    }
                }
            }
        }
    }
}
