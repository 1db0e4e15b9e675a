/*
 * A Swing panel animates a red rounded bar sliding back and forth across its width. startMeter
 * launches a background thread whose run loop calls moveBlock, asks for a repaint and sleeps one
 * millisecond, forever. paint then draws the bar at the current mBlockPosition, so position and
 * direction are fields written by the loop thread and read while painting.
 */
package com.braletec.gtd.guiParts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ActivityMeter extends JPanel implements Runnable {
  
  private static final int BLOCK_SIZE = 20;
  private static final int MAX_BAR_LENGTH = 120;
  private static final int SPEED = 1;
  
  private boolean mIsActive = true;
  private int mBlockPosition = 0;
  private int mBlockDirection = SPEED;


  public void paint (Graphics g) {
    super.paint(g);
    if (mIsActive) {
      drawBlock(g);
    }
  }

  private void drawBlock (Graphics g) {
    int delta = BLOCK_SIZE / 2;
    int yMid = getSize().height / 2;

    // The bar starts half a block left of the position and its width grows with the position up to
    // 120, e.g. position 30 gives x 20 and width 40, while past position 110 the width stays at
    // 120.
    int width = mBlockPosition + delta;
    if (width > MAX_BAR_LENGTH) {
      width = MAX_BAR_LENGTH;
    }
    g.setColor(Color.red);
    g.fillRoundRect(mBlockPosition - delta, yMid - delta, width, BLOCK_SIZE, BLOCK_SIZE, BLOCK_SIZE);
    
  }

  private void moveBlock () {
    mBlockPosition += mBlockDirection;

    // Turns back once the position reaches the panel width and again once it drops below zero, so
    // the position sweeps from -1 up to the width.
    if (mBlockDirection == SPEED) {
      if (mBlockPosition >= getMaxLength()) {
        mBlockDirection = -SPEED;
      }
    } else {
      if (mBlockPosition < 0) {
        mBlockDirection = SPEED;
      }
    }
  }

  private int getMaxLength () {
    return getSize().width;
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

    ActivityMeter meter = new ActivityMeter();
    frm.getContentPane().add(meter);
    frm.pack();
    frm.setVisible(true);
    meter.startMeter();


  }

}
