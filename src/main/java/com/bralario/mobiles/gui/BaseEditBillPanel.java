/*
 * Swing panel for editing a raw bill held in a RawBillTable. It has two modes: automatic mode
 * shows the cell move/merge tools and the junk toggle, while manual entry mode shows a separate
 * time format field instead. The constructor builds the widgets, puts the table in the scroll pane
 * and wires buttons, selection, right-click popup and cell-change events to handlers that delegate
 * each edit to the table. setBill loads a RawBillHolder and its stored formats, and
 * handleFinishButton validates the table. getRawBill or getBill then hand the bill back with the
 * current format fields applied. Action events raised by the table are re-sent, with this panel as
 * their source, to the one registered listener; cell edits set a dirty flag that refreshGui
 * clears.
 */
package com.bralario.mobiles.gui;

import com.braletec.gtd.guiParts.B2BDialog;
import com.braletec.gtd.guiParts.events.CellChangeEvent;
import com.braletec.gtd.guiParts.events.CellChangeListener;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
import com.bralario.mobiles.gui.wizard.RawBillFieldFormatProvider;
import com.bralario.mobiles.gui.wizard.RawBillTable;
import com.bralario.mobiles.parse.BillParser;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.util.MiscUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class BaseEditBillPanel extends JPanel implements ActionListener,
                        CellChangeListener, RawBillFieldFormatProvider
{
    /**
     * Preference keys are built from this prefix, so the two keys below are
     * "EditBillPanel.VoiceMailPester" and "EditBillPanel.MarkAllCalls".
     */
    public static final String P_PREFIX = "EditBillPanel.";
    public static final String P_PESTER = P_PREFIX + "VoiceMailPester";
    public static final String P_MARKALL = P_PREFIX + "MarkAllCalls";

    /**
     * The literals that refreshGui writes into the format fields have the same values as these
     * defaults.
     */
    public static final String DEFAULT_AUTO_DATE_FORMAT ="dd/MM/yy HH:mm:ss";
    public static final String DEFAULT_MANUAL_DATE_FORMAT ="dd/MM/yy";
    public static final String DEFAULT_MANUAL_TIME_FORMAT ="HH:mm";
    public static final String DEFAULT_DURATION_FORMAT ="HH:mm:ss";

    public static final String  CMD_DATA_CHANGED = "DATA CHANGED";
    public static final String  CMD_UNDO  = "undo";

    // For the rawBillTable
    RawBillTable    mBillTable = null;
  /**
   * Bill last passed to setBill or last rebuilt by getRawBill; getBill converts whatever this
   * holds at the time of the call.
   */
  private RawBillHolder mRawBill = null;

  /**
   * Loaded and saved through the preference keys above; pester starts on and mark-all starts off
   * until loadPrefs finds stored values.
   */
  private boolean mVoicemailPester = true;
  private boolean mMarkAllCalls = false;
  private boolean mManualEntry = false;
  private boolean mIsActive = false;
  /**
   * Dirty flag: set by processCellChangeEvent, cleared by refreshGui (so by setBill and by a mode
   * switch) and settable through setPanelChanged.
   */
  private boolean mPanelChanged = false;

    // Pop-up menu (used to insert and delete rows and cells)
    RawBillTableMenu    mPopupMenu;

    /**
     * Holds a single listener, so a second addActionListener call replaces the first instead of
     * adding to it.
     */
    private ActionListener mListener = null;
    
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel mAutoOptionsPanel;
    JScrollPane mBillPane;
    private JButton mCallButton;
    private JPanel mCellOptionsPanel;
    private JButton mCheckDateButton;
    private JButton mCheckDurationButton;
    private JButton mCheckTimeButton;
    private JTextField mDateField;
    private JButton mDownButton;
    private JTextField mDurationFormatField;
    private JButton mLeftButton;
    private JButton mMMSButton;
    private JButton mMergeNextButton;
    private JButton mMergePrevious;
    private JButton mRightButton;
    private JButton mSmsButton;
    private JTextField mTimeField;
    private JLabel mTimeFormatLabel;
    private JButton mToggleButton;
    private JButton mUpButton;
    private JButton mVoicemailButton;

  /**
   * initComponents must come first because the other two calls use its widgets, and initGui
   * creates mBillTable before initConnections registers listeners on it; in any other order those
   * calls would dereference null fields.
   */
  public BaseEditBillPanel()
    {
        initComponents();
        initGui();
        initConnections();
    }
  
  public void addActionListener(ActionListener l) {
    mListener = l;
}
      
  /**
   * Clears the listener only when the same instance is passed, so removing a stale listener leaves
   * the current one in place.
   */
  public void removeActionListener(ActionListener l) {
    if (mListener == l) {
      mListener = null;
    }
}
  /**
   * The table receives this panel as its RawBillFieldFormatProvider, and refreshGui then replaces
   * the designer defaults, e.g. the "HH" time text becomes "HH:mm".
   */
  private void initGui()
    {
        mBillTable = new RawBillTable(this);
        mBillPane.getViewport().add(mBillTable);

        refreshGui();
    }

    /**
     * Puts the widgets into the state for the current mManualEntry value and resets all three
     * format fields to their defaults, so any format the user typed is lost; setBill reapplies the
     * bill's stored formats afterwards.
     */
    private void refreshGui()
    {
        // Clear the data changed flag
        mPanelChanged = false;

        // Enable/disable buttons
        mUpButton.setEnabled(false);
        // Move buttons stay disabled until a table selection event runs
        // handleTableSelectionChanged and works out which moves are possible.
        mDownButton.setEnabled(false);
        mLeftButton.setEnabled(false);
        mRightButton.setEnabled(false);

        // Set GUI display to appropriate level
    mToggleButton.setVisible(!mManualEntry);
        // The time row (field, label and check button) is shown only in manual mode, where date
        // and time have separate formats; in automatic mode the date field holds both parts.
        mTimeField.setVisible(mManualEntry);
        mTimeField.setEditable(!mManualEntry);
        mTimeFormatLabel.setVisible(mManualEntry);
        mCheckTimeButton.setVisible(mManualEntry);
        
        // If we are in manual entry mode, then the date label should be
        // edited..
    jLabel2.setText((mManualEntry ? "Date Format:" : "Date & Time Format:"));
        mDateField.setText((mManualEntry ? "dd/MM/yy" : "dd/MM/yy HH:mm:ss"));
        mDateField.setEditable(!mManualEntry);

        // Reset the values in the text fields to the default
        mTimeField.setText("HH:mm");
        mTimeField.setEditable(!mManualEntry);
        mDurationFormatField.setText("HH:mm:ss");
        
        // Hide the assorted RawBillTable related buttons, if we are manually
        // entering. Show them again if we are automaticly processing stuff.
        mCellOptionsPanel.setVisible(!mManualEntry);
    }

    /**
     * A missing property (null) leaves the field's current value. Pester stays on unless the
     * stored text counts as false, and mark-all stays off unless the stored text counts as true.
     */
    private void loadPrefs()
    {
        String tmpStr = UserPreferences.getProperty(P_PESTER);
        if (tmpStr != null)
            mVoicemailPester = !MiscUtils.isFalse(tmpStr);

        tmpStr = UserPreferences.getProperty(P_MARKALL);
        if (tmpStr != null)
            mMarkAllCalls = MiscUtils.isTrue(tmpStr);
    }
    
    /**
     * Starts an empty bill in manual entry mode, going through the same path as loading an
     * existing bill.
     */
    public void createNew() throws MobileException
  {
    setBill(RawBillHolder.generateEmpty(), true);
  }

    /**
     * Writes "Y" or "N", the form loadPrefs reads back through MiscUtils.
     */
    private void savePrefs()
    {
        UserPreferences.setProperty(P_PESTER, mVoicemailPester ? "Y" : "N");
        UserPreferences.setProperty(P_MARKALL, mMarkAllCalls ? "Y" : "N");
    }
    
  /**
   * mManualEntry is set before refreshGui so that visibility and default formats follow the new
   * mode. Each stored format that is non-empty then overrides its default, while an empty one
   * keeps the default: a bill with date format "" and duration "mm:ss" shows "dd/MM/yy" in manual
   * mode and "mm:ss" for duration.
   */
  public void setBill(RawBillHolder bill, boolean manualEntry) throws MobileException
  {
    mRawBill = bill;
    mManualEntry = manualEntry;
    
    refreshGui();

        // If there is a format set in the rawBill, then use it here.
    if (mRawBill.getDateFormat().length() > 0)
      mDateField.setText(mRawBill.getDateFormat());
    
    if (mRawBill.getTimeFormat().length() > 0)
      mTimeField.setText(mRawBill.getTimeFormat());
    
    if (mRawBill.getDurationFormat().length() > 0)
      mDurationFormatField.setText(mRawBill.getDurationFormat());
    
    // So create the bill
    mBillTable.startTable(bill, manualEntry);
  }

  /**
   * Does nothing when the mode is unchanged, so repeated calls neither reset the format fields nor
   * clear the dirty flag. A real switch updates the table and then refreshGui resets the formats
   * to the defaults.
   */
  public void setManualEntry(boolean entry)
  {
    if (entry != mManualEntry) { // must be changing
      mManualEntry = entry;
      
      mBillTable.setManualMode(entry);
      refreshGui();
    }
  }
  
  public boolean isManualMode() {
    return mManualEntry;
  }
  
  /**
   * Every button routes to actionPerformed, which tells them apart by event source; popup menu
   * commands go to MenuHandler instead.
   */
  private void initConnections() {

        mUpButton.addActionListener(this);
        mDownButton.addActionListener(this);
        mLeftButton.addActionListener(this);
        mRightButton.addActionListener(this);
        mMergeNextButton.addActionListener(this);
        mMergePrevious.addActionListener(this);

        mCheckDateButton.addActionListener(this);
        mCheckDurationButton.addActionListener(this);
        mCheckTimeButton.addActionListener(this);
        mToggleButton.addActionListener(this);

        // Listen for changes in the selection
        mBillTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                handleTableSelectionChanged();
            }
        });

        // Listen for changes to cells
        mBillTable.addCellChangeListener(this);

        // Listen for the call type buttons
        mCallButton.addActionListener(this);
        mSmsButton.addActionListener(this);
        mMMSButton.addActionListener(this);
        mVoicemailButton.addActionListener(this);

        // Show the pop-up menu on a right click
        mBillTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                // Reacts only to a single click of the third (usually right) mouse button;
                // rowAtPoint and columnAtPoint return -1 when the click misses the cells, so
                // clicks on empty table space open no menu.
                if (evt.getClickCount() == 1 && evt.getButton() ==
                    MouseEvent.BUTTON3)
                {
                    int row = mBillTable.rowAtPoint(evt.getPoint());
                    int col = mBillTable.columnAtPoint(evt.getPoint());

                    if (row > -1 && col > -1) {
                        // The cell under the pointer is selected before the menu opens, so the row
                        // and cell operations in MenuHandler act on the clicked cell.
                        mBillTable.setRowSelectionInterval(row, row);
                        mBillTable.setColumnSelectionInterval(col,col);
                        mPopupMenu.show(mBillTable, evt.getX(), evt.getY());
                    }
                }
            }
        });
        
        mPopupMenu.addActionListener(new MenuHandler());

        // And add a listener which will cascade the events from the table up
        // to our listeners
        final Object parent = this;
        // Swaps the source to this panel before forwarding, so the outer listener sees this panel,
        // not the inner table, as the source of table events. Events are dropped while no listener
        // is set.
        ActionListener cascade = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        if (mListener != null) {
          // Change the source of the event to this panel
          evt.setSource(parent);
          mListener.actionPerformed(evt);
                }
            }
        };
            
        mBillTable.addActionListener(cascade);
    }
    
    /**
     * Tries to fixup the contents & formatting of the table. Returns true if
     * successful, false otherwise.
     */
    public boolean handleFinishButton()
    {
        // Steps run in order and return false at the first failure: empty rows are removed first,
        // so a table of blank rows counts as empty. Format checks follow, the time format only in
        // manual mode. The error check on the bill comes last, so it sees the results of those
        // checks. A MobileException from any step is shown in a dialog and also gives false.
        try {
            // First, remove any empty rows
            mBillTable.removeEmptyRows();

            // Make sure we've got stuff
            if (mBillTable.getRowCount() == 0) {
                final javax.swing.JFrame root = MiscUtils.getRootJFrame(this);
                B2BDialog.showDialog(root, 1,
                                     "Bill Error",
                                     "Your bill is empty!",
                                     "Please fill in bill information before pressing "+
                                     "'Finish' (or press Cancel)",
                                     1);
                return false;
            }

      // Check the date-format
            mBillTable.checkDateFormat(mDateField.getText());
            if (mManualEntry)
                mBillTable.checkTimeFormat(mTimeField.getText());

            mBillTable.checkDurationFormat(mDurationFormatField.getText());

            // Finally, make sure that the bill doesn't have any errors in it
            RawBillHolder bill = mBillTable.getBill();
            if (bill.containsErrors()) {
                final javax.swing.JFrame root = MiscUtils.getRootJFrame(this);
                B2BDialog.showDialog(root, 1,
                                     "Bill Error",
                                     "Your bill contains errors!",
                                     "Please correct the contents of the "+
                                     "cells highlighted in red and then try "+
                                     "again.",
                                     1);
                return false;
            }

      return true;
            
        } catch (MobileException ex1) {
            // The bill could not be processed
            // Display the message in a dialog
            final javax.swing.JFrame root = MiscUtils.getRootJFrame(this);
            B2BDialog.showDialog(root, 1,
                                 "Bill Error",
                                 "Unable to process bill:",
                                 ex1.getMessage(),
                                 1);
            return false;
        }
    }

    /**
     * Works out move and merge availability from the selection. Column 0 disables everything.
     * Otherwise the first row blocks Up and the last row blocks Down, columns 0 and 1 block Left,
     * and the last column blocks Right. For example, row 0, column 1 of a five-column table
     * enables only Down, Right and Merge with Next.
     */
    private void handleTableSelectionChanged()
    {
        boolean upState = true;
        boolean downState = true;
        boolean leftState = true;
        boolean rightState = true;

        // With no selection getSelectedColumn returns -1, which skips this branch but still
        // satisfies the "<= 1" test below, so Left and Merge with Previous are disabled.
        if (mBillTable.getSelectedColumn() == 0) {
            upState = downState = leftState = rightState = false;
        } else {
            // Disable up/down state for the boundary rows
            if (mBillTable.getSelectedRow() == 0)
                upState = false;
            if (mBillTable.getSelectedRow() == mBillTable.getRowCount()-1)
                downState = false;

            // Ditto for left & right states, but also remember that the
            // entire call type should not be copied.. cannot copy it into
            // the titles row, either
            if (mBillTable.getSelectedColumn() <= 1)
                leftState = false;
            
            if (mBillTable.getSelectedColumn() == mBillTable.getColumnCount()-1)
                rightState = false;
        }

        mUpButton.setEnabled(upState);
        mDownButton.setEnabled(downState);
        mLeftButton.setEnabled(leftState);
        mRightButton.setEnabled(rightState);
        // Merging with the next cell needs the same neighbour as moving right, and merging with
        // the previous cell the same as moving left, so the merge buttons share those states.
        mMergeNextButton.setEnabled(rightState);
        mMergePrevious.setEnabled(leftState);
    }
    
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents()
  {
    java.awt.GridBagConstraints gridBagConstraints;

    mPopupMenu = new RawBillTableMenu();
    mBillPane = new JScrollPane();
    mCellOptionsPanel = new JPanel();
    mUpButton = new JButton();
    jLabel1 = new JLabel();
    mLeftButton = new JButton();
    mRightButton = new JButton();
    mDownButton = new JButton();
    jPanel2 = new JPanel();
    mMergeNextButton = new JButton();
    mMergePrevious = new JButton();
    jPanel1 = new JPanel();
    mToggleButton = new JButton();
    jLabel4 = new JLabel();
    mCallButton = new JButton();
    mSmsButton = new JButton();
    mMMSButton = new JButton();
    mVoicemailButton = new JButton();
    mAutoOptionsPanel = new JPanel();
    jLabel2 = new JLabel();
    mDateField = new JTextField();
    mCheckDateButton = new JButton();
    jLabel3 = new JLabel();
    mDurationFormatField = new JTextField();
    mCheckDurationButton = new JButton();
    mTimeField = new JTextField();
    mTimeFormatLabel = new JLabel();
    mCheckTimeButton = new JButton();

    setLayout(new GridBagLayout());

    setMinimumSize(new Dimension(600, 300));
    setPreferredSize(new Dimension(600, 306));
    mBillPane.setMinimumSize(new Dimension(300, 100));
    mBillPane.setPreferredSize(new Dimension(300, 300));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.weighty = 1.0;
    gridBagConstraints.insets = new Insets(10, 10, 10, 10);
    add(mBillPane, gridBagConstraints);

    mCellOptionsPanel.setLayout(new GridBagLayout());

    mCellOptionsPanel.setBorder(new TitledBorder("Cell Options"));
    mCellOptionsPanel.setMinimumSize(new Dimension(400, 130));
    mCellOptionsPanel.setPreferredSize(new Dimension(400, 130));
    mUpButton.setText("Up");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    mCellOptionsPanel.add(mUpButton, gridBagConstraints);

    jLabel1.setText("Move Cell");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    mCellOptionsPanel.add(jLabel1, gridBagConstraints);

    mLeftButton.setText("Left");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    mCellOptionsPanel.add(mLeftButton, gridBagConstraints);

    mRightButton.setText("Right");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    mCellOptionsPanel.add(mRightButton, gridBagConstraints);

    mDownButton.setText("Down");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    mCellOptionsPanel.add(mDownButton, gridBagConstraints);

    jPanel2.setMinimumSize(new Dimension(160, 70));
    jPanel2.setPreferredSize(new Dimension(160, 70));
    mMergeNextButton.setText("Merge with Next");
    mMergeNextButton.setMaximumSize(new Dimension(140, 26));
    mMergeNextButton.setMinimumSize(new Dimension(140, 26));
    mMergeNextButton.setPreferredSize(new Dimension(140, 26));
    jPanel2.add(mMergeNextButton);

    mMergePrevious.setText("Merge with Previous");
    mMergePrevious.setMaximumSize(new Dimension(140, 26));
    mMergePrevious.setMinimumSize(new Dimension(140, 26));
    mMergePrevious.setPreferredSize(new Dimension(140, 26));
    jPanel2.add(mMergePrevious);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridheight = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 10, 0, 0);
    mCellOptionsPanel.add(jPanel2, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(10, 10, 0, 10);
    add(mCellOptionsPanel, gridBagConstraints);

    jPanel1.setLayout(new GridBagLayout());

    jPanel1.setBorder(new TitledBorder("Selected Row Options"));
    jPanel1.setMinimumSize(new Dimension(340, 130));
    jPanel1.setPreferredSize(new Dimension(340, 130));
    mToggleButton.setText("Toggle Junk Status");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(10, 10, 0, 0);
    jPanel1.add(mToggleButton, gridBagConstraints);

    jLabel4.setText("Sel Call Type:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(10, 10, 0, 0);
    jPanel1.add(jLabel4, gridBagConstraints);

    mCallButton.setText("Call");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(5, 10, 0, 0);
    jPanel1.add(mCallButton, gridBagConstraints);

    mSmsButton.setText("SMS");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    jPanel1.add(mSmsButton, gridBagConstraints);

    mMMSButton.setText("MMS");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.ipadx = 1;
    gridBagConstraints.ipady = 3;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    jPanel1.add(mMMSButton, gridBagConstraints);

    mVoicemailButton.setText("Voicemail");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    jPanel1.add(mVoicemailButton, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 4;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(10, 10, 0, 10);
    add(jPanel1, gridBagConstraints);

    mAutoOptionsPanel.setLayout(new GridBagLayout());

    mAutoOptionsPanel.setBorder(new TitledBorder("Table Options"));
    mAutoOptionsPanel.setMinimumSize(new Dimension(400, 130));
    mAutoOptionsPanel.setPreferredSize(new Dimension(400, 130));
    jLabel2.setText("Date & Time format:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(0, 10, 0, 5);
    mAutoOptionsPanel.add(jLabel2, gridBagConstraints);

    mDateField.setText("dd/MM/yy HH:mm:ss");
    mDateField.setMinimumSize(new Dimension(120, 20));
    mDateField.setPreferredSize(new Dimension(120, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    mAutoOptionsPanel.add(mDateField, gridBagConstraints);

    mCheckDateButton.setText("Check Table");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    mAutoOptionsPanel.add(mCheckDateButton, gridBagConstraints);

    jLabel3.setText("Call Duration Format:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(5, 10, 0, 5);
    mAutoOptionsPanel.add(jLabel3, gridBagConstraints);

    mDurationFormatField.setText("HH:mm:ss");
    mDurationFormatField.setMinimumSize(new Dimension(120, 20));
    mDurationFormatField.setPreferredSize(new Dimension(120, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    mAutoOptionsPanel.add(mDurationFormatField, gridBagConstraints);

    mCheckDurationButton.setText("Check Table");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    mAutoOptionsPanel.add(mCheckDurationButton, gridBagConstraints);

    // refreshGui replaces this text with "HH:mm" before the panel is ever shown.
    mTimeField.setText("HH");
    mTimeField.setMinimumSize(new Dimension(120, 20));
    mTimeField.setPreferredSize(new Dimension(120, 20));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(5, 0, 0, 0);
    mAutoOptionsPanel.add(mTimeField, gridBagConstraints);

    // The time row sits at grid row 1, between date and duration, and refreshGui hides it outside
    // manual mode.
    mTimeFormatLabel.setText("Time Format:");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.insets = new Insets(5, 10, 0, 5);
    mAutoOptionsPanel.add(mTimeFormatLabel, gridBagConstraints);

    mCheckTimeButton.setText("Check Table");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(5, 5, 0, 0);
    mAutoOptionsPanel.add(mCheckTimeButton, gridBagConstraints);

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.insets = new Insets(10, 10, 0, 0);
    add(mAutoOptionsPanel, gridBagConstraints);

  }

    /**
     * Dispatches on event source, and each branch delegates to the table. moveCellData gets a
     * horizontal then a vertical offset (Up is (0,-1), Right is (1,0)). The check buttons pass the
     * current text of their field. The call type buttons pass a fixed type name; sources that
     * match no branch are ignored.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == mUpButton)
            mBillTable.moveCellData(0, -1);
        else if (evt.getSource() == mDownButton)
            mBillTable.moveCellData(0, 1);
        else if (evt.getSource() == mLeftButton)
            mBillTable.moveCellData(-1, 0);
        else if (evt.getSource() == mRightButton)
            mBillTable.moveCellData(1, 0);

        else if (evt.getSource() == mToggleButton)
            mBillTable.toggleJunkStatus(mBillTable.getSelectedRow());
        else if (evt.getSource() == mMergeNextButton)
            mBillTable.mergeCellWithNext();
        else if (evt.getSource() == mMergePrevious)
            mBillTable.mergeCellWithPrevious();
        else if (evt.getSource() == mCheckDateButton)
            mBillTable.checkDateFormat(mDateField.getText());
        else if (evt.getSource() == mCheckDurationButton)
            mBillTable.checkDurationFormat(mDurationFormatField.getText());
        else if (evt.getSource() == mCheckTimeButton)
            mBillTable.checkTimeFormat(mTimeField.getText());

        else if (evt.getSource() == mCallButton)
            mBillTable.changeCallType("CALL");
        else if (evt.getSource() == mSmsButton)
            mBillTable.changeCallType("SMS");
        else if (evt.getSource() == mMMSButton)
            mBillTable.changeCallType("MMS");
        else if (evt.getSource() == mVoicemailButton)
            mBillTable.changeCallType("VOICEMAIL");
    }

    /**
     * Converts mRawBill as last stored by setBill or getRawBill, using the current text of the
     * three format fields; the last argument is true in automatic mode.
     */
    public Bill getBill() throws MobileException
  {
        return BillParser.convertToBill(mRawBill, mDateField.getText(),
                                        mTimeField.getText(),
                                        mDurationFormatField.getText(),
                                        !mManualEntry);
  }
  
    /**
     * Takes the table's current bill and stores the field formats into it, so passing the result
     * back to setBill restores those same formats in the fields.
     */
    public RawBillHolder getRawBill()
    {
        mRawBill = mBillTable.getBill();
        mRawBill.setDateFormat(mDateField.getText());
        mRawBill.setTimeFormat(mTimeField.getText());
        mRawBill.setDurationFormat(mDurationFormatField.getText());
        return mRawBill;
  }
  
  public String getDateFormat() {
    return mDateField.getText();
  }

  public String getDurationFormat() {
    return mDurationFormatField.getText();
  }

    public boolean hasPanelChanged()
    {
        return mPanelChanged;
    }

    public void setPanelChanged(boolean state)
    {
        mPanelChanged = state;
    }

    /**
     * Any cell change marks the panel dirty; the event itself is not inspected.
     */
    public void processCellChangeEvent(CellChangeEvent evt)
    {
        // Yes, it changed
        mPanelChanged = true;
    }

    public String getTimeFormat()
    {
        return mTimeField.getText();
    }

    /**
     * Handles the right-click menu by action command string; commands matching none of the four
     * names are ignored, and each operation acts on the cell selected when the menu opened.
     */
    class MenuHandler implements ActionListener
    {
        public void actionPerformed(ActionEvent evt)
        {
            if (evt.getActionCommand().equals("DELETE_ROW"))
                mBillTable.deleteRow();
            else if (evt.getActionCommand().equals("INSERT_ROW"))
                mBillTable.insertRow();
            else if (evt.getActionCommand().equals("DELETE_CELL"))
                mBillTable.deleteCell();
            else if (evt.getActionCommand().equals("INSERT_CELL"))
                mBillTable.insertCell();
        }
    }
}
