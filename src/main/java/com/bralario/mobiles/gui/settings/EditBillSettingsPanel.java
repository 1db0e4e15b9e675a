/*
 * Edits three bill-editing preferences with check boxes: voicemail prompting, replacing all
 * voicemail numbers, and treating zero-duration calls as text messages. initComponents builds the
 * boxes and lays them out in one column. loadSettings copies stored preferences into the boxes and
 * saveSettings writes each one back as "Y" or "N", so a caller should load before showing the
 * panel and save when the user confirms.
 */
package com.bralario.mobiles.gui.settings;

import com.bralario.mobiles.gui.editBill.RawBillTable;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.util.MiscUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class EditBillSettingsPanel extends JPanel {

  private JCheckBox mPesterCheckbox;
  private JCheckBox mReplaceAllCheckbox;
  private JCheckBox mAutoSMSCheckbox;

  public EditBillSettingsPanel(){
    super();

    initComponents();
  }

  private void initComponents() {
    mPesterCheckbox = new JCheckBox( "Confirm voicemail actions" );
    // These defaults show only until loadSettings runs; saving without loading first stores them.
    mPesterCheckbox.setSelected( true );
    mPesterCheckbox.setHorizontalTextPosition( SwingConstants.LEFT );
    mPesterCheckbox.setToolTipText( "Prompt to change all calls to voicemail with same number" );

    mReplaceAllCheckbox = new JCheckBox( "Replace all numbers for voicemail" );
    // Disabled, so the user cannot change it here; saveSettings still writes back whatever value
    // loadSettings put in it.
    mReplaceAllCheckbox.setEnabled( false );
    mReplaceAllCheckbox.setHorizontalTextPosition( SwingConstants.LEFT );
    mReplaceAllCheckbox.setToolTipText( "Change all calls to voicemail with same number" );

    mAutoSMSCheckbox = new JCheckBox( "Detect text message calls:" );
    mAutoSMSCheckbox.setSelected( true );
    mAutoSMSCheckbox.setHorizontalTextPosition( SwingConstants.LEFT );
    mAutoSMSCheckbox.setToolTipText( "Assume calls with a zero duration are text messages" );

      // Begin laying out components

    this.setLayout( new GridBagLayout() );
    this.setMinimumSize( new Dimension( 217, 200 ) );
    this.setPreferredSize( new Dimension( 217, 200 ) );


    GridBagConstraints gridBagConstraints;

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    // With the default relative grid position, this first box lands at row 0, column 0, above the
    // two boxes placed explicitly.
    add(mPesterCheckbox, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add(mReplaceAllCheckbox, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    add(mAutoSMSCheckbox, gridBagConstraints);
  }

  public void loadSettings(){

    // Preference keys are those of the raw bill table that reads them; values are written as "Y"
    // or "N" and read back through MiscUtils.isTrue, except the voicemail prompt, which is on
    // unless set false, as the table reads it.
    mPesterCheckbox.setSelected( !MiscUtils.isFalse( UserPreferences.getProperty( RawBillTable.P_PESTER ) ) );
    mReplaceAllCheckbox.setSelected( MiscUtils.isTrue( UserPreferences.getProperty( RawBillTable.P_MARKALL ) ) );
    // This key is a literal string rather than a RawBillTable constant; saveSettings uses the same
    // literal, and the two must match for the value to round-trip.
    mAutoSMSCheckbox.setSelected( MiscUtils.isTrue( UserPreferences.getProperty( "RawBillTable.AutoSMS") ) );

  }

  public void saveSettings(){
    UserPreferences.setProperty( RawBillTable.P_PESTER, mPesterCheckbox.isSelected() ? "Y" : "N" );
    UserPreferences.setProperty( RawBillTable.P_MARKALL, mReplaceAllCheckbox.isSelected() ? "Y" : "N" );
    UserPreferences.setProperty( "RawBillTable.AutoSMS",            mAutoSMSCheckbox.isSelected() ? "Y" : "N" );

  }
}
