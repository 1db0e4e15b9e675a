package com.bralario.gui;

import java.lang.reflect.Field;
import java.util.StringTokenizer;

import javax.swing.JComboBox;

/**
 * Class EnumerationCombobox.<BR>
 * A sub-class of the combo box which knows how to load regular enumerations.
 * 
 */
public class EnumerationCombobox extends JComboBox {
	private int[] mIndexCrossRef = null; // Cross reference of view index to value.

/**
 *	Loads an enumeration held in a generated Persistent class into the combo box.
 *	A generated persistent class has a number of public fields, all of which are named
 *	after the possible choices. The values are fixed in order and equal the associated
 *	static value in the data store.<BR>
 *	Pass in the class that you want to load into the combo box. It will load all public
 *	fields that are of type integer.
 *	@param data The class to load with the enumeration.
 *	@param tidy <code>true</code> if you want the name tidied up.
 */
public void loadEnumeration(Class data, boolean tidy) {
	Field[] publicFields = data.getFields();
	// Items already in the box keep -1 entries in the cross reference.
	int initialSize = getItemCount();
	//
	// Load combo box
	//
	for (int j = 0; j < publicFields.length; j++) {
		Class typeClass = publicFields[j].getType();
		// Only primitive int fields are loaded, so Integer or long fields are skipped. Both loops
		// must use the same filter to keep the indexes aligned.
		if (typeClass.isPrimitive() && typeClass.getName().equals("int")) {
			String name = publicFields[j].getName();
			if (tidy) {
				name = formatName(name);
			}
			addItem(name);
		}
	}
	//
	// Layout cross reference map
	//
	try {
		int newSize = getItemCount();
		mIndexCrossRef = new int[newSize];
		for (int l = 0; l < initialSize; l++) mIndexCrossRef[l] = -1;

		int currentPos = initialSize;
		for (int k = 0; k < publicFields.length; k++) {
			Class typeClass = publicFields[k].getType();
			if (typeClass.isPrimitive() && typeClass.getName().equals("int")) {
				// getInt(null) reads a static value. A public int instance field would make this
				// throw NullPointerException.
				mIndexCrossRef[currentPos] = publicFields[k].getInt(null);
				currentPos++;
			}
		}
	}
	catch (IllegalAccessException ex) {
		//
		// Only public fields are read, so access problems are ignored.
		//
	}
}
/**
 *	Tidies up default enumeration name by replacing underscores with spaces.
 *	@param name The name that needs to be tidied up.
 */
private String formatName(String name) {
	// If the second-to-last character is an underscore, the last character is dropped, for example
	// "RED_1" gives "RED ". The result always ends with a space.
	if (name.lastIndexOf("_") == name.length()-2) name = name.substring(0,name.length()-1);

	StringTokenizer strTok = new StringTokenizer(name, "_");
	String result = "";
	while (strTok.hasMoreTokens()) {
		result = result + strTok.nextToken();
		result = result + " ";
	}
	return result;
}
/**
 *	Used to retrieve the value held in the combo box.
 *	@return The value from the cross reference table.
 */
public int getSelectedValue() {
	int viewIndex = super.getSelectedIndex();
	// This returns -1 when nothing is selected, and also when the index is outside the map, for
	// example for items added after loading.
	if (viewIndex < 0) return viewIndex;
	if (mIndexCrossRef == null) return -1;
	if (viewIndex >= mIndexCrossRef.length) return -1;
	return mIndexCrossRef[viewIndex];
}
}
