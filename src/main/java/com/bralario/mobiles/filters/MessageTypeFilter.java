/*
 * Matches SMS and MMS records against a single type setting; records that are neither never match.
 */
package com.bralario.mobiles.filters;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

/**
 * Used where a tariff charge applies only to certain message types,
 * SMS, MMS or both
 *
 */
public class MessageTypeFilter implements Filter {

    public static final int TYPE_SMS = 0;
    public static final int TYPE_MMS = 1;
    public static final int TYPE_BOTH = 2;
    /**
     * No branch in isApplicable tests this value, so a filter set to it, like any unlisted value,
     * rejects every record.
     */
    public static final int TYPE_NEITHER = 3;
    
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {
        // A record flagged as both SMS and MMS matches when either flag fits the type.
        if ((call.isSMS() && getType() == TYPE_SMS) ||
            (call.isMMS() && getType() == TYPE_MMS) ||
            (getType() == TYPE_BOTH && (call.isMMS() || call.isSMS()))) {
            return true;
        } else {
            return false;
        }
    }

    public Object clone() {
        MessageTypeFilter fil = new MessageTypeFilter();
        fil.setType(getType());
        return fil;
    }

	public void resetCounters() {
		//do nothing
	}

}
