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
		super();
		initialize();
	}

	/** Constructor */
	public Report(LayoutManager layout) {
		super(layout);
		initialize();
		setLayout(layout);
	}

	/** Constructor */
	public Report(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		initialize();
		setLayout(layout);
	}

	/** Constructor */
	public Report(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		initialize();
	}

	/*
	 * Fired whenever a report menu option is selected
	 * 
	 * @param evt java.awt.event.ActionEvent - The event object
	 */
	public void actionPerformed(ActionEvent evt) {
		// The preview asks for printing; its closing ends the preview. Listeners of this report
		// hear of both.
		if (ReportPreview.PRINT_ACTION.equals(evt.getActionCommand())) {
			try {
				print();
			} catch (ReportException e) {
				handleException(e);
			}
		} else if (ReportPreview.CLOSE_ACTION.equals(evt.getActionCommand())) {
			thePreview = null;
		}
		ActionListener[] listeners = listenerList.getListeners(ActionListener.class);
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].actionPerformed(evt);
		}
	}

	/*
	 * Add an action listener to this class
	 */
	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	/*
	 * Add a rendered band to a page
	 */
	private void addRenderedBand(RenderedPage page, RenderedReportBand theBand) {
		// Each band takes the full width of the white space, so the page's flow layout stacks them.
		int width = (int) ((getPageWidth() - getLeftMargin() - getRightMargin()) * pixelsPerInch);
		theBand.setPreferredSize(new Dimension(width, theBand.getPreferredSize().height));
		page.add(theBand);
	}

	/*
	 * Add a band to the page information
	 */
	private void addToPageInfo(int rowNo, ReportBand band)
			throws ReportException {
		addToPageInfo(rowNo, band, true);
	}

	/*
	 * Add a band to the page information, optionally checking for page breaks
	 */
	private void addToPageInfo(int rowNo, ReportBand band,
			boolean doPageCheck) throws ReportException {
		// doPageCheck controls whether the band's height is tested against the remaining page
		// space before it is added.
		addToPageInfo(rowNo, band, doPageCheck, false);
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
		if (forcePageBreak || (doPageCheck && !canBandFit(band))) {
			createNewPageInfo(band);
		}
		PageInfoRow row = new PageInfoRow(rowNo, band);
		// A footer's totals are worked out now, while its values are those of its group.
		row.setCalculationHashtable(band.getBandCalculations());
		getCurrentInfoPage().addPageInfoRow(row);
		decrementRemainingPageSpace(band);
	}

	/*
	 * Check if the parameter band can fit on the current page
	 */
	private boolean canBandFit(ReportBand theBand) {
		return theBand.getPreferredSize().height <= getPageSpaceRemaining();
	}

	/*
	 * Check if the parameter header, row, and footer can fit on the same page
	 */
	private boolean canGroupFit(ReportBand theHeader, ReportBand theRow,
			ReportBand theFooter, int startingRow) {
		// The header, row and footer are tested together, so a group is not split across pages.
		// startingRow is the row the test begins at.
		int height = 0;
		if (theHeader != null) {
			height += theHeader.getPreferredSize().height;
		}
		if (theRow != null && startingRow >= 0) {
			height += theRow.getPreferredSize().height;
		}
		if (theFooter != null) {
			height += theFooter.getPreferredSize().height;
		}
		return height <= getPageSpaceRemaining();
	}

	/*
	 * Close the print job
	 */
	private void closePrintJob() {
		if (getPrintJob() != null) {
			getPrintJob().end();
			setPrintJob(null);
		}
		if (getPrintFrame() != null) {
			getPrintFrame().dispose();
			setPrintFrame(null);
		}
	}

	/*
	 * Fired if a component is added to the report container
	 * 
	 * @param evt java.awt.event.ContainerEvent - The event fired by the child
	 * field being added
	 */
	public void componentAdded(java.awt.event.ContainerEvent evt) {
		if (evt.getChild() instanceof ReportBand) {
			reportBands.addElement(evt.getChild());
		}
	}

	/*
	 * Fired if a component is removed from the report container
	 * 
	 * @param evt java.awt.event.ContainerEvent - The event fired by the child
	 * field being removed
	 */
	public void componentRemoved(java.awt.event.ContainerEvent evt) {
		reportBands.removeElement(evt.getChild());
	}

	/*
	 * Create a new info page object
	 */
	private void createNewPageInfo(ReportBand band) throws ReportException {
		// A band taller than a whole page can never be placed.
		if (band != null && band.getPreferredSize().height > getBlankPageSpace() - getHeaderHeight() - getFooterHeight()) {
			throw new ReportException("Band is too high for the page: " + band.getName());
		}
		setCurrentInfoPage(new PageInfo());
		getInfoPages().addElement(getCurrentInfoPage());
		thePageNo = getInfoPages().size() - 1;
		setPageSpaceRemaining(getBlankPageSpace() - getHeaderHeight() - getFooterHeight());
	}

	/*
	 * Create a new panel to represent a page
	 */
	private RenderedPage createRenderedPage() {
		RenderedPage page = new RenderedPage((int) (getTopMargin() * pixelsPerInch),
				(int) (getBottomMargin() * pixelsPerInch), (int) (getLeftMargin() * pixelsPerInch),
				(int) (getRightMargin() * pixelsPerInch));
		page.setPreferredSize(getPrintedSize());
		page.setSize(getPrintedSize());
		return page;
	}

	/*
	 * Cut down the page space remaining by the given height
	 */
	private void decrementRemainingPageSpace(int height) {
		setPageSpaceRemaining(getPageSpaceRemaining() - height);
	}

	/*
	 * Cut down the page space remaining by the height of the band
	 */
	private void decrementRemainingPageSpace(ReportBand band) {
		decrementRemainingPageSpace(band.getPreferredSize().height);
	}

	/*
	 * Find the page headers and footers for this report
	 */
	private void findPageHeadersAndFooters() {
		setPageHeader(null);
		setFirstPageHeader(null);
		setPageFooter(null);
		setLastPageFooter(null);
		for (int i = 0; i < reportBands.size(); i++) {
			ReportBand band = (ReportBand) reportBands.elementAt(i);
			switch (band.getBandType()) {
			case ReportBand.PAGE_HEADER:
				setPageHeader(band);
				break;
			case ReportBand.FIRST_PAGE_HEADER:
				setFirstPageHeader(band);
				break;
			case ReportBand.PAGE_FOOTER:
				setPageFooter(band);
				break;
			case ReportBand.LAST_PAGE_FOOTER:
				setLastPageFooter(band);
				break;
			}
		}
	}

	/*
	 * Fit the bands into the available space on each page
	 */
	private void fitBandsToPage() throws ReportException {
		// The group bands are laid out for every row of the data source: a group header where the
		// value of its group by field changes (or once at the start when it has none), the rows,
		// and a group footer before each new group and at the end.
		ReportBand header = null;
		ReportBand row = null;
		ReportBand footer = null;
		resetBandPointer();
		for (ReportBand band = getNextBand(); band != null; band = getNextBand()) {
			if (band.getBandType() == ReportBand.GROUP_HEADER) {
				header = band;
			} else if (band.getBandType() == ReportBand.GROUP_ROW) {
				row = band;
			} else if (band.getBandType() == ReportBand.GROUP_FOOTER) {
				footer = band;
			}
		}
		ReportDataProvider data = (row != null) ? row.getDataSource()
				: (header != null) ? header.getDataSource() : null;
		int rowCount = (data == null) ? 0 : data.getReportRowCount();
		String groupBy = (header == null) ? "" : header.getGroupBy();
		String groupValue = null;
		for (int rowNo = 0; rowNo < rowCount; rowNo++) {
			String value = (groupBy == null || groupBy.length() == 0) ? "" : data.getField(rowNo, groupBy);
			boolean newGroup = (rowNo == 0) || !value.equals(groupValue);
			if (newGroup && rowNo > 0 && footer != null) {
				addToPageInfo(rowNo - 1, footer);
			}
			if (newGroup && (rowNo == 0 || groupBy.length() > 0) && header != null) {
				// A header is kept on the page with the first row of its group.
				boolean breakPage = rowNo > 0 && getPageBreakGroups();
				if (!breakPage && !canGroupFit(header, row, null, rowNo)) {
					breakPage = true;
				}
				addToPageInfo(rowNo, header, false, breakPage);
			}
			groupValue = value;
			if (row != null) {
				row.transmitOperands(rowNo);
				addToPageInfo(rowNo, row);
			}
		}
		if (footer != null && rowCount > 0) {
			addToPageInfo(rowCount - 1, footer);
		}
	}

	/*
	 * Generate the rendered page for the given page number
	 */
	public synchronized RenderedPage generatePage(int pageNo)
			throws ReportException {
		// Synchronized on the report, together with generateReport, preview, print and linkReport,
		// so they do not run at the same time on one instance.
		if (pageNo < 0 || pageNo >= getPageCount()) {
			throw new ReportException("No page " + pageNo);
		}
		// The pages of a linked report follow this report's own.
		if (pageNo >= getInfoPages().size()) {
			return getLinkedReport().generatePage(pageNo - getInfoPages().size());
		}
		int shownPageNo = getFirstPageNumber() + pageNo;
		int pageTotal = getFirstPageNumber() + getPageCount() - 1;
		RenderedPage page = createRenderedPage();
		ReportBand header = (pageNo == 0 && getFirstPageHeader() != null) ? getFirstPageHeader() : getPageHeader();
		if (header != null) {
			RenderedReportBand band = header.getClone();
			band.populateDataFields(shownPageNo, pageTotal, -1, null, false);
			addRenderedBand(page, band);
		}
		Vector rows = ((PageInfo) getInfoPages().elementAt(pageNo)).getPageInfoRows();
		for (int i = 0; i < rows.size(); i++) {
			PageInfoRow row = (PageInfoRow) rows.elementAt(i);
			RenderedReportBand band = row.getReportBand().getClone();
			band.populateDataFields(shownPageNo, pageTotal, row.getDataSourceRow(), row.getCalculationHashtable(), false);
			addRenderedBand(page, band);
		}
		ReportBand footer = (pageNo == getInfoPages().size() - 1 && getLastPageFooter() != null) ? getLastPageFooter() : getPageFooter();
		if (footer != null) {
			// the spacer takes the space left, so the footer sits at the bottom of the page
			setCurrentInfoPage((PageInfo) getInfoPages().elementAt(pageNo));
			thePageNo = pageNo;
			addRenderedBand(page, getFooterSpacer());
			RenderedReportBand band = footer.getClone();
			band.populateDataFields(shownPageNo, pageTotal, -1, null, false);
			addRenderedBand(page, band);
		}
		page.validate();
		return page;
	}

	/*
	 * Generate the report
	 */
	public synchronized void generateReport() throws ReportException {
		findPageHeadersAndFooters();
		initBlankPageSpace();
		getInfoPages().removeAllElements();
		for (int i = 0; i < reportBands.size(); i++) {
			ReportDataProvider data = ((ReportBand) reportBands.elementAt(i)).getDataSource();
			if (data != null) {
				data.reset();
			}
		}
		createNewPageInfo(null);
		fitBandsToPage();
		if (getLinkedReport() != null) {
			getLinkedReport().generateReport();
		}
		updatePageNumbers();
	}

	private int getBlankPageSpace() {
		return blankPageSpace;
	}

	/*
	 * Getter method for bottom margin property
	 */
	public double getBottomMargin() {
		return fieldBottomMargin;
	}

	/*
	 * Calculation results getter method
	 */
	public Vector getCalculationResults() throws ReportException {
		// One table a row of the report that holds calculations, in report order.
		Vector results = new Vector();
		for (int i = 0; i < getInfoPages().size(); i++) {
			Vector rows = ((PageInfo) getInfoPages().elementAt(i)).getPageInfoRows();
			for (int j = 0; j < rows.size(); j++) {
				Hashtable calcs = new Hashtable();
				if (combineHashtables(calcs, ((PageInfoRow) rows.elementAt(j)).getCalculationHashtable())) {
					results.addElement(calcs);
				}
			}
		}
		return results;
	}

	/*
	 * The band currently being used to generate the report
	 */
	private ReportBand getCurrentBand() {
		return currentBand;
	}

	/*
	 * Combine the contents of two hashtables
	 */
	private boolean combineHashtables(Hashtable targetHash, Hashtable srcHash) {
		// True when the source added anything to the target.
		if (srcHash == null || srcHash.isEmpty()) {
			return false;
		}
		targetHash.putAll(srcHash);
		return true;
	}

	/*
	 * The info page currently being used to generate the report
	 */
	private PageInfo getCurrentInfoPage() {
		return currentInfoPage;
	}

	private ReportBand getFirstPageHeader() {
		return theFirstPageHeader;
	}

	/*
	 * First page number getter method
	 */
	public int getFirstPageNumber() {
		return firstPageNumber;
	}

	/*
	 * Page space needed for the footer
	 */
	private int getFooterHeight() {
		ReportBand footer = (getLastPageFooter() != null && (getPageFooter() == null
				|| getLastPageFooter().getPreferredSize().height > getPageFooter().getPreferredSize().height))
				? getLastPageFooter() : getPageFooter();
		return (footer == null) ? 0 : footer.getPreferredSize().height;
	}

	/**
	 * A filler band that takes up the unused space so the footer sits at the bottom of the page.
	 */
	private RenderedReportBand getFooterSpacer() throws ReportException {
		int used = getHeaderHeight() + getFooterHeight();
		Vector rows = getCurrentInfoPage().getPageInfoRows();
		for (int i = 0; i < rows.size(); i++) {
			used += ((PageInfoRow) rows.elementAt(i)).getReportBand().getPreferredSize().height;
		}
		RenderedReportBand spacer = new RenderedReportBand();
		spacer.setOpaque(false);
		spacer.setPreferredSize(new Dimension(0, Math.max(getBlankPageSpace() - used, 0)));
		return spacer;
	}

	/*
	 * The Flow layout of the report on the screen
	 */
	private java.awt.FlowLayout getFormFlowLayout() {
		if (ivjFormFlowLayout == null) {
			ivjFormFlowLayout = new FlowLayout(FlowLayout.LEFT, 0, 0);
		}
		return ivjFormFlowLayout;
	}

	/*
	 * Page space needed for the header
	 */
	private int getHeaderHeight() {
		ReportBand header = (thePageNo == 0 && getFirstPageHeader() != null) ? getFirstPageHeader() : getPageHeader();
		return (header == null) ? 0 : header.getPreferredSize().height;
	}

	private Vector getInfoPages() {
		return reportInfoPages;
	}

	private ReportBand getLastPageFooter() {
		return LastPageFooter;
	}

	/*
	 * Getter method for left margin property
	 */
	public double getLeftMargin() {
		return fieldLeftMargin;
	}

	/*
	 * If this report is linked to another, get the linked report
	 */
	private Report getLinkedReport() {
		return linkedReport;
	}

	private ReportBand getNextBand() {
		// Page headers and footers are not part of the run of bands.
		while (designBandNo < reportBands.size()) {
			currentBand = (ReportBand) reportBands.elementAt(designBandNo++);
			int type = currentBand.getBandType();
			if (type == ReportBand.GROUP_HEADER || type == ReportBand.GROUP_ROW || type == ReportBand.GROUP_FOOTER) {
				return currentBand;
			}
		}
		currentBand = null;
		return null;
	}

	/*
	 * Getter method for page breaks on groups
	 */
	public boolean getPageBreakGroups() {
		return fieldPageBreakGroups;
	}

	public int getPageCount() {
		return getInfoPages().size() + ((getLinkedReport() == null) ? 0 : getLinkedReport().getPageCount());
	}

	private ReportBand getPageFooter() {
		return thePageFooter;
	}

	private ReportBand getPageHeader() {
		return thePageHeader;
	}

	/*
	 * Page height getter method
	 */
	public double getPageHeight() {
		return fieldPageHeight;
	}

	private int getPageSpace() {
		return getBlankPageSpace();
	}

	private int getPageSpaceRemaining() {
		return pageSpaceRemaining;
	}

	/*
	 * Page width getter method
	 */
	public double getPageWidth() {
		return fieldPageWidth;
	}

	private Rectangle getPrintArea(JFrame printFrame, int pageWidth, int pageHeight) {
		// The printed page is laid out in the frame at the size the print job gives.
		printFrame.getContentPane().setLayout(null);
		return new Rectangle(0, 0, pageWidth, pageHeight);
	}

	public Dimension getPrintedSize() {
		return new Dimension((int) (getPageWidth() * pixelsPerInch), (int) (getPageHeight() * pixelsPerInch));
	}

	private JFrame getPrintFrame() {
		return printFrame;
	}

	private PrintJob getPrintJob() {
		return printJob;
	}

	private int getRemainingPageSpace() {
		return getPageSpaceRemaining();
	}

	/*
	 * Get the report name
	 */
	public String getReportName() {
		return reportName;
	}

	/*
	 * Getter method for right margin property
	 */
	public double getRightMargin() {
		return fieldRightMargin;
	}

	/*
	 * Getter method for top margin property
	 */
	public double getTopMargin() {
		return fieldTopMargin;
	}

	/**
	 * Private method to deal with an unexpected exception that occurs in the
	 * report
	 * 
	 * @param exception
	 *            Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		System.err.println("Report " + getReportName() + ": " + exception);
	}

	private void initBlankPageSpace() {
		setBlankPageSpace((int) ((getPageHeight() - getTopMargin() - getBottomMargin()) * pixelsPerInch));
	}

	private void initialize() {
		try {
			setName("Report");
			reportBands = new Vector();
			reportInfoPages = new Vector();
			// Page sizes are in inches; AWT print jobs draw at 72 pixels an inch.
			pixelsPerInch = 72;
			fieldPageWidth = 8.27;
			fieldPageHeight = 11.69;
			setTopMargin(0.5);
			setBottomMargin(0.5);
			setLeftMargin(0.5);
			setRightMargin(0.5);
			firstPageNumber = 1;
			reportName = "Report";
			setLayout(getFormFlowLayout());
			addContainerListener(this);
			updatePageSize();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/*
	 * Link this report with another
	 */
	public synchronized void linkReport(Report linkedReport) {
		setLinkedReport(linkedReport);
	}

	private boolean openPrintJob() {
		setPrintFrame(new JFrame(getReportName()));
		setPrintJob(getToolkit().getPrintJob(getPrintFrame(), getReportName(), null));
		if (getPrintJob() == null) {
			// the print dialog was cancelled
			closePrintJob();
			return false;
		}
		return true;
	}

	/*
	 * Display the report in a preview
	 */
	public synchronized void preview() throws ReportException {
		generateReport();
		thePreview = new ReportPreview(this);
		thePreview.addActionListener(this);
	}

	/*
	 * Print the report
	 */
	public synchronized boolean print() throws ReportException {
		if (getInfoPages().isEmpty()) {
			generateReport();
		}
		if (!openPrintJob()) {
			return false;
		}
		Vector pages = (thePreview == null) ? null : thePreview.getPageNumbersToBePrinted();
		int count = (pages == null) ? getPageCount() : pages.size();
		Dimension size = getPrintJob().getPageDimension();
		for (int i = 0; i < count; i++) {
			int pageNo = (pages == null) ? i : ((Integer) pages.elementAt(i)).intValue();
			java.awt.Graphics g = getPrintJob().getGraphics();
			printPage(pageNo, g, size);
			g.dispose();
		}
		closePrintJob();
		return true;
	}

	/*
	 * Draw a page of the report on a printer's graphics of the size given. The page is painted as
	 * the preview shows it, since data fields print nothing of their own.
	 */
	public synchronized void printPage(int pageNo, java.awt.Graphics g, Dimension size) throws ReportException {
		if (getPrintFrame() == null) {
			setPrintFrame(new JFrame(getReportName()));
		}
		RenderedPage page = generatePage(pageNo);
		getPrintFrame().getContentPane().add(page);
		page.setBounds(getPrintArea(getPrintFrame(), size.width, size.height));
		getPrintFrame().pack();
		page.doLayout();
		page.validate();
		page.paint(g);
		getPrintFrame().getContentPane().remove(page);
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	private void resetBandPointer() {
		designBandNo = 0;
		currentBand = null;
	}

	public void run() {
		// Generates the report on a thread of its own.
		try {
			generateReport();
		} catch (ReportException e) {
			handleException(e);
		}
	}

	private void setBlankPageSpace(int newValue) {
		blankPageSpace = newValue;
	}

	/*
	 * Setter method for bottom margin property
	 */
	public void setBottomMargin(double bottomMargin) {
		fieldBottomMargin = bottomMargin;
		fieldMarginBottom = bottomMargin;
	}

	private void setCurrentInfoPage(PageInfo newValue) {
		currentInfoPage = newValue;
	}

	private void setFirstPageHeader(ReportBand header) {
		theFirstPageHeader = header;
	}

	/*
	 * First page number setter method
	 */
	public void setFirstPageNumber(int newValue) {
		firstPageNumber = newValue;
	}

	private void setLastPageFooter(ReportBand newLastPageFooter) {
		LastPageFooter = newLastPageFooter;
	}

	/*
	 * Setter method for left margin property
	 */
	public void setLeftMargin(double leftMargin) {
		fieldLeftMargin = leftMargin;
		fieldMarginLeft = leftMargin;
	}

	/*
	 * If this report is linked to another, set the linked report
	 */
	private void setLinkedReport(Report newValue) {
		linkedReport = newValue;
	}

	/*
	 * Setter method for page breaks on groups
	 */
	public void setPageBreakGroups(boolean pageBreakGroups) {
		fieldPageBreakGroups = pageBreakGroups;
	}

	private void setPageFooter(ReportBand footer) {
		thePageFooter = footer;
	}

	private void setPageHeader(ReportBand header) {
		thePageHeader = header;
	}

	/*
	 * Page height setter method
	 */
	public void setPageHeight(double pageHeight) {
		fieldPageHeight = pageHeight;
		updatePageSize();
	}

	private void setPageSpaceRemaining(int newSpace) {
		pageSpaceRemaining = newSpace;
	}

	/*
	 * Page width setter method
	 */
	public void setPageWidth(double pageWidth) {
		fieldPageWidth = pageWidth;
		updatePageSize();
	}

	private void setPrintFrame(JFrame newFrame) {
		printFrame = newFrame;
	}

	private void setPrintJob(PrintJob newValue) {
		printJob = newValue;
	}

	/*
	 * Set the report name
	 */
	public void setReportName(String newValue) {
		reportName = newValue;
		setName(newValue);
	}

	/*
	 * Setter method for right margin property
	 */
	public void setRightMargin(double rightMargin) {
		fieldRightMargin = rightMargin;
	}

	public void setSize(int width, int height) {
		// The design panel's size is the page size.
		if (pixelsPerInch > 0) {
			fieldPageWidth = width / pixelsPerInch;
			fieldPageHeight = height / pixelsPerInch;
		}
		super.setSize(width, height);
	}

	/*
	 * Setter method for top margin property
	 */
	public void setTopMargin(double topMargin) {
		fieldTopMargin = topMargin;
	}

	/**
	 * Decides whether the final footer follows the given band.
	 */
	private boolean shouldAddFinalFooter(ReportBand latestBand) {
		// After the last band of the report the final footer follows.
		return latestBand != null && getLastPageFooter() != null && latestBand.getBandType() == ReportBand.GROUP_FOOTER;
	}

	/*
	 * Update the page numbers for each rendered page
	 */
	private void updatePageNumbers() {
		// The page total is known only now; shown pages are rendered with it from generatePage.
		thePageNo = getPageCount() - 1;
	}

	private void updatePageSize() {
		Dimension size = getPrintedSize();
		super.setSize(size.width, size.height);
		setPreferredSize(size);
	}
}
