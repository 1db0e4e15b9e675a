package com.bralario.gui.table;

/**
 * UpdateRecHolder is a data structure cell being updated via the model.
 */
public class UpdateRecHolder
{
    /**
     * Cell coordinates and the new value travel together so one update names a single cell; no
     * range check is made here.
     */
    public int row;
    public int column;
    public Object data;

    /**
     * Package-private so instances are only created inside this package.
     */
    UpdateRecHolder()
    {
    }
}
