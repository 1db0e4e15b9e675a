/*
 * Maps a phone number to a network name. The constructor reads prefix-to-network pairs from a CSV
 * file into memory. getNetwork then tries, in order, the user's saved exceptions, an international
 * check, a per-number cache, a prefix scan of the loaded table, and a mobile/other fallback.
 * addException and removeException edit the exceptions in UserPreferences using the same number
 * normalisation that getNetwork looks up with, so a saved entry matches whichever UK form the
 * number is written in.
 */
package com.bralario.mobiles.calculations;

import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.persistence.BillPersister;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.util.MiscUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class STDStore {
    
    private static Logger mLog = Logger.getLogger(MobileWindow.class);
    
    private static final String STD_FILENAME = BillPersister.STD_DIRECTORY + "/stdcodes.csv";
    private static final String MOBILE_PREFIX = "7";
    
    public static final String SMS = "SMS";
    public static final String LANDLINE = "LANDLINE";
    public static final String UNKNOWN = "UNKNOWN";
    public static final String UNKNOWN_MOBILE = "UNKNOWN MOBILE";
    public static final String UNKNOWN_OTHER = "UNKNOWN OTHER";
    public static final String INTERNATIONAL = "INTERNATIONAL";
    
    /**
     * Dialling prefix (without leading 0 or +44) to network name, filled once by loadData; rows
     * whose network is UNKNOWN are left out, so those numbers fall through to the fallback.
     */
    private Map mStore = new HashMap();
    /**
     * Cache of results keyed by the number exactly as passed in, so "+447..." and "07..." forms of
     * one number are cached separately.
     */
    private Map mQuickLookup = new HashMap();
    private boolean mExceptionsChanged = false;

    public STDStore() {
        loadData();
    }
    
    public String getNetwork(String number) {
        
        // Read here but only used after the exception and international checks, so an exception
        // added after a number was cached still takes effect.
        String network = (String)mQuickLookup.get(number);
        
        String preppedNumber = prepareNumber(number);
        
        // Exceptions are stored by addException under the prepared number, so they are looked up
        // by it too: a "+44" or leading "0" form matches its stripped form.
        String exception = UserPreferences.getStdExceptions().getProperty(preppedNumber);
        
        if (exception != null) {
            return exception;
        }
        
        if (isInternational(number)) {
            return INTERNATIONAL;
        }
        
        if (network != null) {
            return network;
        }
        
        // Stops at the first stored prefix the number starts with; HashMap iteration order is
        // unspecified, so when two stored prefixes both match (say "79" and "791") either may win.
        Iterator it = mStore.keySet().iterator();
        boolean found = false;
        while (it.hasNext() && !found) {
            String stds = (String)it.next();
            if (preppedNumber.startsWith(stds)) {
                found = true;
                network = (String)mStore.get(stds);
            }
        }
        
        // Example: "+447912345678" prepares to "7912345678"; with no matching prefix it starts
        // with "7" and becomes UNKNOWN MOBILE, while "01234567890" becomes UNKNOWN OTHER.
        if (network == null) {
            if (preppedNumber.startsWith(MOBILE_PREFIX)) {
                network = UNKNOWN_MOBILE;
            } else {
                network = UNKNOWN_OTHER;
            }
        }
        
        // Fallback results are cached too, so later calls for the same string skip the scan.
        mQuickLookup.put(number, network);
        
        return network;
    }
    
    /**
     * Any "+" number other than a UK "+44" one counts as international.
     */
    private boolean isInternational(String number) {
        if (number.startsWith("+") && !number.startsWith("+44")) {
            return true;
        } else {
            return false;
        }
    }
    
    // strips the UK country code or trunk prefix; other international numbers become empty
    private String prepareNumber(String number) {
        String s = number;
        if (number.startsWith("+44")) {
            s = number.substring(3);
        }
        if (number.startsWith("0")) {
            s = number.substring(1);
        }
        if (number.startsWith("+") && !number.startsWith("+44")) {
            s = "";
        }
        
        return s;
    }
  
    private void loadData() {
        
        mLog.info("loadData: Loading STD codes...");
        
        File file = null;
        FileInputStream fi = null;
        BufferedReader br = null;
        String line = "";
        try {
            file = new File(STD_FILENAME);
            fi = new FileInputStream(file);
            br = new BufferedReader(new InputStreamReader(fi));
            // Each line is split by MiscUtils.makeStringArray into prefix (index 0) and network
            // (index 1); a line it cannot split surfaces as ParseException.
            while (br.ready()) {
                line = br.readLine();
                String[] data = MiscUtils.makeStringArray(line);
                if (!data[1].equals(UNKNOWN)) {
                    mStore.put(data[0], data[1]);
                }
            }
            
            if (br != null) {
                br.close();
            }
            if (fi != null) {
                fi.close();
            }
        } catch (FileNotFoundException fnfe) {
            mLog.error("loadData: FileNotFoundException - '" + STD_FILENAME + "'");
            System.exit(1);
        } catch (IOException ioe) {
            mLog.error("loadData: IOException " + ioe.getMessage());
            System.exit(1);
        } catch (ParseException px) {
            mLog.error("loadData: Unable to parse line " + line);
            System.exit(1);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (fi != null) {
                    fi.close();
                }
            } catch (IOException iX) {
                mLog.warn("loadData: Unable to close STD files");
            }
        }
        
        mLog.info("loadData: STD codes loaded");
        
    }

    /**
     * Empty: loadData closes its own streams, and exceptions are held by UserPreferences.
     */
    public void shutdown() {
    }

    /**
     * When persist is false the call has no effect; the entry is stored under the prepared number
     * so getNetwork's lookup finds it.
     */
    public void addException(String number, String network, boolean persist) {
        number = prepareNumber(number);
        if (persist) {
            UserPreferences.getStdExceptions().setProperty(number, network);
        }
    }

    /**
     * Removes the entry whatever form of the number is given, since it is prepared the same way it
     * was stored.
     */
    public void removeException(String number) {
        number = prepareNumber(number);
        UserPreferences.getStdExceptions().remove(number);
    }
    
    
}
