/*
 * Builds a bolt-on offer from a 19-field record, picking calls, messages or data by the type
 * string in field 3 and filling name, cost, filters and tariff-kind flags from fixed positions;
 * each kind reads only its own fields.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.filters.TimeFilter;
import com.bralario.util.MiscUtils;

/**
 * implements the factory pattern to create a bolton
 *
 */
public abstract class BoltOnFactory {

	public static BoltOn makeBoltOn(String[] fields) throws MobileException {
		BoltOn offer = null;
		// Only a wrong field count becomes a MobileException; a bad number throws an unchecked
		// NumberFormatException from parseInt or parseDouble instead.
		if (fields.length != 19) {
			throw new MobileException("Cannot create special offer. Given "+fields.length+" fields, required 19");
		}
		//calls
		String type = fields[3];
		if (type.equals("CALLS")) {
			CallsBoltOn tmpOffer = new CallsBoltOn(fields[0]);
			tmpOffer.setOfferName(fields[1]);
			tmpOffer.setCost(Double.parseDouble(fields[2]));
			tmpOffer.setTimeLimited(!fields[5].equals("NO"));
			//populate time filter
			TimeFilter timeFilter = tmpOffer.getTimeFilter();
			int timeType = TimeFilter.convertFromDBType(fields[5]);
			timeFilter.setType(timeType);
			// Type 1 reads the three period flags from fields 8 to 10, and type 2 reads the start
			// and end hours from fields 6 and 7; any other type keeps the filter's defaults.
			if (timeType == 1) {
				timeFilter.setPeak(MiscUtils.isTrue(fields[8]));
				timeFilter.setOffPeak(MiscUtils.isTrue(fields[9]));
				timeFilter.setWeekend(MiscUtils.isTrue(fields[10]));
			} else if (timeType == 2) {
				timeFilter.setStartHour(Integer.parseInt(fields[6]));
				timeFilter.setEndHour(Integer.parseInt(fields[7]));
			}
			//populate the network
			tmpOffer.getNetworkFilter().setLandLine(MiscUtils.isTrue(fields[11]));
			tmpOffer.getNetworkFilter().setSameNetwork(MiscUtils.isTrue(fields[12]));
			tmpOffer.getNetworkFilter().setOtherNetwork(MiscUtils.isTrue(fields[13]));
			tmpOffer.getNetworkFilter().setNonGeo(MiscUtils.isTrue(fields[14]));
			//populate the duration filter
			tmpOffer.getDurationFilter().setDuration(Integer.parseInt(fields[4]));
			// "PAYG" clears the contract flag, "CONTRACT" clears the PAYG flag, and any other
			// value, such as "BOTH", leaves both set.
			tmpOffer.setForContractTariffs(!fields[18].equals("PAYG"));
			tmpOffer.setForPAYGTariffs(!fields[18].equals("CONTRACT"));
			offer = tmpOffer;
		} else if (type.equals("MSGS")) {
			MessagesBoltOn tmpOffer = new MessagesBoltOn(fields[0]);
			tmpOffer.setOfferName(fields[1]);
			tmpOffer.setCost(Double.parseDouble(fields[2]));
			tmpOffer.setUnlimited(fields[4].equals("0"));
			tmpOffer.getQuantityFilter().setQuantity(Integer.parseInt(fields[4]));
			//network
			tmpOffer.getNetworkFilter().setLandLine(MiscUtils.isTrue(fields[11]));
			tmpOffer.getNetworkFilter().setSameNetwork(MiscUtils.isTrue(fields[12]));
			tmpOffer.getNetworkFilter().setOtherNetwork(MiscUtils.isTrue(fields[13]));
			tmpOffer.getNetworkFilter().setNonGeo(MiscUtils.isTrue(fields[14]));
			//messages
			int offertype = 2;
			if (MiscUtils.isFalse(fields[15])) {
				offertype = 1;
			} else if (MiscUtils.isFalse(fields[16])) {
				offertype = 0;
			}
			//mms ratio
			tmpOffer.getQuantityFilter().setMmsRatio(Integer.parseInt(fields[17]));
			tmpOffer.getMessageTypeFilter().setType(offertype);
			tmpOffer.setForContractTariffs(!fields[18].equals("PAYG"));
			tmpOffer.setForPAYGTariffs(!fields[18].equals("CONTRACT"));
			offer = tmpOffer;
		} else if (type.equals("DATA")) {
			DataBoltOn tmpOffer = new DataBoltOn(fields[0]);
			tmpOffer.setOfferName(fields[1]);
			tmpOffer.setCost(Double.parseDouble(fields[2]));
			tmpOffer.setUnlimited(fields[4].equals("0"));
			tmpOffer.getQuantityFilter().setQuantity(Integer.parseInt(fields[4]));
			tmpOffer.setForContractTariffs(!fields[18].equals("PAYG"));
			tmpOffer.setForPAYGTariffs(!fields[18].equals("CONTRACT"));
			offer = tmpOffer;
		}

		// Null when field 3 matches none of the three types.
		return offer;
	}
}
