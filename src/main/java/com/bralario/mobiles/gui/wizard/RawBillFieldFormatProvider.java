/*
 * Declares getters for the time, date and duration format strings.
 */
package com.bralario.mobiles.gui.wizard;

public interface RawBillFieldFormatProvider
{
	abstract public String getTimeFormat();
	abstract public String getDateFormat();
	abstract public String getDurationFormat();
}
