/*
 * Shows three check boxes for daytime, evening and weekend periods and keeps them in step with a
 * TimeFilter: load copies the filter's flags into the boxes, and save, run on each box click,
 * writes all three boxes back to the filter. The constructor must build the components before
 * updateComponents, which installs read-only button models when asked and then calls load;
 * listeners are attached last. In read-only mode each box gets its own ButtonModelReadOnly, so a
 * click neither changes its selection nor fires the action that would save.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.TimeFilter;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Panel to have check boxes to select time periods for an offer.
 *   Includes daytime, evening, and weekend selections
 * Simple data entry panel, some checkboxes and some lable fields
 * Uses TimeFilter to get values
 */
public class PeriodPanel extends JPanel {

  /**
   * Edited in place: save calls setters on this same filter object, so the caller sees the changes
   * without any further call.
   */
  private TimeFilter      mFilter;
  private JCheckBox       daytimeBox;
  private JCheckBox       eveningBox;
  private JCheckBox       weekendBox;

  /**
   * Read by updateComponents to decide whether to install read-only models; setReadOnly changes it
   * later and reloads the boxes as well.
   */
  private boolean readOnly = false;

  private JLabel          mDaytimeLabel;
  private JLabel          mEveningLabel;
  private JLabel          mWeekendLabel;

  private JLabel          mDaytimeField;
  private JLabel          mEveningField;
  private JLabel          mWeekendField;

  private JComponent      mDaytimeComponent;
  private JComponent      mEveningComponent;
  private JComponent      mWeekendComponent;

  public PeriodPanel(
      TimeFilter filter )
  {
    this(filter, false );
  }

  public PeriodPanel(
      TimeFilter filter,
      boolean readOnly )
  {
    // Must be set before updateComponents runs below, since that method reads it.
    this.readOnly = readOnly;

    mFilter = filter;
    initComponents();
    // Runs after initComponents because it uses the boxes, and before initConnections, so the
    // first load happens before any listener is attached.
    updateComponents();
    initLayout();
    initConnections();
  }
  private void initComponents() {
    daytimeBox = new JCheckBox();
    eveningBox = new JCheckBox();
    weekendBox = new JCheckBox();

    setMaximumSize( new Dimension(800, 50) );
    setPreferredSize( new Dimension(600, 50) );

    mDaytimeLabel = new JLabel("Daytime: ");
    // Preferred, maximum and minimum sizes are all 50 by 22, so GridBagLayout keeps each label at
    // exactly that size.
    mDaytimeLabel.setPreferredSize( new Dimension(50,22) );
    mDaytimeLabel.setMaximumSize( new Dimension(50,22) );
    mDaytimeLabel.setMinimumSize( new Dimension(50,22) );
    mEveningLabel = new JLabel("Evening: ");
    mEveningLabel.setPreferredSize( new Dimension(50,22) );
    mEveningLabel.setMaximumSize( new Dimension(50,22) );
    mEveningLabel.setMinimumSize( new Dimension(50,22) );
    mWeekendLabel = new JLabel("Weeknd: ");
    mWeekendLabel.setPreferredSize( new Dimension(50,22) );
    mWeekendLabel.setMaximumSize( new Dimension(50,22) );
    mWeekendLabel.setMinimumSize( new Dimension(50,22) );

    mDaytimeField = new JLabel("");
    mEveningField = new JLabel("");
    mWeekendField = new JLabel("");

    mDaytimeComponent = daytimeBox;
    mEveningComponent = eveningBox;
    mWeekendComponent = weekendBox;
  }

  private void initConnections() {
    // One shared listener: a click on any box saves all three, not only the one clicked.
    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        save();
      }
    };

    daytimeBox.addActionListener(l);
    eveningBox.addActionListener(l);
    weekendBox.addActionListener(l);
  }

  private void initLayout() {
    // BEGIN CREATING LAYOUT
    setLayout( new GridBagLayout() );

    GridBagConstraints gridBagConstraints;

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    add( mDaytimeLabel, gridBagConstraints );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    add( mDaytimeComponent, gridBagConstraints );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    // A 10-pixel left inset separates the evening pair from the daytime pair; the weekend label
    // gets the same gap.
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    add( mEveningLabel, gridBagConstraints );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    add( mEveningComponent, gridBagConstraints );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    add( mWeekendLabel, gridBagConstraints );

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    gridBagConstraints.insets = new Insets(0, 0, 0, 0);
    add( mWeekendComponent, gridBagConstraints );

  }

  public void save() {
    // Daytime maps to peak and evening to off-peak; load reads back the same pairing.
    mFilter.setPeak( daytimeBox.isSelected() );
    mFilter.setOffPeak( eveningBox.isSelected() );
    mFilter.setWeekend( weekendBox.isSelected() );
  }

  public void load() {
    // type 0 means every period is included
    if( mFilter.getType() == 0 ) {
      daytimeBox.setSelected( true );
      eveningBox.setSelected( true );
      weekendBox.setSelected( true );

      mDaytimeField.setText( "Yes" );
      mEveningField.setText( "Yes" );
      mWeekendField.setText( "Yes" );
    }
    else {
      // Each box follows its own flag; e.g. peak true, off-peak false and weekend true give
      // daytime checked, evening clear and weekend checked, and the fields read Yes, No, Yes.
      daytimeBox.setSelected( mFilter.isPeak() );
      eveningBox.setSelected( mFilter.isOffPeak() );
      weekendBox.setSelected( mFilter.isWeekend() );

      mDaytimeField.setText( mFilter.isPeak()     ? "Yes" : "No" );
      mEveningField.setText( mFilter.isOffPeak()  ? "Yes" : "No" );
      mWeekendField.setText( mFilter.isWeekend()  ? "Yes" : "No" );

    }
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setReadOnly(boolean b) {
    readOnly = b;
    updateComponents();
  }

  private void updateComponents() {
    if( readOnly ){
      // A fresh model for each box keeps their selections separate; one shared model would make
      // all three boxes select together.
      DefaultButtonModel model = new ButtonModelReadOnly( this );
      daytimeBox.setModel( model );

      model = new ButtonModelReadOnly( this );
      eveningBox.setModel( model );

      model = new ButtonModelReadOnly( this );
      weekendBox.setModel( model );
    }

    // Called after the model swap because a new model starts unselected, so the filter's values
    // must be copied into it again.
    load();
  }

  /**
   * Reports never armed, pressed or rolled over; the base model fires an action on release only
   * while armed, so a click never reaches save. As a plain DefaultButtonModel rather than a toggle
   * model it does not flip selection on press, so selection changes only through setSelected calls
   * such as those in load.
   */
  public static class ButtonModelReadOnly extends DefaultButtonModel {

    final PeriodPanel owner;

    public ButtonModelReadOnly( PeriodPanel panel ){
      super();
      owner = panel;
    }

    @Override
    public boolean isArmed(){
      return false;
    }

    @Override
    public boolean isPressed(){
      return false;
    }

    @Override
    public boolean isRollover(){
      return false;
    }

  }

}
