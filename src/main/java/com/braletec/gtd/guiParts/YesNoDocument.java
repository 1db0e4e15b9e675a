package com.braletec.gtd.guiParts;

/**
* A document that accepts only Y or N.
**/
public class YesNoDocument extends UnvalidatedDocument
{
    private static final String YES = "Y";
    private static final String NO = "N";

    /**
    * default constructor
    **/
    public YesNoDocument()
    {
        super();
    }

    public YesNoDocument(int maxLen)
    {
        super(maxLen);
    }    
    
    /**
    * Determines whether the permitted strings are allowed.
    **/
    public boolean isValidString(String str, int offs)
    {
        // The whole string must be a single Y or N, in either case. This check is not applied
        // during insertString, only when it is called directly.
        boolean returnCode = str.equalsIgnoreCase(YES) || str.equalsIgnoreCase(NO);
        
        return returnCode;
    }
}
