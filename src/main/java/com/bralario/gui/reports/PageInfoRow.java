package com.bralario.gui.reports;

import java.util.Hashtable;

/**
 * PageInfoRow
 * This class' objects keep track of the information for a given row
 * in a report: the data source row, its report band and a table of
 * calculations.
 */
public class PageInfoRow
{
    private int dataSourceRow;
    private ReportBand reportBand;
    /**
     * Stays null until setCalculationHashtable is called, so callers must check for null.
     */
    private Hashtable calculationHashtable = null;


    /**
     * PageInfoRow
     * @param rowNo int
     * @param band ReportBand
     */
    public PageInfoRow(int rowNo, ReportBand band)
    {
        super();
        // The data source row and band are fixed at construction; only the calculation table can
        // be replaced afterwards.
        setDataSourceRow(rowNo);
        setReportBand(band);
    }

    /**
     * getCalculationHashtable
     * @return Hashtable
     */
    public Hashtable getCalculationHashtable()
    {
        return calculationHashtable;
    }

    /**
     * getDataSourceRow
     * @return int
     */
    public int getDataSourceRow()
    {
        return dataSourceRow;
    }

    /**
     * getReportBand
     * @return ReportBand
     */
    public ReportBand getReportBand()
    {
        return reportBand;
    }

    /**
     * setCalculationHashtable
     * @param newTable Hashtable
     */
    public void setCalculationHashtable(Hashtable newTable)
    {
        calculationHashtable = newTable;
    }

    /**
     * setDataSourceRow
     * @param newValue int
     */
    private void setDataSourceRow(int newValue)
    {
        dataSourceRow = newValue;
    }

    /**
     * setReportBand
     * @param newValue ReportBand
     */
    private void setReportBand(ReportBand newValue)
    {
        reportBand = newValue;
    }
}
