/*
 * Settings page that puts the billing providers panel and the billing accounts panel on two tabs
 * and wires them together. The constructor registers the accounts panel as a provider listener of
 * the providers panel, so the accounts panel can refuse removal of a provider still in use.
 * Loading and saving run providers first, then accounts. A MobileException from either save is
 * caught here and ends the save, so accounts are not saved when the provider save fails.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.mobiles.MobileException;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class InternetBillingPanel extends JPanel {
    
    public InternetBillingPanel() {
        initComponents();
        initConnections();
    }
    
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        internetBillingProvidersPanel1 = new InternetBillingProvidersPanel();
        internetBillingAccountsPanel1 = new InternetBillingAccountsPanel();

        setLayout(new BorderLayout());

        jTabbedPane1.addTab("Billing Providers", internetBillingProvidersPanel1);
        jTabbedPane1.addTab("Billing Accounts", internetBillingAccountsPanel1);

        add(jTabbedPane1, BorderLayout.CENTER);

    }
    
    private void initConnections() {
        internetBillingProvidersPanel1.addProviderListener(internetBillingAccountsPanel1);
    }
    
    //----------------------------------------------------------------------
    public void loadSettings() {
        internetBillingProvidersPanel1.loadSettings();
        internetBillingAccountsPanel1.loadSettings();
    }

    
    //----------------------------------------------------------------------
    public void saveSettings() {
        try {
            internetBillingProvidersPanel1.saveSettings();
            internetBillingAccountsPanel1.saveSettings();
        } catch (MobileException e) {}
    }
    
    // Variables declaration - do not modify
    private InternetBillingAccountsPanel internetBillingAccountsPanel1;
    private InternetBillingProvidersPanel internetBillingProvidersPanel1;
    private JTabbedPane jTabbedPane1;
    // End of variables declaration
    
}
