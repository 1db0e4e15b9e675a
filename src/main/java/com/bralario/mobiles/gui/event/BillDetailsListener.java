package com.bralario.mobiles.gui.event;

import com.bralario.mobiles.bill.TariffProcessedBill;

/**
 * This is a listener for particulart bill based events.
 */
public interface BillDetailsListener
{
  /**
   * Method displayBillDetails
   * <br><p>
   * This method is the callback method on listeners of this class.
   *
   * @param tBill
   */
  public void displayBillDetails(TariffProcessedBill tBill);
}
