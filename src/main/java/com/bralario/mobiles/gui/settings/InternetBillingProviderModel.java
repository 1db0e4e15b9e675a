/*
 * Process-wide static cache of billing providers, which the accounts panel reads to fill its
 * provider combo. initialise refills the cache with ProviderManager's default providers followed
 * by its user providers, so the defaults come first. Callers add entries or remove them by index.
 * persist hands only the entries whose isUserProvider is true back to ProviderManager and then
 * asks it to save. All methods except getProviderCount synchronize on the class, so a getProviders
 * snapshot does not interleave with an add or remove.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.internetBilling.BillingProvider;
import com.bralario.mobiles.internetBilling.ProviderManager;

import java.util.ArrayList;
import java.util.Iterator;

public class InternetBillingProviderModel {
  private static ArrayList mProviderCache = new ArrayList();
  private static InternetBillingProviderModel mModelInstance = new InternetBillingProviderModel();

  //----------------------------------------------------------------------
  
  public static synchronized void initialise() {
    // Clearing first makes a repeated initialise replace the cache instead of appending to it.
    mProviderCache.clear();
    
    BillingProvider[] providers = ProviderManager.getDefaultProviders();
    for(int i=0; i<providers.length; i++)
      mProviderCache.add(providers[i]);
      
    providers = ProviderManager.getUserProviders();
    for(int i=0; i<providers.length; i++)
      mProviderCache.add(providers[i]);
  }
  
  //----------------------------------------------------------------------

  public static synchronized void persist() throws MobileException {
    // Filters out non-user providers, so only user providers are handed to setUserProviders.
    ArrayList tmpList = new ArrayList();
    
    Iterator i = mProviderCache.iterator();
    while(i.hasNext()) {
      BillingProvider provider = (BillingProvider)i.next();
      if(provider.isUserProvider())
        tmpList.add(provider);
    }
      
    BillingProvider[] userProviders =
      (BillingProvider[])tmpList.toArray(new BillingProvider[tmpList.size()]);
      
    // The filtered list goes to ProviderManager before saveProviders runs. A MobileException from
    // these calls passes to the caller.
    ProviderManager.setUserProviders(userProviders);
    ProviderManager.saveProviders();
  }
  
  //----------------------------------------------------------------------
  
  public static synchronized void addProvider(BillingProvider provider) {
    mProviderCache.add(provider);
  }
  
  //----------------------------------------------------------------------  
  
  public static synchronized void removeProvider(int index) {
    // The index counts across the combined list, defaults first. An index outside the list makes
    // ArrayList throw IndexOutOfBoundsException.
    mProviderCache.remove(index);
  }
  
  //----------------------------------------------------------------------
  
  public static synchronized BillingProvider[] getProviders() {
    // Returns a new array each call, sized to the cache, so callers can iterate it while the cache
    // changes.
    return (BillingProvider[])mProviderCache.toArray(new BillingProvider[mProviderCache.size()]);
  }
  
  //----------------------------------------------------------------------
  
  public static synchronized BillingProvider getProviderAt(int row) {
    // Row indices match the cache order set by initialise and later adds and removes.
    return (BillingProvider)mProviderCache.get(row);
  }
  
  //----------------------------------------------------------------------
  
  public static int getProviderCount() {
    return mProviderCache.size();
  }
  
  //----------------------------------------------------------------------  
}
