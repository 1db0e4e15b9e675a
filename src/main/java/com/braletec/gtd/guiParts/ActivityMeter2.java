/*
 * A Swing panel draws a row of yellow squares that fills from the left and then empties from the
 * left, cycling forever. startMeter starts a thread that advances mBlockPosition by one pixel,
 * repaints and sleeps 50 ms on each step; paint chooses which squares to draw from the position
 * and direction. While the direction is 1, a square is drawn in every 12-pixel slot left of the
 * position; while it is -1, only slots at or beyond the position up to getMaxLength are drawn.
 */
package com.braletec.gtd.guiParts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ActivityMeter2 extends JPanel implements Runnable {
  
  private static final int BLOCK_SIZE = 10;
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

  public void paint (Graphics g) {
    super.paint(g);
    if (mIsActive) {
      drawBlocks(g);
    }
  }

  private void drawBlocks (Graphics g) {
    int pos;
    if (mBlockDirection == 1) {
      for (pos = BLOCK_GAP; pos < mBlockPosition; pos += mBlockSize + mBlockGap) {
        drawBlock(g, pos);
      }
    } else {
      // Only advances pos to the first slot at or past the position, so the empty stretch grows
      // from the left.
      for (pos = BLOCK_GAP; pos < mBlockPosition; pos += mBlockSize + mBlockGap) {
        // do nothing
      }
      while (pos < getMaxLength()) {
        drawBlock(g, pos);
        pos += mBlockSize + mBlockGap;
      }
    }
  }

  private void drawBlock (Graphics g, int pos) {
    int delta = mBlockSize / 2;
    int yMid = getSize().height / 2;


    g.setColor(mBlockColour);
    g.fillRect(pos, yMid - delta, 10, 10);
    
  }

  private void moveBlock () {
    // The position only ever increases; reaching getMaxLength resets it to 2 and flips the
    // direction, so fill and empty phases alternate.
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

  private int getMaxLength () {
    // Rounds the usable width down to whole 12-pixel slots, e.g. a width of 100 gives (100 - 2) /
    // 12 = 8 slots, so 96.
    int div = BLOCK_SIZE + BLOCK_GAP;
    int width = getSize().width - BLOCK_GAP;
    width /= div;
    width *= div;
    return width;
  }

  public void startMeter () {
    Thread thr = new Thread(this);
    thr.start();
  }

  public void run () {
    while (true) {
      moveBlock();
      repaint();
      try {
        Thread.sleep(SPEED);
      } catch (Exception e) {
        // do nothing
      }
    }
  }


  public static void main (String[] args) {
    JFrame frm = new JFrame();
    frm.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        System.exit(1);
      }
    });

    ActivityMeter2 meter = new ActivityMeter2();
    frm.getContentPane().add(meter);
    frm.pack();
    frm.setVisible(true);
    meter.startMeter();


  }
  
  // properties
  public void setBlockSize (int size) { mBlockSize = size; }
  public void setBlockGap (int gap) { mBlockGap = gap; }
  public void setSpeed (int speed) { mSpeed = speed; }
  public void setBlockColor (Color c) { mBlockColour = c; }

}
