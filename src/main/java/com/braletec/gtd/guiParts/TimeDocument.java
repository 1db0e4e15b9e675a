/*
 * A document that accepts an inserted string only if each character is a digit, one of four
 * separators, or a roll marker; the order and count of those characters are not checked.
 */
package com.braletec.gtd.guiParts;

public class TimeDocument extends UnvalidatedDocument
{
	// Valid separators
	public static final char SEPPARATOR1 = '/';

	public static final char SEPPARATOR2 = '-';

	public static final char SEPPARATOR3 = ':';

	public static final char SEPPARATOR4 = '_';

	public static final char FORCE_ROLL = '+';

	/**
	 * This is the same character as SEPPARATOR2, so '-' passes under either meaning.
	 */
	public static final char PREVENT_ROLL = '-';

	// --------------------------------------------------------------------------
	//												Constructors
	// --------------------------------------------------------------------------
	public TimeDocument(int len)
	{
		super(len);
	}

	// --------------------------------------------------------------------------
	//											   Public Methods
	// --------------------------------------------------------------------------
	public boolean isValidString(String str, int offs)
	{
		boolean returnCode = true;

		// The loop stops at the first disallowed character: "12:30" passes, "12a" fails at 'a',
		// and an empty string passes. The offset is unused.
		for (int counter = 0;
			counter < str.length() && returnCode == true;
			counter++)
		{
			char c = str.charAt(counter);
			returnCode = 
			Character.isDigit(c) || c == SEPPARATOR1
				|| c == SEPPARATOR2
				|| c == SEPPARATOR3
				|| c == SEPPARATOR4
				|| c == FORCE_ROLL
				|| c == PREVENT_ROLL;

		}
		return returnCode;
	}
}
