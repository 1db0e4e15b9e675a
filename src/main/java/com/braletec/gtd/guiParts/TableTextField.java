package com.braletec.gtd.guiParts;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

/**
 * Text field for table cells, where tab, shift-tab and the up and down arrows are turned into
 * action commands instead of moving focus.
 */
public class TableTextField extends TextField
{
    // --------------------------------------------------------------------------
    //                                  Public Data
    // --------------------------------------------------------------------------
    // Action command for the shift-tab keys
    public static final String FIELD_BACKTAB = "FIELD_BACKTAB";
    
    // Action command for the up arrow key
    public static final String FIELD_UP = "FIELD_UP";
    
    // Action command for the down arrow key
    public static final String FIELD_DOWN = "FIELD_DOWN";

	// --------------------------------------------------------------------------
	//                              Constructors
	// --------------------------------------------------------------------------
    
    public TableTextField()
    {
        super();
        setBackground(Color.cyan);
    }
    
    public TableTextField(int maxLength, UnvalidatedDocument document)
    {
        super(document, "", maxLength);
    }
    
    /**
     * Override processKeyEvent to add handling for the up/down/tab/shift-tab keys
     */
    public void processKeyEvent(KeyEvent e)
    {
        // Has tab or shift-tab been pressed?
        if (e.getKeyCode() == KeyEvent.VK_TAB
            && e.getID() == KeyEvent.KEY_PRESSED)
        {
            // Only the key-pressed event is handled for tab; plain tab reports FIELD_FULL, the
            // same command as auto-tab.
            if (e.isShiftDown())
            {
                setActionCommand(FIELD_BACKTAB);
            }
            else
            {
                setActionCommand("FIELD_FULL");
            }

            fireActionPerformed();
            // Consuming the event stops the normal key handling, so focus traversal and caret
            // movement do not happen as well.
            e.consume();
        }
        else if (e.getKeyCode() == KeyEvent.VK_UP
            && e.getID() == KeyEvent.KEY_PRESSED)
        {
            setActionCommand(FIELD_UP);
            fireActionPerformed();
            e.consume();
        }
        else if (e.getKeyCode() == KeyEvent.VK_DOWN
            && e.getID() == KeyEvent.KEY_PRESSED)
        {
            setActionCommand(FIELD_DOWN);
            fireActionPerformed();
            e.consume();
        }
        else
        {
            super.processKeyEvent(e);
        }
    }
    
    /**
     * Override focusLost() to fire a FIELD_FULL action event when focus is lost.
     */
    public void focusLost(FocusEvent evt)
    {
        // Runs the superclass handling first (colours and the field-change event), then reports
        // FIELD_FULL.
        super.focusLost(evt);
        setActionCommand("FIELD_FULL");
        fireActionPerformed();
    }
}
