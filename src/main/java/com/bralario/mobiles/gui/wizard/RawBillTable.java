/*
 * Backs the call-bill editing grid: startTable fills a RawBillTableModel from a RawBillHolder, and
 * getBill writes the edited rows back into that same holder. User edits arrive through setValueAt,
 * which routes call-type changes through the voicemail dialog and reformats date, time and
 * duration cells in manual mode. Edits spanning several cells (swaps, merges, shifts, date rolls)
 * are bracketed by the model's start/finish undo-capture calls. Voicemail prompting and mark-all
 * choices persist through UserPreferences. Date and time parser instances are static and shared by
 * every table, and are rebuilt only when the format provider's pattern changes.
 */
package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.B2BTable2;
import com.braletec.gtd.guiParts.events.CellChangeEvent;
import com.braletec.gtd.guiParts.events.CellChangeListener;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.gui.ComboBoxEditor;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.parse.RawCallHolder;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.util.MiscUtils;

import java.awt.Color;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RawBillTable extends B2BTable2 implements CellChangeListener {
	/**
	 * Preference keys all share this prefix, so they group together in the stored preferences.
	 */
	public static final String P_PREFIX = "RawBillTable.";
	public static final String P_PESTER = P_PREFIX + "VoiceMailPester";
	public static final String P_MARKALL = P_PREFIX + "MarkAllCalls";
	public static final String P_AUTOSMS = P_PREFIX + "AutoSMS";
	
	/**
	 * A time entry starting with this prefix never moves the row's date forward; the prefix is
	 * stripped before the time is formatted.
	 */
	public static final String PREVENT_DATE_ROLL = "--";
	/**
	 * A time entry starting with this prefix always moves the row's date forward one day; the
	 * prefix is stripped before the time is formatted.
	 */
	public static final String FORCE_DATE_ROLL = "++";
	
	private RawBillTableModel mModel = null;
	private RawBillHolder mBill = null;
	
	/**
	 * Set only by startTable. True disables user row insert/delete and also skips trailing-row
	 * trimming in getBill and removeEmptyRows.
	 */
	private boolean mAutoMode = false;
	private boolean mVoiceMailPester = true;
	private boolean mMarkAll = false;
	/**
	 * Independent of mAutoMode and set only through setManualMode. It decides whether setValueAt
	 * reformats date, time and duration entries.
	 */
	private boolean mManualMode = true;
	private RawBillFieldFormatProvider mFormatProvider = null;
	
	/**
	 * Static, so shared by all tables. initDateFormatter rebuilds it whenever the provider's
	 * pattern differs from mDateFormat.
	 */
	private static SimpleDateFormat mDateFormatter = null;
	private static String mDateFormat = "";
	private static SimpleDateFormat mTimeFormatter = null;
	private static String mTimeFormat = "";
	
	public RawBillTable(RawBillFieldFormatProvider formatProvider) {
		super(false);
		mFormatProvider = formatProvider;
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		setGridColor(Color.white);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		loadPrefs();
		initConns();
	}
	
	private void loadPrefs() {
		// A missing property keeps the field default (pester on, mark-all off). Any stored value
		// that MiscUtils does not judge false counts as true.
		String tmpStr = UserPreferences.getProperty(P_PESTER);
		if (tmpStr != null) {
			mVoiceMailPester = !MiscUtils.isFalse(tmpStr);
		}
		
		tmpStr = UserPreferences.getProperty(P_MARKALL);
		if (tmpStr != null) {
			mMarkAll = !MiscUtils.isFalse(tmpStr);
		}
		
	}
	
	private void savePrefs() {
		UserPreferences.setProperty(P_PESTER, mVoiceMailPester ? "Y" : "N");
		UserPreferences.setProperty(P_MARKALL, mMarkAll ? "Y" : "N");		
	}
	
	public void setManualMode(boolean state) {
		mManualMode = state;
	}
	
	public boolean isManualMode() {
		return mManualMode;
	}
	
	/**
	 * Rows are inserted in bill order at indexes 0..n-1 after the old contents are cleared. Call
	 * types, formats and undo all go through mModel, so this must run before any edit method.
	 */
	public void startTable(RawBillHolder bill, boolean manualEntry) throws MobileException {
		clearTable();
		// True when the previous start was manual, or on first use. Compared with manualEntry, it
		// rebuilds the model only when the mode changes, because the model is built with the auto
		// flag.
		boolean oldMode = !mAutoMode;
		mBill = bill;		
		if (manualEntry) {
			initializeForManual();
		} else {
			initializeForAuto();
		}
		
		if ((mModel == null) || (oldMode != manualEntry)) {
			initBillTable(bill);
		}
		
		// Populate the table
		for (int i=0; i<bill.getCalls().length; i++) {
			// Use the raw call
			mModel.insertRow(bill.getCalls()[i], i);
		}
		
		// Installed after the model is set on every start, so the column 0 present now gets the
		// combo editor.
		initCallTypeCombobox();
		initRowButton();
	}
	
	private void initializeForManual() {
		// Allow row add and selection
		mAutoMode = false;
		setUserRowInsertDeletePermitted(true);
	}
	
	private void initializeForAuto() {
		// Don't allow user to add rows in automatic mode
		mAutoMode = true;
		setUserRowInsertDeletePermitted(false);
	}
	
	private void initBillTable(RawBillHolder bill) throws MobileException {
		mModel = new RawBillTableModel(bill.getAverageTokenCount(), mAutoMode);
		setModel(mModel);
	}
	
	public void addRawCall(RawCallHolder call) {
		// Insert the call
		mModel.insertRow(call, getRowCount());
	}
	
	protected void fireCellEvent(int row, int coll, Object data) {
		
	}
	
	protected void fireRowEvent(int row, int cmd) {
		
	}
	
	/**
	 * Swaps the selected cell with the one offset by (xShift, yShift). It then moves the selection
	 * onto that cell, so repeated calls keep carrying the same value. For example, xShift 1 and
	 * yShift 0 swap with the right-hand neighbour.
	 */
	public void moveCellData(int xShift, int yShift) {
		mModel.startUndoCapture();
		try {
			int row = getSelectedRow();
			int column = getSelectedColumn();
			
			String data = (String) mModel.getValueAt(row, column);
			String otherData = (String) mModel.getValueAt(row + yShift, column + xShift);
			mModel.setValueAt(otherData, row, column);
			mModel.setValueAt(data, row + yShift, column + xShift);
			setRowSelectionInterval(getSelectedRow() + yShift, getSelectedRow() + yShift);
			setColumnSelectionInterval(getSelectedColumn() + xShift, getSelectedColumn() + xShift);
		} finally {
			mModel.finishUndoCapture();
		}		
	}
	
	/**
	 * Appends this cell's text to the left neighbour, separated by a space, and empties this cell.
	 * For example, "01/03" then "12:30" becomes "01/03 12:30" on the left with "" here.
	 */
	public void mergeCellWithPrevious() {
		mModel.startUndoCapture();
		try {
			int row = getSelectedRow();
			int column = getSelectedColumn();
			
			String data = (String) mModel.getValueAt(row, column);
			String otherData = (String) mModel.getValueAt(row, column - 1);
			mModel.setValueAt("", row, column);
			mModel.setValueAt(otherData + " " + data, row, column - 1);
		} finally {
			mModel.finishUndoCapture();
		}		
	}
	
	/**
	 * Prepends this cell's text to the right neighbour, separated by a space, and empties this
	 * cell.
	 */
	public void mergeCellWithNext() {
		mModel.startUndoCapture();
		try {
			int row = getSelectedRow();
			int column = getSelectedColumn();
			
			String data = (String) mModel.getValueAt(row, column);
			String otherData = (String) mModel.getValueAt(row, column + 1);
			mModel.setValueAt("", row, column);
			mModel.setValueAt(data + " " + otherData, row, column + 1);
		} finally {
			mModel.finishUndoCapture();
		}
	}
	
	public void toggleJunkStatus(int row) {
		mModel.startUndoCapture();
		try {
			mModel.toggleJunkStatus(row);
		} finally {
			mModel.finishUndoCapture();
		}
	}
	
	/**
	 * Intercept row insertions so that we capture them for Undo.
	 */
	public void insertRow() {
		mModel.startUndoCapture();
		try {
			super.insertRow();
			// Moves the focus to column 1 of the new row rather than the call-type column.
			setColumnSelectionInterval(1, 1);
		} finally {
			mModel.finishUndoCapture();
		}		
	}
	
	/**
	 * Intercept cell insertions so that we capture them for Undo.
	 */
	public void insertCell() {
		// Shifts the selected column down one place from the selected row. The last row's value is
		// overwritten, then the selected cell is emptied. Everything happens inside one capture
		// bracket.
		mModel.startUndoCapture();
		try {
			int row = getSelectedRow();
			int col = getSelectedColumn();
			
			// The shift runs only for a real selection above the last row. On the last row, only
			// the clearing below happens.
			if ((row > -1) && (col > -1) && (row < (getRowCount() - 1))) {
				for (int i=(getRowCount()-1); i>row; i--) {
					// Shift cells down
					mModel.setValueAt(mModel.getValueAt(i-1, col), i, col);
				}
			}
			
			mModel.setValueAt("", row, col);
		} finally {
			mModel.finishUndoCapture();
		}	
	}
	
	/**
	 * The reverse of insertCell: values below the selection move up one row, and the last row's
	 * cell is emptied.
	 */
	public void deleteCell() {
		mModel.startUndoCapture();
		try {
			int row = getSelectedRow();
			int col = getSelectedColumn();

			if ((row > -1) && (col > -1) && (row < (getRowCount() - 1))) {
				for (int i=row; i<(getRowCount()-1); i++) {
					// Shift cells up from below this cell
					mModel.setValueAt(mModel.getValueAt(i+1, col), i, col);							
				}
			}

			// Clear the cell in the last row
			mModel.setValueAt("", (getRowCount() - 1), col);
		} finally {
			mModel.finishUndoCapture();
		}		
	}
	
	public boolean deleteRow() {
		mModel.startUndoCapture();
		try {
			super.deleteRow(getSelectedRow());
			// Reports whether a row is still selected after the delete, so callers can tell if
			// more deletions are possible.
			return getSelectedRow() > -1;
		} finally {
			mModel.finishUndoCapture();
		}
	}
	
	/**
	 * With several rows selected, sets VOICEMAIL on all of them and shows no dialog. With one row,
	 * it may prompt to mark every call to the same number.
	 */
	private void handleVoicemail(Object newData, Object oldData) {
		if (getSelectedRows().length > 1) {
			doChangeCallType((String) newData);
		} else {
			if (mVoiceMailPester) {
				String number = getSelectedNumber();
	            
				JFrame frm = MiscUtils.getRootJFrame(RawBillTable.this);
				VoiceMailDialog dlg = new VoiceMailDialog(number, frm, true);
				dlg.pack();
				MiscUtils.centreComponent(dlg, frm);				
				dlg.setPester(mVoiceMailPester);
				dlg.setVisible(true);
				// Both dialog answers are kept in the fields and saved below, whether or not the
				// dialog was cancelled.
				mVoiceMailPester = dlg.shouldPester();
				mMarkAll = dlg.wasAllPressed();
				
				if (!dlg.wasCancelled()) {
					doChangeCallType("VOICEMAIL", number, mMarkAll);
				} else {
					// Reset the view
					setValueSilentlyAt(oldData, getSelectedRow(), 0);
				}
				
				savePrefs();
			} else {				
				String number = getSelectedNumber();
				// With pestering off, the last remembered mark-all choice is reused silently.
				doChangeCallType("VOICEMAIL", number, mMarkAll);
			}						
		}
	}
	
	/**
	 * Overridden to capture the call type setting (column 0) and to show a dialog
	 * prompting the user for further actions when setting the call type to VOICEMAIL.
	 * In manual mode, date, time and duration entries are reformatted.
	 */
	public void setValueAt(Object obj, int row, int column) {
		// oldData is read with the view column index, before that index is converted to the
		// model's index below.
		Object oldData = getValueAt(row, column);
		
		// Model's column indexing method accounts for removed
		// columns
		column = (convertColumnIndexToModel(column));
		
		if (column == 0) {
			// The single-cell update is recorded first. Any further cells changed by the call-type
			// handling are then grouped inside the capture that follows.
			storeUndoUpdateEvent(obj, oldData, row, column);

			startUndoCapture();
			try {
				if (obj.equals("VOICEMAIL")) {
					handleVoicemail(obj, oldData);
				} else {
					doChangeCallType((String) obj);
				}
			}finally {
				stopUndoCapture();
			}
		} else if (mManualMode && (column == RawBillTableModel.dateColumn)) {
			processDateChange(new CellChangeEvent(row, column, obj, oldData));
		} else if (mManualMode && (column == RawBillTableModel.timeColumn)) {
			processTimeChange(new CellChangeEvent(row, column, obj, oldData));
		} else if (mManualMode && (column == RawBillTableModel.durationColumn)) {
			processDurationChange(new CellChangeEvent(row, column, obj, oldData));
		} else {
			startUndoCapture();
			super.setValueAt(obj, row, column);
			stopUndoCapture();
		}
	}

	private void processDateChange(CellChangeEvent evt) {
		String newDate = (String) evt.getCellData();
		
		// Fetch the previous date if required
		String previousDate = null;
		
		// Row 0 has no previous row, so the formatter receives null as the previous date.
		if (evt.getRow() > 0) {
			previousDate = (String) mModel.getValueAt((evt.getRow() - 1), RawBillTableModel.dateColumn);
		}
		
		if (isManualMode()) {
			newDate = TableDateFormatter.format(newDate, previousDate, mFormatProvider.getDateFormat());
		}
		
		startUndoCapture();
		mModel.setValueAt(newDate, evt.getRow(), RawBillTableModel.dateColumn);
		stopUndoCapture();
	}
	
	private void processTimeChange(CellChangeEvent evt) {
		String newTime = (String) evt.getCellData();
		
		// Fetch the previous time if required
		String previousTime = null;
		
		if (evt.getRow() > 0) {
			previousTime = (String) mModel.getValueAt((evt.getRow() - 1), RawBillTableModel.timeColumn);
		}
		
		Date prevDate = null;
		Date currDate = null;
		boolean preventDateRoll = false;
		boolean forceDateRoll = false;
		
		// Only one prefix is honoured. "++0930" becomes "0930" with a forced roll, and a bare "--"
		// becomes an empty time with rolling prevented.
		if (newTime.startsWith(FORCE_DATE_ROLL)) {
			forceDateRoll = true;
			if (newTime.length() > FORCE_DATE_ROLL.length()) {
				newTime = newTime.substring(FORCE_DATE_ROLL.length());
			} else {
				newTime = "";
			}
		} else if (newTime.startsWith(PREVENT_DATE_ROLL)) {
			preventDateRoll = true;
			if (newTime.length() > PREVENT_DATE_ROLL.length()) {
				newTime = newTime.substring(PREVENT_DATE_ROLL.length());
			} else {
				newTime = "";
			}			
		}
		
		if ((evt.getRow() > 0)) {
			initDateFormatter();
			try {
				// Parse failures leave prevDate or currDate null, and the formatter is called with
				// those nulls.
				String strPrevDate = (String) mModel.getValueAt((evt.getRow() - 1), RawBillTableModel.dateColumn);
				prevDate = mDateFormatter.parse(strPrevDate);
				String strCurrDate = (String) mModel.getValueAt(evt.getRow(), RawBillTableModel.dateColumn);
				currDate = mDateFormatter.parse(strCurrDate);
			} catch (Exception e) {
				// Doesn't matter at this point
			}
		}
		
		newTime = TableTimeFormatter.format(newTime, previousTime, currDate, prevDate, mFormatProvider.getTimeFormat());
		
		startUndoCapture();
		mModel.setValueAt(newTime, evt.getRow(), RawBillTableModel.timeColumn);
		stopUndoCapture();

		// The roll check runs after the formatted time is stored, because checkDateRoll reads the
		// time back from the model.
		if (!preventDateRoll) {
			checkDateRoll(evt.getRow(), forceDateRoll);		
		}
	}
	
	/**
	 * Combines each row's date and time and compares them with the previous row. If the current
	 * row is earlier, or force is set, the current date advances one day. For example, previous
	 * 23:50 and current 00:10 on the same date puts the current row on the next day.
	 */
	private void checkDateRoll(int row, boolean force) {
		if ((row > 0)) {
			initDateFormatter();
			initTimeFormatter();
			try {
				String strPrevDate = (String) mModel.getValueAt((row - 1), RawBillTableModel.dateColumn);
				String strCurrDate = (String) mModel.getValueAt(row, RawBillTableModel.dateColumn);
				String strPrevTime = (String) mModel.getValueAt((row - 1), RawBillTableModel.timeColumn);
				String strCurrTime = (String) mModel.getValueAt(row, RawBillTableModel.timeColumn);
				
				Calendar prevCal = new GregorianCalendar();
				Calendar currCal = new GregorianCalendar();
				prevCal.setTime(mDateFormatter.parse(strPrevDate));
				currCal.setTime(mDateFormatter.parse(strCurrDate));
				Calendar prevTimeCal = new GregorianCalendar();
				Calendar currTimeCal = new GregorianCalendar();
				prevTimeCal.setTime(mTimeFormatter.parse(strPrevTime));
				currTimeCal.setTime(mTimeFormatter.parse(strCurrTime));
				
				prevCal.set(Calendar.HOUR_OF_DAY, prevTimeCal.get(Calendar.HOUR_OF_DAY));
				prevCal.set(Calendar.MINUTE, prevTimeCal.get(Calendar.MINUTE));
				prevCal.set(Calendar.SECOND, prevTimeCal.get(Calendar.SECOND));
				
				currCal.set(Calendar.HOUR_OF_DAY, currTimeCal.get(Calendar.HOUR_OF_DAY));
				currCal.set(Calendar.MINUTE, currTimeCal.get(Calendar.MINUTE));
				currCal.set(Calendar.SECOND, currTimeCal.get(Calendar.SECOND));
				
				if (currCal.before(prevCal) || force) {
					currCal.add(Calendar.DATE, 1);
					startUndoCapture();
					mModel.setValueAt(mDateFormatter.format(currCal.getTime()), row, RawBillTableModel.dateColumn);
					stopUndoCapture();
				}
				
			} catch (Exception e) {
				// Doesn't matter at this point
			}
		}		
	}
	
	private void initDateFormatter() {
		if ((mDateFormatter == null) || (!mFormatProvider.getDateFormat().equals(mDateFormat))) {
			mDateFormat = mFormatProvider.getDateFormat();
			mDateFormatter = new SimpleDateFormat(mDateFormat);
		}		
	}
	
	private void initTimeFormatter() {
		if ((mTimeFormatter == null) || (!mFormatProvider.getTimeFormat().equals(mTimeFormat))) {
			mTimeFormat = mFormatProvider.getTimeFormat();
			mTimeFormatter = new SimpleDateFormat(mTimeFormat);
		}		
	}

	private void processDurationChange(CellChangeEvent evt) {
		String newTime = (String) evt.getCellData();
				
		startUndoCapture();
		// If preference allows, auto set type of zero-length calls to SMS
		if (MiscUtils.isTrue(UserPreferences.getProperty(P_AUTOSMS)) && newTime.equals("0")) {
			doChangeCallType("SMS");
		}

		newTime = TableDurationFormatter.format(newTime, mFormatProvider.getDurationFormat());
		mModel.setValueAt(newTime, evt.getRow(), RawBillTableModel.durationColumn);
		stopUndoCapture();

	}

	/**
	 * Parses a date format against all date cells to determine if the column holds
	 * the correct format.
	 * @param format the date format
	 */
	public void checkDateFormat(String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		RawCallHolder hld;
		boolean validDate = false;
		
		// Marks each row's date as valid or invalid for this pattern. The result is stored on the
		// RawCallHolder, and the repaint shows the new flags.
		for (int i=0; i<getRowCount(); i++) {
			hld = (RawCallHolder) mModel.getRecordAt(i);
			String date = (String) mModel.getValueAt(i, RawBillTableModel.dateColumn);
			validDate = false;
			try {
				df.parse(date);
				validDate = true;
			} catch (ParseException e) {
				
			}
			hld.setDateValid(validDate);
		}
		
		repaint();
	}
	
	/**
	 * Parses a time format against all time cells to determine if the column holds
	 * the correct format.
	 * @param format the time format
	 */
	public void checkTimeFormat(String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		RawCallHolder hld;
		boolean validDate = false;
		
		for (int i=0; i<getRowCount(); i++) {
			hld = (RawCallHolder) mModel.getRecordAt(i);
			String date = (String) mModel.getValueAt(i, RawBillTableModel.timeColumn);
			validDate = false;
			try {
				df.parse(date);
				validDate = true;
			} catch (ParseException e) {
				
			}
			hld.setTimeValid(validDate);
		}
		
		repaint();
	}	

	/**
	 * Parses a duration format against all duration cells to determine if the column holds
	 * the correct format. Empty SMS and MMS durations are set to "0" first.
	 * @param format the duration format
	 */
	public void checkDurationFormat(String format) {
		SimpleDateFormat df = new SimpleDateFormat(format);
		RawCallHolder hld;
		boolean validTime = false;
		
		for (int i=0; i<getRowCount(); i++) {
			hld = (RawCallHolder) mModel.getRecordAt(i);
			String duration = (String) mModel.getValueAt(i, RawBillTableModel.durationColumn);
			String callType = (String) mModel.getValueAt(i, 0);
			
			// SMS and MMS rows with no duration get "0" first, so they are validated as
			// zero-length rather than empty.
			if ((callType.equals("MMS") || callType.equals("SMS"))
					&& ((duration == null) || (duration.length() == 0))) {
				mModel.setValueAt("0", i, RawBillTableModel.durationColumn);
				duration = (String) mModel.getValueAt(i, RawBillTableModel.durationColumn);
			}
			
			validTime = false;
			try {
				// A null duration is parsed as an empty string.
				df.parse(duration == null ? "" : duration);
				validTime = true;
			} catch (ParseException e) {
				
			}
			hld.setDurationValid(validTime);
		}
		
		repaint();
	}

	private void initConns() {
		addCellChangeListener(this);
	}
	
	private void initCallTypeCombobox() {
		JComboBox comboBox = new JComboBox();

		// Create an array of call types
		String callTypes[] = RawCallHolder.TYPES;

		// Add a combobox with options
		for (int i = 0; i < callTypes.length; i++) {
			comboBox.addItem(callTypes[i]);
		}

		// Create a custom editor for the combobox and set it as the default
		// editor for the column
		TableCellEditor editor = new ComboBoxEditor(comboBox);
		TableColumnModel tableColumns = this.getColumnModel();
		TableColumn callTypeColumnData = tableColumns.getColumn(0);
		callTypeColumnData.setCellEditor(editor);
	}
	
	private void initRowButton() {
		
	}

	/**
	 * Rebuilds the holder's call array from the current rows, in table order, and returns the same
	 * holder that startTable received. It returns null if no table was started.
	 */
	public RawBillHolder getBill() {
		if (mBill != null) {
			ArrayList tmpList = new ArrayList();
			for (int i = 0; i < getRowCount(); i++) {
				RawCallHolder call = (RawCallHolder) mModel.getRecordAt(i);
				tmpList.add(call); 
			}

			// Only in manual mode, trailing rows whose RawCallHolder reports empty are dropped.
			// Empty rows between filled ones stay.
			if (!mAutoMode && !tmpList.isEmpty()) {
				// Work backwards and remove trailing empty rows
				RawCallHolder rawCall = (RawCallHolder) tmpList.get(tmpList.size() - 1);
				while (rawCall.isEmpty() && !tmpList.isEmpty()) {
					// Empty call, remove it
					tmpList.remove(rawCall);
					
					if (!tmpList.isEmpty()) {
						// Get the previous call
						rawCall = (RawCallHolder) tmpList.get(tmpList.size() - 1);
					}
				}
			}
			
			mBill.setCalls((RawCallHolder[]) tmpList.toArray(new RawCallHolder[tmpList.size()]));			
		}
		return mBill;
	}
	
	public RawCallHolder getSelectedCall() {
		return getCallAt(getSelectedRow());
	}
	
	public RawCallHolder getCallAt(int row) {
		return (RawCallHolder) mModel.getRecordAt(row);
	}
	
	public String getSelectedNumber() {
		return (String) mModel.getValueAt(getSelectedRow(), RawBillTableModel.numberColumn);
	}
	
	/**
	 * With all set, every row whose number equals the given one gets the type silently. Otherwise
	 * only the selected row's holder is changed directly.
	 */
	private void doChangeCallType(String type, String number, boolean all) {
		if (all) {
			for (int i=0; i<getRowCount(); i++) {
				String tmpNumber = (String) mModel.getValueAt(i, RawBillTableModel.numberColumn);
				// tmpNumber is dereferenced, so a row with a null number would throw here.
				if (tmpNumber.equals(number)) {
					setValueSilentlyAt(type, i, 0);
				}
			}			
		} else {
			RawCallHolder tmpCall = (RawCallHolder) mModel.getRecordAt(getSelectedRow());
			tmpCall.setCallType(type);
		}

		repaint();		
	}
	
	/**
	 * Sets the call type of all selected rows, captured as one undo step.
	 * 
	 * @param type call type
	 */
	public void changeCallType(String type) {
		startUndoCapture();
		try {
			doChangeCallType(type);
		} finally {
			stopUndoCapture();
		}
	}
	
	private void doChangeCallType(String type) {
		int[] rows = getSelectedRows();
		
		for (int i=0; i<rows.length; i++) {
			setValueSilentlyAt(type, rows[i], 0);
		}
		
		repaint();
	}
	
	public void setValueSilentlyAt(Object o, int row, int column) {
		mModel.setValueSilently(o, row, column);
	}
	
	public void processCellChangeEvent(CellChangeEvent evt) {
	
	}

	/**
	 * Removes trailing empty rows in manual mode.
	 * @throws MobileException if the only remaining row is empty
	 */
	public void removeEmptyRows() throws MobileException {
		// Walks up from the last row and stops at the first row whose number, duration or time
		// holds text. For example, rows 1 and 2 empty among three are both deleted.
		if (!mAutoMode && (getRowCount() != 0)) {
			boolean empty = true;
			for (int i=getRowCount() - 1; (i>=0) && empty; i--) {
				String number = (String) mModel.getValueAt(i, RawBillTableModel.numberColumn);
				String duration = (String) mModel.getValueAt(i, RawBillTableModel.durationColumn);
				String time = (String) mModel.getValueAt(i, RawBillTableModel.timeColumn);

				empty = (((number == null) || (number.length() == 0))
						&& ((duration == null) || (duration.length() == 0))
						&& ((time == null) || (time.length() == 0)));

				if (empty) {
					// A table reduced to one empty row is kept, and the exception reports an empty
					// bill.
					if (getRowCount() == 1) {
						System.out.println("RawBillTable: Not deleting empty row, only row in table");
						throw new MobileException("Bill table is empty");
					} else {
						System.out.println("RawBillTable: Removing empty row");
						deleteRow(i);
					}
				}
			}
		}
	}
	
	/**
	 * Intercept row insertions so that we capture them for Undo.
	 */
	public void insertRow(int row) {
		mModel.startUndoCapture();
		try {
			super.insertRow(row);
			// The column-1 focus is applied only when that column exists.
			if (getColumnCount() > 1) {
				setColumnSelectionInterval(1, 1);
			}
		} finally {
			mModel.finishUndoCapture();
		}
	}	
	
	/**
	 * Adds an update to the model's undo history directly, with both the new and old values, so it
	 * can be reverted later.
	 */
	public void storeUndoUpdateEvent(Object data, Object oldData, int row, int column) {
		mModel.forceAddUndoUpdateCmd(row, column, data, oldData);
	}
	
	public void startUndoCapture() {
		mModel.startUndoCapture();
	}
	
	public void stopUndoCapture() {
		mModel.finishUndoCapture();
	}

}
