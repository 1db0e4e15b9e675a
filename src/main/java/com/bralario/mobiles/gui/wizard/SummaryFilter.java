package com.bralario.mobiles.gui.wizard;

/** 
 * This holds details of which tariff categories the user wants data for.
 */

public class SummaryFilter 
{
	/**
	 * Defaults match the panel's initial checkbox states.
	 */
	public boolean contract = true;
	public boolean payg = true;
	public boolean tiered = true;
	public boolean bolton = true;
	public boolean badcombo = false;
}
