/*
 * Describes one table column: its header label, size, horizontal alignment, numeric id and
 * visibility, plus the UnvalidatedDocument that holds the column's cell text. Values are set
 * through the constructors or the protected setters, and the public getters expose them to table
 * models and renderers.
 */
package com.bralario.gui.table;

import com.bralario.gui.UnvalidatedDocument;

public class TableField {
  
  private int mSize = 0;
  private String mLabel = null;
  private UnvalidatedDocument mDocument = null;
  private int mAlignment = 0;
  private int mColumnId = 0;
  private boolean mColumnVisible = true;
  
  /**
   * These alignment codes equal the javax.swing.SwingConstants values, so they can be passed
   * straight to setHorizontalAlignment.
   */
  public static final int LEFT = 2;
  public static final int RIGHT = 4;
  public static final int CENTER = 0;
  
  public TableField() {
  }

  public TableField( String label, int size, int alignment, int columnId, boolean visible, UnvalidatedDocument doc) {

    mLabel = label;
    mSize = size;
    mAlignment = alignment;
    mColumnId = columnId;
    mColumnVisible = visible;
    mDocument = doc;

  }
  
  /**
   * The column is always visible here; a positive size builds a document of that size, while zero
   * or a negative size falls back to the no-argument document.
   */
  public TableField( String label, int size, int alignment, int columnId ) {

    mLabel = label;
    mSize = size;
    mAlignment = alignment;

    mColumnId = columnId;
    mColumnVisible = true;
    
    if ( size > 0 )
      mDocument = new UnvalidatedDocument( size );
    else
      mDocument = new UnvalidatedDocument();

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

  protected void setAlignment( int alignment ) {
    mAlignment = alignment;
  }

  protected void setColumnId( int columnId ) {
    mColumnId = columnId;
  }
  
  protected void setDocument( UnvalidatedDocument document ) {
    mDocument = document;
  }
  
  protected void setLabel( String label ) {
    mLabel = label;
  }

  protected void setSize( int size ) {
    mSize = size;
  }
  

}
