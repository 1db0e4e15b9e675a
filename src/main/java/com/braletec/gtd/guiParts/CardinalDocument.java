/*
 * Restricts a document to digit characters, with an optional maximum length passed to
 * UnvalidatedDocument.
 */
package com.braletec.gtd.guiParts;

public class CardinalDocument extends UnvalidatedDocument {
	public CardinalDocument() {
	}

	public CardinalDocument(int maxLen) {
		super(maxLen);
	}
	/**
	 * "123" passes, "12a" fails at 'a', and an empty string passes; offs is not used.
	 */
	public boolean isValidString(String str, int offs) {

		boolean returnCode = true;

		int counter = 0;

		char c;

		while (counter < str.length() && returnCode == true) {

			c = str.charAt(counter);

			if (!Character.isDigit(c))
				returnCode = false;

			counter++;

		}

		return returnCode;

	}
}
