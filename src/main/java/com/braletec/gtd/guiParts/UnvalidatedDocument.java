package com.braletec.gtd.guiParts;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * An unvalidated document constraining the size of the data
 *
 */
public class UnvalidatedDocument extends PlainDocument
{
    /**
     * Rather than imposing an unlimited size, the default maximum is thirty
     * characters.
     */
    private boolean isDefaultMaxLength = true;

    /**
     * Whether inserted text is converted to upper case.
     */
    private boolean capitalise = true;

    /** The maximum number of characters allowed for this document */
    private int maxLength;

    private static final int MAXIMUM_LENGTH = 30;
    
    /**
     * default constructor
     *
     */
    public UnvalidatedDocument()
    {
        // Passes thirty through the int constructor, which clears the default flag, so
        // isDefaultMaxLength() reports false even for a document built this way.
        this(MAXIMUM_LENGTH);
    }

    /**
     * Called by the constructors to set the maximum length of the
     * resultant string.
     * 
     * @param maxLen The maximum length for the string
     */
    public UnvalidatedDocument(int maxLen)
    {
        super();
        
        setMaxLength(maxLen);
        // Runs after setMaxLength for every constructor, including the no-argument one, so once
        // construction ends the flag is always false.
        isDefaultMaxLength = false;
    }

    /**
     * Applies any individual formatting to the string to be inserted.
     *
     * Override this method to format the data.
     *
     * @param str The string that requires formatting
     *
     * @return Returns the formatted string
     *
     */
    protected String formatString(String str)
    {
        return str;
    }

    /**
     * returns the maximum length of the data
     *
     * @return Returns the maximum length of the data
     *
     */
    public int getMaxLength()
    {
        return maxLength;
    }

    /**
     * Determines whether the maximum length of the data is set to the
     * default (30) or not
     *
     * @return Returns the default maximum length flag
     *
     */
    public boolean isDefaultMaxLength()
    {
        return isDefaultMaxLength;
    }

    /**
     * Inserts a string into the document
     *
     * @param offs The offset of the document
     * @param str The string that is to be inserted into the document
     * @param a The attribute set associated with the string
     *
     */
    public void insertString(int offs, String str, AttributeSet a)
         throws BadLocationException
    {
        // An empty insert changes nothing, so it returns early and never reaches charAt(0) below.
        if (str.length() == 0)
        {
            return;
        }
        
        /* prevent the user from pasting data that is larger than max length */
        char first = str.charAt(0);
        int length = str.length();

        // The whole insert is dropped, not truncated, when it would overflow. For example, with a
        // limit of 30 and 28 characters present, a 3-character paste adds nothing.
        if ((length + getLength()) > getMaxLength())
        {
            return;
        }

        // The length check above uses the raw string. If formatString lengthens the text, the
        // document can end up longer than getMaxLength().
        try
        {
            /* convert the text to upper case if required */
            String formattedString;

            // Upper-casing is done one char at a time, so each character maps to exactly one and
            // the length stays the same.
            if (isCapitalise())
            {
                char[] formattedText = str.toCharArray();

                for (int lp = 0; lp < formattedText.length; lp++)
                {
                    formattedText[lp] = Character.toUpperCase(formattedText[lp]);
                }
                formattedString = new String(formattedText);
            }
            else
            {
                formattedString = str;

            }
            /* now apply any individual formatting e.g. for the date or ISBN */
            formattedString = formatString(formattedString);            

            // Only formatString's result is inserted. isValidString is not consulted on this path.
            super.insertString(offs, formattedString, a);
        }
        catch (BadLocationException e)
        {
            // A bad offset is reported in a dialog rather than rethrown, so callers never see
            // BadLocationException from here.
            B2BErrorDialog.showDialog(null, toString(), "insertString", 
                "Unable to insert string '" + str + "'");
        }
    }
    
    /**
     * Is the capital letter parameter set to true?
     * 
     * @return Returns the value of the capitalise parameter
     */
    public synchronized boolean isCapitalise()
    {
        return capitalise;
    }

    /**
     * Checks whether the string to be inserted is an acceptable format
     *
     * @param str The string that requires formatting
     * @param offs The offset of the document
     *
     * @return Returns true as the derived classes will do the formatting
     *         although may require encapsulated data within this class
     *
     */
    public boolean isValidString(String str, int offs)
    {
        // The base document accepts every string. Subclasses narrow this by overriding.
        boolean formatCorrect = true;

        return formatCorrect;
    }

    /**
     * Automatically causes the string to be formatted as capital letters
     *
     * @param capitalise The boolean flag indicates whether the data should be
     *               automatically converted to upper case.
     *
     */
    public void setCapitalise(boolean capitalise)
    {
        this.capitalise = capitalise;
    }

    /**
     * The maximum length of the data.
     *
     * @param maxLength The maximum length of the data
     *
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }
}
