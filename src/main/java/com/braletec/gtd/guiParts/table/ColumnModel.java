/*
 * Column model that can reorder its columns to match a given list of fields or labels. It moves
 * each requested column into its slot by swapping and tells listeners about every swap.
 */
package com.braletec.gtd.guiParts.table;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class ColumnModel extends DefaultTableColumnModel {

	/**
	 * Slots are filled left to right, and each one gets the column whose identifier matches the
	 * label. A label with no match throws inside getColumnIndex and is skipped, so that slot keeps
	 * its column. Example: [B, A, C] ordered as A, B, C swaps indexes 1 and 0, and B is then
	 * already at 1.
	 */
	public void orderColumns(TableField[] columnOrdering) {
		int actualPosition = 0;
		for (int targetPosition = 0; targetPosition < columnOrdering.length; targetPosition++) {
			try {
				actualPosition = this.getColumnIndex(columnOrdering[targetPosition].getLabel());
				this.swapColumns(actualPosition, targetPosition);
			} catch (IllegalArgumentException iae) {
			}
		}
	}

	/**
	 * Works like the TableField version, but matches plain label strings.
	 */
	public void orderColumns(String[] columnOrdering) {
		int actualPosition = 0;
		for (int targetPosition = 0; targetPosition < columnOrdering.length; targetPosition++) {
			try {
				actualPosition = this.getColumnIndex(columnOrdering[targetPosition]);
				this.swapColumns(actualPosition, targetPosition);
			} catch (IllegalArgumentException iae) {
			}
		}
	}

	public void swapColumns(int firstIndex, int secondIndex) {
		if (firstIndex == secondIndex)
			return;
		TableColumn firstColumn = (TableColumn) tableColumns.elementAt(firstIndex);
		tableColumns.setElementAt(tableColumns.elementAt(secondIndex), firstIndex);
		tableColumns.setElementAt(firstColumn, secondIndex);
		// A single event reports the two swapped indexes.
		fireColumnMoved(new TableColumnModelEvent(this, firstIndex, secondIndex));
	}
}
