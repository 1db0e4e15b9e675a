/*
 * Parses the string "11" with SimpleDateFormat and prints the formatted date, or a failure message
 * if an exception is thrown.
 */
package com.bralario.mobiles.parse;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParseTest
{
	public static void main(String[] args)
	{
		// In SimpleDateFormat, "mm" means minutes, not months.
		SimpleDateFormat fmt = new SimpleDateFormat("dd/mm/yy");
		Date dt = null;
		try
		{
			// This ParsePosition overload returns null on failure instead of throwing
			// ParseException; "11" can fill only the dd field.
			dt = fmt.parse("11", new ParsePosition(0));
			System.out.println("Date is: " + fmt.format(dt));
		} catch (Exception e)
		{
			System.out.println("Parsing failed");
		}

	}
}
