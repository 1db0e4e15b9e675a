/*
 * Defines the contract for an offer: a type code (the TYPE_ constants), a name, a network, the
 * filters that describe it, and a test of whether it applies to a processed call and amount under
 * a tariff. It extends Serializable, so implementations can be stored with Java serialization.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.filters.Filter;
import com.bralario.mobiles.tariffs.Tariff;

import java.io.Serializable;

public interface Offer extends Serializable {
	static final long serialVersionUID = 12259601;

	/**
	 * Field DESC_LINERENTAL. (value ""Free/Discounted Line Rental"")
	 */
	public static final String DESC_LINERENTAL = "Free/Discounted Line Rental";

	/**
	 * Field DESC_MESSAGES. (value ""Free Messages"")
	 */
	public static final String DESC_MESSAGES = "Free Messages";

	/**
	 * Field DESC_CALLS. (value ""Free Calls"")
	 */
	public static final String DESC_CALLS = "Free Calls";

	/**
	 * Field DESC_DATA. (value ""Free Data"")
	 */
	public static final String DESC_DATA = "Free Data";

	/**
	 * Short codes for setOfferType, separate from the DESC_ display strings. TYPE_CASH has no
	 * matching description.
	 */
	public static final String TYPE_LINERENTAL = "RENTAL";

	public static final String TYPE_MESSAGES = "MSGS";

	public static final String TYPE_CALLS = "CALLS";

	public static final String TYPE_DATA = "DATA";

	public static final String TYPE_CASH = "CASH";

	void setOfferType(String type);

	String getOfferType();

	Filter[] getFilters();

	boolean isApplicable(Tariff tariff, TariffProcessedCall call, double amount);

	String getOfferName();

	void setOfferName(String name);

	String getNetwork();

	void resetCounters();

}
