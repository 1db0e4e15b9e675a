/*
 * Checked exception raised when undo or redo has no history.
 */
package com.bralario.util.undo;

public class UndoException extends Exception
{
    
    public UndoException(String msg)
    {
        super(msg);
    }
    
}
