package com.bralario.updates;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *  Title:        UpdatesDialog<p>
 *  Description:  Allows the user to view and down load the available updates<p>
 *
 */
public class UpdatesDialog extends JDialog implements ActionListener {

  /** boolean indicating OK button hit */
  private boolean mOkPressed = false;

  /** boolean indicating processing completed normally */
  boolean mCompleted = false;

  /** updates table */
  private UpdatesTable mTable = null;

  /** updates table model */
  private UpdatesTableModel mModel = null;

  /** Creates new UpdatesDialog */
  public UpdatesDialog(Frame parent, boolean modal) {
    super(parent, modal);
    initComponents();
    initGui();
    initConnections();
  }

  /**
   * Set up the GUI.
   */
  private void initGui() {
    // Must run after initComponents, because the table is placed into the scroll pane that method
    // creates.
    mTable = new UpdatesTable();
    jScrollPane1.getViewport().add(mTable);
    mTable.initTable();
  }

  /**
   * Set the file list
   * @param files list of files to be added.
   */
  public void setFiles(FileDescriptor[] files) {
    // Enables both buttons again, after setCheckingForUpdates disabled them.
    mMessageLabel.setText("The following updates are available:");
    mDownloadButton.setEnabled(true);
    mIgnoreButton.setEnabled(true);
    mTable.setFiles(files);
  }

  /**
   * Checking for updates
   */
  public void setCheckingForUpdates() {
    mMessageLabel.setText("Checking for updates...");
    mDownloadButton.setEnabled(false);
    mIgnoreButton.setEnabled(false);
  }
  
  /**
   * Updates Failed
   */
  public void setUpdatesFailed() {
    // Download stays off after a failure; Ignore is left on so the user can still dismiss the
    // dialog.
    mMessageLabel.setText("Failed to check/download updates");
    mDownloadButton.setEnabled(false);
    mIgnoreButton.setEnabled(true);
  }
    
  /**
   * No updates available
   */
  public void setNoUpdatesAvailable() {
    // With nothing to fetch only Ignore is usable, so the user can still close the dialog.
    mMessageLabel.setText("No updates are currently available");
    mDownloadButton.setEnabled(false);
    mIgnoreButton.setEnabled(true);
  }

  /**
   * Show pester checkbox
   */
  public void setShowPester(boolean state) {
    mPesterBox.setVisible(state);
  }

  /**
   * TRUE if the Download button was pressed
   */
  public boolean isOkPressed() {
    return mOkPressed;
  }

  /**
   * Don't pesterthe user again please....
   */
  public boolean isPesterDisabled() {
    // Reads the checkbox even when it is hidden, so the result depends on its state rather than on
    // whether it is shown.
    return mPesterBox.isSelected();
  }

  /**
   * Initialise connections
   */
  private void initConnections() {
    UpdatesDialog parent = this;
    mDownloadButton.addActionListener(this);
    mIgnoreButton.addActionListener(this);
    // This is a second closing listener alongside the one in initComponents; closing the window
    // both marks the dialog completed and hides and disposes it.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        mCompleted = true;
      }
    });
  }

  /**
   * Accessor for completed flag - TRUE if the dialog has completed its
   * processing
   */
  public boolean isCompleted() {
    return mCompleted;
  }

  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    mMessageLabel = new JLabel();
    jScrollPane1 = new JScrollPane();
    mPesterBox = new JCheckBox();
    jPanel1 = new JPanel();
    mDownloadButton = new JButton();
    mIgnoreButton = new JButton();

    getContentPane().setLayout(new GridBagLayout());

    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog(evt);
      }
    });

    mMessageLabel.setText("The following updates are available:");
    GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 0;
    gridBagConstraints1.anchor = GridBagConstraints.WEST;
    gridBagConstraints1.insets = new Insets(0, 20, 5, 0);
    getContentPane().add(mMessageLabel, gridBagConstraints1);

    jScrollPane1.setMinimumSize(new Dimension(350, 100));
    jScrollPane1.setPreferredSize(new Dimension(350, 100));
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 1;
    gridBagConstraints1.insets = new Insets(0, 20, 0, 20);
    getContentPane().add(jScrollPane1, gridBagConstraints1);

    mPesterBox.setText("Don't ask me again!");
    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 2;
    getContentPane().add(mPesterBox, gridBagConstraints1);

    jPanel1.setMinimumSize(new Dimension(200, 30));
    jPanel1.setPreferredSize(new Dimension(200, 30));
    mDownloadButton.setMnemonic('D');
    mDownloadButton.setText("Download");
    jPanel1.add(mDownloadButton);

    mIgnoreButton.setMnemonic('I');
    mIgnoreButton.setText("Ignore");
    jPanel1.add(mIgnoreButton);

    gridBagConstraints1 = new GridBagConstraints();
    gridBagConstraints1.gridx = 0;
    gridBagConstraints1.gridy = 3;
    getContentPane().add(jPanel1, gridBagConstraints1);

    // Sizes the dialog from the preferred sizes set above, such as the 350x100 scroll pane.
    pack();
  }//GEN-END:initComponents


  /**
   * Action listener for buttons
   */
  public void actionPerformed(java.awt.event.ActionEvent evt) {
    // Only the Download button sets the OK flag; Ignore, like closing the window, just completes
    // the dialog.
    if(evt.getSource() == mDownloadButton) {
      mOkPressed = true;
    }
    // Set before dispose so a caller polling isCompleted sees the result once the dialog is gone.
    mCompleted = true;
    dispose();
  }

  /** Closes the dialog */
  final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
    setVisible(false);
    dispose();
  }//GEN-LAST:event_closeDialog

  public static void main(String args[]) {
    // The dialog is modal, so show blocks until it is disposed.
    new UpdatesDialog(new JFrame(), true).show();
  }

  // Variables declaration//GEN-BEGIN:variables
  private JButton mIgnoreButton;
  private JButton mDownloadButton;
  private JScrollPane jScrollPane1;
  private JLabel mMessageLabel;
  private JCheckBox mPesterBox;
  private JPanel jPanel1;
  // End of variables declaration//GEN-END:variables

}
