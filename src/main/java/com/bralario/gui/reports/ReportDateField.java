package com.bralario.gui.reports;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label which displays a date on the report
 */
public class ReportDateField extends JLabel {
/**
 * ReportDateField constructor comment.
 */
public ReportDateField() {
	super();
	initialize();
}
/**
 * ReportDateField constructor comment.
 * @param text java.lang.String
 */
public ReportDateField(String text) {
	super(text);
}
/**
 * ReportDateField constructor comment.
 * @param text java.lang.String
 * @param horizontalAlignment int
 */
public ReportDateField(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
}
/**
 * ReportDateField constructor comment.
 * @param text java.lang.String
 * @param icon javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportDateField(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
}
/**
 * ReportDateField constructor comment.
 * @param image javax.swing.Icon
 */
public ReportDateField(Icon image) {
	super(image);
}
/**
 * ReportDateField constructor comment.
 * @param image javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportDateField(Icon image, int horizontalAlignment) {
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
		this.setName("ReportDateField");
		this.setFont(new Font("dialog", 0, 10));
		this.setText("Date Field");
		this.setSize(62, 29);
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
	
	// Pads every time, without a flag: a left-aligned "x" becomes " x" and a right-aligned one
	// becomes "x ". Setting text that was read back from getText adds one more space on each call.
	switch ( getHorizontalAlignment() ) {
		case LEFT: actualText = " "+actualText;
			break;
		case RIGHT: actualText += " ";
			break;
	}
	super.setText(actualText);
}
}
