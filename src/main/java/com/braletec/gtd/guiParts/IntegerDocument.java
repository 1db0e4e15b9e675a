package com.braletec.gtd.guiParts;

/**
 * This class allows only digits and a leading '-' as valid characters.
 * It does not insure valid ranges for storing to a particular type.
 *
 * @see com.braletec.gtd.guiParts.FormattedDocument
 *
 */
public class IntegerDocument extends UnvalidatedDocument
{

    public IntegerDocument()
    {
        super();
    }

    public IntegerDocument(int maxLen)
    {
        super(maxLen);
    }

   /** 
    * Checks the string to ensure that it contains only digits, with an
    * optional '-' as its first character.
    *
    * @param str  String to be checked
    * @param offs  Offset within field at which this content will be inserted.
    * @return boolean True if string meets all requirements
    *
    */
    public boolean isValidString(String str, int offs)
    {
        boolean returnCode = true;
        char c;

        // Only the inserted text is checked, not the field contents; '-' is allowed only at the
        // start of the field, where offs + counter is 0. An empty str is valid.
        for (int counter=0; (counter < str.length() && returnCode); counter++)
        {
            c = str.charAt(counter);

            returnCode = Character.isDigit(c) || ( c == '-' && offs + counter == 0);
        }  
        return returnCode;  
    }
}
