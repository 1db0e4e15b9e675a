package com.bralario.gui;

/**
 * Class AlphanumericDocument.<BR>
 * 
 */
public class AlphanumericDocument extends UnvalidatedDocument {
	/**
	 * This defaults to false, so plain alphanumeric fields reject spaces until enabled.
	 */
	private boolean allowSpaces = false;

	/**
	 *	Default constructor.
	 */
	public AlphanumericDocument() {
		super();
	}

	/**
	 *	Constructor with length of field.
	 *	@param maxLen Maximum length of the field.
	 */
	public AlphanumericDocument(int maxLen) {
		super(maxLen);
	}

	/**
	 *	Get allowSpaces.
	 */
	public boolean isAllowSpaces() {
		return allowSpaces;
	}

	/**
	 *	Used to check that a string only contains letters, digits and, if allowed, spaces.
	 */
	 public boolean isValidString(String str, int offs) {
		boolean returnCode = true;
		int counter = 0;
		char c;
		for (; (counter < str.length()) && returnCode; counter++) {
			c = str.charAt(counter);
			// Only the ' ' character counts as a space, so tabs are rejected even when spaces are
			// allowed. The getter is called so subclasses can change the rule.
			returnCode = Character.isLetter(c) || Character.isDigit(c) || (isAllowSpaces() && c == ' ');
		}
		return returnCode;				
	}


	/**
	 *	Used to set allowSpaces.
	 */
	public void setAllowSpaces(boolean newAllowSpaces) {
		allowSpaces = newAllowSpaces;
	}
}
