/*
 * Lets the user pick which report pages to print: all pages, the current page, or a typed list of
 * single pages and ranges. The chosen page indices are passed to the ReportPreview given to the
 * constructor. Swing components are built lazily by getters, assembled and wired in initialize,
 * and button and radio events go through actionPerformed to small handler methods. Clicking OK
 * validates the choice in createPageNumberHolder. A ReportException keeps the frame open and shows
 * a modal error dialog with its message, while success or Cancel sets the preview enabled and
 * disposes the frame.
 */
package com.bralario.gui.reports;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.TitledBorder;

public class PrintOptionsDlg extends JFrame implements ActionListener{
	private javax.swing.JPanel ivjJFrameContentPane = null;
	private javax.swing.JPanel ivjJPanel1 = null;
	private javax.swing.JRadioButton ivjJRadioButton1 = null;
	private javax.swing.JRadioButton ivjJRadioButton2 = null;
	private javax.swing.JRadioButton ivjJRadioButton3 = null;
	private javax.swing.ButtonGroup ivjButtonGroup1 = null;
	/**
	 * Preview that receives the page list and is set enabled again on OK, Cancel and window
	 * closing; only the ReportPreview constructor assigns it.
	 */
	ReportPreview theReportPreview=null;
	/**
	 * Separates entries in the typed page list, as in "1,3-5".
	 */
	private static final String PAGE_DELIMITER = ",";
	/**
	 * Splits one entry into the start and end of a range.
	 */
	private static final String PAGE_RANGE_DELIMITER = "-";
	private JDialog ivjJDialog1 = null;
	private javax.swing.JPanel ivjJDialogContentPane = null;
	private javax.swing.JLabel ivjJLabel1 = null;
	private javax.swing.JButton ivjJButton3 = null;
	private javax.swing.JPanel ivjJPanel2 = null;
	private javax.swing.JPanel ivjJPanel3 = null;
	private javax.swing.JPanel ivjJPanel4 = null;
	private javax.swing.JPanel ivjJPanel5 = null;
	private javax.swing.JButton ivjCancelButton = null;
	private javax.swing.JButton ivjOkButton = null;
	private javax.swing.JTextField ivjPageTextField = null;

public PrintOptionsDlg() {
	super();
	initialize();
}

public PrintOptionsDlg(String title) {
	super(title);
}

/**
 * Builds and shows the frame at once through initialize, tied to the given preview.
 */
public PrintOptionsDlg(ReportPreview rp) {
	theReportPreview = rp;
	initialize();
}

/**
 * Invoked when an action occurs.
 * 
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	// Every test is a separate if, so one source can run two handlers. "All" disables the page
	// field and clears it, "Current Page" clears it and disables it, "Pages" enables it, and
	// JButton3 closes the error dialog.
	if (e.getSource() == getCancelButton()) 
		connEtoM4(e);
	if (e.getSource() == getOkButton()) 
		connEtoM5(e);
	if (e.getSource() == getJRadioButton3()) 
		connEtoM6(e);
	if (e.getSource() == getJRadioButton2()) 
		connEtoM8(e);
	if (e.getSource() == getJRadioButton1()) 
		connEtoM9(e);
	if (e.getSource() == getJRadioButton1()) 
		connEtoM10(e);
	if (e.getSource() == getJRadioButton2()) 
		connEtoM7(e);
	if (e.getSource() == getJButton3())
		connEtoM13(e);
}

/**
 * Shows the error dialog only when the exception is a ReportException.
 */
private boolean connEtoC1(java.lang.Throwable value) {
	// Returns true only for a ReportException and uses that same value to show or hide the error
	// dialog.
	boolean val = false;
	try {
		val=connEtoM11_ExceptionOccurred(value);
		connEtoM11(val);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	
	return val;
}
private void connEtoM1() {
	try {
		getButtonGroup1().add(getJRadioButton1());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoM10(java.awt.event.ActionEvent arg) {
	try {
		getPageTextField().setText("");
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * Also builds the error dialog on its first call, because the getter creates it lazily.
 */
private void connEtoM11(boolean value) {
	try {
		getJDialog1().setVisible(value);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
public boolean connEtoM11_ExceptionOccurred(java.lang.Throwable exception) {
	boolean ret=false;
	if(exception instanceof ReportException){
		ret=true;
	}
	 
	return ret;
}
private void connEtoM12(java.lang.Throwable value) {
	try {
		// The second setText replaces the first, so the label ends up showing only the exception's
		// message.
		getJLabel1().setText(String.valueOf(value));
		getJLabel1().setText(value.getMessage());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoM13(java.awt.event.ActionEvent arg1) {
	try {
		getJDialog1().dispose();
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoM2() {
	try {
		getButtonGroup1().add(getJRadioButton2());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoM3() {
	try {
		getButtonGroup1().add(getJRadioButton3());
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * The frame is disposed before the preview is enabled again; both steps share one try, so a
 * failure in dispose skips enabling the preview.
 */
private void connEtoM4(java.awt.event.ActionEvent arg1) {
	try {
		this.dispose();
		theReportPreview.setEnabled(true);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * On failure, shows the error dialog and puts the error message in its label.
 */
private void connEtoM5(java.awt.event.ActionEvent arg1) {
	try {
		// Any exception thrown here leaves the frame open, because handleOkButton disposes only
		// after the page list was built.
		handleOkButton();
		
	} catch (java.lang.Throwable exception) {
		// Only a ReportException makes connEtoC1 show the error dialog. The label is filled
		// first whatever the exception type, so a non-report exception changes the label text
		// of a dialog that is not shown.
		connEtoM12(exception);
		connEtoC1(exception);
	}
}
/**
 * The page field is typed into only while "Pages" is chosen; the other two radio handlers disable
 * it.
 */
private void connEtoM6(java.awt.event.ActionEvent arg1) {
	try {
		getPageTextField().setEnabled(true);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoM7(java.awt.event.ActionEvent arg1) {
	try {
		getPageTextField().setEnabled(false);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoM8(java.awt.event.ActionEvent arg1) {
	try {
		getPageTextField().setText("");
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
private void connEtoM9(java.awt.event.ActionEvent arg1) {
	try {
		getPageTextField().setEnabled(false);
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
}
/**
 * Builds a Vector of zero-based page indices from the selected radio button and passes it to the
 * preview. It throws ReportException on bad input before calling setPageNumbersToBePrinted, so the
 * preview's earlier list stays in place on error. For example, with 10 pages the text "1,3-5"
 * yields [0, 2, 3, 4], and "All" yields 0 through 9.
 */
public void createPageNumberHolder() throws ReportException{
	Vector pageNumbers = new Vector();
	if (getJRadioButton1().isSelected()) { // Select All Pages
		// The page count is read again on each pass; a count of zero gives an empty list.
		for (int i = 0; i < theReportPreview.getSourceReport().getPageCount(); i++) {
			pageNumbers.addElement(new Integer(i));
		}
	}
	else 
		if (getJRadioButton2().isSelected()) // Current Page	
			pageNumbers.addElement(new Integer(theReportPreview.getCurrentPageNo()));
		else { // Page Range
			// Reached when "Pages" is selected, which is also the case when no radio button is
			// selected.
			String pageRange = getPageTextField().getText();
			pageRange = pageRange.trim();
				if (pageRange.equals("") || pageRange == null) 
					throw new ReportException("No pages are entered");
				
			// StringTokenizer skips empty tokens, so ",,2," reads as just "2", and text made only
			// of commas gives zero tokens.
			StringTokenizer st = new StringTokenizer(pageRange, PAGE_DELIMITER, false);
			if (st.countTokens() == 0) 
				throw new ReportException("Invalid use of Separator Character ','");
				
			while (st.hasMoreElements()) {
				// Duplicates are not removed, so "2,2" adds index 1 twice, and entries keep their
				// typed order.
				int totalPages = theReportPreview.getSourceReport().getPageCount();
				String pages = (String) st.nextElement();
				pages = pages.trim();
				// Only the exact text "0" is caught here; a range such as "0-3" is rejected later
				// by the lower bound on the start.
				if (pages.equals("0"))
					throw new ReportException("0 is not a valid page");
					
				if (pages.indexOf(PAGE_RANGE_DELIMITER) > -1) {
					// Spaces around the dash stay inside the parts, so "3 - 5" splits into "3 "
					// and " 5". Integer.parseInt rejects those, and the entry fails as an invalid
					// number.
					StringTokenizer st2 = new StringTokenizer(pages, PAGE_RANGE_DELIMITER, false);
					// Anything other than exactly two parts, or a leading '-', is rejected, so a
					// trailing '-' such as "3-" is rejected here too.
					if (st2.countTokens() != 2 || pages.indexOf(PAGE_RANGE_DELIMITER) == 0) 
						throw new ReportException("Invalid use of character '-'");

					try {
						String pageNumber1 = (String) st2.nextElement();
						int i1 = Integer.parseInt(pageNumber1);
						String pageNumber2 = (String) st2.nextElement();
						int i2 = Integer.parseInt(pageNumber2);
						// A range must strictly ascend, so "4-4" and "5-3" are rejected, and
						// neither end may exceed the page count. The start must be at least 1.
						if (i1 < 1 || i1 > totalPages || i2 > totalPages || i1 >= i2)
							throw new ReportException("Invalid Page Range: " + i1 + PAGE_RANGE_DELIMITER + i2);
						else
							while (i1 <= i2) {
								// Stores the typed one-based page minus one, so "3-5" adds indices
								// 2, 3 and 4.
								pageNumbers.addElement(new Integer(i1 - 1));
								i1++;
							}
					}
					catch (NumberFormatException e) {
						// NumberFormatException is turned into a ReportException so the caller
						// only has to handle one exception type.
						throw new ReportException("Invalid number: " + e.getMessage());
					}
				}
				else {
					try {
						int i3 = Integer.parseInt(pages);
						if (i3 < 1 || i3 > totalPages) 
							throw new ReportException("Invalid Page: " + i3 );
						
						// A single page is stored as i3 - 1, so "1" becomes index 0. A value such
						// as "00" gets past the "0" test above but not the lower bound here.
						pageNumbers.addElement(new Integer(i3 - 1));		
					}
					catch (NumberFormatException e) {
						throw new ReportException("Invalid number: " + e.getMessage());
					}
				}
			}
		}
	this.theReportPreview.setPageNumbersToBePrinted(pageNumbers);
	return ;
}
/** 
 * Gets the buttonGroup property (javax.swing.ButtonGroup) value.
 * @return The buttonGroup property value.
 */
private javax.swing.ButtonGroup getButtonGroup1() {
	// Each getter follows the same pattern: it builds the component once, keeps it in its field,
	// and returns the same instance afterwards. If construction throws, the error is only logged
	// and the field may stay null.
	if (ivjButtonGroup1 == null) {
		try {
			ivjButtonGroup1 = new javax.swing.ButtonGroup();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonGroup1;
}
/** 
 * Gets the cancelButton property (javax.swing.JButton) value.
 * @return The cancelButton property value.
 */
private javax.swing.JButton getCancelButton() {
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new javax.swing.JButton();
			ivjCancelButton.setName("CancelButton");
			ivjCancelButton.setFont(new java.awt.Font("dialog", 0, 12));
			ivjCancelButton.setMnemonic('C');
			ivjCancelButton.setText("Cancel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/** 
 * Gets the jButton3 property (javax.swing.JButton) value.
 * @return The jButton3 property value.
 */
private javax.swing.JButton getJButton3() {
	// Closes the error dialog; it is placed by absolute bounds because that dialog's content pane
	// has no layout manager.
	if (ivjJButton3 == null) {
		try {
			ivjJButton3 = new javax.swing.JButton();
			ivjJButton3.setName("JButton3");
			ivjJButton3.setFont(new java.awt.Font("dialog", 0, 12));
			ivjJButton3.setText("Ok");
			ivjJButton3.setBounds(403, 55, 85, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJButton3;
}
/** 
 * Gets the jDialog1 property (javax.swing.JDialog) value.
 * @return The jDialog1 property value.
 */
private JDialog getJDialog1() {
	// The dialog is modal and titled for print range errors; DISPOSE_ON_CLOSE discards it on
	// close, although the field still holds the reference.
	if (ivjJDialog1 == null) {
		try {
			ivjJDialog1 = new JDialog();
			ivjJDialog1.setName("JDialog1");
			ivjJDialog1.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
			ivjJDialog1.setBounds(183, 385, 530, 111);
			ivjJDialog1.setVisible(true);
			ivjJDialog1.setModal(true);
			ivjJDialog1.setTitle("Print Range Error");
			// The field is already assigned at this point, so the nested getter call returns it
			// and does not build it again.
			getJDialog1().setContentPane(getJDialogContentPane());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialog1;
}
/** 
 * Gets the jDialogContentPane property (javax.swing.JPanel) value.
 * @return The jDialogContentPane property value.
 */
private javax.swing.JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			// With a null layout, the label and button show up only through the setBounds calls in
			// their own getters.
			ivjJDialogContentPane.setLayout(null);
			getJDialogContentPane().add(getJLabel1(), getJLabel1().getName());
			getJDialogContentPane().add(getJButton3(), getJButton3().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/** 
 * Gets the jFrameContentPane property (javax.swing.JPanel) value.
 * @return The jFrameContentPane property value.
 */
private javax.swing.JPanel getJFrameContentPane() {
	// A BorderLayout frame: the page options sit in the centre, the OK and Cancel row is at the
	// bottom, 50 high, and empty spacer panels add 20-pixel margins on the west, east and north.
	if (ivjJFrameContentPane == null) {
		try {
			ivjJFrameContentPane = new javax.swing.JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			// A zero preferred size means the frame size set in initialize decides the layout, not
			// the packed size of the children.
			ivjJFrameContentPane.setPreferredSize(new java.awt.Dimension(0, 0));
			ivjJFrameContentPane.setLayout(new BorderLayout());
			getJFrameContentPane().add(getJPanel2(), BorderLayout.SOUTH);
			getJFrameContentPane().add(getJPanel3(), BorderLayout.WEST);
			getJFrameContentPane().add(getJPanel4(), BorderLayout.EAST);
			getJFrameContentPane().add(getJPanel5(), BorderLayout.NORTH);
			getJFrameContentPane().add(getJPanel1(), BorderLayout.CENTER);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJFrameContentPane;
}
/** 
 * Gets the jLabel1 property (javax.swing.JLabel) value.
 * @return The jLabel1 property value.
 */
private javax.swing.JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new javax.swing.JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setFont(new java.awt.Font("dialog", 0, 12));
			ivjJLabel1.setText("JLabel1");
			// The label is wide enough that a long error message fits on one line of the 530-wide
			// dialog.
			ivjJLabel1.setBounds(24, 16, 463, 37);
			ivjJLabel1.setForeground(java.awt.Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/** 
 * Gets the jPanel1 property (javax.swing.JPanel) value.
 * @return The jPanel1 property value.
 */
private javax.swing.JPanel getJPanel1() {
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new javax.swing.JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setBorder(new javax.swing.border.TitledBorder("Page Range"));
			// The three radio buttons stack in column 0, rows 0 to 2. The page field sits in
			// column 1 beside "Pages", and weightx 1.0 lets it take up any extra width.
			ivjJPanel1.setLayout(new GridBagLayout());
			java.awt.GridBagConstraints constraintsJRadioButton1 = new java.awt.GridBagConstraints();
			constraintsJRadioButton1.gridx = 0; constraintsJRadioButton1.gridy = 0;
			constraintsJRadioButton1.anchor = java.awt.GridBagConstraints.WEST;
			getJPanel1().add(getJRadioButton1(), constraintsJRadioButton1);
			
			java.awt.GridBagConstraints constraintsJRadioButton2 = new java.awt.GridBagConstraints();
			constraintsJRadioButton2.gridx = 0; constraintsJRadioButton2.gridy = 1;
			constraintsJRadioButton2.anchor = java.awt.GridBagConstraints.WEST;
			getJPanel1().add(getJRadioButton2(), constraintsJRadioButton2);
			
			java.awt.GridBagConstraints constraintsJRadioButton3 = new java.awt.GridBagConstraints();
			constraintsJRadioButton3.gridx = 0; constraintsJRadioButton3.gridy = 2;
			constraintsJRadioButton3.anchor = java.awt.GridBagConstraints.WEST;
			getJPanel1().add(getJRadioButton3(), constraintsJRadioButton3);

			java.awt.GridBagConstraints constraintsPageTextField = new java.awt.GridBagConstraints();
			constraintsPageTextField.gridx = 1; constraintsPageTextField.gridy = 2;
			constraintsPageTextField.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsPageTextField.weightx = 1.0;
			getJPanel1().add(getPageTextField(), constraintsPageTextField);
			// This cast holds because setBorder above just installed a TitledBorder on the same
			// panel.
			TitledBorder theBorder = (TitledBorder) this.ivjJPanel1.getBorder();
			theBorder.setTitleColor(Color.black);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/** 
 * Gets the jPanel2 property (javax.swing.JPanel) value.
 * @return The jPanel2 property value.
 */
private javax.swing.JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new javax.swing.JPanel();
			ivjJPanel2.setName("JPanel2");
			ivjJPanel2.setPreferredSize(new java.awt.Dimension(0, 50));
			ivjJPanel2.setLayout(new java.awt.FlowLayout());
			// OK is added before Cancel, so FlowLayout places it on the left.
			getJPanel2().add(getOkButton(), getOkButton().getName());
			ivjJPanel2.add(getCancelButton());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
private javax.swing.JPanel getJPanel3() {
	if (ivjJPanel3 == null) {
		try {
			ivjJPanel3 = new javax.swing.JPanel();
			ivjJPanel3.setName("JPanel3");
			// Empty spacer; only its 20-pixel width matters to the BorderLayout.
			ivjJPanel3.setPreferredSize(new java.awt.Dimension(20, 0));
			ivjJPanel3.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel3;
}
/** 
 * Gets the jPanel4 property (javax.swing.JPanel) value.
 * @return The jPanel4 property value.
 */
private javax.swing.JPanel getJPanel4() {
	if (ivjJPanel4 == null) {
		try {
			ivjJPanel4 = new javax.swing.JPanel();
			ivjJPanel4.setName("JPanel4");
			ivjJPanel4.setPreferredSize(new java.awt.Dimension(20, 0));
			ivjJPanel4.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel4;
}
/** 
 * Gets the jPanel5 property (javax.swing.JPanel) value.
 * @return The jPanel5 property value.
 */
private javax.swing.JPanel getJPanel5() {
	if (ivjJPanel5 == null) {
		try {
			ivjJPanel5 = new javax.swing.JPanel();
			ivjJPanel5.setName("JPanel5");
			ivjJPanel5.setPreferredSize(new java.awt.Dimension(0, 20));
			ivjJPanel5.setLayout(null);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel5;
}
/** 
 * Gets the jRadioButton1 property (javax.swing.JRadioButton) value.
 * @return The jRadioButton1 property value.
 */
private javax.swing.JRadioButton getJRadioButton1() {
	if (ivjJRadioButton1 == null) {
		try {
			ivjJRadioButton1 = new javax.swing.JRadioButton();
			ivjJRadioButton1.setName("JRadioButton1");
			// "All" starts selected, so with no user change OK prints every page and the page
			// field stays disabled.
			ivjJRadioButton1.setSelected(true);
			ivjJRadioButton1.setMnemonic('A');
			ivjJRadioButton1.setText("All");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJRadioButton1;
}
/** 
 * Gets the jRadioButton2 property (javax.swing.JRadioButton) value.
 * @return The jRadioButton2 property value.
 */
private javax.swing.JRadioButton getJRadioButton2() {
	if (ivjJRadioButton2 == null) {
		try {
			ivjJRadioButton2 = new javax.swing.JRadioButton();
			ivjJRadioButton2.setName("JRadioButton2");
			ivjJRadioButton2.setMnemonic('U');
			ivjJRadioButton2.setText("Current Page");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJRadioButton2;
}
/** 
 * Gets the jRadioButton3 property (javax.swing.JRadioButton) value.
 * @return The jRadioButton3 property value.
 */
private javax.swing.JRadioButton getJRadioButton3() {
	if (ivjJRadioButton3 == null) {
		try {
			ivjJRadioButton3 = new javax.swing.JRadioButton();
			ivjJRadioButton3.setName("JRadioButton3");
			ivjJRadioButton3.setMnemonic('P');
			ivjJRadioButton3.setText("Pages");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJRadioButton3;
}
/** 
 * Gets the okButton property (javax.swing.JButton) value.
 * @return The okButton property value.
 */
private javax.swing.JButton getOkButton() {
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new javax.swing.JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setFont(new java.awt.Font("dialog", 0, 12));
			ivjOkButton.setMnemonic('O');
			ivjOkButton.setText("Ok");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/** 
 * Gets the pageTextField property (javax.swing.JTextField) value.
 * @return The pageTextField property value.
 */
private javax.swing.JTextField getPageTextField() {
	if (ivjPageTextField == null) {
		try {
			ivjPageTextField = new javax.swing.JTextField();
			ivjPageTextField.setName("PageTextField");
			ivjPageTextField.setPreferredSize(new java.awt.Dimension(90, 19));
			// Starts disabled to match the default "All" choice; only the "Pages" radio button
			// enables it.
			ivjPageTextField.setEnabled(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPageTextField;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// Errors are printed to standard output and not rethrown, so the frame keeps running after a
	// failed step.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
public void handleOkButton() throws ReportException {
	// The page list must be built first: if it throws, the steps below are skipped and the frame
	// stays open for correction.
	createPageNumberHolder();
	theReportPreview.setEnabled(true);
	// Gives keyboard focus to the preview's print button so the user can go straight on to
	// printing.
	theReportPreview.getPrintButton().requestFocus();
	dispose();
	return ;
}
/**
 * Initializes connections
 * @exception java.lang.Exception
 */
private void initConnections() throws java.lang.Exception {
	// Closing the frame by its window control does not run the Cancel handler, so the preview is
	// enabled again here.
	addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				theReportPreview.setEnabled(true);
			}
	});
	// Enter in the page field runs handleOkButton directly rather than through connEtoM5. A
	// ReportException is caught and dropped, so bad input leaves the frame open but does not show
	// the error dialog.
	getPageTextField().addKeyListener(new java.awt.event.KeyAdapter() {
		public void keyReleased(java.awt.event.KeyEvent evt) {
			try{
				if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER)
					handleOkButton();
			}catch(ReportException e){}		}
	});

	// The frame itself handles every button and radio event, and actionPerformed tells them apart
	// by event source.
	getCancelButton().addActionListener(this);
	getOkButton().addActionListener(this);
	getJRadioButton3().addActionListener(this);
	getJRadioButton2().addActionListener(this);
	getJRadioButton1().addActionListener(this);
	this.getJButton3().addActionListener(this);
}
/**
 * Initializes the class.
 */
private void initialize() {
	try {
		// The content pane is set before initConnections, since the listeners attach to components
		// the getters create.
		setName("PrintOptionsDlg");
		setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		setSize(323, 195);
		setVisible(true);
		setTitle("Print Options");
		setContentPane(getJFrameContentPane());
		initConnections();
		// These add the three radio buttons to one ButtonGroup, so choosing one clears the others.
		connEtoM1();
		connEtoM2();
		connEtoM3();
	} catch (java.lang.Throwable exception) {
		handleException(exception);
	}
	// Set outside the try so it runs even if an earlier step failed; it makes Enter trigger OK
	// when the focused component does not use the key itself.
	getRootPane().setDefaultButton(getOkButton());
}
}
