package com.bralario.mobiles.gui.billSummary;

import com.bralario.gui.FloatDocument;
import com.bralario.gui.table.SortableIDLModel;
import com.bralario.gui.table.TableField;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.TariffProcessedBill;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;

import org.apache.log4j.Logger;

/**
 * Implementation of a table model that stores processed bills.
 */

public class BillSummaryTableModel extends SortableIDLModel {

    /** Standard class log. */
    private static Logger mLog;

    /** Column model to hold the column information */
    DefaultTableColumnModel   columnModel   = new DefaultTableColumnModel();

    /**
     * Bills in insertion order, indexed by actual row; must stay in step with the rows the
     * sortable base class tracks.
     */
    private Vector mBillCache = null;

    /** The columnName constants */
    public static final int COL_NETWORK             = 0;
    /**
     * Column indexes must match the order of the columnNames entries below.
     */
    public static final int COL_TARIFF              = 1;
    public static final int COL_BOLTON              = 2;
    public static final int COL_BILL_EX_VAT         = 3;
    public static final int COL_BILL_INC_VAT        = 4;

    /** Store the column names and widths */
    public final TableField[] columnNames = {
        new TableField("Network",         0,  SwingConstants.LEFT,    COL_NETWORK),
        new TableField("Tariff",          20, SwingConstants.LEFT,    COL_TARIFF),
        new TableField("Value Packs",     15, SwingConstants.LEFT,    COL_BOLTON),
        new TableField("Bill Ex Vat", 0,  SwingConstants.RIGHT,   COL_BILL_EX_VAT, true, new FloatDocument()),
        new TableField("Bill Inc Vat",      0,  SwingConstants.RIGHT,  COL_BILL_INC_VAT, true, new FloatDocument())
    };

    /** Container to hold the table data records */
    Vector data = new Vector();

    /** The number formatter to convert bill amounts to string representations */
    private static DecimalFormat mFormatter;

    /** Statically initialised logger */
    static {


        mLog = Logger.getLogger(MobileWindow.class);


        // Two fixed decimals with grouping, e.g. 1234.5 becomes "1,234.50".
        mFormatter = new DecimalFormat("#,##0.00");

    }

    /**
     * Create a new table model
     *
     */
    public BillSummaryTableModel() {
          super(false);

          initialiseTable(columnNames, data);

          this.mBillCache = new Vector();
    }

    public void clearTable() {
        // Both the base rows and the bill cache are cleared, so indexes stay aligned.
        super.clearTable();
        mBillCache.clear();

    }

    /**
     * Return true if the cell can be changed
     * @param row int row index
     * @param col int column index
     * @return true if it can be changed
     */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public boolean isCellReallyEditable(int row, int col) {
        return false;
    }

    /**
     * Colour the background of the table according to what row and column location we are at
     * @param row int row number
     * @param column int column number
     * @return Color to change to
     */
    public Color getBackgroundColour(int row, int column) {
        return Color.white;
    }

    /**
     * Colour the foreground of the table according to what row and column location we are at
     * @param row int row number
     * @param column int column number
     * @return Color to change to
     */
    public Color getForegroundColour(int row, int column) {

        // Maps the view row to the actual row in the cache, since sorting reorders the view.
        int realRow =  getIndexAt(row);

        TariffProcessedBill bill = ((TariffProcessedBill) getIDLRecordAt(realRow));

        if(bill.getTariff().hasSpecialOffer()) {
            // This is a special offer tariff, colour it red
            return Color.red;
        }

        return Color.black;
    }


    /**
     * Get the value of the column for a specified row in the table
     * @param actualRow int the row to look in
     * @param column int the column to look in
     * @return Object the object at that location
     */
    protected Object getIDLValueAt(int actualRow, int column) {

        // Vector.get throws on an out of range row, so the null check only catches null entries
        // stored in the cache.
        TariffProcessedBill bill = ((TariffProcessedBill) mBillCache.get(actualRow));

        if(bill == null) {
              mLog.error("getIDLValueAt:  No record exists on table on row: " + actualRow);
              return "<error>";
        }

        switch(column) {
            case COL_NETWORK :
                return bill.getTariff().getNetworkCode();

           case COL_TARIFF :
                return bill.getTariff().getTariffName();

            case COL_BOLTON :
                return bill.getBoltOnsName();

            case COL_BILL_EX_VAT:
                return formatDouble(bill.getTotalBillExVAT());

            case COL_BILL_INC_VAT:
                return formatDouble(bill.getTotalBillIncVAT());
        }

        // Reached only for a column index outside the five defined columns.
        return "Error";
    }

    protected void setIDLValueAt(Object value, int actualRow, int column) {
    }

  /**
    * Add an empty TariffProcessedBill row to this table
    * @param actualRow int the row location to add
    */

  protected void insertIDLRecord(int actualRow) {

        TariffProcessedBill bill = new TariffProcessedBill();

        mBillCache.insertElementAt(bill, actualRow);
  }

    /**
    * Add a bill row to this table
    * @param data Object data that is inserted into the table
    * @param actualRow int the row location to add
    */
    protected void insertIDLRecord(Object data, int actualRow) {

        // Anything that is not a TariffProcessedBill is silently ignored, leaving the cache one
        // row short of the base rows.
        if (data instanceof TariffProcessedBill) {
            mBillCache.insertElementAt((TariffProcessedBill)data, actualRow);
        }
    }

    /**
     * Delete a row from the bill cache
     * @param row int the row to delete
     */
    protected void removeIDLRecord(int row) {

        mBillCache.removeElementAt(row);
    }

    /**
     * Return an instance of a record for this table
     * @param actualRow int the row number
     * @return Object of record
     */
    public Object getIDLRecordAt(int actualRow) {

      return ((TariffProcessedBill) mBillCache.elementAt(actualRow));
    }

    /**
     * Returns the value as text, so the bill columns hold strings rather than numbers.
     */
    public String formatDouble(double val) {
        return mFormatter.format(val);
    }
}
