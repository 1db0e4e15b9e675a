package com.bralario.gui.event;

/**
 * Implemented by components that report table cell edits to CellChangeListener objects.
 */
public interface CellChangeGenerator
{
    /**
     * Adds a listener to the generator
     * @param listener CellChangeListener
     */
     public void addCellChangeListener(CellChangeListener listener);

    /**
     * Removes a listener from a generator
     * @param listener CellChangeListener The listener to remove
     */
     public void removeCellChangeListener(CellChangeListener listener);
}
