/*
 * Line-rental offer holding a discount percentage, a type code and a number of months. It has no
 * filters, so DefaultOffer treats it as applicable to every call.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.Filter;

public class LineRentalOffer extends DefaultOffer {

	private static final long serialVersionUID = 101L;
	public static final String KEY = "LineRental";
	/**
	 * The only type code defined here, and the default for mType.
	 */
	public static final int TYPE_DISCOUNTED = 0;
	private int mType = TYPE_DISCOUNTED;
	private double mDiscountPercentage = 0;
	private int numberOfMonths = 0;

	public LineRentalOffer(String network) {
		super(network);
		setOfferType("RENTAL");
	}

	public double getDiscountPercentage() {
		return mDiscountPercentage;
	}

	public int getType() {
		return mType;
	}

	public void setDiscountPercentage(double mDiscountPercentage) {
		this.mDiscountPercentage = mDiscountPercentage;
	}

	public void setType(int mType) {
		this.mType = mType;
	}

	public String getKey() {
		return KEY;
	}

	public Filter[] getFilters() {
		return new Filter[]{};
	}

	/**
	 * The offer type is not carried across; the type is reset by the
	 * constructor anyway.
	 */
	public Offer dupe() {
		// The network is passed through the constructor, and every other field is copied by its
		// setter.
		LineRentalOffer newOffer = new LineRentalOffer(getNetwork());
		newOffer.setDiscountPercentage(getDiscountPercentage());
		newOffer.setOfferName(getOfferName());
		newOffer.setType(getType());
		newOffer.setNumberOfMonths(getNumberOfMonths());
		return newOffer;
	}

	public int getNumberOfMonths() {
		return numberOfMonths;
	}

	public void setNumberOfMonths(int numberOfMonths) {
		this.numberOfMonths = numberOfMonths;
	}
}
