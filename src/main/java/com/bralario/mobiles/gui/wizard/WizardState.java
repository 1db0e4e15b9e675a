/*
 * Holds whether the raw and the processed bill have already been saved, plus the name last used
 * for each, so the wizard can share this with its callers. A new instance starts with both flags
 * false and both names null, and the setters overwrite values with no checks.
 */
package com.bralario.mobiles.gui.wizard;

public class WizardState {
    private boolean mRawBillSavedAlready=false;
    private boolean mProcessedBillSavedAlready=false;
    private String mPrevRawBillName=null;
    private String mPrevProcBillName=null;

    public WizardState() {

    }

    public boolean isProcessedBillSavedAlready() {
        return mProcessedBillSavedAlready;
    }

    public boolean isRawBillSavedAlready() {
        return mRawBillSavedAlready;
    }

    public void setRawBillSavedAlready(boolean state) {
        mRawBillSavedAlready=state;
    }
    public void setProcessedBillSavedAlready(boolean state) {
        mProcessedBillSavedAlready=state;
    }

    public String getPrevProcBillName() {
        return mPrevProcBillName;
    }

    public void setPrevProcBillName(String prevProcBillName) {
        this.mPrevProcBillName = prevProcBillName;
    }

    public String getPrevRawBillName() {
        return mPrevRawBillName;
    }

    public void setPrevRawBillName(String prevRawBillName) {
        this.mPrevRawBillName = prevRawBillName;
    }

}
