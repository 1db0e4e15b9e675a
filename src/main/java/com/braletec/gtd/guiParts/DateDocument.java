/*
 * Restricts a document to the characters typed in dates: digits, the four separators and the roll
 * markers.
 */
package com.braletec.gtd.guiParts;

public class DateDocument extends UnvalidatedDocument {

	public static final char SEPPARATOR1 = '/';
	public static final char SEPPARATOR2 = '-';
	public static final char SEPPARATOR3 = ':';
	public static final char SEPPARATOR4 = '_';

	public static final char FORCE_ROLL = '+';
	public static final char PREVENT_ROLL = '-';

	public DateDocument(int len) {
		super(len);
	}

	public boolean isValidString(String str, int offs) {

		boolean returnCode = true;

		int counter = 0;

		char c;

		while (counter < str.length() && returnCode == true) {

			c = str.charAt(counter);

			if (!Character.isDigit(c)
				&& !(c == SEPPARATOR1)
				&& !(c == SEPPARATOR2)
				&& !(c == SEPPARATOR3)
				&& !(c == SEPPARATOR4))

				returnCode = false;

			// Accepts '+' after the separator test rejected it, while '-' already passes as
			// SEPPARATOR2; so "12/05+3" passes and "12a" fails at 'a'.
			if (c == FORCE_ROLL || c == PREVENT_ROLL)

				returnCode = true;

			counter++;

		}

		return returnCode;

	}
}
