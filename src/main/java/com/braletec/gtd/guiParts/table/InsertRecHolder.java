/*
 * Row and record pair kept as redo data for a record insertion.
 */
package com.braletec.gtd.guiParts.table;

public class InsertRecHolder {
	public int row;
	public Object data;

	InsertRecHolder() {
		super();
	}

}
