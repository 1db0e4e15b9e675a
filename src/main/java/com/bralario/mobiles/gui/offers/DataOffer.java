/*
 * Free-data offer with one quantity filter and an unlimited flag that is false by default;
 * getFilters, dupe and the generated name all branch on that flag.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.Filter;
import com.bralario.mobiles.filters.QuantityFilter;

/**
 * Free data offer class
 *
 */
public class DataOffer extends DefaultOffer {

	private static final long serialVersionUID = 100;

	//data allowance
	private boolean unlimited;
	private QuantityFilter quantityFilter;

	/**
	 * Create a new offer for the given network
	 * @param network
	 */
	public DataOffer(String network) {
		super(network);
		setOfferType("DATA");
		quantityFilter = new QuantityFilter();
	}

	public boolean isUnlimited() {
		return unlimited;
	}

	public void setUnlimited(boolean unlimited) {
		this.unlimited = unlimited;
	}

	public QuantityFilter getQuantityFilter() {
		return quantityFilter;
	}
	
	public Filter[] getFilters() {
		// An unlimited offer returns no filters, so its quantity filter is kept but not applied.
		if (isUnlimited()) {
			return new Filter[] {};
		} else {
			return new Filter[] {quantityFilter};
		}
	}

	protected void setQuantityfilter(QuantityFilter fil) {
		quantityFilter = fil;
	}

	public Offer dupe() {
		DataOffer newOffer = new DataOffer(getNetwork());
		newOffer.setOfferName(getOfferName());
		newOffer.setUnlimited(isUnlimited());
		// Cloned so the copy's quantity can change without touching this offer.
		newOffer.setQuantityfilter((QuantityFilter)getQuantityFilter().clone());
		return newOffer;
	}

	public String getOfferName() {
		if (super.getOfferName() != null) {
			return super.getOfferName();
		}
		// With no stored name, a quantity of 500 gives "500MB of free data offer".
		String time = !isUnlimited() ? ""+getQuantityFilter().getQuantity() : "Unlimited";
		return time+"MB of free data offer";
	}
}
