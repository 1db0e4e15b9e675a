/*
 * A Swing panel that keeps a set of message listeners and delivers message events to them
 * asynchronously on the event dispatch thread. Subclasses call sendMessage, which queues a
 * dispatcher; the dispatcher walks the listener vector only when it runs, so listeners added or
 * removed in between affect that delivery.
 */
package com.bralario.gui;

import com.bralario.gui.event.MessageEvent;
import com.bralario.gui.event.MessageListener;

import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class BralarioPanel extends JPanel
{
 	/**
 	 * Registered message listeners
 	 */
   private Vector mMsgListeners = null;

 	/**
 	 * Constructors
 	 */
 	public BralarioPanel()
 	{
    super();
    mMsgListeners = new Vector();
 	}

 	public BralarioPanel(boolean isDoubleBuffered)
 	{
  	super( isDoubleBuffered );
  	mMsgListeners = new Vector();
 	}

 	public BralarioPanel (LayoutManager layout)
 	{
  	super (layout);
  	mMsgListeners = new Vector();
 	}

 	public BralarioPanel (LayoutManager layout, boolean isDoubleBuffered)
 	{
  	super (layout, isDoubleBuffered);
  	mMsgListeners = new Vector();
 	}
 	
 	/**
 	 * Adds a message listener
 	 * 
 	 * @param l
 	 */
 	public synchronized void addMessageListener( MessageListener l )
 	{
		// Duplicates are ignored, so each listener is notified once per message.
		if( !mMsgListeners.contains( l ) )
			mMsgListeners.addElement( l );
 	}

 	/**
 	 * Remove a message listener
 	 * 
 	 * @param l
 	 */
 	public synchronized void removeMessageListener( MessageListener l )
 	{
		if( mMsgListeners.contains( l ) )
			mMsgListeners.remove( l );
 	}
 	
 	
	/**
	 * Delivers the message to all listeners on the event dispatch thread.
	 * 
	 * @param evt
	 */
	protected void sendMessage( MessageEvent evt )
	{
			// Returns at once; the listeners run later on the event dispatch thread, in the order
			// they were added.
			SwingUtilities.invokeLater( new MessageDespatcher ( evt ) );
	}
	
 	public void setCompacted( boolean state )
 	{		
 		
 	}
 	
 	
	private class MessageDespatcher implements Runnable
	{
		MessageEvent mCurrentMessage = null;
		
		public MessageDespatcher( MessageEvent evt )
		{
			mCurrentMessage = evt;
		}
		
		public void run()
		{
			Enumeration listeners = mMsgListeners.elements();
			while( listeners.hasMoreElements() )
			{	
				MessageListener l = (MessageListener)listeners.nextElement();
				l.processMessage( mCurrentMessage );
			}
		}
	}
}
