/*
 * Turns a PDF phone bill into a Bill of data usage and itemised calls. The PDF is first converted
 * by the pdfbox text extractor into a temporary text file beside the bill, and that file is then
 * scanned line by line. The scan skips to the data summary markers and parses the usage figure,
 * then skips to the itemisation marker and passes each line that starts with a date or a time to
 * parseLine, which builds one Call. parseLine remembers the last date it saw in instance state, so
 * the lines must be parsed in file order.
 */
package com.bralario.mobiles.internetBilling;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.Call;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.pdfbox.ExtractText;

public class OrangeProcessor extends BillingProvider 
{

	/**
	 * Name of the extracted text file; load writes it into the bill's own directory on every call.
	 */
	public static final String TMP_FILENAME= "billfile.tmp";

	// Marks the start of the itemised calls
	public static final String SKP_ITEMISATION = "class element";   
	// Markers leading to the data usage line
	public static final String SKP_DATACHARGES1 = "Data Summary";
	public static final String SKP_DATACHARGES2 = "Data";
	// Tokens identifying the call type
	public static final String ITEM_VOICEMAIL = "Answering";	
	public static final String ITEM_VOICE = "talk";
	public static final String ITEM_SMS = "text";    
	public static final String ITEM_MMS = "photo";    

	private static Logger mLog = Logger.getLogger(CFWHProcessor.class);

	/**
	 * Date of the most recent dated call line, reused for lines that carry only a time. It is not
	 * reset between loads.
	 */
	private String mPrevDate = "";
	/**
	 * Parses the joined date and time, e.g. "03/04/09 14:05" is 3 April 2009, 14:05.
	 */
	private static SimpleDateFormat mDateFormatter = new SimpleDateFormat(
	"dd/MM/yy HH:mm");

	/**
	 * Needs a path with a '/' or '\' separator; every failure is reported as a MobileException.
	 */
	public Bill load(String filename) throws MobileException
	{       
		//convert from PDF to txt
		int slash = filename.lastIndexOf('/');
		if (slash<0)
		{
			// Falls back to a backslash so Windows paths also work.
			slash=filename.lastIndexOf('\\');
		}
		if (slash<0)
		{
			throw new MobileException("Cannot extract directory from path " + filename);
		}
		// The temp file goes in the bill's directory, so "/a/b/bill.pdf" gives "/a/b/billfile.tmp".
		String tmpFilename = filename.substring(0, slash + 1) + TMP_FILENAME;
		try
		{
			// ExtractText.main takes the source PDF and the output text path as its arguments.
			ExtractText.main(new String[] {filename, tmpFilename});
		}
		catch (Exception ex)
		{
			throw new MobileException("Exception whil converting PDF doc: " + ex.toString() + " " + ex.getMessage());
		}
		mLog.debug("load: PDF data extracted ok");

		FileInputStream fi = null;
		BufferedReader br = null;
		String line = "";
		Bill bill = new Bill();
		ArrayList callList = new ArrayList();
		try
		{            
			fi = new FileInputStream(tmpFilename);
			br = new BufferedReader(new InputStreamReader(fi));   

			mLog.debug("load: Extracting bill data from decoded PDF");

			// Find the data charges section
			while(br.ready() && line.indexOf(SKP_DATACHARGES1) < 0)
			{
				line = br.readLine();
			}
			// If the reader is exhausted, the marker was missing or sat on the last line, so there
			// is no usage line to read.
			if(!br.ready())
			{
				mLog.error("load: Unable to find data charges section");
				throw new MobileException("Unable to load downloaded bill");                                
			}
			// The current line already contains SKP_DATACHARGES1, which includes "Data", so this
			// loop exits without reading and the usage comes from the line straight after the
			// summary marker.
			while(br.ready() && line.indexOf(SKP_DATACHARGES2) < 0)
			{
				line = br.readLine();
			}
			if(!br.ready())
			{
				mLog.error("load: Unable to find data charges section");
				throw new MobileException("Unable to load downloaded bill");                                
			}           
			line = br.readLine();
			// Extract the data usage
			double dataUsed = extractDataUsage(line);              
			bill.setDataUsage(dataUsed);
			// Skip to the itemised calls section
			while(br.ready() && line.indexOf(SKP_ITEMISATION)<0)
			{
				line = br.readLine();
			}
			// Tests the line itself rather than the reader, so a marker on the last line passes
			// and the bill simply gets no calls.
			if(line.indexOf(SKP_ITEMISATION)<0)
			{
				mLog.error("load: Unable to locate class element in file");
				throw new MobileException("Cannot parse bill, please contact support");                                
			}

			while(br.ready())
			{
				line = br.readLine();
				// Skip lines not starting with a date or time
				if(line.length() < 3 || (line.charAt(2) != ':' && line.charAt(2) != '/'))
				{
					continue;                  
				}

				Call call = parseLine(line);
				callList.add(call);
			}
			bill.setCalls((Call[])callList.toArray(new Call[callList.size()]));
			return bill;
		}
		catch(IOException ioe)
		{
			mLog.error("loadProviderFile: IOException " + ioe.getMessage());
			throw new MobileException("Unable to initialise Internet Billing");                                
		}
		finally
		{
			try
			{
				if (br !=null)
				{
					br.close();
				}
				if (fi !=null)
				{
					fi.close();
				}
			}
			catch (IOException ex)
			{
				//ignore this
			}
		}
	}

	/**
	 * Takes the last space-separated token, e.g. "Total usage 12.5" gives 12.5. A blank line
	 * leaves "0.0", and a non-numeric token gives 0.0 after logging.
	 */
	private double extractDataUsage(String line)
{
		double usage = 0.0;
		String dataUsage = "0.0";
		line = line.trim();
		StringTokenizer strTok = new StringTokenizer(line, " ");
		while (strTok.hasMoreTokens())
		{
			// The last token holds the data usage
			dataUsage = strTok.nextToken();
		}
		mLog.debug("extractDataUsage: Data used on this bill is " + dataUsage);
		try
		{
			usage = Double.parseDouble(dataUsage);
		}
		catch(NumberFormatException nfe)
		{
			// Allows bill to load without breaking system if something goes wrong with parsing
			mLog.error("extractDataUsage: Data usage extracted is not a valid number");
		}
		return usage;
	}

	private Call parseLine(String line) throws MobileException
	{
		boolean callTypeDetermined = false;
		boolean isSMS = false;
		boolean isMMS = false;
		boolean isVoiceMail = false;

		// hours of -1 means no duration token was found, and it stays -1 in the Call if none
		// follows the type.
		int hours = -1, minutes = 0, seconds = 0;

		String date = "";
		String time = "";
		String number = "";

		StringTokenizer strtok = new StringTokenizer(line, " ", false);

		String token = strtok.nextToken();

		// On a dated line the token after the date is discarded and the next one is the time; the
		// date is stored for the time-only lines that follow.
		if(token.charAt(2) == '/')
		{
			mPrevDate = token;
			date = token;
			token = strtok.nextToken();
			time = strtok.nextToken();
		}
		else
		{
			date = mPrevDate;
			time = token;
		}
		number = strtok.nextToken();
		// Remove the leading 44 from any number
		if (number.startsWith("44"))
		{
			number = number.substring(2);
		}

		// Stops at the first type keyword and skips the tokens before it. If no keyword is found,
		// all three flags stay false.
		while(strtok.hasMoreTokens() && !callTypeDetermined)
		{
			token = strtok.nextToken();
			if(token.equals(ITEM_VOICEMAIL))
			{
				isVoiceMail = true;
				callTypeDetermined = true;
			}
			else if(token.equals(ITEM_VOICE))
			{
				callTypeDetermined = true;        	   
			}
			else if (token.equals(ITEM_SMS))
			{
				isSMS = true;
				callTypeDetermined = true;
			}
			else if (token.equals(ITEM_MMS))
			{
				isMMS = true;
				callTypeDetermined = true;
			}
		}

		// The first later token with ':' after its first character is read as H:M:S, e.g.
		// "0:02:35" gives 0 h, 2 min, 35 s.
		while(strtok.hasMoreTokens() && hours<0)
		{
			token = strtok.nextToken();
			if (token.indexOf(":") > 0)
			{
				StringTokenizer durtok = new StringTokenizer(token, 
					":", false);
				hours = Integer.parseInt(durtok.nextToken());
				minutes = Integer.parseInt(durtok.nextToken());
				seconds = Integer.parseInt(durtok.nextToken());
			}
		}

		Call call = new Call();
		call.setMMS(isMMS);
		call.setSMS(isSMS);
		call.setVoiceMail(isVoiceMail);

		// Retrieve the call date
		String fullDate = date + " " + time;
		GregorianCalendar cal = new GregorianCalendar();
		try
		{
			cal.setTime(mDateFormatter.parse(fullDate));
			call.setTime(cal);
		}
		catch(ParseException pe)
		{
			mLog.error("parseLine: Unable to parse date " + fullDate);
			throw new MobileException("Unable to import call");
		}

		call.setDurationHours(hours);
		call.setDurationMinutes(minutes);
		call.setDurationSeconds(seconds);
		call.setNumber(number);
		return call;
	}

	public static void main(String[] args)
	{
		OrangeProcessor proc = new OrangeProcessor();
		try
		{
			proc.load("test");
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

	}

}
