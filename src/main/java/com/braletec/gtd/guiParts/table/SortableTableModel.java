package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.CardinalDocument;
import com.braletec.gtd.guiParts.FloatDocument;
import com.braletec.gtd.guiParts.IntegerDocument;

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
 * Class extended from TableModel, to allow for sorting of the table data by
 * any of the columns, after initial data has been loaded
 */
public class SortableTableModel extends TableModel implements TableModelListener {

	private static final boolean SORT_ASCENDING = true;
	/**
	 * Maps each view row to a data model row; indexes[v] is the model row shown at view row v.
	 * Every row accessor goes through it, so its length must match getRowCount().
	 */
	private int[] indexes = new int[0];
	private Vector sortingColumns = new Vector();
	private int compares;
	private JTable tableView = null;
	/**
	 * Direction of the last header sort, flipped when the same column is double clicked again.
	 */
	private boolean mLastDir = true;
    /**
     * -1 means no column is sorted; reset whenever rows are inserted or values change, since the
     * order is no longer known.
     */
    private int mLastSortColumn = -1;
    private boolean mAscending = true;
    /**
     * Filled lazily by findRow so the String class is looked up only once.
     */
    static Class cachedStringClass;

    /**
     * constructor for SortableTableModel objects.
     * @param remoteValidation
     */
    public SortableTableModel(boolean remoteValidation) {
        super(remoteValidation);
        // register this class as a TableModelListener
        addTableModelListener(this);
    }

	/**
	 * Registers a listener on the table header so that double clicks sort
	 * the clicked column.
	 */
	public void addMouseListenerToHeaderInTable(JTable table) {
		tableView = table;
		tableView.setColumnSelectionAllowed(false);
		MouseAdapter listMouseListener = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				handleMouseClicks(e);
			}
		};
		JTableHeader th = tableView.getTableHeader();
		th.addMouseListener(listMouseListener);
	}

	/**
	 * Reports when the index array is out of step with the row count.
	 */
	public void checkModel() {
		if (indexes.length != getRowCount()) {
			// Only reports the mismatch; callers still index into the array, which may throw if it
			// is shorter than the row count.
			System.err.println("Sorter not informed of a change in model. " + "indexlength=" + indexes.length + " rowCount=" + getRowCount());
		}
	}

	private void clearSortDirection() {
		mLastSortColumn = -1;
		mAscending = true;
	}

	/* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#clearTable()
     */
    public void clearTable() {
        indexes = new int[0];
        clearSortDirection();
        super.clearTable();
    }
    
	/**
	 * Compares two rows by the current sorting columns.
	 * @param row1 int
	 * @param row2 int
	 * @return
	 */
	public int compare(int row1, int row2) {
		compares++;
		for (int level = 0; level < sortingColumns.size(); level++) {
			Integer column = (Integer)sortingColumns.elementAt(level);
			int result = compareRowsByColumn(row1, row2, column.intValue());
			if (result != 0) {
				// Direction is applied per column result, so equal rows stay 0 and keep their
				// relative order in the merge sort.
				return mAscending ? result : -result;
			}
		}
		return 0;
	}

	/**
     * Method to return the object in the specified row/column of the underlying
     * table. This is split out from the compare() method to allow for it to
     * be overridden, and cause a comparison of the formatted (still string) data
     * rather than the unformatted data
     * 
     * @param row
     * @param column
     * @return
     */
    protected Object getComparatorAt(int row, int column) {
        return super.getValueAt(row, column);
    }

    /**
     * Compares two rows on one column, using the column's document type to
     * decide between numeric and text comparison.
     * @param row1 int
     * @param row2 int
     * @param column int
     */
    public int compareRowsByColumn(int row1, int row2, int column) {
        Object o1 = getComparatorAt(row1, column);
        Object o2 = getComparatorAt(row2, column);
        if (o1 == null && o2 == null) {
            return 0;
        } else if (o1 == null) { // Define null less than everything.
            return -1;
        } else if (o2 == null) {
            return 1;
        }
    
        // The column's document type decides numeric or text ordering; values are cast to String,
        // so a non-String value throws ClassCastException.
        TableField fld = getColumnField(column);
        
        if (fld.getDocument() instanceof FloatDocument) {
            double d1 = 0;
            double d2 = 0;
            // If either value fails to parse, both stay at whatever was parsed so far; e.g. "abc"
            // against "5" compares 0 with 0 and returns equal.
            try {
                d1 = (new Double((String)o1));
                d2 = (new Double((String)o2));
            } catch (NumberFormatException nfe) {
                /* ignore exception, unparsed values stay 0 */
            }
            if (d1 < d2) {
                return -1;
            } else if (d1 > d2) {
                return 1;
            } else {
                return 0;
            }
        } else if (    (fld.getDocument() instanceof IntegerDocument)
                    || (fld.getDocument() instanceof CardinalDocument)
                    ) {
            int i1 = 0;
            int i2 = 0;
            try {
                i1 = (new Integer((String)o1));
                i2 = (new Integer((String)o2));
            } catch (NumberFormatException nfe) {
                /* ignore exception, unparsed values stay 0 */
            }
            if (i1 < i2) {
                return -1;
            } else if (i1 > i2) {
                return 1;
            } else {
                return 0;
            }
        } else {
            String s1 = (String)o1;
            String s2 = (String)o2;
            
            // Text comparison is case sensitive and by UTF-16 code unit, so "Z" sorts before "a".
            int result = s1.compareTo(s2);
            if (result < 0) {
                return -1;
            } else if (result > 0) {
                return 1;
            } else {
                return 0;
            }
        }
    }

	/**
	 * Deletes the given view row, keeping the index array in step.
	 */
	public void deleteRow(int row) {
		
		int how = getRowCount() - 1;
        int vector_size = getRowCount();
        int indexes_size = vector_size - 1;

        // Rows are counted before the early returns, so how starts as the last row but is replaced
        // by the mapped row below.
        if(getRowCount() == 0)
		  return;

        if(row >= getRowCount())
			  return;

        if(indexes != null) {
			checkModel();
			// Deleting the only row clears the whole model and sort state instead of shrinking the
			// array.
			if(indexes.length == 1) {
			  clearTable();
			  return; // forget it, just delete the entire model
			}
			int new_indexes[] = new int[indexes_size];
			int n_index = 0;
			how = indexes[row];
			for(int n = 0; n < indexes.length; n++) {
				if(n == row)  // skip row being deleted
				  continue;
				// Model rows after the deleted one shift down by one; e.g. indexes {2,0,1}
				// deleting view row 0 (model 2) gives {0,1}.
				if(indexes[n] > how) {
				  new_indexes[n_index] = indexes[n] - 1; // adjust downward
				  ++n_index;
				}
				else {
				  new_indexes[n_index] = indexes[n]; // copy old
				  ++n_index;
				}
			}
			indexes = new_indexes;	
		}
		
		// The data model row is removed only after the index array is rebuilt, so the sizes agree
		// when the model fires its events.
		super.deleteRow(how);
		
		return;  
	}

	/**
	 * Method to search the designated column for the text string 
	 * 
	 * @param String searchVal
	 * @param int colNo
	 * 
	 */
    public int findRow(int colNo, String searchVal) {
        int returnRow = -1;
		if (getRowCount() == 0) 
			return returnRow;
		
		// The type of row 0 decides whether the column is searched; a null in row 0 throws
		// NullPointerException.
		Class c = this.getValueAt(0, colNo).getClass();
		Class stringClass = cachedStringClass;
		if (stringClass == null) {
		    try {
                stringClass = Class.forName("java.lang.String");
            } catch (ClassNotFoundException e) {
                // should NEVER happen!
                throw new NoClassDefFoundError(e.getMessage());
            }
		    cachedStringClass = stringClass;
		}
        if (c == stringClass) { // the column in question is a string column so search
            // The scan does not stop, so the last matching row wins; the match is a data model
            // row, which is then mapped to its view row through getViewRow.
            for (int i = 0; i < this.getRowCount(); i++) {
                String valFound = (String)super.getValueAt(i, colNo);
                if (valFound != null && valFound.equals(searchVal)) {
                    returnRow = i;
                }
            }
            if (returnRow >= 0) {
                returnRow = getViewRow(returnRow);
            }
		}
		return returnRow;
	}

    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#getErrorLevelAt(int, int)
     */
    public int getErrorLevelAt(int rowNo, int columnNo) {
        checkModel();
        // Row arguments are view rows and are mapped to model rows before reaching the base model;
        // the same applies to the accessors below.
        return super.getErrorLevelAt(indexes[rowNo], columnNo);
    }
    
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#getBackgroundColour(int, int)
     */
    public Color getBackgroundColour(int rowNo, int columnNo) {
        return Color.white;
    }
    
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#getForegroundColour(int, int)
     */
    public Color getForegroundColour(int rowNo, int columnNo) {
        return Color.black;
    }

    /**
     * Returns the data model row for the given view row, or -1.
     * @param row int
     */
    public int getIndexAt(int row) {
        // Out of range rows give -1 instead of throwing.
        return (row >= 0 && row < indexes.length ? indexes[row] : -1);
    }
    
	public int getViewRow(int dataModelRow) {
	    int viewRow = -1;   //returns -1 if row not visible in current view
		if (dataModelRow >= 0) {
		    // Linear search over the index array; stops at the first view row that shows the model
		    // row.
		    for (int i = 0;    viewRow == -1 && i < indexes.length;    i++) {
		        if (indexes[i] == dataModelRow) {
		            viewRow = i;
		        }
		    }
		}
		return viewRow;
    }
	
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#getMessageAt(int, int)
     */
    public String getMessageAt(int rowNo, int columnNo) {
        checkModel();
        return super.getMessageAt(indexes[rowNo], columnNo);
    }
    
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#getValidatedAt(int, int)
     */
    public boolean getValidatedAt(int rowNo, int columnNo) {
        checkModel();
        return super.getValidatedAt(indexes[rowNo], columnNo);
    }
    
	/**
	 * Method to return the object in the specified row/column
	 * 
	 * 
	 * @param int aRow
	 * @param int aColumn
	 * 
	 */
	public Object getValueAt(int aRow, int aColumn) {
		checkModel();
		return super.getValueAt(indexes[aRow], aColumn);
	}

	/**
	 * Sorts by the clicked header column on a double click, toggling the
	 * direction when the same column is clicked again.
	 */
	public void handleMouseClicks(MouseEvent e) {
        TableColumnModel columnModel = tableView.getColumnModel();
        int viewColumn = columnModel.getColumnIndexAtX(e.getX());
        int column = tableView.convertColumnIndexToModel(viewColumn);
        if (column != -1) {
			switch(e.getClickCount()) {
				case 2:{
					// The shift state is read but does not change the sort.
					int shiftPressed = e.getModifiers()&InputEvent.SHIFT_MASK;
					// A second double click on the same column reverses the direction; any other
					// column starts ascending.
					if ( column == mLastSortColumn)
						mAscending = !(mLastDir);
					else
						mAscending = SORT_ASCENDING;
					mLastDir = mAscending;			
                    mLastSortColumn = column;
		            	sortByColumn(column, mAscending);
					tableView.repaint();
					break;
				}
			}
		}
    }

    /**
     * Maps a requested view row to the data model row for insertion.
     * @return
     * @param row int
     */
    protected int getInsertionRow(int row) {
        // Rows at or past the end map to themselves, which appends.
        return 
            (row >= getRowCount()) ? row : indexes[row];
    }
    
	/**
	 * Inserts a row at the given view row, keeping the index array in step.
	 */
	public void insertRow(int row) {
	   
		int how = getRowCount();
        int vector_size = getRowCount();
        int indexes_size = vector_size + 1;
		
		if(indexes != null) {
			checkModel();		    
			int n_index = 0;
		    int[] new_indexes = new int[indexes_size];
		    // Appending puts the new model row, equal to the old row count, at the end of the
		    // view.
		    if (row >= getRowCount()) {    //if row is after last row then just add to end
		        for (int i = 0;    i < indexes.length;      i++) {
		            new_indexes[i] = indexes[i];
		        }
		        new_indexes[how] = how;	    
		    } else {	  
				how = indexes[row];
			    int old_new = 0;
				for(int n = 0; n < new_indexes.length; n++) {
	                // The new row takes the model slot of the row it displaces; that row and all
	                // later model rows move up by one, e.g. {1,0} inserting at view 0 gives
	                // {1,2,0}.
	                if(n == row) { // new row takes the index of the row it is inserted before
	                    new_indexes[n] = indexes[old_new];
	                } else if (indexes[old_new] >= how) {
	                    new_indexes[n] = indexes[old_new] + 1; // adjust upward
	                    old_new++;
	                } else {
	                    new_indexes[n] = indexes[old_new]; // copy old
	                    old_new++;
	                }
				}
		    }
		    indexes = new_indexes;	
			
		}
		// Inserting breaks the current order, so the next header click sorts ascending again.
		clearSortDirection();
		super.insertRow(how);
		return;  
	}

    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowNo, int columnNo) {
        checkModel();
        return (super.isCellEditable(indexes[rowNo], columnNo));
	}

    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#isCellReallyEditable(int, int)
     */
    public boolean isCellReallyEditable(int rowNo, int columnNo) {
        checkModel();
        return super.isCellReallyEditable(indexes[rowNo], columnNo);
    }

    /**
	 * Simple N^2 sort of the index array.
	 */
	public void n2sort() {
		for (int i = 0; i < getRowCount(); i++) {
			for (int j = i + 1; j < getRowCount(); j++) {
				// Swaps only when compare returns exactly -1, so this sorts by descending compare
				// result.
				if (compare(indexes[i], indexes[j]) == -1) {
					swap(i, j);
				}
			}
		}
	}

	/**
	 * Resets the index array to the unsorted order of the data model.
	 */
	public void reallocateIndexes() {
		int rowCount = getRowCount();
		// Rebuilds the identity mapping; this is the only shown place that grows the array to
		// match new data loaded into the model.
		indexes = new int[rowCount];
		
		for (int row = 0; row < rowCount; row++) 
			indexes[row] = row;
	}

    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#setErrorLevelAt(int, int, int)
     */
    public void setErrorLevelAt(int errorLev, int rowNo, int columnNo) {
        checkModel();
        super.setErrorLevelAt(errorLev, indexes[rowNo], columnNo);
    }
    
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#setMessageAt(java.lang.String, int, int)
     */
    public void setMessageAt(String text, int rowNo, int columnNo) {
        checkModel();
        super.setMessageAt(text, indexes[rowNo], columnNo);
    }
    
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#setValidatedAt(boolean, int, int)
     */
    public void setValidatedAt(boolean state, int rowNo, int columnNo) {
        checkModel();
        super.setValidatedAt(state, indexes[rowNo], columnNo);
    }
    
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#setValueAt(java.lang.Object, int, int)
     */
    public void setValueAt(Object aValue, int aRow, int aColumn) {
        checkModel();
        // Changing a value may break the sort, so the next click restarts ascending.
        clearSortDirection();
        super.setValueAt(aValue, indexes[aRow], aColumn);
    }
    
    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#setValueSilently(java.lang.Object, int, int)
     */
    public void setValueSilently(Object value, int rowNo, int columnNo) {
        checkModel();
        clearSortDirection();
        super.setValueSilently(value, indexes[rowNo], columnNo);
    }
    
	/**
	 * Merge sort of the index range [lo, hi) from one array into the other.
	 * @param from int[]
	 * @param to int[]
	 * @param lo int
	 * @param hi int
	 */
	public void shuttlesort(int from[], int to[], int lo, int hi) {
		if (hi - lo < 2)
			return;
		int mid = (lo + hi) / 2;
		shuttlesort(to, from, lo, mid);
		shuttlesort(to, from, mid, hi);

		int pop = lo;
		int p = pop;
		int q = mid;

		// When both halves are already in order (checked on ranges of 4 or more), a plain copy
		// replaces the merge.
		if (hi - lo >= 4 && compare(from[mid - 1], from[mid]) <= 0) {
			for (int i = lo; i < hi; i++)
				to[i] = from[i];
			return;
		}
		for (int i = lo; i < hi; i++) {
			// Takes from the left half on ties, keeping the sort stable.
			if (q < hi && (p >= mid || compare(from[p], from[q]) > 0))
				to[i] = from[q++];
			else
				to[i] = from[p++];
		}
	}

	/**
	 * Sort method
	 * 
	 * 
	 * @param Object sender this should be the object that has called the sort
	 *            method, mainly used to detect whether or not the sort was
	 *            initiated by the table header
	 * 
	 */
	public void sort(Object sender) {
		checkModel();

		compares = 0;

		// The clone is the source and the live array receives the result; the recursion swaps
		// their roles at each level.
		shuttlesort((int[])indexes.clone(), indexes, 0, indexes.length);
	}

	/**
	 * Sorts ascending by the given column.
	 * @param colToSort int
	 */
	public void sortByColumn(int colToSort) {
		sortByColumn(colToSort, SORT_ASCENDING);
	}

	/**
	 * Sorts by the given column in the given direction.
	 * @param colToSort int
	 * @param ascending boolean
	 */
	public void sortByColumn(int colToSort, boolean ascending) {
		mAscending = ascending;
		sortingColumns.removeAllElements();
		// Only one sort column is kept; compare would fall through to later columns if more were
		// added.
		sortingColumns.addElement(new Integer(colToSort));
		sort(this);
	}

	/**
	 * Swaps two entries of the index array.
	 * @param i int
	 * @param j int
	 */
	public void swap(int i, int j) {
		int tmp = indexes[i];
		indexes[i] = indexes[j];
		indexes[j] = tmp;
	}



    /**
     * Table model changes are ignored.
     * @param e TableModelEvent
     */
    public void tableChanged(TableModelEvent e) {
    }

    /* (non-Javadoc)
     * @see com.braletec.gtd.guiParts.table.TableModel#fireCellChangeEvent(int, int, java.lang.Object, java.lang.Object)
     */
    protected void fireCellChangeEvent(int row, int columnId, Object data, Object oldData) {
        int viewRow = getViewRow(row);
        // Events carry the view row, which is -1 if the model row is not in the index array.
        super.fireCellChangeEvent(viewRow, columnId, data, oldData);
    }
    
}
