/*
 * Holds a site address constant and reads the program path from a registry value named "rootpath".
 */
package com.bralario.mobiles.persistence;

import com.bralario.updates.RegistryInterface;

public class SystemSettings 
{
	
	public static final String URL = "http://www.mobilebills.example";
	
	
	public static String getProgramPath()
	{
		return RegistryInterface.getRegistryValue(com.bralario.mobiles.MobileWindow.class, "rootpath");
	
	}

}
