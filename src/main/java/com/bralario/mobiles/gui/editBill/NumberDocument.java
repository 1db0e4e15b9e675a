package com.bralario.mobiles.gui.editBill;

import com.bralario.gui.UnvalidatedDocument;

/** This Document allows the numbers and the space characters
 but disallows anything else.
 */
public class NumberDocument extends UnvalidatedDocument
{
    public static final char SPACE = ' ';
    /** Creates a new instance of NumberDocument */
    public NumberDocument()
    {
    }
    /**
     * Checks each inserted character and rejects the whole insert at the first one that is not a
     * digit or a space. Empty text is valid; offset is ignored.
     */
    public boolean isValidString(String text, int offset)
    {
        boolean returnCode = true;
        int counter = 0;
        
        while (counter < text.length() && returnCode)
        {
            char c = text.charAt(counter);
            returnCode = (Character.isDigit(c) || c == SPACE);
            
            counter++;
        }
        return returnCode;
    }
    
}
