/*
 * Accepts an inserted string only if every character is a digit or a colon, so "1:30" passes and
 * "1.30" fails.
 */
package com.bralario.mobiles.gui.editBill;

import com.bralario.gui.UnvalidatedDocument;

public class DurationDocument extends UnvalidatedDocument
{
    public static final char SEPPARATOR = ':';
    
    
    public boolean isValidString(String text, int offset)
    {
        boolean returnCode = true;
        int counter = 0;
        
        // The loop stops at the first rejected character, and an empty string is accepted.
        while (counter < text.length() && returnCode)
        {
            char c = text.charAt(counter);
            returnCode = (Character.isDigit(c) || c == SEPPARATOR);
            
            counter++;
        }
        return returnCode;
    }
}
