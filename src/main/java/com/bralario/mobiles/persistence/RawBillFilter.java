package com.bralario.mobiles.persistence;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and raw bill files.
 */
public class RawBillFilter extends FileFilter 
{
	public final static String FILE_EXTENSION = "rmb";
	
	/**
	* Whether the given file is accepted by this filter
	*/
	public boolean accept(File f)
	{
		String extension  = f.getName();
		
		if (f.isDirectory())
			return true;
		
		return isRbfFile(f.getName());
	}

	/**
	* The description of this filter
	*/
	public String getDescription()
	{
		return "RBF (Raw Bill File) (*.rbf)";
	}
	
	public static boolean isRbfFile(String filename)
	{
		// The last three characters are compared to "rmb" ignoring case. Names of three characters
		// or fewer never match.
		if(filename.length() > 3)
		{
			if(filename.substring(filename.length() - 3).equalsIgnoreCase("rmb"))
				return true;
		}
		
		return false;
	}
}
