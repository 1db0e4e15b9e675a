package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.UnvalidatedDocument;

/**
 * Restricts the document to keying in digits and colons
 *
 */
public class DurationDocument extends UnvalidatedDocument {
	
	/**
	 * Allow user to enter colons.
	 */
	public static final char SEPPARATOR = ':';

	
	/**
	 * @see com.braletec.gtd.guiParts.UnvalidatedDocument#isValidString(java.lang.String, int)
	 */
	public boolean isValidString(String str, int offs) {
		// Accepts digits and ':' only, as in "1:05"; empty text passes.
		boolean returnCode = true;
		int counter = 0;
		while ( ( counter < str.length() ) && (returnCode == true) ) {
			char c = str.charAt( counter );
			if ( !( (Character.isDigit(c)) ||
				    ( c == SEPPARATOR ) ) ) {
					returnCode = false;	
			}
		 counter++;
		}
		return returnCode;
	}

}
