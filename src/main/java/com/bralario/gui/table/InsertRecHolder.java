/*
 * Holds the view row and record object needed to replay a record insert.
 */
package com.bralario.gui.table;

public class InsertRecHolder
{
	public int row;
	public Object data;
	
	InsertRecHolder()
	{
	}
}
