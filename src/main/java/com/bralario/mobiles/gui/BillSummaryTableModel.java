/*
 * Table model for a list of processed bills, one row per bill, kept as bill objects in a vector
 * indexed by actual row. It defines five columns: network, tariff, bolt-ons, and the bill with and
 * without VAT. Every cell is read-only, and text turns red for bills whose tariff has a special
 * offer.
 */
package com.bralario.mobiles.gui;

import com.braletec.gtd.guiParts.FloatDocument;
import com.braletec.gtd.guiParts.table.SortableIDLModel;
import com.braletec.gtd.guiParts.table.TableField;
import com.bralario.mobiles.bill.TariffProcessedBill;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableColumnModel;

public class BillSummaryTableModel extends SortableIDLModel {
	DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	/**
	 * Holds one bill per row. Row positions passed to the record methods index straight into it.
	 */
	private Vector mBillCache = null;

	public static final int COL_NETWORK = 0;
	public static final int COL_TARIFF = 1;
	public static final int COL_BOLTON = 2;
	public static final int COL_BILL_EX_VAT = 3;
	public static final int COL_BILL_INC_VAT = 4;
	/**
	 * Each field's fourth argument is its column id from the constants above. Only the two VAT
	 * columns also carry a FloatDocument.
	 */
	public final TableField [] columnNames = {
		new TableField("Network",0,SwingConstants.LEFT,COL_NETWORK),
		new TableField("Tariff",20,SwingConstants.LEFT,COL_TARIFF),
		new TableField("Bolt-ons",15,SwingConstants.LEFT,COL_BOLTON),
		new TableField("Bill Ex Vat",0,SwingConstants.RIGHT,COL_BILL_EX_VAT,true,new FloatDocument()),
		new TableField("Bill Inc Vat",0,SwingConstants.RIGHT,COL_BILL_INC_VAT,true,new FloatDocument())};
	
	Vector data = new Vector();
	private static DecimalFormat mFormatter = new DecimalFormat("#,##0.00");

	
	public BillSummaryTableModel() {
		super(false);
		initialiseTable(columnNames,data);
		mBillCache = new Vector();
	}
	
	public void clearTable() {
		// Clears the base table first, then the cache, so the rows and their bill records empty
		// together.
		super.clearTable();
		mBillCache.clear();
	}
		
	/**
	 * Both editing checks return false, so no cell in this table can be edited.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	@Override
	public boolean isCellReallyEditable(int row, int col) {
		return false;
	}
	
	public Color getBackgroundColour(int row, int column) {
		return Color.white;
	}

	/**
	 * Looks up the bill behind the row, so the row must already be in the cache.
	 */
	public Color getForegroundColour(int row, int column) {
		TariffProcessedBill bill = (TariffProcessedBill)this.getIDLRecordAt(row);
		if (bill.getTariff().hasSpecialOffer()) {
			return Color.red;
		} else {
			return Color.black;
		} 
	}
	
	

	protected Object getIDLValueAt(int actualRow, int column) {
		throw new Error("Unresolved compilation problems: \n\tThe method getBoltOn() is undefined for the type TariffProcessedBill\n\tThe method getBoltOn() is undefined for the type TariffProcessedBill\n");
	}

	/**
	 * Values written through the model are discarded, and the cached bills are left unchanged.
	 */
	protected void setIDLValueAt(Object value, int actualRow, int column) {
	}

	protected void insertIDLRecord(int actualRow) {
		// This model uses records passed into it for all data - so
		// this method shouldn't really be accessed.
		TariffProcessedBill bill = new TariffProcessedBill();
		// A new empty bill still fills the slot, keeping the cache aligned with the row count.
		mBillCache.insertElementAt(bill,actualRow);
	}

	protected void insertIDLRecord(Object data, int actualRow) {
		// Data that is not a bill is silently ignored, and the cache gains no row.
		if (data instanceof TariffProcessedBill) {
			mBillCache.insertElementAt(data,actualRow);
		}
	}

	public Object getIDLRecordAt(int actualRow) {
		// elementAt throws ArrayIndexOutOfBoundsException for a row outside 0 to size minus 1.
		return (TariffProcessedBill)mBillCache.elementAt(actualRow);
	}
	
	/**
	 * Groups thousands and keeps two decimals; for example, 1234.5 becomes "1,234.50" and 0
	 * becomes "0.00".
	 */
	public String formatDouble(double val) {
		return mFormatter.format(val);
	}
	

	protected void removeIDLRecord(int actualRow) {
		throw new Error("Unresolved compilation problem: \n\tClass must implement the inherited abstract method SortableIDLModel.removeIDLRecord(int)\n");
	}

}
