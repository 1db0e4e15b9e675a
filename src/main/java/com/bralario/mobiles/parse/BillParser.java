package com.bralario.mobiles.parse;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.Call;
import com.bralario.mobiles.registration.RegistrationWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * The <code>BillParser</code> class contains the static methods for parsing a
 * bill file.
 */
public class BillParser
{
	/* Logger */
	private static Logger mLog;

	static
	{
		// All parse classes log under the window class's logger, so their output shares one
		// category.
		mLog = Logger.getLogger(com.bralario.mobiles.MobileWindow.class);
	}

	/**
	 * Responsible for invoking all the necessary methods to parse the input bill and to flag any junk data.
	 * @param billFile the file to process
	 * @param isCsv true if the data is CSV format
	 * @return a raw bill holder representing the bill
	 */
	public static RawBillHolder parseBill(File billFile, boolean isCsv)
	{
		// Order matters: lines are read, split into tokens, then flagged by comparing token counts
		// across the whole bill.
		String[] rawData = loadBill(billFile);
		RawCallHolder[] holders = parseRawData(rawData, isCsv);
		RawBillHolder bill = findJunk(holders);
		return bill;
	}

	/**
	 * Parses raw input data into seperate tokens.
	 * @param data a String[] representing the input data
	 * @param isCsv true if the data is CSV format rather than seperated by comma, space or tab
	 * @return RawCallHolder[] representing the input data
	 */
	private static RawCallHolder[] parseRawData(String[] data, boolean isCsv)
	{
		/* create storage */
		int callCount = data.length;
		// One holder per input line, including blank lines, which get zero tokens.
		RawCallHolder[] holders = new RawCallHolder[callCount];

		/* loop over bill, parsing out the tokens out of each call line */
		for (int i = 0; i < callCount; i++)
		{
			/* create temporary list to store the tokens temporarily */
			ArrayList tmpList = new ArrayList();
			StringTokenizer strTok = null;

			/* seperate the file into seperate tokens */
			if (isCsv)
			{
				// CSV mode splits on commas only, so spaces stay inside a field such as "01/02/05
				// 10:30".
				strTok = new StringTokenizer(data[i], ",");	// comma seperated
			} else
			{
				// Without CSV, a date and time separated by a space become two tokens.
				strTok = new StringTokenizer(data[i], ", \t");  // comma, space or tab seperated
			}

			/* add tokens to list */
			while (strTok.hasMoreTokens())
			{
				// StringTokenizer skips empty fields, so ",," gives no empty token and shifts
				// later columns left.
				tmpList.add(strTok.nextToken());
			}

			/* build RawCallHolder and add to holders array */
			holders[i] = new RawCallHolder((String[]) tmpList.toArray(new String[tmpList.size()]));
		}
		return holders;
	}

	/**
	 * Finds junk in the pased input data, by looking at the token count of each call and flagging those
	 * that differ from the most common token count.
	 * @param holders a RawCallHolder[] to find junk in
	 * @return a RawBillHolder with the junk calls flagged
	 */
	public static RawBillHolder findJunk(RawCallHolder[] holders)
	{
		/* Find common tokens */
		HashMap tokenFrequency = new HashMap();

		/* build the frequency map for each token count */
		for (int i = 0; i < holders.length; i++)
		{
			/* fetch the token count from the current call */
			String key = "" + holders[i].getTokens().length;

			/* look up the frequency in tokenFrequency */
			Integer count = (Integer) tokenFrequency.get(key);

			/* not found; create frequency */
			if (count == null)
			{
				// A token count seen for the first time starts from zero before the increment
				// below.
				count = new Integer(0);
			}

			/* increase frequency */
			count = new Integer(count.intValue() + 1);

			/* store new frequency */
			tokenFrequency.put(key, count);
		}

		/* now decide which token count is common */
		int maxFreq = 0;			// maximum frequency holder
		int commonTokenCount = 0;	// common token number
		// HashMap order is unspecified, so when two counts tie for most frequent, which one wins
		// is not fixed.
		for (Iterator i = tokenFrequency.keySet().iterator(); i.hasNext();)
		{
			/* fetch token count */
			String key = (String) i.next();
			int value = ((Integer) tokenFrequency.get(key)).intValue();

			/* a more common occurence has been found, store it */
			if (value > maxFreq)
			{
				maxFreq = value;
				// Only a strictly larger frequency replaces the choice, so the first maximum met
				// in iteration is kept.
				commonTokenCount = Integer.parseInt(key);
			}
		}

		/* loop over holders and find ones which junk */
		for (int j = 0; j < holders.length; j++)
		{
			/* holder tokens do not match */
			if (holders[j].getTokens().length != commonTokenCount)
			{
				// A line whose count differs from the most common one is marked junk, e.g. counts
				// 4,4,4,2 flag only the 2-token line.
				holders[j].setJunk(true);
			} else
			{
				// Junk is reset here too, so calling this again on the same holders reclassifies
				// every line.
				holders[j].setJunk(false);
			}
		}

		RawBillHolder bill = new RawBillHolder();
		// The stored "average" is the most frequent token count, not a mean; with no holders it
		// stays 0.
		bill.setAverageTokenCount(commonTokenCount);
		bill.setCalls(holders);
		return bill;
	}

	/**
	 * Loads a bill into a <code>String[]</code>
	 * @param file a File to read
	 * @return a String[] representing the bill
	 */
	private static String[] loadBill(File file)
	{
		mLog.info("Loading bill...");

		ArrayList tmpList = new ArrayList();

		FileInputStream fi = null;
		BufferedReader br = null;
		String line = "";

		try
		{
			fi = new FileInputStream(file);
			br = new BufferedReader(new InputStreamReader(fi));

			// The import stops at the registration call limit; lines beyond it are never read.
			int maxCalls = RegistrationWrapper.getInstance().getMaxCalls();
			int callCount = 0;

			/* while input is ready to be read do so */
			while (br.ready())
			{
				if (callCount >= maxCalls)
				{
					// The dialog is shown once, when one more line is still available after the
					// limit is reached.
					RegistrationWrapper.showRegistrationErrorDialog(null, "Max calls reached!",
							"You must register to import more than " + maxCalls + " calls. Only the first " + maxCalls + " calls will be imported\n");
					break;
				} else
				{
					line = br.readLine();
					tmpList.add(line);
					callCount++;
				}
			}
		} catch (IOException ioe)
		{
			// A read error is logged and the lines read so far are still returned.
			mLog.error("loadBill: IOException " + ioe.getMessage());
		} finally
		{
			/* release the file handle */
			try
			{
				// Closing the reader also closes the wrapped stream, so the stream is closed
				// directly only when the reader was never built.
				if (br != null)
				{
					br.close();
				} else if (fi != null)
				{
					fi.close();
				}
			} catch (IOException ioe)
			{
				mLog.error("loadBill: IOException " + ioe.getMessage());
			}
		}

		mLog.info("Bill loaded");
		// An empty or unreadable file gives an empty array, not null.
		return (String[]) tmpList.toArray(new String[tmpList.size()]);
	}

	/**
	 * Converts a RawBillHolder to a Bill.
	 * @param rawBill a RawBill to convert
	 * @param dateFormat the date format to use to parse the date
	 * @param timeFormat the time format to use to parse the time
	 * @param durationFormat the duration format to use to parse the duration
	 * @param autoMode true if date and time are held in a single token
	 * @return a Bill representation of the provided RawBillHolder
	 * @throws MobileException in the event of an error
	 */
	public static Bill convertToBill(RawBillHolder rawBill, String dateFormat, String timeFormat, String durationFormat, boolean autoMode) throws MobileException
	{
		/* set up storage objexts */
		Bill bill = new Bill();

		/* make sure there is data to convert */
		if ((rawBill.getCalls() == null) || (rawBill.getCalls().length == 0))
		{
			mLog.error("convertToBill: Cannot convert raw bill to bill. Raw bill contains no calls");
			throw new MobileException("Unable to process bill");
		} else
		{
			/* construct date + time format template */
			String completeFormat = dateFormat;
			// Without autoMode the date and time are separate tokens joined by one space, matching
			// the space in the pattern.
			if (!autoMode)
			{
				completeFormat += " " + timeFormat;
			}

			String dateTime = "";
			SimpleDateFormat fmt = new SimpleDateFormat(completeFormat);

			try
			{
				/* set values depending on autoMode flag */
				int offset = autoMode ? 0 : 1;
				int dateIndex = 0;
				int timeIndex = dateIndex + offset;
				// Columns are date[, time], number, duration; in non-auto mode a call needs at
				// least four tokens.
				int numberIndex = timeIndex + 1;
				int durationIndex = numberIndex + 1;

				/* extract the date of the first call that is not junk */
				int first = 0;
				while (first < rawBill.getCalls().length - 1 && rawBill.getCalls()[first].isJunk())
				{
					first++;
				}
				dateTime = rawBill.getCalls()[first].getTokens()[dateIndex];
				if (!autoMode)
				{
					dateTime += " " + rawBill.getCalls()[first].getTokens()[timeIndex];
				}

				/* attempt bill date parsing */
				Date billDate = fmt.parse(dateTime);
				bill.setBillDate(billDate);

				/* loop over all input calls and build Call objects */
				ArrayList tmpCallsList = new ArrayList();
				// Lines flagged as junk are not calls, so they are left out.
				for (int i = 0; i < rawBill.getCalls().length; i++)
				{
					if (rawBill.getCalls()[i].isJunk())
					{
						continue;
					}
					dateTime = rawBill.getCalls()[i].getTokens()[dateIndex];
					if (!autoMode)
					{
						dateTime += " " + rawBill.getCalls()[i].getTokens()[timeIndex];
					}
					String number = rawBill.getCalls()[i].getTokens()[numberIndex];
					String duration = rawBill.getCalls()[i].getTokens()[durationIndex];
					String type = rawBill.getCalls()[i].getCallType();

					/* create a call object, and try to initialize call instance */
					Call aCall = new Call();
					// The duration is parsed before the date, so a bad duration is reported even
					// if the date is also bad.
					setDuration(aCall, duration, durationFormat);
					setDateTime(aCall, dateTime, fmt, completeFormat);
					aCall.setNumber(number);
					// Unknown types still produce a plain call; only a warning is logged.
					if (!type.equals(RawCallHolder.T_CALL))
					{
						if (type.equals(RawCallHolder.T_SMS))
						{
							aCall.setSMS(true);
						} else if (type.equals(RawCallHolder.T_VOICEMAIL))
						{
							aCall.setVoiceMail(true);
						} else if (type.equals(RawCallHolder.T_MMS))
						{
							aCall.setMMS(true);
						} else
						{
							mLog.warn("convertToBill: Unknown call type: " + type);
						}
					}
					tmpCallsList.add(aCall);
				}
				bill.setCalls((Call[]) tmpCallsList.toArray(new Call[tmpCallsList.size()]));
				bill.setDataUsage(rawBill.getDataUsage());
			} catch (ParseException pe)
			{
				mLog.error("convertToBill: Unable to convert " + dateTime + " to a valid date & time based on template " + completeFormat);
				throw new MobileException("Unable to process bill");
			}
		}
		return bill;
	}

	/**
	 * Sets the duration for the passed call, uses the provided duration format to parse the duration.
	 * @param call the Call to configure
	 * @param duration the duration string
	 * @param format the format template to use
	 * @throws MobileException if a duration component cannot be parsed as a number
	 */
	private static void setDuration(Call call, String duration, String format) throws MobileException
	{
		/* positions of the various time compnents in the template */
		int hourStart = format.indexOf("H");
		int hourEnd = format.lastIndexOf("H");
		int minuteStart = format.indexOf("m");
		int minuteEnd = format.lastIndexOf("m");
		int secondStart = format.indexOf("s");
		int secondEnd = format.lastIndexOf("s");

		try
		{
			/* if they are greater >= 0 then they have been discovered in the template */
			if (hourStart >= 0)
			{
				// A duration shorter than the template throws StringIndexOutOfBoundsException,
				// which is reported below as a MobileException.
				call.setDurationHours(Integer.parseInt(duration.substring(hourStart, hourEnd + 1)));
			}
			if (minuteStart >= 0)
			{
				call.setDurationMinutes(Integer.parseInt(duration.substring(minuteStart, minuteEnd + 1)));
			}
			if (secondStart >= 0)
			{
				call.setDurationSeconds(Integer.parseInt(duration.substring(secondStart, secondEnd + 1)));
			}
		} catch (NumberFormatException | StringIndexOutOfBoundsException nfe)
		{
			mLog.error("setDuration: Unable to parse duration string " + duration + " baseed on template " + format);
			throw new MobileException("Unable to process bill");
		}
	}

	/**
	 * Creates and configures an instance of GregorianCalendar with the passed date string, parsed with the provided template.
	 * @param call the Call to configure
	 * @param dateTime a date string
	 * @param fmt a SDF template
	 * @param template a string template for use in exception handling
	 * @throws MobileException if the string cannot be parsed
	 */
	private static void setDateTime(Call call, String dateTime, SimpleDateFormat fmt, String template) throws MobileException
	{
		try
		{
			/* parse the date based on the provided template */
			Date tmpDate = fmt.parse(dateTime);
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(tmpDate);
			call.setTime(cal);
		} catch (ParseException pe)
		{
			mLog.error("setDateTime: Unable to parse date&time string " + dateTime + " using template " + template);
			throw new MobileException("Unable to process bill");
		}
	}
}
