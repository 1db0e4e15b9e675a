package com.bralario.gui.table;

import com.bralario.gui.CardinalDocument;
import com.bralario.gui.FloatDocument;
import com.bralario.gui.IntegerDocument;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Class which sorts a table by identifying each row and keeping track of them when ordering.
 *
 */

public class SortableTableModel
  extends TableModel
  implements TableModelListener
{
    /**
     * Direction used when a column is sorted for the first time, or when the user switches to a
     * different column.
     */
    private static final boolean SORT_ASCENDING = true;

    /**
     * Structure for the table indexes.
     */
    private int[] indexes = new int[0];
    
    /**
     * Vector holding the columns which we are sorting by.
     */
    private Vector sortingColumns = new Vector();
    
    /**
     * Number of compares we did on last sort.
     */
    private int compares;
    
    /**
     * The table we are sorting.
     */
    private JTable              tableView = null;
    
    /**
     * The direction of the last sort.
     */
    private boolean   mLastDir = true;
    
    /**
     * The column index of the last sort.
     */
    private int         mLastSortColumn = -1;
    
    /**
     * The current sort order.
     */
    private boolean   mAscending = SORT_ASCENDING;

    /**
     * Cached class of String, used by findRow.
     */
    static Class cachedStringClass;

    /**
     * Creates a new sortable table model.
     */
    public SortableTableModel(boolean remoteValidation)
    {
        // Registers this model as a listener on itself; tableChanged ignores the events, so
        // sorting never reruns on its own when data changes.
        super(remoteValidation);
        addTableModelListener( this );
    }

    /**
     * Sets up the mouse listener so we can capture the events for sorting.
     */
    public void addMouseListenerToHeaderInTable( JTable table )
    {
        // Kept so that header clicks can map an x position to a model column and repaint the table
        // after a sort.
        tableView = table;
        tableView.setColumnSelectionAllowed( false );

        MouseAdapter listMouseListener = new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e) {
                handleMouseClicks(e);
            }
        };

        JTableHeader th = tableView.getTableHeader();
        th.addMouseListener( listMouseListener );

    }

    /***************************************************************************
     *
     * Method
     *      checkModel
     *
     * Description
     *      Reports when the index array no longer matches the row count.
     *
     ***************************************************************************
     */
    public void checkModel()
    {
        // Only reports a mismatch and never rebuilds the index array; reallocateIndexes is what
        // brings the two back in step.
        if (indexes.length != getRowCount())
        {
            System.err.println (new StringBuffer(
                "Sorter not informed of a change in model.")
                    .append( " indexlength=" ).append( indexes.length )
                    .append( " rowCount=" ).append( getRowCount()).toString());
        }
    }

    /**
     * Clears the direction of the last sorted column.
     */
    private void clearSortDirection(){
        // Resetting to -1 means the next double click on any column sorts ascending rather than
        // flipping the previous direction.
        mLastSortColumn = -1;
        mAscending = true;
    }

   /**
    * Removes all the rows of the table.
    */
   public void clearTable() {
        indexes = new int[0];
        clearSortDirection();
        super.clearTable();
   }

   /***************************************************************************
    *
    * Method
    *      compare
    *
    * Description
    *      Compares to entries in the table.
    *      Will compare on all the columns specified by the sortingColumns vector.
    *
    ***************************************************************************
    */
   public int compare(int row1, int row2)
   {
      compares++;
      for(int level = 0; level < sortingColumns.size(); level++)
      {
         // Columns are tried in order, and a later column only breaks ties left by earlier ones.
         Integer column = (Integer) sortingColumns.elementAt(level);
         int result = compareRowsByColumn(row1, row2, column.intValue());
         if (result != 0)
         {
            // Direction is applied once to the first non-zero result, so descending simply mirrors
            // the whole multi-column ordering.
            return mAscending ? result : -result;
         }
      }
      return 0;
   }

   /***************************************************************************
    *
    * Method
    *      getComparatorAt
    *
    * Description
    *      Returns the object to be compared. Sub-classes may override this to handle specialised types.
    *
    ***************************************************************************
    */
   protected Object getComparatorAt(int row, int column)
   {
        return super.getValueAt(row, column);
   }

   /***************************************************************************
    *
    * Method
    *      compareRowsByColumn
    *
    * Description
    *      Compares to entries in the table at the same column index.
    *      Will return -1, 0 or 1 depending on the result.
    *
    ***************************************************************************
    */
   public int compareRowsByColumn(int row1, int row2, int column){

      Object o1 = getComparatorAt(row1, column);
      Object o2 = getComparatorAt(row2, column);

      if (o1 == null && o2 == null)
      {
          return 0;
      } 
      else if (o1 == null)
      {
          // Nulls sort before every non-null value, and two nulls count as equal.
          return -1;
      } 
      else if (o2 == null)
      {
         return 1;
      }

      // Sort according to the table field.
      TableField fld = getColumnField(column);

      // If the document is a number, we need to convert.
      if (fld.getDocument() instanceof FloatDocument)
      {
          double d1 = 0.0;
          double d2 = 0.0;

          try
          {
              // A value that fails to parse is compared as 0.0, whichever side it is on.
              // For example, "abc" against "2.5" compares 0.0 with 2.5.
              d1 = (new Double((String)o1)).doubleValue();
          } 
          catch (NumberFormatException nfe)
          {
              // Using default values.
          }

          try
          {
              d2 = (new Double((String)o2)).doubleValue();
          } 
          catch (NumberFormatException nfe)
          {
              // Using default values.
          }

          if (d1 < d2)
          {
              return -1;
          } 
          else if (d1 > d2)
          {
              return 1;
          } 
          else
          {
              return 0;
          }
      }
      else if (   fld.getDocument() instanceof IntegerDocument
               || fld.getDocument() instanceof CardinalDocument)
      {
          int i1 = 0;
          int i2 = 0;

          try
          {
              // Same fallback as the float case: a value that fails to parse counts as 0, and a
              // value outside the int range also fails here.
              i1 = (new Integer((String)o1)).intValue();
          } 
          catch (NumberFormatException nfe)
          {
             // Using default values.
          }

          try
          {
              i2 = (new Integer((String)o2)).intValue();
          } 
          catch (NumberFormatException nfe)
          {
             // Using default values.
          }

          if (i1 < i2)
          {
              return -1;
          } 
          else if (i1 > i2)
          {
              return 1;
          } 
          else
          {
              return 0;
          }
      } 
      else
      {
          // Assumes non-numeric cells hold Strings; any other type makes this cast throw
          // ClassCastException.
          String s1 = (String)o1;
          String s2 = (String)o2;
          // Uses plain lexicographic order by UTF-16 code unit, so it is case-sensitive and "10"
          // sorts before "9".
          int result = s1.compareTo( s2 );

          if (result < 0)
          {
              return -1;
          } 
          else if (result > 0)
          {
              return 1;
          } 
          else
          {
              return 0;
          }
      }
   }

   /***************************************************************************
    *
    * Method
    *      deleteRow
    *
    * Description
    *      Deletes a row at the specified index.
    *
    ***************************************************************************
    */
   public void deleteRow(int currentRow)
   {
      // A negative currentRow gets past this guard and fails on indexes[currentRow] below.
      if (getRowCount() == 0 || currentRow >= getRowCount())
      {
          return;
      }
      int target = getRowCount() - 1;

      if (indexes != null)
      {
         checkModel();
         // Deleting the only row goes through clearTable, which also resets the sort direction.
         if (indexes.length == 1)
         {
             clearTable();
             return;
         }
         int sourceCt, targetCt;

         int[] targetIdx = new int[getRowCount()-1];

         targetCt = 0;
         // Changes the view row into the model row that will really be deleted.
         target = indexes[currentRow];
         for(sourceCt = 0; sourceCt < indexes.length; sourceCt++)
         {
            if (sourceCt != currentRow)
            {
                // Model indexes above the deleted one move down by one to match the model after
                // the deletion. For example, with indexes {2,0,1}, deleting view row 0 gives
                // {0,1}.
                if (indexes[sourceCt] > target)
                {
                    targetIdx[targetCt] = indexes[sourceCt] - 1;
                    targetCt++;
                } 
                else 
                {
                    targetIdx[targetCt] = indexes[sourceCt];
                    targetCt++;
                }
            }
         }

         indexes = targetIdx;
      }

      super.deleteRow(target);
   }

   /***************************************************************************
    *
    * Method
    *      findRow
    *
    * Description
    *      Returns -1 if not found.
    *
    ***************************************************************************
    */
   public int findRow(int col, String target)
   {
      int row = -1;

      if (getRowCount() == 0)
      {
          return row;
      }

      // The column type is taken from view row 0 alone. A null value there throws
      // NullPointerException.
      Class c = getValueAt( 0, col ).getClass();
      Class c1= cachedStringClass;

      if (c1 == null)
      {
         try
         {
             // Looked up reflectively and cached in a static field, so this equals String.class.
             c1 = Class.forName( "java.lang.String" );
         } 
         catch (ClassNotFoundException e)
         {
             throw new NoClassDefFoundError( e.getMessage() );
         }
         cachedStringClass = c1;
      }

      if (c == c1)
      {
         for(int i = 0; i < getRowCount(); i++)
         {
            String source = (String) super.getValueAt( i, col );
            // The loop does not stop at a match, so the last matching model row wins.
            if (source != null && source.equals( target ))
            {
                row = i;
            }
         }

         if (row >= 0)
         {
             // row holds a model row, since super.getValueAt reads the model directly; this
             // maps it to its view row.
             row = getViewRow( row );
         }
      }

      return row;
   }

    /**
     * Returns the error level at a specified cell.
     *
     * @param rowNo:    Specified Row.
     * @param colNo:    Specified Col.
     */
    public int getErrorLevelAt(int rowNo, int colNo)
    {
       checkModel();

       // Every view-row accessor below maps through indexes, so a rowNo outside 0 to length-1
       // throws ArrayIndexOutOfBoundsException.
       return super.getErrorLevelAt(indexes[rowNo], colNo);
    }

    /**
     * Returns the background colour for the cell at the specified location.
     */
    public Color getBackgroundColour(int row, int colNo)
    {
        return Color.white;
    }

    /**
     * Returns the foreground colour for the cell at the specified location.
     */
    public Color getForegroundColour(int row, int colNo)
    {
        return Color.black;
    }

    /**
     * Returns the data model row at the specified view row, or -1 if out of range.
     */
    public int getIndexAt(int rowNo)
    {
        return ((rowNo >= 0) && (rowNo < indexes.length)) ? indexes[rowNo] : -1;
    }

    /**
     * Returns the row number in the *view* corresponding to the specified row number in the *data model*.
     * If the row is not found an index of -1 is returned.
     *
     * @param dataModelRow:     The model row number.
     */
    public int getViewRow(int dataModelRow)
    {
        int viewRow = -1;

        if (dataModelRow >= 0)
        {
           // Linear search that stops at the first match, so each call costs O(n).
           for(int i = 0; viewRow == -1 && i < indexes.length; i++)
           {
              if (indexes[i] == dataModelRow)
              {
                  viewRow = i;
              }
           }
        }

        return viewRow;
    }

    /**
     * Returns the message at the specified cell.
     *
     * @param rowNo:    Specified Row.
     * @param colNo:    Specified Col.
     */
    public String getMessageAt(int rowNo, int colNo)
    {
        checkModel();
        return super.getMessageAt(indexes[rowNo], colNo);
    }

    /**
     * Returns the validated state at the specified cell.
     *
     * @param rowNo:    Specified Row.
     * @param colNo:    Specified Col.
     */
    public boolean getValidatedAt(int rowNo, int colNo)
    {
        checkModel();
        return super.getValidatedAt(indexes[rowNo], colNo);
    }

   /***************************************************************************
    *
    * Method
    *      getValueAt
    *
    * Description
    *      Gets the data at the specified position.
    *
    ***************************************************************************
    */
   public Object getValueAt(int aRow, int aColumn)
   {
      checkModel();
      return super.getValueAt(indexes[aRow], aColumn);
   }

   /***************************************************************************
    *
    * Method
    *      handleMouseClicks
    *
    * Description
    *		Called when the user clicks the mouse over a column header. A
    *   double click triggers our sort of the specified column.
    * Parameters
    *		e:             The mouse click event to handle.
    *
    ***************************************************************************
    */
   public void handleMouseClicks(MouseEvent e)
   {
		TableColumnModel columnModel = tableView.getColumnModel();
		int viewColumn = columnModel.getColumnIndexAtX( e.getX() );
		int column = tableView.convertColumnIndexToModel( viewColumn );

      if (column != -1)
      {
        // Only double clicks sort. Single and triple clicks are ignored.
        switch (e.getClickCount())
        {
            case 2 :
            // Computed but not used; shift does not change the sort.
            int shiftPressed = (e.getModifiers() & InputEvent.SHIFT_MASK);

               if (column == mLastSortColumn)
               {
                    // Each double click on the same column flips direction; a different column
                    // restarts at ascending.
                    mAscending = !mLastDir;
               }
               else
               {
                    mAscending = SORT_ASCENDING;
               }

               mLastDir            = mAscending;
               mLastSortColumn = column;

               sortByColumn( column, mAscending);
               tableView.repaint();

            break;
        }
      }
   }

   /***************************************************************************
    *
    * Method
    *      getInsertionRow
    *
    * Description
    *      Retrieve the insertion row. Rows at or past the end are returned
    *      unchanged; other view rows are mapped to their data model row.
    *
    * Parameter
    *
    *      requestedRow : the row we would prefer to insert into
    *
    * Return
    *
    *      The actual row that will be inserted into.
    *
    ***************************************************************************
    */
   protected int getInsertionRow(int requestedRow)
   {
        if (requestedRow >= getRowCount())
        {
            return requestedRow;
        } 
        else
        {
            // The value returned is a model row, not a view row.
            return indexes[requestedRow];
        }
   }

   /**
    * Inserts a row into the table at the specified view index.
    * @param currentRow - the view index where the row is to be inserted. Indexes at or past the end append the row.
    */
    public void insertRow(int currentRow)
    {
      int target = getRowCount();

      if (indexes != null)
      {
         checkModel();

         int[] targetIdx = new int[getRowCount()+1];

         int sourceCt = 0;

         // Appending: the existing order is kept and the new model row, equal to the old row
         // count, is placed last.
         if (currentRow >= getRowCount())
         {
            for(int i = 0; i < indexes.length; i++)
            {
                targetIdx[i] = indexes[i];
            }
            targetIdx[target] = target;
         } 
         else 
         {
            // The new row takes model position indexes[currentRow] and is shown at view row
            // currentRow. Existing entries at or above that position shift up by one. For example,
            // indexes {2,0,1} with an insert at view 0 gives {3,2,0,1}, and the new model row 2
            // appears second.
            target = indexes[currentRow];

            for(int targetCt = 0; targetCt < targetIdx.length; targetCt++)
            {
               if (targetCt == currentRow)
               {
                    // sourceCt is not advanced here, so the same source entry is written again on
                    // the next pass with +1 applied. This holds only while indexes[currentRow] >=
                    // target, which is always true because target came from that entry.
                    targetIdx[targetCt] = indexes[sourceCt];
               }
               else if (indexes[sourceCt] >= target)
               {
                    targetIdx[targetCt] = indexes[sourceCt] + 1;
                    sourceCt++;
               } 
               else
               {
                    targetIdx[targetCt] = indexes[sourceCt];
                    sourceCt++;
               }
            }
         }

         indexes = targetIdx;
      }
      // Any insert cancels the remembered direction, since the rows may no longer be sorted.
      clearSortDirection();
      super.insertRow(target);
    }

    /**
     * Returns whether the cell at the specified position is currently editable.
     */
    public boolean isCellEditable(int rowNo, int columnNo)
    {
        checkModel();
        return super.isCellEditable(indexes[rowNo], columnNo);
    }

    /**
     * Returns whether the cell at the specified position is *really* editable.
     *
     * @param rowNo:        Specified Row.
     * @param columnNo:     Specified Col.
     *
     * @return :            True if editable, else false.
     */
    public boolean isCellReallyEditable(int rowNo, int columnNo)
    {
        checkModel();
        return super.isCellReallyEditable(indexes[rowNo], columnNo);
    }
    
    /**
     * Simple quadratic sort which swaps index entries that compare out of order.
     */
    public void n2sort()
    {
      for(int i=0; i<getRowCount(); i++)
      {
         for(int j=i+1; j<getRowCount(); j++)
         {
            // Swaps only when compare returns exactly -1. compareRowsByColumn never returns
            // anything else for "less", but the result can be negated.
            if (compare(indexes[i], indexes[j])==-1)
            {
                swap(i,j);
            }
         }
      }
   }

   /***************************************************************************
    *
    * Method
    *      reallocateIndexes
    *
    * Description
    *      Reallocate the index array.
    *
    ***************************************************************************
    */
   public void reallocateIndexes()
   {
         // Resets the view to model order, which drops any sort. This must be called after the
         // model's row count changes outside insertRow and deleteRow.
         int rowCount = getRowCount();
         indexes = new int[rowCount];
         for(int row = 0; row < rowCount; row++)
         {
            indexes[row] = row;
         }
   }

    /**
     * Sets the error level for the specified cell to a specified error level.
     *
     * @param errorLev: The error level.
     * @param rowNo:    The specified Row.
     * @param colNo:    The specified Col.
     */
    public void setErrorLevelAt(int errorLev, int rowNo, int colNo)
    {
        checkModel();
        super.setErrorLevelAt(errorLev, indexes[rowNo], colNo);
    }

    /**
     * Sets the message for the specified cell to a specified message.
     *
     * @param message:  The message.
     * @param rowNo:    The Row.
     * @param colNo:    The Col.
     */
    public void setMessageAt(String message, int rowNo, int colNo)
    {
        checkModel();
        super.setMessageAt(message, indexes[rowNo], colNo);
    }

    /**
     * Sets the validated state for the specified cell.
     *
     * @param state:    The state.
     * @param rowNo:    The Row.
     * @param colNo:    The Col.
     */
    public void setValidatedAt(boolean state, int rowNo, int colNo)
    {
        checkModel();
        super.setValidatedAt(state, indexes[rowNo], colNo);
    }

   /***************************************************************************
    *
    * Method
    *      setValueAt
    *
    * Description
    *      Notifies the model that new data has been entered at the specified
    *      positon.
    *
    ***************************************************************************
    */
   public void setValueAt(Object aValue, int aRow, int aColumn)
   {
      checkModel();
      // Editing a value may break the order, so the next double click starts ascending again.
      clearSortDirection();
      super.setValueAt(aValue, indexes[aRow], aColumn);
   }

   /***************************************************************************
    *
    * Method
    *      setValueSilently
    *
    * Description
    *      Sets the value at the specified position silently.
    *
    ***************************************************************************
    */
   public void setValueSilently(Object value, int rowNo, int colNo)
   {
        checkModel();
        clearSortDirection();
        super.setValueSilently(value, indexes[rowNo], colNo);
    }

    /***************************************************************************
    *
    * Method
    *   shuttlesort
    *
    * Description
    *   Merge sort of the index entries in [low, high), sorting the
    *   contents of 'from' into 'to'.
    *
    ***************************************************************************
    */
    public void shuttlesort(int[] from, int[] to, int low, int high)
    {
        if (high - low < 2)
        {
            return; //Nothing to sort
        }

        // For three elements the split is low..low+1 and low+1..high, which the shortcut note
        // below depends on.
        int middle = (low + high)/2;

        // from and to swap roles at each level. That is why sort passes a copy of indexes as from:
        // both arrays must start with the same contents.
        shuttlesort(to, from, low, middle);
        shuttlesort(to, from, middle, high);

        int p = low;
        int q = middle;

        // This is an optional short-cut; at each recursive call,
        // check to see if the elements in this subset are already
        // ordered.  If so, no further comparisons are needed; the
        // sub-array can just be copied.  The array must be copied rather
        // than assigned otherwise sister calls in the recursion might
        // get out of sinc.  When the number of elements is three they
        // are partitioned so that the first set, [low, mid), has one
        // element and the second, [mid, high), has two. We skip the
        // optimisation when the number of elements is three or less as
        // the first compare in the normal merge will produce the same
        // sequence of steps.

        if (high - low >= 4 && compare(from[middle-1], from[middle]) <= 0)
        {
            for (int i = low; i < high; i++)
            {
                to[i] = from[i];
            }
            return;
        }

        // A normal merge.

        for(int i = low; i < high; i++)
        {
            // Takes from the right half only when it is strictly smaller, so equal rows keep their
            // relative order and the merge is stable.
            if (q< high && (p>=middle || compare(from[p], from[q]) > 0))
            {
                to[i] = from[q++];
            }
            else
            {
                to[i] = from[p++];
            }
        }
    }

    /***************************************************************************
    *
    * Method
    *	  sort
    *
    * Description
    *   Resorts the index array using the current sorting columns.
    *
    ***************************************************************************
    */
    public void sort(Object sender)
    {
      checkModel();

      compares = 0;

      // Sorts in place into indexes. The clone is the scratch array required by the alternating
      // recursion.
      shuttlesort((int[])indexes.clone(), indexes, 0, indexes.length);
    }

    /***************************************************************************
    *
    * Method
    *	  sortByColumn
    *
    * Description
    *	  Defaults the sort order to ascending.
    *
    ***************************************************************************
    */
    public void sortByColumn(int column)
    {
        sortByColumn(column, true);
    }

    /***************************************************************************
    *
    * Method
    *	  sortByColumn
    *
    * Description
    *	  Sorts the table by the specified column and order.
    *
    * Parameters
    *	  column:				The specified column to be sorted.
    *	  ascending:			The direction.
    *
    ***************************************************************************
    */
    public void sortByColumn(int column, boolean ascending){

      mAscending = ascending;
      sortingColumns.removeAllElements();
      // Replaces any previous sort keys, so this always gives a single-column sort.
      sortingColumns.addElement(new Integer(column));
      sort(this);
    }

   /***************************************************************************
    *
    * Method
    *      swap
    *
    * Description
    *      Swaps two entries in the index array.
    *
    ***************************************************************************
    */
   public void swap(int i, int j)
   {
      int tmp = indexes[i];
      indexes[i] = indexes[j];
      indexes[j] = tmp;
   }

    /**
     * Table model updates are ignored.
     */
    public void tableChanged (TableModelEvent e)
    {
    }

    /**
     * Fires cell change event on the specified cell.
     *
     */
    protected void fireCellChangeEvent(int row, int columnId, Object data, Object oldData)
    {
        // A model row with no view row becomes -1 before the event is fired.
        int viewRow = getViewRow(row);
        super.fireCellChangeEvent(viewRow, columnId, data, oldData);
    }

}
