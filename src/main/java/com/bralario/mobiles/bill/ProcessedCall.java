/*
 * Extends Call with a network string. newCall copies every Call field into a fresh instance and
 * leaves network null until setNetwork is called.
 */
package com.bralario.mobiles.bill;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class ProcessedCall extends Call implements Serializable {
	private static final long serialVersionUID = 12362001L;
	private static final int currentVersion = 2;
	private int objectVersion = currentVersion;

	private boolean isLandline;
	private String network;

	public ProcessedCall() {
		super();
	}

	public boolean isLandline()
	{
		// Derived from network alone, compared case-sensitively; an unset network makes this throw
		// NullPointerException.
		return getNetwork().equals("LANDLINE");
	}

	public static ProcessedCall newCall( Call call ){
		ProcessedCall pCall = new ProcessedCall();
		pCall.setDurationHours(call.getDurationHours());
		pCall.setDurationMinutes(call.getDurationMinutes());
		pCall.setDurationSeconds(call.getDurationSeconds());
		pCall.setNumber(call.getNumber());
		// Assigns the same GregorianCalendar object, so both calls share one mutable time.
		pCall.setTime(call.getTime());
		pCall.setSMS(call.isSMS());
		pCall.setMMS(call.isMMS());
		pCall.setVoiceMail(call.isVoiceMail());
		return pCall;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String string) {
		network = string;
	}

	private void readObject(ObjectInputStream ois) throws IOException,
		ClassNotFoundException {
		ois.defaultReadObject();
	}

}
