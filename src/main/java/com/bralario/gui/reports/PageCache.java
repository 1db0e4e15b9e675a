package com.bralario.gui.reports;

/**
 * PageCache
 * Holds the current, next and previous rendered pages and their
 * page numbers in static fields. The setters are synchronized.
 */
public class PageCache
{


    /**
     * currenPageNo
     */
    private static int currenPageNo = 0;

    /**
     * nextPageNo
     */
    private static int nextPageNo = 0;


    /**
     * previousPageNo
     */
    private static int previousPageNo = 0;


    /**
     * currentPage
     */
    private static RenderedPage currentPage = null;

    /**
     * previousPage
     */
    private static RenderedPage previousPage = null;

    /**
     * nextPage
     */
    private static RenderedReportBand nextPage = null;


    /**
     * PageCache
     */
    public PageCache()
    {
        super();
    }

    /**
     * getCurrenPageNo
     * @return int
     */
    public static int getCurrenPageNo()
    {
        return currenPageNo;
    }

    /**
     * getCurrentPage
     * @return RenderedPage
     */
    public static RenderedPage getCurrentPage()
    {
        return currentPage;
    }

    /**
     * getNextPage
     * @return RenderedReportBand
     */
    public static RenderedReportBand getNextPage()
    {
        return nextPage;
    }

    /**
     * getNextPageNo
     * @return int
     */
    public static int getNextPageNo()
    {
        return nextPageNo;
    }

    /**
     * getPreviousPage
     * @return RenderedPage
     */
    public static RenderedPage getPreviousPage()
    {
        return previousPage;
    }

    /**
     * getPreviousPageNo
     * @return int
     */
    public static int getPreviousPageNo()
    {
        return previousPageNo;
    }

    /**
     * setCurrenPageNo
     * @param newValue int
     */
    public synchronized static void setCurrenPageNo(int newValue)
    {
        // Only the setters are synchronized on the class; getters read without the lock, so a
        // reader may see current, next and previous values from different updates.
        currenPageNo = newValue;
    }

    /**
     * setCurrentPage
     * @param newValue RenderedPage
     */
    public synchronized static void setCurrentPage(RenderedPage newValue)
    {
        currentPage = newValue;
    }


    /**
     * setNextPage
     * @param newValue RenderedReportBand
     */
    public synchronized static void setNextPage(RenderedReportBand newValue)
    {
        nextPage = newValue;
    }


    /**
     * setNextPageNo
     * @param newValue int
     */
    public synchronized static void setNextPageNo(int newValue)
    {
        nextPageNo = newValue;
    }

    /**
     * setPreviousPage
     * @param newValue RenderedPage
     */
    public synchronized static void setPreviousPage(RenderedPage newValue)
    {
        previousPage = newValue;
    }

    /**
     * setPreviousPageNo
     * @param newValue int
     */
    public synchronized static void setPreviousPageNo(int newValue)
    {
        previousPageNo = newValue;
    }


    /**
     * useNextPage
     * @return RenderedPage
     */
    public RenderedPage useNextPage()
    {
        // Always returns null and leaves the cached pages untouched.
        return null;
    }



}
