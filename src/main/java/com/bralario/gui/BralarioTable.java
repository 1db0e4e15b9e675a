/*
 * Abstract Swing table that adds keyboard cell navigation, row insert and delete, clipboard copy
 * and per-cell messages and error levels on top of JTable, working against a com.bralario
 * TableModel. setModel wires it up: it hooks a CellListener into the model, rebuilds the column
 * model, sizes the columns and installs an editor per column, and most other methods then call
 * getB2BTableModel() without a null check. Edits travel from the model's cell-change events
 * through CellListener to the subclass's fireCellEvent and to added CellChangeListeners, and the
 * subclass reports results back through processCellEvent or processRowEvent. Keys reach keyPressed
 * through processKeyEvent or from the editors, while Ctrl+Delete, Ctrl+Insert and Ctrl+C come in
 * as keyboard actions at actionPerformed. Selection changes push the selected cell's message to
 * the single MessageListener.
 */
package com.bralario.gui;

import com.bralario.gui.event.CellChangeEvent;
import com.bralario.gui.event.CellChangeGenerator;
import com.bralario.gui.event.CellChangeListener;
import com.bralario.gui.event.MessageEvent;
import com.bralario.gui.event.MessageListener;
import com.bralario.gui.table.ColumnModel;
import com.bralario.gui.table.TableCellRenderer;
import com.bralario.gui.table.TableField;
import com.bralario.gui.table.TableModel;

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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class BralarioTable
	extends JTable
	implements CellChangeGenerator, MessageListener, ActionListener, FocusListener, KeyListener {

	private static final int SCROLL_SPEED = 15;
	/**
	 * Direction values for pageAction; when nothing is selected the sign is multiplied by the
	 * visible height, so -1 scrolls up one page and 1 scrolls down one page.
	 */
	static final int PAGE_UP = -1;
	static final int PAGE_DOWN = 1;
	/**
	 * Sentinel for a table id that was never set; getTableId shows an error dialog while the field
	 * still holds it.
	 */
	private static final int DEFAULT_TABLEID = -1;
	
	private int fieldTableId = DEFAULT_TABLEID;
	/**
	 * Receives, through fireActionPerformed, the action commands that actionPerformed does not
	 * handle itself; addActionListener does not filter duplicates.
	 */
	private Vector actionListeners = new Vector();
	/**
	 * The only message target: addMessageListener refuses a second one, and sendMessage drops
	 * messages while this is null.
	 */
	private MessageListener msgListener = null;
	/**
	 * Last view column and row whose message was sent, used so a message goes out only when the
	 * selection moves to a different index; being static, they are shared by every table instance.
	 */
	private static int prevColumn = -1;
	private static int prevRow = -1;

	/**
	 * Commands passed to fireRowEvent and later received back in processRowEvent.
	 */
	protected static final int ROW_DELETE = 0;
	protected static final int ROW_INSERT = 1;
	
	/**
	 * Error levels the subclass passes to processCellEvent and processRowEvent; for row events a
	 * warning marks the whole row and an error opens a dialog.
	 */
	public static final int EVENT_OK = 0;
	public static final int EVENT_WARNING = 5;
	public static final int EVENT_ERROR = 10;
	public static final int EVENT_UNKNOWN = -10;
	
	/**
	 * Action commands bound to Ctrl+Insert, Ctrl+Delete and Ctrl+C in registerKeyboardActions and
	 * matched in actionPerformed.
	 */
	private static final String ACTION_INS_ROW = "INS_ROW";
	private static final String ACTION_DEL_ROW = "DEL_ROW";
	private static final String ACTION_COPY = "COPY";

	/**
	 * When true, initialiseEditors installs non-editable text fields, and the navigation, insert
	 * and delete methods return early.
	 */
	private boolean fieldReadOnly = false;
	private boolean copyColumnTitles = false;
	private boolean copyEntireRow;
	/**
	 * Parallel arrays filled by rememberRows: the selected view row indexes and, for each one, the
	 * value of the key column; selectRememberedRows uses them only when their lengths match.
	 */
	private int[] rememberedRowIds;
	private Object[] rememberedRowVlus;

	/**
	 * Static, so one setting applies to every table: it gates fireInsertRow and the no-argument
	 * fireDeleteRow, and it makes selectFirstEditableColumn return at once.
	 */
	private static boolean mRowInsertDelete = false;
	
	
/**
 * The read-only flag is set before initUI runs, so the subclass hook already sees it. Until
 * setModel(TableModel) is called with a model of that type, getB2BTableModel() returns null.
 */
public BralarioTable(boolean readOnly)	{
	super();
	setReadOnly(readOnly);
	initUI();
	setDefaultRenderer(
		String.class,
		new TableCellRenderer());
	setDefaultRenderer(
		Object.class,
		new TableCellRenderer());
	registerKeyboardActions();
	}
/**
 * Hook for subclasses to place standard components on the table.
 */
protected void initUI() {}
/**
 * Defaults to a read-only table.
 */
public BralarioTable()	{
	this(true);
	}
/**
 * readOnly is applied first because setModel's initialiseEditors picks editable or read-only
 * editors from it.
 */
public BralarioTable(TableModel B2BTableModel, boolean readOnly)	{
	this(readOnly);
	setModel(B2BTableModel);
	}
	
//===================================================================
//	LISTENER MECHANISMS
//===================================================================
private Vector mCellListeners = new Vector();
/**
 * Set by CellListener when an editable cell changes; cleared by clearCellErrors and clearTable.
 */
private boolean mIsDataChanged = false;
/**
 * A listener that is already registered is ignored, so each one is notified once per event.
 */
public synchronized void addCellChangeListener(CellChangeListener l) {
	if (!mCellListeners.contains(l)) {
		mCellListeners.addElement(l);
	}
}
public synchronized void removeCellChangeListener(CellChangeListener l) {
	if (mCellListeners.contains(l)) {
		mCellListeners.removeElement(l);
	}
}
/**
 * Notifies the listeners in the order they were added; CellListener calls this after the
 * subclass's fireCellEvent.
 */
private void cascadeCellEvent(CellChangeEvent evt) {
	Enumeration e = mCellListeners.elements();
	while (e.hasMoreElements()) {
		CellChangeListener l = (CellChangeListener)e.nextElement();
		l.processCellChangeEvent(evt);
	}
}
/**
 * 
 * Handles this components special key presses.
 *
 */
public void actionPerformed(ActionEvent ae) {
	
    // Commands that match none of the branches are re-issued with this table as the source,
    // keeping the original id and command, to the listeners added through addActionListener.
    String eventCommand = ae.getActionCommand();
    if (eventCommand == "FIELD_FULL") {
        moveRight();}
    else if (eventCommand == "FIELD_BACKTAB") {
        moveLeft();}
    else if (eventCommand == "FIELD_UP") {
        moveUp();}
    else if (eventCommand == "FIELD_DOWN") {
        moveDown();}
    else if (eventCommand == ACTION_DEL_ROW) {
        fireDeleteRow();}
    else if (eventCommand == ACTION_INS_ROW) {
        fireInsertRow();}
    else if (eventCommand == ACTION_COPY) {
        doCopy();}
       else  {
        ActionEvent newEvent = new ActionEvent(this, ae.getID(), ae.getActionCommand());
        fireActionPerformed(newEvent);
		}
	
	}
public void addActionListener(ActionListener l) {
	actionListeners.addElement(l);
	}
/**
 * Key listeners go into listenerList, where fireKeyEvent reads them, instead of AWT's own list;
 * processKeyEvent bypasses JTable's handling for most keys and dispatches to them itself.
 */
public void addKeyListener(KeyListener l)
{
	listenerList.add(KeyListener.class, l);
}
/**
 * Only one listener is accepted; a second call shows an error dialog and leaves the first in
 * place.
 */
public synchronized void addMessageListener(MessageListener l)	{
	if (msgListener == null)	{
		msgListener = l;
	} else	{
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"addMessageListener",
			"Attempt to add more than 1 msgListener detected");
		}
	}
public void addNotify()
{
	super.addNotify();
	// Registered after super.addNotify(), once the table has a parent, so that each resize of the
	// parent refits the last column.
	getParent().addComponentListener(new ComponentAdapter() {
		public void componentResized(ComponentEvent evt) {
			resizeLastColumn();}
		});
}
protected void appendRow()	{
	// Inserting at getRowCount() places the new row after the current last row.
	insertRow(getRowCount());
	}
/**
 * Requires a selected column.
 */
protected void cancelCellEditing()	{

	// Throws if no column is selected, because -1 is not a valid column index; the editor used is
	// the one initialiseEditors installed on the column.
	TableColumn selectedCol = getColumnModel().getColumn(getSelectedColumn());
	selectedCol.getCellEditor().cancelCellEditing();
	}
public void clearCellErrors() {
	// The flag is cleared even when there is no com.bralario model.
	mIsDataChanged = false;
	if (getB2BTableModel() != null)
	{
		getB2BTableModel().clearErrors();
		repaint();
	}
}
public void clearTable() {
	mIsDataChanged = false;
	// With zero rows the model is not touched.
	if (getRowCount()>0)	{
		getB2BTableModel().clearTable();
	}
}
/**
 * Instance setter for a static field, so it changes the permission for every table.
 */
public void setUserRowInsertDeletePermitted(boolean state)	{
	mRowInsertDelete = state;
	}
public static boolean getUserRowInsertDeletePermitted()	{
	return mRowInsertDelete;
	}
/**
 * @param evt javax.swing.ListSelectionEvent
 */
public void columnSelectionChanged(ListSelectionEvent evt) {
	
	// The event reports a range of changed indexes; whichever end is now selected is taken as the
	// new column. For example, moving from column 2 to column 3 gives first 2 and last 3, and
	// since 2 is no longer selected, 3 is used.
	int firstIndex = evt.getFirstIndex();
	int lastIndex = evt.getLastIndex();
	int selectedRow = getSelectedRow();

	if (selectedRow > -1 && firstIndex != -1)	{
		int selectedColumn = isColumnSelected(firstIndex) ?
			firstIndex : lastIndex;
		if (selectedColumn != prevColumn) {
			prevColumn = selectedColumn;
			sendMessage(getB2BTableModel().getMessageAt(
				selectedRow,
				convertColumnIndexToModel(selectedColumn)));
			}
		}
	// JTable's own handling still runs after the message is sent.
	super.columnSelectionChanged(evt);
	}
protected boolean deleteRow() {
	// Returns false when no row is selected, so callers can tell whether anything was deleted.
	int selectedRow = getSelectedRow();
	if (selectedRow > -1) {
		deleteRow(selectedRow);
		return true;
	} else {
		return false;
	}
}
/**
 * Deletes data from the model.
 */
public void deleteRow(int selectedRow) {
	if (selectedRow > -1) {
		int selectedColumn = getSelectedColumn();
		// Clamped to 0 because setColumnSelectionInterval below needs a non-negative index.
		selectedColumn = Math.max(selectedColumn, 0);
		getB2BTableModel().deleteRow(selectedRow);
		int lastRow = getRowCount() - 1;
		// Deleting the last row moves the selection up one. For example, with 5 rows, deleting row
		// 4 leaves lastRow 3, so row 3 is selected; deleting the only row gives -1, and no row is
		// selected.
		if (selectedRow > lastRow) {
			selectedRow--;
		}
		if (isEditing()) {
			cancelCellEditing();
		}
		// Scrolls to the top, then the bottom, then the surviving row, so the viewport ends on the
		// row that is now selected.
		scrollRectToVisible(getCellRect(0, 0, true));
		scrollRectToVisible(getCellRect(getRowCount() - 1, 0, true));
		scrollRectToVisible(getCellRect(selectedRow, 0, true));
		if (selectedRow > -1) {
			setRowSelectionInterval(selectedRow, selectedRow);
		}
		setColumnSelectionInterval(
			selectedColumn,
			selectedColumn);
		repaint();
	} else {
		// Only negative indexes reach this branch; an index that is too large goes straight to the
		// model.
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"deleteRow",
			"Requested to delete row at " + selectedRow);
		}
	}
/**
 * Copies the selected cells to the system clipboard.
 */
private void doCopy() {
	// The clipboard receives the selection as plain text, with tabs between columns and newlines
	// between rows; the same StringSelection serves as both contents and owner.
	String theData = getSelectedData();
	DataFlavor type = new DataFlavor(String.class, "TableData");
	StringSelection theSelection = new StringSelection(theData);
	
	Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
		theSelection,
		theSelection);
	}
/**
 * @return java.lang.String
 */
public String getImageFilename(int rowNo, int columnNo)	{
	// Returns an empty name for every cell.
	return "";
	}
public boolean editCellAt(int row, int column, EventObject e)	{

	// A row past the end may be edited only in an editable, empty table at row 0, which first asks
	// fireInsertRow to create it; every other out-of-range row is refused.
	if (row >= getRowCount())	{
		if (isReadOnly()) {
			return false;
			}
		else if (getRowCount() == 0 && row == 0)	{
			fireInsertRow(0);
			}
		else	{
			return false;
			}
		}
	if (column >= getColumnCount())	{
		return false;
		}
	
	boolean retval = super.editCellAt(row, column, e);
	
	// On success the editor component gets focus, so the keys that follow are typed into the
	// editor.
	if (retval)	{
		editorComp.requestFocus();
		}
	
	return retval;
	}
/**
 * @param event java.awt.event.ActionEvent
 */
protected void fireActionPerformed(ActionEvent event) {
	// A null event is reported in a dialog and is then still passed to each listener.
	if(event == null) {
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"fireActionPerformed",
			"event is null");
	}
	Enumeration e = actionListeners.elements();
	while(e.hasMoreElements()) {
		ActionListener l = (ActionListener)e.nextElement();
		l.actionPerformed(event);
	}
}
/**
 * Called by CellListener with the row, the column's id rather than its index, and the new data;
 * processCellEvent takes the same row and column id back.
 */
protected abstract void fireCellEvent(int row, int columnId, Object cellData);
protected void fireDeleteRow() {
	// Needs an editable table, permission to insert and delete rows, and a selected row, and
	// otherwise does nothing.
	if (isReadOnly())	{
		return;
		}
	if (!mRowInsertDelete)	{
		return;
		}
	if (getSelectedRow() > -1) {
		fireDeleteRow(getSelectedRow());
	}
}
/**
 * Deletes the given row from the model and fires a message
 * that the user has deleted it, so that the implemented
 * extension can process the delete.
 */
protected void fireDeleteRow(int row) {
	//	Ensure for read-only tables user is not doing something
	//	impossible to undo unexpectedly.
	if (isReadOnly())	{
		return;}
	//	Ensure that only row deletable is selected...
	if (row >= getRowCount())	{
		return;
		}
	//	When only one row remains make sure a column is selected...
	if (getRowCount() == 1) {
		setColumnSelectionInterval(0,0);
	}
	// The model row is removed before the subclass is told, and fireRowEvent receives the index
	// the row had before deletion.
	deleteRow(row);
	fireRowEvent(ROW_DELETE, row);
	}
protected void fireInsertRow() {
	// Nothing happens without a selection; the selected row's index is passed on as the insert
	// position.
	if (getSelectedRow() > -1) {
		fireInsertRow(getSelectedRow());
	}
}
/**
 * Inserts a row into the table and fires a messages
 * broadcasting that a user has requested a row's
 * insertion at the specified row.
 *
 * One row in excess of the number of rows currently in
 * the table is allowed. This insertion is treated as 
 * append rather than insert.
 */
protected void fireInsertRow(int rowNo) {
	// Only the lower bound is checked here, so the index may equal getRowCount(), which inserts
	// after the last row.
	if (isReadOnly())	{
		return;
		}
	if (!mRowInsertDelete)	{
		return;
		}
	if (rowNo > -1) {
		insertRow(rowNo);
		fireRowEvent(ROW_INSERT, rowNo);
	} else {
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"fireInsertRow",
			"Requested to insert row at " + rowNo);
		}
	}
/**
 * Process the specified key event.  This method processes the event
 * by passing it off to any registered KeyListener objects.
 * @param event the KeyEvent to process
 */
protected void fireKeyEvent(KeyEvent event) {
    // The listener list holds class and listener pairs, so the loop steps by two from the end: the
    // most recently added listener is called first, and dispatch stops as soon as one of them
    // consumes the event.
    Object[] listeners = listenerList.getListenerList();

    KeyEvent e = event;
    for (int i = listeners.length-2; i >= 0 && !event.isConsumed(); i-=2) {
        if (listeners[i] == KeyListener.class && e != null) {
        switch(event.getID()) {
                case KeyEvent.KEY_TYPED:
                    ((KeyListener)listeners[i+1]).keyTyped(e);
                    break;
                case KeyEvent.KEY_PRESSED:
                    ((KeyListener)listeners[i+1]).keyPressed(e);
                    break;
                case KeyEvent.KEY_RELEASED:
                    ((KeyListener)listeners[i+1]).keyReleased(e);
                    break;
                default:
                    break;
	            }
			}
        }
	}
/**
 * Implemented by the subclass to process a row insert or delete; its result comes back through
 * processRowEvent.
 */
protected abstract void fireRowEvent(int command, int row);
	
//===================================================================
//	FOCUS METHODS
//===================================================================
public void focusGained(FocusEvent evt)	{
	return;}
/**
 * The editors register this table as their focus listener in initialiseEditors, so when an editor
 * loses focus in an editable table, its value is committed.
 */
public void focusLost(FocusEvent evt)	{
	if (!isReadOnly())	{
		if (isEditing())	{
			stopCellEditing();
			}
		}
	}
public boolean getCopyColumnTitles()	{
	return copyColumnTitles;
	}
public boolean getCopyEntireRow()	{
	return copyEntireRow;
	}
/**
 * @return the model as a com.bralario.gui.table.TableModel, or null
 */
public TableModel getB2BTableModel()
{
	// Returns null for any other model, such as the default model JTable installs during
	// construction.
	if(getModel() instanceof TableModel) {
		return (TableModel)getModel();
	}
	else {
		return null;
	}
} 
public boolean getReadOnly()	{
	return fieldReadOnly;
	}
/**
 * Returns the array held in the field, which is null until rememberRows runs.
 */
public int[] getRememberedRowIds()	{
	return rememberedRowIds;
	}
public Object[] getRememberedRowVlus()	{
	return rememberedRowVlus;
	}
public int getScrollableUnitIncrement(
	Rectangle visibleRect,
    int orientation,
    int direction) {

	return super.getScrollableUnitIncrement(visibleRect, orientation, direction);
	}
/**
 * Joins the selected cells by view index. For example, rows 1 and 2 with columns 0 and 1 give
 * "a\tb\nc\td"; an empty selection gives "". Each value is cast to String.
 */
private String getSelectedData()	{
	int[] selectedColumns = getSelectedColumns();
	int[] selectedRows = getSelectedRows();

	int currentRow;
	int currentCol;
	int rowCounter;
	int colCounter;
	String returnString = "";

	if (selectedRows.length > 0 && selectedColumns.length > 0)	{
		for (rowCounter = 0; rowCounter < selectedRows.length; rowCounter++)	{
			currentRow = selectedRows[rowCounter];
			if (rowCounter > 0)	{
				returnString += "\n";
				}
			for (colCounter = 0; colCounter < selectedColumns.length; colCounter++)	{
				if (colCounter > 0)	{
					returnString += "\t";
					}
				currentCol = selectedColumns[colCounter];
				returnString += (String)getValueAt(currentRow, currentCol);
				}
			}
		return returnString;
		}
	return returnString;
	}
public int getTableId(){
	// An unset id is reported in a dialog, and -1 is still returned.
	if(fieldTableId == DEFAULT_TABLEID) {
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"getTableId",
			"TableID has not been set");
		}
	return fieldTableId;
	}
public int getTableWidth(JScrollPane scrollPane) {
	// Preferred table width plus the preferred width of the vertical scrollbar plus a 3-pixel
	// border; for example, 400 + 17 + 3 = 420.
	int borderWidth = 3;
	return this.getPreferredSize().width +
		scrollPane.getVerticalScrollBar().getPreferredSize().width + borderWidth;
	}
private void handleEnterPressed()	{
	// Commits the edit first. On the last row it asks fireInsertRow to append a row, which needs
	// the insert and delete permission, and then moves to the first editable cell of the next row.
	stopCellEditing();
	if (getSelectedRow() == getRowCount()-1) {
		if (isReadOnly()) {
			return;
			}
		fireInsertRow(getRowCount());
	}
	moveNextRow();
}
protected void initConnections()	{
	// Runs on every setModel, so each model gets its own CellListener, which feeds fireCellEvent.
	getB2BTableModel().addCellChangeListener(new CellListener());
}
private void initialiseColumnModel() {
	// One TableColumn per model column, using model index i and the model's column name as its
	// header, replacing the column model JTable built automatically.
	ColumnModel columnModel = new ColumnModel();
	for (int i = 0; i < getB2BTableModel().getColumnCount(); i++) {
		TableColumn col = new TableColumn(i);
		col.setHeaderValue(getB2BTableModel().getColumnName(i));

		columnModel.addColumn(col);
	}
	setColumnModel(columnModel);
}
protected boolean initialiseColumnOrder(String[] newOrdering) {
	boolean returnCode = true;
	// The order must name exactly one entry per model column; null or a wrong length returns false
	// and leaves the order unchanged. The cast relies on the ColumnModel that
	// initialiseColumnModel installed.
	if(newOrdering == null || newOrdering.length != getB2BTableModel().getColumnCount()) {
		returnCode = false;
	}
	else {
		ColumnModel columnModel = (ColumnModel)getColumnModel();
		columnModel.orderColumns(newOrdering);
	}
	return returnCode;
}
private int getMinimumColumnWidth(int colNo)	{
	
	TableModel theTableModel = getB2BTableModel();
	TableColumnModel theModel = getColumnModel();
	
	FontMetrics someFontMetrics = getFontMetrics(getFont());
	String pad = "XX";

	// The field width is the width of 'M' times the field size, plus "XX", compared against the
	// label plus "XX". For example, an 8-pixel M, size 10 and a 16-pixel "XX" give 96; a 4-letter
	// label at 46 pixels loses, so the result is 96.
	int fieldWidth = someFontMetrics.charWidth('M')
		* theTableModel.getColumnField(colNo).getSize();

	fieldWidth += someFontMetrics.stringWidth("XX");
	int headingWidth = someFontMetrics.stringWidth(
		theTableModel.getColumnField(colNo).getLabel().concat(pad));

	return Math.max(headingWidth, fieldWidth);
	}
protected void initialiseColumnWidths() {
	// Skipped when JTable spreads the width across all columns itself.
	if (getAutoResizeMode() == JTable.AUTO_RESIZE_ALL_COLUMNS)	{
		return;
		}

	int i;
	int minWidth;
	int maximumWidth = 150;
	TableModel theTableModel = getB2BTableModel();
	TableColumnModel columnModel = getColumnModel();

	//	Set initial...
	for (i = 0; i < getColumnCount(); i++) {

		minWidth = getMinimumColumnWidth(i);	

		// Hidden columns are pinned at zero width by setting minimum, maximum and preferred to 0.
		if (!theTableModel.getColumnField(i).getIsColumnVisible())	{
			TableColumn column = columnModel.getColumn(i);
			column.setMinWidth(0);
			column.setMaxWidth(0);
			column.setPreferredWidth(0);
			}
		else	{
			TableColumn column = columnModel.getColumn(i);
			// Visible columns get a minimum and preferred width capped at 150 pixels, so a
			// 96-pixel column stays at 96 and a 200-pixel one becomes 150; the maximum width is
			// not set.
			minWidth = Math.min(minWidth, maximumWidth);

			column.setMinWidth(minWidth);
			column.setPreferredWidth(minWidth);
			}
		}
	}
protected void initialiseEditors()	{

	int columnCount = getColumnCount();

	// Editors cannot be attached before initialiseColumnModel has built the columns, so a table
	// with no columns only reports the problem.
	if (columnCount == 0)	{
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"initialiseEditors",
			"Table columns are not initialised.");
	} else	{

		int counter;
		TableColumn editorColumn;
		for (counter = 0; counter < getColumnCount(); counter++) {
			//	Associate editors with each table column
			editorColumn = getColumn(getColumnName(counter));
			if (getReadOnly()) {
				// Read-only tables get a text field that cannot be changed, which opens on a
				// double click.
				JTextField tmpEditor = new JTextField();
				tmpEditor.setEditable(false);
				editorColumn.setCellEditor(
					new DefaultCellEditor(tmpEditor));
				((DefaultCellEditor)(editorColumn.getCellEditor())).setClickCountToStart(2);
			} else {
				TableField columnField =
					getB2BTableModel().getColumnField(counter);
					
				int fieldMaxLen;
				// The editor's length limit is the field size unless the document carries its own
				// maximum length.
				if (columnField.getDocument().isDefaultMaxLength())	{
					fieldMaxLen = columnField.getSize();
					}
				else	{
					fieldMaxLen = columnField.getDocument().getMaxLength();
					}
					
				TableTextField editorComponent =
					new TableTextField(fieldMaxLen, columnField.getDocument());
					
				editorColumn.setCellEditor(
					new DefaultCellEditor(editorComponent));
				((DefaultCellEditor)(editorColumn.getCellEditor())).setClickCountToStart(2);
				// Routing the editor's actions, keys, focus loss and messages to this table lets
				// actionPerformed, keyPressed, focusLost and processMessage handle them while a
				// cell is being edited.
				editorComponent.addActionListener(this);
				editorComponent.addKeyListener(this);
				editorComponent.addFocusListener(this);
				editorComponent.addMessageListener(this);
				}
			}
		}
	}
protected void insertRow() {
	// Uses the selected row as the insert position; nothing happens without a selection.
	int insertPos = getSelectedRow();
	if (insertPos > -1) {
		insertRow(insertPos);
	}
}
protected void insertRow(int insertAtRow) {
	
	// The model always gains the row; only editable tables then select it, scroll to it, drop any
	// open edit and move to its first editable column.
	getB2BTableModel().insertRow(insertAtRow);

	if (!isReadOnly()) {
		setRowSelectionInterval(insertAtRow, insertAtRow);	
		scrollRectToVisible(getCellRect(insertAtRow, 0, true));
		if (isEditing()) {
			cancelCellEditing();
		}
		selectFirstEditableColumn(insertAtRow);
		repaint();
	}
}
/**
 * True once an editable cell has changed since the last clearCellErrors or clearTable.
 */
public boolean isDataChanged()	{
	return mIsDataChanged;
	}
/**
 * @return boolean
 */
public boolean isReadOnly()	{
	return getReadOnly();
	}
public void keyPressed(KeyEvent evt)	{
	
	// Runs both for the table's own keys, via processKeyEvent, and as the key listener of each
	// editor; events already consumed are ignored.
	if (!evt.isConsumed())	{
		switch(evt.getKeyCode())	{
				
			case KeyEvent.VK_ENTER:
				// Enter is handled and consumed only in editable tables.
				if (!isReadOnly())	{
					evt.consume();
					handleEnterPressed();
					}
				break;
			case KeyEvent.VK_TAB:
				// Tab is consumed even in read-only tables, where moveLeft and moveRight do
				// nothing.
				if (evt.isShiftDown())	{
					moveLeft();
					}
				else	{
					moveRight();
				}
				evt.consume();
				break;
			case KeyEvent.VK_ESCAPE:
				// Escape ends an active edit through stopCellEditing, and consumes the key only
				// when there was an edit.
				if (isEditing())	{
					stopCellEditing();
					evt.consume();
					}
				break;

			case KeyEvent.VK_PAGE_UP:
				evt.consume();
				pageAction(PAGE_UP);
				break;

			case KeyEvent.VK_PAGE_DOWN:
				evt.consume();
				pageAction(PAGE_DOWN);
				break;

			case KeyEvent.VK_HOME:
				evt.consume();
				moveHome();
				break;

			case KeyEvent.VK_END:
				evt.consume();
				moveEnd();
				break;
				
			//	Edit field on alphanumeric...	
			default:
				// Starts editing when a key arrives from something other than a TextField, a row
				// is selected and Alt is not held. Backspace or Delete in an editable table first
				// blanks the cell; any other key opens the editor only if the column's document
				// accepts that character at position 0.
				if (!(evt.getComponent() instanceof TextField)
					&& getSelectedRow() > -1
					&& !evt.isAltDown())	{
					int modelColumn =
						convertColumnIndexToModel(getSelectedColumn());
					TableField columnField =
						getB2BTableModel().getColumnField(modelColumn);
					String keyString = (new Character(evt.getKeyChar())).toString();
					boolean deleteCell = ((evt.getKeyCode() == KeyEvent.VK_BACK_SPACE)
						|| evt.getKeyCode() == KeyEvent.VK_DELETE) && !isReadOnly();
					if (deleteCell)	{
						setValueAt("",	getSelectedRow(), getSelectedColumn());
						}
					if (columnField.getDocument().isValidString(keyString, 0)
						|| deleteCell)	{
							editCellAt(getSelectedRow(), getSelectedColumn());
						}
					evt.consume();
					}
				break;
			}
		}
	}
/**
 * Does nothing.
 */
public void keyReleased(KeyEvent evt)	{
	return;}
/**
 * Does nothing.
 */
public void keyTyped(KeyEvent evt)	{
	return;}
protected void moveDown() {
	int currentRow = getSelectedRow();
	// Moves only when there is a row below, keeping the selected column.
	if (currentRow > -1 && currentRow < getRowCount()-1) {
		stopCellEditing();
		setRowSelectionInterval(currentRow+1, currentRow + 1);
		setEditingRow(currentRow + 1);
		scrollRectToVisible(getCellRect(currentRow + 1, getSelectedColumn(), true));
	}
}
private void moveEnd()	{
	
	if (getRowCount() == 0)	{
		return;
		}
		
	int endColumn;
	int currentRow;
	int lastRow;
		
	endColumn = getColumnCount() - 1;
	currentRow = getSelectedRow();
	lastRow = getRowCount() - 1;
	
	if (isEditing())	{
		stopCellEditing();
		}
	
	// In editable tables the end column walks left to the last editable cell of the current row,
	// checked with the view index; read-only tables use the last column.
	if (!isReadOnly())	{
		while (endColumn >= 0
			&& !(getB2BTableModel().isCellReallyEditable(currentRow, endColumn)))	{
			endColumn--;
			}
		}
	
	if (endColumn >= 0)	{
		//	If already on the last column move to the last row...
		if (getSelectedColumn() == endColumn
			&& currentRow < lastRow)	{
			currentRow = lastRow;
			setRowSelectionInterval(lastRow, lastRow);
			}
		scrollRectToVisible(getCellRect(currentRow, endColumn, true));
		setColumnSelectionInterval(endColumn, endColumn);
		}
	}
private void moveHome()	{
	
	if (getRowCount() == 0)	{
		return;
		}
	
	int homeColumn;
	int currentRow;
	int columns;
	
	columns = getColumnCount();
	homeColumn = 0;
	currentRow = getSelectedRow();
	
	if (isEditing())	{
		stopCellEditing();
		}
	
	// Mirrors moveEnd: the first editable column of the selected row, with a second press on it
	// jumping to row 0.
	if (!isReadOnly())	{
		while (homeColumn < columns
			&& !(getB2BTableModel().isCellReallyEditable(getSelectedRow(),
				homeColumn)))	{
			homeColumn++;
			}
		}
	
	if (homeColumn < columns)	{
		if (getSelectedColumn() == homeColumn
			&& currentRow > 0)	{
			currentRow = 0;
			setRowSelectionInterval(currentRow, currentRow);
			}
		setColumnSelectionInterval(homeColumn,homeColumn);
		// Scrolls to column 0 first, so the left edge is shown, then to the home column.
		scrollRectToVisible(getCellRect(currentRow, 0, true));
		scrollRectToVisible(getCellRect(currentRow, homeColumn, true));
		}
	}
protected void moveLeft()	{
	
	if (!isReadOnly())	{
		int selectedColumn = getSelectedColumn();
		int nextSelectedColumn = selectedColumn - 1;
		int nextSelectedRow = getSelectedRow();

		if(isEditing()) {
			stopCellEditing();
		}
		
		// Moving left is allowed from any column on rows after the first, wrapping to the previous
		// row, but on row 0 only from column 1 onwards. For example, with 4 columns, row 2 column
		// 0 becomes row 1 column 3.
		if(nextSelectedRow > 0 && nextSelectedColumn >= -1 ||
			nextSelectedRow == 0 && nextSelectedColumn >= 0) {
			
			if (nextSelectedColumn < 0 && nextSelectedRow > 0) {
				nextSelectedColumn = getColumnCount() - 1;
				nextSelectedRow--;
			}
			// Keeps stepping left over cells that cannot be edited, wrapping rows; on row 0 the
			// loop stops at column 0 even if that cell cannot be edited.
			while(!(getB2BTableModel().isCellReallyEditable(
				nextSelectedRow,
				convertColumnIndexToModel(nextSelectedColumn)))
				&&
				(nextSelectedRow > 0 && nextSelectedColumn >= -1 ||
				nextSelectedRow == 0 && nextSelectedColumn > 0)){

				if (--nextSelectedColumn < 0 && nextSelectedRow > 0) {
					nextSelectedColumn = getColumnCount() - 1;
					nextSelectedRow--;
				}
			}
			setRowSelectionInterval(nextSelectedRow, nextSelectedRow);
			setColumnSelectionInterval(nextSelectedColumn, nextSelectedColumn);
			scrollRectToVisible(getCellRect(nextSelectedRow, nextSelectedColumn, true));
		}
	}
}
protected void moveNextRow() {
	// The target may be past the last row, in which case selectFirstEditableColumn finds no cell
	// and leaves the selection as it is.
	int nextSelectedRow = getSelectedRow() + 1;
	if (isEditing()) {
		stopCellEditing();
		}	
	selectFirstEditableColumn(nextSelectedRow);
	}
protected void moveRight()	{

	if (!isReadOnly())	{
		int selectedColumn = getSelectedColumn();
		int nextSelectedColumn = selectedColumn + 1;
		int nextSelectedRow = getSelectedRow();
		
		stopCellEditing();
		// Wraps to column 0 of the next row. For example, with 3 columns, row 1 column 2 becomes
		// row 2 column 0; past the last row the method returns without moving.
		if (nextSelectedColumn >= getColumnCount()) {
			nextSelectedColumn = 0;
			nextSelectedRow++;}
		if (nextSelectedRow >= getRowCount()) {
			return;
			}
		// Skips cells that cannot be edited, scanning row by row, and returns without moving if
		// the scan runs off the end of the table.
		while(!(getB2BTableModel().isCellReallyEditable(
			nextSelectedRow,
			convertColumnIndexToModel(nextSelectedColumn)))
			&& nextSelectedRow < getRowCount()
			&& nextSelectedColumn < getColumnCount()){

			nextSelectedColumn++;

			if(nextSelectedColumn >= getColumnCount()
				&& nextSelectedRow <= getRowCount()) {
					
				nextSelectedColumn = 0;
				nextSelectedRow++;
				}
			if (nextSelectedRow >= getRowCount()) {
				return;
				}
			}
		setRowSelectionInterval(nextSelectedRow, nextSelectedRow);
		setColumnSelectionInterval(nextSelectedColumn, nextSelectedColumn);
		setEditingColumn(nextSelectedColumn);
		scrollRectToVisible(getCellRect(nextSelectedRow, nextSelectedColumn, true));
	}
}
protected void moveUp()	{
	int currentRow = getSelectedRow();
	// Moves only when there is a row above, keeping the selected column.
	if (currentRow > 0) {
		stopCellEditing();
		setRowSelectionInterval(currentRow-1, currentRow - 1);
		setEditingRow(currentRow - 1);
		scrollRectToVisible(getCellRect(currentRow - 1, getSelectedColumn(), true));
	}
}
private void pageAction(int direction)	{
	
	int rowCount = getRowCount();
	int selIndex = -1;
	Point p = null;
	Rectangle visRect = getVisibleRect();
	ListSelectionModel selModel = getSelectionModel();
	Dimension maxSize = getSize();
	// Largest y the viewport may take while staying inside the table.
	int maxVisY = Math.max(0, maxSize.height - visRect.height);
	
	// Any edit is committed before paging, even when the early return below follows.
	stopCellEditing();
	
	if (rowCount <= 1 || selModel == null)
	    return;

	// first, move our visible rectangle appropriately

	if (direction == PAGE_UP)
	{
	    selIndex = getSelectionModel().getMinSelectionIndex();
	}
	else  // direction is PAGE_DOWN
	{
	    selIndex = getSelectionModel().getMaxSelectionIndex();
	}
	
	if (selIndex != -1)
	{
	    Rectangle selRect = getCellRect(selIndex, 0, true);
	    
	    if (direction == PAGE_UP)
	    {
	        // First aligns the viewport so the selected row sits at the bottom for PAGE_UP or at
	        // the top for PAGE_DOWN, and then picks the row at the opposite edge.
	        visRect.y = Math.max(0, selRect.y + selRect.height - visRect.height);
	    }
	    else
	    {
	        visRect.y = Math.min(maxVisY, selRect.y);
	    }
	}
	else  // nothing was selected, just move viewport by a page
	{
	    visRect.y = Math.min(maxVisY, visRect.y + visRect.height * direction);
	}
	
	
	int newIndex;  // index of row we're moving to
	
	if (direction == PAGE_DOWN)
	{
	    // For example, with 20-pixel rows, a 200-pixel view and row 5 selected, PAGE_DOWN puts y
	    // at 100, reads the row at y 299, which is row 14, and aligns its bottom at 300; PAGE_UP
	    // from row 14 reverses this back to row 5.
	    p = new Point(visRect.x, visRect.y + visRect.height - 1);
	    newIndex = rowAtPoint(p);
	    Rectangle selRect = getCellRect(newIndex, 0, true);
	    visRect.y = Math.min(maxVisY, selRect.y + selRect.height - visRect.height);
	}
	else  // must be PAGE_UP
	{
	    p = new Point(visRect.x, visRect.y + 1);
	    newIndex = rowAtPoint(p);
	    Rectangle selRect = getCellRect(newIndex, 0, true);
	    visRect.y = Math.min(maxVisY, selRect.y);
	}
	
	// rowAtPoint() returns -1 when no row lies at the point.
	
	if (newIndex != -1)
	{
	    // The viewport moves before the selection changes, so the new row is already visible when
	    // it is selected.
	    scrollRectToVisible(visRect);  // scroll first then set selection
	    setRowSelectionInterval(newIndex, newIndex);
	}
}
/**
 * Main entry point for child class.
 * PURPOSE: Child calls this method to update the GUI
 * with the result of a cell update.
 */
protected void processCellEvent(int row, int column, Object cellData, int errorLevel, String msg) {
	// column is a column id, not an index; it is translated to the model column here.
	int modelCol = getB2BTableModel().findColumnById(column);
	
	if (modelCol == -1)
	{
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"processTableUpdateResponse",
			"Column with ID " + column + " not found in model.");
	} else
	{
		//	Disable broadcasting of cell change events (set silently)
		//	Otherwise will continually call an update.
		getB2BTableModel().setValueSilently(cellData, row, modelCol);
		// The message and error level are stored per cell and shown on repaint; selecting the cell
		// sends the message on.
		getB2BTableModel().setMessageAt(msg, row, modelCol);
		getB2BTableModel().setErrorLevelAt(errorLevel, row, modelCol);
		repaint();
		}
	}
/**
 * @param row int
 * @param errorLev int
 * @param msg java.lang.String
 */
protected void processDeleteEvent(int row, int errorLev, String msg) {
	// OK needs nothing. A warning marks every cell of the row, an error opens a modal dialog over
	// the root pane's content pane, and any other level, EVENT_UNKNOWN included, is ignored.
	switch(errorLev)	{
		
		case EVENT_OK:
			break;
			
		case EVENT_WARNING:
			setRowWarning(row, msg);
			break;
			
		case EVENT_ERROR:
			JOptionPane theOP = new JOptionPane();
			theOP.showMessageDialog(
				getRootPane().getContentPane(),
				msg, "Error!",
				JOptionPane.ERROR_MESSAGE);
			break;
			
		default:
			break;
		}
	}
/**
 * @param row int
 * @param errorLev int
 * @param msg java.lang.String
 */
protected void processInsertEvent(int row, int errorLev, String msg) {
	// Same handling as processDeleteEvent, for the result of an insert.
	switch(errorLev)	{
		
		case EVENT_OK:
			break;
			
		case EVENT_WARNING:
			setRowWarning(row, msg);
			break;
			
		case EVENT_ERROR:
			JOptionPane speak = new JOptionPane();
			speak.showMessageDialog(
				getRootPane().getContentPane(),
				msg, "Error!",
				JOptionPane.ERROR_MESSAGE);
			break;
			
		default:
			break;
		}
	}
protected void processKeyEvent(KeyEvent e) {
	int keyCode = e.getKeyCode();
	char keyChar = e.getKeyChar();
	// Arrow keys, Ctrl alone and the three Ctrl shortcuts go to JTable's normal handling, where
	// the bindings from registerKeyboardActions run.
	if(keyCode == KeyEvent.VK_UP			// Cursor movement and table shortcut keys get the default handling...
	|| keyCode == KeyEvent.VK_DOWN
	|| keyCode == KeyEvent.VK_LEFT
	|| keyCode == KeyEvent.VK_RIGHT
	|| keyCode ==KeyEvent.VK_CONTROL
	|| (e.isControlDown() && keyCode == KeyEvent.VK_DELETE)
	|| (e.isControlDown() && keyCode == KeyEvent.VK_INSERT)
	|| (e.isControlDown() && keyCode == KeyEvent.VK_C))	{
		super.processKeyEvent(e);	}
	else	{
		// All other keys skip JTable's bindings: this class's own handlers run by event id, and
		// only unconsumed events go on to the listeners in listenerList.
		int id = e.getID();

		switch(id) {
			case KeyEvent.KEY_TYPED:
				keyTyped(e);
				break;
			case KeyEvent.KEY_PRESSED:
				keyPressed(e);
				break;
			case KeyEvent.KEY_RELEASED:
				keyReleased(e);
				break;
			default:
				break;
			}
		if(!e.isConsumed()) {
			fireKeyEvent(e);
			}
		}
	}
/**
 * Passes the message on to the registered message listener.
 */
public void processMessage(MessageEvent message)
{
	// The editors reach this through addMessageListener in initialiseEditors, so their messages
	// end up at the table's single listener.
	sendMessage(message);		// Pass it along the line...
}
/**
 * @param command int
 * @param row int
 * @param errorLev int
 * @param msg java.lang.String
 */
protected void processRowEvent(int command, int row, int errorLev, String msg) {
	// Sends the subclass's answer to a fireRowEvent to the insert or delete handler; unknown
	// commands are only logged to standard error.
	switch(command) {
		
		case ROW_DELETE:
			processDeleteEvent(row, errorLev, msg);
			break;
		
		case ROW_INSERT:
			processInsertEvent(row, errorLev, msg);
			break;
			
		default:
			System.err.println("Unknown row command received in BralarioTable");
			break;
		}
	}
private void registerKeyboardActions() {
	// WHEN_FOCUSED bindings fire only while the table itself has focus.
	registerKeyboardAction(
		this,
		ACTION_DEL_ROW,
		KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, java.awt.event.InputEvent.CTRL_MASK),
		javax.swing.JComponent.WHEN_FOCUSED);
	registerKeyboardAction(
		this,
		ACTION_INS_ROW,
		KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, java.awt.event.InputEvent.CTRL_MASK),
		javax.swing.JComponent.WHEN_FOCUSED);
	registerKeyboardAction(
		this,
		ACTION_COPY,
		KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK),
		javax.swing.JComponent.WHEN_FOCUSED);
	}
protected void resizeLastColumn() {
	
	TableColumnModel model = getColumnModel();
	if(model == null || model.getColumnCount() == 0) {
		return;
	}
	// Runs only with auto-resize off, where nothing else fills the spare width.
	if (getAutoResizeMode() != JTable.AUTO_RESIZE_OFF)	{
		return;
		}

	int colNo = getColumnCount() - 1;

	int minWidth = getMinimumColumnWidth(colNo);
	// The width used is one intercell gap plus each other column's width and gap. For example, a
	// 500-pixel parent, 1-pixel gaps and columns of 100 and 150 give 253 used, so 247 is
	// available; a minimum of 96 fits, and the column is pinned at 247.
	int used = 0;
	used += getIntercellSpacing().width;
	for (int i = 0; i < colNo; i++) {
		used += model.getColumn(i).getWidth();
		used += getIntercellSpacing().width;
	}
	int total = getParent().getWidth();
	int available = total - used;
	// Minimum, maximum and preferred are all set to the same value, so the width is fixed and
	// never drops below the field's minimum.
	if(minWidth > available) {
		model.getColumn(colNo).setMaxWidth(minWidth);
		model.getColumn(colNo).setMinWidth(minWidth);
		model.getColumn(colNo).setPreferredWidth(minWidth);
	}
	else {
		model.getColumn(colNo).setMaxWidth(available);
		model.getColumn(colNo).setMinWidth(available);
		model.getColumn(colNo).setPreferredWidth(available);
	}
	repaint();
	// Laying out the parent again applies the new width.
	getParent().doLayout();
}
public void rememberRows(int modelColumnId)	{
	
	// The selected view row indexes are stored together with each row's value in the column named
	// by the id. With no selection or an unknown id, both arrays are emptied.
	int[] selectedRows = getSelectedRows();
	Object[] rowVlus = new Object[selectedRows.length];
	int modelColumnNo = getB2BTableModel().findColumnById(modelColumnId);
	
	if (modelColumnNo > -1
		&& getSelectedRow() > -1)	{
		
		for (int i=0; i< selectedRows.length; i++)	{
			rowVlus[i] = getB2BTableModel().getValueAt(selectedRows[i], modelColumnNo);
			}
		setRememberedRowIds(selectedRows);
		setRememberedRowVlus(rowVlus);
		}
	else	{
		setRememberedRowIds(new int[0]);
		setRememberedRowVlus(new Object[0]);
		}
	}
public void removeActionListener(ActionListener l) {
	actionListeners.removeElement(l);
}
public void removeKeyListener(KeyListener l)
{
	listenerList.remove(KeyListener.class, l);
}
/**
 * Note: This MessageListener is intended as a global listener
 * associated with the container of the table and collects 
 * specialised messages from the TableCellEditors and then broadcasts
 * them to the target registered listener.
 */
public synchronized void removeMessageListener(MessageListener l)	{
	// Compared by identity; any other object is reported in a dialog and the registered listener
	// stays.
	if (msgListener != l)	{
		BralarioErrorDialog.showDialog(
			this,
			toString(),
			"removeMessageListener",
			"" + l + " is not a registered listener");
		}
	else	{
		msgListener = null;
		}
	}
/**
 * @param rowNo int
 */
public void selectFirstEditableColumn(int rowNo) {
	int currentRow = rowNo;
	int currentColumn = 0;
	int numberOfRows = getRowCount();
	int numberOfColumns = getColumnCount();

	if (numberOfRows == 0) {
		return;}
		
	// Returns without changing the selection when rows may be inserted and deleted, and also when
	// the table is empty.
	if (mRowInsertDelete)	{
		return;}
		
	if (!isReadOnly())	{
		// Scans cells row by row from column 0 of rowNo. For example, if columns 0 and 1 of row 3
		// cannot be edited, column 2 is chosen. If nothing to the end of the table can be edited,
		// nothing is selected.
		while ((currentRow < numberOfRows) &&
			!(getB2BTableModel().isCellReallyEditable(currentRow, convertColumnIndexToModel(currentColumn)))) {
	
			currentColumn++;
			if (currentColumn >= numberOfColumns) {
				currentColumn = 0;
				currentRow++;
				}
			}
		}
	// Read-only tables skip the scan and select column 0 of rowNo.
	if (currentRow < numberOfRows) {
		setColumnSelectionInterval(currentColumn, currentColumn);
		setRowSelectionInterval(currentRow, currentRow);
		setEditingRow(currentRow);
		setEditingColumn(currentColumn);
		scrollRectToVisible(getCellRect(currentRow, 0, true));
		}
	}
/**
 * Used to reselect rows after an operation that removes
 * a user selected set of rows.
 */
public void selectRememberedRows(int columnId, boolean fuzzy)	{
	Object targetItem;
	int targetRow;
	
	TableModel theModel = getB2BTableModel();
	int modelColumnNo = theModel.findColumnById(columnId);
	
	// Runs only when rememberRows left two non-empty arrays of equal length and the table has
	// rows.
	if (getRememberedRowIds() != null && getRememberedRowVlus() != null
		&& getRememberedRowIds().length > 0 && getRowCount() > 0
		&& getRememberedRowIds().length == getRememberedRowVlus().length)	{
		for (int r=0; r<getRememberedRowIds().length; r++)	{
			
			targetItem = getRememberedRowVlus()[r];
			targetRow = getRememberedRowIds()[r];
			
			int selectedRow = -1;
			boolean found = false;
			int currentRow = 0;
			// Linear search from row 0 for the first row whose key value equals the remembered
			// one, with null matching null; duplicate values all map to their first match.
			while(!found && currentRow < getRowCount())	{
				Object currentItem = theModel.getValueAt(currentRow, modelColumnNo);
				if (currentItem == null ? targetItem == null : currentItem.equals(targetItem))	{
					found = true;
					selectedRow = currentRow;
					}
				else	{
					currentRow++;
					}
				}
			// With fuzzy set, a value that was not found falls back to its old row index, clamped
			// to the last row; for example, old row 7 in a 5-row table becomes row 4.
			if (!found && fuzzy)	{
				if (targetRow < getRowCount())	{
					selectedRow = targetRow;
					}
				else	{
					selectedRow = getRowCount() - 1;
					}
				}
			
			if(selectedRow >= 0) {
				// Adds to the existing selection instead of replacing it.
				addRowSelectionInterval(selectedRow, selectedRow);
				}
			}
		}
	}
protected void sendMessage(MessageEvent evt)
{
	// Messages are dropped while no listener is registered.
	if (msgListener != null)
	{
		msgListener.processMessage(evt);
	}
}
private void sendMessage(String msg)
{
	if (msgListener != null)
	{
		msgListener.processMessage(new MessageEvent(msg));
	}
}
public void setCopyColumnTitles(boolean newValue)	{
	copyColumnTitles = newValue;
	}
public void setCopyEntireRow(boolean newValue)	{
	copyEntireRow = newValue;
	}
public void setModel(TableModel model) {
	boolean rowsSelectable = getRowSelectionAllowed();
	boolean colsSelectable = getColumnSelectionAllowed();
	// Selection is switched off while the listener, columns, widths and editors are rebuilt, and
	// its previous flags are restored afterwards. initialiseColumnModel must come before the
	// widths and editors, which both read the new column model.
	setRowSelectionAllowed(false);
	setColumnSelectionAllowed(false);
	super.setModel(model);
	initConnections();
	initialiseColumnModel();
	initialiseColumnWidths();
	initialiseEditors();
	setRowSelectionAllowed(rowsSelectable);
	setColumnSelectionAllowed(colsSelectable);
	repaint();
	}
public void setReadOnly(boolean readOnly)	{
	// Only the flag changes; the editors already installed stay until setModel runs again.
	fieldReadOnly = readOnly;
	}
private void setRememberedRowIds(int[] newValue)	{
	rememberedRowIds = newValue;
	}
private void setRememberedRowVlus(Object[] newValue)	{
	rememberedRowVlus = newValue;
	}
/**
 * @param row int
 * @param msg java.lang.String
 */
private void setRowWarning(int row, String msg) {
	// Marks every column index from 0 to getColumnCount() - 1 of the row as a warning carrying the
	// same message.
	for (int i = 0; i < getColumnCount(); i++) {
		getB2BTableModel().setErrorLevelAt(EVENT_WARNING, row, i);
		getB2BTableModel().setMessageAt(msg, row, i);
	}
	repaint();
}
public void setTableId(int tableId) {
	fieldTableId = tableId;
	// Also pushes the id into the model, so a com.bralario model must already be set.
	getB2BTableModel().setTableId(tableId);
}
/**
 * Tells the editor of the selected column to stop; without a selected column there is nothing
 * to stop.
 */
public void stopCellEditing()	{

	if (getSelectedColumn() < 0)
		return;
	// The editor commits its value through the cell editor that initialiseEditors installed on the
	// column.
	TableColumn selectedCol = getColumnModel().getColumn(getSelectedColumn());
	selectedCol.getCellEditor().stopCellEditing();
	}
/*
 * Overridden to send the message of the newly selected cell.
 */
public void valueChanged(ListSelectionEvent evt) {
	int firstIndex = evt.getFirstIndex();
	int lastIndex = evt.getLastIndex();
	int selectedColumn = getSelectedColumn();
	// Mirrors columnSelectionChanged for rows: whichever end of the changed range is now selected
	// is taken as the new row, and its message is sent only when that row differs from prevRow.
	if (selectedColumn > -1 && firstIndex > -1)	{
		int selectedRow = isRowSelected(firstIndex) ?
			firstIndex : lastIndex;
		if (selectedRow != prevRow) {
			prevRow = selectedRow;
			sendMessage(getB2BTableModel().getMessageAt(
				selectedRow,
				convertColumnIndexToModel(selectedColumn)));
			}
		}
	super.valueChanged(evt);
	}
/**
 * Connects the model's cell changes to the subclass and to the added CellChangeListeners;
 * initConnections registers one per model.
 */
private class CellListener implements CellChangeListener
{
public void processCellChangeEvent(CellChangeEvent evt)
{
	// Changes to cells that cannot be edited are ignored, so processCellEvent's silent writes and
	// other non-user updates do not reach the subclass.
	if (!getB2BTableModel().isCellReallyEditable(
		evt.getRow(), evt.getColumn()))	{
			return;}
			
	mIsDataChanged = true;
	int row = evt.getRow();
	int modelColumn = evt.getColumn();
	// The subclass receives the column's id rather than its model index, matching what
	// processCellEvent expects back.
	int columnId = getB2BTableModel().getColumnField(modelColumn).getColumnId();
	fireCellEvent(row, columnId, evt.getCellData());
	cascadeCellEvent(evt);
	}
}
}
