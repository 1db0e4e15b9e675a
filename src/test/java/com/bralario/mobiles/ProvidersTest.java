/*
 * Tests bill import through the main window's File menu: a provider's CSV bill and PDF bill taken
 * from a local site folder, a bad CSV that must fail, a cancelled import, and a download through
 * the provider's browser dialog. Each dialog is answered by a handler registered with
 * TestRoot.whenShown or TestRoot.choose before the menu action opens it, so registering must come
 * before triggering. Imported bills are read from the open wizard on the event thread, and open
 * wizards are closed after every test.
 */
package com.bralario.mobiles;

import static com.bralario.mobiles.TestRoot.edt;
import static com.bralario.mobiles.TestRoot.find;
import static com.bralario.mobiles.TestRoot.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralario.gui.BralarioDialog;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.gui.wizard.WizardDialog;
import com.bralario.mobiles.internetBilling.DownloadDialog;

import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.Calendar;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import nothome.mswindows.IECanvas;

import org.junit.After;
import org.junit.Test;

/**
 * Billing providers: a provider's bill imported from a file, and downloaded from its site.
 */
public class ProvidersTest {

    /**
     * Closing wizards after each test lets the next test count getAllWizards from zero.
     */
    @After
    public void closeWizards() throws Exception {
        new BillJobsTest().closeWizards();
    }

    /** File > Import with the provider picked and the file chosen. */
    static void importWith(MobileWindow w, String provider, File file) throws Exception {
        // The handler picks the provider in the combo box and clicks OK in that box's window; it
        // is registered before the menu action so it is waiting when the dialog appears.
        TestRoot.whenShown(JComboBox.class, box -> {
            box.setSelectedItem(provider);
            TestRoot.findButton(SwingUtilities.getWindowAncestor(box), "OK").doClick();
        });
        // The file answer is queued for the chooser; passing null, as the cancel case does, leaves
        // no file chosen.
        TestRoot.choose(file);
        TestRoot.menu(w, "File", "Import...");
    }

    static File site(String file) {
        return new File(TestRoot.SITE, file);
    }

    @Test
    public void aCsvBillOfTheProviderIsImported() throws Exception {
        MobileWindow w = TestRoot.start();
        importWith(w, "CFWH", site("cfwh/bill.csv"));
        // The five CSV lines map to calls in file order, one for each case checked: a mobile
        // network, a landline, an SMS, an MMS that is not also flagged SMS, and a voicemail.
        ProcessedCall[] calls = onEdt(BillJobsTest.wizard(w)::getProcessedBill).getCalls();
        assertEquals(5, calls.length);
        assertEquals("ORANGE", calls[0].getNetwork());
        assertEquals("LANDLINE", calls[1].getNetwork());
        assertTrue(calls[2].isSMS());
        assertTrue(calls[3].isMMS() && !calls[3].isSMS());
        assertTrue(calls[4].isVoiceMail());
    }

    @Test
    public void aPdfBillOfTheProviderIsImported() throws Exception {
        MobileWindow w = TestRoot.start();
        File bill = new File(TestRoot.ROOT, "bills/orange.pdf");
        // The PDF is copied into the bills folder under ROOT, replacing any earlier copy, so that
        // the import writes its text file beside it and a rerun starts from the same file.
        java.nio.file.Files.copy(site("orange/bill.pdf").toPath(), bill.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        importWith(w, "Orange", bill);
        ProcessedBill pBill = onEdt(BillJobsTest.wizard(w)::getProcessedBill);
        ProcessedCall[] calls = pBill.getCalls();
        assertEquals(5, calls.length);
        assertEquals(12.5, pBill.getDataUsage(), 0.001);
        assertEquals("VODAFONE", calls[2].getNetwork());
        assertTrue(calls[2].isSMS() && calls[3].isMMS() && calls[4].isVoiceMail());
        // a later item of the day keeps the day's date, and noon stays noon
        assertEquals(2, calls[4].getTime().get(Calendar.DAY_OF_MONTH));
        assertEquals(12, calls[4].getTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(10, calls[1].getDurationMinutes());
        // the text of the bill is written in the bill's folder, and nothing beside it
        assertTrue(new File(TestRoot.ROOT, "bills/billfile.tmp").exists());
        // Checking that no billsbillfile.tmp exists shows that the folder and file name are joined
        // with a separator.
        assertFalse(new File(TestRoot.ROOT, "billsbillfile.tmp").exists());
    }

    @Test
    public void aLineThatDoesNotParseFailsTheImportAndCancellingImportsNothing() throws Exception {
        MobileWindow w = TestRoot.start();
        // answerTitle returns an array that is filled with the title of the next BralarioDialog
        // shown, and index 0 is read once the import has finished.
        String[] title = TestRoot.answerTitle(BralarioDialog.class);
        importWith(w, "CFWH", new File(TestRoot.BASE, "src/test/resources/bills/bad.csv"));
        assertEquals("Import Error", title[0]);
        assertEquals(0, w.getAllWizards().length);
        importWith(w, "CFWH", null);
        assertEquals(0, w.getAllWizards().length);
    }

    /** File > Download Bill... from the provider's site, following its link or the one given. */
    static void download(MobileWindow w, String provider, URL given) throws Exception {
        TestRoot.whenShown(IECanvas.class, canvas -> {
            Window dlg = SwingUtilities.getWindowAncestor(canvas);
            find(dlg, JComboBox.class).setSelectedItem(provider);
            // The waiting runs on a new thread, so the handler itself does not block through up to
            // five seconds of polling and the fixed pause after it.
            new Thread(() -> {
                try {
                    // the logon page, then its link to the bill, as a user follows it
                    JEditorPane page = find(canvas, JEditorPane.class);
                    URL link = given;
                    // The page is polled up to 50 times, 100 ms apart (about 5 seconds), for its
                    // first link; when a URL is given, the loop is skipped and that URL is
                    // followed directly.
                    for (int i = 0; i < 50 && link == null; i++) {
                        Thread.sleep(100);
                        link = firstLink((HTMLDocument) page.getDocument());
                    }
                    // link is copied into a variable that is never reassigned, so the lambda below
                    // can capture it.
                    URL bill = link;
                    edt(() -> canvas.hyperlinkUpdate(new HyperlinkEvent(page, HyperlinkEvent.EventType.ACTIVATED, bill)));
                    // the program watches the folder every 100ms
                    Thread.sleep(1500);
                    edt(() -> TestRoot.findButton(dlg, "OK").doClick());
                } catch (Exception e) {
                    // Any failure is only printed; the test then fails on its own asserts about
                    // the downloaded file or the wizard.
                    e.printStackTrace();
                }
            }).start();
        });
        TestRoot.menu(w, "File", "Download Bill...");
    }

    @Test
    public void aBillDownloadedFromTheProvidersSiteIsImported() throws Exception {
        MobileWindow w = TestRoot.start();
        File downloaded = new File(System.getProperty("user.home"), "bill.csv");
        // The old file in the user's home folder is deleted first, so its existence afterwards
        // proves this download wrote it.
        downloaded.delete();
        download(w, "CFWH", null);
        assertTrue(downloaded.exists());
        assertEquals(5, onEdt(BillJobsTest.wizard(w)::getProcessedBill).getCalls().length);
        // a downloaded bill that does not parse is reported, and opens nothing
        new BillJobsTest().closeWizards();
        String[] title = TestRoot.answerTitle(BralarioDialog.class);
        // The bad CSV's file URL is given directly, so no link on the page is searched for.
        download(w, "CFWH", new File(TestRoot.BASE, "src/test/resources/bills/bad.csv").toURI().toURL());
        assertEquals("Download Error", title[0]);
        assertEquals(0, w.getAllWizards().length);
    }

    static URL firstLink(HTMLDocument doc) throws Exception {
        // Walks every element in document order; an anchor's attributes are held as an
        // AttributeSet under HTML.Tag.A, and the first anchor with an href is resolved against the
        // document base, so relative links work. It returns null while no link exists yet, which
        // makes the caller keep polling.
        ElementIterator it = new ElementIterator(doc);
        for (Element e = it.next(); e != null; e = it.next()) {
            Object a = e.getAttributes().getAttribute(HTML.Tag.A);
            if (a instanceof AttributeSet && ((AttributeSet) a).getAttribute(HTML.Attribute.HREF) != null) {
                return new URL(doc.getBase(), (String) ((AttributeSet) a).getAttribute(HTML.Attribute.HREF));
            }
        }
        return null;
    }
}
