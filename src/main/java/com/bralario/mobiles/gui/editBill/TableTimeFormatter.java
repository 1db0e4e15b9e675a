package com.bralario.mobiles.gui.editBill;

import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.parse.Formatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Formats a call time using the previous call's time and date to decide on rollover.
 */
public class TableTimeFormatter extends TableDurationFormatter
{
	private static Logger mLog = Logger.getLogger(MobileWindow.class);


	/**
	 * Format a time, rolling it forward when it falls before the previous time
	 * on the same date. A leading '-' prevents the adjustment, a leading '+'
	 * forces it.
	 */
	public static String format(      String  time,
									  String  previousTime,
									  Date    currentDate,
									  Date    previousDate,
							final     String  format)
	{
		boolean preventTimeAdjust = false;
		boolean forceTimeAdjust   = false;
		String formatted          = null;

		if (time.startsWith("-")) 
		{
			preventTimeAdjust = true;

			if (time.length() > 1)
				time = time.substring(1, time.length());    // Remove the '-' char!
		}
		else if (time.startsWith("+")) 
		{
			forceTimeAdjust = true;

			if (time.length() > 1)
				time = time.substring(1, time.length());    // Remove the '+' char!
		}

		String [] prevToks = initTokens(time, previousTime, format);

		// Parts of the time left out are taken from the previous time's tokens.
		formatted = Formatter.doFormat(time, format, prevToks, false, false);

		// All three context values are needed; if any is null the time is returned as formatted.
		if (previousTime != null && currentDate != null && previousDate != null 
				&& preventTimeAdjust == false)
		{
			try
			{
				SimpleDateFormat formatter    = new SimpleDateFormat(format);

				Calendar prevDateCal = new GregorianCalendar();
				Calendar dateCal     = new GregorianCalendar();

				// Only the dates matter here; a rollover is considered only when both calls fall
				// on the same day.
				prevDateCal.setTime(previousDate);
				dateCal.setTime(currentDate);

				if (true)
				{
					Calendar prevCal = new GregorianCalendar();
					prevCal.setTime(formatter.parse(previousTime));
					Calendar newCal = new GregorianCalendar();
					newCal.setTime(formatter.parse(formatted));

					long diff = (newCal.getTimeInMillis()-prevCal.getTimeInMillis());

					String [] origToks = Formatter.populateTokens(time, format, false, 
																	false);

					// A backward step of a minute or more moves the hour on, unless hours were
					// typed; a step under a minute with no minutes typed moves the minute on.
					// Previous 10:59:30 with entry "29" gives 11:00:29, not 11:59:29.
					if ((diff < 0 && prevDateCal.equals(dateCal)) 
							|| forceTimeAdjust == true)
					{
						//
						// The time is before the previous time on the same date (or the
						// adjustment is forced): increment the hour unless it was entered,
						// otherwise increment the minute.
						//
						if ((diff <= -60000 && forceTimeAdjust == false) 
								|| isMinutesDefined(origToks, format) == true)
						{
							if (isHoursDefined(origToks, format) == false)
								newCal.add(GregorianCalendar.HOUR_OF_DAY, +1);
						}
						else
							newCal.add(GregorianCalendar.MINUTE, +1);

						formatted = formatter.format(newCal.getTime());
					}
				}
			}
			catch (ParseException pX)
			{
				mLog.warn("format: Unable to check hour of time is correct - PrevTime="+previousTime+
							" newTime="+formatted);
			}
		}

		return formatted;
	}


	/** 
	 * Initialise the tokens. If null it is assumed we are processing the first
	 * time - thereby ensuring we do a simple format and there are no 'strange'
	 * surprises in the resulting tokens.
	 * 
	 * @param time         a time not formatted to spec'd TIME_FORMAT.
	 * @param previousTime a time previously formatted to spec'd TIME_FORMAT.
	 *
	 * @return initialised string array
	 */
	protected static String [] initTokens(String time, String previousTime,
							String format)
	{
		String [] toks = new String [] {"", "", ""};

		if (previousTime != null)
		{
			StringTokenizer timeTok = new StringTokenizer(previousTime, "-_:/");
			int             tokCount= timeTok.countTokens();
			int i                   = 1;
			String token            = null;

			while (timeTok.hasMoreTokens())
			{
				token = timeTok.nextToken();

				// Tokens are stored in reverse order
				toks[tokCount-i] = token;
				i = i+1;
			}

			return toks;
		}
		else
			return toks;
	}


	/**
	 * Return an tokenized, initialised array. 
	 *
	 * @return             tokenised string array containing the string tokens
	 */
	private static String [] tokenizePrevious(String previousTime)
	{
		String [] toks = new String [] {"", "", ""};

		if (previousTime != null)
		{
			StringTokenizer timeTok = new StringTokenizer(previousTime, "-_:/");
			int             tokCount= timeTok.countTokens();
			int i                   = 1;
			String token            = null;

			while (timeTok.hasMoreTokens())
			{
				token = timeTok.nextToken();

				// Tokens are stored in reverse order
				toks[tokCount-i] = token;
				i = i+1;
			}

			return toks;
		}
		else
			return toks;
	}


	private static void test(      String prevTime, 
								   String time,
						  final    String format,      // expecting HH:mm:ss or mm:ss
						  final    String strDate,
						  final    String strPrevDate)
	{
		Date date;
		Date prevDate;

		try 
		{
			SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yy");
			date = fmt.parse(strDate);
			prevDate = fmt.parse(strPrevDate);

			mLog.debug("test: Previous:"+strPrevDate+" "+prevTime+"\tNext: "+strDate +
				 " "+time+"\tNewTime: "+format(time, prevTime, date, prevDate, format));
		}
		catch (Exception e)
		{
			mLog.error("test: Exception caught: "+e.getMessage());
			e.printStackTrace();
		}
	}


	private static boolean isMinutesDefined(String [] toks, String format)
	{
		return Formatter.isDefined(toks, format, "mm");
	}


	private static boolean isHoursDefined(String [] toks, String format)
	{
		return Formatter.isDefined(toks, format, "HH");
	}


	public static void main(String [] args)
	{
		System.out.println("Running unit tests...");

		test("10:20:00", "30:00", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:20:00", "10:00", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:20:00", "10:30:00", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:20:00", "10:20:00", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:20:00", "10:10:00", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:20:30", "10:20:00", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:20:30", "10:20:29", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:59:30", "29", "HH:mm:ss", "10-02-04", "10-02-04");
		// Now check we can add date rollovers
		test("10:59:30", "29", "HH:mm:ss", "10-02-04", "11-02-04");
		test("10:59:30", "29", "HH:mm:ss", "10-02-04", "08-02-04");
		// Forced adjustment
		test("10:20:30", "+10:20:29", "HH:mm:ss", "10-02-04", "10-02-04");
		test("10:20:30", "+29", "HH:mm:ss", "10-02-04", "10-02-04");
	}
}
