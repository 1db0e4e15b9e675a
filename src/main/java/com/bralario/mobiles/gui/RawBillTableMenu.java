/*
 * Builds a popup menu with insert and delete items for rows and cells, and passes their clicks on
 * to a single registered listener. The constructor creates the items and adds them to the menu
 * before wiring them, because the wiring needs the items to exist. Each click reaches the listener
 * with this menu as its source and the item's CMD_ constant as its action command.
 */
package com.bralario.mobiles.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class RawBillTableMenu extends JPopupMenu {
    public static final String CMD_INSERT_ROW = "INSERT_ROW";
    public static final String CMD_DELETE_ROW = "DELETE_ROW";
    public static final String CMD_INSERT_CELL = "INSERT_CELL";
    public static final String CMD_DELETE_CELL = "DELETE_CELL";

    private JMenuItem mInsertRowItem;
    private JMenuItem mRemoveRowItem;
    private JMenuItem mInsertCellItem;
    private JMenuItem mRemoveCellItem;

    private ActionListener mListener;

    public RawBillTableMenu() {
        initComponents();
        initLayout();
        initConnections();
    } //RawBillTableMenu

    public void addActionListener(ActionListener l) {
        // Only one listener is kept, so a second call replaces the first.
        mListener = l;
    }

    public void removeActionListener(ActionListener l) {
        // A listener other than the current one is ignored.
        if (mListener == l)
            mListener = null;
    }

    //initialise components
    private void initComponents() {
        mInsertCellItem = new JMenuItem("Insert Cell");
        mInsertCellItem.setActionCommand(CMD_INSERT_CELL);

        mInsertRowItem = new JMenuItem("Insert Row");
        mInsertRowItem.setActionCommand(CMD_INSERT_ROW);

        mRemoveCellItem = new JMenuItem("Delete Cell");
        mRemoveCellItem.setActionCommand(CMD_DELETE_CELL);

        mRemoveRowItem = new JMenuItem("Delete Row");
        mRemoveRowItem.setActionCommand(CMD_DELETE_ROW);
    }

    //setup layout
    private void initLayout() {
        add(mInsertRowItem);
        add(mRemoveRowItem);

        add(mInsertCellItem);
        add(mRemoveCellItem);

    }

    //setup connections
    private void initConnections() {
    JComponent parent = this;
    // forward menu item events to the registered listener, with this menu as source
    ActionListener cascade = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        if (mListener != null) {
          // Resetting the source lets the listener tell the menu apart from other sources, while
          // the action command still names the item that was clicked.
          evt.setSource(parent);
          mListener.actionPerformed(evt);
        } //if
      } //actionPerformed
    };

        mInsertCellItem.addActionListener(cascade);
        mInsertRowItem.addActionListener(cascade);
        mRemoveCellItem.addActionListener(cascade);
        mRemoveRowItem.addActionListener(cascade);

    }

}
