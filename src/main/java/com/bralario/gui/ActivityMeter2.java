package com.bralario.gui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * Class ActivityMeter2.<BR>
 * This is a simple bar graph panel used to indicate activity in the system.
 * 
 */
public class ActivityMeter2 extends JPanel implements Runnable {
	private static final int BLOCK_SIZE = 10; // Keep this an even number
	private static final int BLOCK_GAP = 2;
	private static final int MAX_BAR_LENGTH = 120;
	private static final int SPEED = 50;

	private boolean mIsActive = true;
	private int mBlockPosition = 0;
	private int mBlockDirection = 1;
	private int mSpeed = SPEED;
	private Color mBlockColour = Color.yellow;
	private int mBlockSize = BLOCK_SIZE;
	private int mBlockGap = BLOCK_GAP;


/**
 *	Paints the panel and, when active, the blocks.
 */
public void paint(Graphics g) {
	super.paint(g);
	if (mIsActive) drawBlocks(g);
}

/**
 *	This method draws the blocks for the current position and direction.
 */
private void drawBlocks(Graphics g) {
	if (mBlockDirection == 1) {
		// Moving forward, blocks fill from the left up to the current position. Each slot takes
		// mBlockSize plus mBlockGap pixels.
		for (int i=BLOCK_GAP; i<mBlockPosition; i = i + mBlockSize + mBlockGap) {
			drawBlock(g, i);
		}
	} else {
		// Moving back, skip to the first slot at or past the position, then fill to the right
		// edge, so the bar empties from the left.
		int i = BLOCK_GAP;
		while (i < mBlockPosition) {
			i = i + mBlockSize + mBlockGap;
		}
		for (; i<getMaxLength(); i = i + mBlockSize + mBlockGap) {
			drawBlock(g, i);
		}
	}
}

/**
 *	This method draws a single block at the given position.
 */
private void drawBlock(Graphics g, int pos) {
	int delta = mBlockSize/2;
	int yMid = getSize().height/2;

	g.setColor(mBlockColour);
	g.fillRect(pos, yMid-delta, mBlockSize, mBlockSize);
}
/**
 *	This method moves the block further on by one step. It also handles the turning
 *	of the block at the end of the bar graph.
 */
private void moveBlock() {
	// The position always increases and the direction only picks which side is drawn. Reaching the
	// rounded width resets it to BLOCK_GAP and flips the direction.
	mBlockPosition++;
	if (mBlockDirection == 1) {
		if (mBlockPosition >= getMaxLength()) {
			mBlockPosition = BLOCK_GAP;
			mBlockDirection = -1;
		}
	} else {
		if (mBlockPosition >= getMaxLength()) {
			mBlockPosition = BLOCK_GAP;
			mBlockDirection = 1;
		}
	}
}
/**
 *	Check the size of the panel, rounded down to a whole number of blocks.
 */
private int getMaxLength() {
	// The width is rounded down to whole slots of BLOCK_SIZE+BLOCK_GAP, for example a width of 125
	// gives (123/12)*12 = 120. This uses the constants, not the values given to the setters.
	int result = getSize().width - BLOCK_GAP;
	int div = BLOCK_SIZE+BLOCK_GAP;
	result = result / div;
	result = result * div;
	return result;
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
	for (;;) {
		moveBlock();
		repaint();
		try {
			Thread.sleep(mSpeed);
		}
		catch (java.lang.Exception e) {}
	}
}
/**
 * The setters take effect on the next paint or sleep. No range is checked.
 */
public void setBlockSize(int i) { mBlockSize = i; }
public void setBlockGap(int i) { mBlockGap = i; }
public void setSpeed(int i) { mSpeed = i; }
public void setBlockColor(Color c) { mBlockColour = c; }
}
