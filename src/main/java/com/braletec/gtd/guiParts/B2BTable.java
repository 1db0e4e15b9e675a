package com.braletec.gtd.guiParts;

import com.braletec.gtd.guiParts.events.CellChangeEvent;
import com.braletec.gtd.guiParts.events.CellChangeGenerator;
import com.braletec.gtd.guiParts.events.CellChangeListener;
import com.braletec.gtd.guiParts.events.MessageEvent;
import com.braletec.gtd.guiParts.events.MessageListener;
import com.braletec.gtd.guiParts.table.ColumnModel;
import com.braletec.gtd.guiParts.table.TableCellRenderer;
import com.braletec.gtd.guiParts.table.TableField;
import com.braletec.gtd.guiParts.table.TableModel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * B2BTabke class - used with B2BTableModel as the UI component. <br>
 * The object provides methods for; <br>
 * - automatic sizing of column widths based on restrictions defined for the
 * field - automatic creation of editor fields <br>
 * - handling of keystrokes within the control <br>
 * - propagation of events
 */
public abstract class B2BTable
        extends JTable
        implements CellChangeGenerator,
        MessageListener,
        ActionListener,
        FocusListener,
        KeyListener {

    /**
     * Scrolling speed in pixels.
     */
    private static final int SCROLL_SPEED = 15;

    /**
     * Direction for page up.
     */
    static final int PAGE_UP = -1;

    /**
     * Direction for page down.
     */
    static final int PAGE_DOWN = 1;

    /* Default value for tableId. */
    private static final int DEFAULT_TABLEID = -1;

    /* Identifier for this type of table. */
    private int fieldTableId = DEFAULT_TABLEID;

    /* List of controls registered to receive ActionEvents indicating the occurrence
     * of a new message. */
    private Vector actionListeners = new Vector();

    /* registered listener that receives processMessage calls. */
    private MessageListener msgListener = null;

    /* Used to avoid sending redundant row and column messages for the same cell. */
    private static int prevColumn = -1;

    /**
     * Static, so the last row and column that produced a message are shared by every B2BTable
     * instance. Moving to the same row index in a second table sends no new message.
     */
    private static int prevRow = -1;

    /* Constants for use when sending create/delete events. */
    protected static final int ROW_DELETE = 0;

    protected static final int ROW_INSERT = 1;

    /* values for error level. */
    public static final int EVENT_OK = 0;

    public static final int EVENT_WARNING = 5;

    public static final int EVENT_ERROR = 10;

    public static final int EVENT_UNKNOWN = -10;

    /* Constants for actions. */
    private static final String ACTION_INS_ROW = "INS_ROW";

    private static final String ACTION_DEL_ROW = "DEL_ROW";

    private static final String ACTION_COPY = "COPY";

    /* indicates whether the table can currently be edited */
    private boolean fieldReadOnly = false;

    /* indicates whether, on a copy operation, column names should be included. */
    private boolean copyColumnTitles = false;

    /* indicates whether, on a copy operation, copy all columns for the selected row(s) or just the selected column(s) */
    private boolean copyEntireRow;

    /* Integer array containing Ids of rows to be remembered. */
    private int[] rememberedRowIds;

    /* Object array containing Values to be remembered. */
    private Object[] rememberedRowVlus;

    /* This indicates whether the user may insert or delete rows. */
    private static boolean mRowInsertDelete = false;

    /* Collection of listeners for CellChangeEvents. */
    private Vector mCellListeners = new Vector();

    /* indicates whether cell data has changed since the flag was last cleared */
    private boolean mIsDataChanged = false;

    /**
     * Constructor for B2BTable that must be supplied with a B2BTableModel
     * instance.
     *
     * @param   readOnly    Indicates if table is read only.<br>
     */
    public B2BTable( boolean readOnly ) {
        // indicate if table is readonly.
        setReadOnly( readOnly );

        // set up UI automatically
        initUI();

        // set default renderers for String and Object columns.
        setDefaultRenderer( String.class,
                            new TableCellRenderer() );

        setDefaultRenderer( Object.class,
                            new TableCellRenderer() );

        // add keyboard support for delete, copy actions
        registerKeyboardActions();

    }

    /**
     * Subclasses should override to construct view components.
     */
    protected void initUI() {}

    /**
     * Constructor for B2BTable that must be supplied with a B2BTableModel instance.
     */
    public B2BTable() {
        this( true );
    }

    /**
     * Constructor for B2BTable that must be supplied with a B2BTableModel
     * instance.
     *
     * @param   B2BTableModel   B2BTableModel instance to use for this JTable.
     * @param   readOnly    Indicates if table is read only.<br>
     */
    public B2BTable( TableModel B2BTableModel,
                     boolean readOnly ) {
        this( readOnly );
        setModel( B2BTableModel );

    }

    // implementation of CellChangeGenerator
    public synchronized void addCellChangeListener( CellChangeListener l ) {
        if ( !mCellListeners.contains( l ) ) {
            mCellListeners.addElement( l );
        }

    }

    public synchronized void removeCellChangeListener( CellChangeListener l ) {
        if ( mCellListeners.contains( l ) ) {
            mCellListeners.removeElement( l );
        }

    }

    // convenience method to notify CellListeners.
    private void cascadeCellEvent( CellChangeEvent evt ) {
        Enumeration e = mCellListeners.elements();

        while ( e.hasMoreElements() ) {
            CellChangeListener l = (CellChangeListener)e.nextElement();
            l.processCellChangeEvent( evt );

        }

    }

    /**
     * Process commands received as ActionEvents from commands internal to the
     * Swing components.
     *
     * <p>
     * <i>Note: Editor fields trigger an event with the following
     * command values: FIELD_FULL, FIELD_BACKTAB, FIELD_UP, FIELD_DOWN. Row insert/delete and copy
     * commands are handled here as well; any other command is forwarded to the registered listeners.</i>
     * <p>
     * @param ae  The ActionEvent to process
     */
    public void actionPerformed( ActionEvent ae ) {
        String eventCommand = ae.getActionCommand();

        // process events in their own processing routines.
        if ( eventCommand == "FIELD_FULL" ) {
            System.out.println( "Field full!" );
            moveRight();

        } else {

            if ( eventCommand == "FIELD_BACKTAB" ) {
                moveLeft();

            } else {

                if ( eventCommand == "FIELD_UP" ) {
                    moveUp();

                } else {

                    if ( eventCommand == "FIELD_DOWN" ) {
                        moveDown();

                    } else {

                        // The ACTION_ constants reach here through registerKeyboardAction, which
                        // passes this table as the listener with the constant as its command.
                        if ( eventCommand == ACTION_DEL_ROW ) {
                            fireDeleteRow();

                        } else {

                            if ( eventCommand == ACTION_INS_ROW ) {
                                fireInsertRow();

                            } else {

                                if ( eventCommand == ACTION_COPY ) {
                                    doCopy();
                                } else {

                                    // forward event to any registered listeners
                                    ActionEvent newEvent = new ActionEvent( this, ae.getID(),
                                                                            ae.getActionCommand() );
                                    
                                    fireActionPerformed( newEvent );

                                }

                            }

                        }

                    }

                }

            }

        }

    }

    /**
     * Register an ActionListener to receiver Click, IconChanged and ValueChanged events.
     * @param   l     Registered listener will receive ActionEvents bearing the source as the instance that issued it.<br>
     */
    public void addActionListener( ActionListener l ) {
        actionListeners.addElement( l );

    }

    /**
     * Overrides to register the listener directly on listenerList.
     * @param l     Listener to be registered.
     */
    public void addKeyListener( KeyListener l ) {
        // Key listeners are stored in listenerList instead of through the Component listener
        // chain. That way fireKeyEvent can offer them events that keyPressed has not consumed.
        listenerList.add( KeyListener.class, l );

    }

    /**
     * Register a message listener.
     * @param   l  MessageListener to be registered.<br>
     */
    public synchronized void addMessageListener( MessageListener l ) {
        // Only one message listener is kept. A second registration is refused with an error dialog
        // and does not replace the first.
        if ( msgListener == null ) {
            msgListener = l;

        } else {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "addMessageListener",
                                       "Attempt to add more than 1 msgListener detected" );

        }

    }

    /**
     * Overrides to add a ComponentListener that will resize the last column to fit
     * the remaining space.
     */
    public void addNotify() {
        super.addNotify();
        // This runs when the table joins a hierarchy, so getParent() is non-null here. Each call
        // to addNotify adds another listener to the parent.
        getParent().addComponentListener( new ComponentAdapter() {
                    public void componentResized( ComponentEvent evt ) {
                        resizeLastColumn();
                    }
                } );

    }

    /**
     * Insert a row at the end of the list. Note that the new row will be
     * <i>selected</i> but not <i>editing</i>. Any editing in progress on
     * another row will be cancelled.
     */
    protected void appendRow() {
        insertRow( getRowCount() );
    }

    /**
     * Cancels editing from the current location. Used to remove currently
     * edited data if, for example, the editor has been moved to another
     * location.
     */
    protected void cancelCellEditing() {
        // This uses the selected view column. With no column selected getSelectedColumn() is -1
        // and getColumn fails.
        TableColumn selectedCol = getColumnModel().getColumn( getSelectedColumn() );

        selectedCol.getCellEditor().cancelCellEditing();

    }

    /**
     * Clears cell-based error markers from the table.
     */
    public void clearCellErrors() {
        mIsDataChanged = false;

        if ( getB2BTableModel() != null ) {
            getB2BTableModel().clearErrors();
            repaint();

        }

    }

    /**
     * Clears down the table.
     */
    public void clearTable() {
        mIsDataChanged = false;

        if ( getRowCount() > 0 ) {
            getB2BTableModel().clearTable();

        }

    }

    /**
     * Set whether user may insert/delete records.
     */
    public void setUserRowInsertDeletePermitted( boolean state ) {
        // mRowInsertDelete is static, so this setting applies to every B2BTable, not only this
        // one.
        mRowInsertDelete = state;

    }

    /**
     * Get whether user may insert/delete records.
     */
    public static boolean getUserRowInsertDeletePermitted() {
        return mRowInsertDelete;

    }

    /**
     * Overrides to notiy the controller of a change in selected cell.
     * @param evt Selection event detected.
     */
    public void columnSelectionChanged( ListSelectionEvent evt ) {
        int firstIndex = evt.getFirstIndex();
        int lastIndex = evt.getLastIndex();
        int selectedRow = getSelectedRow();
        int selectedColumn;

        if ( selectedRow > -1 && firstIndex != -1 ) {
            // firstIndex and lastIndex bound the changed range. Whichever end is now selected is
            // taken as the new column.
            selectedColumn = ( isColumnSelected( firstIndex ) ) ? (int)firstIndex : (int)lastIndex;

            // A message is sent only when the selected column changes. Moving along the same
            // column within different rows sends nothing here; valueChanged handles that case.
            if ( selectedColumn != prevColumn ) {
                prevColumn = selectedColumn;
                sendMessage( getB2BTableModel().getMessageAt( selectedRow,
                                              convertColumnIndexToModel( selectedColumn ) ) );

            }

        }

        // The superclass call comes after the message so that JTable still updates its own
        // selection handling.
        super.columnSelectionChanged( evt );

    }

    /**
     * Deletes the currently selected row in the table if there is a selected row.
     * @return  true if a row has been deleted, false otherwise.<br>
     */
    protected boolean deleteRow() {
        int selectedRow = getSelectedRow();

        if ( selectedRow > -1 ) {
            deleteRow( selectedRow );
            return true;

        } else {
            return false;

        }

    }

    /**
     * Deletes the row at the index specified if the index is valid.
     *
     * @param selectedRow Number of row to be deleted.<br>
     */
    public void deleteRow( int selectedRow ) {
        int selectedColumn;
        int lastRow;

        if ( selectedRow > -1 ) {
            selectedColumn = getSelectedColumn();
            // If no column is selected, the column selection is restored to column 0.
            selectedColumn = Math.max( selectedColumn,
                                       0 );
            getB2BTableModel().deleteRow( selectedRow );
            lastRow = getRowCount() - 1;
            // After deleting the last row the selection moves up one row. For example, with 5
            // rows, deleting row 4 leaves rows 0 to 3, so row 3 is selected.
            if ( selectedRow > lastRow ) {
                selectedRow--;
            }
            if ( this.isEditing() ) {
                cancelCellEditing();
            }
            // The first, last and then target row are scrolled to in turn, so the final scroll
            // settles on the chosen row.
            scrollRectToVisible( getCellRect( 0,
                                              0,
                                              true ) );
            scrollRectToVisible( getCellRect( getRowCount() - 1,
                                              0,
                                              true ) );
            scrollRectToVisible( getCellRect( selectedRow,
                                              0,
                                              true ) );

            // If the table is now empty, selectedRow is -1 and no row is selected.
            if ( selectedRow > -1 ) {
                setRowSelectionInterval( selectedRow,
                                         selectedRow );
            }
            setColumnSelectionInterval( selectedColumn,
                                        selectedColumn );
            repaint();

        } else {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "deleteRow",
                                       new StringBuffer( "Requested to delete row at " ).append( selectedRow ).toString() );

        }

    }

    // get the data contained in the selected cells and saves it to the clipboard
    private void doCopy() {
        // Each cell value is cast to String, so a non-String cell value fails the copy. The
        // DataFlavor created below is not used.
        String theData = getSelectedData();

        DataFlavor userDataFlavor = new DataFlavor( String.class,
                                                    "TableData" );
        StringSelection theSelection = new StringSelection( theData );

        // Put it onto the clipboard
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents( theSelection,
                                                                      theSelection );

    }

    /**
     * Retrieve the filename for an image.
     *
     * @param rowNo Row No. of selected item.<br>
     * @param columnNo  Column No. of selected item.<br>
     */
    public String getImageFilename( int rowNo,
                                    int columnNo ) {
        return "";
    }

    /**
     * Overrides to set cell editor focus and append new line to an empty table if necessary.
     */
    public boolean editCellAt( int row,
                               int column,
                               EventObject e ) {
        // A row past the end is accepted only for an empty, editable table asked for row 0. In
        // that case a first row is inserted and then edited.
        if ( row >= getRowCount() ) {
            if ( isReadOnly() || getRowCount() != 0 || row != 0 ) {
                return false;
            }

            // fireInsertRow does nothing when row insert/delete is not permitted, so
            // super.editCellAt may still be asked for a row that does not exist.
            fireInsertRow( 0 );

        }

        if ( column >= getColumnCount() ) {
            return false;
        }

        boolean retval = super.editCellAt( row,
                                           column,
                                           e );

        if ( retval == true ) {
            // Focus is moved into the editor so that typing goes straight to it.
            editorComp.requestFocus();

        }

        return retval;

    }

    /**
     * Propagate an ActionEvent to all registered ActionListeners.
     * @param event ActionEvent to be propagated.<br>
     */
    protected void fireActionPerformed( ActionEvent event ) {
        // A null event is reported, but it is still passed to every listener afterwards.
        if ( event == null ) {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "fireActionPerformed",
                                       "event is null" );

        }

        Enumeration e = actionListeners.elements();

        while ( e.hasMoreElements() ) {
            ActionListener l = (ActionListener)e.nextElement();
            l.actionPerformed( event );

        }

    }

    /**
     * Fires a CELL_EVENT. The default B2BTable does not have enough
     * information to fire a CELL_EVENT, but the method is defined here in order
     * to maintain the structure of the inheritance tree.
     *
     * @param row Row in which the event occurred.<br>
     * @param columnId  ID of column identifying field that changed.<br>
     */
    protected abstract void fireCellEvent( int row,
                                           int columnId,
                                           Object cellData );

    /**
     * Propagates the CELL_DELETE event for the currently selected row.
     * Nothing happens if the table is read only or deletion is disallowed by the user permission.
     * (See fireDeleteRow(int) for details)
     */
    protected void fireDeleteRow() {
        if ( isReadOnly() == true ) {
            return;

        }

        // If the user is not allowed insert/delete rows then do nothing
        if ( mRowInsertDelete == false ) {
            return;

        }

        if ( getSelectedRow() > -1 ) {
            fireDeleteRow( getSelectedRow() );

        }

    }

    /**
     * Propagates the CELL_DELETE event for the specified row.
     * @param row Row to remove. Must be a valid row no. in the range 0 - relevant rows in the model.
     */
    protected void fireDeleteRow( int row ) {
        if ( isReadOnly() == true ) {
            return;

        }

        // ignore row numbers beyond the end of the table.
        if ( row >= getRowCount() ) {
            return;

        }

        // If we are deleting the last remaining row, reset the column selection first.
        if ( getRowCount() == 1 ) {
            setColumnSelectionInterval( 0,
                                        0 );

        }

        deleteRow( row );

        // The row event is fired after the model has already dropped the row, so the row index
        // describes where it used to be.
        fireRowEvent( ROW_DELETE,
                      row );

    }

    /**
     * Notifies controller that a new row has been inserted at the current row.
     */
    protected void fireInsertRow() {
        if ( getSelectedRow() > -1 ) {
            fireInsertRow( getSelectedRow() );

        }

    }

    /**
     * Propagates the CELL_INSERT event for the specified row. The new row will be positioned <I>before</I> the row
     * specified. eg a rowNo of 0 will insert a new row first in the list.
     * @param rowNo Row position for new row.
     */
    protected void fireInsertRow( int rowNo ) {
        if ( isReadOnly() == true ) {
            return;

        }

        // If the user is not allowed insert/delete rows then do nothing
        if ( mRowInsertDelete == false ) {
            return;

        }

        if ( rowNo > -1 ) {
            insertRow( rowNo );

            // The insert event uses the same index that the model row was inserted at.
            fireRowEvent( ROW_INSERT,
                          rowNo );

        } else {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "fireInsertRow",
                                       new StringBuffer( "Requested to insert row at " ).append( rowNo ).toString() );

        }

    }

    /**
     * Passes a KeyEvent on to the registered KeyListeners until it is consumed.
     */
    protected void fireKeyEvent( KeyEvent event ) {
        Object[] listeners = listenerList.getListenerList();
        KeyEvent e = (KeyEvent)event;

        // listenerList stores pairs of class and listener. Walking backwards in steps of 2 visits
        // the newest listener first. Dispatch stops as soon as a listener consumes the event.
        for ( int i = listeners.length - 2; i >= 0 && !event.isConsumed(); i -= 2 ) {
            Object o = listeners[ i ];

            if ( o == KeyListener.class && e != null ) {

                switch ( (int)event.getID() ) {

                case KeyEvent.KEY_PRESSED:
                    ( (KeyListener)listeners[ i + 1 ] ).keyPressed( e );
                    break;

                case KeyEvent.KEY_RELEASED:
                    ( (KeyListener)listeners[ i + 1 ] ).keyReleased( e );
                    break;

                case KeyEvent.KEY_TYPED:
                    ( (KeyListener)listeners[ i + 1 ] ).keyTyped( e );
                    break;
                    
                default:
                    break;
                }

            }

        }

    }

    /**
     * Fires an event notifying row addition/deletion.
     *
     * @param   command     int representing the command.<br>
     *                  0 = delete, 1 = insert<br>
     * @param   row     int representing the row id<br>
     */
    protected abstract void fireRowEvent( int command,
                                          int row );

    // Overrides to stop editing the cell if the Focus is lost.
    // stopCellEditing is only called while in an editing state.
    public void focusGained( FocusEvent evt ) {}

    public void focusLost( FocusEvent evt ) {
        if ( !isReadOnly() && isEditing() ) {
            // Focus loss commits the edit rather than discarding it.
            stopCellEditing();

        }

    }

    /**
     * Indicates whether, on a copy operation, column names should be included.
     */
    public boolean getCopyColumnTitles() {
        return copyColumnTitles;

    }

    public boolean getCopyEntireRow() {
        return copyEntireRow;

    }

    /**
     * Returns the table's model if it is a TableModel, null otherwise.
     */
    public TableModel getB2BTableModel() {
        if ( getModel() instanceof TableModel ) {
            return (TableModel)getModel();

        } else {
            return null;

        }

    }

    /**
     * Indicates whether the user may not alter data in this Form.
     * @return true if user may not alter data in this Form, false otherwise.<br>
     */
    public boolean getReadOnly() {
        return fieldReadOnly;

    }

    /**
     * Get the RememberedRowIds.
     */
    public int[] getRememberedRowIds() {
        return rememberedRowIds;

    }

    public Object[] getRememberedRowVlus() {
        return rememberedRowVlus;

    }

    public int getScrollableUnitIncrement( Rectangle visibleRect,
                                           int orientation,
                                           int direction ) {
        return super.getScrollableUnitIncrement( visibleRect,
                                                 orientation,
                                                 direction );

    }

    // gets the data from all selected rows, columns. Does not take into account
    // editing status.
    private String getSelectedData() {
        int currentCol;
        int currentRow;

        // get the selected columns and rows
        int[] selectedColumns = getSelectedColumns();
        int[] selectedRows = getSelectedRows();

        String returnString = "";

        if ( selectedRows.length > 0 && selectedColumns.length > 0 ) {

            // rows are newline-delimited, cells tab-delimited.
            for ( int rowCounter = 0; rowCounter < selectedRows.length; rowCounter++ ) {
                currentRow = selectedRows[ rowCounter ];

                if ( rowCounter > 0 ) {
                    returnString += "\n";

                }

                for ( int colCounter = 0; colCounter < selectedColumns.length; colCounter++ ) {

                    if ( colCounter > 0 ) {
                        returnString += "\t";

                    }

                    currentCol = selectedColumns[ colCounter ];

                    returnString += (String)getValueAt( currentRow,
                                                        currentCol );

                }

            }

            return returnString;

        } else {
            return returnString;

        }

    }

    /**
     * Get the value of tableId.
     * @return Value of tableId.
     */
    public int getTableId() {
        // -1 means the id has never been set. An error dialog is shown, but -1 is still returned.
        if ( fieldTableId == DEFAULT_TABLEID ) {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "getTableId",
                                       "TableID has not been set" );

        }

        return fieldTableId;

    }

    /**
     * Retrieve the preferred Width for the table when used with a scrollbar.
     * Swing JTable's can only provide the preferred size for the area actually occupied by the table, but
     * to set the size correctly in the UI we need the overall size of the scrollpane.
     * The scrollbar width can be obtained but the border around the table/scrollpane cannot,
     * so a fixed border width of 3 is added.
     *
     * @param   scrollPane  The ScrollPane in which the table is being used.<br>
     * @return The preferred width of the table and it's scroll bar.<br>
     *
     */
    public int getTableWidth( JScrollPane scrollPane ) {
        int scrollBarWidth = scrollPane.getVerticalScrollBar().getPreferredSize().width;
        int borderWidth = 3;

        // For example, a 400 px table with a 17 px scrollbar gives 400 + 17 + 3 = 420.
        return getPreferredSize().width + scrollBarWidth + borderWidth;
    }

    /**
     * Handles the user pressing the Enter Key. If we are in the last row and
     * <i>readOnly</i> is <b>false</b>, a new row is appended.
     */
    private void handleEnterPressed() {
        stopCellEditing();

        // Enter on the last row first appends a row, when that is permitted, and then moves onto
        // it.
        if ( this.getSelectedRow() == ( this.getRowCount() - 1 ) ) {
            if ( isReadOnly() ) {
                return;

            }

            // This inserts at getRowCount(), which is one past the end, so the new row is
            // appended.
            fireInsertRow( getRowCount() );

        }

        moveNextRow();

    }

    /**
     * Establishes connections for the InputForm.
     */
    protected void initConnections() {
        // automatic handler to handle edits from Cell - changes DataChanged status.
        getB2BTableModel().addCellChangeListener( new CellListener() );

    }

    /**
     * Initialise colModel property. This is called on setModel() to ensure that
     * colModel and model remain consistent in size.
     */
    private void initialiseColumnModel() {
        TableColumn col;
        ColumnModel columnModel = new ColumnModel();

        for ( int i = 0; i < getB2BTableModel().getColumnCount(); i++ ) {
            // The model index is i, so columns start in model order. Any reordering happens later
            // in initialiseColumnOrder.
            col = new TableColumn( i );

            col.setHeaderValue( getB2BTableModel().getColumnName( i ) );

            columnModel.addColumn( col );

        }
        setColumnModel( columnModel );
        
    }

    /**
     * Reset column order to new order based on colIds.
     * @return  false if the new order is invalid, true otherwise.<br>
     */
    protected boolean initialiseColumnOrder( String[] newOrdering ) {
        boolean returnCode = true;

        // The new ordering must name every model column, otherwise nothing is changed.
        if ( ( newOrdering == null ) ||
             ( newOrdering.length != getB2BTableModel().getColumnCount() ) ) {
            returnCode = false;

        } else {
            // This cast assumes that the column model was set by initialiseColumnModel.
            ColumnModel columnModel = (ColumnModel)getColumnModel();
            columnModel.orderColumns( newOrdering );

        }

        return returnCode;
        
    }

    /**
     * Returns the minimum width for the column, based on the field size and the
     * column heading, each padded.
     */
    private int getMinimumColumnWidth( int colNo ) {
        TableModel theTableModel = getB2BTableModel();
        getColumnModel();
        FontMetrics someFontMetrics = getFontMetrics( getFont() );

        int fieldWidth = 0;
        int headingWidth = 0;
        String pad = "XX";

        // The width allows one 'M' per character of the field size, plus the pad. For example,
        // with M=8 px, size 10 and pad "XX"=16 px, the width is 80+16=96.
        fieldWidth = someFontMetrics.charWidth( 'M' ) * theTableModel.getColumnField( colNo ).getSize();
        fieldWidth = fieldWidth + ( someFontMetrics.stringWidth( pad ) );
        // The heading width is measured with the same two-character pad added to the label.
        headingWidth = someFontMetrics.stringWidth( theTableModel.getColumnField( colNo ).getLabel().concat( pad ) );

        return Math.max( headingWidth, fieldWidth );
    }

    /**
     * Apply a width to the column appropriate to the displayed data. Overrides the
     * Swing implementation since column widths are locked during construction, but
     * should be based only on the size of the data.
     */
    protected void initialiseColumnWidths() {
        // In AUTO_RESIZE_ALL_COLUMNS mode Swing spreads the widths itself, so no fixed widths are
        // set.
        if ( getAutoResizeMode() == JTable.AUTO_RESIZE_ALL_COLUMNS ) {
            return;

        }

        int maximumWidth = 150;
        int minWidth;
        TableColumn column;
        TableColumnModel columnModel = (TableColumnModel)getColumnModel();

        TableModel theTableModel = getB2BTableModel();

        // columns that are not to be displayed get a minimum, maximum and preferred width of 0;
        // visible columns get their minimum width, capped at maximumWidth.
        for ( int i = 0; i < getColumnCount(); i++ ) {
            minWidth = getMinimumColumnWidth( i );

            if ( !theTableModel.getColumnField( i ).getIsColumnVisible() ) {
                column = (TableColumn)columnModel.getColumn( i );
                
                column.setMinWidth( 0 );
                column.setMaxWidth( 0 );
                column.setPreferredWidth( 0 );

            } else {

                column = (TableColumn)columnModel.getColumn( i );
                // For example, a computed width of 200 is capped to 150. Only the minimum and
                // preferred widths are set, so the maximum width is left as it was.
                minWidth = Math.min( minWidth, maximumWidth );
                column.setMinWidth( minWidth );
                column.setPreferredWidth( minWidth );

            }

        }

    }

    /**
     * Automatically sets the editor for each column.
     */
    protected void initialiseEditors() {
        TableTextField editorComponent;
        TableColumn editorColumn;
        TableField columnField;
        int fieldMaxLen;
        int columnCount = getColumnCount();

        if ( columnCount != 0 ) {
            for ( int counter = 0; counter < getColumnCount(); counter++ ) {
                editorColumn = getColumn( getColumnName( counter ) );

                // For a read only table declare the editor to be a JTextField that cannot be edited
                if ( getReadOnly() ) {
                    JTextField tmpEditor = new JTextField();

                    tmpEditor.setEditable( false );

                    editorColumn.setCellEditor( new DefaultCellEditor( tmpEditor ) );

                    // editing starts on double click
                    ( (DefaultCellEditor)editorColumn.getCellEditor() ).setClickCountToStart( 2 );

                    // Otherwise, declare a TableTextField editor limited to the field's length
                } else {
                    columnField = getB2BTableModel().getColumnField( counter );

                    // The field's explicit document limit, when one is set, takes priority over
                    // its declared size.
                    if ( columnField.getDocument().isDefaultMaxLength() ) {
                        fieldMaxLen = columnField.getSize();

                    } else {
                        fieldMaxLen = columnField.getDocument().getMaxLength();

                    }

                    editorComponent = new TableTextField( fieldMaxLen, columnField.getDocument() );

                    editorColumn.setCellEditor( new DefaultCellEditor( editorComponent ) );

                    // editing starts on double click
                    ( (DefaultCellEditor)editorColumn.getCellEditor() ).setClickCountToStart( 2 );

                    // register this table as listener to editor messages to notify mediator
                    editorComponent.addActionListener( this );

                    editorComponent.addKeyListener( this );

                    editorComponent.addFocusListener( this );

                    editorComponent.addMessageListener( this );

                }

            }

        } else {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "initialiseEditors",
                                       "Table columns are not initialised." );

        }

    }

    /**
     * Insert a row at the location of the current row. Note that the new row
     * will be <i>selected</i> but not <i>editing</i>. Any editing in progress
     * will be cancelled.
     *
     * @see #insertRow(int)
     */
    protected void insertRow() {
        int insertPos = getSelectedRow();

        if ( insertPos > -1 ) {
            insertRow( insertPos );

        }

    }

    /**
     * Insert a row at the position specified. Note that the row will be
     * <i>selected</i> but not <i>editing</i>. Any editing originally in progress
     * will be cancelled.
     *
     * @param insertAtRow   index of row position. Inserted row will initially have this position. <br>
     *                      If created at an existing no. the current row currently on that position is pushed down
     *                      by one row (processing here is handled by the model).<br>
     *                      Must be in the range 0 - (no. of rows).<br>
     */
    protected void insertRow( int insertAtRow ) {
        getB2BTableModel().insertRow( insertAtRow );

        // For a read-only table the model row is still inserted, but selection, scrolling and
        // editor placement are skipped.
        if ( !isReadOnly() ) {
            setRowSelectionInterval( (int)insertAtRow,
                                     (int)insertAtRow );
            scrollRectToVisible( getCellRect( insertAtRow,
                                              0,
                                              true ) );

            // any cell's being edited need to be reset
            if ( isEditing() ) {
                cancelCellEditing();

            }

            // set editor location to first available cell
            selectFirstEditableColumn( insertAtRow );

            repaint();

        }

    }

    /**
     * Indicates whether user has made any changes since the flag was last cleared.
     * @return boolean indicating whether user has made any changes to this Form.
     */
    public boolean isDataChanged() {
        return mIsDataChanged;

    }

    /**
     * Indicates whether the user may not alter data in this Form.
     * @return true if user may not alter data in this Form, false otherwise.<br>
     */
    public boolean isReadOnly() {
        return getReadOnly();

    }

    /**
     * Overrides to plug in extra functionality for Tab/Enter/Esc/PageUp/PageDown/End/Home and editing keys.
     */
    public void keyPressed( KeyEvent evt ) {
        if ( evt.isConsumed() ) {
            return;

        }

        switch ( evt.getKeyCode() ) {

        case KeyEvent.VK_TAB:
            if ( evt.isShiftDown() ) {
                moveLeft();

            } else {
                moveRight();

            }

            evt.consume();
            break;

        // In a read-only table Enter is not consumed, so it falls through to fireKeyEvent and the
        // other key listeners.
        case KeyEvent.VK_ENTER:
            if ( !isReadOnly() ) {
                evt.consume();
                handleEnterPressed();

            }

            break;

        // Escape commits the current edit rather than cancelling it.
        case KeyEvent.VK_ESCAPE:
            if ( isEditing() ) {
                stopCellEditing();
                evt.consume();

            }

            break;

        case KeyEvent.VK_PAGE_UP:
            evt.consume();
            pageAction( PAGE_UP );
            break;

        case KeyEvent.VK_PAGE_DOWN:
            evt.consume();
            pageAction( PAGE_DOWN );
            break;

        case KeyEvent.VK_END:
            evt.consume();
            moveEnd();
            break;

        case KeyEvent.VK_HOME:
            evt.consume();
            moveHome();
            break;

        default:

            // Take the selected cell into edit mode if the key pressed is valid for the field.
            // Keys pressed with Alt, or coming from a TextField, are ignored.
            if ( !( evt.getComponent() instanceof TextField ) && ( getSelectedRow() > -1 ) &&
                 !( evt.isAltDown() ) ) {
                int modelColumn = convertColumnIndexToModel( getSelectedColumn() );
                TableField columnField = (TableField)getB2BTableModel().getColumnField( modelColumn );
                String keyString = new Character( evt.getKeyChar() ).toString();

                // Delete or backspace supplies "" as the value for the cell.
                // Don't allow the user to delete if the field is readOnly
                boolean deleteCell = ( ( evt.getKeyCode() == KeyEvent.VK_BACK_SPACE ) ||
                                       ( evt.getKeyCode() == KeyEvent.VK_DELETE ) ) && !isReadOnly();

                // The cell is cleared before editing starts, so the editor opens on an empty
                // value.
                if ( deleteCell ) {
                    setValueAt( (Object)"",
                                getSelectedRow(),
                                getSelectedColumn() );

                }

                // Editing starts only when the typed character is valid at position 0 of the
                // field's document. Otherwise the key is consumed without effect.
                if ( ( columnField.getDocument().isValidString( keyString,
                                                                0 ) ||
                       deleteCell ) ) {
                    this.editCellAt( getSelectedRow(),
                                     getSelectedColumn() );

                }

                evt.consume();

            }

            break;
        }
    }

    /**
     * Consumed KeyEvent interface method.
     */
    public void keyReleased( KeyEvent evt ) {}

    /**
     * Consumed KeyEvent interface method.
     */
    public void keyTyped( KeyEvent evt ) {}

    /**
     * Edit the cell in the row below the current cell.
     */
    protected void moveDown() {
        int currentRow = getSelectedRow();

        // On the last row, or with no row selected, nothing happens.
        if ( currentRow > -1 && currentRow < getRowCount() - 1 ) {

            // stop edit on old row and set edit on new row
            stopCellEditing();
            setRowSelectionInterval( (int)( currentRow + 1 ), (int)( currentRow + 1 ) );
            setEditingRow( currentRow + 1 );
            scrollRectToVisible( getCellRect( currentRow + 1, getSelectedColumn(), true ) );

        }
    }

    /**
     * Called on detection of key press corresponding to the <i>end</i> key. 
     */
    private void moveEnd() {
        if ( getRowCount() == 0 ) {
            return; // return if table is empty

        }

        // In a read-only table the last column is used without checking whether it is editable.
        int endColumn = getColumnCount() - 1;
        int currentRow = getSelectedRow();
        int lastRow = getRowCount() - 1;

        if ( isEditing() ) {
            stopCellEditing();

        }

        if ( !isReadOnly() ) {

            // step to first editable cell from last backwards.
            while ( endColumn >= 0 ) {
                // currentRow is the selected row, which may be -1 when nothing is selected.
                if ( getB2BTableModel().isCellReallyEditable( currentRow,
                                                              endColumn ) ) {
                    break;

                }

                endColumn--;

            }

        }

        if ( endColumn >= 0 ) {

            // if already in last cell, go to last row
            if ( getSelectedColumn() == endColumn ) {
                if ( currentRow < lastRow ) {
                    currentRow = lastRow;
                    setRowSelectionInterval( lastRow,
                                             lastRow );

                }

            }

            scrollRectToVisible( getCellRect( currentRow,
                                              endColumn,
                                              true ) );
            setColumnSelectionInterval( endColumn,
                                        endColumn );

        }
    }

    /**
     * Called on detection of key press corresponding to the <i>home</i> key. 
     * Sets the column selection interval to the first available editable column.
     * If that column is already selected, goes to the first row.
     */
    private void moveHome() {
        if ( getRowCount() == 0 ) {
            return; // return if table is empty

        }

        int homeColumn = 0;
        int currentRow = getSelectedRow();
        int columns = getColumnCount();

        if ( this.isEditing() ) {
            stopCellEditing();

        }

        if ( !isReadOnly() ) {

            // step to first editable cell.
            while ( homeColumn < columns ) {
                if ( getB2BTableModel().isCellReallyEditable( getSelectedRow(),
                                                              homeColumn ) ) {
                    break;

                }

                ++homeColumn;

            }

        }

        if ( homeColumn < columns ) {

            // if already in first cell,, go to first row
            if ( getSelectedColumn() == homeColumn ) {
                if ( currentRow > 0 ) {
                    currentRow = 0;
                    setRowSelectionInterval( currentRow,
                                             currentRow );

                }

            }

            setColumnSelectionInterval( homeColumn,
                                        homeColumn );
            // scroll to the left edge, then to the selected cell
            scrollRectToVisible( getCellRect( currentRow,
                                              0,
                                              true ) );
            scrollRectToVisible( getCellRect( currentRow,
                                              homeColumn,
                                              true ) );

        }
    }

    /**
     * Edit the cell in the previous column; go up one row if we are at the
     * end. If we are already in the first cell of the first row, this control
     * is not selectable. Skips cells that are !isCellReallyEditable.
     */
    protected void moveLeft() {
        if ( !isReadOnly() ) {
            int selectedColumn = getSelectedColumn();
            int nextSelectedColumn = selectedColumn - 1;
            int nextSelectedRow = getSelectedRow();

            if ( isEditing() ) {
                this.stopCellEditing();

            }

            // if we are currently in first cell of first row & !isReadOnly then do nothing.
            if ( ( ( nextSelectedRow > 0 ) && ( nextSelectedColumn >= -1 ) ) ||
                 ( ( nextSelectedRow == 0 ) && ( nextSelectedColumn >= 0 ) ) ) {

                // if before the first column, wrap to the last column of the previous row
                if ( ( nextSelectedColumn < 0 ) && ( nextSelectedRow > 0 ) ) {
                    nextSelectedColumn = getColumnCount() - 1;
                    nextSelectedRow--;

                }

                // while !isEditable loiter cells backwards until we find one that is or we are at the first row
                while ( !getB2BTableModel().isCellReallyEditable( nextSelectedRow,
                                                                  convertColumnIndexToModel( nextSelectedColumn ) ) &&
                        ( ( ( nextSelectedRow > 0 ) && ( nextSelectedColumn >= -1 ) ) ||
                          ( ( nextSelectedRow == 0 ) && ( nextSelectedColumn > 0 ) ) ) ) {

                    nextSelectedColumn--;

                    // if before the first column, wrap to the last column of the previous row
                    if ( ( nextSelectedColumn < 0 ) && ( nextSelectedRow > 0 ) ) {
                        nextSelectedColumn = getColumnCount() - 1;
                        nextSelectedRow--;

                    }

                }

                setRowSelectionInterval( nextSelectedRow,
                                         nextSelectedRow );

                setColumnSelectionInterval( nextSelectedColumn,
                                            nextSelectedColumn );

                scrollRectToVisible( getCellRect( nextSelectedRow,
                                                  nextSelectedColumn,
                                                  true ) );

            }

        }

    }

    /**
     * Edit the first editable column of the next row. If we are at the end,
     * the control is not selectable.
     */
    protected void moveNextRow() {
        // On the last row this is one past the end, and selectFirstEditableColumn then selects
        // nothing.
        int nextSelectedRow = getSelectedRow() + 1;

        if ( isEditing() ) {
            stopCellEditing();

        }

        selectFirstEditableColumn( nextSelectedRow );

    }

    /**
     * Edit the cell in the next column; go down one row if we are at the end.
     * If we are already in the last cell of the last row, this control is not
     * selectable.
     */
    protected void moveRight() {
        if ( !isReadOnly() ) {
            int selectedColumn = getSelectedColumn();
            int nextSelectedColumn = selectedColumn + 1;
            int nextSelectedRow = getSelectedRow();

            // stopCellEditing runs even when nothing is being edited. Without a selected column
            // it does nothing.
            stopCellEditing();

            // if past the last column, wrap to the first column of the next row
            if ( nextSelectedColumn >= getColumnCount() ) {
                nextSelectedColumn = 0;
                nextSelectedRow++;

            }

            // if we were on the last row, return
            if ( nextSelectedRow >= getRowCount() ) {
                return;

            }

            // while we're still on a row and column and haven't yet found a valid cell move 1 column to the right
            // if we exceed a column limit we should move onto the next row and restart at column 0
            while ( !getB2BTableModel().isCellReallyEditable( nextSelectedRow,
                                                              convertColumnIndexToModel( nextSelectedColumn ) ) &&
                    ( nextSelectedRow < getRowCount() && nextSelectedColumn < getColumnCount() ) ) {

                nextSelectedColumn++;

                // The check nextSelectedRow <= getRowCount() always holds inside this loop, so the
                // wrap to the next row always happens.
                if ( nextSelectedColumn >= getColumnCount() && nextSelectedRow <= getRowCount() ) {
                    nextSelectedColumn = 0;
                    nextSelectedRow++;

                }

                // Make sure we're not off the bottom of the table that might happen above if we didn't find
                // another editable cell on the next row
                if ( nextSelectedRow >= getRowCount() ) {
                    return;

                }

            }

            setRowSelectionInterval( nextSelectedRow,
                                     nextSelectedRow );

            setColumnSelectionInterval( nextSelectedColumn,
                                        nextSelectedColumn );
            // Only the editing column is recorded. Editing is not started here.
            setEditingColumn( nextSelectedColumn );

            // scroll new cell into view
            scrollRectToVisible( getCellRect( nextSelectedRow,
                                              nextSelectedColumn,
                                              true ) );

        }

    }

    /**
     * Edit cell in row above current row.<br>
     * If in first row, control retains focus.
     */
    protected void moveUp() {
        int currentRow = getSelectedRow();

        if ( currentRow > 0 ) {

            // stop edit on old row and set edit on new row
            stopCellEditing();
            setRowSelectionInterval( (int)( currentRow - 1 ), (int)( currentRow - 1 ) );
            setEditingRow( currentRow - 1 );
            scrollRectToVisible( getCellRect( currentRow - 1, getSelectedColumn(), true ) );

        }
    }

    /**
     * Move up or down one page depending on the value of direction.
     *
     * @param       direction       (PAGE_UP or PAGE_DOWN)
     */
    private void pageAction( int direction ) {
        int rowCount = getRowCount();
        int newIndex;
        int selIndex = -1;
        Point p;
        Rectangle visRect = getVisibleRect();
        ListSelectionModel selModel = getSelectionModel();
        Dimension maxSize = getSize();
        // maxVisY is the largest scroll offset that still fills the view. For example, a 1000 px
        // table in a 300 px view gives 700.
        int maxVisY = Math.max( 0,
                                maxSize.height - visRect.height );

        this.stopCellEditing();

        // Paging does nothing for tables with fewer than 2 rows.
        if ( rowCount > 1 && selModel != null ) {

            // get the first/last row if exists & is selected.
            if ( direction == PAGE_UP ) {
                selIndex = getSelectionModel().getMinSelectionIndex();

            } else {
                selIndex = getSelectionModel().getMaxSelectionIndex();

            }

            // if a row is exists and is selected make this row the end of scroll
            if ( selIndex != -1 ) {
                Rectangle selRect = getCellRect( selIndex,
                                                 0,
                                                 true );

                // The selected row is placed at the bottom (page up) or top (page down) of the visible area.
                if ( direction == PAGE_UP ) {
                    visRect.y = (int)Math.max( 0,
                                               selRect.y + selRect.height - visRect.height );

                } else {
                    visRect.y = (int)Math.min( maxVisY,
                                               selRect.y );

                }

                // else just scroll the visible area
            } else {

                // Scroll the same amount, but don't scroll outside of the area that has rows
                visRect.y = (int)Math.min( maxVisY,
                                           visRect.y + ( visRect.height * direction ) );

            }

            // select row at new location.
            // In the case of scrolling down, the lowermost row will be selected. In the case of
            // scrolling up, the topmost row will be selected.
            // Scroll the new contents into view and select the new row.
            if ( direction == PAGE_DOWN ) {
                p = new Point( (int)visRect.x,
                               (int)( visRect.y + visRect.height - 1 ) );

                // rowAtPoint returns -1 past the data, and getCellRect(-1, …) then gives an empty
                // rectangle.
                newIndex = rowAtPoint( p );
                Rectangle selRect = getCellRect( newIndex,
                                                 0,
                                                 true );

                // set scroll so selected row is always at the bottom of the visible area.
                visRect.y = (int)Math.min( maxVisY,
                                           selRect.y + selRect.height - visRect.height );

            } else {
                p = new Point( (int)visRect.x,
                               (int)( visRect.y + 1 ) );

                newIndex = rowAtPoint( p );
                Rectangle selRect = getCellRect( newIndex,
                                                 0,
                                                 true );

                // set the scroll so the selected row is always at the top of the visible area
                visRect.y = (int)Math.min( maxVisY,
                                           selRect.y );

            }

            // No row is selected when the probe point fell outside every row.
            if ( newIndex != -1 ) {
                scrollRectToVisible( visRect );

                // adjust selection
                setRowSelectionInterval( newIndex,
                                         newIndex );

            }

        }

    }

    /**
     * Process a cell update: stores the cell data silently together with its message
     * and error level.
     * @param row        Row of the cell.
     * @param column     Id of the column of the cell.
     * @param cellData   New value of the cell.
     * @param errorLevel Level of validation message <i>msg</i>
     * @param msg        validation message.
     */
    protected void processCellEvent( int row,
                                     int column,
                                     Object cellData,
                                     int errorLevel,
                                     String msg ) {
        // Cell events identify columns by their id, not by their position, so the id is mapped to
        // a model index first.
        int modelCol = getB2BTableModel().findColumnById( column );

        if ( modelCol == -1 ) {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "processTableUpdateResponse",
                                       new StringBuffer( "Column with ID " ).append( column ).append(
                                               " not found in model." ).toString() );

        } else {
            // setValueSilently stores the value without raising a new cell change event, so no
            // loop back into fireCellEvent is started.
            getB2BTableModel().setValueSilently( cellData,
                                                 row,
                                                 modelCol );
            getB2BTableModel().setMessageAt( msg,
                                             row,
                                             modelCol );
            getB2BTableModel().setErrorLevelAt( errorLevel,
                                                row,
                                                modelCol );
            repaint();

        }

    }

    /**
     * Process a deleteEvent. Called by a RowEvent originating from a Form in response to a delete event.
     * @param row       Row CURRENTLY occupied by the row requested to be deleted.
     * @param errorLev  Level of validation message <i>msg</i>
     * @param msg   validation message.
     */
    protected void processDeleteEvent( int row,
                                       int errorLev,
                                       String msg ) {
        switch ( errorLev ) {

        case EVENT_WARNING:
            setRowWarning( row,
                           msg );
            break;

        case EVENT_ERROR:
            JOptionPane pane = new JOptionPane();
            // The dialog is modal and anchored on the root pane. The JOptionPane created above is
            // not used.
            JOptionPane.showMessageDialog( this.getRootPane().getContentPane(),
                                           msg,
                                           "Error!",
                                           JOptionPane.ERROR_MESSAGE );
            break;
        default:
        }

    }

    /**
     * Process a insertEvent. Called by a RowEvent originating from a Form in response to an insert event.
     * @param   row Row CURRENTLY occupied by the row requested to be inserted.
     * @param errorLev  Level of validation message <i>msg</i>
     * @param msg   validation message.
     */
    protected void processInsertEvent( int row,
                                       int errorLev,
                                       String msg ) {
        switch ( errorLev ) {

        case EVENT_WARNING:
            setRowWarning( row,
                           msg );
            break;

        case EVENT_ERROR:
            JOptionPane pane = new JOptionPane();
            // This is the same modal dialog used for delete errors. EVENT_OK and other levels are
            // ignored.
            JOptionPane.showMessageDialog( this.getRootPane().getContentPane(),
                                           msg,
                                           "Error!",
                                           JOptionPane.ERROR_MESSAGE );
            break;
        default:
        }

    }

    /**
     * Overrides. Service for keystrokes for additional data entry functionality.
     * @param   e KeyEvent detected.<br>
     */
    protected void processKeyEvent( KeyEvent e ) {
        int keyCode = e.getKeyCode();
        char keyChar = e.getKeyChar();

        // navigation keys and the registered keyboard actions are left to the default handling
        if (
                ( keyCode == KeyEvent.VK_UP ) || ( keyCode == KeyEvent.VK_DOWN ) ||
                        ( keyCode == KeyEvent.VK_LEFT ) || ( keyCode == KeyEvent.VK_RIGHT ) ||
                        ( keyCode == KeyEvent.VK_CONTROL ) ||
                        ( e.isControlDown() && ( keyCode == KeyEvent.VK_DELETE ) ) ||
                        ( e.isControlDown() && ( keyCode == KeyEvent.VK_INSERT ) ) ||
                        ( e.isControlDown() && ( keyCode == KeyEvent.VK_C ) ) ) {

            super.processKeyEvent( e );
            return;

        }

        int id = e.getID();

        switch ( id ) {

        case KeyEvent.KEY_PRESSED:
            keyPressed( e );
            break;

        case KeyEvent.KEY_RELEASED:
            keyReleased( e );
            break;

        case KeyEvent.KEY_TYPED:
            keyTyped( e );
            break;

        default:
        }

        // Only events that keyPressed did not consume reach the other key listeners.
        if ( e.isConsumed() == false ) {
            fireKeyEvent( e );

        }

    }

    /**
     * Implementation of MessageListener. It cascades the received MessageEvent to the next registered listener.
     * @param message Received MessageEvent.
     */
    public void processMessage( MessageEvent message ) {
        sendMessage( message );

    }

    /**
     * Service row events depending on command enumeration.
     * @param command   ROW_DELETE or ROW_INSERT.
     * @param row       Row CURRENTLY occupied by the row requested to be changed.
     * @param errorLev  Level of validation message <i>msg</i>
     * @param msg   validation message.
     */
    protected void processRowEvent( int command,
                                    int row,
                                    int errorLev,
                                    String msg ) {
        switch ( command ) {

        case ROW_DELETE:
            processDeleteEvent( row,
                                errorLev,
                                msg );
            break;

        case ROW_INSERT:
            processInsertEvent( row,
                                errorLev,
                                msg );
            break;

        default:
            System.err.println( "Unknown row command received in B2BTable" );
        }

    }

    /**
     * Adds keyboard functionality to the JTable.
     */
    private void registerKeyboardActions() {
        // The delete, insert and copy bindings fire only while the table itself has focus.
        registerKeyboardAction( this,
                                ACTION_DEL_ROW,
                                KeyStroke.getKeyStroke( KeyEvent.VK_DELETE,
                                                        KeyEvent.CTRL_MASK ),
                                JComponent.WHEN_FOCUSED );

        registerKeyboardAction( this,
                                ACTION_INS_ROW,
                                KeyStroke.getKeyStroke( KeyEvent.VK_INSERT,
                                                        KeyEvent.CTRL_MASK ),
                                JComponent.WHEN_FOCUSED );

        registerKeyboardAction( this,
                                ACTION_COPY,
                                KeyStroke.getKeyStroke( KeyEvent.VK_C,
                                                        KeyEvent.CTRL_MASK ),
                                JComponent.WHEN_FOCUSED );
    }

    /**
     * Resets the last column's width to fill the width of the parent.
     */
    protected void resizeLastColumn() {
        int minWidth;
        int total;
        int used;
        int colNo;
        int available;
        TableColumnModel model = getColumnModel();

        if ( ( model != null ) && ( model.getColumnCount() != 0 ) ) {
            // The last column is stretched only in AUTO_RESIZE_OFF mode. In other modes Swing
            // handles the width.
            if ( getAutoResizeMode() != JTable.AUTO_RESIZE_OFF ) {
                return;

            }

            // the last column never gets narrower than its minimum width
            colNo = getColumnCount() - 1;

            minWidth = getMinimumColumnWidth( colNo );
            used = 0;

            // This counts one intercell gap per column in front of the last one, plus one extra.
            // For example, with gaps of 1 and widths of 100 and 50 in front, used = 1+101+51 =
            // 153.
            used = used + getIntercellSpacing().width;

            for ( int i = 0; i < colNo; i++ ) {
                used = used + model.getColumn( i ).getWidth();
                used = used + getIntercellSpacing().width;

            }

            total = getParent().getWidth();
            available = total - used;

            // When the parent is narrower than the minimum width, the column is fixed at its
            // minimum and the table overflows, which the scrollbar can show.
            if ( minWidth > available ) {
                model.getColumn( colNo ).setMaxWidth( minWidth );
                model.getColumn( colNo ).setMinWidth( minWidth );
                model.getColumn( colNo ).setPreferredWidth( minWidth );

            } else {
                // Min, max and preferred widths are all pinned to one value so that the column
                // cannot be resized by the user.
                model.getColumn( colNo ).setMaxWidth( available );
                model.getColumn( colNo ).setMinWidth( available );
                model.getColumn( colNo ).setPreferredWidth( available );

            }

            repaint();
            getParent().doLayout();

        }

    }

    /**
     * Remember the values in the specified column for the currently selected rows
     * (if there are any). Values will be remembered as (row id, value) pairs in the object's storage.
     * By default the row id is the row no., and if at a later point the model is sorted or scrolled so
     * that the selected rows become invalid, then the remembered values are used to determine which rows are
     * to be selected. For example, if row 1 previously selected is now at row 5, row 5 will then be selected.
     * @param modelColumnId    Id of column containing data to be remembered.
     */
    public void rememberRows( int modelColumnId ) {
        int[] selectedRows = getSelectedRows();
        Object[] rowVlus = new Object[ selectedRows.length ];

        int modelColumnNo = getB2BTableModel().findColumnById( modelColumnId );

        // Without a valid column or a selection, empty arrays replace the old ones, so later
        // restores select nothing.
        if ( ( modelColumnNo > -1 ) && ( getSelectedRow() > -1 ) ) {

            for ( int i = 0; i < selectedRows.length; i++ ) {
                // selectedRows holds view indices, but they are used directly as model rows. Each
                // stored value is paired with its row index.
                rowVlus[ i ] = getB2BTableModel().getValueAt( (int)selectedRows[ i ],
                                                              modelColumnNo );

            }

            setRememberedRowIds( selectedRows );
            setRememberedRowVlus( rowVlus );

        } else {
            setRememberedRowIds( new int[ 0 ] );
            setRememberedRowVlus( new Object[ 0 ] );

        }

    }

    /**
     * De-register a ActionListener to receiver Click, IconChanged and ValueChanged events.
     * @param   l     Registered listener to be removed.<br>
     */
    public void removeActionListener( ActionListener l ) {
        actionListeners.removeElement( l );

    }

    /**
     * Overrides to remove the listener directly from listenerList.
     * @param l     Listener to be removed.
     */
    public void removeKeyListener( KeyListener l ) {
        listenerList.remove( KeyListener.class, l );

    }

    /**
     * De-register a message listener.
     * @param   l  MessageListener to be de-registered.<br>
     */
    public synchronized void removeMessageListener( MessageListener l ) {
        if ( msgListener != l ) {
            B2BErrorDialog.showDialog( this,
                                       this.toString(),
                                       "removeMessageListener",
                                       new StringBuffer().append( l ).append( " is not a registered listener" ).toString() );

        } else {
            msgListener = null;

        }

    }

    /**
     * Edit cell in row specified, starting at the first editable column of the row
     * specified.
     *
     */
    public void selectFirstEditableColumn( int rowNo ) {
        int currentRow = rowNo;
        int currentColumn = 0;
        int numberOfRows = getRowCount();
        int numberOfColumns = getColumnCount();

        // if table is empty return
        if ( numberOfRows == 0 ) {
            return;

        }

        // If the user is allowed to insert/delete rows then do nothing
        if ( mRowInsertDelete ) {
            return;

        }

        // only editable cells are searched for if the table is not read only
        if ( !isReadOnly() ) {
            // while we're still on a row and haven't yet found a valid cell move 1 column to the right
            // if we exceed a column limit we should move onto the next row and restart at column 0
            while ( ( currentRow < numberOfRows ) &&
                    ( !getB2BTableModel().isCellReallyEditable( currentRow,
                                                                convertColumnIndexToModel( currentColumn ) ) ) ) {

                currentColumn++;

                if ( currentColumn >= numberOfColumns ) {
                    currentColumn = 0;
                    currentRow++;

                }

            }

        }

        if ( currentRow < numberOfRows ) {
            setColumnSelectionInterval( currentColumn,
                                        currentColumn );

            setRowSelectionInterval( currentRow,
                                     currentRow );

            setEditingRow( currentRow );
            setEditingColumn( currentColumn );

            // scroll new cell into view
            scrollRectToVisible( getCellRect( currentRow,
                                              0,
                                              true ) );

        }

    }

    /**
     * Select rows in the specified column depending on the values in the
     * currently remembered rows. If there are no remembered rows nothing is
     * selected and the user's selection is preserved.
     *
     * @param columnId  id of column to search for values.
     * @param fuzzy         boolean indicating a "best guess" should be taken
     * if the value does not exist
     * in the new model. In this case rows
     * are chosen on the basis of row no., or, if
     * there are no more rows, on the basis
     * of the last row in the (newly sorted) table.
     */
    public void selectRememberedRows( int columnId,
                                      boolean fuzzy ) {
        Object currentItem;
        Object targetItem;
        int selectedRow;
        int targetRow = 0;
        boolean found;
        int currentRow;
        TableModel theModel = getB2BTableModel();
        int modelColumnNo = theModel.findColumnById( columnId );

        // Remembered ids and values must line up one to one. Otherwise nothing is restored.
        if ( ( getRememberedRowIds() != null ) && ( getRememberedRowVlus() != null ) &&
             ( getRememberedRowIds().length > 0 ) && ( getRowCount() > 0 ) &&
             ( getRememberedRowIds().length == getRememberedRowVlus().length ) ) {

            targetItem = null;

            // for each of the rememebred rows.
            for ( int r = 0; r < getRememberedRowIds().length; r++ ) {
                targetItem = getRememberedRowVlus()[ r ];
                targetRow = (int)getRememberedRowIds()[ r ];
                selectedRow = -1;

                found = false;
                currentRow = 0;

                // while not found and no. of rows to search > 0 find the row containing the column with value of targetItem
                while ( !found && ( currentRow < getRowCount() ) ) {
                    // A null cell value in this column matches only a null remembered value.
                    currentItem = (Object)theModel.getValueAt( currentRow,
                                                               modelColumnNo );

                    // The first row with an equal value wins. Duplicate values all map to the same
                    // row.
                    if ( ( currentItem == null ) ? ( targetItem == null ) : currentItem.equals( targetItem ) ) {
                        found = true;
                        selectedRow = currentRow;

                    } else {
                        currentRow++;

                    }

                }

                // find a row to select if the targetRow does not exist in the new model.
                if ( !found && fuzzy ) {

                    // if the previously selected no. is less than the no. of rows, then select that row no.
                    if ( targetRow < getRowCount() ) {
                        // The fuzzy fallback keeps the old row number. For example, with old row 7
                        // and 5 rows left, row 4 is selected.
                        selectedRow = targetRow;

                        // else select the final row
                    } else {
                        selectedRow = getRowCount() - 1;

                    }

                }

                // Add the selected row(s) to the currently selected rows
                if ( selectedRow >= 0 ) {
                    // Rows are added to the current selection, not used to replace it.
                    addRowSelectionInterval( selectedRow,
                                             selectedRow );

                }

            }

        }

    }

    /**
     * Propagates MessageEvents to registered listeners.
     * @param evt Message to be propagated.
     */
    protected void sendMessage( MessageEvent evt ) {
        if ( msgListener != null ) {
            msgListener.processMessage( evt );

        }

    }

    private void sendMessage( String msg ) {
        if ( msgListener != null ) {
            msgListener.processMessage( new MessageEvent( msg ) );

        }

    }

    /**
     * Indicates whether, on a copy operation, column names should be included.
     * @param newValue
     */
    public void setCopyColumnTitles( boolean newValue ) {
        copyColumnTitles = newValue;

    }

    /**
     * Indicates whether, on a copy operation, copy all columns for the selected row(s) or just the selected column(s).
     * @param newValue
     */
    public void setCopyEntireRow( boolean newValue ) {
        copyEntireRow = newValue;

    }

    /**
     * Override to initialise the colModel property. This is called on initialisation
     * to ensure that colModel and model remain consistent in size.
     */
    public void setModel( TableModel model ) {
        boolean rowsSelectable = getRowSelectionAllowed();
        boolean colsSelectable = getColumnSelectionAllowed();

        setRowSelectionAllowed( false );
        setColumnSelectionAllowed( false );

        super.setModel( model );

        initConnections();
        initialiseColumnModel();
        initialiseColumnWidths();
        initialiseEditors();

        setRowSelectionAllowed( rowsSelectable );
        setColumnSelectionAllowed( colsSelectable );

        repaint();

    }

    /**
     * Indicates whether the user may not alter data in this Form.
     * @param newValue If true, users may not alter data in this Form, otherwise allows alteration of data.<br>
     */
    public void setReadOnly( boolean newValue ) {
        fieldReadOnly = newValue;

    }

    /**
     * Set the RememberedRowIds.
     */
    private void setRememberedRowIds( int[] newValue ) {
        rememberedRowIds = newValue;

    }

    private void setRememberedRowVlus( Object[] newValue ) {
        rememberedRowVlus = newValue;

    }

    /**
     * sets row warning
     */
    private void setRowWarning( int row,
                                String msg ) {
        for ( int i = 0; i < getColumnCount(); i++ ) {
            // Every column of the row gets the same warning level and message.
            getB2BTableModel().setErrorLevelAt( EVENT_WARNING,
                                                row,
                                                i );
            getB2BTableModel().setMessageAt( msg,
                                             row,
                                             i );

        }

        this.repaint();

    }

    /**
     * Set the value of tableId.
     * @param tableId Value to assign to tableId.
     */
    public void setTableId( int tableId ) {
        fieldTableId = tableId;
        // The model is told the id as well, so both share the same table id.
        getB2BTableModel().setTableId( tableId );

    }

    /**
     * Stops editing the current cell through the cell editor of the selected column.
     */
    public void stopCellEditing() {
        // This depends on a selected column. With none selected there is nothing to stop.
        if ( getSelectedColumn() < 0 ) {
            return;
        }

        TableColumn selectedCol = getColumnModel().getColumn( getSelectedColumn() );

        selectedCol.getCellEditor().stopCellEditing();

    }

    /**
     * Receives ListSelectionEvents. Checks if there is a new row selection and
     * forwards MessageEvent to registered listeners.
     * @param   evt ListSelectionEvent that triggered the row selection change.<br>
     */
    public void valueChanged( ListSelectionEvent evt ) {
        int firstIndex = evt.getFirstIndex();
        int lastIndex = evt.getLastIndex();
        int selectedColumn = getSelectedColumn();
        int selectedRow;

        if ( ( selectedColumn > -1 ) && ( firstIndex > -1 ) ) {
            // This picks whichever end of the changed range is now selected, as in
            // columnSelectionChanged.
            selectedRow = ( isRowSelected( firstIndex ) ) ? firstIndex : lastIndex;

            // A message is sent only when the row changes, and prevRow is shared across instances.
            if ( selectedRow != prevRow ) {
                prevRow = selectedRow;

                sendMessage( getB2BTableModel().getMessageAt( selectedRow,
                                              convertColumnIndexToModel( selectedColumn ) ) );
                
            }

        }

        super.valueChanged( evt );

    }

    /**
     * Default implementation of CellListener.
     */
    private class CellListener
            implements CellChangeListener {

        /* Constructor. */
        CellListener() {

        }

        /**
         * Process a CellEvent received as a result of user interaction. Sets the
         * DataChanged flag if the cell is editable.
         */
        public void processCellChangeEvent( CellChangeEvent evt ) {
            int row;
            int modelColumn;
            int columnId;

            // Changes to non-editable cells are ignored entirely. They do not set the data-changed
            // flag and no event is sent.
            if ( getB2BTableModel().isCellReallyEditable( evt.getRow(),
                                                          evt.getColumn() ) ) {
                mIsDataChanged = true;

                row = evt.getRow();
                modelColumn = evt.getColumn();
                // Subclasses receive the column id, not the model index, through fireCellEvent.
                columnId = getB2BTableModel().getColumnField( modelColumn ).getColumnId();

                fireCellEvent( row,
                               columnId,
                               evt.getCellData() );

                // Outside listeners are told after the subclass has handled the event.
                cascadeCellEvent( evt );

            }

        }

    }

}
