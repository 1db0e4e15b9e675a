package com.bralario.gui.reports;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label (e.g text, static text) which is associated with an entry in
 * the reportTable (label title simply indicates the table column which
 * the data represents)
 */
public class ReportDataField extends JLabel implements FieldSetGenerator {
	/**
	 * Used as the column name passed to the data provider's getField.
	 */
	private String fieldFieldName = new String();
	private Vector fieldSetListeners = new Vector();
	private String initialContents = "";
	private int fieldMaxLength = 0;
	private FieldSetListener fieldAddToCalculation = null;
	private Boolean fieldPadText = new Boolean(false);
/**
 * ReportDataField constructor comment.
 */
public ReportDataField() {
	super();
	initialize();
}
/**
 * ReportDataField constructor comment.
 * @param text java.lang.String
 */
public ReportDataField(String text) {
	super(text);
}
/**
 * ReportDataField constructor comment.
 * @param text java.lang.String
 * @param horizontalAlignment int
 */
public ReportDataField(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
}
/**
 * ReportDataField constructor comment.
 * @param text java.lang.String
 * @param icon javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportDataField(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
}
/**
 * ReportDataField constructor comment.
 * @param image javax.swing.Icon
 */
public ReportDataField(Icon image) {
	super(image);
}
/**
 * ReportDataField constructor comment.
 * @param image javax.swing.Icon
 * @param horizontalAlignment int
 */
public ReportDataField(Icon image, int horizontalAlignment) {
	super(image, horizontalAlignment);
}
/** Use the field set listeners to maintain a list of destinations for the field values
 */
public void addFieldSetListener(FieldSetListener l) {
	fieldSetListeners.addElement(l);
}
public FieldSetListener getAddToCalculation() {
	return fieldAddToCalculation;
}
/** The name of this field in the data table
*/
public String getFieldName() {
	return fieldFieldName;
}
public Vector getFieldSetListeners() {
	return fieldSetListeners;
}
/** Arbitrary number specifying the maximum number of characters that
	this object could conceivably hold, at the current font setting.
*/
public int getMaxLength() {
	return fieldMaxLength;
}
/** Pad the object text with a single space on the left/right hand side
	dependant on the aligment of the text.
*/
public Boolean getPadText() {
	// Guards against a null flag, which setPadText(null) or a clone could leave, so that setText
	// never dereferences null.
	if ( fieldPadText == null )
		fieldPadText = new Boolean(false);
	return fieldPadText;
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
		this.setName("ReportDataField");
		this.setText("ReportDataField");
		this.setSize(103, 24);
		// setText is called above this line while the flag field may still be null, so
		// getPadText's null guard is what keeps that call working.
		setPadText( new Boolean(false) );
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	initialContents = getText();
}
/**
 * Printing is suppressed for this component.
 * @param g The graphics context to use for printing.
 */
public void print(Graphics g) {
}
public void removeFieldSetListener(FieldSetListener l) {
	fieldSetListeners.removeElement(l);
}
/** If possible, provide a reference to an appropriate calculation field.
*/
public void setAddToCalculation(FieldSetListener addToCalculation) {
	fieldAddToCalculation = addToCalculation;
	// The calculation field is also added as a listener. Calling this twice adds it twice, so each
	// value would be counted twice.
	addFieldSetListener(addToCalculation);
}
/** The name of this field in the database table view
*/
public void setFieldName(String fieldName) {
	fieldFieldName = fieldName;
}
/**Use the field set listeners to maintain a list of destinations for the field values
 */
public void setFieldSetListeners(Vector newListeners) {
	fieldSetListeners = newListeners;
}
/** Dynamically adjust the width of this field to hold the given
	number of characters at the current font setting.
*/
public void setMaxLength(int maxLength) {
	fieldMaxLength = maxLength;
	FontMetrics someFontMetrics = getFontMetrics(getFont());
	// The width is the width of 'M' times the count, so 10 characters at an 8-pixel 'M' gives 80
	// pixels. The label text is replaced with that pixel number.
	int fieldWidth = someFontMetrics.charWidth('M')*maxLength;
	setText(new Integer(fieldWidth).toString());
	setBounds(getBounds().x, getBounds().y, fieldWidth, getBounds().height);
	this.setPreferredSize(new Dimension(fieldWidth, getPreferredSize().height));
}
/** Set text padding on/off dependant on alignment
*/
public void setPadText(Boolean padText) {
	fieldPadText = padText;
}
/** Perform any manipulation that affects that text displayed on the screen
	before updating the superclass
	
	For this class, if the pad text property is on, add a single space to
	the left or right hand side, so the justification appears consistent.
*/
public void setText(String newText) {
	String actualText = newText;
	boolean shouldPad = getPadText().booleanValue();
	
	if ( shouldPad) {
		// CENTER and the other alignments are never padded.
		switch ( getHorizontalAlignment() ) {
			case LEFT: actualText = " "+actualText;
				break;
			case RIGHT: actualText += " ";
				break;
		}
	}

	super.setText(actualText);
}
/**
 * Performed in order to deliver string value for correct recordsets
 */
public void transmitSourceValue(int rowNo, ReportDataProvider dataProvider) throws ReportException {
	// It's an error if no datasource object has been set.
	if ( dataProvider != null ) {
		// The value given to listeners is the raw provider string, not the padded label text.
		String theValue = dataProvider.getField(rowNo, getFieldName());
		if ( theValue != null ) {
	 		// Deliver the value to all the field set listeners
			Enumeration e = fieldSetListeners.elements();
			while (e.hasMoreElements()) {
				FieldSetListener l = (FieldSetListener)e.nextElement();
				l.processFieldContents(theValue);
			}
		}
		else
		    throw new ReportException("String returned from dataprovider is null");		
	}
	else
	    throw new ReportException("Dataprovider not set");
}
}
