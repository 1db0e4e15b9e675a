/*
 * Keeps the special offers of every tariff in memory, one OfferHolder per tariff name, and
 * persists them with Java object serialization to offers.dat in BillPersister's data directory.
 * loadOffers replaces the in-memory map from that file, and saveOffers overwrites the file with
 * the current holders. Between the two, addOffer and removeOffer change only memory. The query
 * methods let the offers panel list categories, fetch a single offer and decide which add buttons
 * to enable.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.persistence.BillPersister;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class OffersStore {
    private static Logger mLog = Logger.getLogger(MobileWindow.class.getName());

    // Maps tariff names to OfferHolders
    private Map mOffersMap = new HashMap();

    public static final String OFFERS_FILE = "offers.dat";


    public OffersStore() {
    }



    /**
     * Clears the map first, so a missing file yields an empty store and a failed read keeps only
     * the holders read before the error. Holders are read one after another while the file stream
     * reports bytes left; a later holder with the same tariff name replaces an earlier one.
     */
    public void loadOffers() throws MobileException {
        mOffersMap.clear();
        String path = BillPersister.getDataDirectory() + "/" + OFFERS_FILE;
        File file = null;
        FileInputStream fi = null;
        ObjectInputStream serialInC = null;

        try {
            file = new File(path);
            fi = new FileInputStream(file);
            serialInC = new ObjectInputStream(fi);

            while(fi.available() > 0) {
                OfferHolder hld = (OfferHolder)serialInC.readObject();
                mOffersMap.put(hld.getTariffName(),hld);
            }

        } catch(FileNotFoundException fnfe) {
            mLog.error("loadOffers: FileNotFoundException  - cannot find offers file '" + path + "'");

        } catch(IOException ioe) {
            mLog.error("loadOffers: IOException during read of Offers file " + ioe.getMessage());

            // An unreadable file is deleted so that the next load finds no file and starts empty;
            // the error is not passed to the caller.
            if(file != null) {
                mLog.error("loadOffers: Deleting corrupt offers file");

                if(file.delete()) {
                    mLog.info("loadOffers: Corrupt offer file deleted");
                } else {
                    mLog.error("loadOffers: Unable to delete corrupt offer file");
                }
            }

        } catch(ClassNotFoundException cX) {
            mLog.error("loadOffers: ClassNotFoundException during read of Offers file " + cX.getMessage());
            // Unlike I/O errors, an unknown class is reported to the caller, and the file is kept.
            throw new MobileException("Unable to load 'Special Offers' information");

        } finally {
            // Failures while closing are only logged.
            try {
                if(serialInC != null) {
                    serialInC.close();
                }
                if(fi != null) {
                    fi.close();
                }
            } catch(IOException iX) {
                mLog.warn("loadOffers: Problem while closing offers file: " + iX.getMessage());
            }
        }

    }


    /**
     * Opening the FileOutputStream truncates any existing file, so the file ends up holding
     * exactly the current holders in the map's iteration order; with no holders, it holds only the
     * stream header. A write error becomes a MobileException for the caller, so the panel's
     * unsaved flag stays set.
     */
    public void saveOffers() throws MobileException {
        String path = BillPersister.getDataDirectory() + "/" + OFFERS_FILE;
        File file = null;
        FileOutputStream fo = null;
        ObjectOutputStream serialOutC = null;

        try {
            file = new File(path);
            fo = new FileOutputStream(file);
            serialOutC = new ObjectOutputStream(fo);

            Iterator iterator = mOffersMap.values().iterator();
            while(iterator.hasNext()) {
                serialOutC.writeObject((OfferHolder)iterator.next());
            }

        } catch(IOException ioe) {
            mLog.error("saveOffers: IOException during write of Offers file '" + path + "'" + ioe.getMessage());
            throw new MobileException("Unable to save 'Special Offers' information");

        } finally {
            try {
                if(serialOutC != null) {
                    serialOutC.close();
                }
                if(fo != null) {
                    fo.close();
                }
            } catch(IOException iX) {
                mLog.error("saveOffers: Problem while closing offers file: " + iX.getMessage());
            }
        }


    }

    /**
     * Creates and registers a holder the first time a tariff gets an offer, then delegates to it;
     * any checks on the offer itself belong to OfferHolder.addOffer.
     */
    public void addOffer(String tariffName, Offer offer) throws MobileException {
        OfferHolder hld = (OfferHolder)mOffersMap.get(tariffName);
        if(hld == null) {
            hld = new OfferHolder(tariffName);
            mOffersMap.put(tariffName,hld);
        }

        hld.addOffer(offer);
    }

    /**
     * Throws when the tariff has no holder. Otherwise it delegates to the holder and drops the
     * holder once it has no offers, so an emptied tariff no longer counts for
     * hasOffer(tariffName).
     */
    public void removeOffer(String tariffName, String cat) throws MobileException {

        OfferHolder hld = (OfferHolder)mOffersMap.get(tariffName);

        if(hld == null) {
            throw new MobileException("Cannot remove offer, offer does not exist for tariff " + tariffName);
        } 
        
        hld.removeOffer(cat);
        if(hld.hasOffers() == false) {
            //stop storing empty holders
            mOffersMap.remove(tariffName);
        }

    }


    /**
     * True whenever a holder exists for the name, whatever that holder contains.
     */
    public boolean hasOffer(String tariffName) {
        return mOffersMap.containsKey(tariffName);
    }

    /**
     * Returns false at once when there is no holder, so get never returns null for the lookup
     * below.
     */
    public boolean hasOffer(String tariffName, String category) {
        if(hasOffer(tariffName) == false) {
            return false;
        } else {
            OfferHolder hld = (OfferHolder)mOffersMap.get(tariffName);
            return hld.hasOffer(category);
        }
    }

    /**
     * Returns an empty array, never null, when the tariff has no holder, so refreshOffersList can
     * loop over the result directly.
     */
    public Offer[] getOffers(String tariffName) {
        Offer[] offers = new Offer[0];

        if(hasOffer(tariffName) == true) {
            OfferHolder hld = (OfferHolder)mOffersMap.get(tariffName);
            offers = hld.getOffers();
        }

        return offers;
    }

    /**
     * Returns null when the tariff has no holder or no offer of the category; otherwise the
     * category's offer with its counters reset before return.
     */
    public synchronized Offer getOffer(String tariffName, String offerCat) {
        Offer offer = null;

        OfferHolder hld = (OfferHolder)mOffersMap.get(tariffName);
        if(hld != null) {
            offer = hld.getOffer(offerCat);
            if(offer != null) {
                offer.resetCounters();
            }
        } 

        return offer;
    }

}
