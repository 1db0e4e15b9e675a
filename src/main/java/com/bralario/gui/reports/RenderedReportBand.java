package com.bralario.gui.reports;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;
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
	super();
	initialize();
	}
/**
 * Keeps track, as ReportBand does, of the components whose text is filled in when the band is
 * rendered.
 * @param comp java.awt.Component
 * @param constr java.lang.Object
 * @param index int
 */
protected void addImpl( Component comp, Object constr, int index )
	{
	super.addImpl( comp, constr, index );
	if( comp instanceof ReportDataField || comp instanceof ReportPageNumber
			|| comp instanceof ReportPageTotal
			|| comp instanceof ReportDateField || comp instanceof ReportDataArea
			|| comp instanceof ReportCalculationField )
		bandDataFields.addElement( comp );
	}
public ReportDataProvider getDataSource()
	{
	return fieldDataSource;
	}
/**
 * @param exception java.lang.Throwable
 */
private void handleException( java.lang.Throwable exception )
	{
	System.err.println( "RenderedReportBand: " + exception );
	}
private void initialize()
	{
	try
		{
		setName( "RenderedReportBand" );
		bandDataFields = new Vector();
		}
	catch( java.lang.Throwable ivjExc )
		{
		handleException( ivjExc );
		}
	}
/**
 * The page and row numbers, calculated values and a flag restricting filling to page-number fields
 * are passed in together. Data fields show the source's value for the row, calculation fields the
 * value of the same name among the calculated values, and date fields today's date.
 */
public void populateDataFields( int pageNo, int pageTotal, int rowNo, Hashtable calcValues, boolean pageNumbersOnly ) throws ReportException
	{
	for( int i = 0; i < bandDataFields.size(); i++ )
		{
		Object field = bandDataFields.elementAt( i );
		if( field instanceof ReportPageNumber )
			( (ReportPageNumber) field ).setText( String.valueOf( pageNo ) );
		else if( field instanceof ReportPageTotal )
			( (ReportPageTotal) field ).setText( String.valueOf( pageTotal ) );
		else if( pageNumbersOnly )
			continue;
		else if( field instanceof ReportDateField )
			( (ReportDateField) field ).setText( DateFormat.getDateInstance().format( new Date() ) );
		else if( field instanceof ReportCalculationField )
			{
			ReportCalculationField calc = (ReportCalculationField) field;
			Object value = ( calcValues == null ) ? null : calcValues.get( calc.getFieldName() );
			calc.setText( value == null ? "" : value.toString() );
			}
		else if( rowNo >= 0 )
			{
			if( getDataSource() == null )
				throw new ReportException( "Dataprovider not set" );
			if( field instanceof ReportDataField )
				( (ReportDataField) field ).setText( getDataSource().getField( rowNo, ( (ReportDataField) field ).getFieldName() ) );
			else
				( (ReportDataArea) field ).setText( getDataSource().getField( rowNo, ( (ReportDataArea) field ).getFieldName() ) );
			}
		}
	}
public void remove( int index )
	{
	bandDataFields.removeElement( getComponent( index ) );
	super.remove( index );
	}
/**
 * @param dataSource ReportDataProvider
 */
public void setDataSource( ReportDataProvider dataSource )
	{
	fieldDataSource = dataSource;
	}
/**
 * Takes the new page number and page total after the page count is known.
 */
public void updatePageNoFields( int newPageNo, int newPageTotal ) throws ReportException
	{
	populateDataFields( newPageNo, newPageTotal, -1, null, true );
	}
}
