package com.bralario.gui.event;

/**
 * Sources of text field changes; listeners receive a FieldChangeEvent that carries the text and an
 * optional error level and message.
 */
public interface FieldChangeGenerator
{
    /**
     * addFieldChangeListener Add a FieldChangeListener for notification about
     * <i>field events</i>.
     * @param fcl FieldChangeListener A <i><b>FieldChangeEvent</b></i> event listener.
     */
     public void addFieldChangeListener(FieldChangeListener fcl);

    /**
     * removeFieldChangeListener Remove a FieldChangeListener.
     * @param fcl FieldChangeListener
     */
     public void removeFieldChangeListener(FieldChangeListener fcl);
}
