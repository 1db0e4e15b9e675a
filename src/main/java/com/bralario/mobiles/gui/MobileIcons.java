/*
 * Loads images from classpath resource paths and caches each ImageIcon under its path. A repeated
 * request for the same path returns the same icon object without loading it again.
 */
package com.bralario.mobiles.gui;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

/**
 * Utility class for retrieving application icons.
 */
public class MobileIcons {

	//Images
	public static final String BACK_ICON = "/gfx/back.gif";
	public static final String FORWARD_ICON = "/gfx/forward.gif";
	public static final String NEW_ICON = "/gfx/newdoc.gif";
	public static final String OPEN_ICON = "/gfx/opendoc.gif";
	public static final String SAVE_ICON = "/gfx/save.gif";
	public static final String OFFERS_ICON = "/gfx/offers.gif";
	public static final String PANEL_IMAGE = "/gfx/background.jpg";
	public static final String SPLASH_SCREEN = "/gfx/splash.jpg";
	public static final String WINDOW_ICON = "/gfx/icon.jpg";
	public static final String ABOUT_IMAGE = "/gfx/about.jpg";
	public static final String INST_CONFIRM_ICON = "/gfx/ConfirmInstr.jpg";

	/**
	 * Keyed by resource path, and entries are never removed, so each icon requested stays loaded
	 * for the life of the class.
	 */
	private static Map mIconMap = new HashMap();

	public static ImageIcon getIcon(String name) {
		// A cache hit returns at once; a miss loads the icon and stores it.
		ImageIcon icon = (ImageIcon) mIconMap.get(name);
		if (icon == null) {
			// The class used to resolve resources is looked up by name only on the first miss and
			// is kept in cachedClass after that.
			Class c = cachedClass;
			if (c == null) {
				try {
					c = Class.forName("com.bralario.mobiles.gui.MobileIcons");
				} catch (ClassNotFoundException e) {
					// Turns the checked exception into an Error so that getIcon needs no throws
					// clause.
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedClass = c;
			}
			// The leading slash in each path makes getResource search from the classpath root
			// instead of this class's package.
			URL resource = c.getResource(name);
			icon = new ImageIcon(resource);
			mIconMap.put(name, icon);
		}
		return icon;
	}

	// Class used to resolve the icon resources, looked up once
	static Class cachedClass;
}
