package com.bralario.gui;

/**
 * YesNoDocument A document that only accepts yes or no values.
 */
public class YesNoDocument extends UnvalidatedDocument
{
    /** YES
     */
    private static final String YES = "Y";
    /** NO
     */
    private static final String NO = "N";

    /**
     * YesNoDocument A basic constructor
     */
    public YesNoDocument()
    {
        super();
    }

    /**
     * YesNoDocument A constructor with length restrictions
     * @param maxLen The maximum length
     */
    public YesNoDocument(int maxLen)
    {
        super(maxLen);
    }

    /**
     * isValidString Overrides the isValidString method to accept only
     * "Y" or "N", ignoring case.
     * @param text The String of text to be tested.
     * @param offset The position within the field that the string should be inserted.
     * @return boolean True if the string passes the test, basically the yes or no values.
     * Note this example is quite inflexible, use with care.
     */
    public boolean isValidString(String text, int offset)
    {
        // Each inserted piece of text is tested on its own, so only the single characters "Y",
        // "y", "N" or "n" are accepted; pasting "YES" or inserting an empty string is refused. The
        // offset is not used. A null text throws NullPointerException.
        boolean returnCode = (text.equalsIgnoreCase(YES)) || (text.equalsIgnoreCase(NO));
        return returnCode;
    }
}
