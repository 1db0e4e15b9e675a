/*
 * Shows a window with a text field above an IECanvas and loads the field's text as the canvas URL
 * when Enter is pressed in the field. The frame registers itself as the canvas's event listener.
 * Title changes rename the window, and navigation, download and progress events are printed to
 * standard output.
 */
package com.bralario.mobiles.gui.wizard;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import nothome.mswindows.IECanvas;
import nothome.mswindows.IEEventListener;

public class BrowserTest extends JFrame implements IEEventListener  {

    JTextField tf = null;
    IECanvas canvas = null;


    /**
     * Runs on the Swing event thread through the shared action listener and reads the field's text
     * at that moment, so any edit made before pressing Enter is used.
     */
    public void handleEvent () { 
      System.out.println ("Reloading");
      canvas.setURL (tf.getText()); 
    }



    public BrowserTest() {

      JButton but = new JButton ("Reload");
      
      // Uses heavyweight popups so Swing menus can draw above heavyweight components.
      JPopupMenu.setDefaultLightWeightPopupEnabled (false);
      tf = new JTextField ("www.google.com");
      canvas = new IECanvas ();
      ActionListener al = new ActionListener() {
         public void actionPerformed (ActionEvent evt) {
            handleEvent ();
         }
      };
      tf.addActionListener (al);
      getContentPane().setLayout (new BorderLayout());
      getContentPane().add (tf, BorderLayout.NORTH);
      getContentPane().add (canvas, BorderLayout.CENTER);
      
      setBounds (300, 300, 500, 300);
      canvas.addIEEventListener (this);
      setVisible (true);
      but.addActionListener (al);
      
    }

    public static void main (String[] args) {
        new BrowserTest();
    }

	public void onStatusTextChange(String status) {
		
	}

	public void onTitleChange(String status) {
		// A page title of "Search" gives the window title "Search - IEBrowser".
		setTitle(status + " - IEBrowser");
	}

	public void onDocumentComplete(String status) {
		
	}

	public void onCommandStateChange(int command, boolean enabled) {
		
	}

	public void onBeforeNavigate2(String url) {
		System.out.println("java: OnBeforeNaviate2: " + url);
	}

	public void onNavigateComplete2(String status) {
		System.out.println("java: OnNaviateComplete2: " + status);
	}

	public void onDownloadComplete() {
		System.out.println("java: OnDownloadComplete");
	}

	public void onProgressChange(int progress, int max) {
		System.out.println("java: progress: " + progress + ", max: " + max);
	}

	public void onQuit() {

	}

	public boolean showContextMenu() {
		return false;
	}

	public void oneParamCallBack(String param) {
	}

	public void twoParamCallBack(String param1, String param2) {
	}

}
