package com.bralario.gui.table;

import com.bralario.gui.BralarioErrorDialog;
import com.bralario.gui.BralarioTable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Default cell renderer for a BralarioTable.
 */
public class TableCellRenderer extends DefaultTableCellRenderer {
    /** Foreground colour to use for when a cell is selected for editing. */
    protected static final Color COLOUR_EDITING_FG = Color.black;
    /** Background colour to use for when a cell is selected for editing. */
    protected static final Color COLOUR_EDITING_BG = Color.white;
    /** Foreground colour to use for when a cell has not been validated yet. */
    protected static final Color COLOUR_WAITING_FG = Color.black;
    /** Background colour to use for when a cell has not been validated yet. */
    protected static final Color COLOUR_WAITING_BG = Color.yellow;
    /** Foreground colour to use for when a cell contains an error. */
    protected static final Color COLOUR_ERROR_FG = Color.white;
    /** Background colour to use for when a cell contains an error. */
    protected static final Color COLOUR_ERROR_BG = Color.red;
    /** Foreground colour to use for when a cell contains a warning. */
    protected static final Color COLOUR_WARNING_FG = Color.black;
    /** Background colour to use for when a cell contains a warning. */
    protected static final Color COLOUR_WARNING_BG = Color.orange;
    /** Foreground colour to use for when a cell is non-editable. */
    protected static final Color COLOUR_NON_EDITABLE_FG = Color.black;
    /** Background colour to use for when a cell is non-editable. */
    protected static final Color COLOUR_NON_EDITABLE_BG = Color.lightGray;
    /** Foreground colour to use for when a cell lost focus. */
    protected static final Color COLOUR_LOST_FOCUS_FG = Color.white;
    /** Background colour to use for when a cell lost focus. */
    protected static final Color COLOUR_LOST_FOCUS_BG = Color.gray;

    /**
     * The super call comes first so text and default colours are set up; setCellColour then
     * overrides the colours. For tables that are not BralarioTable, the dialog is shown and the
     * default rendering is returned unchanged.
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
				                                   boolean isSelected, boolean hasFocus,
				                                   int row, int column) {
	Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
	JLabel labelComponent = null;
	
	if ( !(table instanceof BralarioTable) ) {
	    BralarioErrorDialog.showDialog( table, toString(), "getTableCellRendererComponent", "Table is not an BralarioTable!");
	} else {
	    BralarioTable B2BTable = (BralarioTable)table;
	    TableModel tableModel = B2BTable.getB2BTableModel();
	    
	    setCellColour( B2BTable, isSelected, hasFocus, row, column);
	    
	    if ( component instanceof JLabel ) {
		// Alignment is read per model column, so it follows the column's own field even after the
		// view columns are reordered.
		int modelColumn = table.convertColumnIndexToModel( column);
		int alignment = tableModel.getColumnField( modelColumn).getAlignment();
		
		labelComponent = (JLabel)component;
		// Marks the label opaque so the background chosen in setCellColour is painted.
		labelComponent.setOpaque(true);
		labelComponent.setHorizontalAlignment( alignment);
	    }
	}
	
	return component;
    }

    /**
     * Precedence: selection colours, then colours supplied by a SortableTableModel, then error
     * (10), warning (5), non-editable and unvalidated shading. A plain cell of a TableModel is
     * given the table's own colours.
     */
    protected synchronized void setCellColour(BralarioTable table,
                                              boolean isSelected,
                                              boolean hasFocus,
                                              int row,
                                              int column) {
      javax.swing.table.TableModel model = table.getModel( );
      int modelColumn = table.convertColumnIndexToModel( column);
      
      boolean rowSelected = table.isRowSelected(row);
      boolean columnSelected = table.isColumnSelected(column);
      boolean cellEditable = table.isCellEditable(row, column);
      
      if (rowSelected) {
          super.setForeground(COLOUR_EDITING_FG);
          if (columnSelected) {/* We are currently selecting a cell */
              if (hasFocus) {
                  super.setBackground(UIManager.getColor("Table.focusCellBackground"));
              } else {
                  // A selected cell without focus is drawn in a darker shade of the focus
                  // background.
                  super.setBackground(UIManager.getColor("Table.focusCellBackground").darker());
              }
          } else {/* We are currently selecting a row */
              super.setBackground(table.getSelectionBackground());
          }
      } else if ( model instanceof SortableTableModel ) {
	        SortableTableModel sModel = (SortableTableModel) model;
	        super.setBackground( sModel.getBackgroundColour( row, modelColumn));
	        super.setForeground( sModel.getForegroundColour( row, modelColumn));
      } else if ( model instanceof TableModel ) {
	        TableModel tableModel = (TableModel) model;
	        
	        if ( tableModel.getErrorLevelAt( row, modelColumn) == BralarioTable.EVENT_ERROR ) { /* Error */
	            super.setBackground(COLOUR_ERROR_BG);
	            super.setForeground(COLOUR_ERROR_FG);
	        } else if ( tableModel.getErrorLevelAt( row, modelColumn) == BralarioTable.EVENT_WARNING ) { /* Warning */
	            super.setBackground(COLOUR_WARNING_BG);
	            super.setForeground(COLOUR_WARNING_FG);
	        } else if ( (!cellEditable) && (!table.isReadOnly() )) {
	            super.setBackground(COLOUR_NON_EDITABLE_BG);
	            super.setForeground(COLOUR_NON_EDITABLE_FG);
	        } else {
	            if ((! tableModel.getValidatedAt(row, modelColumn)) && (!table.isReadOnly() )){
	                super.setBackground(COLOUR_WAITING_BG);
	                super.setForeground(COLOUR_WAITING_FG);
	            } else {
	                super.setBackground(table.getBackground());
	                super.setForeground(table.getForeground());
	            }
	        }
      }
    }
}
