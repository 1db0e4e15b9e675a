package com.bralario.updates;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts files whose names end in ".jar.new".
 */
public class JarFilter 
implements FileFilter 
{
   public boolean accept(File pathName)
   {
      // Matches only the exact ending ".jar.new", case sensitive.
      return pathName.getName().endsWith(".jar.new");
   }
}
