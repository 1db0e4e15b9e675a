package com.bralario.gui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JLabel;

import org.junit.Test;

/**
 * The report engine as the example builds a report: pages, headers and footers, page numbers
 * and totals.
 */
public class ReportTest {

    /** Rows of calls: the first 25 on O2, the next 20 on ORANGE, the rest on VODAFONE. */
    static String[][] rows(int count) {
        // Every cost is 1.5, so a group totals 1.5 times its rows: 25 O2 rows give 37.50.
        String[][] rows = new String[count][];
        for (int i = 0; i < count; i++) {
            rows[i] = new String[] {i < 25 ? "O2" : i < 45 ? "ORANGE" : "VODAFONE", "n" + i, "1.5"};
        }
        return rows;
    }

    /** The texts of the labels of each band of the page, a line a band. */
    static List<String> lines(RenderedPage page) {
        // One line per band of the page: its label texts, trimmed and joined by single spaces.
        List<String> lines = new ArrayList<>();
        for (Component band : page.getWhiteSpace().getComponents()) {
            StringBuilder line = new StringBuilder();
            for (Component c : ((Container) band).getComponents()) {
                // The date field is left out, so the header line holds only its title.
                if (c instanceof JLabel && !(c instanceof ReportDateField)) {
                    line.append(((JLabel) c).getText().trim()).append(' ');
                }
            }
            lines.add(line.toString().trim());
        }
        return lines;
    }

    @Test
    public void bandsArePaginatedWithHeadersFootersAndPageNumbers() throws Exception {
        Report report = ReportExample.build(rows(60));
        report.generateReport();
        // 60 calls run onto a second page.
        assertEquals(2, report.getPageCount());
        List<String> first = lines(report.generatePage(0));
        List<String> second = lines(report.generatePage(1));
        assertEquals("Calls by network", first.get(0));
        assertEquals("O2", first.get(1));
        assertEquals("n0 1.5", first.get(2));
        // the detail band that does not fit starts the next page, under its header
        assertEquals("n29", first.get(first.size() - 3).split(" ")[0]);
        assertEquals("Calls by network", second.get(0));
        assertEquals("n30 1.5", second.get(1));
        // the spacer, then the footer with the page number and the page count
        assertEquals("", first.get(first.size() - 2));
        assertEquals("Page 1 of 2", first.get(first.size() - 1));
        assertEquals("Page 2 of 2", second.get(second.size() - 1));
        // Only VODAFONE's rows 45 to 59 remain, so its total is 15 × 1.5 = 22.50; the line sits
        // above the spacer and the footer.
        assertEquals("Total 22.50", second.get(second.size() - 3));
        // printed to PostScript as Report.print draws a page, the data fields are on it
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrinterJob job = PrinterJob.getPrinterJob();
        // The first stream service that prints a Printable as PostScript, writing into out.
        job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(out));
        job.setPrintable((g, format, index) -> {
            try {
                report.printPage(index, g, report.getPrintedSize());
            } catch (ReportException e) {
                throw new PrinterException(e.getMessage());
            }
            // Only page 0 is printed, the page that holds n0.
            return index == 0 ? Printable.PAGE_EXISTS : Printable.NO_SUCH_PAGE;
        });
        job.print();
        // Read as ISO-8859-1 so that each byte stays one character.
        assertTrue(shown(out.toString("ISO-8859-1")).contains("n0"));
    }

    /** The text that PostScript output shows: its hex strings, in the order they are drawn. */
    static String shown(String postScript) {
        StringBuilder text = new StringBuilder();
        // Each hex string drawn by an S operator is turned into text two digits a character:
        // <6e30> gives n0.
        Matcher shows = Pattern.compile("<([0-9a-f]+)> [^\\n]* S").matcher(postScript);
        while (shows.find()) {
            String hex = shows.group(1);
            // A lone last digit of an odd-length string is dropped.
            for (int i = 0; i + 1 < hex.length(); i += 2) {
                text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
            }
        }
        return text.toString();
    }

    @Test
    public void eachGroupIsTotalledAndPagesCanBeNumberedFromElsewhere() throws Exception {
        Report report = ReportExample.build(rows(50));
        // Pages are numbered on from 5, and the page total shows the last page's number.
        report.setFirstPageNumber(5);
        report.generateReport();
        Vector results = report.getCalculationResults();
        // One result per group, in order: O2 25 rows 37.50, ORANGE 20 rows 30.00, VODAFONE 5 rows
        // 7.50.
        assertEquals(3, results.size());
        assertEquals("37.50", ((Hashtable) results.get(0)).get("total"));
        assertEquals("30.00", ((Hashtable) results.get(1)).get("total"));
        assertEquals("7.50", ((Hashtable) results.get(2)).get("total"));
        List<String> last = lines(report.generatePage(report.getPageCount() - 1));
        assertEquals("Page 6 of 6", last.get(last.size() - 1));
        // generated again, the totals are the same
        report.generateReport();
        assertEquals("37.50", ((Hashtable) report.getCalculationResults().get(0)).get("total"));
    }

    @Test
    public void groupsCanStartPagesAndLinkedReportsFollow() throws Exception {
        Report report = ReportExample.build(rows(50));
        report.setPageBreakGroups(true);
        // The 3-row linked report adds a page of its own, its rows all O2.
        report.linkReport(ReportExample.build(rows(3)));
        report.generateReport();
        // O2, ORANGE and VODAFONE each on pages of their own, then the linked report's page
        assertEquals(4, report.getPageCount());
        assertEquals("ORANGE", lines(report.generatePage(1)).get(1));
        assertEquals("VODAFONE", lines(report.generatePage(2)).get(1));
        assertEquals("n0 1.5", lines(report.generatePage(3)).get(2));
    }
}
