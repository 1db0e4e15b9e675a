package com.bralario.mobiles.gui.editBill;

import com.bralario.gui.UnvalidatedDocument;

/**
 This class is used to ensure the correct construction of an input string for date and time fields in the Raw Bill Panel.
 The separator is a forward slash (/).
 */
public class DateTimeDocument extends UnvalidatedDocument
{
    /** The character used to separate the parts of a date.
     */
    public static final char SEPPARATOR = '/';
    public static final char COLON = ':';
    public static final char SPACE = ' ';
    public static final char PREVENT_ROLL = '-';
    public static final char FORCE_ROLL = '+';
    
    /**
     * Accepts digits and the five listed characters only, so date, time and roll markers can be
     * typed; the order of the parts is not checked here. Empty text passes.
     */
    public boolean isValidString(String text, int offset)
    {
        boolean returnCode = true;
        int counter = 0;
        
        while (counter < text.length() && returnCode)
        {
            char c = text.charAt(counter);
            returnCode = (Character.isDigit(c) || c == SEPPARATOR || c == SPACE || c == COLON ||
                c == FORCE_ROLL || c == PREVENT_ROLL);
            
            counter++;
        }
        return returnCode;
    }
}
