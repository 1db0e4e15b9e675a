/*
 * Holds the settings for one table column: its header label, size, alignment code, numeric column
 * ID, visibility flag and the UnvalidatedDocument used for its text. TableModel reads these
 * settings to name columns, find a column by ID and report alignment. TableRow gives each new cell
 * the column's getSize value.
 */
package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.UnvalidatedDocument;

/**
 * This object defines the fields to be included in a table view.
 */

public class TableField {
    /**
     * Alignment codes kept in mAlignment; the values 0, 2 and 4 equal SwingConstants.CENTER, LEFT
     * and RIGHT.
     */
    public static final int CENTER = 0;
    public static final int LEFT = 2;
    public static final int RIGHT = 4;

    private int mSize = 0;
    private String mLabel = null;
    private UnvalidatedDocument mDocument = null;
    private int mAlignment = CENTER;
    private int mColumnId = 0;
    private boolean mColumnVisible = true;

    public TableField() {
        super();
    }

    /**
     * Stores the given document as passed, null included; unlike the four-argument constructor it
     * never builds one.
     */
    public TableField(String label, int size, int alignment, int columnId, boolean visible, UnvalidatedDocument doc) {
        super();
        mLabel = label;
        mSize = size;
        mAlignment = alignment;
        mColumnId = columnId;
        mColumnVisible = visible;
        mDocument = doc;
    }

    public TableField(String label, int size, int alignment, int columnId) {
        super();
        mLabel = label;
        mSize = size;
        mAlignment = alignment;
        mColumnId = columnId;
        mColumnVisible = true;
        // A size of zero or below gets a document from the no-argument constructor instead of a
        // sized one.
        if (size > 0) {
            mDocument = new UnvalidatedDocument(size);
        } else {
            mDocument = new UnvalidatedDocument();
        }
    }

    public int getAlignment() {
        return mAlignment;
    }

    public int getColumnId() {
        return mColumnId;
    }

    public UnvalidatedDocument getDocument() {
        return mDocument;
    }

    public String getLabel() {
        return mLabel;
    }

    public int getSize() {
        return mSize;
    }

    public boolean getIsColumnVisible() {
        return mColumnVisible;
    }

    protected void setAlignment(int alignment) {
        mAlignment = alignment;
    }

    protected void setColumnId(int columnId) {
        mColumnId = columnId;
    }

    protected void setDocument(UnvalidatedDocument document) {
        mDocument = document;
    }

    protected void setLabel(String label) {
        mLabel = label;
    }

    protected void setSize(int size) {
        mSize = size;
    }

}
