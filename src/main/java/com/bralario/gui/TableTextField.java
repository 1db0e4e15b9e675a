/*
 * Text field for table cells that turns Up and Down key presses and focus loss into action events,
 * each with its own action command so a listener can tell them apart.
 */
package com.bralario.gui;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

public class TableTextField extends TextField{

    public static final String FIELD_BACKTAB = "FIELD_BACKTAB";
    public static final String FIELD_UP = "FIELD_UP";
    public static final String FIELD_DOWN = "FIELD_DOWN";

    public TableTextField(){
        super();
        setBackground(Color.cyan);
    }
    
    public TableTextField(int maxLength, UnvalidatedDocument document){
        super(document,"", maxLength);
    }

    public void processKeyEvent(KeyEvent e){
        // Only the Tab press is dropped before the superclass sees it; its release and all other
        // keys go on. Up and Down are consumed after firing.
        if (e.getKeyCode() == KeyEvent.VK_TAB && e.getID() == java.awt.event.KeyEvent.KEY_PRESSED)
            //do nothing
            return;
        else if (e.getKeyCode() == KeyEvent.VK_UP && e.getID() == java.awt.event.KeyEvent.KEY_PRESSED){
            this.setActionCommand(FIELD_UP);
            this.fireActionPerformed();
            e.consume();
        }else if(e.getKeyCode() == KeyEvent.VK_DOWN && e.getID() == java.awt.event.KeyEvent.KEY_PRESSED){
            this.setActionCommand(FIELD_DOWN);
            this.fireActionPerformed();
            e.consume();
        }else
            super.processKeyEvent(e);
    }

    public void focusLost(FocusEvent evt){
        super.focusLost(evt);
        // Runs after the superclass handling; the command is reset on each event because Up, Down
        // and focus loss share one action command.
        setActionCommand("FIELD_FULL");
        this.fireActionPerformed();
    }
}
