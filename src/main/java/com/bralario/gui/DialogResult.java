package com.bralario.gui;

/**
 * This class defines the result of a dialog.<BR>
 * 
 */
public class DialogResult {

  /**
   * -1 means no selection has been made or no button has been pressed. The fields are public, so
   * they can be written directly as well as through the protected setters.
   */
  public int listSelection = -1;
  public int buttonPressed = -1;

  /**
   *  Returns the button pressed by the user.
   */
  public int getButtonPressed() {
    return buttonPressed;
  }

  /**
   *  Returns the list selection made by the user.
   */
  public int getListSelection() {
    return listSelection;
  }

  /**
   *  Allows other methods in the package to set the value of <code>buttonPressed</code>.
   *  @param newValue The button pressed by the user.
   */
  protected void setButtonPressed(int newValue) {
    buttonPressed = newValue;
  }

  /**
   *  Allows other methods in the package to set the value of <code>listSelection</code>.
   *  @param newValue The list selection made by the user.
   */
  protected void setListSelection(int newValue) {
    listSelection = newValue;
  }
}
