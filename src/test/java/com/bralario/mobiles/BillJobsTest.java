/*
 * Drives the main window through its menus to test bill entry by hand, CSV import through the
 * column chooser, network correction, tariff ranking, and saving and reopening bills. Each test
 * starts from TestRoot.start, finds the open wizard with wizard(), and moves it on with next(),
 * which clicks the panel's forward arrow. Changes run on the event thread through edt, and values
 * are read back through onEdt. Dialogs a step opens are prepared beforehand with answer, whenShown
 * and choose. closeWizards disposes of wizards left open after each test.
 */
package com.bralario.mobiles;

import static com.bralario.mobiles.TestRoot.answer;
import static com.bralario.mobiles.TestRoot.edt;
import static com.bralario.mobiles.TestRoot.find;
import static com.bralario.mobiles.TestRoot.menu;
import static com.bralario.mobiles.TestRoot.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.bill.Call;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.mobiles.gui.billDetails.BillDetailsFrame;
import com.bralario.mobiles.gui.billDetails.ProcessedBillTable;
import com.bralario.mobiles.gui.billSummary.MessageChargeDetailsPanel;
import com.bralario.mobiles.gui.billSummary.SummaryFilterPanel;
import com.bralario.mobiles.gui.confirmNetworks.BillTable;
import com.bralario.mobiles.gui.importBill.ColumnSelectionDialog;
import com.bralario.mobiles.gui.wizard.WizardChooseColumnsPanel;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.mobiles.gui.billSummary.BillSummaryTable;
import com.bralario.mobiles.gui.editBill.RawBillTable;
import com.bralario.mobiles.gui.wizard.PanelWizardConfirmNetworks;
import com.bralario.mobiles.gui.wizard.PanelWizardEdit;
import com.bralario.mobiles.gui.wizard.WizardDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/**
 * The bill jobs of the main window, run through Controller and WizardDialog as MobileWindow joins
 * them.
 */
public class BillJobsTest {

    /**
     * Runs after each test, so wizards a test leaves open, even a failing one, are disposed of
     * through the window TestRoot.start returns.
     */
    @After
    public void closeWizards() throws Exception {
        MobileWindow w = TestRoot.start();
        edt(() -> {
            for (WizardDialog wiz : w.getAllWizards()) {
                wiz.dispose();
            }
        });
    }

    static WizardDialog wizard(MobileWindow w) throws Exception {
        // Polls up to 50 times at 100 ms, about five seconds, for a wizard to open. If none
        // appears, indexing the empty array throws ArrayIndexOutOfBoundsException; otherwise the
        // first wizard listed is returned.
        for (int i = 0; i < 50 && w.getAllWizards().length == 0; i++) {
            Thread.sleep(100);
        }
        return w.getAllWizards()[0];
    }

    /** Presses the panel's forward arrow, as a user does. */
    static void next(Container panel) throws Exception {
        edt(() -> iconButton(panel, "/gfx/forward.gif").doClick());
    }

    static AbstractButton iconButton(Container c, String icon) {
        // Compares icons by identity, so it finds only a button given the very icon object
        // MobileIcons returns, and returns null when none matches.
        return TestRoot.buttons(c, b -> b.getIcon() == MobileIcons.getIcon(icon)).stream().findFirst().orElse(null);
    }

    /** Types a call into the row of the hand-entry table, cell by cell. */
    static void enter(RawBillTable t, int row, String date, String time, String number, String duration) {
        // Selects the row first, then fills columns 1 to 4 with the date, time, number and
        // duration. Column 0 holds the call type, which the tests set separately, as SMS and
        // VOICEMAIL are below.
        t.setRowSelectionInterval(row, row);
        t.setValueAt(date, row, 1);
        t.setValueAt(time, row, 2);
        t.setValueAt(number, row, 3);
        t.setValueAt(duration, row, 4);
    }

    @Test
    public void aBillEnteredByHandIsEditedAndProcessed() throws Exception {
        MobileWindow w = TestRoot.start();
        menu(w, "File", "New...");
        WizardDialog wiz = wizard(w);
        RawBillTable t = find(wiz, RawBillTable.class);
        edt(() -> {
            // Each new row is inserted before it is filled, so the table ends with four rows, the
            // last one the spare.
            enter(t, 0, "01/03/07", "10:15", "07700900123", "00:05:00");
            t.insertRow(1);
            enter(t, 1, "01/03/07", "20:30", "01632960000", "00:10:00");
            t.insertRow(2);
            enter(t, 2, "02/03/07", "09:00", "07800900456", "00:00:00");
            t.setValueAt("SMS", 2, 0);
            t.insertRow(3);
            enter(t, 3, "02/03/07", "09:05", "07999999999", "00:01:00");
        });
        // deleting the spare row, then undoing and redoing the delete
        edt(() -> {
            t.setRowSelectionInterval(3, 3);
            t.deleteRow();
        });
        // The delete takes the table from four rows to three, and Undo and Redo through the Edit
        // menu step it back and forth between them.
        assertEquals(3, (int) onEdt(t::getRowCount));
        menu(w, "Edit", "Undo");
        assertEquals(4, (int) onEdt(t::getRowCount));
        menu(w, "Edit", "Redo");
        assertEquals(3, (int) onEdt(t::getRowCount));
        // a cell inserted on the second-to-last row moves its number down, and Undo takes it back
        edt(() -> {
            t.setRowSelectionInterval(1, 1);
            t.setColumnSelectionInterval(3, 3);
            // Inserting a cell at row 1, column 3 pushes 01632960000 down to row 2. Undo then
            // returns it to row 1 and the SMS number to row 2.
            t.insertCell();
        });
        assertEquals("01632960000", onEdt(() -> t.getValueAt(2, 3)));
        menu(w, "Edit", "Undo");
        assertEquals("01632960000", onEdt(() -> t.getValueAt(1, 3)));
        assertEquals("07800900456", onEdt(() -> t.getValueAt(2, 3)));
        // a voicemail asks whether to mark every call to the number
        answer("Just This Call");
        // The answer is prepared before the edit, so the question raised by setting VOICEMAIL gets
        // Just This Call. The sleep gives that dialog time to close before the value is read.
        edt(() -> {
            t.setRowSelectionInterval(1, 1);
            t.setValueAt("VOICEMAIL", 1, 0);
        });
        Thread.sleep(500);
        assertEquals("VOICEMAIL", onEdt(() -> t.getValueAt(1, 0)));

        next(find(wiz, PanelWizardEdit.class));
        ProcessedBill bill = onEdt(wiz::getProcessedBill);
        // With the spare row deleted, three calls remain, each given a network from its number:
        // 07700900123 ORANGE, 01632960000 LANDLINE, 07800900456 VODAFONE.
        assertEquals(3, bill.getCalls().length);
        assertEquals("ORANGE", bill.getCalls()[0].getNetwork());
        assertEquals("LANDLINE", bill.getCalls()[1].getNetwork());
        assertTrue(bill.getCalls()[1].isVoiceMail());
        assertTrue(bill.getCalls()[2].isSMS());
        assertEquals("VODAFONE", bill.getCalls()[2].getNetwork());

        next(find(wiz, PanelWizardConfirmNetworks.class));
        BillSummaryTable summary = find(wiz, BillSummaryTable.class);
        assertEquals(6, (int) onEdt(summary::getRowCount));
    }

    @Test
    public void anUnregisteredBillHoldsAtMostFiftyCalls() throws Exception {
        MobileWindow w = TestRoot.start();
        menu(w, "File", "New...");
        RawBillTable t = find(wizard(w), RawBillTable.class);
        edt(() -> {
            // Fills the table to 50 rows with no dialog. The 51st insert brings a message that is
            // answered OK, and joining the answering thread waits until that dialog is dealt with.
            while (t.getRowCount() < 50) {
                t.insertRow(t.getRowCount());
            }
        });
        Thread answered = answer("OK");
        edt(() -> t.insertRow(50));
        answered.join();
        assertEquals(50, (int) onEdt(t::getRowCount));
    }

    static AbstractButton nthButton(Container c, String text, int n) {
        return TestRoot.buttons(c, b -> text.equals(b.getText())).get(n);
    }

    /** Imports the CSV bill through File > Import and the column chooser, up to the Edit panel. */
    static WizardDialog importCsv(MobileWindow w) throws Exception {
        // Uses the march.csv bill from the test resources.
        return importCsv(w, "march.csv");
    }

    static WizardDialog importCsv(MobileWindow w, String bill) throws Exception {
        // Prepares the file-type choice before Import is chosen: the combo box is set to CSV File
        // and its window confirmed with OK.
        TestRoot.whenShown(JComboBox.class, box -> {
            box.setSelectedItem("CSV File");
            TestRoot.findButton(SwingUtilities.getWindowAncestor(box), "OK").doClick();
        });
        TestRoot.choose(new File(TestRoot.BASE, "src/test/resources/bills/" + bill));
        menu(w, "File", "Import...");
        WizardDialog wiz = wizard(w);
        WizardChooseColumnsPanel columns = find(wiz, WizardChooseColumnsPanel.class);
        // the duration is the fourth column, chosen in the column chooser
        TestRoot.whenShown(ColumnSelectionDialog.class, dlg -> {
            // Ticks only column 3 of columns 2 and 3, clicking a box only when its state differs.
            // OK is pressed if enabled, otherwise Cancel, so the dialog is closed either way.
            for (int i = 2; i < 4; i++) {
                AbstractButton box = TestRoot.findButton(dlg, "Column " + i + ":");
                if (box.isSelected() != (i == 3)) {
                    box.doClick();
                }
            }
            AbstractButton ok = TestRoot.findButton(dlg, "OK");
            (ok.isEnabled() ? ok : TestRoot.findButton(dlg, "Cancel")).doClick();
        });
        // The third Change... button, index 2, opens the column chooser that the handler above
        // answers.
        edt(() -> nthButton(columns, "Change...", 2).doClick());
        next(columns);
        return wiz;
    }

    @Test
    public void aCsvBillIsImportedThroughTheColumnChooser() throws Exception {
        MobileWindow w = TestRoot.start();
        WizardDialog wiz = importCsv(w);
        RawBillTable t = find(wiz, RawBillTable.class);
        // An imported bill is not in manual mode. Its four rows include the total line, which is
        // marked as junk.
        assertFalse(t.isManualMode());
        assertEquals(4, (int) onEdt(t::getRowCount));
        assertEquals("00:05:00", onEdt(() -> t.getValueAt(0, 3)));
        // the total line is junk; toggling it twice leaves it junk
        assertTrue(t.getCallAt(3).isJunk());
        // Toggling twice must leave the line as junk. Setting column 1 to a full date and time
        // edits the call's time, so the processed first call has minute 16.
        edt(() -> {
            t.toggleJunkStatus(3);
            t.toggleJunkStatus(3);
            // an imported date is edited as it is typed
            t.setValueAt("01/03/07 10:16:00", 0, 1);
        });
        assertTrue(t.getCallAt(3).isJunk());
        next(find(wiz, PanelWizardEdit.class));
        ProcessedBill bill = onEdt(wiz::getProcessedBill);
        // The junk line is left out, so three calls reach the processed bill, and the first keeps
        // its five-minute duration.
        assertEquals(3, bill.getCalls().length);
        assertEquals(16, bill.getCalls()[0].getTime().get(Calendar.MINUTE));
        assertEquals(5, bill.getCalls()[0].getDurationMinutes());
    }

    @Test
    public void typedValuesAreCheckedATitleLineIsLeftOutAndAClosedBillIsNotSaved() throws Exception {
        MobileWindow w = TestRoot.start();
        menu(w, "File", "New...");
        WizardDialog typed = wizard(w);
        RawBillTable t = find(typed, RawBillTable.class);
        // the Time cell's editor takes only what a time holds, typed a character at a time
        String time = onEdt(() -> {
            // Edits the Time cell directly and types each character into its editor. The letters
            // are refused and only 12 remains; cancelling leaves the cell itself unchanged.
            t.editCellAt(0, 2);
            JTextComponent field = (JTextComponent) t.getEditorComponent();
            for (char c : "ab12".toCharArray()) {
                field.replaceSelection(String.valueOf(c));
            }
            String text = field.getText();
            t.getCellEditor().cancelCellEditing();
            return text;
        });
        assertEquals("12", time);
        // an impossible date and time are marked, and the bill is not processed
        edt(() -> enter(t, 0, "45/13/07", "25:61", "07700900123", "00:05:00"));
        // Day 45, month 13, hour 25 and minute 61 are out of range. The OK answer is for the
        // message this brings, and the wizard stays on the Edit panel with both fields marked
        // invalid.
        answer("OK");
        next(find(typed, PanelWizardEdit.class));
        assertFalse(t.getCallAt(0).isDateValid());
        assertFalse(t.getCallAt(0).isTimeValid());
        assertTrue(onEdt(() -> find(typed, PanelWizardEdit.class).isShowing()));
        edt(typed::dispose);

        // a CSV whose first line is a title is processed from its first call
        WizardDialog wiz = importCsv(w, "titled.csv");
        assertTrue(find(wiz, RawBillTable.class).getCallAt(0).isJunk());
        next(find(wiz, PanelWizardEdit.class));
        assertEquals(3, onEdt(wiz::getProcessedBill).getCalls().length);
        // The processed titled bill is saved under the test root and then deleted, so the later
        // Save can be seen to write nothing.
        File processed = new File(TestRoot.ROOT, "bills/titled.pmb");
        TestRoot.choose(processed);
        menu(w, "File", "Save As...");
        assertTrue(processed.delete());
        // once its window is closed, Save writes no bill
        edt(wiz::dispose);
        // Once the wizard is disposed, Save has no bill to write, so the deleted file stays
        // absent.
        menu(w, "File", "Save");
        assertFalse(processed.exists());
    }

    /** The network that processing a bill finds for the number. */
    static String network(String number) {
        // Processes a one-call bill with a new BillProcessor, so the network comes only from the
        // number and any stored exceptions.
        Call call = new Call();
        call.setNumber(number);
        Bill bill = new Bill();
        bill.setCalls(new Call[] {call});
        return new BillProcessor().processBill(bill).getCalls()[0].getNetwork();
    }

    @Test
    public void aCorrectedNetworkAppliesToTheBillAndIsKept() throws Exception {
        MobileWindow w = TestRoot.start();
        WizardDialog wiz = importCsv(w);
        next(find(wiz, PanelWizardEdit.class));
        BillTable t = find(wiz, BillTable.class);
        assertEquals("VODAFONE", onEdt(() -> t.getValueAt(2, 3)));
        // All applies the corrected network to every call to that number. The sleep lets the
        // dialog close and the change reach the processed bill.
        answer("All");
        edt(() -> {
            t.setRowSelectionInterval(2, 2);
            t.setValueAt("O2", 2, 3);
        });
        Thread.sleep(500);
        assertEquals("O2", onEdt(wiz::getProcessedBill).getCalls()[2].getNetwork());
        // the exception is used for the next bill with the number, and saved with the settings
        assertEquals("O2", network("07800900456"));
        // The exception is stored under the number without its leading zero. Clearing it
        // afterwards lets later tests find networks from the numbers alone.
        assertEquals("O2", UserPreferences.getStdExceptions().getProperty("7800900456"));
        UserPreferences.clearStdExceptions();
    }

    @Test
    public void finishRanksEveryTariffAndShowsItsDetailsAndBill() throws Exception {
        MobileWindow w = TestRoot.start();
        WizardDialog wiz = importCsv(w);
        next(find(wiz, PanelWizardEdit.class));
        next(find(wiz, PanelWizardConfirmNetworks.class));
        BillSummaryTable summary = find(wiz, BillSummaryTable.class);
        // one row a tariff, its cheapest bolt-on variant, cheapest first
        assertEquals(6, (int) onEdt(summary::getRowCount));
        // Checks that the total including VAT never falls from one row to the next.
        for (int i = 1; i < 6; i++) {
            assertTrue(summary.getBillAt(i - 1).getTotalBillIncVAT() <= summary.getBillAt(i).getTotalBillIncVAT());
        }
        // every bolt-on combination, then pay as you go tariffs filtered out
        SummaryFilterPanel filters = find(wiz, SummaryFilterPanel.class);
        edt(() -> {
            // Each filter is a checkbox that takes effect only on Apply. The first pass shows
            // every combination, giving 11 rows. The second turns combinations off again and
            // leaves out pay-as-you-go tariffs, giving 5 rows.
            TestRoot.findButton(filters, "  All Value Pack Combinations:").doClick();
            TestRoot.findButton(filters, "Apply").doClick();
        });
        assertEquals(11, (int) onEdt(summary::getRowCount));
        edt(() -> {
            TestRoot.findButton(filters, "  All Value Pack Combinations:").doClick();
            TestRoot.findButton(filters, "  Non-Contract Tariffs:").doClick();
            TestRoot.findButton(filters, "Apply").doClick();
        });
        assertEquals(5, (int) onEdt(summary::getRowCount));
        // the details of the tariff chosen, messages and data included
        edt(() -> summary.setRowSelectionInterval(0, 0));
        TariffProcessedBill chosen = summary.getBillAt(0);
        MessageChargeDetailsPanel messages = find(wiz, MessageChargeDetailsPanel.class);
        assertTrue(TestRoot.find(messages, JLabel.class) != null);
        // labels lists the panel's children in the order they were added, caption then value, so
        // index 1 is the same-network SMS value.
        assertEquals(chosen.getTariff().getMSMSSameNet() + "p", labels(messages).get(1));
        // a double click shows the bill under that tariff
        edt(() -> summary.dispatchEvent(new MouseEvent(summary, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 2, false)));
        // The double click at 5, 5 falls on the first row and opens a BillDetailsFrame in the
        // desktop. The last such frame found is checked, and it lists the three calls.
        BillDetailsFrame details = null;
        for (JInternalFrame f : find(w, JDesktopPane.class).getAllFrames()) {
            if (f instanceof BillDetailsFrame) {
                details = (BillDetailsFrame) f;
            }
        }
        assertEquals(3, find(details, ProcessedBillTable.class).getRowCount());
        details.dispose();
    }

    static java.util.List<String> labels(Container c) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (Component child : c.getComponents()) {
            // Casts every child, so the container must hold only JLabels, as
            // MessageChargeDetailsPanel does.
            texts.add(((JLabel) child).getText());
        }
        return texts;
    }

    @Test
    public void billsAreSavedAndOpenedAgain() throws Exception {
        MobileWindow w = TestRoot.start();
        File raw = new File(TestRoot.ROOT, "bills/march.rmb");
        File processed = new File(TestRoot.ROOT, "bills/march.pmb");
        WizardDialog wiz = importCsv(w);
        // a cancelled Save As saves nothing
        TestRoot.choose(null);
        menu(w, "File", "Save As...");
        // A Save As with no file chosen leaves the raw bill marked unsaved; choosing a file then
        // saves it and sets the flag.
        assertFalse(wiz.getWizardState().isRawBillSavedAlready());
        TestRoot.choose(raw);
        menu(w, "File", "Save As...");
        assertTrue(raw.exists());
        assertTrue(wiz.getWizardState().isRawBillSavedAlready());
        next(find(wiz, PanelWizardEdit.class));
        TestRoot.choose(processed);
        menu(w, "File", "Save As...");
        assertTrue(processed.exists());
        // the Window menu lists the open wizard
        assertTrue(TestRoot.findButton(w.getJMenuBar().getMenu(3).getPopupMenu(), "0 " + wiz.getTitle()) != null);
        edt(wiz::dispose);

        // the imported raw bill opens again in auto mode on the Edit panel
        TestRoot.choose(raw);
        menu(w, "File", "Open...");
        WizardDialog opened = wizard(w);
        RawBillTable t = find(opened, RawBillTable.class);
        assertFalse(t.isManualMode());
        // A reopened raw bill keeps its import mode, so a full date and time can again be typed
        // into column 1.
        edt(() -> t.setValueAt("01/03/07 10:17:00", 0, 1));
        assertEquals("01/03/07 10:17:00", onEdt(() -> t.getValueAt(0, 1)));
        // closing it with the change unsaved asks first; No closes it
        answer("No");
        // With the edit unsaved, closing asks whether to save. The prepared No closes the wizard
        // without saving, and the sleep waits for the close.
        edt(opened::doDefaultCloseAction);
        Thread.sleep(500);
        assertEquals(0, w.getAllWizards().length);

        TestRoot.choose(processed);
        menu(w, "File", "Open...");
        // Opening the processed bill starts a wizard whose bill holds the three calls saved
        // earlier.
        assertEquals(3, onEdt(wizard(w)::getProcessedBill).getCalls().length);
    }
}
