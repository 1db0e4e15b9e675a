package com.bralario.gui.table;

import com.bralario.gui.BralarioTable2;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Base renderer for BralarioTable2 tables; subclasses choose colours in setCellColour while this
 * class sets alignment.
 */
public abstract class TransparentTableRenderer extends DefaultTableCellRenderer
{

   protected Color cellBackground;

   public TransparentTableRenderer()
   {
      super();
   }

   public void updateUI()
   {
      super.updateUI();

      // Only replaces a colour the look and feel set, so a colour from setCellBackground survives
      // look-and-feel changes.
      if( cellBackground == null || cellBackground instanceof javax.swing.plaf.UIResource )
      {
         cellBackground = UIManager.getColor("Table.background");
      }

   }

   public Color cellBackground()
   {
      return cellBackground;
   }

   public void setCellBackground( Color cellBackground )
   {
      this.cellBackground = cellBackground;
   }

   /**
    * Set the colour and alignment of the renderer component for the given cell
    *
    * @param aTable                   Reference to the calling aTable
    * @param value                   Cell value
    * @param isSelected            If selected or not
    * @param hasFocus               If it has focus
    * @param row                     Row number
    * @param column                  Column number
    * @return   component an updated rederer component
    */
   public Component getTableCellRendererComponent( JTable aTable,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column )
   {

      // Get component from parent class
      Component component = super.getTableCellRendererComponent( aTable, value, isSelected,
         hasFocus, row, column );

      JLabel labelComponent = null;

      // Throws ClassCastException for any other table type.
      BralarioTable2 B2BTable = (BralarioTable2) aTable;
      TableModel tableModel = B2BTable.getB2BTableModel();

      // colour the cell background
      setCellColour( B2BTable, isSelected, hasFocus, row, column );

      // FIXME
      // The alignment
      // There might be some issues here with sorted table models
      // I think that the model column is not the view
      if( component instanceof JLabel )
      {
         int modelColumn = aTable.convertColumnIndexToModel( column );
         int alignment = tableModel.getColumnField( modelColumn ).getAlignment();

         labelComponent = (JLabel) component;
         labelComponent.setHorizontalAlignment( alignment );
      }

      return component;
   }


   /**
    * Set the colour of a cell based on a boolean statement evaluated from the row and column
    * number
    *
    * @param table
    * @param isSelected true if the component is selected
    * @param hasFocus   true if it has focus
    * @param row        the row number
    * @param column     the column number
    */
   protected abstract void setCellColour( BralarioTable2 table,
                                          boolean isSelected,
                                          boolean hasFocus,
                                          int row,
                                          int column );

}
