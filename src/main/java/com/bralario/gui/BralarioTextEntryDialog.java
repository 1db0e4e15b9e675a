/*
 * Shows a read-only message with an optional icon, above a scrollable text area where the user
 * types a reply, with OK or OK and Cancel buttons below it. The full constructor sets the message,
 * builds the layout through initialize, centres the dialog over its owner, adds the buttons that
 * buttonType selects and loads the icon from a class resource. Child components are created lazily
 * by private getters and cached in fields, so every later call returns the same instance. OK,
 * Cancel or a double click in the reply area stores a RETURN_ code in buttonPressed and disposes
 * the dialog, after which callers read getButtonPressed and the reply area's text.
 */
package com.bralario.gui;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class BralarioTextEntryDialog extends javax.swing.JDialog implements ActionListener {
	public static final int BUTTONS_OK = 0;

	public static final int BUTTONS_OK_CANCEL = 2;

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
	private Vector theRoles = null;
	private JTextArea ivjBodyText = null;
	private String fieldBody = new String();
	private String fieldTitle = new String();
	private String fieldImageField = new String();
	private String fieldImage = new String();
	private JLabel ivjImageField = null;
	/**
	 * Starts at -1, the value of UNSET and RETURN_NOTHING. Closing through the window frame
	 * disposes the dialog without calling handleButtonPress, so the value stays -1 in that case.
	 */
	public int buttonPressed = -1;
	private JTextArea ivjReplyArea = null;
/**
 * BralarioTextEntryDialog constructor.
 */
public BralarioTextEntryDialog() {
	super();
	initialize();
}
/**
 * BralarioTextEntryDialog constructor.
 * @param owner java.awt.Frame
 */
public BralarioTextEntryDialog(Frame owner) {
	super(owner);
	initialize();
}
/**
 * BralarioTextEntryDialog constructor.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 */
public BralarioTextEntryDialog(Frame owner, String title) {
	super(owner, title);

}

public BralarioTextEntryDialog(
	Frame owner,
	String title,
	String body,
	String image,
	int buttonType,
	boolean modal) {
	super(owner);
	// getBodyText creates the text area on first use, so the body can be set before initialize
	// places it in the layout.
	getBodyText().setText(body);
	setModal(modal);
	initialize();

	//	Position the dialog by default in the center of the parent

	int x = (owner.getSize().width - getSize().width) / 2;
	int y = (owner.getSize().height - getSize().height) / 2;
	x += owner.getLocation().x;
	y += owner.getLocation().y;
	this.setLocation(x, y);

	this.setTitle(title);

	// Any other buttonType adds no buttons and sets no default button.
	switch (buttonType) {
		case BUTTONS_OK :
			getButtonPanel().add(getOkButton());
			getRootPane().setDefaultButton(getOkButton());
			break;
		case BUTTONS_OK_CANCEL :
			getButtonPanel().add(getOkButton());
			getButtonPanel().add(getCancelButton());
			getRootPane().setDefaultButton(getOkButton());
			break;
	}

	// Class.getResource resolves a relative path against this class's package. A path that does
	// not resolve leaves the label empty, with no error.
	if (!(image.equals(""))) {
		URL iconResource = getClass().getResource(image);

		if (iconResource != null) {
			getImageField().setIcon(new ImageIcon(iconResource));
		}

	}

	addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowActivated(java.awt.event.WindowEvent e) {
			// The focus request on the reply area comes second, so the reply area is where focus
			// ends on each activation.
			BralarioTextEntryDialog.this.getRootPane().getDefaultButton().requestFocus();
			getReplyArea().requestFocus();

		}
	});
}
/**
 * BralarioTextEntryDialog constructor.
 * @param owner java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public BralarioTextEntryDialog(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
/**
 * BralarioTextEntryDialog constructor.
 * @param owner java.awt.Frame
 * @param modal boolean
 */
public BralarioTextEntryDialog(Frame owner, boolean modal) {
	super(owner, modal);
}
/**
 * Dispatches OK and Cancel button actions.
 * @param e java.awt.event.ActionEvent
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	// Both routes call handleButtonPress, which checks the event source again to choose the return
	// code.
	if (e.getSource() == getOkButton())
		connEtoC1(e);
	if (e.getSource() == getCancelButton())
		connEtoC2(e);

}
/**
 * connEtoC1:  (OkButton.action.actionPerformed(java.awt.event.ActionEvent) --> BralarioTextEntryDialog.handleButtonPress(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC1(ActionEvent arg1) {
	// Any Throwable from handling the press is printed by handleException and does not reach the
	// event dispatch thread.
	try {
		this.handleButtonPress(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> BralarioTextEntryDialog.handleButtonPress(Ljava.awt.event.ActionEvent;)V)
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoC2(ActionEvent arg1) {
	try {
		this.handleButtonPress(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the BodyText property value.
 */
private JTextArea getBodyText() {
	// The grey, non-editable area holds the message. initialize turns on word wrapping at word
	// boundaries.
	if (ivjBodyText == null) {
		try {
			ivjBodyText = new JTextArea();
			ivjBodyText.setName("BodyText");
			ivjBodyText.setLineWrap(true);
			ivjBodyText.setText("");
			ivjBodyText.setBackground(new java.awt.Color(204, 204, 204));
			ivjBodyText.setMaximumSize(new java.awt.Dimension(0, 0));
			ivjBodyText.setPreferredSize(new java.awt.Dimension(300, 19));
			ivjBodyText.setEditable(false);
			ivjBodyText.setMinimumSize(new java.awt.Dimension(200, 19));
			ivjBodyText.setMargin(new Insets(2, 2, 2, 2));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBodyText;
}
/**
 * Return the ButtonPanel property value.
 */
private JPanel getButtonPanel() {
	// FlowLayout places the added buttons side by side, centred within the fixed 35-pixel height.
	if (ivjButtonPanel == null) {
		try {
			ivjButtonPanel = new JPanel();
			ivjButtonPanel.setName("ButtonPanel");
			ivjButtonPanel.setPreferredSize(new java.awt.Dimension(200, 35));
			ivjButtonPanel.setLayout(new java.awt.FlowLayout());
			ivjButtonPanel.setMinimumSize(new java.awt.Dimension(200, 35));
			ivjButtonPanel.setMaximumSize(new java.awt.Dimension(400, 35));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButtonPanel;
}
public int getButtonPressed() {
	return buttonPressed;
}
/**
 * Return the CancelButton property value.
 */
private JButton getCancelButton() {
	if (ivjCancelButton == null) {
		try {
			ivjCancelButton = new JButton();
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
 */
private JLabel getImageField() {
	if (ivjImageField == null) {
		try {
			ivjImageField = new JLabel();
			ivjImageField.setName("ImageField");
			ivjImageField.setPreferredSize(new java.awt.Dimension(65, 65));
			ivjImageField.setText("");
			ivjImageField.setMinimumSize(new java.awt.Dimension(65, 65));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImageField;
}
/**
 * Return the JDialogContentPane property value.
 */
private JPanel getJDialogContentPane() {
	// The field is assigned before any child is added. Because of that, the getJDialogContentPane
	// calls inside this block return the new panel and do not recurse.
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());

			java.awt.GridBagConstraints constraintsTitlePanel = new GridBagConstraints();
			constraintsTitlePanel.gridx = 1;
			constraintsTitlePanel.gridy = 1;
			constraintsTitlePanel.fill = GridBagConstraints.BOTH;
			constraintsTitlePanel.weightx = 5.0;
			constraintsTitlePanel.weighty = 1.5;
			getJDialogContentPane().add(getTitlePanel(), constraintsTitlePanel);

			java.awt.GridBagConstraints constraintsButtonPanel = new GridBagConstraints();
			constraintsButtonPanel.gridx = 1;
			constraintsButtonPanel.gridy = 3;
			getJDialogContentPane().add(getButtonPanel(), constraintsButtonPanel);

			java.awt.GridBagConstraints constraintsJScrollPane1 = new GridBagConstraints();
			constraintsJScrollPane1.gridx = 1;
			constraintsJScrollPane1.gridy = 2;
			constraintsJScrollPane1.fill = GridBagConstraints.BOTH;
			constraintsJScrollPane1.weightx = 5.0;
			// Rows are title (1), reply (2) and buttons (3). Row weights of 1.5, 5.0 and 0 send
			// about 77% of any extra height to the reply area, while the button row keeps its
			// preferred height.
			constraintsJScrollPane1.weighty = 5.0;
			constraintsJScrollPane1.insets = new Insets(0, 5, 0, 5);
			getJDialogContentPane().add(getJScrollPane1(), constraintsJScrollPane1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the JScrollPane1 property value.
 */
private JScrollPane getJScrollPane1() {
	if (ivjJScrollPane1 == null) {
		try {
			ivjJScrollPane1 = new JScrollPane();
			ivjJScrollPane1.setName("JScrollPane1");
			ivjJScrollPane1.setPreferredSize(new java.awt.Dimension(300, 131));
			ivjJScrollPane1.setMinimumSize(new java.awt.Dimension(300, 131));
			// The field is already set at this point, so calling the getter here returns the same
			// scroll pane and does not create a second one.
			getJScrollPane1().setViewportView(getReplyArea());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJScrollPane1;
}
public int getListSelection() {
	return 0;
}
/**
 * Return the OkButton property value.
 */
private JButton getOkButton() {
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setFont(new java.awt.Font("dialog", 0, 12));
			ivjOkButton.setMnemonic('O');
			ivjOkButton.setText("OK");
			ivjOkButton.setBounds(267, 300, 51, 25);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * This is the only editable text component, and it is public so that callers can read the typed
 * reply after the dialog closes.
 */
public JTextArea getReplyArea() {
	if (ivjReplyArea == null) {
		try {
			ivjReplyArea = new JTextArea();
			ivjReplyArea.setName("ReplyArea");
			ivjReplyArea.setBounds(0, 0, 15, 19);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjReplyArea;
}
private Vector getRoles() {
	return theRoles;
}
/**
 * Return the TitlePanel property value.
 */
private JPanel getTitlePanel() {
	// The icon sits in column 1 at its fixed 65x65 size. The message in column 2 takes all extra
	// width and height.
	if (ivjTitlePanel == null) {
		try {
			ivjTitlePanel = new JPanel();
			ivjTitlePanel.setName("TitlePanel");
			ivjTitlePanel.setPreferredSize(new java.awt.Dimension(300, 50));
			ivjTitlePanel.setLayout(new java.awt.GridBagLayout());
			ivjTitlePanel.setMinimumSize(new java.awt.Dimension(300, 70));

			java.awt.GridBagConstraints constraintsImageField = new GridBagConstraints();
			constraintsImageField.gridx = 1;
			constraintsImageField.gridy = 1;
			constraintsImageField.insets = new Insets(5, 5, 5, 0);
			getTitlePanel().add(getImageField(), constraintsImageField);

			java.awt.GridBagConstraints constraintsBodyText = new GridBagConstraints();
			constraintsBodyText.gridx = 2;
			constraintsBodyText.gridy = 1;
			constraintsBodyText.fill = GridBagConstraints.BOTH;
			constraintsBodyText.weightx = 2.0;
			constraintsBodyText.weighty = 2.0;
			constraintsBodyText.insets = new Insets(5, 10, 5, 10);
			getTitlePanel().add(getBodyText(), constraintsBodyText);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTitlePanel;
}
/**
 * Records which button was pressed and closes the dialog.
 */
public void handleButtonPress(java.awt.event.ActionEvent evt) {

	// A source that is neither button leaves buttonPressed unchanged, but the dialog is still
	// disposed.
	if ((evt.getSource()) == getOkButton()) {
		setButtonPressed(RETURN_OK);
	} else if ((evt.getSource()) == getCancelButton()) {
		setButtonPressed(RETURN_CANCEL);
	}

	dispose();

}
/**
 * Reached from a double click in the reply area. It records the same result as pressing OK.
 */
public void handleDoubleClick() {
	setButtonPressed(RETURN_OK);
	dispose();
}
/**
 * Prints an uncaught exception to stdout.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// Output goes to standard output, and the caller carries on after printing.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	addWindowListener(new java.awt.event.WindowAdapter() {
		public void windowOpened(java.awt.event.WindowEvent e) {
			// Focus goes to the reply area when the window first opens, so the user can type at
			// once.
			getReplyArea().requestFocus();
		}
	});

	getReplyArea().addMouseListener(new java.awt.event.MouseAdapter() {
		public void mouseClicked(java.awt.event.MouseEvent e) {
			// Only a click count of exactly two counts. Triple clicks produce a count of 3 and are
			// ignored.
			if (e.getClickCount() == 2)
				handleDoubleClick();
		}
	});
	// This dialog is the listener for both buttons and dispatches them in actionPerformed.
	getOkButton().addActionListener(this);
	getCancelButton().addActionListener(this);

}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		// The size is set before the full constructor reads getSize to centre the dialog.
		setName("ConfigurationsDialog");
		this.setDefaultCloseOperation(javax.swing.JDialog.DISPOSE_ON_CLOSE);
		setSize(394, 181);
		setTitle("   ");
		// Installing the content pane builds the whole component tree through the lazy getters.
		setContentPane(getJDialogContentPane());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// This runs even when the try block failed, because getBodyText creates the area if needed.
	getBodyText().setWrapStyleWord(true);

}
private void setButtonPressed(int newValue) {
	buttonPressed = newValue;
}
private void setRoles(Vector newRoles) {
	theRoles = newRoles;
}
/**
 * Builds a BralarioListBoxDialog, not this class, and blocks until it closes, then copies its list
 * selection and pressed button into a new DialogResult.
 */
static public DialogResult showDialog(
	JFrame mainWindow,
	Vector theRoles,
	String title,
	String body,
	String image,
	int buttonType) {
	BralarioListBoxDialog theDialog = new BralarioListBoxDialog(mainWindow, theRoles, title, body, image, buttonType, true);

	// Because the dialog is modal, show blocks until the dialog is disposed by a button, a double
	// click or closing the window.
	theDialog.setModal(true);
	theDialog.show();

	DialogResult returnCode = new DialogResult();

	// The results are read after disposal. The values that were stored in fields are still
	// available.
	returnCode.setListSelection(theDialog.getListSelection());
	returnCode.setButtonPressed(theDialog.getButtonPressed());

	return returnCode;
}
}
