package com.bralario.mobiles.gui.offers;

import com.bralario.mobiles.filters.TimeFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * UI component to allow a time filter to be edited
 * and fired off events when changed to allow updating the UI
 */
public class ApplicableTimePanel extends JPanel implements ActionListener {
	
	/**
	 * Command string carried by every event this panel fires after the filter has been updated
	 * from the widgets.
	 */
	public static final String CMD_DATA_CHANGED = "CMD_DATA_CHANGE";
	
	//Different types of filter
	private static final String TYPE_ANY = "Any Time";
	/**
	 * The order these labels are added to the type box gives their index, which is stored as the
	 * filter type (any 0, periods 1, times 2).
	 */
	private static final String TYPE_PERIODS = "Peak/Offpeak etc";
	private static final String TYPE_TIMES = "Set Times";
	/**
	 * Must match an entry produced by populateTimeBox or the selection does not take effect.
	 */
	private static final String DEFAULT_START_TIME = "19:00";
	private static final String DEFAULT_END_TIME = "20:00";

	//All the ui widgets
	private JCheckBox mPeakCheckbox;
	private JCheckBox mOffPeakCheckbox;
	private JCheckBox mWeekendCheckbox;
	private JComboBox mTypeBox;
	private JComboBox mStartTimeBox;
	private JComboBox mEndTimeBox;
	private JLabel mStartTimeLabel;
	private JLabel mEndTimeLabel;
	private JPanel mPeriodPanel;
	private JPanel mTimePanel;
	private Component mCurrentTypePanel = null;
	private TimeFilter mTimeFilter;//the data model
	
	/**
	 * Holds at most one listener; a second add is ignored until the first is removed.
	 */
	private ActionListener mListener = null;
	
	/**
	 * Creates a new applicable time panel
	 * @param filter the data model to edit
	 */
	public ApplicableTimePanel(TimeFilter filter) {
		mTimeFilter = filter;
		initComponents();
		initLayout();
		initConnections();
	}
	
	/**
	 * Adds a listener for data change events. Only
	 * one listener allowed at once
	 * @param l the listener
	 */
	public void addActionListener(ActionListener l) {
		// Keeps the first listener; later registrations are dropped silently, not queued.
		if (mListener == null) {
			mListener = l;
		}
	}
	
	/**
	 * removes a listener. Will only remove it
	 * if it is the same one that was added
	 * @param l the listener
	 */
	public void removeListener(ActionListener l) {
		// Compared by reference, so only the exact instance that was added clears the slot.
		if (mListener == l) {
			mListener = null;
		}
	}
	
	/**
	 * helper method to fire an action event
	 * @param cmd the command for the event
	 */
	public void fireActionEvent(String cmd) {
		if (mListener != null) {
			mListener.actionPerformed(new ActionEvent(this, 0, cmd));
		}
	}
	
	/**
	 * Method to handle construction of UI components. Called
	 * by constructor
	 */
	private void initComponents() {
		//size and create widgets
		setMinimumSize(new Dimension(200,70));
		setPreferredSize(new Dimension(200,70));
		
		mTypeBox = new JComboBox();
		mTypeBox.addItem(TYPE_ANY);
		mTypeBox.addItem(TYPE_PERIODS);
		mTypeBox.addItem(TYPE_TIMES);
		
		mPeakCheckbox = new JCheckBox("Peak:");
		mPeakCheckbox.setSelected(true);
		mPeakCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);
		
		mOffPeakCheckbox = new JCheckBox("Off Peak:");
		mOffPeakCheckbox.setSelected(true);
		mOffPeakCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);
		
		mWeekendCheckbox = new JCheckBox("Weekend:");
		mWeekendCheckbox.setSelected(true);
		mWeekendCheckbox.setHorizontalTextPosition(SwingConstants.LEFT);
		
		mStartTimeBox = new JComboBox();
		populateTimeBox(mStartTimeBox);
		mStartTimeBox.setPreferredSize(new Dimension(80,25));
		// Selecting here runs before initConnections, so no change event or filter update is fired
		// during construction.
		mStartTimeBox.setSelectedItem(DEFAULT_START_TIME);
		
		mEndTimeBox = new JComboBox();
		populateTimeBox(mEndTimeBox);
		mEndTimeBox.setSelectedItem(DEFAULT_END_TIME);
		mEndTimeBox.setPreferredSize(new Dimension(80,25));
		
		mStartTimeLabel = new JLabel("From:");
		mEndTimeLabel = new JLabel("To:");
		
		mPeriodPanel = new JPanel();
		mTimePanel = new JPanel();
	}
	
	/**
	 * Called by the constructor to do the widget layout
	 */	
	private void initLayout() {
		//initialize the main area
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 5, 0, 0);
		gbc.anchor = GridBagConstraints.WEST;
		add(mTypeBox, gbc);
		
		//layout the periods panel
		mPeriodPanel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		mPeriodPanel.add(mPeakCheckbox, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		mPeriodPanel.add(mOffPeakCheckbox, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		mPeriodPanel.add(mWeekendCheckbox, gbc);
		
		//layout the times picker
		mTimePanel.setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 5, 0, 0);
		mTimePanel.add(mStartTimeLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 5, 0, 0);
		mTimePanel.add(mStartTimeBox, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 5, 0, 0);
		mTimePanel.add(mEndTimeLabel, gbc);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 5, 0, 0);
		mTimePanel.add(mEndTimeBox, gbc);
	}
	
	/**
	 * Method to connect up the UI and data model events
	 */
	private void initConnections() {
		//to forward events we don't need the action event but listeners need at least the command
		ActionListener changeHandler = new ActionListener() {
						
			// Runs after this panel's own actionPerformed for type box changes, because that
			// listener was added first, so the layout swap happens before listeners hear of the
			// change.
			public void actionPerformed(ActionEvent evt) {
				//repackage the event without the event info
				updateFilter();
				fireActionEvent(CMD_DATA_CHANGED);	
			}
		};
		
		//let this panel handle combo box type events
		mTypeBox.addActionListener(this);
		
		//add the listener to all the widgets
		mTypeBox.addActionListener(changeHandler);
		mPeakCheckbox.addActionListener(changeHandler);
		mOffPeakCheckbox.addActionListener(changeHandler);
		mWeekendCheckbox.addActionListener(changeHandler);
		mStartTimeBox.addActionListener(changeHandler);
		mEndTimeBox.addActionListener(changeHandler);
	}
	
	/**
	 * Populate a combo box with times of day
	 * uses 24 hour format with 1 entry per hour
	 * @param box the combo box to populate
	 */
	private void populateTimeBox(JComboBox box) {
		box.removeAllItems();
		// Gives 24 entries "00:00" to "23:00"; updateFilter parses the first two characters, so
		// entries must stay two digit hours.
		for (int i = 0; i < 24; i++) {
			String timeStr =""+i;
			if (timeStr.length() < 2) {
				timeStr = "0"+timeStr;
			}
			timeStr+=":00";
			box.addItem(timeStr);
		}
	}
	
	/**
	 * Handles UI events for the Time filter type
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == mTypeBox) {
			// Only one sub panel is shown at a time beside the type box; the previous one is
			// removed before the new one is added.
			if (mCurrentTypePanel != null) {
				remove(mCurrentTypePanel);
			}
			String type = (String)mTypeBox.getSelectedItem();
			// For "Any Time" no sub panel is added, leaving only the type box.
			if (!type.equals(TYPE_ANY)) {
				if (type.equals(TYPE_PERIODS)) {
					mCurrentTypePanel = mPeriodPanel;
					GridBagConstraints gbc = new GridBagConstraints();
					gbc.gridx = 1;
					gbc.gridy = 0;
					gbc.insets = new Insets(0, 5, 0, 0);
					gbc.anchor = GridBagConstraints.WEST;
					add(mPeriodPanel, gbc);
				} else if (type.equals(TYPE_TIMES)) {
					mCurrentTypePanel = mTimePanel;
					GridBagConstraints gbc = new GridBagConstraints();
					gbc.gridx = 1;
					gbc.gridy = 0;
					gbc.insets = new Insets(0, 5, 0, 0);
					gbc.anchor = GridBagConstraints.WEST;
					add(mTimePanel, gbc);
				}
			}
			// The panel's children changed, so it is revalidated, laid out and repainted to show
			// the new sub panel.
			validate();
			doLayout();
			repaint();
		}
	}
	
	/**
	 * method to update the data model from widgets
	 */
	//model<-view
	private void updateFilter() {
		// Stores the combo index, so the order of the type labels is part of the model's meaning.
		mTimeFilter.setType(mTypeBox.getSelectedIndex());
		
		mTimeFilter.setPeak(mPeakCheckbox.isSelected());
		mTimeFilter.setOffPeak(mOffPeakCheckbox.isSelected());
		mTimeFilter.setWeekend(mWeekendCheckbox.isSelected());
		String strStartTime = (String)mStartTimeBox.getSelectedItem();
		// Reads "HH" from "HH:00", e.g. "07:00" gives 7.
		int startHours = Integer.parseInt(strStartTime.substring(0, 2));
		mTimeFilter.setStartHour(startHours);
		
		String strEndTime = (String)mEndTimeBox.getSelectedItem();
		int endHours = Integer.parseInt(strEndTime.substring(0, 2));
		mTimeFilter.setEndHour(endHours);
	}
	
	/**
	 * method to update the widgets from the data model
	 */
	//model->view
	public void load() {
		// The time boxes below fire the change handler too, which writes the type box into the
		// filter, so the filter's type is read first.
		int type = mTimeFilter.getType();
		mPeakCheckbox.setSelected(mTimeFilter.isPeak());
		mOffPeakCheckbox.setSelected(mTimeFilter.isOffPeak());
		mWeekendCheckbox.setSelected(mTimeFilter.isWeekend());
		String strStartTime = mTimeFilter.getStartHour()+":00";
		String strEndTime = mTimeFilter.getEndHour()+":00";
		//pad to match the two digit hours in the combo boxes
		if (strStartTime.length() < 5) {
			strStartTime = "0"+strStartTime;
		}
		if (strEndTime.length() < 5) {
			strEndTime = "0"+strEndTime;
		}
		mStartTimeBox.setSelectedItem(strStartTime);
		mEndTimeBox.setSelectedItem(strEndTime);
		// Fires the type box listeners, so loading also writes the widget state, now set from the
		// filter, back into the filter and fires CMD_DATA_CHANGED.
		mTypeBox.setSelectedIndex(type);
	}
	
	/**
	 * Test method
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame frm = new JFrame("Test");
		ApplicableTimePanel pnl = new ApplicableTimePanel(new TimeFilter());
		frm.getContentPane().add(pnl);
		frm.pack();
		frm.setVisible(true);
	}
}
