package com.bralario.updates;

import java.util.HashMap;
import java.util.Map;
import java.util.prefs.Preferences;

/**
 * Basic registry access class to save software configuration information to the system.
 * 
 */
public class RegistryInterface 
{
   /**
    * Caches one system preferences node per class; the map is not synchronized, so concurrent
    * first access can create duplicate nodes.
    */
   private static Map mPrefMap = new HashMap();

   /**
    * Retrieves a value from the system registry.
    * 
    * @param aClass
    *           The class to retrieve key nodes from.
    * @param registryKey
    *           The key path and name to return.
    * @return The requested value as a String.
    */
   public static String getRegistryValue(Class aClass, String registryKey) 
   {

      Preferences prefs = (Preferences) mPrefMap.get(aClass);
      if (prefs == null) 
      {
         // Uses the system tree, keyed by the class's package, so writes may need rights beyond
         // the current user's.
         prefs = Preferences.systemNodeForPackage(aClass);
         mPrefMap.put(aClass, prefs);
      }

      // A missing key yields an empty string, never null.
      return prefs.get(registryKey, "");
   }

   /**
    * Sets a value in the system registry.
    * 
    * @param aClass
    *           The class to set values for.
    * @param registryKey
    *           The key path and name to set.
    * @param value
    *           The new value.
    */
   public static void setRegistryValue(Class aClass, String registryKey, String value) 
   {

      Preferences prefs = (Preferences) mPrefMap.get(aClass);
      if (prefs == null) 
      {
         prefs = Preferences.systemNodeForPackage(aClass);
         mPrefMap.put(aClass, prefs);
      }

      // The value is not flushed here, so persistence waits on the preferences backing store.
      prefs.put(registryKey, value);
   }
}
