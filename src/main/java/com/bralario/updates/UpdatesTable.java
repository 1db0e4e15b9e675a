package com.bralario.updates;

import com.bralario.gui.BralarioTable2;

import java.awt.Color;

/**
 *  Title:        UpdatesTable<p>
 *  Description:  Used to display the list of available updates to the user<p>
 *
 */
public class UpdatesTable extends BralarioTable2 {

  /** updates table model */
  private UpdatesTableModel mModel = null;

   //=============================================================================
  /**
   * Maintains current list of available updates.
   */
  //=============================================================================
  public UpdatesTable() {
    super(true);
    setGridColor(Color.white);
  }

  //=============================================================================
   /**
   * Initialise the table and the model.
   */
  //=============================================================================
  public void initTable() {

    // The model is created here, not in the constructor, so setFiles must not be called before
    // initTable.
    mModel = new UpdatesTableModel(true);

    // Bind the model to the jtable
    this.setModel(mModel);

    // set the column widths
    super.initialiseColumnWidths();

  }

  /** 
   * Call this method to fill the table with the file information.
   * @param files FileDescriptor array.
   */
  public void setFiles(FileDescriptor []files) {
    // Each file is inserted at its own index, so the rows keep the array order. Rows already
    // present are not cleared first, and a null array throws.
    for(int i=0; i < files.length; i++) {
      mModel.insertRow(files[i], i);
    }
  }
}
