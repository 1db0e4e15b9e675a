/*
 * Event carrying only its source object, which is passed unchanged to EventObject.
 */
package com.bralario.updates;

import java.util.EventObject;

public class BootstrapEvent 
extends          EventObject 
{
   public BootstrapEvent(Object obj) 
   {
      super(obj);
   }  
}
