/*
 * Shows a processed bill's calls in a table inside a scroll pane, with an editable "MB" field for
 * data usage, and tracks whether the user changed anything. setBill fills the table and the field.
 * getBill ends any open cell edit and copies the field back into the bill before returning it.
 * Editing column 3 of a row opens a modal ExceptionDialog whose return code decides how the change
 * is applied. Construct the panel, then call startGUI, addActionListener and setBill before the
 * field is edited or setActive is called.
 */
package com.bralario.mobiles.gui.confirmNetworks;

import com.bralario.gui.FloatDocument;
import com.bralario.gui.TextField;
import com.bralario.gui.event.CellChangeEvent;
import com.bralario.gui.event.CellChangeListener;
import com.bralario.gui.event.FieldChangeEvent;
import com.bralario.gui.event.FieldChangeListener;
import com.bralario.mobiles.bill.ProcessedBill;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.mobiles.gui.MobileIcons;
import com.bralario.util.MiscUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class is a component that displays a ProcessedBill for checking
 * of the processed calls by the network processing method.
 *
 */
 
public class ProcessedBillPanel extends JPanel implements CellChangeListener
{
	public static final String CMD_CALCULATE = "CALCULATE";
	/**
	 * These command strings are sent to the listener by setActive: P_ACTIVE when the panel is
	 * activated and P_DEACTIVE when it is deactivated.
	 */
	public static final String CMD_PANEL_ACTIVATED = "P_ACTIVE";
	public static final String CMD_PANEL_DEACTIVATED = "P_DEACTIVE";
	
	private BillTable mBillTable = new BillTable();
	private ProcessedBill mBill = null;
	private ActionListener mActionListener = null;
	
	private boolean mIsActive = false;
    private JLabel mInstructionLabel;
    /**
     * Set by every table cell change and by any data usage change that alters the bill. It is
     * cleared only through setUnsavedChanges.
     */
    private boolean mUnsavedChanges = false;
    private JLabel mDataLabel;
    private TextField mDataField;
    private JLabel mMBLabel;
    private JScrollPane jScrollPane1;
    
	/** Creates a new instance of ProcessedBillPanel */
	public ProcessedBillPanel()
	{
		initComponents();
		initConnections();
	}
	
	/**
	 * The table is not placed in the scroll pane until this runs, because initComponents leaves
	 * the viewport empty.
	 */
	public void startGUI()
	{
		mBillTable.startTable();
		jScrollPane1.getViewport().add(mBillTable);
	}
    
	/**
	 * Only one listener is held, so a second call replaces the first.
	 */
	public void addActionListener(ActionListener l)
	{
		mActionListener = l;
	}
	
	public void removeActionListener(ActionListener l)
	{
		// The listener is cleared only if the same instance is passed in.
		if (mActionListener == l) mActionListener = null;
	}
    
	private void initConnections()
	{
		mBillTable.addCellChangeListener(this);
		mDataField.addFieldChangeListener(new FieldChangeListener()
        {
            public void processFieldChangeEvent(FieldChangeEvent evt)
            {
                updateDataUsage();
            }
        });
	}
    
    private void updateDataUsage()
    {
        // Empty text is stored as 0. The flag is raised only when the value really differs: typing
        // "1.5" over a stored 1.5 leaves it unchanged. Text that is not a number makes parseDouble
        // throw.
        double before = mBill.getDataUsage();
        String strUsage = mDataField.getText();
        if (strUsage == null || strUsage.length() == 0) mBill.setDataUsage(0d);
        else mBill.setDataUsage(Double.parseDouble(strUsage));
        if (before != mBill.getDataUsage()) setUnsavedChanges(true);
    }

	/**
	 * Sets the active state of this panel.  Notify the parent of this event.
	 */
	public void setActive(boolean state)
	{
		mIsActive = state;
		if (mIsActive) cascadeActionEvent(CMD_PANEL_ACTIVATED);
		else cascadeActionEvent(CMD_PANEL_DEACTIVATED);
	}
	
	
	public boolean isActive()
	{
		return mIsActive;
	}
	
	private void cascadeActionEvent(String cmd)
	{
		// A listener must already be registered before this is called.
		mActionListener.actionPerformed(new ActionEvent(this, 0, cmd));
	}
	
	
	public ProcessedBill getBill()
	{
        // This commits a cell value that is still being typed, so the returned bill reflects it.
        mBillTable.stopCellEditing();
        // A panel with no bill returns null without touching the field.
        if (mBill != null) updateDataUsage();
		return mBill;
	}
	
	public ProcessedCall [] getCalls()
	{
		return mBill.getCalls();
	}
	
	public void setBill(ProcessedBill bill)
	{
		mBill = bill;
		// The table is cleared first so rows from the previous bill do not remain.
		mBillTable.clearTable();
		mBillTable.addCalls(mBill.getCalls());
        // The double is shown through string concatenation, for example 2.0 becomes "2.0".
        mDataField.setText(bill.getDataUsage() + "");
	}
	
	/**
	 * This method will process the call to determine which network we
	 * should use for the call.  We should bring up a dialog to allow
	 * the system hints.
	 */
	public void processCellChangeEvent(CellChangeEvent evt)
	{
		// Column 3 holds a call's network, and only changes there open the dialog.
		if (evt.getColumn() == 3)
		{
			// bring up a dialog to determine which to put.
			JFrame rootFrame = MiscUtils.getRootJFrame(this);
			ProcessedCall call = mBillTable.getSelectedCall();
			ExceptionDialog dlg = new ExceptionDialog(rootFrame, true);
			dlg.setNumber(call.getNumber());
			dlg.pack();
			MiscUtils.centreComponent(dlg, this);
			dlg.setVisible(true);
			// A return code of 1 replaces the network for every call with this number. Any other
			// nonzero code passes false to replaceNetwork.
			int result = dlg.getReturnCode();
			
			// a return code of 0 means the dialog was cancelled
			if (result != 0)
			{
				// save the exception if requested
				if (dlg.isSaveSelected())
				{
					BillProcessor.addSTDException(dlg.getNumber(), call.getNetwork(),
						dlg.isSaveSelected());
				}
				// now replace the value
				boolean allOccurrences = (result == 1);
				mBillTable.replaceNetwork(dlg.getNumber(), call.getNetwork(),
					allOccurrences);
			}
			else
			{
				// On cancel, the cell's previous value is written back into the selected row.
				mBillTable.setValueSilentlyAt(evt.getOldData(), mBillTable.getSelectedRow(), 3);	
			}
		}
		// This is reached for any column, including a cancelled dialog.
		mUnsavedChanges = true;
	}

    public boolean isUnsavedChanges()
    {
        return mUnsavedChanges;
    }
    
    
    public void setUnsavedChanges(boolean state)
    {
        mUnsavedChanges = state;
    }
    
    private void initComponents()
    {
        jScrollPane1 = new JScrollPane();
        mInstructionLabel = new JLabel();
        mInstructionLabel.setBackground(Color.white);
        mInstructionLabel.setIcon(MobileIcons.getIcon("/gfx/ConfirmInstr.jpg"));
        mInstructionLabel.setMaximumSize(new Dimension(1024, 100));

        setBackground(Color.white);

        mDataLabel = new JLabel("Data used:");

        mMBLabel = new JLabel("MB");

        mDataField = new TextField();
        mDataField.setDocument(new FloatDocument());
        mDataField.setPreferredSize(new Dimension(60, 25));
        mDataField.setMinimumSize(new Dimension(60, 25));

        // Row 0 holds the instruction image and row 1 holds the table, which takes all spare
        // height. Both span the three columns. The label's weight and east anchor push the label,
        // field and "MB" to the right.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.gridwidth = 3;
        gbc.fill = GridBagConstraints.BOTH;
        add(mInstructionLabel, gbc);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 3;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        add(jScrollPane1, gbc);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.EAST;
        add(mDataLabel, gbc);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        add(mDataField, gbc);
        
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 2;
        add(mMBLabel, gbc);
    }

}
