/*
 * Table cell renderer that shows a centered image, chosen by the table for each cell, and caches
 * the resolved resource URL for each filename.
 */
package com.braletec.gtd.guiParts.table;

import com.braletec.gtd.guiParts.B2BTable;

import java.awt.Component;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class IconRenderer extends JLabel implements TableCellRenderer {

	private Hashtable mIconStore = new Hashtable();

	public IconRenderer() {
		super();
		this.setHorizontalAlignment(CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		// Only a B2BTable can supply the per-cell filename, so any other JTable fails this cast.
		B2BTable sourceTable = (B2BTable) table;
		String imageFilename = sourceTable.getImageFilename(row, column);

		// An empty filename clears the icon, because this one label is reused for every cell.
		if (imageFilename.length() > 0) {
			Object tmpObj = mIconStore.get(imageFilename);
			if (tmpObj == null) {
				URL imageResource = getClass().getResource(imageFilename);
				if (imageResource != null) {
					this.setIcon(new ImageIcon(imageResource));
					// The cache holds the URL, not the icon, so every cache hit still builds a new
					// ImageIcon.
					mIconStore.put(imageFilename, imageResource);
				}
			} else {
				this.setIcon(new ImageIcon((URL) tmpObj));
			}
		} else {
			this.setIcon(null);
		}
		return this;
	}
}
