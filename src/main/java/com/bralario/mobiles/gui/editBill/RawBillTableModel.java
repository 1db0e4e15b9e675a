/*
 * Presents the parsed records of a bill as an editable table, one RawCallHolder per row, with its
 * call type in column 0 and its tokens in the columns after it. The constructor chooses a column
 * layout for manual or auto mode, builds the column headers with their input documents, and hands
 * them to SortableIDLModel. The superclass then reads, writes, inserts and removes records through
 * the IDL methods, which index the data vector by row. Cell colours flag junk rows and invalid
 * date, time and duration cells, and an edit to one of those cells clears its invalid flag.
 */
package com.bralario.mobiles.gui.editBill;

import com.bralario.gui.DateDocument;
import com.bralario.gui.TimeDocument;
import com.bralario.gui.UnvalidatedDocument;
import com.bralario.gui.table.SortableIDLModel;
import com.bralario.gui.table.TableField;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.parse.RawCallHolder;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class RawBillTableModel extends SortableIDLModel
{
	private static Logger mLog = Logger.getLogger(MobileWindow.class);

	public static final  int  COL_TYPE              = 0;
	/**
	 * Column 0 holds the call type, so a column's token index is the column minus this offset.
	 */
	public static final  int  TOKEN_OFFSET          = 1;

	/**
	 * These indexes are static, so each new model rewrites them for every instance and for every
	 * caller of the getters.
	 */
	public static        int  dateColumn            = 1;
	public static        int  timeColumn            = 1;
	public static        int  numberColumn          = 2;
	public static        int  durationColumn        = 3;

	private              TableField[] columnNames   = null;
	/**
	 * Holds one RawCallHolder per record; the get, set, insert and remove methods all index this
	 * vector by row.
	 */
	private              Vector data                = new Vector();
	private              Vector rows                = new Vector();
	/**
	 * Token count per record, used to size the token array of a row inserted at the top.
	 */
	private              int    mTokenCount         = 1;

	/**
	 * <p>Ensure we pass in the bill format (table mode) and token count</p>
	 *
	 * @throws MobileException if an invalid bill file is detected
	 */
	public RawBillTableModel(int columnCount, boolean autoMode) throws MobileException
	{
		super(false);
		mTokenCount = columnCount;
		initialiseTable(columnCount, autoMode);
	}

	private void initialiseTable(int columnCount, boolean autoMode)
		throws MobileException
	{
		if (columnCount < 3)
			throw new MobileException("Bill has less than three columns of data");

		int tokenColumns = 3;

		// Manual mode gives date, time, number and duration their own columns 1 to 4. Auto mode
		// merges date and time into column 1, which moves number and duration to columns 2 and 3.
		if (autoMode == false)
		{
			dateColumn        = 1;
			timeColumn        = 2;
			numberColumn      = 3;
			durationColumn    = 4;

			tokenColumns      = 4;
		}
		else
		{
			dateColumn        = 1;
			timeColumn        = 1;
			numberColumn      = 2;
			durationColumn    = 3;

			tokenColumns      = 3;
		}

		// A three-column bill passes the first check but fails here in manual mode, which needs
		// four token columns.
		if (columnCount < tokenColumns)
			throw new MobileException("Bill has less than "+tokenColumns+" columns of data");

		// The array has one more entry than the token count because column 0 shows the type. For
		// example, manual mode with 6 tokens gives Type, Date, Time, Number, Duration, Junk, Junk.
		columnNames         = new TableField [columnCount+1];

		columnNames [COL_TYPE] = new TableField("Type", 
							28, JLabel.LEFT, COL_TYPE);

		if (autoMode == true)
		{
			// Hide the date record - time will have the format Date/Time
			columnNames [dateColumn] = new TableField("Time", 
						28, JLabel.LEFT, 
						dateColumn, true, 
						new UnvalidatedDocument());
		}
		else
		{
			columnNames [dateColumn] = new TableField("Date", 
						28, JLabel.LEFT, 
						dateColumn, true, 
						new DateDocument(8));

			columnNames [timeColumn] = new TableField("Time", 
						28, JLabel.LEFT, 
						timeColumn, true, 
						new TimeDocument(5));
		}

		columnNames [numberColumn] = new TableField("Number", 
						25, JLabel.LEFT, 
						numberColumn, true, 
						(autoMode == true)? 
							new UnvalidatedDocument():
							new NumberDocument());

		columnNames [durationColumn] = new TableField("Duration", 
						20, JLabel.CENTER,
						durationColumn, true, 
						(autoMode == true)? 
							new UnvalidatedDocument():
							new DurationDocument());

		// Tokens beyond the known fields get plain "Junk" headers with no edit document.
		for (int i = tokenColumns; i < columnCount; i++)
		{
			columnNames [i +1] = new TableField("Junk", 20, JLabel.LEFT, i+1);
		}

		super.initialiseTable(columnNames, rows);
	}


	public int getDateColumn()
	{
		return dateColumn;
	}


	public int getNumberColumn()
	{
		return numberColumn;
	}


	public int getDurationColumn()
	{
		return durationColumn;
	}


	/**
	 * Clears the superclass rows and the record vector together, so row indexes stay in step.
	 */
	public void clearTable()
	{
		super.clearTable();
		data.clear();
	} // clearTable()


	/**
	 * Junk rows are grey throughout. Otherwise a date, time or duration cell with an invalid flag
	 * is red, while the number column never is. getForegroundColour gives white text on both grey
	 * and red.
	 */
	public Color getBackgroundColour(int row, int column)
	{
		RawCallHolder hld = (RawCallHolder)data.get(row);

		if (hld.isJunk() == true)
			return Color.gray;
		else
		{
			if (column == dateColumn && hld.isDateValid() == false)
				return Color.red;

			if (column == timeColumn && hld.isTimeValid() == false)
				return Color.red;

			if (column == durationColumn && hld.isDurationValid() == false)
				return Color.red;

			return Color.white;
		}
	}


	public Color getForegroundColour(int row, int column)
	{
		RawCallHolder hld = (RawCallHolder)data.get(row);

		if (hld.isJunk() == true)
			return Color.white;
		else
		{
			if (column == dateColumn && hld.isDateValid() == false)
				return Color.white;

			if (column == timeColumn && hld.isTimeValid() == false)
				return Color.white;

			if (column == durationColumn && hld.isDurationValid() == false)
				return Color.white;

			return Color.black;
		}
	}


	public boolean isCellEditable(int row, int col)
	{
		return true;
	}


	public void toggleJunkStatus(int row)
	{
		RawCallHolder hld = (RawCallHolder)data.get(row);
		hld.setJunk(!hld.isJunk());
	}


	public boolean isCellReallyEditable(int row, int col)
	{
		return true;
	}


	/*
	** Functions used by SortableIDLModel
	*/
	protected Object getIDLValueAt(int actualRow, int column)
	{
		RawCallHolder call = (RawCallHolder)data.get(actualRow);

		if (call == null)
		{
			mLog.error("getIDLValueAt:  No record exists on table on row: "+actualRow);
			return "<error>";
		}
		else
		{
			switch (column)
			{
				//
				// Handle first column as special
				//
				case COL_TYPE:
				{
					return call.getCallType();
				}
				default:
				{
					// For example, column 3 reads tokens[2]. A column beyond the end of a short
					// token array shows as an empty cell.
					int col = column -TOKEN_OFFSET;

					if (col > call.getTokens().length -1)
						return "";
					else
						return call.getTokens() [col];
				}
			}
		}
	}


	protected void setIDLValueAt(Object value, int actualRow, int column)
	{
		RawCallHolder call = (RawCallHolder)data.get(actualRow);

		if (column == COL_TYPE)
			call.setCallType((String)value);
		else if (column-TOKEN_OFFSET > call.getTokens().length -1)
		{
			mLog.error("setIDLValueAt: Unable to update call, column="+
						(column-TOKEN_OFFSET)+" tokens="+call.getTokens());
		}
		else
		{
            String [] tokens = call.getTokens();
            tokens [column -TOKEN_OFFSET] = (String)value;

			// Any edit of a date, time or duration cell marks it valid again with no check of its
			// content; in auto mode a date/time edit sets both the date and time flags.
			if (column == dateColumn)
				call.setDateValid(true);
			if (column == timeColumn)
				call.setTimeValid(true);
			else if (column == durationColumn)
				call.setDurationValid(true);
		}
	}


	protected void removeIDLRecord(int actualRow)
	{
		data.removeElementAt(actualRow);
	}


	protected void insertIDLRecord(int actualRow)
	{
		RawCallHolder hld = null;

		// A row inserted below another copies a blank-token clone of the row above plus its first
		// token. That token is shown in the date column in both modes, so the new row starts on
		// the same date. A row inserted at the top gets mTokenCount null tokens.
		if (actualRow > 0)
		{
			RawCallHolder otherRow = (RawCallHolder)getRecordAt(actualRow -1);

			hld = (RawCallHolder)otherRow.cloneBlankTokens();

			hld.getTokens()[0] = "" + otherRow.getTokens()[0];
		}
		else
			hld = new RawCallHolder(new String [mTokenCount]);

		data.insertElementAt(hld, actualRow);
	}

	
	/**
	 * Any object that is not a RawCallHolder is ignored, and the data vector stays unchanged.
	 */
	protected void insertIDLRecord(Object call, int actualRow)
	{
		if (call instanceof RawCallHolder)
		{
			data.insertElementAt(call, actualRow);
		}
	}
	

	public Object getIDLRecordAt(int actualRow)
	{
		return (RawCallHolder)data.elementAt(actualRow);
	}
}
