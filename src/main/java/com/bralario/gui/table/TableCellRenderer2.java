package com.bralario.gui.table;

import com.bralario.gui.BralarioErrorDialog;
import com.bralario.gui.BralarioTable2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Default cell renderer for a BralarioTable2.
 */
public class TableCellRenderer2 extends DefaultTableCellRenderer {
    /** Foreground colour to use for when a row is selected. */
    protected static final Color COLOUR_SELECTED_FG = Color.white;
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

    public Component getTableCellRendererComponent(JTable table, Object value,
				                                   boolean isSelected, boolean hasFocus,
				                                   int row, int column) {
	super.setBackground(null);
	super.setForeground(null);
	Component component = super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
	JLabel labelComponent = null;
	
	if ( !(table instanceof BralarioTable2) ) {
	    BralarioErrorDialog.showDialog( table, toString(), "getTableCellRendererComponent", "Table is not an BralarioTable!");
	} else {
	    BralarioTable2 B2BTable = (BralarioTable2)table;
	    TableModel tableModel = B2BTable.getB2BTableModel();
	    
	    setCellColour( B2BTable, isSelected, hasFocus, row, column);
	    
	    if ( component instanceof JLabel ) {
		int modelColumn = table.convertColumnIndexToModel( column);
		int alignment = tableModel.getColumnField( modelColumn).getAlignment();
		
		labelComponent = (JLabel)component;
		labelComponent.setOpaque(true);
		labelComponent.setHorizontalAlignment( alignment);
	    }
	}
	
	return component;
    }

    /**
     * Unlike TableCellRenderer, the model block below runs even for selected rows and can
     * overwrite the selection colours set first.
     */
    protected synchronized void setCellColour(BralarioTable2 table,
                                              boolean isSelected,
                                              boolean hasFocus,
                                              int row,
                                              int column) {
      // The model is typed TableModel, so the instanceof TableModel branch matches any non-null
      // model that is not sortable. A null model gets no model colouring.
      TableModel model = table.getB2BTableModel( );
      int modelColumn = table.convertColumnIndexToModel( column);
      
      boolean rowSelected = table.isRowSelected(row);
      boolean columnSelected = table.isColumnSelected(column);
      boolean cellEditable = table.isCellEditable(row, column);
      
      if (rowSelected) {
        if (columnSelected) {/* We are currently selecting a cell */
          super.setBackground(COLOUR_EDITING_BG);
          super.setForeground(COLOUR_EDITING_FG);
        } else {/* We are currently selecting a row */
          // A selected row outside the selected column shows white text on the table's selection
          // background.
          super.setForeground(COLOUR_SELECTED_FG);
          super.setBackground(table.getSelectionBackground());
        }
      }
      
      if ( model instanceof SortableTableModel ) {
	        SortableTableModel sModel = (SortableTableModel) model;
	        // Unselected rows take the sortable model's colours. Selected rows keep the selection
	        // colours unless the cell is drawn with the editing background.
	        if (rowSelected == false)
	        {
	          super.setBackground( sModel.getBackgroundColour( row, modelColumn));
	          super.setForeground( sModel.getForegroundColour( row, modelColumn));
	        } else if ( getBackground().equals( COLOUR_EDITING_BG )) {
	          super.setBackground( sModel.getBackgroundColour( row, modelColumn));
	          super.setForeground( sModel.getForegroundColour( row, modelColumn));
	        } 
      } else if ( model instanceof TableModel ) {
	        TableModel tableModel = model;
	        
	        // Error and warning colours here replace the selection colours even on selected rows.
	        if ( tableModel.getErrorLevelAt( row, modelColumn) == 10 ) { /* Error */
	            // These branches use TableCellRenderer's constants, not this class's identically
	            // valued ones, so changing the constants here does not affect them.
	            super.setBackground(TableCellRenderer.COLOUR_ERROR_BG);
	            super.setForeground(TableCellRenderer.COLOUR_ERROR_FG);
	        } else if ( tableModel.getErrorLevelAt( row, modelColumn) == 5 ) { /* Warning */
	            super.setBackground(TableCellRenderer.COLOUR_WARNING_BG);
	            super.setForeground(TableCellRenderer.COLOUR_WARNING_FG);
	        } else if ( (!cellEditable) && (!table.isReadOnly() )) {
	            super.setBackground(TableCellRenderer.COLOUR_NON_EDITABLE_BG);
	            super.setForeground(TableCellRenderer.COLOUR_NON_EDITABLE_FG);
	        } else {
	            if ((! tableModel.getValidatedAt(row, modelColumn)) && (!table.isReadOnly() )){
	                super.setBackground(TableCellRenderer.COLOUR_WAITING_BG);
	                super.setForeground(TableCellRenderer.COLOUR_WAITING_FG);
	            }
	        }
      }
    }
}
