package com.braletec.gtd.guiParts.events;

/**
 * Interface is class that are able to send CellChangeEvents to registered
 * listeners on their behalf
 */
public interface CellChangeGenerator {
	/** add a listener to the list that is notified about events */
	public abstract void addCellChangeListener(CellChangeListener listener);

	/** remove a cell listener from our context */
	public abstract void removeCellChangeListener(CellChangeListener listener);

}
