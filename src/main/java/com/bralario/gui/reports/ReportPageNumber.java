package com.bralario.gui.reports;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label which displays the current page no
 */
public class ReportPageNumber extends JLabel {
/**
 * ReportPageNumber constructor comment.
 */
public ReportPageNumber() {
	super();
	initialize();
}
/**
 * ReportPageNumber constructor comment.
 * @param text java.lang.String
 */
public ReportPageNumber(String text) {
	super(text);
}
/**
 * ReportPageNumber constructor comment.
 * @param text java.lang.String
 * @param horizontalAlignment int
 */
public ReportPageNumber(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
}
/**
 * ReportPageNumber constructor comment.
 * @param text java.lang.String
 * @param icon javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportPageNumber(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
}
/**
 * ReportPageNumber constructor comment.
 * @param image javax.swing.Icon
 */
public ReportPageNumber(Icon image) {
	super(image);
}
/**
 * ReportPageNumber constructor comment.
 * @param image javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportPageNumber(Icon image, int horizontalAlignment) {
	super(image, horizontalAlignment);
}
/**
 * Called whenever the part throws an exception.
 */
private void handleException(Throwable exception) {
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		this.setName("ReportPageNumber");
		this.setFont(new Font("dialog", 0, 10));
		// This placeholder text also goes through the padding in setText.
		this.setText("Page #");
		this.setSize(44, 22);
		this.setForeground(Color.black);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/** Perform any manipulation that affects that text displayed on the screen
	before updating the superclass
	
	Add a single space to the relevant side, so the justification appears consistent
*/
public void setText(String newText) {
	String actualText = newText;
	
	// The default JLabel alignment is LEADING, which matches neither case here, so those labels
	// get no padding. Unlike ReportDataField, the padding here cannot be turned off.
	switch ( getHorizontalAlignment() ) {
		case LEFT: actualText = " "+actualText;
			break;
		case RIGHT: actualText += " ";
			break;
	}
	super.setText(actualText);
}
}
