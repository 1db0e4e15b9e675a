/*
 * Restricts a document to identifier characters, with spaces accepted or refused by a switch that
 * defaults to true.
 */
package com.braletec.gtd.guiParts;

public class ClientIDDocument extends AlphanumericDocument {

	private boolean allowSpaces = true;

	public ClientIDDocument() {

	}

	public ClientIDDocument(int maxLen) {
		super(maxLen);
	}
	public boolean isAllowSpaces() {
		return allowSpaces;
	}

	/*
	 * Accepts letters, digits, '-', '_' and, if allowed, spaces
	 */
	public boolean isValidString(String str, int offs) {

		boolean returnCode = true;

		int counter = 0;

		char c;

		while (counter < str.length() && returnCode == true) {

			c = str.charAt(counter);

			// With allowSpaces off, "AB-12_x" passes but "AB 12" fails at the space; the loop ends
			// at the first rejected character.
			if ((!Character.isLetter(c))
				&& !(Character.isDigit(c))
				&& !(isAllowSpaces() && c == ' ')
				&& !(c == '-')
				&& !(c == '_'))
				returnCode = false;

			counter++;

		}

		return returnCode;

	}
	public void setAllowSpaces(boolean newAllowSpaces) {
		allowSpaces = newAllowSpaces;
	}
}
