/*
 * Builds a call from six text fields through loadCall, then exposes its start time, number,
 * hours/minutes/seconds duration and SMS, MMS and voicemail flags. getTotalDurationMinutes and
 * isWeekend derive values from those fields, and toString renders one comma-separated line.
 * Serialization uses a fixed serialVersionUID and default field reading, so objectVersion is
 * restored from the stream rather than reset.
 */
package com.bralario.mobiles.bill;

import com.bralario.mobiles.MobileException;
import com.bralario.util.MiscUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class Call implements Serializable {
	private static final long serialVersionUID = 196911377L;
	private static final int currentVersion = 2;
	private int objectVersion = currentVersion;

	private GregorianCalendar time = null;
	private String number;
	private int durationMinutes = 0;
	private int durationHours = 0;
	private int durationSeconds = 0;

	private boolean isSMS;
	private boolean isMMS;
	private boolean isVoiceMail;

	/**
	 * Shared static SimpleDateFormat, which is not thread-safe; "HH" is the 24-hour field, so
	 * "03/14/05 12:15" parses as 12:15 with no AM/PM marker.
	 */
	private static SimpleDateFormat mFormatter = new SimpleDateFormat("MM/dd/yy HH:mm"); 
	
	/**
	 * @return Returns the duration minutes.
	 */
	public int getDurationMinutes() {
		return durationMinutes;
	}
	/**
	 * @return Returns the number.
	 */
	public String getNumber() {
		return number;
	}
	/**
	 * @return Returns the time.
	 */
	public GregorianCalendar getTime() {
		return time;
	}
	/**
	 * @param durationMinutes The duration minutes to set.
	 */
	public void setDurationMinutes(int durationMinutes) {
		this.durationMinutes = durationMinutes;
	}
	/**
	 * @param number The number to set.
	 */
	public void setNumber(String number) {
		this.number = number;
	}
	/**
	 * @param time The time to set.
	 */
	public void setTime(GregorianCalendar time) {
		this.time = time;
	}
	
	public boolean isSMS() {
		return isSMS;
	}

	public void setSMS(boolean isSMS) {
		this.isSMS = isSMS;
	}

	public boolean isWeekend(){
		// Needs time to be set; otherwise getTime() is null and this throws NullPointerException.
		// The day is read in the calendar's own time zone.
		int day = getTime().get(Calendar.DAY_OF_WEEK);
		if( day == Calendar.SATURDAY || day == Calendar.SUNDAY)
			return true;
		else
			return false;			
	}
	
	public boolean isMMS() {
		return isMMS;
	}

	public void setMMS(boolean isMMS) {
		this.isMMS = isMMS;
	}

	public boolean isVoiceMail() {
		return isVoiceMail;
	}

	public void setVoiceMail(boolean isVoiceMail) {
		this.isVoiceMail = isVoiceMail;
	}

	/**
	 * Fields: date/time, number, duration (h:m:s), SMS flag, MMS flag, voicemail flag.
	 */
	public static Call loadCall( String[] fields) throws MobileException
	{
		// Only ParseException and NumberFormatException become MobileException. A field array
		// shorter than six entries, or a duration with fewer than three parts, escapes as an
		// unchecked exception.
		try {
			Call call = new Call();

			Date tmpDate = mFormatter.parse(fields[0]);
			GregorianCalendar cal = new GregorianCalendar();
			cal.setTime(tmpDate);
			call.setTime(cal);
			
			call.setNumber(fields[1]);
					
			// Duration is hours:minutes:seconds, e.g. "1:02:30" gives 1 hour, 2 minutes and 30
			// seconds. A non-numeric part raises NumberFormatException, which is handled below.
			StringTokenizer strTok = new StringTokenizer(fields[2],":");
			call.setDurationHours(Integer.parseInt(strTok.nextToken()));
			call.setDurationMinutes(Integer.parseInt(strTok.nextToken()));
			call.setDurationSeconds(Integer.parseInt(strTok.nextToken()));
			
			call.setSMS(MiscUtils.isTrue(fields[3]));
			call.setMMS(MiscUtils.isTrue(fields[4]));
			call.setVoiceMail(MiscUtils.isTrue(fields[5]));
			
			return call;
			
		} catch( ParseException pX ) {
			System.err.println( "Unable to parse date/time '"+fields[0]+"'" );
			throw new MobileException( "Unable to create call" );
		} catch( NumberFormatException nX ) {
			System.err.println( "Unable to parse duration '"+fields[2]+"'" );
			throw new MobileException( "Unable to create call" );
		}
	}

	public int getDurationHours() {
		return durationHours;
	}

	public int getDurationSeconds() {
		return durationSeconds;
	}

	public void setDurationHours(int i) {
		durationHours = i;
	}

	public void setDurationSeconds(int i) {
		durationSeconds = i;
	}

	public double getTotalDurationMinutes()
	{
		double totalDuration = 0d;
		
		// Seconds become a fraction of a minute: 1:02:30 gives 60 + 2 + 30/60 = 62.5.
		totalDuration = (double)getDurationHours() * (double)60 + (double)getDurationMinutes() + (double)getDurationSeconds() / (double)60;
		
		return totalDuration;
	}
	private void readObject(ObjectInputStream ois) throws IOException,
		ClassNotFoundException {
		ois.defaultReadObject();
	}

	public String toString() {
		// Type precedence is voicemail, then SMS, then MMS, falling back to VOICE when no flag is
		// set.
		String type = "VOICE";
		if (isVoiceMail)
			type = "VOICEMAIL";
		else
		if (isSMS()) {
			type = "SMS";
		} else
			if (isMMS()) {
				type = "MMS";
			} 

		// Time is printed with Date.toString in the default time zone. The duration is not
		// zero-padded, so 1:02:05 prints as 1:2:5.
		return getTime().getTime().toString() + "," + getNumber() + "," + type + "," + getDurationHours() + ":" + getDurationMinutes() + ":" + getDurationSeconds();
	}
}
