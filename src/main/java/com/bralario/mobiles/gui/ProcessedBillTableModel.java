/*
 * Supplies the cell text for the processed-call table and keeps the calls themselves in
 * mCallCache, while the superclass gets the column definitions and its own data vector. Each
 * getIDLValueAt lookup reads a call by its actual row index and turns one field into display text,
 * such as a zero-padded duration or a formatted cost. Rows are added and removed through the
 * insertIDLRecord and removeIDLRecord hooks, and no cell can be edited.
 */
package com.bralario.mobiles.gui;

import com.braletec.gtd.guiParts.table.SortableIDLModel;
import com.braletec.gtd.guiParts.table.TableField;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.bill.TariffProcessedCall;

import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;

public class ProcessedBillTableModel extends SortableIDLModel {

  DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  private Vector mCallCache = null;


  public static final int COL_DATE = 0;
  public static final int COL_NUMBER = 1;
  public static final int COL_DURATION = 2;
  public static final int COL_NETWORK = 3;
  public static final int COL_TYPE = 4;
  public static final int COL_PEAK = 5;
  public static final int COL_OFFER = 6;
  public static final int COL_COST = 7;


  /**
   * Entries are in the same order as the COL_ constants, and each field's last argument repeats
   * its index.
   */
  public final TableField[] columnNames = {
    new TableField("Time",      20, SwingConstants.LEFT,   0),
    new TableField("Number",    22, SwingConstants.LEFT,   1),
    new TableField("Duration",   0, SwingConstants.CENTER, 2),
    new TableField("Network",   10, SwingConstants.LEFT, 3),
    new TableField("Type",       0, SwingConstants.LEFT, 4),
    new TableField("Time Band",       0, SwingConstants.CENTER, 5),
    new TableField("Deal/Offer",    25, SwingConstants.RIGHT, 6),
    new TableField("Cost",    5, SwingConstants.RIGHT, 7),

  };

  Vector data = new Vector();

  public ProcessedBillTableModel()  {

    super(false);
    initialiseTable(columnNames, data);

    mCallCache = new Vector();

  } //ProcessedBillTableModel

  public void clearTable() {
    super.clearTable();
    // Emptying the cache as well means no old call is read by row index after the table is
    // cleared.
    mCallCache.clear();
  } //clearTable

  public boolean isCellEditable(int row, int col) {
    return false;

  } //isCellEditable

  public boolean isCellReallyEditable(int row, int col) {
    return false;
  } //isCellReallyEditable

  public void setValueSilentlyAt(Object data, int row, int column) {
    super.setValueSilently(data, row, column);
  } //setValueSilentlyAt


  protected Object getIDLValueAt(int actualRow, int column) {

    TariffProcessedCall call = (TariffProcessedCall) mCallCache.get(actualRow);
    if (null == call) {
      System.out.println("getIDLValueAt:  No trade exists on TradeMaster table on row: " + actualRow);
      return "<error>";
    }

    switch (column) {
      case ProcessedBillTableModel.COL_DATE:
        return call.getTime().getTime().toGMTString();
      case ProcessedBillTableModel.COL_NUMBER:
        return call.getNumber();
      case ProcessedBillTableModel.COL_DURATION:
      {
        // Each part gets a leading zero when it is below 10, so 1 hour 5 minutes 30 seconds reads
        // 01:05:30.
        String hourString = (call.getDurationHours() < 10 ? "0" : "") + call.getDurationHours();
        String minString = (call.getDurationMinutes() < 10 ? "0" : "") + call.getDurationMinutes();
        String secString = (call.getDurationSeconds() < 10 ? "0" : "") + call.getDurationSeconds();
        return hourString + ":" + minString + ":" + secString;
      }
      case ProcessedBillTableModel.COL_NETWORK:
        return call.getNetwork();
      case ProcessedBillTableModel.COL_TYPE:
        // The checks run in this order, so a call flagged as both SMS and MMS shows as SMS, and a
        // call with none of these flags shows as CALL.
        if (call.isSMS()) return "SMS";
        if (call.isVoiceMail()) return "VOICEMAIL";
        if (call.isMMS()) return "MMS";

        return "CALL";
      case ProcessedBillTableModel.COL_PEAK:
        // Weekend overrides the peak flag, so a peak call at the weekend still shows WEEKEND.
        if (call.isWeekend()) return "WEEKEND";
        return (call.isPeak() ? "PEAK" : "OFFPEAK");
      case ProcessedBillTableModel.COL_OFFER:
        return call.getDealOrOffer();
      case ProcessedBillTableModel.COL_COST:
        // Non-chargeable calls show 0.00 whatever their cost, and a chargeable cost of 1234.5
        // becomes 1,234.50. Both get a trailing space.
        return (call.isChargeable() ? formatDouble(call.getCost()) + " " : formatDouble(0) + " ");
    }

    // Reached only for a column index outside 0 to 7.
    return "Error";

  } //getIDLValueAt

  protected void setIDLValueAt(Object value, int actualRow, int column) {
    //not editable
  } //setIDLValueAt

  protected void insertIDLRecord(int actualRow) {

    // A blank call keeps the cache in step when a row is inserted without data.
    ProcessedCall aCall = new ProcessedCall();

    mCallCache.insertElementAt(aCall, actualRow);

  } //insertIDLRecord

  protected void insertIDLRecord(Object data, int actualRow) {

    // Anything that is not a ProcessedCall is ignored, and no cache slot is inserted for it.
    if (!(data instanceof ProcessedCall)) return;

    mCallCache.insertElementAt(data, actualRow);
  } //insertIDLRecord

  public Object getIDLRecordAt(int actualRow) {
    ProcessedCall aCall = (ProcessedCall) mCallCache.elementAt(actualRow);

    return aCall;
  } //getIDLRecordAt

  /**
   * One static formatter is shared by every model instance, and its pattern groups thousands and
   * always shows two decimals.
   */
  private static DecimalFormat mFormatter = new DecimalFormat("#,##0.00");
  /**
   * Format the double as (eg: 0.00),and then return as a string
   */
  public String formatDouble(double val) {
    return mFormatter.format(val);
  } //formatDouble

  protected void removeIDLRecord(int actualRow) {
    mCallCache.removeElementAt(actualRow);
  } //removeIDLRecord

} //class
