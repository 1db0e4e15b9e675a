package com.bralario.mobiles;

import static org.junit.Assert.assertEquals;

import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.mobiles.tariffs.StandardTariff;
import com.bralario.mobiles.tariffs.Tariff;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules that cost a bill under a tariff, on the shipped tariffs (rates in pence a minute).
 */
public class CalculationTest {

    private BillProcessor mProcessor = new BillProcessor();

    @Before
    public void start() throws Exception {
        TestRoot.start();
    }

    static Tariff tariff(String name) {
        // The first tariff with a matching name is returned; the list holds plain Objects and is
        // cast.
        for (Object t : DataCache.getTariffs()) {
            if (((Tariff) t).getTariffName().equals(name)) {
                return (Tariff) t;
            }
        }
        // An unknown tariff name fails the test, with the name as the message.
        throw new AssertionError(name);
    }

    /** A call on the day of March 2007 at the hour, to the network; type is "", "SMS" or "MMS". */
    static ProcessedCall call(int day, int hour, int minutes, String network, String type) {
        ProcessedCall c = new ProcessedCall();
        // GregorianCalendar months count from 0, so month 2 is March, and days 1 and 3 are a
        // Thursday and a Saturday.
        c.setTime(new GregorianCalendar(2007, 2, day, hour, 0));
        c.setDurationMinutes(minutes);
        c.setNumber("0");
        c.setNetwork(network);
        c.setSMS(type.equals("SMS"));
        c.setMMS(type.equals("MMS"));
        return c;
    }

    static ProcessedBill bill(ProcessedCall... calls) {
        ProcessedBill b = new ProcessedBill();
        b.setCalls(calls);
        return b;
    }

    private double[] costs(String tariff, ProcessedBill bill) throws Exception {
        TariffProcessedBill t = mProcessor.calculateBill(tariff(tariff), bill, null);
        double[] costs = new double[t.getCalls().length];
        for (int i = 0; i < costs.length; i++) {
            costs[i] = t.getCalls()[i].getCost();
        }
        return costs;
    }

    @Test
    public void callsAndMessagesAreChargedByPeriodNetworkAndType() throws Exception {
        // Thursday 1 March: peak 08:00 to 19:00; Saturday 3 March is off-peak all day
        ProcessedBill bill = bill(call(1, 10, 10, "ORANGE", ""), call(1, 20, 10, "ORANGE", ""),
                call(1, 10, 10, "VODAFONE", ""), call(1, 10, 10, "LANDLINE", ""),
                call(3, 10, 10, "VODAFONE", ""), call(1, 10, 0, "ORANGE", "SMS"),
                call(1, 10, 0, "O2", "SMS"), call(1, 10, 0, "O2", "MMS"));
        // Each cost is minutes times the rate in pence, shown in pounds. For example, 10 peak
        // minutes to the same network at 25p give 2.5, and the Saturday call at 35p gives 3.5.
        assertEquals("[2.5, 1.5, 5.0, 4.0, 3.5, 0.12, 0.15, 0.4]",
                java.util.Arrays.toString(costs("Pay As You Go", bill)));
        TariffProcessedBill t = mProcessor.calculateBill(tariff("Pay As You Go"), bill, null);
        assertEquals(2.5, t.getPeakSNCharges(), 0.001);
        // Only the Saturday Vodafone call falls here; the 20:00 Orange call is off-peak but on the
        // same network.
        assertEquals(3.5, t.getOffPeakONCharges(), 0.001);
        // The total is exactly the sum of the eight costs: 2.5+1.5+5+4+3.5+0.12+0.15+0.4 = 17.17.
        assertEquals(17.17, t.getTotalBillIncVAT(), 0.001);
        // a peak from noon: a call at 11:00 is off-peak at 1p a minute, one at noon peak at 2p
        Tariff noon = StandardTariff.build("ORANGE,Noon,12:00,19:00,1,2,1,2,1,2,1,2,0,0,0,0,0,0,0,0".split(","));
        t = mProcessor.calculateBill(noon, bill(call(1, 11, 10, "ORANGE", ""), call(1, 12, 10, "ORANGE", "")), null);
        assertEquals(0.1, t.getCalls()[0].getCost(), 0.001);
        assertEquals(0.2, t.getCalls()[1].getCost(), 0.001);
    }

    @Test
    public void tiersRunThroughTheDayAndStartAgainEachDayAndEachCall() throws Exception {
        // Daily Saver: the first 10 minutes of a day at 35p, the rest at 5p (same network, peak)
        ProcessedBill daily = bill(call(1, 10, 15, "O2", ""), call(1, 11, 5, "O2", ""), call(2, 10, 5, "O2", ""));
        // 10×35p + 5×5p = 3.75. The later call that day has no 35p minutes left, so it costs 5×5p
        // = 0.25. On 2 March the tier starts again: 5×35p = 1.75.
        assertEquals("[3.75, 0.25, 1.75]", java.util.Arrays.toString(costs("Daily Saver", daily)));
        // a bill of one day costs the same when it is calculated again
        ProcessedBill oneDay = bill(call(1, 10, 15, "O2", ""));
        // The same bill is costed twice, so minutes used up in one calculation must not move it
        // past the 35p tier in the next.
        assertEquals("[3.75]", java.util.Arrays.toString(costs("Daily Saver", oneDay)));
        assertEquals("[3.75]", java.util.Arrays.toString(costs("Daily Saver", oneDay)));
        // First Minutes: the first 3 minutes of each call at 50p, the rest at 6p (other network)
        ProcessedBill perCall = bill(call(1, 10, 5, "ORANGE", ""), call(1, 11, 5, "ORANGE", ""));
        // Each call: 3×50p + 2×6p = 1.62.
        assertEquals("[1.62, 1.62]", java.util.Arrays.toString(costs("First Minutes", perCall)));
    }

    @Test
    public void freeMinutesCoverCallsUntilUsedAndAgainForTheNextBill() throws Exception {
        // Talk Daytime's deal gives 100 free minutes; the second call has 20 chargeable at 10p
        ProcessedBill bill = bill(call(1, 10, 60, "ORANGE", ""), call(1, 11, 60, "ORANGE", ""));
        // The first call uses 60 of the 100 free minutes. The second has 40 free and 20×10p =
        // 2.00.
        assertEquals("[0.0, 2.0]", java.util.Arrays.toString(costs("Talk Daytime", bill)));
        // Costing the bill again gives the same result, so the allowance starts full for each
        // bill.
        assertEquals("[0.0, 2.0]", java.util.Arrays.toString(costs("Talk Daytime", bill)));
    }
}
