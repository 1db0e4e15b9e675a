package com.bralario.gui;

/**
 * Class AlphaDocument.<BR>
 * 
 */
public class AlphaDocument extends UnvalidatedDocument {
	/**
	 *	Default constructor.
	 */
	public AlphaDocument() {
		super();
	}
	/**
	 *	Constructor with length of field.
	 *	@param maxLen Maximum length of the field.
	 */
	public AlphaDocument(int maxLen) {
		super(maxLen);
	}
	/**
	 *	Used to check that a string only contains letters.
	 */
	public boolean isValidString(String str, int offs) {
		boolean returnCode = true;
		int counter = 0;
		char c;
		// Checking stops at the first non-letter, and an empty string is valid. offs is not used.
		for (; (counter < str.length()) && returnCode; counter++) {
			c = str.charAt(counter);
			returnCode = Character.isLetter(c);
		}
		return returnCode;
	}
}
