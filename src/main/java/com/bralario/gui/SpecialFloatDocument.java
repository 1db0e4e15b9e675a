package com.bralario.gui;

import javax.swing.text.BadLocationException;

//this class validates a float, but also checks the maximum number of digits before and after the comma
public class SpecialFloatDocument extends UnvalidatedDocument{
    /**
     * At most 6 digits after the separator and 9 before it unless given in the constructor.
     */
    static final int DEFAULTPRECISION = 6;
    static final int MAXLEFTDIGITS = 9;
    private int precision = DEFAULTPRECISION;
    private int maxLeftDigits = MAXLEFTDIGITS;
    
    public SpecialFloatDocument(){
        super();
    }
            
    public SpecialFloatDocument(int maxLen){
        super(maxLen);
    }
    public SpecialFloatDocument(int maxLen, int prec, int maxLeftDig){
        super(maxLen);
        precision = prec;
        maxLeftDigits = maxLeftDig;
    }
    
    /**
     * Turns commas into points, so "3,14" becomes "3.14".
     */
    protected String formatString(String pInString){
        char[] charArray = pInString.toCharArray();
        for (int i=0; i < charArray.length; i++){
            if(charArray[i] == ','){
                charArray[i] = '.';
            }
        }
        return new String(charArray);
    }
    
    public int getMaxLeftDigits(){
        return maxLeftDigits;
    }
    
    public int getPrecision(){
        return precision;
    }
    
    public boolean isValidString(String str, int offs){
        
        String oldString = null;
        String totalString = "";
        boolean returnCode = true;
        
        int rightDigits = 0;    //digits right of the comma
        int leftDigits = 0;            //digits left of the comma
        boolean decimalPresent = false;
        try{
            //get field contents
            oldString = getText(0, getLength());
        }catch(BadLocationException err){
            BralarioErrorDialog.showDialog(null, this.toString(), "isValidString",
            "Unable to retrieve field contents");
            return false;
        }
        
        //create new string
        //everything before the insert position
        if (offs > 0){
            // Rebuilds the text as it would read after the insert, because validation needs the
            // whole result.
            totalString = oldString.substring(0, offs);
        }
        //add the new string to insert
        totalString += str;
        if (offs < getLength())
            //add the rest of the original string to the new string
            totalString += oldString.substring(offs, getLength());
        
        //special case
        //always use new string, this case occurs when a value
        //is constructed, by inserting one character at a time
        if (oldString.length() == getMaxLength()){
            totalString = str;
        }
        
        if (totalString.length() > getMaxLength()){
            returnCode = false;
        }
        
        //check string to see if it is allowed
        for (int counter =0; counter < totalString.length() && returnCode==true;
            counter++){
            char c = totalString.charAt(counter);
            // A point and a comma count as the same separator, so only one of them is allowed.
            if (c =='.' || (c ==','))
                if (decimalPresent == true)
                    returnCode = false;
                else
                    decimalPresent = true;
            else
                if (c == '-' && counter == 0)
                    returnCode = true;
                else
                    if (Character.isDigit(c)){
                        if (decimalPresent == true)
                        rightDigits++;
                        else
                        leftDigits++;
                        // With the defaults, "123456789.123456" passes, but one more digit on
                        // either side fails.
                        if (leftDigits > maxLeftDigits || rightDigits > precision)
                            returnCode = false;
                    }
                    else{
                        returnCode = false;
                    }
        }
        
        return returnCode;
    }
    
    public void setMaxLeftDigits(int newMaxLeftDigits){
        maxLeftDigits = newMaxLeftDigits;
    }
    
    public void setPrecision(int newPrecision){
        precision = newPrecision;
    }
}
