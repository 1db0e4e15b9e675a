package com.braletec.gtd.guiParts;

import com.braletec.gtd.guiParts.events.FieldChangeEvent;
import com.braletec.gtd.guiParts.events.FieldChangeListener;
import com.braletec.gtd.guiParts.events.MessageEvent;
import com.braletec.gtd.guiParts.events.MessageGenerator;
import com.braletec.gtd.guiParts.events.MessageListener;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Caret;
import javax.swing.text.Document;

/**
 * Text field that validates input through an UnvalidatedDocument, auto-tabs when full, colours
 * itself by state and parses dates.
 */
public class TextField extends JTextField implements MessageGenerator, FocusListener, KeyListener
{
	// --------------------------------------------------------------------------
	//												Private Data
	// --------------------------------------------------------------------------

	// Maximum Length - used to set field attributes
	private static final int MAXIMUM_LENGTH = 30;

	// Action command for a tab event
	public static final String FIELD_FULL = "FIELD_FULL";

	// Date format templates
	public static final String STANDARD_DATE_FORMAT = "ddMMMyy";
	public static final String ALTERNATIVE_DATE_FORMAT = "dd/MM/yy";
	public static final String ORACLE_DATE_FORMAT = "dd-MMM-yyyy";
	public static final String ORACLE_DATE_FORMAT_LONG = "dd-MMM-yyyy HH:mm:ss";

	// Flag to indicate moving to the next field when the field is full
	private boolean fieldAutoTab = true;

	// Flag to indicate automatic capitalisation
	private boolean fieldAutoCapitalise = true;

	// Flag to indicate automatic selection
	private boolean fieldAutoSelect = true;

	// Maximum length
	private int fieldMaxLength = MAXIMUM_LENGTH;

	// Reference to the message dispatcher
	private MessageListener msgListener = null;
	
	/**
	 * Every listener added gets field-change events; there is no check for duplicates, so a
	 * listener added twice is called twice.
	 */
	private Vector mFieldChangeListeners = new Vector();

	// Message to fire when field has focus
	private String errorMessage = "";

	// Indicates whether beep had on invalid key
	private static boolean invalidKeyBeep = false;
	
	/**
	 * Keyed by template string and holding the SimpleDateFormat built for it; getParsedDate() with
	 * no argument tries only these.
	 */
	private Hashtable mDateFormatTable = new Hashtable();

	// Colours when editing
	private static final Color COLOUR_EDITING_FG = Color.black;
	private static final Color COLOUR_EDITING_BG = Color.white;

	// Colours when waiting on the server
	private static final Color COLOUR_WAITING_FG = Color.black;
	private static final Color COLOUR_WAITING_BG = Color.yellow;

	// Colours when error occurs
	private static final Color COLOUR_ERROR_FG = Color.white;
	private static final Color COLOUR_ERROR_BG = Color.red;

	private static final Color COLOUR_WARNING_BG = Color.orange;
	private static final Color COLOUR_WARNING_FG = Color.black;

	// Default colours are editing colours, overriden by setColoursEditing()
	// etc
	private Color bColour = COLOUR_EDITING_BG;
	private Color fColour = COLOUR_EDITING_FG;

	// Internal storage for colours
	private Color mPreviousBg = COLOUR_EDITING_BG;
	private Color mPreviousFg = COLOUR_EDITING_FG;
	
	// Flag to indicate whether validation is to be done locally or remotely
	private boolean mRemoteValidation = false;
	
	// Value before any changes
	private String mValueBefore = "";

	// End properties

	// --------------------------------------------------------------------------
	//												Constructors
	// --------------------------------------------------------------------------

	public TextField()
	{
		super();
		initialize();
	}

	public TextField(int columns)
	{
		super(columns);
		setMaxLength(columns);
		initialize();
	}

	public TextField(String text)
	{
		super(text);
		initialize();
	}

	public TextField(String text, int columns)
	{
		super(text, columns);
		setMaxLength(columns);
		initialize();
	}

	public TextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
		setMaxLength(columns);
		initialize();
	}

	// --------------------------------------------------------------------------
	//										 Public Methods
	// --------------------------------------------------------------------------
	// Implementation of the MessageGenerator interface
	public synchronized void addMessageListener(MessageListener l)
	{
		// Only one message listener is allowed; a second one is refused with an error dialog, and
		// the first one stays.
		if (msgListener == null)
		{
			msgListener = l;
		}
		else
		{
			// Error dialog
			B2BErrorDialog.showDialog(this, toString(),
                                      "addMessageListener",
                                      "Attempt to add more than 1 msgListener detected");
		}
	}

	public void addFieldChangeListener(FieldChangeListener l)
	{
		mFieldChangeListeners.addElement(l);
	}

	public void removeFieldChangeListener(FieldChangeListener l)
	{
		mFieldChangeListeners.removeElement(l);
	}

	protected void fireFieldChangeEvent()
	{
		FieldChangeEvent evt = new FieldChangeEvent(this, getText());
		Enumeration e = mFieldChangeListeners.elements();
		while (e.hasMoreElements())
		{
			FieldChangeListener l = (FieldChangeListener) e.nextElement();
			l.processFieldChangeEvent(evt);		
		}
	}	
	
	// Implementation of the FocusListener interface
	public void focusGained(FocusEvent e) 
    {
		if (getAutoSelect()) selectAll();
		
		// The text at focus gain is the baseline that focusLost compares against to decide whether
		// the value changed.
		mValueBefore = getText();
		// Hold the previous colours
		mPreviousBg = getBackground();
		// The colours are saved before switching to editing colours, so an unchanged field can go
		// back to its error or warning colours.
		mPreviousFg = getForeground();
		
		// All fields are set to editing colours when focus is gained
		setColoursEditing();
		
		// Send a message to the pane window
		sendMessage(getErrorMessage());
				
	}
   
	public void focusLost(FocusEvent e)
	{
			sendMessage("");
			select(0,0);
			
			// Fire an event if the field value has changed
			if (!mValueBefore.equals(getText()))
			{
				// Editable fields that use remote validation turn yellow until the server answers.
				if (mRemoteValidation && isEditable())
					setColoursWaiting();
				else
					setColoursNoError();
					
				fireFieldChangeEvent();
				mValueBefore = getText();
			}
			else
			{
				setBackground(mPreviousBg);
				setForeground(mPreviousFg);
			}
	}

	// Colour methods
	public void setColoursEditing()
	{
		bColour = COLOUR_EDITING_BG;
		fColour = COLOUR_EDITING_FG;
		
		refreshFieldColours();
	}	

	public void setColoursError()
	{
		bColour = COLOUR_ERROR_BG;
		fColour = COLOUR_ERROR_FG;

		refreshFieldColours();
	}	

	public void setColoursNoError()
	{
		bColour = COLOUR_EDITING_BG;
		fColour = COLOUR_EDITING_FG;

		refreshFieldColours();
	}	

	public void setColoursWaiting()
	{
		bColour = COLOUR_WAITING_BG;
		fColour = COLOUR_WAITING_FG;
		
		refreshFieldColours();
	}
	public void setColoursWarning()
	{
		bColour = COLOUR_WARNING_BG;
		fColour = COLOUR_WARNING_FG;

		refreshFieldColours();
	}

	/**
	 * Sets the remote validation flag that focusLost checks.
	 */
	public void setRemoveValidation(boolean state)
	{
		mRemoteValidation = state;
	}
    
    /**
     * Override setText() to clean up the field colours when new text is set.
     */
    public void setText(String txt)
    {
        // Every setText, including the one in setDate, resets the colours to editing and clears
        // any error or warning colour.
        super.setText(txt);
        setColoursEditing();
    }
	
	/**
	 * Forces the field to display the colour properties that have been set.
	 */
	private void refreshFieldColours()
	{
		setBackground(bColour);
		setForeground(fColour);

		repaint();
	}

	// End colour methods
	public boolean getAutoCapitalise()
	{
		return fieldAutoCapitalise;
	}

	public boolean getAutoSelect()
	{
		return fieldAutoSelect;
	}

	public boolean getAutoTab()
	{
		return fieldAutoTab;
	}

	private String getErrorMessage()
	{
		return errorMessage;
	}

	/* 
	 * Function to return the b2b document 
	 * rather than calling getDocument() directly this checks
	 * that the document is of the correct type
	 */
	public UnvalidatedDocument getB2BDocument()
	{
		if (getDocument() instanceof UnvalidatedDocument)
			return (UnvalidatedDocument) getDocument();
		else
			return null;
	}

	/**
	 * Returns true if invalid keys cause a beep.  Default is false.
	 * @return true if invalid keys cause a beep
	 */
	public static boolean getInvalidKeyBeep()
	{
		return invalidKeyBeep;
	}

	public int getMaxLength()
	{
		// A length of 0 is treated as unset and replaced by the default of 30.
		if (fieldMaxLength == 0)
			setMaxLength(MAXIMUM_LENGTH);
		return fieldMaxLength;
	}

	private void handleException(Throwable exception)
	{
		exception.printStackTrace();
	}

	// Initialise all connections between components
	private void initConnections()
	{
		// Listen for focus and key events on this field
		addFocusListener(this);
		addKeyListener(this);
       
        // Remove the binding for the 'enter' key so that it gets passed on to
        // the containing dialog
        getKeymap().removeKeyStrokeBinding(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
	}

	private void initialize()
	{
		try
		{
			setName("TextField");

			// Set up the field and document flags
			setAutoTab(true);
			setAutoSelect(true);
			// The size is set here so that main() can size its frame from getSize().
			setSize(106, 21);
			setAutoCapitalise(true);
		}
		catch (Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		initConnections();
	}

	protected synchronized boolean isFieldFull()
	{
		// Can only be full if the selection start and end positions are equal and
		// length is equal to the maximum field length
		if (getText().length() >= getMaxLength()
			&& getSelectionStart() == getSelectionEnd())
			 return true;
			else
				return false;

	}
	// Implementation of the KeyListener interface
	public synchronized void keyPressed(KeyEvent evt)
	{
	}
	/** The user has released a key
	* Method to handle events for the KeyListener interface.
	* @param evt java.awt.event.KeyEvent
	*/
	public synchronized void keyReleased(KeyEvent evt)
	{
		// Auto-tab only reacts to letters or digits on key release, so navigation and control keys
		// in a full field do not move focus.
		if (isFieldFull()
			&& getAutoTab() && (Character.isLetter(evt.getKeyChar()) || Character.isDigit(evt.getKeyChar())) )
		{
			// Post an action event
			setActionCommand("FIELD_FULL");
			fireActionPerformed();

			// Shift focus to the next field
			transferFocus();
			
			// Consume the event so no other fields process it
			evt.consume();
		}
		
	}
	/**
		* Method to handle events for the KeyListener interface.
		* @param evt java.awt.event.KeyEvent
		*/
	public synchronized void keyTyped(KeyEvent evt)
	{
	}
	// --------------------------------------------------------------------------
	//												main entrypoint - starts the part when it is run as an application
	// --------------------------------------------------------------------------

	public static void main(String[] args)
	{
		try
		{
			JFrame frame = new javax.swing.JFrame();
			TextField aTextField2;
			aTextField2 = new TextField();
			frame.setContentPane(aTextField2);
			frame.setSize(aTextField2.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println(
				"Exception occurred in main() of com.braletec.gtd.guiParts.TextField2");
			exception.printStackTrace();
		}
	}

	/**
	 * Set the control properties in the b2b document
	 * called when maxlength or autocapitalise are called
	 * 
	 * These functions need to check if the document is a b2b document
	 * because the application may decide to use a stndard document
	 */

	private void refreshDocProperties()
	{
		if (getB2BDocument() != null)
		{
			// Both properties are pushed only to UnvalidatedDocument instances; a plain Swing
			// document is left alone.
			getB2BDocument().setMaxLength(getMaxLength());
			getB2BDocument().setCapitalise(getAutoCapitalise());
		}
	}

	// Implementation of the MessageGenerator interface
	public synchronized void removeMessageListener(MessageListener l)
	{
		if (msgListener != l)
		{
			// Error dialog
			B2BErrorDialog.showDialog(this, toString(),
                                      "removeMessageListener",
                                      l + " is not a registered listener");
		}
		else
		{
			msgListener = null;
		}
	}

	/** Override replace selection to check that the new string is valid
	* @param content The string to be added or substituted.
	*/
	public synchronized void replaceSelection(String content)
	{
		// A standard document takes typed and pasted input without validation.
		if (!(getDocument() instanceof UnvalidatedDocument))
		{
			super.replaceSelection(content);
			return;
		}
		UnvalidatedDocument unvalDocument = (UnvalidatedDocument) getDocument();

		if (unvalDocument != null)
		{
			Caret caret = getCaret();
			// Validation uses the lower end of the selection as the insert offset, whichever way
			// the selection was made.
			int selectionStart = Math.min(caret.getDot(), caret.getMark());

			if (unvalDocument.isValidString(content, selectionStart))
			{
				super.replaceSelection(content);
			}
			else
			{
				if (getInvalidKeyBeep()) getToolkit().beep(); // beep for invalid entry
			}
		}
	}
	/**
	* Send a message to the messaging component.
	* @param msg String The message to be sent.
	*/
	protected void sendMessage(String msg)
	{
		if (msgListener != null)
		{
			msgListener.processMessage(new MessageEvent(msg));
		}
	}
	
	/**
	 * Set the control properties in the b2b document
	 */
	public void setAutoCapitalise(boolean autoCapitalise)
	{
		fieldAutoCapitalise = autoCapitalise;
		refreshDocProperties();
	}

	/**
	 * Set the auto select flag on or off
	 */
	public void setAutoSelect(boolean autoSelect)
	{
		fieldAutoSelect = autoSelect;
	}

	/**
	 * Set the auto tab flag to on or off
	 */

	public void setAutoTab(boolean autoTab)
	{
		fieldAutoTab = autoTab;
	}

	public void setErrorMessage(String message)
	{
		errorMessage = message;
	}

	public void setB2BDocument(UnvalidatedDocument B2BDocument)
	{
		// The new document is sent the current max length and capitalise settings; setting the
		// document on its own would leave them stale.
		setDocument(B2BDocument);
		// Keep the B2BDocument properties up to date
		refreshDocProperties();

	}

	/**
	 * Sets whether invalid key events cause a beep.  Default is false.
	 * @param state new state
	 */
	public static void setInvalidKeyBeep(boolean state)
	{
		invalidKeyBeep = state;
	}

	public void setMaxLength(int maxLength)
	{
		fieldMaxLength = maxLength;
		// Keep the B2BDocument properties up to date
		refreshDocProperties();
	}

	/**
	 * addDateFormat allows additional date formats to be added for 
	 *  parsing if necessary.
	 * @param template The date formatting template.
	 */
	public void addDateFormat(String template)
	{
		if (!mDateFormatTable.containsKey(template))
		{
			// Templates already present are kept, so adding the same one again is a no-op.
			mDateFormatTable.put(template,new SimpleDateFormat(template, Locale.UK));
		}
	}
	
	/**
	 * isValidDate is a convenience lookup method for the getParsedDate() method
	 * and returns a boolean true/false
	 * @return flag for whether the date entered is valid
	 */
	public boolean isValidDate()
	{
		if (getParsedDate() != null)
			return true;
		else
			return false;	
	}
	
	/**
	 * getParsedDate attempts to find a valid date format for the user's date
	 * using the internal lookup of date formats.  Returns a java.util.Date 
	 * object parsed with the first matching format.  
	 * @return the date object parsed or null
	 */
	public Date getParsedDate()
	{
		Date date = null;
		
		// Hashtable order is not insertion order, so when several templates match, which one
		// parses the date is not defined.
		Enumeration enumeration = mDateFormatTable.elements();
		// Try to find a valid date format
		while (date == null && enumeration.hasMoreElements())
		{			
			SimpleDateFormat formatter = (SimpleDateFormat) enumeration.nextElement();
			try
			{
				// The whole text must match a real calendar date, so "31/02/24" or trailing
				// characters give no date.
				SimpleDateFormat strict = (SimpleDateFormat) formatter.clone();
				strict.setLenient(false);
				String text = getText();
				ParsePosition pos = new ParsePosition(0);
				Date parsed = strict.parse(text, pos);
				if (parsed == null || pos.getIndex() != text.length())
					throw new ParseException(text, pos.getIndex());
				date = parsed;
			}
			catch (ParseException pe)
			{
				// Not this format - try the next one
			}
		}
		
		return date;
	}
	
	/**
	* getParsedDate parses the field text using the given template, taken from
	* the internal lookup of date formats if it has been added there.
	* @param template the date formatting template to be used.
	* @return the date object parsed
	* @throws ParseException if the text does not match the template
	*/
	public Date getParsedDate(String template) throws ParseException
	{
		SimpleDateFormat formatter = null; 
		
		if (mDateFormatTable.containsKey(template))
		{
			formatter = (SimpleDateFormat) mDateFormatTable.get(template);
		}
		else
		{
			// Templates not in the table are built each time and are not cached.
			formatter = new SimpleDateFormat(template, Locale.UK);
		}
		return formatter.parse(getText()); 
	}
	
	/**
	* getFormattedDate formats a java.util.Date object and returns
	* a String using the requested template
	* 
	* @param date the date object to be converted to string.
	* @param template the date template, or STANDARD_DATE_FORMAT or ALTERNATIVE_DATE_FORMAT
	* @return the date formatted as a string
	*/
	public String getFormattedDate(Date date, String template)
	{
		SimpleDateFormat formatter = null; 
		
		if (mDateFormatTable.containsKey(template))
		{
			formatter = (SimpleDateFormat) mDateFormatTable.get(template);
		}
		else
		{
			formatter = new SimpleDateFormat(template, Locale.UK);
		}
		
		return formatter.format(date).toString();
	}
	/**
	 * getFormattedDate formats a java.util.Date object and returns
	 * a String on the requested SimpleDateFormat format
	 * 
	 * @param date the date object to be converted to string.
	 * @param formatter the date formatter to be used.
	 * @return the date formatted as a string
	 */
	public static String getFormattedDate(Date date, SimpleDateFormat formatter)
	{
		return formatter.format(date).toString();
	}

	/**
	 * Returns a formatted string version of the date
	 * contained in the field, using the requested format
	 * @return A formatted representation of the date, or an exception if
	 * the date was not understood.
	 */
	public String getFormattedDate(String template) throws ParseException
	{
		Date date = getParsedDate(template);
		// The parse either returns a date or throws, so the else branch does not run in practice.
		if (date != null)
			return getFormattedDate(date,template);
		else
			throw new ParseException(getText(),0);
	}
	
	/**
	* setDate formats a java.util.Date object and sets the value of
	* the text field.
	* @param date the date object to be converted to string.
	* @param template the date formatting template to be used.
	*/
	public void setDate(Date date, String template)
	{
		SimpleDateFormat formatter = null; 
		
		if (mDateFormatTable.containsKey(template))
		{
			formatter = (SimpleDateFormat) mDateFormatTable.get(template);
		}
		else
		{
			formatter = new SimpleDateFormat(template, Locale.UK);
		}

		setText(formatter.format(date).toString());
	}

}
