package com.bralario.mobiles.gui;

import com.braletec.gtd.guiParts.VTextIcon;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * A JTabbedPane whose tab titles are drawn as vertical text icons.
 */
public class MobileTabbedPane extends JTabbedPane {

	public MobileTabbedPane() {
		super();
	}

	public MobileTabbedPane(int tabPlacement) {
		super(tabPlacement);
	}

	/**
	 * Converts the add with a text parameter to an add with a text icon.
	 * The icon is orientated so the text reads vertically.
	 * 
	 * @param text
	 * @param component
	 */
	public void addTab(String text, Component component) {
		// The tab title is drawn by the vertical text icon, so the title itself is only a single
		// space.
		VTextIcon textIcon = new VTextIcon(this, text, 2);
		// The text is drawn by the icon; the tab title is just a space
		super.addTab(" ", textIcon, component);
	}
}
