package com.bralario.gui.reports;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A report component that draws a shape over its bounds: a rectangle, an oval or a horizontal
 * line through its middle. A filled shape is painted in the foreground colour and its edge in the
 * edge colour.
 */
public class ReportShape extends JComponent {
	public static final int SHAPE_RECTANGLE = 0;
	public static final int SHAPE_OVAL = 1;
	public static final int SHAPE_LINE = 2;

	private int shape = SHAPE_RECTANGLE;
	private boolean drawEdge = true;
	private Color edgeColor = Color.black;
	private boolean fill = false;

public ReportShape() {
	super();
}
protected void paintComponent(Graphics g) {
	// Minus one so the right and bottom edge pixels stay inside the bounds: a width of 540 draws
	// from x 0 to 539.
	int w = getWidth() - 1;
	int h = getHeight() - 1;
	// A line ignores fill and drawEdge and is always drawn in the edge colour, at y = h / 2, e.g.
	// 2 for a height of 6.
	if (shape == SHAPE_LINE) {
		g.setColor(edgeColor);
		g.drawLine(0, h / 2, w, h / 2);
		return;
	}
	// The fill is painted first so the edge is drawn over it. Any shape value other than
	// SHAPE_OVAL paints a rectangle.
	if (fill) {
		g.setColor(getForeground());
		if (shape == SHAPE_OVAL)
			g.fillOval(0, 0, w, h);
		else
			g.fillRect(0, 0, w, h);
	}
	if (drawEdge) {
		g.setColor(edgeColor);
		if (shape == SHAPE_OVAL)
			g.drawOval(0, 0, w, h);
		else
			g.drawRect(0, 0, w, h);
	}
}
public boolean isDrawEdge() {
	return drawEdge;
}
public void setDrawEdge(boolean drawEdge) {
	this.drawEdge = drawEdge;
	repaint();
}
public Color getEdgeColor() {
	return edgeColor;
}
public void setEdgeColor(Color edgeColor) {
	this.edgeColor = edgeColor;
	repaint();
}
public boolean isFill() {
	return fill;
}
public void setFill(boolean fill) {
	this.fill = fill;
	repaint();
}
public int getShape() {
	return shape;
}
public void setShape(int shape) {
	this.shape = shape;
	repaint();
}
}
