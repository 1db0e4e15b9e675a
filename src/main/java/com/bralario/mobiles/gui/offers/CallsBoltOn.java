package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.DurationFilter;
import com.bralario.mobiles.filters.NetworkFilter;
import com.bralario.mobiles.filters.TimeFilter;

/**
 * Class to implement a calls bolton offer.
 */
public class CallsBoltOn extends CallsOffer implements BoltOn {
	
	private static final long serialVersionUID = 100;
		
	private double cost;
	private boolean isForPAYG;
	private boolean isForContract;
	
	public CallsBoltOn(String network) {
		super(network);
	}
	
	/** 
	 * can this bolton be applied to a contract tariff
	 * @return true if yes
	 */
	public boolean isForContractTariffs() {
		return isForContract;
	}
	
	/**
	 * Can this offer be applied to a pay as you go tariff
	 * @return true if yes
	 */
	public boolean isForPAYGTariffs() {
		return isForPAYG;
	}
	
	/**
	 * can this offer be applied to a contract tariff
	 * @param state
	 */
	public void setForContractTariffs(boolean state) {
		isForContract = state;
	}
	
	public void setForPAYGTariffs(boolean state) {
		isForPAYG = state;
	}
	
	public double getCost() {
		return cost;
	}
	
	public void setCost(double d) {
		cost = d;
	}
	
	/**
	 * create a copy of this offer
	 * this method is used by factory pattern to 
	 * overcome the absence of virtual constructors in java
	 * @return a duplicate
	 */
	public Offer dupe() {
		// The copy carries over the PAYG, contract and time limited flags.
		CallsBoltOn newb = new CallsBoltOn(getNetwork());
		newb.setCost(getCost());
		newb.setDurationFilter((DurationFilter)getDurationFilter().clone());
		newb.setNetworkFilter((NetworkFilter)getNetworkFilter().clone());
		// getOfferName returns the generated name when none is set, so the copy always gets a
		// fixed name.
		newb.setOfferName(getOfferName());
		newb.setTimeFilter((TimeFilter)getTimeFilter().clone());
		newb.setForPAYGTariffs(isForPAYGTariffs());
		newb.setForContractTariffs(isForContractTariffs());
		newb.setTimeLimited(isTimeLimited());
		return newb;
	}
}
