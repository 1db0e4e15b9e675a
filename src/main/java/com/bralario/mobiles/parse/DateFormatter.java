package com.bralario.mobiles.parse;

/**
 * The <code>DateFormatter</code> is a class which provides a method to format date strings.
 * It pads the date string with leading zeros and sepparates its tokens.
 */
public class DateFormatter extends Formatter
{
	/**
	 * Given a date string it formats it.
	 * @param date the date string to format 
	 * @param format the date format to use
	 * @return a formated date string
	 */
	public static String format(String date, String format)
	{
		/* initialise the storage objects */
		String sepparator = getSepparator(format);
		// Checked before padding, so a value like "1/2" counts as non-numeric.
		boolean numeric = isOnlyNumeric(date);
		
		/* manually check for 0s */

		if ((date.length() == 1) && numeric)
		{
			// A single digit becomes two, e.g. "5" gives "05".
			date = "0" + date;
		}
		// A one-digit first field gets a leading zero, e.g. "1/02" gives "01/02".
		if (date.indexOf(sepparator) == 1)
		{
			date = "0" + date;
		}

		/* reformat date based on length */
		if (numeric && (date.indexOf(sepparator) < 0))
		{
			if (date.length() == 3)
			{
				// Bare digits are split by length, e.g. "102" becomes "01/02" when the separator
				// is "/".
				date = "0" + date.substring(0, 1) + sepparator + date.substring(1);
			} else if (date.length() == 4)
			{
				date = date.substring(0, 2) + sepparator + date.substring(2);
			} else if (date.length() == 5)
			{
				// Five digits are read as d, dd, dd, e.g. "10290" becomes "01/02/90".
				date = "0" + date.substring(0, 1) + sepparator + date.substring(1, 3) + sepparator + date.substring(3);
			}else if(date.length() == 6)
			{
				date = date.substring(0, 2) + sepparator + date.substring(2,4) + sepparator + date.substring(4);
			}
		}

		return date;
	}

	/**
	 * Given a tiem format returns the first sepparator character to seperate tokens.
	 * @param format the time format template
	 * @return a String with the format's sepparator
	 */
	private static String getSepparator(String format)
	{
		/* set variables */
		String sep = "";

		/* loop over the format characters, until we hit one that is not a letter or digit */
		for (int i = 0; (i < format.length()) && (sep.length() == 0); i++)
		{
			/* we have hit a non letter and non digit break */
			if (!Character.isLetterOrDigit(format.charAt(i)))
			{
				// Only the first non-letter, non-digit character counts; with none found the
				// separator stays empty.
				sep = String.valueOf(format.charAt(i));
			}
		}

		return sep;
	}

	/**
	 * Checks if the string contains only numbers
	 * @param date a date string to check
	 * @return true if the string is noly composed of numbers
	 */
	private static boolean isOnlyNumeric(String date)
	{
		boolean numeric = true;
		int i = 0;

		/* loop over string characters until numeric is false */
		for (i = 0; (i < date.length()) && numeric; i++)
		{
			// Stops at the first non-digit; an empty string counts as numeric.
			numeric = Character.isDigit(date.charAt(i));
		}
		return numeric;
	}
}
