package com.bralario.updates;

/**
 * Interface to listen for progress updates during a download.
 */
public interface ProgressListener 
{
   /**
    * Sets the progress message information.
    * 
    * @param progressMsg
    *           The progress message to show.
    */
   public void progress(String progressMsg);
}
