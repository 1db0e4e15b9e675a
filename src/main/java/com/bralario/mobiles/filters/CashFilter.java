/*
 * Gives a cash allowance that covers whole call or data costs until it runs out. remainingQuantity
 * is the running balance: setQuantity, resetCounters, deserialisation and the first check each
 * refill it from quantity, and each covered cost is subtracted. A cost is covered only if all of
 * it fits in the balance; a cost larger than the balance is not split.
 */
package com.bralario.mobiles.filters;

import java.io.IOException;
import java.io.ObjectInputStream;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.mobiles.tariffs.TieredTariff;

/**
 * A filter which allows a free amount of call cost
 *
 */
public class CashFilter implements Filter {

    /**
     * Set on the first check so the balance is refilled from quantity once before any deduction.
     */
    private boolean initialised = false;

    private double quantity = 0;

    /**
     * Transient, so on deserialisation it is refilled from quantity.
     */
    private transient double remainingQuantity;

    public double getQuantity() {
        return quantity;
    }
    
    public double getRemainingQuantity() {
        return remainingQuantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
        this.remainingQuantity = quantity;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.remainingQuantity = quantity;
    }
    
    public boolean isApplicableForData(Tariff t, double dataCost) {
        
        //not compatible with Tiered tariffs
        if (t instanceof TieredTariff) {
            return false;
        }
        
        if (!this.initialised) {
            this.remainingQuantity = quantity;
            this.initialised = true;
        }
        
        // Example: quantity 5.0 and a cost of 2.0 leaves 3.0 and returns true; a following cost of
        // 4.0 returns false and leaves 3.0 untouched.
        if (remainingQuantity >= dataCost) {
            remainingQuantity = remainingQuantity - dataCost;
            return true;
        }
        
        return false;
        
    }

	public void resetCounters() {
		remainingQuantity = quantity;
	}

    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {
        
        //not compatible with Tiered tariffs
        if (t instanceof TieredTariff) {
            return false;
        }
        
        if (!this.initialised) {
            this.remainingQuantity = quantity;
            this.initialised = true;
        }
        
        if (remainingQuantity >= cost) {
            // A covered call also has its chargeable minutes zeroed, which the data path does not
            // do.
            remainingQuantity = remainingQuantity - cost;
            //remove calculated cost
            call.setChargeableMinutes(0);
            return true;
        }
        
        return false;
    }

    /**
     * The copy starts with a full balance, not the current one.
     */
    public Object clone() {
        CashFilter fil = new CashFilter();
        fil.setQuantity(getQuantity());
        return fil;
    }
}
