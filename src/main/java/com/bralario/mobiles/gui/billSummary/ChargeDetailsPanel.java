/*
 * Displays one set of call charges as a grid of caption labels in column 0 and value labels in
 * column 1, with rows 0 to 8. The constructor calls initComponents, which builds all eighteen
 * labels and fills the value side with placeholder text. populate then overwrites the eight rate
 * values and the duration row from a ChargeDetails object and a minute count. populate relies on
 * those labels already existing, which the constructor guarantees, and each later call simply
 * replaces the text the previous call left behind.
 */
package com.bralario.mobiles.gui.billSummary;

import com.bralario.mobiles.tariffs.ChargeDetails;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ChargeDetailsPanel extends JPanel {
    /**
     * The jLabel fields are the fixed captions in column 0; of these, only jLabel2 changes after
     * construction, because populate may blank it.
     */
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * The m-prefixed labels hold the values in column 1 that populate rewrites; despite the
     * "Field" suffix, all of them are plain non-editable labels.
     */
    private JLabel mDurationLabel;
    private JLabel mLandlineOffpeakField;
    private JLabel mLandlinePeakField;
    private JLabel mOtherNetOffPeakField;
    private JLabel mOtherNetPeakField;
    private JLabel mSameNetOffpeakField;
    private JLabel mSameNetPeakField;
    private JLabel mVoicemailOffPeakLabel;
    private JLabel mVoicemailPeakLabel;

    /** Creates new form ChargeDetailsPanel */
    public ChargeDetailsPanel() {
        initComponents();
    }

    /**
     * Each rate is shown in its default string form with "p" appended, so a rate that prints as
     * 12.5 appears as "12.5p". A null charges argument fails on the first getter, before any label
     * has changed.
     */
    public void populate(ChargeDetails charges, int duration) {
        mSameNetOffpeakField.setText(charges.getMSameNetOffPeak() + "p");
        mSameNetPeakField.setText(charges.getMSameNetPeak() + "p");
        mLandlineOffpeakField.setText(charges.getMLandlineOffPeak() + "p");
        mLandlinePeakField.setText(charges.getMLandlinePeak() + "p");
        mOtherNetOffPeakField.setText(charges.getMOtherNetOffPeak() + "p");
        mOtherNetPeakField.setText(charges.getMOtherNetPeak() + "p");

        mVoicemailOffPeakLabel.setText(charges.getMVoiceMailOffPeak() + "p");
        mVoicemailPeakLabel.setText(charges.getMVoiceMailPeak() + "p");

        // The duration picks one of three displays: a positive value such as 30 gives "30
        // minutes", zero gives "Remainder of day", and any negative value blanks both the caption
        // and the value. The first two branches set the caption again because an earlier negative
        // call may have cleared it.
        if (duration > 0) {
            jLabel2.setText("Tier Duration:");
            mDurationLabel.setText(duration + " minutes");
        } else if (duration == 0) {
            jLabel2.setText("Tier Duration:");
            mDurationLabel.setText("Remainder of day");
        } else {
            jLabel2.setText("");
            mDurationLabel.setText("");
        }
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        mSameNetOffpeakField = new JLabel();
        mSameNetPeakField = new JLabel();
        mLandlineOffpeakField = new JLabel();
        mLandlinePeakField = new JLabel();
        mOtherNetOffPeakField = new JLabel();
        mOtherNetPeakField = new JLabel();
        jLabel2 = new JLabel();
        mDurationLabel = new JLabel();
        jLabel9 = new JLabel();
        mVoicemailOffPeakLabel = new JLabel();
        jLabel11 = new JLabel();
        mVoicemailPeakLabel = new JLabel();
        // The layout must be set before the add calls below, because each add passes
        // GridBagConstraints that only GridBagLayout understands.
        setLayout(new java.awt.GridBagLayout());
        // Font style 0 is Font.PLAIN, so every label in the panel uses plain 11-point SansSerif.
        jLabel1.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel1.setText("Same Network OffPeak:");
        // A new GridBagConstraints is created before each add so that no setting carries over from
        // the previous label; GridBagLayout keeps its own copy of the constraints it is given.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        // Insets are top, left, bottom, right: 10 pixels below each row and a 5-pixel gap between
        // the caption and its value.
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel1, gridBagConstraints1);
        jLabel4.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel4.setText("Same Network Peak:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel4, gridBagConstraints1);
        jLabel5.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel5.setText("Landline Offpeak:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel5, gridBagConstraints1);
        jLabel6.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel6.setText("Landline Peak:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        // The Landline Peak row alone gets a 5-pixel top inset, which adds extra space above it;
        // its value label at gridy 4 has the same top inset, so the two stay level.
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 10, 5);
        add(jLabel6, gridBagConstraints1);
        jLabel7.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel7.setText("Other Network Offpeak:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel7, gridBagConstraints1);
        jLabel8.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel8.setText("Other Network Peak:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel8, gridBagConstraints1);
        mSameNetOffpeakField.setFont(new java.awt.Font("SansSerif", 0, 11));
        // The "<cost>" placeholders stay on screen until the first populate call replaces them.
        mSameNetOffpeakField.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mSameNetOffpeakField, gridBagConstraints1);
        mSameNetPeakField.setFont(new java.awt.Font("SansSerif", 0, 11));
        mSameNetPeakField.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mSameNetPeakField, gridBagConstraints1);
        mLandlineOffpeakField.setFont(new java.awt.Font("SansSerif", 0, 11));
        mLandlineOffpeakField.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mLandlineOffpeakField, gridBagConstraints1);
        mLandlinePeakField.setFont(new java.awt.Font("SansSerif", 0, 11));
        mLandlinePeakField.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        // Unlike the other value labels, this one also has a 5-pixel right inset, which matches
        // its caption's insets.
        gridBagConstraints1.insets = new java.awt.Insets(5, 0, 10, 5);
        add(mLandlinePeakField, gridBagConstraints1);
        mOtherNetOffPeakField.setFont(new java.awt.Font("SansSerif", 0, 11));
        mOtherNetOffPeakField.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mOtherNetOffPeakField, gridBagConstraints1);
        mOtherNetPeakField.setFont(new java.awt.Font("SansSerif", 0, 11));
        mOtherNetPeakField.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mOtherNetPeakField, gridBagConstraints1);
        // Although added after the rate rows, the duration caption appears at the top because
        // gridy 0 sets its position, not the order of the add calls.
        jLabel2.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel2.setText("Tier Duration:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel2, gridBagConstraints1);
        mDurationLabel.setFont(new java.awt.Font("SansSerif", 0, 11));
        // "<Duration>" is shown until populate sets the duration text or blanks it for a negative
        // duration.
        mDurationLabel.setText("<Duration>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mDurationLabel, gridBagConstraints1);
        // The voicemail rows sit at gridy 7 and 8, below the six network and landline rates.
        jLabel9.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel9.setText("Voicemail OffPeak:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel9, gridBagConstraints1);
        mVoicemailOffPeakLabel.setFont(new java.awt.Font("SansSerif", 0, 11));
        mVoicemailOffPeakLabel.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mVoicemailOffPeakLabel, gridBagConstraints1);
        jLabel11.setFont(new java.awt.Font("SansSerif", 0, 11));
        jLabel11.setText("Voicemail Peak:");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.EAST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 5);
        add(jLabel11, gridBagConstraints1);
        mVoicemailPeakLabel.setFont(new java.awt.Font("SansSerif", 0, 11));
        mVoicemailPeakLabel.setText("<cost>");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 10, 0);
        add(mVoicemailPeakLabel, gridBagConstraints1);
    }
}
