/*
 * Main application frame: a toolbar sits above a card-switched canvas that shows either a picture
 * menu or a desktop pane hosting wizard, bill details and offers frames. main hands startup to
 * Bootstrap; boot() stores it and runs start(), which creates the Controller, loads preferences,
 * starts the controller, hides the splash and restores saved geometry. Picture-menu and toolbar
 * presses are renamed to command strings and passed to one registered listener. Open wizards are
 * tracked, and the last activated one serves the bill accessors, which throw MobileException when
 * no bill is found.
 */
package com.bralario.mobiles;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.gui.MobileMenuBar;
import com.bralario.mobiles.gui.ToolBar;
import com.bralario.mobiles.gui.adapter.MenuProvider;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;
import com.bralario.mobiles.gui.adapter.PanelProvider;
import com.bralario.mobiles.gui.billDetails.BillDetailsFrame;
import com.bralario.mobiles.gui.offers.OffersFrame;
import com.bralario.mobiles.gui.wizard.WizardDialog;
import com.bralario.mobiles.gui.wizard.WizardState;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.persistence.SystemSettings;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.mobiles.registration.RegistrationWrapper;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.updates.Bootstrap;
import com.bralario.updates.BootstrapSupport;
import com.bralario.util.MiscUtils;
import com.bralario.util.registration.RegistrationHolder;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Acts as panel provider and bootstrap target, and listens to its own picture menu and toolbar.
 */
public class MobileWindow extends JFrame  implements PanelProvider, BootstrapSupport, ActionListener {

    /* Constants */
	public static final String REG_MAXCALLS 			= "maxcalls";
	public static final String REG_MAXTARIFFS			= "maxtariffs";
	/**
	 * Keys under which exitForm saves the frame's location, size and maximised state, and start()
	 * restores them.
	 */
	public static final String PROP_WIN_X				= "MobileWindow.x";
	public static final String PROP_WIN_Y				= "MobileWindow.y";
	public static final String PROP_WIN_WIDTH			= "MobileWindow.width";
	public static final String PROP_WIN_HEIGHT			= "MobileWindow.height";
	public static final String PROP_WIN_MAXED			= "MobileWindow.maximized";
	
    
    /* Members */
    private static Logger mLog = Logger.getLogger(MobileWindow.class);
    private PictureMenuPanel picPanel;       // Picture menu
    private Controller mController;
    private MobileMenuBar mMenu;
    private Bootstrap mBootstrap;
    /**
     * Open wizards, each stored as both key and value; an entry is removed when its frame closes.
     */
    Map mWizardDialogStore = new HashMap();
    /**
     * Last wizard activated; null before any activation and after that wizard closes.
     */
    WizardDialog mActiveWizard;
    /**
     * Holds one listener only; addActionListener replaces any earlier one.
     */
    private ActionListener mListener;
	/**
	 * -1 marks a value that was not loaded.
	 */
	private int mWin_x = -1;
	private int mWin_y = -1;
	private int mWin_width = -1;
	private int mWin_height = -1;
	private boolean mWin_maximised = false;
    /**
     * Appended after "Mobile Saver v" in the title; set through setVersion.
     */
    public String mVersion = "";
	
	
    public static final String IDX_PICMENU = "picmenu";           // Tag for PictureMenuPanel
    public static final String IDX_DESKTOP = "desktop";         // Tag for JDesktopPane
    
    
    /** Creates new form MobileWindow */
    public MobileWindow() {	
		UIManager.put ("JTextArea.font", new Font ("SansSerif", Font.PLAIN, 10));
		// Logging is configured from log4j.properties in the program directory before the first
		// debug message is written.
		PropertyConfigurator.configure(SystemSettings.getProgramPath() + "/log4j.properties"); 
		mLog.debug("Constructing");
		// Registration is set up before any component is built; initComponents must run before
		// initLayout and initConnections, which use the panels it creates.
		initRegistration();
        initComponents();
        // A failure while building the menu bar or layout prints the trace and ends the process
        // with status 1.
        try {
        	initGui();
        	initLayout();
        } catch (Exception e) {
        	e.printStackTrace();
        	System.exit(1);
        }
        initConnections();
    }

	/* Registry methods */
	
	public Preferences getProgramRegistryNode() {
		return Preferences.systemNodeForPackage(com.bralario.mobiles.MobileWindow.class);	
	}
	
    private void initGui() throws Exception {
		// This size is replaced by pack() in initLayout and, when saved values exist, by the
		// geometry restored in start().
		setSize(800,600);
    	mMenu = new MobileMenuBar();
		this.setJMenuBar(mMenu);
    }
    
    private void initConnections() {
       	// Both sources feed actionPerformed, which tells them apart by event source.
       	picPanel.addActionListener(this);
    	mTopPanel.addActionListener(this);
    }
    
    public void addActionListener(ActionListener l) {
    	mListener = l;
    }  
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
		setIconImage(MobileIcons.getIcon("/gfx/icon.jpg").getImage());
        mTopPanel = new com.bralario.mobiles.gui.ToolBar();
        mCanvas = new javax.swing.JPanel();
        jDesktopPane1 = new javax.swing.JDesktopPane();

		
        // Closing the frame saves state and ends the process through exitForm.
        addWindowListener(new WindowAdapter() {
            public void  windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        }
        );

        picPanel = new PictureMenuPanel();
    }

	private void initLayout() {
		// Two cards, keyed by IDX_DESKTOP and IDX_PICMENU, share the centre area, and CardLayout
		// shows one at a time.
		mCanvas.setLayout(new CardLayout());
		mCanvas.add(jDesktopPane1, IDX_DESKTOP);
		mCanvas.add(picPanel, IDX_PICMENU);
		
		getContentPane().add(mTopPanel, BorderLayout.NORTH);
		getContentPane().add(mCanvas, BorderLayout.CENTER);			
		
		// Show picture menu
		showPictureMenu();
		
		// Sizes the frame to its contents once the picture menu card is chosen.
		pack();
	}
	
	private void showPictureMenu() {
		((CardLayout)(mCanvas.getLayout())).show(mCanvas, IDX_PICMENU);
	}
	
	private void showDesktop() {
		((CardLayout)(mCanvas.getLayout())).show(mCanvas, IDX_DESKTOP);		
	}
	private javax.swing.JPanel mCanvas;
    private javax.swing.JDesktopPane jDesktopPane1;
	private com.bralario.mobiles.gui.ToolBar mTopPanel;

	
	/* Event Listeners */
	public void actionPerformed(ActionEvent evt) {
		
		// Picture-menu commands are renamed before forwarding, e.g. new becomes newbill and load
		// becomes loadbill; an unmatched command is still forwarded as an empty string. The new
		// event names this window as its source, with id 0.
		if (evt.getSource() == picPanel) {
			String cmd = "";
			
			if (evt.getActionCommand().equals("new")) {
				cmd = "newbill";
			} else if (evt.getActionCommand().equals("load")) {
				cmd = "loadbill";
			} else if (evt.getActionCommand().equals("import")) {
				cmd = "import";
			} else if (evt.getActionCommand().equals("offers")) {
				cmd = "offers";
			} else if (evt.getActionCommand().equals("download")) {
				cmd = "download";
			}
			
			if (mListener != null) {
				ActionEvent tmpEvt = new ActionEvent(this, 0, cmd);
				mListener.actionPerformed(tmpEvt);
			}
		} else if (evt.getSource() == mTopPanel) {
			String cmd = "";
			
	
			// The toolbar maps save where the picture menu maps import and download; the other
			// names match.
			if (evt.getActionCommand().equals("new")) {
				cmd = "newbill";
			} else if (evt.getActionCommand().equals("load")) {
				cmd = "loadbill";
			} else if (evt.getActionCommand().equals("save")) {
				cmd = "save";
			} else if (evt.getActionCommand().equals("offers")) {
				cmd = "offers";
			}
			
			if (mListener != null) {
				ActionEvent tmpEvt = new ActionEvent(this, 0, cmd);
				mListener.actionPerformed(tmpEvt);
			}
		} 
	}
	
    /** Exit the Application */
    final void exitForm(WindowEvent evt) {
		// Geometry is set in UserPreferences before saveAll, so it is part of the save.
		saveWindowProps();
		UserPreferences.saveAll();
        System.exit (0);
    }

	private void saveWindowProps() {
		UserPreferences.setProperty(PROP_WIN_X, "" + getLocation().x);
		UserPreferences.setProperty(PROP_WIN_Y, "" + getLocation().y);
		UserPreferences.setProperty(PROP_WIN_WIDTH, "" + getSize().width);
		UserPreferences.setProperty(PROP_WIN_HEIGHT, "" + getSize().height);
		// Y only when maximised both ways; loadWindowProps reads it back with MiscUtils.isTrue.
		UserPreferences.setProperty(PROP_WIN_MAXED, 
			(getExtendedState() == JFrame.MAXIMIZED_BOTH) ? "Y" : "N");
	}
	
	private void loadWindowProps() {
		
		// Integer.parseInt throws on a missing or non-numeric value, so loading stops at the first
		// bad key: earlier fields keep their new values, later ones stay -1 and maximised stays
		// false. Example: x and y saved but width missing leaves width at -1, so start() centres
		// the window.
		try {
			mWin_x = Integer.parseInt(UserPreferences.getProperty(PROP_WIN_X));
			mWin_y = Integer.parseInt(UserPreferences.getProperty(PROP_WIN_Y));
			mWin_width = Integer.parseInt(UserPreferences.getProperty(PROP_WIN_WIDTH));
			mWin_height= Integer.parseInt(UserPreferences.getProperty(PROP_WIN_HEIGHT));
			mWin_maximised = MiscUtils.isTrue(UserPreferences.getProperty(PROP_WIN_MAXED));
		} catch (Exception e) {
			mLog.warn("loadWindowProps: Unable to load window properties: " + e.getMessage());
		} 
	}


	
    /* Main method */
    public static void main(String args[]) {
		// The window is started by Bootstrap, which shows the splash and boots this class.
		Bootstrap.main(new String[] {MobileWindow.class.getName()});
	}
	
	/* Start the application */
	
	public void start() throws MobileException {
		// mBootstrap must already be set by boot().
		mController = new Controller(this, mBootstrap);
		mBootstrap.showMessage("Loading user config...");
		// Preferences must be loaded before loadWindowProps reads the window keys.
		UserPreferences.loadAll();
		mController.start();
		// The splash closes once the controller has started, before the frame is shown.
		mBootstrap.hideSplashScreen();
		loadWindowProps();
		
		// Saved geometry is used only when all four values are zero or more; otherwise the frame
		// is centred.
		if ( (mWin_x > -1) && (mWin_y > -1) && (mWin_width > -1) && (mWin_height > -1) ) {
			this.setLocation(mWin_x, mWin_y);
			this.setSize(mWin_width, mWin_height);
		} else {
			MiscUtils.centreComponent(this);
		}
		
		setTitle(new StringBuffer("Mobile Saver v").append(mVersion).toString());
		
		if (mWin_maximised) {
			setExtendedState(JFrame.MAXIMIZED_BOTH);
		}
  
  		show();
	}
	
	/* Raw/Processed bills */
	public RawBillHolder getRawBill() throws MobileException  {
		// Uses the active wizard; throws when there is none or when its raw bill is null.
		WizardDialog w = getActiveWizard();
		
		if (w != null) {
		  RawBillHolder bill = w.getRawBill();
		  
		  if (bill == null) {
			  mLog.error("getRawBill: Bill is null");
			  throw new MobileException("Unable to process bill");
		  }
		  return bill;
		}
		
		mLog.error("getProcessedBill: Unable to locate a WizardDialog to obtain bill from");
		throw new MobileException("Unable to process bill");
		
	} 
	
	public RawBillHolder getRawBill(Object billSource) throws MobileException {
		
		// Only a WizardDialog is accepted; any other object, null included, is logged and refused
		// with MobileException. getBill and getProcessedBill make the same checks.
		if (billSource instanceof WizardDialog) {
			WizardDialog w = (WizardDialog)billSource;
			
			if (w != null) {
			  RawBillHolder bill = w.getRawBill();
			  
			  if (bill == null) {
				  mLog.error("getRawBill: Bill is null");
				  throw new MobileException("Unable to process bill");
			  }
			  return bill;
			}
			
			mLog.error("getProcessedBill: Unable to locate a WizardDialog to obtain bill from");
			throw new MobileException("Unable to process bill");		
		}
		mLog.error("getProcessedBill: Source of bill is not a WizardDialog");
		throw new MobileException("Unable to process bill");
	}
	
	public Bill getBill() throws MobileException {
		// With no active wizard, null fails the WizardDialog test in getBill(Object), so the call
		// throws.
		return getBill(getActiveWizard());
	}

	public Bill getBill(Object billSource) throws MobileException {
		
		if (billSource instanceof WizardDialog) {
			WizardDialog w = (WizardDialog)billSource;
			
			if (w != null) {
			  Bill bill = w.getBill();
			  
			  if (bill == null) {
				  mLog.error("getBill: Bill is null");
				  throw new MobileException("Unable to process bill");
			  }
			  return bill;
			}
			
			mLog.error("getBill: Unable to locate a WizardDialog to obtain bill from");
			throw new MobileException("Unable to process bill");		
		}
		mLog.error("getBill: Source of bill is not a WizardDialog");
		throw new MobileException("Unable to process bill");
	}

	public void rawBillSaved() {
		// Clears the active wizard's unsaved-changes flag; does nothing when no wizard is active.
		WizardDialog dlg = getActiveWizard();
		
		if (dlg != null) {
			dlg.setUnsavedChanges(false);
		}
	}

	public void processedBillSaved() {
		// Marks the active wizard's completed bill as saved, if a wizard is active.
		WizardDialog dlg = getActiveWizard();
		
		if (dlg != null) {
			dlg.setCompletedBillSaved(true);
		}
    }

	public WizardState getWizardState() {
		WizardDialog dlg = getActiveWizard();
		
		if (dlg != null) {
			return dlg.getWizardState();
		} 
		mLog.error("getWizardState: Cannot find an active Wizard, returning null");
		return null;
	}
	
	public ProcessedBill getProcessedBill() throws MobileException {
		return getProcessedBill(getActiveWizard());
	}
	
	public ProcessedBill getProcessedBill(Object billSource) throws MobileException {
		
		if (billSource instanceof WizardDialog) {
			WizardDialog w = (WizardDialog)billSource;
			
			if (w != null) {
			  ProcessedBill bill = w.getProcessedBill();
			  
			  if (bill == null) {
				  mLog.error("getProcessedBill: Bill is null");
				  throw new MobileException("Unable to process bill");
			  }
			  return bill;
			}
			
			mLog.error("getProcessedBill: Unable to locate a WizardDialog to obtain bill from");
			throw new MobileException("Unable to process bill");		
		}
		mLog.error("getProcessedBill: Source of bill is not a WizardDialog");
		throw new MobileException("Unable to process bill");
	}
	
	
	/* Menu/container */
	public Frame getMainContainer() {
		return this;
	}
	
	public MenuProvider getMenu() {
		return mMenu;
	}
	
	/* Wizard related functions */
	
	public void displayMessage(String msg) {
		if (mBootstrap != null) {
			mBootstrap.showMessage(msg);
		}
	}
	public WizardDialog getActiveWizard() {
		return mActiveWizard;
	}
	
	public WizardDialog[] getAllWizards() {
		// Copies the open wizards into a new array, in HashMap key order, which is unspecified.
		return (WizardDialog[]) mWizardDialogStore.keySet().toArray(new WizardDialog[mWizardDialogStore.size()]);
	}
	
	public boolean isBillEditPanelActive() {
		boolean active = false;
		WizardDialog w = getActiveWizard();
		// Panels are named by string; the result is false whenever no wizard is active.
		active = (w != null) && (w.isPanelActive("Edit"));
		return active;
	}
	
	public boolean isConfirmNetworkPanelActive() {
		boolean active = false;
		WizardDialog w = getActiveWizard();
		active = (w != null) && (w.isPanelActive("Network"));
		return active;
	}
	
	public boolean isBillSummaryPanelActive() {
		boolean active = false;
		WizardDialog w = getActiveWizard();
		active = (w != null) && (w.isPanelActive("Summary"));
		return active;
	}
	
	public void showProcessedBill(Object target, ProcessedBill bill) {
				
		WizardDialog dlg = null;
		
		// With no target a new wizard is opened on the desktop at the Network panel to show the bill.
		if (target == null) {
			dlg = startBillWizard("Network");
			dlg.setVisible(true);
		}
		else if (target instanceof WizardDialog) {
			dlg = (WizardDialog)target;
		} else {
			// Any other target type gets an error dialog, and the bill is not shown.
			mLog.error("showProcessedBill: Target is not a wizard dialog");
			BralarioDialog.showDialog(this, 1, "Bill Error", 
				"Unable to process bill:", "Unable to process bill due to internal error", 1);
			return;
		}
		
		// A display failure is shown to the user as a dialog instead of being passed up.
		try {
			dlg.showProcessedBill(bill);
		} catch (MobileException mX) {
			BralarioDialog.showDialog(this, 1, "Bill Error", 
				"Unable to process bill:", mX.getMessage(), 1);
		}
	}
	
	public void showTariffBill(TariffProcessedBill bill) {
		// Each call opens a new details frame on the desktop; a vetoed maximise is ignored and the
		// frame keeps its packed size.
		BillDetailsFrame frm = new BillDetailsFrame(mController);
		frm.setBill(bill);
		frm.pack();
		jDesktopPane1.add(frm);
		try { frm.setMaximum(true); } catch (Exception eX) {}
		frm.setVisible(true);		
	}
	
	public OffersFrame showOffersWindow(Tariff tariff) {
		// Centred within the desktop pane; a non-null tariff is preselected, then the frame is
		// brought to the front and returned.
		OffersFrame frm = new OffersFrame(mController);
		frm.pack();
		MiscUtils.centreComponent(frm, jDesktopPane1);
		jDesktopPane1.add(frm);
		
		if (tariff != null) {
		  frm.selectTariff(tariff);
		}
		
		frm.setVisible(true);
		jDesktopPane1.moveToFront(frm);
		return frm;
	}
	
	public void showAbout() {
		AboutDialog dlg = new AboutDialog();
		
		dlg.pack();
		MiscUtils.centreComponent(dlg, this);
		dlg.setVisible(true);		
	}
	
	public WizardDialog startBillWizard() {
		// The no-argument form starts at the Column panel and shows the wizard; the named-panel
		// form leaves showing it to the caller.
		WizardDialog dlg = startBillWizard("Column");
		dlg.setVisible(true);
		return dlg;
	}
	
	public WizardDialog startBillWizard(String initialPanel) {

		// The wizard is registered before its listener is attached, using the wizard as both key
		// and value.
		final WizardDialog dlg = new WizardDialog(mController, this, true, initialPanel);		
		
		mWizardDialogStore.put(dlg, dlg);		
		dlg.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent evt) {
				// Closing removes the wizard, and clears mActiveWizard only if it still points to
				// this wizard.
				mWizardDialogStore.remove(dlg);
				if (mActiveWizard == dlg) {
					mActiveWizard = null;
				}
			}
			
			// The active wizard is the one most recently activated, until that wizard closes.
			public void  internalFrameActivated(InternalFrameEvent e) {
				mActiveWizard = (WizardDialog)e.getSource(); 
			}
		});
		
		// Added to the desktop and maximised; a vetoed maximise is ignored.
		jDesktopPane1.add(dlg);
											
		
		try { dlg.setMaximum(true); } catch (Exception eX) {}
		
		return dlg;
	}
	
	/* Non core functions */
	public void setVersion(String version) {
		mVersion = version;
	}

	/* BootStrapSupport methods */
	public void boot(Bootstrap booter) {
		mBootstrap = booter;
		// A start that fails is reported and ends the program, so the splash is never left up
		// with no window.
		try {
			start();
		} catch (Exception e) {
			mLog.fatal("boot: Unable to start: " + e.getMessage());
			booter.hideSplashScreen();
			BralarioDialog.showDialog(null, 1, "Program Error", "Unable to start:", e.getMessage(), 1);
			System.exit(1);
		}
	}

	public void shutdown() { }
	
	public void handleWindowState(MobileWindowAdapter window, boolean windowOpen) {
		
		// The card choice depends only on the menu's window list: no windows shows the picture
		// menu, any window shows the desktop. The arguments are not used.
		MobileWindowAdapter[] windows = getMenu().getWindows();

		if (windows.length == 0) {
			showPictureMenu();
		} else {
			showDesktop();
		}
	}
	
	/* Registration */
	
	private void initRegistration() {
	  // Passes the holder obtained from Bootstrap to RegistrationWrapper.initialize; this runs
	  // first in the constructor.
	  RegistrationHolder hld = Bootstrap.getRegistraionHolder();
	  RegistrationWrapper.initialize(hld);
	}
	
}
