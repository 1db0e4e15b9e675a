package com.bralario.mobiles.calculations;

import com.bralario.mobiles.bill.TariffProcessedCall;

/**
 * This class keeps track of how many free minutes haven't been used
 */
public class FreeMinuteStore
{
    /**
     * Tracks one allowance of free minutes and which calls may draw on it. The caller checks
     * doesCallQualify before includeCall.
     */
    private boolean allNetworks;
    private boolean peakOnly;
    private boolean offpeakOnly;
    private boolean includeVoiceMail;
    private double remainingMinutes;

    public FreeMinuteStore(int minutes, boolean allNetworks, boolean peakOnly, boolean offpeakOnly, boolean voiceMailIncluded)
    {
        remainingMinutes = minutes;
        this.allNetworks = allNetworks;
        this.peakOnly = peakOnly;
        this.offpeakOnly = offpeakOnly;
        includeVoiceMail = voiceMailIncluded;
    } // constructor

    /**
     * Does the call qualify?
     * @param call - the call to work out if qualifies
     */
    public boolean doesCallQualify(TariffProcessedCall call)
    {
        // An empty allowance rejects every call, whatever its type. Peak-only and off-peak-only
        // both set would reject every call.
        if (remainingMinutes <= 0.0)
            return false;

        if (call.isVoiceMail() && !includeVoiceMail)
            return false;

        if (!allNetworks && !call.isSameNetwork())
            return false;

        if (peakOnly && !call.isPeak())
            return false;

        if (offpeakOnly && call.isPeak())
            return false;

        //at this point, all the classifiers are satisfied, so return true
        return true;
    } // doesCallQualify

    /**
     * includes the minutes // assumes that doesCallQualify has been called
     */
    public void includeCall(TariffProcessedCall call)
    {
        // Uses total duration, not what is still chargeable, and overwrites the call's chargeable
        // minutes. Example: 10 left and a 15-minute call leaves 5 chargeable and 0 free.
        if (remainingMinutes >= call.getTotalDurationMinutes())
        {
            remainingMinutes -= call.getTotalDurationMinutes();
            call.setChargeableMinutes(0.0);
        }
        else
        {
            call.setChargeableMinutes(call.getTotalDurationMinutes() - remainingMinutes);
            remainingMinutes = 0.0;
        }
    } // includeCall

} // class FreeMinuteStore
