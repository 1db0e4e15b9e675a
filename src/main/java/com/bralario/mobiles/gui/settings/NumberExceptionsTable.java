package com.bralario.mobiles.gui.settings;

import com.bralario.gui.BralarioTable2;
import com.bralario.gui.table.ComboBoxEditor;
import com.bralario.mobiles.DataCache;
import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.calculations.BillProcessor;
import com.bralario.mobiles.calculations.STDException;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.mobiles.tariffs.Tariff;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

/**	Table holding the possible number exceptions. 
*/
public class NumberExceptionsTable extends BralarioTable2 {
	private NumberExceptionsTableModel mModel=null;
	
	public NumberExceptionsTable() {
		// Network choices are not set up here; startTable must be called to attach the combo box
		// editor to the network column.
		super(false);
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		mModel = new NumberExceptionsTableModel();
		
		setUserRowInsertDeletePermitted(true);
		
		setModel(mModel);		
	}
	
	public void startTable() throws MobileException {
		initNetworkCombobox();		
	}
	
	private void initNetworkCombobox() {
		JComboBox comboBox = new JComboBox();
		
		// only uses unique networks, because some networks have several tariffs, but same network
		Hashtable netStore = new Hashtable();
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
			
		TableCellEditor editor = new ComboBoxEditor(comboBox);			
		
		int col = getB2BTableModel().findColumnById(NumberExceptionsTableModel.COL_NETWORK);
		getColumnModel().getColumn(col).setCellEditor(editor);
	}
	
	public void loadExceptions() {
		// Clearing first keeps repeated loads from piling up duplicate rows.
		clearTable();
		
		// load exceptions from user preferences
		Properties props = UserPreferences.getStdExceptions();
		Iterator i = props.keySet().iterator();
		while (i.hasNext()) {
			String key = (String) i.next();
			STDException std = new STDException();
			std.number = key;
			std.network = props.getProperty(key);
			// Each row is added at the end, but the order follows the Properties key order, so it
			// may not match the order the rows were saved in.
			mModel.insertRow(std, getRowCount());
		}		
	}
	
	public void saveExceptions() {
		// save exception properties in user preferences, each number in the form it is looked up by;
		// a row that lacks its number or its network is passed over
		finishEditing();
		UserPreferences.clearStdExceptions();
		for (int i=0; i<getRowCount(); i++) {
			STDException std = (STDException) mModel.getRecordAt(i);
			if (std.number != null && std.network != null) {
				BillProcessor.addSTDException(std.number, std.network, true);
			}
		}
		UserPreferences.saveStdExceptions();
	}
	
	public void addException() {
		// An open edit goes to the row it was made on, before the new row moves the rows down
		finishEditing();
		insertRow();
	}

	private void finishEditing() {
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
	}
	
	public void removeException() {
		// Only acts when a row is selected, so Delete with no selection does nothing.
		if (getSelectedRow()>=0) {
			deleteRow();
		}
	}
	
}
