/*
 * Free-calls offer holding four filters: a call type filter fixed to type 0, plus network, time
 * and duration filters. All four are created in the constructor and returned together by
 * getFilters. A time-limited flag, true by default, decides whether the generated name shows the
 * duration.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.CallTypeFilter;
import com.bralario.mobiles.filters.DurationFilter;
import com.bralario.mobiles.filters.Filter;
import com.bralario.mobiles.filters.NetworkFilter;
import com.bralario.mobiles.filters.TimeFilter;

/**
 * Free calls offer class
 *
 */
public class CallsOffer extends DefaultOffer {

	private static final long serialVersionUID = 100;

	public static final String KEY="calls";
	
	//filters to use
	private NetworkFilter networkFilter;
	private TimeFilter timeFilter;
	private DurationFilter durationFilter;
	private CallTypeFilter callFilter;
	//is this offer time limited
	private boolean timeLimited = true;

	/**
	 * Create a new offer for the given network
	 * @param network
	 */
	public CallsOffer(String network) {
		super(network);
		setOfferType("CALLS");
		networkFilter = new NetworkFilter(network);
		timeFilter = new TimeFilter();
		durationFilter = new DurationFilter();

		callFilter = new CallTypeFilter();
		callFilter.setType(0);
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

	protected void setDurationFilter(DurationFilter duration) {
		this.durationFilter = duration;
	}

	public Filter[] getFilters() {
		// A new array is built on each call, in the order call type, network, time, duration, so a
		// filter swapped in through a setter shows up on the next call.
		return new Filter[]{callFilter, networkFilter, timeFilter, durationFilter};
	}

	public TimeFilter getTimeFilter() {
		return timeFilter;
	}

	protected void setTimeFilter(TimeFilter filter) {
		timeFilter = filter;
	}

	public DurationFilter getDurationFilter() {
		return durationFilter;
	}

	public void resetCounters() {
		super.resetCounters();
	}

	/**
	 * get the name of this offer
	 * @return the name if set, else an auto generated name
	 */
	public String getOfferName() {
		if (super.getOfferName() != null) {
			return super.getOfferName();
		}
		// With no stored name, a time-limited offer with duration 60 gives "60 free minutes
		// offer"; otherwise the name is "Unlimited free minutes offer".
		String time = isTimeLimited() ? ""+getDurationFilter().getDuration() : "Unlimited";
		return time+" free minutes offer";
	}
}
