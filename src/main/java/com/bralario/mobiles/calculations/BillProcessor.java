/*
 * Prices a monthly usage bill against every cached tariff. processBill first tags each raw call
 * with its network through an STDStore shared by all instances. calculateBills then runs
 * calculateBillSet per tariff, which builds one bill for the tariff alone and one per bolt-on
 * permutation. Each calculateBill resets the tier counters, flags peak calls, decides for each
 * call or message whether an offer, deal, cash deal or bolt-on covers it, and prices what remains
 * into the bill's category totals. Data is priced last. Tiered pricing keeps its running tier
 * state in instance fields, so calls must be priced in bill order within one calculateBill.
 */
package com.bralario.mobiles.calculations;

import com.bralario.mobiles.DataCache;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.CalculatedBillSet;
import com.bralario.mobiles.bill.Call;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedCall;
import com.bralario.mobiles.gui.offers.BoltOn;
import com.bralario.mobiles.gui.offers.CashOffer;
import com.bralario.mobiles.gui.offers.DataOffer;
import com.bralario.mobiles.gui.offers.Offer;
import com.bralario.mobiles.tariffs.ChargeDetails;
import com.bralario.mobiles.tariffs.StandardTariff;
import com.bralario.mobiles.tariffs.Tariff;
import com.bralario.mobiles.tariffs.TieredTariff;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class BillProcessor {
    /**
     * Assigned once in the static block, under MobileWindow's class name rather than this class's
     * name.
     */
    private static Logger mLog;
    /**
     * Minutes already charged in the current tier, for DAILY and MONTHLY tiered tariffs. It is
     * cleared on a new day (unless MONTHLY), on moving to the next tier, and by resetCounters.
     */
    private double mDailyDurationTotal = 0.0;
    /**
     * Date of the last tiered call seen. Its initial value carries the current time of day, so it
     * normally differs from the midnight-normalised date of the first call, and that call starts a
     * new day.
     */
    private GregorianCalendar mCurrentDate = new GregorianCalendar();
    /**
     * Index into TieredTariff.getTier() used by DAILY and MONTHLY pricing. It only grows within a
     * day or bill, until reset.
     */
    private int mCurrentTier = 0;
    /**
     * Static, so the number-to-network lookup and its exceptions are shared by every
     * BillProcessor.
     */
    private static STDStore mSTDStore;

    static
    {
        mLog = Logger.getLogger(MobileWindow.class.getName());
        mSTDStore = new STDStore();
    }

    /**
     * processes bill - works out the network of each number dialled
     */
    public ProcessedBill processBill(Bill bill)
    {
        ArrayList callStore = new ArrayList();
        Call[] calls = bill.getCalls();
        for (int i = 0; i < calls.length; i++)
        {
            //create a ProcessedCall from the call
            ProcessedCall pCall = ProcessedCall.newCall(calls[i]);

            // The network is found from the dialled number alone; the rest of the call is carried
            // over by ProcessedCall.newCall.
            pCall.setNetwork(mSTDStore.getNetwork(calls[i].getNumber()));

            callStore.add(pCall);
        }

        ProcessedBill pBill = new ProcessedBill();
        pBill.setCalls((ProcessedCall[]) callStore.toArray(new ProcessedCall[callStore.size()]));
        // Data usage is passed through unchanged; it is priced later per tariff.
        pBill.setDataUsage(bill.getDataUsage());

        return pBill;
    }

    public CalculatedBillSet calculateBillSet(Tariff tariff, ProcessedBill bill) throws MobileException
    {
        CalculatedBillSet billSet = new CalculatedBillSet();
        // The first bill in every set is the tariff with no bolt-ons (null array).
        billSet.addBill(calculateBill(tariff, bill, null));

        if ( tariff.getTariffName().equalsIgnoreCase("Flex 60"))
        {
            System.out.println("Found a cash offer");
        }

        // Permutations are chosen by the tariff's network code and PAYG flag. A null or empty
        // iterator leaves the set holding only the base bill.
        Iterator iterator = DataCache.getBoltOnPermutations(tariff.getNetworkCode(), tariff.isPAYG());
        if (iterator != null && iterator.hasNext())
        {
            while( iterator.hasNext())
            {
                BoltOn[] bolts = (BoltOn[]) iterator.next();

                //each permutation is calculated with its own copies of the boltons
                billSet.addBill(calculateBill(tariff, bill, cloneBolts(bolts)));
            }
            return billSet;
        }

        return billSet;
    }

    /**
     * Create new instances of each BoltOn in the passed array
     */
    private BoltOn[] cloneBolts(BoltOn[] bolts)
    {
        // Each element is replaced by its dupe(), so every permutation's calculateBill gets
        // separate BoltOn instances. An empty array gives an empty array.
        BoltOn[] cloned = new BoltOn[bolts.length];
        for (int i = 0; i < bolts.length; i++)
            cloned[i] = (BoltOn) bolts[i].dupe();

        return cloned;
    }

    /**
     * calculates the bill
     */
    public TariffProcessedBill calculateBill(Tariff tariff,
                                             ProcessedBill bill,
                                             BoltOn[] bolts) throws MobileException
    {
        TariffProcessedBill pBill = new TariffProcessedBill();

        // Each tariff and bolt-on variant starts its tiers afresh.
        resetCounters();
        // Wraps each call against the tariff's network code and sets its peak flag before any
        // chargeability checks. Later steps read isPeak and isSameNetwork from these wrappers.
        TariffProcessedCall[] calls = processCalls(bill.getCalls(), tariff);
        pBill.setCalls(calls);
        pBill.setTariff(tariff);
        pBill.setBoltOns(bolts);
        pBill.setDataUsage(bill.getDataUsage());

        // Offers are looked up by tariff key and type and may be null. Each later check treats
        // null as no offer.
        Offer callOffer = DataCache.getOffersStore().getOffer(tariff.getKey(), "CALLS");
        Offer msgOffer = DataCache.getOffersStore().getOffer(tariff.getKey(), "MSGS");
        Offer dataOffer = DataCache.getOffersStore().getOffer(tariff.getKey(),"DATA");
        BoltOn callBoltOn = null;
        BoltOn dataBoltOn = null;
        BoltOn msgBoltOn = null;

        //pull out the boltons
        if (bolts != null)
        {
            for (int i = 0; i < bolts.length; i++)
            {
                // If two bolt-ons share a type, the later one wins its slot. Any type other than
                // CALLS, MSGS or DATA aborts the whole calculation with a MobileException.
                if (bolts[i].getOfferType().equals("CALLS"))
                    callBoltOn = bolts[i];
                else if (bolts[i].getOfferType().equals("MSGS"))
                    msgBoltOn = bolts[i];
                else if (bolts[i].getOfferType().equals("DATA"))
                    dataBoltOn = bolts[i];
                else
                {
                    mLog.error("calculateBills: Unknown bolton type: " + bolts[i].getOfferType());
                    throw new MobileException("Problem calculating bill, please contact support");
                }
            }
        }

        //pull out the tariff deals
        Offer[] callDeals = tariff.getDeal("CALLS");
        // Cash deals are consulted for calls, messages and data alike, always after the
        // type-specific deals. All four arrays are read with .length, so getDeal must not return
        // null.
        Offer[] cashDeals = tariff.getDeal("CASH");
        Offer[] msgDeals = tariff.getDeal("MSGS");
        Offer[] dataDeals = tariff.getDeal("DATA");

        //process each call in the bill
        for (int i = 0; i < calls.length; i++)
        {
            //check whether message or call, work out whether chargeable
            if (calls[i].isSMS() || calls[i].isMMS())
            {
                //work out if the call is chargeable
                calls[i].setChargeable(isMessageChargeable(tariff, calls[i], msgDeals, cashDeals, msgBoltOn, msgOffer));

                //process if it is
                if (calls[i].isChargeable())
                    processChargeableMessage(calls[i], tariff, pBill);
            }
            else
            {
                // Cost stays 0.0 for tiered tariffs, so offers and deals see a zero cost for those
                // calls.
                double cost = 0.0;

                //need to calculate the tariff cost of this call
                //(required for cash offers)
                //only standard tariffs are costed here
                if (tariff instanceof StandardTariff)
                {
                    StandardTariff standardTariff = (StandardTariff) tariff;
                    // The cost uses the chargeable minutes before any deal reduces them, giving
                    // the deals the full tariff price of the call.
                    cost = getCallCost(calls[i],
                                       standardTariff.getChargeDetails(),
                                       calls[i].getChargeableMinutes());
                }

                // Deals may reduce the call's chargeable minutes as a side effect. Only the
                // minutes left afterwards are priced by processChargableCall.
                calls[i].setChargeable(isCallChargeable(tariff,
                                                        calls[i],
                                                        callDeals, cashDeals,
                                                        callBoltOn,
                                                        callOffer, cost) );
                if (calls[i].isChargeable())
                    processChargableCall(calls[i], tariff, pBill);
            }
        }

        //process data costs
        calculateDataCosts(bill.getDataUsage(),
                           pBill, tariff, dataDeals, cashDeals, dataBoltOn, dataOffer);

        return pBill;
    } // calculateBill

    /**
     * Returns false as soon as one source applies, checked in this order: offer, message deals,
     * cash deals, bolt-on. The name of the source that applied is recorded on the call. The tariff
     * price is worked out first so that cost-based offers can judge the message.
     */
    private static boolean isMessageChargeable(Tariff tariff,
                                               TariffProcessedCall call,
                                               Offer[] msgDeals,
                                               Offer[] cashDeals,
                                               BoltOn bolt,
                                               Offer offer)
    {
        //work out message cost for later calculations
        double cost = getMessageCOst(call, tariff);

        boolean chargeable = true;

        //if there is an offer then it takes preference
        if (offer != null)
        {
            chargeable = !offer.isApplicable(tariff, call, cost);
            if (!chargeable)
                call.setDealOrOffer(offer.getOfferName());
        }

        //check each deal
        if (chargeable)
        {
            // The loop condition stops at the first deal that applies, so later deals are not
            // consulted for this message.
            for (int i = 0; (i < msgDeals.length) && (chargeable); i++)
            {
                chargeable = !msgDeals[i].isApplicable(tariff, call, cost);

                if (!chargeable)
                    call.setDealOrOffer(msgDeals[i].getOfferName());
                //MMS and SMS are currently treated the same in terms of the deal/offer they fall within
            }
        }

        //check each cash deal
        if (chargeable)
        {
            for (int i = 0; (i < cashDeals.length) && (chargeable); i ++)
            {
                chargeable = !cashDeals[i].isApplicable(tariff, call, cost);

                if (!chargeable)
                    call.setDealOrOffer(cashDeals[i].getOfferName());
            }
        }

        //check the boltOn
        if (chargeable && bolt != null)
        {
            chargeable = !bolt.isApplicable(tariff, call, cost);

            if (!chargeable)
                call.setDealOrOffer(bolt.getOfferName());
        }

        return chargeable;
    }

    /**
     * Result index i matches tariff i in DataCache.getTariffs(). Each tariff's set is built
     * independently from the same processed bill.
     */
    public CalculatedBillSet[] calculateBills(ProcessedBill pBill) throws MobileException
    {
        ArrayList tariffs = DataCache.getTariffs();
        CalculatedBillSet[] tBills = new CalculatedBillSet[tariffs.size()];

        for (int i = 0; i < tariffs.size(); i++)
            tBills[i] = calculateBillSet((Tariff) tariffs.get(i), pBill);
        
        return tBills;
    } // calculateBills

    /**
     * Sums the free MB from the offer, the tariff's data deals and the data bolt-on, appending
     * each name to the bill's discount description. Any unlimited one sets the charge to 0 and
     * returns at once. For example, usage 500 MB with free 200 + 100 gives 200 chargeable MB; at a
     * rate of 10 that costs 200 × 0.10 = 20.0.
     */
    private void calculateDataCosts (double dataUsage,
                                     TariffProcessedBill bill,
                                     Tariff tariff,
                                     Offer[] dataDeals,
                                     Offer[] cashDeals,
                                     BoltOn bolt,
                                     Offer offer)
    {
        double freeData = 0.0;
        DataOffer dOffer;

        //needs to work out how much free data we have

        //check offer
        if (offer != null)
        {
            // Appends with a leading space, so getDataDiscountDescription must already be
            // non-null.
            bill.setDataDiscountDescription(bill.getDataDiscountDescription().concat(" " + offer.getOfferName()));
            // The DATA offer is cast directly, so anything stored under DATA must be a DataOffer.
            dOffer = (DataOffer) offer;

            if (dOffer.isUnlimited())
            {
                bill.setDataCharges(0.0);
                return;
            }
            freeData += dOffer.getQuantityFilter().getQuantity();
        }

        //check deals
        for (int i = 0; i < dataDeals.length; i++)
        {
            bill.setDataDiscountDescription(bill.getDataDiscountDescription().concat(" " + dataDeals[i].getOfferName()));
            dOffer = (DataOffer) dataDeals[i];
            if (dOffer.isUnlimited())
            {
                bill.setDataCharges(0.0);
                return;
            }

            freeData += dOffer.getQuantityFilter().getQuantity();
        }

        //check boltons
        if (bolt != null && bolt.getOfferType().equals("DATA"))
        {
            bill.setDataDiscountDescription(bill.getDataDiscountDescription().concat(" " + bolt.getOfferName()));
            dOffer = (DataOffer) bolt;

            if (dOffer.isUnlimited())
            {
                bill.setDataCharges(0.0);
                return;
            }

            freeData += dOffer.getQuantityFilter().getQuantity();
        }

        //work out how much chargeable data we've used
        double chargeableData = Math.max(dataUsage - freeData, 0.00);

        //work out data cost
        double cost = chargeableData * (tariff.getDataCostPerMB() / 100.0);

        if (cost > 0.0 && cashDeals.length > 0)
        {
            //TODO: Only dealing with one cash offer below
            //we need to specifically deal with multiple cash offers
            if (cashDeals.length > 1)
                mLog.warn("calculateDataCosts: Tariff has more than 1 cash deal - only first of these is supported");

            CashOffer cOffer = (CashOffer) cashDeals[0];
            // The balance is read before isApplicableForData runs, so the subtraction below uses
            // the balance as it stood before that call. For example, 3.00 remaining against a 5.00
            // cost leaves 2.00; 6.00 remaining leaves 0.
            double remainingCash = cOffer.getCashFilter().getRemainingQuantity();

            cOffer.getCashFilter().isApplicableForData(tariff, cost);

            if (remainingCash < cost)
                cost -= remainingCash;
            else
                cost = 0;
        }

        // The logged figure is the per-MB rate, not the computed cost.
        mLog.debug("calculateDataCosts: " +
                   chargeableData + "MB chargeable " +
                   freeData + "MB are free. Data cost is " +
                   tariff.getDataCostPerMB());

        bill.setDataCharges(cost);
    } // calculateDataCosts

    private void resetCounters()
    {
        mDailyDurationTotal = 0.0;
        mCurrentTier = 0;
    } // resetCounters

    /**
     * Process calls on the month's bill
     */
    private TariffProcessedCall[] processCalls(ProcessedCall[] calls,
                                               Tariff tariff)
    {
        ArrayList callStore = new ArrayList();

        for (int i = 0; i < calls.length; i++)
        {
            TariffProcessedCall pCall = TariffProcessedCall.newCall(calls[i], tariff.getNetworkCode());
            // The peak flag depends only on time of day; weekends are handled separately by the
            // pricing branches.
            pCall.setPeak(isPeak(tariff, pCall));
            callStore.add(pCall);
        }

        return (TariffProcessedCall[]) callStore.toArray(new TariffProcessedCall[callStore.size()]);
    } // processCalls

    /**
     * Compares only the call's hour, minute and second against the tariff's peak bounds. With
     * start before end (for example 08:00–19:00), a time equal to either bound counts as peak.
     * With bounds straddling midnight (for example 19:00–07:00), 23:00 is peak, 12:00 is not, and
     * a time exactly on a bound is off-peak. The call's fields are copied onto a calendar whose
     * year, month and day are set to 0, so the peak bounds must be built on the same date for the
     * comparisons to hold.
     */
    public static boolean isPeak(Tariff tariff, Call call)
    {
        GregorianCalendar callTime = new GregorianCalendar();
        callTime.set(0,0,0 , call.getTime().get(Calendar.HOUR_OF_DAY),
                     call.getTime().get(Calendar.MINUTE),
                     call.getTime().get(Calendar.SECOND));

        //need to check whether peak times straddle midnight
        if (tariff.getPeakStart().before(tariff.getPeakEnd()))
        {
            if (callTime.before(tariff.getPeakStart()) ||
                callTime.after(tariff.getPeakEnd()))
                return false;
            else
                return true;
        }
        else
        {
            if (callTime.after(tariff.getPeakStart()) ||
                callTime.before(tariff.getPeakEnd()))
                return true;
            else
                return false;
        }
    } // isPeak

    /**
     * Deals and bolt-ons lower the call's chargeable minutes themselves, and chargeability is read
     * back from what remains. For example, a 10-minute call where a deal covers 6 leaves 4; if a
     * cash deal then covers those 4, the cash deal's name is recorded and the method returns
     * false.
     */
    private static boolean isCallChargeable(Tariff tariff,
                                            TariffProcessedCall call,
                                            Offer[] callDeals,
                                            Offer[] cashDeals,
                                            BoltOn bolt,
                                            Offer offer,
                                            double callCost)
    {
        //offers take preference over everything else
        if (offer != null)
        {
            boolean chargeable = !offer.isApplicable(tariff, call, callCost);

            if (!chargeable)
                call.setDealOrOffer(offer.getOfferName());
        }

        //loop through all the deals in turn until there is no chargeable time left
        if (call.getChargeableMinutes() > 0.0)
        {
            // Deals are applied one after another until no chargeable minutes remain, so a call
            // can be split across several deals. Only the deal that brings the minutes to 0 is
            // recorded.
            for (int i = 0;
                 i < callDeals.length && (call.getChargeableMinutes() > 0.0);
                 i++)
            {
                //remaining chargeable minutes and cost are calculated in the deal
                callDeals[i].isApplicable(tariff, call, callCost);

                boolean chargeable = (call.getChargeableMinutes() > 0.0);
                if (!chargeable)
                    call.setDealOrOffer(callDeals[i].getOfferName());
            }
        }

        //check each cash deal
        if (call.getChargeableMinutes() > 0.0)
            for (int i = 0;
                 (i < cashDeals.length) && (call.getChargeableMinutes() > 0.0);
                 i ++)
            {
                //remaining chargeable minutes and cost are calculated in the deal
                cashDeals[i].isApplicable(tariff, call, callCost);

                boolean chargeable = (call.getChargeableMinutes() > 0.0);
                if (!chargeable)
                    call.setDealOrOffer(cashDeals[i].getOfferName());
            }

        //check the boltOns
        if (call.getChargeableMinutes() > 0.0 && bolt != null)
        {
            boolean chargeable = !bolt.isApplicable(tariff, call, callCost);

            if (!chargeable)
                call.setDealOrOffer(bolt.getOfferName());
        }

        // Any fraction of a minute left over makes the call chargeable.
        if (call.getChargeableMinutes() > 0.0)
            return true;
        else
            return false;
    } // isCallChargeable

    /**
     * processes the chargable call
     * @param   call            Processed call instance (e.g. TariffProcessedCall)
     */
    private void processChargableCall(TariffProcessedCall call,
                                      Tariff tariff,
                                      TariffProcessedBill bill) throws MobileException
    {
        // For any tariff type other than StandardTariff or TieredTariff, no cost is set and no
        // bill total changes.
        if (tariff instanceof StandardTariff)
        {
            StandardTariff sTariff = (StandardTariff) tariff;
            populateCallCharge(call, sTariff.getChargeDetails(), bill, call.getChargeableMinutes());
        }
        else if (tariff instanceof TieredTariff)
        {
            //process tiered charges
            populateTieredCallCost(call, (TieredTariff) tariff, bill);
        }
    } // processChargableCall

    /**
     * The minimum charge is stored in hundredths and divided by 100. A minimum of 20 turns a
     * computed 0.15 into 0.20 and leaves 0.75 unchanged.
     */
    private static double checkCallCost (double cost, ChargeDetails charges)
    {
        double min = (charges.getMinimumCharge()) / 100.0;
        return (cost < min ? min : cost);
    } // checkCallCost

    /**
     * Prices the given minutes through getCallCost, stores the result on the call and adds it to
     * one bill total. Tiered pricing calls this once per tier slice, so each slice lands in the
     * totals separately.
     */
    private static void populateCallCharge(TariffProcessedCall call,
                                           ChargeDetails charge,
                                           TariffProcessedBill bill,
                                           double durationMinutes)
    {
        double cost = getCallCost(call, charge, durationMinutes);

        // set the value and add the value upwards
        // TODO: Split into smaller methods
        call.setCost(cost);
        // The category tests follow the same order as getCallCost: voicemail, then landline, then
        // same network, then other networks. A weekend call always falls into an off-peak total.
        if (call.isVoiceMail() && (!call.isPeak() || call.isWeekend()))
            bill.addOffPeakVoicemailCharge(cost);
        else if (call.isVoiceMail() && call.isPeak())
            bill.addPeakVoicemailCharge(call.getCost());
        else if (call.isLandline() && (!call.isPeak() || call.isWeekend()))
            bill.addOffPeakLLCharge(call.getCost());
        else if (call.isLandline() && call.isPeak())
            bill.addPeakLLCharge(call.getCost());
        else if (call.isSameNetwork() && (!call.isPeak() || call.isWeekend()))
            bill.addOffPeakSNCharge(call.getCost());
        else if (call.isSameNetwork() && call.isPeak())
            bill.addPeakSNCharge(call.getCost());
        else if (call.isPeak() && !call.isWeekend())
            bill.addPeakONCharge(call.getCost());
        else
            bill.addOffPeakONCharge(call.getCost());
    } // populateCallCharge

    /**
     * Calculates the cost of a call, never less than the minimum charge
     */
    private static double getCallCost(TariffProcessedCall call,
                                      ChargeDetails charge,
                                      double durationMinutes)
    {
        double cost;

        // Example: a same-network peak weekday call at rate 25 for 3 minutes gives 75 / 100 =
        // 0.75, then the minimum charge is applied. Weekend calls use the off-peak rates even when
        // flagged peak.
        if (call.isVoiceMail() && (!call.isPeak() || call.isWeekend()))
            cost = checkCallCost( ((charge.getMVoiceMailOffPeak() * durationMinutes) / 100.0), charge);
        else if (call.isVoiceMail() && call.isPeak())
            cost = checkCallCost( ((charge.getMVoiceMailPeak() * durationMinutes) / 100.0), charge);
        else if (call.isLandline() && (!call.isPeak() || call.isWeekend()))
            cost = checkCallCost( ((charge.getMLandlineOffPeak() * durationMinutes) / 100.0), charge);
        else if (call.isLandline() && call.isPeak())
            cost = checkCallCost( ((charge.getMLandlinePeak() * durationMinutes) / 100.0), charge);
        else if ((call.isSameNetwork()) && (!call.isPeak() || call.isWeekend()))
            cost = checkCallCost( ((charge.getMSameNetOffPeak() * durationMinutes) / 100.0), charge);
        else if (call.isSameNetwork() && call.isPeak())
            cost = checkCallCost( ((charge.getMSameNetPeak() * durationMinutes) / 100.0), charge);
        else if (call.isPeak() && !call.isWeekend())
            cost = checkCallCost( ((charge.getMOtherNetPeak() * durationMinutes) / 100.0), charge);
        else
            cost = checkCallCost( ((charge.getMOtherNetOffPeak() * durationMinutes) / 100.0), charge);

        return cost;
    } // getCallCost

    /**
     * Only messages that passed isMessageChargeable reach here. Same-network SMS, other-network
     * SMS and MMS each feed their own bill total.
     */
    private void processChargeableMessage(TariffProcessedCall call,
                                          Tariff tariff,
                                          TariffProcessedBill bill)
    {
        double cost = getMessageCOst(call, tariff);

        if (call.isSMS() && call.isSameNetwork())
        {
            call.setCost(cost);
            bill.addSmsSNCharge(call.getCost());
        }
        else if (call.isSMS())
        {
            call.setCost(cost);
            bill.addSmsONCharge(call.getCost());
        }
        else if (call.isMMS())
        {
            call.setCost(cost);
            bill.addMmsCharge(call.getCost());
        }
        else
            mLog.warn("processChargeableMessage: Unknown message type received");
    } // processChargeableMessage

    /**
     * Message rates are in hundredths, as with call rates. A message that is neither SMS nor MMS
     * costs 0.0 and logs a warning.
     */
    private static double getMessageCOst(TariffProcessedCall call, Tariff tariff)
    {
        if (call.isSMS() && call.isSameNetwork())
            return (tariff.getMSMSSameNet() / 100.0);
        else if (call.isSMS())
            return (tariff.getMSMSOtherNet() / 100.0);
        else if (call.isMMS())
            return (tariff.getMPictureMessage() / 100.0);
        else
            mLog.warn("processChargeableMessage: Unknown message type received");

        return 0.0;
    }

    /**
     * Splits a call across tiers and prices each slice with that tier's ChargeDetails. DAILY and
     * CALL tariffs reset the running counters when the call's date changes; MONTHLY keeps them
     * across the whole bill. DAILY and MONTHLY use the instance tier state; CALL restarts at tier
     * 0 for every call. The call's final cost is the sum of its slices.
     */
    private void populateTieredCallCost(TariffProcessedCall call,
                                        TieredTariff tariff,
                                        TariffProcessedBill bill) throws MobileException
    {
        GregorianCalendar callDate = new GregorianCalendar();
        callDate.set(call.getTime().get(Calendar.YEAR),
                     call.getTime().get(Calendar.MONTH),
                     call.getTime().get(Calendar.DATE),
                     0,0,0);
        // Only the date counts, so the milliseconds left from creating the calendar are cleared.
        callDate.set(Calendar.MILLISECOND, 0);

        //check to see if it's a new day
        if ( !(callDate.equals(mCurrentDate)) && (!tariff.getType().equals("MONTHLY")))
        {
            //new day- reset the counters
            mDailyDurationTotal = 0;
            // Storing the normalised date lets later calls on the same day match through equals.
            mCurrentDate = callDate;
            mCurrentTier = 0;
        }

        double remainingDuration = call.getChargeableMinutes();
        double callCost = 0.0;

        if (tariff.getType().equals("DAILY") ||
            tariff.getType().equals("MONTHLY"))
        {
            while (remainingDuration > 0.0)
            {
                // Example: tier 0 holds 10 minutes, 7 are already used, and the call is 5 minutes.
                // Then 3 minutes fall in tier 0 and the remaining 2 move to tier 1 with its
                // counter restarted.
                double chargeableDuration = getChargeableDurationForCurrentTier(remainingDuration, tariff);
                populateCallCharge(call,
                                   tariff.getTier()[mCurrentTier],
                                   bill,
                                   chargeableDuration
                );

                // populateCallCharge overwrites the call's cost on each slice, so the running sum
                // is kept here.
                callCost += call.getCost();

                //work out what's left to charge for
                remainingDuration -= chargeableDuration;
                if (remainingDuration > 0.0)
                {
                    mCurrentTier ++;
                    // Each tier's length is counted from its own start, so the used-minutes
                    // counter restarts.
                    mDailyDurationTotal = 0.0;
                }
                else
                    mDailyDurationTotal += chargeableDuration;
            } // while remainingDuration > 0
        }
        else if (tariff.getType().equals("CALL"))
        {
            // A local index keeps CALL-type tiers per call and leaves the instance counters
            // untouched.
            int currentTier = 0;
            while ( (remainingDuration > 0.0) && (currentTier < tariff.getTier().length))
            {
                //if duration is 0 then it means infinity for this tier
                int tierLength = tariff.getTier()[currentTier].getDuration();
                double chargeableDuration = 0.0;
                // A tier duration of 0 means the tier has no limit and takes all remaining
                // minutes. For example, tiers of 2 and 0 on a 5-minute call charge 2 minutes at
                // tier 0 and 3 at tier 1.
                if (tierLength == 0)
                    chargeableDuration = remainingDuration;
                else
                    chargeableDuration = Math.min(tierLength, remainingDuration);

                populateCallCharge(call,
                                   tariff.getTier()[currentTier],
                                   bill,
                                   chargeableDuration);
                callCost += call.getCost();
                remainingDuration -= chargeableDuration;
                if (remainingDuration > 0)
                    currentTier ++;
            }

            // Minutes are left over only when every tier is used up and none is unlimited.
            if (remainingDuration > 0.0)
                mLog.error("populateTieredCallCost: " + remainingDuration + " minutes of this call have not been charged for.  There may be a problem with the tiered tariff data file");
        }
        else
        {
            //unknown type
            mLog.error("populateTieredCallCost: Unknown tiered tariff type: " + tariff.getType());
            throw new MobileException("Cannot calculate bill due to system problem");
        }

        // Replaces the last slice's cost with the total across all slices.
        call.setCost(callCost);
    } // populateTieredCallCost

    /**
     * Returns the number of chargeable minutes for the current call for the
     * current tier (which is set by the member variable mCurrentTier).
     * This constitutes the smallest of either the duration that should be
     * charged for a particular tier, or the actual duration of the call.
     */
    private double getChargeableDurationForCurrentTier(double callDuration,
                                                       TieredTariff tariff)
    {
        double maxDuration = tariff.getTier()[mCurrentTier].getDuration();
        double total = mDailyDurationTotal + callDuration;

        // When the total exactly equals the limit, the else branch returns limit minus used, which
        // equals the call's duration, so the whole call still fits.
        if (total < maxDuration)
            return callDuration;
        else if (maxDuration == 0.0)
            //0 means infinity
            return callDuration;
        else
            return (maxDuration - mDailyDurationTotal);
    } // getChargeableDurationForCurrentTier
    
    /**
     * Static, and acts on the shared store; the persist flag is passed through unchanged.
     */
    public static void addSTDException(String number, String network, boolean persist)
    {
        mSTDStore.addException(number, network, persist);
    }

    /**
     * Although an instance method, it changes the static store seen by every BillProcessor.
     */
    public void removeSTDException(String number)
    {
        mSTDStore.removeException(number);
    }

    /**
     * Acts on the static store shared by all instances, not on this instance only.
     */
    public void shutdown()
    {
        mSTDStore.shutdown();
    }

} // class BillProcessor
