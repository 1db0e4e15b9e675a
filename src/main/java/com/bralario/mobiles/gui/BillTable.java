/*
 * Table of processed calls backed by a BillTableModel. Each call is one row, appended at the end.
 * The constructor sets up text-area renderers, a monospaced font and the model, while startTable
 * must be called separately to put a network drop-down on the network column. addCall and addCalls
 * append rows under a shared lock. replaceNetwork rewrites the network of calls whose number
 * starts with a prefix, and getCalls reads every row back out.
 */
package com.bralario.mobiles.gui;

import com.braletec.gtd.guiParts.MultiRowTable;
import com.braletec.gtd.guiParts.events.MessageEvent;
import com.braletec.gtd.guiParts.table.TableButtonEditor;
import com.braletec.gtd.guiParts.table.TextAreaRenderer;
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

public class BillTable extends MultiRowTable {
	public static final int DEFAULT_ROW_HEIGHT = 18;
	public static final String CLASS_NAME = "TradesMasterTable";
	private BillTableModel mModel = null;
	/**
	 * Held by addCall and addCalls while rows are appended.
	 */
	private Object mTableMutex = null;
	private boolean firstCall = true;
	private TableButtonEditor mButtonEditor = null;
	
	public BillTable() {
		super(false);
		setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		Class c = null;
		try {
			// Class.forName declares a checked exception, so it is rethrown here as an error.
			c = Class.forName("java.lang.String");
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
		
		setDefaultRenderer(c,new TextAreaRenderer());

		try {
			c = Class.forName("java.lang.Object");
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
		setDefaultRenderer(c,new TextAreaRenderer());
		setRowHeight(DEFAULT_ROW_HEIGHT);
		
		mTableMutex = new Object();
		setGridColor(Color.white);
		// Only the Object renderer just installed gets the Courier font; the String renderer is a
		// separate instance and keeps its default font.
		TextAreaRenderer renderer = (TextAreaRenderer)getDefaultRenderer(Object.class);
		
		renderer.setFont(new Font("Courier", Font.PLAIN, 12));
		
		mModel = new BillTableModel();
		initTable();
	}

	/**
	 * Reads the tariffs from DataCache, so call it after construction, once those tariffs are
	 * available.
	 */
	public void startTable() {
		initNetworkCombobox();
	}

	private void initTable() {
		setModel(mModel);
		mModel.addMouseListenerToHeaderInTable(this);
	}

	private void initNetworkCombobox() {
		JComboBox comboBox = new JComboBox();
		// Collect the distinct network codes of all known tariffs
		Hashtable netStore = new Hashtable();
		Iterator it = DataCache.getTariffs().iterator();
		while (it.hasNext()) {
			Tariff t = (Tariff)it.next();
			netStore.put(t.getNetworkCode(),t.getNetworkCode());
		}
		
		it = netStore.keySet().iterator();
		while (it.hasNext()) {
			String netCode = (String)it.next();
			comboBox.addItem(netCode);
		}
		
		TableCellEditor editor = new ComboBoxEditor(comboBox);
		// The editor goes on the column whose id is 3; replaceNetwork writes networks with column
		// 3 as well.
		int col = getB2BTableModel().findColumnById(3);
		
		getColumnModel().getColumn(col).setCellEditor(editor);
		
	}

	protected void fireCellEvent(int row, int column, Object data) {
	}

	protected void fireRowEvent(int row, int cmd) {
	}
	
	public void addCalls(ProcessedCall [] theData) {
		synchronized (mTableMutex) {
			// Existing rows are kept; only the selection is cleared before appending.
			clearSelection();			
			
			for (int i = 0; i < theData.length; i++) {
				addCall(theData[i]);
			}
		}

		// One message event and repaint follow the whole batch, and they run after the lock is
		// released.
		sendMessage(new MessageEvent(""));
		repaint();
	}
	
	public void addCall(ProcessedCall call) {
		synchronized (mTableMutex) {

			// Recreates the model if it is missing, and reinstalls it on the table if the table
			// shows another model.
			if (mModel == null) {
				mModel = new BillTableModel();
			}
			// With 5 rows the call goes in at index 5, the end of the table.
			int rowNo = getRowCount();
			mModel.insertRow(call,rowNo);
			if (getModel() != mModel) {
				initTable();
			}
		}
	}
	
	public ProcessedCall getSelectedCall() {
		// With no selection, getSelectedRow gives -1, and that value is passed to the model as is.
		return (ProcessedCall)mModel.getRecordAt(getSelectedRow());
	}
	
	public void setValueSilentlyAt(Object o, int row, int column) {
		mModel.setValueSilently(o,row,column);
	}
	
	public void replaceNetwork (String numberPrefix, String network) {
		for (int i = 0; i < getRowCount(); i++) {
			ProcessedCall tmpCall = (ProcessedCall)mModel.getRecordAt(i);
			// Matching uses startsWith, so an empty prefix matches every call.
			if (tmpCall.getNumber().startsWith(numberPrefix)) {
				// The write is silent, and a single repaint follows the loop.
				mModel.setValueSilently(network,i,3);
			}
		}
		
		repaint();
	}
	
	/**
	 * Returns the calls in row order; an empty table gives an empty array.
	 */
	public ProcessedCall [] getCalls() {
		ArrayList tmpList = new ArrayList ();
		for (int i = 0; i < getRowCount(); i++) {
			ProcessedCall call = (ProcessedCall)mModel.getRecordAt(i);
			tmpList.add(call);
		}
		
		return (ProcessedCall [])tmpList.toArray(new ProcessedCall[tmpList.size()]);
	}
}
