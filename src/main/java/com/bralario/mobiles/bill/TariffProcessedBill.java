/*
 * Holds one bill priced against a tariff: peak and off-peak LL, SN, ON and voicemail charges, SMS
 * SN and ON, MMS and data charges, together with bolt-ons. Charges start at zero and are built up
 * through the add methods or replaced through the set methods. Totals are not stored but
 * recomputed on every request: getTotalBillIncVAT sums discounted line rental, bolt-on costs, call
 * charges and data charges, and getTotalBillExVAT is derived from it. Because the rental step
 * reads the tariff and the offers store, setTariff must come before any total, full name or rental
 * is requested.
 */
package com.bralario.mobiles.bill;

import com.bralario.mobiles.DataCache;
import com.bralario.mobiles.gui.offers.BoltOn;
import com.bralario.mobiles.gui.offers.LineRentalOffer;
import com.bralario.mobiles.tariffs.Tariff;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * The ProcessedBill is a bill that has been processed against a tariff
 * 
 */
public class TariffProcessedBill
{
	private static Logger mLog = Logger.getLogger(TariffProcessedBill.class);
	private Date billDate;
	private TariffProcessedCall[] calls;// The normal calls
	private double dataUsage = 0.0;
	// Calculated by this class

	private Tariff tariff;

	private double peakLLCharges;
	private double offPeakLLCharges;
	private double peakSNCharges;
	private double offPeakSNCharges;
	private double peakONCharges;
	private double offPeakONCharges;
	private double mmsCharges;
	private double smsSNCharges;
	private double smsONCharges;
	private double dataCharges;    //Total data charges
	/**
	 * Starts empty rather than null.
	 */
	private String dataDiscountDescription = "";
	private double peakVoicemailCharges;
	private double offPeakVoicemailCharges;

	/**
	 * Stored only through setRemainingFreeMins; nothing in this class changes it.
	 */
	private int remainingFreeMins;
	
	//add ons:
	private BoltOn[] boltOn;
	
	//discount
	private double mLineDiscount;

	private double totalBillExVAT;
	private double totalBillIncVAT;

	public Date getBillDate() {
		return billDate;
	}

	public TariffProcessedCall[] getCalls() {
		return calls;
	}

	public double getOffPeakLLCharges() {
		return offPeakLLCharges;
	}

	public double getOffPeakONCharges() {
		return offPeakONCharges;
	}

	public double getOffPeakSNCharges() {
		return offPeakSNCharges;
	}

	public double getPeakLLCharges() {
		return peakLLCharges;
	}

	public double getPeakONCharges() {
		return peakONCharges;
	}

	public double getPeakSNCharges() {
		return peakSNCharges;
	}

	public double getOffPeakVoicemailCharges() {
		return offPeakVoicemailCharges;
	}

	public double getPeakVoicemailCharges() {
		return peakVoicemailCharges;
	}

	public double getSmsONCharges() {
		return smsONCharges;
	}

	public double getSmsSNCharges() {
		return smsSNCharges;
	}

	public double getMmsCharges() {
		return mmsCharges;
	}

	public int getRemainingFreeMins() {
		return remainingFreeMins;
	}

	public Tariff getTariff() {
		return tariff;
	}

	public String getFullName() {
		// Tariff name followed by " + " and each bolt-on's offer name, e.g. "T + A + B"; with no
		// bolt-ons it is the tariff name alone.
		return getTariff().getTariffName() + getBoltOnsName();
	}

	public double getTotalBillExVAT() {
		// Scales the inclusive total by 100/117.5, e.g. 117.50 gives 100.00.
		return getTotalBillIncVAT() / 117.5 * 100;
	}

	public double getCallCharges() {
		// Sums the eleven call and message categories. Data charges are left out here and added in
		// getTotalBillIncVAT.
		return getOffPeakLLCharges() + getOffPeakONCharges() + getOffPeakSNCharges() + getOffPeakVoicemailCharges() + getPeakLLCharges() + getPeakONCharges() + getPeakSNCharges() + getPeakVoicemailCharges() + getSmsONCharges() + getSmsSNCharges() + getMmsCharges();

	}

	public double getTotalBillIncVAT() {
		// Recomputed on each call, so every total triggers a fresh offers-store lookup and a debug
		// log line from getDiscountedLineRental.
		return getDiscountedLineRental() + getBoltOnCharges() + getCallCharges() + getDataCharges();
	}

	public double getBoltOnCharges(){
		double boltCosts = 0.0;
		// A null bolt-on array costs 0.0.
		if( boltOn!=null )
			for( int i=0;i<boltOn.length;i++ )
				boltCosts += boltOn[i].getCost();
		return boltCosts;
	}


	public void setBillDate(Date date) {
		billDate = date;
	}

	public void setCalls(TariffProcessedCall[] calls) {
		this.calls = calls;
	}

	public void setDataUsage(double usage) {
		dataUsage = usage;
	}

	public double getDataUsage() {
		return dataUsage;
	}

	public void setOffPeakLLCharges(double chargableOffPeakLLMinutes) {
		offPeakLLCharges = chargableOffPeakLLMinutes;
	}
	/**
	 * Add methods accumulate onto the current value, whether it came from earlier adds or a set
	 * call; the set methods overwrite it.
	 */
	public void addOffPeakLLCharge(double charge) {
		offPeakLLCharges += charge;
	}


	public void setOffPeakONCharges(double chargableOffPeakONMinutes) {
		offPeakONCharges = chargableOffPeakONMinutes;
	}
	public void addOffPeakONCharge(double charge) {
		offPeakONCharges += charge;
	}

	public void setOffPeakSNCharges(double chargableOffPeakSNMinutes) {
		offPeakSNCharges = chargableOffPeakSNMinutes;
	}
	public void addOffPeakSNCharge(double charge) {
		offPeakSNCharges += charge;
	}

	public void setPeakLLCharges(double chargablePeakLLMinutes) {
		peakLLCharges = chargablePeakLLMinutes;
	}
	public void addPeakLLCharge(double charge) {
		peakLLCharges += charge;
	}

	public void setPeakONCharges(double chargablePeakONMinutes) {
		peakONCharges = chargablePeakONMinutes;
	}
	public void addPeakONCharge(double charge) {
		peakONCharges += charge;
	}

	public void setPeakSNCharges(double chargablePeakSNMinutes) {
		peakSNCharges = chargablePeakSNMinutes;
	}
	public void addPeakSNCharge(double charge) {
		peakSNCharges += charge;
	}

	
	public void setOffPeakVoicemailCharges(double chargeableOffPeakVoicemail) {
		offPeakVoicemailCharges = chargeableOffPeakVoicemail;
	}
	public void addOffPeakVoicemailCharge(double charge) {
		offPeakVoicemailCharges += charge;
	}

	public void setPeakVoicemailCharges(double chargeablePeakVoicemail) {
		peakVoicemailCharges = chargeablePeakVoicemail;
	}
	public void addPeakVoicemailCharge(double charge) {
		peakVoicemailCharges += charge;
	}

	public void setSmsONCharges(double chargeableSMSON) {
		smsONCharges = chargeableSMSON;
	}
	public void addSmsONCharge(double charge) {
		smsONCharges += charge;
	}

	public void setSmsSNCharges(double chargeableSMSs) {
		smsSNCharges = chargeableSMSs;
	}
	public void addSmsSNCharge(double charge) {
		smsSNCharges += charge;
	}

	public void setMmsCharges(double chargeableSMSSN) {
		mmsCharges = chargeableSMSSN;
	}
	public void addMmsCharge(double charge) {
		mmsCharges += charge;
	}

	public void setRemainingFreeMins(int remainingFreeMins) {
		this.remainingFreeMins = remainingFreeMins;
	}

	public void setTariff(Tariff tariff) {
		this.tariff = tariff;
	}

	public void setTotalBillExVAT(double totalBillExVAT) {
		this.totalBillExVAT = totalBillExVAT;
	}

	public void setTotalBillIncVAT(double totalBillIncVAT) {
		this.totalBillIncVAT = totalBillIncVAT;
	}

	public BoltOn[] getBoltOns() {
		return boltOn;
	}

	public String getBoltOnsName(){
		String boltName = "";
		// Each bolt-on adds " + " and its offer name; a null or empty array yields an empty
		// string.
		if( boltOn!=null )
			for( int i=0;i<boltOn.length;i++ )
				boltName += " + " +boltOn[i].getOfferName();
		
		return boltName;
	}

	public void setBoltOns(BoltOn[] boltOns) {
		// Stores the array reference. A null array marks a bill without bolt-ons, which
		// CalculatedBillSet records as its plain bill.
		this.boltOn = boltOns;
	}



	public double getDiscountedLineRental(){
		// A null tariff throws NullPointerException here.
		double rental = tariff.getMLineRantal();//standard tariff rental
		// The offer is looked up by the tariff key and "RENTAL". A non-null result of another type
		// fails the cast with ClassCastException.
		LineRentalOffer offer = (LineRentalOffer) DataCache.getOffersStore().getOffer(tariff.getKey(),"RENTAL");
		
		if( offer!=null ){
			double discount = offer.getDiscountPercentage();
			
			//work out discount amount
			
			int contractLength = getTariff().getContractPeriod(); 
			int offerMonths = offer.getNumberOfMonths();
			int nonOfferMonths = contractLength - offerMonths;
			double averageRental = 0d;

			//apply rules
			if( discount>0.0 && offerMonths>0 ){
				double totalDiscountedRental = (double)offerMonths * ((double)getTariff().getMLineRantal() - (double)getTariff().getMLineRantal() * (double)(offer.getDiscountPercentage()/100.0));
				double totalNonDiscountedRental = (double)nonOfferMonths * (double)getTariff().getMLineRantal();
				
				// Averages over the whole contract, e.g. rental 30 with 50% off for 6 of 12 months
				// gives (6*15 + 6*30)/12 = 22.5. A zero contract period makes this double division
				// yield a non-finite value.
				averageRental = (totalDiscountedRental + totalNonDiscountedRental) / (double)contractLength;
				rental = averageRental;
			}
			
			mLog.debug("getDiscountedRental: Tarrif="+getTariff().getNetworkCode()+"."+getTariff().getTariffName()+" Rental="+getTariff().getMLineRantal()+
					" Discount="+offer.getDiscountPercentage()+"% Period="+offer.getNumberOfMonths()+"months ContractPeriod="+getTariff().getContractPeriod()+
					" AverageDiscountedRental="+averageRental);
		}
		else
			mLog.debug("getDiscountedRental: Tarrif="+getTariff().getNetworkCode()+"."+getTariff().getTariffName()+" Rental="+getTariff().getMLineRantal()+" No Discount");
	
		// The average discounted rental when an offer applies, else the tariff's own rental.
		return rental;
	}


	public void setMLineDiscount(double lineDiscount){
		mLineDiscount = lineDiscount;
	}
	
	public String getDataDiscountDescription() {
		return dataDiscountDescription;
	}

	public void setDataDiscountDescription(String dataDiscountDescription) {
		this.dataDiscountDescription = dataDiscountDescription;
	}

	/**
	 * Returns the value last set, 0.0 by default; it is not computed from dataUsage here.
	 */
	public double getDataCharges() {
		return dataCharges;
	}

	public void setDataCharges(double dataCharges) {
		this.dataCharges = dataCharges;
	}

}
