/*
 * Keeps program-wide static data: the tariff list, an offers store and bolt-ons grouped by
 * network. getBoltOnPermutations filters a network's bolt-ons for PAYG or contract tariffs and
 * splits them into call, message and data groups. It then builds each non-empty pick of at most
 * one bolt-on per group and caches that list per tariff kind and network.
 */
package com.bralario.mobiles;

import com.bralario.mobiles.gui.offers.BoltOn;
import com.bralario.mobiles.gui.offers.OffersStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DataCache {

	private static ArrayList tariffs;
	private static OffersStore mOfferStore;
	/**
	 * Maps a network name to its BoltOn list in the order added; duplicates are kept.
	 */
	private static Map boltOnMap = new HashMap();
	private static Map boltOnPermutationMap = new HashMap();
		
	public DataCache() {
		
	}
	
	
	
	public static ArrayList getTariffs() {
		return DataCache.tariffs;
	}

	public synchronized static void setTariffs(ArrayList tariffs) {
		DataCache.tariffs = tariffs;
	}

	public static OffersStore getOffersStore() {
		return DataCache.mOfferStore;
	}

	public synchronized static void setOffersStore(OffersStore store) {
		DataCache.mOfferStore = store;
	}
	
	/**
	 * The setters and addBoltOn synchronize on the DataCache class; a network's list is created
	 * with its first bolt-on.
	 */
	public synchronized static void addBoltOn(BoltOn bolt) {
		ArrayList lst = (ArrayList) DataCache.boltOnMap.get(bolt.getNetwork());
		
		if (lst == null) {
			lst = new ArrayList();
			DataCache.boltOnMap.put(bolt.getNetwork(), lst);
		}
		
		lst.add(bolt);
	}
	
	public static BoltOn[] getBoltOns(String network) {
		// Returns an empty array, not null, for a network with no bolt-ons.
		BoltOn[] bolts = new BoltOn[0];
		ArrayList tmpList = (ArrayList)DataCache.boltOnMap.get(network);
		
		if (tmpList != null) {
			bolts = (BoltOn[]) tmpList.toArray(new BoltOn[tmpList.size()]);
		}
		
		return bolts;
	}

	private static String generateBoltOnKey(String network, boolean payg) {
		// P for pay-as-you-go or C for contract, then the network, so the two kinds for one
		// network are cached apart.
		return new StringBuffer(((payg) ? "P" : "C")).append(network).toString();
	}
	
	public static Iterator getBoltOnPermutations(String network, boolean isPAYG) throws MobileException {
		String key = generateBoltOnKey(network, isPAYG);
		ArrayList permArray = (ArrayList)DataCache.boltOnPermutationMap.get(key);
		
		if (permArray != null) {
			/* Already calculated, return iterator now */
			return permArray.iterator();
		} else {
			permArray = new ArrayList();
			
			ArrayList callArray = new ArrayList();
			ArrayList msgArray = new ArrayList();
			ArrayList dataArray = new ArrayList();
			
			// Get boltons
			ArrayList tmpList = (ArrayList) DataCache.boltOnMap.get(network);
			
			// A network with no bolt-ons gives null rather than an empty iterator, and nothing is
			// cached.
			if (tmpList == null) {
				/* No Boltons */
				return null;
			}
			
			BoltOn b;
			
			// Separate into seperate arrays
			for (Iterator i = tmpList.iterator(); i.hasNext(); ) {
				b = (BoltOn)i.next();
				
				if ( (!b.isForPAYGTariffs()) && (isPAYG) ) {
					continue;
				} 
				
				if ( (!b.isForContractTariffs()) && (!isPAYG) ) {
					continue;
				}
				
				if (b.getOfferType().equals("CALLS")) {
					callArray.add(b);
				} else if (b.getOfferType().equals("MSGS")) {
					msgArray.add(b);
				} else if (b.getOfferType().equals("DATA")) {
					dataArray.add(b);
				} else {
					// Any other offer type aborts the whole build before anything is cached.
					throw new MobileException(
								new StringBuffer("DataCache: Unknown bolton type ")
									.append(b.getOfferType())
									.toString());
				}
			}
			
			// Generate permutations
			int callIdx;
			int msgIdx;
			int dataIdx;
			ArrayList tmpArray;
			
			// Index -1 means none from that group. Example: 2 calls, 1 message and 0 data give
			// 3*2*1 = 6 picks; the all-none pick is dropped, leaving 5 arrays, each ordered call,
			// message, data.
			for (callIdx = -1; callIdx < callArray.size(); callIdx++) {
				for (msgIdx = -1; msgIdx < msgArray.size(); msgIdx++) {
					for (dataIdx = -1; dataIdx < dataArray.size(); dataIdx++) {
						tmpArray = new ArrayList();
						
						if (callIdx >= 0) {
							tmpArray.add(callArray.get(callIdx));
						}
						
						if (msgIdx >= 0) {
							tmpArray.add(msgArray.get(msgIdx));
						}
						
						if (dataIdx >= 0) {
							tmpArray.add(dataArray.get(dataIdx));
						}
						
						if (tmpArray.size() > 0) {
							permArray.add((BoltOn[])tmpArray.toArray(new BoltOn[tmpArray.size()]));
						}
						
					}
				}
			}
			
			// Cache and return
			DataCache.boltOnPermutationMap.put(key, permArray);
			return permArray.iterator();
		}		
	}
}
