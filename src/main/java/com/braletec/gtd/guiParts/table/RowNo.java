/*
 * Table field set up as a row-number column: two characters wide, labelled "No", right-aligned and
 * edited through an integer document.
 */
package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.IntegerDocument;
import com.braletec.gtd.guiParts.UnvalidatedDocument;

import javax.swing.SwingConstants;

public class RowNo extends TableField {

	private static final int size = 2;
	private static final String label = "No";
	private static final int alignment = SwingConstants.RIGHT;
	/**
	 * This one static document is shared by every RowNo instance.
	 */
	private static final UnvalidatedDocument document = new IntegerDocument(2);
	private static final int columnId = -1;

	public RowNo() {
		super();
		this.setSize(size);
		this.setLabel(label);
		this.setAlignment(alignment);
		this.setDocument(document);
		this.setColumnId(columnId);
	}
}
