package com.bralario.gui;

/**
 * Class DateDocument.<BR>
 * 
 */
public class DateDocument extends UnvalidatedDocument {
	public static final char SEPPARATOR1 = '/';
	public static final char SEPPARATOR2 = '-';
	public static final char SEPPARATOR3 = ':';
	public static final char SEPPARATOR4 = '_';
	public static final char FORCE_ROLL = '+';
	public static final char PREVENT_ROLL = '-';

/**
 *	Constructor with length of field.
 *	@param len Maximum length of the field.
 */
public DateDocument(int len) {
	super(len);
}

	/**
	 *	Used to check that a string only contains valid date characters.
	 */
	 public boolean isValidString(String str, int offs) {
		boolean returnCode = true;
		int counter = 0;
		char c;
		for (; (counter < str.length()) && returnCode; counter++) {
			c = str.charAt(counter);
			// Only the characters are checked, not their positions. '-' is both a separator and
			// PREVENT_ROLL.
			returnCode = Character.isDigit(c) || (c == SEPPARATOR1) || (c == SEPPARATOR2) || (c == SEPPARATOR3) || (c == SEPPARATOR4) || (c == FORCE_ROLL) || (c == PREVENT_ROLL);
		}
		return returnCode;				
	}
}
