/*
 * Lets the user map a parsed raw bill's columns onto three roles (call date and time, number,
 * duration), then reorders every call's tokens to match. The constructor only lays out the
 * widgets. loadBill must then be called: it stores the bill, fills a preview table with the first
 * few non-junk calls, attaches the Change button listeners and restores column choices from
 * UserPreferences. Each Change button opens a ColumnSelectionDialog with the other two roles'
 * columns disabled and writes the result back into its read-only field. getConvertedBill reads the
 * three fields to build a new bill, and savePrefs stores the field texts for the next load.
 */
package com.bralario.mobiles.gui;

import com.bralario.mobiles.MobileException;
import com.bralario.mobiles.gui.wizard.ColumnChooserTable;
import com.bralario.mobiles.gui.wizard.ColumnSelectionDialog;
import com.bralario.mobiles.parse.BillParser;
import com.bralario.mobiles.parse.RawBillHolder;
import com.bralario.mobiles.parse.RawCallHolder;
import com.bralario.mobiles.persistence.UserPreferences;
import com.bralario.util.MiscUtils;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class BaseChooseColumnsPanel extends JPanel implements
    java.awt.event.ActionListener {

  /**
   * Keys for storing the three column choices in UserPreferences; initPrefs reads them and
   * savePrefs writes them, so both must use the same keys.
   */
  private static final String P_PREFIX = "ColumnChooserPanel.";
  private static final String P_DATETIMECOLUMN = P_PREFIX + "DateTimeColumn";
  private static final String P_NUMBERCOLUMN = P_PREFIX + "NumberColumn";
  private static final String P_DURATIONCOLUMN = P_PREFIX + "DurationColumn";

  /**
   * The bill being mapped; it is null until loadBill runs, and every method that reads calls or
   * the average token count relies on it being set.
   */
  private RawBillHolder mBill = null;

  /**
   * Preview table; initGui is the only place that puts it into mBillPane's viewport.
   */
  private ColumnChooserTable mBillTable = new ColumnChooserTable();
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;

  private JPanel jPanel1;

  private JScrollPane mBillPane;
  /**
   * The three fields hold the chosen column indices as comma-separated text, e.g. "0,1" for a date
   * and time split over two columns; savePrefs and buildFormattedBill both read their values from
   * here.
   */
  private JTextField mCallDateTimeField;
  private JTextField mCallDurationField;
  private JTextField mCallNumberField;
  private JButton mChangeDateTimeButton;
  private JButton mChangeDurationButton;
  private JButton mChangeNumberButton;
  /**
   * Only builds the widgets; the Change buttons have no listeners and the table is empty until
   * loadBill is called.
   */
  public BaseChooseColumnsPanel() {
    initComponents();
  }
  public void loadBill(RawBillHolder bill) {
    // The bill is stored first because initGui, initPrefs and later button clicks all read mBill;
    // prefs are applied last so they can replace the default texts "0", "1" and "2".
    mBill = bill;
    initGui();
    initConnections();
    initPrefs();
  }
  private void initGui() {
    try {
      // If the table cannot be initialised the error is only printed, leaving the preview empty,
      // and loadBill still goes on to wire the buttons and apply prefs.
      mBillTable.initBillTable(mBill);
      mBillPane.getViewport().add(mBillTable);
      displayRawBill();
    } catch (MobileException e) {
      System.out.println("Unable to init GUI: " + e.getMessage());
    }
  }
  private void initPrefs() {
    // Load columns up from the user prefs
    String dtColumn = UserPreferences.getProperty(P_DATETIMECOLUMN);
    String numColumn = UserPreferences.getProperty(P_NUMBERCOLUMN);
    String durColumn = UserPreferences.getProperty(P_DURATIONCOLUMN);
    //  Check the columns are within range
    try {
      // All three choices are checked together: the highest index among them decides whether any
      // of them are applied.
      String[] tmp = MiscUtils.makeStringArray(dtColumn + "," + numColumn + "," + durColumn);
      int tmpInt = 0;
      int maxColumn = 0;
      for (int i = 0; i < tmp.length; i++) {
        tmpInt = Integer.parseInt(tmp[i]);
        if (tmpInt > maxColumn) {
          maxColumn = tmpInt;
        }
      }
      // Saved choices are used only if every index is below the bill's average token count; e.g.
      // saved "0,1", "3" and "4" apply to a bill averaging 5 tokens (max 4 < 5), but not to one
      // averaging 4, where the defaults stay.
      if (maxColumn < mBill.getAverageTokenCount()) {
        mCallDateTimeField.setText(dtColumn);
        mCallNumberField.setText(numColumn);
        mCallDurationField.setText(durColumn);
      }
    } catch (ParseException e) {
      // Bad config, swallow
      System.out.println("Problem reading user config");
    } catch (NumberFormatException e) {
      // Bad config, swallow
      System.out.println("Problem reading user config");
    }

  }
  public void savePrefs() {
    // Saves the raw field texts, so whatever the dialogs last produced is what initPrefs will
    // range-check on the next load.
    UserPreferences.setProperty(P_DATETIMECOLUMN, mCallDateTimeField.getText());
    UserPreferences.setProperty(P_NUMBERCOLUMN, mCallNumberField.getText());
    UserPreferences.setProperty(P_DURATIONCOLUMN, mCallDurationField.getText());
  }
  private void initConnections() {
    // All three buttons share this panel as listener; actionPerformed tells them apart by event
    // source.
    mChangeDateTimeButton.addActionListener(this);
    mChangeDurationButton.addActionListener(this);
    mChangeNumberButton.addActionListener(this);
  }
  /**
   * This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {//GEN-BEGIN:initComponents

    java.awt.GridBagConstraints gridBagConstraints;

    mBillPane = new JScrollPane();
    jPanel1 = new JPanel();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jLabel3 = new JLabel();
    mCallDateTimeField = new JTextField();
    mCallNumberField = new JTextField();
    mCallDurationField = new JTextField();
    mChangeDateTimeButton = new JButton();
    mChangeNumberButton = new JButton();
    mChangeDurationButton = new JButton();
    jLabel4 = new JLabel();

    // Outer grid: instruction label in row 0, bill preview in row 1, and the 3x3 block of labels,
    // fields and buttons in row 2.
    setLayout(new java.awt.GridBagLayout());

    mBillPane.setHorizontalScrollBarPolicy(32);
    mBillPane.setPreferredSize(new Dimension(350, 100));

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new java.awt.Insets(5, 10, 0, 10);
    add(mBillPane, gridBagConstraints);

    jPanel1.setLayout(new java.awt.GridBagLayout());

    jPanel1.setPreferredSize(new Dimension(350, 200));
    jLabel1.setText("Call Date & Time column(s):");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
    jPanel1.add(jLabel1, gridBagConstraints);

    jLabel2.setText("Call Number column(s):");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
    jPanel1.add(jLabel2, gridBagConstraints);

    jLabel3.setText("Call Duration column(s):");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 5);
    jPanel1.add(jLabel3, gridBagConstraints);

    // The column fields are read-only, so the Change dialogs are the only way to alter them; their
    // starting texts 0, 1 and 2 form the default mapping.
    mCallDateTimeField.setEditable(false);
    mCallDateTimeField.setText("0");
    mCallDateTimeField.setMinimumSize(new Dimension(60, 20));
    mCallDateTimeField.setPreferredSize(new Dimension(60, 20));
    mCallDateTimeField.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        mCallDateTimeFieldActionPerformed(evt);
      }
    });

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    jPanel1.add(mCallDateTimeField, gridBagConstraints);

    mCallNumberField.setEditable(false);
    mCallNumberField.setText("1");
    mCallNumberField.setMinimumSize(new Dimension(60, 20));
    mCallNumberField.setPreferredSize(new Dimension(60, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
    jPanel1.add(mCallNumberField, gridBagConstraints);

    mCallDurationField.setEditable(false);
    mCallDurationField.setText("2");
    mCallDurationField.setMinimumSize(new Dimension(60, 20));
    mCallDurationField.setPreferredSize(new Dimension(60, 20));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
    jPanel1.add(mCallDurationField, gridBagConstraints);

    mChangeDateTimeButton.setText("Change...");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
    jPanel1.add(mChangeDateTimeButton, gridBagConstraints);

    mChangeNumberButton.setText("Change...");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
    jPanel1.add(mChangeNumberButton, gridBagConstraints);

    mChangeDurationButton.setText("Change...");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
    jPanel1.add(mChangeDurationButton, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
    add(jPanel1, gridBagConstraints);

    jLabel4.setText("Extract from Bill file:");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.insets = new java.awt.Insets(20, 20, 0, 0);
    add(jLabel4, gridBagConstraints);

  }//GEN-END:initComponents
  private void mCallDateTimeFieldActionPerformed(ActionEvent evt) {}
  public void actionPerformed(ActionEvent evt) {
    // Each branch passes the other two fields' columns as in use, so the dialog disables them and
    // no column can serve two roles; e.g. changing the duration with date "0,1" and number "2"
    // disables 0, 1 and 2.
    if (evt.getSource() == mChangeDateTimeButton) {
      mCallDateTimeField.setText(handleChangeButton("Call Date & Time",
          mCallDateTimeField.getText(),
          mCallDurationField.getText() + "," + mCallNumberField.getText()));
    } else if (evt.getSource() == mChangeDurationButton) {
      mCallDurationField.setText(handleChangeButton("Call Duration",
          mCallDurationField.getText(),
          mCallDateTimeField.getText() + "," + mCallNumberField.getText()));
    } else if (evt.getSource() == mChangeNumberButton) {
      mCallNumberField.setText(handleChangeButton("Call Number",
          mCallNumberField.getText(),
          mCallDateTimeField.getText() + "," + mCallDurationField.getText()));
    }
  }
  /**
   * Display the columnSelectionDialog
   * @param fieldName a <code>String</code> name of the column to change
   * @param current - the current column selection
   * @param usedCols - columns alredy in use.
   * @return the new selection as a comma separated <code>String</code>
   */
  private String handleChangeButton(String fieldName, String current, String usedCols) {
    // Falls back to current when the dialog is cancelled or a column list cannot be parsed, so
    // callers can always write the result straight back into the field.
    String newValue = "";
    try {
      // First disable used columns
      String[] columns = MiscUtils.makeStringArray(usedCols);
      ColumnSelectionDialog dialog = new ColumnSelectionDialog(null, true,
          mBill.getAverageTokenCount(), fieldName);
      for (int i = 0; i < columns.length; i++) {
        dialog.disableCheckbox(columns[i]);
      }
      // Now pre-select current field(s)
      columns = MiscUtils.makeStringArray(current);
      for (int i = 0; i < columns.length; i++) {
        dialog.selectCheckbox(columns[i]);
      }
      dialog.pack();
      MiscUtils.centreComponent(dialog, this);
      dialog.setVisible(true);
      // The choice is read as soon as setVisible returns; any outcome other than OK keeps the
      // current value.
      if (dialog.wasOkPressed()) {
        newValue = dialog.getSelectedColumns();
      } else {
        newValue = current;
      }
    } catch (ParseException e) {
      newValue = current;
      System.out.println("Unable to change columnSelection: " + e.getMessage());
    }
    return newValue;
  }
  private void displayRawBill() {
    // Just show first few calls that are not junk
    int startRow = -1;
    for (int i = 0; i < mBill.getCalls().length && startRow < 0; i++) {
      if (!mBill.getCalls()[i].isJunk()) {
        startRow = i;
      }
    }
    if (startRow >= 0) {
      // The bound on startRow keeps the getCalls()[startRow] read below within the array, even
      // after the junk-skipping loop has advanced it.
      for (int count = 0; count < 4 && startRow < mBill.getCalls().length - 1; count++) {
        mBillTable.addRawCall(mBill.getCalls()[startRow]);
        startRow++;
        // Skip junk
        for (; startRow < mBill.getCalls().length && mBill.getCalls()[startRow].isJunk();
            startRow++) { ; }
      }
    }
  }
  private void handleDeleteButton() {
  }
  public static void main(String[] args) {
    // Standalone harness: parses a bill from a fixed local file and shows the panel in a frame;
    // the frame is packed before loadBill, so its size comes from the empty layout.
    File f = new File("c:/dev/MobileData/Bill.csv");
    new BillParser();
    RawBillHolder bill = BillParser.parseBill(f, true);
    BaseChooseColumnsPanel panel = new BaseChooseColumnsPanel();
    JFrame frm = new JFrame();
    frm.getContentPane().add(panel);
    frm.pack();
    panel.loadBill(bill);
    frm.setVisible(true);
  }
  private RawBillHolder buildFormattedBill() throws MobileException {
    // Each call's tokens are rebuilt as merged date/time, merged number, merged duration, then
    // every unlisted column in its original order; e.g. tokens ["01/02","10:30","0123","45","x"]
    // with fields "0,1", "2" and "3" become ["01/02 10:30","0123","45","x"].
    RawCallHolder[] calls = mBill.getCalls();
    ArrayList tmpCallsList = new ArrayList();
    for (int i = 0; i < calls.length; i++) {
      String[] tokens = calls[i].getTokens();
      // Concatenate date, number and duration columns
      ArrayList tmpTokensList = new ArrayList();
      tmpTokensList.add(mergeTokens(tokens, mCallDateTimeField.getText()));
      tmpTokensList.add(mergeTokens(tokens, mCallNumberField.getText()));
      tmpTokensList.add(mergeTokens(tokens, mCallDurationField.getText()));
      // Now add the rest of the fields in the order they originally ocurred
      for (int j = 0; j < tokens.length; j++) {
        if (!isColumnListed(mCallDateTimeField.getText(), j)
            && !isColumnListed(mCallNumberField.getText(), j)
            && !isColumnListed(mCallDurationField.getText(), j)) {
          tmpTokensList.add(tokens[j]);
        }
      }
      String[] newTokens = (String[]) tmpTokensList.toArray(new String[tmpTokensList.size()]);
      RawCallHolder newCall = new RawCallHolder(newTokens);
      // The junk flag is copied from the source call rather than recomputed from the new tokens.
      newCall.setJunk(calls[i].isJunk());
      tmpCallsList.add(newCall);
    }
    RawCallHolder[] newCalls = (RawCallHolder[]) tmpCallsList.toArray(
        new RawCallHolder[tmpCallsList.size()]);
    // findJunk supplies the returned holder, but its calls are then set to newCalls and its
    // average token count to the source bill's, which refers to the original column layout.
    RawBillHolder fBill = BillParser.findJunk(newCalls);
    fBill.setAverageTokenCount(mBill.getAverageTokenCount());
    fBill.setCalls(newCalls);
    return fBill;
  }
  /**
   * Rebuilds from the fields' current texts on every call; throws if a column list cannot be
   * parsed or holds an entry that is not an integer.
   */
  public RawBillHolder getConvertedBill() throws MobileException {
    return buildFormattedBill();
  }
  /**
   * True if the comma-separated column list names the given column index exactly.
   */
  private boolean isColumnListed(String columns, int column) throws MobileException {
    // Entries are trimmed and compared as decimal text, so " 3" matches column 3; a list parse
    // failure becomes a MobileException that aborts the whole conversion.
    try {
      String[] cols = MiscUtils.makeStringArray(columns);
      for (int i = 0; i < cols.length; i++) {
        if (cols[i].trim().equals(String.valueOf(column))) {
          return true;
        }
      }
    } catch (ParseException e) {
      throw new MobileException("Unable to format bill: " + e.getMessage());
    }
    return false;
  }
  /**
   * Concatenate selected columns into a String separated by spaces
   */
  private String mergeTokens(String[] tokens, String columns) throws MobileException {
    // Indices at or past the end of this call's tokens add no text, so short rows still convert;
    // an entry that is not an integer throws and aborts buildFormattedBill.
    StringBuffer result = new StringBuffer("");
    try {
      String[] cols = MiscUtils.makeStringArray(columns);
      for (int j = 0; j < cols.length; j++) {
        // The space goes in before each further column, so "0,1" over ["01/02","10:30"] yields
        // "01/02 10:30".
        if (result.length() > 0) {
          result.append(" ");
        }
        try {
          int targetColumn = Integer.parseInt(cols[j]);
          if (targetColumn < tokens.length) {
            result.append(tokens[targetColumn]);
          }
        } catch (NumberFormatException e) {
          System.out.println(cols[j] + " is not an integer");
          throw new MobileException("Unable to format bill: " + e.getMessage());
        }
      }
    } catch (ParseException e) {
      System.out.println("Could not parse " + columns);
      throw new MobileException("Unable to format bill: " + e.getMessage());
    }
    return result.toString();
  }
}
