package com.braletec.gtd.guiParts.events;

/**
 * Interface is class that are able to send FieldChangeEvents to registered
 * listeners on their behalf
 */
public interface FieldChangeGenerator {

	/**
	 * Add a listener to the list that gets notified about events.
	 * 
	 * @param listener the listener to add.
	 */
	public abstract void addFieldChangeListener(FieldChangeListener listener);

	/**
	 * Remove a field listener from our context.
	 * 
	 * @param listener the listener to remove.
	 */
	public abstract void removeFieldChangeListener(FieldChangeListener listener);

}
