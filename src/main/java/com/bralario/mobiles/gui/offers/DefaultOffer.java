/*
 * Base for offers holding a network, a name and a type label. It decides applicability by chaining
 * the filters each subclass supplies through getFilters.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.filters.Filter;
import com.bralario.mobiles.tariffs.Tariff;

public abstract class DefaultOffer implements Offer {

	private static final long serialVersionUID = 100L;
	protected String offerType;
    private String offerName;
    private String network;

    public DefaultOffer(String network) {
        super();
        this.network = network;
    }

    public void setOfferType(String category)
    {
        this.offerType=category;
    }
    public String getOfferType() {
        return this.offerType;
    }

    /**
     * Checks filters in order and stops at the first one that rejects the call, so later filters
     * are not consulted. An offer with no filters applies to every call.
     */
    public boolean isApplicable(Tariff tariff, TariffProcessedCall call,
                                double ppUnitCharge) {
        boolean isApplicable = true;
        Filter[] filters = getFilters();

        for (int i = 0; i < filters.length && isApplicable; i++) {
            isApplicable = filters[i].isApplicable(tariff, call, ppUnitCharge);
        }
        return isApplicable;
    }

    public String getOfferName() {
        return offerName;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getNetwork() {
        return this.network;
    }

    /**
     * Resets only the filters getFilters returns at this moment; for an unlimited MessagesOffer
     * that leaves the quantity filter untouched.
     */
    public void resetCounters() {
        Filter[] filters = getFilters();

        for (int i = 0; i < filters.length; i++) {
            filters[i].resetCounters();
        }
    }

    public abstract Filter[] getFilters();
}
