package com.braletec.gtd.guiParts.events;

/**
 * Interface for registering for events of type FieldChangeEvent
 */
public interface FieldChangeListener {
	/**
	 * Receives each FieldChangeEvent that a FieldChangeGenerator sends.
	 */
	public void processFieldChangeEvent(FieldChangeEvent evt);
}
