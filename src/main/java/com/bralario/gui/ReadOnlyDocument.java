package com.bralario.gui;

/**
 * ReadOnlyDocument accepts no modifications to the text in the field
 */
public class ReadOnlyDocument extends UnvalidatedDocument{
    
    /**
     * Default constructor
     */
    public ReadOnlyDocument(){
        super();
    }
            
    /**
     * Constructor with maximum length
     */
    public ReadOnlyDocument(int maxLen){
        super(maxLen);
    }
           
    /**
     * No checks required. No additional input will be accepted by this field
     * @param str
     * @param offs
     * @return boolean value
     */
    public boolean isValidString(String str, int offs){
        // Rejects every insertion, so the text can only be set through paths that skip this check.
        return false;
    }
}
