/*
 * Popup menu with four items, insert row, delete row, insert cell and delete cell, each carrying
 * its matching CMD action command. It holds a single listener, and every item click is passed to
 * it with the event source set to the menu.
 */
package com.bralario.mobiles.gui.editBill;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class RawBillTableMenu extends JPopupMenu {
    /**
     * These values match the action commands set on the items in initComponents.
     */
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
        this.initComponents();
        this.initLayout();
        this.initConnections();
    }
    
    public void addActionListener(final ActionListener l) {
        // Only one listener is kept; a second call replaces the first.
        mListener = l;
    }
    
    public void removeActionListener(final ActionListener l) {
        // Clears the slot only when the given listener is the registered one.
        if (mListener == l) {
            mListener = null;
        }
    }

    private void initComponents() {
        mInsertCellItem = new JMenuItem("Insert Cell");
        mInsertCellItem.setActionCommand("INSERT_CELL");
        mInsertRowItem = new JMenuItem("Insert Row");
        mInsertRowItem.setActionCommand("INSERT_ROW");
        mRemoveCellItem = new JMenuItem("Delete Cell");
        mRemoveCellItem.setActionCommand("DELETE_CELL");
        mRemoveRowItem = new JMenuItem("Delete Row");
        mRemoveRowItem.setActionCommand("DELETE_ROW");
    }
    
    private void initLayout() {
        // Row items are shown before cell items.
        this.add(mInsertRowItem);
        this.add(mRemoveRowItem);
        this.add(mInsertCellItem);
        this.add(mRemoveCellItem);
    }
    
    private void initConnections() {
    	final JComponent parent = this;
        final ActionListener cascade = new ActionListener()  {
                    public void actionPerformed(final ActionEvent evt) {
                    // With no listener registered a click is ignored; the source is replaced so
                    // the listener sees the menu rather than the item.
                    if (mListener != null) {
                        evt.setSource(parent);
                        mListener.actionPerformed(evt);
                    }
                }
            };
        mInsertCellItem.addActionListener(cascade);
        mInsertRowItem.addActionListener(cascade);
        mRemoveCellItem.addActionListener(cascade);
        mRemoveRowItem.addActionListener(cascade);
    }
}
