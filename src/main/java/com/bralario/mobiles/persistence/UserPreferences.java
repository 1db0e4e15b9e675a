/*
 * Keeps two static property sets in memory, general settings and number-to-network exceptions, and
 * loads or saves each one to its own file. Callers run loadAll first, then read or change values,
 * then save. setProperty changes only memory, while addStdException writes its file at once. I/O
 * failures are logged, not thrown.
 */
package com.bralario.mobiles.persistence;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class UserPreferences 
{
	private static Logger mLog = Logger.getLogger(com.bralario.mobiles.MobileWindow.class);
	
	/**
	 * Resolved once when the class loads; the exceptions file is instead a relative name resolved
	 * against the working directory.
	 */
	private static final String PROPERTIES_FILE = SystemSettings.getProgramPath()+"//config.ini";
	private static final String STDEXCEPTIONS_FILE = "stdexceptions.ini";
	
	private static Properties props = new Properties();
	private static Properties mStdExceptions = new Properties();
	
	public static String getProperty(String propertyname)
	{
		return props.getProperty(propertyname);
	}
	
	public static void setProperty(String propertyname, String propertyvalue)
	{
		props.setProperty(propertyname, propertyvalue);
	}
	
	public static void loadAll()
	{
		loadProperties();
		loadStdExceptions();
	}
	
	public static void loadProperties()
	{
		loadFile(props, PROPERTIES_FILE);		
	}
	
	public static void loadStdExceptions()
	{
		loadFile(mStdExceptions, STDEXCEPTIONS_FILE);
	}
	
	/**
	 * Properties.load adds to the set rather than replacing it, so loading twice merges entries;
	 * false means a logged failure, but callers ignore the result.
	 */
	private static boolean loadFile(Properties props, String filename)
	{
		boolean			success = false;
		File			file = new File(filename);
		FileInputStream in = null;
		
		try
		{
			in = new FileInputStream(file);
			props.load(in);
			success = true;
		}
		catch(FileNotFoundException fnfe)
		{
			mLog.error("loadFile: "+filename+" not found");	
		}
		catch(IOException ioe)
		{
			mLog.error("loadFile: Problem reading "+filename+" IOException "+ioe.getMessage());
		}
		
		return success;
	}
	
	public static void saveAll()
	{
		saveProperties();
		saveStdExceptions();
	}
	
	public static void saveProperties()
	{
		saveFile(props, PROPERTIES_FILE, "Config file");
	}
	
	public static void saveStdExceptions()
	{
		saveFile(mStdExceptions, STDEXCEPTIONS_FILE, "STD Code exceptions");
	}
	
	public static void clearStdExceptions()
	{
		mStdExceptions.clear();
	}
	
	private static void saveFile(Properties props, String filename, String title)
	{
		File 				file = new File(filename);
		FileOutputStream 	out = null;
		
		try
		{
			out = new FileOutputStream(file);
			
			// store rewrites the whole file, with the title as a leading comment.
			props.store(out, title);
		}
		catch(IOException ioe)
		{
			mLog.error("saveFile: Problem saving "+filename+" IOException "+ioe.getMessage());
		}
	}
	
	public static void addStdException(String number, String network)
	{
		mStdExceptions.setProperty(number, network);
	
		saveStdExceptions();
	}
	
	/**
	 * Returns the live set, so a caller's changes go straight into what saveStdExceptions writes.
	 */
	public static Properties getStdExceptions()
	{
		return mStdExceptions;
	}
	
	
	
}
