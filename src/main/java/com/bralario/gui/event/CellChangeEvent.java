package com.bralario.gui.event;

/**
 * CellChangeEvent deals with events produced by a change of
 * the contents of a table cell.
 */
public class CellChangeEvent
{
    // Variables
    private int fieldRow           = 0;
    /**
     * Row and column indexes are zero based and are not range checked here.
     */
    private int fieldColumnId      = 0;
    private Object fieldCellData     ;
    /**
     * Stays null when the three-argument constructor is used.
     */
    private Object oldData           ;

    /**
     * CellChangeEvent
     * @param row int
     * @param column int
     * @param data Object
     */
    public CellChangeEvent(int row, int column, Object data)
    {
        // Both constructors route data through setCellData(Object), because the argument's static
        // type is Object; the String overload is never chosen here.
        super();

        setRow(row);
        setColumn(column);
        setCellData(data);
    }

    /**
     * CellChangeEvent
     * @param row int
     * @param column int
     * @param data Object
     * @param oldData Object
     */
    public CellChangeEvent(int row, int column, Object data, Object oldData)
    {
        super();

        setRow(row);
        setColumn(column);
        setCellData(data);
        // Stored as given, with no copy, so a mutable old value seen by listeners can still change
        // afterwards.
        this.oldData = oldData;
    }

    /**
     * Gets the data in the cell for which the event was generated.
     * @return Object
     */
    public Object getCellData()
    {
        return this.fieldCellData;
    }

    /**
     * Gets the column of the cell that caused the event, offset from zero.
     * @return int
     */
    public int getColumn()
    {
        return this.fieldColumnId;
    }

    /**
     * Gets the row of the cell that caused the event, offset from zero.
     * @return int
     */
    public int getRow()
    {
        return this.fieldRow;
    }

    /**
     * getOldData
     * @return Object
     */
    public Object getOldData()
    {
        return oldData;
    }

    /**
     * Sets the contents of the cell that caused the event.
     * @param cellData Object
     */
    private void setCellData(Object cellData)
    {
        this.fieldCellData = cellData;
    }

    /**
     * setCellData Sets the contents of the cell up as a string
     * that caused the event.
     * @param cellData String
     */
    private void setCellData(String cellData)
    {
        // Overload used only when the compile-time argument type is String.
        this.fieldCellData = cellData;
    }

    /**
     * Sets the column that caused the event, offset from zero.
     * @param columnId int
     */
    private void setColumn(int columnId)
    {
        this.fieldColumnId = columnId;
    }

    /**
     * Sets the row that caused the event, offset from zero.
     * @param row int
     */
    private void setRow(int row)
    {
        this.fieldRow = row;
    }

}
