/*
 * Pairs an untyped bill object with a file name; the constructor sets both and only getters are
 * offered.
 */
package com.bralario.mobiles.persistence;

public class BillHolder 
{
	Object 	bill = null;
	String	filename = "";
	
	public BillHolder(Object bill, String filename)
	{
		this.bill = bill;
		this.filename = filename;
	}
	
	public Object getBill()
	{
		return bill;
	}
	
	public String getFilename()
	{
		return filename;
	}
}
