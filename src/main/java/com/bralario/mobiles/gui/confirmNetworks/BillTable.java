package com.bralario.mobiles.gui.confirmNetworks;

import com.bralario.gui.BralarioTable2;
import com.bralario.gui.table.ComboBoxEditor;
import com.bralario.gui.table.TableButtonEditor;
import com.bralario.gui.table.TableCellRenderer2;
import com.bralario.mobiles.DataCache;
import com.bralario.mobiles.bill.ProcessedCall;
import com.bralario.mobiles.tariffs.Tariff;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Table of the calls on a bill, where only the network of each call can be changed.
 */
public class BillTable extends BralarioTable2 {

    public static final int DEFAULT_ROW_HEIGHT = 18;

    public static final String CLASS_NAME = "TradesMasterTable";

    // A local copy of the model
    private BillTableModel mModel = null;

    /**
     * Lock shared by addCall and addCalls so that calls added from several threads do not
     * interleave their row inserts.
     */
    private Object mTableMutex = null;

    private boolean firstCall = true;

    private TableButtonEditor mButtonEditor = null;

    /**
     * Controls the GUI and color of the rendered cells
     */
    public BillTable() {
        // The table font is set on the default Object renderer, so it applies to every cell that
        // uses that renderer.
        super(false);

        // Set the autoresize mode
        setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // The mutex is used to allow multiple threads to add transactions to the table
        // whilst stoping the updates causing problems with updating the table (ie, repaint)
        mTableMutex = new Object();

        // Set the grid colour
        setGridColor(Color.white);

        // Set the font that is used in ALL cells
        ((com.bralario.gui.table.TableCellRenderer2) getDefaultRenderer(Object.class)).setFont(new Font("Courier",
                Font.PLAIN, 12));

        // Init the default model (ie, no data in the table)
        mModel = new BillTableModel();

        // Init the table (extract the tablemodel, any listeners, etc)
        initTable();
    }

    /**
     * Called by the 'app' to start the table once all of the objects have been created
     */
    public void startTable() {
        // Init the combo box
        initNetworkCombobox();

    }

    /**
     * Initialise the table by extracting any listeners, models, etc, from the current model
     */
    private void initTable() {
        // The header mouse listener is added every time initTable runs, including when addCall
        // re-creates the table.
        setModel(mModel);
        // Add mouse listener to the header
        mModel.addMouseListenerToHeaderInTable(this);
    }

    /**
     * Find the networks of all known tariffs and add them to a combobox used to edit the network column
     */
    private void initNetworkCombobox() {
        // Create the combobox
        JComboBox comboBox = new JComboBox();

        // Add all network operators (each only once) to the combo box
        Hashtable netStore = new Hashtable();
        // The tariffs are put into a Hashtable keyed by network code, so each network appears
        // once. The combo box order then follows the Hashtable keys, not the tariff order.
        Iterator it = DataCache.getTariffs().iterator();
        while (it.hasNext()) {
            Tariff t = (Tariff) it.next();

            netStore.put(t.getNetworkCode(), t.getNetworkCode());
        }
        it = netStore.keySet().iterator();
        while (it.hasNext()) {
            String netCode = (String) it.next();
            comboBox.addItem(netCode);
        }

        // Create an editor for the combo box
        TableCellEditor editor = new ComboBoxEditor(comboBox);

        // Assign the combobox editor to the table
        int col = getB2BTableModel().findColumnById(BillTableModel.COL_NETWORK);
        // The column is looked up by its id, so the editor stays on the network column even if the
        // columns are reordered.
        getColumnModel().getColumn(col).setCellEditor(editor);
    }

    /**
     * Not used.
     */
    protected void fireCellEvent(int row, int coll, Object data) {
    }

    /**
     * Not used.
     */
    protected void fireRowEvent(int row, int cmd) {
    }

    /**
     * Add a collection of calls into the table.
     * 
     * @param theData
     *            Collection of ProcessedCall objects to add to the table.
     */
    public void addCalls(ProcessedCall[] theData) {
        // The selection is cleared inside the lock before any rows are added. Repaint happens only
        // once, after all rows are in.
        synchronized (mTableMutex) {
            // stop the user from selecting a row
            clearSelection();
            // Add all of the records
            for (int i = 0; i < theData.length; i++) {
                // The same lock is taken again in addCall. Java locks are reentrant, so this
                // nested call does not block.
                addCall(theData[i]);
            }
        }
        // Redraw the table
        repaint();
    }

    /**
     * Add a ProcessedCall object to the table.
     * 
     * @param call
     *            ProcessedCall object to add to the table
     */
    public void addCall(ProcessedCall call) {
        // The next row number is read and the row is inserted inside one lock. Without the lock,
        // two threads could read the same count and insert at the same position.
        synchronized (mTableMutex) {
            if (mModel == null)
                mModel = new BillTableModel();

            // Add the call to the table
            // Get the current row count (needed to add the call)
            int rowNo = this.getRowCount();

            // Add the call onto the end of the list
            mModel.insertRow(call, rowNo);

            // See if we need to re-create the table
            if (this.getModel() != mModel) {
                // Init the table (extract the tablemodel, any listeners, etc)
                initTable();
            }
        }
    }

    public ProcessedCall getSelectedCall() {
        // The selected row is passed straight to the model with no check. With nothing selected
        // the row is -1.
        return (ProcessedCall) mModel.getRecordAt(getSelectedRow());
    }

    public void setValueSilentlyAt(Object o, int row, int column) {
        mModel.setValueSilently(o, row, column);
    }

    /**
     * Replace the network that a number is assigned to with a different network. If allOccurrences is false only the
     * selected row is changed, otherwise every row whose number starts with the prefix is changed.
     * 
     * @param numberPrefix
     *            A partial number to replace (startsWith() is used to match)
     * @param network
     *            The network to assign to all matching rows
     * @param allOccurrences
     *            If true, all matching rows are changed, not just the selected one
     */
    public void replaceNetwork(String numberPrefix, String network, boolean allOccurrences) {
        int row;

        // With allOccurrences, every row whose number starts with the prefix is changed, selected
        // or not. Otherwise only the selected row is changed, and only if it also matches the
        // prefix.
        if (allOccurrences) {
            // Check all occurrences of this number and replace the network
            for (int i = 0; i < this.getRowCount(); i++) {
                ProcessedCall tmpCall = (ProcessedCall) mModel.getRecordAt(i);

                // Check that the calls orginal number starts with the prefix
                if (tmpCall.getNumber().startsWith(numberPrefix)) {
                    // The change is made without firing a model event, so the repaint at the end
                    // is what shows it.
                    mModel.setValueSilently(network, i, BillTableModel.COL_NETWORK);
                }
            }
        } else {
            // Check only the selected row
            row = getSelectedRow();

            // Check that one was selected
            if (row >= 0) {
                ProcessedCall tmpCall = (ProcessedCall) mModel.getRecordAt(row);

                // Check that the calls orginal number starts with the prefix
                if (tmpCall.getNumber().startsWith(numberPrefix)) {
                    mModel.setValueSilently(network, row, BillTableModel.COL_NETWORK);
                }
            }
        }

        // Repaints even when no row matched.
        repaint();
    }

    /**
     * Fetch all of the calls currently in the table
     * 
     * @return ProcessedCall[] All calls in the table
     */
    public ProcessedCall[] getCalls() {
        // Build up a Array of all calls and return it
        ArrayList tmpList = new ArrayList();
        // Rows are read in table row order, so after a sort the array follows the sorted order.
        for (int i = 0; i < this.getRowCount(); i++) {
            ProcessedCall call = (ProcessedCall) mModel.getRecordAt(i);
            tmpList.add(call);
        }
        return (ProcessedCall[]) tmpList.toArray(new ProcessedCall[tmpList.size()]);

    }

}
