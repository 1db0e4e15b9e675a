package com.braletec.gtd.guiParts.table;

/**
 * UpdateRecHolder holds a pending update for a table cell: its row, column and data.
 */

public class UpdateRecHolder {
	public int row;
	public int column;
	public Object data;

	/**
	 * Package-private constructor: only classes in this package create holders.
	 */
	UpdateRecHolder() {
		super();
	}
}
