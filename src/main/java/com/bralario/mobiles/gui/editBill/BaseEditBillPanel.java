/*
 * Lets the user reshape a raw bill's cell table and choose the date, time and duration patterns
 * used to read it, in either automatic or manual entry mode. The constructor must run
 * initComponents, initGui and initConnections in that order: the widgets must exist before the
 * table is put in the scroll pane, and the table must exist before listeners are attached to it.
 * Button clicks, popup menu commands and the data usage field are all routed to the RawBillTable
 * or to the held RawBillHolder. A single outside ActionListener receives table events re-sourced
 * to this panel. handleFinishButton validates the table before getRawBill or getBill is used to
 * take the result.
 */
package com.bralario.mobiles.gui.editBill;

import com.bralario.gui.FloatDocument;
import com.bralario.gui.BralarioDialog;
import com.bralario.gui.TextField;
import com.bralario.gui.event.CellChangeEvent;
import com.bralario.gui.event.CellChangeListener;
import com.bralario.gui.event.FieldChangeEvent;
import com.bralario.gui.event.FieldChangeListener;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.bill.Bill;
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

/**
 * Models the table view of a raw Bill so that the user can edit fields to better match the expected
 * call types for the billType in use.
 */
public class BaseEditBillPanel
       extends JPanel
       implements ActionListener, CellChangeListener, RawBillFieldFormatProvider
{
    /**
     * Prefix shared by the preference keys below, so each key reads as the prefix followed by the
     * setting's own name.
     */
    public static final String P_PREFIX              = "EditBillPanel.";
    public static final String P_PESTER              = P_PREFIX + "VoiceMailPester";
    public static final String P_MARKALL             = P_PREFIX + "MarkAllCalls";
    /**
     * Default pattern for automatic mode, where one column carries both date and time; refreshGui
     * puts it in the date field when manual entry is off.
     */
    public static final String DEFAULT_AUTO_DATE_FORMAT = "dd/MM/yy HH:mm:ss";
    /**
     * Manual mode splits date and time, so the date field gets this date-only pattern and the time
     * field gets DEFAULT_MANUAL_TIME_FORMAT.
     */
    public static final String DEFAULT_MANUAL_DATE_FORMAT = "dd/MM/yy";
    public static final String DEFAULT_MANUAL_TIME_FORMAT = "HH:mm";
    public static final String DEFAULT_DURATION_FORMAT  = "HH:mm:ss";

    public static final String CMD_DATA_CHANGED = "DATA CHANGED";
    public static final String CMD_UNDO        = "undo";

    /**
     * Package-visible table that holds and edits the bill cells; it is created in initGui, so it
     * is null while initComponents runs.
     */
    RawBillTable    mBillTable  = null;

    /**
     * Bill last handed in by setBill or last pulled from the table by getRawBill; getBill and the
     * data usage handler act on whichever of these is current.
     */
    private RawBillHolder mRawBill      = null;
    /**
     * Starts true and stays true unless a stored preference reads as false; see loadPrefs.
     */
    private boolean  mVoicemailPester = true;
    private boolean  mMarkAllCalls = false;
    private boolean  mManualEntry = false;
    private boolean  mIsActive = false;
    /**
     * Dirty flag, set by any cell change and cleared by refreshGui, so loading a bill or switching
     * mode resets it.
     */
    private boolean  mUnsavedChanges = false;
    RawBillTableMenu mPopupMenu;

    /**
     * Only one outside listener is held; a second addActionListener call replaces the first rather
     * than adding to it.
     */
    private ActionListener mListener = null;

    private javax.swing.JPanel  mDataPanel;
    private javax.swing.JLabel  mDataLabel;
    private TextField           mDataField;
    private javax.swing.JLabel  mMBLabel;

    /**
     * Constructs the base editing panel.
     */
    public BaseEditBillPanel()
    {
        // initComponents creates mPopupMenu and mBillPane, which initGui and initConnections use,
        // so these three calls cannot be reordered.
        initComponents();
        initGui();
        initConnections();
    }


    public void addActionListener( ActionListener l )
    {
        // Overwrites any listener already registered, because the panel keeps only one.
        mListener = l;
    }

    public void removeActionListener( ActionListener l )
    {
        // Clears the slot only when the same listener is passed in; any other argument leaves the
        // current listener in place.
        if ( mListener == l )
            mListener = null;
    }

    private void initGui()
    {
        // The table is given this panel as its RawBillFieldFormatProvider, so it can read the
        // current format fields through the getters below.
        mBillTable = new RawBillTable( this );
        mBillPane.getViewport().add( mBillTable );

        // Applies the automatic-mode layout and defaults at start, because mManualEntry begins
        // false.
        refreshGui();
    }

    /**
     * Resets the format fields to the defaults for the current mode and shows or hides the widgets
     * that only one mode uses; any text typed into the format fields is replaced.
     */
    private void refreshGui()
    {
        mUnsavedChanges = false;
        // Move buttons stay disabled until a table selection event re-enables them in
        // handleTableSelectionChanged.
        mUpButton.setEnabled( false );
        mDownButton.setEnabled( false );
        mLeftButton.setEnabled( false );
        mRightButton.setEnabled( false );

        // Manual mode hides the junk toggle and the cell-moving panel, and shows the separate time
        // pattern field, its label and its check button.
        mToggleButton.setVisible( !mManualEntry );
        mTimeField.setVisible( mManualEntry );
        mTimeField.setEditable( !mManualEntry );
        mTimeFormatLabel.setVisible( mManualEntry );
        mCheckTimeButton.setVisible( mManualEntry );

        jLabel2.setText( mManualEntry ? "Date Format:" : "Date & Time Format:" );
        mDateField.setText( mManualEntry ? DEFAULT_MANUAL_DATE_FORMAT : DEFAULT_AUTO_DATE_FORMAT );
        mDateField.setEditable( !mManualEntry );

        // The time field always receives its default here, which replaces the "HH" set in
        // initComponents, even in automatic mode while the field is hidden.
        mTimeField.setText( DEFAULT_MANUAL_TIME_FORMAT );
        mTimeField.setEditable( !mManualEntry );
        mDurationFormatField.setText( DEFAULT_DURATION_FORMAT );

        mCellOptionsPanel.setVisible( !mManualEntry );
    }

    private void loadPrefs()
    {
        // A missing key leaves the field's initial value. Any stored text that MiscUtils does not
        // treat as false turns the pester option on.
        String tmpStr = UserPreferences.getProperty( P_PESTER );
        if( tmpStr != null )
            mVoicemailPester = !MiscUtils.isFalse( tmpStr );

        tmpStr = UserPreferences.getProperty( P_MARKALL );
        // By contrast, this option is only turned on by text that MiscUtils treats as true, so
        // unrecognised text leaves it off.
        if( tmpStr != null )
            mMarkAllCalls = MiscUtils.isTrue( tmpStr );
    }

    public void createNew()
            throws MobileException
    {
        // Starts a blank bill in manual mode, so the user types rows in by hand using separate
        // date and time patterns.
        setBill( RawBillHolder.generateEmpty(), true );
    }

    private void savePrefs()
    {
        // Stored as "Y" or "N"; loadPrefs reads these back through MiscUtils.isFalse and
        // MiscUtils.isTrue.
        UserPreferences.setProperty( P_PESTER, mVoicemailPester ? "Y" : "N" );
        UserPreferences.setProperty( P_MARKALL, mMarkAllCalls ? "Y" : "N" );
    }

    /**
     * Loads a bill for editing. Format fields are first reset to the mode defaults and then
     * replaced by any non-empty patterns the bill already holds.
     */
    public void setBill( RawBillHolder bill,
                         boolean       manualEntry )
      throws MobileException
    {
        mRawBill    = bill;
        mManualEntry = manualEntry;

        // Runs before the bill's own patterns are applied so that its reset does not overwrite
        // them; it also clears the unsaved-changes flag for the new bill.
        refreshGui();

        // Empty stored patterns keep the defaults. For example, a bill whose duration pattern is
        // "" in automatic mode leaves "HH:mm:ss" in the duration field.
        if( mRawBill.getDateFormat().length() > 0 )
            mDateField.setText( mRawBill.getDateFormat() );

        if( mRawBill.getTimeFormat().length() > 0 )
            mTimeField.setText( mRawBill.getTimeFormat() );

        if( mRawBill.getDurationFormat().length() > 0 )
            mDurationFormatField.setText( mRawBill.getDurationFormat() );

        // The table is filled last, after the format fields are set, because the table can read
        // those fields back through this panel as its format provider.
        mBillTable.startTable( bill, manualEntry );
    }

    public void setManualEntry( boolean entry )
    {
        // Does nothing when the mode is unchanged. A real switch resets the format fields to the
        // new mode's defaults and clears the unsaved flag.
        if( entry != mManualEntry )
        {
            mManualEntry = entry;
            mBillTable.setManualMode( entry );
            refreshGui();
        }
    }

    public boolean isManualMode()
    {
        return mManualEntry;
    }

    private void initConnections()
    {
        // This panel handles its own button clicks and tells them apart by event source in
        // actionPerformed.
        mUpButton.addActionListener( this );
        mDownButton.addActionListener( this );
        mLeftButton.addActionListener( this );
        mRightButton.addActionListener( this );

        mMergeNextButton.addActionListener( this );
        mMergePrevious.addActionListener( this );

        mCheckDateButton.addActionListener( this );
        mCheckDurationButton.addActionListener( this );
        mToggleButton.addActionListener( this );

        // Every selection change in the table re-evaluates which move and merge buttons make sense
        // for the selected cell.
        mBillTable.getSelectionModel().addListSelectionListener( new ListSelectionListener() {
            public void valueChanged( ListSelectionEvent evt ) {
                handleTableSelectionChanged();
            }
        } );

        // Any cell edit reported by the table marks the panel as holding unsaved changes.
        mBillTable.addCellChangeListener( this );

        mCallButton.addActionListener( this );
        mSmsButton.addActionListener( this );
        mMMSButton.addActionListener( this );
        mVoicemailButton.addActionListener( this );

        mBillTable.addMouseListener( new MouseAdapter()
        {   public void mouseClicked( MouseEvent evt )
            {
                // Reacts only to a single right-button click. The cell under the pointer is
                // selected first, so the popup commands act on that cell and not on an earlier
                // selection.
                if( evt.getClickCount() == 1 && evt.getButton() == MouseEvent.BUTTON3 )
                {
                    // Select the appropriate cell then show the popup menu
                    int row = mBillTable.rowAtPoint( evt.getPoint() );
                    int col = mBillTable.columnAtPoint( evt.getPoint() );

                    // rowAtPoint and columnAtPoint return -1 outside the table's cells, so clicks
                    // on empty space below the last row show no menu.
                    if( row > -1 && col > -1 )
                    {
                        mBillTable.setRowSelectionInterval( row, row );
                        mBillTable.setColumnSelectionInterval( col, col );
                        mPopupMenu.show( mBillTable, evt.getX(), evt.getY() );
                    }
                }
            }
        } );

        // Popup commands go to MenuHandler, which maps their command strings to row and cell
        // edits.
        mPopupMenu.addActionListener( new MenuHandler() );

        /* Pass table events on to the registered listener, with this panel as their source. */
        final Object parent = this;
        ActionListener cascade = new ActionListener() {
           	public void actionPerformed(ActionEvent evt) {
            	if( mListener != null ) {
                	// The event is re-sourced so that the outside listener sees this panel as the
                	// origin rather than the inner table; with no listener registered the event is
                	// dropped.
                	evt.setSource( parent );
                	mListener.actionPerformed( evt );
            	}
            }
        };

        mBillTable.addActionListener( cascade );
        DataFieldHandler dfh = new DataFieldHandler();
        // Every change to the data usage field is written straight into the current raw bill by
        // DataFieldHandler.
        mDataField.addFieldChangeListener(dfh);
    }

    /**
     * Returns true only when the table holds at least one non-empty row, its cells parse under the
     * current patterns, and the bill reports no errors. Each failure shows a dialog and returns
     * false.
     */
    public boolean handleFinishButton()
    {
        try
        {
            // Commits any cell still being edited so its text is included in the checks that
            // follow.
            mBillTable.stopCellEditing();
            // Blank rows are dropped before counting, so a table holding only blank rows counts as
            // empty.
            mBillTable.removeEmptyRows();

            if( mBillTable.getRowCount() == 0 )
            {
                JFrame root = MiscUtils.getRootJFrame( this );
                BralarioDialog.showDialog(
                    root,
                    1,
                    "Bill Error",
                    "Your bill is empty!",
                    "Please fill in bill information before pressing 'Finish' (or press Cancel)",
                    1 );

                return false;
            }

            // Each check runs the table's cells against the pattern in the matching field; the
            // time pattern is checked only in manual mode, because automatic mode keeps date and
            // time in one column.
            mBillTable.checkDateFormat( mDateField.getText() );

            if( mManualEntry )
                mBillTable.checkTimeFormat( mTimeField.getText() );

            mBillTable.checkDurationFormat( mDurationFormatField.getText() );

            // Errors are read from the bill after the checks, which is why the checks must run
            // first.
            RawBillHolder bill = mBillTable.getBill();

            if( bill.containsErrors() )
            {
                JFrame root = MiscUtils.getRootJFrame( this );
                BralarioDialog.showDialog(
                    root,
                    1,
                    "Bill Error",
                    "Your bill contains errors!",
                    "Please correct the contents of the cells highlighted in red and then try again.",
                    1 );

                return false;
            }

            return true;
        }
		catch( MobileException mX )
		{
			JFrame root = MiscUtils.getRootJFrame( this );
            BralarioDialog.showDialog(
                root,
            	1,
                "Bill Error",
            	"Unable to process bill:",
            	mX.getMessage(),
            	1 );
		}

        return false;
    }

    /**
     * Enables each move direction only if the selected cell has somewhere to go, and ties Merge
     * with Next to Right and Merge with Previous to Left.
     */
    private void handleTableSelectionChanged()
    {
        boolean upState    = true;
        boolean downState  = true;
        boolean leftState  = true;
        boolean rightState = true;

        // Column 0 holds the row number and can't be moved
        if( mBillTable.getSelectedColumn() == 0 )
        {
            upState = downState = leftState = rightState = false;
        }
        else
        {
            // Example: with 5 rows and 4 columns, selecting row 4, column 3 disables Down (last
            // row) and Right (last column), which also disables Merge with Next.
            if( mBillTable.getSelectedRow() == 0 )
                upState = false;
            if( mBillTable.getSelectedRow() == mBillTable.getRowCount()-1 )
                downState = false;
            // Column 1 is the first movable column, because column 0 is fixed, so nothing can move
            // left from it.
            if( mBillTable.getSelectedColumn() <= 1 )
                leftState = false;
            if( mBillTable.getSelectedColumn() == mBillTable.getColumnCount()-1 )
                rightState = false;
        }

        mUpButton.setEnabled( upState );
        mDownButton.setEnabled( downState );
        mLeftButton.setEnabled( leftState );
        mRightButton.setEnabled( rightState );
        mMergeNextButton.setEnabled( rightState );
        mMergePrevious.setEnabled( leftState );
    }

    private void initComponents()
    {
        // Every widget is created here before any layout work, because the layout code below adds
        // them to their panels by reference.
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
       
        // The data usage panel is built by hand alongside the generated widgets; its field accepts
        // text through a FloatDocument.
        mDataPanel      = new javax.swing.JPanel();
        mDataPanel.setBorder(new TitledBorder("Data Usage"));
        mDataPanel.setMinimumSize(new Dimension(250, 130));
        mDataPanel.setPreferredSize(new Dimension(250, 130));
        
        mDataLabel      = new javax.swing.JLabel("Data used this month:");
        mDataField      = new TextField();
        mDataField.setDocument(new FloatDocument());
        mDataField.setToolTipText("How much data have you used this month?");
        int width = 60;
        int height = 25;
        mDataField.setMinimumSize(new Dimension(width, height));
        mDataField.setPreferredSize(new Dimension(width, height));
               
        mMBLabel        = new javax.swing.JLabel("MB");
        
        // The outer grid puts the table options at (0,0), data usage at (1,0), the row options at
        // (2,0), the cell options at (0,1), and the table across row 2.
        setLayout( new GridBagLayout() );

        setMinimumSize(new Dimension(600, 300));
        setPreferredSize(new Dimension(600, 306));
        mBillPane.setMinimumSize(new Dimension(300, 100));
        mBillPane.setPreferredSize(new Dimension(300, 300));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The table spans six columns and takes all spare space through both weights, so resizing
        // the panel grows the table and leaves the option panels at their size.
        gridBagConstraints.gridwidth = 6;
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
        gridBagConstraints.gridx = 2;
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

        // Both initial texts here are replaced by refreshGui once initGui runs.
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
        gridBagConstraints.anchor = GridBagConstraints.EAST;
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

        // This placeholder is always replaced by the time default in refreshGui, which runs right
        // after initComponents.
        mTimeField.setText("HH");
        mTimeField.setMinimumSize(new Dimension(120, 20));
        mTimeField.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        mAutoOptionsPanel.add(mTimeField, gridBagConstraints);

        mTimeFormatLabel.setText("Time Format:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 10, 0, 5);
        gridBagConstraints.anchor = GridBagConstraints.EAST;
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
        
        mDataPanel.setLayout(new GridBagLayout());
        gridBagConstraints      = new GridBagConstraints();
        gridBagConstraints.gridx        = 0;
        gridBagConstraints.gridy        = 0;
        gridBagConstraints.insets       = new Insets( 10, 10, 10, 0 );
        mDataPanel.add(mDataLabel, gridBagConstraints);
        
        gridBagConstraints      = new GridBagConstraints();
        gridBagConstraints.gridx        = 1;
        gridBagConstraints.gridy        = 0;
        gridBagConstraints.insets       = new Insets( 10, 5, 10, 0 );
        mDataPanel.add(mDataField, gridBagConstraints);
        
        gridBagConstraints      = new GridBagConstraints();
        gridBagConstraints.gridx        = 2;
        gridBagConstraints.gridy        = 0;
        gridBagConstraints.insets       = new Insets( 10, 5, 10, 0 );
        mDataPanel.add(mMBLabel, gridBagConstraints);
        
        // Only this data panel takes horizontal weight among the top-row panels, so it absorbs
        // extra width between the table options and the row options.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        
        add(mDataPanel, gridBagConstraints);
    }

    /**
     * Sends each button to its table operation. For the moves, the first argument is the column
     * step and the second the row step, so Up is (0, -1) and Right is (1, 0).
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == mUpButton) {
            mBillTable.moveCellData(0, -1); }
        else if (evt.getSource()==mDownButton) {
            mBillTable.moveCellData(0, 1); }
        else if (evt.getSource()==mLeftButton) {
            mBillTable.moveCellData(-1, 0); }
        else if (evt.getSource()==mRightButton) {
            mBillTable.moveCellData(1, 0); }
        else if (evt.getSource()==mToggleButton) {
            // Acts on the selected row; when nothing is selected getSelectedRow returns -1 and
            // that is passed on unchanged.
            mBillTable.toggleJunkStatus( mBillTable.getSelectedRow() ); }
        else if (evt.getSource()==mMergeNextButton) {
            mBillTable.mergeCellWithNext(); }
        else if (evt.getSource()==mMergePrevious) {
            mBillTable.mergeCellWithPrevious(); }
        else if (evt.getSource()==mCheckDateButton) {
            // The check buttons run the same format checks that handleFinishButton runs, so
            // patterns can be tried out before finishing.
            mBillTable.checkDateFormat( mDateField.getText() ); }
        else if (evt.getSource()==mCheckDurationButton) {
            mBillTable.checkDurationFormat( mDurationFormatField.getText() ); }
        else if (evt.getSource()==mCheckTimeButton) {
            mBillTable.checkTimeFormat( mTimeField.getText() ); }
        else if (evt.getSource()==mCallButton) {
            // The call-type strings passed here are applied to the selected row by the table.
            mBillTable.changeCallType( "CALL" );
        }
        else if (evt.getSource() == mSmsButton) {
            mBillTable.changeCallType( "SMS" ); }
        else if (evt.getSource() == mMMSButton) {
            mBillTable.changeCallType( "MMS" ); }
        else if (evt.getSource() == mVoicemailButton) {
            mBillTable.changeCallType( "VOICEMAIL" );
        }
    }

    /**
     * Converts the held raw bill, as last set by setBill or refreshed by getRawBill, using the
     * current pattern fields; the last argument is true in automatic mode.
     */
    public Bill getBill() 
    	throws MobileException
    {
    	return BillParser.convertToBill( mRawBill, mDateField.getText(), mTimeField.getText(),
    									 mDurationFormatField.getText(), !mManualEntry );
    }

	/**
	 * Replaces the held bill with the table's current content and stamps the field patterns and
	 * entry mode onto it, so the returned holder carries the settings it was checked against.
	 */
	public RawBillHolder getRawBill()
	{
		mRawBill = mBillTable.getBill();
        // A null bill from the table leaves mRawBill null as well, since the assignment happens
        // before this test.
        if( mRawBill == null )
            return null;

        mRawBill.setDateFormat( mDateField.getText() );
        mRawBill.setTimeFormat( mTimeField.getText() );
        mRawBill.setDurationFormat( mDurationFormatField.getText() );
        mRawBill.setAutoEntry( !mManualEntry );
		
		return mRawBill;
	}

    public String getDateFormat()
    {
        return mDateField.getText();
    }

    public String getDurationFormat()
    {
        return mDurationFormatField.getText();
    }

    /**
     * True after any cell change since the last bill load, mode switch or call to
     * setUnsavedChanges(false).
     */
    public boolean isUnsavedChanges()
    {
        return mUnsavedChanges;
    }

    public void setUnsavedChanges( boolean state )
    {
        mUnsavedChanges = state;
    }

    /* Implementation of CellChangeListener */
    public void processCellChangeEvent( CellChangeEvent evt ) {
        // Set on every cell change, with no check of whether the value really differs.
        mUnsavedChanges = true;
    }

    public String getTimeFormat()
    {
        return mTimeField.getText();
    }

    // Inner class declarations ------------------------------------------------------------------

    class MenuHandler implements ActionListener {
        /**
         * Maps the popup menu's command strings to table edits; a command that matches none of the
         * four is ignored.
         */
        public void actionPerformed( ActionEvent evt ) {

            if( evt.getActionCommand().equals( "DELETE_ROW" ) ) {
                mBillTable.deleteRow(); }
            else if( evt.getActionCommand().equals( "INSERT_ROW" ) ) {
                mBillTable.insertRow(); }
            else if( evt.getActionCommand().equals( "DELETE_CELL" ) ) {
                mBillTable.deleteCell(); }
            else if( evt.getActionCommand().equals( "INSERT_CELL" ) ) {
                mBillTable.insertCell(); }
        }
    }
    
    /**
     * Writes the data usage figure into the current raw bill on each field change. For example,
     * "12.5" stores 12.5 and an empty field stores 0.0.
     */
    class DataFieldHandler implements FieldChangeListener {
    	public void processFieldChangeEvent(FieldChangeEvent evt) {
            if (mDataField.getText().length() > 0) {
                mRawBill.setDataUsage(Double.parseDouble( mDataField.getText()) );
            }
            else {
                mRawBill.setDataUsage(0.0);
            }
    	}
    }
   
    // Variable declarations ---------------------------------------------------------------------

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel mAutoOptionsPanel;
    /**
     * Package-visible scroll pane that holds the table; initGui puts mBillTable into its viewport.
     */
    javax.swing.JScrollPane  mBillPane;
    private javax.swing.JButton mCallButton;
    private javax.swing.JPanel mCellOptionsPanel;
    private javax.swing.JButton mCheckDateButton;
    private javax.swing.JButton mCheckDurationButton;
    private javax.swing.JButton mCheckTimeButton;
    private javax.swing.JTextField mDateField;
    private javax.swing.JButton mDownButton;
    private javax.swing.JTextField mDurationFormatField;
    private javax.swing.JButton mLeftButton;

    private javax.swing.JButton mMMSButton;
    private javax.swing.JButton mMergeNextButton;
    private javax.swing.JButton mMergePrevious;
    private javax.swing.JButton mRightButton;
    private javax.swing.JButton mSmsButton;
    /**
     * Shown only in manual mode; in automatic mode time is read through the combined pattern in
     * mDateField.
     */
    private javax.swing.JTextField mTimeField;
    private javax.swing.JLabel mTimeFormatLabel;
    private javax.swing.JButton mToggleButton;
    private javax.swing.JButton mUpButton;
    private javax.swing.JButton mVoicemailButton;
}
