package com.braletec.gtd.guiParts;

import com.braletec.gtd.guiParts.events.CellChangeEvent;
import com.braletec.gtd.guiParts.events.CellChangeListener;
import com.braletec.gtd.guiParts.table.TableCellRenderer2;
import com.braletec.gtd.guiParts.table.TableField;
import com.braletec.gtd.guiParts.table.TableModel;
import com.braletec.gtd.guiParts.table.UpdateRecHolder;
import com.bralario.util.undo.UndoCommand;
import com.bralario.util.undo.UndoEvent;
import com.bralario.util.undo.UndoListener;
import com.bralario.util.undo.UndoManager;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table whose key bindings, per-column text editors and undo listener are all set up by this
 * class; only the model type TableModel from this package gets editors and model wiring.
 */
public class	B2BTable2
	extends		JTable
	implements	ActionListener
{

	private static final String  ACTION_INS_ROW  = "INS_ROW";
	private static final String  ACTION_DEL_ROW  = "DEL_ROW";
	private static final String  ACTION_COPY     = "COPY";
	private static final String  ACTION_ENTER    = "ENTER";
	private static final String  ACTION_ESCAPE   = "ESCAPE";

	/**
	 * Public so an ActionListener receiving the undo event from handleUndo can compare its command
	 * string.
	 */
	public static   final String CMD_UNDO         =   "undo";

	// True if this table is used for browsing rather than for editing.
	private boolean mReadOnly             = false;

	/**
	* Indicates whether a user is permitted to insert and delete rows, as opposed
	* to doing so in response to some action on another Component.
	*/
	private boolean mRowInsertDelete = true;

	/**
	 * Keyed by the listener itself, so adding the same listener twice keeps one entry and it is
	 * notified once per event.
	 */
	private Map   mCellChangeListeners     = new HashMap();
	/**
	 * Holds a single listener; adding another replaces the previous one rather than adding to a
	 * list.
	 */
	private ActionListener    mActionListener            = null;

	/**
	 * Cached lookup filled lazily by initTable; both static fields are shared by every table
	 * instance.
	 */
	static Class stringClass;

	static Class objectClass;

	/**
	* Creates a new B2BTable2 object.
	*
	* @param readOnly true if the table is used for browsing rather than editing
	*/
	public B2BTable2(boolean readOnly) {
		
		super();
		
		mReadOnly = readOnly;

		// Editors and renderers for String and Object are set here, before any model exists;
		// setModel later puts per-column editors on top of them.
		initTable();
	}

	public void setModel(TableModel model) {

		// Editors and model listeners are attached only after the model is in place, because both
		// read columns and fields from it.
		super.setModel(model);

		initialiseEditors();

		// Each call adds a new cell listener and a new undo listener and none is removed, so
		// setting a model twice gives duplicate notifications.
		initModelConnections();
	}

	public void addActionListener(ActionListener l) {
		mActionListener=l;
	}

	public void removeActionListener(ActionListener l) {
		if(mActionListener==l) {
			mActionListener=null;
		}
	}
	
	/**
	* This will hook up the events that the model fires.
	*/
	private void initModelConnections() {

		getB2BTableModel().addCellChangeListener(new CellListener());

		// The undo listener is registered with UndoManager's static method, so this table receives
		// undo events from every source; UndoHandler filters them by model.
		UndoManager.addUndoListener(new UndoHandler());
	}

	/**
	* perform any initialisation specific to this table.
	*/
	private void initTable() {

		registerKeyboardActions();

		// These are used when the table is not editable and when the table clicks
		// out of edit mode without changing a value.
		Class c;

		if ((c = stringClass) == null) {
		try {
			stringClass = c = Class.forName("java.lang.String");
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		}

		setDefaultEditor(c, new TextFieldEditor(this, new TableTextField()));

		if ((c = objectClass) == null) {
		try {
			objectClass = c = Class.forName("java.lang.Object");
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		}

		setDefaultEditor(c, new TextFieldEditor(this, new TableTextField()));

		if ((c = stringClass) == null) {
		try {
			stringClass = c = Class.forName("java.lang.String");
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		}

		setDefaultRenderer(c, new TableCellRenderer2());

		if ((c = objectClass) == null) {
		try {
			objectClass = c = Class.forName("java.lang.Object");
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		}

		setDefaultRenderer(c, new TableCellRenderer2());
	}

	/**
	* Currently has no effect; users' row insert / delete permission is not changed.
	*
	* @param state whether users may insert and delete rows
	*/
	public void setUserRowInsertDeletePermitted(boolean state) {
	}

	/**
	* Removes all rows from the table model.
	*/
	public void clearTable() {

		// Skipped on an empty table, so the model's clearTable is never called with zero rows.
		if (getRowCount() > 0) {
		getB2BTableModel().clearTable();
		}
	}
	
	public void insertRow() {

		int selectedRow = getSelectedRow();
		
		// With no row selected the new row is appended at the end; otherwise it goes in at the
		// selected row, moving that row down.
		if(selectedRow<0) {
			insertRow(getRowCount());
		}
		else {
			insertRow(selectedRow);
		}
	}

	public void insertRow(int insertAtRow) {
		// Add the row to the model.
		getB2BTableModel().insertRow(insertAtRow);

		if (!isReadOnly()) {
			// Selection and scrolling happen only in edit mode; a read-only table inserts the row
			// but leaves the selection where it was.
			setRowSelectionInterval(insertAtRow, insertAtRow);
			scrollRectToVisible(getCellRect(insertAtRow, 0, true));
			selectFirstEditableColumn(insertAtRow);
			repaint();
		}
	}

	/**
	* Called in response to the delete key being pressed or the delete button being
	* pressed.
	*/
	protected boolean deleteRow() {
		
		int selectedRow = getSelectedRow();

		if (selectedRow > -1) {
		deleteRow(selectedRow);
		return true;
		}
		
		return false;
	}

	public void deleteRow(int selectedRow) {

		if (selectedRow > -1) {

			// This is the bit that deletes the item.
			int selectedColumn = getSelectedColumn();

			// Keeps the column at 0 or more, since setColumnSelectionInterval below would reject
			// -1 when no column was selected.
			selectedColumn = Math.max(selectedColumn, 0);

			//can assume it is selected.
			getB2BTableModel().deleteRow(selectedRow);

			// Quick check to ensure nothing is tried beyond the max row.
			int lastRow = getRowCount() - 1;

			// After deleting the last row, the selection moves up one; for example, deleting row 4
			// of 5 leaves rows 0 to 3 and selects row 3.
			if (selectedRow > lastRow) {
				selectedRow--;
			}

			// When the deleted row was the only one, selectedRow becomes -1 and no selection is
			// restored.
			if (selectedRow >= 0) {
				scrollRectToVisible(getCellRect(selectedRow, 0, true));
				setRowSelectionInterval(selectedRow, selectedRow);
				setColumnSelectionInterval(selectedColumn, selectedColumn);
			}

			repaint();
		}
		else {
			B2BErrorDialog.showDialog(this, toString(), "deleteRow", "Requested to delete row at " + selectedRow);
		}
	}

	public boolean isReadOnly() {
		return mReadOnly;
	}

	/**
	* This is something of a hack, but you can't have everything. The text in the
	* cell is selected so that if a user enters a cell with the cursor key and
	* starts typing, the old value gets replaced.
	*/
	public Component prepareEditor(TableCellEditor editor, int row, int column) {

		Component c = super.prepareEditor(editor, row, column);

		if (c instanceof JTextField) {
			JTextField jt = (JTextField) c;
			// Selecting all the text means that typing after entering a cell replaces the old
			// value instead of adding to it.
			jt.selectAll();
		}

		return c;
	}

	/**
	* Indicates what to do when the return key is pressed. In every case, the next
	* row is selected except where the current row is the last one in the table,
	* whereby the action depends on the table settings.
	*/
	private void handleEnterPressed() {

		// Editing is committed first so the typed value reaches the model before any row is
		// inserted or the selection moves.
		stopCellEditing();

		if (getSelectedRow() == getRowCount() - 1) {
			// On the last row, a read-only table or one with row insert/delete off stays put,
			// because moveNextRow would go past the end.
			if (isReadOnly()|| !mRowInsertDelete) {
				return;
			}

			// At the end of the table, so a new row is added.
			int targetRow = getSelectedRow() + 1;

			insertRow(targetRow);
		}

		moveNextRow();
	}

	/**
	* Used to get the focus to move to the next row always in the first column.
	*/
	protected void moveNextRow() {

		// Read before editing stops, so the target is always the row after the one that was
		// selected when the method was called.
		int nextSelectedRow = getSelectedRow() + 1;

		// need to stop the editing before requesting a move to next row.
		if (isEditing()) {
			stopCellEditing();
		}

		// Now need to traverse the row list looking for the first editable
		// column.
		selectFirstEditableColumn(nextSelectedRow);
	}

	/**
	* Moves the selection and editing to the next column.
	*/
	protected void moveRight() {

		if (!isReadOnly()) {

			// need to stop the editing before requesting a move to next column.
			int selectedColumn = getSelectedColumn();
			int nextSelectedColumn = selectedColumn + 1;

			stopCellEditing();

			// Editing is still stopped in the last column, but the selection does not wrap to the
			// next row.
			if (nextSelectedColumn >= getColumnCount()) {
				return;
			}

			setColumnSelectionInterval(nextSelectedColumn, nextSelectedColumn);
			setEditingColumn(nextSelectedColumn);
			scrollRectToVisible(getCellRect(getSelectedRow(), nextSelectedColumn, true));
		}
	}

	/**
	* Finds the first editable cell starting at the first column of the given row
	* and selects it.
	*
	* @param rowNo the row to start searching from
	*/
	public void selectFirstEditableColumn(int rowNo) {

		int currentRow = rowNo;
		int currentColumn = 0;
		int numberOfRows = getRowCount();
		int numberOfColumns = getColumnCount();

		// This checks we can actually continue
		if (numberOfRows == 0) {
			return;
		}

		// Do not need to continue in this method when row inserting or deleting
		// is being done up on the front facia.
		if (mRowInsertDelete) {
			// mRowInsertDelete starts true and nothing shown changes it, so the code from here on
			// only runs if that flag is false.
			return;
		}

		if (!isReadOnly()) {

			// The search runs row by row, left to right; view columns are converted to model
			// indexes before the editable check. If no editable cell is left, currentRow ends up
			// equal to numberOfRows and nothing is selected.
			while ((currentRow < numberOfRows)
				&& !getB2BTableModel().isCellReallyEditable(currentRow, convertColumnIndexToModel(currentColumn))) {

				currentColumn++;

				if (currentColumn >= numberOfColumns) {
					currentColumn = 0;
					currentRow++;
				}
			}
		}

		// In a read-only table the loop is skipped, so this selects column 0 of rowNo when that
		// row exists.
		if (currentRow < numberOfRows) {
			// a suitable cell has been found.
			setColumnSelectionInterval(currentColumn, currentColumn);
			setRowSelectionInterval(currentRow, currentRow);
			setEditingRow(currentRow);
			setEditingColumn(currentColumn);
			scrollRectToVisible(getCellRect(currentRow, 0, true));
		}
	}

	public TableModel getB2BTableModel() {

		if (getModel() instanceof TableModel) {
			return (TableModel) getModel();
		}
		// Returns null for any other model type, and callers that use the result straight away
		// would then throw NullPointerException.
		return null;
	}

	/**
	* Calls the cancel cell editing event in the cell editor. The edited value is
	* discarded.
	*/
	public void cancelCellEditing() {

		// The selection does not get reset when the row is deleted and editing is
		// stopped.
		int col = getSelectedColumn();

		// Falls back to the editing column when the selection was lost, for example after a row
		// was deleted while its cell was being edited.
		col = (col == -1) ? getEditingColumn() : col;

		if (col > -1) {

			TableColumn selectedCol = getColumnModel().getColumn(col);
			// The column's own editor is cancelled, so this only works for columns that have an
			// editor set directly, as initialiseEditors does.
			selectedCol.getCellEditor().cancelCellEditing();
		}
	}

	/**
	* Calls the stop cell editing event in the default cell editor. This causes
	* the actual results to be stored in the model.
	*/
	public void stopCellEditing() {

		// The selection does not get reset when the row is deleted and editing is stopped.
		int col = getSelectedColumn();

		col = (col == -1) ? getEditingColumn() : col;

		if (col > -1) {

			TableColumn selectedCol = getColumnModel().getColumn(col);
			selectedCol.getCellEditor().stopCellEditing();
		}
	}

	/**
	* Register the key actions on the table.
	* ESCAPE cancels editing so that nothing gets stored in the cell.
	*/
	private void registerKeyboardActions() {

		registerKeyboardAction(this, ACTION_DEL_ROW, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
		registerKeyboardAction(this, ACTION_INS_ROW, KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
		registerKeyboardAction(this, ACTION_COPY, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
		registerKeyboardAction(this, ACTION_ENTER, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);
		
		// Undo by accelerator, using the ctrl key, anywhere in the focused window.
		registerKeyboardAction(this, CMD_UNDO, KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK), JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Escape must be unregistered first because it is already registered.
		unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
	
		registerKeyboardAction(this, ACTION_ESCAPE, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED);
	}

	/**
	* Initialise the editors on the table based on information in the
	* TableColumnFields included in the B2BTableModel. Leaves the columns renderers
	* as default.
	*/
	protected void initialiseEditors() {
		
		int columnCount = getColumnCount();
		// A model with no columns gets an error dialog instead of editors.
		if (columnCount == 0) {
			
			B2BErrorDialog.showDialog(this,toString(),"initialiseEditors", "Table columns are not initialised.");
		}
		else {

			for (int counter = 0; counter < getColumnCount(); counter++) {

				TableColumn editorColumn = getColumn(getColumnName(counter));

				if (mReadOnly) {

					JTextField tmpEditor = new JTextField();
					tmpEditor.setEditable(false);
					editorColumn.setCellEditor(new TextFieldEditor(this, tmpEditor));
					((DefaultCellEditor) editorColumn.getCellEditor()).setClickCountToStart(2);
				}
				else {

					// Set the maximum length of text fields in the table according to the defined
					// maximum length in the TextTableField, and if max length was not explicitly
					// set then use the field size.
					// All cells in the column will be the same as this
					TableField columnField = getB2BTableModel().getColumnField(counter);

					// A column's size is used as its length limit when its document has no
					// explicit maximum length set.
					int fieldMaxLen =
					(columnField.getDocument().isDefaultMaxLength()) ? columnField.getSize() : columnField.getDocument().getMaxLength();

					TableTextField editorComponent = new TableTextField(fieldMaxLen, columnField.getDocument());

					// I want to autoselect-all when I focus on the text field as a table editor
					editorComponent.setAutoSelect(true);
					editorColumn.setCellEditor(new TextFieldEditor(this, editorComponent));
					((DefaultCellEditor) editorColumn.getCellEditor()).setClickCountToStart(2);

					// Pressing enter on individual text field must be able to move focus
					// as well as on the jtable.
					editorComponent.registerKeyboardAction(this, ACTION_ENTER, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_FOCUSED);

					// add a listener to handle the Enter key and others on the field.
					editorComponent.addActionListener(this);
				}
			}
		}
	}
	
	private void handleUndo() {
		if(mActionListener!=null) {
			// The current edit is cancelled first so that a half-typed value is not committed over
			// the state that the undo restores.
			cancelCellEditing();
			ActionEvent evt = new ActionEvent(this,0,CMD_UNDO);
			mActionListener.actionPerformed(evt);
		}
	}

	public void actionPerformed(ActionEvent ae) {

		String eventCommand = ae.getActionCommand();

		// FIELD_FULL comes from a text field that has reached its maximum length; focus then moves
		// on to the next column.
		if (eventCommand.equals("FIELD_FULL")) {
			moveRight();
		}
		else if (eventCommand.equals("FIELD_BACKTAB")
			|| eventCommand.equals("FIELD_UP")
			|| eventCommand.equals("FIELD_DOWN")) {
			// These field navigation commands are ignored.
		}
		else if (eventCommand.equals(ACTION_DEL_ROW)) {
			// Used to delete the item if the delete field is registered as a key
			// stroke in this table.
			if (!isReadOnly() && mRowInsertDelete) {
				deleteRow();
			}

		}
		else if (eventCommand.equals(ACTION_INS_ROW)) {
			// Used to insert an item if the insert field is registered as a key
			// stroke in this table.
			if (!isReadOnly() && mRowInsertDelete) {
				insertRow();
			}

		}
		else if (eventCommand.equals(ACTION_ENTER)) {
			handleEnterPressed();
		}
		else if (eventCommand.equals(ACTION_ESCAPE)) {
			
			cancelCellEditing();
			
		}
		else if(eventCommand.equals(CMD_UNDO)) {

			handleUndo();
		}
	}

	/**
	* Calculates the minimum width of a column from its field size and heading.
	*
	* @param colNo the column index
	*
	* @return the minimum width in pixels
	*/
	private int getMinimumColumnWidth(int colNo) {

		TableModel theTableModel = getB2BTableModel();
		TableColumnModel columnModel = getColumnModel();
		FontMetrics someFontMetrics = this.getFontMetrics(getFont());
		// Adding two characters of padding keeps the text from touching the column edges.
		String pad = "XX";

		// The width of a wide character times the size of the field.
		int fieldWidth =
		 someFontMetrics.charWidth('M') * theTableModel.getColumnField(colNo).getSize();

		fieldWidth += someFontMetrics.stringWidth(pad);

		int headingWidth =
		 someFontMetrics.stringWidth(theTableModel.getColumnField(colNo).getLabel().concat(pad));

		return Math.max(headingWidth, fieldWidth);
	}

	/**
	* Initialises the widths of the columns based on the getMinimumColumnWidth
	* method.
	*/
	protected void initialiseColumnWidths() {

		//in case we are using JTable.AUTO_RESIZE_ALL_COLUMNS
		if (getAutoResizeMode() == JTable.AUTO_RESIZE_ALL_COLUMNS) {
			return;
		}

		// Upper limit for the width of a visible column.
		int maximumWidth = 150;
		TableModel theTableModel = getB2BTableModel();
		TableColumnModel columnModel = getColumnModel();

		int i;
		for (i = 0; i < getColumnCount(); i++) {

			int minWidth = getMinimumColumnWidth(i);
			TableColumn column;

			// need to do different layout depending on whether the field is visible or not.
			if (!theTableModel.getColumnField(i).getIsColumnVisible()) {

				column = columnModel.getColumn(i);
				// A hidden column gets zero width in all three settings, so the user cannot drag
				// it open.
				column.setMinWidth(0);
				column.setMaxWidth(0);
				column.setPreferredWidth(0);
			}
			else {

				column = columnModel.getColumn(i);
				minWidth = Math.min(minWidth, maximumWidth);
				column.setMinWidth(minWidth);
				column.setPreferredWidth(minWidth);
			}
		}
	}

	/**
	* Determine which is the commands are to be executed. Get the one
	* at the END of the array, do associated things. 
	* Before this point, the table has updated it's model so that's fine
	* Everything else will be sorted out by the controller.
	*
	* @param evt the undo event
	* @param undo true for undo, false for redo
	*/
	private void handleUndoEvent(UndoEvent evt, boolean undo) {

		UndoCommand[] cmds = evt.getCommands();
		// Only the most recent command is looked at; an empty command array would throw
		// ArrayIndexOutOfBoundsException here.
		UndoCommand lastCommand = cmds[cmds.length-1];
		
		if(lastCommand!=null) {
			String cmd = lastCommand.getUndoCommand();
		
			if(cmd.equals("CMD_UPDATE") || cmd.equals("CMD_UPDATE_SILENTLY")) {
			
				UpdateRecHolder rec;
				if(undo) {
					rec = (UpdateRecHolder)lastCommand.getUndoData();
				} else {
					rec = (UpdateRecHolder)lastCommand.getRedoData();
				}
				
				int row = rec.row;
				int col = rec.column;
				
				// Bounds are checked because the row or column may no longer exist after the undo;
				// a negative value would still be passed through.
				if(row<getRowCount()) {
					setRowSelectionInterval(row,row);
				}	
				if(col<getColumnCount()) {
					setColumnSelectionInterval(col,col);
				}
			} else if(cmd.equals("CMD_DELETE") || cmd.equals("CMD_INSERT")) {
			
				int row;
				if(undo) {
					// For delete and insert commands, the undo and redo data hold an Integer row
					// index.
					row = ((Integer)lastCommand.getUndoData()).intValue();
				} else {
					row = ((Integer)lastCommand.getRedoData()).intValue();
				}
				
				if(row<getRowCount()) {
					setRowSelectionInterval(row,row);
				}

			}
		}
	}

	/**
	* Add a cellChangeListener to receive when cells change so that the dependencies can be initiated.
	*
	* @param l the listener to add
	*/
	public void addCellChangeListener(CellChangeListener l) {
		mCellChangeListeners.put(l,l);
	}

	public void removeCellChangeListener(CellChangeListener l) {
		mCellChangeListeners.remove(l);
	}

	/**
	* fires a cell value has changed event for each listener.
	*
	* @param evt the cell change event
	*/
	private void fireCellEvent(CellChangeEvent evt) {

		Iterator i = mCellChangeListeners.keySet().iterator();
		while(i.hasNext()) {
			CellChangeListener l = (CellChangeListener)i.next();
			l.processCellChangeEvent(evt);
		}
	}

	static class TextFieldEditor
	extends DefaultCellEditor {

	protected JTextField tf;
	final B2BTable2 parentTable;

	/**
	* Creates a new TextFieldEditor object.
	*
	* @param table the owning table
	* @param tf the text field used as the editor component
	*/
	public TextFieldEditor(final B2BTable2 table, JTextField tf) {

		// DefaultCellEditor needs a component, so a dummy check box is passed; the real editor
		// component is tf, returned by the methods below.
		super(new JCheckBox());
		parentTable = table;
		super.setClickCountToStart(2);
		this.tf = tf;
	}

	/**
	* Set the text for display in the textfield.
	*/
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

		if (value instanceof String) {
			tf.setText((String) value);
		} else if(value instanceof Integer) {
			// Integers are shown as their decimal text; other values use their string form, and
			// null shows an empty field.
			tf.setText(""+value);
		} else {
			tf.setText(value == null ? "" : value.toString());
		}

		return tf;
	}

	/**
	* Get the value for storage in the underlying model.
	*/
	public Object getCellEditorValue() {

		// The value is always returned as text, so Integer cells come back to the model as
		// Strings.
		return tf.getText();
	}
	}

	private class CellListener
	implements CellChangeListener {
		
		CellListener() {
		}
		
		public void processCellChangeEvent(CellChangeEvent evt) {
			
			// Events for cells that cannot be edited are not passed on to this table's listeners.
			if(B2BTable2.this.getB2BTableModel().isCellReallyEditable(evt.getRow(),evt.getColumn())) {
			
				// We are dealing with model values.
				int modelRow = evt.getRow();
				int modelColumn = evt.getColumn();
		
				B2BTable2.this.getB2BTableModel().getColumnField(modelColumn).getColumnId();

				fireCellEvent(evt);
			}
		}
	}

	/**
	* The listening for undo comes free with the tableobject.
	* The controller performs the op on the instance of the data object
	* and then the table listens to the to events, reselecting the affected
	* row and column.
	*/
	class UndoHandler
	implements UndoListener {

		public void undoEventAdded(UndoEvent evt) {

		}

		public void undoPerformed(UndoEvent evt) {
			// check the source
			if(evt.getSource()==getB2BTableModel()) {
				handleUndoEvent(evt,true);
			}
		}

		public void redoPerformed(UndoEvent evt) {
			
			if(evt.getSource()==getB2BTableModel()) {
				handleUndoEvent(evt,false);
			}
		}

		public void undoAboutToBePerformed(UndoEvent evt) {
		}

		public void redoAboutToBePerformed(UndoEvent evt) {
		}
	}
}
