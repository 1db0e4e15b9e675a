package com.bralario.gui;

import com.bralario.gui.event.FieldChangeEvent;
import com.bralario.gui.event.FieldChangeGenerator;
import com.bralario.gui.event.FieldChangeListener;
import com.bralario.gui.event.MessageGenerator;
import com.bralario.gui.event.MessageListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * This class consists of a label and textfield.  The alignement of the label relative 
 * to the textfield will be decided by the use of the setLabelPosition method.  The user on a 
 * loose of focus can trigger remote validation of the entered field.
 */
public class PanelTextField extends JPanel implements FieldChangeGenerator, FieldChangeListener, MessageGenerator, ActionListener, FocusListener, PropertyChangeListener {

	/**
	 * Values accepted by setLabelPosition; left and right give one row of two cells, top and
	 * bottom one column of two.
	 */
	public static final int LABEL_LEFT = 0;
	public static final int LABEL_RIGHT = 1;
	public static final int LABEL_TOP = 2;
	public static final int LABEL_BOTTOM = 3;

	public static final String EMPTY_STRING = "";

	private String oldText = EMPTY_STRING;
	
	private Vector fieldChangeListeners = new Vector();
	private MessageListener msgListener = null;


	protected transient PropertyChangeSupport propertyChange;

	private JLabel ivjpanelLabel = new JLabel();
	private GridLayout ivjPanelTextFieldGridLayout = null;
	private TextField ivjtextField = new TextField();
	
	private int fieldFieldId = 0;
	
	/**
	 * Error levels read from a FieldChangeEvent in processFieldChangeEvent; each one selects a
	 * colour pair.
	 */
	public static final int EVENT_OK = 0;
    public static final int EVENT_WARNING = 5;
    public static final int EVENT_ERROR = 10;
    public static final int EVENT_UNKNOWN = -1;

	//Colours to be used for functional representation.
	private static final Color COLOUR_EDITING_FG = Color.black;
	private static final Color COLOUR_EDITING_BG = Color.white;
	private static final Color COLOUR_WAITING_FG = Color.black;
	private static final Color COLOUR_WAITING_BG = Color.yellow;
	private static final Color COLOUR_ERROR_FG = Color.white;
	private static final Color COLOUR_ERROR_BG = Color.red;
	private static final Color COLOUR_WARNING_BG = Color.orange;
	private static final Color COLOUR_WARNING_FG = Color.black;

	//Working colours for the component.
	private Color bColour = COLOUR_EDITING_BG;
	private Color fColour = COLOUR_EDITING_FG;

	private boolean fieldRemoteValidation = true;


	private UnvalidatedDocument textFieldB2BDocument ;

	JLabel mTmpLabel = new JLabel();
	JTextField mTmpField = new JTextField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	
	private int labelSize;
	
	private boolean textFieldEditable;
	/**
	 * PanelTextField constructor comment.
	 */
	public PanelTextField() {
		super();
		// An exception while building or wiring the field is only printed, so the panel can still
		// be returned half set up.
		try {
			jbInit();
			initConnections();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing.
	 */
	public void actionPerformed(java.awt.event.ActionEvent evt) {

	}

	/**
	 * Adds an action listener to the field.
	 */
	public void addActionListener(java.awt.event.ActionListener l) {
		// Action, key and message listeners are registered on the inner field, not on this panel,
		// so event sources are the field.
		gettextField().addActionListener(l);
	}

	/**
	 * Adds a field change listener to the list
	 */

	public void addFieldChangeListener(FieldChangeListener l) {
		fieldChangeListeners.addElement(l);
	}

	/**
	 * Adds a message listener to the field.
	 */
	public void addMessageListener(com.bralario.gui.event.MessageListener msgl) {

		gettextField().addMessageListener(msgl);
	}

	/**
	 * Add a PropertyChangeListener to the listener list.
	 * The listener is registered for all properties.
	 * @param listener  The PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListeners(PropertyChangeListener listener) {
		getPropertyChange().addPropertyChangeListener(listener);
	}

	/**
	 * Add a PropertyChangeListener to the listener list.
	 * The listener is registered for all properties.
	 * @param listener  The PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		getPropertyChange().addPropertyChangeListener(listener);
	}

	/**
	 * Adds a keyListener to the field
	 */

	public void addTextFieldKeyListener(KeyListener l) {
		gettextField().addKeyListener(l);
	}

	/**
	 * Set field text to empty string and get field to certain colours.
	 */

	public void clear() {
		setTextFieldText(EMPTY_STRING);
		setColoursNoError();
	}

	/**
	 * Resets the colours and clears the error message.
	 */
	public void clearError() {
		setColoursNoError();
		gettextField().setErrorMessage(EMPTY_STRING);
	}

	/**
	 * The connEtoC methods pass any Throwable to handleException, which discards it, so a failing
	 * listener stops the forward quietly.
	 */
	private void connEtoC1(PropertyChangeEvent arg1) {
			try {
				this.firePropertyChange("textFieldB2BDocument",arg1.getOldValue(), arg1.getNewValue());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

	private void connEtoC2(java.beans.PropertyChangeEvent arg1) {
			try {
				this.firePropertyChange("textFieldMaxLength",arg1.getOldValue(), arg1.getNewValue());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

	private void connEtoC3(java.beans.PropertyChangeEvent arg1) {
			try {
				this.firePropertyChange("textFieldB2BDocument",arg1.getOldValue(), arg1.getNewValue());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

	/**
	 * This method sends listeners content of field and field id
	 */

	protected void fireFieldChangeEvent() {

		// The event carries the field id and the text at the moment of firing; the id is 0 unless
		// setFieldId was called.
		FieldChangeEvent evt = new FieldChangeEvent(getFieldId(), getTextFieldText());
		// Listeners are called in the order they were added; adding the same listener twice
		// delivers each event to it twice.
		java.util.Enumeration e = fieldChangeListeners.elements();
		while (e.hasMoreElements()) {
			FieldChangeListener l =
				(FieldChangeListener) e.nextElement();
			l.processFieldChangeEvent(evt);
		}
	}

	/**
	 * Support for reporting bound property changes.
	 * This method can be called when a bound property has changed and it will
	 * send the appropriate PropertyChangeEvent to any registered
	 * PropertyChangeListeners.
	 * @param propertyName  The name of the property that was changed.
	 * @param oldValue  The property's old value.
	 * @param newValue  The property's new value.
	 */
	public void firePropertyChange(java.lang.String propertyName, java.lang.Object oldValue, java.lang.Object newValue) {
		getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
		 * On focusGained on field. Take note of new field content and set to editing colours.
		 * @param java.awt.event.FocusEvent
		 */
	public void focusGained(java.awt.event.FocusEvent evt) {

		// The text at focus gain is the baseline that focusLost compares against; the editing
		// colours set here are not stored in bColour and fColour, so refreshFieldColours later
		// brings back the last validation state.
		oldText = gettextField().getText();
		setColoursEditing();
	}
	/**
	 * When field loses focus if field content has changed then set field
	 * colours to waitingg and generate a field change event.  Otherwise just
	 * restore the field colours.
	 */

	public void focusLost(java.awt.event.FocusEvent evt) {

		//Has the content of the field changed?  If so set colours to waiting
		//for validation and fire field change event.

		if (oldText.equalsIgnoreCase(gettextField().getText()) == false) {
			if (getRemoteValidation()) {
				// With remote validation off the colours stay as set on focus gain, but the change
				// event is still fired.
				setColoursWaiting();
			}
			// oldText is updated before listeners run, so a listener that writes back the same
			// text through processFieldChangeEvent does not trigger a second event on the next
			// focus loss.
			oldText = getTextFieldText();
			fireFieldChangeEvent();
		} else {
			refreshFieldColours();
		}

	}

	/**
	  * return the integer field id of the labelled branch
	  */
	public int getFieldId() {
		return fieldFieldId;
	}

	/**
	 * Return the label text.
	 */
	public String getLabel() {

		return getpanelLabel().getText();

	}

	/**
	 * Access the propertyChange, creating it on first use.
	 */
	protected PropertyChangeSupport getPropertyChange() {
		// The support object is created lazily because the field is transient and may be null
		// after deserialization.
		if (propertyChange == null) {
			propertyChange = new PropertyChangeSupport(this);
		}

		return propertyChange;
	}
	/**
	 * Return the remoteValidation property value.
	 */
	public boolean getRemoteValidation() {
		return fieldRemoteValidation;
	}
	/**
	 * Return the textField property value.
	 * @return com.bralario.gui.TextField
	 */
	public TextField gettextField() {
		// ivjtextField is created when the field is declared, so this branch and its defaults
		// (maximum length 30, auto tab, capitalise and select) only run if the field has been set
		// to null.
		if (ivjtextField == null) {
			try {
				ivjtextField = new TextField();
				ivjtextField.setName("textField");
				ivjtextField.setAutoTab(true);
				ivjtextField.setSize(new java.awt.Dimension(98, 22));
				ivjtextField.setAutoCapitalise(true);
				ivjtextField.setBounds(new java.awt.Rectangle(0,0,98,22));
				ivjtextField.setAutoSelect(true);
				ivjtextField.setMaxLength(30);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextField;
	}
	/**
	 * Return the Auto Capitalise status property value.
	 */
	public boolean getTextFieldAutoCapitalise() {
		return gettextField().getAutoCapitalise();
	}
	/**
	 * Return the textFieldAutoSelect property value.
	 */
	public boolean getTextFieldAutoSelect() {
		return gettextField().getAutoSelect();
	}
	/**
	 * Return the textFieldAutoTab property value.
	 * @return boolean
	 */
	public boolean getTextFieldAutoTab() {
		return gettextField().getAutoTab();
	}
	/**
	 * Return the textFieldEnabled property value.
	 * @return boolean
	 */
	public boolean getTextFieldEnabled() {
		return gettextField().isEnabled();
	}
	/**
	 * Return the textFieldFont property value.
	 * @return java.awt.Font
	 */
	public java.awt.Font getTextFieldFont() {
		return gettextField().getFont();
	}

	public UnvalidatedDocument getTextFieldB2BDocument() {
		return gettextField().getB2BDocument();
	}

	/**
	 * Return the textFieldMaxLength property value.
	 * @return int
	 */
	public int getTextFieldMaxLength() {
		return gettextField().getMaxLength();
	}

	/**
	 * Return the textFieldNextFocusableComponent property value.
	 * @return java.awt.Component
	 */
	public java.awt.Component getTextFieldNextFocusableComponent() {
		return gettextField().getNextFocusableComponent();
	}
	/**
	 * Return the textFieldText property value.
	 * @return java.lang.String
	 */
	public java.lang.String getTextFieldText() {
		return gettextField().getText();
	}
	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

	}
	/**
	 * Initializes connections
	 * @exception java.lang.Exception The exception description.
	 */

	private void initConnections() throws java.lang.Exception {
		gettextField().addActionListener(this);
		gettextField().addFocusListener(this);
		gettextField().addPropertyChangeListener(this);
	}
	/**
	 * Return the panelLabel property value.
	 * @return javax.swing.JLabel
	 */
	public javax.swing.JLabel getpanelLabel() {
		return ivjpanelLabel;
	}

	/**
	 * Returns true if the field text is the empty string.
	 */

	public boolean isEmpty() {

		// Any non-empty text, including only spaces, counts as not empty.
		if (getTextFieldText().length() == 0) {
			return true;
		} else {
			return false;
		}

	}
	/**
	 * When field change event is received update contents of thisfield.
	 * If the field has focus and auto select is on, select its text.
	 * Set field colours based on error and field state.
	 * @param FieldChangeEvent m.
	 */
	public void processFieldChangeEvent(FieldChangeEvent m) {

		gettextField().setText(m.getText());
		gettextField().setErrorMessage(m.getMessage());

		// EVENT_UNKNOWN and any level not listed keep the current colours, though the text and
		// error message above have already been replaced.
		switch (m.getErrorLevel()) {
			case EVENT_OK :
				setColoursNoError();
				break;
			case EVENT_WARNING :
				setColoursWarning();
				break;
			case EVENT_ERROR :
				setColoursError();
				break;
			case EVENT_UNKNOWN :
				break;
			default :
		}
		// Selecting all only while the field has focus lets the user overwrite the value returned
		// by validation without losing a selection elsewhere.
		if (gettextField().hasFocus()) {
			if (getTextFieldAutoSelect()) {
				gettextField().selectAll();
			}
		}
	}
	/**
	 * Forwards property changes of the textField.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// A "B2BDocument" change matches both this test and the third one, so it is forwarded
		// twice under "textFieldB2BDocument"; PropertyChangeSupport drops the event only when old
		// and new values are equal and not null.
		if (evt.getSource() == gettextField() && (evt.getPropertyName().equals("B2BDocument")))
				connEtoC1(evt);
		// The field's "maxLength" property is sent on to this panel's listeners under the name
		// "textFieldMaxLength".
		if (evt.getSource() == gettextField() && (evt.getPropertyName().equals("maxLength")))
				connEtoC2(evt);
		if (evt.getSource() == gettextField() && (evt.getPropertyName().equals("B2BDocument")))
				connEtoC3(evt);
	}
	/**
	 * Sets the back and fore colours of the field through current class variables.
	 */

	private void refreshFieldColours() {
		gettextField().setBackground(bColour);
		gettextField().setForeground(fColour);
		gettextField().repaint();
	}

	/**
	 * Removes an action listener from the field.
	 */
	public void removeActionListener(java.awt.event.ActionListener l) {
		gettextField().removeActionListener(l);
	}
	/**
		 * Removes fieldChangeListener from this component
		 */
	public void removeFieldChangeListener(FieldChangeListener l) {
		fieldChangeListeners.removeElement(l);
	}

	/**
	 * Removes a message listener from the field.
	 */
	public void removeMessageListener(com.bralario.gui.event.MessageListener msgl) {

		gettextField().removeMessageListener(msgl);
	}

	/**
	 * Remove a PropertyChangeListener from the listener list.
	 * This removes a PropertyChangeListener that was registered
	 * for all properties.
	 * @param listener  The PropertyChangeListener to be removed
	 */
	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		getPropertyChange().removePropertyChangeListener(listener);
	}
	/**
	 * Removes keyListener from field
	 */

	public void removeTextFieldKeyListener(KeyListener l) {
		gettextField().removeKeyListener(l);
	}

	/**
	 * Passes the focus request on to the field.
	 */
	public void requestFocus() {
		// Focus requests go to the inner field so that focusGained and focusLost above run.
		gettextField().requestFocus();
	}

	/**
	 * Selects all text of the field.
	 */
	public void selectAll() {
		gettextField().selectAll();
	}
	/**
	 * Set the required editing colours for the object.
	 */

	private void setColoursEditing() {

		gettextField().setBackground(COLOUR_EDITING_BG);
		gettextField().setForeground(COLOUR_EDITING_FG);
	}
	/**
	* Set the required colours the object has received an error message.
	*/

	private void setColoursError() {

		bColour = COLOUR_ERROR_BG;
		fColour = COLOUR_ERROR_FG;
		refreshFieldColours();

	}

	private void setColoursNoError() {

		bColour = COLOUR_EDITING_BG;
		fColour = COLOUR_EDITING_FG;
		refreshFieldColours();
	}
	/**
	 * Set the correct colours for enquiry in progress state.
	 */

	private void setColoursWaiting() {
		bColour = COLOUR_WAITING_BG;
		fColour = COLOUR_WAITING_FG;
		refreshFieldColours();

	}
	/**
		 * Set the required colours the object has received a
		 * warning message.
		 */

	private void setColoursWarning() {
		bColour = COLOUR_WARNING_BG;
		fColour = COLOUR_WARNING_FG;
		refreshFieldColours();

	}
	/**
	 * Set method to set the field identifier
	 */

	public void setFieldId(int fieldId) {
		fieldFieldId = fieldId;
	}
	/**
	* Set label text for the component
	*/
	public void setLabel(String labelString) {

		getpanelLabel().setText(labelString);

	}

	/**
	* Set alignment of label in relation to the main field.
	*/

	public void setLabelPosition(int labelPosition) {

		// The label and field are removed first so that re-adding them under the new layout does
		// not leave them placed by the GridBag constraints from jbInit; calling this replaces
		// those constraints with a plain grid where both cells get equal size.
		remove(ivjpanelLabel);
		remove(ivjtextField);

		ivjPanelTextFieldGridLayout = new GridLayout();

		switch (labelPosition) {
			case LABEL_LEFT :
			case LABEL_RIGHT :
				ivjPanelTextFieldGridLayout.setColumns(2);
				ivjPanelTextFieldGridLayout.setRows(1);
				break;
			case LABEL_TOP :
			case LABEL_BOTTOM :
				// Both vertical cases fall through into default, which is empty, so the missing
				// break changes nothing; any value other than the four LABEL_ constants leaves a
				// default GridLayout and adds neither component, leaving the panel empty.
				ivjPanelTextFieldGridLayout.setColumns(1);
				ivjPanelTextFieldGridLayout.setRows(2);
			default :
		}

		this.setLayout(ivjPanelTextFieldGridLayout);

		// The order of add calls decides the cell order in the grid: label first for LABEL_LEFT
		// and LABEL_TOP, field first for LABEL_RIGHT and LABEL_BOTTOM.
		switch (labelPosition) {
			case LABEL_LEFT :
			case LABEL_TOP :
				add(ivjpanelLabel);
				add(ivjtextField);
				break;
			case LABEL_RIGHT :
			case LABEL_BOTTOM :
				add(ivjtextField);
				add(ivjpanelLabel);
				break;
			default :

		}
	}
	/**
	 * Set the remoteValidation property value.
	 */
	public void setRemoteValidation(boolean validate) {
		fieldRemoteValidation = validate;
	}
	/**
	 * Set the Auto Capitalise status property value.
	 * @param newAutoCapitalise boolean
	 */
	public void setTextFieldAutoCapitalise(boolean newAutoCapitalise) {
		gettextField().setAutoCapitalise(newAutoCapitalise);
	}
	/**
	 * Set the AutoSelect property text.
	 */
	public void setTextFieldAutoSelect(boolean selected) {

		gettextField().setAutoSelect(selected);
	}
	/**
	 * Set the textFieldAutoTab property value.
	 * @param newAutoTab boolean
	 */
	public void setTextFieldAutoTab(boolean newAutoTab) {
		gettextField().setAutoTab(newAutoTab);
	}
	/**
	 * Set the textFieldEnabled property value.
	 * @param newEnabled boolean
	 */
	public void setTextFieldEnabled(boolean newEnabled) {
		gettextField().setEnabled(newEnabled);
	}
	/**
	 * Set the textFieldFont property value.
	 * @param newFont java.awt.Font
	 */
	public void setTextFieldFont(java.awt.Font newFont) {
		gettextField().setFont(newFont);
	}
	/**
	 * Set the Document property value.
	 * @param newB2BDocument com.bralario.gui.UnvalidatedDocument
	 */

	public void setTextFieldB2BDocument(UnvalidatedDocument newB2BDocument) {
		gettextField().setB2BDocument(newB2BDocument);
	}
	/**
	 * Set the textFieldMaxLength property value.
	 * @param newMaxLength int
	 */
	public void setTextFieldMaxLength(int newMaxLength) {
		gettextField().setMaxLength(newMaxLength);
	}
	/**
	 * Set the textFieldNextFocusableComponent property value.
	 * @param newNextFocusableComponent java.awt.Component
	 */
	public void setTextFieldNextFocusableComponent(java.awt.Component newNextFocusableComponent) {
		gettextField().setNextFocusableComponent(newNextFocusableComponent);
	}
	/**
	 * Set the textFieldText property value.
	 * @param newText java.lang.String
	 */
	public void setTextFieldText(java.lang.String newText) {
		// Setting text from code resets colours to normal and clears the error message before the
		// text changes; oldText stays as it was, so the next focus loss compares against the text
		// from before the call.
		setColoursNoError();
		gettextField().setErrorMessage(EMPTY_STRING);
		gettextField().setText(newText);
	}
	private void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		ivjpanelLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		ivjpanelLabel.setText("Change me:");
		// The field's minimum and preferred size are both 40 by 28, so the GridBag layout never
		// shrinks it below that.
		ivjtextField.setMinimumSize(new java.awt.Dimension(40, 28));
		ivjtextField.setPreferredSize(new java.awt.Dimension(40, 28));
		// The label keeps its preferred width with insets of 10 on the left and 5 on the right,
		// while the field takes all extra horizontal space with weight 1.0.
		this.add(ivjpanelLabel,    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 5), 0, 0));
		this.add(ivjtextField,    new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}
    /**
     * Allow the user to change the size of the text/label cell.
     * @param newLabelSize int
     */
    public void setLabelSize(int newLabelSize) {
	labelSize = newLabelSize;
    	// Only the width is replaced; the height stays the label's current preferred height, and
    	// all four sizes are set so the layout cannot stretch or shrink the label cell.
    	Dimension r = ivjpanelLabel.getPreferredSize();
	r.width = newLabelSize;
    	ivjpanelLabel.setPreferredSize(r);
    	ivjpanelLabel.setMaximumSize(r);
    	ivjpanelLabel.setMinimumSize(r);
    	ivjpanelLabel.setSize(r);
    }
    /**
     * Return the labelSize property value.
     * @return int
     */
    public int getLabelSize() {
	return labelSize;
    }
    /**
     * Sets the textFieldEditable property (boolean) value.
     * @param newTextFieldEditable boolean
     */
    public void setTextFieldEditable(boolean newTextFieldEditable) {
	textFieldEditable = newTextFieldEditable;
	ivjtextField.setEditable(newTextFieldEditable);
	// The background is set to white whichever way editability goes, and bColour is not changed,
	// so the next refresh puts the stored colours back.
	ivjtextField.setBackground(java.awt.Color.white);
    }
    /**
     * Returns the TextFieldEditable property (boolean) value.
     * @return boolean
     */
    public boolean isTextFieldEditable() {
	// This reads the field itself rather than textFieldEditable, so it reflects changes made
	// directly on the field.
	return ivjtextField.isEditable();
    }
}
