/*
 * Free-cash offer that builds five filters in its constructor, with the call type filter fixed to
 * type 2, and hands them out through getFilters. Its dupe copies them into a fresh offer through
 * the setters, and the generated name is built from the cash filter's quantity.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.CallTypeFilter;
import com.bralario.mobiles.filters.CashFilter;
import com.bralario.mobiles.filters.Filter;
import com.bralario.mobiles.filters.MessageAndCallTypeFilter;
import com.bralario.mobiles.filters.NetworkFilter;
import com.bralario.mobiles.filters.TimeFilter;

public class CashOffer extends DefaultOffer {

	private static final long serialVersionUID = 100;

	public static final String KEY="cash";
	
	//filters to use
	private NetworkFilter networkFilter;
	private TimeFilter timeFilter;
	private CashFilter cashFilter;
	private CallTypeFilter callFilter;
	private MessageAndCallTypeFilter messageTypeFilter;
	//is this offer time limited
	private boolean timeLimited = true;

	public CashOffer(String network) {
		super(network);
		setOfferType("CASH");
		networkFilter = new NetworkFilter(network);
		timeFilter = new TimeFilter();
		cashFilter = new CashFilter();

		callFilter = new CallTypeFilter();
		// This differs from the calls offer, whose call type filter is set to 0.
		callFilter.setType(2);
		messageTypeFilter = new MessageAndCallTypeFilter();
	}

	public String getKey() {
		return KEY;
	}

	public boolean isTimeLimited() {
		return timeLimited;
	}

	public void setTimeLimited(boolean state) {
		timeLimited = state;
	}

	public NetworkFilter getNetworkFilter() {
		return networkFilter;
	}

	protected void setNetworkFilter(NetworkFilter filter) {
		networkFilter = filter;
	}

	protected void setCashFilter(CashFilter duration) {
		this.cashFilter = duration;
	}

	public Filter[] getFilters() {
		// Five filters in a fixed order (call type, network, time, message type, cash), with a new
		// array on each call.
		return new Filter[]{callFilter, networkFilter, timeFilter, messageTypeFilter, cashFilter};
	}

	public TimeFilter getTimeFilter() {
		return timeFilter;
	}

	protected void setTimeFilter(TimeFilter filter) {
		timeFilter = filter;
	}

	public CashFilter getCashFilter() {
		return cashFilter;
	}

	public Offer dupe() {
		// The copy gets clones of the time, network, cash and message type filters, so changing
		// them on one offer leaves the other alone. Its call type filter comes from the
		// constructor. When no name was set, the generated name is passed on and stays fixed on
		// the copy.
		CashOffer newOffer = new CashOffer(getNetwork());
		newOffer.setOfferName(getOfferName());
		newOffer.setTimeFilter((TimeFilter)getTimeFilter().clone());
		newOffer.setNetworkFilter((NetworkFilter)getNetworkFilter().clone());
		newOffer.setCashFilter((CashFilter)getCashFilter().clone());
		newOffer.setMessageTypeFilter((MessageAndCallTypeFilter)getMessageTypeFilter().clone());
		return newOffer;
	}

	private void setMessageTypeFilter(MessageAndCallTypeFilter fil) {
		messageTypeFilter = fil;
	}

	public MessageAndCallTypeFilter getMessageTypeFilter() {
		return messageTypeFilter;
	}

	/**
	 * get the name of this offer
	 * @return the name if set, else an auto generated name
	 */
	public String getOfferName() {
		if (super.getOfferName() != null) {
			return super.getOfferName();
		}
		// For example, a cash quantity of 10 gives "10 free cash allowance offer".
		String time = ""+getCashFilter().getQuantity();
		return time+" free cash allowance offer";
	}
}
