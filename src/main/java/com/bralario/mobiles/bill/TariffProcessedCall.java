/*
 * Extends ProcessedCall with pricing results: peak, same-network and chargeable flags, chargeable
 * minutes, a cost truncated to two decimal places and a comma-separated deal or offer list.
 * newCall copies a processed call, sets the same-network flag by comparing against a given network
 * code, and starts chargeable minutes at the full duration.
 */
package com.bralario.mobiles.bill;

import com.bralario.mobiles.MobileWindow;

import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class TariffProcessedCall extends ProcessedCall {
	private static Logger mLog = Logger.getLogger(MobileWindow.class);
	private boolean isPeak;
	private boolean isSameNetwork;
	private boolean isChargeable;
	private double chargeableMinutes;
	private double cost;
	private String dealOrOffer="";
	
	public TariffProcessedCall() {
		super();
	}

	public static void main(String[] args) {
	}

	public boolean isPeak() {
		return isPeak;
	}

	public void setPeak(boolean b) {
		isPeak = b;
	}

	public static TariffProcessedCall newCall( ProcessedCall call, String networkCode ){
		TariffProcessedCall pCall = new TariffProcessedCall();
		pCall.setDurationHours(call.getDurationHours());
		pCall.setDurationMinutes(call.getDurationMinutes());
		pCall.setDurationSeconds(call.getDurationSeconds());
		pCall.setNumber(call.getNumber());
		pCall.setTime(call.getTime());
		pCall.setNetwork(call.getNetwork());
		pCall.setMMS(call.isMMS());
		pCall.setSMS(call.isSMS());
		pCall.setVoiceMail(call.isVoiceMail());
		// Case-sensitive comparison of the copied network with networkCode; a call whose network
		// is null throws NullPointerException.
		pCall.setSameNetwork(pCall.getNetwork().equals(networkCode));
		// Starts as the full duration, e.g. 1:02:30 gives 62.5 minutes.
		pCall.setChargeableMinutes(call.getTotalDurationMinutes());
		return pCall;
	}

	public boolean isSameNetwork() {
		return isSameNetwork;
	}

	public void setSameNetwork(boolean b) {
		isSameNetwork = b;
	}

	public boolean isChargeable() {
		return isChargeable;
	}

	public void setChargeable(boolean b) {
		isChargeable = b;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double d) {
		// Cost is truncated, not rounded, e.g. 0.459 is stored as 0.45.
		cost = round(d);
	}

	/**
	 * Truncates the value to two decimal places.
	 */
	public double round( double unrounded ){
		// Truncates via the decimal string, e.g. 1.2399 becomes 1.23 and -1.239 becomes -1.23; a
		// value printed in exponent form such as 1.0E-5 is first written out in plain digits and becomes 0.0.
		String tmpStr = unrounded + "";
		if( tmpStr.indexOf("E") >= 0 ){
			tmpStr = new BigDecimal(tmpStr).toPlainString();
		}
		
		//find the dp
		int dpPos = tmpStr.indexOf(".");
		// Cuts only when more than two digits follow the point; "1.5" and "12" are left as they
		// are.
		if( dpPos >= 0 && ((tmpStr.length()-dpPos)>3) ){
			tmpStr = tmpStr.substring(0,dpPos+3);
		}
		try{
			return Double.parseDouble(tmpStr);
		} catch( Exception eX ) {
			mLog.warn("round: Unable to truncate "+tmpStr);
			// If the string cannot be parsed, the original value is returned untruncated.
			return unrounded;
		}
	}

	
	public double getChargeableMinutes() {
		return chargeableMinutes;
	}

	public void setChargeableMinutes(double i) {
		chargeableMinutes = i;
	}

	public String getDealOrOffer() {
		return dealOrOffer;
	}

	/**
	 * Appends to the comma-separated list of deals or offers.
	 */
	public void setDealOrOffer(String newDealOrOffer) {
		// Each call appends and never replaces: "A" then "B" gives "A,B", and a repeated value is
		// appended again.
		if( dealOrOffer.length()>0 )
			dealOrOffer += ",";
		dealOrOffer += newDealOrOffer;
	}

}
