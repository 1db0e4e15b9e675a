/*
 * Wraps a label and a custom TextField in one panel that behaves as a single form field. When the
 * inner field gains focus its text is saved; when it loses focus the text is compared
 * case-insensitively, and if it differs, a FieldChangeEvent carrying the field id and text goes to
 * every registered FieldChangeListener. Replies come back through processFieldChangeEvent, which
 * writes the returned text and message into the field and chooses normal, warning or error colours
 * from the event's error level. Those status colours are held in bColour and fColour, so
 * refreshFieldColours can restore them after the temporary editing colours. Property changes from
 * the inner field are fired again from the panel under bean property names.
 */
package com.braletec.gtd.guiParts;

import com.braletec.gtd.guiParts.events.FieldChangeEvent;
import com.braletec.gtd.guiParts.events.FieldChangeGenerator;
import com.braletec.gtd.guiParts.events.FieldChangeListener;
import com.braletec.gtd.guiParts.events.MessageGenerator;
import com.braletec.gtd.guiParts.events.MessageListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class PanelTextField2 extends JPanel 
		implements FieldChangeGenerator, FieldChangeListener, MessageGenerator, 
		ActionListener, FocusListener, PropertyChangeListener {

	/**
	 * Values accepted by setLabelPosition. Any other value leaves the panel with no children and a
	 * default single-row GridLayout, because neither switch there matches it.
	 */
	public static final int LABEL_LEFT = 0;
	public static final int LABEL_RIGHT = 1;
	public static final int LABEL_TOP = 2;
	public static final int LABEL_BOTTOM = 3;	
	/**
	 * Shared blank value used to empty both the text and the error message.
	 */
	public static final String EMPTY_STRING = "";
	
	/**
	 * Baseline taken in focusGained. focusLost compares the current text with it to decide whether
	 * to send a change event.
	 */
	private String oldText = EMPTY_STRING;
	
	/**
	 * Listeners are called in registration order. Vector accepts the same listener twice, and such
	 * a listener is then called twice per event.
	 */
	private Vector fieldChangeListeners = new Vector();
	private MessageListener msgListener = null;
	
	/**
	 * Created only on the first call to getPropertyChange. Being transient, it is skipped by
	 * default serialisation.
	 */
	protected transient PropertyChangeSupport propertyChange;

	/**
	 * Error levels read from FieldChangeEvent.getErrorLevel. Any other level, including
	 * EVENT_UNKNOWN, still sets the text and message but leaves the colours unchanged.
	 */
	public static final int EVENT_OK = 0;
	public static final int EVENT_WARNING = 5;
	public static final int EVENT_ERROR = 10;
	public static final int EVENT_UNKNOWN = -1;

	//imposed by implementing listeners
	public void actionPerformed(ActionEvent event) {
	}
	
	/**
	 * The listener is attached to the inner field, not the panel, so removeActionListener must be
	 * passed the same instance to detach it.
	 */
	public void addActionListener(ActionListener al) {
		gettextField().addActionListener(al);
	}
	
	public void addFieldChangeListener(FieldChangeListener fieldChangeListener) {
		fieldChangeListeners.addElement(fieldChangeListener);
	}

	/**
	 * Message listeners are registered on the inner field, and its messages reach them from there.
	 */
	public void addMessageListener(MessageListener msgl) {
		gettextField().addMessageListener(msgl);
	}

	/**
	 * add a PropertyChangeListener for all properties
	 *
	 * @param listener the PropertyChangeListener to be added
	 */
	public synchronized void addPropertyChangeListeners(
		PropertyChangeListener listener
	) {
		// Registers with the inherited Component list for every property. The listener therefore
		// also hears the textFieldB2BDocument and textFieldMaxLength events forwarded from the
		// inner field.
		addPropertyChangeListener(listener);
	}

	public void addTextFieldKeyListener(KeyListener l) {
		gettextField().addKeyListener(l);
	}

	/**
	 * Goes through setTextFieldText, so the error message is also cleared and the stored status
	 * colours return to normal.
	 */
	public void clear() {
		setTextFieldText(EMPTY_STRING);
		setColoursNoError();
	}

	/**
	 * Keeps the current text and resets only the status colours and the error message.
	 */
	public void clearError() {
		setColoursNoError();
		gettextField().setErrorMessage(EMPTY_STRING);
	}

	/**
	 * Fires the inner field's B2BDocument change again from the panel as textFieldB2BDocument, the
	 * name the BeanInfo classes give this property.
	 */
	private void connEtoC1(PropertyChangeEvent arg1) {
		try {
			this.firePropertyChange("textFieldB2BDocument", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Fires the inner field's maxLength change again from the panel as textFieldMaxLength.
	 */
	private void connEtoC2(PropertyChangeEvent arg1) {
		try {
			this.firePropertyChange("textFieldMaxLength", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Fires the same textFieldB2BDocument name as connEtoC1. propertyChange calls both for one
	 * B2BDocument event, connEtoC1 first.
	 */
	private void connEtoC3(PropertyChangeEvent arg1) {
		try {
			this.firePropertyChange("textFieldB2BDocument", arg1.getOldValue(), arg1.getNewValue());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * One event instance holds the id and text at call time and is passed to each listener in
	 * turn. If a listener throws, the exception leaves this loop, and the listeners after it are
	 * not called.
	 */
	protected void fireFieldChangeEvent() {
		FieldChangeEvent evt = new FieldChangeEvent(this.getFieldId(), this.getTextFieldText());

		Enumeration e = fieldChangeListeners.elements();
		while (e.hasMoreElements()) {
			FieldChangeListener l = (FieldChangeListener) e.nextElement();
			l.processFieldChangeEvent(evt);
		}
	}
	
	/**
	 * Overrides the protected Component method as public, so objects outside the class can fire
	 * property changes from this panel.
	 */
	public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}	

	/**
	 * Shows editing colours without touching bColour or fColour, so the stored status colours
	 * survive the edit and can be restored later.
	 */
	public void focusGained(FocusEvent event) {
		oldText = gettextField().getText();
		setColoursEditing();
	}

	/**
	 * Example: focus gained with "abc" and the user types "ABC". equalsIgnoreCase is true, so no
	 * event is sent and the stored colours come back. Typing "abd" sends an event. With remote
	 * validation on, the field turns yellow until a reply reaches processFieldChangeEvent; with it
	 * off, the editing colours stay.
	 */
	public void focusLost(FocusEvent event) {
		//imposed by implementing listeners
		//check if contents have changed since gaining focus
		if (!oldText.equalsIgnoreCase(gettextField().getText())) {
			//text has changed		
			if (getRemoteValidation()) {
				//awaiting remote validation
				setColoursWaiting();
			}
			// The sent text becomes the baseline, so a later focus loss with no new focus gain
			// compares against what was last sent.
			oldText = getTextFieldText();
			fireFieldChangeEvent();
		} else {
			//text unchanged, refresh colours to reflect any errors
			refreshFieldColours();
		}
	}

	/**
	 * Returns 0 until setFieldId has been called.
	 */
	public int getFieldId() {
		//imposed by FieldChangeGenerator
		return fieldFieldId;
	}

	//CALLED BY: JavaBean
	//IMPLIES: There is a getLabel but no isLabel
	public String getLabel() {
		return getpanelLabel().getText();
	}

	/**
	 * Returns the PropertyChangeSupport.
	 */
	protected PropertyChangeSupport getPropertyChange() {
		// After the first call, the same PropertyChangeSupport instance is returned each time.
		if (propertyChange == null) {
			propertyChange = new PropertyChangeSupport(this);
		};
		return propertyChange;
	}

	/**
	 * Defaults to true, so by default a changed field shows waiting colours when it loses focus.
	 */
	public boolean getRemoteValidation() {
		return fieldRemoteValidation;
	}

	/**
	 * 
	 * @return TextField
	 */
	public TextField gettextField() {
		// textField is initialised where it is declared, so this branch runs only when it is null.
		// It then builds a 98x22 field with a maximum length of 30 and auto-tab, auto-capitalise
		// and auto-select turned on.
		if (textField == null) {
			try {
				textField = new TextField();
				textField.setName("textField");
				textField.setAutoTab(true);
				textField.setSize(new Dimension(98, 22));
				textField.setAutoCapitalise(true);
				textField.setBounds(new Rectangle(0, 0, 98, 22));
				textField.setAutoSelect(true);
				textField.setMaxLength(30);
			} catch (java.lang.Throwable ivjExc) {
				// A failure here is passed to handleException, and the method may then return
				// null.
				handleException(ivjExc);
			}
		}
		return textField;
	}

	//CALLED BY: JavaBean
	public boolean getTextFieldAutoCapitalise() {
		return gettextField().getAutoCapitalise();
	}

	//CALLED BY: JavaBean
	public boolean getTextFieldAutoSelect() {
		return gettextField().getAutoSelect();
	}

	//CALLED BY: JavaBean
	public boolean getTextFieldAutoTab() {
		return gettextField().getAutoTab();
	}

	//CALLED BY: JavaBean
	public boolean getTextFieldEnabled() {
		return gettextField().isEnabled();
	}

	//CALLED BY: JavaBean
	public Font getTextFieldFont() {
		return gettextField().getFont();
	}

	//CALLED BY: JavaBean
	public UnvalidatedDocument getTextFieldB2BDocument() {
		return gettextField().getB2BDocument();
	}

	//CALLED BY: JavaBean
	public int getTextFieldMaxLength() {
		return gettextField().getMaxLength();
	}

	//CALLED BY: JavaBean
	public Component getTextFieldNextFocusableComponent() {
		return gettextField().getNextFocusableComponent();
	}

	//CALLED BY: JavaBean
	public String getTextFieldText() {
		return gettextField().getText();
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Without these three registrations the panel gets no focus tracking, no change events and
		// no property forwarding. The constructor calls this once, after jbInit.
		gettextField().addActionListener(this);
		gettextField().addFocusListener(this);
		gettextField().addPropertyChangeListener(this);
	}

	public JLabel getpanelLabel() {
		return panelLabel;
	}

	//CALLED BY: JavaBean
	public boolean isEmpty() {
		// Only zero length counts as empty. A field holding spaces is not empty.
		if (this.getTextFieldText().length() == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows a default panel in a packed frame for viewing by hand. "Center" puts it in the
		// centre of the content pane's BorderLayout.
		try {
			/* Create the frame */
			JFrame frame = new JFrame();
			PanelTextField2 aPanelTextField;
			aPanelTextField = new PanelTextField2();
			frame.getContentPane().add("Center", aPanelTextField);
			frame.pack();
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of javax.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	//imposed by FieldChangeListener
	public void processFieldChangeEvent(FieldChangeEvent evt) {

		//set the field to the text contained in the event
		gettextField().setText(evt.getText());
		// The message is replaced for every level, including levels the switch below does not
		// handle.
		gettextField().setErrorMessage(evt.getMessage());

		switch (evt.getErrorLevel()) {
			case EVENT_OK :
				setColoursNoError();
				break;
			case EVENT_WARNING :
				setColoursWarning();
				break;
			case EVENT_ERROR :
				setColoursError();
				break;
		}
		
		if (gettextField().hasFocus() && this.getTextFieldAutoSelect()) {
			//only highlight field if people are already typing into it;
			//don't want to barge in on user if they aren't there
			gettextField().selectAll();
		}
	}

	//imposed by PropertyChangeListener
	public void propertyChange(PropertyChangeEvent evt) {
		// Only events whose source is the inner field are forwarded. One B2BDocument change goes
		// to both connEtoC1 and connEtoC3.
		if (evt.getSource() == gettextField() && evt.getPropertyName().equals("B2BDocument")) {
			connEtoC1(evt);
		}
		if (evt.getSource() == gettextField() && evt.getPropertyName().equals("maxLength")) {
			connEtoC2(evt);
		}
		if (evt.getSource() == gettextField() && evt.getPropertyName().equals("B2BDocument")) {
			connEtoC3(evt);
		}
	}

	/**
	 * Applies the stored status colours and repaints, so a change from a reply shows without
	 * further input.
	 */
	private void refreshFieldColours() {
		gettextField().setBackground(bColour);
		gettextField().setForeground(fColour);
		gettextField().repaint();
	}

	/**
	 * The following remove methods undo the matching add methods on the same objects.
	 */
	public void removeActionListener(ActionListener al) {
		gettextField().removeActionListener(al);
	}

	public void removeFieldChangeListener(FieldChangeListener fieldChangeListener) {
		fieldChangeListeners.removeElement(fieldChangeListener);
	}

	public void removeMessageListener(MessageListener msgl) {
		gettextField().removeMessageListener(msgl);
	}

	/**
	 * remove a PropertyChangeListener
	 *
	 * @param listener the PropertyChangeListener to be removed
	 */
	public synchronized void removePropertyChangeListener(
		PropertyChangeListener listener
	) {
		super.removePropertyChangeListener(listener);
	}

	public void removeTextFieldKeyListener(KeyListener l) {
		gettextField().removeKeyListener(l);
	}

	//CALLED BY: JavaBean
	public void requestFocus() {
		// Sends focus to the inner field, so focusGained runs and oldText is captured.
		gettextField().requestFocus();
	}

	//CALLED BY: JavaBean
	public void selectAll() {
		gettextField().selectAll();
	}

	/**
	 * Temporary colours: bColour and fColour are left as they were, so refreshFieldColours can
	 * bring back the previous status.
	 */
	private void setColoursEditing() {
		gettextField().setBackground(COLOUR_EDITING_BG);
		gettextField().setForeground(COLOUR_EDITING_FG);
	}

	/**
	 * Each status setter stores its colour pair before refreshing, so the status lasts through
	 * later focus changes.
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

	/**
	 * Any int is accepted. Nothing checks that ids are unique across panels.
	 */
	public void setFieldId(int mFieldId) {
		//imposed by FieldChangeGenerator
		/*
		 * There is no error checking performed here.
		 */
		fieldFieldId = mFieldId;
	}

	//CALLED BY: JavaBean
	public void setLabel(String mLabel) {
		getpanelLabel().setText(mLabel);
	}

	/**
	 * Example: LABEL_RIGHT builds 1 row by 2 columns and adds the field, then the label. LABEL_TOP
	 * builds 2 rows by 1 column, label first. The GridBagLayout from jbInit is replaced, so its
	 * 0.2/1.0 weights and 5-pixel gap are lost, and both cells become equal.
	 */
	public void setLabelPosition(int newMLabelPosition) {
		remove(panelLabel);
		remove(textField);

		panelTextFieldGridLayout = new GridLayout();

		switch (newMLabelPosition) {
			case LABEL_LEFT :
			case LABEL_RIGHT :
				panelTextFieldGridLayout.setColumns(2);
				panelTextFieldGridLayout.setRows(1);
				break;
			case LABEL_TOP :
			case LABEL_BOTTOM :
				panelTextFieldGridLayout.setColumns(1);
				panelTextFieldGridLayout.setRows(2);
		}

		setLayout(panelTextFieldGridLayout);

		switch (newMLabelPosition) {
			case LABEL_LEFT :
			case LABEL_TOP :
				add(panelLabel);
				add(textField);
				break;
				case LABEL_RIGHT :
					case LABEL_BOTTOM :
					add(textField);
				add(panelLabel);
				break;
		}
	}

	public void setRemoteValidation(boolean on) {
		/*
		 * There is no error checking performed here.
		 */
		fieldRemoteValidation = on;				
	}

	//CALLED BY: JavaBean
	public void setTextFieldAutoCapitalise(boolean autoCapitalise) {
		gettextField().setAutoCapitalise(autoCapitalise);
	}

	//CALLED BY: JavaBean
	public void setTextFieldAutoSelect(boolean autoSelect) {
		gettextField().setAutoSelect(autoSelect);
	}

	//CALLED BY: JavaBean
	public void setTextFieldAutoTab(boolean autoTab) {
		gettextField().setAutoTab(autoTab);
	}

	//CALLED BY: JavaBean
	public void setTextFieldEnabled(boolean enabled) {
		gettextField().setEnabled(enabled);
	}

	//CALLED BY: JavaBean
	public void setTextFieldFont(Font font) {
		gettextField().setFont(font);
	}

	//CALLED BY: JavaBean
	public void setTextFieldB2BDocument(UnvalidatedDocument newDocument) {
		gettextField().setB2BDocument(newDocument);
	}

	//CALLED BY: JavaBean
	public void setTextFieldMaxLength(int newMaxLength) {
		// When the inner field reports a "maxLength" change, propertyChange fires it again from
		// the panel as textFieldMaxLength.
		gettextField().setMaxLength(newMaxLength);
	}

	//CALLED BY: JavaBean
	public void setTextFieldNextFocusableComponent(Component nextFocusable) {
		gettextField().setNextFocusableComponent(nextFocusable);
	}

	//CALLED BY: JavaBean
	public void setTextFieldText(String text) {
		// oldText is not updated. If this runs while the field has focus, the new text differs
		// from the baseline, and the next focus loss sends a change event.
		setColoursNoError();
		gettextField().setErrorMessage(EMPTY_STRING);
		gettextField().setText(text);
	}

	  /**
	   * Builds the starting layout. The label sits in column 0 with weight 0.2 and the field in
	   * column 1 with weight 1.0, so the label gets 0.2/1.2, one sixth, of any extra width. The
	   * label is right-aligned with a 5-pixel gap before the field.
	   */
	  private void jbInit() throws Exception {
     this.setLayout(gridBagLayout1);
     panelLabel.setHorizontalAlignment(SwingConstants.RIGHT);
     panelLabel.setText("Change Me!");
     // Sets both the minimum and preferred size to 40x21 before the field is added to the layout.
     textField.setMinimumSize(new Dimension(40, 21));
     textField.setPreferredSize(new Dimension(40, 21));
     this.add(panelLabel,
         new GridBagConstraints(0, 0, 1, 1, 0.2, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.HORIZONTAL,
                                new Insets(0, 0, 0, 5), 0, 0));
     this.add(textField,
         new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.HORIZONTAL,
                                new Insets(0, 0, 0, 0), 0, 0));
   }

  private int textFieldPreferredSize;

	public void setTextFieldPreferredSize(int newTextFieldPreferredSize) {

		textFieldPreferredSize = newTextFieldPreferredSize;

	}
	
	public int getTextFieldPreferredSize() {

		return textFieldPreferredSize;

	}

	/**
	 * Colour pairs: editing is black on white, waiting is black on yellow, error is white on red,
	 * and warning is black on orange.
	 */
	private final static Color COLOUR_EDITING_FG = Color.black;
	private final static Color COLOUR_EDITING_BG = Color.white;
	private final static Color COLOUR_WAITING_FG = Color.black;
	private final static Color COLOUR_WAITING_BG = Color.yellow;
	private final static Color COLOUR_ERROR_FG = Color.white;
	private final static Color COLOUR_ERROR_BG = Color.red;
	private final static Color COLOUR_WARNING_BG = Color.orange;
	private final static Color COLOUR_WARNING_FG = Color.black;

	/**
	 * Current status colours, reapplied by refreshFieldColours whenever focus leaves without a
	 * change.
	 */
	private Color bColour = COLOUR_EDITING_BG;
	private Color fColour = COLOUR_EDITING_FG;

	private JLabel panelLabel = new JLabel();
	private GridLayout panelTextFieldGridLayout = null;
	private TextField textField = new TextField();
	/**
	 * Defaults to true, matching getRemoteValidation's default behaviour.
	 */
	private boolean fieldRemoteValidation = true;
	private int fieldFieldId = 0;

	//Default constructor since this is a Bean.
	public PanelTextField2() {
		super();
		try {
			jbInit();
			initConnections();
		} catch (java.lang.Exception ivjExc) {
			ivjExc.printStackTrace();
		}
	}

	private UnvalidatedDocument textFieldB2BDocument;
	JLabel mTmpLabel = new JLabel();
	JTextField mTmpField = new JTextField();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
}
