package com.bralario.mobiles.gui.confirmNetworks;

import com.bralario.gui.table.SortableIDLModel;
import com.bralario.gui.table.TableField;
import com.bralario.mobiles.bill.ProcessedCall;

import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;

import org.apache.log4j.Logger;

/**
 * BillTableModel is the model for the table of calls on a bill
 * 
 */

public class BillTableModel extends SortableIDLModel {

    /**
     * Model holding the ProcessedCall rows in mCallCache, in storage ("actual") row order.
     */
    DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * logging class
     */
    private static Logger mLog;

    /**
     * Formatter for the call time column
     */
    private static SimpleDateFormat mDateFormatter;

    /*
     * The calls shown in the table
     */
    private Vector mCallCache = null;

    /**
     * Column ids
     */
    public static final int COL_DATE = 0;

    public static final int COL_NUMBER = 1;

    public static final int COL_DURATION = 2;

    public static final int COL_NETWORK = 3;

    public static final int COL_TYPE = 4;

    /**
     * Column ids must match their positions in this array, because the switch statements and
     * findColumnById use the ids.
     */
    public final TableField columnNames[] = { new TableField("Time", 28, JLabel.LEFT, COL_DATE),
            new TableField("Number", 25, JLabel.LEFT, COL_NUMBER),
            new TableField("Duration", 20, JLabel.CENTER, COL_DURATION),
            new TableField("Network", 20, JLabel.LEFT, COL_NETWORK),
            new TableField("Type", 0, JLabel.LEFT, COL_TYPE) };

    /** Holds the Data for this model */
    Vector data = new Vector();

    static {
        // Init the logging class
        mLog = Logger.getLogger(com.bralario.mobiles.MobileWindow.class.getName());

        // Set the date formatter
        mDateFormatter = new SimpleDateFormat("dd/MM/yy EEE HH:mm");
    }

    public BillTableModel() {
        super(false);

        initialiseTable(columnNames, data);

        // Initialise the call store

        mCallCache = new Vector();
    }

    /**
     * Clears the table.
     */
    public void clearTable() {
        super.clearTable();
        // Both the parent's rows and the call cache are cleared, so the two stay the same length.
        mCallCache.clear();
    }

    public void setValueSilentlyAt(Object data, int row, int column) {
        super.setValueSilently(data, row, column);
    }

    /**
     * Only the network column can be edited.
     */
    public boolean isCellEditable(int row, int col) {
        // Only the network column can be edited, matching setIDLValueAt, which only changes that
        // column.
        if (col == COL_NETWORK)
            return true;
        return false;
    }

    public boolean isCellReallyEditable(int row, int col) {
        if (col == COL_NETWORK)
            return true;
        return false;
    }

    /**
     * Returns the display value for the given column. Returns "Error" if the column is not defined.
     * 
     * @param actualRow
     *            The row element asked for
     * @param column
     *            The column element asked for
     */
    protected Object getIDLValueAt(int actualRow, int column) {
        ProcessedCall call = (ProcessedCall) mCallCache.get(actualRow);
        if (call == null) {
            mLog.error(new StringBuffer("getIDLValueAt:  No record exists on table on row: ").append(actualRow)
                    .toString());
            return "<error>";
        }
        // Add the data item to the table
        switch (column) {
        case COL_DATE:
            return mDateFormatter.format(call.getTime().getTime());
        case COL_NUMBER:
            return call.getNumber();
        case COL_DURATION:
            // Each part is padded to two digits, so 1 h 5 m 9 s shows as "01:05:09". Hours of 100
            // or more are not padded further.
            String hourString = new StringBuffer(call.getDurationHours() < 10 ? "0" : "").append(
                    call.getDurationHours()).toString();
            String minString = new StringBuffer(call.getDurationMinutes() < 10 ? "0" : "").append(
                    call.getDurationMinutes()).toString();
            String secString = new StringBuffer(call.getDurationSeconds() < 10 ? "0" : "").append(
                    call.getDurationSeconds()).toString();
            return new StringBuffer(hourString).append(":").append(minString).append(":").append(secString).toString();
        case COL_NETWORK:
            return call.getNetwork();
        case COL_TYPE:
            // The type checks run in order SMS, voicemail, then MMS, so a call flagged as more
            // than one takes the first match.
            if (call.isSMS())
                return "SMS";
            if (call.isVoiceMail())
                return "VOICEMAIL";
            if (call.isMMS())
                return "MMS";

            return "CALL";
        }

        return "Error";
    }

    /**
     * Sets the value of the given column. Only the network column is changed.
     * 
     * @param value
     *            The new value
     * @param actualRow
     *            The row element to change
     * @param column
     *            The column element to change
     */
    protected void setIDLValueAt(Object value, int actualRow, int column) {
        // A null call is logged, but the method does not return. A network edit on such a row then
        // fails on setNetwork.
        ProcessedCall call = (ProcessedCall) mCallCache.get(actualRow);
        if (call == null) {
            mLog.error(new StringBuffer("setIDLValueAt:  No record exists on table on row: ").append(actualRow)
                    .toString());
        }

        // Update the call
        switch (column) {
        case COL_NETWORK:
            call.setNetwork((String) value);
            break;
        default:
            // no other columns are editable
        }
    }

    /**
     * Inserts an empty call into the tables storage.
     * 
     * @param actualRow
     *            is the row where the new record should be added. This will not always be at the end of the table.
     */
    protected void insertIDLRecord(int actualRow) {
        // Create an empty call
        ProcessedCall aCall = (ProcessedCall) new ProcessedCall();
        // Add the call to the model
        mCallCache.insertElementAt(aCall, actualRow);
    }

    /**
     * Removes a record from the table model
     * 
     * @param actualRow
     *            Row number of the record
     */
    protected void removeIDLRecord(int actualRow) {
        mCallCache.removeElementAt(actualRow);
    }

    /**
     * Inserts a call into the tables storage. Objects that are not a ProcessedCall are ignored.
     * 
     * @param data
     *            the object to store in the storage area
     * @param actualRow
     *            is the row where the new record should be added. This will not always be at the end of the table.
     */
    protected void insertIDLRecord(Object data, int actualRow) {
        // Any data that is not a ProcessedCall is silently dropped. The cache then has one row
        // fewer than the parent expects.
        if (data instanceof ProcessedCall)
            mCallCache.insertElementAt(data, actualRow);
    }

    /**
     * Returns the underlying call at the given row.
     * 
     * @param actualRow
     *            is the row of the storage area.
     * @return The call at the given row.
     */
    public Object getIDLRecordAt(int actualRow) {
        // elementAt throws for a row outside the cache, unlike the null checks used above.
        return (ProcessedCall) mCallCache.elementAt(actualRow);
    }
}
