package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

/**
 * The BoltOn offer interface
 */
public interface BoltOn extends Offer {

	//bolton types
	public static final String TYPE_BOTH = "BOTH";
	/**
	 * Contract only; the factory maps this to isForPAYGTariffs false.
	 */
	public static final String TYPE_CONTRACT = "CONTRACT";
	public static final String TYPE_PAYG = "PAYG";

	public double getCost();

	public void setCost(double d);

	public String getOfferName();

	public String getNetwork();

	public boolean isForContractTariffs();

	public boolean isForPAYGTariffs();

	/**
	 * Returns an independent copy of the offer, the way subclasses use it to copy offers.
	 */
	public Offer dupe();

	/**
	 * Method to determine if this bolton offer is
	 * applicable for the given tariff and call
	 * @param tar the tariff of the user
	 * @param call the call to use
	 * @param units the cost of the call in the tariffs currency
	 * @return true if the offer is applicable. False otherwise
	 */
	public boolean isApplicable(Tariff tar, TariffProcessedCall call, double units);
}
