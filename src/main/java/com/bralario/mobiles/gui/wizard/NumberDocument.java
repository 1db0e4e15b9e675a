package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.UnvalidatedDocument;

/**
 * Restricts the document to keying in numbers and spaces
 */
public class NumberDocument extends UnvalidatedDocument {
	
	/**
	 * Allow user to enter spaces
	 */
	public static final char SPACE = ' ';
	
	/**
	 * @see com.braletec.gtd.guiParts.UnvalidatedDocument#isValidString(java.lang.String, int)
	 */
	public boolean isValidString(String str, int offs) {
		// Accepts digits and spaces only, so signs such as '+' are refused; empty text passes.
		boolean returnCode = true;
		int counter = 0;
		while ( ( counter < str.length() ) && (returnCode == true) ) {
			char c = str.charAt( counter );
			if ( !( (Character.isDigit(c)) ||
					( c == SPACE ) ) ) {
					returnCode = false;	
			}
		 counter++;
		}
		return returnCode;
	}

}
