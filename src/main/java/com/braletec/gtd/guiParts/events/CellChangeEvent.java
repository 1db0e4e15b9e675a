package com.braletec.gtd.guiParts.events;

/**
 * Immutable record of one cell edit. The three-argument constructor leaves the old data null, so
 * listeners cannot tell an unknown previous value from a previous null.
 */
public class CellChangeEvent {
	private int fieldRow = 0;
	private int fieldColumnId = 0;
	private Object fieldCellData;
	private Object oldData;

	public CellChangeEvent(int row, int column, Object data) {
		super();
		setRow(row);
		setColumn(column);
		// With data typed as Object, the Object overload of setCellData is the one chosen.
		setCellData(data);
	}

	public CellChangeEvent(int row, int column, Object data, Object oldData) {
		super();
		setRow(row);
		setColumn(column);
		setCellData(data);
		this.oldData = oldData;
	}

	public Object getCellData() {
		return fieldCellData;
	}

	public int getColumn() {
		return fieldColumnId;
	}

	public int getRow() {
		return fieldRow;
	}
	
	public Object getOldData() {
		return oldData;
	}

	/**
	 * Set the value of the cell data field
	 */
	private void setCellData(Object cellData) {
		this.fieldCellData = cellData;
	}

	/**
	 * Set the value of the cell data field from a String.
	 */
	private void setCellData(String cellData) {
		this.fieldCellData = cellData;
	}

	/**
	 * Set the value of the column number field
	 */
	private void setColumn(int columnId) {
		this.fieldColumnId = columnId;
	}

	/**
	 * Set the value of the row number field
	 */
	private void setRow(int row) {
		this.fieldRow = row;
	}

}
