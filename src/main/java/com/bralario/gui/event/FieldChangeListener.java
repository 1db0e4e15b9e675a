package com.bralario.gui.event;

/**
 * FieldChangeListener
 */
public interface FieldChangeListener
{
    /**
     * processFieldChangeEvent
     * @param fcl FieldChangeEvent
     */
     public void processFieldChangeEvent(FieldChangeEvent fcl);
}
