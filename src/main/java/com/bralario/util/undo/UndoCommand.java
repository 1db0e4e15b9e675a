/*
 * Holds two command strings with matching data objects: one describing how to reverse an action,
 * the other how to re-apply it. Nothing here interprets them; an Undoable receives them inside an
 * UndoEvent and acts on them itself.
 */
package com.bralario.util.undo;

public class UndoCommand 
{
    private String undoCommand;

    private Object undoData;

    private String redoCommand;

    private Object redoData;

    /**
     * Any argument may be null; each is stored through its setter without checks.
     */
    public UndoCommand(String uCmd, Object uData, String rCmd, Object rData)
    {
        setUndoCommand(uCmd);
        setUndoData(uData);
        setRedoCommand(rCmd);
        setRedoData(rData);
    }

    public String getRedoCommand()
    {
        return redoCommand;
    }

    public Object getRedoData()
    {
        return redoData;
    }

    public String getUndoCommand()
    {
        return undoCommand;
    }

    public Object getUndoData()
    {
        return undoData;
    }

    public void setRedoCommand(String redoCommand)
    {
        this.redoCommand = redoCommand;
    }

    public void setRedoData(Object redoData)
    {
        this.redoData = redoData;
    }

    public void setUndoCommand(String undoCommand)
    {
        this.undoCommand = undoCommand;
    }

    public void setUndoData(Object undoData)
    {
        this.undoData = undoData;
    }

}
