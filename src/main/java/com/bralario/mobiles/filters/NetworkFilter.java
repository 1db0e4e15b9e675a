/*
 * Decides whether a charge applies by the destination category of a call: voicemail, same network,
 * landline or any other network, each with its own on/off flag. The flags default to on for
 * everything except voicemail, and clone copies every field into a new filter.
 */
package com.bralario.mobiles.filters;

import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

public class NetworkFilter implements Filter {
    
    private boolean landLine = true;
    private boolean sameNetwork = true;
    private boolean otherNetwork = true;
    private boolean nonGeo = false;
    
    private String mNetwork;
    private int mType;
    private boolean voicemailIncluded;
    
    public NetworkFilter(String network) {
        mNetwork = network;
    }

    /**
     * Checks run in a fixed order and the first true category decides, so a voicemail call ignores
     * the network flags and a call flagged both same-network and landline uses sameNetwork.
     */
    public boolean isApplicable(Tariff t, TariffProcessedCall call, double cost) {
        if (call.isVoiceMail()) {
            return isVoicemailIncluded();
        }
        if (call.isSameNetwork()) {
            return isSameNetwork();
        }
        if (call.isLandline()) {
            return isLandLine();
        }
        // Anything not voicemail, same network or landline falls to the otherNetwork flag.
        return isOtherNetwork();
    }
    
    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
    public boolean isVoicemailIncluded() {
        return voicemailIncluded;
    }

    public void setVoicemailIncluded(boolean voicemailIncluded) {
        this.voicemailIncluded = voicemailIncluded;
    }

    public boolean isLandLine() {
        return landLine;
    }

    public boolean isNonGeo() {
        return nonGeo;
    }

    public boolean isOtherNetwork() {
        return otherNetwork;
    }

    public boolean isSameNetwork() {
        return sameNetwork;
    }

    public void setLandLine(boolean landLine) {
        this.landLine = landLine;
    }

    public void setNonGeo(boolean nonGeo) {
        this.nonGeo = nonGeo;
    }

    public void setOtherNetwork(boolean otherNetwork) {
        this.otherNetwork = otherNetwork;
    }

    public void setSameNetwork(boolean sameNetwork) {
        this.sameNetwork = sameNetwork;
    }

    public Object clone() {
        NetworkFilter net = new NetworkFilter(mNetwork);
        net.setLandLine(isLandLine());
        net.setNonGeo(isNonGeo());
        net.setOtherNetwork(isOtherNetwork());
        net.setSameNetwork(isSameNetwork());
        net.setType(getType());
        net.setVoicemailIncluded(isVoicemailIncluded());
        return net;
    }

	/**
	 * No allowance is kept, so there is nothing to refill.
	 */
	public void resetCounters() {
		//do nothing
	}

}
