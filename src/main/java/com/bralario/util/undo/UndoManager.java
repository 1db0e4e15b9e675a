/*
 * Keeps one process-wide, bounded list of UndoEvents with two cursors: the undo pointer marks the
 * newest applied event, and the redo pointer always sits one past it. addUndo drops any redoable
 * tail, appends, and trims the oldest entries. undo and redo ask the event's source to act, then
 * shift both cursors and notify registered listeners.
 */
package com.bralario.util.undo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UndoManager
{
    public static final int DEFAULT_HISTORY = 5;
    
    private final static int CMD_UNDOADDED         = 0;
    private final static int CMD_UNDOPERFORMED     = 1;    
    private final static int CMD_REDOPERFORMED     = 2;

    private static List mUndoHistory = new ArrayList();
    private static int mHistory = DEFAULT_HISTORY;
    /**
     * Index of the event undo would reverse; -1 means nothing to undo.
     */
    private static int mUndoPointer = -1;
    /**
     * Index of the event redo would re-apply; always mUndoPointer + 1.
     */
    private static int mRedoPointer = 0;

    /**
     * Keyed by the listener itself, so adding the same listener twice keeps one entry.
     */
    private static Map mListenerMap = new HashMap();
    
    public static void addUndoListener(UndoListener l)
    {
        mListenerMap.put(l, l);
    }    

    public static void removeUndoListener(UndoListener l)
    {
        mListenerMap.remove(l);
    }    
    
    public static void addUndo(UndoEvent undo)
    {
        // remove invalidated entries
        while ((mUndoHistory.size() - 1) > mUndoPointer)
        {
            mUndoHistory.remove(mUndoHistory.size() - 1);
        }        
        
        // add new entry to history
        mUndoHistory.add(undo);

        // remove history that is out of bounds
        while (mUndoHistory.size() > mHistory)
        {
            mUndoHistory.remove(0);
        }

        mUndoPointer = mUndoHistory.size()-1;
        mRedoPointer = mUndoPointer + 1;
        
        fireEvent(CMD_UNDOADDED, undo);
    }

    public static void undo() throws UndoException
    {
        if (!isUndoPossible())
        {
            throw new UndoException("Cannot undo, no UndoHistory");
        }

        UndoEvent evt = (UndoEvent) mUndoHistory.get(mUndoPointer);
        // The source acts before the cursors move, so if it throws, the history position stays
        // unchanged.
        evt.getSource().undo(evt);

        mUndoPointer--;
        mRedoPointer--;
        
        fireEvent(CMD_UNDOPERFORMED, evt);
    }

    public static void redo() throws UndoException
    {
        if (!isRedoPossible())
        {
            throw new UndoException("Cannot redo, no RedoHistory");
        }

        UndoEvent evt = (UndoEvent) mUndoHistory.get(mRedoPointer);
        evt.getSource().redo(evt);
        
        mUndoPointer++;
        mRedoPointer++;
        
        fireEvent(CMD_REDOPERFORMED, evt);
    }

    public static boolean isUndoPossible()
    {
        if (mUndoPointer >= 0)
        {
            return true;
        }
        
        return false;
    }

    public static boolean isRedoPossible()
    {
        // Redo is possible only after an undo; right after addUndo, mRedoPointer equals the list
        // size.
        if (mRedoPointer < mUndoHistory.size() && mRedoPointer >= 0)
        {
            return true;
        }
        
        return false;
    }

    private static void fireEvent(int cmd, UndoEvent evt)
    {
        // HashMap iteration order is unspecified, so listeners are called in no fixed order.
        Iterator i = mListenerMap.keySet().iterator();
        UndoListener l;
        
        // undo and redo first notify every listener with the "about to be performed" callback
        if ((cmd == CMD_UNDOPERFORMED) ||
            (cmd == CMD_REDOPERFORMED))
        {
            while (i.hasNext())
            {
                l = (UndoListener) i.next();
                switch (cmd)
                {
                case CMD_UNDOPERFORMED:
                    l.undoAboutToBePerformed(evt);
                    break;
                case CMD_REDOPERFORMED:
                    l.redoAboutToBePerformed(evt);
                    break;
                }                
            }
        }

        i = mListenerMap.keySet().iterator();
        
        while (i.hasNext())
        {
            l = (UndoListener) i.next();
            switch (cmd)
            {
            case CMD_UNDOADDED:
                l.undoEventAdded(evt);
                break;
            case CMD_UNDOPERFORMED:
                l.undoPerformed(evt);
                break;
            case CMD_REDOPERFORMED:
                l.redoPerformed(evt);
                break;
            }
        }        
    }
}
