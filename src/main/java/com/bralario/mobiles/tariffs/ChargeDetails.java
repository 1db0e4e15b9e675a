/*
 * Holds one set of call rates: a peak and an off-peak value for each of landline, same-network,
 * other-network and voicemail calls, plus a minimum charge. StandardTariff.build fills one per
 * standard tariff from its parsed file fields. TierDetails inherits the same fields for each tier
 * of a tiered tariff.
 */
package com.bralario.mobiles.tariffs;

/**
 * Contains the details of the charges made by one operator for a certain
 * tariff. Used for standard tariffs, and also for different rates during a
 * tiered billing calculation.
 *
 */
public class ChargeDetails {
	/**
	 * Rates are stored as parsed doubles with no range checks.
	 */
	private double mLandlinePeak = 0.0;
	private double mLandlineOffPeak = 0.0;

	private double mSameNetPeak = 0.0;
	private double mSameNetOffPeak = 0.0;

	private double mOtherNetPeak = 0.0;
	private double mOtherNetOffPeak = 0.0;

	private double mVoiceMailPeak = 0.0;
	private double mVoiceMailOffPeak = 0.0;
	/**
	 * Set from field 17 by StandardTariff.build; TierDetails.build never sets it, so tiers keep
	 * 0.0.
	 */
	private double minimumCharge = 0.0;

	public double getMLandlineOffPeak() {
		return mLandlineOffPeak;
	}

	public double getMLandlinePeak() {
		return mLandlinePeak;
	}

	public double getMOtherNetOffPeak() {
		return mOtherNetOffPeak;
	}

	public double getMOtherNetPeak() {
		return mOtherNetPeak;
	}

	public double getMVoiceMailOffPeak() {
		return mVoiceMailOffPeak;
	}

	public double getMVoiceMailPeak() {
		return mVoiceMailPeak;
	}

	public double getMSameNetOffPeak() {
		return mSameNetOffPeak;
	}

	public double getMSameNetPeak() {
		return mSameNetPeak;
	}

	public void setMLandlineOffPeak(double mLandlineOffPeak) {
		this.mLandlineOffPeak = mLandlineOffPeak;
	}

	public void setMLandlinePeak(double mLandlinePeak) {
		this.mLandlinePeak = mLandlinePeak;
	}

	public void setMOtherNetOffPeak(double mOtherNetOffPeak) {
		this.mOtherNetOffPeak = mOtherNetOffPeak;
	}

	public void setMOtherNetPeak(double mOtherNetPeak) {
		this.mOtherNetPeak = mOtherNetPeak;
	}

	public void setMSameNetOffPeak(double mSameNetOffPeak) {
		this.mSameNetOffPeak = mSameNetOffPeak;
	}

	public void setMSameNetPeak(double mSameNetPeak) {
		this.mSameNetPeak = mSameNetPeak;
	}

	public void setMVoiceMailOffPeak(double mVoiceMailOffPeak) {
		this.mVoiceMailOffPeak = mVoiceMailOffPeak;
	}

	public void setMVoiceMailPeak(double mVoiceMailPeak) {
		this.mVoiceMailPeak = mVoiceMailPeak;
	}

	/**
	 * Every rate starts at 0.0, so any setter a builder skips leaves that rate at zero.
	 */
	public ChargeDetails() {
	}

    public double getMinimumCharge() {
        return minimumCharge;
    }

    public void setMinimumCharge(double d) {
        minimumCharge = d;
    }
}
