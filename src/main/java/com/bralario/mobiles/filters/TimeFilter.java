/*
 * Decides whether a charge applies by when a call happens. The type selects the test: any time,
 * matching the call's peak and weekend flags against the filter's period flags, or checking the
 * call's start hour against an hour range. convertFromDBType turns the stored type strings into
 * these type codes.
 */
package com.bralario.mobiles.filters;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Used to analyse call time in some way, both in start hour bands, day and
 * week-period bands
 * 
 */
public class TimeFilter implements Filter {

	private static Logger mLog = Logger.getLogger(MobileWindow.class);

	public static final int TYPE_ANYTIME = 0;
	public static final int TYPE_PERIOD = 1;
	public static final int TYPE_SET_TIMES = 2;

	private static final String STYPE_PERIOD = "PERIOD";
	private static final String STYPE_TIME = "TIME";
	private static final String STYPE_ANY = "NO";

	private boolean peak = false;
	private boolean offPeak = false;
	private boolean weekend = false;

	private int startHour = 0;
	private int endHour = 0;

	private int type;

	public int getEndHour() {
		return endHour;
	}

	public boolean isOffPeak() {
		return offPeak;
	}

	public boolean isPeak() {
		return peak;
	}

	public int getStartHour() {
		return startHour;
	}

	public boolean isWeekend() {
		return weekend;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public void setOffPeak(boolean offPeak) {
		this.offPeak = offPeak;
	}

	public void setPeak(boolean peak) {
		this.peak = peak;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public void setWeekend(boolean weekend) {
		this.weekend = weekend;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * An unrecognised type is logged and treated as not applicable, so the charge is not applied.
	 */
	public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {
		switch (type) {
		case TYPE_ANYTIME:
			return true;
		case TYPE_PERIOD:
			return isPeriodApplicable(call);
		case TYPE_SET_TIMES:
			return isTimeApplicable(call);
		default:
			mLog
					.error("isApplicable: TimeFilter: Unknown type " + type);
			return false;
		}
	}

	/**
	 * The three tests are alternatives: a weekend call that is not peak also matches when only
	 * offPeak is set.
	 */
	private boolean isPeriodApplicable(TariffProcessedCall call) {
		// just check the boolean flags, they must match
		if ((call.isPeak() && isPeak())
				|| (!call.isPeak() && isOffPeak())
				|| (call.isWeekend() && isWeekend())) {
			return true;
		}
		return false;
	}

	private boolean isTimeApplicable(TariffProcessedCall call) {
		// check whether the call start time falls within the start and end
		// times
		int testhour = call.getTime().get(Calendar.HOUR_OF_DAY);
		// Both ends are inclusive and only the hour is used: with 9 and 17, a call at 17:45
		// matches and one at 18:00 does not; the range never wraps past midnight, so start must
		// not exceed end for any hour to match.
		if ((testhour >= getStartHour()) && (testhour <= getEndHour())) {
			return true;
		}
		return false;
	}

	/**
	 * "NO" maps to any time; any other unknown string throws MobileException, and a null string
	 * throws NullPointerException from the equals call.
	 */
	public static int convertFromDBType(String type) throws MobileException {
		if (type.equals(STYPE_PERIOD)) {
			return TYPE_PERIOD;
		} else if (type.equals(STYPE_TIME)) {
			return TYPE_SET_TIMES;
		} else if (type.equals(STYPE_ANY)) {
			return TYPE_ANYTIME;
		} else {
			throw new MobileException("TimeFilter: Unknown type: " + type);
		}
	}

	public Object clone() {
		TimeFilter tim = new TimeFilter();
		tim.setEndHour(getEndHour());
		tim.setOffPeak(isOffPeak());
		tim.setPeak(isPeak());
		tim.setStartHour(getStartHour());
		tim.setType(type);
		tim.setWeekend(isWeekend());
		return tim;
	}

	/**
	 * No allowance is kept, so there is nothing to refill.
	 */
	public void resetCounters() {
		// do nothing
	}

}
