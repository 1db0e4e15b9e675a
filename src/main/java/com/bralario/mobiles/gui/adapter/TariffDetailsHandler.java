/*
 * Callback for one action: the special offers button being pressed.
 */
package com.bralario.mobiles.gui.adapter;

public interface TariffDetailsHandler {

	public void handleSpecialOffersButton();

}
