package com.bralario.gui.reports;

/**
 * Exception raised while producing a report
 */
public class ReportException extends java.lang.Exception {
/**
 * ReportException constructor comment.
 */
public ReportException() {
	super();
}
/**
 * ReportException constructor comment.
 * @param s java.lang.String
 */
public ReportException(String s) {
	super(s);
}
}
