/*
 * Gives an allowance of free items: each isApplicable call takes one from remainingQuantity,
 * whatever the call or cost, until it reaches zero.
 */
package com.bralario.mobiles.filters;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

/**
 * A filter which allows a free number of items
 *
 */
public class QuantityFilter implements Filter {

    private boolean initialised = false;

    private int quantity = 0;

    private int mmsRatio = 4;

    private transient int remainingQuantity;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
        this.remainingQuantity = quantity;
    }

    /**
     * Example: quantity 2 lets the first two records through and rejects the third, until
     * resetCounters or setQuantity refills the count.
     */
    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {
        int decrementBy = 1;

        if (!this.initialised) {
            this.remainingQuantity = quantity;
            this.initialised = true;
        }

        if (remainingQuantity >= decrementBy) {
            remainingQuantity = remainingQuantity - decrementBy;
            return true;
        }

        return false;
    }

    public int getMmsRatio() {
        return mmsRatio;
    }

    public void setMmsRatio(int mmsRatio) {
        this.mmsRatio = mmsRatio;
    }

    /**
     * The copy starts with the full quantity, not the current remaining count.
     */
    public Object clone() {
        QuantityFilter fil = new QuantityFilter();
        fil.setMmsRatio(getMmsRatio());
        fil.setQuantity(getQuantity());
        return fil;
    }

	public void resetCounters() {
		this.remainingQuantity = quantity;
	}
}
