/*
 * Configures a table field for a row-number column from fixed constants; the integer document is
 * one static instance shared by every RowNo.
 */
package com.bralario.gui.table;

import com.bralario.gui.IntegerDocument;
import com.bralario.gui.UnvalidatedDocument;

public class RowNo extends TableField
{
	private final static int size = 2;
	private final static String label = "No";
	private final static int alignment = 4;
	private final static UnvalidatedDocument document = new IntegerDocument(size);
	private final static int columnId = -1;

	public RowNo()
	{
		setSize(size);
		setLabel(label);
		setAlignment(alignment);
		setDocument(document);
		setColumnId(columnId);
	}
}
