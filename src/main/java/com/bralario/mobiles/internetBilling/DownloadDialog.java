/*
 * Shows a dialog where the user picks a billing provider from a drop-down list and reaches that
 * provider's logon page in an embedded Internet Explorer canvas. The constructor builds the
 * components, lays them out, wires the listeners and fills the list while mConstructing is true,
 * so selection events fired during setup are ignored. It then packs and centres the dialog, starts
 * a thread that re-lays it out and loads a default image page, and calls show(). Choosing a
 * provider sends the browser to its logon URL and resizes the instruction area. Browser callbacks
 * drive the back and forward buttons and the progress bar, and isOkPRessed reports afterwards
 * whether the dialog was closed with OK.
 */
package com.bralario.mobiles.internetBilling;

import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.persistence.SystemSettings;
import com.bralario.util.MiscUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import nothome.mswindows.IECanvas;
import nothome.mswindows.IEEventListener;

import org.apache.log4j.Logger;

/**
 *  Display a list of billing providers and an embedded browser for
 *  downloading bills from the selected provider.
 */

public class DownloadDialog extends JDialog implements IEEventListener, ActionListener
{

    /**
     * Shared by every instance; used only for debug, warn and error messages about browser events
     * and setup.
     */
    private static Logger mLog = Logger.getLogger(DownloadDialog.class);

    /**  Default entry to display in the provider drop down list */
    private static final String DEFAULT_COMBO_ENTRY = "          ";

    /**
     * Holds at most one listener; see addActionListener for how a second registration is handled.
     */
    private ActionListener mListener = null;
    private JPanel mTopPanel;
    private JLabel mInstructionsLabel;
    private JLabel mProviderListLabel;
    private JComboBox mProviderList;
    /**
     * True from the start of the constructor until loadProviders has finished, so the
     * provider-list listener skips the selection events that adding items can fire.
     */
    private boolean mConstructing = false;
    private JButton mReloadButton = null;
    private IECanvas mBrowser = null;
    private JButton mOkButton;
    private JButton mCancelButton;
    private JPanel mToolbarPanel;
    private JPanel mStatusBarPanel;
    private JPanel mCenterPanel;
    private JProgressBar mProgressMeter;

    private JCheckBox mHideInstructions;

    /**
     * Maps a provider's display name to its BillingProvider. The map is static, so it is shared by
     * all dialogs and refilled by each loadProviders call.
     */
    private static HashMap mProviderMap = new HashMap();
    /**
     * Caches each provider's instruction image so its resource is read only once. The cache is
     * static, so it lasts across dialog instances.
     */
    private static HashMap mInstructionMap = new HashMap();

    /**
     * Set only by the OK button, just before the dialog is disposed; Cancel leaves it false.
     */
    private boolean mOkPressed = false;

    /**
     * The last provider actually chosen. Reselecting the blank entry does not clear it, so its
     * instructions stay sized in updateInstructions.
     */
    private BillingProvider mCurrentProvider = null;

    private JPanel mButtonPanel;
    private JButton mBackButton;
    private JButton mNextButton;



    /**
     *  Builds the dialog, loads the providers and shows it.
     */

    public DownloadDialog(Frame frm, boolean modal)
    {
        super(frm, modal);
        // Raised before any component exists so that no list event runs provider logic until
        // construction is complete.
        mConstructing = true;
        initComponents();
        initLayout();
        initConnections();
        loadProviders();
        // Cleared only after loading, so the first selection the user makes navigates the browser.
        mConstructing = false;
        pack();
        if (frm != null)
            MiscUtils.centreComponent(this,frm);
        JDialog dlg = this;

        // Re-layout after a short delay, then show the default page in the browser
        Runnable run = new Runnable()
        {
            public void run()
            {
                try
                {
                    // Waits 600 ms so the dialog is on screen before the browser canvas and panels
                    // are invalidated and laid out again.
                    Thread.sleep(600);
                    dlg.invalidate();
                    mCenterPanel.invalidate();
                    mBrowser.invalidate();
                    dlg.validate();
                    dlg.repaint();
                    dlg.pack();
                    String url = new StringBuffer("file://").append(SystemSettings.getProgramPath()).
                        append("/gfx/DefaultDownload.jpg").toString();
                    // A failed navigation is logged and ignored, leaving the dialog usable with an
                    // empty browser.
                    try
                    {
                        mLog.debug(new StringBuffer("run: Displaying URL ").append(url).toString());
                        mBrowser.setURL(url);
                    }
                    catch (Exception e)
                    {
                        mLog.error(new StringBuffer("run: Unable to set URL to ").append(url).toString());
                    }
                }
                catch (Exception e)
                {
                    // Reached if the sleep is interrupted or the re-layout throws; the default
                    // page is then not loaded.
                    mLog.warn("Constructor: Gui fixup thread interrupted");
                }
            }
        };
        // Started before show() because, for a modal dialog, show() does not return until the
        // dialog is disposed.
        Thread thr = new Thread(run);
        thr.start();
        show();
    }



    private void initComponents()
    {
        mToolbarPanel = new JPanel();
        mCenterPanel = new JPanel();
        mCenterPanel.setPreferredSize(new Dimension(800, 500));
        mCenterPanel.setMinimumSize(new Dimension(800, 500));

        mToolbarPanel.setPreferredSize(new Dimension(300, 40));
        mToolbarPanel.setMinimumSize(new Dimension(300, 40));

        mProgressMeter = new JProgressBar();
        mProgressMeter.setPreferredSize(new Dimension(30, 15));
        mProviderListLabel = new JLabel("Select your mobile network: ");

        mProviderList = new JComboBox();
        mProviderList.setPreferredSize(new Dimension(140, 25));
        mProviderList.setMinimumSize(new Dimension(140, 25));
        // Uses a heavyweight popup so the drop-down list can be drawn over the heavyweight browser
        // canvas instead of beneath it.
        mProviderList.setLightWeightPopupEnabled(false);

        mBrowser = new IECanvas(false);

        mButtonPanel = new JPanel();

        mStatusBarPanel = new JPanel();
        mStatusBarPanel.setPreferredSize(new Dimension(100, 15));

        mReloadButton = new JButton("Refresh");
        mBackButton = new JButton();
        mNextButton = new JButton();

        mOkButton = new JButton("OK");
        mOkButton.setMnemonic('O');
        // Stays disabled until the provider-list listener sees a real provider selected.
        mOkButton.setEnabled(false);
        mCancelButton = new JButton("Cancel");
        mCancelButton.setMnemonic('C');
        mBackButton.setIcon(MobileIcons.getIcon("/gfx/back.gif"));
        mBackButton.setPreferredSize(new Dimension(33, 33));
        mBackButton.setToolTipText("Go back to previous screen");
        // Back and forward start disabled; onCommandStateChange enables them as the browser's
        // history allows.
        mBackButton.setEnabled(false);
        mNextButton.setIcon(MobileIcons.getIcon("/gfx/forward.gif"));
        mNextButton.setPreferredSize(new Dimension(33, 33));
        mNextButton.setToolTipText("Go to next screen");
        mNextButton.setEnabled(false);

        mTopPanel = new JPanel();
        mTopPanel.setBackground(Color.white);
        mTopPanel.setPreferredSize(new Dimension(700, 30));
        mTopPanel.setMinimumSize(new Dimension(700, 30));

        mHideInstructions = new JCheckBox("Hide Instructions");
        mHideInstructions.setBackground(Color.white);

        mInstructionsLabel = new JLabel();
    }


    /**
     * Stacks four content-pane rows: toolbar (0), instruction panel (1), browser with progress bar
     * (2) and OK/Cancel buttons (3).
     */
    private void initLayout()
    {
        mButtonPanel.setLayout(new FlowLayout());
        getContentPane().setLayout(new GridBagLayout());

        mCenterPanel.setLayout(new BorderLayout());
        mToolbarPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mToolbarPanel.add(mProviderListLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        mToolbarPanel.add(mProviderList, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Giving the Refresh cell all the spare width pushes the back and forward buttons to the
        // right edge of the toolbar.
        gridBagConstraints.weightx = 1.0;
        mToolbarPanel.add(mReloadButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mToolbarPanel.add(mBackButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 20);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        mToolbarPanel.add(mNextButton, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(mToolbarPanel, gridBagConstraints);

        mButtonPanel.add(mOkButton);
        mButtonPanel.add(mCancelButton);
        mCenterPanel.add(mBrowser, BorderLayout.CENTER);
        mCenterPanel.add(mProgressMeter, BorderLayout.SOUTH);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(mTopPanel, gridBagConstraints);

        // The instruction panel holds the Hide Instructions checkbox in row 0 and the instruction
        // image label in row 1.
        mTopPanel.setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        mTopPanel.add(mHideInstructions, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        mTopPanel.add(mInstructionsLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Fills both directions so the browser panel takes the space left by the other rows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(mCenterPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(mButtonPanel, gridBagConstraints);
    }



    /**
     *  Add an ActionListener, for receiving events from this object.
     *
     * @param  a  The ActionListener to add to receive events from this object.
     */

    public void addActionListener(ActionListener a)
    {
        // Only the first listener is kept; later calls are ignored until that listener is removed.
        if (mListener == null)
        {
            mListener = a;
        }
    }



    /**
     *  Remove an ActionListener from receiving any more events from this
     *  instance.
     *
     * @param  a  The ActionListener to stop receiving events.
     */

    public void removeActionListener(ActionListener a)
    {
        // Clears the listener only when the same instance is passed; any other argument leaves it
        // in place.
        if (mListener == a)
        {
            mListener = null;
        }
    }



    private void initConnections()
    {
        mNextButton.addActionListener(this);
        mBackButton.addActionListener(this);
        mOkButton.addActionListener(this);
        mCancelButton.addActionListener(this);
        mReloadButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Reloads the page currently shown in the embedded browser.
                mBrowser.reload();
            }
        }
                );

        mProviderList.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                if (!mConstructing)
                {
                    BillingProvider prov = getSelectedProvider();

                    // A null provider (the blank entry or an unknown name) leaves the browser page
                    // and mCurrentProvider unchanged, but the next line still disables OK.
                    if (prov != null)
                    {
                        mBrowser.setURL(prov.getLogonURL());
                        mCurrentProvider = prov;
                        updateInstructions();
                    }
                    mOkButton.setEnabled(prov != null);
                }
            }
        }
                );

        mHideInstructions.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                updateInstructions();
            }
        }
                );

        // Registers this dialog for browser callbacks such as progress and command-state changes.
        mBrowser.addIEEventListener(this);
    }



    /**
     * Sizes the instruction panel and browser panel so their heights always add up to 550.
     * Example: a 200-pixel image that is shown gives a top height of 230 and a browser height of
     * 320. When the image is hidden, or no provider is set, the top height is 30 and the browser
     * height is 520.
     */
    private void updateInstructions()
    {
        int iconHeight = 0;
        if (mCurrentProvider != null)
        {
            ImageIcon i = (ImageIcon) mInstructionMap.get(mCurrentProvider);
            if (i == null)
            {
                // Loads the image lazily from the class path, using the resource path the provider
                // supplies, and caches it by provider.
                URL resource = DownloadDialog.class.getResource(mCurrentProvider.getInstructionImage());
                i = new ImageIcon(resource);
                mInstructionMap.put(mCurrentProvider, i);
            }
            mInstructionsLabel.setIcon(i);
            iconHeight = i.getIconHeight();
        }
        int height = 30;

        if (!mHideInstructions.isSelected())
        {
            height += iconHeight;
        }
        else
        {
            // The image is loaded and measured even when hidden, but it is removed from the label
            // so that only the checkbox row remains.
            mInstructionsLabel.setIcon(null);
        }

        mCenterPanel.setPreferredSize(new Dimension(800, 550 - height));
        mTopPanel.setPreferredSize(new Dimension(800, height));
        // Re-packs so the dialog itself grows or shrinks to the new preferred heights.
        pack();
    }



    /**
     * Dispatches by event source. OK records the result before disposing, so isOkPRessed is
     * already true when a modal show() returns.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == mOkButton)
        {
            mOkPressed = true;
            dispose();
        }
        else if (evt.getSource() == mCancelButton)
        {
            dispose();
        }
        else if (evt.getSource() == mReloadButton)
        {
            mBrowser.reload();
        }
        else if (evt.getSource() == mBackButton)
        {
            mBrowser.goBackward();
        }
        else if (evt.getSource() == mNextButton)
        {
            mBrowser.goForward();
        }
    }

    /**  Fills the provider list with the user providers followed by the default providers. */
    public void loadProviders()
    {
        // Clears the name map but not the list items, so a second call appends all the providers
        // to the list again.
        mProviderMap.clear();
        BillingProvider[] providers = ProviderManager.getUserProviders();
        // The blank entry comes first, so the initial selection maps to no provider and OK stays
        // disabled.
        mProviderList.addItem(DEFAULT_COMBO_ENTRY);

        for (int i = 0; i < providers.length; i++)
        {
            mProviderList.addItem(providers[i].getProviderName());
            // Entries are keyed by display name. If a default provider has the same name as a user
            // provider, its later put replaces the user provider in the map, although both names
            // appear in the list.
            mProviderMap.put(providers[i].getProviderName(), providers[i]);
        }

        providers = ProviderManager.getDefaultProviders();
        for (int i = 0; i < providers.length; i++)
        {
            mProviderList.addItem(providers[i].getProviderName());
            mProviderMap.put(providers[i].getProviderName(), providers[i]);

        }
    }


    /**
     *  Gets the selected BillingProvider Object.
     *
     * @return    The selectedProvider, or null if a provider cannot be found.
     */
    public BillingProvider getSelectedProvider()
    {
        BillingProvider prov = null;
        String provName = (String) mProviderList.getSelectedItem();
        if (provName.equals(DEFAULT_COMBO_ENTRY))
        {
            return null;
        }
        if (provName != null)
        {
            // Looks the provider up by its display name; a name missing from the map gives null.
            prov = (BillingProvider) mProviderMap.get(provName);
        }
        return prov;
    }



    /**
     *  The main program for the DownloadDialog class
     *
     * @param  args  The command line arguments
     */
    public static void main(String[] args)
    {
        // The dialog shows itself, modal, and returns once it is closed.
        new DownloadDialog(null, true);
        // Ends the JVM once the modal dialog has returned, including the fixup thread if it is
        // still running.
        System.exit(0);
    }

    public void setBackButtonEnabled(boolean state)
    {
        mBackButton.setEnabled(state);
    }

    /**
     * True only after the dialog was closed with OK; closing it with Cancel or the window frame
     * leaves it false.
     */
    public boolean isOkPRessed()
    {
        return mOkPressed;
    }

    public void onStatusTextChange(String status)
    {
    }

    public void onTitleChange(String status)
    {
    }

    public void onDocumentComplete(String status)
    {
        // Document and navigation callbacks are only logged; they do not change the dialog's
        // state.
        mLog.debug(new StringBuffer("OnDocumentComplete: ").append(status).toString());
    }

    public void onBeforeNavigate2(String url)
    {
        mLog.debug(new StringBuffer("OnBeforeNaviate2: ").append(url).toString());
    }

    public void onNavigateComplete2(String status)
    {
        mLog.debug(new StringBuffer("OnNaviateComplete2: ").append(status).toString());
    }

    public void onDownloadComplete()
    {
        mLog.debug("OnDownloadComplete");
    }

    public void onProgressChange(int progress, int max)
    {
        // The maximum is set before the value because the progress bar clamps the value to its
        // current range. With an old maximum of 10, setting 50 first would be stored as 10.
        mProgressMeter.setMaximum(max);
        mProgressMeter.setValue(progress);
    }

    public void onCommandStateChange(int command, boolean enabled)
    {
        // 2 controls the back button, 1 the forward button
        if (command == 2)
        {
            mBackButton.setEnabled(enabled);
        }
        else if (command == 1)
        {
            mNextButton.setEnabled(enabled);
        }
        else
        {
            // Command ids other than 1 and 2 are only logged, and no button changes.
            mLog.debug(new StringBuffer("onCommandStateChanged: Unknown command: ").append(command).append(" set to ").
                append(enabled).toString());
        }
    }

    public void onQuit()
    {
    }

    public boolean showContextMenu()
    {
        // Returns false for every request the browser makes through this callback.
        return false;
    }

    public void oneParamCallBack(String param1)
    {
        // Script callbacks into the dialog are only logged, with their parameters.
        mLog.debug(new StringBuffer("oneParamCallBack: Called with param ").append(param1).toString());
    }

    public void twoParamCallBack(String param1, String param2)
    {
        mLog.debug(new StringBuffer("twoParamCallBack: Called with param ").append(param1).append(" and ").
            append(param2).toString());
    }
}
