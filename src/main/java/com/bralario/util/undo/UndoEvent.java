/*
 * Pairs the Undoable that reverses or re-applies an action with the commands describing it;
 * UndoManager stores these.
 */
package com.bralario.util.undo;

public class UndoEvent
{
    private Undoable source;

    private UndoCommand[] commands;

    public UndoEvent(Undoable source, UndoCommand[] cmds)
    {
        setSource(source);
        setCommands(cmds);
    }

    public Undoable getSource()
    {
        return source;
    }

    public void setSource(Undoable source)
    {
        this.source = source;
    }

    public UndoCommand[] getCommands()
    {
        return commands;
    }

    public void setCommands(UndoCommand[] commands)
    {
        // The array is kept by reference, not copied.
        this.commands = commands;
    }

}
