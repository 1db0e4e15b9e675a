/*
 * Holds a phone number and a network name as two public mutable fields.
 */
package com.bralario.mobiles.calculations;

public class STDException
{
    public String number;
    public String network;
}
