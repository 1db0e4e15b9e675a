/*
 * Finds and imports a bill file that the user downloads into the platform's default user
 * directory. getBill starts a background thread that runs this object's run method, which polls
 * the directory every 100 ms until a file appears or a file there is modified after polling began,
 * then stores the newest file's name in mMostRecentFileName. Meanwhile getBill shows a download
 * dialog, stops the watcher when the dialog returns, offers a file chooser if nothing was
 * detected, and passes the file to importBill. importBill creates the parser named by the chosen
 * BillingProvider, loads the bill with it, and cuts the call list in trimBill when the
 * registration check fails.
 */
package com.bralario.mobiles.internetBilling;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.Call;
import com.bralario.mobiles.registration.RegistrationWrapper;
import com.bralario.util.MiscUtils;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Constructor;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

import org.apache.log4j.Logger;

public class BillDownloadEngine implements Runnable {

    /**
     * Cleared by getBill once the dialog returns, or by run itself when it detects a file; run
     * keeps polling while this is true.
     */
    boolean loop = true;
    /**
     * Written by the watcher thread in run and read by getBill after the dialog returns; null
     * means no file was detected, and a stored name is not reset by later getBill calls on the
     * same instance.
     */
    private String mMostRecentFileName = null;
    private File mMostRecentFile = null;

    private static Logger mLog =
            Logger.getLogger(BillDownloadEngine.class);

    /**
     * Returns null when the dialog was not confirmed or when no file was detected or chosen;
     * otherwise returns the imported bill, and a MobileException from importBill passes through.
     */
    public Bill getBill(Frame topFrame) throws MobileException {
        Bill bill = null;

        // The watcher starts before the dialog so that its directory snapshot is taken before the
        // user downloads; a file saved earlier would not count as new.
        Thread thread = new Thread(this);
        thread.start();
        DownloadDialog dialog = new DownloadDialog(topFrame, true);
        // If run has already found a file, the thread has ended; otherwise clearing loop and
        // interrupting ends its current sleep so it leaves the loop.
        if (thread.isAlive()) {
            loop = false;
            thread.interrupt();
        }

        if (dialog.isOkPRessed()) {
            // check whether the file has been found
            if (mMostRecentFileName == null) {
                // file not found - ask the user to point to it

                int result =
                        BralarioDialog.showDialog(topFrame,
                                2,
                                "MobileSaver Information",
                                "Could not find file in 'My Documents':",
                                "MobileSaver could not find the file you downloaded in the 'My Documents' folder. Did you save it somewhere else?\n Please press 'OK' and choose the file you downloaded or press 'CANCEL' if you did not download a file.",
                                6);
                // Only a dialog result of 0 leads to the file chooser; any other result leaves the
                // name null, so no bill is imported.
                if (result == 0) {
                    // user did not cancel - ask them to point to file
                    JFileChooser fc = new JFileChooser();
                    MiscUtils.centreComponent(fc, topFrame);
                    int chooserResult = fc.showOpenDialog(topFrame);
                    if (chooserResult == JFileChooser.APPROVE_OPTION) {
                        // user selected a file
                        mMostRecentFileName =
                                fc.getSelectedFile().getPath();
                    }
                }
            }
            // Reached with a name taken either from the watcher or from the chooser.
            if (mMostRecentFileName != null) {
                // process file
                BillingProvider prov = dialog.getSelectedProvider();
                bill = importBill(topFrame, prov, mMostRecentFileName);
            }
        }

        return bill;
    }

    /**
     * The passed provider only describes the operator; its child class name is used to create the
     * BillingProvider subclass that parses the file, and that instance replaces prov.
     */
    public Bill importBill(Frame topFrame, BillingProvider prov, String file) throws MobileException {
        Bill bill = null;
        // generate instance of provider and use it to get bill
        try {
            // The named class needs a public no-argument constructor; a missing class, a missing
            // constructor and a failed cast all end in the catch below.
            Constructor c = Class.forName(prov.getChildClass()).getConstructor();
            prov = (BillingProvider) c.newInstance();
        } catch (Exception cx) {
            mLog.error("getBill: Cannot create class " +
                    prov.getChildClass() + " rason: " +
                    cx.getMessage() + " " + cx.toString());
            BralarioDialog.showDialog(topFrame,
                                                          1,
                                                "MobileSaver Error",
                                                "Download Error:",
                                                "MobileSaver was unable to process your downloaded bill. Please try downloading again and contact support if the problem continues.",
                                                1);

            throw new MobileException(
                    "Unable to process downloaded bill");
        }

        // Any exception from load or trimBill, a MobileException included, is logged and replaced
        // by the same generic MobileException, so callers only see that message.
        try {
            bill = prov.load(file);
            mLog.info("getBill: Bill successfully imported");

            bill = trimBill(topFrame, bill);

            return bill;
        } catch (Exception e) {
            mLog.error("getBill: Cannot import bill, reason: " +
                       e.toString() + " " + e.getMessage());
            throw new MobileException(
                    "Unable to process downloaded bill");
        }
    }

    /**
     * A bill passes through untouched when the registration check succeeds. Otherwise a bill with
     * more than getMaxCalls calls keeps only the first ones: with 150 calls and a limit of 100,
     * indices 0 to 99 are copied into a new array and the user is told the limit. The same Bill
     * object is changed and returned.
     */
    private Bill trimBill(Frame topFrame, Bill bill) {
        RegistrationWrapper registration =
                RegistrationWrapper.getInstance();
        if (!registration.check()) {
            // is not registered so check against number of allowed calls
            int maxCalls = registration.getMaxCalls();
            if (bill.getCalls().length > maxCalls) {
                // too many calls so trim down
                Call[] allCalls =bill.getCalls();
                Call[] trimmedCalls = new Call[maxCalls];
                System.arraycopy(allCalls, 0, trimmedCalls, 0, maxCalls);
                bill.setCalls(trimmedCalls);

                // inform the user
                BralarioDialog.showDialog(topFrame,
                                        2,
                                        "MobileSaver Information",
                                        "Unregistered Version:",
                                        "The bill you downloaded contains more calls than are allowed in the unregistered version.\n"+
                                        "\nOnly the first " + maxCalls +
                                        " calls will be used for bill calculation.",
                                        1);
            }
        }
        return bill;
    }

    private void processBill() {
    }

    /**
     * Each new listing is compared with the one taken at the start: 10 entries at the start and 11
     * later counts as a download. With an equal count, a download over an existing file is
     * detected when the newest file's last-modified time is later than the start time. A smaller
     * count or a null listing keeps polling.
     */
    public void run() {
        File dir =
                FileSystemView.getFileSystemView().getDefaultDirectory();

        String[] files = dir.list();
        String[] tmpFiles = new String[]{};
        getMostRecentFile();
        boolean found = false;
        long now = System.currentTimeMillis();
        while (loop) {
            try {
                // An interrupt from getBill ends this sleep early and is ignored; the loop test
                // then sees loop as false.
                Thread.sleep(100);

                tmpFiles = dir.list();
                if (tmpFiles != null && files != null) {
                    if (tmpFiles.length > files.length) {
                        // file found
                        loop = false;
                        found = true;
                    } else if (tmpFiles.length == files.length) {
                        // possibly downloaded file over another file
                        // so check latest modified time
                        File tmpMostRecentFile = getMostRecentFile();
                        if (tmpMostRecentFile != null
                                && tmpMostRecentFile.lastModified() > now) {
                            loop = false;
                            found = true;
                        }
                    }
                }
            } catch (InterruptedException inx) {
                // ignore
            }
        }
        // The name is looked up again after the loop instead of being taken from the file checked
        // inside it.
        if (found) {
            mMostRecentFileName = getMostRecentFileName();
        }
    }

    /**
     * returns the name of the most recently modified (and, hopefully,
     * downloaded) file from the 'My Documents' folder.
     *
     * @return the String containing the filename of the file most recently
     * modified in 'My Documents' or null if can't work it out.
     */
    private String getMostRecentFileName() {
        File dir =
                FileSystemView.getFileSystemView().getDefaultDirectory();

        String[] subFiles =
                FileSorter.list(dir, FileSorter.DATE_LAST_MODIFIED);
        // The last entry of the FileSorter result is taken as the newest; an empty directory gives
        // null.
        if (subFiles.length > 0) {
            return subFiles[subFiles.length-1];
        } else {
            return null;
        }
    }

    /**
     * returns the most recently modified (and, hopefully, downloaded) file
     * from the 'My Documents' folder.
     *
     * @return the File most recently modified in 'My Documents'
     * or null if can't work it out.
     */
    private File getMostRecentFile() {
        File dir =
                FileSystemView.getFileSystemView().getDefaultDirectory();

        File[] subFiles =
                FileSorter.listFiles(dir, FileSorter.DATE_LAST_MODIFIED);
        if (subFiles.length > 0) {
            return subFiles[subFiles.length - 1];
        } else {
            return null;
        }

    }

    /**
     * Only checks that the named class can be created by reflection; the instance is discarded and
     * any failure is logged.
     */
    public static void main(String[] args) {

        try {
            Constructor c = Class.forName("com.bralario.mobiles.internetBilling.OrangeProcessor").getConstructor();
            BillingProvider prov = (BillingProvider) c.newInstance();
        } catch (Exception cx) {
            mLog.error("getBill: Cannot create class " +
                    cx.getMessage() + " " + cx.toString());
        }

    }
}
