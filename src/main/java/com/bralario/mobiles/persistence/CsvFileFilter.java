package com.bralario.mobiles.persistence;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and .csv files for bill import.
 */
public class CsvFileFilter extends FileFilter 
{
	public final static String FILE_EXTENSION = "csv";
	
	/**
	* Whether the given file is accepted by this filter
	*/
	public boolean accept(File f)
	{
		String extension  = f.getName();
		
		if (f.isDirectory())
			return true;
		
		return isCsvFile(f.getName());
	}

	/**
	* The description of this filter
	*/
	public String getDescription()
	{
		return "CSV (Comma Delimited) (*.csv)";
	}
	
	public static boolean isCsvFile(String filename)
	{
		// The extension is matched case-insensitively on the last three characters, without the
		// dot.
		if(filename.length() > 3)
		{
			if(filename.substring(filename.length() - 3).equalsIgnoreCase("csv"))
				return true;
		}
		
		return false;
	}
}
