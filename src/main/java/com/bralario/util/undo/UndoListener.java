/*
 * Callbacks UndoManager invokes on each registered listener when history grows and around each
 * undo or redo.
 */
package com.bralario.util.undo;

public interface UndoListener
{
    public void undoEventAdded(UndoEvent evt);
    public void undoAboutToBePerformed(UndoEvent evt);    
    public void undoPerformed(UndoEvent evt);
    public void redoAboutToBePerformed(UndoEvent evt);
    public void redoPerformed(UndoEvent evt);
    
}
