/*
 * Gives a free-minutes allowance: each call with chargeable minutes draws its total duration from
 * remaining, and any excess stays chargeable.
 */
package com.bralario.mobiles.filters;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

/**
 * A filter which allows a free amount of call minutes
 * 
 */
public class DurationFilter implements Filter {

    int duration = 0;
    double remaining = 0;

    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {

        // Once the allowance is used up the filter no longer applies; before that it applies to
        // every call, even ones it takes nothing from.
        if (remaining <=0) {
            return false;
        }
        if (call.getChargeableMinutes() > 0) {

            if (getRemaining() >= call.getTotalDurationMinutes()) {
                remaining = remaining - call.getTotalDurationMinutes();
                call.setChargeableMinutes(0);
            } else {
                // Example: with remaining 10, a 15-minute call leaves 5 chargeable and remaining
                // 0; a 4-minute call instead leaves 6 remaining and 0 chargeable.
                call.setChargeableMinutes(call.getTotalDurationMinutes()
                        - getRemaining());
                remaining = 0;
            }
        }
        return true;
    }

    public int getDuration() {
        return duration;
    }

    public double getRemaining() {
        return remaining;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        remaining = duration;
    }

    public Object clone() {
        DurationFilter dur = new DurationFilter();
        dur.setDuration(getDuration());
        return dur;
    }

	public void resetCounters() {
		remaining = duration;
	}

}
