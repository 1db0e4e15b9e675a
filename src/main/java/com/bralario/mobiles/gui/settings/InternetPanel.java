/*
 * Edits the web proxy settings stored for MobileWindow.class: an enable checkbox, a host field and
 * a port field, laid out in a two-column grid. loadSettings fills the controls from
 * WebProxyAdapter, and saveSettings writes all three values back in one call under the same class
 * key. The panel keeps no copy of the settings between those calls, so if saveSettings runs
 * without a prior loadSettings it writes whatever the blank controls hold.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.gui.CardinalDocument;
import com.bralario.gui.TextField;
import com.bralario.mobiles.MobileWindow;
import com.bralario.util.WebProxyAdapter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class InternetPanel extends JPanel {
    private JLabel mHostLabel;
    private TextField mHostField;
    private JLabel mPortLabel;
    private TextField mPortField;
    private JLabel mEnableLabel;
    private JCheckBox mEnableBox;
    private JTextArea mInstructions;
    
    /*--------------------------------------------------------------------------------------
     * Construction and Initialisation
     *--------------------------------------------------------------------------------------
     */
    public InternetPanel() {
        initComponents();
        initGui();
    }
    

    /*----------------------------------------------------------------------------------------
     * Initialising the components
     *----------------------------------------------------------------------------------------
     */ 
    private void initComponents() {
       
        // Proxy Host Label
        int width = 100;
        int height = 25;
        mHostLabel = new JLabel("Proxy Host:");
        
        // Proxy Host Field
        mHostField = new TextField();
        mHostField.setMinimumSize(new Dimension(width, height));
        mHostField.setPreferredSize(new Dimension(width, height));
        mHostField.setAutoCapitalise(false);
        
        //Proxy Port Label
        width = 40;
        mPortLabel = new JLabel("Proxy Port:");
        
        // Proxy Port Field
        mPortField = new TextField();
        mPortField.setMinimumSize(new Dimension(width, height));
        mPortField.setPreferredSize(new Dimension(width, height));
        // Replacing the document discards any text the field held, so it has to happen here,
        // before loadSettings sets the port text.
        mPortField.setDocument(new CardinalDocument());
        
        // Proxy Enabled Label
        mEnableLabel = new JLabel("Enable Proxy:");

        // Proxy Enabled Box
        mEnableBox = new JCheckBox();
        
        // Set Layout
        setLayout(new GridBagLayout());      
        // Column 0 holds right-aligned labels and column 1 the left-aligned controls; rows 0, 1
        // and 2 are enable, host and port.
        GridBagConstraints gridBagConstraints;
        
        // Proxy Enabled Label
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(mEnableLabel, gridBagConstraints);
        
        // Proxy Enabled Box
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(mEnableBox, gridBagConstraints);
        
        // Proxy Host Label
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(mHostLabel, gridBagConstraints);
        
        // Proxy Host Field
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(mHostField, gridBagConstraints);
        
        // Proxy Port Label
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Only the port row gets a 5-pixel gap above it.
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        add(mPortLabel, gridBagConstraints);
        
        // Proxy Port Field
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(mPortField, gridBagConstraints);
    }
    
    
    private void initGui() {}
    
    public void loadSettings() {
        // Values are read from the proxy store under MobileWindow.class, the same key that
        // saveSettings writes under.
        mHostField.setText(WebProxyAdapter.getProxyURL(MobileWindow.class));
        mPortField.setText(WebProxyAdapter.getProxyPort(MobileWindow.class));
        mEnableBox.setSelected(WebProxyAdapter.isProxyEnabled(MobileWindow.class));
    }
    
    public void saveSettings() {
        // The port is passed as the field's raw text, unparsed, together with the host text and
        // the checkbox state.
        WebProxyAdapter.updateProxySettings(
            MobileWindow.class, mHostField.getText(), mPortField.getText(), mEnableBox.isSelected());
    }
    
    
    /*----------------------------------------------------------------------------------------
     * Viewing the data
     *----------------------------------------------------------------------------------------
     */ 
    private void initConnections() {}
    
    
}
