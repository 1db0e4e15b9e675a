/*
 * Swing table for editing a parsed bill's calls, one call per row. startTable loads a
 * RawBillHolder's calls into a RawBillTableModel and picks manual or auto mode; later edits go
 * through setValueAt. That method sends call-type changes in column 0 to the type and voicemail
 * handling. In manual mode it sends date, time and duration edits to formatters that use the
 * previous row, and a time edit may roll the row's date forward. Editing operations bracket their
 * model writes in start/finish undo capture calls, and getBill writes the rows back into the held
 * bill. The date and time parsers are static, so all instances share them, and they are rebuilt
 * when the format provider's pattern changes.
 */
package com.bralario.mobiles.gui.editBill;

import com.bralario.gui.BralarioTable2;
import com.bralario.gui.event.CellChangeEvent;
import com.bralario.gui.event.CellChangeListener;
import com.bralario.gui.table.ComboBoxEditor;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.parse.RawCallHolder;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.mobiles.registration.RegistrationWrapper;
import com.bralario.util.MiscUtils;

import java.awt.Color;
import java.awt.Frame;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.table.TableCellEditor;

import org.apache.log4j.Logger;

public class RawBillTable extends BralarioTable2 implements CellChangeListener {
    private static Logger mLog;
    public static final String P_PREFIX = "RawBillTable.";
    public static final String P_PESTER;
    public static final String P_MARKALL;
    public static final String P_AUTOSMS;
    /**
     * Prefixes a user can type before a time; processTimeChange matches the same two literal
     * strings.
     */
    public static final String PREVENT_DATE_ROLL = "--";
    public static final String FORCE_DATE_ROLL = "++";
    private RawBillTableModel mModel = null;
    private RawBillHolder mBill = null;
    /**
     * Auto mode is the negation of manual mode after startTable; startTable reads this flag to
     * find the previous mode before switching.
     */
    private boolean mAutoMode = false;
    private boolean mVoiceMailPester = true;
    private boolean mMarkAll = false;
    /**
     * Gates the date, time and duration reformatting in setValueAt; startTable overwrites it, so
     * setManualMode only holds until the next start.
     */
    private boolean mManualMode = true;
    private RawBillFieldFormatProvider mFormatProvider = null;
    /**
     * Static, so every table shares one parser per kind; the paired pattern string records what
     * the parser was built from.
     */
    private static SimpleDateFormat mDateFormatter;
    private static String mDateFormat;
    private static SimpleDateFormat mTimeFormatter;
    private static String mTimeFormat;
    
    static  {
        P_PESTER = new StringBuffer(P_PREFIX).append("VoiceMailPester").toString();
        P_MARKALL = new StringBuffer(P_PREFIX).append("MarkAllCalls").toString();
        P_AUTOSMS = new StringBuffer(P_PREFIX).append("AutoSMS").toString();
        // The logger is taken under MobileWindow's class, so this table's messages go to that
        // category.
        mLog = Logger.getLogger(MobileWindow.class);

		// Null parsers force initDateFormatter and initTimeFormatter to build them on first use.
		mDateFormatter=null;
		mDateFormat="";
		mTimeFormatter=null;
		mTimeFormat="";
    }

    public RawBillTable(final RawBillFieldFormatProvider formatProvider) {
        super(false);
        mFormatProvider = formatProvider;
        // Turns column auto-resize off (JTable.AUTO_RESIZE_OFF) and allows multiple selection
        // intervals (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION), which the multi-row
        // call-type changes rely on.
        setAutoResizeMode(0);
        setGridColor(Color.white);
        setSelectionMode(2);
        loadPrefs();
        initConns();
    }

    private void loadPrefs() {
    	String tmpStr;
        // A missing property keeps the field's default; a stored value turns the flag off only
        // when MiscUtils.isFalse accepts it.
        tmpStr = UserPreferences.getProperty(RawBillTable.P_PESTER);
        if (tmpStr != null) {
            mVoiceMailPester = !MiscUtils.isFalse(tmpStr);
        }
        tmpStr = UserPreferences.getProperty(RawBillTable.P_MARKALL);
        if (tmpStr != null) {
            mMarkAll = !MiscUtils.isFalse(tmpStr);
        }
    }
    
    private void savePrefs() {
        // Written as "Y"/"N", which loadPrefs reads back through MiscUtils.isFalse.
        UserPreferences.setProperty(RawBillTable.P_PESTER, mVoiceMailPester ? "Y" : "N");
        UserPreferences.setProperty(RawBillTable.P_MARKALL, mMarkAll ? "Y" : "N");
    }

    public void setManualMode(final boolean state) {
        mManualMode = state;
    }

    public boolean isManualMode() {
        return mManualMode;
    }
    
    public void startTable(final RawBillHolder bill, final boolean manualEntry) throws MobileException {
        clearTable();
        // True when the table was last in manual mode, including before any start, since mAutoMode
        // starts false.
        final boolean oldMode = !mAutoMode;
        mBill = bill;
        if (manualEntry) {
            initializeForManual();
        }
        else {
            initializeForAuto();
        }
        // The model is built with the auto flag, so it is replaced when there is none yet or the
        // mode changed; e.g. a manual table restarted in auto mode (oldMode true, manualEntry
        // false) gets a new model.
        if (mModel == null || oldMode != manualEntry) {
            initBillTable(bill);
        }
        for (int i = 0; i < bill.getCalls().length; ++i) {
            // Each call goes in at its own array index, so rows keep the bill's call order.
            mModel.insertRow(bill.getCalls()[i], i);
        }
        // The column 0 editor is installed again on every start, after any model replacement.
        initCallTypeCombobox();
        initRowButton();
    }
    
    private void initializeForManual() {
        mAutoMode = false;
        mManualMode = true;
        setUserRowInsertDeletePermitted(true);
    }
    
    private void initializeForAuto() {
        mAutoMode = true;
        mManualMode = false;
        setUserRowInsertDeletePermitted(false);
    }

    private void initBillTable(final RawBillHolder bill) throws MobileException {
        // The model's column layout is derived from the bill's average token count and the current
        // mode.
        mModel = new RawBillTableModel(bill.getAverageTokenCount(), mAutoMode);
        setModel(mModel);
    }

    public void addRawCall(final RawCallHolder call) {
        // Appends after the last row; needs startTable to have created the model first.
        mModel.insertRow(call, getRowCount());
    }
    
    protected void fireCellEvent(final int row, final int coll, final Object data) {
    }
    
    protected void fireRowEvent(final int row, final int cmd) {
    }

    /**
     * Swaps the selected cell with the one offset by xShift columns and yShift rows, then moves
     * the selection with it; e.g. xShift 1, yShift 0 swaps with the right neighbour and selects
     * it.
     */
    public void moveCellData(final int xShift, final int yShift) {
        mModel.startUndoCapture();
        try {
            final int row = this.getSelectedRow();
            final int column = this.getSelectedColumn();
            final String data = (String)mModel.getValueAt(row, column);
            final String otherData = (String)mModel.getValueAt(row + yShift, column + xShift);
            mModel.setValueAt(otherData, row, column);
            mModel.setValueAt(data, row + yShift, column + xShift);
            // The selection is read again here and shifted by the same offsets as the data, so it
            // lands on the cell that now holds the moved value.
            this.setRowSelectionInterval(this.getSelectedRow() + yShift, this.getSelectedRow() + yShift);
            this.setColumnSelectionInterval(this.getSelectedColumn() + xShift, this.getSelectedColumn() + xShift);
        }
        finally {
            mModel.finishUndoCapture();
        }
    }
    
    /**
     * Joins the selected cell onto its left neighbour with a space and blanks the selected cell;
     * e.g. "12" on the left and "Jan" selected give "12 Jan" on the left.
     */
    public void mergeCellWithPrevious() {
        mModel.startUndoCapture();
        try {
            final int row = this.getSelectedRow();
            final int column = this.getSelectedColumn();
            final String data = (String)mModel.getValueAt(row, column);
            final String otherData = (String)mModel.getValueAt(row, column - 1);
            mModel.setValueAt("", row, column);
            mModel.setValueAt(new StringBuffer().append(otherData).append(" ").append(data).toString(), row, column - 1);
        }
        finally {
            mModel.finishUndoCapture();
        }
    }
    
    /**
     * Joins the selected cell onto the front of its right neighbour with a space, then blanks the
     * selected cell; e.g. "Jan" selected and "12" on the right give "Jan 12" on the right.
     */
    public void mergeCellWithNext() {
        mModel.startUndoCapture();
        try {
            final int row = this.getSelectedRow();
            final int column = this.getSelectedColumn();
            final String data = (String)mModel.getValueAt(row, column);
            final String otherData = (String)mModel.getValueAt(row, column + 1);
            mModel.setValueAt("", row, column);
            mModel.setValueAt(new StringBuffer().append(data).append(" ").append(otherData).toString(), row, column + 1);
        }
        finally {
            mModel.finishUndoCapture();
        }
    }
    
    public void toggleJunkStatus(final int row) {
        mModel.startUndoCapture();
        try {
            mModel.toggleJunkStatus(row);
        }
        finally {
            mModel.finishUndoCapture();
        }
    }
    
    public void insertRow() {
        // With no selection the row index is -1, so the new row is appended instead.
        final int row = this.getSelectedRow();
        if (row >= 0) {
            this.insertRow(row);
        }
        else {
            this.insertRow(this.getRowCount());
        }
    }
    
    /**
     * Shifts the selected column down by one cell from the selected row, so the bottom value is
     * overwritten, then blanks the selected cell. No shift happens when the last row is
     * selected.
     */
    public void insertCell() {
        mModel.startUndoCapture();
        try {
            final int row = this.getSelectedRow();
            final int col = this.getSelectedColumn();
            if (row > -1 && col > -1 && row < this.getRowCount() - 1) {
                // Copies run bottom-up so each value is moved before the cell above overwrites it.
                for (int i = this.getRowCount() - 1; i > row; --i) {
                    mModel.setValueAt(mModel.getValueAt(i - 1, col), i, col);
                }
            }
            // Runs even when the guard fails, so selecting the last row only blanks it.
            mModel.setValueAt("", row, col);
        }
        finally {
            mModel.finishUndoCapture();
        }
    }

    /**
     * Shifts the cells below the selection up by one and blanks the last row's cell, all in the
     * same column.
     */
    public void deleteCell() {
        mModel.startUndoCapture();
        try {
            final int row = this.getSelectedRow();
            final int col = this.getSelectedColumn();
            if (row > -1 && col > -1 && row < this.getRowCount() - 1) {
                // Copies run top-down so each value is moved before the cell below overwrites it.
                for (int i = row; i < this.getRowCount() - 1; ++i) {
                    mModel.setValueAt(mModel.getValueAt(i + 1, col), i, col);
                }
            }
            // Runs even when the guard fails, so selecting the last row only blanks that cell.
            mModel.setValueAt("", this.getRowCount() - 1, col);
        }
        finally {
            mModel.finishUndoCapture();
        }
    }

    public boolean deleteRow() {
        mModel.startUndoCapture();
        try {
            super.deleteRow(this.getSelectedRow());
            // Reports whether a row is still selected after the deletion.
            return this.getSelectedRow() > -1;
        }
        finally {
            mModel.finishUndoCapture();
        }
    }

    private void handleVoicemail(final Object newData, final Object oldData) {
    	
        // With several rows selected the dialog is skipped and every selected row simply gets the
        // new type.
        if (this.getSelectedRows().length > 1) {
            this.doChangeCallType((String)newData);
        }
        else if (mVoiceMailPester) {
            final String number = this.getSelectedNumber();
            final JFrame frm = MiscUtils.getRootJFrame(this);
            final VoiceMailDialog dlg = new VoiceMailDialog(number, frm, true);
            dlg.pack();
            MiscUtils.centreComponent(dlg, frm);
            dlg.setPester(mVoiceMailPester);
            dlg.setVisible(true);
            // The dialog's pester and mark-all choices become the stored defaults and are saved
            // below.
            mVoiceMailPester = dlg.shouldPester();
            mMarkAll = dlg.wasAllPressed();
            if (!dlg.wasCancelled()) {
                // Mark-all sets VOICEMAIL on every row with the same number; otherwise only the
                // selected row changes.
                this.doChangeCallType("VOICEMAIL", number, mMarkAll);
            }
            else {
                // Cancelling restores the previous type in column 0 without going through
                // setValueAt again.
                setValueSilentlyAt(oldData, this.getSelectedRow(), 0);
            }
            savePrefs();
        }
        else {
            // With pestering off, the last stored mark-all choice is applied without asking.
            final String number = this.getSelectedNumber();
            this.doChangeCallType("VOICEMAIL", number, mMarkAll);
        }
    }
    
    public void setValueAt(final Object obj, final int row, int column) {
        // The old value is read with the view column, before the index is converted to the model
        // column used below.
        final Object oldData = this.getValueAt(row, column);
        column = this.convertColumnIndexToModel(column);
        if (column == 0) {
            // The type changes below are written silently, so the edit is recorded here with its
            // old and new values before they run.
            storeUndoUpdateEvent(obj, oldData, row, column);
            startUndoCapture();
            try {
                // Choosing VOICEMAIL takes the dialog path; any other type is applied to all
                // selected rows.
                if (obj.equals("VOICEMAIL")) {
                    handleVoicemail(obj, oldData);
                }
                else {
                    doChangeCallType((String)obj);
                }
            }
            finally {
                stopUndoCapture();
            }
        }
        else if (mManualMode && column == RawBillTableModel.dateColumn) {
            processDateChange(new CellChangeEvent(row, column, obj, oldData));
        }
        else if (mManualMode && column == RawBillTableModel.timeColumn) {
            processTimeChange(new CellChangeEvent(row, column, obj, oldData));
        }
        else if (mManualMode && column == RawBillTableModel.durationColumn) {
            processDurationChange(new CellChangeEvent(row, column, obj, oldData));
        }
        else {
        	startUndoCapture();
            super.setValueAt(obj, row, column);
            stopUndoCapture();
        }
    }
    
    /**
     * The previous row's date, when there is one, is given to TableDateFormatter so a partial
     * entry can be completed from it under the provider's date pattern.
     */
    private void processDateChange(final CellChangeEvent evt) {
        String newDate = (String)evt.getCellData();
        String previousDate = null;
        if (evt.getRow() > 0) {
            previousDate = (String)mModel.getValueAt(evt.getRow() - 1, RawBillTableModel.dateColumn);
        }
        if (isManualMode()) {
            newDate = TableDateFormatter.format(newDate, previousDate, mFormatProvider.getDateFormat());
        }
		startUndoCapture();
        mModel.setValueAt(newDate, evt.getRow(), RawBillTableModel.dateColumn);
		stopUndoCapture();
    }

    private void processTimeChange(final CellChangeEvent evt) {
        String newTime = (String)evt.getCellData();
        String previousTime = null;
        if (evt.getRow() > 0) {
            previousTime = (String)mModel.getValueAt(evt.getRow() - 1, RawBillTableModel.timeColumn);
        }
        Date prevDate = null;
        Date currDate = null;
        boolean preventDateRoll = false;
        boolean forceDateRoll = false;
        // A leading "++" forces the date to roll over, a leading "--" prevents it
        if (newTime.startsWith("++")) {
            forceDateRoll = true;
            if (newTime.length() > 2) {
                newTime = newTime.substring(2);
            }
            else {
                newTime = "";
            }
        }
        else if (newTime.startsWith("--")) {
            preventDateRoll = true;
            if (newTime.length() > 2) {
                newTime = newTime.substring(2);
            }
            else {
                newTime = "";
            }
        }
        // Both rows' dates are parsed for TableTimeFormatter; a parse failure is swallowed and
        // leaves the date null, and row 0 passes null for both.
        if (evt.getRow() > 0) {
            initDateFormatter();
            try {
                final String strPrevDate = (String)mModel.getValueAt(evt.getRow() - 1, RawBillTableModel.dateColumn);
                prevDate = mDateFormatter.parse(strPrevDate);
                final String strCurrDate = (String)mModel.getValueAt(evt.getRow(), RawBillTableModel.dateColumn);
                currDate = mDateFormatter.parse(strCurrDate);
            }
            catch (Exception ex) {}
        }
        newTime = TableTimeFormatter.format(newTime, previousTime, currDate, prevDate, mFormatProvider.getTimeFormat());
        startUndoCapture();
        mModel.setValueAt(newTime, evt.getRow(), RawBillTableModel.timeColumn);
        stopUndoCapture();
        // The roll check runs after the new time is written because checkDateRoll reads the times
        // back from the model.
        if (!preventDateRoll) {
            checkDateRoll(evt.getRow(), forceDateRoll);
        }
    }

    /**
     * Combines each row's date with its time and, when this row falls before the previous one or a
     * roll is forced, moves this row's date on by one day; row 0 never rolls.
     */
    private void checkDateRoll(final int row, final boolean force) {
        if (row > 0) {
            initDateFormatter();
            initTimeFormatter();
			try {
                final String strPrevDate = (String)mModel.getValueAt(row - 1, RawBillTableModel.dateColumn);
                final String strCurrDate = (String)mModel.getValueAt(row, RawBillTableModel.dateColumn);
                final String strPrevTime = (String)mModel.getValueAt(row - 1, RawBillTableModel.timeColumn);
                final String strCurrTime = (String)mModel.getValueAt(row, RawBillTableModel.timeColumn);
                final Calendar prevCal = new GregorianCalendar();
                final Calendar currCal = new GregorianCalendar();
                prevCal.setTime(mDateFormatter.parse(strPrevDate));
                currCal.setTime(mDateFormatter.parse(strCurrDate));
                final Calendar prevTimeCal = new GregorianCalendar();
                final Calendar currTimeCal = new GregorianCalendar();
				prevTimeCal.setTime(mTimeFormatter.parse(strPrevTime));
				currTimeCal.setTime(mTimeFormatter.parse(strCurrTime));
                // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, copied from the parsed
                // time onto the parsed date.
                prevCal.set(11, prevTimeCal.get(11));
                prevCal.set(12, prevTimeCal.get(12));
                prevCal.set(13, prevTimeCal.get(13));
                currCal.set(11, currTimeCal.get(11));
                currCal.set(12, currTimeCal.get(12));
                currCal.set(13, currTimeCal.get(13));
                // E.g. previous row 23:50 and this row 00:10 on the same date: this row is
                // earlier, so its date becomes the next day. A forced roll adds the day even when
                // the row is already later.
                if (currCal.before(prevCal) || force) {
                    // Field 5 is the day of month; add carries into month and year, and the result
                    // is formatted with the same date pattern.
                    currCal.add(5, 1);
					startUndoCapture();
                    mModel.setValueAt(mDateFormatter.format(currCal.getTime()), row, RawBillTableModel.dateColumn);
					stopUndoCapture();
                }
            }
            catch (Exception ex) {}			
        }
    }

    private void initDateFormatter() {
        // The pattern is compared on every call, so a change in the provider's pattern rebuilds
        // the shared parser.
        if (mDateFormatter == null || !mFormatProvider.getDateFormat().equals(mDateFormat)) {
            mDateFormat = mFormatProvider.getDateFormat();
            mDateFormatter = new SimpleDateFormat(mDateFormat);
        }
    }
    
    private void initTimeFormatter() {
        if (mTimeFormatter == null || !mFormatProvider.getTimeFormat().equals(mTimeFormat)) {
            mTimeFormat = mFormatProvider.getTimeFormat();
            mTimeFormatter = new SimpleDateFormat(mTimeFormat);
        }
    }

    private void processDurationChange(final CellChangeEvent evt) {
        String newTime = (String)evt.getCellData();
        startUndoCapture();
        // With the AutoSMS preference on, a duration of exactly "0" turns every selected row into
        // SMS before the duration is formatted.
        if (MiscUtils.isTrue(UserPreferences.getProperty(RawBillTable.P_AUTOSMS)) && newTime.equals("0")) {
            this.doChangeCallType("SMS");
        }
        newTime = TableDurationFormatter.format(newTime, mFormatProvider.getDurationFormat());
        mModel.setValueAt(newTime, evt.getRow(), RawBillTableModel.durationColumn);
        stopUndoCapture();
    }

    /**
     * Marks each row's date as valid or invalid against the pattern: the whole value must parse,
     * not leniently.
     */
    public void checkDateFormat(final String format) {
        final SimpleDateFormat df = new SimpleDateFormat(format);
        df.setLenient(false);
        for (int i = 0; i < this.getRowCount(); ++i) {
            final RawCallHolder hld = (RawCallHolder)mModel.getRecordAt(i);
            final String date = (String)mModel.getValueAt(i, RawBillTableModel.dateColumn);
            hld.setDateValid(parsesWhole(df, date));
        }
        this.repaint();
    }
    
    /**
     * True when the whole value parses under the strict format, with nothing left over.
     */
    private static boolean parsesWhole(final SimpleDateFormat df, final String value) {
        final ParsePosition pos = new ParsePosition(0);
        // This parse overload returns null instead of throwing; the index check rejects trailing
        // text, e.g. "01/02/03x" under dd/MM/yy stops at index 8 of 9 and fails.
        return df.parse(value, pos) != null && pos.getIndex() == value.length();
    }

    /**
     * Strict check of each row's time, matched whole through parsesWhole, like checkDateFormat.
     */
    public void checkTimeFormat(final String format) {
        final SimpleDateFormat df = new SimpleDateFormat(format);
        df.setLenient(false);
        for (int i = 0; i < this.getRowCount(); ++i) {
            final RawCallHolder hld = (RawCallHolder)mModel.getRecordAt(i);
            final String date = (String)mModel.getValueAt(i, RawBillTableModel.timeColumn);
            hld.setTimeValid(parsesWhole(df, date));
        }
        this.repaint();
    }

    /**
     * Unlike the date and time checks, this parser stays lenient and parse(String) needs only a
     * leading part of the value to match.
     */
    public void checkDurationFormat(final String format) {
        final SimpleDateFormat df = new SimpleDateFormat(format);
        for (int i = 0; i < this.getRowCount(); ++i) {
            final RawCallHolder hld = (RawCallHolder)mModel.getRecordAt(i);
            String duration = (String)mModel.getValueAt(i, RawBillTableModel.durationColumn);
            final String callType = (String)mModel.getValueAt(i, 0);
            // A blank duration on an MMS or SMS row is filled with "0" before checking, and the
            // fill is a real write to the model.
            if ((callType.equals("MMS") || callType.equals("SMS")) && (duration == null || duration.length() == 0)) {
                mModel.setValueAt("0", i, RawBillTableModel.durationColumn);
                duration = (String)mModel.getValueAt(i, RawBillTableModel.durationColumn);
            }
            boolean validTime = false;
            try {
                // A null duration is checked as an empty string.
                df.parse(duration == null ? "" : duration);
                validTime = true;
            }
            catch (ParseException ex) {
                validTime = false;
            }
            hld.setDurationValid(validTime);
        }
        this.repaint();
    }

    private void initConns() {
        // The table listens to its own cell changes through processCellChangeEvent.
        this.addCellChangeListener(this);
    }

    private void initCallTypeCombobox() {
        // The column 0 editor offers RawCallHolder.TYPES in their array order.
        final JComboBox comboBox = new JComboBox<>();
        final String[] callTypes = RawCallHolder.TYPES;
        for (int i = 0; i < callTypes.length; ++i) {
            comboBox.addItem(callTypes[i]);
        }
        final TableCellEditor editor = new ComboBoxEditor(comboBox);
        this.getColumnModel().getColumn(0).setCellEditor(editor);
    }

    private void initRowButton() {
    }

    /**
     * Copies the model's records into the held bill in row order; returns null when no bill has
     * been started.
     */
    public RawBillHolder getBill() {
        if (mBill != null) {
            final ArrayList<RawCallHolder> tmpList = new ArrayList<>();
            for (int i = 0; i < this.getRowCount(); ++i) {
                final RawCallHolder call = (RawCallHolder)mModel.getRecordAt(i);
                tmpList.add(call);
            }
            // In manual mode trailing empty calls are dropped from the end only; empty rows
            // between filled ones stay.
            if (!mAutoMode) {
                RawCallHolder rawCall = tmpList.get(tmpList.size() - 1);
                while (rawCall.isEmpty() && !tmpList.isEmpty()) {
                    tmpList.remove(rawCall);
                    if (!tmpList.isEmpty()) {
                        rawCall = tmpList.get(tmpList.size() - 1);
                    }
                }
            }
            mBill.setCalls(tmpList.toArray(new RawCallHolder[tmpList.size()]));
        }
        return mBill;
    }
    
    public RawCallHolder getSelectedCall() {
        return this.getCallAt(this.getSelectedRow());
    }

    public RawCallHolder getCallAt(final int row) {
        return (RawCallHolder)mModel.getRecordAt(row);
    }
    
    public String getSelectedNumber() {
        return (String)mModel.getValueAt(this.getSelectedRow(), RawBillTableModel.numberColumn);
    }
    
    /**
     * With all set, every row whose number equals the given number gets the type; otherwise only
     * the selected row's record is changed directly.
     */
    private void doChangeCallType(final String type, final String number, final boolean all) {
        if (all) {
            for (int i = 0; i < this.getRowCount(); ++i) {
                final String tmpNumber = (String)mModel.getValueAt(i, RawBillTableModel.numberColumn);
                if (tmpNumber.equals(number)) {
                    setValueSilentlyAt(type, i, 0);
                }
            }
        }
        else {
            final RawCallHolder tmpCall = (RawCallHolder)mModel.getRecordAt(this.getSelectedRow());
            tmpCall.setCallType(type);
        }
        // The repaint makes the changed types show.
        this.repaint();
    }
    
    /**
     * Public entry that brackets the type change on the selected rows in one undo capture.
     */
    public void changeCallType(final String type) {
        startUndoCapture();
        try {
            doChangeCallType(type);
        }
        finally {
        	stopUndoCapture();
        }
    }
    
    private void doChangeCallType(final String type) {
        final int[] rows = this.getSelectedRows();
        for (int i = 0; i < rows.length; ++i) {
            setValueSilentlyAt(type, rows[i], 0);
        }
        this.repaint();
    }
    
    public void setValueSilentlyAt(final Object o, final int row, final int column) {
        mModel.setValueSilently(o, row, column);
    }

    public void processCellChangeEvent(final CellChangeEvent evt) {
    }
    
    /**
     * Trims blank rows from the bottom up, stopping at the first row that is not blank; a row
     * counts as blank when number, duration and time are all null or empty.
     */
    public void removeEmptyRows() throws MobileException {
        if (mAutoMode || this.getRowCount() == 0) {
            return;
        }
        boolean empty = true;
        // Deleting row i leaves lower indexes unchanged, so the downward loop stays valid; e.g.
        // five rows with the last two blank deletes rows 4 and 3, then stops at row 2.
        for (int i = this.getRowCount() - 1; i >= 0 && empty; --i) {
            final String number = (String)mModel.getValueAt(i, RawBillTableModel.numberColumn);
            final String duration = (String)mModel.getValueAt(i, RawBillTableModel.durationColumn);
            final String time = (String)mModel.getValueAt(i, RawBillTableModel.timeColumn);
            empty = ((number == null || number.length() == 0) && (duration == null || duration.length() == 0) && (time == null || time.length() == 0));
            if (empty) {
                // The last remaining row is never deleted; reaching it blank throws instead.
                if (this.getRowCount() == 1) {
                    mLog.error("removeEmptyRows: Not deleting empty row, only row in table");
                    throw new MobileException("Bill table is empty");
                }
                mLog.debug("removeEmptyRows: Removing empty row");
                this.deleteRow(i);
            }
        }
    }
    
    protected void handleEnterPressed() {
        super.handleEnterPressed();
        // After Enter, the selection moves to column 1.
        this.setColumnSelectionInterval(1, 1);
    }
    
    public void insertRow(final int row) {
        // The row count is capped by the registration's call limit; at the limit a registration
        // dialog is shown and nothing is inserted.
        final int maxCalls = RegistrationWrapper.getInstance().getMaxCalls();
        if (this.getRowCount() < maxCalls) {
            mModel.startUndoCapture();
            try {
                super.insertRow(row);
                // The selection moves to column 1 only when the model has such a column.
                if (this.getColumnCount() > 1) {
                    this.setColumnSelectionInterval(1, 1);
                }
            }
            finally {
                mModel.finishUndoCapture();
            }
        }
        else {
            mLog.warn("insertRow: User is not permitted to insert a new row");
            final Frame frm = MiscUtils.getRootJFrame(this);
            RegistrationWrapper.showRegistrationErrorDialog(frm, "Max calls reached!", new StringBuffer("You must register to enter more than ").append(maxCalls).append(" calls.\n").toString());
        }
    }
    
    /**
     * Adds an update command to the model's undo history with both the new and old values.
     */
    public void storeUndoUpdateEvent(final Object data, final Object oldData, final int row, final int column) {
        mModel.forceAddUndoUpdateCmd(row, column, data, oldData);
    }

    /**
     * Public wrappers so callers can group several edits into one capture; each start needs a
     * matching stop.
     */
    public void startUndoCapture() {
        mModel.startUndoCapture();
    }
    
    public void stopUndoCapture() {
        mModel.finishUndoCapture();
    }
}
