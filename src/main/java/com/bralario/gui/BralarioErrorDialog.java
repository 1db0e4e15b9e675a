/*
 * Builds and shows a Swing window that reports where an error arose (object, method and
 * description). Install file, GUI version and server version are always shown as "Unknown". Each
 * component comes from a lazy private getter that creates it on first call, stores it in its field
 * and returns the stored one afterwards. initialize() assembles the whole tree by calling
 * getJDialogContentPane(), which cascades into the panel and label getters. The public
 * constructors call initialize(), fill three value labels, center the window over an owner frame
 * or on the screen, and show it. showDialog() picks the constructor from the owner's top-level
 * JFrame, then shows the result again as modal until the OK button or the close box disposes it.
 */
package com.bralario.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

/**
 * The dialog is its own ActionListener. initConnections registers it on the OK button, and
 * actionPerformed checks the event source before acting.
 */
public class BralarioErrorDialog extends JDialog implements ActionListener {
    /**
     * Each field below starts null and is filled once by its getter. A non-null value is what
     * makes the getter return the stored component instead of building a new one.
     */
    private JPanel ivjJDialogContentPane = null;
    private JLabel ivjJLabel1 = null;
    private JLabel ivjJLabel11 = null;
    private JPanel ivjJPanel2 = null;
    private JPanel ivjJPanel4 = null;
    private JButton ivjOkButton = null;
    private JLabel ivjDescriptionField = null;
    private JLabel ivjJLabel2 = null;
    private JLabel ivjJLabel3 = null;
    private JLabel ivjJLabel4 = null;
    private JLabel ivjMethodField = null;
    private JLabel ivjObjectField = null;
    private JPanel ivjFieldPanel = null;
    private JPanel ivjJPanel1 = null;
    private JLabel ivjImageLabel = null;
    /**
     * The leading slash makes Class.getResource look the image up from the classpath root rather
     * than from this class's package. getImageLabel copes with it being absent.
     */
    private static final String ERROR_ICON = "/fatalerror.gif";
    private JLabel ivjJLabel12 = null;
    private JLabel ivjGuiVersionField = null;
    private JLabel ivjInstallFileField = null;
    private JLabel ivjJLabel = null;
    private JLabel ivjJLabel5 = null;
    private JLabel ivjJLabel7 = null;
    private JLabel ivjServerVerField = null;
    private JLabel ivjJLabel121 = null;
    private JLabel ivjJLabel21 = null;
    private JLabel ivjJLabel31 = null;
    private JLabel ivjJLabel41 = null;
    private JLabel ivjJLabel51 = null;
    private JLabel ivjJLabel6 = null;
    private JLabel ivjJLabel71 = null;
    private JLabel ivjPrintDescriptionField = null;
    private JLabel ivjPrintInstallField = null;
    private JLabel ivjPrintMethodField = null;
    private JLabel ivjPrintObjectField = null;
    private JLabel ivjPrintServerField = null;
    private JLabel ivjPrintVersionField = null;

/**
 * Default constructor; builds the dialog without error details.
 */
public BralarioErrorDialog() {
	super();
	// Only builds and sizes the dialog. This constructor neither centers nor shows it, so the
	// caller must do both.
	initialize();
}
/**
 * Constructor with an owner frame.
 * @param owner The frame holding this dialog.
 * @param object Class or object name from which error method emanates.
 * @param method Method containing error.
 * @param description Description of the error.
 */
public BralarioErrorDialog(java.awt.Frame owner, String object, String method, String description)
{
   // owner is dereferenced below for its size and location, so a null owner throws
   // NullPointerException. showDialog sends a missing frame to the ownerless constructor instead.
   super(owner); 
   initialize();
   // initialize() has already put these labels into the layout, so setting text here replaces the
   // "Unknown" placeholder in place.
   getObjectField().setText(object);
   getMethodField().setText(method);
   getDescriptionField().setText(description);
   
   /* Center on the owner */
   // Centers using the size set in initialize(), so setSize must run before this.
   int x = (owner.getSize().width - getSize().width) / 2;
   int y = (owner.getSize().height - getSize().height) / 2;
   // The owner's screen position is added, so the dialog sits over the middle of the owner.
   x += owner.getLocation().x;
   y += owner.getLocation().y;
   // Example: an owner of 1000x800 at (100, 50) with the fixed 555x240 size gives x = (1000 - 555)
   // / 2 + 100 = 222 + 100 = 322 and y = (800 - 240) / 2 + 50 = 280 + 50 = 330. Integer division
   // drops the half pixel. An owner smaller than the dialog gives a negative offset, so the dialog
   // starts left of or above the owner.
   setLocation(x, y);
   
   // show() is the older equivalent of setVisible(true). The dialog is not modal yet, so this call
   // returns at once.
   show();
}
/**
 * Constructor without an owner frame; centers the dialog on the screen.
 * @param object Class or object name from which error method emanates.
 * @param method Method containing error.
 * @param description Description of the error.
 */
public BralarioErrorDialog(String object,
                          String method,
                          String description)
{
   // With no owner, the screen is the reference for centering.
   super();
   initialize();
   getObjectField().setText(object);
   getMethodField().setText(method);
   getDescriptionField().setText(description);
   
   int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
   int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
   // Example: a 1920x1080 screen gives x = (1920 - 555) / 2 = 682 and y = (1080 - 240) / 2 = 420.
   int x = (screenWidth - getSize().width) / 2;
   int y = (screenHeight - getSize().height) / 2;
   setLocation(x, y);
   
   // As in the owner constructor, the dialog is shown non-modally and the constructor returns
   // immediately.
   show();
}
/**
 * Method invoked by the listener for this object when an action 
 * event is fired.
 * 
 * @param e The event fired.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {    if ( e.getSource() == getOkButton() )
		connEtoM1(e);
}
/**
 * Disposes the dialog.
 * @param arg1 java.awt.event.ActionEvent
 */
private void connEtoM1(java.awt.event.ActionEvent arg1) {
	// dispose() releases the window. With DISPOSE_ON_CLOSE set in initialize(), closing from the
	// title bar ends in the same state. When showDialog has made the dialog modal, its blocked
	// show() returns at this point.
	try {
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the DescriptionField property value.
 * @return JLabel
 */
private JLabel getDescriptionField() {
	// Every getter in this class follows this pattern. It builds on the first call and returns the
	// stored component afterwards. A Throwable during building goes to handleException, whose body
	// is empty, so the getter returns the field as far as it got. That field is still null if the
	// JLabel constructor itself failed.
	if (ivjDescriptionField == null) {
		try {
			ivjDescriptionField = new JLabel();
			ivjDescriptionField.setName("DescriptionField");
			// Style 0 is Font.PLAIN and 12 is the point size. Every value label shows "Unknown"
			// until a constructor overwrites it.
			ivjDescriptionField.setFont(new Font("dialog", 0, 12));
			ivjDescriptionField.setText("Unknown");
			ivjDescriptionField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDescriptionField;
}
/**
 * Return the FieldPanel property value.
 * @return JPanel
 */
private JPanel getFieldPanel() {
	GridBagConstraints constraintsJLabel2 = new GridBagConstraints();
	GridBagConstraints constraintsJLabel3 = new GridBagConstraints();
	GridBagConstraints constraintsJLabel4 = new GridBagConstraints();
	GridBagConstraints constraintsObjectField = new GridBagConstraints();
	GridBagConstraints constraintsMethodField = new GridBagConstraints();
	GridBagConstraints constraintsDescriptionField = new GridBagConstraints();
	GridBagConstraints constraintsJLabel = new GridBagConstraints();
	GridBagConstraints constraintsJLabel5 = new GridBagConstraints();
	GridBagConstraints constraintsJLabel7 = new GridBagConstraints();
	GridBagConstraints constraintsServerVerField = new GridBagConstraints();
	GridBagConstraints constraintsGuiVersionField = new GridBagConstraints();
	GridBagConstraints constraintsInstallFileField = new GridBagConstraints();
	// The field is assigned before the nested getFieldPanel().add(...) calls below. Those calls
	// therefore see a non-null field and return this same panel instead of recursing.
	if (ivjFieldPanel == null) {
		try {
			ivjFieldPanel = new JPanel();
			ivjFieldPanel.setName("FieldPanel");
			// JPanel1's GridBagLayout starts from this preferred size of 450x150. The BOTH fill
			// there lets the panel grow beyond it.
			ivjFieldPanel.setPreferredSize(new Dimension(450, 150));
			ivjFieldPanel.setLayout(new GridBagLayout());

			// Column 0 holds captions and column 1 holds values. Rows 1 to 6 are install file, GUI
			// version, server version, object, method and description. The on-screen order comes
			// from gridy, not from the order of the add calls, which starts with row 4.
			constraintsJLabel2.gridx = 0; 
			constraintsJLabel2.gridy = 4; 
			constraintsJLabel2.gridwidth = 1; 
			constraintsJLabel2.gridheight = 1; 
			constraintsJLabel2.anchor = GridBagConstraints.WEST; 
			constraintsJLabel2.weightx = 0.0; 
			constraintsJLabel2.weighty = 0.0; 
			// Captions are indented 20 pixels from the panel's left edge and get no spare width,
			// because weightx is 0.
			constraintsJLabel2.insets = new Insets(0, 20, 0, 0); 
			getFieldPanel().add(getJLabel2(), constraintsJLabel2);

			constraintsJLabel3.gridx = 0; 
			constraintsJLabel3.gridy = 5; 
			constraintsJLabel3.gridwidth = 1; 
			constraintsJLabel3.gridheight = 1; 
			constraintsJLabel3.anchor = GridBagConstraints.WEST; 
			constraintsJLabel3.weightx = 0.0; 
			constraintsJLabel3.weighty = 0.0; 
			constraintsJLabel3.insets = new Insets(0, 20, 0, 0); 
			getFieldPanel().add(getJLabel3(), constraintsJLabel3);

			constraintsJLabel4.gridx = 0; 
			constraintsJLabel4.gridy = 6; 
			constraintsJLabel4.gridwidth = 1; 
			constraintsJLabel4.gridheight = 1; 
			constraintsJLabel4.anchor = GridBagConstraints.WEST; 
			constraintsJLabel4.weightx = 0.0; 
			constraintsJLabel4.weighty = 0.0; 
			constraintsJLabel4.insets = new Insets(0, 20, 0, 0); 
			getFieldPanel().add(getJLabel4(), constraintsJLabel4);

			constraintsObjectField.gridx = 1; 
			constraintsObjectField.gridy = 4; 
			constraintsObjectField.gridwidth = 1; 
			constraintsObjectField.gridheight = 1; 
			// Value labels stretch horizontally. As the only weighted column they take all spare
			// width, so long text gets the room first.
			constraintsObjectField.fill = GridBagConstraints.HORIZONTAL; 
			constraintsObjectField.anchor = GridBagConstraints.CENTER; 
			constraintsObjectField.weightx = 0.1; 
			constraintsObjectField.weighty = 0.0; 
			// The 10-pixel left inset is the gap between a caption and its value.
			constraintsObjectField.insets = new Insets(0, 10, 0, 0); 
			getFieldPanel().add(getObjectField(), constraintsObjectField);

			constraintsMethodField.gridx = 1; 
			constraintsMethodField.gridy = 5; 
			constraintsMethodField.gridwidth = 1; 
			constraintsMethodField.gridheight = 1; 
			constraintsMethodField.fill = GridBagConstraints.HORIZONTAL; 
			constraintsMethodField.anchor = GridBagConstraints.CENTER; 
			constraintsMethodField.weightx = 0.1; 
			constraintsMethodField.weighty = 0.0; 
			constraintsMethodField.insets = new Insets(0, 10, 0, 0); 
			getFieldPanel().add(getMethodField(), constraintsMethodField);

			constraintsDescriptionField.gridx = 1; 
			constraintsDescriptionField.gridy = 6; 
			constraintsDescriptionField.gridwidth = 1; 
			constraintsDescriptionField.gridheight = 1; 
			constraintsDescriptionField.fill = GridBagConstraints.HORIZONTAL; 
			constraintsDescriptionField.anchor = GridBagConstraints.CENTER; 
			constraintsDescriptionField.weightx = 0.1; 
			constraintsDescriptionField.weighty = 0.0; 
			constraintsDescriptionField.insets = new Insets(0, 10, 0, 0); 
			getFieldPanel().add(getDescriptionField(), constraintsDescriptionField);

			constraintsJLabel.gridx = 0; 
			constraintsJLabel.gridy = 2; 
			constraintsJLabel.gridwidth = 1; 
			constraintsJLabel.gridheight = 1; 
			constraintsJLabel.anchor = GridBagConstraints.WEST; 
			constraintsJLabel.weightx = 0.0; 
			constraintsJLabel.weighty = 0.0; 
			constraintsJLabel.insets = new Insets(0, 20, 0, 0); 
			getFieldPanel().add(getJLabel(), constraintsJLabel);

			// Install file is the top row at gridy 1. No component uses row 0, and GridBagLayout
			// gives an empty row no height.
			constraintsJLabel5.gridx = 0; 
			constraintsJLabel5.gridy = 1; 
			constraintsJLabel5.gridwidth = 1; 
			constraintsJLabel5.gridheight = 1; 
			constraintsJLabel5.anchor = GridBagConstraints.WEST; 
			constraintsJLabel5.weightx = 0.0; 
			constraintsJLabel5.weighty = 0.0; 
			constraintsJLabel5.insets = new Insets(0, 20, 0, 0); 
			getFieldPanel().add(getJLabel5(), constraintsJLabel5);

			constraintsJLabel7.gridx = 0; 
			constraintsJLabel7.gridy = 3; 
			constraintsJLabel7.gridwidth = 1; 
			constraintsJLabel7.gridheight = 1; 
			constraintsJLabel7.anchor = GridBagConstraints.WEST; 
			constraintsJLabel7.weightx = 0.0; 
			constraintsJLabel7.weighty = 0.0; 
			constraintsJLabel7.insets = new Insets(0, 20, 0, 0); 
			getFieldPanel().add(getJLabel7(), constraintsJLabel7);

			// Server version sits on row 3, between GUI version and object.
			constraintsServerVerField.gridx = 1; 
			constraintsServerVerField.gridy = 3; 
			constraintsServerVerField.gridwidth = 1; 
			constraintsServerVerField.gridheight = 1; 
			constraintsServerVerField.fill = GridBagConstraints.HORIZONTAL; 
			constraintsServerVerField.anchor = GridBagConstraints.CENTER; 
			constraintsServerVerField.weightx = 0.1; 
			constraintsServerVerField.weighty = 0.0; 
			constraintsServerVerField.insets = new Insets(0, 10, 0, 0); 
			getFieldPanel().add(getServerVerField(), constraintsServerVerField);

			constraintsGuiVersionField.gridx = 1; 
			constraintsGuiVersionField.gridy = 2; 
			constraintsGuiVersionField.gridwidth = 1; 
			constraintsGuiVersionField.gridheight = 1; 
			constraintsGuiVersionField.fill = GridBagConstraints.HORIZONTAL; 
			constraintsGuiVersionField.anchor = GridBagConstraints.CENTER; 
			constraintsGuiVersionField.weightx = 0.1; 
			constraintsGuiVersionField.weighty = 0.0; 
			constraintsGuiVersionField.insets = new Insets(0, 10, 0, 0); 
			getFieldPanel().add(getGuiVersionField(), constraintsGuiVersionField);

			constraintsInstallFileField.gridx = 1; 
			constraintsInstallFileField.gridy = 1; 
			constraintsInstallFileField.gridwidth = 1; 
			constraintsInstallFileField.gridheight = 1; 
			constraintsInstallFileField.fill = GridBagConstraints.HORIZONTAL; 
			constraintsInstallFileField.anchor = GridBagConstraints.CENTER; 
			constraintsInstallFileField.weightx = 0.1; 
			constraintsInstallFileField.weighty = 0.0; 
			constraintsInstallFileField.insets = new Insets(0, 10, 0, 0); 
			getFieldPanel().add(getInstallFileField(), constraintsInstallFileField);
		} catch (Throwable ivjExc) {
			// If any add fails, the remaining adds are skipped. The partly filled panel is still
			// stored and returned.
			handleException(ivjExc);
		}
	}
	return ivjFieldPanel;
}
/**
 * Return the GuiVersionField property value.
 * @return JLabel
 */
private JLabel getGuiVersionField() {
	if (ivjGuiVersionField == null) {
		try {
			ivjGuiVersionField = new JLabel();
			ivjGuiVersionField.setName("GuiVersionField");
			ivjGuiVersionField.setFont(new Font("dialog", 0, 12));
			ivjGuiVersionField.setText("Unknown");
			ivjGuiVersionField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjGuiVersionField;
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
			// Empty text makes the label show only the icon.
			ivjImageLabel.setText("");
	        URL iconResource = getClass().getResource(ERROR_ICON);
	        // If the GIF is not on the classpath, the label has neither icon nor text and shrinks
	        // to about zero width, leaving the space to the field panel.
	        if (iconResource != null) {
	            ivjImageLabel.setIcon(new ImageIcon(iconResource));
	        }			
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImageLabel;
}
/**
 * Return the InstallFileField property value.
 * @return JLabel
 */
private JLabel getInstallFileField() {
	if (ivjInstallFileField == null) {
		try {
			ivjInstallFileField = new JLabel();
			ivjInstallFileField.setName("InstallFileField");
			ivjInstallFileField.setFont(new Font("dialog", 0, 12));
			ivjInstallFileField.setText("Unknown");
			ivjInstallFileField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInstallFileField;
}
/**
 * Return the JDialogContentPane property value.
 * @return JPanel
 */
private JPanel getJDialogContentPane() {
	if (ivjJDialogContentPane == null) {
		try {
			ivjJDialogContentPane = new JPanel();
			ivjJDialogContentPane.setName("JDialogContentPane");
			ivjJDialogContentPane.setLayout(new BorderLayout());
			// Under BorderLayout, the button strip goes SOUTH and the heading strip NORTH. CENTER
			// holds the icon and field grid and gets whatever height the fixed 240-pixel window
			// leaves after the 35- and 55-pixel strips.
			getJDialogContentPane().add(getJPanel2(), BorderLayout.SOUTH);
			getJDialogContentPane().add(getJPanel4(), BorderLayout.NORTH);
			getJDialogContentPane().add(getJPanel1(), BorderLayout.CENTER);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJDialogContentPane;
}
/**
 * Return the JLabel property value.
 * @return JLabel
 */
private JLabel getJLabel() {
	if (ivjJLabel == null) {
		try {
			ivjJLabel = new JLabel();
			ivjJLabel.setName("JLabel");
			// Caption for row 2. setHorizontalTextPosition only positions text relative to an
			// icon, and these caption labels have none.
			ivjJLabel.setText("GUI Version:");
			ivjJLabel.setForeground(Color.black);
			ivjJLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel;
}
/**
 * Return the JLabel1 property value.
 * @return JLabel
 */
private JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new JLabel();
			ivjJLabel1.setName("JLabel1");
			// Style 1 is Font.BOLD. setBounds is what places this label, because JPanel4 has a
			// null layout.
			ivjJLabel1.setFont(new Font("dialog", 1, 12));
			ivjJLabel1.setText("Error detected in program");
			ivjJLabel1.setBounds(9, 9, 205, 15);
			ivjJLabel1.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * Return the JLabel11 property value.
 * @return JLabel
 */
private JLabel getJLabel11() {
	if (ivjJLabel11 == null) {
		try {
			ivjJLabel11 = new JLabel();
			ivjJLabel11.setName("JLabel11");
			ivjJLabel11.setFont(new Font("dialog", 0, 12));
			ivjJLabel11.setText("Please contact support with the following information:");
			// Placed at y = 25, just under the bold line at y = 9 with height 15, and both fit
			// inside JPanel4's 55-pixel strip.
			ivjJLabel11.setBounds(9, 25, 334, 15);
			ivjJLabel11.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel11;
}
/**
 * Return the JLabel12 property value.
 * @return JLabel
 */
private JLabel getJLabel12() {
	if (ivjJLabel12 == null) {
		try {
			ivjJLabel12 = new JLabel();
			ivjJLabel12.setName("JLabel12");
			// A bold 18-point heading with absolute bounds. Such bounds only take effect in a
			// container whose layout is null.
			ivjJLabel12.setFont(new Font("dialog", 1, 18));
			ivjJLabel12.setText("Internal Error Information");
			ivjJLabel12.setBounds(14, 11, 302, 22);
			ivjJLabel12.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel12;
}
/**
 * Return the JLabel121 property value.
 * @return JLabel
 */
private JLabel getJLabel121() {
	if (ivjJLabel121 == null) {
		try {
			ivjJLabel121 = new JLabel();
			ivjJLabel121.setName("JLabel121");
			ivjJLabel121.setFont(new Font("dialog", 1, 12));
			ivjJLabel121.setText("Please send to Acme Software");
			// These bounds put the text to the right of the 302-wide heading from getJLabel12,
			// since 14 + 302 = 316 is less than 333.
			ivjJLabel121.setBounds(333, 11, 164, 22);
			ivjJLabel121.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel121;
}
/**
 * Return the JLabel2 property value.
 * @return JLabel
 */
private JLabel getJLabel2() {
	if (ivjJLabel2 == null) {
		try {
			ivjJLabel2 = new JLabel();
			ivjJLabel2.setName("JLabel2");
			// Caption for row 4 of the field grid.
			ivjJLabel2.setText("Object:");
			ivjJLabel2.setForeground(Color.black);
			ivjJLabel2.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel2;
}
/**
 * Return the JLabel21 property value.
 * @return JLabel
 */
private JLabel getJLabel21() {
	if (ivjJLabel21 == null) {
		try {
			ivjJLabel21 = new JLabel();
			ivjJLabel21.setName("JLabel21");
			ivjJLabel21.setText("Object:");
			// Same caption as getJLabel2, but placed by absolute bounds at x = 31 instead of a
			// grid cell.
			ivjJLabel21.setBounds(31, 88, 40, 15);
			ivjJLabel21.setForeground(Color.black);
			ivjJLabel21.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel21;
}
/**
 * Return the JLabel3 property value.
 * @return JLabel
 */
private JLabel getJLabel3() {
	if (ivjJLabel3 == null) {
		try {
			ivjJLabel3 = new JLabel();
			ivjJLabel3.setName("JLabel3");
			// Caption for row 5 of the field grid.
			ivjJLabel3.setText("Method:");
			ivjJLabel3.setForeground(Color.black);
			ivjJLabel3.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel3;
}
/**
 * Return the JLabel31 property value.
 * @return JLabel
 */
private JLabel getJLabel31() {
	if (ivjJLabel31 == null) {
		try {
			ivjJLabel31 = new JLabel();
			ivjJLabel31.setName("JLabel31");
			ivjJLabel31.setText("Method:");
			// Sits at y = 103, between the object caption at 88 and the description caption at
			// 120.
			ivjJLabel31.setBounds(31, 103, 45, 15);
			ivjJLabel31.setForeground(Color.black);
			ivjJLabel31.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel31;
}
/**
 * Return the JLabel4 property value.
 * @return JLabel
 */
private JLabel getJLabel4() {
	if (ivjJLabel4 == null) {
		try {
			ivjJLabel4 = new JLabel();
			ivjJLabel4.setName("JLabel4");
			// Caption for row 6 of the field grid.
			ivjJLabel4.setText("Description:");
			ivjJLabel4.setForeground(Color.black);
			ivjJLabel4.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel4;
}
/**
 * Return the JLabel41 property value.
 * @return JLabel
 */
private JLabel getJLabel41() {
	if (ivjJLabel41 == null) {
		try {
			ivjJLabel41 = new JLabel();
			ivjJLabel41.setName("JLabel41");
			ivjJLabel41.setText("Description:");
			// Bottom of the x = 31 column of bounds-based captions.
			ivjJLabel41.setBounds(31, 120, 68, 15);
			ivjJLabel41.setForeground(Color.black);
			ivjJLabel41.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel41;
}
/**
 * Return the JLabel5 property value.
 * @return JLabel
 */
private JLabel getJLabel5() {
	if (ivjJLabel5 == null) {
		try {
			ivjJLabel5 = new JLabel();
			ivjJLabel5.setName("JLabel5");
			// Caption for row 1 of the field grid.
			ivjJLabel5.setText("Install file:");
			ivjJLabel5.setForeground(Color.black);
			ivjJLabel5.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel5;
}
/**
 * Return the JLabel51 property value.
 * @return JLabel
 */
private JLabel getJLabel51() {
	if (ivjJLabel51 == null) {
		try {
			ivjJLabel51 = new JLabel();
			ivjJLabel51.setName("JLabel51");
			ivjJLabel51.setText("Install file:");
			// With the other bounds-based captions, this forms a column at x = 31. The y values
			// are 43, 59, 73, 88, 103 and 120 for install file, GUI version, server version,
			// object, method and description. The Print value labels use the same y values at x =
			// 129.
			ivjJLabel51.setBounds(31, 43, 57, 15);
			ivjJLabel51.setForeground(Color.black);
			ivjJLabel51.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel51;
}
/**
 * Return the JLabel6 property value.
 * @return JLabel
 */
private JLabel getJLabel6() {
	if (ivjJLabel6 == null) {
		try {
			ivjJLabel6 = new JLabel();
			ivjJLabel6.setName("JLabel6");
			// Text matches getJLabel, but placement is by bounds at y = 59.
			ivjJLabel6.setText("GUI Version:");
			ivjJLabel6.setBounds(31, 59, 69, 15);
			ivjJLabel6.setForeground(Color.black);
			ivjJLabel6.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel6;
}
/**
 * Return the JLabel7 property value.
 * @return JLabel
 */
private JLabel getJLabel7() {
	if (ivjJLabel7 == null) {
		try {
			ivjJLabel7 = new JLabel();
			ivjJLabel7.setName("JLabel7");
			// Caption for row 3 of the field grid.
			ivjJLabel7.setText("Server Version:");
			ivjJLabel7.setForeground(Color.black);
			ivjJLabel7.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel7;
}
/**
 * Return the JLabel71 property value.
 * @return JLabel
 */
private JLabel getJLabel71() {
	if (ivjJLabel71 == null) {
		try {
			ivjJLabel71 = new JLabel();
			ivjJLabel71.setName("JLabel71");
			ivjJLabel71.setText("Server Version:");
			// Uses y = 73, matching getPrintServerField.
			ivjJLabel71.setBounds(31, 73, 88, 15);
			ivjJLabel71.setForeground(Color.black);
			ivjJLabel71.setHorizontalTextPosition(SwingConstants.LEFT);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel71;
}
/**
 * Return the JPanel1 property value.
 * @return JPanel
 */
private JPanel getJPanel1() {
	GridBagConstraints constraintsImageLabel = new GridBagConstraints();
	GridBagConstraints constraintsFieldPanel = new GridBagConstraints();
	// The image goes in column 1 and the field grid in column 2, both on row 1, so the icon sits
	// beside the fields.
	if (ivjJPanel1 == null) {
		try {
			ivjJPanel1 = new JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setLayout(new GridBagLayout());

			constraintsImageLabel.gridx = 1; 
			constraintsImageLabel.gridy = 1; 
			constraintsImageLabel.gridwidth = 1; 
			constraintsImageLabel.gridheight = 1; 
			constraintsImageLabel.anchor = GridBagConstraints.CENTER; 
			constraintsImageLabel.weightx = 0.0; 
			constraintsImageLabel.weighty = 0.0; 
			// The icon is inset 10 pixels from the left. With weight 0 and a CENTER anchor, it
			// keeps its natural size and is centered vertically.
			constraintsImageLabel.insets = new Insets(0, 10, 0, 0); 
			getJPanel1().add(getImageLabel(), constraintsImageLabel);

			constraintsFieldPanel.gridx = 2; 
			constraintsFieldPanel.gridy = 1; 
			constraintsFieldPanel.gridwidth = 1; 
			constraintsFieldPanel.gridheight = 1; 
			// The field panel is the only weighted cell, so it takes all extra width and height.
			// Its insets leave 20 pixels on each side and 10 below, above the OK strip.
			constraintsFieldPanel.fill = GridBagConstraints.BOTH; 
			constraintsFieldPanel.anchor = GridBagConstraints.CENTER; 
			constraintsFieldPanel.weightx = 0.1; 
			constraintsFieldPanel.weighty = 0.1; 
			constraintsFieldPanel.insets = new Insets(0, 20, 10, 20); 
			getJPanel1().add(getFieldPanel(), constraintsFieldPanel);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JPanel2 property value.
 * @return JPanel
 */
private JPanel getJPanel2() {
	if (ivjJPanel2 == null) {
		try {
			ivjJPanel2 = new JPanel();
			ivjJPanel2.setName("JPanel2");
			// Only the height of 35 matters. BorderLayout.SOUTH stretches the panel to the dialog
			// width whatever width is given.
			ivjJPanel2.setPreferredSize(new Dimension(0, 35));
			// FlowLayout centers the single OK button in the strip.
			ivjJPanel2.setLayout(new FlowLayout());
			ivjJPanel2.add(getOkButton());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel2;
}
/**
 * Return the JPanel4 property value.
 * @return JPanel
 */
private JPanel getJPanel4() {
	if (ivjJPanel4 == null) {
		try {
			ivjJPanel4 = new JPanel();
			ivjJPanel4.setName("JPanel4");
			// Under BorderLayout.NORTH only the height of 55 counts. It has to cover the two
			// bounds-placed lines, which end at y = 40.
			ivjJPanel4.setPreferredSize(new Dimension(0, 55));
			// With a null layout, children are placed only by their own setBounds. The name passed
			// as a constraint to add() is not read by any layout manager.
			ivjJPanel4.setLayout(null);
			getJPanel4().add(getJLabel11(), getJLabel11().getName());
			getJPanel4().add(getJLabel1(), getJLabel1().getName());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJPanel4;
}
/**
 * Return the MethodField property value.
 * @return JLabel
 */
private JLabel getMethodField() {
	if (ivjMethodField == null) {
		try {
			ivjMethodField = new JLabel();
			ivjMethodField.setName("MethodField");
			ivjMethodField.setFont(new Font("dialog", 0, 12));
			ivjMethodField.setText("Unknown");
			ivjMethodField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMethodField;
}
/**
 * Return the ObjectField property value.
 * @return JLabel
 */
private JLabel getObjectField() {
	if (ivjObjectField == null) {
		try {
			ivjObjectField = new JLabel();
			ivjObjectField.setName("ObjectField");
			ivjObjectField.setFont(new Font("dialog", 0, 12));
			ivjObjectField.setText("Unknown");
			ivjObjectField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjObjectField;
}
/**
 * Return the OkButton property value.
 * @return JButton
 */
private JButton getOkButton() {
	// No listener is attached here. initConnections adds this dialog as the button's listener.
	if (ivjOkButton == null) {
		try {
			ivjOkButton = new JButton();
			ivjOkButton.setName("OkButton");
			ivjOkButton.setFont(new Font("dialog", 0, 12));
			ivjOkButton.setText("OK");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOkButton;
}
/**
 * Return the PrintDescriptionField property value.
 * @return JLabel
 */
private JLabel getPrintDescriptionField() {
	if (ivjPrintDescriptionField == null) {
		try {
			ivjPrintDescriptionField = new JLabel();
			ivjPrintDescriptionField.setName("PrintDescriptionField");
			ivjPrintDescriptionField.setFont(new Font("dialog", 0, 12));
			ivjPrintDescriptionField.setText("Unknown");
			// Absolute bounds starting at x = 129 with width 410 end at x = 539, inside the
			// 555-pixel dialog width.
			ivjPrintDescriptionField.setBounds(129, 120, 410, 15);
			ivjPrintDescriptionField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintDescriptionField;
}
/**
 * Return the PrintInstallField property value.
 * @return JLabel
 */
private JLabel getPrintInstallField() {
	if (ivjPrintInstallField == null) {
		try {
			ivjPrintInstallField = new JLabel();
			ivjPrintInstallField.setName("PrintInstallField");
			ivjPrintInstallField.setFont(new Font("dialog", 0, 12));
			ivjPrintInstallField.setText("Unknown");
			// Same column as the other Print labels, on the install file row at y = 43.
			ivjPrintInstallField.setBounds(129, 43, 410, 15);
			ivjPrintInstallField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintInstallField;
}
/**
 * Return the PrintMethodField property value.
 * @return JLabel
 */
private JLabel getPrintMethodField() {
	if (ivjPrintMethodField == null) {
		try {
			ivjPrintMethodField = new JLabel();
			ivjPrintMethodField.setName("PrintMethodField");
			ivjPrintMethodField.setFont(new Font("dialog", 0, 12));
			ivjPrintMethodField.setText("Unknown");
			// Method row at y = 103.
			ivjPrintMethodField.setBounds(129, 103, 410, 15);
			ivjPrintMethodField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintMethodField;
}
/**
 * Return the PrintObjectField property value.
 * @return JLabel
 */
private JLabel getPrintObjectField() {
	if (ivjPrintObjectField == null) {
		try {
			ivjPrintObjectField = new JLabel();
			ivjPrintObjectField.setName("PrintObjectField");
			ivjPrintObjectField.setFont(new Font("dialog", 0, 12));
			ivjPrintObjectField.setText("Unknown");
			// Object row at y = 88.
			ivjPrintObjectField.setBounds(129, 88, 410, 15);
			ivjPrintObjectField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintObjectField;
}
/**
 * Return the PrintServerField property value.
 * @return JLabel
 */
private JLabel getPrintServerField() {
	if (ivjPrintServerField == null) {
		try {
			ivjPrintServerField = new JLabel();
			ivjPrintServerField.setName("PrintServerField");
			ivjPrintServerField.setFont(new Font("dialog", 0, 12));
			ivjPrintServerField.setText("Unknown");
			// Server version row at y = 73.
			ivjPrintServerField.setBounds(129, 73, 410, 15);
			ivjPrintServerField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintServerField;
}
/**
 * Return the PrintVersionField property value.
 * @return JLabel
 */
private JLabel getPrintVersionField() {
	if (ivjPrintVersionField == null) {
		try {
			ivjPrintVersionField = new JLabel();
			ivjPrintVersionField.setName("PrintVersionField");
			ivjPrintVersionField.setFont(new Font("dialog", 0, 12));
			ivjPrintVersionField.setText("Unknown");
			// GUI version row at y = 59.
			ivjPrintVersionField.setBounds(129, 59, 410, 15);
			ivjPrintVersionField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPrintVersionField;
}
/**
 * Return the ServerVerField property value.
 * @return JLabel
 */
private JLabel getServerVerField() {
	if (ivjServerVerField == null) {
		try {
			ivjServerVerField = new JLabel();
			ivjServerVerField.setName("ServerVerField");
			ivjServerVerField.setFont(new Font("dialog", 0, 12));
			// Like the install file and GUI version labels, nothing in this class replaces this
			// "Unknown" text after it is built.
			ivjServerVerField.setText("Unknown");
			ivjServerVerField.setForeground(Color.black);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjServerVerField;
}
/**
 * Ignores exceptions thrown while building the dialog.
 */
private void handleException(Throwable exception) {
}
/**
 * Registers this dialog as listener of the OK button.
 */
private void initConnections() {
	// Registers this dialog itself, so actionPerformed receives the OK click.
	getOkButton().addActionListener(this);
}
/**
 * Initializes the dialog.
 */
private void initialize() {
	setName("NewErrorDialog");
	// Closing from the window frame disposes rather than hides, matching what the OK button does.
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	// The size is fixed with no pack(). The constructors' centering arithmetic relies on this
	// 555x240 size, and the contents are laid out into that space.
	setSize(555, 240);
	setTitle("Internal Error");
	// Building the content pane calls the lazy getters for the whole component tree.
	setContentPane(getJDialogContentPane());
	initConnections();
	// getFieldPanel() now returns the panel already built during setContentPane, so the border
	// goes on the panel that is in the tree.
	getFieldPanel().setBorder(new EtchedBorder(EtchedBorder.LOWERED));
}
/**
 * Displays a modal error dialog, blocking input to other windows until
 * the user closes it.
 * 
 * @param owner the component that owns the dialog (usually a frame or dialog)
 * @param errClass class of error 
 * @param errMethod method of error 
 * @param errDesc description of error 
 */
public static void showDialog(Container owner, String errClass, String errMethod, String errDesc) {
	BralarioErrorDialog theDialog = null;

	// A null owner skips the lookup and leads straight to a screen-centered dialog.
	JFrame ownerFrame = null;
	if (owner != null)
	    ownerFrame = BralarioErrorDialog.getRootJFrame(owner);

	// The owner constructor is used only when the top of the owner's parent chain is a JFrame. A
	// JDialog or other window at the top, or a chain deeper than the search limit, gives a
	// screen-centered dialog.
	if (ownerFrame == null)
	    theDialog = new BralarioErrorDialog(errClass, errMethod, errDesc);
	else
	    theDialog = new BralarioErrorDialog(ownerFrame, errClass, errMethod, errDesc);	
	// The constructors already call show() before modality is set, so the dialog becomes visible
	// non-modal first; it is hidden here and shown again once modal, and callers should not
	// assume the constructor returns only after the user closes it.
	theDialog.setVisible(false);
	// Once modal is set, show() blocks the calling thread until the OK button or the close box
	// disposes the dialog, so showDialog returns only then.
	theDialog.setModal(true);
	theDialog.show();
}
/**
 * Returns the root JFrame of a container if there is one. 
 */
private static JFrame getRootJFrame(Container cmp)
{
    JFrame returnFrame = null;
    // Caps the walk at 20 parent steps. If the top is not reached within that, currentComp is the
    // 20th ancestor, and the result is null unless that ancestor is a JFrame.
    final int MAX_DEPTH = 20;
    if (cmp != null) {
        Container currentComp = cmp;
        int currentDepth = 0;
        // Example: a button in a panel in a JFrame's content pane climbs to the panel (1), the
        // content pane (2), the layered pane (3), the root pane (4) and the JFrame (5). It stops
        // there because the JFrame's getParent() is null.
        while ((currentComp.getParent() != null) && (currentDepth < MAX_DEPTH)) {
            currentComp = currentComp.getParent();
            currentDepth++;
        }
        // Only a JFrame qualifies. A plain AWT Frame at the top yields null, although the owner
        // constructor accepts any Frame.
        if (currentComp instanceof JFrame) {
            returnFrame = (JFrame) currentComp;            
        }
    }
    return returnFrame;
}
}
