package com.bralario.mobiles.tariffs;

import com.bralario.mobiles.MobileException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Cost of tariff that is independent of number of calls
 *
 */
public class StandardTariff extends InclusiveTimeTariff {
	private ChargeDetails chargeDetails = null;

	/**
	 * Empty entry point; does nothing.
	 */
	public static void main(String[] args) {
	}

    /* ################ Static Methods ################### */


	private static SimpleDateFormat mTimeFormatter = new SimpleDateFormat("HH:mm"); // To extract times from text fields

	/** Given array of tokens read from tariff file, builds a Standard tariff
	    a Standard tariff would have exactly 20 fields.
	*/

	public static StandardTariff build(String[] fields) throws MobileException {

		// Check to see if have the correct number of fields.

		if (fields.length != 20) {
			// Field order is fixed: 0 network, 1 name, 2-3 peak start/end, 4-11 call rates in
			// off-peak/peak pairs, 12-16 text, picture, rental and minimum spend, 17 minimum call
			// charge, 18 contract months, 19 data cost.
			mLog.error("build: Line in standard tariffFile contains "+fields.length+" fields instead of 20");

			throw new MobileException("Unable to create Standard Tariff");
		}

		StandardTariff tariff = new StandardTariff();

		try {
			tariff.setNetworkCode(fields[0]);
			tariff.setTariffName(fields[1]);

			// Parse out the peak start and end times and store for later use.

			GregorianCalendar tmpCal = new GregorianCalendar(); // holds the parsed time

			// Set up the time from the peak start field

			tmpCal.setTime(mTimeFormatter.parse(fields[2]));

			GregorianCalendar peakStart = new GregorianCalendar();

			// Date parts are cleared so peak times differ only in time of day; day 0 rolls back to
			// the last day of the previous month, but both ends get the same date so comparisons
			// hold.
			peakStart.set(Calendar.YEAR, 0);
			peakStart.set(Calendar.MONTH, 0);
			peakStart.set(Calendar.DAY_OF_MONTH, 0);

			peakStart.set(Calendar.HOUR_OF_DAY, tmpCal.get(Calendar.HOUR_OF_DAY));
			peakStart.set(Calendar.MINUTE, tmpCal.get(Calendar.MINUTE));
			// Milliseconds keep the value from when the calendar was created, so peakStart and
			// peakEnd can differ by a few milliseconds beyond the parsed time.
			peakStart.set(Calendar.SECOND, tmpCal.get(Calendar.SECOND));

			tariff.setMPeakStart(peakStart);

			tmpCal = new GregorianCalendar(); // holds the parsed time

			// Set up the time from the peak end field

			tmpCal.setTime(mTimeFormatter.parse(fields[3]));

			GregorianCalendar peakEnd = new GregorianCalendar();

			peakEnd.set(Calendar.YEAR, 0);
			peakEnd.set(Calendar.MONTH, 0);
			peakEnd.set(Calendar.DAY_OF_MONTH, 0);

			peakEnd.set(Calendar.HOUR_OF_DAY, tmpCal.get(Calendar.HOUR_OF_DAY));
			peakEnd.set(Calendar.MINUTE, tmpCal.get(Calendar.MINUTE));
			peakEnd.set(Calendar.SECOND, tmpCal.get(Calendar.SECOND));

			tariff.setMPeakEnd(peakEnd);

			// Charge details must exist before the rate setters below, which go through
			// getChargeDetails.
			tariff.setChargeDetails(new ChargeDetails());
			tariff.getChargeDetails().setMLandlineOffPeak(Double.parseDouble(fields[4]));
			tariff.getChargeDetails().setMLandlinePeak(Double.parseDouble(fields[5]));

			tariff.getChargeDetails().setMSameNetOffPeak(Double.parseDouble(fields[6]));
			tariff.getChargeDetails().setMSameNetPeak(Double.parseDouble(fields[7]));

			tariff.getChargeDetails().setMOtherNetOffPeak(Double.parseDouble(fields[8]));
			tariff.getChargeDetails().setMOtherNetPeak(Double.parseDouble(fields[9]));

			tariff.getChargeDetails().setMVoiceMailOffPeak(Double.parseDouble(fields[10]));
			tariff.getChargeDetails().setMVoiceMailPeak(Double.parseDouble(fields[11]));

			tariff.setMSMSSameNet(Double.parseDouble(fields[12]));
			tariff.setMSMSOtherNet(Double.parseDouble(fields[13]));

			tariff.setMPictureMessage(Double.parseDouble(fields[14]));

			// A rental of exactly 0.0 makes isPAYG report the tariff as pay-as-you-go.
			tariff.setMLineRantal(Double.parseDouble(fields[15]));
			tariff.setMMinimumSpend(Double.parseDouble(fields[16]));

			tariff.getChargeDetails().setMinimumCharge(Double.parseDouble(fields[17]));

            tariff.setContractPeriod(Integer.parseInt(fields[18]));
            tariff.setDataCostPerMB(Double.parseDouble(fields[19]));

			return tariff;
		}
        catch (NumberFormatException nX) {
			mLog.error("Error building StandardTariff: "+nX.getMessage());

			throw new MobileException("Unable to create StandardTariff");
		}
        catch (ParseException pX) {
			mLog.error("Unable to parse peakStart or peakEnd. PeakStart='"+fields[2]+"' "+"peakEnd='"+fields[3]+"'");

			throw new MobileException("Unable to create StandardTariff");
		}
	}
    /* ############# Object Methods ########################*/

	/** Main access method - gets detailed charges for this tariff */

	public ChargeDetails getChargeDetails() {
		return chargeDetails;
	}

	public void setChargeDetails(ChargeDetails chargeDetails) {
		this.chargeDetails = chargeDetails;
	}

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
