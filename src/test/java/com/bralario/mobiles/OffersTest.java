/*
 * Tests special offers in two ways: by driving the offers editor from the main window's Edit menu
 * and reading back what the shared OffersStore holds, and by adding offers straight to that store
 * and then costing bills with BillProcessor. The helpers type text with a synthetic key release,
 * find the OffersFrame among the desktop's internal frames, and find the tariff list by the type
 * of its model. DataCache.getOffersStore() is one store shared by every test, so each test removes
 * the offers it added, and the tests that go through the editor also save the store, so later
 * tests start with no leftovers.
 */
package com.bralario.mobiles;

import static com.bralario.mobiles.BillJobsTest.next;
import static com.bralario.mobiles.CalculationTest.bill;
import static com.bralario.mobiles.CalculationTest.call;
import static com.bralario.mobiles.CalculationTest.tariff;
import static com.bralario.mobiles.TestRoot.all;
import static com.bralario.mobiles.TestRoot.edt;
import static com.bralario.mobiles.TestRoot.find;
import static com.bralario.mobiles.TestRoot.findButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralario.gui.TextField;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.mobiles.filters.TimeFilter;
import com.bralario.mobiles.gui.billSummary.BillSummaryTable;
import com.bralario.mobiles.gui.offers.CallsOffer;
import com.bralario.mobiles.gui.offers.CallsOfferPanel;
import com.bralario.mobiles.gui.offers.DataOffer;
import com.bralario.mobiles.gui.offers.LineRentalOffer;
import com.bralario.mobiles.gui.offers.LineRentalOfferPanel;
import com.bralario.mobiles.gui.offers.ListModelTariff;
import com.bralario.mobiles.gui.offers.MessagesOffer;
import com.bralario.mobiles.gui.offers.MessagesOfferPanel;
import com.bralario.mobiles.gui.offers.NetworksPanel;
import com.bralario.mobiles.gui.offers.OffersFrame;
import com.bralario.mobiles.gui.offers.OffersStore;
import com.bralario.mobiles.gui.wizard.PanelWizardConfirmNetworks;
import com.bralario.mobiles.gui.wizard.PanelWizardEdit;
import com.bralario.mobiles.gui.wizard.WizardDialog;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JList;

import org.junit.Test;

/**
 * Special offers: edited in OffersFrame as the program opens it, and the rules they bring to a
 * bill.
 */
public class OffersTest {

    /**
     * In the offers store and in the tariff list, a tariff is keyed as network, then a space, then
     * tariff name, whereas CalculationTest.tariff looks a tariff up by its name alone.
     */
    private static final String TALK = "ORANGE Talk Daytime";
    private static final String PAYG = "ORANGE Pay As You Go";
    private static final String DAILY = "O2 Daily Saver";

    /** Types the text into the field, as a key press ends. */
    static void type(TextField field, String text) {
        // The text is set first and a KEY_RELEASED event is dispatched after it, so a listener
        // that reacts to key release sees the new text as if it had been typed; the VK_0 key and
        // '0' char are only there to make the event complete.
        field.setText(text);
        field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
    }

    static double cheapest(BillSummaryTable summary, String tariffName) {
        // Starts at Double.MAX_VALUE so that any real total is smaller; when no summary row has
        // the tariff, that value is returned and a later equality check fails.
        double total = Double.MAX_VALUE;
        for (int i = 0; i < summary.getRowCount(); i++) {
            TariffProcessedBill b = summary.getBillAt(i);
            if (b.getTariff().getTariffName().equals(tariffName)) {
                total = Math.min(total, b.getTotalBillIncVAT());
            }
        }
        return total;
    }

    /** Opens Edit > Edit Offers, as a user does. */
    static OffersFrame editOffers(MobileWindow w) throws Exception {
        TestRoot.menu(w, "Edit", "Edit Offers");
        // After the menu action, every internal frame on the desktop is scanned and the last
        // OffersFrame found is kept; the method returns null if the menu opened none.
        OffersFrame frame = null;
        for (JInternalFrame f : find(w, JDesktopPane.class).getAllFrames()) {
            if (f instanceof OffersFrame) {
                frame = (OffersFrame) f;
            }
        }
        return frame;
    }

    static JList tariffList(OffersFrame frm) {
        // The tariff list is told apart from the other lists in the frame only by its
        // ListModelTariff model; the last match wins, and null is returned if there is none.
        JList tariffs = null;
        for (JList list : all(frm, JList.class, new ArrayList<>())) {
            if (list.getModel() instanceof ListModelTariff) {
                tariffs = list;
            }
        }
        return tariffs;
    }

    @Test
    public void offersAreEditedSavedAndRecalculateOpenBills() throws Exception {
        // Importing a CSV and paging through the edit and confirm-networks steps leaves a wizard
        // with a BillSummaryTable, whose Talk Daytime total is recorded before any offer exists.
        MobileWindow w = TestRoot.start();
        WizardDialog wiz = BillJobsTest.importCsv(w);
        next(find(wiz, PanelWizardEdit.class));
        next(find(wiz, PanelWizardConfirmNetworks.class));
        BillSummaryTable summary = find(wiz, BillSummaryTable.class);
        double before = TestRoot.onEdt(() -> cheapest(summary, "Talk Daytime"));

        OffersFrame frm = editOffers(w);
        JList tariffList = tariffList(frm);
        // All edits run in one event-thread block, because selecting the tariff and clicking each
        // category button replaces the offer panel that the next find call then looks up.
        edt(() -> {
            tariffList.setSelectedValue(TALK, true);
            // half price line rental for the whole contract
            findButton(frm, "Line Rental").doClick();
            LineRentalOfferPanel rental = find(frm, LineRentalOfferPanel.class);
            List<TextField> fields = all(rental, TextField.class, new ArrayList<>());
            // Field 1 takes the months and field 0 the percentage, as the asserts on
            // getNumberOfMonths and getDiscountPercentage show; only the percentage field gets a
            // key event.
            fields.get(1).setText("12");
            type(fields.get(0), "50");
            // 30 free minutes
            findButton(frm, "Calls").doClick();
            CallsOfferPanel calls = find(frm, CallsOfferPanel.class);
            type(all(calls, TextField.class, new ArrayList<>()).get(0), "30");
            // and not to landlines
            all(find(calls, NetworksPanel.class), JCheckBox.class, new ArrayList<>()).get(2).doClick();
            // 100 free messages; a data offer added and removed again
            findButton(frm, "Messages").doClick();
            type(all(find(frm, MessagesOfferPanel.class), TextField.class, new ArrayList<>()).get(0), "100");
            // The Data offer is added and then removed right away, so the editor must drop it from
            // the store, which the hasOffer(TALK, "DATA") check confirms.
            findButton(frm, "Data").doClick();
            findButton(frm, "Remove Offer").doClick();
        });
        // The store is read before OK is pressed, so these asserts rely on the editor writing each
        // offer into the shared store while it is being edited.
        OffersStore store = DataCache.getOffersStore();
        LineRentalOffer rental = (LineRentalOffer) store.getOffer(TALK, "RENTAL");
        assertEquals(50.0, rental.getDiscountPercentage(), 0.001);
        assertEquals(12, rental.getNumberOfMonths());
        CallsOffer calls = (CallsOffer) store.getOffer(TALK, "CALLS");
        assertEquals(100, ((MessagesOffer) store.getOffer(TALK, "MSGS")).getQuantityFilter().getQuantity());
        assertTrue(!store.hasOffer(TALK, "DATA"));
        assertEquals(30, calls.getDurationFilter().getDuration());
        assertTrue(calls.getNetworkFilter().isSameNetwork() && !calls.getNetworkFilter().isLandLine());
        // the tariff list marks the tariffs that hold offers
        Color talk = TestRoot.onEdt(() -> tariffList.getCellRenderer()
                .getListCellRendererComponent(tariffList, TALK, 0, false, false).getForeground());
        // Pay As You Go holds no offers here, so its renderer foreground must differ from the red
        // used to mark Talk Daytime.
        Color payg = TestRoot.onEdt(() -> tariffList.getCellRenderer()
                .getListCellRendererComponent(tariffList, PAYG, 1, false, false).getForeground());
        assertEquals(Color.red, talk);
        assertTrue(!Color.red.equals(payg));

        // OK saves the offers and recalculates the open bill: the rental is halved
        edt(() -> findButton(frm, "OK").doClick());
        // The monthly rental of 20.00 (see the rental case below) at 50 percent off is 10.00 less,
        // so the cheapest Talk Daytime total must drop by exactly 10.0 once OK recalculates the
        // open bill.
        assertEquals(before - 10.0, TestRoot.onEdt(() -> cheapest(summary, "Talk Daytime")), 0.001);
        // A new OffersStore loaded from storage proves that OK saved the offers, not only kept
        // them in memory.
        OffersStore next = new OffersStore();
        next.loadOffers();
        assertTrue(next.hasOffer(TALK, "RENTAL") && next.hasOffer(TALK, "CALLS"));

        // The Talk Daytime offers are removed and the store is saved, so the stored offers go back
        // to what they were before the test.
        store.removeOffer(TALK, "RENTAL");
        store.removeOffer(TALK, "CALLS");
        store.removeOffer(TALK, "MSGS");
        store.saveOffers();
        edt(wiz::dispose);
    }

    @Test
    public void showingAnOfferKeepsTheTimesItAppliesAt() throws Exception {
        MobileWindow w = TestRoot.start();
        // The time filter is set to hours 7 to 9 before the editor opens; the test then checks the
        // same TimeFilter object after the panel shows it, so showing the offer must not reset
        // that filter.
        CallsOffer offer = new CallsOffer("ORANGE");
        TimeFilter times = offer.getTimeFilter();
        times.setType(TimeFilter.TYPE_SET_TIMES);
        times.setStartHour(7);
        times.setEndHour(9);
        OffersStore store = DataCache.getOffersStore();
        // The finally block below removes the offer and saves, so the added offer does not persist
        // even if an assert fails.
        store.addOffer(PAYG, offer);
        try {
            OffersFrame frm = editOffers(w);
            JList tariffList = tariffList(frm);
            // the tariff chosen, its calls offer is shown
            edt(() -> tariffList.setSelectedValue(PAYG, true));
            assertTrue(find(frm, CallsOfferPanel.class) != null);
            assertEquals(TimeFilter.TYPE_SET_TIMES, times.getType());
            assertEquals(7, times.getStartHour());
            assertEquals(9, times.getEndHour());
            // The frame is closed through its default close action, not through OK.
            edt(frm::doDefaultCloseAction);
        } finally {
            store.removeOffer(PAYG, "CALLS");
            store.saveOffers();
        }
    }

    @Test
    public void offersGiveFreeMinutesMessagesDataAndRental() throws Exception {
        TestRoot.start();
        OffersStore store = DataCache.getOffersStore();
        BillProcessor processor = new BillProcessor();
        try {
            CallsOffer minutes = new CallsOffer("ORANGE");
            minutes.getDurationFilter().setDuration(10);
            minutes.getNetworkFilter().setSameNetwork(true);
            store.addOffer(PAYG, minutes);
            // 10 free minutes: the second 8 minute call has 6 chargeable at 25p, every time
            ProcessedBill twoCalls = bill(call(1, 10, 8, "ORANGE", ""), call(1, 11, 8, "ORANGE", ""));
            // The same bill is costed twice, which shows the 10 free minutes start fresh on each
            // calculateBill call and that the first run leaves nothing behind on the bill.
            for (int i = 0; i < 2; i++) {
                TariffProcessedBill t = processor.calculateBill(tariff("Pay As You Go"), twoCalls, null);
                assertEquals(0.0, t.getCalls()[0].getCost(), 0.001);
                assertEquals(1.5, t.getCalls()[1].getCost(), 0.001);
            }

            // One free same-network message: the first SMS costs 0 and the second is charged the
            // usual Pay As You Go same-network rate of 0.12, as in CalculationTest.
            MessagesOffer texts = new MessagesOffer("ORANGE");
            texts.getQuantityFilter().setQuantity(1);
            texts.getNetworkFilter().setSameNetwork(true);
            store.addOffer(PAYG, texts);
            TariffProcessedBill t = processor.calculateBill(tariff("Pay As You Go"),
                    bill(call(1, 10, 0, "ORANGE", "SMS"), call(1, 11, 0, "ORANGE", "SMS")), null);
            assertEquals(0.0, t.getCalls()[0].getCost(), 0.001);
            assertEquals(0.12, t.getCalls()[1].getCost(), 0.001);

            DataOffer data = new DataOffer("ORANGE");
            data.getQuantityFilter().setQuantity(100);
            store.addOffer(PAYG, data);
            // An empty bill with a data usage of 150 isolates the data charge: (150 − 100) × 1.50
            // = 75.0.
            ProcessedBill browsing = bill();
            browsing.setDataUsage(150);
            // 50MB over the allowance at 150p
            assertEquals(75.0, processor.calculateBill(tariff("Pay As You Go"), browsing, null).getDataCharges(), 0.001);

            // The discounted rental is averaged over the 12-month contract: (3 × 15.00 + 9 ×
            // 20.00) / 12 = 225 / 12 = 18.75.
            LineRentalOffer rental = new LineRentalOffer("ORANGE");
            rental.setDiscountPercentage(25);
            rental.setNumberOfMonths(3);
            store.addOffer(TALK, rental);
            // 3 months at 15.00 and 9 at 20.00 over the 12 month contract
            assertEquals(18.75, processor.calculateBill(tariff("Talk Daytime"), browsing, null).getDiscountedLineRental(), 0.001);

            // on a tiered tariff too only the minutes left after the offer are charged: 5 at 35p
            CallsOffer tiered = new CallsOffer("O2");
            // Without the offer this call costs 3.75 (10 × 35p + 5 × 5p); with it, 1.75 shows the
            // five minutes left are charged at the first-tier 35p, so tiers count only the minutes
            // that remain after the offer.
            tiered.getDurationFilter().setDuration(10);
            tiered.getNetworkFilter().setSameNetwork(true);
            store.addOffer(DAILY, tiered);
            assertEquals(1.75, processor.calculateBill(tariff("Daily Saver"), bill(call(1, 10, 15, "O2", "")), null)
                    .getCalls()[0].getCost(), 0.001);
        } finally {
            // Each category added to Pay As You Go is removed by the same key string used when it
            // was added, and so are the Talk Daytime and Daily Saver offers, so other tests see
            // the shared store without them.
            for (String cat : new String[] {"CALLS", "MSGS", "DATA"}) {
                store.removeOffer(PAYG, cat);
            }
            store.removeOffer(TALK, "RENTAL");
            store.removeOffer(DAILY, "CALLS");
        }
    }
}
