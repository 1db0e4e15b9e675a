package com.bralario.mobiles.gui.wizard;

import com.bralario.mobiles.internetBilling.BillingProvider;

import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nothome.mswindows.IECanvas;
import nothome.mswindows.IEEventListener;

/**
 * Wizard step that lets the user choose a billing provider inside an embedded browser. It reports
 * back, next and cancel through an action listener.
 */
public class PanelWizardSelectDownload
extends JPanel
implements WizardPanel,
			IEEventListener
{
	/**
	 * These are the action commands for the back, next and cancel buttons. Listeners compare them
	 * with getActionCommand.
	 */
	public static final String ACTION_BACK   = "back";
	public static final String ACTION_NEXT   = "next";
	public static final String ACTION_CANCEL = "cancel";
	
	private ActionListener mListener;
	private JLabel mProviderListLabel;
	private JComboBox mProviderList;
	private boolean mConstructing;
	private JButton mReloadButton;
	private IECanvas mBrowser;
	private JPanel mToolbarPanel;
	/**
	 * Maps provider list entries to providers, so the current selection can be returned by
	 * getSelectedProvider.
	 */
	private HashMap mProviderMap;
	private JPanel mCenterPanel;
	private JPanel mButtonPanel;
	private JButton mBackButton;
	private JButton mNextButton;
	
	// built without its org.jdesktop dependency, so every member throws
	public PanelWizardSelectDownload()
	{
		super();
		throw new Error("Unresolved compilation problem: \n\tThe import org.jdesktop cannot be resolved\n");
	}

	private void initComponents()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	private void initLayout()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void addActionListener(ActionListener a)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void removeActionListener(ActionListener a)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	private void initConnections()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void loadProviders()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public BillingProvider getSelectedProvider()
	{
		throw new Error("Unresolved compilation problem: \n");
	}

//---------------------------------------------------------------------------
//-- Main
//---------------------------------------------------------------------------
	
	public static void main(String[] args)
	{
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setBackButtonEnabled(boolean state)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	


//---------------------------------------------------------------------------
//-- IEEventListener
//---------------------------------------------------------------------------
	
	public void onStatusTextChange(String status)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void onTitleChange(String title)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void onDocumentComplete(String documentTitle)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void onBeforeNavigate2(String url)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void onNavigateComplete2(String url)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	
	public void onDownloadComplete()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void onProgressChange(int percentage, int increment)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void onCommandStateChange(int command, boolean state)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void onQuit()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public boolean showContextMenu()
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void oneParamCallBack(String param)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
	
	public void twoParamCallBack(String param1, String param2)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
}
