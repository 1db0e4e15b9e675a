package com.braletec.gtd.guiParts.events;

/**
 * FieldChange event generated and sent to any objects registered as
 * FieldChangeListeners by objects implementing the FieldChangeGenerator.
 */
public class FieldChangeEvent {
    /** Status indicators... */
    public static final int FIELD_OK = 0;
    /**
     * Error levels rise with severity, so callers can compare them numerically. FIELD_UNKNOWN is
     * the only negative level.
     */
    public static final int FIELD_WARNING = 5;
    public static final int FIELD_ERROR = 10;
    public static final int FIELD_UNKNOWN = -1;

    /**
     * Text and message start out empty rather than null, although the setters still accept null.
     */
    private String fieldText = new String();
    private int fieldFieldId = 0;
    private int fieldErrorLevel = 0;
    private String fieldMessage = new String();
    private Object mSource = null;

    /**
     * This constructor leaves the source null. The Object-only constructor leaves the field id at
     * 0.
     */
    public FieldChangeEvent(int fieldId, String data) {
	super();
	setFieldId(fieldId);
	setText(data);
    }

	public FieldChangeEvent(Object src, String data) {
		super();
		mSource = src;
		setText(data);
	}

	public FieldChangeEvent(Object src, int fieldId, String data) {
		super();
		setFieldId(fieldId);
		mSource = src;
		setText(data);
	}

    public Object getSource() {
		return mSource;
	}

	public int getErrorLevel() {
		return fieldErrorLevel;
	}

	public int getFieldId() {
		return fieldFieldId;
	}

	public String getMessage() {
		return fieldMessage;
	}

	public String getText() {
		return fieldText;
	}

    /**
     * Set the value of the error level field
     */
    public void setErrorLevel(int errorLevel) {
	// No range check is made, so values outside the FIELD_ constants are stored as they are.
	this.fieldErrorLevel = errorLevel;
    }

	private void setFieldId(int fieldId) {
		this.fieldFieldId = fieldId;
	}

    /**
     * Set the value of the message field
     */
    public void setMessage(String message) {
	this.fieldMessage = message;
    }

	public void setText(String text) {
		this.fieldText = text;
	}

}
