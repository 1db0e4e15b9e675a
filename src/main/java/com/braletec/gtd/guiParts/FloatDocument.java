package com.braletec.gtd.guiParts;

import javax.swing.text.BadLocationException;

/**
 * This class formats floating point data for implementation when Cut and
 * Paste does not require validation for format.
 *
 * @see com.braletec.gtd.guiParts.FormattedDocument
 *
 */
public class FloatDocument extends UnvalidatedDocument
{
    /**
     * The defaults allow up to 9 digits before the point and 2 after it, for example 123456789.12.
     */
    static final int DEFAULTPRECISION = 2;
    static final int MAXLEFTDIGITS = 9;
    private int precision = DEFAULTPRECISION;
    private int maxLeftDigits = MAXLEFTDIGITS;

   /**
    * The default constructor.
    *
    */
    public FloatDocument() 
    {
        precision = DEFAULTPRECISION;
        maxLeftDigits = MAXLEFTDIGITS;
    }

   /**
    * Constructor that allows user to set the number of character
    * in the text field.
    *
    * @param maxLen The maximum length of this field -- NOT necessarily
    *			the same as precision/maxLeftDigits or calculable in 
    *           any way.
    *
    */
    public FloatDocument(int maxLen)
    {
        super(maxLen);
        precision = DEFAULTPRECISION;
        maxLeftDigits = MAXLEFTDIGITS;
    }

   /**
    * The preferred constructor.
    * 
    * @param maxLen The maximum length of this field -- NOT necessarily
    *			the same as precision/maxLeftDigits or calculable in
    *           any way.
    * @param prec The maximum number of digits after the decimal point
    * @param maxLeftDig The maximum number of digits before the decimal point
    *
    */
    public FloatDocument(int maxLen, int prec, int maxLeftDig)
    {
        super(maxLen);
        precision = prec;
        maxLeftDigits = maxLeftDig;
    }

   /**
    * Formats the string by replacing every ',' with a '.'.
    *
    * @param source  String to be formatted.
    * @return String  Formatted String
    *
    */
    protected String formatString(String source)
    {
        // Only commas are replaced, so "1,5" becomes "1.5"; any other character passes through
        // unchanged.
        char[] formatted = source.toCharArray();

        for(int i=0; i < formatted.length; i++)
            if (formatted[i] == ',')
                formatted[i] = '.';

        return new String(formatted);
    }

    public int getMaxLeftDigits()
    {
        return maxLeftDigits;
    }

    public int getPrecision()
    {
        return precision;
    }

   /** 
    * Checks the string to ensure that the new content is not too long or
    * violates any other rules for creating a Float field.
    *
    * @param str  String to be checked
    * @param offs  Offset within field at which this content will be inserted.
    * @return boolean True if string meets all requirements
    *
    */
    public boolean isValidString(String str, int offs)
    {
        String oldString = null;
        String totalString = "";
        boolean returnCode = true;
        int rightDigits = 0;
        int leftDigits = 0;
        boolean decimalPresent = false;
        char c;

        try 
        {
            oldString = getText(0, getLength());
        }
        catch (BadLocationException e)
        {
            B2BErrorDialog.showDialog(null, toString(),
                            "isValidString", "Unable to retrieve field contents");
            return false;
        }

        // Builds the field text as it would read after inserting str at offs, for example "12"
        // with "3" at offset 1 gives "132".
        if (offs > 0)
            totalString = oldString.substring(0, offs);

        // build the field contents as they would be after the insert
        totalString += (str);

        if (offs < getLength())
            totalString += oldString.substring(offs, getLength());

        // When the field is already full, only the inserted text is checked, so typing over a full
        // field is judged on its own.
        if (oldString.length() == getMaxLength())
            totalString = str;  // a full field is being replaced, check only the new text

        if (totalString.length() > getMaxLength())
            returnCode = false;  // check the total list too.

        for (int counter=0; (counter < totalString.length() && returnCode); counter++)
        {
            c = totalString.charAt(counter);

            // A comma counts as the decimal point just as '.' does, and a second separator of
            // either kind is rejected.
            if( ((c == '.') || (c== ',')) )
            {
               if (decimalPresent)
                  returnCode = false;
               else
                  decimalPresent = true;
            }
            else
            {
               if (Character.isDigit(c))
               {
                  if (decimalPresent)
                     rightDigits++;
                  else
                     leftDigits++;

                  // Example with the defaults: "1234567890" fails on its tenth left digit and
                  // "1.234" fails on its third right digit.
                  if (leftDigits > maxLeftDigits || rightDigits > precision)
                  {
                     returnCode = false;
                  }
               }
               else
               {
                  // Signs are not accepted, so "-1.5" is rejected.
                  returnCode = false;
               }
            }
        }  
        return returnCode;  
    }

    public void setMaxLeftDigits(int newMaxLeftDigits)
    {
        maxLeftDigits = newMaxLeftDigits;
    }

    public void setPrecision(int newPrecision)
    {
        precision = newPrecision;
    }
}
