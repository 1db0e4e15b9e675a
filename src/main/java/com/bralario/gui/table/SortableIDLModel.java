/*
 * Table model that maps view rows through the sortable parent onto a record store supplied by
 * subclasses, and records undo history for edits. Between startUndoCapture and finishUndoCapture,
 * each update, insert and delete appends an UndoCommand pairing the action that reverses it with
 * the one that repeats it; finishing bundles them into one UndoEvent for the UndoManager. Undo and
 * redo replay those commands through the same public mutators. Static helpers convert between
 * epoch milliseconds and the table's date text.
 */
package com.bralario.gui.table;

import com.bralario.util.undo.UndoCommand;
import com.bralario.util.undo.UndoEvent;
import com.bralario.util.undo.UndoManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class SortableIDLModel extends SortableTableModel implements UndoableModel
{
	private static final String TABLE_DATE_FORMAT = "yyyy/MM/dd";
	private static final String TABLE_DATETIME_FORMAT = "yyyy/MM/dd HH:mm:ss";
	/**
	 * Shared by all instances and created by the first constructor, so the static conversion
	 * methods need one instance to exist first.
	 */
	private static SimpleDateFormat mDateFormatter = null;
	private static SimpleDateFormat mDateTimeFormatter = null;

	public static final String CMD_INSERT = "CMD_INSERT";
	public static final String CMD_INSERT_REC = "CMD_INSERT_REC";
	public static final String CMD_DELETE = "CMD_DELETE";
	public static final String CMD_UPDATE = "CMD_UPDATE";
	public static final String CMD_UPDATE_S = "CMD_UPDATE_SILENTLY";

  /**
   * Commands gathered during the current capture; emptied by finishUndoCapture.
   */
  private List mUndoHistory = new ArrayList();
  private boolean mUndoCaptureActive = false;

	public SortableIDLModel(boolean remoteValidation)
	{
		super(remoteValidation);
		if(mDateFormatter == null)
			mDateFormatter = new SimpleDateFormat(TABLE_DATE_FORMAT);
		if(mDateTimeFormatter == null)
			mDateTimeFormatter = new SimpleDateFormat(TABLE_DATETIME_FORMAT);
	}

	public final Object getValueAt(int row,int column)
	{
		// A negative storage index means the view row has no record, which reads as null.
		int filterRow = super.getIndexAt(row);
		if(filterRow < 0)
			return null;
		else
			return getIDLValueAt(filterRow,column);
	}

	public final void setValueAt(Object data,int row,int column)
	{
		Object oldData=null;

		oldData = getValueAt(row,column);

    // The undo entry writes back the old value and the redo entry the new one, both at the same
    // view row and column.
    if(mUndoCaptureActive)
    {
      UpdateRecHolder undoUpd = new UpdateRecHolder();
      undoUpd.data = oldData;
      undoUpd.row = row;
      undoUpd.column = column;

      UpdateRecHolder redoUpd = new UpdateRecHolder();
      redoUpd.data = data;
      redoUpd.row = row;
      redoUpd.column = column;
      mUndoHistory.add(new UndoCommand(CMD_UPDATE, undoUpd,CMD_UPDATE,
        redoUpd));
    }

		doSetValueSilently(data,row,column);

		fireCellChangeEvent(row,column,data,oldData);

		// Events fire only after the write, carrying both the new and the old value.
		fireTableRowsUpdated(row,row);
	}

	public final void setValueSilently(Object data,int row,int column)
	{
		Object oldData=null;
		
		oldData = getValueAt(row,column);

    // Same recording as setValueAt but under CMD_UPDATE_S, and no cell or row events are fired
    // afterwards.
    if(mUndoCaptureActive)
    {
      UpdateRecHolder undoUpd = new UpdateRecHolder();
      undoUpd.data = oldData;
      undoUpd.row = row;
      undoUpd.column = column;

      UpdateRecHolder redoUpd = new UpdateRecHolder();
      redoUpd.data = data;
      redoUpd.row = row;
      redoUpd.column = column;
      mUndoHistory.add(new UndoCommand(CMD_UPDATE_S, undoUpd,CMD_UPDATE_S,
        redoUpd));
    }

		doSetValueSilently(data,row,column);
	}

	/**
	 * Writes straight to the record store with no undo entry and no events; a view row without a
	 * storage row is only logged.
	 */
	public final void doSetValueSilently(Object data,int row,int column)
	{
		int filterRow = super.getIndexAt(row);
		if(filterRow < 0)
			System.err.println("setValueAt: Row " + row + " is invalid");
		else
			setIDLValueAt(data,filterRow,column);
	}
	
	public final void insertRow(int row)
	{
    if (mUndoCaptureActive)
    {
		  mUndoHistory.add(new UndoCommand(CMD_DELETE, new Integer(row),
			  CMD_INSERT, new Integer(row)));
    }

		// The storage row is computed before the parent inserts the view row, so it reflects the
		// mapping as it was before the insert.
		int filterRow = super.getInsertionRow(row);

		super.insertRow(row);

		insertIDLRecord(filterRow);
	}

	public final void insertRow(Object data,int row)
	{
    if(mUndoCaptureActive)
    {
      InsertRecHolder recHld = new InsertRecHolder();
      recHld.data = data;
      recHld.row = row;
      // Redo reinserts the same data object held here.
      mUndoHistory.add(new UndoCommand(CMD_DELETE, new Integer(row),
				CMD_INSERT_REC, recHld));
    }

		int filterRow = super.getInsertionRow(row);

		insertIDLRecord(data,filterRow);

		super.insertRow(row);
	}

	public final void insertRow(int row,String [] data)
	{
    if (mUndoCaptureActive)
    {
      mUndoHistory.add(new UndoCommand(CMD_DELETE, new Integer(row),
				CMD_INSERT, new Integer(row)));
    }

   	int filterRow = super.getInsertionRow(row);

		insertIDLRecord(filterRow);

		super.insertRow(row);

		// Values pass through setValueAt, so under capture each adds an update entry; extras are
		// dropped, so five values for three columns set only the first three.
		for(int x=0;x<data.length && x<getColumnCount();x++)
			setValueAt(data[x],row,x);
	}

	public final void deleteRow(int row)
	{
		// The update-then-insert entries are recorded before removal so that undo, replayed in
		// reverse, can restore the row's values. The update redo data is null, so doUndoCmd skips
		// them on redo.
		if (mUndoCaptureActive)
		{
			// One update entry per column snapshots the row's current values.
			for(int x=0;x<getColumnCount();x++)
			{
				UpdateRecHolder undoUpd = new UpdateRecHolder();
				undoUpd.data = getValueAt(row,x);
				undoUpd.row = row;
				undoUpd.column = x;
				mUndoHistory.add(new UndoCommand(CMD_UPDATE,
          undoUpd,CMD_UPDATE, null));
			}
			mUndoHistory.add(new UndoCommand(CMD_INSERT,
        new Integer(row),CMD_DELETE, new Integer(row)));
		}
		// The storage index is taken and the record removed before the parent drops the view row.
		int filterRow = super.getInsertionRow(row);
		removeIDLRecord(filterRow);

		super.deleteRow(row);
	}

	public final Object getRecordAt(int row)
	{
		int filterRow = super.getIndexAt(row);
		return getIDLRecordAt(filterRow);
	}

  // -------------------- Filterable abstract functions-------------------
	protected abstract void removeIDLRecord(int row);
	protected abstract void insertIDLRecord(int row);
	protected abstract void insertIDLRecord(Object data,int row);
	protected abstract Object getIDLValueAt(int row,int col);
	protected abstract void setIDLValueAt(Object data,int row,int col);
	protected abstract Object getIDLRecordAt(int row);
	/**
	 * Sorting compares the raw stored value by default; subclasses may override this to supply
	 * another key.
	 */
	protected Object getComparatorAt(int row,int column)
	{
		return getIDLValueAt(row,column);
	}

	private static String padSingleDigit(String date)
	{
		if(date.length() == 1)
			date = "0" + date;
		return date;
	}

	public static String convertFromTimestamp(long date)
	{
		return mDateFormatter.format(new Date(date));
	}

	public static String convertToDateTime(long date)
	{
		return mDateTimeFormatter.format(new Date(date));
	}

	/**
	 * Text that does not match the date-time pattern, such as a date with no time part, is logged
	 * and yields 0.
	 */
	public static long convertFromDateTime(String date)
	{
		long rv = 0;
		try
		{
			rv = mDateTimeFormatter.parse(date).getTime();
		}catch(ParseException pX)
		{
			System.err.println("SortableIDLModel.convertFromDateTime: '" +
				date + "' is not of format " + TABLE_DATETIME_FORMAT);
		}
		return rv;
	}

	/**
	 * Same fallback as above: unparseable text gives 0.
	 */
	public static long convertToTimestamp(String date)
	{
		long rv = 0;
		try
		{
			rv = mDateFormatter.parse(date).getTime();
		}catch(ParseException pX)
		{
			System.err.println("SortableIDLModel.convertToTimestamp: '" +
				date + "' is not of format " + TABLE_DATE_FORMAT);
		}
		return rv;
	}

	// -------------------- Undoable interfaces done here-------------------

  public void startUndoCapture()
  {
    mUndoCaptureActive = true;
  }

  public void finishUndoCapture()
  {
    // An active capture with no commands still publishes an event with an empty command array; an
    // inactive one publishes nothing.
    if(mUndoCaptureActive)
    {
      UndoCommand [] undoList = (UndoCommand[])mUndoHistory.
        toArray(new UndoCommand[mUndoHistory.size()]);
      UndoManager.addUndo(new UndoEvent(this,undoList));
    }
    // Cleared and deactivated in every case, including after forceAddUndoUpdateCmd was used
    // outside a capture.
    mUndoHistory.clear();
    mUndoCaptureActive = false;
  }

  public void undo(UndoEvent evt)
  {
    // Replay runs through the recording mutators, so it appends history if a capture is active at
    // the time.
    doUndo(true,evt.getCommands());
  }

  public void redo(UndoEvent evt)
  {
    doUndo(false,evt.getCommands());
  }

  /**
   * Undo replays commands in reverse of their recorded order; redo replays them in order.
   */
  private void doUndo(boolean isUndo, UndoCommand [] undoList)
  {
    String undoCmd;
    Object undoData;

    for (int x=0; x<undoList.length; x++)
    {
      if (isUndo)
      {
        // Reverse index: with three commands, x = 0 reads the last and x = 2 the first.
        undoCmd = undoList[undoList.length - 1 - x].getUndoCommand();
        undoData = undoList[undoList.length - 1 - x].getUndoData();
      }
      else
      {
        undoCmd = undoList[x].getRedoCommand();
        undoData = undoList[x].getRedoData();
      }
      doUndoCmd(undoCmd,undoData);
    }
  }

  private void doUndoCmd(String undoCmd,Object undoData)
  {
    if (undoData != null)
    {
	    // Both update kinds restore the value silently and then refresh the whole table once.
	    if (undoCmd.equals(CMD_UPDATE))
	    {
		    UpdateRecHolder updRec = (UpdateRecHolder)undoData;
		    setValueSilently(updRec.data,updRec.row,updRec.column);
				this.fireTableDataChanged();
	    }
      if (undoCmd.equals(CMD_UPDATE_S))
      {
        UpdateRecHolder updRec = (UpdateRecHolder)undoData;
        setValueSilently(updRec.data,updRec.row,updRec.column);
        this.fireTableDataChanged();
      }
	    // The update command names differ from these, so at most one branch acts for a command.
	    if (undoCmd.equals(CMD_DELETE))
	    {
		    int row = ((Integer)undoData).intValue();
		    deleteRow(row);
	    }
	    else if (undoCmd.equals(CMD_INSERT))
	    {
		    int row = ((Integer)undoData).intValue();
		    insertRow(row);
	    }
	    else if (undoCmd.equals(CMD_INSERT_REC))
	    {
		    InsertRecHolder recHld = (InsertRecHolder)undoData;
		    insertRow(recHld.data, recHld.row);
	    }
    }
  }

	/**
	 * Appends an update pair whether or not capture is active; it reaches the UndoManager only if
	 * finishUndoCapture runs while a capture is active.
	 */
	public void forceAddUndoUpdateCmd(int row,int col,Object data,Object oldData)
	{
		UpdateRecHolder undoUpd = new UpdateRecHolder();
		undoUpd.data = oldData;
		undoUpd.row = row;
		undoUpd.column = col;
		UpdateRecHolder redoUpd = new UpdateRecHolder();
		redoUpd.data = data;
		redoUpd.row = row;
		redoUpd.column = col;
    mUndoHistory.add(new UndoCommand(CMD_UPDATE_S, undoUpd,CMD_UPDATE_S,
			redoUpd));
	}

}
