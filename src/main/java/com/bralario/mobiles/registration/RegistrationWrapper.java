/*
 * Gives the program one shared RegistrationWrapper around a RegistrationHolder. initialize must
 * run first to install it, and getInstance returns null before that. getMaxCalls reads the
 * holder's registration data once and caches the number in a static field. It falls back to
 * DEFAULT_MAX_CALLS when there is no holder, the check fails or parsing throws. check reports
 * validity, with any RegistrationException turned into false.
 */
package com.bralario.mobiles.registration;

import com.bralario.gui.BralarioDialog;
import com.bralario.util.MiscUtils;
import com.bralario.util.registration.RegistrationException;
import com.bralario.util.registration.RegistrationHolder;

import java.awt.Frame;

import org.apache.log4j.Logger;

/**
 * Wraps the actual registration holder and holds/gets the registration info.
 *
 */
public class RegistrationWrapper {

	private RegistrationHolder mHolder; 		// Actual holder of registration info

	private static RegistrationWrapper mWrapped;

	private static final int DEFAULT_MAX_CALLS = 50;

	/**
	 * Static, so the first value read stays cached for the class, even across later initialize
	 * calls; the static block sets it to -1.
	 */
	private static int mMaxCalls; // cached value, -1 until first read from the holder


	private RegistrationWrapper(RegistrationHolder hld) {
		mHolder = hld;
	}

	/** Initializes using the supplied Registration Holder */
	public static void initialize(RegistrationHolder hld) {
		mWrapped = new RegistrationWrapper(hld);
	}

	/**
	 * getInstance
	 *
	 * @return RegistrationWrapper
	 */
	public static RegistrationWrapper getInstance() {
		return mWrapped;
	}

	/**
	 * With no holder the default is returned and nothing is cached. Otherwise the first token of
	 * the registration data is parsed as an int: a first token of "abc" throws, is caught, and 50
	 * is cached instead.
	 */
	public int getMaxCalls() {
		if (mHolder == null) {
			return DEFAULT_MAX_CALLS;
		}
		if (mMaxCalls < 0) {
			try {
				if (mHolder.check()) {
					String[] toks = MiscUtils.makeStringArray(mHolder.getRegistrationData());

					mMaxCalls = Integer.parseInt(toks[0]);
				}
				else {
					mMaxCalls = DEFAULT_MAX_CALLS;
				}
			}
			catch (Exception rX) {
				mLog.error("?????: "+rX.getMessage());
				mMaxCalls = DEFAULT_MAX_CALLS;
			}
		}
		return mMaxCalls;
	}

	public boolean check() {
		if (mHolder == null) {
			return false;
		}
		try {
			return mHolder.check();
		}
		catch (RegistrationException rx) {
			mLog.error("????: "+rx.getMessage());
			return false;
		}
	}

	private static Logger mLog;

    static Class mobileWindowClass;

	static {
		if (mobileWindowClass == null) {
		    try {
                mobileWindowClass = Class.forName("com.bralario.mobiles.MobileWindow");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
        }

		mLog = Logger.getLogger(mobileWindowClass.getName());
		mMaxCalls = -1;
	}

	/** Static method to show error dialog */
	public static void showRegistrationErrorDialog(Frame frm, String heading, String message) {
		// Appends a line telling the user where to find registration details before the dialog is
		// shown.
		message += "\nPlease go to "+"http://www.vendor.example"+" for details on how to register.\n";
		BralarioDialog.showDialog(frm, 1,"Action not permitted", heading, message, 1);
	}
}
