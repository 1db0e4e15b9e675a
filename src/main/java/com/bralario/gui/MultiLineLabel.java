package com.bralario.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * JLabel that splits its text on newline characters and paints each piece as its own line.
 */
public class MultiLineLabel extends JLabel {
	// Word Wrap pad - pad for bounding box placement - not character baseline
	private static final int TEXT_PAD = 2;
	/**
	 * Twice TEXT_PAD, once for each side of the bounding box.
	 */
	private static final int TEXT_PADx2 = 4;

	// Word Wrap components
	protected Vector mSubStrings = new Vector();
	/**
	 * These keep their values between getPreferredSize calls and only grow, so after text is
	 * replaced with shorter lines the preferred width stays at the widest width measured so far.
	 */
	protected int mMaxWidthLine = -1; // Longest string in list of strings
	protected int mMaxLineWidth = 0; // and its length

	/**
	 * Creates a new <code>'default'</code> <code>MultiLineLabel</code>.
	 */
	public MultiLineLabel() {
		this(" ", SwingConstants.LEFT);
	}

	/**
	 * Creates a new <code>MultiLineLabel</code> instance.
	 * 
	 * @param str
	 *          a String containing the Label's text
	 */
	public MultiLineLabel( String str ) {
		this(str, SwingConstants.LEFT);
	}

	/**
	 * Creates a new <code>MultiLineLabel</code> instance.
	 * 
	 * @param str
	 *          a String containing the Label's text
	 * @param align
	 *          an integer specifying the Label's alignment
	 */
	public MultiLineLabel( String str, int align ) {
		super(str, align);
		setName(str);
		setText(str);
	}

	/**
	 * Sets the Label's text, splits it into lines and repaints.
	 * 
	 * @param str
	 *          a String containing the new Label text.
	 */
	public void setText( String str ) {
		// setText runs from the JLabel constructor before field initializers have run, so the
		// vector is still null on that first call.
		if (mSubStrings == null) {
			mSubStrings = new Vector();
		}
		mSubStrings.clear();

		// Empty lines are dropped because consecutive delimiters yield no token, so "a\n\nb" gives
		// two lines, not three.
		if (str == null) {
			str = "";
		}
		StringTokenizer strtok = new StringTokenizer(str, "\n");

		while (strtok.hasMoreTokens()) {
			mSubStrings.addElement(strtok.nextElement());
		}
		super.setText(str);
		repaint();
	}

	/**
	 * Gets number of lines or linebreaks contained in a String's String subStrings
	 * components.
	 * 
	 * @return number of lines as an integer
	 */
	public int getNumLines() {
		return mSubStrings.size();
	}

	/**
	 * Gets Component's preferred size.
	 * 
	 * @return returns Dimension containing preferred width & height
	 */
	public Dimension getPreferredSize() {

		// Fall back to Dialog-9 when no font is set
		java.awt.Font f = getFont();
		// A null font is replaced by Dialog 9pt and stored on the label, so the fallback message
		// appears only once.
		if (f == null) {
			System.err.println("Couldn't get Font for " + getName() + "  Setting to Dialog-9");
			f = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 9);
			this.setFont(f);
		}

		java.awt.FontMetrics fm = getFontMetrics(f);

		int lineWidth;

		// For small strings aren't broke into pieces, just return its string width
		if (getNumLines() > 1) {
			for (int i = 0; i < getNumLines(); i++) {
				lineWidth = fm.stringWidth((String) mSubStrings.elementAt(i));
				if (lineWidth > mMaxLineWidth) {
					mMaxWidthLine = i; // Lines of mSubStrings are zero based
					mMaxLineWidth = lineWidth;
				}
			}
		} else {
			mMaxWidthLine = 0;
			// With one line or none, the whole text is measured directly; an empty string gives
			// width 0.
			mMaxLineWidth = fm.stringWidth(getText());
		}

		int leading = fm.getLeading();
		// Example: 3 lines, font height 15, leading 2 gives 3*15+2 = 47 before padding and insets.
		int height = getNumLines() * fm.getHeight() + leading;
		int width = mMaxLineWidth + 2 * leading;

		java.awt.Insets insets = getInsets();
		return new java.awt.Dimension(width + TEXT_PADx2 + insets.left + insets.right, height + TEXT_PADx2 + insets.top + insets.bottom);
	}

	/**
	 * Returns minimum label size, the same as the preferred size.
	 * 
	 * @return minimum size as a a dimension
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * Returns maximum label size, the same as the preferred size.
	 * 
	 * @return maximum size as a Dimension
	 */
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	/**
	 * Core <code>MultiLineLabel</code> UI function that displays strings.
	 */
	public void paintComponent( Graphics g ) {
		java.awt.Dimension dim = getSize();
		java.awt.Font f = getFont();
		java.awt.FontMetrics fm = getFontMetrics(f);
		getBorder();
		java.awt.Insets insets = getInsets();

		g.setFont(f);
		g.setColor(getBackground());
		// The fill width and height subtract only the right and bottom insets, not the left and
		// top ones.
		g.fillRect(insets.left, insets.top, dim.width - insets.right - 1, dim.height - insets.bottom - 1);
		g.setColor(getForeground());

		int fontHeight = fm.getHeight();
		int labelHeight = fontHeight * getNumLines() + fm.getLeading();
		int labelWidth = dim.width - insets.left - insets.right;
		int extra = Math.max(0, dim.height - insets.top - insets.bottom - labelHeight);
		// Moves the first baseline down by half the leftover height, which centers the block of
		// lines vertically.
		int ypos = insets.top + fontHeight - fm.getDescent() + extra / 2;

		int alignment = getHorizontalAlignment();
		if (alignment == LEADING)
			alignment = getComponentOrientation().isLeftToRight() ? LEFT : RIGHT;
		else if (alignment == TRAILING)
			alignment = getComponentOrientation().isLeftToRight() ? RIGHT : LEFT;
		switch (alignment) {
			case CENTER: {
				if (getNumLines() > 1) {
					for (int i = 0; i < getNumLines(); i++) {
						String subString = (String) mSubStrings.elementAt(i);
						int lineWidth = fm.stringWidth(subString);
						int xpos = insets.left + (labelWidth - lineWidth) / 2;
						g.drawString(subString, xpos, ypos);
						ypos += fontHeight;
					}
				} // if
				else {
					int lineWidth = fm.stringWidth(getText());
					int xpos = insets.left + (labelWidth - lineWidth) / 2;
					g.drawString(getText(), xpos, ypos);
				}
				break;
			}

			case LEFT: {
				if (getNumLines() > 1) {
					for (int i = 0; i < getNumLines(); i++) {
						String subString = (String) mSubStrings.elementAt(i);
						// Left-aligned lines start at a fixed x of 5, whatever the left inset is.
						int xpos = 5;
						g.drawString(subString, xpos, ypos);
						ypos += fontHeight;
					} // for
				} // if
				else {
					int xpos = 5;
					g.drawString(getText(), xpos, ypos);
				}
				break;
			}

			case RIGHT: {
				if (getNumLines() > 1) {
					for (int i = 0; i < getNumLines(); i++) {
						String subString = (String) mSubStrings.elementAt(i);
						int lineWidth = fm.stringWidth(subString);
						int xpos = labelWidth - insets.right - lineWidth;
						// Pulls the text 5 pixels in from the right edge only when there is room;
						// it never moves the text left of x = 0 because of this offset.
						if (xpos >= 5) {
							xpos = xpos - 5;
						}
						g.drawString(subString, xpos, ypos);
						ypos += fontHeight;
					} // for
				} // if
				else {
					int lineWidth = fm.stringWidth(getText());
					int xpos = labelWidth - insets.right - lineWidth;
					if (xpos >= 5) {
						xpos = xpos - 5;
					}

					g.drawString(getText(), xpos, ypos);
				}
				break;
			}

			// LEADING and TRAILING are mapped to LEFT or RIGHT above; no other alignment paints
			// text.
			default:
		}
	}
}
