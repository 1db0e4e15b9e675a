package com.bralario.gui.table;

import com.bralario.gui.BralarioTable;

import java.awt.Component;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class renders cells for the table.
 *
 */

public class TableButtonRenderer
    extends JButton
    implements TableCellRenderer {
    
    // Image file name.
    String filename = "/ButtonImage.gif";

    // Icon store.
    private Hashtable mIconStore = new Hashtable();


    public TableButtonRenderer()
    {
        super();
        this.setActionCommand("BUTTON_PRESSED");
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        BralarioTable sourceTable = (BralarioTable) table;
        
        // Image file name is supplied by the table for this cell.
        String imageFilename = sourceTable.getImageFilename(row, column);

        // Set button image based on the table.
        if (imageFilename.length() > 0)
        {
                // Check to see if this picture has already been saved to store.
                Object tmpObj = mIconStore.get(imageFilename);

                // If the picture has not been stored, fetch the picture from the resource.
                if (tmpObj == null)
                {
                    java.net.URL imageResource = getClass().getResource(imageFilename);
                    if (imageResource != null)
                    {
                        // When the resource is missing, the icon from the previously rendered cell
                        // stays, because this shared component is reused.
                        setIcon(new ImageIcon(imageResource));
                        // The URL is cached rather than the icon, so a new ImageIcon is built on
                        // each render. A missing resource is never cached and is looked up again
                        // every time.
                        mIconStore.put(imageFilename, imageResource);
                    }
                }
                // Else, set the image.
                else
                {
                   setIcon(new ImageIcon((URL) tmpObj));
                }
        }
        else
        {
            setIcon(null);
        }

        return this;
    }

    public void setButtonImage(String filename)
    {
        this.filename = filename;
    }
}
