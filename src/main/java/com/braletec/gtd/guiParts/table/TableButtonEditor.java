package com.braletec.gtd.guiParts.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * An editor capable of displaying a cell as a jButton
 */
public class TableButtonEditor extends DefaultCellEditor {

	public JButton button;
	private String label;

	public static final String BUTTON_PRESS = "Button Pressed";

	/**
	 * constructor for TableButtonEditor objects.
	 * 
	 * @param chkBox javax.swing.JCheckBox
	 */
	public TableButtonEditor(JCheckBox chkBox) {
		super(chkBox);
		// A single click starts editing, so the button responds at once.
		setClickCountToStart(1);
		button = new JButton();
		button.setActionCommand(BUTTON_PRESS);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Pressing the button ends the edit right away; the editor keeps no value of its
				// own.
				fireEditingStopped();
			}
		});
	}

	/**
	 * Adds a listener to the editor's button.
	 * @param l actionListener
	 */
	public void addActionListener(ActionListener l) {
		button.addActionListener(l);
	}

	protected void fireEditingStopped() {
		super.fireEditingStopped();
	}

	public Object getCellEditorValue() {
		// The edited cell always receives this fixed marker, whatever was shown.
		return new String("!!");
	}

	/**
	 * Selects the edited cell and returns the button as the editor.
	 * @param table javax.swing.JTable
	 * @param value java.lang.Object
	 * @param isSelected boolean
	 * @param row int
	 * @param column int
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		if (value != null) {
			// The clicked cell is selected before the button is returned, so listeners can read
			// the selection.
			table.setRowSelectionInterval(row, row);
			table.setColumnSelectionInterval(column, column);
		} else {
			// Set only for null values and never read in the shown code.
			label = "";
		}
		return button;
	}
}
