/*
 * Serializable holder for a bill's processed calls and its data usage, with a fixed
 * serialVersionUID and default deserialization. FILE_EXTENSION is a public constant for callers.
 */
package com.bralario.mobiles.bill;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class ProcessedBill implements Serializable {
	private static final long serialVersionUID = 12259601L;
	private static final int currentVersion = 2;
	private int objectVersion = currentVersion;

	public static final String FILE_EXTENSION = "pmb";

	private ProcessedCall[] calls;

	private double dataUsage = 0.0;

	public ProcessedBill() {
		super();
	}

	/**
	 * @return Returns the calls.
	 */
	public ProcessedCall[] getCalls() {
		// Returns the stored array itself, so changes to it change this bill. It is null until
		// setCalls is called.
		return calls;
	}

	/**
	 * @param calls The calls to set.
	 */
	public void setCalls(ProcessedCall[] calls) {
		this.calls = calls;
	}

	private void readObject(ObjectInputStream ois) throws IOException,
		ClassNotFoundException {
		ois.defaultReadObject();
	}

	public void setDataUsage(double usage) {
		dataUsage = usage;
	}

	public double getDataUsage() {
		return dataUsage;
	}

}
