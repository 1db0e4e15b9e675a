/*
 * Holds one internet billing account and converts it to and from a five-field record. build reads
 * the fields in this order: account name, provider name, user name, encoded password and current
 * flag, and it decodes the password with the user name as key. toString writes the fields back in
 * the same order, encodes the password again and writes the flag as Y or N.
 */
package com.bralario.mobiles.internetBilling;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.util.MiscUtils;

import org.apache.log4j.Logger;

/**
 * The BillingAccount class contains the details required to be able
 * to automate retrieval and importation of a bill from a Mobile phone
 * operator's internet billing web site.
 */
public class BillingAccount {

    /**
     * Logs under the MobileWindow category, not under this class.
     */
    private static Logger mLog =
            Logger.getLogger(MobileWindow.class);

    private String accountName;

    private String providerName;

    private String userName;

    private String password;

    /**
     * Marks the current account; toString writes it as Y or N and build reads it back through
     * MiscUtils.isTrue.
     */
    private boolean isCurrent;

    public BillingAccount(String name) {
        accountName = name;
    }

    /**
     * Any field count other than five is treated as a corrupt accounts file: the error is logged
     * and MobileException is thrown, so build never returns null.
     */
    public static BillingAccount build(String[] fields) throws MobileException {
        BillingAccount account = null;
        if (fields.length == 5) {
            account = new BillingAccount(fields[0]);
            account.setProviderName(fields[1]);
            // The user name has to be set first because the next line reads it back through
            // getUserName to decode the password.
            account.setUserName(fields[2]);
            account.setPassword(MiscUtils.decodePwd(account.getUserName(), fields[3]));
            account.setCurrent(MiscUtils.isTrue(fields[4]));
        } else {
            mLog.error(
                    "build: Cannot load account details, accounts file is corrupt");
            throw new MobileException(
                    "Unable to initialise Internet Billing");
        }

        return account;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPassword() {
        return password;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer(getAccountName());
        buf.append(",");
        buf.append(getProviderName());
        buf.append(",");
        buf.append(getUserName());
        buf.append(",");
        // Encoded with the user name as key, matching the decodePwd call in build.
        buf.append(MiscUtils.encodePwd(getUserName(), getPassword()));
        buf.append(",");
        buf.append(isCurrent ? "Y" : "N");
        return buf.toString();
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

}
