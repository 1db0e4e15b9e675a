package com.bralario.gui;

import javax.swing.text.BadLocationException;

/**
 * Class FloatDocument.<BR>
 * 
 */
public class FloatDocument extends UnvalidatedDocument {
	static final int DEFAULTPRECISION = 2;
	static final int MAXLEFTDIGITS = 9;

	private int precision = DEFAULTPRECISION;
	private int maxLeftDigits = MAXLEFTDIGITS;

	/**
	 *	Default constructor.
	 */
	public FloatDocument() {
		super();
		precision = DEFAULTPRECISION;
		maxLeftDigits = MAXLEFTDIGITS;
	}
	/**
	 *	Constructor with length of field.
	 *	@param maxLen Maximum length of the field.
	 */
	public FloatDocument(int maxLen) {
		super(maxLen);
		precision = DEFAULTPRECISION;
		maxLeftDigits = MAXLEFTDIGITS;
	}
	/**
	 *	Constructor with length of field.
	 *	@param maxLen Maximum length of the field.
	 */
	public FloatDocument(int maxLen, int prec, int maxLeftDig) {
		super(maxLen);
		precision = prec;
		maxLeftDigits = maxLeftDig;
	}
/**
 *	Change all ',' to '.'. Don't change any others.
 */
protected String formatString(String source) {
	// Commas become dots, so both decimal marks end up as '.'.
	char[] formatted = source.toCharArray();
	for (int i=0; i<formatted.length; i++) {
		if (formatted[i] == ',') formatted[i] = '.';
	}
	return new String(formatted);
}
	public int getMaxLeftDigits() {
		return maxLeftDigits;
	}
	public int getPrecision() {
		return precision;
	}
	public boolean isValidString(String str, int offs) {
		String oldString = null;
		String totalString = "";

		boolean returnCode = true;
		int counter = 0;
		int rightDigits = 0;
		int leftDigits = 0;
		char c;
		boolean decimalPresent = false;
		try {
			oldString = getText(0, getLength());
		} catch (BadLocationException ex) {
			// If the text cannot be read, an error dialog is shown and the insert is rejected.
			BralarioErrorDialog.showDialog(null, toString(), "isValidString", "Unable to retrieve field contents");
			return false;
		}
		// This builds the text as it would read after the insert, so limits apply to the whole
		// field.
		if (offs > 0) totalString = oldString.substring(0, offs);
		totalString = totalString + str;
		if (offs < getLength()) totalString = totalString + oldString.substring(offs, getLength());

		// When the field is already at its maximum length, only the inserted text is checked.
		if (oldString.length() == getMaxLength()) {
			totalString = str;
		}

		if (totalString.length() > getMaxLength()) returnCode = false;

		for (; (counter < totalString.length()) && returnCode; counter++) {
			c = totalString.charAt(counter);
			// A comma and a dot both count as the decimal mark, and at most one is allowed.
			if ((c == '.') || (c == ',')) {
				if (decimalPresent) {
					returnCode = false;
				} else {
					decimalPresent = true;
				}
			} else {
				if (Character.isDigit(c)) {
					if (decimalPresent) {
						rightDigits++;
					} else {
						leftDigits++;
					}
					// With precision 2 and 9 left digits, "123.45" passes but "1.234" fails. No
					// sign is accepted.
					if ((leftDigits > maxLeftDigits) || (rightDigits > precision)) returnCode = false;
				} else {
					returnCode = false;
				}
			}
		}
		return returnCode;				
	}
/**
 *	Set the maximum number of digits on the left of the decimal point.
 *	@param newMaxLeftDigits The maximum number of left digits allowed.
 */
public void setMaxLeftDigits(int newMaxLeftDigits) {
	maxLeftDigits = newMaxLeftDigits;
}
/**
 *	Set the precision of number.
 *	@param newPrecision The number of digits to the right of the decimal place.
 */
public void setPrecision(int newPrecision) {
	precision = newPrecision;
}
}
