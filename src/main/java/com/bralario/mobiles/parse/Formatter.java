package com.bralario.mobiles.parse;

import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * The <code>Formatter</code> class contains useful methods for date, time and calltime string formatting.
 */
public class Formatter
{
	/* Logger */
	private static Logger mLog;

	static
	{
		mLog = Logger.getLogger(com.bralario.mobiles.MobileWindow.class);
	}
	/* static variables */
	public static final String VALID_TOKENS = "-_:/";	// valid char's to seperate time tokens
	public static final String PREVENT_ROLL = "-";
	public static final String FORCE_ROLL = "+";
	/**
	 * The position of a unit in this string is its significance; the two-letter units sit at even
	 * offsets.
	 */
	private static final String TOK_SIGNIFICANCE = "ssmmHHddMMyy";	// format units ordered from least significant to most

	/**
	 * Given a raw duration, and a format rebuild the item using the passed tokens.
	 * @param duration the duration to format
	 * @param format the format to use
	 * @param defaultToks tokens to add missing data
	 * @param smartMinutes whether to do intellegent minute processing
	 * @param ascendingSignificance whether there is ascending time signficiance on output (i.e. 30:45 is unknown hours 30 mins 45 seconds)
	 * @return a formatted duration
	 */
	protected static String doFormat(String duration, String format, String[] defaultToks, boolean smartMinutes, boolean ascendingSignificance)
	{
		/* set up storage objects */
		String[] units = parseFormat(format);
		String[] toks = populateTokens(duration, format, units, smartMinutes, ascendingSignificance);

		String formatted = "";
		// Units are stored most significant last, so walking backwards writes them out in format
		// order.
		for (int i = units.length - 1; i >= 0; i--)
		{
			// "--" marks a field deliberately left unknown, so the default token is used.
			if ((toks[i].length() > 0) && !toks[i].equals("--"))
			{
				formatted += toks[i];
			} else
			{
				formatted += defaultToks[i];
			}
			formatted += getPadding(units[i], format);
		}
		return formatted;
	}

	/**
	 * Populates the provided tokens string arrays using tokens from the original string.
	 * @param duration the duration to format
	 * @param format the format to use
	 * @param smartMinutes whther to use intelligent minute processing
	 * @param ascendingSignificance whether there is ascending time signficiance on output (i.e. 30:45 is unknown hours 30 mins 45 seconds)
	 * @return a String[] populated with the original tokens
	 */
	protected static String[] populateTokens(String duration, String format, boolean smartMinutes, boolean ascendingSignificance)
	{
		/* set up storage objects */
		String[] units = parseFormat(format);
		return populateTokens(duration, format, units, smartMinutes, ascendingSignificance);
	}

	/**
	 * Populates the provided tokens string arrays using tokens from the original string.
	 * @param unprocessed the duration to format
	 * @param format the format used to count and order the tokens
	 * @param units the token uinits to use
	 * @param smartMinutes whether to use intelligent minute processing
	 * @param ascendingSignificance whether there is ascending time signficiance on output (i.e. 30:45 is unknown hours 30 mins 45 seconds)
	 * @return a String[] populated with the original tokens
	 */
	protected static String[] populateTokens(String unprocessed, String format, String[] units, boolean smartMinutes, boolean ascendingSignificance)
	{
		/* set up storage objects */
		String[] toks =
		{
			"", "", ""
		};

		/* if there is more than one token do processing */
		if (countTokens(format) > 1)
		{
			// Separators are removed and one-digit fields padded, so "1:05" gives "0105".
			String duration = makeNumeric(unprocessed);

			if (!smartMinutes)
			{
				if (duration.length() == 1)
				{
					if (ascendingSignificance)
					{
						// A lone digit is taken as the most significant field, e.g. "5" gives
						// "05--" with the lower field unknown.
						duration = "0" + duration + "--";
					} else
					{
						// Otherwise it is the least significant field, e.g. "5" gives "--05".
						duration = "--0" + duration;
					}
				} else if (duration.length() == 2)
				{
					if (ascendingSignificance)
					{
						duration += "--";
					} else
					{
						duration = "--" + duration;
					}
				} else if (duration.length() == 3)
				{
					// Three digits get a leading zero, e.g. "130" gives "0130".
					duration = "0" + duration;
				}
			}

			/* populate where there is only one digit */
			if (duration.length() == 1)
			{
				toks = doPopulate("0" + duration, toks, units);
			} /* populate where there are two digits */ else if (duration.length() == 2)
			{
				toks = doPopulate(duration, toks, units);
			} /* populate where there are three or four digits */ else if ((duration.length() == 3) || (duration.length() == 4))
			{
				if (duration.length() == 3)
				{
					duration = "0" + duration;
				}
				/* seconds onwards */
				if ((format.indexOf("MM") >= format.indexOf("dd")) && (format.indexOf("HH") >= format.indexOf("mm")) && (format.indexOf("mm") >= format.indexOf("ss")))
				{
					toks = doPopulate(duration.substring(0, 2), toks, units);
					toks = doPopulate(duration.substring(2, 4), toks, units);
				} /* reverse */ else
				{
					toks = doPopulate(duration.substring(2, 4), toks, units);
					toks = doPopulate(duration.substring(0, 2), toks, units);
				}
			}/* populate where there are five or six digits */ else if ((duration.length() == 5) || (duration.length() == 6))
			{
				/* pad with leading zero */
				if (duration.length() == 5)
				{
					duration = "0" + duration;
				}
				// Six digits map right to left into slots 0, 1 and 2, so "010203" gives "03",
				// "02", "01".
				toks[0] = duration.substring(4, 6);
				toks[1] = duration.substring(2, 4);
				// Only three slots exist; a format with more units reads past this array.
				toks[2] = duration.substring(0, 2);
			}
		}

		return toks;
	}

	/**
	 * Returns an padding string based on the next character of the passed format string.
	 * @param token a token to search for
	 * @param format the format string
	 * @return the padding string or an empty String
	 */
	private static String getPadding(String token, String format)
	{
		/* set variable */
		String padding = "";
		// Uses the first occurrence of the unit, so a repeated unit gets the separator of its
		// first place.
		int endIndex = format.indexOf(token) + token.length();

		if ((endIndex < format.length()) && !Character.isLetter(format.charAt(endIndex)))
		{
			padding += format.substring(endIndex, endIndex + 1);
		}

		return padding;
	}

	/**
	 * Counts the number of discrete tokens.
	 * @param format the format to count
	 * @return a integer represeting the number of tokens
	 */
	private static int countTokens(String format)
	{
		StringTokenizer tok = new StringTokenizer(format, VALID_TOKENS);
		return tok.countTokens();
	}

	/**
	 * Checks if the passed token is only containing numerical values
	 * @param value the token to check
	 * @return true if the token contains only numbers
	 */
	private static boolean isNumeric(String value)
	{
		boolean numeric = true;

		for (int i = 0; (i < value.length()) && numeric; i++)
		{
			if (!Character.isDigit(value.charAt(i)))
			{
				numeric = false;
			}
		}
		return numeric;
	}

	/**
	 * Format the passed in string, so that seperated tokens do not seperate numerics.
	 * For example: 1/01/90 -> 010190
	 * @param text a string to format
	 * @return a formatted string
	 */
	private static String makeNumeric(String text)
	{
		/* set up storage */
		String processed = "";

		/* seperate the string into tokens */
		StringTokenizer timeTok = new StringTokenizer(text, Formatter.VALID_TOKENS);

		/* loop over tokens building new string */
		while (timeTok.hasMoreTokens())
		{
			/* fetch token */
			String tok = timeTok.nextToken();

			/* if length is 1 then pad with leading zero */
			if (tok.length() == 1)
			{
				processed += "0" + tok;
			} /* prepare token for addition */ else
			{
				processed += tok;
			}
		}
		return processed;
	}

	/**
	 * Checks if a particular field is defined in the tokens.
	 * @param toks an array of Strings to check through
	 * @param format the time format used to tokenize
	 * @param units the units to search for
	 * @return true if the token item is found
	 */
	protected static boolean isDefined(String[] toks, String format, String units)
	{
		/* storage variables */
		StringTokenizer strTok = new StringTokenizer(format, VALID_TOKENS);
		// Counting from 1 turns format order into the reversed index of the token array.
		int idx = 1;	// start from 1 rather than 0
		int tokCount = strTok.countTokens();
		boolean found = false;

		/* loop over tokens until wwe find a matching one */
		while (strTok.hasMoreElements() && !found)
		{
			String tok = strTok.nextToken();
			if (tok.equals(units))
			{
				found = true;
			} else
			{
				idx++;
			}
		}

		if (!found)
		{
			return false;
		} else if ((toks[tokCount - idx].length() > 0) && !toks[tokCount - idx].equals("--"))
		{
			return true;
		} else
		{
			return false;
		}
	}

	/**
	 * Pushes a token into an array of other tokens in its correct position. The empty slot whose unit
	 * has the lowest significance is used.
	 * @param item the token to enter into the processed token list
	 * @param target a String[] into which the token is to be placed
	 * @param units the units to use
	 * @return a String[] containing the pushed and original tokens
	 */
	public static String[] doPopulate(String item, String[] target, String[] units)
	{
		/* lowest precedence starts above any known unit's precedence */
		int idx = -1;
		// 999 is above every index in the significance string, so any known unit can win.
		int lowestPrecedence = 999;

		/* loop over all the units until the lowest priority is found */
		for (int i = 0; i < units.length; i++)
		{
			/* the tmpPrecedence is the more positive the higher the significance */
			int tmpPrec = TOK_SIGNIFICANCE.indexOf(units[i]);

			/* its not found, probably a new format, so log it */
			if (tmpPrec < 0)
			{
				mLog.warn("doPopulate: Unable to work out precedence of units: '" + units[i] + "'");
				// An unknown unit aborts the whole placement and leaves the array unchanged.
				return target;
			}

			/* check for lower significance, if it is a keeper */
			if ((target[i].length() == 0) && (tmpPrec < lowestPrecedence))
			{
				lowestPrecedence = tmpPrec;
				idx = i;
			}
		}
		/* there is a problem here, we cannot find an item to cannibalise */
		if (idx < 0)
		{
			// With every slot already filled, the item is dropped.
			mLog.warn("doPopulate: Unable to find a slot for " + item);
		} else
		{
			target[idx] = item;
		}
		return target;
	}

	/**
	 * Returns an array of seperated tokens from a date/time/duration format, in reverse order.
	 * @param format the format string to search
	 * @return a String[] with the seperated tokens
	 */
	private static String[] parseFormat(String format)
	{
		/* seperate the string out */
		StringTokenizer formatTok = new StringTokenizer(format, VALID_TOKENS);
		String[] toks = new String[formatTok.countTokens()];
		// Tokens are stored in reverse, so the last unit of the format is at index 0.
		int i = formatTok.countTokens() - 1;

		/* loop over all format tokens adding them into a String[] */
		while (formatTok.hasMoreTokens())
		{
			toks[i] = formatTok.nextToken();
			i--;
		}

		return toks;
	}
}
