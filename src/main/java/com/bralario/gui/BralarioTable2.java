/*
 * Extends a Swing table with keyboard-driven row editing. Ctrl+Insert and Ctrl+Delete insert and
 * delete rows, and Enter commits the cell and moves to the first editable cell of the next row,
 * appending a row when on the last one. Escape cancels the edit, and Ctrl+Z sends an undo command
 * to the one registered action listener. Key strokes and text-field editor events all arrive at
 * actionPerformed, which dispatches on the command string. Setting a model builds one text editor
 * per column from the model's field descriptions, then subscribes to the model's cell changes and
 * to undo events so that the affected cell is reselected after an undo or redo of that model.
 */
package com.bralario.gui;

import com.bralario.gui.event.CellChangeEvent;
import com.bralario.gui.event.CellChangeListener;
import com.bralario.gui.table.TableCellRenderer2;
import com.bralario.gui.table.TableField;
import com.bralario.gui.table.TableModel;
import com.bralario.gui.table.UpdateRecHolder;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.Document;

public class BralarioTable2 extends JTable implements ActionListener {
	/**
	 * Action command strings registered with the key strokes below and matched in actionPerformed.
	 */
	private static final String ACTION_INS_ROW = "INS_ROW";
	private static final String ACTION_DEL_ROW = "DEL_ROW";
	private static final String ACTION_COPY = "COPY";
	private static final String ACTION_ENTER = "ENTER";
	private static final String ACTION_ESCAPE = "ESCAPE";
	
	/**
	 * Public so that the single action listener can recognise the undo request sent by handleUndo.
	 */
	public static final String CMD_UNDO = "undo";

	private boolean mReadOnly = false;
	/**
	 * When false, the Ctrl+Insert, Ctrl+Delete and Enter-on-last-row handlers add or remove no
	 * rows.
	 */
	private boolean mRowInsertDelete = true;
	/**
	 * Listeners are stored as both key and value, so adding the same listener twice keeps one
	 * entry, and calls follow HashMap order rather than registration order.
	 */
	private Map mCellChangeListeners = new HashMap();
	/**
	 * Holds one listener only, so a second addActionListener replaces the first.
	 */
	private ActionListener mActionListener = null;

	public final static int EVENT_OK = 0;
	public final static int EVENT_WARNING = 5;
	public final static int EVENT_ERROR = 10;
	public final static int EVENT_UNKNOWN = -10;

	/**
	 * Shared by all instances and filled lazily by initTable.
	 */
	static Class classString;
	static Class classObject;
	
	/**
	 * readOnly is fixed at construction and decides whether editors accept typing and whether row
	 * moves and editable-cell selection happen at all.
	 */
	public BralarioTable2(boolean readOnly) {
		super();

		mReadOnly = readOnly;

		initTable();
	}

	/**
	 * This overload takes the package's TableModel, so the editors and model connections below are
	 * built only when that type is passed.
	 */
	public void setModel(TableModel model) {
		super.setModel(model);
		
		// Editors are built before the listeners are attached; initialiseEditors reads column
		// fields from the new model and stops with an error dialog if the table has no columns
		// yet.
		initialiseEditors();
		initModelConnections();
	}

	public void addActionListener(ActionListener l) {
		mActionListener = l;
	}
	
	/**
	 * Clears the listener only if it is the one currently held; any other argument is ignored.
	 */
	public void removeActionListener(ActionListener l) {
		if (mActionListener == l) {
			mActionListener = null;
		}
	}
	
	private void initModelConnections() {
		getB2BTableModel().addCellChangeListener(new CellListener());
		// The undo listener is registered through a static call, so it may hear events from other
		// sources; UndoHandler filters them by comparing the event source with this table's model.
		UndoManager.addUndoListener(new UndoHandler());
	}
	
	private void initTable() {
		registerKeyboardActions();
		
		// Register default editors and renderers, the editors using an unvalidated document.
		TableTextField editor = new TableTextField();

		// The default editors share one text field whose document does no field validation;
		// per-column editors set in initialiseEditors take precedence over them once a model is
		// set.
		Document aDoc = new UnvalidatedDocument();
		editor.setDocument(aDoc);
		
		Class c;
		
		// Each class object is looked up once and cached in its static field; a lookup failure is
		// rethrown as NoClassDefFoundError.
		if (classString == null) {
			try {
				c = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

			classString = c;
		}

		// The String and Object editors both wrap the same text field instance.
		setDefaultEditor(classString, new BralarioTable2.TextFieldEditor(this, editor));

		if (classObject == null) {
			try {
				c = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		
			classObject = c;
		}

		setDefaultEditor(classObject, new BralarioTable2.TextFieldEditor(this, editor));

		if (classString == null) {
			try {
				c = Class.forName("java.lang.String");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

			classString = c;
		}

		// Each type gets its own renderer instance.
		setDefaultRenderer(classString, new TableCellRenderer2());

		if (classObject == null) {
			try {
				c = Class.forName("java.lang.Object");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		
			classObject = c;
		}

		setDefaultRenderer(classObject, new TableCellRenderer2());
	}

	/**
	 * Read only by the Ctrl+Insert, Ctrl+Delete and Enter handlers; calling the public insert and
	 * delete methods directly is not affected.
	 */
	public void setUserRowInsertDeletePermitted(boolean state) {
		mRowInsertDelete = state;
	}
	
	public void clearTable() {
		// Skips the model call when the table is already empty.
		if (getRowCount() > 0) {
			getB2BTableModel().clearTable();
		}
	}

	/**
	 * With no selection the row is appended, e.g. at index 5 in a 5-row table; otherwise it goes
	 * at the selected index, pushing the selected row down.
	 */
	public void insertRow() {
		int selectedRow;
		
		selectedRow = getSelectedRow();
		
		if (selectedRow < 0) {
			insertRow(getRowCount());
			return;
		}
		
		// Here do the insertion above the selected row.
		insertRow(selectedRow);
	}
	
	public void insertRow(int insertAtRow) {
		// Pass the insert request to the model.
		getB2BTableModel().insertRow(insertAtRow);

		// In read-only mode the row is added, but selection and scrolling are left alone.
		if (!isReadOnly()) {
    		setRowSelectionInterval(insertAtRow, insertAtRow);
    		scrollRectToVisible(getCellRect(insertAtRow, 0, true));
    		// Moves the selection to the first editable cell at or after the new row; if none
    		// exists, the new row stays selected.
    		selectFirstEditableColumn(insertAtRow);
	    	repaint();
		}
	}

	/**
	 * Returns whether a row was selected and therefore deleted.
	 */
	protected boolean deleteRow() {
		int selectedRow = getSelectedRow();

		if (selectedRow > -1) {
			deleteRow(selectedRow);
			return true;
		} else {
			return false;
		}
	}
	
	public void deleteRow(int selectedRow) {
		int columnToSelect;
		
		if (selectedRow > -1) {
			columnToSelect = getSelectedColumn();
			// Keeps the column that was selected before the delete, using 0 when none was
			// selected.
			columnToSelect = Math.max(columnToSelect, 0);

			// Pass the delete request to the model.
			getB2BTableModel().deleteRow(selectedRow);

			// If the deleted row was the last one, the selection moves up: deleting row 4 of 5
			// leaves 4 rows, so row 3 is selected. Deleting the only row gives -1, and nothing is
			// selected.
			int lastRow = getRowCount() - 1;
			
			if (selectedRow > lastRow) {
				selectedRow = selectedRow - 1;
			}
			
			if (selectedRow >= 0) {
				scrollRectToVisible(getCellRect(selectedRow, 0, true));
				setRowSelectionInterval(selectedRow, selectedRow);
				setColumnSelectionInterval(columnToSelect, columnToSelect);
			}

			repaint();
		} else {
			// Only a negative index reaches here, and the dialog reports it.
			BralarioErrorDialog.showDialog(this, toString(), "deleteRow",
					"Requested to delete row at " + selectedRow);
		}
	}
	
	public boolean isReadOnly() {
		return mReadOnly;
	}

	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		// Selects all the text on entering edit mode, so typing replaces the current value.
		Component c = super.prepareEditor(editor, row, column);
		
		if (c instanceof JTextField) {
			JTextField jt = (JTextField)c;
			jt.selectAll();
		}
		return c;
	}
	
	protected void handleEnterPressed() {
		int targetRow;

		// Commits any edit in progress before the selection changes.
		stopCellEditing();
		
		// On the last row, Enter appends a row unless the table is read-only or row insertion is
		// off, in which case it does nothing. The insert already selects the new last row, so
		// moveNextRow's target then lies past the end and leaves that selection in place.
		if (getSelectedRow() == (getRowCount() - 1)) {
			if (isReadOnly()) {
				return;
				
			} else {
				if (!mRowInsertDelete) {
					return;
				}

				// Create a new row after the last one.
				targetRow = (getSelectedRow() + 1);

				insertRow(targetRow);
			}
		}
		
		moveNextRow();
	}

	protected void moveNextRow() {
		// The target is one past the selection; with no selection (-1) the search starts at row 0.
		int nextSelectedRow = getSelectedRow() + 1;
		
		if (isEditing()) {
			stopCellEditing();
		}
		
		selectFirstEditableColumn(nextSelectedRow);
	}

	/**
	 * Runs on FIELD_FULL from the editor and moves editing to the next view column; at the last
	 * column it still commits the edit but stays put.
	 */
	protected void moveRight() {
		int nextSelectedColumn;
		int selectedColumn;
		
		if (!isReadOnly()) {
			selectedColumn = getSelectedColumn();
			nextSelectedColumn = selectedColumn + 1;

			stopCellEditing();

			if (nextSelectedColumn >= getColumnCount()) {
				return;
			}

			setColumnSelectionInterval(nextSelectedColumn, nextSelectedColumn);
			setEditingColumn(nextSelectedColumn);
			
			scrollRectToVisible(getCellRect(getSelectedRow(), nextSelectedColumn, true));
		}
	}
	
	/**
	 * Scans cells left to right and row by row from column 0 of rowNo, converting each view column
	 * to its model index, until the model reports one editable, then selects it and marks it as
	 * the editing cell. If no editable cell lies at or after rowNo, or rowNo is past the end, the
	 * selection is unchanged. For example, with rowNo 2, three columns in model order and only row
	 * 3 column 1 editable, the scan passes row 2 columns 0-2 and row 3 column 0, then selects row
	 * 3 column 1.
	 */
	public void selectFirstEditableColumn(int rowNo) {
		int currentRow = rowNo;
		int currentColumn = 0;
		int numberOfRows = getRowCount();
		int numberOfColumns = getColumnCount();

		if (numberOfRows == 0) {
			return;
		}
		
		if (isReadOnly()) {
			return;
		}

		if (!isReadOnly()) {
			while ((currentRow < numberOfRows) 
					&& !getB2BTableModel().isCellReallyEditable(currentRow, convertColumnIndexToModel(currentColumn))) {
				currentColumn++;
				
				if (currentColumn >= numberOfColumns) {
					currentColumn = 0;
					currentRow++;
				}
			}
		}

		if (currentRow < numberOfRows) {
			setColumnSelectionInterval(currentColumn, currentColumn);
			setRowSelectionInterval(currentRow, currentRow);
			setEditingRow(currentRow);
			setEditingColumn(currentColumn);
			
			scrollRectToVisible(getCellRect(currentRow, 0, true));
		}
	}

	/**
	 * Returns null when the model is not a com.bralario TableModel. Most callers here use the result
	 * without a null check.
	 */
	public TableModel getB2BTableModel() {
		if (getModel() instanceof TableModel) {
			return (TableModel) getModel();
		} else {
			return null;
		}
	}

	/**
	 * Cancels through the selected column's editor, falling back to the editing column when no
	 * column is selected; initialiseEditors gives every column its own editor.
	 */
	public void cancelCellEditing() {
		int col = getSelectedColumn();
		
		if (col == -1) {
			col = getEditingColumn(); //if user has clicked outside the table.
		}

		if (col > -1) {
			TableColumn selectedCol = getColumnModel().getColumn(col);
			selectedCol.getCellEditor().cancelCellEditing();
		}
	}
	
	/**
	 * Uses the same column lookup as cancelCellEditing, but commits the edited value instead of
	 * discarding it.
	 */
	public void stopCellEditing() {
		int col = getSelectedColumn();

		if (col == -1) {
			col = getEditingColumn(); //if user has clicked outside the table.
		}

		if (col > -1) {
			TableColumn selectedCol = getColumnModel().getColumn(col);

			selectedCol.getCellEditor().stopCellEditing();
		}
	}

	private void registerKeyboardActions() {
		// Register an action for Control-DEL key stroke.
		registerKeyboardAction(this, ACTION_DEL_ROW, KeyStroke.getKeyStroke(
						KeyEvent.VK_DELETE, InputEvent.CTRL_MASK),
						WHEN_FOCUSED);

		// Register an action for Control-INSERT key stroke.
		registerKeyboardAction(this, ACTION_INS_ROW,
						KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,
										InputEvent.CTRL_MASK),
										WHEN_FOCUSED);

		// Register an action for Control-C key stroke.
		registerKeyboardAction(this, ACTION_COPY,
						KeyStroke.getKeyStroke(KeyEvent.VK_C,
										InputEvent.CTRL_MASK),
										WHEN_FOCUSED);

		// Register an action for ENTER key stroke.
		registerKeyboardAction(this, ACTION_ENTER,
						KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
										0),
										WHEN_FOCUSED);

		// Undo is bound for the whole focused window, while the other keys need the table itself
		// to have focus.
		registerKeyboardAction(this, CMD_UNDO,
			    KeyStroke.getKeyStroke (KeyEvent.VK_Z, InputEvent.CTRL_MASK),
			    WHEN_IN_FOCUSED_WINDOW);

        // Drops any existing plain Escape binding from this component before registering the
        // table's own.
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		registerKeyboardAction(this, ACTION_ESCAPE,
						KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
										0),
										WHEN_FOCUSED);
	}

	protected void initialiseEditors() {
		TableColumn editorColumn;
		TableTextField editorComponent;
		TableField columnField;
		int fieldMaxLen;
		
		// Reached from setModel; a table with no columns shows an error dialog and keeps its
		// earlier editors.
		if (getColumnCount() == 0) {
			BralarioErrorDialog.showDialog(this, this.toString(), "initialiseEditors", "Table columns are not initialised.");
			return;
		}
		
		for (int counter = 0; counter < getColumnCount(); counter++) {
			// The view column is found through its name, while the field description below is read
			// by the same counter index.
			editorColumn = getColumn(getColumnName(counter));

			// Read-only tables get a non-editable text field per column, so a double click opens a
			// field whose text can be selected but not changed.
			if (mReadOnly) {
				JTextField tmpEditor = new JTextField();
				tmpEditor.setEditable(false);
				
				editorColumn.setCellEditor(new BralarioTable2.TextFieldEditor(this, tmpEditor));

				((DefaultCellEditor)editorColumn.getCellEditor()).setClickCountToStart(2);
			} else {
				columnField = getB2BTableModel().getColumnField(counter);
				
				// If the field's document keeps its default maximum length, the editor is given
				// the field size instead, e.g. a field of size 10 gives 10; otherwise the
				// document's own limit is used.
				if (columnField.getDocument().isDefaultMaxLength()) {
					// Set the maximum length to the size of the field.
					fieldMaxLen = columnField.getSize();
				} else {
					fieldMaxLen = columnField.getDocument().getMaxLength();
				}

				editorComponent = new TableTextField(fieldMaxLen, columnField.getDocument());
				editorComponent.setAutoSelect(true);
				editorComponent.setAutoCapitalise(false);
				editorColumn.setCellEditor(new BralarioTable2.TextFieldEditor(this, editorComponent));

				((DefaultCellEditor)editorColumn.getCellEditor()).setClickCountToStart(2);

				// Enter inside the editor is routed to this table, so it ends the edit and moves
				// down instead of staying in the text field.
				editorComponent.registerKeyboardAction(this, ACTION_ENTER,
						KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
						WHEN_FOCUSED);

				// The editor's action events, such as FIELD_FULL, arrive at actionPerformed.
				editorComponent.addActionListener(this);
			}
		}
	}

	/**
	 * Does nothing when no action listener is registered; otherwise any edit in progress is
	 * discarded before the listener is told.
	 */
	private void handleUndo() {
		if (mActionListener != null) {
			// Cancel any editing.
			cancelCellEditing();
			
			// Create an action event and send to listener.
			ActionEvent evt = new ActionEvent(this, 0, CMD_UNDO);
			mActionListener.actionPerformed(evt);
		}
	}

	public void actionPerformed(ActionEvent ae) {
		String eventCommand = ae.getActionCommand();

		// Editor events are checked before the table's own key commands; unknown commands fall
		// through and are ignored.
		if (eventCommand.equals("FIELD_FULL")) {
			moveRight();
		} else if (eventCommand.equals("FIELD_BACKTAB") || eventCommand.equals("FIELD_UP") || eventCommand.equals("FIELD_DOWN")) {
			// Field navigation commands are ignored.
		} else {
			if (eventCommand.equals(ACTION_DEL_ROW)) {
				if (!isReadOnly() && mRowInsertDelete) {
					deleteRow();
				}

			} else if (eventCommand.equals(ACTION_INS_ROW)) {
				if (!isReadOnly() && mRowInsertDelete) {
					insertRow();
				}

			} else if (eventCommand.equals(ACTION_ENTER)) {
				handleEnterPressed();

			} else if (eventCommand.equals(ACTION_ESCAPE)) {
				cancelCellEditing();

			} else if (eventCommand.equals(CMD_UNDO)) {
				handleUndo();
			}
		}
	}

	/**
	 * Takes the field size in widths of 'M', plus two 'X' of padding, or the label plus padding if
	 * that is wider. For example, with 'M' at 8 px, 'X' at 7 px and a size of 5, the field needs
	 * 40 + 14 = 54 px.
	 */
	private int getMinimumColumnWidth(int colNo) {
		TableModel theTableModel = getB2BTableModel();
		TableColumnModel columnModel = getColumnModel();
		FontMetrics someFontMetrics = getFontMetrics(getFont());
		String pad = "XX";
		int fieldWidth = someFontMetrics.charWidth('M') * theTableModel.getColumnField(colNo).getSize();
		fieldWidth += someFontMetrics.stringWidth(pad);
		int headingWidth = someFontMetrics.stringWidth(theTableModel.getColumnField(colNo).getLabel().concat(pad));
		return Math.max(headingWidth, fieldWidth);
	}

	protected void initialiseColumnWidths() {
		// With all columns auto-resizing, the table sizes the columns itself, so the widths are
		// left untouched.
		if (getAutoResizeMode() == JTable.AUTO_RESIZE_ALL_COLUMNS) {
			return;
		}

		// Cap in pixels on a visible column's starting width; hidden columns get zero minimum,
		// maximum and preferred width, so they cannot be widened.
		int maximumWidth = 150;
		int minimumWidth;
		TableModel theTableModel = getB2BTableModel();
		TableColumnModel columnModel = getColumnModel();

		for (int i = 0; i < getColumnCount(); i++) {
			minimumWidth = getMinimumColumnWidth(i);
			
			if (!theTableModel.getColumnField(i).getIsColumnVisible()) {
				TableColumn column = columnModel.getColumn(i);
				column.setMinWidth(0);
				column.setMaxWidth(0);
				column.setPreferredWidth(0);
			} else {
				TableColumn column = columnModel.getColumn(i);
				// For example, a computed width of 200 becomes 150 and one of 90 stays 90; no
				// maximum is set, so users can still widen the column.
				minimumWidth = Math.min(minimumWidth, maximumWidth);
				column.setMinWidth(minimumWidth);
				column.setPreferredWidth(minimumWidth);
			}
		}
	}

	private void handleUndoEvent(UndoEvent evt, boolean undo) {
		// Only the last command of the event decides which cell gets selected; an empty batch
		// selects nothing.
		UndoCommand[] commands = evt.getCommands();
		UndoCommand lastCommand = (commands.length > 0) ? commands[commands.length - 1] : null;

		// Check to see whether it was a data change, if so attempt to select the changed cell.
		if (lastCommand != null) {
			// An undo reads the undo command and data, and a redo reads the redo command and data.
			String cmd = (undo) ? lastCommand.getUndoCommand() : lastCommand.getRedoCommand();

			if (cmd.equals("CMD_UPDATE") || cmd.equals("CMD_UPDATE_SILENTLY")) {
				UpdateRecHolder rec = (undo) ? (UpdateRecHolder)lastCommand.getUndoData() : (UpdateRecHolder)lastCommand.getRedoData();
				// The value updates recorded with a row delete have no redo data.
				if (rec == null) {
					return;
				}

				// Row and column are checked only against the current size, so an index beyond it
				// after the change is skipped rather than selected.
				int row = rec.row;
				int col = rec.column;

				// Select the row first so changed values can be seen.
				if (row < getRowCount()) {
					setRowSelectionInterval(row, row);
				}

				// Select the column.
				if (col < getColumnCount()) {
					setColumnSelectionInterval(col, col);
				}
			} else if (cmd.equals("CMD_DELETE") || cmd.equals("CMD_INSERT")) {
				// For row inserts and deletes, the stored data is the row index itself.
				int row = (undo) ? (Integer)lastCommand.getUndoData() : (Integer)lastCommand.getRedoData();

				// Select the row first so changed values can be seen.
				if (row < getRowCount()) {
					setRowSelectionInterval(row, row);
				}
			}
		}
	}
	
	public void addCellChangeListener(CellChangeListener l) {
		mCellChangeListeners.put(l, l);
	}
	
	public void removeCellChangeListener(CellChangeListener l) {
		mCellChangeListeners.remove(l);
	}
	
	/**
	 * Calls each listener in turn on the caller's thread; a listener that throws stops the rest.
	 */
	private void fireCellEvent(CellChangeEvent evt) {
		CellChangeListener l;
		for (Iterator iterator = mCellChangeListeners.keySet().iterator(); iterator.hasNext();) {
			l = (CellChangeListener) iterator.next();
			l.processCellChangeEvent(evt);
		}
	}

	/**
	 * Cell editor that shows a caller-supplied text field; the check box passed to super only
	 * satisfies the constructor, while editing and the value read use the text field.
	 */
	public static class TextFieldEditor extends DefaultCellEditor {
		protected JTextField tf;

		// The table that created the editor.
		final BralarioTable2 mTable;
		
		public TextFieldEditor(BralarioTable2 table, JTextField tf) {
			super(new JCheckBox());

			mTable = table;

			// Default to double click editing.
			super.setClickCountToStart(2);

			this.tf = tf;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			// Other values are shown as their text, and null as an empty field.
			if (value instanceof String) {
				tf.setText((String)value);
			} else if (value instanceof Integer) {
				tf.setText("" + value);
			} else {
				tf.setText(value == null ? "" : value.toString());
			}

			return tf;
		}
		
		public Object getCellEditorValue() {
			// Always returns text, so the model receives a String even for cells that held an
			// Integer.
			return tf.getText();
		}
	}

	/**
	 * Passes the model's cell change events on to this table's own listeners.
	 */
	private class CellListener implements CellChangeListener {
		CellListener() {
		}

		public void processCellChangeEvent(CellChangeEvent evt) {
			int modelColumn;
			
			// Only forward changes to editable cells.
			if (getB2BTableModel().isCellReallyEditable(evt.getRow(), evt.getColumn())) {
				evt.getRow();
				modelColumn = evt.getColumn();
				getB2BTableModel().getColumnField(modelColumn).getColumnId();
				
				fireCellEvent(evt);
			}
		}
	}

	/**
	 * Reacts only after an undo or redo; the added and about-to-happen callbacks do nothing.
	 */
	class UndoHandler implements UndoListener {
		public void undoEventAdded(UndoEvent evt) {}
		
		public void undoPerformed(UndoEvent evt) {
			// Only respond if the undo is being performed by the handled model.
			if (evt.getSource() == getB2BTableModel()) {
				handleUndoEvent(evt, true);
			}
		}
		
		public void redoPerformed(UndoEvent evt) {
			// Only respond if the undo is being performed by the handled model.
			if (evt.getSource() == getB2BTableModel()) {
				handleUndoEvent(evt, false);
			}
		}
		
		public void undoAboutToBePerformed(UndoEvent evt) {
		}
		
		public void redoAboutToBePerformed(UndoEvent evt) {
		}
	}
}
