package com.braletec.gtd.guiParts;

import com.braletec.gtd.guiParts.events.MessageEvent;
import com.braletec.gtd.guiParts.events.MessageListener;

import java.awt.LayoutManager;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Pseudo panel that provides an asynchronous communication link to the outside world.
 */

public class B2BPanel extends JPanel
{
	// List of components which wish to be notified of messages from this
	// block
	private Vector mMsgListeners = null;

	/**
	 * Constructs this block.
	 */
	public B2BPanel()
	{
		super();	
		mMsgListeners = new Vector();
	}	

	/**
	 * Constructs this block.
	 * @param isDoubleBuffered flag to turn on/off double buffering
	 */
	public B2BPanel(boolean isDoubleBuffered)
	{
		super(isDoubleBuffered);	
		mMsgListeners = new Vector();
	}	

	/**
	 * Constructs this block with the specified layout.
	 * @param layout the layout
	 */
	public B2BPanel(LayoutManager layout)
	{
		super(layout);	
		mMsgListeners = new Vector();
	}	


	/**
	 * Constructs a new block with the specified <CODE>LayoutManager</CODE> and
	 * flag for double buffering.
	 * @param layout  The LayoutManager
	 * @param isDoubleBuffered  A Boolean, true for double-buffering, which
	 *				uses additional memory space to achieve fast, flicker-free
	 *				updates.
	 */
	public B2BPanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		super(layout, isDoubleBuffered);	
		mMsgListeners = new Vector();
	}	
	
	
	/**
	 * Adds the specified message listener to receive messages from this block.
	 * @param l the message listener
	 */
	synchronized public void addMessageListener(MessageListener l)
	{
		// A listener that is already registered is not added again, so each listener gets each
		// message once.
		if (!mMsgListeners.contains(l))
			mMsgListeners.addElement(l);		
	}	

	/**
	 * Removes the specified message listener so that it no longer receives messages from this button.
	 * This method performs no function, nor does it throw an exception, if the listener specified by
	 * the argument was not previously added to this component. If listener l is null, no exception is
	 * thrown and no action is performed.
	 * @param l the message listener
	 */
	synchronized public void removeMessageListener(MessageListener l)
	{
		if (mMsgListeners.contains(l))
			mMsgListeners.remove(l);
	}

	/**
	 * Sends the message to all registered listeners
	 * @param evt the message event holding the details of the message
	 */
	protected void sendMessage(MessageEvent evt)
	{

		// Delivery is deferred to the event dispatch thread. This method returns before any
		// listener runs, and messages are delivered in the order they were sent.
		SwingUtilities.invokeLater(new MessageDespatcher(evt));	
	}	

	/**
	 * Override this method to indicate whether this panel is currently in "compacted" view or not.
	 * This method is only relevant if the panel holds components that can be "compacted", otherwise
	 * the natural method should be left alone.
	 * @param 	state		The state.
	 */
	public void setCompacted(boolean state)
	{
	}

	/**
	 * Message disseminator class
	 */
	private class MessageDespatcher implements Runnable
	{
		
		MessageEvent mCurrentMessage = null;
		
		public MessageDespatcher(MessageEvent evt)
		{
			mCurrentMessage = evt;
		}

		public void run()
		{

			// notify all the listeners of the event
			Enumeration listeners = mMsgListeners.elements();
			
			while (listeners.hasMoreElements())
			{
				MessageListener l = (MessageListener)listeners.nextElement();
				l.processMessage(mCurrentMessage);		
			}	
	
		}
	}
	
}
