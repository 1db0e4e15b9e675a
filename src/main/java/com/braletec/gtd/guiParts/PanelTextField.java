/*
 * Lays out a label beside a TextField and colours the field by validation state, tracking whether
 * its text changed between focus gain and focus loss. When focus leaves with changed text, each
 * FieldChangeListener gets the field id and text, and the field first turns yellow if remote
 * validation is on. The answer comes back through processFieldChangeEvent, which writes back the
 * text and message and picks colours from the error level. The resting colours live in
 * bColour/fColour so refreshFieldColours can restore them after the editing colours shown on focus
 * gain. Document and max-length property changes from the text field are re-fired as this panel's
 * own properties, both through JPanel and through a separate PropertyChangeSupport.
 */
package com.braletec.gtd.guiParts;

import com.braletec.gtd.guiParts.events.FieldChangeEvent;
import com.braletec.gtd.guiParts.events.FieldChangeGenerator;
import com.braletec.gtd.guiParts.events.FieldChangeListener;
import com.braletec.gtd.guiParts.events.MessageGenerator;
import com.braletec.gtd.guiParts.events.MessageListener;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PanelTextField extends JPanel implements FieldChangeGenerator, FieldChangeListener, MessageGenerator, ActionListener, FocusListener, PropertyChangeListener {
	/**
	 * Read by setLabelPosition: LEFT and TOP place the label in the first grid cell, RIGHT and
	 * BOTTOM place it in the second.
	 */
	public final static int LABEL_LEFT = 0;
	public final static int LABEL_RIGHT = 1;
	public final static int LABEL_TOP = 2;
	public final static int LABEL_BOTTOM = 3;

	public final static String EMPTY_STRING = "";
	
	/**
	 * Text captured at focus gain. Focus loss compares it ignoring case, so editing "abc" to "ABC"
	 * counts as unchanged and fires no event.
	 */
	private String oldText = EMPTY_STRING;
	/**
	 * Listeners are notified in insertion order. Vector keeps duplicates, so a listener added
	 * twice is called twice, and removeElement drops only its first occurrence.
	 */
	private java.util.Vector fieldChangeListeners = new java.util.Vector();
	private MessageListener msgListener = null;
	/**
	 * Created on first use by getPropertyChange rather than here; transient, so it is not
	 * serialised with the panel.
	 */
	protected transient java.beans.PropertyChangeSupport propertyChange;
	private JLabel panelLabel = new javax.swing.JLabel();
	private GridLayout panelTextFieldGridLayout = null;
	private TextField textField = new TextField();
	private int fieldFieldId = 0;
	/**
	 * Matched against FieldChangeEvent.getErrorLevel in processFieldChangeEvent; EVENT_UNKNOWN or
	 * any other level leaves the current colours as they are.
	 */
	public static final int EVENT_OK = 0;
	public static final int EVENT_WARNING = 5;
	public static final int EVENT_ERROR = 10;
	public static final int EVENT_UNKNOWN = -1;
	private static final java.awt.Color COLOUR_EDITING_FG = java.awt.Color.black;
	private static final java.awt.Color COLOUR_EDITING_BG = java.awt.Color.white;
	private static final java.awt.Color COLOUR_WAITING_FG = java.awt.Color.black;
	private static final java.awt.Color COLOUR_WAITING_BG = java.awt.Color.yellow;
	private static final java.awt.Color COLOUR_ERROR_FG = java.awt.Color.white;
	private static final java.awt.Color COLOUR_ERROR_BG = java.awt.Color.red;
	private static final java.awt.Color COLOUR_WARNING_BG = java.awt.Color.orange;
	private static final java.awt.Color COLOUR_WARNING_FG = java.awt.Color.black;
	/**
	 * Resting colours restored by refreshFieldColours. setColoursEditing does not change them, so
	 * the validation colour comes back once editing ends.
	 */
	private java.awt.Color bColour = COLOUR_EDITING_BG;
	private java.awt.Color fColour = COLOUR_EDITING_FG;
	/**
	 * When true, changed text turns the field yellow until processFieldChangeEvent sets the
	 * outcome colour.
	 */
	private boolean fieldRemoteValidation = true;

	private UnvalidatedDocument textFieldB2BDocument;
	JLabel mTmpLabel = new JLabel();
	JTextField mTmpField = new JTextField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	private int labelSize;
	private boolean textFieldEditable;


/**
 * jbInit must build the layout before initConnections attaches listeners; any exception is printed
 * and the panel is still returned.
 */
public PanelTextField() {
	super();

	try {
		jbInit();
		initConnections();
	} catch (Exception e) {
		e.printStackTrace();
	}
}


public void actionPerformed(java.awt.event.ActionEvent e) {}

/**
 * Registers on the inner text field, not on this panel.
 */
public void addActionListener(java.awt.event.ActionListener newListener) {
	gettextField().addActionListener(newListener);
}


public void addFieldChangeListener(FieldChangeListener cl) {
	fieldChangeListeners.addElement(cl);
}


/**
 * Message listeners are handed to the text field and not kept here.
 */
public void addMessageListener(MessageListener cl) {
	gettextField().addMessageListener(cl);
}


/**
 * Adds a listener for the property changes this panel forwards.
 * @param listener
 */
public synchronized void addPropertyChangeListeners(java.beans.PropertyChangeListener listener) {
	getPropertyChange().addPropertyChangeListener(listener);
}

public void addTextFieldKeyListener(java.awt.event.KeyListener newListener) {
	gettextField().addKeyListener(newListener);
}

public void clear() {
	setTextFieldText(EMPTY_STRING);
	setColoursNoError();
}

/**
 * Unlike clear, the current text is kept; only the colours and error message are reset.
 */
public void clearError() {
	setColoursNoError();
	gettextField().setErrorMessage(EMPTY_STRING);
}

/**
 * connEtoC1:  (textField.B2BDocument --> PanelTextField.textFieldB2BDocument)
 * @param arg1 java.beans.PropertyChangeEvent
 */
private void connEtoC1(PropertyChangeEvent arg1) {
	try {
		// Re-publishes the text field's property under this panel's own property name.
		this.firePropertyChange("textFieldB2BDocument", arg1.getOldValue(), arg1.getNewValue());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC2:  (textField.maxLength --> PanelTextField.textFieldMaxLength)
 * @param arg1 java.beans.PropertyChangeEvent
 */
private void connEtoC2(PropertyChangeEvent arg1) {
	try {
		this.firePropertyChange("textFieldMaxLength", arg1.getOldValue(), arg1.getNewValue());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * connEtoC3:  (textField.B2BDocument --> PanelTextField.textFieldB2BDocument)
 * @param arg1 java.beans.PropertyChangeEvent
 */
private void connEtoC3(PropertyChangeEvent arg1) {
	try {
		this.firePropertyChange("textFieldB2BDocument", arg1.getOldValue(), arg1.getNewValue());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}


/**
 * One event object is shared by every listener; an exception from a listener stops the listeners
 * after it from being called.
 */
protected void fireFieldChangeEvent() {
		FieldChangeEvent evt = new FieldChangeEvent(this.getFieldId(), this.getTextFieldText());
		java.util.Enumeration e = fieldChangeListeners.elements();
		while (e.hasMoreElements()) {
			FieldChangeListener l = (FieldChangeListener) e.nextElement();
			l.processFieldChangeEvent(evt);
		}
	}

/**
 * Method firePropertyChange.
 * @param propertyName
 * @param oldValue
 * @param newValue
 */
public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	// Fires through JComponent's listeners and through the separate support, so listeners added
	// with addPropertyChangeListeners are reached by the second call. Both skip the event when old
	// and new values are equal and non-null.
	super.firePropertyChange(propertyName, oldValue, newValue);
	getPropertyChange().firePropertyChange(propertyName, oldValue, newValue);
}

/**
 * Snapshot taken before the user edits; editing colours are shown without touching the stored
 * resting colours.
 */
public void focusGained(FocusEvent evt) {
	oldText = gettextField().getText();
	setColoursEditing();
}

public void focusLost(FocusEvent evt) {
	if (!oldText.equalsIgnoreCase(gettextField().getText())) { 
		if (this.getRemoteValidation()) {
			setColoursWaiting();
		}
		// Updated so that a later focus pass with no edit does not fire the same value again.
		oldText=this.getTextFieldText();
		fireFieldChangeEvent();
	} else {
		// Unchanged text restores the last validation colour, so a red field stays red after focus
		// passes through it without edits.
		refreshFieldColours();
	}
}
public int getFieldId() {
	return fieldFieldId;
}


public String getLabel() {
	return getpanelLabel().getText();
}


/**
 * Method getPropertyChange.
 * @return java.beans.PropertyChangeSupport
 */
protected java.beans.PropertyChangeSupport getPropertyChange() {
	if (propertyChange == null) {
		propertyChange = new java.beans.PropertyChangeSupport(this);
	};
	return propertyChange;
}


public boolean getRemoteValidation() {
	return fieldRemoteValidation;
}

/**
 * Returns the text field, creating and configuring it if it does not exist yet.
 * @return TextField
 */
public TextField gettextField() {
	if (textField == null) {
		try {
			textField = new TextField();
			textField.setName("textField");
			textField.setAutoTab(true);
			textField.setSize(new java.awt.Dimension(98, 22));
			textField.setAutoCapitalise(true);
			textField.setBounds(new Rectangle(0, 0, 98, 22));
			textField.setAutoSelect(true);
			textField.setMaxLength(30);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return textField;
}


public boolean getTextFieldAutoCapitalise() {
	return gettextField().getAutoCapitalise();
}


public boolean getTextFieldAutoSelect() {
	return gettextField().getAutoSelect();
}


public boolean getTextFieldAutoTab() {
	return gettextField().getAutoTab();
}


public boolean getTextFieldEnabled() {
	return gettextField().isEnabled();
}


public java.awt.Font getTextFieldFont() {
	return gettextField().getFont();
}


public com.braletec.gtd.guiParts.UnvalidatedDocument getTextFieldB2BDocument() {
	return gettextField().getB2BDocument();
}


public int getTextFieldMaxLength() {
	return gettextField().getMaxLength();
}


public java.awt.Component getTextFieldNextFocusableComponent() {
	return gettextField().getNextFocusableComponent();
}


public String getTextFieldText() {
	return gettextField().getText();
}

/**
 * Method handleException. Exceptions are ignored.
 * @param exception
 */
private void handleException(Throwable exception) {
}

/**
 * Method initConnections.
 * @exception Exception
 */
private void initConnections() throws Exception {
	// The panel listens to its own text field: focus events drive change detection and property
	// changes are forwarded.
	gettextField().addActionListener(this);
	gettextField().addFocusListener(this);
	gettextField().addPropertyChangeListener(this);
}


public JLabel getpanelLabel() {
	return panelLabel;
}


/**
 * Only zero length counts as empty; "   " has length 3 and returns false.
 */
public boolean isEmpty() {
	if (this.getTextFieldText().length() == 0) {
		return true;
	} else {
		return false;
	}
}

public static void main(java.lang.String[] args) {
	try {
		JFrame frame = new javax.swing.JFrame();
		PanelTextField aPanelTextField;
		aPanelTextField = new com.braletec.gtd.guiParts.PanelTextField();
		// "Center" places the panel in the centre of the frame's default BorderLayout content
		// pane.
		frame.getContentPane().add("Center", aPanelTextField);
		frame.pack();
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of javax.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

public void processFieldChangeEvent(FieldChangeEvent evt) {
	// Unlike setTextFieldText, this leaves the colours to the error level below instead of always
	// resetting them.
	gettextField().setText(evt.getText());
	gettextField().setErrorMessage(evt.getMessage()); 
	
	 //If there was no error, reset the colours...
	 
	switch (evt.getErrorLevel()) {
		case PanelTextField.EVENT_OK:
			setColoursNoError();
			break;
		case PanelTextField.EVENT_WARNING:
			setColoursWarning();
			break;
		case PanelTextField.EVENT_ERROR:
			setColoursError();
			break;
	}

	// Reselects only if the user has already returned to the field, so that retyping replaces the
	// corrected value.
	if (gettextField().hasFocus() && this.getTextFieldAutoSelect()) {
		gettextField().selectAll();
	}
}


public void propertyChange(java.beans.PropertyChangeEvent evt) {
	// Only events whose source is the inner text field and whose name matches are forwarded.
	if (evt.getSource() == gettextField() && (evt.getPropertyName().equals("B2BDocument"))) {
		connEtoC1(evt);
	}
	if (evt.getSource() == gettextField() && (evt.getPropertyName().equals("maxLength"))) {
		connEtoC2(evt);
	}
	if (evt.getSource() == gettextField() && (evt.getPropertyName().equals("B2BDocument"))) {
		connEtoC3(evt);
	}
}

/** 
 * Set the field colours back to the right values.
 */
private void refreshFieldColours() {
	gettextField().setBackground(bColour);
	gettextField().setForeground(fColour);
	// Repaint makes the colour change show at once, including after focus loss.
	gettextField().repaint();
}


public void removeActionListener(java.awt.event.ActionListener newListener) {
	gettextField().removeActionListener(newListener);
}


public void removeFieldChangeListener(FieldChangeListener cl) {
	fieldChangeListeners.removeElement(cl);
}


public void removeMessageListener(MessageListener cl) {
	gettextField().removeMessageListener(cl);
}


/**
 * Method removePropertyChangeListener.
 * @param listener
 */
public synchronized void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
	getPropertyChange().removePropertyChangeListener(listener);
}


/**
 * Key listeners go straight to the inner text field, like the other listener methods.
 */
public void removeTextFieldKeyListener(java.awt.event.KeyListener newListener) {
	gettextField().removeKeyListener(newListener);
}


/**
 * Focus is sent to the text field, because the panel itself holds no input.
 */
public void requestFocus() {
	gettextField().requestFocus();
}


public void selectAll() {
	gettextField().selectAll();
}


/**
 * Applied directly without updating bColour/fColour, so focus loss can put the validation colour
 * back.
 */
private void setColoursEditing() {
	gettextField().setBackground(COLOUR_EDITING_BG);
	gettextField().setForeground(COLOUR_EDITING_FG);
}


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


private void setColoursWaiting() {
	bColour = COLOUR_WAITING_BG;
	fColour = COLOUR_WAITING_FG;
	refreshFieldColours();
}


private void setColoursWarning() {
	bColour = COLOUR_WARNING_BG;
	fColour = COLOUR_WARNING_FG;
	refreshFieldColours();
}


public void setFieldId(int fieldId) {
	fieldFieldId = fieldId;
}


public void setLabel(String label) {
	getpanelLabel().setText(label);
}


/**
 * Replaces the GridBagLayout from jbInit with a GridLayout, whose equal cells give label and field
 * the same size. For any position other than the four constants, both components stay removed and
 * the panel is left empty.
 */
public void setLabelPosition(int position) {

	// Both components are removed first so they can be re-added in the order the position calls
	// for.
	this.remove(panelLabel);
	this.remove(textField);
	
	panelTextFieldGridLayout = new GridLayout();

	switch (position) {
		case LABEL_LEFT:
		case LABEL_RIGHT:
			panelTextFieldGridLayout.setColumns(2);
			panelTextFieldGridLayout.setRows(1);
			break;
		case LABEL_TOP:
		case LABEL_BOTTOM:
			panelTextFieldGridLayout.setColumns(1);
			panelTextFieldGridLayout.setRows(2);
			break;
	}

	setLayout(panelTextFieldGridLayout);
	
	switch (position) {
		case LABEL_LEFT:
		case LABEL_TOP:
			this.add(panelLabel);
			this.add(textField);
			break;
		case LABEL_RIGHT:
		case LABEL_BOTTOM:
			this.add(textField);
			this.add(panelLabel);
			break;
	}
}


public void setRemoteValidation(boolean remote) {
	fieldRemoteValidation = remote;
}


public void setTextFieldAutoCapitalise(boolean newAutoCapitalise) {
	gettextField().setAutoCapitalise(newAutoCapitalise);
}


public void setTextFieldAutoSelect(boolean newAutoSelect) {
	gettextField().setAutoSelect(newAutoSelect);
}


public void setTextFieldAutoTab(boolean newAutoTab) {
	gettextField().setAutoTab(newAutoTab);
}

public void setTextFieldEnabled(boolean newEnabled) {
	gettextField().setEnabled(newEnabled);
}

public void setTextFieldFont(java.awt.Font newFont) {
	gettextField().setFont(newFont);
}
public void setTextFieldB2BDocument(com.braletec.gtd.guiParts.UnvalidatedDocument newB2BDocument) {
	gettextField().setB2BDocument(newB2BDocument);
}


public void setTextFieldMaxLength(int max) {
	gettextField().setMaxLength(max);
}


public void setTextFieldNextFocusableComponent(java.awt.Component newNext) {
	gettextField().setNextFocusableComponent(newNext);
}


public void setTextFieldText(String text) {
	// Colours and message are cleared before the text is set, so any text set this way shows as
	// having no error.
	setColoursNoError();
	gettextField().setErrorMessage(EMPTY_STRING);
	gettextField().setText(text);
}

private void jbInit() throws Exception {
	this.setLayout(gridBagLayout1);
	panelLabel.setHorizontalAlignment(SwingConstants.RIGHT);
	panelLabel.setText("Change me:");
	textField.setMinimumSize(new java.awt.Dimension(40, 28));
	textField.setPreferredSize(new java.awt.Dimension(40, 28));
	// Label in column 0 with a fixed width, 10 pixels of inset on the left and 5 on the right.
	this.add(panelLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.NONE, new java.awt.Insets(0, 10, 0, 5), 0, 0));
	// Weight 1.0 with horizontal fill gives the text field all spare width; its 40 by 28 minimum
	// and preferred sizes keep it from collapsing.
	this.add(textField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0 ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));
}

/**
 * Only the width is replaced and the label keeps its preferred height. Setting the minimum,
 * maximum and preferred sizes pins the width, so setLabelSize(120) makes a 120-pixel label column
 * under the GridBagLayout.
 */
public void setLabelSize(int newLabelSize) {
	labelSize = newLabelSize;
	java.awt.Dimension size = panelLabel.getPreferredSize();
	size.width = newLabelSize;
	panelLabel.setPreferredSize(size);
	panelLabel.setMaximumSize(size);
	panelLabel.setMinimumSize(size);
	panelLabel.setSize(size);
}

public int getLabelSize() {
	return labelSize;
}

/**
 * The background is forced to white whatever the flag, and bColour is not updated, so the next
 * refresh brings back the validation colour.
 */
public void setTextFieldEditable(boolean newTextFieldEditable) {
	textFieldEditable = newTextFieldEditable;
	textField.setEditable(newTextFieldEditable);
	textField.setBackground(Color.white);
}

public boolean isTextFieldEditable() {
	return textField.isEditable();
}
}
