/*
 * Base for offer editor panels: loadOffer refreshes the controls, and listeners receive events
 * with command CMD_CHANGE.
 */
package com.bralario.mobiles.gui.offers;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

public abstract class OfferDetailPanel extends JPanel {
	public static final String CMD_CHANGE = "change";

	public abstract void loadOffer();

	public abstract void addChangeListener(ActionListener l);
}
