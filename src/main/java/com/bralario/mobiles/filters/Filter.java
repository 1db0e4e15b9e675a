/*
 * Contract for tariff filters: isApplicable decides whether a charge applies to a call at a given
 * cost, possibly consuming an allowance, and resetCounters refills it.
 */
package com.bralario.mobiles.filters;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

import java.io.Serializable;

public interface Filter extends Serializable {
    
    public static final long serialVersionUID = 12259601L;

    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost);

	public void resetCounters();

}
