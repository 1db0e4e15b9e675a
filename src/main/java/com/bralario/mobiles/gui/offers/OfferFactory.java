/*
 * Turns one row of 19 string fields into an Offer subclass chosen by the type in fields[3], which
 * is CALLS, MSGS, DATA or CASH. Every type uses fields[0] for the constructor, fields[2] for the
 * name and fields[4] for a number whose meaning depends on the type. The other columns set the
 * time, network and message-type filters that each offer exposes through getters. Any other type
 * gives null, and a row of any other length raises MobileException.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.filters.TimeFilter;
import com.bralario.util.MiscUtils;

/** Uses to create the correct offer based on 
 *  the supplied type in an array of fields
 **/
public class OfferFactory 
{
	/** make the offer
	 *  return null for now or throw an exception on error 
	 **/
	public static Offer makeOffer(String fields[]) throws MobileException
	{
		// Stays null when fields[3] matches none of the four types, so callers get null rather
		// than an exception.
		Offer offer = null;
		// A null array fails here with NullPointerException, and a non-numeric value in a numeric
		// column later throws NumberFormatException, which is unchecked and not wrapped in
		// MobileException.
		if(fields.length==19)
		{
			String type = fields[3];
			
			if(type.equals("CALLS"))
			{
				CallsOffer tmpOffer = new CallsOffer(fields[0]);
				tmpOffer.setOfferName(fields[2]);
				// Only the exact string "NO" in fields[5] makes the offer not time limited; the
				// same column is then converted to the filter type.
				tmpOffer.setTimeLimited(!fields[5].equals("NO"));
				TimeFilter timeFilter = tmpOffer.getTimeFilter();
				int timeType = TimeFilter.convertFromDBType(fields[5]);
				timeFilter.setType(timeType);
				// Type 1 reads the peak, off-peak and weekend flags from fields 8 to 10, and type
				// 2 reads the start and end hours from fields 6 and 7; any other type leaves those
				// settings untouched.
				if(timeType==1)
				{
					timeFilter.setPeak(MiscUtils.isTrue(fields[8]));
					timeFilter.setOffPeak(MiscUtils.isTrue(fields[9]));
					timeFilter.setWeekend(MiscUtils.isTrue(fields[10]));
				}
				else if(timeType==2)
				{
					timeFilter.setStartHour(Integer.parseInt(fields[6]));
					timeFilter.setEndHour(Integer.parseInt(fields[7]));
				}
				
				tmpOffer.getNetworkFilter().setLandLine(MiscUtils.isTrue(fields[11]));
				tmpOffer.getNetworkFilter().setSameNetwork(MiscUtils.isTrue(fields[12]));
				tmpOffer.getNetworkFilter().setOtherNetwork(MiscUtils.isTrue(fields[13]));
				tmpOffer.getNetworkFilter().setNonGeo(MiscUtils.isTrue(fields[14]));
				tmpOffer.getNetworkFilter().setVoicemailIncluded(MiscUtils.isTrue(fields[18]));
				
				tmpOffer.getDurationFilter().setDuration(Integer.parseInt(fields[4]));	
				offer = tmpOffer;
			}
			else if(type.equals("MSGS"))
			{
				MessagesOffer tmpOffer = new MessagesOffer(fields[0]);
				tmpOffer.setOfferName(fields[2]);
				// A quantity of "0" marks the offer unlimited, yet that 0 is still parsed and
				// stored as the quantity.
				tmpOffer.setUnlimited(fields[4].equals("0"));
				tmpOffer.getQuantityFilter().setQuantity(Integer.parseInt(fields[4]));
				
				tmpOffer.getNetworkFilter().setLandLine(MiscUtils.isTrue(fields[11]));
				tmpOffer.getNetworkFilter().setSameNetwork(MiscUtils.isTrue(fields[12]));
				tmpOffer.getNetworkFilter().setOtherNetwork(MiscUtils.isTrue(fields[13]));
				tmpOffer.getNetworkFilter().setNonGeo(MiscUtils.isTrue(fields[14]));
				// Defaults to 2; a false fields[15] gives 1 whatever fields[16] holds, so if both
				// are false the result is 1, and only a true fields[15] with a false fields[16]
				// gives 0.
				int offertype = 2;
				if(MiscUtils.isFalse(fields[15]))
				{
					offertype = 1;
				}
				else if(MiscUtils.isFalse(fields[16]))
				{
					offertype = 0;
				}
				tmpOffer.getQuantityFilter().setMmsRatio(Integer.parseInt(fields[17]));
				tmpOffer.getMessageTypeFilter().setType(offertype);

				offer = tmpOffer;
			}
			else if(type.equals("DATA"))
			{
				DataOffer tmpOffer = new DataOffer(fields[0]);
				tmpOffer.setOfferName(fields[2]);
				tmpOffer.setUnlimited(fields[4].equals("0"));
				tmpOffer.getQuantityFilter().setQuantity(Integer.parseInt(fields[4]));
				offer = tmpOffer;
			}
			
			if(type.equals("CASH"))
			{
				CashOffer tmpOffer = new CashOffer(fields[0]);
				tmpOffer.setOfferName(fields[2]);
				tmpOffer.setTimeLimited(!fields[5].equals("NO"));
				TimeFilter timeFilter = tmpOffer.getTimeFilter();
				int timeType = TimeFilter.convertFromDBType(fields[5]);
				timeFilter.setType(timeType);
				if(timeType==1)
				{
					timeFilter.setPeak(MiscUtils.isTrue(fields[8]));
					timeFilter.setOffPeak(MiscUtils.isTrue(fields[9]));
					timeFilter.setWeekend(MiscUtils.isTrue(fields[10]));
				}
				else if(timeType==2)
				{
					timeFilter.setStartHour(Integer.parseInt(fields[6]));
					timeFilter.setEndHour(Integer.parseInt(fields[7]));
				}
				// For cash offers fields[4] is the cash quantity rather than a call duration.
				tmpOffer.getCashFilter().setQuantity(Integer.parseInt(fields[4]));	
				tmpOffer.getNetworkFilter().setLandLine(MiscUtils.isTrue(fields[11]));
				tmpOffer.getNetworkFilter().setSameNetwork(MiscUtils.isTrue(fields[12]));
				tmpOffer.getNetworkFilter().setOtherNetwork(MiscUtils.isTrue(fields[13]));
				tmpOffer.getNetworkFilter().setNonGeo(MiscUtils.isTrue(fields[14]));
				tmpOffer.getNetworkFilter().setVoicemailIncluded(MiscUtils.isTrue(fields[18]));
				int offertype = 2;
				if(MiscUtils.isFalse(fields[15]))
				{
					offertype = 1;
				}
				else if(MiscUtils.isFalse(fields[16]))
				{
					offertype = 0;
				}
				tmpOffer.getMessageTypeFilter().setType(offertype);
				offer = tmpOffer;
			}
		}
		else
		{
			throw new MobileException("Cannot create special offer. Given "+fields.length+" fields, required 19");
		}
		return offer;
	}
	
	

}
