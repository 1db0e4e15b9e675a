/*
 * A dialog that shows a heading, a question icon and one radio button per supplied string, and
 * reports the index the user chose. The constructor lays out the fixed components in jbInit and
 * sizes them with pack. It then adds the radio buttons and centres the dialog on its frame. Each
 * radio click stores its index, OK marks the choice as confirmed and Cancel clears it, and
 * getSelectedButton returns the index only after OK.
 */
package com.bralario.gui;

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

/**
 * Dialog letting the user pick one option from a group of radio buttons
 */
public class BralarioRadioButtonDialog extends JDialog implements ActionListener
{
	/**
	 * The leading slash makes Class.getResource search from the classpath root; if the file is not
	 * found, the icon label stays empty.
	 */
	public final static String ICON_FILE = "/QuestionM.gif";
	
	/**
	 * Index of the chosen radio button, or -1 when none is chosen or Cancel was pressed.
	 */
	private int mSelectedButton = -1;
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
  
	//Construct the dialog
	public BralarioRadioButtonDialog( Frame frame, String title, String heading, Vector buttonData, int initialSelection, boolean modal )
	{
		super( frame, title, modal );
		try 
		{
			jbInit();
			// pack() runs before addButtons, so the dialog size comes from the preferred sizes set
			// in jbInit, such as the 260 x 100 centre panel, and not from the radio buttons.
			pack();
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		
		// init listeners
		initConnections();
		
		// add the buttons into the panel
		addButtons( buttonData, initialSelection );
		
		// set the label
		mHeadingLabel.setText( heading );
		
		// set modal
		this.setModal( modal );
		
		// set default button
		getRootPane().setDefaultButton( mOkButton );
		
		// center the dialog on the supplied Frame
		if( frame != null )
		{
			// Centring is skipped without a frame, as with the no-argument constructor; a 600 x
			// 400 frame at (0, 0) and a 300 x 200 dialog place the dialog at (150, 100).
			int x = ( frame.getSize().width - getSize().width )/2;
			int y = ( frame.getSize().height - getSize().height )/2;
			x += frame.getLocation().x;
			y += frame.getLocation().y;
			this.setLocation( x, y );
		}
		
		URL iconResource = this.getClass().getResource( ICON_FILE );
		if( iconResource != null )
			mIconLabel.setIcon( new ImageIcon( iconResource ) );
	}

  public BralarioRadioButtonDialog()
  {
  	// A null frame and empty data give a non-modal dialog with no radio buttons, so an initial
  	// selection of 0 selects nothing.
  	this( null, "", "", new Vector(), 0, false );
  }
  
  private void initConnections()
  {
  	mOkButton.addActionListener( this );
  	mCancelButton.addActionListener( this );
  }
  //Component initialization
  void jbInit() throws Exception
  {

    panel1.setLayout(borderLayout1);
    mHeadingPanel.setFont(new java.awt.Font("SansSerif", 1, 12));
    mHeadingPanel.setMinimumSize(new Dimension(10, 40));
    mHeadingPanel.setPreferredSize(new Dimension(10, 40));
    // With a null layout, the heading label is placed only by its setBounds call below.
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
    
    // default
    this.mOkButton.setDefaultCapable(true);

  }

	public static int showDialog( JFrame mainWindow,
																String title,
																String heading,
																Vector theRoles,
																int initialSelection )
	{
  	BralarioRadioButtonDialog theDialog = new BralarioRadioButtonDialog( mainWindow, title, heading, theRoles, initialSelection, true );
	  theDialog.show();	
	  
    // Reached once the modal show() returns, which happens after dispose() runs or the window is
    // closed.
    return theDialog.getSelectedButton();
	}
	
	public int getSelectedButton()
	{
		// mOkPressed is set only by OK, so closing the window or pressing Cancel returns -1 even
		// after a radio button was clicked.
		if( mOkPressed )
			return mSelectedButton;
		else
			return -1;
	}
	
	private void addButtons( Vector data, int initialSelection )
	{
		for( int i=0; i<data.size(); i++ )
		{
			JRadioButton tmpButton = new JRadioButton();
			tmpButton.setFont(new java.awt.Font("SansSerif", 0, 12));
			// Each entry is cast to String, so entries must be Strings; the action command carries
			// the index, so the third entry gets the command "2".
			tmpButton.setText( (String)data.elementAt( i ) );
			tmpButton.setActionCommand( i + "" );
			tmpButton.addActionListener( this );
			mButtonGroup.add( tmpButton );
			
			mCentrePanel.add( tmpButton, new GridBagConstraints( 0, i, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
			
			// An initialSelection outside 0 to size - 1 selects nothing and leaves mSelectedButton
			// at -1; for entries A, B, C with initialSelection 1, B starts selected and
			// mSelectedButton is 1.
			if( initialSelection == i )
			{
				tmpButton.setSelected( true );
				mSelectedButton = initialSelection;
			}
		}
	}
	
	public void actionPerformed( ActionEvent evt )
	{
		if( evt.getSource() == mOkButton )
		{
			mOkPressed = true;
			this.dispose();
		}
		else
		if( evt.getSource() == mCancelButton )
		{
			mSelectedButton = -1;
			this.dispose();
		}
		else
		{
			try
			{
				// Any other source is one of the radio buttons, whose action command is its index,
				// so clicking the second button stores 1.
				mSelectedButton = Integer.parseInt( evt.getActionCommand() );
			}
			catch( NumberFormatException nX )
			{
				mSelectedButton = -1;
			}
		}
	}
}
