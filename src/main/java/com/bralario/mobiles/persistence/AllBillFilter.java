/*
 * Swing file-chooser filter that shows folders plus files whose names end, in any letter case,
 * with either of the two three-letter suffixes tested by its static helpers.
 */
package com.bralario.mobiles.persistence;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class AllBillFilter extends FileFilter 
{
	public final static String FILE_EXTENSION = "pmb";
	
	/**
	* Whether the given file is accepted by this filter
	*/
	public boolean accept(File f)
	{
		String extension = f.getName();
		
		if (f.isDirectory())
			return true;
		
		if (isPbfFile(f.getName()) || isRbfFile(f.getName()))
			return true;
		
		return false;
	}

	/**
	* The description of this filter
	*/
	public String getDescription()
	{
		return "All Bill Files (*.pbf,*.rbf)";
	}
	
	public static boolean isPbfFile(String filename)
	{
		// The name must be longer than three characters, so a name made only of the suffix is
		// rejected; no dot is required.
		if(filename.length() > 3)
		{
			if(filename.substring(filename.length() - 3).equalsIgnoreCase("pmb"))
				return true;
		}
		
		return false;
	}
	
	public static boolean isRbfFile(String filename)
	{
		if(filename.length() > 3)
		{
			if(filename.substring(filename.length() - 3).equalsIgnoreCase("rmb"))
				return true;
		}
		
		return false;
	}
}
