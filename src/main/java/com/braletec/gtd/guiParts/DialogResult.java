/*
 * Holds a dialog's list selection and button code, both -1 until same-package code such as
 * showDialog fills them through the protected setters.
 */
package com.braletec.gtd.guiParts;

public class DialogResult {

	//The selected value if applicable
	public int listSelection = -1;
	public int buttonPressed = -1;

	public int getButtonPressed() {
		return buttonPressed;
	}
	public int getListSelection() {
		return listSelection;
	}
	protected void setButtonPressed(int newValue) {

		buttonPressed = newValue;

	}
	protected void setListSelection(int newValue) {

		listSelection = newValue;

	}
}
