/*
 * Renders a table cell as a centered icon whose image file the BralarioTable names for that cell,
 * caching each found resource URL by file name; the same label is reconfigured and returned for
 * every cell.
 */
package com.bralario.gui.table;

import com.bralario.gui.BralarioTable;

import java.awt.Component;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

public class IconRenderer extends JLabel implements javax.swing.table.TableCellRenderer
{
	/**
	 * Keys are file names and values are resolved URLs, so a fresh ImageIcon is still built on
	 * every paint.
	 */
	private Hashtable mIconStore = new Hashtable();
	
	public IconRenderer()
	{
		super();
		setHorizontalAlignment(CENTER);
	}	

	public Component getTableCellRendererComponent(JTable table,
           java.lang.Object value, boolean isSelected, boolean hasFocus, int row,
           int column) 
    {
    	// This cast requires the renderer to be installed only on a BralarioTable.
    	BralarioTable modTable = (BralarioTable)table;
    	String filename = modTable.getImageFilename(row,column);
    	if (filename.length() > 0)
    	{
			Object tmpObj = mIconStore.get(filename);
			if(tmpObj == null)
			{
				URL codeBase = getClass().getResource(filename);
				// A missing resource is not cached, so its lookup repeats on each paint.
				if (codeBase != null)
				{
					setIcon(new ImageIcon(codeBase));
					mIconStore.put(filename,codeBase);
				}
			}
			else
			{
				setIcon(new ImageIcon((URL)tmpObj));
			}
		}
		else
			setIcon(null);
        return this;
    }

}
