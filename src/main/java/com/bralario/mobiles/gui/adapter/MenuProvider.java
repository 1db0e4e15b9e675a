/*
 * Declares the string commands that menu items carry and the operations the controller calls on
 * the menu. A listener registered through addActionListener can tell which command fired by
 * comparing against these constants. The setters switch the save, save-as, undo and redo items on
 * or off, and the is-methods read that state back. setWindowState, getWindow and getWindows track
 * open windows alongside their menu items.
 */
package com.bralario.mobiles.gui.adapter;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Provides access to internals of the menu that the controller has to make
 * modifications to.
 */
public interface MenuProvider {

	/** tie in through the action listener to modify state */
	public static final String CMD_FILE_NEW	= "FILE_NEW";
	public static final String CMD_FILE_OPEN	= "FILE_OPEN";

	public static final String CMD_FILE_DOWNLOAD	= "FILE_DOWNLOAD";

	public static final String CMD_FILE_SAVE	= "FILE_SAVE";
	public static final String CMD_FILE_SAVEAS	= "FILE_SAVEAS";
	public static final String CMD_FILE_EXIT	= "FILE_EXIT";

	/**
	 * The value is "FILE_IMP", not the constant's name, so compare against the constant rather
	 * than a spelled-out string.
	 */
	public static final String CMD_FILE_IMPORT	= "FILE_IMP";

	public static final String CMD_EDIT_UNDO	= "EDIT_UNDO";
	public static final String CMD_EDIT_REDO	= "EDIT_REDO";
	public static final String CMD_EDIT_CUT		= "EDIT_CUT";
	public static final String CMD_EDIT_COPY	= "EDIT_COPY";
	public static final String CMD_EDIT_PASTE	= "EDIT_PASTE";
	public static final String CMD_EDIT_OFFERS	= "EDIT_OFFERS";
	public static final String CMD_TOOLS_OPTIONS	= "TOOL_OPTION";

	/**
	 * Unlike the others, this value carries no menu prefix.
	 */
	public static final String CMD_WND_SHOW	= "SHOW";

	public static final String CMD_HLP_UPDATES	= "HLP_UPDATES";
	public static final String CMD_HLP_ABOUT	= "HLP_ABOUT";

	void setSaveEnabled(boolean state);

	void setSaveAsEnabled(boolean state);

	boolean isSaveEnabled();

	boolean isSaveAsEnabled();

	void setUndoEnabled(boolean state);

	void setRedoEnabled(boolean state);

	void addActionListener(ActionListener l);

	void removeActionListener(ActionListener l);

	void setWindowState(MobileWindowAdapter window, boolean state);

	/**
	 * Looks up the window that was registered against the given menu item.
	 */
	MobileWindowAdapter getWindow(JMenuItem item);

	MobileWindowAdapter[] getWindows();

}
