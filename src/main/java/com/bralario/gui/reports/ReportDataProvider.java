package com.bralario.gui.reports;

/** An interface to any object that provides a data source for a report
 */
public interface ReportDataProvider {
/** Return a field from a (data)table
*/
public String getField(int rowNo, String fieldName);
/** Return a field from a (data)table for the current row being processed
*/
public String getField(String fieldName);
/** The total no. of rows that would be returned by the report
*/
public int getReportRowCount();
/** The row that is currently being processed for the report
 */
public int getRowNo();
/** Return if we are at the end of the recordset being processed
*/
public boolean isEndOfTable();
/** Move the row pointer to the next row
*/
public void nextRow();
/** Empty the local data and set the pointer to zero
*/
public void reset();
}
