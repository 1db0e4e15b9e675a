/*
 * Reads a comma-separated call list and turns each data row into a Call in a new Bill. load checks
 * the path, drops the first line, passes each remaining non-blank line to parseLine and collects
 * the calls in file order. parseLine expects at least five columns: item type, date, time, dialled
 * number and a six-digit duration. It sets the SMS, picture message or voicemail flag from the
 * item type prefix.
 */
package com.bralario.mobiles.internetBilling;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.Call;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Parses call records from CSV bill files.
 */
public class CFWHProcessor extends BillingProvider{

    /**
     * Matched against the start of the first column; the four voice prefixes leave all type flags
     * false.
     */
    public static final String ITEM_VOICEMAIL = "Voice Mail";
    public static final String ITEM_VOICE1 = "UK";
    public static final String ITEM_VOICE2 = "National";
    public static final String ITEM_VOICE3 = "Euro";
    public static final String ITEM_VOICE4 = "Internat";
    public static final String ITEM_SMS   = "Text Messaging";
    public static final String ITEM_MMS   = "Picture Messaging";

    private String mPrevDate = "";
    /**
     * Static, so all instances share one formatter; the date and time columns, joined by a space,
     * must fit this pattern.
     */
    private static SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * load - load the CSV file, identify the data row, parse the row to obtain all the data from the file
     *
     * @param filename String
     * @return Bill
     * @throws MobileException
     */
    public Bill load(String filename) throws MobileException {
       
        // Only checks that the path contains a forward slash or a backslash; a bare name such as
        // "calls.csv" is rejected before any file is opened.
        int slash = filename.lastIndexOf('/');
        if (slash < 0)
            slash = filename.lastIndexOf('\\');
        
        if (slash < 0)
            throw new MobileException("Cannot extract directory from path " + filename);
        
        FileInputStream input = null;
        BufferedReader reader = null;
        String line = "";
        Call call = null;
        Bill bill = new Bill();
        ArrayList callList = new ArrayList();

        try {
            input = new FileInputStream(filename);
            reader = new BufferedReader (new InputStreamReader(input));
            //Skip the header
            if (reader.ready())  reader.readLine();

            // Reading stops as soon as ready reports false; lines that are blank after trimming
            // are skipped, not parsed.
            while (reader.ready()) {
                line = reader.readLine().trim();
                if (line.length() > 0) {
                    call = parseLine(line);
                    callList.add(call);
                }
            }
            bill.setCalls((Call[])callList.toArray(new Call[callList.size()]));
        } catch (IOException ioe) {
            // Only IOException is converted here; a MobileException or runtime exception from
            // parseLine, such as a bad digit in the duration, propagates unchanged.
            throw new MobileException("Unable to initialise Internet Billing");
        } finally {
            try {
                // Closing the reader also closes the stream under it, so the second close has no
                // further effect; errors from either close are ignored.
                if (reader != null)
                    reader.close();
                if (input != null)
                    input.close();
            } catch (IOException iX) {  }
        }

        return bill;
    }

    private Call parseLine(String line) throws MobileException{
        boolean callTypeDetermined = false;
        boolean isSMS                 = false;
        boolean isMMS               = false;
        boolean isVoiceMail    = false;
        int hours                            = -1;
        int minutes                        = 0;
        int seconds                        = 0;
        String number                 = "";

        // StringTokenizer merges consecutive commas and never returns an empty field, so an empty
        // column shifts the later ones left; too few columns raise NoSuchElementException.
        StringTokenizer strtok = new StringTokenizer(line, ",", false);
        String token = strtok.nextToken().trim();
        // A type that matches no prefix also ends with all three flags false, the same as a voice
        // call.
        if (token.startsWith(this.ITEM_VOICE1) || token.startsWith(this.ITEM_VOICE2) ||
            token.startsWith(this.ITEM_VOICE3) || token.startsWith(this.ITEM_VOICE4)) {
            //It is a voice call
            callTypeDetermined = true;
        } else if (token.startsWith(this.ITEM_SMS)) {
            //It is an SMS message
            isSMS              = true;
            callTypeDetermined = true;
        } else  if (token.startsWith(this.ITEM_VOICEMAIL)) {
            //It is a voicemail
            isVoiceMail        = true;
            callTypeDetermined = true;
        } else if (token.startsWith(this.ITEM_MMS)) {
            //It is a picture message
            isMMS                 = true;
            callTypeDetermined = true;
        }

        //date and time
        token = strtok.nextToken().trim();
        // The date and time columns are joined by one space so that the combined string fits
        // mDateFormatter; a mismatch becomes MobileException below.
        String dateTime = token + " " + strtok.nextToken().trim();

        //number
        number = strtok.nextToken().trim();
        // A leading "44" is removed, so "441234567" becomes "1234567".
        if (number.startsWith("44")) {
            number = number.substring(2);
        }
        //duration
        token = strtok.nextToken().trim();
        // The duration is read as fixed HHMMSS digits: "012345" gives 1 hour, 23 minutes and 45
        // seconds. A shorter token throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        hours = Integer.parseInt(token.substring(0,2));
        minutes = Integer.parseInt(token.substring(2,4));
        seconds = Integer.parseInt(token.substring(4,6));

        Call call = new Call();
        call.setMMS(isMMS);
        call.setSMS(isSMS);
        call.setVoiceMail(isVoiceMail);

        GregorianCalendar cal = new GregorianCalendar();
        try{
            cal.setTime(mDateFormatter.parse(dateTime));
            call.setTime(cal);
        }catch(ParseException pX){
            throw new MobileException("Unable to import call");
        }

        call.setDurationHours(hours);
        call.setDurationMinutes(minutes);
        call.setDurationSeconds(seconds);
        call.setNumber(number);
        return call;
    }

    /**
     * Runs load on a fixed sample path, discards the bill and prints any failure.
     */
    public static void main(String[] args){
        CFWHProcessor proc = new CFWHProcessor();
        try {
            proc.load("C:/Dev/mobileData/bills/sample.csv");
        }catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

}
