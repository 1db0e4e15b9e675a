/*
 * Demo window whose label shows a sentence losing its first character every 100 milliseconds,
 * starting half a second after construction, on a java.util.Timer thread. The nested
 * TimerTaskObject instead builds text up one character per tick from its source plus "---".
 */
package com.bralario.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class ScrollingText extends JFrame{
	JLabel label;
	Timer tmr;

	public ScrollingText(){
		super("Scrolling Text");
		label = new JLabel("hello");

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setSize(300,75);
		setLocation(400,300);

		Container frame = getContentPane();
		frame.setLayout(new FlowLayout());
		
		label.setPreferredSize(new Dimension(200, 20));	
		label.setBorder(BorderFactory.createLineBorder(Color.black));
		frame.add(label);
		
		scrollTheText();
	}
	public void scrollTheText(){	
		tmr = new Timer();

		tmr.scheduleAtFixedRate(new TimerTask(){
			String str = "This is a long bit of text to see if it scrolls in the label, or not. Hopefully this will scroll OK";
			public void run(){
				label.setText(str);

				// Once one character remains the timer is cancelled and the label cleared, so the
				// last text shown has two characters.
				str = str.substring(1);
				if(str.length() == 1){
					tmr.cancel();
					label.setText("");
				}

			}

		},500, 100);
	}
	public static void main(String[] args){
		new ScrollingText().setVisible(true);
	}

	static class TimerTaskObject extends TimerTask {
		private String text;
		private int teller;
		private String originalText;
		private JLabel Label;
		private Timer tmr;

		final ScrollingText scrollingText;

		public TimerTaskObject(ScrollingText scrollingText, String sourceText, JLabel Label, Timer tmr){
			this.scrollingText = scrollingText;
			text = "";
			teller = 0;
											
			originalText = null;
			this.Label = null;
			this.tmr = null;

			originalText = sourceText + "---";

			this.Label = Label;
			this.tmr = tmr;
		}
		public void run(){
			String text = this.text;
			
			text += originalText.substring(teller, teller+1);
			this.text = text;
			Label.setText(this.text);
			// For source "ab", originalText is "ab---": ticks show "a" through "ab---", then at
			// teller 4 the timer stops and teller returns to 0 via -1.
			if (originalText.length() == teller+1){ 
				//time to stop the timer.
				tmr.cancel();
				teller = -1;
			}
			teller++;
		}

	}
}
