/*
 * Free-messages offer whose applicability is a chain of a call-type filter, a network filter, a
 * message-type filter and, unless unlimited, a quantity filter. Unlimited offers drop the quantity
 * filter from the chain rather than changing its settings. The protected setters let dupe and
 * MessagesBoltOn install cloned filters.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.CallTypeFilter;
import com.bralario.mobiles.filters.Filter;
import com.bralario.mobiles.filters.MessageTypeFilter;
import com.bralario.mobiles.filters.NetworkFilter;
import com.bralario.mobiles.filters.QuantityFilter;

public class MessagesOffer extends DefaultOffer {

	private static final long serialVersionUID = 100L;
	private boolean unlimited;
	private NetworkFilter networkFilter;
	private QuantityFilter quantityFilter;
	private MessageTypeFilter messageTypeFilter;
	private CallTypeFilter callFilter;

	public MessagesOffer(String network) {
		super(network);
		setOfferType("MSGS");
		messageTypeFilter = new MessageTypeFilter();
		networkFilter = new NetworkFilter(network);
		quantityFilter = new QuantityFilter();
		callFilter = new CallTypeFilter();
		// Fixed call-type code for this offer; it is never replaced, and dupe relies on the
		// constructor to recreate it.
		callFilter.setType(1);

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

	public MessageTypeFilter getMessageTypeFilter() {
		return messageTypeFilter;
	}

	public NetworkFilter getNetworkFilter() {
		return networkFilter;
	}

	public Filter[] getFilters() {
		// Builds a new array on each call, so DefaultOffer always sees the current unlimited flag;
		// the array order is also the order of checks.
		if (this.isUnlimited()) {
			return new Filter[]{callFilter, networkFilter, messageTypeFilter};
		} else {
			return new Filter[]{callFilter, networkFilter, messageTypeFilter, quantityFilter};
		}
	}

	protected void setNetworkFilter(NetworkFilter filter) {
		this.networkFilter = filter;
	}

	protected void setQuantityfilter(QuantityFilter filter) {
		this.quantityFilter = filter;
	}

	protected void setMessageTypeFilter(MessageTypeFilter filter) {
		this.messageTypeFilter = filter;
	}

	public Offer dupe() {
		// Filters are cloned so the copy's counters and settings are its own; the offer type comes
		// from the constructor.
		MessagesOffer newOffer = new MessagesOffer(getNetwork());
		newOffer.setOfferName(this.getOfferName());
		newOffer.setUnlimited(isUnlimited());
		newOffer.setMessageTypeFilter((MessageTypeFilter) getMessageTypeFilter()
				.clone());
		newOffer.setNetworkFilter((NetworkFilter) getNetworkFilter().clone());
		newOffer
				.setQuantityfilter((QuantityFilter) getQuantityFilter().clone());
		return newOffer;
	}

	public String getOfferName() {
		
		// An explicit name wins. Otherwise one is built: a quantity of 100 gives 100 free messages
		// offer, and an unlimited offer gives Unlimited free messages offer.
		if(super.getOfferName()!=null)
			return super.getOfferName();
		
		
		String time = (isUnlimited()) ? "Unlimited" : getQuantityFilter()
				.getQuantity()
				+ "";
		return time + " free messages offer";
	}

}
