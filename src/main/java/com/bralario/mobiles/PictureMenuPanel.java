/*
 * Shows a white start panel with a picture on the left and five action buttons stacked on its
 * right, and forwards their clicks to one listener. Each button carries one of the CMD_ strings as
 * its action command, and a shared relay listener rewrites the event source to the panel before
 * passing the event on. The receiver therefore tells the buttons apart by command alone. The panel
 * holds at most one listener, read at click time; with none set, clicks are dropped.
 */
package com.bralario.mobiles;

import com.bralario.mobiles.gui.MobileIcons;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PictureMenuPanel
	extends JPanel
{
	public static final String CMD_NEW = "new";
	public static final String CMD_IMPORT = "import";
	public static final String CMD_LOAD = "load";
	public static final String CMD_OFFERS = "offers";
	public static final String CMD_DOWNLOAD = "download";
	private JButton newButton;
	private JButton importButton;
	private JButton loadButton;
	private JButton offersButton;
	private JButton downloadButton;
    private JLabel imageLabel;
	/**
	 * A single listener slot: addActionListener replaces any earlier listener rather than adding
	 * to it.
	 */
	private ActionListener mListener;

	/** Creates new form PictureMenuPanel */
	public PictureMenuPanel()
	{
		initComponents();
		initLayout();
		initConnections();
	}
	
	public void addActionListener(ActionListener l)
	{
		mListener = l;
	}
	
	private void removeActionListener(ActionListener l)
	{
		// Clears the slot whatever listener is passed in.
		mListener = null;
	}

	/**
	Initialises all the GUI components
	*/
	private void initComponents()
	{
		newButton = new JButton("Enter a bill by hand...");
		newButton.setToolTipText("Click here if you have a paper " +
			"bill you want to type in");
		downloadButton = new JButton("Download a bill...");
		downloadButton.setToolTipText("Click here to download an existing " +
			"bill from your mobile provider");
		importButton = new JButton("Import a bill...");
		importButton.setToolTipText("Click here to import a bill you have " +
			"already downloaded");
		loadButton = new JButton("Load a bill...");
		loadButton.setToolTipText("Click here to load a bill you have " +
			"already processed with Mobile Saver");
		offersButton = new JButton("Manage special offers...");
		offersButton.setToolTipText("Click here to edit any special offers " +
			"the mobile operators currently have");
		setBackground(Color.white);

        imageLabel = new JLabel();
        imageLabel.setIcon(MobileIcons.getIcon("/gfx/background.jpg"));
	}

	/**
	Lays out the components on the panel.
	*/
	private void initLayout()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		// The image spans rows 0 to 4, the same five rows the buttons fill in column 1, so it runs
		// alongside the whole button column.
		gridBagConstraints.gridheight = 5;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		add(imageLabel, gridBagConstraints);

		// Reuses the image's constraints object; GridBagLayout copies constraints when a component
		// is added, so these changes do not move the image.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		add(newButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		// Each button from row 1 down gets 50 pixels above and 30 to its left; this one anchors
		// SOUTHEAST, while the others anchor NORTHEAST.
		gridBagConstraints.insets = new Insets(50, 30, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.SOUTHEAST;
		add(downloadButton, gridBagConstraints);
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		// gridwidth and gridheight keep their default of 1.
		gridBagConstraints.insets = new Insets(50, 30, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		add(loadButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new Insets(50, 30, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		add(importButton, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(50, 30, 0, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
		add(offersButton, gridBagConstraints);
	}

	/**
	Connects all the GUI components and sets up event handling.
	*/
	private void initConnections()
	{
		// Captured because inside the anonymous listener this would mean the listener, not the
		// panel.
		final Component parent = this;
		ActionListener cascade = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// mListener is read at each click, so a listener added after construction still
				// gets events.
				if (mListener != null)
				{
					// Relay the event as coming from this panel
					evt.setSource(parent);
					mListener.actionPerformed(evt);
				}
			}
		};

		newButton.setActionCommand(PictureMenuPanel.CMD_NEW);
		newButton.addActionListener(cascade);
		loadButton.setActionCommand(PictureMenuPanel.CMD_LOAD);
		loadButton.addActionListener(cascade);
		importButton.setActionCommand(PictureMenuPanel.CMD_IMPORT);
		importButton.addActionListener(cascade);
		offersButton.setActionCommand(PictureMenuPanel.CMD_OFFERS);
		offersButton.addActionListener(cascade);
		downloadButton.setActionCommand(PictureMenuPanel.CMD_DOWNLOAD);
		downloadButton.addActionListener(cascade);
	}

	/**
	 * Standalone preview: pack sizes the frame to the panel's preferred layout, and with no
	 * listener attached the clicks do nothing.
	 */
	public static void main(String[] args)
	{
		JFrame frm = new JFrame();
		PictureMenuPanel pnl = new PictureMenuPanel();
		frm.getContentPane().add(pnl);
		frm.pack();
		frm.setVisible(true);
	}
}
