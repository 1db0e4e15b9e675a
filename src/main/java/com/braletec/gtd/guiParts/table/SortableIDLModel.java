package com.braletec.gtd.guiParts.table;

import com.bralario.util.undo.UndoCommand;
import com.bralario.util.undo.UndoEvent;
import com.bralario.util.undo.UndoManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps view rows onto records in the underlying IDL through the sort index. Edits made while undo
 * capture is on are batched into one UndoEvent.
 */
public abstract class SortableIDLModel extends SortableTableModel implements UndoableModel {

	private static final String TABLE_DATE_FORMAT = "yyyy/MM/dd";
	private static final String TABLE_DATETIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

	/**
	 * These formatters are static and are shared by all instances. SimpleDateFormat is not
	 * thread-safe, and the static converters throw NullPointerException until a model has been
	 * constructed.
	 */
	private static SimpleDateFormat mDateFormatter = null;
	private static SimpleDateFormat mDateTimeFormatter = null;

	/** Undo command identifiers */
	public static final String CMD_INSERT = "CMD_INSERT";
	public static final String CMD_INSERT_REC = "CMD_INSERT_REC";
	public static final String CMD_DELETE = "CMD_DELETE";
	public static final String CMD_UPDATE = "CMD_UPDATE";
	public static final String CMD_UPDATE_S = "CMD_UPDATE_SILENTLY";

	private List mUndoHistory = new ArrayList();
	private boolean mUndoCaptureActive = false;

	public SortableIDLModel(boolean remoteValidation) {
		super(remoteValidation);
		if (mDateFormatter == null) {
			mDateFormatter = new SimpleDateFormat(TABLE_DATE_FORMAT);
		}
		if (mDateTimeFormatter == null) {
			mDateTimeFormatter = new SimpleDateFormat(TABLE_DATETIME_FORMAT);
		}
	}

	/**
	 * Return the cell contents of the table model by looking up first the
	 * corresponding index that has been set for the row index. This acts as a
	 * safety net when we have to do row wise operations as for instance editing
	 * the table by an external keyboard source (possibly directly bound to the
	 * JTable). NB: This method is protected from being overwritten to ensure
	 * that sorted access through views to the underlying IDL structure always
	 * happens
	 */
	public final Object getValueAt(int row, int column) {
		int actualRow = super.getIndexAt(row);
		// A view row with no mapping gives null instead of throwing.
		if (actualRow < 0)
			return null;

		return getIDLValueAt(actualRow, column);
	}

	/**
	 * Set the value internal value of the table model by looking up first the
	 * corresponding index that has been set for the row index. This acts as a
	 * safety net when we have to do row wise operations as for instance editing
	 * the table by an external keyboard source (possibly directly bound to the
	 * JTable). NB: This method is protected from being overwritten to ensure
	 * that sorted access through views to the underlying IDL structure always
	 * happens
	 */
	public final void setValueAt(Object value, int row, int column) {
		// The old value is read before the write, because it is needed for the undo record and for
		// the change event.
		Object oldData = getValueAt(row, column);
		if (mUndoCaptureActive) {
			UpdateRecHolder undoRec = new UpdateRecHolder();
			undoRec.data = oldData;
			undoRec.row = row;
			undoRec.column = column;
			UpdateRecHolder redoRec = new UpdateRecHolder();
			redoRec.data = value;
			redoRec.row = row;
			redoRec.column = column;
			// Undo and redo both record the view row. Replaying after a re-sort therefore targets
			// whichever record now sits at that row.
			mUndoHistory.add(new UndoCommand(CMD_UPDATE, undoRec, CMD_UPDATE, redoRec));
		}
		// An invalid row only logs here, but the cell change event and the row update event are
		// still fired afterwards.
		doSetValueSilently(value, row, column);
		fireCellChangeEvent(row, column, value, oldData);
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Set the value internal value of the table model by looking up first the
	 * corresponding index that has been set for the row index. This acts as a
	 * safety net when we have to do row wise operations as for instance editing
	 * the table by an external keyboard source (possibly directly bound to the
	 * JTable). Unlike <code>setValueAt</code>, this method does not fire a
	 * "table row updated" event.
	 * NB: This method is protected from being overwritten to ensure
	 * that sorted access through views to the underlying IDL structure always
	 * happens.
	 */
	public final void setValueSilently(Object value, int row, int column) {
		Object oldData = getValueAt(row, column);
		if (mUndoCaptureActive) {
			UpdateRecHolder undoRec = new UpdateRecHolder();
			undoRec.data = oldData;
			undoRec.row = row;
			undoRec.column = column;
			UpdateRecHolder redoRec = new UpdateRecHolder();
			redoRec.data = value;
			redoRec.row = row;
			redoRec.column = column;
			// CMD_UPDATE_S is recorded so that redo replays through the silent path as well.
			mUndoHistory.add(new UndoCommand(CMD_UPDATE_S, undoRec, CMD_UPDATE_S, redoRec));
		}
		doSetValueSilently(value, row, column);
	}

	/**
	 * Public, but it bypasses undo capture and fires no events.
	 */
	public final void doSetValueSilently(Object value, int row, int column) {
		int actualRow = super.getIndexAt(row);
		if (actualRow < 0) {
			System.err.println("setValueAt: Row " + row + " is " + "invalid");
			return;
		}
		setIDLValueAt(value, actualRow, column);
	}

	/**
	 * Insert an empty row into the model at 'row', recording the undo command
	 * if undo capture is active.
	 * 
	 * @param row the index in the index table at which the new row is to be
	 *            inserted.
	 */
	public final void insertRow(int row) {
		if (mUndoCaptureActive) {
			// Undoing an insert deletes the same view row, and redo inserts it again as an empty
			// record.
			mUndoHistory.add(new UndoCommand(CMD_DELETE, new Integer(row), CMD_INSERT, new Integer(row)));
		}
		// The IDL record has to be inserted before the index, so that the new index entry points
		// at an existing record.
		int actualRow = super.getInsertionRow(row);
		insertIDLRecord(actualRow);
		super.insertRow(row);
	}

	/**
	 * Insert a row into the model by adding the given record to the IDL model
	 * and then inserting a record into the indexing set.
	 */
	public final void insertRow(Object data, int row) {
		if (mUndoCaptureActive) {
			InsertRecHolder rec = new InsertRecHolder();
			rec.data = data;
			rec.row = row;
			// Redo inserts this same data object again, so later changes to that object show up on
			// redo.
			mUndoHistory.add(new UndoCommand(CMD_DELETE, new Integer(row), CMD_INSERT_REC, rec));
		}
		int actualRow = super.getInsertionRow(row);
		insertIDLRecord(data, actualRow);
		super.insertRow(row);
	}

	/**
	 * Remove a row from the IDL model and from the indexing structure. When
	 * undo capture is active, the re-insertion and the previous cell values
	 * are recorded.
	 */
	public final void deleteRow(int row) {
		if (mUndoCaptureActive) {
			// Undo is applied in reverse list order, so the insert is recorded last. The row is
			// inserted again first, then the CMD_UPDATE entries fill its cells. Recording the insert
			// before the updates would overwrite the wrong row. A null redo makes doUndoCmd skip
			// those entries on redo.
			for (int i = 0; i < getColumnCount(); i++) {
				UpdateRecHolder undoRec = new UpdateRecHolder();
				// Values are read before the removal, while the row still exists.
				undoRec.data = getValueAt (row, i);
				undoRec.row = row;
				undoRec.column = i;
				mUndoHistory.add(new UndoCommand(CMD_UPDATE, undoRec, CMD_UPDATE, null));
			}
			mUndoHistory.add(new UndoCommand(CMD_INSERT, new Integer(row), CMD_DELETE, new Integer(row)));
		}
		// getInsertionRow is used here as well as in the inserts.
		int actualRow = super.getInsertionRow(row);
		removeIDLRecord(actualRow);
		super.deleteRow(row);
	}

	/**
	 * Get a data record from the underlying IDL model in its natural
	 * representation.
	 */
	public final Object getRecordAt(int viewRow) {
		int actualRow = super.getIndexAt(viewRow);
		// An unmapped row passes a negative index to the subclass without any check.
		return getIDLRecordAt(actualRow);
	}

	/**
	 * Abstract method to allow the subclass to implement the removal of a
	 * record from the base IDL structure.
	 */
	protected abstract void removeIDLRecord(int row);

	/**
	 * Abstract method to allow the subclass to implement the insertion of an
	 * empty record into the base IDL structure. This ensures that implementors
	 * can disable the ability to insert rows into the IDL model cheaply (ie:
	 * static IDLs just make this method do nothing).
	 */
	protected abstract void insertIDLRecord(int row);

	/**
	 * Abstract method to allow the subclass to implement the insertion of a
	 * record into the base IDL structure. This ensures that implementors can
	 * disable the ability to insert arbitrary rows into the IDL model cheaply
	 * (ie: static IDLs just make this method do nothing).
	 */
	protected abstract void insertIDLRecord(Object data, int row);

	/**
	 * This method is in charge of reading the data from the underlying IDL.
	 */
	protected abstract Object getIDLValueAt(int row, int column);

	/**
	 * This method is in charge of setting the data in the underlying IDL.
	 */
	protected abstract void setIDLValueAt(Object value, int row, int column);

	/**
	 * Abstract method to allow the subclass to implement the retrieval of a
	 * record from the base IDL structure.
	 */
	protected abstract Object getIDLRecordAt(int row);

	/**
	 * Return the value that sorting uses for the given row and column.
	 */
	protected Object getComparatorAt(int row, int column) {
		// The row here is an IDL row, not a view row. Subclasses can override this to sort on a
		// value other than the displayed one.
		return getIDLValueAt(row, column);
	}

	/**
	 * For example, "7" becomes "07". Longer strings are returned unchanged.
	 */
	private static String padSingleDigit(String s) {
		if (s.length() == 1)
			s = "0" + s;
		return s;
	}

	/**
	 * This method returns a date-formatted string from the specified timestamp, suitable for
	 * display in a table. Use <code>convertToTimestamp</code> to set the value returned by
	 * this method to the underlying model. 
	 * 
	 * @param timestamp Timestamp to be converted to table format
	 * @return The formatted string
	 * 
	 * @see SortableIDLModel#convertToTimestamp
	 */
	public static String convertFromTimestamp(long timestamp) {
		return mDateFormatter.format(new Date(timestamp));
	}

	/**
	 * This method returns a date-time-formatted string from the specified timestamp,
	 * suitable for display in a table.  Use <code>convertFromDateTime</code> to set the value
	 * returned by this method to the underlying model. 
	 * 
	 * @param timestamp Timestamp to be converted to table format
	 * @return The formatted string
	 * 
	 * @see SortableIDLModel#convertFromDateTime
	 */
	public static String convertToDateTime(long timestamp) {
		return mDateTimeFormatter.format(new Date(timestamp));
	}

	/**
	 * This method is used to convert the date-time format date returned by
	 * <code>convertToDateTime</code> to the timestamp value then used by the
	 * table IDL, for setting the cell data in the IDL.
	 * 
	 * @param The string date/time to be converted
	 * @return The converted timestamp
	 * 
	 * @see SortableIDLModel#convertToDateTime
	 */
	public static long convertFromDateTime(String tableFormatDate) {
		long timestamp = 0;
		try {
			// A string that cannot be parsed returns 0, which is the epoch, not an error. Callers
			// cannot tell that apart from a real timestamp of 0. A null string would throw rather
			// than be caught.
			timestamp = mDateTimeFormatter.parse(tableFormatDate).getTime();
		} catch (ParseException ex) {
			System.err.println("SortableIDLModel.convertFromDateTime: '" + tableFormatDate + "' is not of format " + TABLE_DATETIME_FORMAT);
		}
		return timestamp;
	}

	/**
	 * This method is used to convert a date formatted string returned by
	 * <code>convertFromTimestamp</code> to the table-specific timestamp
	 * suitable for setting the value in the IDL.
	 * 
	 * @param The date string in normal format to be converted
	 * @return The converted timestamp
	 * 
	 * @see SortableIDLModel#convertFromTimestamp
	 */
	public static long convertToTimestamp(String tableFormatDate) {
		long timestamp = 0;
		try {
			// A failed parse returns 0 in the same way, and only the date part is kept:
			// "2001/02/03" gives local midnight.
			timestamp = mDateFormatter.parse(tableFormatDate).getTime();
		} catch (ParseException ex) {
			System.err.println("SortableIDLModel.convertToTimestamp: '" + tableFormatDate + "' is not of format " + TABLE_DATE_FORMAT);
		}
		return timestamp;
	}

	/**
	 * {@inheritDoc}
	 */
	public void startUndoCapture() {
		mUndoCaptureActive = true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void finishUndoCapture() {
		// Calling finish without start just clears the list, and no empty UndoEvent is registered.
		if (mUndoCaptureActive) {
			UndoCommand[] cmds = (UndoCommand[]) mUndoHistory.toArray(new UndoCommand[mUndoHistory.size()]);
			UndoManager.addUndo(new UndoEvent(this, cmds));
		}
		mUndoHistory.clear();
		mUndoCaptureActive = false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void undo(UndoEvent evt) {
		// The commands run in reverse of the order they were recorded. Replaying them would normally
		// add them to history again, but capture is off unless a caller has started it.
		doUndo(true, evt.getCommands());
	}

	/**
	 * {@inheritDoc}
	 */
	public void redo(UndoEvent evt) {
		doUndo(false, evt.getCommands());
	}

	/**
	 * This method does the actual work of running the undo/redo command lists.
	 * 
	 * @param undo Whether we are applying undo or redo commands.
	 * @param cmds The commands list to be applied
	 */
	private void doUndo(boolean undo, UndoCommand[] cmds) {
		for (int n = 0; n < cmds.length; n++) {
			int i = undo ? cmds.length - 1 - n : n;
			String cmd;
			Object data;
			if (undo) {
				cmd = cmds[i].getUndoCommand();
				data = cmds[i].getUndoData();
			} else {
				cmd = cmds[i].getRedoCommand();
				data = cmds[i].getRedoData();
			}
			doUndoCmd(cmd, data);
		}
	}

	private void doUndoCmd(String cmd, Object data) {

		// Null payloads are skipped. deleteRow uses them to make its cell-restore entries apply on
		// undo only.
		if (data != null) {

			if (cmd.equals(CMD_UPDATE)) {
				UpdateRecHolder rec = (UpdateRecHolder) data;
				setValueSilently(rec.data, rec.row, rec.column);
				// The silent setter is used for both update kinds, so that no cell change events
				// are fired again. A whole-table refresh then replaces the per-row update.
				fireTableDataChanged();
			}

			if (cmd.equals(CMD_UPDATE_S)) {
				UpdateRecHolder rec = (UpdateRecHolder) data;
				setValueSilently(rec.data, rec.row, rec.column);
				fireTableDataChanged();
			}

			// The update checks above are not part of this else-chain. Each command string matches
			// only one branch.
			if (cmd.equals(CMD_DELETE)) {
				int row = ((Integer) data).intValue();
				deleteRow(row);
			} else if (cmd.equals(CMD_INSERT)) {
				int row = ((Integer) data).intValue();
				insertRow(row);
			} else if (cmd.equals(CMD_INSERT_REC)) {
				InsertRecHolder rec = (InsertRecHolder) data;
				insertRow(rec.data, rec.row);
			}
		}

	}

	/**
	 * Note: this method should never be used unless you know what you are doing!!
	 * 
	 * This command takes a set of data and forcibly adds it to the UNDO log, to allow
	 * addition of otherwise non-standard undo commands.
	 * 
	 * The implementation provided here assumes UpdateRecHolder objects for the redo and undo data.
	 * Other implementations will be required if different data objects are needed.
	 */
	public void forceAddUndoUpdateCmd (int row, int column, Object data, Object oldData) {
		// Adds to the history even when capture is off. Such entries are then dropped by the next
		// finishUndoCapture, which clears the list.
		UpdateRecHolder undoRec = new UpdateRecHolder();
		undoRec.data = oldData;
		undoRec.row = row;
		undoRec.column = column;
		UpdateRecHolder redoRec = new UpdateRecHolder();
		redoRec.data = data;
		redoRec.row = row;
		redoRec.column = column;
		mUndoHistory.add(new UndoCommand(CMD_UPDATE_S, undoRec, CMD_UPDATE_S, redoRec));
	}
}
