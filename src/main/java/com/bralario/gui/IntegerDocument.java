package com.bralario.gui;

/**
 * Class IntegerDocument.<BR>
 * 
 */
public class IntegerDocument extends UnvalidatedDocument {
	/**
	 *	Default constructor.
	 */
	public IntegerDocument() {
		super();
	}
	/**
	 *	Constructor with length of field.
	 *	@param maxLen Maximum length of the field.
	 */
	public IntegerDocument(int maxLen) {
		super(maxLen);
	}
	/**
	 *	Used to check that a string only contains digits, with an optional leading minus sign.
	 */
	public boolean isValidString(String str, int offs) {
		boolean returnCode = true;
		int counter = 0;
		char c;
		for (; (counter < str.length()) && returnCode; counter++) {
			c = str.charAt(counter);
			// offs + counter is the position of this character within the field.
			returnCode = Character.isDigit(c) || (c == '-' && offs + counter == 0);
		}
		return returnCode;				
	}
}
