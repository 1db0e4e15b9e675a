/*
 * Edits update settings held by Bootstrap through three check boxes. loadSettings copies the
 * Bootstrap flags into the boxes, and saveSettings writes them back and persists them with
 * saveBootProps. A listener enables the auto-install box only while the check-for-updates box is
 * selected.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.updates.Bootstrap;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class GeneralSettingsPanel extends JPanel {

  private JCheckBox mAutoInstallUpdates;
  private JCheckBox mDownloadErrorPester;

  private JCheckBox mCheckForUpdates;

  public GeneralSettingsPanel(){
    super();

    initComponents();
    initLayout();
    initConnections();
  }

  private void initComponents() {

    mCheckForUpdates = new JCheckBox( "Check for software updates on startup: " );
    mCheckForUpdates.setHorizontalTextPosition( SwingConstants.LEFT );
    mCheckForUpdates.setMnemonic( 'C' );
    mCheckForUpdates.setSelected( true );

    mAutoInstallUpdates = new JCheckBox( "Automatically install available updates: " );
    mAutoInstallUpdates.setHorizontalTextPosition( SwingConstants.LEFT );
    mAutoInstallUpdates.setMnemonic( 'A' );
    mAutoInstallUpdates.setSelected( false );

    mDownloadErrorPester = new JCheckBox( "Warn if software update fails: " );
    mDownloadErrorPester.setHorizontalTextPosition( SwingConstants.LEFT );
    mDownloadErrorPester.setSelected( true );
    // Only this box gets a preferred size; it is laid out first, at row 0, above the two boxes
    // created before it.
    mDownloadErrorPester.setPreferredSize( new Dimension( 200, 25 ) );

    setMinimumSize( new Dimension( 217, 200 ) );
    setPreferredSize( new Dimension( 300, 200 ) );

  }

  private void initLayout() {
        // begin layout construction

    setLayout( new GridBagLayout() );
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.WEST;
    add( mDownloadErrorPester, gbc );

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.anchor = GridBagConstraints.WEST;
    add( mCheckForUpdates, gbc );

    gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.anchor = GridBagConstraints.WEST;
    add( mAutoInstallUpdates, gbc );
  }

  public void loadSettings(){
    boolean downloadAvailPester = Bootstrap.isDownloadAvailableDialogPester();
    boolean autoInstall         = Bootstrap.isAutoDownloadUpdates();

    mCheckForUpdates.setSelected( autoInstall );
    // Auto-install shows as checked only when auto-download is on and the update-available prompt
    // is off; e.g. auto-download true with the prompt false checks both boxes.
    mAutoInstallUpdates.setSelected( autoInstall && ( ! downloadAvailPester ) );

    mDownloadErrorPester.setSelected( Bootstrap.isDownloadErrorDialogPester() );
  }

  public void saveSettings(){
    Bootstrap.setAutoDownloadUpdates( mCheckForUpdates.isSelected() );

    // Inverse of the load rule: a checked auto-install box turns the update-available prompt off.
    // With auto-download off, the box loads unchecked, so a save then stores the prompt as on.
    Bootstrap.setDownloadAvailDialogPester(   ! mAutoInstallUpdates.isSelected() );

    Bootstrap.setDownloadErrorDialogPester(   mDownloadErrorPester.isSelected() );

    Bootstrap.saveBootProps();
  }

  private void initConnections() {

    mCheckForUpdates.addActionListener(
        new ActionListener() {
              // Runs only on user clicks; the setSelected calls in loadSettings fire no action
              // event, so the enabled state changes only here.
              public void actionPerformed(ActionEvent evt) {
                mAutoInstallUpdates.setEnabled( mCheckForUpdates.isSelected() );
              }
            }
        );

  }

}
