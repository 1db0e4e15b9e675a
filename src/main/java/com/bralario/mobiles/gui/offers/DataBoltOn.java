package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.QuantityFilter;

/**
 * Data bolton offer class
 *
 */
public class DataBoltOn extends DataOffer implements BoltOn {

	private static final long serialVersionUID = 100;

	private double cost;
	private boolean isForPAYG;
	private boolean isForContract;

	/**
	 * Create a new offer for the given network
	 * @param network
	 */
	public DataBoltOn(String network) {
		super(network);
	}
	
	public boolean isForContractTariffs() {
		return isForContract;
	}
	
	public boolean isForPAYGTariffs() {
		return isForPAYG;
	}
	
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
	 * Copies cost, name, quantity, unlimited and the tariff kind flags.
	 */
	public Offer dupe() {
		DataBoltOn newb = new DataBoltOn(getNetwork());
		newb.setCost(getCost());
		newb.setOfferName(getOfferName());
		// The cloned quantity filter replaces the one the constructor made, so the two offers
		// share no filter.
		newb.setQuantityfilter((QuantityFilter)getQuantityFilter().clone());
		newb.setUnlimited(isUnlimited());
		newb.setForPAYGTariffs(isForPAYGTariffs());
		newb.setForContractTariffs(isForContractTariffs());
		return newb;
	}
}
