package com.bralario.updates;

import com.bralario.gui.table.SortableIDLModel;
import com.bralario.gui.table.TableField;

import java.util.Vector;

import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Title:        UpdatesTableModel<p>
 * Description:  Table model for file update information.<p>
 *
 */
public class UpdatesTableModel extends SortableIDLModel {

  /** Logging */
  private static org.apache.log4j.Logger mLog = org.apache.log4j.Logger.getLogger(Bootstrap.class.getName());

  /** Vector used for caching file info. */
  private Vector mFileCache = new Vector();

  /** Column indexes */
  public static final int COL_DESCRIPTION = 0;
  public static final int COL_SIZE = 1;
  
  /** Array of column names and default column widths */
  public final TableField[] columnNames = {
    new TableField("Update description", 60, SwingConstants.LEFT, COL_DESCRIPTION),
    new TableField("File Size", 0, SwingConstants.RIGHT, COL_SIZE)
  };

  /** Vector of row data */
  private Vector rows = new Vector();

  public UpdatesTableModel(boolean autoMode) {
    super(false);
    super.initialiseTable(columnNames,rows);
  }

  /**
  * indicates table read only
  */
  public boolean isCellEditable(int row, int col) {
    return false;
  }

  /**
  * indicates table read only
  */
  public boolean isCellReallyEditable(int row, int col) {
    return false;
  }

  /**
   * Get the file attribute.
   *
   * @param actualRow - a 0 based index of the actual row to query.
   * @param column - the column to query.
   *
   **/
  protected Object getIDLValueAt(int actualRow, int column) {

    // get throws for an index out of range; the null branch only handles a stored null entry.
    FileDescriptor call = (FileDescriptor) mFileCache.get(actualRow);

    if (call == null) {
      mLog.error("getIDLValueAt:  No trade exists on Updates table on row: " + actualRow);
      return "<error>";
    }

    switch (column) {
      case COL_DESCRIPTION:
        return call.description;
      case COL_SIZE:
        // Returned exactly as stored in the descriptor, with no formatting.
        return call.size;
    }
    // Any column index other than the two defined ones falls through to this placeholder.
    return "unknown";
  }

   /**
    * No reason to implement this method in this class.
    *
    * @param value - not used
    * @param actualRow - a 0 based index of the actual row to query.
    * @param col - the column to query.
    **/
  protected void setIDLValueAt(Object value, int actualRow, int col) {
  }

  /**
  *  inserts a file record into the table
  */
  protected void insertIDLRecord(int actualRow) {
    // no reason to implement this method here.
  }

  /**
  *  inserts a file record into the table
  *
  * @param obj The file info to be added to the table
  * @param actualRow the row to insert the file info at
  */
  protected void insertIDLRecord(Object obj, int actualRow) {
    // Rows are kept in the order given by actualRow; an index greater than the current size
    // throws.
    mFileCache.insertElementAt(obj, actualRow);
  }

  /**
   * Remove an idl record at a given row
   */
  protected void removeIDLRecord(int row) {
    mFileCache.removeElementAt(row);
  }

  /**
  * returns an IDL record at a given row.
  */
  public Object getIDLRecordAt(int actualRow) {
    // The cast throws if a non-FileDescriptor object was inserted through insertIDLRecord.
    return (FileDescriptor)mFileCache.elementAt(actualRow);
  }
}
