/*
 * Starts a named application class after showing a splash screen, checking registration and
 * offering online updates. main loads the class named on the command line into bootClass. The
 * constructor then reads the program root path from the preferences node of that class's package,
 * configures log4j, shows the splash, reads boot.ini and runs the update check. Finally it calls
 * boot, which instantiates the class and hands it this Bootstrap. All state is static, so rootPath
 * and bootClass must be set before the registration, boot.ini and update methods run, and
 * checkForUpdatesNow relies on the checker created during startup.
 */
package com.bralario.updates;

import com.bralario.splash.GifViewerWindow;
import com.bralario.util.WebProxyAdapter;
import com.bralario.util.registration.RegistrationException;
import com.bralario.util.registration.RegistrationHolder;
import com.bralario.util.registration.RegistrationManager;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Provides bootstrap functionality to a Java program. Loads the use class and provides on-line update functionality.
 */
public class Bootstrap 
{
   // Registry keys
   private final static String            REG_ROOT_PATH       = "rootpath";
   /**
    * Created by showSplash and used by showMessage and the constructor; it stays null until
    * showSplash runs.
    */
   private static GifViewerWindow         mSplashScreen       = null;
   /**
    * Set by boot to the started application instance; shutdown casts it to BootstrapSupport, so
    * shutdown needs boot to have succeeded first.
    */
   static Object                          bootedObject;
   static String                          className;
   /**
    * Ends with "/" once the constructor has run; every file name in this class is appended to it
    * directly.
    */
   static String                          rootPath; 
   static Class                           bootClass;
   static Bootstrap                       bootstrap;

   private static                Logger   mLog = Logger.getLogger(Bootstrap.class);
   private static final          String   VERSION   = "Build 0.04";
   // Boot properties
   private static final          String   BOOT_PROPS                     = "boot.ini";
   private static final          String   PROP_DOWNLOAD_AVAIL_PESTER     = "download_avail_pester";
   private static final          String   PROP_DOWNLOAD_ERROR_PESTER     = "download_error_pester";
   private static final          String   PROP_AUTODOWNLOAD              = "download";
   private static final          String   PROP_VERSIONFILE               = "versionFile";
   private static final          String   REGISTRATION_FILE              = "regfile";
   /**
    * Name of the key file under rootPath that is passed to RegistrationManager.loadSystemKeyPair.
    */
   private static final          String   SYSTEM_KEY = "config";

   // Properties
   private                       String   mSoftwareVersion               = "";
   /**
    * Created during startup by checkForUpdates and reused by checkForUpdatesNow.
    */
   private static                UpdateChecker         mChecker          = null;
   /**
    * The three flags default to true and are replaced by boot.ini values when present;
    * saveBootProps writes them back as Y or N.
    */
   private static                boolean               mDownloadAvail_DialogPester   = true;
   private static                boolean               mDownloadError_DialogPester   = true;
   private static                boolean               mAutoDownloadUpdates          = true;
   private static                String                mVersionFile                  = "";
   /**
    * Keeps every property read from boot.ini, so keys that saveBootProps does not set, such as
    * versionFile, are written back unchanged.
    */
   private static                Properties            mBootProps                    = new Properties();
                 
   /**
    * Returns the out-of-the-box registration holder for the current program. This is a convenience method to obtain a
    * built-in default registration information set.
    * 
    * @return The Registration holder instance or null if no registration file is present.
    */
   public static RegistrationHolder getRegistraionHolder()
   {
      RegistrationHolder        regData = null;
      String                    regPath;
      String                    keyPath;
      
      // rootPath has already been ended with "/" by the constructor.
      regPath = rootPath + REGISTRATION_FILE;
      keyPath = rootPath + SYSTEM_KEY;

      // The system key pair is loaded before the registration file is looked at. A corrupt key
      // file or a corrupt registration file is only logged, and either case leaves regData null,
      // the same result as a missing file.
      try 
      {
         RegistrationManager.loadSystemKeyPair(keyPath);
         if (RegistrationManager.doesRegistrationFileExist(regPath))
         {
            try 
            {
               regData = RegistrationManager.loadRegistration(regPath);
            } 
            catch (RegistrationException rX) 
            {
               mLog.warn("Constructor: Registration file is corrupt");
            }
         }
      } 
      catch (RegistrationException rX) 
      {
         mLog.warn("Constructor: System key file " + keyPath + " is corrupt");
      }
      
      return regData;
   }
      
   /**
    * Runs the whole startup in order and ends by booting the application. bootClass must already
    * be set, as main does, because the root path lookup uses that class's package node.
    */
   public Bootstrap() 
   {
      boolean                   registeredUser;
      RegistrationHolder        regData = null;
      
      // Read the path to the program
      rootPath = RegistryInterface.getRegistryValue(bootClass, REG_ROOT_PATH);
      if (!rootPath.endsWith("/")) 
      {
         rootPath += "/";
      }
      // Configured before the first log call below, so that output follows the program's own
      // log4j.properties.
      PropertyConfigurator.configure(rootPath + "log4j.properties");
         
      // Show the splash screen
      showSplash();
      
      mLog.info("Loading bootstrap - " + VERSION);

      // Write out the registration information to the splash screen
      mSplashScreen.setRegistrationInfoPos(10);
      mSplashScreen.setVersionPos(-10);
      registeredUser = false;
      regData = getRegistraionHolder();
      // regData.check decides registration. A holder that fails the check or throws leaves the
      // splash showing the unregistered text.
      if (regData != null) 
      {
         try 
         {
            registeredUser = regData.check();
            mLog.info("Registered user is: " + regData.getUsername());
            mLog.info("Registered email address is: " + regData.getEmail());
         }
         catch (RegistrationException rX) 
         {
            mLog.warn("Constructor: Registration file is corrupt");
            registeredUser = false;
         }
      }

      // If the user was registered show their name on the splash screen
      if (registeredUser) 
      {
         mSplashScreen.setRegistrationInfo("Registered to " + regData.getUsername());
      }
      else 
      {
         mSplashScreen.setRegistrationInfo("** UNREGISTERED **");
      }
      
      // Read in the boot.ini file for boot time properties
      loadBootProps();
      
      // Enable proxy information if the user has entered some
      WebProxyAdapter.setProxy(bootClass);

      try 
      {
         checkForUpdates();
      }
      catch (IOException iX) 
      {
         if (mDownloadError_DialogPester) 
         {
            // Get the users opinion on continuing to check for updates
            int rc = UpdateDialog.showDialog(null, 1, "Download Error", "Unable to download updates:", "There was a problem contacting the download server. Do you want this software to always check for updates on startup?", 2, true, true);

            // save our new preferenceS
            mDownloadError_DialogPester = !UpdateDialog.getDontAsk();
            mAutoDownloadUpdates = (rc == 1);
            saveBootProps();
         }
      }

      // Reached after any handled outcome of the update check, whether updates were installed,
      // skipped or failed.
      boot();
   }

   /** Show the splash screen */
   private void showSplash() 
   {
      URL               fileUrl;
           
      fileUrl = Bootstrap.class.getResource("/gfx/splash.jpg");
         
      ImageIcon         imgIcon = new ImageIcon(fileUrl);
      int               iconWidth = imgIcon.getIconWidth();
      int               iconHeight = imgIcon.getIconHeight();
      Image             image = imgIcon.getImage();

      // The image's measured size is passed to showGifFile, height first, then width.
      mSplashScreen = GifViewerWindow.showGifFile(image, iconHeight, iconWidth);
      mSplashScreen.setMessageForeground(Color.white);
      mSplashScreen.setMessagePos(250);
      mSplashScreen.setMessage("Initializing...");
   }
            
   public static void main(String[] args) 
   {
      URL          fileUrl;
         
      // Check command line
      if (args.length < 1) 
      {
         // Wrong number of arguments
         System.out.println("Usage: Bootstrap <class>");
         System.out.println();
         System.out.println("       Where the class <class> will be loaded and instantiated.");
         System.out.println();
         System.exit(-1);
      }
               
      // Load the frame icon
      fileUrl = Bootstrap.class.getResource("/gfx/icon.jpg");
      ImageIcon         imgIcon = new ImageIcon(fileUrl);
         
      try 
      {
         // Failures while setting the look and feel or the icons are ignored, leaving the default
         // look.
         UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
         UIManager.getDefaults().put("InternalFrame.icon", imgIcon);
         UIManager.getDefaults().put("Frame.icon", imgIcon);
         UIManager.getDefaults().put("JDialog", imgIcon);
      }
      catch (Exception lX) 
      {
         // Do nothing
      }
         
      className = args[0];

      // load the specified class so that we can retrieve the registry info
      try 
      {
         // Loaded before the constructor so that its registry, proxy and update-checker calls have
         // a class to work with; boot loads it again by name to instantiate it.
         bootClass = Class.forName(className);
      }
      catch (ClassNotFoundException cX) 
      {
         System.out.println("Unable to find class " + className);
         System.exit(1);
      }

      // Start up the bootstrap class
      bootstrap = new Bootstrap();
   }

   /**
    * Loads the boot properties from the boot.ini file. The file should exist in the root
    * path of the program Bootstrap.rootPath. Boot properties will be initiaised to defaults if the file does not exist
    * for any reason.
    */
   private void loadBootProps() 
   {
      FileInputStream           fi = null;
      String                    tmpStr;

      try 
      {
         mLog.debug("loadBootProps: Loading boot properties from: " + rootPath + BOOT_PROPS);
         fi = new FileInputStream(new File(rootPath + BOOT_PROPS));
         // Properties.load merges into the static set. Each key read below overrides its default
         // only when present, so a missing key keeps the default.
         mBootProps.load(fi);
         
         tmpStr = mBootProps.getProperty(PROP_DOWNLOAD_AVAIL_PESTER);
         if (tmpStr != null)
         {
             mDownloadAvail_DialogPester = isTrue(tmpStr);
         }
         
         tmpStr = mBootProps.getProperty(PROP_DOWNLOAD_ERROR_PESTER);
         if (tmpStr != null)
         {
             mDownloadError_DialogPester = isTrue(tmpStr);
         }
         
         tmpStr = mBootProps.getProperty(PROP_AUTODOWNLOAD);
         if (tmpStr != null)
         {
             mAutoDownloadUpdates = isTrue(tmpStr);
         }
         
         tmpStr = mBootProps.getProperty(PROP_VERSIONFILE);
         if (tmpStr != null)
         {
           mVersionFile = tmpStr;
         }
      }
      catch (IOException iX) 
      {
         if (fi == null) 
         {
            mLog.warn("loadBootProps: Boot.ini not found, using defaults");
         }
      }
      finally 
      {
         if (fi != null) 
         {
            try 
            {
               fi.close();
            }
            catch (IOException iX) 
            {
               // Do nothing
            }
         }
      }
   }

   /**
    * Writes the three flags as Y or N, which isTrue reads back as true and false, together with
    * every other property still held from boot.ini.
    */
   public static void saveBootProps() 
   {
      FileOutputStream           fi = null;

      try 
      {
         mBootProps.setProperty(PROP_DOWNLOAD_AVAIL_PESTER, (mDownloadAvail_DialogPester) ? "Y" : "N");
         mBootProps.setProperty(PROP_DOWNLOAD_ERROR_PESTER, (mDownloadError_DialogPester) ? "Y" : "N");
         mBootProps.setProperty(PROP_AUTODOWNLOAD, (mAutoDownloadUpdates) ? "Y" : "N");
         
         fi = new FileOutputStream(new File(rootPath + BOOT_PROPS));
         mBootProps.save(fi, "Boot up properties");
         fi.flush();
      }
      catch (IOException iX) 
      {
         if (fi == null) 
         {
            mLog.error("saveBootProps: Unable to update Boot.ini");
         }
      }
      finally 
      {
         if (fi != null) 
         {
            try 
            {
               fi.close();
            }
            catch (IOException iX) 
            {
               // Do nothing
            }
         }
      }
   }

   /**
    * Lets the application clean up first, then ends the JVM with status 0; it requires boot to
    * have set bootedObject.
    */
   public void shutdown() 
   {
      ((BootstrapSupport) bootedObject).shutdown();
      System.exit(0);
   }

   /**
    * Handles update failures itself and only lets IOException out, to the constructor's dialog.
    */
   private void checkForUpdates() throws IOException
   {
      boolean                   shouldRestoreFiles = false;
      
      // Load up the update checker object
      mChecker = new UpdateChecker(this, bootClass, rootPath);

      try 
      {
         // Initialize the update checker
         mChecker.initialize();
         // mVersionFile comes from boot.ini, so loadBootProps must run first; this version also
         // reaches the application through boot.
         mSoftwareVersion = mChecker.getLocalVersion(mVersionFile);
         mSplashScreen.setVersionInfo("v" + mSoftwareVersion);

         // Check the download folder to see if a previous download has been completed but not installed
         showMessage("Checking for downloaded update...");
         if (mChecker.isUpdatesAlreadyDownloaded()) 
         {
            // Yes, copy them now
            shouldRestoreFiles = true;
            showMessage("Copying files...");
            mChecker.activatePreviousDownload();
            showMessage("Updates Finished!");
         }
         else if (mDownloadAvail_DialogPester || mAutoDownloadUpdates) 
         {
            boolean download;
               
            // Check for updates
            showMessage("Checking for updates...");
            FileDescriptor[] changedFiles = mChecker.checkForUpdates();
            if (changedFiles.length > 0) 
            {
               // Ask the user if they want to download the files
               showMessage("Updates found!");
               download = true;
                  
               // Get the users preference for auto downloads in future
               JFrame                tmpFrame = new JFrame();

               URL                   fileUrl = Bootstrap.class.getResource("/gfx/icon.jpg");
               ImageIcon             imgIcon = new ImageIcon(fileUrl);
               tmpFrame.setIconImage(imgIcon.getImage());
               UpdatesDialog         dlg = new UpdatesDialog(tmpFrame, true);
               tmpFrame.dispose();
                     
               dlg.setFiles(changedFiles);
               dlg.pack();
               int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
               int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
               // Centres the dialog: on a 1920 by 1080 screen, a 400 by 300 dialog goes to (760,
               // 390).
               int x = (screenWidth - dlg.getSize().width) / 2;
               int y = (screenHeight - dlg.getSize().height) / 2;
               dlg.setLocation(x, y);
               dlg.setVisible(true);
               // The choice read after setVisible returns also becomes the auto-download
               // preference, and it is saved before any download starts.
               download = dlg.isOkPressed();
               
               // Save user autodownload preferences
               mAutoDownloadUpdates = download;
               mDownloadAvail_DialogPester = !dlg.isPesterDisabled();
               saveBootProps();
               
               if (download) 
               {
                  showMessage("Downloading updates...");
                  mChecker.downloadUpdates();
                  // Set only after downloadUpdates returns, so a failed download does not trigger
                  // a restore, while a failure during activateFiles does.
                  shouldRestoreFiles = true;
                  showMessage("Copying files...");
                  mChecker.activateFiles();
                  showMessage("Updates finished!");
               }
               else 
               {
                  showMessage("Skipping updates...");
               }
            }
            else 
            {
               showMessage("No updates currently available");
            }
         }
      } 
      catch (UpdateException mX) 
      {
         mLog.error("checkForUpdates: Update failed");
         if (shouldRestoreFiles) 
         {
            try 
            {
               mChecker.restoreFiles();
            }
            catch (UpdateException mX2) 
            {
               UpdateDialog.showDialog(null, 1, "Program Error", "Update failed:", mX2.getMessage(), 1);
            }
         }
      }
   }

   /**
    * Manual check from the running application, using the checker created at startup, so it must
    * not be called before the constructor's update check. The dialog is shown on the calling
    * thread while a worker thread checks, waits for the user and downloads.
    */
   public void checkForUpdatesNow(Frame mainComp)
   {
      boolean                   shouldRestoreFiles = false;
      UpdatesDialog             dlg;
      
      dlg = new UpdatesDialog(mainComp, false);

      try
      {
         // Re-initializes the checker; on failure an error dialog is shown and nothing else
         // happens.
         mChecker.initialize();
      }
      catch (UpdateException eX)
      {
         UpdateDialog.showDialog(null, 1, "Program Error", "Update failed:", eX.getMessage(), 1);
         return;
      }
      
      dlg.setShowPester(false);
      dlg.setCheckingForUpdates();
      dlg.pack();
      int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
      int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
      int x = (screenWidth - dlg.getSize().width) / 2;
      int y = (screenHeight - dlg.getSize().height) / 2;
      dlg.setLocation(x, y);
    
      Runnable r;
      r = new Runnable() 
      {
         // Runs on its own thread so the dialog can be shown and used while the server is queried.
         public void run() 
         {
         
            try
            {
               FileDescriptor[] changedFiles = mChecker.checkForUpdates();
               if (changedFiles.length > 0) 
               {
                  // Ask the user if they want to download the files
                  dlg.setFiles(changedFiles);

                  boolean shouldRestoreFiles = false;
                  try
                  {
                     // Wait until the user has finished with the dialog
                     while (!dlg.isCompleted())
                     {
                        try
                        {
                           Thread.sleep(300);
                        }
                        catch (InterruptedException iX)
                        {
                           mLog.warn("checkForUpdatesNow: Updates dialog interrupted");
                           throw new UpdateException("Download failed");
                        }
                     }
                     
                     mLog.debug("checkForUpdatesNow: Download finished");
                     if (dlg.isOkPressed())
                     {
                        // Files are only downloaded here and not activated, which is why the user
                        // is told to restart.
                        mChecker.downloadUpdates();
                        UpdateDialog.showDialog(mainComp, 2, "Update complete", "Update complete:", "Please restart the application to activate the updates", 1);
                     }
                  }
                  catch (UpdateException uX) 
                  {
                     dlg.setUpdatesFailed();
                     mLog.error("checkForUpdatesNow: Update failed: " + uX.getMessage());
                     if (shouldRestoreFiles) 
                     {
                        try 
                        {
                           mChecker.restoreFiles();
                        }
                        catch (UpdateException mX2) 
                        {
                           UpdateDialog.showDialog(mainComp, 1, "Program Error", "Update failed:", mX2.getMessage(), 1);
                        }
                     }
                  }
               }
               else 
               {
                  dlg.setNoUpdatesAvailable();
               }
            } 
            catch (UpdateException uX) 
            {
               dlg.setUpdatesFailed();
            }
            catch (IOException iX)
            {
               UpdateDialog.showDialog(mainComp, 1, "Download Error", "Unable to download updates:", "Please check your internet connection and try again.", 1);
               dlg.dispose();
            }
         }
      
     };
        
     Thread            workThread;
     workThread = new Thread(r);
     workThread.start();
     
     dlg.setVisible(true);
   }
   
   /** Loads the nominated class, and boots it. */
   private void boot()
   {
      try 
      {
          mLog.debug("boot: Loading class " + className);
          // Needs a class with a public no-argument constructor that implements BootstrapSupport.
          // setVersion is called before boot, so the version is set when the application starts.
          bootClass = Class.forName(className);

          mLog.debug("boot: Generating instance of " + className);
          bootedObject = bootClass.newInstance();
          
          mLog.debug("boot: Booting object " + className);
          ((BootstrapSupport) bootedObject).setVersion(mSoftwareVersion);
          ((BootstrapSupport) bootedObject).boot(this);
       }
       catch (Exception e) 
       {
          // Any failure here, including a class that does not implement BootstrapSupport, hides
          // the splash and ends the JVM with status 1.
          mLog.error("boot: Error loading specified class:");
          mLog.error("boot: " + e.toString());
          hideSplashScreen();
          System.exit(1);
       }
   }
   
   public static String getVersion()
   {
      return VERSION;
   }
   
   /**
    * Shows a status message to the user on the splash screen.The message is reset whenever <b>showMessage</b> is called.
    * msg The message to show.
    */
   public void showMessage(String msg) 
   {
      mSplashScreen.setMessage(msg);
   }

   /** Hides the splash screen. */
   public void hideSplashScreen() 
   {
      GifViewerWindow.hideGifFile(mSplashScreen);
   }

   /**
    * Returns true if the passed string expresses a true condition (yes, true, y, t)
    * 
    * @param str
    *           String to check
    * 
    * @return The state of the string
    */
   private static boolean isTrue(String str) 
   {
      // Trims, then matches case-insensitively: " Yes " and "Y" give true, while "N", "1" or null
      // give false.
      boolean      ok = false;

      if (str != null) 
      {
         str = str.trim();

         ok = ((str.equalsIgnoreCase("yes")) || (str.equalsIgnoreCase("true")) || (str.equalsIgnoreCase("y")) || (str.equalsIgnoreCase("t")));
      }

      return ok;
   }

   public static boolean isDownloadAvailableDialogPester() 
   {
      return mDownloadAvail_DialogPester;
   }

   public static boolean isDownloadErrorDialogPester() 
   {
      return mDownloadError_DialogPester;
   }

   /**
    * These setters change only the in-memory flag; saveBootProps must be called for the change to
    * reach boot.ini.
    */
   public static void setDownloadAvailDialogPester(boolean state) 
   {
      mDownloadAvail_DialogPester = state;
   }

   public static void setDownloadErrorDialogPester(boolean state) 
   {
      mDownloadError_DialogPester = state;
   }

   public static boolean isAutoDownloadUpdates() 
   {
      return mAutoDownloadUpdates;
   }
   
   public static void setAutoDownloadUpdates(boolean state) 
   {
      mAutoDownloadUpdates = state;
   }
}
