/*
 * Shows a dialog with read-only message text and an optional icon above an editable reply area,
 * with OK or OK and Cancel buttons underneath. The private getters build each component lazily,
 * initialize joins them through the content pane, and initConnections wires the buttons, a double
 * click in the reply area and focus handling. Pressing a button or double-clicking the reply area
 * stores a RETURN_ code in buttonPressed and disposes the dialog, so a caller that showed it
 * modally reads getButtonPressed and getReplyArea once show returns. Closing the window by its
 * frame leaves buttonPressed at -1, the same value as RETURN_NOTHING.
 */
package com.braletec.gtd.guiParts;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class B2BTextEntryDialog extends JDialog implements ActionListener {

	/**
	 * Values for the buttonType argument of the full constructor.
	 */
	public static final int BUTTONS_OK = 0;
	public static final int BUTTONS_OK_CANCEL = 2;
	/**
	 * Codes stored in buttonPressed; in this class only RETURN_OK and RETURN_CANCEL are ever set,
	 * and RETURN_NOTHING matches the initial -1.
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

	private Vector theRoles = null;

	private JTextArea ivjBodyText = null;

	private String fieldBody = new String();

	private String fieldTitle = new String();

	private String fieldImageField = new String();

	private String fieldImage = new String();

	private JLabel ivjImageField = null;

	/**
	 * Stays -1 until a button or a double click records a choice.
	 */
	public int buttonPressed = -1;

	private JTextArea ivjReplyArea = null;

	public B2BTextEntryDialog() {
		super();
		initialize();
	}

	public B2BTextEntryDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public B2BTextEntryDialog(Frame owner, String title) {
		super(owner, title);
	}

	/**
	 * Builds the full dialog: the body text is placed before initialize runs, the window is
	 * centred over owner, the buttons chosen by buttonType are added, and a non-empty image is
	 * loaded as a class resource; owner and image are both dereferenced, so neither may be null.
	 */
	public B2BTextEntryDialog(
		Frame owner,
		String title,
		String body,
		String image,
		int buttonType,
		boolean modal) {
		super(owner);
		// getBodyText creates the text area on its first call, and initialize later adds that same
		// instance to the title panel, so the text is kept.
		getBodyText().setText(body);
		setModal(modal);
		// Must run before the centring below, since it sets the 394 by 181 size that the offsets
		// are computed from.
		initialize();
		
		// Half the spare width and height, shifted by the owner's position; for an 800 by 600
		// owner at (100, 50) this gives x = 203 + 100 = 303 and y = 209 + 50 = 259.
		int x = (owner.getSize().width - getSize().width)/2;
    int y = (owner.getSize().height - getSize().height)/2;
    x += owner.getLocation().x;
    y += owner.getLocation().y;
    
       
    // Center the dialog over the owner window
    setLocation(x,y );
      		

		// Replaces the placeholder title of three spaces set in initialize.
		setTitle(title);

		// Any buttonType other than the two constants leaves the button panel empty.
		switch (buttonType) {

			// With a default button set on the root pane, pressing Enter triggers OK in both
			// cases.
			case BUTTONS_OK_CANCEL :
				{
					getButtonPanel().add(getOkButton());
					getButtonPanel().add(getCancelButton());
					// Make OK button the default
					getRootPane().setDefaultButton(getOkButton());
					break;
				}
			case BUTTONS_OK :
				{
					getButtonPanel().add(getOkButton());
					// Make OK button the default
					getRootPane().setDefaultButton(getOkButton());
					break;
				}
			default :
		}

		//add the image
		if (!image.equals("")) {

			// A name without a leading slash resolves relative to this class's package; when
			// nothing is found the label stays blank.
			URL iconResource = this.getClass().getResource(image);
			if (iconResource != null)
				getImageField().setIcon(new ImageIcon(iconResource));

		}
		
		
		
		// Runs on every activation, not only the first; the reply area's request comes last, so it
		// ends up holding the focus.
		addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowActivated(java.awt.event.WindowEvent e) {
      	//Set the default focus for this dialog
      	B2BTextEntryDialog.this.getRootPane().getDefaultButton().requestFocus(); 
      	B2BTextEntryDialog.this.getReplyArea().requestFocus();
      };
    });

	}

	/**
	* Constructor with a title
	*
		*/
	public B2BTextEntryDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	/**
	 * Constructor with the option of making the dialog modal
	 *
	 */
	public B2BTextEntryDialog(Frame owner, boolean modal) {
		super(owner, modal);
	}

	/**
	 * Method to handle events for the ActionListener interface.
	 * @param e java.awt.event.ActionEvent
		 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Each button goes through its own connEtoC wrapper to handleButtonPress, which tells them
		// apart again by source.
		if (e.getSource() == getOkButton())
			connEtoC1(e);
		if (e.getSource() == getCancelButton())
			connEtoC2(e);
	}

	/** 
	 * connEtoC1:  (OkButton.action.actionPerformed(java.awt.event.ActionEvent) --> B2BTextEntryDialog.handleButtonPress(Ljava.awt.event.ActionEvent;)V)
		 * @param arg1 java.awt.event.ActionEvent
		 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Any Throwable from the handler is printed by handleException and not passed on.
		try {
			this.handleButtonPress(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/** 
		 * connEtoC2:  (CancelButton.action.actionPerformed(java.awt.event.ActionEvent) --> B2BTextEntryDialog.handleButtonPress(Ljava.awt.event.ActionEvent;)V)
		 * @param arg1 java.awt.event.ActionEvent
		 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {

			this.handleButtonPress(arg1);

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}

	}

	/**
		 * Return the BodyText property value.
		 * @return JTextArea
		 */
	private JTextArea getBodyText() {

		// Built once on first call as a read-only area with a grey background and line wrap;
		// wrapping at word boundaries is switched on at the end of initialize.
		if (ivjBodyText == null) {

			try {

				ivjBodyText = new JTextArea();
				ivjBodyText.setName("BodyText");
				ivjBodyText.setLineWrap(true);
				ivjBodyText.setText("");
				ivjBodyText.setBackground(new Color(204, 204, 204));

				ivjBodyText.setMaximumSize(new java.awt.Dimension(0, 0));
				ivjBodyText.setPreferredSize(new java.awt.Dimension(300, 19));
				ivjBodyText.setEditable(false);
				ivjBodyText.setMinimumSize(new java.awt.Dimension(200, 19));
				ivjBodyText.setMargin(new java.awt.Insets(2, 2, 2, 2));

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjBodyText;

	}

	/**
		 * Return the ButtonPanel property value.
		 * @return JPanel
		 */
	private JPanel getButtonPanel() {

		// FlowLayout centres the buttons in one row held at 35 pixels high and between 200 and 400
		// wide.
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

	/**
	 * Read after a modal show returns to learn which choice closed the dialog.
	 */
	public int getButtonPressed() {

		return buttonPressed;

	}
	/**
		 * Return the CancelButton property value.
		 * @return JButton
		 */
	private JButton getCancelButton() {

		if (ivjCancelButton == null) {

			try {

				ivjCancelButton = new JButton();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setFont(new java.awt.Font("dialog", 0, 12));
				ivjCancelButton.setMnemonic('C');
				ivjCancelButton.setText("Cancel");
				// These bounds are replaced when the FlowLayout of the button panel lays the
				// button out.
				ivjCancelButton.setBounds(542, 236, 73, 25);

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjCancelButton;

		 
	}
	/**
		 * Return the ImageField property value.
		 * @return JLabel
		 */
	private JLabel getImageField() {

		// A fixed 65 by 65 slot for the icon; it stays blank when no image is loaded.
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
		 * @return JPanel
		 */
	private JPanel getJDialogContentPane() {

		// Stacks three rows in one column: the title panel in row 1, the scrolling reply area in
		// row 2 and the button panel in row 3. The reply row has weighty 5.0 against 1.5 for the
		// title, so it takes most of any extra height, while the button panel keeps its preferred
		// size.
		if (ivjJDialogContentPane == null) {

			try {

				ivjJDialogContentPane = new JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new java.awt.GridBagLayout());
				java.awt.GridBagConstraints constraintsTitlePanel = new java.awt.GridBagConstraints();
				constraintsTitlePanel.gridx = 1;
				constraintsTitlePanel.gridy = 1;
				constraintsTitlePanel.fill = GridBagConstraints.BOTH;
				constraintsTitlePanel.weightx = 5.0;
				constraintsTitlePanel.weighty = 1.5;

				// The field is already assigned, so this call returns the panel being built
				// instead of creating another.
				getJDialogContentPane().add(getTitlePanel(), constraintsTitlePanel);

				java.awt.GridBagConstraints constraintsButtonPanel = new java.awt.GridBagConstraints();
				constraintsButtonPanel.gridx = 1;
				constraintsButtonPanel.gridy = 3;

				getJDialogContentPane().add(getButtonPanel(), constraintsButtonPanel);

				java.awt.GridBagConstraints constraintsJScrollPane1 =
					new java.awt.GridBagConstraints();
				constraintsJScrollPane1.gridx = 1;
				constraintsJScrollPane1.gridy = 2;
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
		 * @return JScrollPane
		 */
	private JScrollPane getJScrollPane1() {

		// Wraps the reply area at a minimum and preferred size of 300 by 131.
		if (ivjJScrollPane1 == null) {

			try {

				ivjJScrollPane1 = new JScrollPane();
				ivjJScrollPane1.setName("JScrollPane1");

				ivjJScrollPane1.setPreferredSize(new java.awt.Dimension(300, 131));
				ivjJScrollPane1.setMinimumSize(new java.awt.Dimension(300, 131));

				// As with the content pane, the field is already set, so the getter returns the
				// pane under construction.
				getJScrollPane1().setViewportView(getReplyArea());

			} catch (java.lang.Throwable ivjExc) {

				handleException(ivjExc);

			}

		}

		return ivjJScrollPane1;

	}

	/**
	 * Always returns 0; this dialog has no list.
	 */
	public int getListSelection() {
		return 0;
	}
	/**
		 * Return the OkButton property value.
		 * @return JButton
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
	 * Return the ReplyArea property value.
		 * @return JTextArea
		 */
	public JTextArea getReplyArea() {

		// Public so callers can read the typed reply after the dialog closes; the tiny bounds are
		// overridden by the scroll pane's viewport.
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
		 * @return JPanel
		 */
	private JPanel getTitlePanel() {

		// Puts the icon in column 1 and the body text in column 2; only the text fills and takes
		// extra space, so the icon keeps its slot at the left.
		if (ivjTitlePanel == null) {

			try {

				ivjTitlePanel = new JPanel();
				ivjTitlePanel.setName("TitlePanel");

				ivjTitlePanel.setPreferredSize(new java.awt.Dimension(300, 50));
				ivjTitlePanel.setLayout(new java.awt.GridBagLayout());
				ivjTitlePanel.setMinimumSize(new java.awt.Dimension(300, 70));

				java.awt.GridBagConstraints constraintsImageField = new java.awt.GridBagConstraints();
				constraintsImageField.gridx = 1;
				constraintsImageField.gridy = 1;

				constraintsImageField.insets = new java.awt.Insets(5, 5, 5, 0);

				getTitlePanel().add(getImageField(), constraintsImageField);

				java.awt.GridBagConstraints constraintsBodyText = new java.awt.GridBagConstraints();
				constraintsBodyText.gridx = 2;
				constraintsBodyText.gridy = 1;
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
	 * A source that is neither button leaves buttonPressed unchanged but still disposes the
	 * dialog; disposing is what lets a modal show return.
	 */
	public void handleButtonPress(java.awt.event.ActionEvent evt) {

		if (evt.getSource() == getOkButton())
			setButtonPressed(RETURN_OK);

		else if (evt.getSource() == getCancelButton())
			setButtonPressed(RETURN_CANCEL);

		dispose();

	}

	/**
	 * Lets a double click in the reply area act like pressing OK.
	 */
	public void handleDoubleClick() {

		setButtonPressed(RETURN_OK);
		dispose();

	}

	/**
	 * Prints a banner and the stack trace to standard output and swallows the error, so the
	 * calling getter still returns whatever it had built before the failure.
	 */
	private void handleException(java.lang.Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);

	}

	/**
		 * Initializes connections
		 */
	private void initConnections() throws java.lang.Exception {

		// Two window listeners focus the reply area: this one once when the window opens, and the
		// one in the full constructor on every activation.
		this.addWindowListener(new java.awt.event.WindowAdapter() {

			public void windowOpened(java.awt.event.WindowEvent e) {

				getReplyArea().requestFocus();
				
			};

		});

		//Add a double click action to the reply area
		getReplyArea().addMouseListener(new java.awt.event.MouseAdapter() {

			public void mouseClicked(java.awt.event.MouseEvent e) {

				// Acts on the second click; a third click reports a count of 3 and is ignored.
				if (e.getClickCount() == 2)
					handleDoubleClick();

			}

		});

		// The dialog itself is the ActionListener, so both buttons arrive at actionPerformed.
		getOkButton().addActionListener(this);
		getCancelButton().addActionListener(this);

	}

	/**
		 * Initializes the class.
		 */
	private void initialize() {

		// The steps share one try, so a failure skips the rest of them; the word-wrap setting
		// after the try runs even then.
		try {

			setName("ConfigurationsDialog");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(394, 181);
			setTitle("   ");

			setContentPane(getJDialogContentPane());

			// The button listeners are attached here even though the full constructor adds the
			// buttons to the panel afterwards.
			initConnections();

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);

		}

		getBodyText().setWrapStyleWord(true);

	}

	/**
		 * main entrypoint - starts the part when it is run as an application
		 * @param args java.lang.String[]
		 */
	public static void main(java.lang.String[] args) {

		try {

			// Demonstration entry point that builds a B2BListBoxDialog, not this class, and shows
			// it with modality set.
			B2BListBoxDialog aConfigurationsDialog = new B2BListBoxDialog();
			aConfigurationsDialog.setModal(true);

			try {

				// Optional helper class loaded by name and constructed with the dialog as its
				// java.awt.Window argument; any failure here is ignored and the dialog is shown
				// anyway.
				java.lang.Class aCloserClass =
					java.lang.Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				java.lang.Class parmTypes[] = new java.lang.Class[1];

				parmTypes[0] = (java.lang.Class.forName("java.awt.Window"));

				Object parms[] = new Object[1];

				parms[0] = aConfigurationsDialog;
				java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);

				Object o = aCtor.newInstance(parms);

			} catch (Throwable exc) {
			}

			aConfigurationsDialog.setVisible(true);

		} catch (Throwable exception) {

			System.err.println("Exception occurred in main() of javax.swing.JDialog");
			exception.printStackTrace(System.out);

		}

	}

	private void setButtonPressed(int newValue) {

		buttonPressed = newValue;

	}

	private void setRoles(Vector newRoles) {

		theRoles = newRoles;

	}

	/**
	 * Builds a B2BListBoxDialog from the arguments, sets it modal and shows it; once show returns,
	 * its list selection and button code are copied into a new DialogResult.
	 */
	public static DialogResult showDialog(
		JFrame mainWindow,
		Vector theRoles,
		String title,
		String body,
		String image,
		int buttonType) {

		B2BListBoxDialog theDialog = new B2BListBoxDialog(
				mainWindow,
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
