package com.bralario.gui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Class ActivityMeter.<BR>
 * This is a simple bar graph panel used to indicate activity in the system.
 * 
 */
public class ActivityMeter extends JPanel implements Runnable {
	/**
	 * The block is centred on its position using half of BLOCK_SIZE, so an odd size would lose a
	 * pixel.
	 */
	private static final int BLOCK_SIZE = 20; // Keep this an even number
	private static final int MAX_BAR_LENGTH = 120;
	private static final int SPEED = 1;

	private boolean mIsActive = true;
	private int mBlockPosition = 0;
	private int mBlockDirection = 1;


/**
 *	Paints the panel and, when active, the moving block.
 */
public void paint(Graphics g) {
	super.paint(g);
	if (mIsActive) drawBlock(g);
}

/**
 *	This method draws the current block.
 */
private void drawBlock(Graphics g) {
	int delta = BLOCK_SIZE/2;
	int yMid = getSize().height/2;
	int x = mBlockPosition + delta;

	// The width passed to fillRoundRect is capped at MAX_BAR_LENGTH, so the drawn block never
	// grows wider than 120 pixels.
	if (x > MAX_BAR_LENGTH) { // Limit the drawn width
		x = MAX_BAR_LENGTH;
	}

	g.setColor(Color.red);
	g.fillRoundRect(mBlockPosition-delta, yMid-delta, x, BLOCK_SIZE, BLOCK_SIZE, BLOCK_SIZE);
}
/**
 *	This method moves the block further on by one step. It also handles the turning
 *	of the block at the end of the bar graph.
 */
private void moveBlock() {
	mBlockPosition += mBlockDirection;
	if (mBlockDirection == 1) {
		// The block turns at the panel width and again once the position drops below zero, so it
		// sweeps from -1 to the width.
		if (mBlockPosition >= getMaxLength()) mBlockDirection = -1;
	} else {
		if (mBlockPosition < 0) mBlockDirection = 1;
	}
}
/**
 *	Check the size of the panel.
 */
private int getMaxLength() {
	return getSize().width;
}
/**
 *	Start the bar which will start the thread.
 */
public void startMeter() {
	Thread thr = new Thread(this);
	thr.start();
}
/**
 *	Thread execution method.
 */
public void run() {
	// This loops for the life of the process. Each pass moves one pixel, asks Swing to repaint,
	// then sleeps SPEED milliseconds.
	for (;;) {
		moveBlock();
		repaint();
		try {
			Thread.sleep(SPEED);
		}
		catch (java.lang.Exception e) {}
	}
}
}
