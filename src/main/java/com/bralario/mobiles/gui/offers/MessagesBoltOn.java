/*
 * Messages offer sold as a bolt-on, adding a cost and two flags that mark whether it fits PAYG
 * tariffs, contract tariffs or both; both flags start false.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.MessageTypeFilter;
import com.bralario.mobiles.filters.NetworkFilter;
import com.bralario.mobiles.filters.QuantityFilter;

public class MessagesBoltOn extends MessagesOffer implements BoltOn {

	private static final long serialVersionUID = 100L;
	private double cost;
	private boolean isForPAYG;
	private boolean isForContract;

	public MessagesBoltOn(String network) {
		super(network);
	}

	public boolean isForContractTariffs() {
		return isForContract;
	}

	public boolean isForPAYGTariffs() {
		return isForPAYG;
	}

	public void setForContractTariffs(boolean state) {
		this.isForContract = state;
	}

	public void setForPAYGTariffs(boolean state) {
		this.isForPAYG = state;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	/**
	 * Filters are cloned so that counters and settings in the copy do not share state with this
	 * bolt-on. The PAYG and contract flags are copied.
	 */
	public Offer dupe() {
		// The constructor builds a fresh call-type filter, so only the other three filters need
		// cloning.
		MessagesBoltOn newb = new MessagesBoltOn(this.getNetwork());
		newb.setCost(this.getCost());
		newb.setMessageTypeFilter((MessageTypeFilter) getMessageTypeFilter()
				.clone());
		newb.setNetworkFilter((NetworkFilter) getNetworkFilter().clone());
		newb.setOfferName(this.getOfferName());
		newb.setQuantityfilter((QuantityFilter) getQuantityFilter().clone());
		newb.setUnlimited(this.isUnlimited());
		newb.setForPAYGTariffs(this.isForPAYGTariffs());
		newb.setForContractTariffs(this.isForContractTariffs());
		return newb;
	}

}
