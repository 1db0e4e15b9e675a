/*
 * Internal window titled Special Offers that shows an OffersPanel above an OK button. Opening it
 * reports the window as open to the Controller. Closing it, by the OK button or the frame's close
 * control, saves the panel's offers, reports the window as closed, sends CMD_OFFERS_CHANGED to the
 * single registered listener and disposes the frame. The default close operation does nothing, so
 * the closing listener does the disposing itself.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.Controller;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.updates.Bootstrap;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.apache.log4j.Logger;

public class OffersFrame extends JInternalFrame implements MobileWindowAdapter
{
	static Logger mLog = Logger.getLogger(com.bralario.mobiles.MobileWindow.class.getName());
	
	/**
	 * Action command carried by the event that fireOffersChanged sends.
	 */
	public static final String CMD_OFFERS_CHANGED = "Offers_Chnged";
	
	/** Offers panel */
	OffersPanel mOffersPanel = null;
	
	/** button panel */
	private JPanel mButtonPanel;
	
	/** OK button */
	private JButton mSaveButton = null;
	
	/** Controller */
	Controller mController;
	
	/**
	 * Only one listener is held: addActionListener replaces any earlier one, and
	 * removeActionListener clears it only when given that same listener.
	 */
	private ActionListener mListener;

	
	public OffersFrame(Controller controller)
	{
		super();
		mController = controller;
		
      	// Components must exist before the layout and connection steps use them, and the panel is
      	// refreshed only once all three steps are done.
      	initComponents();
		initLayout();
      	initConnections();
			
		mOffersPanel.refreshGui();
	}

	
	public void addActionListener(ActionListener l) 
	{
		this.mListener = l;
	} 

	public void removeActionListener(ActionListener l) 
	{
		if (this.mListener == l)
		{
			this.mListener = null;
		}
	} 

	
	private void initComponents() 
	{
		setTitle("Special Offers");
		setResizable(true);
		setClosable(true);
		setIconifiable(true);
		setMaximizable(true);
		setPreferredSize(new Dimension(700,400));
		setMinimumSize(new Dimension(700,400));
		
		//controls
		mOffersPanel = new OffersPanel();
		mButtonPanel = new JPanel();
		mButtonPanel.setPreferredSize(new Dimension(100,40));
		mSaveButton = new JButton("OK");
		mSaveButton.setMnemonic('O');
		
		// Closing does not hide or dispose the frame on its own; the internalFrameClosing handler
		// set up in initConnections does that.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
	}

	private void initLayout()
	{
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mOffersPanel, BorderLayout.CENTER);
		mButtonPanel.add(mSaveButton);
		getContentPane().add(mButtonPanel, BorderLayout.SOUTH);

	}

	private void initConnections() 
	{
      	ButtonHandler hndlr = new ButtonHandler();
      	mSaveButton.addActionListener(hndlr);
		// Captured as a final local so the anonymous listener can pass this frame to the
		// Controller.
		final MobileWindowAdapter parent = this;
		javax.swing.event.InternalFrameListener err = new InternalFrameAdapter() 
		{
			public void internalFrameOpened(InternalFrameEvent e)
			{
				mController.handleWindowState(parent,true);
			}
			
			public void internalFrameClosing(InternalFrameEvent e) 
			{
				mController.handleWindowState(parent,false);
				// Unlike the OK button, a failed save here is only logged, and the listener is
				// still told and the frame still closes.
				try 
				{
					mOffersPanel.saveOffers();
				}
				catch(MobileException mX)
				{
					mLog.error("internalFrameClosing: Unable to save offers "+mX.getMessage());
				}
				fireOffersChanged();
				dispose();
			}
		};

		addInternalFrameListener(err);
 	
 	}

	final void fireOffersChanged()
	{
		ActionEvent evt = new ActionEvent(this,0,CMD_OFFERS_CHANGED);
		if (mListener != null)
		{
			mListener.actionPerformed(evt);
		}
	}

	public void selectTariff(Tariff tariff)
	{
		mOffersPanel.selectTariff(tariff);	
	}
	
	
	private class ButtonHandler implements ActionListener 
      {
      		ButtonHandler()
      		{
      		
      		}
       		public void actionPerformed(ActionEvent evt) 
         	{
         		try
         		{
         			// The OK button saves, tells the listener and closes, as closing the window does.
         			// If saving fails, the frame stays open.
         			if(evt.getSource()==mSaveButton)
         			{
         				mOffersPanel.saveOffers();
         				mController.handleWindowState(OffersFrame.this,false);
         				fireOffersChanged();
						dispose();
         			}
         		}
         		catch(MobileException mX)
         		{
         			mLog.error("saveOffers: Unable to save offers: "+mX.getMessage());
         		}
         	}
      }
	
	/**
	 * Opens the offers window in the program, which Bootstrap starts.
	 */
	public static void main(String[] args) {
		Bootstrap.main(new String[] {MobileWindow.class.getName()});
		// After Bootstrap returns, each open MobileWindow frame is asked to show the offers
		// window, with null as its argument.
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
		{
			if (frames[i] instanceof MobileWindow)
			{
				((MobileWindow) frames[i]).showOffersWindow(null);
			}
		}
 	}
	
	public void setVisible(boolean state)
	{
		// Calls the superclass only when visibility actually changes; showing then restores an
		// iconified frame, brings it to the front and selects it, and a vetoed change is logged.
		if(isVisible()!=state)
			super.setVisible(state);
		if(state)
		{
			try
			{ 
				if( isIcon() ) 
				{ 
					setIcon( false ); 
				} 
				toFront();
				setSelected( true );
 			}catch( PropertyVetoException vX ) 
			{ 
				mLog.error("setVisible: Unable to uniconify frame");
			}
		}
	}
	
	private static class CloseHandler extends WindowAdapter {  

		final OffersFrame frame; 

		CloseHandler(OffersFrame frame) {  
			this.frame = frame;  
		}  

		public void windowClosing(WindowEvent evt) {  
			// intentionally does nothing
		}  
	} 

}
