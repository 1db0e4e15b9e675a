/*
 * Pads and reshapes short time strings toward two-digit HH:MM form, and separately tests whether a
 * string has exactly that five-character shape.
 */
package com.bralario.mobiles.parse;

public class TimeFormatter extends Formatter
{
	public TimeFormatter()
	{
		
	}

	public static String format(String newTime)
	{
		
		// A single digit such as "7" becomes "07"; the later steps leave it as is, since it has no
		// colon and length 2.
		if(newTime.length() == 1 && Character.isDigit(newTime.charAt(0)))
		{
			newTime = new StringBuffer().append("0").append(newTime).toString();
		}
	
		// A one-digit hour before the colon is padded, so "9:30" becomes "09:30".
		if(newTime.indexOf(":") == 1)
		{
			newTime = new StringBuffer().append("0").append(newTime).toString();
		}

		if(newTime.indexOf(':') < 0)
		{
			// With no colon, "930" becomes "09:30" and "1230" becomes "12:30"; other lengths pass
			// through unchanged.
			if(newTime.length() == 3)
			{	
				newTime = new StringBuffer()	.append("0")
												.append(newTime.substring(0, 1))
												.append(":")
												.append(newTime.substring(1))
												.toString();		
			}
			else if(newTime.length() == 4)
			{
				newTime = new StringBuffer()	.append(newTime.substring(0, 2))
												.append(":")
												.append(newTime.substring(2))
												.toString();		
			}
			
		}

		return newTime;
	}


	public static boolean isValidTime(String time)
	{
		if(time == null)	return false;

		// Only the shape is checked, so "99:99" passes.
		if(time.length() == 5 &&
		   Character.isDigit(time.charAt(0)) && 
		   Character.isDigit(time.charAt(1)) &&
		   time.charAt(2) == ':' &&
		   Character.isDigit(time.charAt(3)) && 
		   Character.isDigit(time.charAt(4)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

}
