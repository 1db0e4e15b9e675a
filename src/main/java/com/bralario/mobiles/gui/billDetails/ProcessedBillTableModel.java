package com.bralario.mobiles.gui.billDetails;

import com.bralario.gui.table.SortableIDLModel;
import com.bralario.gui.table.TableField;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.bill.TariffProcessedCall;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.table.DefaultTableColumnModel;

import org.apache.log4j.Logger;

/**
 * Class to manage grid of Call details.
 */
public class ProcessedBillTableModel extends SortableIDLModel {

	private static Logger mLog	= Logger.getLogger(MobileWindow.class);

	DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	/**
	 * Holds the full call objects by actual row index; it must stay in step with the model's rows,
	 * which the insert and remove hooks keep.
	 */
	private Vector		mCallCache	= null;

	/**
	 * SimpleDateFormat is not thread-safe and this instance is shared by all models, so it should
	 * only be used on one thread.
	 */
	private static SimpleDateFormat mDateFormatter	= new SimpleDateFormat("dd/MM/yy EEE HH:mm");

	public static final int		COL_DATE		= 0;
	public static final int		COL_NUMBER		= 1;
	public static final int		COL_DURATION	= 2;
	public static final int		COL_NETWORK		= 3;
	public static final int		COL_TYPE		= 4;
	public static final int		COL_PEAK		= 5;
	public static final int		COL_OFFER		= 6;
	public static final int		COL_COST		= 7;

	public final TableField[] columnNames	= {
			new TableField("Time", 20, 2, COL_DATE),//date
			new TableField("Number", 22, 2, COL_NUMBER),//number
			new TableField("Duration", 0, 0, COL_DURATION),
			new TableField("Network", 10, 2, COL_NETWORK),
			new TableField("Type", 0, 2, COL_TYPE),
			new TableField("Time Band", 0, 0, COL_PEAK),
			new TableField("Deal/Offer", 25, 4, COL_OFFER),//Deal Description
			new TableField("Cost", 5, 4, COL_COST),
	};

	Vector data					= new Vector();

	private static DecimalFormat	mFormatter				= new DecimalFormat("#,##0.00");

	/**
	 * Constructor for ProcessedBillTableModel
	 */
	public ProcessedBillTableModel() {
		super(false);
		initialiseTable(columnNames, data);

		mCallCache = new Vector(); // used to cache the complete records as
		// might be required later e.g. editing a call
	}

	@Override
	public void clearTable() {
		super.clearTable();
		mCallCache.clear();
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public boolean isCellReallyEditable(int row, int col) {
		return false;
	}

	/**
	 * Allows the cell data to be updated in the underlying table without the
	 * activating
	 * the update procedure.
	 *
	 * @param data
	 *            The new value of the cell
	 * @param row
	 *            The row that the underlying table will be updated at
	 * @param column
	 *            The column that the underlying table will be updated at
	 */
	public void setValueSilentlyAt(Object data, int row, int column) {
		super.setValueSilently(data, row, column);
	}

	/**
	 * Returns the display text for the given column of the cached call.
	 *
	 * @see com.bralario.gui.table.SortableIDLModel#getIDLValueAt(int, int)
	 */
	protected Object getIDLValueAt(int actualRow, int column) {

		TariffProcessedCall call = null;
		// Entries are cast to TariffProcessedCall, so a plain ProcessedCall, as inserted by the
		// no-argument hook, would fail here.
		call = (TariffProcessedCall) mCallCache.get(actualRow);
		if (call == null) {
			mLog.error(new StringBuffer("getIDLValueAt:  No record exists on table on row: ").append(actualRow)
					.toString());
			return "<error>";
		}

		switch (column) {
		case COL_DATE:
			return mDateFormatter.format(call.getTime().getTime());
		case COL_NUMBER:
			return call.getNumber();

		case COL_DURATION:
			// Each part is zero-padded to two digits, e.g. 1h 5m 9s shows as 01:05:09; values of
			// 100 or more keep all digits.
			String hourString = new StringBuffer(String.valueOf(call.getDurationHours() < 10 ? "0" : ""))
					.append(call.getDurationHours()).toString();
			String minString = new StringBuffer(String.valueOf(call.getDurationMinutes() < 10 ? "0" : ""))
					.append(call.getDurationMinutes()).toString();
			String secString = new StringBuffer(String.valueOf(call.getDurationSeconds() < 10 ? "0" : ""))
					.append(call.getDurationSeconds()).toString();

			return new StringBuffer(String.valueOf(hourString))
			.append(":").append(minString).append(":").append(secString)
			.toString();

		case COL_NETWORK:
			return call.getNetwork();

		case COL_TYPE:
			if(call.isSMS()) {
				return "SMS";
			} else if(call.isVoiceMail()) {
				return "VOICEMAIL";
			} else if(call.isMMS()) {
				return "MMS";
			} else {
				return "CALL";
			}
		case COL_PEAK:
			// Weekend takes precedence over the peak flag.
			if(call.isWeekend()) {
				return "WEEKEND";
			}
			return (call.isPeak() ? "PEAK" : "OFFPEAK");
		case COL_OFFER:
			return call.getDealOrOffer();

		case COL_COST:
			// Non-chargeable calls show 0.00; a trailing space is appended in both cases.
			return call.isChargeable() ? new StringBuffer(String.valueOf(formatDouble(call.getCost()))).append(" ")
					.toString() : new StringBuffer(String.valueOf(formatDouble(0.0))).append(" ").toString();
		}
		return "Error";
	}

	/**
	 * The table is read only, so values are never written back.
	 */
	protected void setIDLValueAt(Object value, int actualRow, int column) {
	}

	protected void insertIDLRecord(int actualRow) {
		ProcessedCall aCall = new ProcessedCall();
		mCallCache.insertElementAt(aCall, actualRow);
	}

	protected void removeIDLRecord(int row) {
		mCallCache.removeElementAt(row);
	}

	/**
	 * Records that are not ProcessedCall are ignored, which leaves the cache shorter than the
	 * model.
	 */
	protected void insertIDLRecord(Object data, int actualRow) {
		if(data instanceof ProcessedCall) {
			mCallCache.insertElementAt(data, actualRow);
		}
	}

	public Object getIDLRecordAt(int actualRow) {
		return (ProcessedCall) mCallCache.elementAt(actualRow);
	}


	public String formatDouble(double val) {
		return mFormatter.format(val);
	}
}
