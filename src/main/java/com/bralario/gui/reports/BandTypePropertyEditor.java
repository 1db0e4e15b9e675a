package com.bralario.gui.reports;

import java.beans.PropertyEditorSupport;

/**
 * BandTypePropertyEditor provides a PropertyEditor for
 * selecting the type of a report band.
 */
public class BandTypePropertyEditor extends PropertyEditorSupport
{
    /**
     * This constant's text is spelled "Fist Page Header"; getBandIntValue and getTags depend on
     * the exact text, so a change here alters which strings match.
     */
    public static final String FIRST_PAGE_HEADER = "Fist Page Header";
    public static final String PAGE_HEADER = "Page Header";
    public static final String GROUP_HEADER = "Group Header";
    public static final String GROUP_ROW = "Group Row";
    public static final String GROUP_FOOTER = "Group Footer";
    public static final String PAGE_FOOTER = "Page Footer";
    public static final String LAST_PAGE_FOOTER = "Last Page Footer";



    // Constructors
    protected BandTypePropertyEditor()
    {
        super();
    }

    protected BandTypePropertyEditor(Object source)
    {
        super(source);
    }

    /**
     * getBandIntValue Converts a string representation of
     * the band type to its int value.
     * @param bandString The string representation of the band type.
     * @return The int value that represents that type of band,
     * or -1 if the string is not a known band type.
     */
    public static int getBandIntValue(String bandString)
    {
        // Codes are 0, 1 and 3 to 7; no string maps to 2. Matching is exact and case-sensitive,
        // and a null argument throws NullPointerException.
        if (bandString.equals(FIRST_PAGE_HEADER))
            return 0;
        else if (bandString.equals(PAGE_HEADER))
            return 1;
        else if (bandString.equals(GROUP_HEADER))
            return 3;
        else if (bandString.equals(GROUP_ROW))
            return 4;
        else if (bandString.equals(GROUP_FOOTER))
            return 5;
        else if (bandString.equals(PAGE_FOOTER))
            return 6;
        else if (bandString.equals(LAST_PAGE_FOOTER))
            return 7;
        else
            return -1;
    }

    /**
     * Creates an array of String representations of the known kinds
     * of band.
     * @return An array of all known string representations of band types.
     */
    public String[] getTags()
    {
        // A new array is built on every call, so callers may change it without effect on later
        // calls.
        String result[] =
            {
            FIRST_PAGE_HEADER
            , PAGE_HEADER
            , GROUP_HEADER
            , GROUP_ROW
            , GROUP_FOOTER
            , PAGE_FOOTER
            , LAST_PAGE_FOOTER
        };

        return result;
    }
}
