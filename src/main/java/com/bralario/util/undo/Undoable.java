/*
 * Implemented by objects that reverse or re-apply their own recorded actions.
 */
package com.bralario.util.undo;

public interface Undoable
{
    public void undo(UndoEvent evt);

    public void redo(UndoEvent evt);
}
