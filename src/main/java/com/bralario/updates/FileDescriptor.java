/*
 * Plain holder of public string fields describing one updatable file, with no checks.
 */
package com.bralario.updates;

public class FileDescriptor 
{
   public String url;
   public String version;
   public String description;
   public String size;
   public String localName;
   public String localFolder;
}
