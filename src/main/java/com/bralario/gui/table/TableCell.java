/*
 * Holds one table cell's value together with its validation state: a validated flag, an error
 * level and a message. Each setter replaces one field. The constructor takes a String, but setData
 * accepts any object.
 */
package com.bralario.gui.table;

/**
 * This class holds the data and state of a table cell.
 *
 */

public class TableCell
{
    
    private Object data;
    private String errorText = "";
    /**
     * A new cell counts as validated with error level 0 and an empty message until a setter
     * changes these.
     */
    private boolean validated = true;
    private int maxLength;
    private int fieldErrorLevel = 0;
    private String fieldMessage = "";
    
    public TableCell (String data, int length)
    {
        this.data = data;
        maxLength = length;
    }
    
    public Object getData()
    {
        return data;
    }

    public int getErrorLevel()
    {
        return fieldErrorLevel;
    }
    
    public String getMessage()
    {
        return fieldMessage;
    }

    public boolean getValidated()
    {
        return validated;
    }

    public void setData (Object newData)
    {
        data  = newData;
    }
    
    public void setErrorLevel(int errorLevel)
    {
        fieldErrorLevel = errorLevel;
    }
    
    public void setMessage(String message)
    {
        fieldMessage = message;
    }

    public void setValidated(boolean state)
    {
        validated = state;
    }    
}
