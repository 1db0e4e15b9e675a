/*
 * Builds a tiered tariff from one split line of a tariff file plus one string array per tier. The
 * parsed values go into setters inherited from Tariff and into this class's own tier array and
 * type. The static build method checks the field count, builds each TierDetails from tierFields,
 * parses the peak window and the numeric charges, and turns any parse failure into a
 * MobileException. The type string is stored as given and is not checked against the three TYPE_
 * constants.
 */
package com.bralario.mobiles.tariffs;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class TieredTariff extends Tariff {

  public        final static String                 TYPE_PERMONTH = "MONTHLY";
  public        final static String                 TYPE_PERDAY = "DAILY";
  public        final static String                 TYPE_PERCALL = "CALL";
    
  private static                Logger              mLog = Logger.getLogger(MobileWindow.class);

  private int                      numberOfTiers = 0;
  private TierDetails              tier[];
  /**
   * One formatter shared by every call to build; it accepts 24-hour times such as "18:30".
   */
  private static SimpleDateFormat  mTimeFormatter = new SimpleDateFormat("HH:mm");
  private String                   type;

  public int getNumberOfTiers() 
  {
    return numberOfTiers;
  }

  public TierDetails[] getTier() 
  {
    return tier;
  }

  /**
   * tiers sets how many entries of tierFields are read, in order from index 0. tierFields must
   * hold at least that many String[] elements or ArrayList.get throws, and each element is passed
   * unchanged to TierDetails.build. Of the 16 fields, indexes 0 and 8 to 10 are not read here.
   */
  public static TieredTariff build(int tiers, String fields[], ArrayList tierFields) throws MobileException 
  {
    // The count is checked before anything is parsed, so a short or long line fails without
    // building any tier.
    if (fields.length != 16) {
      mLog.error("build: Line in standard tariffFile contains " + fields.length + " fields instead of 16");
      throw new MobileException("Unable to create Tiered Tariff");
    }
    
    // Create a standard tariff object
    TieredTariff tariff = new TieredTariff();
    try 
    {
      // create the tiers of the standard tariff
      TierDetails[] tDetails = new TierDetails[tiers];
      for (int i = 0; i<tiers; i++) 
      {
         tDetails[i] = TierDetails.build((String[]) tierFields.get(i));
      }
      tariff.setTier(tDetails);
      
      // Fill in the talk plan details
      tariff.setNetworkCode(fields[1]);
      tariff.setTariffName(fields[2]);
      
      // Get the peak start time
      GregorianCalendar tmpCal = new GregorianCalendar();
      tmpCal.setTime(mTimeFormatter.parse(fields[3]));
      GregorianCalendar peakStart = new GregorianCalendar();
      // Only the time of day is kept. For "18:30" the parsed date gives HOUR_OF_DAY 18, MINUTE 30
      // and SECOND 0, which are copied into a calendar whose year, month and day are all set to 0.
      peakStart.set(0, 0, 0, tmpCal.get(GregorianCalendar.HOUR_OF_DAY), tmpCal.get(GregorianCalendar.MINUTE), tmpCal.get(GregorianCalendar.SECOND));
      tariff.setMPeakStart(peakStart);
      
      // Get the peak end time
      tmpCal = new GregorianCalendar();
      tmpCal.setTime(mTimeFormatter.parse(fields[4]));
      GregorianCalendar peakEnd = new GregorianCalendar();
      peakEnd.set(0, 0, 0, tmpCal.get(GregorianCalendar.HOUR_OF_DAY), tmpCal.get(GregorianCalendar.MINUTE), tmpCal.get(GregorianCalendar.SECOND));
      tariff.setMPeakEnd(peakEnd);
      
      // Fill in the message details
      tariff.setMSMSSameNet(Double.parseDouble(fields[5]));
      tariff.setMSMSOtherNet(Double.parseDouble(fields[6]));
      tariff.setMPictureMessage(Double.parseDouble(fields[7]));
      
      // Fill in other details
      tariff.setMLineRantal(Double.parseDouble(fields[11]));
      tariff.setMMinimumSpend(Double.parseDouble(fields[12]));
      tariff.setContractPeriod(Integer.parseInt(fields[13]));
      tariff.setType(fields[14]);
      tariff.setDataCostPerMB(Double.parseDouble(fields[15]));
    }
    catch (NumberFormatException nX) 
    {
      mLog.error("build: Error building TieredTariff: " + nX.getMessage());
      for (int i=0; i<fields.length; i++) 
      {
        mLog.error(fields[i]);
      }
      throw new MobileException("Unable to create StandardTariff");
    } 
    catch (ParseException pX) 
    {
      System.err.println("Unable to parse peakStart or peakEnd. PeakStart='" + fields[3] + "' peakEnd='" + fields[4] + "'");
      throw new MobileException("Unable to create StandardTariff");
    }

    return tariff;
  }

  public void setNumberOfTiers(int numberOfTiers) 
  {
    this.numberOfTiers = numberOfTiers;
  }

  public void setTier(TierDetails[] tier) 
  {
    this.tier = tier;
  }

  public String getType() 
  {
    return type;
  }

  public void setType(String string) 
  {
    type = string;
  }
}
