package com.bralario.gui.reports;

import java.util.Vector;

/**
 * PageInfo
 * This abstraction is used to summarise the information contained within
 * a page as a list of PageInfoRow objects.
 */
public class PageInfo
{
    /**
     * Rows are kept in the order they were added. Vector methods are synchronized on the list
     * itself.
     */
    private Vector pageInfoRows = new Vector();

    /**
     * PageInfo
     */
    public PageInfo()
    {
        super();
    }

    /**
     * addPageInfoRow
     * @param theRow PageInfoRow
     */
    public void addPageInfoRow(PageInfoRow theRow)
    {
        getPageInfoRows().addElement(theRow);
    }

    /**
     * getPageInfoRows
     * @return Vector
     */
    public java.util.Vector getPageInfoRows()
    {
        // Returns the live list, not a copy; callers that change it change this page's rows.
        return pageInfoRows;
    }
}
