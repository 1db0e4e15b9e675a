package com.braletec.gtd.guiParts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Modal message dialog whose button set comes from a BUTTONS_ constant and whose icon comes from a
 * TYPE_ constant; after it closes, getReturnCode reports which button was pressed, as one of the
 * RETURN_ constants.
 */
public class B2BDialog extends JDialog implements ActionListener
{
	public static final int BUTTONS_NONE           = 0;
	public static final int BUTTONS_OK             = 1;
	public static final int BUTTONS_YES_NO         = 2;
	public static final int BUTTONS_YES_NO_CANCEL  = 3;
	public static final int BUTTONS_RETRY_CANCEL   = 4;
	public static final int BUTTONS_OK_REPLY       = 5;


	public static final int TYPE_WARNING       = 0;
	public static final int TYPE_ERROR         = 1;
	public static final int TYPE_INFORMATION   = 2;
	public static final int TYPE_MESSAGE       = 3;
	public static final int TYPE_FATAL_ERROR   = 4;
	public static final int TYPE_COPS          = 5;
	
	public static final int RETURN_NOTHING = -1;
	public static final int RETURN_OK      =  0;
	public static final int RETURN_YES     =  1;
	public static final int RETURN_NO      =  2;
	public static final int RETURN_CANCEL  =  3;
	public static final int RETURN_RETRY   =  4;
	public static final int RETURN_REPLY   =  5;
	
  private JPanel jDialogContentPane = null;
  private JPanel jPanel4 = null;
  private JButton okButton = null;
  private JPanel jPanel1 = null;
  private JLabel imageLabel = null;
  private static final String FATAL_ERROR_ICON = "/fatalerror.gif";
  private static final String ERROR_ICON = "/ErrorM.gif";
  private static final String WARNING_ICON = "/WarnM.gif";
  private static final String INFORMATION_ICON = "/InformM.gif";
  private static final String MESSAGE_ICON = "/message.gif";
  private JTextArea messageArea = null;
  private JPanel buttonPanel = null;
  private JButton cancelButton = null;
  private JLabel dialogHeading = null;
  private JButton noButton = null;
  private JButton yesButton = null;
  
  /**
   * Stays RETURN_NOTHING when the dialog is closed from the window frame, when no buttons are
   * shown, or when the button layout was unknown, because only handleButtonPress ever changes it.
   */
  private int    fieldReturnCode = RETURN_NOTHING;
  private int    dialogType      = TYPE_INFORMATION;
  private String dialogTitle     = "";
  private int    buttonType      = BUTTONS_OK;
  private String bodyText        = "";
  private String dialogHeadingText = "";
  private Frame  parentFrame       = null;

  private JButton retryButton = null;
  private JButton replyButton = null;
/**
 * B2BDialog constructor.
 */
public B2BDialog()
{
	super();
	initialize();
}
/**
 * B2BDialog constructor.
 * @param dialogType    - one of the TYPE_ constants
 * @param windowTitle   - Title for the Dialog
 * @param heading       - Heading for dialog
 * @param bodyText      - Main body of message
 * @param buttonType    - One of the BUTTONS_ constants
 */
public B2BDialog(int dialogType, String windowTitle, String heading, String bodyText, int buttonType) 
{
  // The fields have to be set before initialize(), because initialize() reads them to choose the
  // title, heading, buttons and icon.
  setDialogType(dialogType);
  setDialogTitle(windowTitle);
  setDialogHeadingText(heading);
  setBodyText(bodyText);
  setButtonType(buttonType);
  initialize();
}
/**
 * B2BDialog constructor.
 * @param owner         - Parent frame
 * @param dialogType    - one of the TYPE_ constants
 * @param windowTitle   - Title for the Dialog
 * @param heading       - Heading for dialog
 * @param bodyText      - Main body of message
 * @param buttonType    - One of the BUTTONS_ constants
 */
public B2BDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType) 
{
	super(owner);
	// The parent frame has to be stored before initialize(), which uses it to centre the dialog
	// over the owner rather than over the screen.
	setParentFrame(owner);
  	setDialogType(dialogType);
  	setDialogTitle(windowTitle);
  	setDialogHeadingText(heading);
  	setBodyText(bodyText);
  	setButtonType(buttonType);
  	
	initialize();
}
	/**
	 * B2BDialog constructor; centres the dialog over the owner frame.
	 */
	public B2BDialog(Frame owner, String message) 
	{
		super(owner);
		initialize();
	
		// These constructors never set the button type, so the default BUTTONS_OK applies.
		// Centring is done from the 334x182 size fixed in initialize(). For example, an 800x600
		// owner at (100,50) gives (333,209).
		int x = (owner.getSize().width - this.getSize().width)/2;
		int y = (owner.getSize().height - this.getSize().height)/2;	
		x += owner.getLocation().x;
		y += owner.getLocation().y;
		this.setLocation(x, y);
	
		// This goes in after initialize(), so it replaces the empty body text that initialize()
		// has already written to the message area.
		getMessageArea().setText(message);
	}
	

public B2BDialog(String message) 
{
	initialize();
	
	int screenWidth 	= Toolkit.getDefaultToolkit().getScreenSize().width;
	int screenHeight 	= Toolkit.getDefaultToolkit().getScreenSize().height;
	// For a 1024x768 screen and the 334x182 size, this gives (345,293).
	int x = (screenWidth - this.getSize().width)/2;
	int y = (screenHeight - this.getSize().height)/2;
	this.setLocation(x, y);
	
	getMessageArea().setText(message);
}


/**
 * Invoked when an action occurs.
 */
public void actionPerformed(ActionEvent e) 
{
	// The checks are separate ifs rather than else-ifs, but each button is a distinct object, so
	// at most one branch runs for a given event.
	if (e.getSource() == getOkButton())
	{
		connEtoC1(e);
	}
	if (e.getSource() == getYesButton())
	{
		connEtoC2(e);
	}
	if (e.getSource() == getCancelButton())
	{
		connEtoC3(e);
	}
	if (e.getSource() == getNoButton())
	{
		connEtoC4(e);
	}
	if (e.getSource() == getRetryButton())
	{
		connEtoC5(e);
	}
	if (e.getSource() == getReplyButton())
	{
		connEtoC6(e);
	}
}
/**
 * Every connEtoC method does the same thing: any Throwable from the button handler is logged and
 * swallowed, so it never reaches the event dispatch thread.
 */
private void connEtoC1(ActionEvent event) 
{
	try
	{
		handleButtonPress(event);
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}
}
private void connEtoC2(ActionEvent event) 
{
	try
	{
		handleButtonPress(event);
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}
}
private void connEtoC3(ActionEvent event) 
{
	try
	{
		handleButtonPress(event);
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}
}
private void connEtoC4(ActionEvent event) 
{
	try
	{
		handleButtonPress(event);
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}
}
private void connEtoC5(ActionEvent event) 
{
	try
	{
		handleButtonPress(event);
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}
}
private void connEtoC6(ActionEvent event) 
{
	try
	{
		handleButtonPress(event);
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}
}
/**
 * Return the BodyText property value.
 * @return String
 */
private String getBodyText()
{
	return bodyText;
}
/**
 * Return the JPanel property value.
 * @return javax.swing.JPanel
 */

private javax.swing.JPanel getButtonPanel()
{
	if (buttonPanel == null)
	{
		try
		{
			buttonPanel = new javax.swing.JPanel();
			buttonPanel.setName("ButtonPanel");
			buttonPanel.setPreferredSize(new Dimension(300, 35));
			buttonPanel.setLayout(new FlowLayout());
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return buttonPanel;
}



/**
 * Return the ButtonType property value.
 * @return int
 */
private int getButtonType()
{
	return buttonType;
}

/**
 * Return the JButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getCancelButton()
{
	if (cancelButton == null)
	{
		try
		{
			cancelButton = new javax.swing.JButton();
			cancelButton.setName("CancelButton");
			cancelButton.setFont(new java.awt.Font("dialog", 0, 12));
			cancelButton.setMnemonic('C');
			cancelButton.setText("Cancel");
			// The setBounds call has no effect on layout, because the button panel uses a
			// FlowLayout.
			cancelButton.setBounds(622, 96, 85, 25);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return cancelButton;
}


/**
 * Return the DialogHeading property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getDialogHeading()
{
	if (dialogHeading == null)
	{
		try
		{
			dialogHeading = new javax.swing.JLabel();
			dialogHeading.setName("DialogHeading");
			dialogHeading.setFont(new java.awt.Font("dialog", 1, 12));
			dialogHeading.setText("System Message:");
			dialogHeading.setBounds(9, 9, 319, 15);
			dialogHeading.setForeground(java.awt.Color.BLACK);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return dialogHeading;
}
/**
 * Return the DialogHeadingText property value.
 * @return String
 */
private String getDialogHeadingText()
{
	return dialogHeadingText;
}



/**
 * Return the DialogTitle property value.
 * @return String
 */
private String getDialogTitle()
{
	return dialogTitle;
}

/**
 * Return the DialogType property value.
 * @return int
 */
private int getDialogType()
{
	return dialogType;
}

/**
 * Return the JLabel property value.
 * @return javax.swing.JLabel
 */
private javax.swing.JLabel getImageLabel()
{
	if (imageLabel == null)
	{
		try
		{
			imageLabel = new javax.swing.JLabel();
			imageLabel.setName("ImageLabel");
			imageLabel.setText("");
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return imageLabel;
}




/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJDialogContentPane()
{
	if (jDialogContentPane == null)
	{
		try
		{
			jDialogContentPane = new javax.swing.JPanel();
			jDialogContentPane.setName("JDialogContentPane");
			jDialogContentPane.setLayout(new BorderLayout());
			// The nested getJDialogContentPane() calls do not recurse, because the field has
			// already been assigned above.
			getJDialogContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
			getJDialogContentPane().add(getJPanel4(), BorderLayout.NORTH);
			getJDialogContentPane().add(getJPanel1(), BorderLayout.CENTER);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return jDialogContentPane;
}
/**
 * Return the JPanel1 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel1()
{
	if (jPanel1 == null)
	{
		try
		{
			jPanel1 = new javax.swing.JPanel();
			jPanel1.setName("JPanel1");
			jPanel1.setLayout(new java.awt.GridBagLayout());
			java.awt.GridBagConstraints constraintsImageLabel = new java.awt.GridBagConstraints();
			constraintsImageLabel.gridx = 0;
			constraintsImageLabel.gridy = 0;
			constraintsImageLabel.insets = new java.awt.Insets(0, 10, 0, 0);
			getJPanel1().add(getImageLabel(), constraintsImageLabel);

			java.awt.GridBagConstraints constraintsMessageArea = new java.awt.GridBagConstraints();
			constraintsMessageArea.gridx = 1;
			constraintsMessageArea.gridy = 0;
			constraintsMessageArea.fill = java.awt.GridBagConstraints.BOTH;
			// Only the message area has a nonzero weight, so it takes all the extra space in the
			// centre panel while the icon keeps its natural size.
			constraintsMessageArea.weightx = 0.1;
			constraintsMessageArea.weighty = 0.1;
			constraintsMessageArea.insets = new java.awt.Insets(0, 20, 10, 20);
			getJPanel1().add(getMessageArea(), constraintsMessageArea);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return jPanel1;
}
/**
 * Return the JPanel4 property value.
 * @return javax.swing.JPanel
 */
private javax.swing.JPanel getJPanel4()
{
	if (jPanel4 == null)
	{
		try
		{
			jPanel4 = new javax.swing.JPanel();
			jPanel4.setName("JPanel4");
			jPanel4.setPreferredSize(new Dimension(300, 30));
			// With a null layout, the heading label is drawn only at the bounds set in
			// getDialogHeading(), which are 319x15 at (9,9). Longer heading text is clipped.
			jPanel4.setLayout(null);
			// The name passed here only acts as a constraint object, and a null layout ignores it.
			getJPanel4().add(getDialogHeading(), getDialogHeading().getName());

		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return jPanel4;
}

/**
 * Return the JTextArea property value.
 * @return javax.swing.JTextArea
 */
private javax.swing.JTextArea getMessageArea()
{
	if (messageArea == null)
	{
		try
		{
			messageArea = new javax.swing.JTextArea();
			messageArea.setName("MessageArea");
			
			messageArea.setLineWrap(true);
			messageArea.setBorder(new javax.swing.border.EtchedBorder());
			messageArea.setBackground(new java.awt.Color(204, 204, 204));
			// The preferred and minimum sizes of 300x120 set the body size after pack(). Longer
			// text wraps by word, but it is not scrollable.
			messageArea.setMaximumSize(new Dimension(500, 400));			messageArea.setPreferredSize(new Dimension(300, 120));
			messageArea.setEditable(false);
			messageArea.setMinimumSize(new Dimension(300, 120));
			messageArea.setWrapStyleWord(true);

		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return messageArea;
}


/**
 * Return the JButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getNoButton()
{
	if (noButton == null)
	{
		try
		{
			noButton = new javax.swing.JButton();
			noButton.setName("NoButton");
			noButton.setFont(new java.awt.Font("dialog", 0, 12));
			noButton.setMnemonic('N');
			noButton.setText("No");
			noButton.setBounds(696, 58, 85, 25);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return noButton;
}
/**
 * Return the JButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getOkButton()
{
	if (okButton == null)
	{
		try
		{
			okButton = new javax.swing.JButton();
			okButton.setName("OkButton");
			okButton.setFont(new java.awt.Font("dialog", 0, 12));
			okButton.setMnemonic('O');
			okButton.setText("OK");
			// The bounds set here are ignored under the FlowLayout of the button panel.
			okButton.setBounds(474, 203, 51, 25);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return okButton;
}
/**
 * Return the ParentFrame property value.
 * @return java.awt.Frame
 */
private java.awt.Frame getParentFrame()
{
	return parentFrame;
}
/**
 * Return the replyButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getReplyButton()
{
	if (replyButton == null)
	{
		try
		{
			replyButton = new javax.swing.JButton();
			replyButton.setName("ReplyButton");
			replyButton.setFont(new java.awt.Font("dialog", 0, 12));
			// Reply and Retry both use 'R' as their mnemonic, but no button layout shows the two
			// together.
			replyButton.setMnemonic('R');
			replyButton.setText("Reply");
			replyButton.setContentAreaFilled(true);
			replyButton.setBounds(546, 328, 85, 25);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return replyButton;
}
/**
 * Return the RetryButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getRetryButton()
{
	if (retryButton == null)
	{
		try
		{
			retryButton = new javax.swing.JButton();
			retryButton.setName("RetryButton");
			retryButton.setFont(new java.awt.Font("dialog", 0, 12));
			retryButton.setMnemonic('R');
			retryButton.setText("Retry");
			retryButton.setContentAreaFilled(true);
			retryButton.setBounds(505, 254, 85, 25);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return retryButton;
}
/**
 * Get the value of ReturnCode
 * @return int - One of the static RETURN_ constants
 */
public int getReturnCode()
{
	return this.fieldReturnCode;
}
/**
 * Return the JButton property value.
 * @return javax.swing.JButton
 */
private javax.swing.JButton getYesButton()
{
	if (yesButton == null)
	{
		try
		{
			yesButton = new javax.swing.JButton();
			yesButton.setName("YesButton");
			yesButton.setFont(new java.awt.Font("dialog", 0, 12));
			yesButton.setMnemonic('Y');
			yesButton.setText("Yes");
			yesButton.setBounds(543, 203, 85, 25);
		}
		catch (java.lang.Throwable exception)
		{
			handleException(exception);
		}
	}
	return yesButton;
}
/**
 * Record the return code for the pressed button and close the dialog.
 */
public void handleButtonPress(ActionEvent evt) 
{
  // An event from any source other than these buttons leaves the return code unchanged, but the
  // dialog is still disposed.
  if (evt.getSource() == getOkButton())
  {
  	setReturnCode(RETURN_OK);
  }
  else if (evt.getSource() == getYesButton())
  {
  	setReturnCode(RETURN_YES);
  }
  else if (evt.getSource() == getNoButton())
  {
  	setReturnCode(RETURN_NO);
  }
  else if (evt.getSource() == getCancelButton())
  {
  	setReturnCode(RETURN_CANCEL);
  }
  else if (evt.getSource() == getRetryButton())
  {
  	setReturnCode(RETURN_RETRY);
  }
  else if (evt.getSource() == getReplyButton())
  {
  	setReturnCode(RETURN_REPLY);
  }
   
	// Disposing the window ends the modal show() call in showDialog, which then reads the return
	// code.
	dispose();
}
/**
 * Exception handler
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) 
{
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initialize connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception 
{
	getOkButton().addActionListener(this);

	getYesButton().addActionListener(this);

	getCancelButton().addActionListener(this);
	getNoButton().addActionListener(this);
	getRetryButton().addActionListener(this);
	getReplyButton().addActionListener(this);
}
/**
 * Initialize the dialog.
 */
private void initialize() 
{
	try
	{
		setName("NewErrorDialog");
		// Closing from the window frame disposes the dialog without setting a return code, so
		// callers see RETURN_NOTHING.
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		// This fixed size is used only for centring. showDialog calls pack() afterwards and
		// resizes the dialog without moving it again, so the dialog is centred by its top-left
		// corner rather than by its packed size.
		setSize(334, 182);
		setTitle("COPS System Message");
		setContentPane(getJDialogContentPane());
		// Listeners are attached to all six buttons, including the ones that never get added to
		// the panel.
		initConnections();
	}
	catch (java.lang.Throwable exception)
	{
		handleException(exception);
	}

	// The parent frame is only set before this point by the owner constructor. The other
	// constructors fall through to centring on the screen.
	if (this.getParentFrame() != null)
	{
		int x = (this.getParentFrame().getSize().width - this.getSize().width)/2;
		int y = (this.getParentFrame().getSize().height - this.getSize().height)/2;
	
		x += this.getParentFrame().getLocation().x;
		y += this.getParentFrame().getLocation().y;
		this.setLocation(x, y);
	}
	else
	{
		int screenWidth 	= Toolkit.getDefaultToolkit().getScreenSize().width;
		int screenHeight 	= Toolkit.getDefaultToolkit().getScreenSize().height;
		int x = (screenWidth - this.getSize().width)/2;
		int y = (screenHeight - this.getSize().height)/2;
		this.setLocation(x, y);
	}
	
  	// A null title or heading passed to a constructor reaches these setters unchanged.
  	setTitle(getDialogTitle());
	getDialogHeading().setText(getDialogHeadingText());
	
	// Set up the Buttons
	switch (getButtonType()) 
	{
	case BUTTONS_OK : 		{
		getButtonPanel().add(getOkButton());
		getRootPane().setDefaultButton(getOkButton());
		break;
	}	
	case BUTTONS_YES_NO : {
		getButtonPanel().add(getYesButton());
		getButtonPanel().add(getNoButton());
		getRootPane().setDefaultButton(getYesButton());
		break;
	}
	case BUTTONS_YES_NO_CANCEL : {
		getButtonPanel().add(getYesButton());
		getButtonPanel().add(getNoButton());
		getButtonPanel().add(getCancelButton());
		getRootPane().setDefaultButton(getYesButton());
		
		break;
	}	
	// Retry/Cancel and OK/Reply set no default button, so pressing Enter does not choose an
	// action.
	case BUTTONS_RETRY_CANCEL : {
		getButtonPanel().add(getRetryButton());
		getButtonPanel().add(getCancelButton());
		break;
	}
	case BUTTONS_OK_REPLY : 		{
		getButtonPanel().add(getOkButton());
		getButtonPanel().add(getReplyButton());
		break;
	}	

	default: {
		break;
	} 
	} // End Switch
	
	// Set up the Icon
	
	switch (getDialogType()) 
	{
	case TYPE_WARNING : 		{
		// The icon path starts with "/", so it is resolved from the classpath root, not from this
		// package. If the resource is missing, the dialog simply has no icon.
		java.net.URL url = this.getClass().getResource(WARNING_ICON);
		if (url != null)
		{
			// This uses the imageLabel field directly. That works only because
			// getJDialogContentPane() has already created it through getJPanel1().
			imageLabel.setIcon(new ImageIcon(url));
		}
		
		
		break;
	}	
	case TYPE_ERROR : {
		java.net.URL url = this.getClass().getResource(ERROR_ICON);
		if (url != null)
		{
			imageLabel.setIcon(new ImageIcon(url));
		}
		break;
	}
	case TYPE_INFORMATION : {
		java.net.URL url = this.getClass().getResource(INFORMATION_ICON);
		if (url != null)
		{
			imageLabel.setIcon(new ImageIcon(url));
		}
		
		break;
	}	
	case TYPE_MESSAGE : {
		java.net.URL url = this.getClass().getResource(MESSAGE_ICON);
		if (url != null)
		{
			imageLabel.setIcon(new ImageIcon(url));
		}
		
		break;
	}
	
	case TYPE_FATAL_ERROR : {
		java.net.URL url = this.getClass().getResource(FATAL_ERROR_ICON);
		if (url != null)
		{
			imageLabel.setIcon(new ImageIcon(url));
		}
		break;
	}
	default: {
		break;
	} 
	} // End Switch
	
	

	//Add a WindowListener
	addWindowListener(new WindowAdapter() 
	{
		public void windowActivated(WindowEvent e)	
		{
			// Some button layouts have no default button
			if (getRootPane().getDefaultButton() != null)
			{
				// Focus is moved to the default button each time the window is activated, so Enter
				// and the button mnemonics act on it straight away.
				getRootPane().getDefaultButton().requestFocus();
			}
			}
	}
	);
	
	getMessageArea().setText(getBodyText());

	// Allow the colors to be customised
	
	Color tmpColor;
	
	// These colours are optional UIManager keys. A missing key leaves the built-in colours, and a
	// value that is not a Color throws ClassCastException here, outside the try.
	tmpColor = (Color)UIManager.getDefaults().get("B2BDialog.heading");
	if (tmpColor != null) this.getDialogHeading().setForeground(tmpColor);
	
	tmpColor = (Color)UIManager.getDefaults().get("B2BDialog.bodyForeground");
	if (tmpColor != null) this.getMessageArea().setForeground(tmpColor);
	
	tmpColor = (Color)UIManager.getDefaults().get("B2BDialog.bodyBackground");
	if (tmpColor != null) this.getMessageArea().setBackground(tmpColor);
}
	public static void main(String[] args) 
	{
		try
		{
			B2BDialog aNewErrorDialog;
			
			aNewErrorDialog = new B2BDialog();
			aNewErrorDialog.setModal(true);
			
			try {
				// This loads a window closer class by reflection. If it is not on the classpath,
				// the failure is ignored and the dialog shows without it.
				Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = new Class[] { java.awt.Window.class };
				Object[] parms = new Object[] { aNewErrorDialog };
				java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (Throwable exc) {
			}
			aNewErrorDialog.setVisible(true);

		}
		catch (java.lang.Throwable exception)
		{
			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);
		}
	}
/**
 * Set the BodyText property value.
 * @param newValue String
 */
private void setBodyText(String newValue) 
{
	bodyText = newValue;
}
/**
 * Set the ButtonType property value.
 * @param newValue int
 */
private void setButtonType(int newValue) 
{
	buttonType = newValue;
}
/**
 * Set the DialogHeadingText property value.
 * @param newValue String
 */
private void setDialogHeadingText(String newValue) 
{
	dialogHeadingText = newValue;
}
/**
 * Set the DialogTitle property value.
 * @param newValue String
 */
private void setDialogTitle(String newValue) 
{
	dialogTitle = newValue;
}
/**
 * Set the DialogType property value.
 * @param newValue int
 */
private void setDialogType(int newValue) 
{
	dialogType = newValue;
}
/**
 * Set the ParentFrame property value.
 * @param newValue java.awt.Frame
 */
private void setParentFrame(java.awt.Frame newValue) 
{
	parentFrame = newValue;
}
/**
 * Set the value of ReturnCode
 * @param returnCode - One of the static RETURN_ constants
 */
private void setReturnCode(int returnCode)
{
	this.fieldReturnCode = returnCode;
}
/**
 * Static method to generate a dialog
 * @param int dialogType - One of the static TYPE_ constants
 * @param String windowTitle - Title for the dialog
 * @param String heading - Headng for the dialog
 * @param String bodyText - Main Body of the dialog
 * @param int buttonType - One of the static BUTTONS_ constants
 * @return int - One of the static RETURN_ constants
 */
public static int showDialog(int dialogType, String windowTitle, String heading, String bodyText, int buttonType)
{
	return showDialog(null, dialogType, windowTitle, heading, bodyText, buttonType, true);
}
/**
 * Static method to generate a dialog
 * @param Frame - Parent (owner) frame
 * @param int dialogType - One of the static TYPE_ constants
 * @param String windowTitle - Title for the dialog
 * @param String heading - Headng for the dialog
 * @param String bodyText - Main Body of the dialog
 * @param int buttonType - One of the static BUTTONS_ constants
 * @return int - One of the static RETURN_ constants
 */
public static int showDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType)
{
	return showDialog(owner, dialogType, windowTitle, heading, bodyText, buttonType, true);
}
/**
 * Static method to generate a dialog
 * @param Frame - Parent (owner) frame
 * @param int dialogType - One of the static TYPE_ constants
 * @param String windowTitle - Title for the dialog
 * @param String heading - Headng for the dialog
 * @param String bodyText - Main Body of the dialog
 * @param int buttonType - One of the static BUTTONS_ constants
 * @param boolean modal - Does the dialog need to be modal
 * @return int - One of the static RETURN_ constants
 */
public static int showDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType, boolean modal)
{
	B2BDialog theDialog = null;
	
	if (owner == null)
	{
		theDialog = new B2BDialog(dialogType, windowTitle, heading, bodyText, buttonType);
	}
	else
	{
		theDialog = new B2BDialog(owner, dialogType, windowTitle, heading, bodyText, buttonType);
	}
	// Modality has to be set before show(). Only a modal dialog blocks here until a button is
	// pressed; a modeless one returns RETURN_NOTHING straight away.
	theDialog.setModal(modal);
	// pack() replaces the 334x182 size with the preferred layout size after the dialog has already
	// been positioned.
	theDialog.pack();
	theDialog.show();
	
	return theDialog.getReturnCode();
}
}
