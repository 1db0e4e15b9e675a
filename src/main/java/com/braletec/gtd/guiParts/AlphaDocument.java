/*
 * Limits an UnvalidatedDocument subclass to letters: isValidString returns true only when every
 * character passes Character.isLetter, stopping at the first failure; an empty string is valid.
 */
package com.braletec.gtd.guiParts;

public class AlphaDocument extends UnvalidatedDocument {
  
  //~ constructors
  public AlphaDocument()
  {
  }

  public AlphaDocument(int maxLen)
  {
    super(maxLen);
  }

  //~ methods
  public boolean isValidString(String str, int offs)
  {
    boolean returnCode = true;
    char c;
    for (int counter = 0; (counter < str.length()) && (returnCode == true); counter++) {
      c = str.charAt(counter);
      returnCode = Character.isLetter(c);
    }

    return returnCode;
  }
}
