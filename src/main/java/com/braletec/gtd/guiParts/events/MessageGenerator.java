package com.braletec.gtd.guiParts.events;

import java.util.NoSuchElementException;
import java.util.TooManyListenersException;

/**
 * Interface is class that are able to send MessageEvents to registered
 * listeners on their behalf 
 */
public interface MessageGenerator {

	/**
	 * Add a listener to the list that gets notified about events.
	 * 
	 * @throws TooManyListenersException
	 */
	public abstract void addMessageListener(MessageListener l) throws TooManyListenersException;

	/**
	 * Remove a message listener from our context.
	 * 
	 * @throws NoSuchElementException
	 */
	public abstract void removeMessageListener(MessageListener l) throws NoSuchElementException;

}
