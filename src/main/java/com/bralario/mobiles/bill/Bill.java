package com.bralario.mobiles.bill;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds the raw calls and data usage of one bill; no serialVersionUID is declared, so the runtime
 * derives one from the class shape.
 */
public class Bill implements Serializable {
	private Date billDate;
	private Call[] calls;

	private double dataUsage;

	/**
	 * @return Returns the billDate.
	 */
	public Date getBillDate() {
		return billDate;
	}

	/**
	 * @return Returns the calls.
	 */
	public Call[] getCalls() {
		return calls;
	}

	/**
	 * @param billDate The billDate to set.
	 */
	public void setBillDate(Date billDate) {
		this.billDate = billDate;
	}

	/**
	 * @param calls The calls to set.
	 */
	public void setCalls(Call[] calls) {
		// The array is stored as given, so later changes by the caller show through.
		this.calls = calls;
	}

	public void setDataUsage(double data) {
		dataUsage = data;
	}

	public double getDataUsage() {
		return dataUsage;
	}

	
}
