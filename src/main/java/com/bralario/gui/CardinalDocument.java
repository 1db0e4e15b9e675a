package com.bralario.gui;

/**
 * Class CardinalDocument.<BR>
 * 
 */
public class CardinalDocument extends UnvalidatedDocument {
	/**
	 *	Default constructor.
	 */
	public CardinalDocument() {
		super();
	}
	/**
	 *	Constructor with length of field.
	 *	@param maxLen Maximum length of the field.
	 */
	public CardinalDocument(int maxLen) {
		super(maxLen);
	}
	/**
	 * Only digits are accepted, with no sign or decimal point. An empty insert is valid and offs
	 * is ignored.
	 */
	public boolean isValidString(String str, int offs) {
		boolean returnCode = true;
		int counter = 0;
		char c;
		for (; (counter < str.length()) && returnCode; counter++) {
			c = str.charAt(counter);
			returnCode = Character.isDigit(c);
		}
		return returnCode;				
	}
}
