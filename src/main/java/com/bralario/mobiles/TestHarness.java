/*
 * Prints to standard output how BillProcessor.isPeak and Call.isWeekend classify sample calls
 * against a tariff whose peak window comes from two calendars set to 08:00 and 18:00. The
 * constructor does all the work, and main only creates one instance.
 */
package com.bralario.mobiles;

import com.bralario.mobiles.bill.Call;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.mobiles.tariffs.Tariff;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
	For testing only!
*/
public class TestHarness
{
	private Tariff mTariff;
	private GregorianCalendar mStart;
	private GregorianCalendar mEnd;
	private GregorianCalendar mCallTime;
	private Call mCall;

	public TestHarness ()
	{
		int dur = 0;
		mStart = new GregorianCalendar(TimeZone.getDefault());
		// Peak runs from 08:00 to 18:00; both calendars are set to the date that
		// BillProcessor.isPeak compares call times on, and only their times differ.
		mStart.set(0, 0, 0, 8, 0, 0);
		mStart.set(Calendar.MINUTE, 0);

		mEnd = new GregorianCalendar(TimeZone.getDefault());
		mEnd.set(0, 0, 0, 18, 0, 0);


		// Set date to Saturday
		mCallTime = new GregorianCalendar(2008, 1, 02,
			8, 30);
		mCall = newCall(mCallTime, 0);

		mTariff = new Tariff();
		mTariff.setMPeakStart(mStart);
		mTariff.setMPeakEnd(mEnd);

		System.out.println("Calls during first half hour of weekdays");

		System.out.println(BillProcessor.isPeak(mTariff, mCall));

		mCallTime = new GregorianCalendar(2008, 1, 02,
			8, 29);
		mCall = newCall(mCallTime, 0);
		// Same day one minute earlier, at 08:29, to compare with the 08:30 result.
		System.out.println(BillProcessor.isPeak(mTariff, mCall));

		mCallTime = new GregorianCalendar(2008, 1, 01,
			8, 1);
		mCallTime.add(Calendar.HOUR_OF_DAY, 0);
		mCallTime.add(Calendar.MINUTE, 30);
		mCall = newCall(mCallTime, 30);
		System.out.println("Calls after during first half hour of weekdays");
		dur = 0;

		// 12 hours times 12 five-minute steps gives 144 two-minute calls; the weekend check runs
		// first, so a weekend call prints only "Is weekend!" even in peak hours, and a call that
		// is neither prints nothing.
		for (int i = 0; i < 12; i++) // 12 hours, from midnight to noon
		{
			for (int j = 0; j < 60; j = j + 5)
			{
				mCallTime = new GregorianCalendar(2008, 1, 01, i, j);
				// 2 minute duration
				dur = 2;
				mCall = newCall(mCallTime, dur);
				if (mCall.isWeekend())
				{
					System.out.println ("Is weekend!");
				}
				else if (BillProcessor.isPeak(mTariff, mCall))
				{
					System.out.println ("Is peak!");
				}
			}
		}
	}

	/**
	 * Builds a Call from a start time and a duration in minutes.
	 */
	private static Call newCall(GregorianCalendar time, int minutes)
	{
		Call call = new Call();
		call.setNumber("");
		call.setTime(time);
		call.setDurationMinutes(minutes);
		return call;
	}

	public static void main(String[] args)
	{
		new TestHarness();
	}
}
