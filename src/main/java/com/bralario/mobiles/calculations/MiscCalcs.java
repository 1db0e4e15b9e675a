/*
 * Declares an empty public class with no fields or methods.
 */
package com.bralario.mobiles.calculations;

public class MiscCalcs
{
}
