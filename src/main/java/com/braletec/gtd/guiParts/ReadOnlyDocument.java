/*
 * A document whose edit check rejects every string at every offset, so nothing can be typed or
 * pasted through the validating path.
 */
package com.braletec.gtd.guiParts;

public class ReadOnlyDocument extends UnvalidatedDocument
{
    // --------------------------------------------------------------------------
    //                                  Constructors
    // --------------------------------------------------------------------------
    public ReadOnlyDocument()
    {
        super();
    }

    public ReadOnlyDocument(int maxLen)
    {
        super(maxLen);
    }

    // --------------------------------------------------------------------------
    //                                   Implementation
    // --------------------------------------------------------------------------
    public boolean isValidString(String str, int offs)
    {
        // TextField.replaceSelection asks this for each typed or pasted string, so every such
        // entry is refused, with a beep if beeping is enabled.
        return false;
    }
}
