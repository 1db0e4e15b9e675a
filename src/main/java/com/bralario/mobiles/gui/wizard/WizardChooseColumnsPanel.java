/*
 * Places a BaseChooseColumnsPanel in the centre with a Next button below it, and passes bill
 * loading and conversion straight through to that inner panel. A Next press reaches two listeners:
 * this panel saves the inner panel's preferences, and an inner forwarder hands the same event,
 * with this panel as its source and ACTION_NEXT as command, to the one registered listener.
 */
package com.bralario.mobiles.gui.wizard;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.gui.importBill.BaseChooseColumnsPanel;
import com.bralario.mobiles.parse.RawBillHolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *	A wrapper for BaseChooseColumnsPanel that adds a next button for the wizard.
 */      
       
public class WizardChooseColumnsPanel 
    extends JPanel
    implements ActionListener, WizardPanel  
{
	public static final String ACTION_NEXT = "next";
	public static final String ACTION_CANCEL = "cancel";

	private ActionListener mListener = null;

	/** Creates new form WizardChooseColumnsPanel */
	public WizardChooseColumnsPanel() 
	{
		initComponents();
		initConnections();
	}

	public void loadBill(RawBillHolder bill)
	{
		baseChooseColumnsPanel1.loadBill(bill);
	}

	public void addActionListener(ActionListener l)
	{
		// Holds one listener only; a later call replaces it.
		mListener = l;
	}

	public void removeActionListener(ActionListener l)
	{
		if ( mListener == l ) 
		{
			mListener = null;
		};
	}

	public RawBillHolder getConvertedBill() 
		throws MobileException
	{
		return baseChooseColumnsPanel1.getConvertedBill();
	}
	
	private void initConnections()
	{
		final WizardChooseColumnsPanel parent = this;
		ActionListener cascade = new ActionListener()
		{
			/*	
				Passes the event on with this panel as its source instead of
				the button, then restores the original source.
			 */
			public void actionPerformed(ActionEvent evt)
			{
				Object originalSource = evt.getSource();
				evt.setSource(parent);
								

				if ( mListener != null )
				{
					mListener.actionPerformed(evt); 
				}

				// The source is put back so other listeners of the same button event still see the
				// button; actionPerformed below relies on that to call savePrefs.
				evt.setSource(originalSource);
			}
		};
					
		mNextButton.addActionListener(this);
		// The command is set on the button itself, so the forwarded event carries ACTION_NEXT.
		mNextButton.setActionCommand(ACTION_NEXT);
		mNextButton.addActionListener(cascade);
	}

	//GEN-BEGIN:initComponents
	private void initComponents() 
	{
		jPanel1 = new JPanel();
		mNextButton = new JButton();
		mNextButton.setIcon( MobileIcons.getIcon("/gfx/forward.gif") );
		mNextButton.setPreferredSize(new Dimension(33, 33));
		
		baseChooseColumnsPanel1 = new BaseChooseColumnsPanel();
		
		
		setLayout(new BorderLayout());

		jPanel1.setLayout(new GridBagLayout());

		jPanel1.setMinimumSize(new Dimension(10, 40));
		jPanel1.setPreferredSize(new Dimension(10, 40));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.insets = new Insets(0, 0, 0, 20);
		gridBagConstraints.weightx = 2.0;
		jPanel1.add(mNextButton, gridBagConstraints);

		add(jPanel1, BorderLayout.SOUTH);

		add(baseChooseColumnsPanel1, BorderLayout.CENTER);

	}
	//GEN-END:initComponents

	public void actionPerformed(ActionEvent evt)
	{
		// Preferences are saved on each Next press, as long as the event still has the button as
		// its source.
		if ( evt.getSource() == mNextButton )
		{
			baseChooseColumnsPanel1.savePrefs();
		}
	}
	
	/**
	 * Does nothing, because this panel has no back button.
	 */
	public void setBackButtonEnabled(boolean state)
	{
		//We never worry about this!
	}
	
	//GEN-BEGIN:variables
	private JButton mNextButton;
	private com.bralario.mobiles.gui.importBill.BaseChooseColumnsPanel baseChooseColumnsPanel1;
	private javax.swing.JPanel jPanel1;
	//GEN-END:variables
}
