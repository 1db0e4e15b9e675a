package com.bralario.gui;

/**
 * Class ClientIDDocument.<BR>
 */
public class ClientIDDocument extends AlphanumericDocument {
	/**
	 * This field hides the parent's allowSpaces and defaults to true. The getter and setter here
	 * are overridden so both use this field.
	 */
	private boolean allowSpaces = true;

	/**
	 *	Default constructor.
	 */
	public ClientIDDocument() {
		super();
	}

	/**
	 *	Constructor with length of field.
	 *	@param maxLen Maximum length of the field.
	 */
	public ClientIDDocument(int maxLen) {
		super(maxLen);
	}

	/**
	 *	Get allowSpaces.
	 */
	public boolean isAllowSpaces() {
		return allowSpaces;
	}

	/**
	 *	Used to check that a string only contains client ID characters.
	 *	That is, letters, digits, (space, if allowed), (hyphen), (underscore).
	 */
	 public boolean isValidString(String str, int offs) {
		boolean returnCode = true;
		int counter = 0;
		char c;
		for (; (counter < str.length()) && returnCode; counter++) {
			c = str.charAt(counter);
			// Hyphen and underscore are allowed in any position, as well as the alphanumeric
			// characters.
			returnCode = Character.isLetter(c) || Character.isDigit(c) || (isAllowSpaces() && c == ' ') || (c == '-') || (c == '_');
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
