/*
 * Holds at most one offer per offer type for a named tariff, in a map keyed by getOfferType(); the
 * remove, get and has methods look up by that same key.
 */
package com.bralario.mobiles.gui.offers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** This class holds the list of offers relevant to
 *  a tariff in a table, indexed by offer category
 **/
public class OfferHolder implements Serializable
{
	private String mTariffName;
	
	private Map mOffers;
	public OfferHolder(String tariffName)
	{
		mOffers = new HashMap();
		mTariffName = tariffName;
	}
	
	public String getTariffName()
	{
		return mTariffName;
	}
	
	public void addOffer(Offer offer)
	{
		// The first offer added for a type is kept, and later offers with the same type are
		// ignored rather than replacing it.
		if(!mOffers.containsKey(offer.getOfferType()))
		{
			mOffers.put(offer.getOfferType(),offer);
		}
	}
	
	public void removeOffer(String category)
	{
		if(mOffers.containsKey(category))
		{
			mOffers.remove(category);
		}
	}
	
	public boolean hasOffers()
	{
		if(mOffers.size()>0)
		{
			return true;
		}
		return false;
	}
	
	public Offer[] getOffers()
	{
		// The order follows the HashMap and is not specified; an empty holder gives an empty
		// array.
		return (Offer[]) mOffers.values().toArray(new Offer[mOffers.size()]);
	}
	
	public Offer getOffer(String offerCategory)
	{
		return (Offer) mOffers.get(offerCategory);
	}
	
	public boolean hasOffer(String offerCategory)
	{
		return mOffers.containsKey(offerCategory);
	}

}
