package com.braletec.gtd.guiParts;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A dialog box containing a list of selectable entries
 */
public class B2BListBoxDialog extends JDialog implements ActionListener
{
	public static final int BUTTONS_OK = 0;
	public static final int BUTTONS_OK_CANCEL = 2;
	public static final int RETURN_NOTHING = -1 ; // only applies if window is closed!
	public static final int RETURN_OK = 0;
	public static final int RETURN_YES = 1;
	public static final int RETURN_NO = 2;
	public static final int RETURN_CANCEL = 3;
	private JPanel ivjButtonPanel = null;
	private JPanel ivjJDialogContentPane = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JPanel ivjTitlePanel = null;
	static final public int UNSET = -1;
	private JButton ivjCancelButton = null;
	private JButton ivjOkButton = null;
	private Vector theRoles = null;
	private JTextArea ivjBodyText = null;
	private JList ivjTheList = null;
	private String fieldBody = "";
	private String fieldTitle = "";
	private String fieldImageField = "";
	private String fieldImage = "";
	private JLabel ivjImageField = null;
	public int buttonPressed = UNSET;
	// cached java.awt.Window class, looked up lazily in main()
	static Class windowClass;
/**
 * ConfigurationsDialog constructor comment.
 */
public B2BListBoxDialog() 
{
	super();
	initialize();
}
/**
 * ConfigurationsDialog constructor comment.
 * @param owner java.awt.Frame
 */
public B2BListBoxDialog(Frame owner) 
{
	super(owner);
	initialize();
}
/**
 * ConfigurationsDialog constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public B2BListBoxDialog(Frame owner, String title) {
	super(owner, title);
}
/**
 * ConfigurationsDialog constructor comment.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public B2BListBoxDialog(java.awt.Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * ConfigurationsDialog constructor comment.
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public B2BListBoxDialog(Frame owner, Vector listMessages, String title, String body, String image, int buttonType, boolean modal) 
{
	super(owner);
	// The roles must be stored before initialize(), because initialize() calls addListEntries(),
	// which reads them. Swapping these two lines would leave the list empty.
	setRoles(listMessages);
	// getBodyText() creates the text area on first use. initialize() later places this same
	// instance in the title panel, so the text set here is kept.
	getBodyText().setText(body);
	setModal(modal);
	// initialize() sets the size to 394x181. The centring below relies on that size, so it must
	// run first.
	initialize();
	
	// centre window on screen
	int x = (owner.getSize().width - getSize().width) / 2;
	int y = (owner.getSize().height - getSize().height) / 2;
	x += owner.getLocation().x;
	y += owner.getLocation().y;

	setLocation(x, y);
	
	setTitle(title);

	// A buttonType other than BUTTONS_OK or BUTTONS_OK_CANCEL adds no buttons and sets no default
	// button.
	switch (buttonType)
	{
		case BUTTONS_OK:
			getButtonPanel().add(getOkButton());
			getRootPane().setDefaultButton(getOkButton());
			break;
		case BUTTONS_OK_CANCEL:
			getButtonPanel().add(getOkButton());
			getButtonPanel().add(getCancelButton());
			getRootPane().setDefaultButton(getOkButton());
			break;
	}
	
	// load the image file 
	if (!image.equals(""))
	{
		URL iconResource = this.getClass().getResource(image);
		if (iconResource != null)
			getImageField().setIcon(new ImageIcon(iconResource));
	}
	
	addWindowListener(new WindowAdapter()
	{
		// Focus goes to the list last, so the list ends up with focus each time the window is
		// activated.
		public void windowActivated(WindowEvent e)
		{
			// set the focus on to the default button
			getRootPane().getDefaultButton().requestFocus();
			getTheList().requestFocus();
		}
	});

}
/**
 * ConfigurationsDialog constructor comment.
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public B2BListBoxDialog(Frame owner, boolean modal) 
{
	super(owner, modal);
}
/**
 * Invoked when an action occurs.
 */
public void actionPerformed( ActionEvent e ) 
{
	// These are two independent checks. Both routes end in handleButtonPress().
	if ( e.getSource() == getOkButton() ) 
		connEtoC1( e );

	if ( e.getSource() == getCancelButton() ) 
		connEtoC2( e );
}
/**
 * addRoleEntries method comment.
 */
private void addListEntries() 
{
	// check that there are entries to be added
	if( (getRoles() == null) || ( getRoles().size() <= 0 ) ) 
		return;         //<============= RETURN ===============================

	// setup
	DefaultListModel model;
	model = new DefaultListModel();  
	getTheList().setModel( model );

    // add entries
	for( int i = 0; i < getRoles().size(); i++ )  
	{
		model.addElement( getRoles().elementAt( i ) );
    }
	
	// set the default to be the first one
	getTheList().setSelectedIndex(0);
}
/**
 * connEtoC1:  (OkButton.action. --> ConfigurationsDialog.okButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1( ActionEvent arg1 ) 
{
	// Any Throwable is printed rather than passed back to the event dispatch thread.
	try 
	{
		handleButtonPress( arg1 );
	} 
	catch( Throwable ivjExc ) 
	{
		handleException( ivjExc );
	}
}
/**
 * connEtoC2:  (CancelButton.action. --> ConfigurationsDialog.cancelButton_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2( ActionEvent arg1 ) 
{
	try 
	{
		handleButtonPress( arg1 );
	} 
	catch( Throwable ivjExc ) 
	{
		handleException( ivjExc );
	}
}
/**
 * Return the BodyText property value.
 * @return JTextArea
 */
private JTextArea getBodyText() 
{
	if( ivjBodyText == null ) 
	{
		try 
		{
			ivjBodyText = new JTextArea();
			ivjBodyText.setName( "BodyText" );
			ivjBodyText.setLineWrap( true );
			ivjBodyText.setText( "" );
			ivjBodyText.setBackground( new java.awt.Color(204,204,204) );
			ivjBodyText.setMaximumSize( new java.awt.Dimension(0, 0) );
			ivjBodyText.setPreferredSize( new java.awt.Dimension(300, 19) );
			ivjBodyText.setEditable( false );
			ivjBodyText.setMinimumSize( new java.awt.Dimension(200, 19) );
			ivjBodyText.setMargin(new Insets(2, 2, 2, 2));
		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjBodyText;
}
/**
 * Return the ButtonPanel property value.
 * @return JPanel
 */
private JPanel getButtonPanel() 
{
	if( ivjButtonPanel == null ) 
	{
		try 
		{
			ivjButtonPanel = new JPanel();
			ivjButtonPanel.setName( "ButtonPanel" );
			ivjButtonPanel.setPreferredSize( new java.awt.Dimension(200, 35) ); // Width, Height
			ivjButtonPanel.setLayout( new FlowLayout() );
			ivjButtonPanel.setMinimumSize( new java.awt.Dimension(200, 35) );
			ivjButtonPanel.setMaximumSize( new java.awt.Dimension(400, 35) );

		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjButtonPanel;
}
/**
* Indicates which button was pressed
* @return An int value indicating which button was pressed
*/
public int getButtonPressed()  
{
	return buttonPressed;
}
/**
 * Return the CancelButton property value.
 * @return JButton
 */
private JButton getCancelButton() 
{
	if( ivjCancelButton == null ) 
	{
		try 
		{
			ivjCancelButton = new JButton();
			ivjCancelButton.setName( "CancelButton" );
			ivjCancelButton.setFont( new java.awt.Font("dialog", 0, 12) );
			ivjCancelButton.setMnemonic( 'C' );
			ivjCancelButton.setText( "Cancel" );
			// The FlowLayout of the button panel positions the button, so these bounds have no
			// lasting effect on placement.
			ivjCancelButton.setBounds( 542, 236, 73, 25 );   //x,y,Width, Height
		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjCancelButton;
}
/**
 * Return the ImageField property value.
 * @return JLabel
 */
private JLabel getImageField() 
{
	if( ivjImageField == null ) 
	{
		try 
		{
			ivjImageField = new JLabel();
			ivjImageField.setName( "ImageField" );
			ivjImageField.setPreferredSize( new java.awt.Dimension(65, 65) );
			ivjImageField.setText( "" );
			ivjImageField.setMinimumSize( new java.awt.Dimension(65, 65) );
		}  
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjImageField;
}
/**
 * Return the JDialogContentPane property value.
 * @return JPanel
 */
private JPanel getJDialogContentPane() 
{
	if( ivjJDialogContentPane == null ) 
	{
		try 
		{
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName( "JDialogContentPane" );
			ivjJDialogContentPane.setLayout( new java.awt.GridBagLayout() );

			GridBagConstraints constraintsTitlePanel = new java.awt.GridBagConstraints();
			constraintsTitlePanel.gridx = 1;
			constraintsTitlePanel.gridy = 1;
			constraintsTitlePanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsTitlePanel.weightx = 5.0;
			constraintsTitlePanel.weighty = 1.5;
			// This call runs while the panel is being built. The field is already assigned, so it
			// returns the same panel and does not recurse again.
			getJDialogContentPane().add( getTitlePanel(), constraintsTitlePanel );

			GridBagConstraints constraintsButtonPanel = new java.awt.GridBagConstraints();
			constraintsButtonPanel.gridx = 1;
			constraintsButtonPanel.gridy = 3;
			getJDialogContentPane().add( getButtonPanel(), constraintsButtonPanel );

			GridBagConstraints constraintsJScrollPane1 = new java.awt.GridBagConstraints();
			constraintsJScrollPane1.gridx = 1;
			constraintsJScrollPane1.gridy = 2;
			constraintsJScrollPane1.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJScrollPane1.weightx = 5.0;
			constraintsJScrollPane1.weighty = 5.0;
			constraintsJScrollPane1.insets = new Insets( 0, 5, 0, 5 );
			getJDialogContentPane().add( getJScrollPane1(), constraintsJScrollPane1 );

		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the JScrollPane1 property value.
 * @return JScrollPane
 */
private JScrollPane getJScrollPane1() 
{
	if( ivjJScrollPane1 == null ) 
	{
		try 
		{
			ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName( "JScrollPane1" );
			ivjJScrollPane1.setPreferredSize( new java.awt.Dimension(300, 131) );
			ivjJScrollPane1.setMinimumSize( new java.awt.Dimension(300, 131) );
			// The field is already set here, so getJScrollPane1() returns this same instance.
			getJScrollPane1().setViewportView( getTheList() );
		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjJScrollPane1;
}
/**
* Indicates which list entry is selected
* @return int
*/
public int getListSelection( ) 
{
	// Returns -1 when nothing is selected.
	return getTheList().getSelectedIndex();
}
/**
 * Return the OkButton property value.
 * @return JButton
 */
private JButton getOkButton() 
{
	if( ivjOkButton == null ) 
	{
		try 
		{
			ivjOkButton = new JButton();
			ivjOkButton.setName( "OkButton" );
			ivjOkButton.setFont( new java.awt.Font("dialog", 0, 12) );
			ivjOkButton.setMnemonic( 'O' );
			ivjOkButton.setText( "OK" );
			ivjOkButton.setBounds( 267, 300, 51, 25 );
		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjOkButton;
}
/**
 * Returns the list entries.
 * @return java.util.Vector
 */
private Vector getRoles() 
{
	return theRoles;
}
/**
 * Return the TheList property value.
 * @return JList
 */
public JList getTheList() 
{
	if( ivjTheList == null ) 
	{
		try 
		{
			ivjTheList = new JList();
			ivjTheList.setName( "TheList" );
			ivjTheList.setBounds( 0, 0, 160, 120 );
		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjTheList;
}
/**
 * Return the TitlePanel property value.
 * @return JPanel
 */
private JPanel getTitlePanel() 
{
	if( ivjTitlePanel == null ) 
	{
		try 
		{
			ivjTitlePanel = new JPanel();
			ivjTitlePanel.setName( "TitlePanel" );
			ivjTitlePanel.setPreferredSize( new java.awt.Dimension(300, 50) );
			ivjTitlePanel.setLayout( new java.awt.GridBagLayout() );
			ivjTitlePanel.setMinimumSize( new java.awt.Dimension(300, 70) );

			GridBagConstraints constraintsImageField = new java.awt.GridBagConstraints();
			constraintsImageField.gridx = 1;
			constraintsImageField.gridy = 1;
			constraintsImageField.insets = new Insets( 5, 5, 5, 0 );
			getTitlePanel().add( getImageField(), constraintsImageField );

			GridBagConstraints constraintsBodyText = new java.awt.GridBagConstraints();
			constraintsBodyText.gridx = 2;
			constraintsBodyText.gridy = 1;
			constraintsBodyText.fill = java.awt.GridBagConstraints.BOTH;
			constraintsBodyText.weightx = 2.0;
			constraintsBodyText.weighty = 2.0;
			constraintsBodyText.insets = new Insets( 5, 10, 5, 10 );
			getTitlePanel().add( getBodyText(), constraintsBodyText );

		} 
		catch( Throwable ivjExc ) 
		{
			handleException( ivjExc );
		}
	}
	return ivjTitlePanel;
}
/**
 * Records which button was pressed and closes the dialog.
 */
public void handleButtonPress( java.awt.event.ActionEvent evt ) 
{
	// If the source is neither button, buttonPressed keeps its previous value, but the dialog
	// still closes.
	if( evt.getSource() == getOkButton() )
		setButtonPressed( B2BListBoxDialog.RETURN_OK );
	else
		if( evt.getSource() == getCancelButton() )
			setButtonPressed( B2BListBoxDialog.RETURN_CANCEL );
	
	// close the window
	dispose();
}
/**
 * Treats a double click on the list as OK.
 */
public void handleDoubleClick() 
{
	// they double clicked on the list so will have selected what they wanted
	setButtonPressed( B2BListBoxDialog.RETURN_OK );
	
	// close the window
	dispose();
}
/**
 * handleException method comment.
 * @param exception java.lang.Throwable
 */
private void handleException( Throwable exception ) 
{
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace( System.out );
}
/**
 * Initialize the class.
 */
private void initConnections() throws java.lang.Exception 
{
	addWindowListener( new java.awt.event.WindowAdapter() 
		{
			public void windowOpened( java.awt.event.WindowEvent e ) 
			{
				getTheList().requestFocus();
			}
		} );
	
	// add a mouse listener so we can catch double clicks
	getTheList().addMouseListener( new java.awt.event.MouseAdapter()
	{
		public void mouseClicked( java.awt.event.MouseEvent e )
		{
			if(e.getClickCount() == 2 )
				handleDoubleClick();
		}
	});

	getOkButton().addActionListener( this );
	getCancelButton().addActionListener( this );
}
/**
 * Initialize the class.
 */
private void initialize() 
{
	try 
	{
		setName( "ConfigurationsDialog" );
		// Closing from the window frame never sets buttonPressed, so it stays UNSET (-1, equal to
		// RETURN_NOTHING).
		setDefaultCloseOperation( javax.swing.JDialog.DISPOSE_ON_CLOSE );
		setSize( 394, 181 );
		// showDialog() replaces this default title with setTitle(title) after initialize().
		setTitle( "COPS" );
		setContentPane( getJDialogContentPane() );
		initConnections();
	} 
	catch( Throwable ivjExc ) 
	{
		handleException( ivjExc );
	}
	// This is outside the try, so entries are still added if the setup above failed.
	addListEntries();  // add role entries to the list

	getBodyText().setWrapStyleWord(true);

}
/**
 * Method to get things kick started.
 * @param args java.lang.String[]
 */
public static void main( String[] args ) 
{
	try 
	{
		/* Create the dialog */
		B2BListBoxDialog aConfigurationsDialog = new B2BListBoxDialog();
		aConfigurationsDialog.setModal( true );

		/* Add listener to handle WINDOW_CLOSING events */
		try 
		{
			// The closer class is loaded by reflection. Any failure here is ignored and the dialog
			// is still shown.
			Class aCloserClass = Class.forName ( "com.ibm.uvm.abt.edit.WindowCloser" );
			Class [] cs = new Class [1]; 
			// java.awt.Window is looked up once and cached in windowClass for later calls.
			Class c = windowClass;
			if ( windowClass ==null ) 
			{
				try 
				{
					c = Class.forName("java.awt.Window");
				} 
				catch (ClassNotFoundException e) 
				{
					throw new NoClassDefFoundError (e.getMessage());
				}
				windowClass = c;
			}
			cs[0] = c;
			Class p[] = cs; 
			Object obs[] = new Object[1];
			obs[0] = aConfigurationsDialog;
			Constructor ctor = aCloserClass.getConstructor( p );
			ctor.newInstance( obs );
		} 
		catch ( Throwable exc) 
		{
		}

		aConfigurationsDialog.setVisible( true );
	} 
	catch( Throwable exception ) 
	{
		System.err.println( "Exception occurred in main() of javax.swing.JDialog" );
		exception.printStackTrace( System.out );
	}
}
/**
* Indicates which button was pressed
* @return void
*/
private void setButtonPressed( int newValue ) 
{
	buttonPressed = newValue;
}
/**
 * Sets the list entries.
 * @param newRoles java.util.Vector
 */
private void setRoles( Vector newRoles ) 
{
	theRoles = newRoles;
}
/**
 * This method will build a Listbox dialog.
 * @return DialogResult
 * @param mainWindow javax.swing.JFrame - the parent window
 * @param theRoles java.util.Vector - the list messages
 * @param title String - displayed in the dialogs toolbar
 * @param body String - body text for the dialog
 * @param image String - optional, set to blank if no image required
 * @param buttonType int - one of the BUTTONS values
 */
public static DialogResult showDialog( JFrame mainWindow, Vector theRoles, String title, String body, String image, int buttonType ) 
{
	B2BListBoxDialog theDialog = new B2BListBoxDialog( mainWindow, theRoles, title, body, image, buttonType, true );
	theDialog.setModal( true );

	// For a modal dialog, show() blocks until dispose() is called. Only after that are the results
	// read.
	theDialog.show();

	DialogResult returnCode = new DialogResult();
	// The dialog object still holds its list after dispose(), so the selection can be read here.
	returnCode.setListSelection( theDialog.getListSelection() );
	returnCode.setButtonPressed( theDialog.getButtonPressed() );
	return returnCode;
}
}
