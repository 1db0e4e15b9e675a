/*
 * Shows a list of processed calls as a read-only Swing table backed by a ProcessedBillTableModel.
 * Calls are appended one at a time to the end of the table while a private lock is held. A batch
 * add first clears the selection, then sends an empty message event and repaints once the batch is
 * done.
 */
package com.bralario.mobiles.gui;

import com.braletec.gtd.guiParts.MultiRowTable;
import com.braletec.gtd.guiParts.events.MessageEvent;
import com.braletec.gtd.guiParts.table.TableButtonEditor;
import com.braletec.gtd.guiParts.table.TextAreaRenderer;
import com.bralario.mobiles.bill.ProcessedCall;

import javax.swing.JCheckBox;
import javax.swing.JTable;

public class ProcessedBillTable extends MultiRowTable {

  public static final int DEFAULT_ROW_HEIGHT = 18;
  public static final String CLASS_NAME = "TradesMasterTable";

  private ProcessedBillTableModel mModel = null;
  private Object mTableMutex = null;

  private boolean firstCall = true;
  private TableButtonEditor mButtonEditor = null;

  /**
   * Contructor
   */
  public ProcessedBillTable() {
    super(true);
    setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

    setDefaultRenderer(String.class, new TextAreaRenderer());
    setDefaultRenderer(Object.class, new TextAreaRenderer());

    setRowHeight(DEFAULT_ROW_HEIGHT);

    mButtonEditor = new TableButtonEditor(new JCheckBox());

    mTableMutex = new Object();

    mModel = new ProcessedBillTableModel();
    setModel(mModel);
    // Header clicks are hooked to the model here, and initTable repeats this whenever the model is
    // reattached.
    mModel.addMouseListenerToHeaderInTable(this);

  } //ProcessedBillTable

  private void initTable() {
    setModel(mModel);

    mModel.addMouseListenerToHeaderInTable(this);
  } //initTable

  protected void fireCellEvent(int row, int coll, Object data) { }

  protected void fireRowEvent(int row, int cmd) { }

  public void addCalls(ProcessedCall[] theData) {
    // addCall locks the same mutex again, which works because Java monitors are reentrant.
    synchronized(mTableMutex) {
      clearSelection();
      
      for (int i = 0; i < theData.length; i++) {
        addCall(theData[i]);
      }
    } // synchronized
    sendMessage(new MessageEvent(""));
    repaint();
  } //addCalls

  public void addCall(ProcessedCall call) {
    synchronized (mTableMutex) {
      if (null == mModel) {
        mModel = new ProcessedBillTableModel();
      } //if

      // Inserting at the current row count appends, so with three existing rows the new call goes
      // in at index 3.
      int rowNo = this.getRowCount();
      mModel.insertRow(call, rowNo);
      if (this.getModel() != mModel) {
        initTable();
      } //if
    } //synchronized
  } //addCall
} //class
