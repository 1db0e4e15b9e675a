package com.bralario.gui.event;

/**
 * FieldChangeEvent
 */
public class FieldChangeEvent
{

    /**
     * Error levels
     */
    public static final int FIELD_OK = 0;
    /**
     * The levels are ordered, so a larger value means a more serious problem; FIELD_UNKNOWN is
     * negative so it sorts below FIELD_OK.
     */
    public static final int FIELD_WARNING = 5;
    public static final int FIELD_ERROR = 10;
    public static final int FIELD_UNKNOWN = -1;


    // Variables
    private String fieldText    = new String();
    private int fieldFieldId    = 0;
    /**
     * Starts at FIELD_OK until setErrorLevel is called.
     */
    private int fieldErrorLevel = 0;
    private String fieldMessage = new String();

    /**
     * Stays null when the constructor taking only a field id is used, so getSource can return
     * null.
     */
    private Object mSource = null;
    /**
     * FieldChangeEvent
     * @param fieldId int
     * @param data String
     */
    public FieldChangeEvent(int fieldId, String data)
    {
        // No source object is recorded here.
        super();

        setFieldId(fieldId);
        setText(data);
    }

    /**
     * This constructor leaves the field id at 0, the same id as a real first field, so 0 does not
     * mean that no id was given.
     */
    public FieldChangeEvent(Object src, String data)
    {
        mSource = src;
        setText(data);
    }

    public FieldChangeEvent(Object src, int fieldId, String data)
    {
        setFieldId(fieldId);
        mSource = src;
        setText(data);
    }

    /**
     * Returns the object that originated the event.
     * @return Object
     */
    public Object getSource()
    {
        return this.mSource;
    }


    /**
     * getErrorLevel
     * @return int
     */
    public int getErrorLevel()
    {
        return fieldErrorLevel;
    }

    /**
     * Gets the ID of the field that generated the <b>Field Change Event</b>
     * @return int
     */
    public int getFieldId()
    {
        return fieldFieldId;
    }

    /**
     * getMessage
     * @return String
     */
    public String getMessage()
    {
        return fieldMessage;
    }

    /**
     * Gets the text from the text field that generated the <b>Field Change Event</b>
     * @return String
     */
    public String getText()
    {
        return fieldText;
    }

    /**
     * setErrorLevel
     * @param errorLevel int
     */
    public void setErrorLevel(int errorLevel)
    {
        fieldErrorLevel = errorLevel;
    }

    /**
     * Sets the Field ID that generated the
     * FieldChangeEvent, offset from zero.
     * @param fieldId Field ID
     */
    private void setFieldId(int fieldId)
    {
        fieldFieldId = fieldId;
    }

    /**
     * setMessage
     * @param message String
     */
    public void setMessage(String message)
    {
        fieldMessage = message;
    }

    /**
     * Sets the text in the field that generated
     * the FieldChangeEvent.
     * @param text String
     */
    public void setText(String text)
    {
        fieldText = text;
    }

}
