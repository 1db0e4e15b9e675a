/*
 * Shows one tariff's call charges as a two-column grid of captions and values, plus a duration row
 * whose caption and value depend on the remaining duration. The constructor builds every label
 * once with placeholder text. populate then rewrites the labels in place, so the same panel can be
 * filled again for another tariff without rebuilding any components. Captions sit right-aligned in
 * column 0 and values left-aligned in column 1. Rows 0 to 8 run duration, same network, landline,
 * other network and voicemail, each charge as an off-peak row followed by a peak row.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.tariffs.ChargeDetails;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that contains details of the relevant tariff.<br>
 */
public class ChargeDetailsPanel
    extends JPanel {


    // Instantiation ***********************************************************

    /**
     * Public default constructor, initialise the GUI.
     */
    public ChargeDetailsPanel ( ) {
        // Every label must exist before populate runs, since populate uses the fields without null
        // checks; building them here makes that hold for every instance.
        initComponents ( );
    }


    // Methods *****************************************************************

    /**
     * Populate this panel's components with data
     * 
     * @param aDetails
     *        The charge details of the relevant tariff
     * @param aRemainingDuration
     *        The duration of the relevant tariff
     */
    public void populate ( ChargeDetails aDetails, int aRemainingDuration ) {
        // Each charge is shown as the getter's value with a "p" appended by string concatenation,
        // so a value of 12 displays as "12p"; no rounding or formatting is applied, so the value
        // appears in whatever text form concatenation gives it. A null aDetails throws
        // NullPointerException here, before any label has changed.
        mSameNetOffpeakField.setText ( ( aDetails.getMSameNetOffPeak ( ) )
                                              + "p" );
        mSameNetPeakField.setText ( ( aDetails.getMSameNetPeak ( ) ) + "p" );

        mLandlineOffpeakField.setText ( ( aDetails.getMLandlineOffPeak ( ) )
                                               + "p" );
        mLandlinePeakField.setText ( ( aDetails.getMLandlinePeak ( ) ) + "p" );

        mOtherNetOffPeakField.setText ( ( aDetails.getMOtherNetOffPeak ( ) )
                                               + "p" );
        mOtherNetPeakField.setText ( ( aDetails.getMOtherNetPeak ( ) ) + "p" );

        // The voicemail values go into the value column of rows 7 and 8, like the other costs.
        mVoicemailOffPeakLabel.setText ( ( aDetails.getMVoiceMailOffPeak ( ) )
                                                + "p" );
        mVoicemailPeakLabel.setText ( ( aDetails.getMVoiceMailPeak ( ) )
                                              + "p" );

        // Three cases select the duration row: a positive value such as 30 shows "Tier Duration:"
        // with "30 minutes", zero shows "Remainder of day", and any negative value blanks both
        // caption and value.
        if ( aRemainingDuration > 0 ) {
            // The caption is set again in both visible branches because the negative branch clears
            // it; without this, a panel once given a negative duration would keep an empty caption
            // on every later call.
            this.jLabel2.setText ( "Tier Duration:" );

            this.mDurationLabel.setText ( aRemainingDuration + " minutes" );
        }
        else if ( aRemainingDuration == 0 ) {
            this.jLabel2.setText ( "Tier Duration:" );

            this.mDurationLabel.setText ( "Remainder of day" );
        }
        else {
            // The two labels stay in the layout; only their text is emptied.
            this.jLabel2.setText ( "" );

            this.mDurationLabel.setText ( "" );
        }
    }

    // Private *****************************************************************

    private void initComponents ( ) {
        // All eighteen labels are created before any is configured or added, so every field is
        // non-null by the time the layout code below runs.
        this.jLabel1 = new JLabel ( );
        this.jLabel4 = new JLabel ( );
        this.jLabel5 = new JLabel ( );
        this.jLabel6 = new JLabel ( );
        this.jLabel7 = new JLabel ( );
        this.jLabel8 = new JLabel ( );
        this.mSameNetOffpeakField = new JLabel ( );
        this.mSameNetPeakField = new JLabel ( );
        this.mLandlineOffpeakField = new JLabel ( );
        this.mLandlinePeakField = new JLabel ( );
        this.mOtherNetOffPeakField = new JLabel ( );
        this.mOtherNetPeakField = new JLabel ( );
        this.jLabel2 = new JLabel ( );
        this.mDurationLabel = new JLabel ( );
        this.jLabel9 = new JLabel ( );
        this.mVoicemailOffPeakLabel = new JLabel ( );
        this.jLabel11 = new JLabel ( );
        this.mVoicemailPeakLabel = new JLabel ( );

        // Each label is placed by its own constraints object; no constraint sets a weight, so the
        // grid keeps its preferred size and sits centred when the panel is larger.
        setLayout ( new GridBagLayout ( ) );

        // Style 0 is Font.PLAIN, so every label here is plain 11-point SansSerif.
        this.jLabel1.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        this.jLabel1.setText ( "Same Network OffPeak:" );
        // A fresh GridBagConstraints per label keeps settings from carrying over between
        // components; captions go in column 0, anchored EAST with a 5-pixel right inset, so their
        // text ends just before the value column.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints ( );
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        // The 10-pixel bottom inset, used on every label, makes the vertical gap between rows.
        gridBagConstraints1.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  5 );
        add ( this.jLabel1,
              gridBagConstraints1 );

        this.jLabel4.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        this.jLabel4.setText ( "Same Network Peak:" );
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints ( );
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.EAST;
        gridBagConstraints2.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  5 );
        add ( this.jLabel4,
              gridBagConstraints2 );

        this.jLabel5.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        this.jLabel5.setText ( "Landline Offpeak:" );
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints ( );
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 3;
        gridBagConstraints3.anchor = GridBagConstraints.EAST;
        gridBagConstraints3.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  5 );
        add ( this.jLabel5,
              gridBagConstraints3 );

        this.jLabel6.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        this.jLabel6.setText ( "Landline Peak:" );
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints ( );
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 4;
        gridBagConstraints4.anchor = GridBagConstraints.EAST;
        // Row 4 alone gets a 5-pixel top inset, on both its caption and its value, adding extra
        // space above the landline peak row.
        gridBagConstraints4.insets = new Insets ( 5,
                                                  0,
                                                  10,
                                                  5 );
        add ( this.jLabel6,
              gridBagConstraints4 );

        this.jLabel7.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        this.jLabel7.setText ( "Other Network Offpeak:" );
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints ( );
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        gridBagConstraints5.anchor = GridBagConstraints.EAST;
        gridBagConstraints5.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  5 );
        add ( this.jLabel7,
              gridBagConstraints5 );

        this.jLabel8.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        this.jLabel8.setText ( "Other Network Peak:" );
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints ( );
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 6;
        gridBagConstraints6.anchor = GridBagConstraints.EAST;
        gridBagConstraints6.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  5 );
        add ( this.jLabel8,
              gridBagConstraints6 );

        this.mSameNetOffpeakField.setFont ( new java.awt.Font ( "SansSerif",
                                                             0,
                                                             11 ) );
        // Placeholder text shown until populate replaces it; it also sets the label's preferred
        // width for the first layout pass.
        this.mSameNetOffpeakField.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints7 = new GridBagConstraints ( );
        gridBagConstraints7.gridx = 1;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = GridBagConstraints.WEST;
        gridBagConstraints7.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  0 );
        add ( this.mSameNetOffpeakField,
              gridBagConstraints7 );

        this.mSameNetPeakField.setFont ( new java.awt.Font ( "SansSerif",
                                                          0,
                                                          11 ) );
        this.mSameNetPeakField.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints ( );
        gridBagConstraints8.gridx = 1;
        gridBagConstraints8.gridy = 2;
        gridBagConstraints8.anchor = GridBagConstraints.WEST;
        gridBagConstraints8.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  0 );
        add ( this.mSameNetPeakField,
              gridBagConstraints8 );

        this.mLandlineOffpeakField.setFont ( new java.awt.Font ( "SansSerif",
                                                              0,
                                                              11 ) );
        this.mLandlineOffpeakField.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints9 = new GridBagConstraints ( );
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 3;
        gridBagConstraints9.anchor = GridBagConstraints.WEST;
        gridBagConstraints9.insets = new Insets ( 0,
                                                  0,
                                                  10,
                                                  0 );
        add ( this.mLandlineOffpeakField,
              gridBagConstraints9 );

        this.mLandlinePeakField.setFont ( new java.awt.Font ( "SansSerif",
                                                           0,
                                                           11 ) );
        this.mLandlinePeakField.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints10 = new GridBagConstraints ( );
        gridBagConstraints10.gridx = 1;
        gridBagConstraints10.gridy = 4;
        gridBagConstraints10.anchor = GridBagConstraints.WEST;
        // This value label also carries a 5-pixel right inset, which the other values in column 1
        // do not have, alongside the same 5-pixel top inset as its caption.
        gridBagConstraints10.insets = new Insets ( 5,
                                                   0,
                                                   10,
                                                   5 );
        add ( this.mLandlinePeakField,
              gridBagConstraints10 );

        this.mOtherNetOffPeakField.setFont ( new java.awt.Font ( "SansSerif",
                                                              0,
                                                              11 ) );
        this.mOtherNetOffPeakField.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints11 = new GridBagConstraints ( );
        gridBagConstraints11.gridx = 1;
        gridBagConstraints11.gridy = 5;
        gridBagConstraints11.anchor = GridBagConstraints.WEST;
        gridBagConstraints11.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   0 );
        add ( this.mOtherNetOffPeakField,
              gridBagConstraints11 );

        this.mOtherNetPeakField.setFont ( new java.awt.Font ( "SansSerif",
                                                           0,
                                                           11 ) );
        this.mOtherNetPeakField.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints12 = new GridBagConstraints ( );
        gridBagConstraints12.gridx = 1;
        gridBagConstraints12.gridy = 6;
        gridBagConstraints12.anchor = GridBagConstraints.WEST;
        gridBagConstraints12.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   0 );
        add ( this.mOtherNetPeakField,
              gridBagConstraints12 );

        this.jLabel2.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        // The duration caption and value go in row 0, above the charge rows, although they are
        // built after them; gridy, not the order of the add calls, decides the row.
        this.jLabel2.setText ( "Tier Duration:" );
        GridBagConstraints gridBagConstraints13 = new GridBagConstraints ( );
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 0;
        gridBagConstraints13.anchor = GridBagConstraints.EAST;
        gridBagConstraints13.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   5 );
        add ( this.jLabel2,
              gridBagConstraints13 );

        this.mDurationLabel.setFont ( new java.awt.Font ( "SansSerif",
                                                       0,
                                                       11 ) );
        // "<Duration>" stays visible until populate is first called, whatever duration it is then
        // given.
        this.mDurationLabel.setText ( "<Duration>" );
        GridBagConstraints gridBagConstraints14 = new GridBagConstraints ( );
        gridBagConstraints14.gridx = 1;
        gridBagConstraints14.gridy = 0;
        gridBagConstraints14.anchor = GridBagConstraints.WEST;
        gridBagConstraints14.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   0 );
        add ( this.mDurationLabel,
              gridBagConstraints14 );

        this.jLabel9.setFont ( new java.awt.Font ( "SansSerif",
                                                0,
                                                11 ) );
        this.jLabel9.setText ( "Voicemail OffPeak:" );
        GridBagConstraints gridBagConstraints15 = new GridBagConstraints ( );
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 7;
        gridBagConstraints15.anchor = GridBagConstraints.EAST;
        gridBagConstraints15.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   5 );
        add ( this.jLabel9,
              gridBagConstraints15 );

        this.mVoicemailOffPeakLabel.setFont ( new java.awt.Font ( "SansSerif",
                                                               0,
                                                               11 ) );
        this.mVoicemailOffPeakLabel.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints16 = new GridBagConstraints ( );
        gridBagConstraints16.gridx = 1;
        gridBagConstraints16.gridy = 7;
        gridBagConstraints16.anchor = GridBagConstraints.WEST;
        gridBagConstraints16.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   0 );
        add ( this.mVoicemailOffPeakLabel,
              gridBagConstraints16 );

        this.jLabel11.setFont ( new java.awt.Font ( "SansSerif",
                                                 0,
                                                 11 ) );
        this.jLabel11.setText ( "Voicemail Peak:" );
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints ( );
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 8;
        gridBagConstraints17.anchor = GridBagConstraints.EAST;
        gridBagConstraints17.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   5 );
        add ( this.jLabel11,
              gridBagConstraints17 );

        this.mVoicemailPeakLabel.setFont ( new java.awt.Font ( "SansSerif",
                                                            0,
                                                            11 ) );
        this.mVoicemailPeakLabel.setText ( "<cost>" );
        GridBagConstraints gridBagConstraints18 = new GridBagConstraints ( );
        gridBagConstraints18.gridx = 1;
        gridBagConstraints18.gridy = 8;
        gridBagConstraints18.anchor = GridBagConstraints.WEST;
        gridBagConstraints18.insets = new Insets ( 0,
                                                   0,
                                                   10,
                                                   0 );
        add ( this.mVoicemailPeakLabel,
              gridBagConstraints18 );

    } // initComponents

    // GUI attributes
    private JLabel jLabel1;

    /**
     * Caption of row 8, voicemail peak.
     */
    private JLabel jLabel11;

    /**
     * Value cell of row 3, landline off-peak.
     */
    private JLabel mLandlineOffpeakField;

    private JLabel mVoicemailPeakLabel;

    private JLabel jLabel8;

    private JLabel jLabel7;

    private JLabel jLabel6;

    private JLabel mOtherNetPeakField;

    private JLabel jLabel5;

    private JLabel jLabel4;

    /**
     * Caption of row 7, voicemail off-peak.
     */
    private JLabel jLabel9;

    /**
     * Value cell of row 0; populate writes a minute count, "Remainder of day" or an empty string
     * into it.
     */
    private JLabel mDurationLabel;

    private JLabel mVoicemailOffPeakLabel;

    private JLabel mLandlinePeakField;

    private JLabel mSameNetPeakField;

    private JLabel mSameNetOffpeakField;

    /**
     * Caption of row 0 and the only caption populate changes: it is blanked for a negative
     * duration and restored to "Tier Duration:" otherwise.
     */
    private JLabel jLabel2;

    private JLabel mOtherNetOffPeakField;


}
