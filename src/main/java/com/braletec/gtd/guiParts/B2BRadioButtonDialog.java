/*
 * Shows a dialog with a heading, an icon and one radio button per string in a vector, and reports
 * the index of the chosen button only when OK closes it. The constructor builds the fixed layout
 * in jbInit, packs it, wires OK and Cancel, adds the radio buttons and centres itself on the
 * owner. Radio-button actions update mSelectedButton. OK sets mOkPressed, and OK and Cancel both
 * dispose the dialog. showDialog runs it modally and then reads getSelectedButton, which yields -1
 * unless OK was pressed.
 */
package com.braletec.gtd.guiParts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class B2BRadioButtonDialog extends JDialog implements ActionListener
{
	public static final String ICON_FILE = "/QuestionM.gif";

	/**
	 * Index of the chosen radio button, or -1 when there is none. addButtons sets the initial
	 * choice, each radio action replaces it, and Cancel resets it.
	 */
	private int mSelectedButton = -1;
	/**
	 * Only the OK branch of actionPerformed sets this. Closing the window from its frame therefore
	 * leaves it false, and getSelectedButton returns -1.
	 */
	private boolean mOkPressed = false;
	
	JPanel panel1 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel mHeadingPanel = new JPanel();
	JLabel mHeadingLabel = new JLabel();
	JLabel mIconLabel = new JLabel();
	JPanel mButtonPanel = new JPanel();
	JPanel mRightPanel = new JPanel();
	JPanel mCentrePanel = new JPanel();
	JButton mOkButton = new JButton();
	JButton mCancelButton = new JButton();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
    ButtonGroup mButtonGroup = new ButtonGroup();

	public B2BRadioButtonDialog(Frame frame, String title, String heading, Vector buttonData, int initialSelection, boolean modal) 
	{
		super(frame, title, modal);
		try
		{
			jbInit();
			// The dialog is packed before the centring below so that getSize reports its laid-out
			// size rather than zero.
			pack();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		this.initConnections();
		addButtons(buttonData, initialSelection);
		mHeadingLabel.setText(heading);
		setModal(modal);
		getRootPane().setDefaultButton(mOkButton);

		// centre window on the owner frame, if there is one
		if (frame != null)
		{
			// With an owner 800 pixels wide and a dialog 300 wide, x is (800 - 300) / 2 = 250
			// before the owner's screen position is added.
			int x = (frame.getSize().width - getSize().width) / 2;
			int y = (frame.getSize().height - getSize().height) / 2;
			x += frame.getLocation().x;
			y += frame.getLocation().y;
			
			setLocation(x, y);
		}
		
		// load the default icon
		URL iconResource = this.getClass().getResource(ICON_FILE);
		// A missing resource leaves the icon label empty instead of failing.
		if (iconResource != null)
			mIconLabel.setIcon(new ImageIcon(iconResource));
	}

	public B2BRadioButtonDialog()
	{
		// A null frame skips centring, and the empty vector adds no buttons, so initial selection
		// 0 matches nothing and mSelectedButton stays -1.
		this(null, "", "", new Vector(), 0, false);
	}	

	/**
	 * Initialize the class.
	 */
	private void initConnections()
	{
		mOkButton.addActionListener(this);
		mCancelButton.addActionListener(this);
	}

	void jbInit() throws Exception
	{
		panel1.setLayout(borderLayout1);
		mHeadingPanel.setFont(new java.awt.Font("SansSerif", 1, 12));
		mHeadingPanel.setMinimumSize(new Dimension(10, 40));
		mHeadingPanel.setPreferredSize(new Dimension(10, 40));
		// With no layout manager, the heading label is placed only by the bounds it is given in
		// this method.
		mHeadingPanel.setLayout(null);
		mHeadingLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
		mHeadingLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		mHeadingLabel.setText("<Set Heading>");
		mHeadingLabel.setBounds(new Rectangle(11, 8, 337, 17));
		mHeadingLabel.setForeground(Color.black);
		mIconLabel.setPreferredSize(new Dimension(60, 0));
		mIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		mButtonPanel.setPreferredSize(new Dimension(10, 50));
		mRightPanel.setPreferredSize(new Dimension(20, 10));
		mCentrePanel.setBorder(BorderFactory.createEtchedBorder());
		mCentrePanel.setPreferredSize(new Dimension(260, 100));
		mCentrePanel.setLayout(gridBagLayout1);
		mOkButton.setFont(new java.awt.Font("SansSerif", 0, 12));
		mOkButton.setBorder(BorderFactory.createEtchedBorder());
		mOkButton.setMinimumSize(new Dimension(49, 28));
		mOkButton.setPreferredSize(new Dimension(49, 28));
		mOkButton.setMnemonic('O');
		mOkButton.setText("OK");
		mCancelButton.setFont(new java.awt.Font("SansSerif", 0, 12));
		mCancelButton.setBorder(BorderFactory.createEtchedBorder());
		mCancelButton.setPreferredSize(new Dimension(55, 28));
		mCancelButton.setMnemonic('C');
		mCancelButton.setText("Cancel");
		this.getContentPane().add(panel1);
		panel1.add(mIconLabel, BorderLayout.WEST);
		panel1.add(mButtonPanel, BorderLayout.SOUTH);
		mButtonPanel.add(mOkButton, null);
		mButtonPanel.add(mCancelButton, null);
		panel1.add(mRightPanel, BorderLayout.EAST);
		panel1.add(mCentrePanel, BorderLayout.CENTER);
		panel1.add(mHeadingPanel, BorderLayout.NORTH);
		mHeadingPanel.add(mHeadingLabel, null);
		mOkButton.setDefaultCapable(true);
	}

	/**
	 * The dialog is built as modal, so show blocks until OK, Cancel or the window frame disposes
	 * it. Only then is the result read.
	 */
	public static int showDialog(JFrame mainWindow, String title, String heading, Vector theRoles, int initialSelection) 
	{
		B2BRadioButtonDialog theDialog = new B2BRadioButtonDialog(mainWindow, title, heading, theRoles, initialSelection, true);

		theDialog.show();

		return theDialog.getSelectedButton();
	}

	public int getSelectedButton()
	{
		// Selecting button 2 and then pressing Cancel returns -1, because Cancel clears
		// mSelectedButton and mOkPressed is never set.
		if (mOkPressed)
			return mSelectedButton;
		else
			return -1;
	}

	private void addButtons(Vector data, int initialSelection)
	{
		JRadioButton tmpButton;

		for (int i = 0; i < data.size(); i++)
		{
			tmpButton = new JRadioButton();
			tmpButton.setFont(new java.awt.Font("SansSerif", 0, 12));
			tmpButton.setText((String)data.elementAt(i));
			// The loop index is stored as text in the action command, and actionPerformed parses
			// it back into mSelectedButton.
			tmpButton.setActionCommand(i + "");
			tmpButton.addActionListener(this);
			mButtonGroup.add(tmpButton);
			// Each button takes row i of the grid and is anchored to the west, so the entries
			// stack in vector order.
			mCentrePanel.add(tmpButton, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			// An initialSelection outside 0 to size-1 selects no button and leaves mSelectedButton
			// at -1.
			if (initialSelection == i)
			{
				tmpButton.setSelected(true);
				mSelectedButton = initialSelection;
			}	
		}
	}

	public static void main(String[] args)
	{
		JFrame frm = new JFrame("Test");
		frm.setSize(200, 200);
		frm.setVisible(true);

		Vector buttons = new Vector();
		buttons.add("Reject has been actioned");
		buttons.add("Reject has not been actioned");

		System.out.println(B2BRadioButtonDialog.showDialog(frm, "Info", "Change status to:", buttons, 1));
	}
	
	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// OK and Cancel are tested first. Any other source is taken to be a radio button whose
		// action command holds its index.
		if (evt.getSource() == mOkButton)
		{
			// ok was pressed so flag it
			mOkPressed = true;
			
			// close the window
			dispose();
		}	
		else if (evt.getSource() == mCancelButton)
		{
			// they pressed cancel so set selected button to unset and close the window
			mSelectedButton = -1;
			
			// close the window
			dispose();
		}
		else  // must be one of the radio buttons
		{
			// its a radio button so get the index from the command text and set flag
			try
			{
				mSelectedButton = Integer.parseInt(evt.getActionCommand());
			}
			catch(NumberFormatException nX)
			{
				// A non-numeric action command clears the selection instead of keeping the
				// previous index.
				mSelectedButton = -1;
			}	
		}	
	}	

}
