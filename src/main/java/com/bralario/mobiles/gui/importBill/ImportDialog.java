/*
 * Offers a combo box for choosing the kind of bill to import: a blank first entry, then user
 * providers, then default providers, then a CSV entry. Provider names map to BillingProvider
 * objects in a static map that every instance shares, and loadProviders rebuilds it. Choosing
 * anything but the blank entry enables OK. The caller reads isOkPRessed and getSelectedProvider
 * once the dialog closes. The constructor shows the dialog itself, so with modal true it does not
 * return until the dialog is disposed.
 */
package com.bralario.mobiles.gui.importBill;

import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.internetBilling.BillingProvider;
import com.bralario.mobiles.internetBilling.ProviderManager;
import com.bralario.util.MiscUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Dialog used to decide which file type we should use to import data from
 */
public class ImportDialog extends JDialog implements ActionListener {

	/** Logger */
	private static Logger mLog = Logger.getLogger(ImportDialog.class);

	/** Our default entry */
	private static final String DEFAULT_COMBO_ENTRY = "          ";

	/** The CSV combo box entry*/
	private static final String CSV_ITEM = "CSV File";

	/** The "we're done" listener */
	private ActionListener mListener = null;

	/** The top panel containing the combo box and label */
	private JPanel mTopPanel;
	/** Provider list */
	private JComboBox mProviderList;
	/** Whether we're loading the providers */
	private boolean mConstructing  = false;
	/** The button used to say OK */
	private JButton mOkButton;
	/** The button used to say cancel */
	private JButton mCancelButton;
	/** The label for the provider list */
	private JLabel mProviderListLabel;

	/** Our provider map */
	private static HashMap mProviderMap = new HashMap();

	/** Whether the OK button was pressed or not */
	private boolean mOkPressed = false;

	/** The currently selected provider */
	private BillingProvider mCurrentProvider = null;

	private JPanel mButtonPanel;
	private JButton mBackButton;
	private JButton mNextButton;

	public ImportDialog(Frame frm, boolean modal) {
		super(frm,modal);
		// This flag is set while the combo box is filled, so its listener ignores the selection
		// events that the first addItem can fire. As a result mCurrentProvider stays null and OK
		// stays disabled until the user picks an entry.
		mConstructing = true;
		initComponents();
		initLayout();
		initConnections();
		loadProviders();
		mConstructing = false;
		pack();
		if (frm!=null)
			MiscUtils.centreComponent(this,frm);
		// With a modal dialog, this call blocks until OK, Cancel or closing the window disposes
		// it.
		setVisible(true);
	}

	private void initComponents() {
		mProviderListLabel = new JLabel("What sort of bill do you want to import?");

		mProviderList = new JComboBox();
		mProviderList.setPreferredSize(new Dimension(140, 25));
		mProviderList.setMinimumSize(new Dimension(140, 25));
		// A heavyweight popup lets the list show above any heavyweight components near the dialog.
		mProviderList.setLightWeightPopupEnabled(false);

		mButtonPanel  = new JPanel();
		mBackButton  = new JButton();
		mNextButton  = new JButton();
		mOkButton = new JButton("OK");
		mOkButton.setMnemonic('O');
		// OK starts disabled, because index 0, the blank entry, is selected first.
		mOkButton.setEnabled(false);
		mCancelButton = new JButton("Cancel");
		mCancelButton.setMnemonic('C');

		mBackButton.setIcon(MobileIcons.getIcon("/gfx/back.gif"));
		mBackButton.setPreferredSize(new Dimension(33, 33));
		mBackButton.setToolTipText("Go back to previous screen");
		mBackButton.setEnabled(false);

		mNextButton.setIcon(MobileIcons.getIcon("/gfx/forward.gif"));
		mNextButton.setPreferredSize(new Dimension(33, 33));
		mNextButton.setToolTipText("Go to next screen");
		mNextButton.setEnabled(false);

		mTopPanel = new JPanel();
		mTopPanel.setPreferredSize(new Dimension(200,200));
		mTopPanel.setMinimumSize(new Dimension(200,200));
	}

	private void initLayout() {
		mTopPanel.setLayout(new FlowLayout());
		mButtonPanel.setLayout(new FlowLayout());

		getContentPane().setLayout(new GridBagLayout());

		mButtonPanel.add(mOkButton);
		mButtonPanel.add(mCancelButton);

		mTopPanel.add(mProviderListLabel);
		mTopPanel.add(mProviderList);

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		getContentPane().add(mTopPanel, gridBagConstraints);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weightx = 1.0;
		getContentPane().add(mButtonPanel, gridBagConstraints);
	}

	public void addActionListener(ActionListener a) {
		// A second listener is ignored while one is registered. It must be removed first.
		if (mListener==null)
			mListener = a;
	}

	public void removeActionListener(ActionListener a) {
		if (mListener==a)
			mListener = null;
	}

	private void initConnections() {
		mNextButton.addActionListener(this);
		mBackButton.addActionListener(this);
		mOkButton.addActionListener(this);
		mCancelButton.addActionListener(this);
		mProviderList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				if (!mConstructing) {
					BillingProvider prov = getSelectedProvider();
					mCurrentProvider = prov;
					// OK is enabled only for index 1 and up. Going back to index 0, the blank
					// entry, disables it again.
					mOkButton.setEnabled(mProviderList.getSelectedIndex()>0);
				}
			}
		});
	}

	public void actionPerformed(ActionEvent evt) {
		// Cancel only disposes, so isOkPRessed stays false. Closing the window has no handler
		// here.
		if (evt.getSource()==mOkButton) {
			mOkPressed = true;
			dispose();
		} else if (evt.getSource() == mCancelButton) {
			dispose();
		}
	}


	/** Loads the internet billing providers into the combo box */
	public void loadProviders () {
		// The map is static, so clearing it here also resets it for any other ImportDialog.
		mProviderMap.clear();
		BillingProvider[] providers = ProviderManager.getUserProviders();
		// The blank entry goes in first, at index 0, and the OK button's enabling depends on that.
		mProviderList.addItem(DEFAULT_COMBO_ENTRY);
		for (int i=0; i<providers.length; ++i) {
			mProviderList.addItem(providers[i].getProviderName());
			mProviderMap.put(providers[i].getProviderName(),providers[i]);
		}

		providers = ProviderManager.getDefaultProviders();
		for (int i=0; i<providers.length; ++i) {
			mProviderList.addItem(providers[i].getProviderName());
			mProviderMap.put(providers[i].getProviderName(),providers[i]);
		}

		// The CSV entry is never put in the map, so choosing it makes getSelectedProvider return
		// null unless a provider has the same name.
		mProviderList.addItem(CSV_ITEM);
	}

	/** Returns the selected Internet billing provider, or null if
	 * the user chose other
	 */
	public BillingProvider getSelectedProvider() {
		BillingProvider prov = null;
		String provName = (String)mProviderList.getSelectedItem();


		// The blank entry leaves prov null. Any other name is looked up in the map, which also
		// gives null for names it does not hold.
		if (provName.equals(DEFAULT_COMBO_ENTRY)) {
			// other was selected - return null
		} else if (provName!=null) {
			prov = (BillingProvider)mProviderMap.get(provName);
		}

		return prov;
	}


	public static void main(String args[]) {
		ImportDialog pnl = new ImportDialog(null,true);
		pnl.pack();
		pnl.setVisible(true);
	}

	public void setBackButtonEnabled (boolean state) {
		mBackButton.setEnabled(state);
	}

	/**
	 * Returns the OK pressed.
	 * @return boolean
	 */
	public boolean isOkPRessed() {
		return mOkPressed;
	}

}
