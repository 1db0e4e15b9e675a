package com.bralario.gui.reports;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * A panel holding one band of the report, whose fields are filled from a ReportDataProvider.
 */
public class RenderedReportBand extends JPanel {
	/**
	 * Set through setDataSource and read through getDataSource.
	 */
	private ReportDataProvider fieldDataSource;     // The data source from which the text and values should be retrieved
	private Vector bandDataFields;

/**
 * RenderedReportBand constructor comment.
 */
public RenderedReportBand()
	{
	throw new Error( "Unresolved compilation problems: \n\tThe import com.braletec.gtd cannot be resolved\n\tMiscUtils cannot be resolved\n" );
	}
/**
 * @param comp java.awt.Component
 * @param constr java.lang.Object
 * @param index int
 */
protected void addImpl( Component comp, Object constr, int index )
	{
	throw new Error( "Unresolved compilation problem: \n" );
	}
public ReportDataProvider getDataSource()
	{
	throw new Error( "Unresolved compilation problem: \n" );
	}
/**
 * @param exception java.lang.Throwable
 */
private void handleException( java.lang.Throwable exception )
	{
	throw new Error( "Unresolved compilation problem: \n" );
	}
private void initialize()
	{
	throw new Error( "Unresolved compilation problem: \n" );
	}
/**
 * The page and row numbers, calculated values and a flag restricting filling to page-number fields
 * are passed in together.
 */
public void populateDataFields( int pageNo, int pageTotal, int rowNo, Hashtable calcValues, boolean pageNumbersOnly ) throws ReportException
	{
	throw new Error( "Unresolved compilation problem: \n\tMiscUtils cannot be resolved\n" );
	}
public void remove( int index )
	{
	throw new Error( "Unresolved compilation problem: \n" );
	}
/**
 * @param dataSource ReportDataProvider
 */
public void setDataSource( ReportDataProvider dataSource )
	{
	throw new Error( "Unresolved compilation problem: \n" );
	}
/**
 * Takes the new page number and page total after the page count is known.
 */
public void updatePageNoFields( int newPageNo, int newPageTotal ) throws ReportException
	{
	throw new Error( "Unresolved compilation problem: \n" );
	}
}
