/*
 * Creates a label styled by initialize, which every constructor calls, plus a main method that
 * shows one in a frame for a quick look. initialize resets the text to empty, so the constructors
 * that take text set it again afterwards.
 */
package com.braletec.gtd.guiParts;

import javax.swing.Icon;
import javax.swing.border.BevelBorder;

/**
 * Label drawn with a lowered bevel border whose shades come from its background colour. Every
 * constructor applies this styling.
 */
public class BevelLabel extends javax.swing.JLabel {
public BevelLabel() {
	super();
	initialize();
}
public BevelLabel(String text) {
	super(text);
	initialize();
	// Needed because initialize cleared the text that super stored.
	setText(text);
}
public BevelLabel(String text, int horizontalAlignment) {
	super(text, horizontalAlignment);
	initialize();
	setText(text);
}
public BevelLabel(String text, Icon icon, int horizontalAlignment) {
	super(text, icon, horizontalAlignment);
	initialize();
	setText(text);
}
public BevelLabel(javax.swing.Icon image) {
	super(image);
	// Icon constructors keep their icon, since initialize changes only the name, text, colours,
	// font and size.
	initialize();
}
public BevelLabel(javax.swing.Icon image, int horizontalAlignment) {
	super(image, horizontalAlignment);
	initialize();
}
private void handleException(java.lang.Throwable exception) 
{

	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
/**
 * Initializes the class.
 */
private void initialize() {
	try {
		setName("BevelLabel");
		// Not opaque, so the light grey background is not painted; it serves only as the base
		// colour for the border shades.
		setOpaque(false);
		setText("");
		setBackground(java.awt.Color.lightGray);
		setForeground(java.awt.Color.black);
		setFont(new java.awt.Font("dialog", 0, 12));
		setSize(93, 22);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Runs after the try so the border is set even if a step failed; it uses the brighter shade
	// for the outer highlight, the darker shade for the outer shadow and the plain background for
	// both inner edges.
	setBorder(new javax.swing.border.BevelBorder(BevelBorder.LOWERED,getBackground().brighter(),getBackground(),getBackground().darker(),getBackground()));
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		javax.swing.JFrame frame = new javax.swing.JFrame();
		BevelLabel aBevelLabel;
		aBevelLabel = new BevelLabel();
		frame.getContentPane().add("Center", aBevelLabel);
		// The frame takes the label's 93 by 22 size set in initialize.
		frame.setSize(aBevelLabel.getSize());
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.braletec.gtd.guiParts.BevelLabel");
		exception.printStackTrace(System.out);
	}
}
}
