package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.UnvalidatedDocument;

/**
 * Accepts only digits, '/', ':', space, '+' and '-' when text is keyed in.
 */
public class DateTimeDocument extends UnvalidatedDocument {
	
	/**
	 * Allow user to enter slashes.
	 */
	public static final char SEPPARATOR = '/';
	
	/**
	 * Allow user to enter colons
	 */
	public static final char COLON = ':';
	
	/**
	 * Allow user to enter spaces
	 */
	public static final char SPACE = ' ';

	/**
	 * Allow user to enter minus and plus signs
	 */
	public static final char PREVENT_ROLL = '-';
	public static final char FORCE_ROLL = '+';
	
	/**
	 * @see com.braletec.gtd.guiParts.UnvalidatedDocument#isValidString(java.lang.String, int)
	 */
	public boolean isValidString(String str, int offs) {
		// Checks every character of the inserted text; one bad character rejects the whole insert.
		// Empty text passes.
		boolean returnCode = true;
		int counter = 0;
		// Stops at the first rejected character.
		while ( ( counter < str.length() ) && (returnCode == true) ) {
			char c = str.charAt( counter );
			if ( !( (Character.isDigit(c)) ||
				    ( c == SEPPARATOR ) ||
					( c == SPACE ) ||
					( c == COLON ) ||
					( c == FORCE_ROLL ) ||
					( c == PREVENT_ROLL )) ) {
					returnCode = false;	
			}
		 counter++;
		}
		return returnCode;
	}

}
