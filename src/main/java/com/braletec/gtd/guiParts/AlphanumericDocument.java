/*
 * Accepts letters and digits, plus spaces when allowSpaces is set, which is off by default.
 * isValidString scans the string and returns false at the first character that fails, and true for
 * an empty string.
 */
package com.braletec.gtd.guiParts;

public class AlphanumericDocument extends UnvalidatedDocument {
  
  //~ instance fields
  private boolean allowSpaces = false;

  //~ constructors
  public AlphanumericDocument()
  {
  }

  public AlphanumericDocument(int maxLen)
  {
    super(maxLen);
  }

  //~ methods
  public boolean isAllowSpaces()
  {
    return allowSpaces;
  }

  public boolean isValidString(String str, int offs)
  {
    boolean returnCode = true;
    char c;
    for (int counter = 0; (counter < str.length()) && (returnCode == true); counter++) {
      c = str.charAt(counter);
      returnCode = Character.isLetter(c) || Character.isDigit(c) || (isAllowSpaces() && (c == ' '));
    }

    return returnCode;
  }

  public void setAllowSpaces(boolean newAllowSpaces)
  {
    allowSpaces = newAllowSpaces;
  }
}
