package com.bralario.gui.table;

import com.bralario.gui.BralarioErrorDialog;
import com.bralario.gui.BralarioTable;
import com.bralario.gui.MultiLineLabel;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * Multi-line cell renderer that works only inside a BralarioTable; it colours cells by selection,
 * error level, editability and validation.
 */
public class TextAreaRenderer extends MultiLineLabel
        implements javax.swing.table.TableCellRenderer {

   /**
    * Set the cell font
    */
   public TextAreaRenderer() {
      setFont( new Font( "Dialog", Font.PLAIN, 12 ) );
   }


   /**
    * Set the colour, alignment and text of the renderer for the given cell
    *
    * @param table    Reference to the calling table
    * @param value    The component's value
    * @param isSelected True if the cell is selected
    * @param hasFocus True if the cell has focus
    * @param row     The component's row
    * @param column    The component's column
    *
    * @return    this renderer
    */
   public Component getTableCellRendererComponent( JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column ) {
      // FIXME
      // This doesn't look like a generic bit of code, probably should be in a subclass
      if ( !( table instanceof BralarioTable ) ) {
         // For other tables it shows an error dialog for each cell painted, but still sets the
         // text.
         BralarioErrorDialog.showDialog( table,
                                       toString(),
                                       "getTableCellRendererComponent",
                                       "Table is not an BralarioTable!" );
      } 
      else {
         BralarioTable B2BTable = (BralarioTable) table;
         com.bralario.gui.table.TableModel tableModel = B2BTable.getB2BTableModel();
         setCellColour( B2BTable, isSelected, hasFocus, row, column );

         // The alignment
         int modelColumn = table.convertColumnIndexToModel( column );
         int alignment = tableModel.getColumnField( modelColumn ).getAlignment();
         setHorizontalAlignment( alignment );
      }
      // A null value renders as empty text.
      setText( (value == null) ? "" : value.toString() );

      return this;
   }

   /**
    * Set the colour of a cell from its selection, focus, error level, editability
    * and validation state
    *
    * @param isSelected true if the component is selected
    * @param hasFocus   true if it has focus
    * @param row        the row number
    * @param column     the column number
    */
   protected void setCellColour( BralarioTable table,
                                 boolean isSelected,
                                 boolean hasFocus,
                                 int row,
                                 int column ) 
   {
      
      javax.swing.table.TableModel model = table.getModel();
      int modelColumn = table.convertColumnIndexToModel( column );
      boolean rowSelected = table.isRowSelected( row );
      boolean columnSelected = table.isColumnSelected( column );
      boolean cellEditable = table.isCellEditable( row, column );


      if ( rowSelected )
      {
         // A selected row always uses the editing foreground, whatever the cell's error state.
         super.setForeground( TableCellRenderer.COLOUR_EDITING_FG );
         
         // Highlight current cell with PLAF colours -- not too dark
         if ( columnSelected ) {
            
            if ( hasFocus )
            {
               super.setBackground( UIManager.getColor("Table.focusCellBackground") );
            }
            else
            {
               // A selected cell without focus gets a darker focus colour so it stays visible
               // against the row selection.
               super.setBackground( UIManager.getColor("Table.focusCellBackground").darker() );
            }
            
         } else {
            super.setBackground( table.getSelectionBackground() );
         }
         
      } else if ( model instanceof SortableTableModel ){
      
         SortableTableModel sModel = (SortableTableModel)model;
         super.setBackground( sModel.getBackgroundColour( row, modelColumn ) );
         super.setForeground( sModel.getForegroundColour( row, modelColumn ) );
         
      } else if( model instanceof TableModel ){
         
         TableModel tableModel = (TableModel)model;

         // Error level 10 wins over 5; after that, non-editable and then unvalidated cells are
         // coloured only when the table is not read-only. Otherwise the table's own colours are
         // used.
         if( tableModel.getErrorLevelAt( row, modelColumn ) == BralarioTable.EVENT_ERROR ){
            super.setBackground( TableCellRenderer.COLOUR_ERROR_BG );
            super.setForeground( TableCellRenderer.COLOUR_ERROR_FG );
         } else if( tableModel.getErrorLevelAt( row, modelColumn ) == BralarioTable.EVENT_WARNING ) {
            super.setBackground( TableCellRenderer.COLOUR_WARNING_BG );
            super.setForeground( TableCellRenderer.COLOUR_WARNING_FG );
         }  else if ( !cellEditable && !table.isReadOnly() ){
            super.setBackground( TableCellRenderer.COLOUR_NON_EDITABLE_BG );
            super.setForeground( TableCellRenderer.COLOUR_NON_EDITABLE_FG );
         } else if( !tableModel.getValidatedAt( row, modelColumn) && !table.isReadOnly() ){
            super.setBackground( TableCellRenderer.COLOUR_WAITING_BG );
            super.setForeground( TableCellRenderer.COLOUR_WAITING_FG );
         } else {
            super.setBackground( table.getBackground() );
            super.setForeground( table.getForeground() );
         }
      }
      
   } 
   
   
}
