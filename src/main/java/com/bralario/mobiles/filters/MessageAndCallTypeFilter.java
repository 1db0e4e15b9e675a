/*
 * Lets every voice call through and judges SMS and MMS records by the inherited message-type
 * setting, so one filter covers calls plus chosen message types.
 */
package com.bralario.mobiles.filters;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

//sub type of Messagetype filter
public class MessageAndCallTypeFilter extends MessageTypeFilter {

    public MessageAndCallTypeFilter() {
    }

    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {

        if (!call.isSMS() && !call.isMMS()) {
            return true;
        }

        return super.isApplicable(t, call, cost);
    }

    public Object clone() {
        MessageAndCallTypeFilter fil = new MessageAndCallTypeFilter();
        fil.setType(getType());
        return fil;
    }
}
