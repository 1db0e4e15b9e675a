/*
 * Supplies a JButton as a table cell editor. One click starts the edit, the editor selects the
 * clicked cell when it holds a value, and pressing the button ends the edit. Callers hook the
 * press through addActionListener, and those listeners receive the BUTTON_PRESS action command.
 */
package com.bralario.gui.table;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/**
 * Defines a button editor for the table.
 *
 */

public class
    TableButtonEditor extends DefaultCellEditor
{
    public JButton button;

    private String label;

    public static final String BUTTON_PRESS = "Button Pressed";

    public TableButtonEditor(JCheckBox checkBox)
    {
        super(checkBox);

        // A single click is enough to start editing, so the first click on the cell brings up the
        // button.
        setClickCountToStart(1);

        button = new JButton();
        button.setActionCommand(BUTTON_PRESS);

        button.addActionListener(new ActionListener()
          {
             public void actionPerformed(ActionEvent e)
             {
                   // Stopping the edit makes JTable read getCellEditorValue, write it to the model
                   // and remove the button.
                   fireEditingStopped();
             }
          }
        );
    }

    public void addActionListener(ActionListener l)
    {
        button.addActionListener(l);
    }

    protected void fireEditingStopped()
    {
        super.fireEditingStopped();
    }


    public Object getCellEditorValue()
    {
        // The same fixed string is returned for every cell, so a press always writes that value
        // back.
        return new String("!!");
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        if (value != null)
        {
            // Only the clicked cell is selected, and only when it holds a value.
            table.setRowSelectionInterval(row,row);
            table.setColumnSelectionInterval(column,column);
        }
        else
        {
            label = "";
        }
        return button;
    }

}
