package com.bralario.mobiles.gui.billSummary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Popup menu for the bill summary table with a single Edit Offers item.
 */
public class BillSummaryTableMenu extends JPopupMenu{

    /** Menu cmd for Edit Offers. */
    public static final String  CMD_EDIT_OFFERS = "EDIT_OFFERS";

    /** The Edit Offers menu item. */
    private JMenuItem mEditOffersItem;

    /** Listener for notifying selection of an item. */
    private ActionListener  mListener;

    /**
     * Creates a BillSummaryTableMenu object.
     */
    public BillSummaryTableMenu()  {
        super();
        initComponents();
        initLayout();
        initConnections();
    }

    /**
     * Add a listener for action events.
     *
     * @param l ActionListener
     */
    public void addActionListener(ActionListener l) {
        // Only one listener is held; adding another replaces the previous one.
        mListener = l;
    }

    /**
     * Remove listener for action events.
     *
     * @param l ActionListener
     */
    public void removeActionListener(ActionListener l) {
        // Removal only clears the listener if it is the one currently held.
        if (mListener == l) {
            mListener = null;
        }
    }

    /**
     * Initialise the menu and its menu items.
     */
    private void initComponents() {

        // Create the edit offers menu item.
        mEditOffersItem = new JMenuItem("Edit Offers");

        mEditOffersItem.setActionCommand(CMD_EDIT_OFFERS);
    }

    /**
     * Create the menu's layout.
     */
    private void initLayout() {

        // Add the new menu items to this menu.
        add(mEditOffersItem);
    }

    /**
     * Add menu connections to see if a menu item is selected by the user.
     */
    private void initConnections() {
        // Captured so the event source can be reset to the menu rather than the menu item.
        final JComponent parent = this;
        // Create a generic action listener that will cascade to the local
        // listeners.
        ActionListener cascade = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                if (mListener!=null) {
                    // Listeners see the menu as the source and tell items apart by action command,
                    // e.g. CMD_EDIT_OFFERS.
                    evt.setSource(parent);
                    mListener.actionPerformed(evt);
                }
            }
        };

        // Add a listener in its cascade method to be called every time the
        // edit offers item is selected.
        mEditOffersItem.addActionListener(cascade);
    }
}
