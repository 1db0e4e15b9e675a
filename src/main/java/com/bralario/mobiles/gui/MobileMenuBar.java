/*
 * Builds the application's menu bar (File, Edit, Tools, Window, Help), gives each fixed item an
 * action command, and implements MenuProvider so callers can register listeners and switch save,
 * undo and redo items on and off. A registered listener is attached by walking the whole menu
 * tree, and it is also remembered so that Window menu entries created later receive it too. The
 * Window menu is rebuilt from mWindowList each time a window is added or removed, and two maps
 * link each entry to its window. Choosing an entry fires a SHOW command, and the inner
 * WindowHandler handles it by making that window visible.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.MobileWindow;
import com.bralario.mobiles.gui.adapter.MenuProvider;
import com.bralario.mobiles.gui.adapter.MobileWindowAdapter;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.apache.log4j.Logger;

/**
 * The main menu bar
 */
public class MobileMenuBar extends JMenuBar implements MenuProvider {

	// --- Registration for Logging ---------------------------------
	private static Logger mLog = Logger.getLogger(MobileWindow.class);
	// --- Fields ---------------------------------------------------

	private List mWindowList = new ArrayList();

	/**
	 * Maps a Window menu item to its window, so the item that fired an event can be turned back
	 * into the window it stands for.
	 */
	private Map mWindowMap = new HashMap();

	/**
	 * Maps a window to its menu item, the inverse of mWindowMap; addWindow and removeWindow update
	 * both together.
	 */
	private Map mReverseWindowMap = new HashMap();

	/**
	 * Used as a set, with each key equal to its value; it remembers listeners so they can be
	 * attached to window items created after registration.
	 */
	private Map mActionListeners = new HashMap();

	/**
	 * One handler instance is shared by every window item.
	 */
	private WindowHandler mWindowHandler = new WindowHandler();

	/**
	 * Disabled placeholder shown in the Window menu whenever no windows are listed.
	 */
	private JMenuItem mEmptyMenuItem = null;

	private JMenuItem mCopyMenuItem;

	private JMenuItem mCutMenuItem;

	private JMenuItem mEditOffersMenuItem;

	private JMenu mEditMenu;

	private JMenu mFileMenu;

	private JMenu mHelpMenu;

	private JMenuItem mNewMenuItem;

    private JMenuItem mDownloadItem;

	private JMenuItem mOpenItem;

	private JMenuItem mPasteMenuItem;

	private JMenuItem mRedoMenuItem;

	private JMenuItem mSaveAsItem;

	private JMenuItem mSaveItem;

	private JMenuItem mExitItem;

	private JMenu mToolsMenu;

	private JMenuItem mOptionsMenuItem;

	private JPanel mTopPanel;

	private JMenuItem mUndoMenuItem;

	private JMenu mWindowMenu;

	private JSeparator jSeparator1;

	private JSeparator jSeparator2;

	private JMenuItem mImportItem;

    private JMenuItem mUpdatesItem;

	private JMenuItem mAboutMenuItem;

	/** Creates new menu bar */
	public MobileMenuBar() {
		initGui();
		initCommands();
	}

	// --- Methods implementing the MenuProvider interface ----------

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#addActionListener(java.awt.event.ActionListener)
	 */
	public void addActionListener(ActionListener l) {
		// The listener is stored before the walk so that window items created later also get it.
		mActionListeners.put(l, l);
		addActionListener(this, l);
	}

	private void addActionListener(Container comp, ActionListener l) {
		// A JMenu's items come from getMenuComponents, because they sit in the menu's popup and
		// not among the JMenu's own components.
		Component[] comps = (Component[]) null;
		if (comp instanceof JMenu) {
			comps = ((JMenu) comp).getMenuComponents();
		} else {
			comps = comp.getComponents();
		}
		for (int i = 0; i < comps.length; i++) {
			// JMenu is tested before JMenuItem because JMenu extends JMenuItem; in the other order
			// a submenu would receive the listener itself and its items would be skipped.
			if (comps[i] instanceof JMenu) {
				addActionListener((Container) comps[i], l);
			} else if (comps[i] instanceof JMenuItem) {
				((JMenuItem) comps[i]).addActionListener(l);
			} else if (comps[i] instanceof Container) {
				// Other containers are searched too, so items nested inside panels are also
				// reached.
				addActionListener((Container) comps[i], l);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#removeActionListener(java.awt.event.ActionListener)
	 */
	public void removeActionListener(ActionListener l) {
		// Undoes both parts of addActionListener: the remembered entry and the listener on every
		// item in the tree.
		mActionListeners.remove(l);
		removeActionListener(this, l);
	}

	private void removeActionListener(Container comp, ActionListener l) {
		Component[] comps = (Component[]) null;
		if (comp instanceof JMenu) {
			comps = ((JMenu) comp).getMenuComponents();
		} else {
			comps = comp.getComponents();
		}
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JMenu) {
				removeActionListener((Container) comps[i], l);
			} else if (comps[i] instanceof JMenuItem) {
				((JMenuItem) comps[i]).removeActionListener(l);
			} else if (comps[i] instanceof Container) {
				removeActionListener((Container) comps[i], l);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#setSaveEnabled(boolean)
	 */
	public void setSaveEnabled(boolean state) {
		// Save can only be enabled while Save As is enabled: for example, setSaveEnabled(true)
		// while Save As is off leaves Save off, so call setSaveAsEnabled(true) first.
		mSaveItem.setEnabled(mSaveAsItem.isEnabled() && state);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#isSaveEnabled()
	 */
	public boolean isSaveEnabled() {
		return mSaveItem.isEnabled();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#isSaveAsEnabled()
	 */
	public boolean isSaveAsEnabled() {
		return mSaveAsItem.isEnabled();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#setSaveAsEnabled(boolean)
	 */
	public void setSaveAsEnabled(boolean state) {
		mSaveAsItem.setEnabled(state);
	}

	public void setUndoEnabled(boolean state) {
		mUndoMenuItem.setEnabled(state);
	}

	public void setRedoEnabled(boolean state) {
		mRedoMenuItem.setEnabled(state);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#setWindowState(com.bralario.mobiles.gui.adapter.MobileWindowAdapter,
	 *      boolean)
	 */
	public void setWindowState(MobileWindowAdapter window, boolean state) {
		// true lists the window in the Window menu and false removes it.
		if (state) {
			addWindow(window);
		} else {
			removeWindow(window);
		}
	}

	private void addWindow(MobileWindowAdapter window) {
		List windows = new ArrayList();
		// A window already listed is not added a second time; a warning is logged instead.
		if (!mWindowList.contains(window)) {
			synchronized (mWindowList) {
				mWindowList.add(window);
				// The item is created without text; updateWindowMenu gives it its numbered label.
				JMenuItem menuItem = createWindowMenuItem(window);
				mWindowMap.put(menuItem, window);
				mReverseWindowMap.put(window, menuItem);
				// Listeners are attached before the menu is rebuilt, so the entry can be used as
				// soon as it appears.
				addListenerToWindowItem(menuItem);
				updateWindowMenu();
			}
		} else {
			mLog
					.warn("addWindow: Cannot add window to menu, it is already listed in menu");
		}
	}

	private void removeWindow(MobileWindowAdapter window) {
		if (mWindowList.contains(window)) {
			synchronized (mWindowList) {
				mWindowList.remove(window);
				// The item is read before the reverse mapping is removed, because it is needed as
				// the key for mWindowMap and for detaching listeners.
				JMenuItem menuItem = (JMenuItem) mReverseWindowMap.get(window);
				mWindowMap.remove(menuItem);
				mReverseWindowMap.remove(window);
				// Detaching means the removed item no longer calls the listeners or the window
				// handler.
				removeListenerFromWindowItem(menuItem);
				updateWindowMenu();
			}
		} else {
			mLog
					.warn("removeWindow: Cannot remove window from menu, it is not listed in menu");
		}
	}

	private void updateWindowMenu() {
		// The menu is cleared and refilled in list order, so the numbers follow each window's
		// current position: with windows A, B and C, removing B relabels C from "2 C" to "1 C".
		mWindowMenu.removeAll();
		synchronized (mWindowList) {
			if (!mWindowList.isEmpty()) {
				for (int i = 0; i < mWindowList.size(); i++) {
					MobileWindowAdapter wnd = (MobileWindowAdapter) mWindowList
							.get(i);
					JMenuItem menuItem = (JMenuItem) mReverseWindowMap.get(wnd);
					// Name and text are both "index title", for example "0 " followed by the
					// window's title.
					menuItem.setName(String.valueOf(i) + " " + wnd.getTitle());
					menuItem.setText(String.valueOf(i) + " " + wnd.getTitle());
					menuItem.setMnemonic(i);
					mWindowMenu.add(menuItem);
				}
			} else {
				// With no windows the placeholder is shown again, so the menu is never empty.
				mWindowMenu.add(mEmptyMenuItem);
			}
		}
	}

	private void addListenerToWindowItem(JMenuItem item) {
		// Iterating the keys is enough because each key is also its value.
		Iterator i = mActionListeners.keySet().iterator();
		while (i.hasNext()) {
			ActionListener l = (ActionListener) i.next();
			item.addActionListener(l);
		}
		// The window handler is added after the shared listeners, and only to window items.
		item.addActionListener(mWindowHandler);
	}

	private void removeListenerFromWindowItem(JMenuItem item) {
		Iterator i = mActionListeners.keySet().iterator();
		while (i.hasNext()) {
			ActionListener l = (ActionListener) i.next();
			item.removeActionListener(l);
		}
		item.removeActionListener(mWindowHandler);
	}

	/**
	 * Every window item gets the command SHOW, which WindowHandler checks; the window itself is
	 * found through mWindowMap.
	 */
	private JMenuItem createWindowMenuItem(MobileWindowAdapter window) {
		JMenuItem item = new JMenuItem();
		item.setActionCommand("SHOW");
		return item;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#getWindow(javax.swing.JMenuItem)
	 */
	public MobileWindowAdapter getWindow(JMenuItem item) {
		// Returns null for an item that is not a listed Window menu entry.
		return (MobileWindowAdapter) mWindowMap.get(item);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MenuProvider#getWindows()
	 */
	public MobileWindowAdapter[] getWindows() {
		// Values come out in HashMap order, which need not match the numbering in the Window menu.
		return (MobileWindowAdapter[]) mWindowMap.values().toArray(
				new MobileWindowAdapter[mWindowMap.size()]);
	}

	// --- GUI -----------------------------------------------------

	// --- GUI initialisation --------------------------------------

	@SuppressWarnings("unused")
	private void initGui() {

		// Set up the empty menu item for the window menu
		mEmptyMenuItem = new JMenuItem("          ");
		// The placeholder is disabled so it cannot be chosen, and its text is only spaces so it
		// shows as a blank entry.
		mEmptyMenuItem.setEnabled(false);

		// File Menu
		mFileMenu = new JMenu("File");
		mFileMenu.setMnemonic('F');
		mNewMenuItem = new JMenuItem("New...");
		mNewMenuItem.setMnemonic('N');
        mDownloadItem = new JMenuItem("Download Bill...");
        mDownloadItem.setMnemonic('D');
        mOpenItem = new JMenuItem("Open...");
		mOpenItem.setMnemonic('O');
		jSeparator2 = new JSeparator();
		mSaveItem = new JMenuItem("Save");
		mSaveItem.setMnemonic('S');
		mSaveAsItem = new JMenuItem("Save As...");
		mSaveAsItem.setMnemonic('A');
		mImportItem = new JMenuItem("Import...");
		mImportItem.setMnemonic('I');
		mExitItem = new JMenuItem("Exit");
		mExitItem.setMnemonic('x');

		mFileMenu.add(mNewMenuItem);
		mFileMenu.add(mOpenItem);
		mFileMenu.add(mDownloadItem);
		mFileMenu.add(jSeparator2);
		mFileMenu.add(mSaveItem);
		mFileMenu.add(mSaveAsItem);
		mFileMenu.add(new JSeparator());
		mFileMenu.add(mImportItem);
		mFileMenu.add(new JSeparator());
		mFileMenu.add(mExitItem);
		// Save and Save As start disabled until setSaveAsEnabled and setSaveEnabled switch them
		// on.
		mSaveItem.setEnabled(false);
		mSaveAsItem.setEnabled(false);

		add(mFileMenu);

		// Edit Menu
		mEditMenu = new JMenu("Edit");
		mEditMenu.setMnemonic('E');
		mUndoMenuItem = new JMenuItem("Undo");
		mUndoMenuItem.setMnemonic('U');
		mRedoMenuItem = new JMenuItem("Redo");
		mRedoMenuItem.setMnemonic('R');
		jSeparator1 = new JSeparator();
		mCutMenuItem = new JMenuItem("Cut");
		mCutMenuItem.setMnemonic('t');
		mCopyMenuItem = new JMenuItem("Copy");
		mCopyMenuItem.setMnemonic('C');
		mPasteMenuItem = new JMenuItem("Paste");
		mPasteMenuItem.setMnemonic('P');

		mEditMenu.add(mUndoMenuItem);
		mEditMenu.add(mRedoMenuItem);
		mEditMenu.add(jSeparator1);
		mEditMenu.add(mCutMenuItem);
		mEditMenu.add(mCopyMenuItem);
		mEditMenu.add(mPasteMenuItem);
		// Cut, Copy and Paste start disabled, and this class has no setter that enables them; Undo
		// and Redo are enabled through their setters.
		mCutMenuItem.setEnabled(false);
		mCopyMenuItem.setEnabled(false);
		mPasteMenuItem.setEnabled(false);
		mUndoMenuItem.setEnabled(false);
		mRedoMenuItem.setEnabled(false);
		mEditMenu.add(new JSeparator());
		mEditOffersMenuItem = new JMenuItem("Edit Offers");
		mEditOffersMenuItem.setMnemonic('O');
		mEditMenu.add(mEditOffersMenuItem);

		add(mEditMenu);

		// Tools Menu
		mToolsMenu = new JMenu("Tools");
		mToolsMenu.setMnemonic('T');
		mOptionsMenuItem = new JMenuItem("Options...");
		mOptionsMenuItem.setMnemonic('O');

		mToolsMenu.add(mOptionsMenuItem);

		add(mToolsMenu);

		// Window Menu
		mWindowMenu = new JMenu("Window");
		mWindowMenu.setMnemonic('W');
		// The Window menu starts with the placeholder, because no windows are listed yet.
		mWindowMenu.add(mEmptyMenuItem);

		add(mWindowMenu);

		// Help Menu
		mHelpMenu = new JMenu("Help");
		mHelpMenu.setMnemonic('H');

        mUpdatesItem = new JMenuItem("Check For Updates");
        mUpdatesItem.setMnemonic('U');
        mAboutMenuItem = new JMenuItem("About");
		mAboutMenuItem.setMnemonic('A');

        mHelpMenu.add(mUpdatesItem);
        mHelpMenu.add(mAboutMenuItem);

		add(mHelpMenu);
	}

	private void initCommands() {
		// Registered listeners receive these strings from getActionCommand on the matching items.
		mNewMenuItem.setActionCommand("FILE_NEW");
        mDownloadItem.setActionCommand("FILE_DOWNLOAD");
        mOpenItem.setActionCommand("FILE_OPEN");
		mSaveItem.setActionCommand("FILE_SAVE");
		mSaveAsItem.setActionCommand("FILE_SAVEAS");
		mExitItem.setActionCommand("FILE_EXIT");
		mImportItem.setActionCommand("FILE_IMP");

		mUndoMenuItem.setActionCommand("EDIT_UNDO");
		mRedoMenuItem.setActionCommand("EDIT_REDO");
		mEditOffersMenuItem.setActionCommand("EDIT_OFFERS");

		mOptionsMenuItem.setActionCommand("TOOL_OPTION");

        mUpdatesItem.setActionCommand("HLP_UPDATES");
        mAboutMenuItem.setActionCommand("HLP_ABOUT");
	}

	// --- Main method to test this object -------------------------

	/**
	 * @param args
	 *            the command line arguments
	 */
	public static void main(String args[]) {
		// Shows the menu bar on a bare frame for a visual check.
		MobileMenuBar menu = new MobileMenuBar();
		JFrame frm = new JFrame();
		frm.setJMenuBar(menu);
		frm.pack();
		frm.setVisible(true);
	}

	// --- Nested class: General window handler --------------------

	/**
	 * Handles window events (when user clicks on an item that relates to a
	 * particular window)
	 * 
	 * @see com.bralario.mobiles.gui.adapter.MobileWindowAdapter
	 */
	private class WindowHandler implements ActionListener {

		public WindowHandler() {
		}

		public void actionPerformed(ActionEvent evt) {
			// Only the SHOW command is acted on; any other command is ignored.
			if (evt.getActionCommand().equals("SHOW")) {
				// The event source is the clicked menu item, which is the key in mWindowMap.
				MobileWindowAdapter window = (MobileWindowAdapter) mWindowMap
						.get(evt.getSource());
				window.setVisible(true);
			}

		}
	}
}
