package com.bralario.gui.event;

/**
 * CellChangeListener
 * Receives notification of changes to the contents of table cells.
 */
public interface CellChangeListener
{
    /**
     * processCellChangeEvent
     * @param cce CellChangeEvent
     */
     public void processCellChangeEvent(CellChangeEvent cce);
}
