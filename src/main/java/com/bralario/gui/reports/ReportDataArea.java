package com.bralario.gui.reports;

import java.awt.Font;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * A read-only, line-wrapping text area which is associated with a field
 * in the report data
 */
public class ReportDataArea extends JTextArea {
    /**
     * The field name is only stored here. Unlike ReportDataField, this area has no listeners and
     * gets no values delivered to it.
     */
    private String fieldName = "";
/**
 * ReportDataArea constructor comment.
 */
public ReportDataArea() {
	super();
	initialize();
}
/**
 * ReportDataArea constructor comment.
 * @param rows int
 * @param columns int
 */
public ReportDataArea(int rows, int columns) {
	super(rows, columns);
}
/**
 * ReportDataArea constructor comment.
 * @param text java.lang.String
 */
public ReportDataArea(String text) {
	super(text);
}
/**
 * ReportDataArea constructor comment.
 * @param text java.lang.String 
 * @param rows int
 * @param columns int
 */
public ReportDataArea(String text, int rows, int columns) {
	super(text,rows,columns);
}
/**
 * ReportDataArea constructor comment.
 * @param doc javax.swing.text.Document
 */
public ReportDataArea(Document doc) {
	super(doc);
}
/**
 * ReportDataArea constructor comment.
 * @param doc javax.swing.text.Document
 * @param text java.lang.String
 * @param rows int
 * @param columns int
 */
public ReportDataArea(Document doc, String text, int rows, int columns) {
	super(doc, text, rows, columns);
}
/**
 * Name of the field 
 */
public String getFieldName() {
	return fieldName;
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
		this.setName("ReportDataArea");
		// Only the no-argument constructor sets line wrapping, read-only mode, the font and the
		// size. Other constructors leave the JTextArea defaults.
		this.setLineWrap(true);
		this.setFont(new Font("dialog", 0, 10));
		this.setSize( 189, 43);
		setEditable(false);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Name of the field 
 */
public void setFieldName(String newValue) {
	fieldName = newValue;
}
}
