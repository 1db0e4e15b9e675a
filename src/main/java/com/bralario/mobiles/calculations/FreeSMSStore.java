package com.bralario.mobiles.calculations;

import com.bralario.mobiles.bill.TariffProcessedCall;

/**
 * This class keeps track of how many free messages haven't been used
 */
public class FreeSMSStore
{
    /**
     * Counts free messages. A successful check uses up the allowance, so each message is to be
     * checked exactly once.
     */
    private int mRemainingSMSMessages;
    private int mRemainingPictureMessages;
    private int mPictureMessageRatio;

    public FreeSMSStore(int freeSMS, int freeMMS, int ratio)
    {
        mRemainingSMSMessages = freeSMS;
        mRemainingPictureMessages = freeMMS;
        mPictureMessageRatio = ratio;
    } // constructor

    public boolean doesMessageQualify(TariffProcessedCall call)
    {
        if (call.isSMS() && mRemainingSMSMessages > 0)
        {
            mRemainingSMSMessages --;
            return true;
        }
        else if (call.isMMS() && mRemainingPictureMessages > 0)
        {
            mRemainingPictureMessages --;
            return true;
        }
        //check ratio
        else if (mPictureMessageRatio > 0 && mRemainingSMSMessages >= mPictureMessageRatio)
        {
            //the ratio check does not require the message to be of type MMS
            mRemainingSMSMessages -= mPictureMessageRatio;
            return true;
        }
        else
            return false;
    } // doesMessageQualify

} // class FreeSMSStore
