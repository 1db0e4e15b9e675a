package com.bralario.gui.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Defines a combo box editor for the table: the cell is edited with the combo box and takes its
 * selected item as the new value.
 */
public class ComboBoxEditor extends DefaultCellEditor
{
    public ComboBoxEditor(JComboBox comboBox)
    {
        // All editing behaviour is DefaultCellEditor's, with the combo box as the editing
        // component.
        super(comboBox);
    }
}
