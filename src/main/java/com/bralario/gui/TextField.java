package com.bralario.gui;

import com.bralario.gui.event.FieldChangeEvent;
import com.bralario.gui.event.FieldChangeListener;
import com.bralario.gui.event.MessageEvent;
import com.bralario.gui.event.MessageGenerator;
import com.bralario.gui.event.MessageListener;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Caret;
import javax.swing.text.Document;

/**
 * Text field that limits length and upper-cases input through an UnvalidatedDocument, moves focus
 * on its own when full, colours itself by validation state, and reports a changed value when focus
 * is lost.
 */
public class TextField extends JTextField implements MessageGenerator,
  FocusListener, KeyListener
{
  private static final int MAXIMUM_LENGTH = 30;
  public static final String FIELD_FULL = "FIELD_FULL";
  public static final String STANDARD_DATE_FORMAT = "ddMMMyy";
  public static final String ALTERNATIVE_DATE_FORMAT = "dd/MM/yy";
  public static final String ORACLE_DATE_FORMAT  = "dd-MMM-yyyy";
  public static final String ORACLE_DATE_FORMAT_LONG =
    "dd-MMM-yyyy HH:mm:ss";
  private boolean fieldAutoTab = true;
  private boolean fieldAutoCapitalise = true;
  private boolean fieldAutoSelect = true;
  /**
   * A value of 0 counts as unset; getMaxLength replaces it with MAXIMUM_LENGTH and pushes that to
   * the document.
   */
  private int fieldMaxLength = MAXIMUM_LENGTH;
  private MessageListener msgListener = null;
  private Vector mFieldChangeListeners = new Vector();
  private String errorMessage = "";
  private static boolean invalidKeyBeep = false;
  private Hashtable mDateFormatTable = new Hashtable();
  // Colour stuff
  private static final Color COLOUR_EDITING_FG = Color.black;
  private static final Color COLOUR_EDITING_BG = Color.white;
  private static final Color COLOUR_WAITING_FG = Color.black;
  private static final Color COLOUR_WAITING_BG = Color.yellow;
  private static final Color COLOUR_ERROR_FG = Color.white;
  private static final Color COLOUR_ERROR_BG = Color.red;
  private static final Color COLOUR_WARNING_BG = Color.orange;
  private static final Color COLOUR_WARNING_FG = Color.black;
  private Color bColour = COLOUR_EDITING_BG;
  private Color fColour = COLOUR_EDITING_FG;
  private Color mPreviousBg = COLOUR_EDITING_BG;
  private Color mPreviousFg = COLOUR_EDITING_FG;
  // Validation stuff
  private boolean mRemoteValidation = false;
  /**
   * The text at focus gain; focusLost compares against it to decide whether the value changed.
   */
  private String mValueBefore = "";

/**
 * TextField default constructor.
 */
public TextField() {
    super();
    initialize();
}

/**
 * TextField concrete constructor.
 * @param columns int
 */
public TextField(int columns) {
    super(columns);
    // The column count also becomes the maximum length that isFieldFull uses for auto-tab.
    setMaxLength(columns);
    initialize();
}

/**
 * TextField constructor comment.
 * @param text java.lang.String
 */
public TextField(String text) {
    super(text);
    initialize();
}

/**
 * TextField constructor comment.
 * @param text java.lang.String
 * @param columns int
 */
public TextField(String text, int columns) {
    super(text, columns);
    setMaxLength(columns);
    initialize();
}

/**
 * TextField constructor comment.
 * @param doc javax.swing.text.Document
 * @param text java.lang.String
 * @param columns int
 */
public TextField(Document doc, String text, int columns) {
    super(doc, text, columns);
    setMaxLength(columns);
    initialize();
    // initialize sets a fresh document; the one given is kept, with the field's settings pushed
    setDocument(doc);
    refreshDocProperties();
}

/**
 * @param l com.bralario.gui.event.MessageListener
 */
public synchronized void addMessageListener(MessageListener l) {
  // Only one message listener is held; a second registration is reported in a dialog and ignored.
  if (msgListener == null)
      msgListener = l;
  else
      BralarioErrorDialog.showDialog(this, this.toString(),
        "addMessageListener", "Attempt to add more than 1 msgListener detected");
}

/**
 * @param l FieldChangeListener
 */
public void addFieldChangeListener(FieldChangeListener l) {
      mFieldChangeListeners.addElement(l);
}

/**
 * @param l FieldChangeListener
 */
public void removeFieldChangeListener(FieldChangeListener l) {
      mFieldChangeListeners.removeElement(l);
}

/**
 * Listeners receive the current text. Within this class it is fired only from focusLost, and only
 * when the text differs from mValueBefore.
 */
protected void fireFieldChangeEvent() {
  FieldChangeEvent evt = new FieldChangeEvent(this, this.getText());
  for (Enumeration e = mFieldChangeListeners.elements();
    e.hasMoreElements(); ) {
      FieldChangeListener l = (FieldChangeListener) e.nextElement();
      l.processFieldChangeEvent(evt);
  }
}

public void focusGained(FocusEvent e) {
    if (getAutoSelect())
        this.selectAll();

    // Value and colours are captured before the editing colours are applied, so focusLost can
    // restore an error or warning colour if nothing was edited.
    mValueBefore = this.getText();
    mPreviousBg = this.getBackground();
    mPreviousFg = this.getForeground();
    setColoursEditing();

    // Shows this field's error message while it has focus; focusLost clears it with an empty
    // message.
    sendMessage(getErrorMessage());
}

public void focusLost(FocusEvent e) {
    sendMessage("");

    // This will remove the select all that we did in focusGained
    select(0, 0);

    // Check if the value has changed -- if so
    // fire an event
    if (!mValueBefore.equals(this.getText())) {
        // The value has changed
        if (mRemoteValidation && isEditable()) {
            // A changed value waiting for remote validation shows the waiting colours until a
            // caller applies one of the other colour sets.
            setColoursWaiting();
        }
        else {
            setColoursNoError();
        }

        fireFieldChangeEvent();
        // Taken after the listeners have run, so text they set becomes the new baseline.
        mValueBefore = this.getText();
    }
    else { // restore original colours
        // The value is unchanged, so the colours from focusGained are put back, undoing the
        // editing colours.
        setBackground(mPreviousBg);
        setForeground(mPreviousFg);
    }
}

public void setColoursEditing() {
    bColour = COLOUR_EDITING_BG;
    fColour = COLOUR_EDITING_FG;
    refreshFieldColours();
}

public void setColoursError() {
    bColour = COLOUR_ERROR_BG;
    fColour = COLOUR_ERROR_FG;
    refreshFieldColours();
}

public void setColoursNoError() {
    bColour = COLOUR_EDITING_BG;
    fColour = COLOUR_EDITING_FG;
    refreshFieldColours();
}

public void setColoursWaiting() {
    bColour  = COLOUR_WAITING_BG;
    fColour = COLOUR_WAITING_FG;
    refreshFieldColours();
}

public void setColoursWarning() {
    bColour  = COLOUR_WARNING_BG;
    fColour = COLOUR_WARNING_FG;
    refreshFieldColours();
}

/**
 * @param state boolean
 */
public void setRemoveValidation(boolean state) {
    // Only affects focusLost: with this on, a changed and editable field gets the waiting colours
    // instead of the no-error colours.
    mRemoteValidation = state;
}

/**
 * @param txt java.lang.String
 */
public void setText(String txt) {
    // Any text change made in code resets the colours to editing. It neither fires a field change
    // event nor updates mValueBefore.
    super.setText(txt);
    this.setColoursEditing();
}

private void refreshFieldColours() {
    this.setBackground(bColour);
    this.setForeground(fColour);
    repaint();
}

/**
 * @return boolean
 */
public boolean getAutoCapitalise() {
    return fieldAutoCapitalise;
}

/**
 * @return boolean
 */
public boolean getAutoSelect() {
    return fieldAutoSelect;
}

/**
 * @return boolean
 */
public boolean getAutoTab() {
    return fieldAutoTab;
}

/**
 * @return java.lang.String
 */
private String getErrorMessage() {
    return errorMessage;
}

/**
 * @return the document if it is an UnvalidatedDocument, otherwise null
 */
public UnvalidatedDocument getB2BDocument(){
    // Returns null for any other document type, so callers must check before using it.
    if (getDocument() instanceof UnvalidatedDocument)
        return (UnvalidatedDocument) getDocument();

    return null;
}

/**
 * @return boolean
 */
public static boolean getInvalidKeyBeep(){
    return invalidKeyBeep;
}

/**
 * @return int
 */
public int getMaxLength(){
    if (fieldMaxLength == 0)
        setMaxLength(MAXIMUM_LENGTH);

    return fieldMaxLength;
}

/**
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
    // Prints only; callers carry on after a failure.
    exception.printStackTrace();
}

private void initConnections() {
    /* Add listeners */
    this.addFocusListener(this);
    this.addKeyListener(this);

    // get rid of the ENTER-key binding
    getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
}

private void initialize() {
    try {
        setName("TextField");
        setAutoTab(true);
        setAutoSelect(true);
        setSize(106, 21);
        setAutoCapitalise(true);
        // setB2BDocument pushes the field's settings (maximum length, capitalise) to the new
        // document, and the text held so far is carried across to it.
        String text = getText();
        setB2BDocument(new UnvalidatedDocument());
        super.setText(text);
    } catch (Throwable exception) {
        // Any failure above is printed, and the listeners are still wired afterwards.
        handleException(exception);
    }

    /* Set up connections */
    initConnections();
}

/**
 * Method to ascertain if the contents of the currently focused
 *  JTextField fills the field size.
 * @return boolean
 */
protected synchronized boolean isFieldFull() {
    // Full means the text has reached the maximum with no selection. With a selection, the next
    // key replaces text, so the field is not treated as full. With a maximum of 5, "ABCDE" and no
    // selection counts as full.
    if (this.getText().length() >= this.getMaxLength() &&
        this.getSelectionStart() == this.getSelectionEnd())
      return true;
    return false;
}

/**
 * @param evt java.awt.event.KeyEvent
 */
public synchronized void keyPressed(KeyEvent evt) {
}

/**
 * @param evt java.awt.event.KeyEvent
 */
public synchronized void keyReleased(KeyEvent evt) {
    // Checked on key release and only for letters and digits, so Tab, Backspace or arrow keys in a
    // full field do not move focus.
    if (isFieldFull() && getAutoTab()
      && (Character.isLetter(evt.getKeyChar()) || Character.isDigit(evt.getKeyChar()))) {
        // Lets action listeners tell an auto-tab from other actions. The command is not reset
        // afterwards.
        setActionCommand(FIELD_FULL);
        fireActionPerformed();
        this.transferFocus();
        evt.consume();
    }
}

/**
 * @param evt java.awt.event.KeyEvent
 */
public synchronized void keyTyped(KeyEvent evt) {
}

private void refreshDocProperties(){
    if (getB2BDocument() != null){
        getB2BDocument().setMaxLength(getMaxLength());
        getB2BDocument().setCapitalise(getAutoCapitalise());
    }
}

/**
 * @param l com.bralario.gui.event.MessageListener
 */
public synchronized void removeMessageListener(MessageListener l)  {
  if (msgListener != l)
      BralarioErrorDialog.showDialog(this, toString(), "removeMessageListener",
      l + " is not a registered listener");
  else
      msgListener = null;
}

/**
 * Only replaces the selection if the document accepts the new content.
 */
public synchronized void replaceSelection(String content)  {
    UnvalidatedDocument unvalDocument = null;
    try {
      // Any other document type gets a dialog, and the selection is left unchanged.
      unvalDocument = (UnvalidatedDocument) getDocument();
    }
    catch (ClassCastException cX) {
      BralarioErrorDialog.showDialog(this, toString(), "replaceSelection",
        "B2B Document not set for field " + this.getName());
      return;
    }

    int pos = 0;
    if (unvalDocument != null) {
        Caret caret = this.getCaret();
        // The lower of dot and mark is the start of the selection, which is where the content will
        // be inserted, whichever end the caret is on.
        pos = Math.min(caret.getDot(), caret.getMark());
        // Rejected content leaves the text as it was; the beep is controlled by the static flag.
        // The length limit is applied separately in the document's insertString.
        if (unvalDocument.isValidString(content, pos))
          super.replaceSelection(content);
        else
          if (getInvalidKeyBeep())
            getToolkit().beep();
    }
}

/**
 * @param msg java.lang.String
 */
protected void sendMessage(String msg) {
    // Without a listener, the message is dropped.
    if (msgListener != null){
        msgListener.processMessage(new MessageEvent(msg));
    }
}

/**
 * @param autoCapitalise boolean
 */
public void setAutoCapitalise(boolean autoCapitalise) {
    fieldAutoCapitalise = autoCapitalise;
    refreshDocProperties();
}

/**
 * @param autoSelect boolean
 */
public void setAutoSelect(boolean autoSelect) {
    fieldAutoSelect = autoSelect;
}

/**
 * @param autoTab boolean
 */
public void setAutoTab(boolean autoTab) {
    fieldAutoTab = autoTab;
}

/**
 * @param message java.lang.String
 */
public void setErrorMessage(String message) {
    errorMessage = message;
}

/**
 * @param B2BDocument com.bralario.gui.UnvalidatedDocument
 */
public void setB2BDocument(UnvalidatedDocument B2BDocument) {
    setDocument(B2BDocument);
    refreshDocProperties();
}

/**
 * @param state boolean
 */
public static void setInvalidKeyBeep(boolean state){
    // Static, so this affects every TextField.
    invalidKeyBeep = state;
}

/**
 * @param maxLength int
 */
public void setMaxLength(int maxLength){
    fieldMaxLength = maxLength;
    refreshDocProperties();
}

public void addDateFormat(String template) {
  // One formatter is kept per pattern, with the UK locale so month names are English. A pattern
  // that is already registered is not replaced.
  if (!mDateFormatTable.containsKey(template))
    mDateFormatTable.put(template, new SimpleDateFormat(template, java.util.Locale.UK));
}

public boolean isValidDate(){
  if (getParsedDate() != null) return true;
  return false;
}

/**
 * Tries the registered formats in Hashtable order, which is not the order they were added, and
 * returns the first successful parse. Returns null when no format is registered or none matches
 * the whole text as a real calendar date, so "31/02/24" or trailing characters give no date.
 */
public Date getParsedDate() {
  Date date = null;
  // Check contents is a valid date
  for (Enumeration enumeration = mDateFormatTable.elements();
    date == null && enumeration.hasMoreElements(); ) {
      SimpleDateFormat formatter = (SimpleDateFormat) ((SimpleDateFormat) enumeration.nextElement()).clone();
      formatter.setLenient(false);
      ParsePosition pos = new ParsePosition(0);
      date = formatter.parse(getText(), pos);
      // try the next format unless the whole text was read
      if (pos.getIndex() != getText().length())
        date = null;
  }
  return date;
}

public Date getParsedDate(String template) throws ParseException {
  if (mDateFormatTable.containsKey(template)) {
    SimpleDateFormat formatter = (SimpleDateFormat) mDateFormatTable.get(
      template);
    return formatter.parse(this.getText());
  }
  else {
    // A pattern that is not registered gets a one-off UK formatter, which is not cached.
    SimpleDateFormat formatter = new SimpleDateFormat(template, java.util.Locale.UK);
    return formatter.parse(this.getText());
  }
}

public String getFormattedDate(Date date, String template) {
  if (mDateFormatTable.containsKey(template)) {
    SimpleDateFormat formatter = (SimpleDateFormat) mDateFormatTable.get(
      template);
    return formatter.format(date).toString();
  }
  else {
    SimpleDateFormat formatter = new SimpleDateFormat(template, java.util.Locale.UK);
    return formatter.format(date).toString();
  }
}

/**
 * Uses the caller's formatter; the table is not consulted.
 */
public static String getFormattedDate(Date date, SimpleDateFormat formatter) {
  return formatter.format(date).toString();
}


public String getFormattedDate(String template) throws ParseException {
  Date date = getParsedDate(template);
  if (date != null)
    return getFormattedDate(date, template);
  else
    throw new ParseException(getText(), 0);
}

public void setDate(Date date, String template) {
  if (mDateFormatTable.containsKey(template)) {
    SimpleDateFormat formatter = (SimpleDateFormat) mDateFormatTable.get(
      template);
    // Goes through setText, so the colours reset to editing and no change event is fired.
    setText(formatter.format(date).toString());
  }
  else {
    SimpleDateFormat formatter = new SimpleDateFormat(template, java.util.Locale.UK);
    setText(formatter.format(date).toString());
  }
}


}
