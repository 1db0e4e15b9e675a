/*
 * Undoable model whose changes are captured between startUndoCapture and finishUndoCapture.
 */
package com.bralario.gui.table;

import com.bralario.util.undo.Undoable;

public interface UndoableModel extends Undoable{

  public void startUndoCapture();
  public void finishUndoCapture();

}
