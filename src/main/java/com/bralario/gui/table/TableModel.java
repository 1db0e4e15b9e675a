package com.bralario.gui.table;

import com.bralario.gui.BralarioErrorDialog;
import com.bralario.gui.event.CellChangeEvent;
import com.bralario.gui.event.CellChangeGenerator;
import com.bralario.gui.event.CellChangeListener;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;

// FIXME
// To do
// Work out where the interface SortableTableModel fits in to this and decide whether
// it belongs here, in Table2Model or anywhere
 
public class TableModel extends AbstractTableModel implements CellChangeGenerator {

  /**
   * Only ever false here, so setValueAt always marks changed cells as validated.
   */
  private boolean mRemoteValidation = false;
  private TableField[] columns = null;
  private Vector rows = null;
  private int tableId = 0;
  
  // Event listeners
  private Vector cellListeners;
  DefaultTableColumnModel columnModel = null;
  
  /**
   * Leaves columns and rows null; initialiseTable must run before any row or column call.
   */
  private TableModel() {
    cellListeners = new Vector();
  }

  // With remote validation, setValueAt leaves changed cells unvalidated
  public TableModel( boolean aRemoteValidation ) {
    cellListeners = new Vector();
    mRemoteValidation = aRemoteValidation;
  }
  
  
  public void addCellChangeListener( CellChangeListener l ) {
    cellListeners.addElement( l );
  }
  
  /**
   *Clear any cell errors and set all cells to be valid
   */
  public void clearErrors() {
    int ii, jj;

    // Throws NullPointerException if initialiseTable has not supplied rows; null rows and cells
    // are skipped.
    for ( ii = 0; ii < rows.size(); ii++ ) {
      TableRow r = (TableRow)rows.elementAt( ii );

      if ( r != null ) {
        for ( jj = 0; jj < r.size(); jj++ ) {
          TableCell c = (TableCell)r.getRowData().elementAt(jj);

          if ( c != null ) {
            // Only cells with an error get their message reset to empty; every non-null cell ends
            // up validated.
            if ( c.getErrorLevel() != 0 ) {
              c.setErrorLevel( 0 );
              c.setMessage( "" );
            }
            c.setValidated( true );
          }
        }
      }
    }
  }
  
  /**
   * Clear all rows
   * 
   */
  public void clearTable() {
    // Fires nothing on an already empty table, so listeners see no event.
    if( rows.size() > 0) {
      int lastRow = rows.size()-1;
      rows.removeAllElements();
      fireTableDataChanged();
    }
  }
  

  
  /**
   * Delete the given row
   *
   * @param currentRow to be removed
   */
  public void deleteRow( int currentRow ) {
    // Renumbers from the deleted index to the new last row before notifying, so views repaint with
    // correct numbers; an index out of range throws before anything changes.
    rows.removeElementAt( currentRow );
 
    updateRowNumbers(currentRow,rows.size()-1);  
    fireTableRowsDeleted( currentRow, currentRow );
  }

  
  /**
   * Find a column's real number by passing the id.
   *
   * @param objectId the ID of the table column
   * @return the real table column number
   */
  public int findColumnById( int objectId ) {
    // Returns the first column with a matching id, or -1 after showing an error dialog; callers
    // must still check for -1.
    int modelColNo = -1;

    for ( int i = 0; i < getColumnCount() && modelColNo == -1; i++ ) {
      if ( getColumnField( i ).getColumnId() == objectId ) {
        modelColNo = i;
      }
    }
    if ( modelColNo == -1 ) {
      BralarioErrorDialog.showDialog( null, toString(),
                             "findColumnById",
                             "Column with ID " + objectId +
                             " not found in this table model" );
    }
    return modelColNo;
  }

  
  /**
   * Listeners run in registration order on the caller's thread; an exception from one stops the
   * rest.
   */
  protected void fireCellChangeEvent( int row, int columnId, Object data,
                                      Object oldData ) {
    CellChangeEvent newEvt = new CellChangeEvent( row, columnId, data, oldData );
    Enumeration e = cellListeners.elements();
    CellChangeListener l;
    while ( e.hasMoreElements() ) {
      l = (CellChangeListener)e.nextElement();
      l.processCellChangeEvent( newEvt );
    }
  }

  
  public int getColumnAlignment( int columnNo ) {
    return columns[ columnNo ].getAlignment();
  }
  
  public Class getColumnClass( int colNo ) {
    return super.getColumnClass( colNo );
  }

  public int getColumnCount() {
    return columns.length;
  }
  
  public TableField getColumnField( int columnNo ) {
    return columns[ columnNo ];
  }

  /**
   * A null label is shown as an empty header instead of null.
   */
  public String getColumnName( int column ) {
    
    if ( columns[ column ].getLabel() != null ) {
      return columns[ column ].getLabel();
    } else {
      return "";
    }
    
  }
  
  public int getErrorLevelAt( int rowNo, int colNo ) {
    //Get the Table row - hold upon, is this not in the table cell?
    TableRow row = (TableRow) rows.elementAt( rowNo );

    //Get the data cell
    TableCell cell = (TableCell) row.getRowData().elementAt( colNo );

    return cell.getErrorLevel();
  }

  public String getMessageAt( int rowNo, int colNo ) {
    //Get the Table row - hold upon, is this not in the table cell?
    TableRow row = (TableRow) rows.elementAt( rowNo );

    //Get the data cell
    TableCell cell = (TableCell) row.getRowData().elementAt( colNo );

    return cell.getMessage();
  }

  public int getRowCount() {
    return rows.size();
  }

  public int getTableId() {
    // Zero means unset: the dialog is shown but zero is still returned.
    if ( tableId == 0 ) {
      BralarioErrorDialog.showDialog( null, toString(),
                             "getTableId",
                             "Table ID not set in table model" );
    }
    return tableId;
  }

  public boolean getValidatedAt( int rowNo, int colNo ) {

    //Get the Table row - hold upon, is this not in the table cell?
    TableRow row = (TableRow) rows.elementAt( rowNo );

    //Get the data cell
    TableCell cell = (TableCell) row.getRowData().elementAt( colNo );
    return cell.getValidated();
  }




 public Object getValueAt( int rowNo, int colNo ) {

    //Get the Table row - hold upon, is this not in the table cell?
    TableRow row = (TableRow) rows.elementAt( rowNo );

    //Get the data cell
    TableCell cell = (TableCell) row.getRowData().elementAt( colNo );
    return cell.getData();
  }



 
  protected void initialiseTable( TableField[] columns, Vector rows ) {
    this.columns = columns;
    this.rows = rows;   
  }

  /**
   * The new row has one empty cell per column, sized by each field; rows after it are renumbered
   * from the insert point.
   */
  public void insertRow( int currentRow ) {  
    rows.insertElementAt( new TableRow( columns ), currentRow );
    updateRowNumbers(currentRow,rows.size()-1);
    fireTableRowsInserted( currentRow, currentRow );
  }

  public boolean isCellEditable( int rowNo, int columnNo ) {
    return true; 
  }
  

  public boolean isCellReallyEditable( int rowNo, int columnNo ) {
    return isCellEditable( rowNo, columnNo );
  }
  

  /**
   * An empty table has no last row, since -1 is never a valid row number.
   */
  protected boolean isLastRow( int rowNumber ) {
    if ( rowNumber == rows.size() - 1 ) {
      return true;
    } else {
      return false;
    }
  }

  public void removeCellChangeListener( CellChangeListener l ) {
    cellListeners.removeElement( l );
  }
  
  public void setColumns( TableField[] newColumns ) {
    columns = newColumns;   
  }

  public void setErrorLevelAt( int errorLev, int rowNo, int colNo ) {

    //Get the Table row - hold upon, is this not in the table cell?
    TableRow errorRow = (TableRow) rows.elementAt( rowNo );

    //Get the data cell
    TableCell cell = (TableCell) errorRow.getRowData().elementAt( colNo );
    cell.setErrorLevel( errorLev );
  }

  public void setMessageAt( String text, int rowNo, int colNo ) {

    //Get the Table row - hold upon, is this not in the table cell?
    TableRow errorRow = (TableRow) rows.elementAt( rowNo );

    //Get the data cell
    TableCell cell = (TableCell) errorRow.getRowData().elementAt( colNo );
    cell.setMessage( text );
  }

  /**
   * Stops at the first unvalidated cell; with no columns the row counts as validated.
   */
  public boolean isRowValidated( int aRowNo ) {

    // Test all cells to see if they are validated
    // This may lead to some double validation, but it does mean that our cells
    // are up to date
    boolean isValidated = true;
    int i = 0;
    while( i<getColumnCount() && isValidated ) {
      isValidated = getValidatedAt( aRowNo, i );
      i++;
    }
    return isValidated;

  }

  public void setTableId( int newId ) {
    tableId = newId;
  }
  
  public void setValidatedAt( boolean state, int rowNo, int colNo ) {

    //Get the Table row - hold upon, is this not in the table cell?
    TableRow errorRow = (TableRow) rows.elementAt( rowNo );

    //Get the data cell
    TableCell cell = (TableCell) errorRow.getRowData().elementAt( colNo );
    cell.setValidated( state );
  }
  
    
  public void setValueAt( Object value, int rowNo, int colNo ) {

    // Get the Table row
    TableRow row = (TableRow) rows.elementAt( rowNo );
    
    // Get the data cell
    TableCell cell = (TableCell) row.getRowData().elementAt( colNo );
    
    // Get its old value
    Object oldData = cell.getData();
    
    // Ensure that it is a change before synching it anywhere
    if ( ! oldData.equals( value ) ) {
      // Set its new value
      cell.setData( value );
      cell.setValidated( !mRemoteValidation );
    
      //Inform all concerned
      fireTableRowsUpdated( rowNo, rowNo );
  
      fireCellChangeEvent( rowNo, colNo, value, oldData );
    }
    

  }
  
   /**
    * Fires only a table cell update, not a cell change event, so cell listeners never see this
    * change; the cast needs a String or null value.
    */
   public void setValueSilently( Object value, int rowNo, int colNo ) {

    //Get the Table row
    TableRow row = (TableRow) rows.elementAt( rowNo );
       
    //Get the data cell
    TableCell cell = (TableCell) row.getRowData().elementAt( colNo );

    //Set its new value and validate it so TextAreaRenderer works fully
    cell.setData( (String) value );
    cell.setValidated( true );

    //Inform all concerned
    fireTableCellUpdated( rowNo, colNo );
  }
   
/**
 * Updates the value of the row number column 
 * @param start Start updating at this row
 * @param end    Stop updating at this row
 */
 protected void updateRowNumbers(int start, int end) {
      int i;
      String[] newRowNumber = {""};
      // Finds the row number column by header label, so renaming that label disables renumbering.
      int rowNumberColumn = this.findColumn(new RowNo().getLabel());
      
      // Check there is a row number column
      if (rowNumberColumn>=0){ 
         for(i=start; i<=end; i++) {
            TableRow targetRow = (TableRow)rows.elementAt(i);
            // Row numbers are zero-based: the row at index 3 shows "3".
            newRowNumber[0] = Integer.toString(i);
            targetRow.changeRow(rowNumberColumn, newRowNumber);  
      } }
     
   }

}
