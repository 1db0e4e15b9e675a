/*
 * Builds one tier of a tiered tariff from a 10-field line: the ChargeDetails rates plus a
 * duration. Tariff.loadTariffs reads the tier lines as string arrays for TieredTariff.build.
 */
package com.bralario.mobiles.tariffs;

import com.bralario.mobiles.MobileException;

import org.apache.log4j.Logger;

/**
 * Each tier is a TierDetails object. Tariffs that are tiered have a set of these objects associated with them
 * <p>
 */

public class TierDetails extends ChargeDetails {
	/**
	 * Parsed from field 1 with Integer.parseInt.
	 */
	private int duration = 0;

	public TierDetails() {
	}

	/**
	 * The field count is checked before parsing, and field 0 is not read here. Minimum charge is
	 * never set, so it stays 0.0. A non-numeric field logs each field on its own line, then throws
	 * MobileException.
	 */
	public static TierDetails build(String[] fields) throws MobileException {
		TierDetails tier = new TierDetails();

		if (fields.length != 10) { // expect 10 fields from this tariff type.
			mLog.error("build: Line contains "+fields.length+" fields instead of 10");
			throw new MobileException("Tariff file is corrupt");
		}
		try {
			tier.setDuration(Integer.parseInt(fields[1]));

			tier.setMLandlineOffPeak(Double.parseDouble(fields[2]));
			tier.setMLandlinePeak(Double.parseDouble(fields[3]));

			tier.setMSameNetOffPeak(Double.parseDouble(fields[4]));
			tier.setMSameNetPeak(Double.parseDouble(fields[5]));

			tier.setMOtherNetOffPeak(Double.parseDouble(fields[6]));
			tier.setMOtherNetPeak(Double.parseDouble(fields[7]));

			tier.setMVoiceMailOffPeak(Double.parseDouble(fields[8]));
			tier.setMVoiceMailPeak(Double.parseDouble(fields[9]));


			return tier;
		}
		catch (NumberFormatException nX) {
			mLog.error("build: Unable to create tier details - NumberFormatException");

			for (int i = 0; i < fields.length; i++) {
				mLog.error(fields[i]);
			}
			throw new MobileException("Tiered tariff file is corrupt");
		}

	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

    /**
     * Set in the static block to a logger named for the MobileWindow class.
     */
    private static Logger mLog;

    static Class mobileWindowClass;

    static {
		if (mobileWindowClass == null) {
		    try {
                mobileWindowClass = Class.forName("com.bralario.mobiles.MobileWindow");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
        }

		mLog = Logger.getLogger(mobileWindowClass);
	}
}
