/*
 * Backs a sortable table of parsed bill lines: each row is a RawCallHolder kept in the data
 * vector, column 0 shows its call type and each later column shows one token, shifted by
 * TOKEN_OFFSET. The constructor builds the column headers for either the manual layout (separate
 * date and time tokens) or the auto layout (one combined time token). It also records where date,
 * time, number and duration sit in static fields that the getters and colour methods read. Reads,
 * edits, inserts and deletes arrive through the IDL hooks with an actual row index into data, and
 * edits set the matching validity flag on the holder.
 */
package com.bralario.mobiles.gui.wizard;

import com.braletec.gtd.guiParts.DateDocument;
import com.braletec.gtd.guiParts.TimeDocument;
import com.braletec.gtd.guiParts.UnvalidatedDocument;
import com.braletec.gtd.guiParts.table.SortableIDLModel;
import com.braletec.gtd.guiParts.table.TableField;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.parse.RawCallHolder;

import java.awt.Color;
import java.util.Vector;

/**
 * The data model for the plain text representation of the bill. Data within the table
 * is stored as a vector of RawCallHolder objects.
 */
public class RawBillTableModel extends SortableIDLModel
{
	public static final int COL_TYPE = 0;
	public static final int TOKEN_OFFSET = 1;

	/**
	 * These are static, so each constructed model overwrites them and every instance reads the
	 * values set by the latest initialiseTable; the defaults match the auto layout.
	 */
	public static int dateColumn = TOKEN_OFFSET;
	public static int timeColumn = TOKEN_OFFSET;
	public static int numberColumn = TOKEN_OFFSET + 1;
	public static int durationColumn = TOKEN_OFFSET + 2;

	private TableField[] columnNames = null;
	private Vector data = new Vector();
	private Vector rows = new Vector();
	
	/**
	 * Token count per bill line; it sizes the token array of a row inserted at the top.
	 */
	private int mTokenCount = 1;


	public RawBillTableModel(int columns, boolean isAuto) throws MobileException 
	{
		super(false);
		mTokenCount = columns;
		initialiseTable(columns, isAuto);
	}
	
	private void initialiseTable(int columns, boolean isAuto) throws MobileException
	{
		// Number of token columns that get named fields; any remaining tokens become Junk columns.
		int fieldCount = 2;
		
		if ( columns < 3 ) 
		{
			throw new MobileException("Bill has less than three columns of data");
		}
		
		if ( ! isAuto )
		{
			dateColumn = TOKEN_OFFSET;
			timeColumn = TOKEN_OFFSET + 1;
			numberColumn = TOKEN_OFFSET + 2;
			durationColumn = TOKEN_OFFSET + 3;
			fieldCount = 4;
			if ( columns < 4 )
			{
				throw new MobileException("Bill has less than four columns of data");
			}
		}
		else
		{
			dateColumn = TOKEN_OFFSET;
			timeColumn = TOKEN_OFFSET;
			numberColumn = TOKEN_OFFSET + 1;
			durationColumn = TOKEN_OFFSET + 2;
			fieldCount = 3;
		}
		
		// One slot for the type column plus one per token, so token i lands at column i+1.
		columnNames = new TableField [ columns+1 ];
		
		columnNames[COL_TYPE] = new TableField("Type",28,2, COL_TYPE);
		
		if ( isAuto ) 
		{
			columnNames[dateColumn] = new TableField("Time", 28, 
				2, dateColumn, true, 
					new UnvalidatedDocument());			
		}
		else
		{
			columnNames[dateColumn] = new TableField("Date",28,2, 
					dateColumn, true, new DateDocument(8));			
			columnNames[timeColumn] = new TableField("Time",28,2, 
					timeColumn, true, new TimeDocument(5));			
		}
		columnNames[numberColumn] = new TableField("Number",25,2, 
					numberColumn, true, (isAuto ? new UnvalidatedDocument(): new NumberDocument()));
		columnNames[durationColumn] = new TableField("Duration",20,0, 
			durationColumn, true, (isAuto ? new UnvalidatedDocument(): new DurationDocument()));
		// Example: manual mode with 6 tokens fills columns 1-4, then counter 4 and 5 give Junk at
		// columns 5 and 6; auto mode with 5 tokens starts at counter 3, making columns 4 and 5
		// Junk.
		for ( int counter=fieldCount; counter < columns ; counter++ )
		{
			columnNames[counter+TOKEN_OFFSET] = new TableField("Junk",20,2, counter+TOKEN_OFFSET);
		}
		
		super.initialiseTable(columnNames,rows);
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

	public void clearTable()
	{
		// Clear data as well, since cell lookups index it directly by row.
		super.clearTable();
		data.clear();
	}

	public Color getBackgroundColour(int row, int column)
	{
		RawCallHolder hld = (RawCallHolder) data.get(row);
		// Junk rows are grey across every column, overriding any validity highlight.
		if ( hld.isJunk() )
		{
			return Color.gray;
		}
		
		// In auto mode the date and time columns are the same, so that cell turns red when either
		// flag is false.
		if ( column == dateColumn && (! hld.isDateValid()) ) return Color.red;
		if ( column == timeColumn && (! hld.isTimeValid()) ) return Color.red;
		if ( column == durationColumn && (! hld.isDurationValid()) ) return Color.red;
				
		return Color.white;
	}

	public Color getForegroundColour(int row, int column)
	{
		RawCallHolder hld = (RawCallHolder) data.get(row);
		if ( hld.isJunk() )
		{
			return Color.white;
		}
		
		// White text pairs with the grey and red backgrounds chosen in getBackgroundColour, for
		// the same cells.
		if ( column == dateColumn && (! hld.isDateValid()) ) return Color.white;
		if ( column == timeColumn && (! hld.isTimeValid()) ) return Color.white;
		if ( column == durationColumn && (! hld.isDurationValid()) ) return Color.white;
		
		return Color.black;
	}

	public boolean isCellEditable(int row, int col)
	{
		return true;
	}

	public void toggleJunkStatus(int row)
	{
		RawCallHolder hld = (RawCallHolder) data.get(row);
		hld.setJunk( ! hld.isJunk());
	}

	//Part of the edit functionality, but all rows are editable at the moment.
	//We don't check the row!
	public boolean isCellReallyEditable(int row, int col)
	{
		return true;
	}
	
	protected Object getIDLValueAt(int actualRow, int column)
	{
		RawCallHolder call = (RawCallHolder) data.get(actualRow);

		if( call == null ) 
		{
			System.out.println("getIDLValueAt:  No trade exists on TradeMaster table on row: "+actualRow);
			return "<error>";
		}

		switch (column)
		{
			case COL_TYPE:
				return call.getCallType();
			default:
				// Columns past the end of this row's tokens show as empty, e.g. with 4 tokens,
				// column 5 gives 5-1=4 > 3.
				if ( column - TOKEN_OFFSET > call.getTokens().length-1 )
				{
					return "";
				}
				else
				{
					return call.getTokens()[column-TOKEN_OFFSET];
				}				
		}
	}

	protected void setIDLValueAt(Object value, int actualRow, int column)
	{
		RawCallHolder call = (RawCallHolder) data.get(actualRow);

		if ( column == COL_TYPE )
		{
			call.setCallType( (String) value );
		}
		else if ( column - TOKEN_OFFSET > call.getTokens().length-1 )
		{
			// The value for an out-of-range column is logged and dropped.
			System.out.println("Unable to update call, column="+(column-TOKEN_OFFSET)+" tokens="+call.getTokens());
		}
		else
		{

			String [] tokens = call.getTokens();
			// Writes straight into the holder's token array, then marks the edited field valid so
			// its red highlight clears.
			tokens[column-TOKEN_OFFSET] = (String) value;

			if ( column==dateColumn ) call.setDateValid(true);
			// Because of the else, duration is checked only when the column is not the time
			// column; in auto mode, editing column 1 sets both date and time valid.
			if ( column==timeColumn ) call.setTimeValid(true);
			else if ( column==durationColumn ) call.setDurationValid(true);
		}
	}
	
	protected void removeIDLRecord(int actualRow)
	{
		data.removeElementAt(actualRow);
	}
	
	protected void insertIDLRecord(int actualRow)
	{
		RawCallHolder hld = null;
		// A row below an existing one is built from the previous row via cloneBlankTokens and
		// takes its first token, so a new line starts with the neighbour's date or time.
		if ( actualRow > 0 )
		{
			RawCallHolder otherRow = (RawCallHolder) getRecordAt(actualRow-1);
			hld = (RawCallHolder) otherRow.cloneBlankTokens();
			hld.getTokens()[0] = "" + otherRow.getTokens()[0];
		}
		else
		{		
			// The top row has no neighbour, so it gets a fresh token array of mTokenCount null
			// entries.
			hld = new RawCallHolder(new String[mTokenCount]);
		}
		data.insertElementAt(hld, actualRow);
	}

	protected void insertIDLRecord(Object call, int actualRow)
	{
		// Objects of any other type are ignored and nothing is inserted.
		if( call instanceof RawCallHolder ) {
			data.insertElementAt(call,actualRow);
		}
	}

	public Object getIDLRecordAt(int actualRow)
	{
		return (RawCallHolder) data.elementAt(actualRow);
	}
}
