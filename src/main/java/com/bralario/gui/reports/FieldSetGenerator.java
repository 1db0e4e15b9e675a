package com.bralario.gui.reports;

/**
 * FieldSetGenerator Defines a source of <i>FieldSetListener</i> notifications.
 */
public interface FieldSetGenerator
{
    /**
     * addFieldSetListener Add a <i>FieldSetListener</i> to this <i>FieldSetGenerator</i>
     *
     * @param fsl The <b>FieldSetListener</b> to add
     */
     public void addFieldSetListener(FieldSetListener fsl);
    /**
     * removeFieldSetListener
     *
     * @param fsl The <b>FieldSetListener</b> to remove
     */
     public void removeFieldSetListener(FieldSetListener fsl);

}
