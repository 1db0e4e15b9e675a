/*
 * A Swing dialog that shows a message, an optional icon and a scrollable list of entries, then
 * reports which entry was selected and which button closed it. The full constructor stores the
 * entries and calls initialize(), which builds the components lazily through the getter methods.
 * It then centres the dialog on its owner and adds either OK alone or OK and Cancel. Button
 * presses and list double-clicks all end in setButtonPressed followed by dispose(), and showDialog
 * reads the selection and button code afterwards. Setup errors are caught and printed to standard
 * output instead of being thrown.
 */
package com.bralario.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

public class BralarioListBoxDialog extends JDialog implements ActionListener 
{
	/**
	 * Button layouts accepted by the full constructor; any other value adds no buttons and sets no
	 * default button.
	 */
	public static final int BUTTONS_OK = 0;
	public static final int BUTTONS_OK_CANCEL = 2;	

	/**
	 * Codes stored in buttonPressed; this class only ever sets RETURN_OK and RETURN_CANCEL, and
	 * RETURN_NOTHING equals the UNSET start value.
	 */
	public static final int RETURN_NOTHING = -1;
	public static final int RETURN_OK = 0;
	public static final int RETURN_YES = 1;
	public static final int RETURN_NO = 2;
	public static final int RETURN_CANCEL = 3;
	private JPanel ivjButtonPanel = null;
	private JPanel ivjJDialogContentPane = null;
	private JScrollPane ivjJScrollPane1 = null;
	private JPanel ivjTitlePanel = null;

	public static final int UNSET = -1;

	private JButton ivjCancelButton = null;
	private JButton ivjOkButton = null;
	/**
	 * Entries shown in the list; they must be set before initialize() runs, because addListEntries
	 * reads them only there.
	 */
	private Vector theRoles = null;
	private JTextArea ivjBodyText = null;
	private JList ivjTheList = null;
	private String fieldBody = "";
	private String fieldTitle = "";
	private String fieldImageField = "";
	private String fieldImage = "";
	private JLabel ivjImageField = null;
	/**
	 * Stays UNSET (-1) when the dialog is closed from the window frame, because only the OK,
	 * Cancel and double-click paths assign it.
	 */
	public int buttonPressed = UNSET;

public BralarioListBoxDialog() {
	super();
	initialize();
}
public BralarioListBoxDialog(Frame owner) {
	super(owner);
	initialize();
}
/**
 * This constructor, the next one and the (Frame, boolean) one skip initialize(), so they set up no
 * content pane, list entries or listeners.
 */
public BralarioListBoxDialog(Frame owner, String title) {
	super(owner, title);
}
public BralarioListBoxDialog(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
public BralarioListBoxDialog(Frame owner, Vector listMessages, 
						   String title, String body, String image, 
						   int buttonType, boolean modal) 
{
	super(owner);
	
	// and the roles
	setRoles(listMessages);
	// Roles are stored before initialize() because it fills the list from them; the body text area
	// is created here by its getter and the same instance is placed later when the content pane is
	// built.
	getBodyText().setText(body);	
	setModal(modal);
	
	initialize();

	// center the dialog on the supplied Frame
	int x = (owner.getSize().width - getSize().width)/2;
	// Uses the 394 x 181 size set by initialize(); for an 800 x 600 owner at (100, 50), integer
	// division gives x = (800 - 394) / 2 + 100 = 303 and y = (600 - 181) / 2 + 50 = 209 + 50 =
	// 259.
	int y = (owner.getSize().height - getSize().height)/2;
	x += owner.getLocation().x;
	y += owner.getLocation().y;
	setLocation(x, y);
	setTitle(title);
	
	// which buttons to display?
	switch (buttonType)
	{
	case BUTTONS_OK:
	{
		getButtonPanel().add(getOkButton());
		// The default button is pressed by Enter and is also focused first by the activation
		// listener below.
		getRootPane().setDefaultButton(getOkButton());
		break;
	}
	case BUTTONS_OK_CANCEL:
	{
		getButtonPanel().add(getOkButton());
		getButtonPanel().add(getCancelButton());
		getRootPane().setDefaultButton(getOkButton());
		break;
	}
	}
	
	// the image, if one was supplied
	if (!image.equals(""))
	{
		// Class.getResource resolves a path without a leading slash relative to this class's
		// package; a resource that is not found leaves the image label blank.
		URL iconResource = getClass().getResource(image);
		if (iconResource != null)
		{
			getImageField().setIcon(new ImageIcon(iconResource));
		}
	}

	// listen for window activation
	addWindowListener
	(
		new WindowAdapter()
		{
			// Runs on every activation; the default button is focused first and the list last, so
			// keyboard focus ends up in the list.
			public void windowActivated(WindowEvent e)
			{
				// give default button focus
				getRootPane().getDefaultButton().requestFocus();

				// then move focus to the list
				getTheList().requestFocus();
			}
		}
	);
}
public BralarioListBoxDialog(Frame owner, boolean modal) 
{
	super(owner, modal);
}
/**
 * Routes OK and Cancel button presses.
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(ActionEvent e) 
{
	// Both buttons end in handleButtonPress, each call wrapped so that any Throwable is printed
	// instead of propagating out of the listener.
	if (e.getSource() == getOkButton())
		connEtoC1(e);
	if (e.getSource() == getCancelButton())
		connEtoC2(e);
}
/**
 * Fills the list box with the roles and selects the first entry.
 */
private void addListEntries() 
{
	// With no entries the list keeps its default empty model, so getListSelection returns -1.
	if (getRoles() == null || getRoles().size() <= 0)
		return;
		
	DefaultListModel model = new DefaultListModel();
	getTheList().setModel(model);
	for (int i=0;i<getRoles().size(); i++)
	{
		model.addElement(getRoles().elementAt(i));
	}
	// Preselecting the first entry means pressing OK straight away returns index 0.
	getTheList().setSelectedIndex(0);					
}
/**
 * connEtoC1:  (OkButton.action.actionPerformed(java.awt.event.ActionEvent) --> BralarioListBoxDialog.handleButtonPress(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(ActionEvent arg1) 
{
	try 
	{
		this.handleButtonPress(arg1);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> BralarioListBoxDialog.handleButtonPress(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(ActionEvent arg1) 
{
	try 
	{
		this.handleButtonPress(arg1);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * Return the BodyText property value.
 * @return javax.swing.JTextArea
 */
private JTextArea getBodyText() 
{
	// Created on the first call and cached; the full constructor calls this before initialize(),
	// so the body text it sets is kept when the title panel adds this same area.
	if (ivjBodyText == null) 
	{
		try 
		{
			ivjBodyText = new javax.swing.JTextArea();
			ivjBodyText.setName("BodyText");
			ivjBodyText.setLineWrap(true);
			ivjBodyText.setText("");
			ivjBodyText.setBackground(new Color(204, 204, 204) );
			ivjBodyText.setMaximumSize(new Dimension(0, 0));
			ivjBodyText.setPreferredSize(new Dimension(300, 19));
			// Read-only and line-wrapping, so the area acts as a multi-line label; wrapping at
			// word boundaries is switched on at the end of initialize().
			ivjBodyText.setEditable(false);
			ivjBodyText.setMinimumSize(new Dimension(200, 19));
			ivjBodyText.setMargin(new Insets(2, 2, 2, 2));
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjBodyText;
}
/**
 * Return the ButtonPanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getButtonPanel() 
{
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new javax.swing.JPanel();
			ivjButtonPanel.setName("ButtonPanel");
			// The fixed 35-pixel height keeps the button row from growing, and the row has no
			// weight in the content grid.
			ivjButtonPanel.setPreferredSize(new Dimension(200, 35));
			ivjButtonPanel.setLayout(new FlowLayout());
			ivjButtonPanel.setMinimumSize(new Dimension(200, 35));
			ivjButtonPanel.setMaximumSize(new Dimension(400, 35));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}
/**
 * Returns the code of the button that closed the dialog.
 * @return int
 */
public int getButtonPressed() 
{
	return buttonPressed;
}
/**
 * Return the CancelButton property value.
 * @return javax.swing.JButton
 */
private JButton getCancelButton() 
{
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new javax.swing.JButton();
			ivjCancelButton.setName("CancelButton");
			ivjCancelButton.setFont(new java.awt.Font("dialog", 0, 12));
			ivjCancelButton.setMnemonic('C');
			ivjCancelButton.setText("Cancel");
			ivjCancelButton.setBounds(542, 236, 73, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCancelButton;
}
/**
 * Return the ImageField property value.
 * @return javax.swing.JLabel
 */
private JLabel getImageField() 
{
	if (ivjImageField == null) {
		try {
			ivjImageField = new javax.swing.JLabel();
			ivjImageField.setName("ImageField");
			ivjImageField.setPreferredSize(new Dimension(65, 65));
			ivjImageField.setText("");
			ivjImageField.setMinimumSize(new Dimension(65, 65));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImageField;
}
/**
 * Return the JDialogContentPane property value.
 * @return javax.swing.JPanel
 */
private JPanel getJDialogContentPane() 
{
	if (ivjJDialogContentPane == null) 
	{
		try 
		{
			// The field is assigned before the getJDialogContentPane() calls below, so those calls
			// return it instead of building another panel.
			ivjJDialogContentPane = new javax.swing.JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsTitlePanel = new java.awt.GridBagConstraints();
			constraintsTitlePanel.gridx = 1; constraintsTitlePanel.gridy = 1;
			constraintsTitlePanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsTitlePanel.weightx = 5.0;
			// Rows 1 to 3 hold the title, list and buttons; spare height is split 1.5 to 5 between
			// title and list, so 65 spare pixels give 15 to the title, 50 to the list and none to
			// the buttons.
			constraintsTitlePanel.weighty = 1.5;
			getJDialogContentPane().add(getTitlePanel(), constraintsTitlePanel);

			java.awt.GridBagConstraints constraintsButtonPanel = new java.awt.GridBagConstraints();
			constraintsButtonPanel.gridx = 1; constraintsButtonPanel.gridy = 3;
			getJDialogContentPane().add(getButtonPanel(), constraintsButtonPanel);

			java.awt.GridBagConstraints constraintsJScrollPane1 = new java.awt.GridBagConstraints();
			constraintsJScrollPane1.gridx = 1; constraintsJScrollPane1.gridy = 2;
			constraintsJScrollPane1.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJScrollPane1.weightx = 5.0;
			constraintsJScrollPane1.weighty = 5.0;
			constraintsJScrollPane1.insets = new java.awt.Insets(0, 5, 0, 5);
			getJDialogContentPane().add(getJScrollPane1(), constraintsJScrollPane1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the JScrollPane1 property value.
 * @return javax.swing.JScrollPane
 */
private JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new javax.swing.JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setPreferredSize(new Dimension(300, 131));
			ivjJScrollPane1.setMinimumSize(new Dimension(300, 131));
			// The field is already set, so this getter call returns it; the list becomes the
			// scrolled view.
			getJScrollPane1().setViewportView(getTheList());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
/**
 * Index of the selected entry, or -1 when none is selected; it is still read after dispose(),
 * which showDialog relies on.
 */
public int getListSelection() 
{
	return getTheList().getSelectedIndex();
}
/**
 * Return the OkButton property value.
 * @return javax.swing.JButton
 */
private JButton getOkButton() 
{
	if (ivjOkButton == null) 
	{
		try 
		{
			ivjOkButton = new javax.swing.JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setFont(new java.awt.Font("dialog", 0, 12));
			ivjOkButton.setMnemonic('O');
			ivjOkButton.setText("OK");
			ivjOkButton.setBounds(267, 300, 51, 25);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * Returns the entries shown in the list.
 * @return java.util.Vector
 */
private Vector getRoles() 
{
	return theRoles;
}
/**
 * Return the TheList property value.
 * @return javax.swing.JList
 */
public JList getTheList() 
{
	if (ivjTheList == null) 
	{
		try 
		{
			ivjTheList = new javax.swing.JList();
			ivjTheList.setName("TheList");
			ivjTheList.setBounds(0, 0, 160, 120);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjTheList;
}
/**
 * Return the TitlePanel property value.
 * @return javax.swing.JPanel
 */
private JPanel getTitlePanel() {
	if (ivjTitlePanel == null) {
		try {
			ivjTitlePanel = new javax.swing.JPanel();
			ivjTitlePanel.setName("TitlePanel");
			ivjTitlePanel.setPreferredSize(new Dimension(300, 50));
			ivjTitlePanel.setLayout(new java.awt.GridBagLayout());
			ivjTitlePanel.setMinimumSize(new Dimension(300, 70));

			java.awt.GridBagConstraints constraintsImageField = new java.awt.GridBagConstraints();
			constraintsImageField.gridx = 1; constraintsImageField.gridy = 1;
			constraintsImageField.insets = new java.awt.Insets(5, 5, 5, 0);
			getTitlePanel().add(getImageField(), constraintsImageField);

			java.awt.GridBagConstraints constraintsBodyText = new java.awt.GridBagConstraints();
			constraintsBodyText.gridx = 2; constraintsBodyText.gridy = 1;
			constraintsBodyText.fill = java.awt.GridBagConstraints.BOTH;
			constraintsBodyText.weightx = 2.0;
			constraintsBodyText.weighty = 2.0;
			constraintsBodyText.insets = new java.awt.Insets(5, 10, 5, 10);
			getTitlePanel().add(getBodyText(), constraintsBodyText);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTitlePanel;
}
/**
 * Records which button was pressed and closes the dialog.
 * @param evt java.awt.event.ActionEvent
 */
public void handleButtonPress(ActionEvent evt) {
	
	// A source matching neither button leaves buttonPressed unchanged, but the dialog is still
	// disposed.
	if (evt.getSource() == getOkButton())
	{
		setButtonPressed(RETURN_OK);
	}
	else	
	if (evt.getSource() == getCancelButton())
	{
		setButtonPressed(RETURN_CANCEL);
	}

	// cleanup
	this.dispose();
}
/**
 * Called for any double-click inside the list, treating it as OK with whatever entry is currently
 * selected.
 */
public void handleDoubleClick()
{
	setButtonPressed(RETURN_OK);
	this.dispose();
}
/**
 * Handle the exception thrown by the code.
 * Prints it to stdout.
 */
private void handleException(java.lang.Throwable exception) 
{
	System.out.println("--------- UNCAUGHT EXCEPTION ---------"); 
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 */
private void initConnections() throws java.lang.Exception 
{
	// Registered by every constructor that calls initialize(); the full constructor adds an
	// activation listener on top of this one.
	this.addWindowListener
	(
		new WindowAdapter()
		{
			public void windowOpened(WindowEvent e)
			{
				getTheList().requestFocus();
			}
		}
	);
	
	getTheList().addMouseListener
	(
		new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Fires on the second click of a run; further clicks in the same run report 3 or
				// more and are ignored.
				if (e.getClickCount() == 2)	// double click
					handleDoubleClick();
			}
		}
	);
	
	getOkButton().addActionListener(this);
	getCancelButton().addActionListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() 
{
	try 
	{		
		// The title set here is replaced by setTitle in the full constructor, which must call this
		// first because the centring there uses the size set here.
		setName("ConfigurationsDialog");
		setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setSize(394, 181);
		setTitle("COPS");
		setContentPane(getJDialogContentPane());
		initConnections();
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		// Errors are printed and setup continues, so the list is still filled even if part of the
		// layout failed.
		handleException(ivjExc);
	}
	// add the entries to the list box
	addListEntries();
	
	// wrap the body text at word boundaries
	getBodyText().setWrapStyleWord(true);
}
/**
 * Sets the code of the button that closed the dialog.
 * @param newValue int
 */
private void setButtonPressed(int newValue) 
{
	buttonPressed = newValue;
}
/**
 * Sets the entries shown in the list.
 * @param newRoles java.util.Vector
 */
private void setRoles(Vector newRoles) {
	theRoles = newRoles;
}
	/**
	 * The dialog is modal, so show() blocks until a button, a double-click or a window close
	 * disposes it. The selection is read whatever button was pressed, so callers must check the
	 * button code: RETURN_OK, RETURN_CANCEL, or -1 when the window was closed from its frame.
	 */
	public static DialogResult showDialog
																	(JFrame mainWindow,
																	Vector theRoles,
																	String title,
																	String body,
																	String image,
																	int buttonType)
	{
    // show the list box dialog
  	BralarioListBoxDialog theDialog = new BralarioListBoxDialog(mainWindow,
																											theRoles,
																											title,
																											body,
																											image,
																											buttonType,
																											true);
    theDialog.setModal(true);
	  theDialog.show();	
    DialogResult returnCode = new DialogResult();
    returnCode.setListSelection(theDialog.getListSelection());
    returnCode.setButtonPressed(theDialog.getButtonPressed());
    return returnCode;
	}
}
