/*
 * Shows one row of labelled checkboxes for same network, other network, landline and, optionally,
 * voicemail, all bound to a single NetworkFilter. Construction creates the widgets, installs
 * non-interactive models when read-only and loads the filter, then lays out the row and attaches
 * the listeners. Any checkbox click calls save, which writes all four flags back into the filter.
 * Owners call load to push later filter changes into the checkboxes.
 */
package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.NetworkFilter;

import java.awt.Dimension;

import javax.swing.DefaultButtonModel;

public class NetworksPanel extends javax.swing.JPanel {
	/**
	 * Shared by reference with the creator; load reads it and save writes it in place.
	 */
	private com.bralario.mobiles.filters.NetworkFilter mFilter = null;
	/**
	 * Fixed at construction; it only decides whether updateComponents swaps in read-only models.
	 */
	private boolean readOnly = false;
	private javax.swing.JCheckBox mSameNetworkButton, mOtherNetworksButton,
			mLandlineButton, mVoicemailCheckbox;
	private javax.swing.JLabel mSameNetLabel, mOtherNetLabel, mLandlineLabel,
			mVoicemailLabel, mSameNetField, mOtherNetField, mLandlineField,
			mVoicemailField;
	/**
	 * initLayout adds these rather than the checkboxes directly, and initComponents points them at
	 * the four checkboxes.
	 */
	private javax.swing.JComponent mSameNetComponent, mOtherNetComponent,
			mLandlineComponent, mVoicemailComponent;

	/**
	 * When false, the voicemail pair is left out of the layout. Its checkbox still exists and is
	 * still loaded and saved.
	 */
	private boolean mShowVoiceMail = true;

	/**
	 * @param filter
	 */
	public NetworksPanel(NetworkFilter filter) {
		// Editable, with the voicemail pair shown.
		this(filter, false, true);
	}

	/**
	 * updateComponents must come after initComponents because it replaces the checkboxes' models
	 * and loads the filter into them. Listeners are attached last, once the initial state is in
	 * place.
	 */
	public NetworksPanel(NetworkFilter filter, boolean readOnly,
			boolean showVoicemail) {
		this.mFilter = filter;
		mShowVoiceMail = showVoicemail;
		this.readOnly = readOnly;
		initComponents();
		updateComponents();
		initLayout();
		initConnections();
	}

	/**
	 * The checkboxes carry no text. Their captions are separate labels fixed at 50x22, placed to
	 * the left of each box.
	 */
	private synchronized void initComponents() {
		mSameNetworkButton = new javax.swing.JCheckBox();
		mSameNetworkButton
				.setHorizontalTextPosition(javax.swing.JCheckBox.LEADING);

		mOtherNetworksButton = new javax.swing.JCheckBox();
		mOtherNetworksButton
				.setHorizontalTextPosition(javax.swing.JCheckBox.LEADING);

		mLandlineButton = new javax.swing.JCheckBox();
		mLandlineButton
				.setHorizontalTextPosition(javax.swing.JCheckBox.LEADING);

		mVoicemailCheckbox = new javax.swing.JCheckBox();
		mVoicemailCheckbox
				.setHorizontalTextPosition(javax.swing.JCheckBox.LEADING);

		mSameNetLabel = new javax.swing.JLabel("Same Net:");
		mSameNetLabel.setPreferredSize(new Dimension(50, 22));
		mSameNetLabel.setMaximumSize(new Dimension(50,22));
		mSameNetLabel.setMinimumSize(new Dimension(50,22));
		mOtherNetLabel = new javax.swing.JLabel("Other Net:");
		mOtherNetLabel.setPreferredSize(new Dimension(50, 22));
		mOtherNetLabel.setMaximumSize(new Dimension(50,22));
		mOtherNetLabel.setMinimumSize(new Dimension(50,22));
		mLandlineLabel = new javax.swing.JLabel("Landline:");
		mLandlineLabel.setPreferredSize(new Dimension(50, 22));
		mLandlineLabel.setMaximumSize(new Dimension(50,22));
		mLandlineLabel.setMinimumSize(new Dimension(50,22));
		mVoicemailLabel = new javax.swing.JLabel("Voicemail:");
		mVoicemailLabel.setPreferredSize(new Dimension(50, 22));
		mVoicemailLabel.setMaximumSize(new Dimension(50,22));
		mVoicemailLabel.setMinimumSize(new Dimension(50,22));

		mSameNetField = new javax.swing.JLabel("");

		mOtherNetField = new javax.swing.JLabel("");

		mLandlineField = new javax.swing.JLabel("");

		mVoicemailField = new javax.swing.JLabel("");

		mOtherNetComponent = mOtherNetworksButton;
		mSameNetComponent = mSameNetworkButton;
		mLandlineComponent = mLandlineButton;
		mVoicemailComponent = mVoicemailCheckbox;

		// Tall enough for a single 50-pixel row, which initLayout relies on by placing everything
		// at gridy 0.
		setMaximumSize(new Dimension(800,50));
		setPreferredSize(new Dimension(600,50));
	}

	/**
	 * Uses columns 0 to 5, or 0 to 7 with voicemail. Each label after the first gets a 10-pixel
	 * left inset to separate the pairs.
	 */
	private synchronized void initLayout() {
		setLayout(new java.awt.GridBagLayout());

		java.awt.GridBagConstraints gridBagConstraints;

		// mSameNetLabel
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		add(mSameNetLabel, gridBagConstraints);

		// mSameNetworkButton
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		add(mSameNetComponent, gridBagConstraints);

		// mOtherNetLabel
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		add(mOtherNetLabel, gridBagConstraints);

		// mOtherNetworksButton
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		add(mOtherNetComponent, gridBagConstraints);

		// mLandlineLabel
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
		add(mLandlineLabel, gridBagConstraints);

		// mLandlineButton
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.gridheight = 1;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
		add(mLandlineComponent, gridBagConstraints);

		if (mShowVoiceMail) {
			// mVoicemailLabel
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 6;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
			add(mVoicemailLabel, gridBagConstraints);

			// mVoicemailCheckbox
			gridBagConstraints = new java.awt.GridBagConstraints();
			gridBagConstraints.gridx = 7;
			gridBagConstraints.gridy = 0;
			gridBagConstraints.gridwidth = 1;
			gridBagConstraints.gridheight = 1;
			gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
			add(mVoicemailComponent, gridBagConstraints);
		}

	}

	/**
	 * Any click saves all four flags, not just the one that changed.
	 */
	private void initConnections() {
		java.awt.event.ActionListener l = new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				save();
			}
		};
		mSameNetworkButton.addActionListener(l);
		mOtherNetworksButton.addActionListener(l);
		mLandlineButton.addActionListener(l);
		mVoicemailCheckbox.addActionListener(l);

	}

	/**
	 * Sets the checkboxes and the Yes/No text labels from the filter. Programmatic setSelected
	 * fires no ActionEvent, so loading never triggers save.
	 */
	public void load() {
		mSameNetworkButton.setSelected(mFilter.isSameNetwork());
		mOtherNetworksButton.setSelected(mFilter.isOtherNetwork());
		mLandlineButton.setSelected(mFilter.isLandLine());
		mVoicemailCheckbox.setSelected(mFilter.isVoicemailIncluded());

		mSameNetField.setText(mFilter.isSameNetwork() ? "Yes" : "No");
		mOtherNetField.setText(mFilter.isOtherNetwork() ? "Yes" : "No");
		mLandlineField.setText(mFilter.isLandLine() ? "Yes" : "No");
		mVoicemailField.setText(mFilter.isVoicemailIncluded() ? "Yes" : "No");
		repaint();
	}

	/**
	 * Writes the voicemail flag too, even when that checkbox is hidden; the value saved is
	 * whatever load last set.
	 */
	public void save() {
		mFilter.setSameNetwork(mSameNetworkButton.isSelected());
		mFilter.setOtherNetwork(mOtherNetworksButton.isSelected());
		mFilter.setLandLine(mLandlineButton.isSelected());
		mFilter.setVoicemailIncluded(mVoicemailCheckbox.isSelected());
	}

	/**
	 * Returns the mFilter.
	 * 
	 * @return NetworkFilter
	 */
	public com.bralario.mobiles.filters.NetworkFilter getFilter() {
		return mFilter;
	}

	/**
	 * Returns the readOnly.
	 * 
	 * @return boolean
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Installs non-interactive button models when read-only, then loads the filter.
	 */
	private void updateComponents() {
		// Each checkbox gets its own model instance, because a ButtonModel holds selection state
		// and a shared model would tie the boxes together.
		if (readOnly) {
			DefaultButtonModel model = new ButtonModelReadOnly(this);
			mSameNetworkButton.setModel(model);
			model = new ButtonModelReadOnly(this);
			mOtherNetworksButton.setModel(model);
			model = new ButtonModelReadOnly(this);
			mLandlineButton.setModel(model);
			model = new ButtonModelReadOnly(this);
			mVoicemailCheckbox.setModel(model);
		}
		// Runs after the models are swapped, so the loaded state lands in the models that are
		// actually installed.
		load();
	}

	/**
	 * Stands in for a checkbox's usual toggle model. A plain DefaultButtonModel does not toggle
	 * selection on click, and with isArmed always false no action event fires on release. The box
	 * therefore shows its loaded state and ignores the mouse.
	 */
	public static class ButtonModelReadOnly extends DefaultButtonModel {
		final NetworksPanel panel;

		/**
		 * @param panel
		 */
		public ButtonModelReadOnly(NetworksPanel panel) {
			this.panel = panel;
		}

		/* (non-Javadoc)
		 * @see javax.swing.DefaultButtonModel#isArmed()
		 */
		public boolean isArmed() {
			return false;
		}

		/**
		 * Also keeps the pressed look from being painted while the mouse is held down.
		 */
		public boolean isPressed() {
			return false;
		}

		/* (non-Javadoc)
		 * @see javax.swing.DefaultButtonModel#isRollover()
		 */
		public boolean isRollover() {
			return false;
		}

	}

}
