package com.bralario.mobiles.filters;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

/**
 * Used where a tariff charge applies to calls or messages, but not to both,
 * for e.g., a free weekend tariff, but only applying to calls, as you don't
 * get free msgs
 * 
 */
public class CallTypeFilter implements Filter {

    public static final int TYPE_CALL = 0;
    public static final int TYPE_MSG = 1;
    public static final int TYPE_EITHER = 2;

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {

        boolean isMMS = call.isMMS();
        boolean isSMS = call.isSMS();

        int type = getType();

        if (type == TYPE_CALL) {
            if (isSMS || isMMS) {
                return false;
            } else {
                return true;
            }
        } else if (type == TYPE_MSG) {
            if (isSMS || isMMS) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * The copy carries only the type setting.
     */
    public Object clone() {
        CallTypeFilter fil = new CallTypeFilter();
        fil.setType(getType());
        return fil;
    }

	public void resetCounters() {
		//do nothing
	}

}
