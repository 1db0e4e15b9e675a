/*
 * Builds a modal, non-resizable About window with an image in a white centre panel and, beneath
 * it, a clickable address label above an OK button. The constructor must create the components
 * before laying them out and wiring listeners, since both later steps use the fields created
 * first. OK closes the dialog, and clicking the label opens the address in a browser.
 */
package com.bralario.mobiles;

import com.bralario.gui.BareBonesBrowserLaunch;
import com.bralario.mobiles.gui.MobileIcons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutDialog extends JDialog {
	
	/**
	 * Used both as the label's visible text and as the address opened on click.
	 */
	private static final String URL = "http://www.vendor.example";
	
	private JLabel mIcon;
    private JLabel mURLLabel;
    private JButton mOkButton;
    private JPanel mMainPanel;
    private JPanel mBottomPanel;
    

    public AboutDialog() {
    	// Being modal, showing the dialog blocks the caller until dispose runs.
    	setModal(true);
    	initComponents();
    	initLayout();
    	initCOnnections();
    	
    	
    }
    
    private void initComponents() {
    	int width = 200;
    	int height = 300;
    	setTitle("About");
    	setResizable(false);

    	
    	mOkButton = new JButton("OK");
    	mOkButton.setDefaultCapable(true);
    	// Makes Enter press OK, which closes the dialog.
    	getRootPane().setDefaultButton(mOkButton);
    	
    	mIcon = new JLabel();
    	mIcon.setIcon(MobileIcons.getIcon("/gfx/about.jpg"));
    	mMainPanel = new JPanel();
    	mMainPanel.setBackground(Color.WHITE);
    	
    	mBottomPanel = new JPanel();
    	mBottomPanel.setBackground(Color.white);
    	// The anchor only styles the text; opening the address is done by the mouse listener added
    	// in initCOnnections.
    	mURLLabel = new JLabel("<html> <b>Visit:</b> <i><a href="+URL+">"+URL+"</a></i>");
    	
    	
    	
    }
    
    private void initLayout() {
    	getContentPane().setLayout(new BorderLayout());
    	mMainPanel.add(mIcon);
    	getContentPane().add(mMainPanel,BorderLayout.CENTER);
    	
    	// Adding components to the Bottom panel
    	mBottomPanel.setLayout(new GridBagLayout());
    	GridBagConstraints gbc = new GridBagConstraints();
    	mBottomPanel.add(mURLLabel,gbc);
    	
    	
    	// New constraints with gridy 1 put the button on the row below the label.
    	gbc = new GridBagConstraints();
    	gbc.gridy = 1;
    	mBottomPanel.add(mOkButton,gbc);
    	
    	getContentPane().add(mBottomPanel,BorderLayout.SOUTH);
    }
    
    private void initCOnnections() {
    	mOkButton.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent evt) {
    			
    			// For a modal dialog this also returns control to the code that showed it.
    			dispose();
    		}
    	});
    	mURLLabel.addMouseListener(new MouseAdapter() {
    		public void mouseClicked(MouseEvent evt) {
    			// Fires on a click anywhere on the label, not only on the link text.
    			BareBonesBrowserLaunch.openURL(URL);
    		}
    	});
    }
}
