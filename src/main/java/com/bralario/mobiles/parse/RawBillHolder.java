package com.bralario.mobiles.parse;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The <code>RawBillHolder</code> class keeps a saved raw bill. Could be serialised.
 */
public class RawBillHolder implements Serializable
{
	/* Any change to the serializable scheme of this class should update the Serial UID*/
	private static final long serialVersionUID = 725265L;
	/**
	 * Written into each serialised object so a reader can tell which layout produced it.
	 */
	private static final int currentVersion = 2;

	/**
	 * object version number
	 */
	private int objectVersion = currentVersion;
	/* the extension to used for saving bills */
	public static final String FILE_EXTENSION = "rmb";
	/**
	 * Set to null until setCalls is called; containsErrors throws on a holder with no calls.
	 */
	private RawCallHolder[] calls;
	private int tokenCount = 0;
	private String mDateFormat = "";
	private String mTimeFormat = "";
	private String mDurationFormat = "";
	private double dataUsage = 0;
	/**
	 * True for a bill imported from a file and edited in auto mode, false for one entered by hand.
	 */
	private boolean autoEntry = false;

	public void setCalls(RawCallHolder[] calls)
	{
		this.calls = calls;
	}

	public RawCallHolder[] getCalls()
	{
		return calls;
	}

	public void setAverageTokenCount(int count)
	{
		tokenCount = count;
	}

	public int getAverageTokenCount()
	{
		return tokenCount;
	}

	public String getDateFormat()
	{
		return mDateFormat;
	}

	public String getTimeFormat()
	{
		return mTimeFormat;
	}

	public String getDurationFormat()
	{
		return mDurationFormat;
	}

	public void setDateFormat(String fmt)
	{
		mDateFormat = fmt;
	}

	public void setTimeFormat(String fmt)
	{
		mTimeFormat = fmt;
	}

	public void setDurationFormat(String fmt)
	{
		mDurationFormat = fmt;
	}

	public static RawBillHolder generateEmpty()
	{
		RawBillHolder bill = new RawBillHolder();
		// A placeholder bill has one call with four empty tokens, the column count of non-auto
		// mode.
		RawCallHolder call = new RawCallHolder(new String[]
				{
					"", "", "", ""
				});
		bill.setCalls(new RawCallHolder[]
				{
					call
				});
		bill.setAverageTokenCount(call.getTokens().length);
		return bill;
	}

	public boolean containsErrors()
	{
		boolean errors = false;

		// Stops at the first call with an invalid date, time or duration; junk lines are not
		// calls, so they are not checked.
		for (int i = 0; (i < getCalls().length) && !errors; i++)
		{
			if (!getCalls()[i].isJunk() && (!getCalls()[i].isDateValid() || !getCalls()[i].isTimeValid() || !getCalls()[i].isDurationValid()))
			{
				errors = true;
			}
		}

		return errors;
	}

	/**
	 * Invoked during deserialisation in order to read a RawBillHolder object in from a stream.
	 *
	 * @param ois     an <code>ObjectInputStream</code> to read the serialised object from
	 * @throws java.io.IOException if an I/O error occurs
	 * @throws ClassNotFoundException if the class of a serialized object could not be found
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
		// Only the default field reading is done; the stored version number is not checked.
		ois.defaultReadObject();
	}

	public boolean isAutoEntry()
	{
		return autoEntry;
	}

	public void setAutoEntry(boolean autoEntry)
	{
		this.autoEntry = autoEntry;
	}

	public double getDataUsage()
	{
		return dataUsage;
	}

	public void setDataUsage(double dataUsage)
	{
		this.dataUsage = dataUsage;
	}
}
