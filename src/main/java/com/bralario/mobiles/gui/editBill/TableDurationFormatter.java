package com.bralario.mobiles.gui.editBill;

import com.bralario.mobiles.parse.Formatter;
import com.bralario.mobiles.parse.TimeFormatter;

import java.util.StringTokenizer;

/**
 * Formats durations; unlike dates and times, no previous value is involved.
 */
public class TableDurationFormatter extends TimeFormatter
{
	/**
	 * Format duration using the specified format.
	 *
	 * @return duration formatted using the spec'd format
	 */
	public static String format(      String  duration,
							final     String  format)
	{
		String [] toks = initTokens(null, null, null);

		// Missing parts default to zero, so an entry with only seconds keeps 00 hours and minutes.
		return Formatter.doFormat(duration, format, toks, true, false);
	}


	/** 
	 * Initialise the tokens. The arguments are ignored; the default tokens
	 * are always returned.
	 * 
	 * @param time         a time not formatted to spec'd TIME_FORMAT.
	 * @param previousTime a time previously formatted to spec'd TIME_FORMAT.
	 *
	 * @return initialised string array
	 */
	protected static String [] initTokens(String time, String previousTime,
							String format)
	{
		// By default return 00:00:00 (hh:mm:ss)
		return new String [] {"00", "00", "00"};
	}


	/**
	 * Check the format is valid for durations.
	 *
	 * @param format       date/duration format string
	 */
	public static boolean isValidFormat(String format)
	{
		boolean validFormat = true;
		boolean secsFound = false;
		boolean minsFound = false;
		boolean hrsFound = false;

		// Empty tokens are skipped, so "mm::ss" reads as "mm" and "ss".
		StringTokenizer strTok = new StringTokenizer(format, "-_:/");
		String tok = null;

		while (strTok.hasMoreTokens() && validFormat == true)
		{
			tok = strTok.nextToken();

			if (tok.equals("HH") == true)
			{
				if (hrsFound == true)
					validFormat = false;
				else
					hrsFound = true;
			}
			else if (tok.equals("mm") == true)
			{
				if (minsFound == true)
					validFormat = false;
				else
					minsFound = true;
			}
			else if (tok.equals("ss") == true)
			{
				if (secsFound == true)
					validFormat = false;
				else
					secsFound = true;
			}
			else
				validFormat = false;
		}

		if (validFormat == true && (hrsFound == true || minsFound == true || secsFound == true))
			return true;
		else
			return false;
	}


	private static void test(String time, String format)
	{
		System.out.println(time+" "+format+" ->"+format(time, format));
	}


	public static void main(String [] args)
	{
		test("30", "hh:mm:ss");
		test("3", "hh:mm:ss");
		test("130", "hh:mm:ss");
		test("1330", "hh:mm:ss");
		test("30", "mm:ss");
		test("3", "mm::ss");
		test("130", "ss");
		test("13:30", "hh:mm:ss");
		test("10:13:30", "hh:mm:ss");
		test("1013:30", "hh:mm:ss");
	}
}
