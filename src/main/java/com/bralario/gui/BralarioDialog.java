package com.bralario.gui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Modal dialog that shows a heading, a read-only wrapped message, an optional icon and one of
 * several fixed button sets. The caller reads which button closed it through getReturnCode.
 */
public class BralarioDialog extends JDialog implements ActionListener {

    public static final int BUTTONS_NONE = 0;
    public static final int BUTTONS_OK = 1;
    public static final int BUTTONS_YES_NO = 2;
    public static final int BUTTONS_YES_NO_CANCEL = 3;
    public static final int BUTTONS_RETRY_CANCEL = 4;
    public static final int BUTTONS_OK_REPLY = 5;
    public static final int BUTTONS_OK_CANCEL = 6;

    public static final int TYPE_WARNING = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_INFORMATION = 2;
    public static final int TYPE_MESSAGE = 3;
    public static final int TYPE_FATAL_ERROR = 4;
    public static final int TYPE_COPS = 5;

    /**
     * Stays the return code when the window is closed without pressing a button, for example by
     * the title-bar close box.
     */
    public static final int RETURN_NOTHING = -1;
    public static final int RETURN_OK = 0;
    public static final int RETURN_YES = 1;
    public static final int RETURN_NO = 2;
    public static final int RETURN_CANCEL = 3;
    public static final int RETURN_RETRY = 4;
    public static final int RETURN_REPLY = 5;

	private JPanel ivjJDialogContentPane = null;
	private JPanel ivjJPanel4 = null;
	private JButton ivjOkButton = null;
	private JPanel ivjJPanel1 = null;
	private JLabel ivjImageLabel = null;

    // Icon resources
    private static final String FATAL_ERROR_ICON = "/fatalerror.gif";
    private static final String ERROR_ICON = "/ErrorM.gif";
    private static final String WARNING_ICON = "/WarnM.gif";
    private static final String INFORMATION_ICON = "/InformM.gif";
    private static final String MESSAGE_ICON = "/message.gif";

	private javax.swing.JTextArea ivjMessageArea = null;
	private JPanel ivjButtonPanel = null;
	private JButton ivjCancelButton = null;
	private JLabel ivjDialogHeading = null;
	private JButton ivjNoButton = null;
	private JButton ivjYesButton = null;

	/**
	 * Only handleButtonPress changes this, so it holds the value of the last button pressed before
	 * dispose.
	 */
	private int fieldReturnCode = RETURN_NOTHING;
	private int dialogType = TYPE_INFORMATION;
	private String dialogTitle = "";
	private int buttonType = BUTTONS_OK;
	private String bodyText = "";
	private String dialogHeadingText = "";
	private Frame parentFrame = null;
    private JButton ivjRetryButton = null;
    private JButton ivjReplyButton = null;


	public BralarioDialog() {
		super();
		initialize();
	}

    public BralarioDialog(int dialogType, String windowTitle, String heading, String bodyText, int buttonType) {
        super();
        // These fields must be set before initialize(), because initialize() reads them to pick
        // the title, heading, buttons and icon.
        this.setDialogType(dialogType);
        this.setDialogTitle(windowTitle);
        this.setDialogHeadingText(heading);
        this.setBodyText(bodyText);
        this.setButtonType(buttonType);
        initialize();   		
	}
    
    /**
     * Constructs a dialog owned by the given frame and centered over it.
     * 
     * @param heading The text of the heading
     * @param bodyText The text of the dialog's body
     * @param buttonType The buttons to display (one of the BUTTONS_ constants)
     * @param dialogType The icon to use (one of the TYPE_ constants)
     */    
    public BralarioDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType) {
        super(owner);
        // The parent frame must be stored before initialize() so that it centers over this frame
        // rather than over the screen.
        this.setParentFrame(owner);
        this.setDialogType(dialogType);
        this.setDialogTitle(windowTitle);
        this.setDialogHeadingText(heading);
        this.setBodyText(bodyText);
        this.setButtonType(buttonType);
        initialize();   		
	}
    
	/**
	 * Constructs a Bralario Dialog with the given owner. Useful for making sure a
	 * Bralario Dialog is never orphan. It also positions the dialog such that it
	 * is centered over the main frame.
	 * 
	 *@param owner
	 *            the owning frame of this dialog.
	 */
	public BralarioDialog(Frame owner, String message) {
		// This constructor does not set the title or button fields, so initialize() uses the
		// defaults: a blank title and an OK button.
		super(owner);
		initialize();
        // Centers on the 334x182 size set in initialize(). For example, an 800-wide owner gives
        // (800 - 334) / 2 = 233, plus the owner's x.
        int x = (owner.getSize().width - this.getSize().width) / 2;
        int y = (owner.getSize().height - this.getSize().height) / 2;
        x = x + owner.getLocation().x;
        y = y + owner.getLocation().y;
        this.setLocation(x, y);
        // The text is set after initialize(), so it replaces the empty body text that initialize()
        // put in the area.
        this.getMessageArea().setText(message);
	}

	/**
	 * Constructs a Bralario dialog that displays the given message, centered
	 * on the screen.
	 * 
	 *@param message
	 *            the message to be displayed
	 */
	public BralarioDialog(String message) {

		// The dialog has no owner here, so it is centered on the whole screen.
		initialize();
        int screenWidth = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
        int screenHeight = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
        int x = (screenWidth - this.getSize().width) / 2;
        int y = (screenHeight - this.getSize().height) / 2;
        this.setLocation(x, y);
		this.getMessageArea().setText(message);
	}
	
	/**
	 * Dispatches button presses.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Only one button can be the source, so at most one branch runs. Each branch ends in
		// handleButtonPress.
		if (e.getSource() == getOkButton()) {
			connEtoC1(e);
		}
		if (e.getSource() == getYesButton()) { 
			connEtoC2(e);
		}
		if (e.getSource() == getCancelButton()) { 
			connEtoC3(e);
		}
		if (e.getSource() == getNoButton()) { 
			connEtoC4(e);
		}
        if (e.getSource() == getRetryButton()) { 
            connEtoC5(e);
        }
        if (e.getSource() == getReplyButton()) { 
            connEtoC6(e);
        }
	}
	/**
	 * OK button pressed.
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			// Any Throwable is printed, so a failure in a button handler does not reach the event
			// dispatch thread.
			handleButtonPress(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Yes button pressed.
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			handleButtonPress(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Cancel button pressed.
	 */
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			handleButtonPress(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * No button pressed.
	 */
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			handleButtonPress(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
    /**
     * Retry button pressed.
     */
    private void connEtoC5(java.awt.event.ActionEvent arg1) {
        try {
            handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    /**
     * Reply button pressed.
     */
    private void connEtoC6(java.awt.event.ActionEvent arg1) {
        try {
            handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
	/**
	 * Return the BodyText property value.
	 * 
	 * @return String
	 */

	private String getBodyText() {
		return bodyText;
	}
	/**
	 * Return the ButtonPanel property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new javax.swing.JPanel();
				ivjButtonPanel.setName("ButtonPanel");
				// FlowLayout places the buttons in the order they are added, so the bounds set on
				// each button have no effect in this panel.
				ivjButtonPanel.setPreferredSize(new java.awt.Dimension(300, 35));
				ivjButtonPanel.setLayout(new java.awt.FlowLayout());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}
	/**
	 * Return the ButtonType property value.
	 * 
	 * @return int
	 */
	private int getButtonType() {
		return buttonType;
	}
	/**
	 * Return the CancelButton property value.
	 * 
	 * @return javax.swing.JButton
	 */

	private JButton getCancelButton() {
		if (ivjCancelButton == null) {
			try {
				ivjCancelButton = new javax.swing.JButton();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setFont(new java.awt.Font("dialog", 0, 12));
				ivjCancelButton.setMnemonic('C');
				ivjCancelButton.setText("Cancel");
				// These bounds are not used, because FlowLayout in the button panel decides the
				// position.
				ivjCancelButton.setBounds(622, 96, 85, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}
	/**
	 * Return the DialogHeading property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private JLabel getDialogHeading() {
		if (ivjDialogHeading == null) {
			try {
				ivjDialogHeading = new javax.swing.JLabel();
				ivjDialogHeading.setName("DialogHeading");
				// Font style 1 is bold. Style 0, used on the buttons and message area, is plain.
				ivjDialogHeading.setFont(new java.awt.Font("dialog", 1, 12));
				ivjDialogHeading.setText("System Message:");
				// These bounds take effect, because the heading's panel has a null layout. Heading
				// text longer than 319 pixels is clipped.
				ivjDialogHeading.setBounds(9, 9, 319, 15);
				ivjDialogHeading.setForeground(java.awt.Color.black);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDialogHeading;
	}
	/**
	 * Return the DialogHeadingText property value.
	 * 
	 * @return String
	 */
	private String getDialogHeadingText() {
		return dialogHeadingText;
	}
	/**
	 * Return the DialogTitle property value.
	 * 
	 * @return String
	 */
	private String getDialogTitle() {
		return dialogTitle;
	}
	/**
	 * Return the DialogType property value.
	 * 
	 * @return int
	 */
	private int getDialogType() {
		return dialogType;
	}
	/**
	 * Return the ImageLabel property value.
	 * 
	 * @return javax.swing.JLabel
	 */

	private JLabel getImageLabel() {
		if (ivjImageLabel == null) {
			try {
				ivjImageLabel = new javax.swing.JLabel();
				ivjImageLabel.setName("ImageLabel");
				ivjImageLabel.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImageLabel;
	}
	/**
	 * Return the JDialogContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJDialogContentPane() {
		if (ivjJDialogContentPane == null) {
			try {
				ivjJDialogContentPane = new javax.swing.JPanel();
				ivjJDialogContentPane.setName("JDialogContentPane");
				ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
				// The field is assigned before this call, so getJDialogContentPane() returns the
				// new panel and does not build it again.
				getJDialogContentPane().add(getButtonPanel(),
						java.awt.BorderLayout.SOUTH);
				getJDialogContentPane().add(getJPanel4(),
						java.awt.BorderLayout.NORTH);
				getJDialogContentPane().add(getJPanel1(),
						java.awt.BorderLayout.CENTER);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDialogContentPane;
	}
	/**
	 * Return the JPanel1 property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPanel1() {
		if (ivjJPanel1 == null) {
			try {
				ivjJPanel1 = new javax.swing.JPanel();
				ivjJPanel1.setName("JPanel1");
				ivjJPanel1.setLayout(new GridBagLayout());
				java.awt.GridBagConstraints constraintsImageLabel = new java.awt.GridBagConstraints();
				constraintsImageLabel.gridx = 0; constraintsImageLabel.gridy = 0;
				// Leaves a 10-pixel left margin before the icon. The label stays empty when no
				// icon resource is found.
				constraintsImageLabel.insets = new java.awt.Insets(0, 10, 0, 0);
				getJPanel1().add(getImageLabel(), constraintsImageLabel);

				java.awt.GridBagConstraints constraintsMessageArea = new java.awt.GridBagConstraints();
				constraintsMessageArea.gridx = 1; constraintsMessageArea.gridy = 0;
				constraintsMessageArea.fill = java.awt.GridBagConstraints.BOTH;
				// Non-zero weights let the message area take the space left over when the dialog
				// grows. With fill BOTH it fills both directions.
				constraintsMessageArea.weightx = 0.1d;
				constraintsMessageArea.weighty = 0.1d;
				constraintsMessageArea.insets = new java.awt.Insets(0, 20, 10, 20);
				getJPanel1().add(getMessageArea(), constraintsMessageArea);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel1;
	}
	/**
	 * Return the JPanel4 property value.
	 * 
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPanel4() {
		if (ivjJPanel4 == null) {
			try {
				ivjJPanel4 = new javax.swing.JPanel();
				ivjJPanel4.setName("JPanel4");
				ivjJPanel4.setPreferredSize(new java.awt.Dimension(300, 30));
				// With a null layout, each child must have its bounds set, or it is not shown.
				ivjJPanel4.setLayout(null);
				getJPanel4().add(getDialogHeading(), getDialogHeading().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJPanel4;
	}
	/**
	 * Return the MessageArea property value.
	 * 
	 * @return javax.swing.JTextArea
	 */
	private javax.swing.JTextArea getMessageArea() {
		if (ivjMessageArea == null) {
			try {
				ivjMessageArea = new javax.swing.JTextArea();
				ivjMessageArea.setName("MessageArea");
				ivjMessageArea.setLineWrap(true);
				ivjMessageArea.setFont(new java.awt.Font("dialog", 0, 12));
				ivjMessageArea.setBorder(new javax.swing.border.EtchedBorder());
				ivjMessageArea.setBackground(new java.awt.Color(204, 204, 204));
				ivjMessageArea.setMaximumSize(new java.awt.Dimension(500, 400));
				// The preferred and minimum size keep the text area at least 300x120, which sets
				// the size that pack() works from.
				ivjMessageArea.setPreferredSize(new java.awt.Dimension(300, 120));
				// Read-only, so the message can be selected but not edited.
				ivjMessageArea.setEditable(false);
				ivjMessageArea.setMinimumSize(new java.awt.Dimension(300, 120));
				ivjMessageArea.setWrapStyleWord(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMessageArea;
	}
	/**
	 * Return the NoButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getNoButton() {
		if (ivjNoButton == null) {
			try {
				ivjNoButton = new javax.swing.JButton();
				ivjNoButton.setName("NoButton");
				ivjNoButton.setFont(new java.awt.Font("dialog", 0, 12));
				ivjNoButton.setMnemonic('N');
				ivjNoButton.setText("No");
				ivjNoButton.setBounds(696, 58, 85, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNoButton;
	}
	/**
	 * Return the OkButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (ivjOkButton == null) {
			try {
				ivjOkButton = new javax.swing.JButton();
				ivjOkButton.setName("OkButton");
				ivjOkButton.setFont(new java.awt.Font("dialog", 0, 12));
				ivjOkButton.setMnemonic('O');
				ivjOkButton.setText("OK");
				ivjOkButton.setBounds(474, 203, 51, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOkButton;
	}
	/**
	 * Return the ParentFrame property value.
	 * 
	 * @return Frame
	 */
	private Frame getParentFrame() {
		return parentFrame;
	}
	/**
	 * Return the Reply JButton.
	 * 
	 * @return JButton
	 */
	private JButton getReplyButton() {
		if (ivjReplyButton == null) {
			try {
				ivjReplyButton = new javax.swing.JButton();
				ivjReplyButton.setName("ReplyButton");
				ivjReplyButton.setFont(new java.awt.Font("dialog", 0, 12));
				// Retry also uses the mnemonic 'R'. No button set in initialize() adds both Retry
				// and Reply, so they never compete.
				ivjReplyButton.setMnemonic('R');
				ivjReplyButton.setText("Reply");
				ivjReplyButton.setContentAreaFilled(true);
				ivjReplyButton.setBounds(546, 328, 85, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjReplyButton;
	}
    /**
     * Return the Retry JButton.
     * 
     * @return JButton
     */

    private JButton getRetryButton() {
        if (ivjRetryButton == null) {
            try {
                ivjRetryButton = new javax.swing.JButton();
                ivjRetryButton.setName("RetryButton");
                ivjRetryButton.setFont(new java.awt.Font("dialog", 0, 12));
                ivjRetryButton.setMnemonic('R');
                ivjRetryButton.setText("Retry");
                ivjRetryButton.setContentAreaFilled(true);
                ivjRetryButton.setBounds(505, 254, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjRetryButton;
    }
	/**
	 * Return the ReturnCode property value.
	 * 
	 * @return int
	 */
	public int getReturnCode() {
		return fieldReturnCode;
	}
	/**
	 * Return the YesButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getYesButton() {
		if (ivjYesButton == null) {
			try {
				ivjYesButton = new javax.swing.JButton();
				ivjYesButton.setName("YesButton");
				ivjYesButton.setFont(new java.awt.Font("dialog", 0, 12));
				ivjYesButton.setMnemonic('Y');
				ivjYesButton.setText("Yes");
				ivjYesButton.setBounds(543, 203, 85, 25);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjYesButton;
	}
    /**
     *  Button Press intermediary  
     * sets the return value and kills the dialog
     */
    public void handleButtonPress(java.awt.event.ActionEvent evt) {
    
        // A source that matches none of the buttons leaves the return code as it was, but the
        // dialog is still disposed.
        if(evt.getSource()== getOkButton())
            setReturnCode(RETURN_OK);
        else if( evt.getSource()== getYesButton())
            setReturnCode(RETURN_YES);
        else if( evt.getSource()== getNoButton())
            setReturnCode(RETURN_NO);
        else if( evt.getSource()== getCancelButton())
            setReturnCode(RETURN_CANCEL);
        else if( evt.getSource()== getRetryButton())
            setReturnCode(RETURN_RETRY);
        else if( evt.getSource()== getReplyButton())
            setReturnCode(RETURN_REPLY);
        // Disposing ends the modal show() call in showDialog, which then reads the return code.
        dispose();
    }
	/**
	 * Handles the exceptions thrown.
	 * 
	 *@param exception
	 *            the exception thrown
	 */
	private void handleException(Throwable exception) {
		// Errors are only printed to standard output. Nothing is thrown back to the caller.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes connections
	 * 
	 *@exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// All six buttons are wired even when not shown, so the checks in actionPerformed never
		// meet an unwired button.
		getOkButton().addActionListener(this);
		getYesButton().addActionListener(this);
		getCancelButton().addActionListener(this);
		getNoButton().addActionListener(this);
        getRetryButton().addActionListener(this);
        getReplyButton().addActionListener(this);
	}
	/**
	 * Initializes the Dialog.
	 */
	private void initialize() {

		try {
            // If any step in this block throws, the exception is printed and the rest of
            // initialize() still runs.
            setName("NewErrorDialog");
			setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
			setSize(334, 182);
			setTitle("COPS System Message");
            // The content pane must be built before the icon switch below. That switch uses the
            // ivjImageLabel field directly, and the field is created while this pane is built.
            setContentPane(getJDialogContentPane());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
            // Center over the parent frame, or on the screen if there is none
            if(getParentFrame() != null) {
                int x = (getParentFrame().getSize().width - getSize().width)/2;
                int y = (getParentFrame().getSize().height - getSize().height)/2;
                x = x + getParentFrame().getLocation().x;
                y = y + getParentFrame().getLocation().y;
                this.setLocation(x, y);
            } else {
				int screenWidth =
					java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
				int screenHeight =
					java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
				int x = (screenWidth - getSize().width) / 2;
                int y = (screenHeight - getSize().height) / 2;
                this.setLocation(x, y);
            }

            // This replaces the fixed title set above. With the default empty dialogTitle, the
            // window title is blank.
            setTitle(getDialogTitle());
            getDialogHeading().setText(getDialogHeadingText());
            // Each case adds buttons in the order they appear and makes the first one the default
            // button, so Enter activates it. Unknown values add no buttons.
            switch(getButtonType()) {
                case BUTTONS_OK: 
                    getButtonPanel().add(getOkButton());
                    getRootPane().setDefaultButton(getOkButton());
                break;           
                case BUTTONS_YES_NO:
                    getButtonPanel().add(getYesButton());
                    getButtonPanel().add(getNoButton());
                    getRootPane().setDefaultButton(getYesButton());
                break;
                case BUTTONS_YES_NO_CANCEL:
                    getButtonPanel().add(getYesButton());
                    getButtonPanel().add(getNoButton());
                    getButtonPanel().add(getCancelButton());
                    getRootPane().setDefaultButton(getYesButton());
                break;
                // No buttons are added, so the dialog can only be closed from the window frame,
                // and the return code stays RETURN_NOTHING.
                case BUTTONS_NONE:
                // Nothing to do here
                break;
                case BUTTONS_RETRY_CANCEL:
                	getButtonPanel().add(getRetryButton());
                	getButtonPanel().add(getCancelButton());
                	getRootPane().setDefaultButton(getRetryButton());
                break;
                case BUTTONS_OK_REPLY:
                	getButtonPanel().add(getOkButton());
                	getButtonPanel().add(getReplyButton());
                	getRootPane().setDefaultButton(getOkButton());
                break;
                case BUTTONS_OK_CANCEL:
                	getButtonPanel().add(getOkButton());
                	getButtonPanel().add(getCancelButton());
                	getRootPane().setDefaultButton(getOkButton());
                break;
            }

            // TYPE_COPS and any unknown value show no icon. A resource missing from the classpath
            // also leaves the label without an icon.
            switch(getDialogType()) {
                case TYPE_WARNING:
                    // The leading slash makes getResource look from the classpath root, not from
                    // this class's package.
                    java.net.URL imageURL = getClass().getResource(WARNING_ICON);
                    if(imageURL != null) {
                        this.ivjImageLabel.setIcon(new ImageIcon(imageURL));
                    }
                    break;
                case TYPE_ERROR:
                    imageURL = getClass().getResource(ERROR_ICON);
                    if(imageURL != null) {
                        this.ivjImageLabel.setIcon(new ImageIcon(imageURL));
                    }   
                    break;
                case TYPE_INFORMATION:
                    imageURL = getClass().getResource(INFORMATION_ICON);
                    if(imageURL != null) {
                        this.ivjImageLabel.setIcon(new ImageIcon(imageURL));
                    }   
                    break;
                case TYPE_MESSAGE:
                    imageURL = getClass().getResource(MESSAGE_ICON);
                    if(imageURL != null) {
                        this.ivjImageLabel.setIcon(new ImageIcon(imageURL));
                    }
                    break;
                case TYPE_FATAL_ERROR:
                    imageURL = getClass().getResource(FATAL_ERROR_ICON);
                    if(imageURL != null) {
                        this.ivjImageLabel.setIcon(new ImageIcon(imageURL));
                    }                
                    break;    
                
            }

            // Moves keyboard focus to the default button each time the window is activated, so
            // Enter and Space work at once.
            addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowActivated(java.awt.event.WindowEvent e) {
                    // BUTTONS_NONE leaves no default button
                    if (getRootPane().getDefaultButton() != null) {
                        getRootPane().getDefaultButton().requestFocus();
                    }
                }
                   
            });
            // The white set here is replaced if the look and feel defines
            // BralarioDialog.bodyBackground.
            getMessageArea().setBackground(java.awt.Color.white);
            getMessageArea().setText(getBodyText()); 
			// Pull in some dialog defaults from the UI Defaults
			java.awt.Color tmpColor = (Color) javax.swing.UIManager.getDefaults()
					.get("BralarioDialog.heading");
			if (tmpColor != null) {
				getDialogHeading().setForeground(tmpColor);
			}
			tmpColor = (Color) javax.swing.UIManager.getDefaults().get("BralarioDialog.bodyForeground");
			if (tmpColor != null) {
				getMessageArea().setForeground(tmpColor);
			}
			tmpColor = (Color) javax.swing.UIManager.getDefaults().get("BralarioDialog.bodyBackground");
			if (tmpColor != null) {
				getMessageArea().setBackground(tmpColor);
			}
	}
	/**
	 * Sets the BodyText property value.
	 * 
	 *@param newValue
	 *            the new BodyText value.
	 */
	private void setBodyText(String newValue) {
		bodyText = newValue;

	}
	/**
	 * sets the ButtonType property value.
	 * 
	 *@param newValue
	 *            the new ButtonType value.
	 */
	private void setButtonType(int newValue) {
		buttonType = newValue;
	}
	/**
	 * Sets the DialogHeadingText property value.
	 * 
	 *@param newValue
	 *            the new DialogHeadingText value.
	 */
	private void setDialogHeadingText(String newValue) {
		dialogHeadingText = newValue;
	}
	/**
	 * Sets the DialogTitle property value.
	 * 
	 *@param newValue
	 *            the new DialogTitle value.
	 */
	private void setDialogTitle(String newValue) {
		dialogTitle = newValue;
	}
	/**
	 * Sets the DialogType property value.
	 * 
	 *@param newValue
	 *            the new DialogType value.
	 */
	private void setDialogType(int newValue) {
		dialogType = newValue;
	}
	/**
	 * Sets the ParentFrame property value.
	 * 
	 *@param newValue
	 *            the new ParentFrame value.
	 */
	private void setParentFrame(Frame newValue) {
		this.parentFrame = newValue;
	}
	/**
	 * Sets the ReturnCode property value.
	 * 
	 *@param returnCode
	 *            the new ReturnCode value.
	 */
	private void setReturnCode(int returnCode) {
		fieldReturnCode = returnCode;
	}
    /**
     *  The static method to call when a Bralario Dialog is desired
     * Builds and displays the dialog box and returns the dialog's
     * return code.
     */
    public static int showDialog(int dialogType, String windowTitle, String heading, String bodyText, int buttonType) {
        // No owner, so the dialog is centered on the screen. Always modal, so this blocks until a
        // button is pressed or the window is closed.
        return showDialog(null, dialogType, windowTitle, heading, bodyText, buttonType, true);
    }
    /**
     *  The static method to call when a Bralario Dialog is desired
     * Builds and displays the dialog box and returns the dialog's
     * return code.
     */
    public static int showDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType) {
        return showDialog(owner, dialogType, windowTitle, heading, bodyText, buttonType, true);
    }
    /**
     *  The static method to call when a Bralario Dialog is desired
     * Builds and displays the dialog box and returns the dialog's
     * return code.
     */
    public static int showDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType, boolean modal) {
        // The constructor is chosen by whether there is an owner, so the dialog is centered over
        // the owner or on the screen.
        BralarioDialog theDialog = null;
        if(owner == null) 
        theDialog = new BralarioDialog(dialogType, windowTitle, heading, bodyText, buttonType);
        else
        theDialog = new BralarioDialog(owner, dialogType, windowTitle, heading, bodyText, buttonType);        
        // If modal is false, show() returns at once and this method returns RETURN_NOTHING before
        // any button can be pressed.
        theDialog.setModal(modal);
        // pack() resizes the dialog to its preferred layout size, replacing the 334x182 size used
        // for centering.
        theDialog.pack();
        // For a modal dialog, show() blocks until dispose() runs, so the return code read next
        // reflects the button pressed.
        theDialog.show();
        return theDialog.getReturnCode();
    }
}
