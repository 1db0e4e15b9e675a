package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.B2BTable;

import java.awt.Component;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * displays a button in a particular cell within a JTable
 */

public class TableButtonRenderer extends JButton implements TableCellRenderer {
	
	/**
	 * Set by setButtonImage but not read when rendering; the image comes from the table per cell.
	 */
	String filename = "/ButtonImage.gif";
	/**
	 * Caches resource URLs by file name; a new ImageIcon is still built on every paint.
	 */
	private Hashtable mIconStore = new Hashtable();

	/**
	 * constructor for TableButtonRenderer objects.
	 */
	public TableButtonRenderer() {
		setActionCommand("BUTTON_PRESSED");
	}

	/**
	 * 
	 * get the actual component to be painted in the cell
	 * 
	 * @return java.awt.Component
	 * @param table javax.swing.JTable
	 * @param value java.lang.Object
	 * @param isSelected boolean
	 * @param hasFocus boolean
	 * @param row int
	 * @param column int
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object value,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column) {
		
		// the table is a b2b table
		B2BTable sourceTable = (B2BTable)table;

		// image filename is based on the row and column
		String imageFilename = sourceTable.getImageFilename(row, column);
		
		// An empty name clears the icon, since this one component is reused for every cell.
		if (imageFilename.length() > 0) {
			Object tmpObj = mIconStore.get(imageFilename);
			if (tmpObj == null) {
				URL imageResource = getClass().getResource(imageFilename);
				if (imageResource != null) {
					setIcon(new ImageIcon(imageResource));
					// Missing resources are not cached, so the lookup is retried on each paint and
					// the previous cell's icon stays.
					mIconStore.put(imageFilename, imageResource);
				}
			} else {
				setIcon(new ImageIcon((URL)tmpObj));
			}
		} else {
			setIcon(null);
		}
		
		return this;
	}
	/** 
	 * Method to set the button image
	 * 
	 * 
	 * @param filename java.lang.String
	 * 
	 */
	public void setButtonImage(String filename) {
		this.filename = filename;
	}

}
