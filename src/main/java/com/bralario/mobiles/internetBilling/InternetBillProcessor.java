package com.bralario.mobiles.internetBilling;

/**
 *  An interface to be implemented by a bill processor that handles Internet
 *  based bills.
 */

public interface InternetBillProcessor
{

    /**
     *  Returns true if the provider only supports the latest bill, ie no history
     *  information is available at the provider.
     *
     * @param  bp  the billing provider to query
     * @return     true if only the current bill is available to download
     */
    public boolean isCurrentBillOnly(BillingProvider bp);


    /**
     * Returns the dates of the bills that are available to download.
     */
    public String[] getBillDates();
}
