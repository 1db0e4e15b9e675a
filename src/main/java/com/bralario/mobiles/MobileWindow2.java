/*
 * Builds and runs the main application window: main() sets up logging and language strings,
 * constructs the frame, centres it on screen and shows it. The constructor must run
 * initComponents, initLayout and initConnections in that order, because the layout and wiring
 * steps use the fields the first step creates. As the panel provider, the frame answers each bill
 * request with the same chain: a raw bill is read from the edit frame, then the Controller turns
 * it into a Bill and then into a ProcessedBill. Wizard dialogs are cached by their initial panel,
 * and the one most recently started drives the wizard-state queries.
 */
package com.bralario.mobiles;

import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.gui.CalculatedTariffsPanel;
import com.bralario.mobiles.gui.CalculatedTarrifsFrame;
import com.bralario.mobiles.gui.EditBillFrame;
import com.bralario.mobiles.gui.MobileMenuBar;
import com.bralario.mobiles.gui.TaskSideBar;
import com.bralario.mobiles.gui.adapter.MenuProvider;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;
import com.bralario.mobiles.gui.adapter.PanelProvider;
import com.bralario.mobiles.gui.offers.OffersFrame;
import com.bralario.mobiles.gui.wizard.Wizard;
import com.bralario.mobiles.gui.wizard.WizardDialog;
import com.bralario.mobiles.gui.wizard.WizardState;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.updates.Bootstrap;
import com.bralario.updates.BootstrapSupport;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;

import org.apache.log4j.PropertyConfigurator;

/**
    Main GUI class of the Mobile Saver application
 */
public class MobileWindow2	extends javax.swing.JFrame
	implements PanelProvider, BootstrapSupport
{
	private static final String BILL_FILE = "c:/dev/mobileData/bill_dana.csv";


	private EditBillFrame mRawBillFrame;
	private CalculatedTarrifsFrame mTariffsFrame;
	private Controller mController;
	private MobileMenuBar mMenu;
	private Bootstrap mBootstrap;
	/**
	 * Maps an initial wizard panel key to the WizardDialog made for it, so each starting panel
	 * gets one dialog that is reused.
	 */
	private Map mWizardDialogStore;
	/**
	 * Last dialog opened by startBillWizard; it stays null until then, and the state queries treat
	 * null as not started.
	 */
	private WizardDialog mActiveWizard;


	// Variables declaration - do not modify
    private JPanel mTopPanel;
	private TaskSideBar mTaskSideBar;
	private JPanel mMainPanel;
	private JTabbedPane mainTabbedPane;
	private JLabel mStatusLabel;
	private JProgressBar mProgressBar;
	// End of variables declaration

	/**
		Creates new MobileWindow2
	*/
    public MobileWindow2()
	{
        initComponents();
		initLayout();
		initConnections();

		// Created after the init steps; startBillWizard reads it without a null check.
		mWizardDialogStore = new HashMap();
		setTitle(Language.getString("mobile.window.title"));
    }

	/**
		Initialises the GUI components by instantiating and connecting all necessary
		objects.
	*/
	private void initComponents()
	{
		// The Controller is given this frame, and initConnections later registers the menu as its
		// listener.
		mController = new Controller(this);
		mMenu = new MobileMenuBar();
		mMenu.setPanelProvider(this);
		JMenuBar mainMenu = mMenu.getMenu();
		setJMenuBar(mainMenu);

		mTaskSideBar = new TaskSideBar();
		mTaskSideBar.setController(mController);
		mTaskSideBar.setLabels(Language.getString("systemtasks.wizard.newbill"),
			Language.getString("systemtasks.wizard.editbill"),
			Language.getString("systemtasks.wizard.selectnetwork"),
			Language.getString("systemtasks.wizard.processbill"));
		// The side bar reaches the content pane's WEST through mTopPanel, so BorderLayout uses
		// this preferred width of 130 for the column and stretches only the height.
		mTaskSideBar.setPreferredSize(new Dimension(130, 500));

		mProgressBar = new JProgressBar();
		mProgressBar.setPreferredSize(new Dimension(300, 15));
		// Indeterminate from creation, so the bar animates as long as it is shown unless other
		// code changes it.
		mProgressBar.setIndeterminate(true);
		mProgressBar.setDoubleBuffered(true);

		mStatusLabel = new JLabel();
		mStatusLabel.setText("Ready");

		mainTabbedPane = new JTabbedPane();
		mainTabbedPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
		// A zero minimum size lets the tabs shrink freely when the frame is made small.
		mainTabbedPane.setMinimumSize(new Dimension(0, 0));
		mainTabbedPane.setPreferredSize(new Dimension(400, 300));

		mMainPanel = new PictureMenuPanel();
		mTariffsFrame = new CalculatedTarrifsFrame(this);

		mainTabbedPane.addTab("Main", mMainPanel);
		mainTabbedPane.addTab("Tariffs", mTariffsFrame);

		mTopPanel = new JPanel(new BorderLayout());
		mTopPanel.add(mTaskSideBar, BorderLayout.CENTER);
	}

	private void initLayout()
	{
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainTabbedPane, BorderLayout.CENTER);

		// Status row: the label sits on the left and the progress bar on the right.
		JPanel jPanel1 = new JPanel(new BorderLayout());
		// Tabs take CENTER, the side bar WEST and the status row SOUTH; CENTER gets whatever space
		// the other two leave.
		getContentPane().add(mTopPanel, BorderLayout.WEST);
		jPanel1.add(mStatusLabel, BorderLayout.WEST);
		jPanel1.add(mProgressBar, BorderLayout.EAST);
		getContentPane().add(jPanel1, BorderLayout.SOUTH);
	}

	private void initConnections()
	{
		addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                // Closing the window ends the JVM with status 0 through exitForm.
                exitForm(evt);
            }
        });

		// Lets the menu follow the controller; the menu is also registered as the listener for its
		// own actions.
		mController.addListener(mMenu);

		mMenu.addActionListener(mMenu);

	}

    /** Exit the Application */
    private void exitForm(java.awt.event.WindowEvent evt)
    {
        System.exit(0);
    }

    /**
        Start the application.
    */
    public static void main(String args[])
	{
		// Dynamic layout re-lays out the window continuously while it is being resized rather than
		// only when the resize ends.
		Toolkit.getDefaultToolkit().setDynamicLayout(true);

		// The log4j file name is relative, so it is resolved against the working directory;
		// Language is initialised before the window is built because the constructor reads its
		// strings through Language.getString.
		PropertyConfigurator.configure("log4j.properties");
		Language.initialise("gui", "en", "GB");
		MobileWindow2 window = new MobileWindow2();
		window.setSize(700, 500);

		// Centre this window in the screen
		Toolkit tk = window.getToolkit();
		Dimension dpl = tk.getScreenSize();
		Rectangle bnds = window.getBounds();
		// Centring example: a 1280x1024 screen and the 700x500 window give location ((1280-700)/2,
		// (1024-500)/2) = (290, 262).
		if (bnds != null)
		{
			window.setLocation((dpl.width - bnds.width) / 2,
				(dpl.height - bnds.height) / 2);
		}

        // This listener also exits on closing, as the one from initConnections does.
        window.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent wev)
            {
                System.exit(0);
            }
        });

		window.setVisible(true);
    }

	/**
	* Start standalone.
	* @todo: type should be guessed, not hard-coded.
	 	throws MobileException
	*/
	public void start() throws MobileException
	{
		// The last bill location is read from the system-root preferences, not the user's; when
		// the key is absent, start does nothing.
		Object f = Preferences.systemRoot().get("mobile.bill.last", null);
		if (f != null)
		{
			try
			{
				mController.processBillFile(f, Controller.FORMAT_STOCK);
			}
			catch (MobileException mx)
			{
				// Load failures are shown in the status label and swallowed, so start does not
				// throw for them.
				displayMessage("Could not load data file: " + f + "\r\n"
					+ mx.getMessage());
			}
		}
	}


	/**
	 * Expects mRawBillFrame to be set, since it is read without a null check; the bill is wrapped
	 * in a RawBillHolder before leaving this class.
	 */
	public RawBillHolder getRawBill() throws MobileException
	{
		// Get a Raw Bill from the EditBill frame
		RawBill rb = mRawBillFrame.getRawBill();

        Log.chart.debug("RawBillFrame: " + rb);
        Log.chart.debug("RawBillFrame (RawBill): " + rb.getRawBill());
		// The data model of Raw Bill is not meant for anyone else to use
		return new RawBillHolder(rb);
	}

	public RawBillHolder getRawBill(Object billSource) throws MobileException
	{
		// TODO: validate here!
		return getRawBill(); // TODO: parse data from args. In this context, always from GUI
	}

	public Bill getBill() throws MobileException
	{
		// Each call re-reads the raw bill from the edit frame, so the Bill always reflects the
		// frame's current contents.
		return mController.getBill(getRawBill());
	}

	public Bill getBill(Object billSource) throws MobileException
	{
		return mController.getBill(getRawBill(billSource));
	}

	public ProcessedBill getProcessedBill() throws MobileException
	{
		// The whole chain runs again on every call: raw bill, then Bill, then ProcessedBill, with
		// nothing cached between calls.
		return mController.getProcessedBill(getBill());
	}

	public ProcessedBill getProcessedBill(Object billSource) throws MobileException
	{
		return mController.getProcessedBill(getBill(billSource));
	}

	public CalculatedTariffsPanel getTariffsPanel()
	{
		return mTariffsFrame.getPanel();
	}

	public Frame getMainContainer()
	{
		return this;
	}

	public MenuProvider getMenu()
	{
		return mMenu;
	}

	public void displayMessage(String msg)
	{
		mStatusLabel.setText(msg);
	}

	public WizardDialog getActiveWizard()
	{
		return mActiveWizard;
	}

	public WizardState getWizardState()
	{
		// NOT_STARTED until startBillWizard has run once; after that, the active dialog's own
		// state.
		WizardState result = WizardState.NOT_STARTED;

		if (mActiveWizard != null)
		{
			result = mActiveWizard.getWizardState();
		}

		return result;
	}

    /**
		Overridden.
    */
	public boolean isBillEditPanelActive()
	{
		// False both when the edit frame was never created and when it exists but is not showing
		// on screen.
		return mRawBillFrame != null && mRawBillFrame.isShowing();
	}


	public boolean isConfirmNetworkPanelActive()
	{
		// True only while the active dialog's state is CONFIRM_NETWORK.
		return mActiveWizard != null &&
			mActiveWizard.getWizardState() == WizardState.CONFIRM_NETWORK;
	}

	public boolean isBillSummaryPanelActive()
	{
		return mActiveWizard != null &&
			mActiveWizard.getWizardState() == WizardState.PROCESSED_BILL;
	}

	public void rawBillSaved()
	{
		Log.system.info("Raw bill saved");
		// Saving a raw bill unlocks the select-network task, just as saving a processed bill
		// unlocks the results task below.
		mTaskSideBar.setEnabled(TaskSideBar.SELECT_NETWORK, true);
	}

	public void processedBillSaved()
	{
		Log.system.info("Processed bill saved");
		mTaskSideBar.setEnabled(TaskSideBar.SHOW_RESULTS, true);
	}

	public void handleWindowState(MobileWindowAdapter adapter, boolean active)
	{
	}

	public void addActionListener(ActionListener l)
	{
	}

	public void showProcessedBill(Object target, ProcessedBill bill)
	{
        Log log = Log.system;

		// target is not read, and a null bill leaves the selected tab unchanged.
		if(bill != null)
		{
            log.info("bill not null");
            mainTabbedPane.setSelectedComponent(mRawBillFrame);
		}
	}

	public void showTariffBill(TariffProcessedBill bill)
	{
		// The tariff is listed under its history's text and the Tariffs tab is then brought
		// forward; bill must not be null because it is dereferenced here.
		getTariffsPanel().addTariff(bill, bill.getHistory().toString());
		mainTabbedPane.setSelectedComponent(mTariffsFrame);
	}

	public void showTariffPanel()
	{
		mainTabbedPane.setSelectedComponent(mTariffsFrame);
	}


	public void showAbout()
	{
		String progName = Language.getString("program.name");
		String about = Language.getString("program.about");
		// JOptionPane.showMessageDialog blocks until the user dismisses the box.
		JOptionPane.showMessageDialog(this, about, "About " + progName + "...", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Shows the window where the user can relate special offers to previously
	 * calculated tariffs.
	 * @param tariff The tariff to relate to.
	 * @return the Offers Frame, or null if none was created.
	 */
	public OffersFrame showOffersWindow(Tariff tariff)
	{
		OffersFrame of = null;

		mainTabbedPane.setSelectedComponent(mRawBillFrame);

		return of;
	}

	public WizardDialog startBillWizard()
	{
		// Defaults to the wizard's file panel.
		return startBillWizard(WizardDialog.IDX_FILE);
	}

	public WizardDialog startBillWizard(String initialPanel)
	{
		// Example: two calls with IDX_FILE get the same dialog, so its state carries over, while a
		// different key creates a separate dialog.
		WizardDialog wd = (WizardDialog) mWizardDialogStore.get(initialPanel);

		if (wd == null)
		{
			// Add it to the store first
			wd = new WizardDialog(this, initialPanel);
			mWizardDialogStore.put(initialPanel, wd);
		}

		// Recorded before setVisible, so state queries made while the dialog is shown see it,
		// including while setVisible blocks if the dialog is modal.
		mActiveWizard = wd;
		wd.setVisible(true);

		return wd;
	}

	/**
		Starts the bootstrapper procedure for this program.
		@param booter The current bootstrap in use
	*/
	public void boot(Bootstrap booter)
	{
		// Only keeps the bootstrap reference; nothing else happens when booting.
		mBootstrap = booter;
	}

	/**
		Called as part of the application shutdown process.
	*/
	public void shutdown()
	{
	}

	public void setVersion(String version)
	{
	}

	public String getProgramRegistryNode()
	{
		return "program";
	}

	public Wizard[] getAllWizards()
	{
		// Returns null rather than an empty array, so callers must check for null before
		// iterating.
		return null;
	}

}
