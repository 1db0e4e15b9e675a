/*
 * Shows a report one page at a time in a Swing frame: the current rendered page sits in a scroll
 * pane above a centered bar of navigation, print-options, print and close buttons. Every button
 * click reaches actionPerformed, which routes it through a small wrapper to the matching display
 * or print method and prints any Throwable instead of letting it escape. Navigation funnels into
 * displayPage, which reuses a cached neighbour page when stepping by one, generates any other page
 * from the Report, then pre-generates the pages on either side. Printing and closing are not done
 * here: print() and the window-closed handler only notify registered ActionListeners with the
 * PRINT or CLOSE command. Components are created lazily by their getters, and initialize must run
 * once, after the source report is set, to assemble and show the frame.
 */
package com.bralario.gui.reports;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*******************************************************************************************
 * A UI component to display the pages from a {@link com.bralario.gui.reports.Report} object.
 *
 *     @see 		Report
 *******************************************************************************************/
public class ReportPreview extends JFrame implements ActionListener {
	
	/**
	 * Classpath resource for the frame icon; initialize sets the icon only when getResource finds
	 * it.
	 */
	private static final String windowIcon = "/WindowIcon.gif";

	/**
	 * Classpath resources for the four navigation icons; each button getter sets its icon only
	 * when the image is found, otherwise the button stays with empty text and no icon.
	 */
	private static final String FIRST_ICON = "/start.gif";
	private static final String LAST_ICON = "/end.gif";
	private static final String NEXT_ICON = "/right.gif";
	private static final String PREVIOUS_ICON = "/left.gif";

	/**
	 * Lazily built component; its getter creates and configures it on first call and caches it
	 * here, so every later call returns the same instance.
	 */
	private JPanel ivjJPanel2 = null;
	private FlowLayout ivjJPanel2FlowLayout = null;
	private Vector fieldReportPages = new Vector();
	private JButton ivjCloseButton = null;
	private JButton ivjFirstPageButton = null;
	private JButton ivjLastPageButton = null;
	private JButton ivjNextPageButton = null;
	private JButton ivjPrevPageButton = null;
	private JButton ivjPrintButton = null;
	/**
	 * The RenderedPage currently shown in the scroll pane; displayPage swaps it out and may keep
	 * the outgoing one as a neighbour cache.
	 */
	private RenderedPage currentPagePanel = null;
	/**
	 * Zero-based index of the shown page; the label displays it plus one.
	 */
	private int theCurrentPageNo = 0;
	/**
	 * Listeners told about PRINT_ACTION and CLOSE_ACTION by fireActionEvent, kept in registration
	 * order.
	 */
	private Vector actionListeners = new Vector();
	// User id action constants
	public static final String PRINT_ACTION = "PRINT";
	/**
	 * Sent to listeners when the window is closed, whether by the Close button or by the frame's
	 * own close control.
	 */
	public static final String CLOSE_ACTION = "CLOSE";
	private JPanel ivjReportPreviewContentPane = null;
	private BorderLayout ivjReportPreviewContentPaneBorderLayout = null;
	/**
	 * Starts as an empty Report so initialize has a report to read title and page count from, even
	 * for the default constructor; setSourceReport replaces it.
	 */
	private Report fieldSourceReport = new Report();
	/**
	 * One-page caches either side of the current page, filled at the end of displayPage so a
	 * one-page step reuses them instead of calling generatePage; null at the report's ends or
	 * after a jump.
	 */
	private RenderedPage theNextPage = null;
	private RenderedPage thePreviousPage = null;
	private javax.swing.JLabel ivjPageNumberLabel = null;
	/**
	 * Set through the package-visible setter and returned as the same Vector object; null until
	 * set.
	 */
	private Vector pageNumbersToBePrinted = null;
	/**
	 * Latest print options dialog, kept so print() can dispose it before notifying listeners.
	 */
	private PrintOptionsDlg printOptionsDlg = null;
	private JButton ivjJButton1 = null;
	private javax.swing.JScrollPane ivjJScrollPane1 = null;

/*******************************************************************************************
 * Creates a default ReportPreview.
 *
 *     @see 		Report
 *******************************************************************************************/
public ReportPreview() {
	super();
	// Runs with the empty default Report, so no page is displayed and the label reads page 1 of
	// that report's count.
	initialize();
}
/******************************************************************************************
 *
 *     @see 		Report
 *******************************************************************************************/
public ReportPreview(String title) {
	// Only sets the title: initialize is not called, so no content pane, buttons or listeners
	// exist until a caller invokes initialize().
	super(title);
}

/*******************************************************************************************
 * Creates a ReportPreview from a given report.
 *
 *     @see 		Report
 *******************************************************************************************/
public ReportPreview(Report theReport) throws ReportException {
	super();
	// The report must be set before initialize, which reads its name for the title and its page
	// count for the label, and its printed size for the window size.
	setSourceReport(theReport);
	initialize();
	// Shows page 0 and pre-generates page 1 when the report has more than one page.
	displayFirstPage();
	// Sizes the frame to the content pane's preferred size, which correctWindowSize derived from
	// the report's printed size.
	pack();
}

/******************************************************************************************
 *
 *     @see 		Report
 *******************************************************************************************/
public void actionPerformed(ActionEvent e) {
	// Each branch compares the event source with a cached button and calls a wrapper that catches
	// and prints any Throwable, so a failing page generation never escapes to the event thread; an
	// event matches at most one button.
	if (e.getSource() == getFirstPageButton()) {
		connEtoC1();
	}
	if (e.getSource() == getPrevPageButton()) {
		connEtoC2();
	}
	if (e.getSource() == getNextPageButton()) {
		connEtoC3();
	}
	if (e.getSource() == getLastPageButton()) {
		connEtoC4();
	}
	if (e.getSource() == getJButton1()) {
		connEtoC5();
	}
	if (e.getSource() == getCloseButton()) {
		// Disposing the frame raises windowClosed, which sends CLOSE_ACTION to the listeners.
		connEtoM1(e);
	}
	if (e.getSource() == getPrintButton()) {
		connEtoC6(e);
	}
}

/*******************************************************************************************
 * 	@param al Adds an ActionListener to the ReportPreviews ActionListeners
 *******************************************************************************************/
public void addActionListener(ActionListener al) {
	// No duplicate check: a listener added twice receives every event twice.
	actionListeners.addElement(al);
}

/**
 * Enables navigation buttons for a zero-based page index.
 */
private void configureButtons(int pageNo) {
	// On the first page, First and Previous are disabled.
	if(pageNo == 0) {
			getFirstPageButton().setEnabled(false);
			getPrevPageButton().setEnabled(false);
	}
	else{
		getFirstPageButton().setEnabled(true);
		getPrevPageButton().setEnabled(true);
	}
	
	// Example: with 5 pages, page 4 is >= 4 and disables Last and Next; with 0 pages the bound is
	// -1, so every page index disables them.
	if(pageNo >= getSourceReport().getPageCount() - 1) {
		getLastPageButton().setEnabled(false);
		getNextPageButton().setEnabled(false);
	} else {
		getLastPageButton().setEnabled(true);
		getNextPageButton().setEnabled(true);
	}
}

/**
 * Same wrapper pattern for each navigation action: the call runs inside a catch-all that hands any
 * Throwable to handleException.
 */
private void connEtoC1() {
	try {
		displayFirstPage();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC2() {
	try {
		displayPreviousPage();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC3() {
	try {
		displayNextPage();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC4() {
	try {
		displayLastPage();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Opens the print options dialog; errors are printed rather than thrown.
 */
private void connEtoC5() {
	try {
		showPrintOptionsDlg();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/*******************************************************************************************
 * 	@param arg1 ActionEvent
 *******************************************************************************************/
private void connEtoC6(ActionEvent arg1) {
	// Delegates to print(), which closes the options dialog and notifies the listeners.
	try {
		print();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/*******************************************************************************************
 * 	@param arg1 ActionEvent
 *******************************************************************************************/
private void connEtoM1(ActionEvent arg1) {
	try {
		// Triggers the window listener's windowClosed handler, which fires CLOSE_ACTION.
		dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/*******************************************************************************************
 * resizes and positions the window according to the dimensions of the source report
 *******************************************************************************************/
private void correctWindowSize() {
	int xPos;
	int yPos;
	int newWidth;
	int newHeight;
	int maxHeight;
	int maxWidth;

	// Fits the content pane to one printed page plus the button bar, capped at the screen with 100
	// pixels kept free vertically, then centres the frame in that area.
	if(getSourceReport() != null) {
		try {
			maxHeight = Toolkit.getDefaultToolkit().getScreenSize().height - 100;
			maxWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
			Dimension newSize = getSourceReport().getPrintedSize();
			// Example: screen 1280x1024, printed size 600x800, button bar 40 high: maxHeight is
			// 924, height min(840, 924) = 840, width 600, and the frame goes to (340, 42).
			newHeight = Math.min(newSize.height + getJPanel2().getSize().height, maxHeight);
			newWidth = Math.min(newSize.width, maxWidth);
			// Only the preferred size changes; the frame itself takes this size on the next pack,
			// as the report constructor does.
			getReportPreviewContentPane().setPreferredSize(new Dimension(newWidth, newHeight));
			xPos = (maxWidth - newWidth)/2;
			yPos = (maxHeight - newHeight)/2;
			setLocation(xPos, yPos);
		}catch(ClassCastException e) {
			System.err.println("ReportPreview.correctWindowSize - Pages contains a non RenderedPage element");
		}
	}
}

/*******************************************************************************************
 *     @return javax.swing.JButton
 *******************************************************************************************/
private JButton getCloseButton() {
	// Built once; the bounds and location set here do not place it, because the button bar's
	// FlowLayout positions components by preferred size.
	if (ivjCloseButton == null) {
		try {
			ivjCloseButton = new javax.swing.JButton();
			ivjCloseButton.setName("CloseButton");
			ivjCloseButton.setToolTipText("Close without printing");
			ivjCloseButton.setMnemonic('C');
			ivjCloseButton.setSize(new java.awt.Dimension(67, 25));
			ivjCloseButton.setActionCommand("Close");
			ivjCloseButton.setBounds(new java.awt.Rectangle(571, 7, 67, 25));
			ivjCloseButton.setMinimumSize(new java.awt.Dimension(67, 25));
			ivjCloseButton.setLocation(new java.awt.Point(571, 7));
			ivjCloseButton.setText("Close");
			ivjCloseButton.setMaximumSize(new java.awt.Dimension(67, 25));
			// This preferred size is what the FlowLayout uses for the Close button.
			ivjCloseButton.setPreferredSize(new java.awt.Dimension(67, 25));
			ivjCloseButton.setFont(new java.awt.Font("dialog", 0, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCloseButton;
}

protected int getCurrentPageNo() {
	return theCurrentPageNo;
}
/*******************************************************************************************
 * 	@return The current RenderedPage.
 *******************************************************************************************/
private RenderedPage getCurrentPagePanel() {
	return currentPagePanel;
}

/*******************************************************************************************
 *     @return javax.swing.JButton
 *******************************************************************************************/
private JButton getFirstPageButton() {
	if (ivjFirstPageButton == null) {
		try {
			ivjFirstPageButton = new javax.swing.JButton();
			ivjFirstPageButton.setName("FirstPageButton");
			ivjFirstPageButton.setToolTipText("Show first page");
			ivjFirstPageButton.setMnemonic('F');
			ivjFirstPageButton.setSize(new java.awt.Dimension(91, 25));
			ivjFirstPageButton.setActionCommand("First Page");
			ivjFirstPageButton.setBounds(new java.awt.Rectangle(93, 7, 91, 25));
			ivjFirstPageButton.setMinimumSize(new java.awt.Dimension(91, 25));
			ivjFirstPageButton.setLocation(new java.awt.Point(93, 7));
			ivjFirstPageButton.setText("");
			ivjFirstPageButton.setMaximumSize(new java.awt.Dimension(91, 25));
			// Preferred width 40 suits the icon-only button; the larger size, minimum and maximum
			// set around it do not affect FlowLayout placement.
			ivjFirstPageButton.setPreferredSize(new java.awt.Dimension(40, 25));
			ivjFirstPageButton.setFont(new java.awt.Font("dialog", 0, 12));
			// A leading slash makes getResource resolve from the classpath root rather than this
			// class's package.
			URL iconResource = getClass().getResource( FIRST_ICON );
			if( iconResource != null ) {
				ivjFirstPageButton.setIcon(new ImageIcon( iconResource ));
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFirstPageButton;
}
/*******************************************************************************************
 *     @return javax.swing.JButton
 *******************************************************************************************/
private JButton getJButton1() {
	// The Print Options button; its clicks reach connEtoC5, which opens PrintOptionsDlg.
	if (ivjJButton1 == null) {
		try {
			ivjJButton1 = new javax.swing.JButton();
			ivjJButton1.setName("JButton1");
			ivjJButton1.setToolTipText("Set which pages to print");
			ivjJButton1.setFont(new java.awt.Font("dialog", 0, 12));
			ivjJButton1.setMnemonic('O');
			ivjJButton1.setText("Print Options");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton1;
}
/*******************************************************************************************
 *     @return javax.swing.JPanel
 *******************************************************************************************/
private JPanel getJPanel2() {
	// Builds the bottom button bar once.
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.setLocation(new java.awt.Point(0, 397));
			ivjJPanel2.setLayout(getJPanel2FlowLayout());
			ivjJPanel2.setSize(new java.awt.Dimension(731, 40));
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(50, 40));
			ivjJPanel2.setBounds(new java.awt.Rectangle(0, 397, 731, 40));
			ivjJPanel2.setMinimumSize(new java.awt.Dimension(555, 39));
			// getJPanel2() here returns the panel under construction, since ivjJPanel2 is already
			// assigned; the order of these adds sets the left-to-right order in the FlowLayout.
			getJPanel2().add(getFirstPageButton(), getFirstPageButton().getName());
			getJPanel2().add(getPrevPageButton(), getPrevPageButton().getName());
			getJPanel2().add(getNextPageButton(), getNextPageButton().getName());
			getJPanel2().add(getLastPageButton(), getLastPageButton().getName());
			getJPanel2().add(getJButton1(), getJButton1().getName());
			getJPanel2().add(getPrintButton(), getPrintButton().getName());
			getJPanel2().add(getCloseButton(), getCloseButton().getName());
			getJPanel2().add(getPageNumberLabel(), getPageNumberLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
/*******************************************************************************************
 *     @return java.awt.FlowLayout
 *******************************************************************************************/
private FlowLayout getJPanel2FlowLayout() {
	// Creates a fresh layout on every call and caches nothing; it is called once, from getJPanel2.
	java.awt.FlowLayout ivjJPanel2FlowLayout = null;
	try {
		/* Create part */
		ivjJPanel2FlowLayout = new java.awt.FlowLayout();
		ivjJPanel2FlowLayout.setAlignment(java.awt.FlowLayout.CENTER);
		ivjJPanel2FlowLayout.setVgap(7);
		ivjJPanel2FlowLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjJPanel2FlowLayout;
}
/*******************************************************************************************
 *     @return javax.swing.JScrollPane
 *******************************************************************************************/
private javax.swing.JScrollPane getJScrollPane1() {
	// The viewport for the current page; scroll bars appear as needed.
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Arrow clicks and wheel steps scroll by 15 pixels.
			ivjJScrollPane1.getHorizontalScrollBar().setUnitIncrement(15);
			ivjJScrollPane1.getVerticalScrollBar().setUnitIncrement(15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/*******************************************************************************************
 *     @return javax.swing.JButton
 *******************************************************************************************/
private JButton getLastPageButton() {
	if (ivjLastPageButton == null) {
		try {
			ivjLastPageButton = new javax.swing.JButton();
			ivjLastPageButton.setName("LastPageButton");
			ivjLastPageButton.setToolTipText("Show last page");
			ivjLastPageButton.setMnemonic('L');
			ivjLastPageButton.setSize(new java.awt.Dimension(91, 25));
			ivjLastPageButton.setActionCommand("Last Page");
			ivjLastPageButton.setBounds(new java.awt.Rectangle(409, 7, 91, 25));
			ivjLastPageButton.setMinimumSize(new java.awt.Dimension(91, 25));
			ivjLastPageButton.setLocation(new java.awt.Point(409, 7));
			ivjLastPageButton.setText("");
			ivjLastPageButton.setMaximumSize(new java.awt.Dimension(91, 25));
			ivjLastPageButton.setPreferredSize(new java.awt.Dimension(40, 25));
			ivjLastPageButton.setFont(new java.awt.Font("dialog", 0, 12));
			URL iconResource = getClass().getResource( LAST_ICON );
			if( iconResource != null ) {
				ivjLastPageButton.setIcon(new ImageIcon( iconResource ));
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLastPageButton;
}
/*******************************************************************************************
 *     @return javax.swing.JButton
 *******************************************************************************************/
private JButton getNextPageButton() {
	if (ivjNextPageButton == null) {
		try {
			ivjNextPageButton = new javax.swing.JButton();
			ivjNextPageButton.setName("NextPageButton");
			ivjNextPageButton.setToolTipText("Show next page");
			ivjNextPageButton.setMnemonic('N');
			ivjNextPageButton.setSize(new java.awt.Dimension(93, 25));
			ivjNextPageButton.setActionCommand("Next Page");
			ivjNextPageButton.setBounds(new java.awt.Rectangle(311, 7, 93, 25));
			ivjNextPageButton.setMinimumSize(new java.awt.Dimension(93, 25));
			ivjNextPageButton.setLocation(new java.awt.Point(311, 7));
			ivjNextPageButton.setText("");
			ivjNextPageButton.setMaximumSize(new java.awt.Dimension(93, 25));
			ivjNextPageButton.setPreferredSize(new java.awt.Dimension(40, 25));
			ivjNextPageButton.setFont(new java.awt.Font("dialog", 0, 12));
			URL iconResource = getClass().getResource( NEXT_ICON );
			if( iconResource != null ) {
				ivjNextPageButton.setIcon(new ImageIcon( iconResource ));
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjNextPageButton;
}
/*******************************************************************************************
 *     @return javax.swing.JLabel
 *******************************************************************************************/
private javax.swing.JLabel getPageNumberLabel() {
	if (ivjPageNumberLabel == null) {
		try {
			ivjPageNumberLabel = new javax.swing.JLabel();
			ivjPageNumberLabel.setName("PageNumberLabel");
			// Placeholder text; setPageNumberLabel replaces it with the full "Page n of m" during
			// initialize.
			ivjPageNumberLabel.setText("Page 1 of ");
			ivjPageNumberLabel.setForeground(java.awt.Color.black);
			ivjPageNumberLabel.setPreferredSize(new java.awt.Dimension(67, 25));
			ivjPageNumberLabel.setFont(new java.awt.Font("dialog", 0, 12));
			ivjPageNumberLabel.setHorizontalAlignment(JLabel.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPageNumberLabel;
}
/*******************************************************************************************
 * 	@return A <code>Vector</code> of <code>Integer</code> objects representing the page 
 * numbers to be printed.
 *******************************************************************************************/
Vector getPageNumbersToBePrinted() {
	// Returns the stored Vector itself, not a copy, so changes by a caller affect this frame's
	// state; null until the setter is called.
	return pageNumbersToBePrinted;
}

/*******************************************************************************************
 *     @return javax.swing.JButton
 *******************************************************************************************/
private JButton getPrevPageButton() {
	if (ivjPrevPageButton == null) {
		try {
			ivjPrevPageButton = new javax.swing.JButton();
			ivjPrevPageButton.setName("PrevPageButton");
			ivjPrevPageButton.setToolTipText("Show previous page");
			ivjPrevPageButton.setMnemonic('R');
			ivjPrevPageButton.setSize(new java.awt.Dimension(117, 25));
			ivjPrevPageButton.setActionCommand("Previous Page");
			ivjPrevPageButton.setBounds(new java.awt.Rectangle(189, 7, 117, 25));
			ivjPrevPageButton.setMinimumSize(new java.awt.Dimension(117, 25));
			ivjPrevPageButton.setLocation(new java.awt.Point(189, 7));
			ivjPrevPageButton.setText("");
			ivjPrevPageButton.setMaximumSize(new java.awt.Dimension(117, 25));
			ivjPrevPageButton.setPreferredSize(new java.awt.Dimension(40, 25));
			ivjPrevPageButton.setFont(new java.awt.Font("dialog", 0, 12));
			URL iconResource = getClass().getResource( PREVIOUS_ICON );
			if( iconResource != null ) {
				ivjPrevPageButton.setIcon(new ImageIcon( iconResource ));
			}
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrevPageButton;
}
/*******************************************************************************************
 *     @return javax.swing.JButton
 *******************************************************************************************/
protected JButton getPrintButton() {
	// Also installed as the root pane's default button in initialize, so pressing Enter triggers
	// printing.
	if (ivjPrintButton == null) {
		try {
			ivjPrintButton = new javax.swing.JButton();
			ivjPrintButton.setName("PrintButton");
			ivjPrintButton.setToolTipText("Print pages");
			ivjPrintButton.setMnemonic('P');
			ivjPrintButton.setSize(new java.awt.Dimension(61, 25));
			ivjPrintButton.setActionCommand("Print");
			ivjPrintButton.setBounds(new java.awt.Rectangle(505, 7, 61, 25));
			ivjPrintButton.setMinimumSize(new java.awt.Dimension(61, 25));
			ivjPrintButton.setLocation(new java.awt.Point(505, 7));
			ivjPrintButton.setText("Print");
			ivjPrintButton.setMaximumSize(new java.awt.Dimension(61, 25));
			ivjPrintButton.setPreferredSize(new java.awt.Dimension(61, 25));
			ivjPrintButton.setFont(new java.awt.Font("dialog", 0, 12));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintButton;
}
/*******************************************************************************************
 *     @return javax.swing.JPanel
 *******************************************************************************************/
private JPanel getReportPreviewContentPane() {
	if (ivjReportPreviewContentPane == null) {
		try {
			ivjReportPreviewContentPane = new javax.swing.JPanel();
			ivjReportPreviewContentPane.setName("ReportPreviewContentPane");
			ivjReportPreviewContentPane.setLayout(getReportPreviewContentPaneBorderLayout());
			ivjReportPreviewContentPane.setSize(new java.awt.Dimension(731, 437));
			// Unbounded maximum; the -1 preferred size set next is replaced by correctWindowSize.
			ivjReportPreviewContentPane.setMaximumSize(new java.awt.Dimension(2147483647, 2147483647));
			ivjReportPreviewContentPane.setPreferredSize(new java.awt.Dimension(-1, -1));
			ivjReportPreviewContentPane.setBounds(new java.awt.Rectangle(0, 0, 731, 437));
			ivjReportPreviewContentPane.setBounds(0, 0, 731, 437);
			ivjReportPreviewContentPane.setMinimumSize(new java.awt.Dimension(555, 39));
			// BorderLayout puts the button bar South and the scroll pane Center, so the page area
			// takes all remaining space when the window is resized.
			getReportPreviewContentPane().add(getJPanel2(), "South");
			getReportPreviewContentPane().add(getJScrollPane1(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjReportPreviewContentPane;
}
/*******************************************************************************************
 *     @return java.awt.BorderLayout
 *******************************************************************************************/
private BorderLayout getReportPreviewContentPaneBorderLayout() {
	// Creates a fresh layout on every call, with no gaps between regions; it is used once, by
	// getReportPreviewContentPane.
	java.awt.BorderLayout ivjReportPreviewContentPaneBorderLayout = null;
	try {
		/* Create part */
		ivjReportPreviewContentPaneBorderLayout = new java.awt.BorderLayout();
		ivjReportPreviewContentPaneBorderLayout.setVgap(0);
		ivjReportPreviewContentPaneBorderLayout.setHgap(0);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjReportPreviewContentPaneBorderLayout;
}

/**
 * Returns the sourceReport.
 * @return Report
 */
public Report getSourceReport() {
	// Never null after construction unless a caller passes null to setSourceReport.
	return fieldSourceReport;
}
/*******************************************************************************************
 * 	@return RenderedPage
 *******************************************************************************************/
private RenderedPage getTheNextPage() {
	return theNextPage;
}

/*******************************************************************************************
 * 	@return RenderedPage
 *******************************************************************************************/
private RenderedPage getThePreviousPage() {
	return thePreviousPage;
}

/*******************************************************************************************
 * 	@param exception java.lang.Throwable
 *******************************************************************************************/
private void handleException(java.lang.Throwable exception) {

	// Used by every wrapper and lazy getter: it prints the trace to stdout and swallows the error,
	// so a getter that failed may return null or a partly configured component.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}

/*******************************************************************************************
 * Initializes connections
 *******************************************************************************************/
private void initConnections() throws java.lang.Exception {

	// The close notification runs after dispose, so listeners hear of a close only once the frame
	// is gone.
	addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent evt) {
				fireActionEvent(new ActionEvent(
				this, 0, CLOSE_ACTION));
			}
	});


	// This frame is the single handler for all seven buttons; actionPerformed tells them apart by
	// event source.
	getFirstPageButton().addActionListener(this);
	getPrevPageButton().addActionListener(this);
	getNextPageButton().addActionListener(this);
	getLastPageButton().addActionListener(this);
	getJButton1().addActionListener(this);
	getCloseButton().addActionListener(this);
	getPrintButton().addActionListener(this);
}

/*******************************************************************************************
 * Initializes class attributes
 *******************************************************************************************/
public void initialize() {
	// Run once per frame: buttons are cached, so a second call registers this frame again and
	// every click is then handled twice.
	try {
		setName("ReportPreview");
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setVisible(true);
		setForeground(java.awt.SystemColor.windowBorder);
		// Several sizes are set in turn; the last, 681x464, stands until correctWindowSize and
		// pack change it.
		setSize(new java.awt.Dimension(739, 464));
		setBounds(new java.awt.Rectangle(0, 0, 739, 464));
		setFont(new java.awt.Font("Dialog", 0, 12));
		setSize(681, 464);
		setContentPane(getReportPreviewContentPane());
		// Any failure in this block is printed and initialization continues with whatever was
		// built.
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}

	URL iconResource = getClass().getResource( windowIcon );
	if( iconResource != null ) {
		Image img = Toolkit.getDefaultToolkit().getImage(iconResource);
		setIconImage( img );
	}
	
	// Reads the source report, so it must be set before this call; with the default constructor
	// this is the empty Report from the field initializer.
	setTitle( getSourceReport().getName() + " Preview" );
	// Shows page 1 of the report's count before any page is displayed.
	setPageNumberLabel();
	show();
	// Runs after show so its preferred size and centred position override the earlier fixed sizes.
	correctWindowSize();
	getRootPane().setDefaultButton(getPrintButton());
}

/*******************************************************************************************
 * Method called when user presses the print button
 *******************************************************************************************/
public void print() {
	// Closes any open options dialog, then tells listeners to print; this class does no printing
	// itself.
	if(printOptionsDlg != null) {
		printOptionsDlg.dispose();
	}
	fireActionEvent(new ActionEvent(this, 0, PRINT_ACTION));
}

/*******************************************************************************************
 * 	@param al the ActionListener to remove
 *******************************************************************************************/
public void removeActionListener(ActionListener al) throws NoSuchElementException {
	// Vector.removeElement removes only the first matching entry, so a listener added twice stays
	// registered once; an unknown listener is ignored.
	actionListeners.removeElement(al);
}

private void setCurrentPageNo(int newPageNo) {
	theCurrentPageNo = newPageNo;
}
/*******************************************************************************************
 * 	@param newPage RenderedPage
 *******************************************************************************************/
private void setCurrentPagePanel(RenderedPage newPage) {
	currentPagePanel = newPage;
}

private void setPageNumberLabel() {
	// Builds the label if needed, so the method also works before getJPanel2 has run.
	if(ivjPageNumberLabel == null)
		ivjPageNumberLabel = getPageNumberLabel();
	
	// Example: index 2 in a 5-page report gives "Page 3 of 5".
	ivjPageNumberLabel.setText(new StringBuffer("Page ").append(getCurrentPageNo()+1).append(" of ").append(getSourceReport().getPageCount()).toString());
}

/*******************************************************************************************
 * 	@param v A <code>Vector</code> of <code>Integer</code> objects representing the page
 * numbers to be printed.
 *******************************************************************************************/
void setPageNumbersToBePrinted(Vector v) {
	pageNumbersToBePrinted = v;
}

/**
 * Sets the sourceReport.
 * @param sourceReport The sourceReport to set
 */
public void setSourceReport(Report sourceReport) {
	// Only replaces the reference; the shown page, neighbour caches, title and label are not
	// refreshed.
	fieldSourceReport = sourceReport;
}
/*******************************************************************************************
 * 	@param newValue RenderedPage
 *******************************************************************************************/
private void setTheNextPage(RenderedPage newValue) {
	this.theNextPage = newValue;
}

/*******************************************************************************************
 * 	@param newValue RenderedPage
 *******************************************************************************************/
private void setThePreviousPage(RenderedPage newValue) {
	this.thePreviousPage = newValue;
}

private void showPrintOptionsDlg() {
	// Disables this frame so it ignores input while the dialog is shown; the dialog receives this
	// frame as its owner argument.
	setEnabled(false);
	// A new dialog is made on each call, replacing the stored reference.
	printOptionsDlg = new PrintOptionsDlg(this);
	printOptionsDlg.repaint();
	printOptionsDlg.show();
}

/**
 * Displays the requested page and prepares its neighbouring pages.
 * @param pageNo int index of the page to display starting at zero
 * @throws ReportException when the page cannot be shown
 */
public void displayPage(int pageNo) throws ReportException {
	RenderedPage newPage = null;
	RenderedPage oldPage;

	try {
		// oldPage keeps the outgoing panel so it can become the neighbour cache on a one-page
		// step.
		oldPage = getCurrentPagePanel();
		if(getCurrentPagePanel() != null) {
			getContentPane().remove(getCurrentPagePanel());
		}
		// Example: on page 3, asking for page 2 with page 2 cached reuses it, makes page 3 the
		// next cache, and clears the previous cache so page 1 is generated below.
		if(getCurrentPageNo() - pageNo == 1 && getThePreviousPage() != null) {
			newPage = getThePreviousPage();
			setTheNextPage(oldPage);
			setThePreviousPage(null);
		} else if (pageNo - getCurrentPageNo() == 1 && getTheNextPage() != null) {
			newPage = getTheNextPage();
			setThePreviousPage(oldPage);
			setTheNextPage(null);
		} else {
			// Any other request (first, last, the same page, or a step with no cache) generates
			// the page and drops both caches, which belonged to the old position; the index is not
			// range-checked here.
			newPage = getSourceReport().generatePage(pageNo);
			setThePreviousPage(null);
			setTheNextPage(null);
		}
		setCurrentPagePanel(newPage);
		getJScrollPane1().add(newPage);
		// setViewportView is what makes the new page the scroll pane's visible view.
		getJScrollPane1().setViewportView(newPage);
		// Buttons use the requested index; setCurrentPageNo must come before the label update and
		// the prefetch, which both read the current index.
		configureButtons(pageNo);
		validate();
		setCurrentPageNo(pageNo);
		setPageNumberLabel();
		repaint();
		// Prefetch fills any empty neighbour slot. Example: jumping to the last page of 5
		// generates page 3 as previous, and next stays null. On the event thread the repaint above
		// only queues, so the page paints after these generatePage calls return.
		if(getThePreviousPage() == null && getCurrentPageNo() > 0) {
			setThePreviousPage(getSourceReport().generatePage(getCurrentPageNo() - 1));
		}
		if(getTheNextPage() == null && getCurrentPageNo() < getSourceReport().getPageCount() - 1) {
			setTheNextPage(getSourceReport().generatePage(getCurrentPageNo() + 1));
		}
	} catch(ClassCastException e) {
		throw new ReportException("Problem adding rendered page.");
	}
}
/*******************************************************************************************
 * Displays the first page of the report.
 *******************************************************************************************/
private void displayFirstPage() throws ReportException {
	// Shows index 0 and pre-generates index 1 when the report has more than one page.
	displayPage(0);
}

/*******************************************************************************************
 * Displays the last page of the report.
 *******************************************************************************************/
private void displayLastPage() throws ReportException {
	// With a zero-page report this passes -1 to displayPage.
	int lastPage = getSourceReport().getPageCount() - 1;
	displayPage(lastPage);
}

/*******************************************************************************************
 * Displays the page after the current page.
 *******************************************************************************************/
private void displayNextPage() throws ReportException  {
	// Guards the upper bound even though the buttons are disabled at the ends, since this can be
	// called from other paths.
	if(getCurrentPageNo() < getSourceReport().getPageCount() - 1) {
		displayPage(getCurrentPageNo() + 1);
	}
}

/*******************************************************************************************
 * Displays the page before the current page.
 *******************************************************************************************/
private void displayPreviousPage() throws ReportException  {
	// Does nothing on page 0, so the index never goes below zero here.
	if (getCurrentPageNo() > 0) {
		displayPage(getCurrentPageNo() - 1);
	}
}

/*******************************************************************************************
 * Fires the action of the calling object
 *******************************************************************************************/
protected void fireActionEvent(ActionEvent evt) {

	// Calls each listener synchronously, in registration order, on the caller's thread; an
	// exception from one listener stops delivery to the rest.
	Enumeration e = actionListeners.elements();
	ActionListener l;
	while (e.hasMoreElements()) {
		l = (ActionListener) e.nextElement();
		l.actionPerformed(evt);
	}
}
}
