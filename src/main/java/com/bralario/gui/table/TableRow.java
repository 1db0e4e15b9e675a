/*
 * Holds one table row as a Vector of TableCells, one per column, each created with empty text and
 * that column's size; changeRow overwrites a run of consecutive cells.
 */
package com.bralario.gui.table;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Holds a row of table cells.
 */
public class TableRow {

  private Vector rowData = new Vector();

  public TableRow( TableField[] columns ) {
    for( int i = 0; i < Array.getLength( columns ); i++ ) { 
      rowData.addElement( new TableCell( "", columns[ i ].getSize() ) );
    }  
  }
   
  /**
   * Writes cellData into consecutive cells from firstColumn: firstColumn 2 with three strings
   * fills columns 2, 3 and 4.
   */
  public void changeRow( int firstColumn, String[] cellData ) {
    TableCell cell;  
    
    int arrayCounter = 0;
    for(int cellCounter = firstColumn; cellCounter < (cellData.length+firstColumn); cellCounter++) {
      cell = (TableCell) rowData.elementAt( cellCounter );        
      cell.setData( cellData[ arrayCounter ] );
      arrayCounter++;
    }
  }
  
  public Vector getRowData() {
    return rowData;
  }
  
  public void setRowData( Vector newData ) {
    rowData = newData;
  }
  
  public int size() {
    return(rowData.size());
  }

}
