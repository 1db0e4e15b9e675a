/*
 * Offers a list of billing providers beside an embedded browser: picking a provider loads its
 * logon URL into the browser, and Refresh reloads the page. The list holds a blank entry, then the
 * user providers, then the defaults, and a name-keyed map turns the selected name back into its
 * provider. Back and Next are passed to one outside listener as new events whose source is this
 * panel. A flag that is set only during construction keeps the list's selection listener quiet
 * while the list is first filled.
 */
package com.bralario.mobiles.gui.wizard;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.internetBilling.BillingProvider;
import com.bralario.mobiles.internetBilling.ProviderManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nothome.mswindows.IECanvas;
import nothome.mswindows.IEEventListener;

public class PanelWizardSelectDownload
extends JPanel
implements WizardPanel,
			IEEventListener
{
	public static final String ACTION_BACK   = "back";
	public static final String ACTION_NEXT   = "next";
	public static final String ACTION_CANCEL = "cancel";
	
	private ActionListener mListener;
	private JLabel mProviderListLabel;
	private JComboBox mProviderList;
	/**
	 * True only while the constructor runs, so that selection events fired by the initial fill are
	 * ignored.
	 */
	private boolean mConstructing;
	private JButton mReloadButton;
	private IECanvas mBrowser;
	private JPanel mToolbarPanel;
	/**
	 * Maps each provider name to its provider; if two providers share a name, the one added later,
	 * a default over a user provider, is the one stored.
	 */
	private HashMap mProviderMap;
	private JPanel mCenterPanel;
	private JPanel mButtonPanel;
	private JButton mBackButton;
	private JButton mNextButton;
	
	public PanelWizardSelectDownload()
	{
		super();
		// The flag must be raised before initConnections attaches the list listener and
		// loadProviders fills the list, and lowered only after both are done.
		mConstructing = true;
		mProviderMap = new HashMap();
		initComponents();
		initLayout();
		initConnections();
		loadProviders();
		mConstructing = false;
	}

	private void initComponents()
	{
		mProviderListLabel = new JLabel("Select your mobile network: ");
		mProviderList = new JComboBox();
		mProviderList.setPreferredSize(new Dimension(140, 25));
		mReloadButton = new JButton("Refresh");
		mBrowser = new IECanvas(false);
		mToolbarPanel = new JPanel();
		mCenterPanel = new JPanel(new BorderLayout());
		mCenterPanel.setPreferredSize(new Dimension(600, 400));
		mButtonPanel = new JPanel();
		mBackButton = new JButton();
		mBackButton.setIcon(MobileIcons.getIcon("/gfx/back.gif"));
		mBackButton.setPreferredSize(new Dimension(33, 33));
		mBackButton.setToolTipText("Go back to previous screen");
		mBackButton.setActionCommand(ACTION_BACK);
		mNextButton = new JButton();
		mNextButton.setIcon(MobileIcons.getIcon("/gfx/forward.gif"));
		mNextButton.setPreferredSize(new Dimension(33, 33));
		mNextButton.setToolTipText("Go to next screen");
		mNextButton.setActionCommand(ACTION_NEXT);
		// Next is offered once a provider is chosen.
		mNextButton.setEnabled(false);
	}
	
	private void initLayout()
	{
		setLayout(new BorderLayout());
		mToolbarPanel.add(mProviderListLabel);
		mToolbarPanel.add(mProviderList);
		mToolbarPanel.add(mReloadButton);
		mCenterPanel.add(mBrowser, BorderLayout.CENTER);
		mButtonPanel.add(mBackButton);
		mButtonPanel.add(mNextButton);
		add(mToolbarPanel, BorderLayout.NORTH);
		add(mCenterPanel, BorderLayout.CENTER);
		add(mButtonPanel, BorderLayout.SOUTH);
	}
	
	public void addActionListener(ActionListener a)
	{
		mListener = a;
	}
	
	public void removeActionListener(ActionListener a)
	{
		if (mListener == a)
		{
			mListener = null;
		}
	}

	private void initConnections()
	{
		ActionListener cascade = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				if (mListener != null)
				{
					// A fresh event with id 0 is built, keeping only the button's command, so the
					// listener sees this panel as the source of both Back and Next.
					mListener.actionPerformed(new ActionEvent(PanelWizardSelectDownload.this, 0, evt.getActionCommand()));
				}
			}
		};
		mBackButton.addActionListener(cascade);
		mNextButton.addActionListener(cascade);
		mReloadButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				mBrowser.reload();
			}
		});
		mProviderList.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Ignores the events fired while the list is filled.
				if (!mConstructing)
				{
					BillingProvider prov = getSelectedProvider();
					if (prov != null)
					{
						mBrowser.setURL(prov.getLogonURL());
					}
					// Choosing the blank entry disables Next again and leaves the page that was
					// last loaded in the browser.
					mNextButton.setEnabled(prov != null);
				}
			}
		});
		mBrowser.addIEEventListener(this);
	}
	
	public void loadProviders()
	{
		mProviderMap.clear();
		mProviderList.removeAllItems();
		// The blank first entry has no map key, so selecting it makes getSelectedProvider return
		// null.
		mProviderList.addItem("");
		// User providers come before the defaults, and the list shows them in that order.
		BillingProvider[][] providers = {ProviderManager.getUserProviders(), ProviderManager.getDefaultProviders()};
		for (int i = 0; i < providers.length; i++)
		{
			for (int j = 0; j < providers[i].length; j++)
			{
				mProviderList.addItem(providers[i][j].getProviderName());
				mProviderMap.put(providers[i][j].getProviderName(), providers[i][j]);
			}
		}
	}
	
	/**
	 * Looks up the selected name in the map; any name without a provider, including the blank
	 * entry or an empty selection, gives null.
	 */
	public BillingProvider getSelectedProvider()
	{
		// Null for the blank entry.
		return (BillingProvider) mProviderMap.get(mProviderList.getSelectedItem());
	}

//---------------------------------------------------------------------------
//-- Main
//---------------------------------------------------------------------------
	
	public static void main(String[] args) throws MobileException
	{
		// Providers are loaded before the panel is built, because the constructor fills the list
		// from ProviderManager.
		ProviderManager.loadProviders();
		JFrame frm = new JFrame();
		frm.getContentPane().add(new PanelWizardSelectDownload());
		frm.pack();
		frm.setVisible(true);
	}

	public void setBackButtonEnabled(boolean state)
	{
		// Lets the wizard disable Back, such as when this panel is the first screen shown.
		mBackButton.setEnabled(state);
	}
	


//---------------------------------------------------------------------------
//-- IEEventListener
//---------------------------------------------------------------------------
	
	public void onStatusTextChange(String status)
	{
	}
	
	/**
	 * These browser callbacks are accepted, but none of them takes any action.
	 */
	public void onTitleChange(String title)
	{
	}
	
	public void onDocumentComplete(String documentTitle)
	{
	}
	
	public void onBeforeNavigate2(String url)
	{
	}
	
	public void onNavigateComplete2(String url)
	{
	}
	
	
	public void onDownloadComplete()
	{
	}
	
	public void onProgressChange(int percentage, int increment)
	{
	}
	
	public void onCommandStateChange(int command, boolean state)
	{
	}
	
	public void onQuit()
	{
	}
	
	public boolean showContextMenu()
	{
		// The browser's own context menu is not shown.
		return false;
	}
	
	public void oneParamCallBack(String param)
	{
	}
	
	public void twoParamCallBack(String param1, String param2)
	{
	}
}
