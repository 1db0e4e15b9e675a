package com.bralario.mobiles.parse;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The <code>RawCallHolder</code> is a container carrier for unprocessed call information.
 */
public class RawCallHolder implements Serializable
{
	/* Any change to the serializable scheme of this class should update the Serial UID*/
	private static final long serialVersionUID = 827665L;
	/**
	 * Kept in each serialised holder alongside its fields.
	 */
	private static final int currentVersion = 2;
	/**
	 * object version number
	 */
	private int objectVersion = currentVersion;
	/* types */
	public static final String T_CALL = "CALL";
	public static final String T_SMS = "SMS";
	public static final String T_MMS = "MMS";
	public static final String T_VOICEMAIL = "VOICEMAIL";
	/**
	 * Every type here except plain calls sets its own flag when a bill is converted.
	 */
	public static final String[] TYPES =
	{
		T_CALL, T_SMS, T_MMS, T_VOICEMAIL
	};
	/* array storage indexes */
	public static final int IDX_DATETIME = 0;
	public static final int IDX_NUMBER = 1;
	public static final int IDX_DURATION = 2;
	private String[] tokens;	// list of tokens describing the call
	private boolean isJunk;		// is this call valid???
	private boolean isDateValid = true;
	private boolean isDurationValid = true;
	private boolean isTimeValid = true;
	private String callType = T_CALL;

	/**
	 * Default constructor
	 * @param tokens a String[] of tokens to cache
	 */
	public RawCallHolder(String[] tokens)
	{
		// The array is kept as given, so changes made through getTokens change this holder.
		this.tokens = tokens;
	}

	/**
	 * Checks if the call is invalid.
	 * @return boolean true if the call is invalid
	 */
	public boolean isJunk()
	{
		return isJunk;
	}

	/**
	 * Sets whether the call is invalid.
	 * @param junk boolean true if the call is invalid
	 */
	public void setJunk(boolean junk)
	{
		isJunk = junk;
	}

	/**
	 * Returns the tokens stored;
	 * @return String[] an array of tokens
	 */
	public String[] getTokens()
	{
		return tokens;
	}

	/**
	 * Returns the call type.
	 * @return a String describing the call type
	 */
	public String getCallType()
	{
		return callType;
	}

	/**
	 * Sets the call type.
	 * @param type a String containing the new type
	 */
	public void setCallType(String type)
	{
		this.callType = type;
	}

	/**
	 * Returns the date valid flag.
	 * @return true if the date is valid
	 */
	public boolean isDateValid()
	{
		return isDateValid;
	}

	/**
	 * Sets the date valid flag.
	 * @param state true if the date is valid
	 */
	public void setDateValid(boolean state)
	{
		isDateValid = state;
	}

	/**
	 * Returns the duration valid flag.
	 * @return true if the duration is valid
	 */
	public boolean isDurationValid()
	{
		return isDurationValid;
	}

	/**
	 * Sets the duration valid flag.
	 * @param state true if the duration is valid
	 */
	public void setDurationValid(boolean state)
	{
		isDurationValid = state;
	}

	/**
	 * Clones the raw call holder and returns a copy.
	 * @return an Object representing the new cloned RawCall
	 */
	public Object clone()
	{
		/* create a new RawCallHolder */
		RawCallHolder target = new RawCallHolder(new String[getTokens().length]);

		/* iterate over tokens copy them into the copy */
		for (int i = 0; i < getTokens().length; i++)
		{
			target.getTokens()[i] = getTokens()[i].toString();
		}

		target.setCallType(getCallType().toString());
		// The time-valid flag is not copied, so a clone always starts with a valid time.
		target.setDateValid(isDateValid);
		target.setDurationValid(isDurationValid);
		target.setJunk(isJunk());

		return target;
	}

	/**
	 * Clones the raw call holder and returns a copy with blank tokens.
	 * @return an Object representing the new cloned RawCall
	 */
	public Object cloneBlankTokens()
	{
		/* create a new RawCallHolder */
		RawCallHolder target = new RawCallHolder(new String[getTokens().length]);

		/* fill the copy with blank tokens */
		for (int i = 0; i < getTokens().length; i++)
		{
			// The copy has the same column count but every token empty, so it counts as empty.
			target.getTokens()[i] = "";
		}

		target.setCallType(getCallType().toString());
		target.setDateValid(isDateValid);
		target.setDurationValid(isDurationValid);
		target.setJunk(isJunk());

		return target;
	}

	/**
	 * Checks if the date&time, number and duration are all empty.
	 * @return true if all are empty
	 */
	public boolean isEmpty()
	{
		// Holders with fewer than three tokens are never treated as empty.
		if (getTokens().length >= 3)
		{
			if (((getTokens()[IDX_DATETIME] == null) || (getTokens()[IDX_DATETIME].length() == 0)) && ((getTokens()[IDX_NUMBER] == null) || (getTokens()[IDX_NUMBER].length() == 0)) && ((getTokens()[IDX_DURATION] == null) || (getTokens()[IDX_DURATION].length() == 0)))
			{
				return true;
			} else
			{
				return false;
			}
		} else
		{
			return false;
		}
	}

	/**
	 * @return Returns the isTimeValid.
	 */
	public boolean isTimeValid()
	{
		return isTimeValid;
	}

	/**
	 * @param isTimeValid The isTimeValid to set.
	 */
	public void setTimeValid(boolean isTimeValid)
	{
		this.isTimeValid = isTimeValid;
	}

	/**
	 * Invoked during deserialisation in order to read a RawCallHolder object in from a stream.
	 *
	 * @param ois     an <code>ObjectInputStream</code> to read the serialised object from
	 * @throws java.io.IOException if an I/O error occurs
	 * @throws ClassNotFoundException if the class of a serialized object could not be found
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException
	{
		ois.defaultReadObject();
	}
}
