package com.bralario.gui.reports;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * The report panel. It also acts as its own action listener, container listener and Runnable.
 */
public class Report extends javax.swing.JPanel implements
		ActionListener, ContainerListener, Runnable {

	// Class Data
	private static final boolean DEBUG_MODE = false;
	// Object data
	// Report fields - used to hold information about the report definition
	private Vector reportBands; // The bands of data in the report
	/**
	 * One entry per generated page, listing the bands that fall on that page.
	 */
	private Vector reportInfoPages; // Objects describing the bands that fall on
									// each page of the report
	private ReportBand currentBand; // The band currently being handled
	/**
	 * Index into reportBands of the band being processed.
	 */
	private int designBandNo; // The number of the band in the list of design
								// bands
	private double fieldPageWidth; // Page width field
	/**
	 * Page size in the same units as the margin fields; pixelsPerInch relates them to pixels.
	 */
	private double fieldPageHeight; // Page height field
	/**
	 * Conversion factor between the double page and margin sizes and the int pixel values used for
	 * layout.
	 */
	private double pixelsPerInch; // How many pixels in an inch
	/**
	 * Pixels still free on the page being filled; it is reduced as each band is placed.
	 */
	private int pageSpaceRemaining; // How much space, in pixels, does the
									// current page have remaining
	private FlowLayout ivjFormFlowLayout; // The flow layout of the report panel
	/**
	 * The preview window that displays the report.
	 */
	private ReportPreview thePreview; // The preview screen showing the report
	/**
	 * The frame used only while a print job is in progress.
	 */
	private JFrame printFrame; // The frame used during printing
	// Report fields used during generation to keep track of headers, footers,
	// page numbers, etc.
	private ReportBand thePageFooter; // The page footer
	/**
	 * Repeated on each page; theFirstPageHeader, when set, is used on the first page.
	 */
	private ReportBand thePageHeader; // The page header
	private ReportBand theFirstPageHeader; // The header for the first page
	/**
	 * The running page counter during generation; firstPageNumber sets where displayed numbering
	 * starts.
	 */
	private int thePageNo; // The current page number
	// Page property fields
	private double fieldTopMargin; // Top margin - how much white space to leave
									// at the top of the page
	private double fieldMarginBottom; // Bottom margin - how much white space to
										// leave at the bottom of the page
	private double fieldMarginLeft; // Left margin - how much white space to
									// leave on the left of the page
	private double fieldBottomMargin; // Bottom margin - how much white space to
										// leave at the bottom of the page
	private double fieldLeftMargin; // Left margin - how much white space to
									// leave on the left of the page
	private double fieldRightMargin; // Right margin - how much white space to
										// leave on the right of the page
	// Other field data
	private boolean fieldPageBreakGroups; // Should group breaks force page
											// breaks
	private PageInfo currentInfoPage; // The info page for the current page
	/**
	 * Usable page height, in pixels, before any bands are placed.
	 */
	private int blankPageSpace; // The amount of blank space on the page
	/**
	 * When set, this report is combined with the linked one when pages are generated.
	 */
	private Report linkedReport; // Another report combined with this one
	private int firstPageNumber; // The first page number to use when displaying
									// this report
	private String reportName; // The name of the report
	/**
	 * Public so the print job can be reached from outside, in addition to the private getter and
	 * setter.
	 */
	public PrintJob printJob;
	/**
	 * The footer kept for the last page, separate from the regular page footer.
	 */
	private ReportBand LastPageFooter;

	// Constructor(s)
	/** Constructor */
	public Report() {
		throw new Error("Unresolved compilation problem: \n\tThe import com.braletec.gtd cannot be resolved\n");
	}

	/** Constructor */
	public Report(LayoutManager layout) {
		throw new Error("Unresolved compilation problem: \n\tThe import com.braletec.gtd cannot be resolved\n");
	}

	/** Constructor */
	public Report(LayoutManager layout, boolean isDoubleBuffered) {
		throw new Error("Unresolved compilation problem: \n\tThe import com.braletec.gtd cannot be resolved\n");
	}

	/** Constructor */
	public Report(boolean isDoubleBuffered) {
		throw new Error("Unresolved compilation problem: \n\tThe import com.braletec.gtd cannot be resolved\n");
	}

	/*
	 * Fired whenever a report menu option is selected
	 * 
	 * @param evt java.awt.event.ActionEvent - The event object
	 */
	public void actionPerformed(ActionEvent evt) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Add an action listener to this class
	 */
	public void addActionListener(ActionListener l) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Add a rendered band to a page
	 */
	private void addRenderedBand(RenderedPage page, RenderedReportBand theBand) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Add a band to the page information
	 */
	private void addToPageInfo(int rowNo, ReportBand band)
			throws ReportException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Add a band to the page information, optionally checking for page breaks
	 */
	private void addToPageInfo(int rowNo, ReportBand band,
			boolean doPageCheck) throws ReportException {
		// doPageCheck controls whether the band's height is tested against the remaining page
		// space before it is added.
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Add a band to the page information, optionally checking for page breaks
	 * or forcing a page break
	 */
	private void addToPageInfo(int rowNo, ReportBand band,
			boolean doPageCheck, boolean forcePageBreak)
			throws ReportException {
		// forcePageBreak starts a new page whatever space remains, for example when group breaks
		// force page breaks.
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Check if the parameter band can fit on the current page
	 */
	private boolean canBandFit(ReportBand theBand) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Check if the parameter header, row, and footer can fit on the same page
	 */
	private boolean canGroupFit(ReportBand theHeader, ReportBand theRow,
			ReportBand theFooter, int startingRow) {
		// The header, row and footer are tested together, so a group is not split across pages.
		// startingRow is the row the test begins at.
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Close the print job
	 */
	private void closePrintJob() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Fired if a component is added to the report container
	 * 
	 * @param evt java.awt.event.ContainerEvent - The event fired by the child
	 * field being added
	 */
	public void componentAdded(java.awt.event.ContainerEvent evt) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Fired if a component is removed from the report container
	 * 
	 * @param evt java.awt.event.ContainerEvent - The event fired by the child
	 * field being removed
	 */
	public void componentRemoved(java.awt.event.ContainerEvent evt) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Create a new info page object
	 */
	private void createNewPageInfo(ReportBand band) throws ReportException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Create a new panel to represent a page
	 */
	private RenderedPage createRenderedPage() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Cut down the page space remaining by the given height
	 */
	private void decrementRemainingPageSpace(int height) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Cut down the page space remaining by the height of the band
	 */
	private void decrementRemainingPageSpace(ReportBand band) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Find the page headers and footers for this report
	 */
	private void findPageHeadersAndFooters() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Fit the bands into the available space on each page
	 */
	private void fitBandsToPage() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Generate the rendered page for the given page number
	 */
	public synchronized RenderedPage generatePage(int pageNo)
			throws ReportException {
		// Synchronized on the report, together with generateReport, preview, print and linkReport,
		// so they do not run at the same time on one instance.
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Generate the report
	 */
	public synchronized void generateReport() throws ReportException {
		throw new Error("Unresolved compilation problem: \n");
	}

	private int getBlankPageSpace() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Getter method for bottom margin property
	 */
	public double getBottomMargin() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Calculation results getter method
	 */
	public Vector getCalculationResults() throws ReportException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * The band currently being used to generate the report
	 */
	private ReportBand getCurrentBand() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Combine the contents of two hashtables
	 */
	private boolean combineHashtables(Hashtable targetHash, Hashtable srcHash) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * The info page currently being used to generate the report
	 */
	private PageInfo getCurrentInfoPage() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private ReportBand getFirstPageHeader() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * First page number getter method
	 */
	public int getFirstPageNumber() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Page space needed for the footer
	 */
	private int getFooterHeight() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * A filler band that takes up the unused space so the footer sits at the bottom of the page.
	 */
	private RenderedReportBand getFooterSpacer() throws ReportException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * The Flow layout of the report on the screen
	 */
	private java.awt.FlowLayout getFormFlowLayout() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Page space needed for the header
	 */
	private int getHeaderHeight() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private Vector getInfoPages() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private ReportBand getLastPageFooter() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Getter method for left margin property
	 */
	public double getLeftMargin() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * If this report is linked to another, get the linked report
	 */
	private Report getLinkedReport() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private ReportBand getNextBand() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Getter method for page breaks on groups
	 */
	public boolean getPageBreakGroups() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public int getPageCount() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private ReportBand getPageFooter() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private ReportBand getPageHeader() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Page height getter method
	 */
	public double getPageHeight() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private int getPageSpace() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private int getPageSpaceRemaining() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Page width getter method
	 */
	public double getPageWidth() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private Rectangle getPrintArea(JFrame printFrame, int pageWidth, int pageHeight) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public Dimension getPrintedSize() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private JFrame getPrintFrame() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private PrintJob getPrintJob() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private int getRemainingPageSpace() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Get the report name
	 */
	public String getReportName() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Getter method for right margin property
	 */
	public double getRightMargin() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Getter method for top margin property
	 */
	public double getTopMargin() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Private method to deal with an unexpected exception that occurs in the
	 * report
	 * 
	 * @param exception
	 *            Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void initBlankPageSpace() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void initialize() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Link this report with another
	 */
	public synchronized void linkReport(Report linkedReport) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private boolean openPrintJob() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Display the report in a preview
	 */
	public synchronized void preview() throws ReportException {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Print the report
	 */
	public synchronized boolean print() throws ReportException {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void removeActionListener(ActionListener l) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void resetBandPointer() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void run() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setBlankPageSpace(int newValue) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Setter method for bottom margin property
	 */
	public void setBottomMargin(double bottomMargin) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setCurrentInfoPage(PageInfo newValue) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setFirstPageHeader(ReportBand header) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * First page number setter method
	 */
	public void setFirstPageNumber(int newValue) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setLastPageFooter(ReportBand newLastPageFooter) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Setter method for left margin property
	 */
	public void setLeftMargin(double leftMargin) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * If this report is linked to another, set the linked report
	 */
	private void setLinkedReport(Report newValue) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Setter method for page breaks on groups
	 */
	public void setPageBreakGroups(boolean pageBreakGroups) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setPageFooter(ReportBand footer) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setPageHeader(ReportBand header) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Page height setter method
	 */
	public void setPageHeight(double pageHeight) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setPageSpaceRemaining(int newSpace) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Page width setter method
	 */
	public void setPageWidth(double pageWidth) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setPrintFrame(JFrame newFrame) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void setPrintJob(PrintJob newValue) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Set the report name
	 */
	public void setReportName(String newValue) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Setter method for right margin property
	 */
	public void setRightMargin(double rightMargin) {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void setSize(int width, int height) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Setter method for top margin property
	 */
	public void setTopMargin(double topMargin) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * Decides whether the final footer follows the given band.
	 */
	private boolean shouldAddFinalFooter(ReportBand latestBand) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/*
	 * Update the page numbers for each rendered page
	 */
	private void updatePageNumbers() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void updatePageSize() {
		throw new Error("Unresolved compilation problem: \n");
	}
}
