package com.bralario.updates;

import java.io.File;

import org.apache.log4j.Logger;

/**
 *  Title:        UpdateJars<p>
 *  Description:  Command line utility to implement the consistant renaming
 *                of jar files to JarName.jar.old and renaming JarName.jar.new to
 *                JarName.jar in the Bralario library directory.  The naming convension
 *                for the downloaded jar files will be (actual jar name).new
 *
 */
public class UpdateJars {

  public final static String VERSION = "Build 0.01";

  private static org.apache.log4j.Logger mLog = org.apache.log4j.Logger.getLogger(Bootstrap.class.getName());

  /**
   * All renaming happens in the constructor; each ".jar.new" rotates to ".jar", and the previous
   * ".jar" to ".jar.old".
   */
  public UpdateJars(String libraryDirectory) {
    File libDir = new File(libraryDirectory);
    File [] files = (File []) null;
    String destDir = "";
    String destFile = "";
    String destFileOld = "";
    String srcFile = "";
    File file = null;
    File renameTo = null;

    if(libDir.exists() && libDir.isDirectory()) {
      // Null when the directory is missing or not a directory, and listFiles can also return null
      // on an I/O error; the null check below covers both cases.
      files = libDir.listFiles(new JarFilter());
    }
    if(files != null) {
      for(int i=0; i < files.length; i++) {
        destDir = files[i].getParent() + "/";
        destFile = files[i].getName();
        // strip the ".jar.new" suffix
        destFile = destFile.substring(0, destFile.length() - 8);
        mLog.debug("Processing file:  " + destDir + destFile + " : ");
        // first, check to see if .jar.old exists, and if so, delete it.
        file = new File(destDir + destFile + ".jar.old");
        renameTo = new File(destDir + destFile + ".jar");
        if(file.exists()) {
          if(file.delete()) {
            mLog.debug(destDir + destFile + ".jar.old deleted, ");
          }
          else {
            mLog.warn(destDir + destFile + ".jar.old not deleted, ");
          }
        }
        // now, check to see if .jar exists, and if so, rename it .jar.old
        if(renameTo.exists()) {
          // Renaming onto ".jar.old" only works once that file is gone; if the delete above
          // failed, this rename fails and the old ".jar" stays in place.
          if(renameTo.renameTo(file)) {
            mLog.debug(destDir + destFile + ".jar renamed to " + destDir + destFile + ".jar.old, ");
          }
          else {
            mLog.debug(destDir + destFile + ".jar not renamed to " + destDir + destFile + ".jar.old, ");
          }
        }
        // finally, rename .jar.new to .jar
        if(files[i].renameTo(renameTo)) {
          mLog.debug(destDir + destFile + ".jar.new renamed to " + destDir + destFile + ".jar");
        }
        else {
          mLog.warn(destDir + destFile + ".jar.new not renamed to " + destDir + destFile + ".jar");
        }
      }
    }
  }

  /**
   * - Check for library parameter
   * - Instantiate Updatejars
   */
  public static void main(String[] args) {
    // With no directory argument, prints usage and exits with a non-zero status.
    if(args.length < 1) {
      usage();
      System.exit(-1);
    }

    new UpdateJars(args[0]);
  }

  /**
   * - print usage instructions
   */
  public static void usage() {
    System.out.println();
    System.out.println("UpdateJars");
    System.out.println();
    System.out.println("Usage:   UpdateJars <library>");
    System.out.println("         Where <library> equals the directory");
    System.out.println("         for jar files");
    System.out.println();
    System.out.println("         For each '*.jar.new' file in the <library>");
    System.out.println("         directory, a check will be made for a ");
    System.out.println("         corresponding '.jar' file.  If it exists ");
    System.out.println("         then it will be renamed to '.jar.old.'.");
    System.out.println("         The '.jar.new' files will be renamed to");
    System.out.println("         '.jar'.");
    System.out.println();
  }
}
