package com.braletec.gtd.guiParts.table;

/**
 * Class used to represent a 'cell' in a table that corresponds to a TableField
 */
public class TableCell {
	
	private Object data; 			// uses a object so that it can hold any type of data
	private String errorText = "";	// holds any errors generated for the data
	/**
	 * Cells start as valid with no error level or message until validation says otherwise.
	 */
	private boolean validated = true; 
	/**
	 * Only stored here; no shown code limits data to this length.
	 */
	private int maxLength;	// max possible length of a cell for a particular table field
	private int fieldErrorLevel = 0;
	private String fieldMessage = "";

	/**
	 *	constructor for TableCell objects.
	 */
	public TableCell(String data, int length) {
		// must be a string value coming in...
		this.data = data;
		maxLength = length;
	}

	/**
	 * 
	 * obtain the data in the cell
	 * 
	 */
	public Object getData() {
		return data;
	}

	/**
	 * @return Returns the fieldErrorLevel.
	 */
	public int getErrorLevel() {
		return fieldErrorLevel;
	}

	/**
	 * @return Returns the fieldMessage.
	 */
	public String getMessage() {
		return fieldMessage;
	}

	/**
	 * @return Returns the validated.
	 */
	public boolean getValidated() {
		return validated;
	}

	/**
	 * 
	 * set the data within the cell
	 * 
	 * @param java.lang.Object
	 */
	public void setData(Object newData) {
		this.data = newData;
	}

	/**
	 * @param errorLevel The fieldErrorLevel to set.
	 */
	public void setErrorLevel(int errorLevel) {
		this.fieldErrorLevel = errorLevel;
	}

	/**
	 * @param message The fieldMessage to set.
	 */
	public void setMessage(String message) {
			fieldMessage = message;
	}

	/**
	 * @param validated The validated to set.
	 */
	public void setValidated(boolean validated) {
		this.validated = validated;
	}
}
