package com.bralario.mobiles.gui.billSummary;

import com.bralario.gui.BralarioTable2;
import com.bralario.mobiles.bill.CalculatedBillSet;
import com.bralario.mobiles.bill.TariffProcessedBill;
import com.bralario.mobiles.tariffs.TieredTariff;

import javax.swing.JTable;

/**
 * Table listing one row per processed bill; which bills appear is decided by the current
 * SummaryFilter.
 */
public class BillSummaryTable extends BralarioTable2 {
    /** Default height in pixels for the table's default row height. */
    public static final int DEFAULT_ROW_HEIGHT  = 18;

    /** Stores the class name. */
    public static final String CLASS_NAME = "TradesMasterTable";

    // Stores a reference to the table model that holds the data.
    private BillSummaryTableModel mModel = null;

    // Mutex to prevent concurrent access to the table
    private Object mTableMutex = null;
    private boolean                 firstCall = true;

    // State flag representing if we should show all combos, if true all combinations of base tariffs and value packs will show, false and only the cheapest for each base
    // tariff will show
    private boolean mShowAllCombos = false;
    /**
     * Starts with every kind shown except all combinations, so by default each bill set shows only
     * its cheapest bill.
     */
    private SummaryFilter mFilter = new SummaryFilter();

    /**
     * Last bill sets passed to addBills, kept so filterBills can rebuild the rows without the
     * caller resending them.
     */
    private CalculatedBillSet[] mBills;

    public BillSummaryTable() {
        super(true);

        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        mTableMutex = new Object();

        mModel = new BillSummaryTableModel();
        setModel(mModel);

        mModel.addMouseListenerToHeaderInTable(this);
    }

    private void initTable() {
        setModel(mModel);
        // listen for mouse clicks on the table header
        mModel.addMouseListenerToHeaderInTable(this);
    }

    /**
     *
     * @param row row in table model of the current mouse event
     * @param coll column in table model of the current mouse event
     * @param data the hidden table data of this event.
     */
    protected void fireCellEvent(int row, int coll, Object data) {
    }

    /**
     *
     * @param row row in table model of the current mouse event
     * @param cmd the type of mouse event that occurred on the row
     */
    protected void fireRowEvent(int row, int cmd) {
    }

    /**
     * Replace the table contents with the bills from the given bill sets.
     *
     * @param theData the calculated bill sets to show
     */
    public void addBills(CalculatedBillSet[] theData) {
        // Mutex guards clearing and refilling so a concurrent addBill cannot interleave rows with
        // a rebuild.
        synchronized(mTableMutex) {
            mBills = theData;

            clearSelection();
            clearTable();

            // Loop through and add all the bills passed into this routine
            for (int i=0; i<theData.length; i++) {
                // badcombo wins over bolton: every bill of the set is added, then bolton picks the
                // cheapest, else the plain bill.
                if (mFilter.badcombo) {
                    for (int j=0; j<theData[i].getBills().length; j++) {
                        addBill(theData[i].getBills()[j]);
                    }
                } else if (mFilter.bolton) {
                    addBill(theData[i].getCheapestBill());
                } else {
                    addBill(theData[i].getPlainBill());
                }
            }
        }

        // Sort after all rows are in, outside the lock, so rows are ordered by bill including VAT
        // whatever order they arrived in.
        mModel.sortByColumn(BillSummaryTableModel.COL_BILL_INC_VAT);

        repaint();
    }

    /**
     *
     * @param call bill to add to the table after being processed.
     */
    public void addBill(TariffProcessedBill call) {

        // A bill is added only if it passes every check below; each check can only turn addBill
        // off, so their order does not matter.
        synchronized(mTableMutex) {
            boolean addBill = true;

            // Check that we should add the call based on the selected contract
            // check boxes
            if (addBill && call.getTariff().getMLineRantal() > 0 && !mFilter.contract) {
                // This is a contract and we aren't allowing them
                // to be added to the table
                addBill = false;
            }

            if (addBill && call.getTariff().getMLineRantal() == 0 && !mFilter.payg) {
                // This is a payg and we aren't allowing them to
                // be added to the table
                addBill = false;
            }

            if (addBill && call.getTariff() instanceof TieredTariff && !mFilter.tiered) {
                addBill = false;
            }

            // Any non-null bolt-on set counts as a value pack bill, even when empty.
            if (addBill && call.getBoltOns() != null && !mFilter.bolton) {
                addBill = false;
            }

            if (addBill) {
                if (mModel == null) {
                    mModel = new BillSummaryTableModel();
                }

                // New rows always go to the end; ordering comes from the later sort.
                int rowNo = getRowCount();

                mModel.insertRow(call, rowNo);

                // Reattach the model if it was replaced, so the table shows the rows just
                // inserted.
                if (getModel() != mModel) {
                    initTable();
                }
            }
        }
    }

    public void filterBills(SummaryFilter filter) {
        mFilter = filter;

        // Rebuilds from the last bill sets; nothing to rebuild until addBills has stored any.
        if (mBills != null) {
            addBills(mBills);
        }
    }

    public TariffProcessedBill getBillAt(int row) {
        return ((TariffProcessedBill)mModel.getRecordAt(row));
    }
}
