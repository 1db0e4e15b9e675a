/*
 * Checked exception holding just a message, thrown by bolt-on and bill lookups.
 */
package com.bralario.mobiles;

public class MobileException extends Exception
{
  public MobileException(String msg)
  {
	super(msg);
  }
}
