/*
 * Restricts a time document to digits, the four separator characters and the two roll signs,
 * checked on each proposed string; length limits and capitalisation come from the parent document.
 */
package com.bralario.gui;

public class TimeDocument extends UnvalidatedDocument
{
 public static final char SEPPARATOR1 = '/';
 public static final char SEPPARATOR2 = '-';
 public static final char SEPPARATOR3 = ':';
 public static final char SEPPARATOR4 = '_';
 public static final char FORCE_ROLL = '+';
 public static final char PREVENT_ROLL = '-';

	/**
	 * TimeDocument constructor.
	 */
		public TimeDocument(int len) {
     super(len);
		}

	/**
	 * Accepts only digits, separators and roll characters.
	 */
	public boolean isValidString(String str, int offs) {
			boolean returnCode = true;
			int counter = 0;
      char c;

			// Stops at the first character outside the set, so "12:3a" is rejected at 'a'; an
			// empty string passes.
			while (counter < str.length() && returnCode) {
          c = str.charAt(counter);
					returnCode = (Character.isDigit(c) ||
								c == SEPPARATOR1 || c == SEPPARATOR2 ||
								c == SEPPARATOR3 || c == SEPPARATOR4 ||
								c == FORCE_ROLL  || c == PREVENT_ROLL);
          counter++;
			}

			return returnCode;
		}
}
