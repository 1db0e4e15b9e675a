package com.bralario.gui.reports;

/**
 * CacheUpdater
 * A thread that holds a source report; its run method runs the Runnable target, if one was given.
 */
public class CacheUpdater extends Thread
{
    /**
     * CacheUpdater
     */
    public CacheUpdater()
    {
        super();
    }

    /**
     * CacheUpdater
     * @param target Runnable
     */
    public CacheUpdater(Runnable target)
    {
        super(target);
    }

    /**
     * CacheUpdater
     * @param target Runnable
     * @param name String
     */
    public CacheUpdater(Runnable target, String name)
    {
        super(target, name);
    }

    /**
     * CacheUpdater
     * @param name String
     */
    public CacheUpdater(String name)
    {
        super(name);
    }

    /**
     * CacheUpdater
     * @param group ThreadGroup
     * @param target Runnable
     */
    public CacheUpdater(ThreadGroup group, Runnable target)
    {
        super(group, target);
    }

    /**
     * CacheUpdater
     * @param group ThreadGroup
     * @param target Runnable
     * @param name String
     */
    public CacheUpdater(ThreadGroup group, Runnable target, String name)
    {
        super(group, target, name);
    }

    /**
     * CacheUpdater
     * @param group ThreadGroup
     * @param name String
     */
    public CacheUpdater(ThreadGroup group, String name)
    {
        super(group, name);
    }

    /** sourceReport
     */
    private Report sourceReport;

    /**
     * CacheUpdater
     */
    public CacheUpdater(Report sourceReport)
    {
        // Calls the plain Thread constructor, so no Runnable is given and only this class's run
        // executes.
        super();
        setSourceReport(sourceReport);
    }

    /**
     * getSourceReport
     * @return Report
     */
    private Report getSourceReport()
    {
        return sourceReport;
    }

    /**
     * run
     */
    public void run()
    {
        super.run();
    }

    /**
     * setSourceReport
     * @param newValue Report
     */
    private void setSourceReport(Report newValue)
    {
        sourceReport = newValue;
    }

}
