package com.braletec.gtd.guiParts;

import javax.swing.text.BadLocationException;

/**
 * Accepts a signed decimal number with at most maxLeftDigits digits before the point and precision
 * digits after it, with either '.' or ',' as the point.
 */
public class SpecialFloatDocument extends UnvalidatedDocument
{
    // --------------------------------------------------------------------------
    //                                  Private Data
    // --------------------------------------------------------------------------
    static final int DEFAULTPRECISION = 6;

    static final int MAXLEFTDIGITS = 9;

    private int precision = DEFAULTPRECISION;

    private int maxLeftDigits = MAXLEFTDIGITS;

    // --------------------------------------------------------------------------
    //                                  Constructors
    // --------------------------------------------------------------------------

    public SpecialFloatDocument()
    {
        super();
        precision = DEFAULTPRECISION;
        maxLeftDigits = MAXLEFTDIGITS;
    }

    public SpecialFloatDocument(int maxLen)
    {
        super(maxLen);
        precision = DEFAULTPRECISION;
        maxLeftDigits = MAXLEFTDIGITS;

    }

    public SpecialFloatDocument(int maxLen, int prec, int maxLeftDig)
    {
        super(maxLen);
        precision = prec;
        maxLeftDigits = maxLeftDig;
    }

    // --------------------------------------------------------------------------
    //                                 Protected Methods
    // --------------------------------------------------------------------------

    protected String formatString(String source)
    {
        // Turns a comma decimal separator into a point, for example "12,5" becomes "12.5".
        char[] formatted = source.toCharArray();

        // Replace any , with .
        for (int i = 0; i < formatted.length; i++)
        {
            if (formatted[i] == ',')
                formatted[i] = '.';
        }

        return new String(formatted);
    }

    // --------------------------------------------------------------------------
    //                                   Public Methods
    // --------------------------------------------------------------------------

    /**
     * Accessor method for the number of digits to the left of the decimal
     * point.
     * @return int The length in characters.
     */
    public int getMaxLeftDigits()
    {
        return maxLeftDigits;
    }

    /**
     * Accessor method to find the precision (i.e. the number of digits to 
     * the right of the decimal point.
     * @return int The precision required
     */
    public int getPrecision()
    {
        return precision;
    }

    public boolean isValidString(String str, int offs)
    {
        String oldString = null;
        String totalString = "";
        boolean returnCode = true;
        int rightDigits = 0;
        int leftDigits = 0;
        boolean decimalPresent = false;

        // Get the original string
        try
        {
            oldString = getText(0, getLength());
        }
        catch (BadLocationException e)
        {
            B2BErrorDialog.showDialog(
                null,
                this.toString(),
                "isValidString",
                "Unable to retrieve field contents");
            return false;
        }

        // Get the string up to the insert point
        if (offs > 0)
            totalString = oldString.substring(0, offs);

        // Add the part to be inserted
        totalString += str;

        // Add anything left over from the original string
        if (offs < getLength())
            totalString += oldString.substring(offs, getLength());

        // If the original string was already at the maximum length, check the
        // inserted value on its own
        if (oldString.length() == getMaxLength())
            totalString = str;

        // Check the length of it
        if (totalString.length() > getMaxLength())
            returnCode = false;

        // Now for the long one - check the format
        for (int counter = 0; counter < totalString.length() && returnCode;
            counter++)
        {
            char c = totalString.charAt(counter);

            switch (c)
            {
                // if '.' or ',', make sure only one of them - since this is a float
                case '.' :
                // A comma counts as the decimal point, so "1.2,3" is refused because it has two
                // separators.
                case ',' :
                    if (decimalPresent)
                        returnCode = false;
                    else
                        decimalPresent = true;
                    break;

                    // '-' ok only if first in string (count from 0)
                case '-' :
                    // A minus sign is only allowed at index 0; anywhere else it makes the string
                    // invalid.
                    if (counter == 0)
                        returnCode = true;
                    else
                        returnCode = false;
                    break;

                default :
                    if (Character.isDigit(c))
                    {
                        // With the defaults, "123456789.123456" passes, while a tenth digit before
                        // the point or a seventh after it fails.
                        if (decimalPresent)
                            rightDigits++;
                        else
                            leftDigits++;

                        // Check the digit counts against the limits
                        if (leftDigits > maxLeftDigits
                            || rightDigits > precision)
                        {
                            returnCode = false;
                        }
                    }
                    else
                    {
                        returnCode = false; // any other character
                    }
            }
        }

        return returnCode;
    }

    /**
     * Accessor method for the left digits length
     * @param newMaxLeftDigits The required number of digits.
     */
    public void setMaxLeftDigits(int newMaxLeftDigits)
    {
        maxLeftDigits = newMaxLeftDigits;
    }

    /**
     * Accessor method for the precision
     * @param newPrecision The required value
     */
    public void setPrecision(int newPrecision)
    {
        precision = newPrecision;
    }
}
