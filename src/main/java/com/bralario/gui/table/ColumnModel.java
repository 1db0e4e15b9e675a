/*
 * Reorders table columns to match a list of labels by swapping each named column into the next
 * position in turn. A label with no column is skipped but still uses up a position, so ordering A,
 * X, B with X absent puts B at index 2.
 */
package com.bralario.gui.table;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class ColumnModel extends DefaultTableColumnModel
{
	public void orderColumns(TableField[] columnOrdering)
	{
		int i=0,idx = 0;
				
		for(i=0;i<columnOrdering.length;i++)
	   	{
		   	try
		   	{
		   		idx = getColumnIndex(columnOrdering[i].getLabel());
				swapColumns(idx,i);
			}catch(IllegalArgumentException ex){}
	   	}
	}
 
	public void orderColumns(String [] columnOrdering)
	{
		int i=0,idx = 0;
				
		for(i=0;i<columnOrdering.length;i++)
	   	{
		   	try
		   	{
		   		idx = getColumnIndex(columnOrdering[i]);
				swapColumns(idx,i);
			}catch(IllegalArgumentException ex){}
	   	}
	}

	public void swapColumns(int colA,int colB)
	{
		TableColumn clm;
	   	if(colA == colB)
	   		return;
		// Swaps the two entries in place and reports the change as one move from colA to colB.
		clm = (TableColumn)tableColumns.elementAt(colA);
		tableColumns.setElementAt(tableColumns.elementAt(colB),colA);
		tableColumns.setElementAt(clm,colB);
		fireColumnMoved(new TableColumnModelEvent(this,colA,colB));
	}   	
}
