/*
 * Describes one operator's internet billing site and is the base type for bill parsers. build
 * turns a seven-field record into a description: provider name, logon URL, billing URL, file name
 * format, file template, child class and instruction image, while the caller supplies the user
 * provider flag. The child class holds the name of a subclass, such as CFWHProcessor, that
 * BillDownloadEngine creates by reflection and whose load override reads the downloaded file.
 */
package com.bralario.mobiles.internetBilling;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.Bill;

import org.apache.log4j.Logger;

/**
 * The BillingProvider class contains the standard stuff that is used
 * to connect to a Mobile Phone operator's internet billing web site.
 *
 * Each operator needs a different set of values specified here.
 */
public class BillingProvider {
    /**
     * Logs under the MobileWindow category, not under this class.
     */
    private static Logger mLog =
        Logger.getLogger(MobileWindow.class);

    private String providerName;
    private String logonURL;
    private String billingURL;
    private String fileNameFormat;
    private String fileTemplate;
    /**
     * Fully qualified name of the parser subclass; Class.getConstructor needs it to have a public
     * no-argument constructor.
     */
    private String childClass;
    private String instructionImage;
    /**
     * Taken from the build argument rather than from the record, and toString does not write it,
     * so a written record does not keep it.
     */
    private boolean userProvider;

    /**
     * Lets subclasses be created without a name; a parser created this way by BillDownloadEngine
     * has every description field unset.
     */
    protected BillingProvider() {
    }

    public BillingProvider(String name) {
        providerName = name;
    }

    /**
     * Returns null in this base type; parser subclasses such as CFWHProcessor override it to read
     * the file at the given path.
     */
    public Bill load(String filename) throws MobileException {
        return null;
    }

    /**
     * Any field count other than seven is logged as a corrupt provider file and MobileException is
     * thrown, so build never returns null.
     */
    public static BillingProvider build(String[] fields,
                                        boolean userProvider) throws
            MobileException {
        BillingProvider provider = null;
        if (fields.length == 7) {
            provider = new BillingProvider(fields[0]);
            provider.setLogonURL(fields[1]);
            provider.setBillingURL(fields[2]);
            provider.setFileNameFormat(fields[3]);
            provider.setFileTemplate(fields[4]);
            provider.setChildClass(fields[5]);
            provider.setUserProvider(userProvider);
            // The instruction image comes from the last field, fields[6], even though it is set
            // after the flag.
            provider.setInstructionImage(fields[6]);
        } else {
            mLog.error(
                    "build: Cannot create provider, provider file corrupt");
            throw new MobileException("Unable to load Internet Billing providers");
        }

        return provider;
    }

    public String getBillingURL() {
        return billingURL;
    }

    public String getFileNameFormat() {
        return fileNameFormat;
    }

    public String getFileTemplate() {
        return fileTemplate;
    }

    public void setBillingURL(String billingURL) {
        this.billingURL = billingURL;
    }

    public void setFileNameFormat(String fileNameFormat) {
        this.fileNameFormat = fileNameFormat;
    }

    public void setFileTemplate(String fileTemplate) {
        this.fileTemplate = fileTemplate;
    }

    public boolean isUserProvider() {
        return userProvider;
    }

    public void setUserProvider(boolean userProvider) {
        this.userProvider = userProvider;
    }

    public String getProviderName() {
        return providerName;
    }

    /**
     * Writes the seven fields in the order build reads them; the user provider flag is left out.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(getProviderName());
        buf.append(",");
        buf.append(getLogonURL());
        buf.append(",");
        buf.append(getBillingURL());
        buf.append(",");
        buf.append(getFileNameFormat());
        buf.append(",");
        buf.append(getFileTemplate());
        buf.append(",");
        buf.append(getChildClass());
        buf.append(",");
        buf.append(getInstructionImage());
        return buf.toString();
    }

    public String getLogonURL() {
        return logonURL;
    }

    public void setLogonURL(String logonURL) {
        this.logonURL = logonURL;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getChildClass() {
        return childClass;
    }

    public void setChildClass(String childClass) {
        this.childClass = childClass;
    }

    public String getInstructionImage() {
        return instructionImage;
    }

    public void setInstructionImage(String instructionImage) {
        this.instructionImage = instructionImage;
    }
}
