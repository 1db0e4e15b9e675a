/*
 * Collects tariff-processed bills in the order they are added and updates two running references
 * as each one arrives: the cheapest bill by ex-VAT total, and the most recently added bill that
 * has no bolt-ons.
 */
package com.bralario.mobiles.bill;

import java.util.ArrayList;
import java.util.List;

public class CalculatedBillSet {
	List bills = new ArrayList();
	TariffProcessedBill cheapestBill = null;
	TariffProcessedBill plainBill = null;
	/**
	 * Constructor for CalculatedBillSet.
	 */
	public CalculatedBillSet() {
		super();
	}

	public void addBill(TariffProcessedBill bill) {
		bills.add(bill);
		if( cheapestBill == null ) {
			cheapestBill = bill;
		} else
		if( bill.getTotalBillExVAT() < cheapestBill.getTotalBillExVAT() ) {
			cheapestBill = bill;
		}
		
		//update plain bill reference
		if( bill.getBoltOns() == null)
		{
			plainBill = bill;
		}

	}
	
	public TariffProcessedBill getCheapestBill() {
		return cheapestBill;
	}
	
	public TariffProcessedBill getPlainBill()
	{
		return plainBill;
	}
	
	public TariffProcessedBill[] getBills() {
		return (TariffProcessedBill[]) bills.toArray(new TariffProcessedBill[bills.size()]);
	}
	
	


}
