package com.bralario.mobiles;

import com.bralario.mobiles.bill.Call;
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
		// Peak runs from 08:00 to 18:00; both calendars keep today's date and only their times are
		// set.
		mStart.set(Calendar.HOUR_OF_DAY, 8);
		mStart.set(Calendar.MINUTE, 0);

		mEnd = new GregorianCalendar(TimeZone.getDefault());
		mEnd.set(Calendar.HOUR_OF_DAY, 18);
		mEnd.set(Calendar.MINUTE, 0);


		// Set date to Saturday
		mCallTime = new GregorianCalendar(2008, 1, 02,
			8, 30);
		// Calendar months count from zero, so month 1 is February and this call is on 2 February
		// 2008 at 08:30.
		mCall = new Call("", mCallTime.getTime(), 0);

		mTariff = new Tariff(mStart, mEnd);

		System.out.println("Calls during first half hour of weekdays");

		System.out.println(mTariff.isPeak(mCall));

		mCallTime = new GregorianCalendar(2008, 1, 02,
			8, 29);
		// One minute before the 08:30 call above, to test the other side of the boundary.
		mCall = new Call("", mCallTime.getTime(), 0);
		System.out.println(mTariff.isPeak(mCall));

		mCallTime = new GregorianCalendar(2008, 1, 01,
			8, 1);
		mCallTime.add(Calendar.HOUR_OF_DAY, 0);
		mCallTime.add(Calendar.MINUTE, 30);
		mCall = new Call("", mCallTime.getTime(), 1000 * 60 * 30);
		System.out.println("Calls after during first half hour of weekdays");
		dur = 0;

		for (int i = 0; i < 12; i++) // 12 hours, from midnight to noon
		{
			for (int j = 0; j < 60; j = j + 5)
			{
				// 12 hours times 12 steps of 5 minutes makes 144 calls on 1 February, from 00:00
				// to 11:55.
				mCallTime = new GregorianCalendar(2008, 1, 01, i, j);
				// 2 minute duration
				dur = 2;
				// 2 minutes times 60 times 1000 gives a duration of 120000 ms.
				mCall = new Call("", mCallTime.getTime(), 0, dur * 60 * 1000);
				if (mTariff.isWeekend(mCall))
				{
					System.out.println ("Is weekend!");
				}
				else if (mTariff.isPeak(mCall))
				{
					System.out.println ("Is peak!");
				}
			}
		}

		// Dividing by 1000 turns the millisecond total into whole seconds.
		System.out.println("Unbilled peak time: " +
			mTariff.getUnbillablePeakTime() / 1000);
	}

	public static void main(String[] args)
	{
		new TestHarness();
	}
}
