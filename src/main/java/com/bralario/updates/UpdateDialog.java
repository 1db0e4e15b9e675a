package com.bralario.updates;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

/**
 * Shows a message to the user in a dialog box with a heading, an icon
 * and a configurable set of buttons.
 *
 * Types: Warning, error, information, message, fatal error
 * Buttons: Ok, YesNo, YesNoCancel, RetryCancel, OkReply
 *
 */
public class UpdateDialog extends JDialog implements java.awt.event.ActionListener {

    // Constants for passing the set of buttons
    public static final int BUTTONS_NONE = 0;
    public static final int BUTTONS_OK = 1;
    public static final int BUTTONS_YES_NO = 2;
    public static final int BUTTONS_YES_NO_CANCEL = 3;
    public static final int BUTTONS_RETRY_CANCEL = 4;
    public static final int BUTTONS_OK_REPLY = 5;

    // Constants to indicate styles of dialogs
    public static final int TYPE_WARNING = 0;
    public static final int TYPE_ERROR = 1;
    public static final int TYPE_INFORMATION = 2;
    public static final int TYPE_MESSAGE = 3;
    public static final int TYPE_FATAL_ERROR = 4;
    public static final int TYPE_COPS = 5;


    // Constant to pass back to indicate no button selected
    public static final int RETURN_NOTHING = -1;
    // Constants to indicate button selections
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

    // Icon resources, looked up from the classpath root.
    private static final String FATAL_ERROR_ICON = "/fatalerror.gif";
    private static final String ERROR_ICON = "/ErrorM.gif";
    private static final String WARNING_ICON = "/WarnM.gif";
    private static final String INFORMATION_ICON = "/InformM.gif";
    private static final String MESSAGE_ICON = "/message.gif";
    
    private JTextArea ivjMessageArea = null;
    private JPanel ivjButtonPanel = null;
    private JButton ivjCancelButton = null;
    private JLabel ivjDialogHeading = null;
    private JButton ivjNoButton = null;
    private JButton ivjYesButton = null;

    
    private int fieldReturnCode = -1;
    private int dialogType = TYPE_INFORMATION;
    private String dialogTitle = "";
    private int buttonType = BUTTONS_OK;
    private String bodyText = "";
    private String dialogHeadingText = "";

    private Frame parentFrame = null;
    
    private JButton ivjRetryButton = null;
    private JButton ivjReplyButton = null;

    private JCheckBox mDontAskBox;
    private boolean mShowDontAsk = false;

    private static boolean mDontAsk = false;

    public UpdateDialog() {
        super();
        initialize();
    }

    /**
     * Builds the dialog from the given settings. The fields must be set before initialize() runs,
     * because it reads them to pick the title, heading, body text, buttons and icon; setting them
     * afterwards has no effect on what is shown.
     */
    public UpdateDialog(int dialogType, String windowTitle, String heading, String bodyText, int buttonType, boolean showDontAsk) {
    	super();
    	mShowDontAsk = showDontAsk;
        setDialogType(dialogType);
        setDialogTitle(windowTitle);
        setDialogHeadingText(heading);
        setBodyText(bodyText);
        setButtonType(buttonType);
        initialize();
    }

    /**
     * Same as the ownerless form, but the parent frame is stored first so that initialize()
     * centers the dialog on it rather than on the screen.
     */
    public UpdateDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType, boolean showDontAsk) {
        super(owner);
    	mShowDontAsk = showDontAsk;
        setParentFrame(owner);
        setDialogType(dialogType);
        setDialogTitle(windowTitle);
        setDialogHeadingText(heading);
        setBodyText(bodyText);
        setButtonType(buttonType);
        initialize();
    }

    /** 
     * Creates an information dialog with the OK button, centered on an
     * existing frame, showing the given message.
     */
    public UpdateDialog(Frame owner, String message) {
        // The parent frame field is never set here, so initialize() first centers on the screen
        // and the lines below then move the dialog over the owner. The button type keeps its
        // default of BUTTONS_OK.
        super(owner);
        initialize();
        // Centering uses the fixed size set in initialize(). For example, an 800 wide owner and
        // the 334 wide dialog give an x offset of (800 - 334) / 2 = 233, added to the owner's own
        // x position.
        int xPos = (owner.getSize().width - this.getSize().width) / 2;
        int yPos = (owner.getSize().height - this.getSize().height) / 2;
        xPos = xPos + owner.getLocation().x;
        yPos = yPos + owner.getLocation().y;
        this.setLocation(xPos, yPos);
        // The message is set after initialize(), which has already filled the area with the empty
        // default body text, so this call replaces it.
        getMessageArea().setText(message);
    }

    /** 
     * Creates an information dialog with the OK button, centered on the
     * screen, showing the given message.
     */
    public UpdateDialog(String message) {
        // No owner is given, so initialize() has already centered the dialog on the screen; the
        // lines below repeat that centering with the same size.
        super();
        initialize();
        int scrWidth = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
        int scrHeight = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
        // With a 1920 by 1080 screen and the 334 by 182 dialog this gives (1920 - 334) / 2 = 793
        // and (1080 - 182) / 2 = 449.
        int xPos = (scrWidth - this.getSize().width) / 2;
        int yPos = (scrHeight - this.getSize().height) / 2;
        this.setLocation(xPos, yPos);
        getMessageArea().setText(message);
    }

    /**
     * Each check compares the event source with a lazily created button, so calling a getter here
     * always returns the same instance that had this dialog registered as its listener.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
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
     * All six handlers pass the event to handleButtonPress, which works out which button was
     * pressed; any throwable is printed rather than passed to the event thread.
     */
    private void connEtoC1(java.awt.event.ActionEvent arg1) {
        try {
            this.handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.ActionEvent arg1) {
        try {
            this.handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.ActionEvent arg1) {
        try {
            this.handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(java.awt.event.ActionEvent arg1) {
        try {
            this.handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(java.awt.event.ActionEvent arg1) {
        try {
            this.handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(java.awt.event.ActionEvent arg1) {
        try {
            this.handleButtonPress(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * Accesses the value of BodyText.
     * @return String text to be shown in the body of the dialog.
     */
    private String getBodyText() {
        return bodyText;
    }

    /**
     * Return the ButtonPanel property value.
     * @return JPanel
     */
    private JPanel getButtonPanel() {
        // Lazily creates the panel that holds the buttons. It starts empty; initialize() adds
        // buttons according to the button type.
        if (ivjButtonPanel == null) {
            try {
                ivjButtonPanel = new JPanel();
                ivjButtonPanel.setName("ButtonPanel");
                ivjButtonPanel.setPreferredSize(new java.awt.Dimension(300, 35));
                ivjButtonPanel.setLayout(new java.awt.FlowLayout());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjButtonPanel;
    }

    /**
     * Accesses the value of ButtonType.
     * @return int button type.
     */
    private int getButtonType() {
        return buttonType;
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
                ivjCancelButton.setFont(new Font("dialog", 0, 12));
                ivjCancelButton.setMnemonic('C');
                ivjCancelButton.setText("Cancel");
                // Bounds are ignored once the button sits in the FlowLayout button panel, which
                // places buttons by their preferred sizes.
                ivjCancelButton.setBounds(622, 96, 85, 25);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCancelButton;
    }

    /**
     * Return the DialogHeading property value.
     * @return JLabel
     */
    private JLabel getDialogHeading() {
        if (ivjDialogHeading == null) {
            try {
                ivjDialogHeading = new JLabel();
                ivjDialogHeading.setName("DialogHeading");
                ivjDialogHeading.setFont(new Font("dialog", 1, 12));
                ivjDialogHeading.setText("System Message:");
                ivjDialogHeading.setBounds(9, 9, 319, 15);
                ivjDialogHeading.setForeground(java.awt.Color.black);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDialogHeading;
    }

    /**
     * Accesses the value of DialogHeadingText.
     * @return String text of the dialog heading.
     */
    private String getDialogHeadingText() {
        return dialogHeadingText;
    }

    /**
     * Accesses the value of DialogTitle.
     * @return String text for the title of the dialog box.
     */
    private String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Accesses the value of DialogType.
     * @return int type of the dialog.
     */
    private int getDialogType() {
        return dialogType;
    }

    /**
     * Return the ImageLabel property value.
     * @return JLabel
     */
    private JLabel getImageLabel() {
        if (ivjImageLabel == null) {
            try {
                ivjImageLabel = new JLabel();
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
     * @return JPanel
     */
    private JPanel getJDialogContentPane() {
        // The content pane is assembled from its three parts on first access: buttons at the
        // bottom, heading at the top and the icon with the message in the middle.
        if (ivjJDialogContentPane == null) {
            try {
                ivjJDialogContentPane = new JPanel();
                ivjJDialogContentPane.setName("JDialogContentPane");
                ivjJDialogContentPane.setLayout(new java.awt.BorderLayout());
                getJDialogContentPane().add(getButtonPanel(), "South");
                getJDialogContentPane().add(getJPanel4(), "North");
                getJDialogContentPane().add(getJPanel1(), "Center");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJDialogContentPane;
    }

    /**
     * Return the JPanel1 property value.
     * @return JPanel
     */
    private JPanel getJPanel1() {
        // Lazily builds the middle panel with the icon in column 0 and the message in column 1.
        if (ivjJPanel1 == null) {
            try {
                ivjJPanel1 = new JPanel();
                ivjJPanel1.setName("JPanel1");
                ivjJPanel1.setLayout(new java.awt.GridBagLayout());

                java.awt.GridBagConstraints constraintsImageLabel = new java.awt.GridBagConstraints();
                constraintsImageLabel.gridx = 0;
                constraintsImageLabel.gridy = 0;
                constraintsImageLabel.insets = new Insets(0, 10, 0, 0);
                getJPanel1().add(getImageLabel(), constraintsImageLabel);

                java.awt.GridBagConstraints constraintsMessageArea = new java.awt.GridBagConstraints();
                constraintsMessageArea.gridx = 1;
                constraintsMessageArea.gridy = 0;
                constraintsMessageArea.fill = java.awt.GridBagConstraints.BOTH;
                // The message area is the only part given weight, so any spare space in the panel
                // goes to it.
                constraintsMessageArea.weightx = 0.1;
                constraintsMessageArea.weighty = 0.1;
                constraintsMessageArea.insets = new Insets(0, 20, 10, 20);
                getJPanel1().add(getMessageArea(), constraintsMessageArea);
                
                // The check box is always created, even when it is not shown, because
                // initConnections() adds a listener to it and would fail on a null box.
                mDontAskBox = new JCheckBox("Don't ask me again: ");
                mDontAskBox.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
                // The box takes the second row and spans both columns, under the icon and the
                // message.
                if ( mShowDontAsk ) {
                	java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();
                	gbc.gridx = 0;
                	gbc.gridy = 1;
                	gbc.gridwidth = 2;
                	getJPanel1().add( mDontAskBox, gbc );
                }
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjJPanel1;
    }

    /**
     * Return the JPanel4 property value.
     * @return JPanel
     */
    private JPanel getJPanel4() {
        // This panel has no layout manager, so the heading only appears because its bounds are set
        // explicitly in getDialogHeading().
        if (ivjJPanel4 == null) {
            try {
                ivjJPanel4 = new JPanel();
                ivjJPanel4.setName("JPanel4");
                ivjJPanel4.setPreferredSize(new java.awt.Dimension(300, 30));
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
     * @return JTextArea
     */
    private JTextArea getMessageArea() {
        if (ivjMessageArea == null) {
            try {
                ivjMessageArea = new JTextArea();
                ivjMessageArea.setName("MessageArea");
                ivjMessageArea.setLineWrap(true);
                ivjMessageArea.setBorder(new EtchedBorder());
                ivjMessageArea.setBackground(new java.awt.Color(204, 204, 204));
                // Line wrapping with word boundaries keeps long messages inside the 300 pixel
                // preferred width rather than widening the dialog.
                ivjMessageArea.setMaximumSize(new java.awt.Dimension(500, 400));
                ivjMessageArea.setPreferredSize(new java.awt.Dimension(300, 120));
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
     * @return JButton
     */
    private JButton getNoButton() {
        if (ivjNoButton == null) {
            try {
                ivjNoButton = new JButton();
                ivjNoButton.setName("NoButton");
                ivjNoButton.setFont(new Font("dialog", 0, 12));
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
     * @return JButton
     */
    private JButton getOkButton() {
        if (ivjOkButton == null) {
            try {
                ivjOkButton = new JButton();
                ivjOkButton.setName("OkButton");
                ivjOkButton.setFont(new Font("dialog", 0, 12));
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
     * Accesses the value of ParentFrame.
     * @return Frame value of the property
     */
    private Frame getParentFrame() {
        return parentFrame;
    }

    /**
     * Return the ReplyButton property value.
     * @return JButton
     */
    private JButton getReplyButton() {
        if (ivjReplyButton == null) {
            try {
                ivjReplyButton = new JButton();
                ivjReplyButton.setName("ReplyButton");
                ivjReplyButton.setFont(new Font("dialog", 0, 12));
                // Reply and Retry share the mnemonic R; no button set in initialize() uses both at
                // once.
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
     * Return the RetryButton property value.
     * @return JButton
     */
    private JButton getRetryButton() {
        if (ivjRetryButton == null) {
            try {
                ivjRetryButton = new JButton();
                ivjRetryButton.setName("RetryButton");
                ivjRetryButton.setFont(new Font("dialog", 0, 12));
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
     * Accesses the value of returnCode.
     * @return int value of the property
     */
    public int getReturnCode() {
        // Stays RETURN_NOTHING (-1) if the dialog is closed from the window without a button
        // press.
        return fieldReturnCode;
    }

    /**
     * Return the YesButton property value.
     * @return JButton
     */
    private JButton getYesButton() {
        if (ivjYesButton == null) {
            try {
                ivjYesButton = new JButton();
                ivjYesButton.setName("YesButton");
                ivjYesButton.setFont(new Font("dialog", 0, 12));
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
     *  Handler of button presses, sets the return code and then dispose of the dialog.
     *  User of the dialog can take return actions based upon which button was pressed.
     *
     * @param evt the action event.
     */
    public void handleButtonPress(java.awt.event.ActionEvent evt) {
        // Sets the code for the pressed button; an event from any other source leaves the code
        // unchanged but still disposes of the dialog.
        if (evt.getSource() == getOkButton()) {
            setReturnCode(RETURN_OK);
        } else if (evt.getSource() == getYesButton()) {
            setReturnCode(RETURN_YES);
        } else if (evt.getSource() == getNoButton()) {
            setReturnCode(RETURN_NO);
        } else if (evt.getSource() == getCancelButton()) {
            setReturnCode(RETURN_CANCEL);
        } else if (evt.getSource() == getRetryButton()) {
            setReturnCode(RETURN_RETRY);
        } else if (evt.getSource() == getReplyButton()) {
            setReturnCode(RETURN_REPLY);
        }

        // Disposing ends a modal show(), so showDialog can then read the return code.
        dispose();
    }

    /**
     * Prints the stack trace of an exception to standard output.
     *
     * @param exception
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Registers the listeners for the buttons and the don't-ask check box.
     */
    private void initConnections() throws java.lang.Exception {
        this.getOkButton().addActionListener(this);
        this.getYesButton().addActionListener(this);
        this.getCancelButton().addActionListener(this);
        this.getNoButton().addActionListener(this);
        this.getRetryButton().addActionListener(this);
        this.getReplyButton().addActionListener(this);
        // The choice is stored in a static field, so it is shared by all dialogs of this class and
        // remains until it is changed by another dialog.
        mDontAskBox.addActionListener( new ActionListener() {
         	public void actionPerformed(ActionEvent evt) {
         		mDontAsk = mDontAskBox.isSelected();
			}
        });
    }

    /**
     * This method builds and lays out the dialog.
     *
     */
    private void initialize() {
        // The title set here is replaced further down by the configured dialog title.
        try {
            setName("NewErrorDialog");
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setSize(334, 182);
            setTitle("Software Updates Available");
            setContentPane(getJDialogContentPane());
            // Listeners are attached to all six buttons, even those never added to the panel, so
            // every button is created here.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        //centering the window on its parent, or on the screen without one
        if (this.getParentFrame() != null) {
            int xPos = (this.getParentFrame().getSize().width - this.getSize().width) / 2;
            int yPos = (this.getParentFrame().getSize().height - this.getSize().height) / 2;
            xPos = xPos + this.getParentFrame().getLocation().x;
            yPos = yPos + this.getParentFrame().getLocation().y;

            this.setLocation(xPos, yPos);
        } else {
            int scrWidth = java.awt.Toolkit.getDefaultToolkit().getScreenSize().width;
            int scrHeight = java.awt.Toolkit.getDefaultToolkit().getScreenSize().height;
            int xPos = (scrWidth - this.getSize().width) / 2;
            int yPos = (scrHeight - this.getSize().height) / 2;
            this.setLocation(xPos, yPos);
        }
        this.setTitle(this.getDialogTitle());
        this.getDialogHeading().setText(this.getDialogHeadingText());

        // BUTTONS_NONE and any unknown value add no buttons, leaving the dialog to be closed from
        // its window. Only the OK and Yes sets get a default button, which Enter presses.
        switch (this.getButtonType()) {
            case BUTTONS_OK:
                {
                    this.getButtonPanel().add(getOkButton());
                    this.getRootPane().setDefaultButton(getOkButton());
                    break;
                }
            case BUTTONS_YES_NO:
                {
                    this.getButtonPanel().add(getYesButton());
                    this.getButtonPanel().add(getNoButton());
                    this.getRootPane().setDefaultButton(getYesButton());
                    break;
                }
            case BUTTONS_YES_NO_CANCEL:
                {
                    this.getButtonPanel().add(getYesButton());
                    this.getButtonPanel().add(getNoButton());
                    this.getButtonPanel().add(getCancelButton());
                    this.getRootPane().setDefaultButton(getYesButton());
                    break;
                }
            // No default button is set for this set or for OK and Reply; the window listener below
            // allows for that.
            case BUTTONS_RETRY_CANCEL:
                {
                    this.getButtonPanel().add(getRetryButton());
                    this.getButtonPanel().add(getCancelButton());
                    break;
                }
            case BUTTONS_OK_REPLY:
                {
                    this.getButtonPanel().add(getOkButton());
                    this.getButtonPanel().add(getReplyButton());
                    break;
                }
        }
        java.net.URL iconResource;

        // TYPE_COPS and unknown types fall through with no icon. A missing image resource also
        // leaves the label without an icon rather than failing.
        switch (this.getDialogType()) {
            case TYPE_WARNING:
                iconResource = this.getClass().getResource(WARNING_ICON);

                if (iconResource != null) {
                    // The field is used directly here; it is already set because the content pane
                    // built it earlier in this method.
                    ivjImageLabel.setIcon(new ImageIcon(iconResource));
                }

                break;
            case TYPE_ERROR:
                iconResource = this.getClass().getResource(ERROR_ICON);

                if (iconResource != null) {
                    ivjImageLabel.setIcon(new ImageIcon(iconResource));
                }

                break;
            case TYPE_INFORMATION:
                iconResource = this.getClass().getResource(INFORMATION_ICON);

                if (iconResource != null) {
                    ivjImageLabel.setIcon(new ImageIcon(iconResource));
                }

                break;
            case TYPE_MESSAGE:
                iconResource = this.getClass().getResource(MESSAGE_ICON);

                if (iconResource != null) {
                    ivjImageLabel.setIcon(new ImageIcon(iconResource));
                }

                break;
            case 4: // Fatal Error
                iconResource = this.getClass().getResource(FATAL_ERROR_ICON);

                if (iconResource != null) {
                    ivjImageLabel.setIcon(new ImageIcon(iconResource));
                }

                break;
        }
        // Every time the window is activated the focus moves to the default button, if there is
        // one.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowActivated(java.awt.event.WindowEvent e) {
                // not every button set has a default button
                JButton defaultButton = UpdateDialog.this.getRootPane().getDefaultButton();
                if (defaultButton != null) {
                    defaultButton.requestFocus();
                }
            }
        });

        //set the body text
        getMessageArea().setText(this.getBodyText());

        Color tmpColor;
        // Apply colors from the UI defaults, if set... heading first.
        tmpColor = (Color)UIManager.getDefaults().get("BralarioDialog.heading");

        if (tmpColor != null) {
            getDialogHeading().setForeground(tmpColor);
        }
        tmpColor = (Color)UIManager.getDefaults().get("BralarioDialog.bodyForeground");

        if (tmpColor != null) {
            getMessageArea().setForeground(tmpColor);
        }
        tmpColor = (Color)UIManager.getDefaults().get("BralarioDialog.bodyBackground");

        if (tmpColor != null) {
            getMessageArea().setBackground(tmpColor);
        }
    }

    /**
     * BodyText Property Accessor
     *
     * @param newValue String new text
     */
    private void setBodyText(String newValue) {
        bodyText = newValue;
    }

    /**
     * Sets the value of ButtonType.
     * @param newValue int value of the property
     */
    private void setButtonType(int newValue) {
        buttonType = newValue;
    }

    /**
     * Sets the value of DialogHeadingText.
     * @param newValue String text of the heading of the dialog
     */
    private void setDialogHeadingText(String newValue) {
        dialogHeadingText = newValue;
    }

    /**
     * Sets the value of DialogTitle.
     * @param newValue String text of the title of the dialog
     */
    private void setDialogTitle(String newValue) {
        dialogTitle = newValue;
    }

    /**
     * Sets the value of DialogType.
     * @param newValue int type of the dialog
     */
    private void setDialogType(int newValue) {
        dialogType = newValue;
    }

    /**
     * Sets the value of ParentFrame.
     * @param newValue Frame value of the property
     */
    private void setParentFrame(Frame newValue) {
        parentFrame = newValue;
    }

    /** 
     * Sets the return code. None, (default, -1) if no button pressed.
     *
     * @param returnCode
     */
    private void setReturnCode(int returnCode) {
        fieldReturnCode = returnCode;
    }

    /**
     * Static method used to display a modal dialog, centered on the screen,
     * with the don't-ask check box, and return its return code.
     * This call blocks until the dialog is closed.
     *
     * @param dialogType Used to determine icon for dialog.
     * @param windowTitle Text string for the window title.
     * @param heading Text for heading area.
     * @param bodyText Text string with the message for display.
     * @param buttonType Integer constant for the set of buttons.
     * @return integer for the return code of the dialog.
     **/
    public static int showDialog(int dialogType, String windowTitle, String heading, String bodyText, int buttonType) {
        // Without an owner the ownerless constructor is used, so the don't-ask check box is shown.
        return showDialog(null, dialogType, windowTitle, heading, bodyText, buttonType, true, true);
    }

    /**
     * Static method used to display a modal dialog and return its return code.
     * The dialog is centered on the parent frame, or on the screen without one.
     * This call blocks until the dialog is closed.
     *
     * @param owner Parent frame for the dialog.
     * @param dialogType Used to determine icon for dialog.
     * @param windowTitle Text string for the window title.
     * @param heading Text for heading area.
     * @param bodyText Text string with the message for display.
     * @param buttonType Integer constant for the set of buttons.
     * @return integer for the return code of the dialog.
     **/
    public static int showDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType) {
        // The showDontAsk argument is true, but with an owner it is ignored, so no check box is
        // shown when an owner is given.
        return showDialog(owner, dialogType, windowTitle, heading, bodyText, buttonType, true, false);
    }

    /* GETS THE VALUE OF THE DONT ASK...SO WHETHER OR NOT SHOULD BE SHOWN. */
    public static boolean getDontAsk() {
    	// Reflects the last change made to the check box in any dialog; it starts false and is
    	// kept only in memory.
    	return mDontAsk;
    }

    /**
     * Static method used to display a dialog and return its return code.
     * The dialog is centered on the parent frame, or on the screen without one.
     * When modal, this call blocks until the dialog is closed.
     *
     * @param owner Parent frame for the dialog.
     * @param dialogType Used to determine icon for dialog.
     * @param windowTitle Text string for the window title.
     * @param heading Text for heading area.
     * @param bodyText Text string with the message for display.
     * @param buttonType Integer constant for the set of buttons.
     * @param modal If the dialog is modal.
     * @param showDontAsk If dialog should include check box to not ask again (doesn't store to pref.); only used without an owner
     * @return integer for the return code of the dialog.
     **/
    public static int showDialog(Frame owner, int dialogType, String windowTitle, String heading, String bodyText, int buttonType, boolean modal, boolean showDontAsk) {
        UpdateDialog theDialog = null;

        // With an owner the check box is always turned off, whatever showDontAsk says.
        if (owner == null) {
            theDialog = new UpdateDialog(dialogType, windowTitle, heading, bodyText, buttonType, showDontAsk);
        } else {
            theDialog = new UpdateDialog(owner, dialogType, windowTitle, heading, bodyText, buttonType, false);
        }
        theDialog.setModal(modal);
        // Packing sizes the dialog to its parts after the fixed size used for centering, so the
        // dialog stays at the position worked out for 334 by 182.
        theDialog.pack();
        theDialog.show();

        // For a non-modal dialog show() returns straight away, so this is normally RETURN_NOTHING
        // (-1).
        return theDialog.getReturnCode();
    }

}
