package com.braletec.gtd.guiParts;

/**
 * Flags marking known Swing issues that may need extra handling in the code.
 */
public class SwingBugs
{
    /**
     * Compile-time constants, so code that tests them is compiled in or out when the flag changes.
     */
    public static final boolean BUG_SCROLL_SPEED = false;  

    public static final boolean BUG_SCROLL_CORRUPTION = false;  

    public static final boolean BUG_JTABLE_EDITCELLAT = true;  

    public static final boolean BUG_JNOTEBOOK_CORRUPTION = true;  

}
