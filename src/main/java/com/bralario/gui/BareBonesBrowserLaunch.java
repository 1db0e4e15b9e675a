package com.bralario.gui;

import java.awt.Desktop;
import java.net.URI;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Opens an address in the desktop's web browser.
 */
public class BareBonesBrowserLaunch {

	private static Logger mLog = Logger.getLogger(BareBonesBrowserLaunch.class);

	/**
	 * Opens the address in the browser; a failure is reported to the user, never thrown.
	 */
	public static void openURL(String url) {
		// A malformed address, a desktop with no browse support and a browser that fails to start
		// all end in the catch below.
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			mLog.error("openURL: Unable to open " + url + ": " + e);
			// A null parent lets JOptionPane place the dialog without an owner frame.
			JOptionPane.showMessageDialog(null, "Unable to open the web browser:\n" + e.getMessage(),
					"Browser", JOptionPane.ERROR_MESSAGE);
		}
	}
}
