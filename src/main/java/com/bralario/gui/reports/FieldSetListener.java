package com.bralario.gui.reports;

/**
 * FieldSetListener Defines a <i>FieldSetListener</i> Listener.
 */
public interface FieldSetListener
{
    /**
     * processFieldContents
     *
     * @param value String The field contents
     */
     public void processFieldContents(String value);
}
