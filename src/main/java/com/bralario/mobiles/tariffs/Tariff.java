/*
 * Holds what every tariff shares and loads all tariffs from four files in the data directory.
 * Shared data covers network code, name, peak window, message, data and rental prices, minimum
 * spend, contract period, and deals grouped by offer type. loadTariffs reads standard tariffs,
 * then tiered ones, then deals, which it attaches to already loaded tariffs by name, so that order
 * is required. Bolt-ons go to DataCache rather than to a tariff. Any missing or unreadable file
 * aborts the whole load with a MobileException. Special offers come from DataCache's offers store
 * keyed by getKey, apart from the deals held here.
 */
package com.bralario.mobiles.tariffs;

import com.bralario.mobiles.DataCache;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.gui.offers.BoltOn;
import com.bralario.mobiles.gui.offers.BoltOnFactory;
import com.bralario.mobiles.gui.offers.Offer;
import com.bralario.mobiles.gui.offers.OfferFactory;
import com.bralario.mobiles.persistence.BillPersister;
import com.bralario.util.MiscUtils;
import com.bralario.util.registration.EncryptionReader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Superclass for Tariffs.
 *
 */
public class Tariff {

    private static Logger mLog;

    /**
     * File names are resolved against BillPersister.getDataDirectory(), and each is opened with
     * EncryptionReader.
     */
    private static final String TARRIF_FILE = "tariffs.dat";
    private static final String TARRIF_TIER_FILE = "ttariffs.dat";
    private static final String TARIFF_DEAL_FILE = "deals.dat";
    private static final String TARIFF_BOLTON_FILE = "boltons.dat";

    /**
     * StandardTariff.build stores only a time of day here, with year, month and day forced to 0.
     */
    private GregorianCalendar mPeakStart = null;
    private GregorianCalendar mPeakEnd = null;

    private String networkCode = null;
    private String tariffName = null;

    /**
     * Separate from networkCode: getKey and StandardTariff.build use networkCode, while this is
     * only reached through get/setMNetworkCode.
     */
    private String mNetworkCode;

    private double mSMSSameNet = 0.0;
    private double mSMSOtherNet = 0.0;
    private double mPictureMessage = 0.0;
    private double dataCostPerMB = 0.0;
    private double mLineRantal = 0.0;
    private double mMinimumSpend = 0.0;
    private int contractPeriod = 0;
    /**
     * Maps an offer's type to a List of Offers in the order addDeal received them.
     */
    private Map mDealMap = new HashMap();

    /**
     * Starts as "None" until setSpecialDetails replaces it.
     */
    private String specialDetails = "None";

    static Class mobileWindowClass;

    static {
        // The logger is named after the MobileWindow class; if that class can't be loaded, the
        // ClassNotFoundException becomes NoClassDefFoundError and Tariff fails to initialize.
        if (mobileWindowClass == null) {
            try {
                mobileWindowClass = Class.forName("com.bralario.mobiles.MobileWindow");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

        mLog = Logger.getLogger(mobileWindowClass);
    }


    public GregorianCalendar getPeakStart() {
        return mPeakStart;
    }

    public GregorianCalendar getPeakEnd() {
        return mPeakEnd;
    }

    public String getMNetworkCode() {
        return mNetworkCode;
    }

    public void setMNetworkCode(String mNetworkCode) {
        this.mNetworkCode = mNetworkCode;
    }

    /**
     * Despite its name this stores mPeakEnd, the same as setMPeakEnd.
     */
    public void getPeakEnd(GregorianCalendar mPeakEnd) {
        this.mPeakEnd = mPeakEnd;
    }

    public void setMPeakStart(GregorianCalendar mPeakStart) {
        this.mPeakStart = mPeakStart;
    }


    public String getNetworkCode() {
        return networkCode;
    }

    public String getTariffName() {
        return tariffName;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }

    /**
     * Returns the same field as getPeakEnd().
     */
    public GregorianCalendar getMPeakEnd() {
        return mPeakEnd;
    }

    public void setMPeakEnd(GregorianCalendar mPeakEnd) {
        this.mPeakEnd = mPeakEnd;
    }

    public double getMLineRantal() {
        return mLineRantal;
    }

    public double getMMinimumSpend() {
        return mMinimumSpend;
    }

    public double getMPictureMessage() {
        return mPictureMessage;
    }

    public double getMSMSOtherNet() {
        return mSMSOtherNet;
    }

    public double getMSMSSameNet() {
        return mSMSSameNet;
    }

    public void setMLineRantal(double mLineRantal) {
        this.mLineRantal = mLineRantal;
    }

    public void setMMinimumSpend(double mMinimumSpend) {
        this.mMinimumSpend = mMinimumSpend;
    }

    public void setMPictureMessage(double mPictureMessage) {
        this.mPictureMessage = mPictureMessage;
    }

    public void setMSMSOtherNet(double mSMSOtherNet) {
        this.mSMSOtherNet = mSMSOtherNet;
    }

    public void setMSMSSameNet(double mSMSSameNet) {
        this.mSMSSameNet = mSMSSameNet;
    }

    /**
     * True exactly when line rental is 0.0; the compare is exact, so a rental of 0.01 counts as
     * non-PAYG.
     */
    public boolean isPAYG() {
        if (this.getMLineRantal() == 0.0)
            return true;
        else
            return false;
    }

    /** Loads in all the tariffs files */

    public static ArrayList loadTariffs() throws MobileException {
        // Maps tariff name to tariff and is used only to attach deals. A later tariff with the
        // same name replaces the earlier one here, while both stay in the returned list.
        Map tariffLookup = new HashMap();
        ArrayList tariffs = new ArrayList();
        // Declared outside the try blocks so each ParseException handler can log the last line
        // read.
        String line = "";

        String path = BillPersister.getDataDirectory()+"/"+TARRIF_FILE;

        try {
            EncryptionReader in = new EncryptionReader(path);

            line = in.readLine();// skip first line

            String[] data;

            // The loop reads at its top and stops at the first null, so a file holding only its
            // first line yields no tariffs.
            while (line != null) { // need to read standard tariffs first
                line = in.readLine();
                if (line != null) {
                    data = MiscUtils.makeStringArray(line);
                    // A line without exactly 20 fields makes build throw MobileException, which is
                    // not caught here and ends the load.
                    StandardTariff tariff = StandardTariff.build(data);

                    tariffs.add(tariff);
                    tariffLookup.put(tariff.getTariffName(), tariff);
                }
            }
        } catch (FileNotFoundException fnfe) {
            mLog.error("loadTariffs: FileNotFoundException  - cannot find '"+path+"'");
            throw new MobileException("Cannot find mobile tariff file "+path);
        } catch (IOException ioe) {
            mLog.error("loadTariffs: IOException "+ioe.getMessage());
            throw new MobileException("Problem reading tariff file "+path);
        } catch (ParseException px) {
            mLog.error("loadTariffs: Unable to parse line "+line);
            throw new MobileException("Unable to parse mobile file "+path);
        }

        // And tiered tariffs.

        path = BillPersister.getDataDirectory()+"/"+TARRIF_TIER_FILE;

        try {
            EncryptionReader in = new EncryptionReader(path);
            String[] tariffData;
            ArrayList tierStore = new ArrayList();


            // Two leading lines precede the records here, one more than in the other files.
            line = in.readLine();// skip first line

            line = in.readLine(); // should be header containing field names

            while (line != null) {
                // Cleared per record so each tiered tariff gets only its own tier lines.
                tierStore.clear();
                line = in.readLine();

                if (line != null) {

                    tariffData = MiscUtils.makeStringArray(line);
                    // The count comes from the main record line. For a count of 3 the next three
                    // lines are read as tiers, and the outer loop resumes after them. A
                    // non-numeric count throws NumberFormatException, which none of these catch
                    // blocks handle.
                    int numTiers = Integer.parseInt(tariffData[0]); // <<< Line NOT CONTINUATION !!

                    for (int i = 0; i < numTiers && line != null; i++) {
                        line = in.readLine(); // continuation line

                        String[] tierData = MiscUtils.makeStringArray(line);

                        tierStore.add(tierData);
                    }

                    // Receives the main line's fields and the tier field arrays in file order.
                    TieredTariff tariff = TieredTariff.build(numTiers, tariffData, tierStore);

                    tariffs.add(tariff);
                    tariffLookup.put(tariff.getTariffName(), tariff);
                }
            }
        } catch (FileNotFoundException fnfe) {
            mLog.error("loadTariffs: FileNotFoundException  - cannot find '"+path+"'");
            throw new MobileException("Cannot find mobile tariff file "+path);
        } catch (IOException ioe) {
            mLog.error("loadTariffs: IOException "+ioe.getMessage());
            throw new MobileException("Problem reading tariff file "+path);
        } catch (ParseException px) {
            mLog.error("loadTariffs: Unable to parse line "+line);
            throw new MobileException("Unable to parse tariff file "+path);
        }

        // Set special deal offers, if any

        path = BillPersister.getDataDirectory()+"/"+TARIFF_DEAL_FILE;

        try {
            EncryptionReader in = new EncryptionReader(path);

            line = in.readLine();// skip first line

            while (line != null) {
                line = in.readLine();
                if (line != null) {
                    String[] data = MiscUtils.makeStringArray(line);

                    // The offer is built before the tariff lookup, so a line for an unknown tariff
                    // is still parsed by OfferFactory.
                    Offer offer = OfferFactory.makeOffer(data);

                    // Field 1 is matched against tariff names only, not network codes; an unknown
                    // name is logged and the line skipped.
                    Tariff t = (Tariff)tariffLookup.get(data[1]);

                    if (t == null) {
                        mLog.warn("loadTariffs: Deal for unknown tariff '"+data[1]+"' found");
                        continue;
                    }

                    t.addDeal(offer);
                }
            }
        } catch (FileNotFoundException fnfe) {
            mLog.error("loadTariffs: FileNotFoundException  - cannot find '"+path+"'");
            throw new MobileException("Cannot find mobile tariff deal file "+path);
        } catch (IOException ioe) {
            mLog.error("loadTariffs: IOException "+ioe.getMessage());
            throw new MobileException("Problem reading tariff deal file "+path);
        } catch (ParseException px) {
            mLog.error("loadTariffs: Unable to parse line "+line);
            throw new MobileException("Unable to parse mobile file "+path);
        }

        // Set bolt-ons

        path = BillPersister.getDataDirectory()+"/"+TARIFF_BOLTON_FILE;

        try {
            EncryptionReader in = new EncryptionReader(path);

            line = in.readLine();// skip first line

            while (line != null) {
                line = in.readLine();
                if (line != null) {
                    String[] data = MiscUtils.makeStringArray(line);

                    BoltOn bolt = BoltOnFactory.makeBoltOn(data);

                    // Bolt-ons are stored in DataCache and not linked to any tariff.
                    DataCache.addBoltOn(bolt);
                }
            }
        } catch (FileNotFoundException fnfe) {
            mLog.error("loadTariffs: FileNotFoundException  - cannot find '"+path+"'");
            throw new MobileException("Cannot find mobile tariff boltons file "+path);
        } catch (IOException ioe) {
            mLog.error("loadTariffs: IOException "+ioe.getMessage());
            throw new MobileException("Problem reading tariff deal file "+path);
        } catch (ParseException px) {
            mLog.error("loadTariffs: Unable to parse line "+line);
            throw new MobileException("Unable to parse mobile file "+path);
        }


        // Standard tariffs come first in file order, then tiered ones.
        return tariffs;
    }


    // <<<<<<<<<<Deal offer checks>>>>>>>>>>>>>>>>>

    public String getKey() {
        // For network code "AB" and name "Talk" the key is "AB Talk"; this key links the tariff to
        // DataCache's offers store.
        return getNetworkCode()+" "+getTariffName();
    }

    /**
     * Checks DataCache's shared offers store, not the deals loaded into mDealMap.
     */
    public boolean hasSpecialOffer() {
        return DataCache.getOffersStore().hasOffer(getKey());
    }

    public Offer[] getSpecialOffer() {
        return DataCache.getOffersStore().getOffers(getKey());
    }

    public Offer getSpecialOffer(String category) {
        return DataCache.getOffersStore().getOffer(getKey(), category);
    }

    /**
     * Returns a new array of the deals for this type, or an empty array when none exist. The Offer
     * objects are the ones held in mDealMap. Each has resetCounters called on every request, so
     * any counts from earlier use are cleared.
     */
    public Offer [] getDeal(String type) {
        Offer [] offers = new Offer[0];

        List sameOffers = (List)mDealMap.get(type);


        if (sameOffers != null) {
            offers = (Offer[]) sameOffers.toArray(new Offer[sameOffers.size()]);
        }

        for (int i = 0; i < offers.length; i++) {
            offers[i].resetCounters();
        }

        return offers;
    }

    /**
     * Creates the list for a type on first use; offers of one type keep their arrival order.
     */
    public void addDeal(Offer offer) {
        List sameOffers = (ArrayList)mDealMap.get(offer.getOfferType());

        if (sameOffers == null) {
            sameOffers = new ArrayList();

            mDealMap.put(offer.getOfferType(), sameOffers);
        }

        sameOffers.add(offer);
    }



    /**
     * Fields keep their defaults until a builder such as StandardTariff.build sets them.
     */
    public Tariff() {}


    public int getContractPeriod() {
        return contractPeriod;
    }

    /**
     * StandardTariff.build sets this from field 18 with Integer.parseInt.
     */
    public void setContractPeriod(int contractPeriod) {
        this.contractPeriod = contractPeriod;
    }

    public String getSpecialDetails() {
        return specialDetails;
    }

    public void setSpecialDetails(String specialDetails) {
        this.specialDetails = specialDetails;
    }

    public double getDataCostPerMB() {
        return dataCostPerMB;
    }

    /**
     * StandardTariff.build sets this from field 19.
     */
    public void setDataCostPerMB(double dataCostPerMB) {
        this.dataCostPerMB = dataCostPerMB;
    }
}
