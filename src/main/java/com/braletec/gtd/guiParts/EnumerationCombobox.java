package com.braletec.gtd.guiParts;

import java.lang.reflect.Field;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

/**
 * A combo box that is filled from the public int constants of a class,
 * used like an enumeration.  Only int-based constants are loaded; fields
 * of any other type (floating-point constants included) are skipped.
 */
public class EnumerationCombobox extends JComboBox 
{
	
	/**
	 * Maps each combo box row to its constant's value, with -1 for rows that were added some other
	 * way; it stays null until loadEnumeration() runs.
	 */
	private int[] mIndexCrossRef = null;
	
	
	public EnumerationCombobox() {
		super();
	}
	
	
	/**
	 * Utility routine for loading enumerations into a JComboBox.
	 * 
	 * @param data - The class with the static values to load.
	 * @param tidy - whether to turn the field names into readable labels
	 */
	public void loadEnumeration(Class data, boolean tidy) {
		
		// getFields() returns public fields only, inherited ones included, so non-public constants
		// are never loaded.
		Field[] publicFields = data.getFields();
		
        // Items already in the list keep their rows; the new constants are added after them.
        int initialSize = getItemCount();

		
		for(int j=0; j < publicFields.length; j++) {
			Class typeClass = publicFields[j].getType();
			if( (typeClass.isPrimitive()) && typeClass.getName().equals("int")) {
				String name = publicFields[j].getName();
				
	
				if (tidy) name = formatName(name);
				
				addItem(name);
			}
		}
		
		try {
            int newSize = getItemCount();

            mIndexCrossRef = new int[newSize];

            // items that were already present have no enumeration value
            for (int l = 0; l < initialSize; l++)
                mIndexCrossRef[l] = -1;
            
            int currentPos = initialSize;
            
			// This loop uses the same filter and order as the adding loop, so row initialSize + n
			// lines up with the n-th int field.
			for(int k=0; k < publicFields.length; k++){
				Class typeClass = publicFields[k].getType();
                if( (typeClass.isPrimitive()) && typeClass.getName().equals("int")) {
                    // getInt(null) reads a static field; an instance int field would throw
                    // NullPointerException, which is not caught here.
                    mIndexCrossRef[currentPos++] = publicFields[k].getInt(null);
                }
			}
		}
		catch(IllegalAccessException e) { }
	
	}
	
	/**
	 * Example: "YES_NO_Y" becomes "YES_NO_" and then "YES NO ". Each token is followed by a space,
	 * so the result always ends with a trailing space.
	 */
	private String formatName(String name) {
		// Drop the final character if the last "_" sits just before it
		
		if ( (name.lastIndexOf("_")) == (name.length() - 2))
			name = name.substring(0,(name.length()-1));
		
	
		StringTokenizer strTok = new StringTokenizer(name, "_");
		String result = "";
	
		while(strTok.hasMoreTokens()) {
	
			result += strTok.nextToken();
			result += " ";
		}
	
		return result;
	
	}
	
	/**
	 * Returns -1 when nothing is selected, for rows that are not constants, and before any load; a
	 * constant whose own value is -1 looks the same.
	 */
	public int getSelectedValue() {
        int viewIndex = super.getSelectedIndex();

        if (viewIndex < 0)
            return viewIndex;
        
        if (mIndexCrossRef == null)  // sanity check
            return -1;
        
        if (viewIndex >= mIndexCrossRef.length) // sanity check
            return -1;

        return mIndexCrossRef[viewIndex];
    }
	
	
}
