package com.bralario.updates;

import java.util.prefs.Preferences;

/**
 * Contract for the class named on the Bootstrap command line; it needs a public no-argument
 * constructor.
 */
public interface BootstrapSupport 
{
   /** Registry key for the program root path */
   public static final String    REG_PROGRAM_PATH = "rootpath";
   
   /**
    * Called by the the boot strap procedure to boot the software
    * 
    * @param bootStrap
    *           Object sending the boot event.
    */
   public void boot(Bootstrap bootStrap);

   /**
    * Called when the program is to shutdown.
    */
   public void shutdown();

   /**
    * Return the main preferences node for the program, ie. to store configuration settings
    */
   public Preferences getProgramRegistryNode();

   /**
    * Set the version of the current program for display
    */
   public void setVersion(String version);
}
