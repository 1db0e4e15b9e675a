package com.bralario.mobiles.gui.editBill;

/**
 The puporse of this interface is to allow classes to provide instances
 of the RawBillPanel with formats of editing input text fields.
 */
public interface RawBillFieldFormatProvider
{
    /** Returns a character separated list of the RawBill columns
    and the RawCall columns that should be filtered for times only.
    */
    public String getTimeFormat();
    
    /** Returns a character separated list of the RawBill columns
    and the RawCall columns that should be filtered for dates only.
    */
    public String getDateFormat();
    
    
    /**
     Returns a character separated list of the RawBill columns
     and the RawCall columns that should be filtered for durations only.
     */
    public String getDurationFormat();
    
    
}
