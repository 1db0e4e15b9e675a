/*
 * Builds a row of four icon buttons for new, open, save and special offers. Every button reports
 * through one shared listener, which sets the event source to the ToolBar and forwards the event
 * to the single listener registered with addActionListener. The receiver tells the buttons apart
 * by the action command, one of the CMD_ constants, and presses are dropped while no listener is
 * registered.
 */
package com.bralario.mobiles.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Toolbar used in main window.
 */
public class ToolBar extends JPanel {

    /**
     * Action commands given to the buttons in initConnections; a receiver compares
     * getActionCommand against these values.
     */
    public static final String CMD_NEW = "new";
    public static final String CMD_SAVE = "save";
    public static final String CMD_LOAD = "load";
    public static final String CMD_OFFERS = "offers";
    /**
     * The only receiver of button presses; it stays null until addActionListener is called.
     */
    private ActionListener mListener;
    private JButton newButton;
    private JButton openButton;
    private JButton saveButton;
    private JButton offersButton;

    public ToolBar() {
        initComponents();
        initLayout();
        initConnections();
    }

    public void addActionListener(ActionListener l) {
        // Replaces any earlier listener instead of adding to it, and passing null stops
        // forwarding.
        mListener = l;
    }

    private void initComponents() {
        newButton = new JButton();
        newButton.setIcon(MobileIcons.getIcon("/gfx/newdoc.gif"));
        // 30x30 with no border keeps each button the size of its icon.
        newButton.setMaximumSize(new Dimension(30, 30));
        newButton.setPreferredSize(new Dimension(30, 30));
        newButton.setBorder(null);
        newButton.setToolTipText("Enter your mobile bill by hand");

        openButton = new JButton();
        openButton.setIcon(MobileIcons.getIcon("/gfx/opendoc.gif"));
        openButton.setMaximumSize(new Dimension(30, 30));
        openButton.setPreferredSize(new Dimension(30, 30));
        openButton.setBorder(null);
        openButton.setToolTipText("Open a bill you previously saved");

        saveButton = new JButton();
        saveButton.setIcon(MobileIcons.getIcon("/gfx/save.gif"));
        saveButton.setMaximumSize(new Dimension(30, 30));
        saveButton.setPreferredSize(new Dimension(30, 30));
        saveButton.setBorder(null);
        saveButton.setToolTipText("Save the current bill");

        offersButton = new JButton();
        offersButton.setIcon(MobileIcons.getIcon("/gfx/offers.gif"));
        offersButton.setMaximumSize(new Dimension(30, 30));
        offersButton.setPreferredSize(new Dimension(30, 30));
        offersButton.setBorder(null);
        offersButton.setToolTipText("View & edit tariff special offers");
    }

    private void initLayout() {
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // now wack them on
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 5, 0, 0);
        add(newButton, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        add(openButton, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        add(saveButton, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 3;
        gbc.gridy = 0;
        // The 60-pixel gap separates offers from the file buttons, and weightx 1 gives this cell
        // all the spare width while WEST keeps the button at its left edge.
        gbc.insets = new Insets(0, 60, 0, 0);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        add(offersButton, gbc);
    }

    private void initConnections() {
        // Captured so the anonymous listener can give the ToolBar as the event source.
        final ToolBar parent = this;
        final ActionListener cascade = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // mListener is read on each press, so a listener registered after construction is
                // still reached.
                if (mListener != null) {
                    // Receivers see the ToolBar as the source, not the individual button.
                    evt.setSource(parent);
                    mListener.actionPerformed(evt);
                }
            }
        };

        newButton.setActionCommand(CMD_NEW);
        newButton.addActionListener(cascade);
        openButton.setActionCommand(CMD_LOAD);
        openButton.addActionListener(cascade);
        saveButton.setActionCommand(CMD_SAVE);
        saveButton.addActionListener(cascade);
        offersButton.setActionCommand(CMD_OFFERS);
        offersButton.addActionListener(cascade);
    }

    /**
     * Shows the toolbar alone in a packed frame with no listener attached, so presses do nothing.
     */
    public static void main(String[] args) {
        ToolBar tb = new ToolBar();
        JFrame frm = new JFrame();
        frm.getContentPane().add(tb);
        frm.pack();
        frm.setVisible(true);
    }
}
