/*
 * Shows a splash image in an undecorated window centred on the screen and paints three texts over
 * it. showGifFile and hideGifFile do their Swing work through runOnEventThread. That method runs
 * the work at once on the event dispatch thread and otherwise waits for it with invokeAndWait, so
 * showGifFile can return the window built there. The setters store into volatile fields and call
 * repaint, and paintSplash reads those fields on the next paint, so the texts can be changed from
 * a worker thread.
 */
package com.bralario.splash;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Undecorated splash window showing an image, centred on the screen, with a status message, the
 * registration information and the version drawn over it. A negative position counts up from the
 * bottom of the image. Every method may be called from any thread.
 */
public class GifViewerWindow extends JWindow {

    private static Logger mLog = Logger.getLogger(GifViewerWindow.class);

    private Image mImage;
    /**
     * These fields are written from any thread and read while painting, hence volatile. Each text
     * is paired with a position that drawText interprets.
     */
    private volatile String mMessage = "";
    private volatile int mMessagePos = 0;
    private volatile Color mMessageForeground = Color.black;
    private volatile String mRegistrationInfo = "";
    private volatile int mRegistrationInfoPos = 0;
    private volatile String mVersionInfo = "";
    private volatile int mVersionPos = 0;

    /**
     * Height comes before width here. pack sizes the window to the view's preferred size, and the
     * location centres it: for a 400 by 300 image on a 1024 by 768 screen, the corner is at 312,
     * 234.
     */
    private GifViewerWindow(Image image, int height, int width) {
        mImage = image;
        JComponent view = new JComponent() {
            protected void paintComponent(Graphics g) {
                paintSplash(g, getWidth(), getHeight());
            }
        };
        view.setPreferredSize(new Dimension(width, height));
        getContentPane().add(view);
        pack();
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((screen.width - width) / 2, (screen.height - height) / 2);
    }

    /**
     * Shows the image in a new splash window and returns the window.
     */
    public static GifViewerWindow showGifFile(final Image image, final int height, final int width) {
        // A one-element array lets the runnable hand the window back. The runnable is either run
        // directly or awaited, so the array is filled on return, unless the wait is interrupted or
        // the runnable throws, in which case null can be returned.
        final GifViewerWindow[] window = new GifViewerWindow[1];
        runOnEventThread(new Runnable() {
            public void run() {
                window[0] = new GifViewerWindow(image, height, width);
                window[0].setVisible(true);
            }
        });
        return window[0];
    }

    /**
     * Hides and disposes of the splash window.
     */
    public static void hideGifFile(final GifViewerWindow window) {
        // A null window is ignored.
        if (window != null) {
            runOnEventThread(new Runnable() {
                public void run() {
                    window.setVisible(false);
                    window.dispose();
                }
            });
        }
    }

    private static void runOnEventThread(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the caller; the runnable may not have run by then.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            // A failure inside the runnable is logged with its cause and not rethrown.
            mLog.error("runOnEventThread: " + e.getCause());
        }
    }

    private void paintSplash(Graphics g, int width, int height) {
        // The image is stretched to the view's size, and then the message colour is used for all
        // three texts.
        if (mImage != null) {
            g.drawImage(mImage, 0, 0, width, height, this);
        }
        g.setColor(mMessageForeground);
        drawText(g, mMessage, mMessagePos, height);
        drawText(g, mRegistrationInfo, mRegistrationInfoPos, height);
        drawText(g, mVersionInfo, mVersionPos, height);
    }

    private void drawText(Graphics g, String text, int pos, int height) {
        if (text != null && text.length() > 0) {
            // A negative position is a baseline counted from the bottom, so -10 on a 300-high
            // window draws at y 290. Zero or more is the top of the text, so the ascent is added:
            // 0 with an ascent of 12 draws at y 12. Text always starts 10 pixels from the left.
            int y = (pos < 0) ? height + pos : pos + g.getFontMetrics().getAscent();
            g.drawString(text, 10, y);
        }
    }

    /**
     * Each setter stores its value and then asks for a repaint, which Swing allows from any
     * thread.
     */
    public void setMessage(String message) {
        mMessage = message;
        repaint();
    }

    public void setMessagePos(int pos) {
        mMessagePos = pos;
        repaint();
    }

    public void setMessageForeground(Color color) {
        mMessageForeground = color;
        repaint();
    }

    public void setRegistrationInfo(String info) {
        mRegistrationInfo = info;
        repaint();
    }

    public void setRegistrationInfoPos(int pos) {
        mRegistrationInfoPos = pos;
        repaint();
    }

    public void setVersionInfo(String info) {
        mVersionInfo = info;
        repaint();
    }

    public void setVersionPos(int pos) {
        mVersionPos = pos;
        repaint();
    }
}
