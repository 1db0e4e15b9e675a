package com.bralario.mobiles.gui.settings;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.internetBilling.BillingProvider;

/*
 * A user of a BillingProviderPanel may add a BillingProviderListener in order to respond to
 *   changes in it's data
 */
public interface BillingProviderListener {

  public void providerChanged( BillingProvider source );
  public void providerRemoved( BillingProvider source );
  /**
   * May throw MobileException before removal goes ahead, unlike the other two callbacks.
   */
  public void providerBeingRemoved( BillingProvider source ) throws MobileException;

}
