/*
 * Public compile-time switches named after Swing problems; the two scroll flags are false, the
 * other two true.
 */
package com.bralario.gui;

public class SwingBugs {
    
    public static final boolean BUG_SCROLL_SPEED = false;
    public static final boolean BUG_SCROLL_CORRUPTION = false; 
    public static final boolean BUG_JTABLE_EDITCELLAT = true;
    public static final boolean BUG_JNOTEBOOK_CORRUPTION = true;

}
