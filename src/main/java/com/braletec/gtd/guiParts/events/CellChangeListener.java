package com.braletec.gtd.guiParts.events;

/**
 * Interface for registering for events of type CellChangeEvent
 */
public interface CellChangeListener {
	/**
	 * Called once for each cell change that the generator reports.
	 */
	public void processCellChangeEvent(CellChangeEvent evt);
}
