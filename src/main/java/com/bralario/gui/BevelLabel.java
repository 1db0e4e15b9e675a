package com.bralario.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;

/**
 * Class BevelLabel.<BR>
 * Simple extension of a JLabel which uses a BevelBorder.
 * 
 */
public class BevelLabel extends JLabel {
/**
 *	Default constructor.
 */
public BevelLabel() {
	super();
	// Every constructor calls initialize, so each label gets the bevel border.
	initialize();
}
/**
 * Constructor that creates a BevelLabel instance with the specified text. 
 * The label is centered vertically in its display area.
 */
public BevelLabel(String text) {
	super(text);
	initialize();
	setText(text);
}
/**
 * Constructor that creates a BevelLabel instance with the specified text and horizontal alignment.
 */
public BevelLabel(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
	initialize();
	setText(text);
}
/**
 * Constructor that creates a BevelLabel instance with the specified text, image, and horizontal alignment.
 */
public BevelLabel(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
	initialize();
	setText(text);
}
/**
 * Creates a BevelLabel instance with the specified image. 
 * The label is centered vertically and horizontally in its display area.
 */
public BevelLabel(Icon image) {
	super(image);
	initialize();
}
/**
 * Creates a BevelLabel instance with the specified image and horizontal alignment.
 */
public BevelLabel(Icon image, int horizontalAlignment) {
	super(image, horizontalAlignment);
	initialize();
}
/**
 *	Handles any exceptions encountered.
 */
private void handleException(Throwable exception) {
	// Exceptions are printed to standard output and not rethrown.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 *	Initializes the connections and properties.
 */
private void initialize() {
	try {
		setName("BevelLabel");
		setOpaque(false);
		setText("");
		setBackground(Color.lightGray);
		setForeground(Color.black);
		setFont(new Font("dialog", 0, 12));
		setSize(93, 22);
	}
	catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// The border is set outside the try, so it is applied even if a property setter threw. Its
	// colours come from the light grey background.
	setBorder(new BevelBorder(BevelBorder.LOWERED, getBackground().brighter(), getBackground(), getBackground().darker(), getBackground()));
}
}
