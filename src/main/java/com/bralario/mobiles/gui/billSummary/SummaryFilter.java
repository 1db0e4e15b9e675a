/*
 * Public flags, all on except badcombo, that choose which bills the table lists.
 */
package com.bralario.mobiles.gui.billSummary;

public class SummaryFilter {
    public boolean contract = true;
    public boolean payg = true;

    public boolean tiered = true;

    public boolean bolton = true;

    public boolean badcombo = false;
}
