package com.braletec.gtd.guiParts;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

/**
 * Icon that draws a text turned on its side, for the tabs of a tabbed pane placed at the left or
 * right. ROTATE_LEFT reads from bottom to top, ROTATE_RIGHT from top to bottom and ROTATE_NONE
 * draws the text level. The text is drawn in the component's font and foreground colour.
 */
public class VTextIcon implements Icon {

	/**
	 * Any value other than these three is sized as if turned but painted level.
	 */
	public static final int ROTATE_NONE = 1;
	public static final int ROTATE_LEFT = 2;
	public static final int ROTATE_RIGHT = 4;

	private static final int PAD = 2;

	private Component mComponent;
	private String mText;
	private int mRotation;

	public VTextIcon(Component component, String text, int rotation) {
		mComponent = component;
		mText = text;
		mRotation = rotation;
	}

	/**
	 * Measured with the component's current font on each call, so a font change resizes the icon.
	 */
	private FontMetrics getMetrics() {
		return mComponent.getFontMetrics(mComponent.getFont());
	}

	private int getTextWidth() {
		// PAD is added at both ends along the text: a 40-pixel string gives 44.
		return getMetrics().stringWidth(mText) + 2 * PAD;
	}

	private int getTextHeight() {
		return getMetrics().getHeight();
	}

	public int getIconWidth() {
		return (mRotation == ROTATE_NONE) ? getTextWidth() : getTextHeight();
	}

	public int getIconHeight() {
		return (mRotation == ROTATE_NONE) ? getTextHeight() : getTextWidth();
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Draws on a copy, so the translate and rotate never reach the caller's Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		FontMetrics fm = getMetrics();
		g2.setFont(mComponent.getFont());
		g2.setColor(mComponent.getForeground());
		if (mRotation == ROTATE_LEFT) {
			// Turned left, the baseline runs up at x + ascent, PAD above the bottom, with the
			// letter tops facing the left edge.
			g2.translate(x + fm.getAscent(), y + getTextWidth() - PAD);
			g2.rotate(-Math.PI / 2);
		} else if (mRotation == ROTATE_RIGHT) {
			// Turned right, the text runs down from PAD below the top, with its baseline at x +
			// height - ascent so the letter tops face the right edge.
			g2.translate(x + getTextHeight() - fm.getAscent(), y + PAD);
			g2.rotate(Math.PI / 2);
		} else {
			g2.translate(x + PAD, y + fm.getAscent());
		}
		g2.drawString(mText, 0, 0);
		g2.dispose();
	}
}
