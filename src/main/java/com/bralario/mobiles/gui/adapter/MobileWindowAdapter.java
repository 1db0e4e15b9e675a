/*
 * Minimal view of a window: showing or hiding it, and reading its title.
 */
package com.bralario.mobiles.gui.adapter;

public interface MobileWindowAdapter {

	void setVisible(boolean b);

	String getTitle();
}
