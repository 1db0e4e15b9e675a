package com.bralario.mobiles.gui.editBill;

import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.parse.DateFormatter;
import com.bralario.mobiles.parse.Formatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class TableDateFormatter extends DateFormatter
{
	private static Logger mLog = Logger.getLogger(MobileWindow.class);

	/**
	 * Milliseconds in one day: 1000*60*60*24 = 86,400,000.
	 */
	public static final long DIFF_DAY = (1000*60*60*24);


	/**
	 * Format a date, rolling it forward when it falls before the previous date.
	 * A leading '-' prevents the adjustment, a leading '+' forces it.
	 */
	public static String format(      String  date,
									  String  previousDate,    // Could be null!
							final     String  format)
	{
		boolean preventDateAdjust = false;
		boolean forceDateAdjust   = false;
		String  formatted         = null;

		// A lone "-" or "+" only sets the flag; the text stays as that one character.
		if (date.startsWith("-")) 
		{
			preventDateAdjust = true;

			if (date.length() > 1)
				date = date.substring(1, date.length());    // Remove the '-' char!
		}
		else if (date.startsWith("+")) 
		{
			forceDateAdjust = true;

			if (date.length() > 1)
				date = date.substring(1, date.length());    // Remove the '+' char!
		}

		// Tokenize the previous date
		String  [] prevToks   = initTokens(date, previousDate, format);

		formatted = Formatter.doFormat(date, format, prevToks, true, true);

		// Without a previous date there is nothing to compare, so the plain format is returned.
		if (previousDate != null && preventDateAdjust == false)
		{
			try
			{
				SimpleDateFormat formatter  = new SimpleDateFormat(format);
				Date tmpPrevDate            = formatter.parse(previousDate);
				Date tmpCurrDate            = formatter.parse(formatted);
				GregorianCalendar prevDateCal = new GregorianCalendar();
				GregorianCalendar dateCal     = new GregorianCalendar();

				prevDateCal.setTime(tmpPrevDate);
				dateCal.setTime(tmpCurrDate);
				
				long diff = (dateCal.getTimeInMillis()-prevDateCal.getTimeInMillis());

				String [] origToks = Formatter.populateTokens(date, format, true, 
																	true);    

				// A date earlier than the previous one is assumed to have rolled over; a forced
				// adjust skips the comparison.
				if (diff < 0L || forceDateAdjust == true)
				{
					// User has added a single day, month, or year. This is OK, unless they are 
					// (seemingly) lower than the previous date.
					if (isMonthDefined(origToks, format) == false
							&& ((prevDateCal.get(GregorianCalendar.DAY_OF_MONTH) 
								> dateCal.get(GregorianCalendar.DAY_OF_MONTH) &&
								prevDateCal.get(GregorianCalendar.MONTH) == dateCal.get(GregorianCalendar.MONTH) && 
								prevDateCal.get(GregorianCalendar.YEAR) == dateCal.get(GregorianCalendar.YEAR))
							|| forceDateAdjust == true))
					{
						dateCal.add(GregorianCalendar.MONTH, +1);
					}
					else if (isYearDefined(origToks, format) == false
							&& ((prevDateCal.get(GregorianCalendar.MONTH) 
								> dateCal.get(GregorianCalendar.MONTH) &&
								prevDateCal.get(GregorianCalendar.YEAR) == dateCal.get(GregorianCalendar.YEAR))
							|| forceDateAdjust == true))
					{
						dateCal.add(GregorianCalendar.YEAR, +1);
					}

					formatted = formatter.format(dateCal.getTime());
				}
			}
			catch (ParseException pX)
			{
				mLog.warn("format: Unable to check hour of time is correct - PrevDate="+previousDate+" newTime="+formatted);
			}
		}

		return formatted;
	}


	/** 
	 * Initialise the tokens. If null it is assumed we are processing the first
	 * date - thereby ensuring we do a simple format and there are no 'strange'
	 * surprises in the resulting tokens.
	 * 
	 * @param date         a date not yet formatted.
	 * @param previousDate a date previously formatted.
	 *
	 * @return initialised string array
	 */
	protected static String [] initTokens(String date, String previousDate,
							String format)
	{
		String [] toks = new String [] {"", "", ""};

		if (previousDate != null)
		{
			StringTokenizer dateTok = new StringTokenizer(previousDate, "-_:/");
			int             tokCount= dateTok.countTokens();
			int i                   = 1;
			String token            = null;

			// Tokens are stored reversed, so "10-02-04" gives {"04","02","10"}. More than three
			// tokens overflow the array.
			while (dateTok.hasMoreTokens())
			{
				token = dateTok.nextToken();

				// Tokens are stored in reverse order
				toks[tokCount-i] = token;
				i             = i+1;
			}

			return toks;
		}
		else
			return toks;
	}


	/**
	 * Return an tokenized, initialised array. 
	 *
	 * @param prevDate     a previous date - tokenize this into its constituent parts
	 * @return             tokenised string array containing the string tokens
	 */
	private static String [] tokenizePrevious(String prevDate)
	{
		String [] toks = new String [] {"", "", ""};

		if (prevDate != null)
		{
			StringTokenizer timeTok = new StringTokenizer(prevDate, "-_:/");
			int             tokCount= timeTok.countTokens();
			int i                   = 1;
			String token            = null;

			while (timeTok.hasMoreTokens())
			{
				token = timeTok.nextToken();

				// Tokens are stored in reverse order
				toks[tokCount-i] = token;
				i             = i+1;
			}

			return toks;
		}
		else
			return toks;
	}


	private static boolean isDayDefined(String [] toks, String format)
	{
		return Formatter.isDefined(toks, format, "dd");
	}


	private static boolean isMonthDefined(String [] toks, String format)
	{
		return Formatter.isDefined(toks, format, "MM");
	}


	private static boolean isYearDefined(String [] toks, String format)
	{
		return Formatter.isDefined(toks, format, "yy");
	}


	/**
	 * Check the date can be parsed using the specified format.
	 */
	public static boolean isValidDate(String date, String format)
	{
		if (date == null)
			return false;

		boolean valid = false;
		SimpleDateFormat fmt = new SimpleDateFormat(format);

		try
		{
			fmt.parse(date);
			valid = true;
		}
		catch (ParseException pX)
		{
			valid = false;
		}

		return valid;
	}
}
