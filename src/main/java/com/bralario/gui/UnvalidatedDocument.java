package com.bralario.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document that rejects inserts beyond the maximum length and can upper-case them.
 * Subclasses override isValidString and formatString.
 */
public class UnvalidatedDocument extends PlainDocument
{
  private boolean isDefaultMaxLength = true;
  private boolean capitalise = true;
  private int maxLength;
  private static final int MAXIMUM_LENGTH = 30;

/**
 * UnvalidatedDocument default constructor.
 */
public UnvalidatedDocument() {
    this(MAXIMUM_LENGTH);
}

/**
 * UnvalidatedDocument constructor comment.
 */
public UnvalidatedDocument(int maxLength) {
    super();
    this.setMaxLength(maxLength);
    // Both constructors end here, so isDefaultMaxLength is always false after construction.
    this.isDefaultMaxLength = false;
}

/**
 * Hook for descendants to reformat the string before insertion.
 */
protected String formatString(String source) {
    return source;
}

/**
 * @return int
 */
public int getMaxLength() {
    return maxLength;
}

/**
 * @return boolean
 */
public boolean isDefaultMaxLength() {
    return isDefaultMaxLength;
}

/**
 * Inserts the string, capitalised if required, unless the maximum length would be exceeded.
 */
public void insertString(int offs, String str, AttributeSet attributes)
    throws BadLocationException {
  // An empty insert is ignored.
  if (str.length() == 0)
      return;

  char c = str.charAt(0);

    // The whole insert is dropped, not truncated. With a maximum of 5 and 3 characters present,
    // pasting "ABC" (3 + 3 = 6) inserts nothing. The check uses the string before formatString.
    if (str.length() + getLength() > getMaxLength())
        return;

    try  {
      String capitalisedStr;
      if (isCapitalise()) {
        char[] upper = str.toCharArray();

        // Upper-casing one char at a time keeps the length that was checked above.
        for (int i = 0; i < upper.length; i++)
          upper[i] = Character.toUpperCase(upper[i]);

        capitalisedStr = new String(upper);
      }
      else
        capitalisedStr = str;

      /* Then let Super deal with it .*/
      String formattedString = formatString(capitalisedStr);
      super.insertString(offs, formattedString, attributes);

    }
    catch(BadLocationException exception)
    {
      // A bad offset is shown in a dialog rather than thrown to the caller.
      BralarioErrorDialog.showDialog(null, this.toString(),
        "insertString", "Unable to insert string '" + str + "'");
    }
}

/**
 * @return boolean
 */
synchronized public boolean isCapitalise() {
    return capitalise;
}

/**
 * Overriden to allow descendants to check the string to be inserted
 * @param str java.lang.String - the string to be inserted
 * @param offs int - the offset within field the insertion will take place
 */
public boolean isValidString(String str, int offs) {
    // Accepts everything; TextField.replaceSelection asks this before inserting.
    return true;
}

/**
 * @param c boolean
 */
public void setCapitalise(boolean c){
    capitalise = c;
}

/**
 * @param maxLength int
 */
public void setMaxLength(int maxLength){
    this.maxLength = maxLength;
}
}
