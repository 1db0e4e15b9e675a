/*
 * Holds the system private key in static state and refuses to load registration data until that
 * key exists. loadSystemKeyPair must succeed first. loadRegistration then passes the key to
 * RegistrationHolder, and EncryptionReader fetches the same key through getPrivateKey.
 */
package com.bralario.util.registration;

import com.mindprod.wrapper.PrivateKey;
import com.bralario.updates.Bootstrap;

import java.io.File;
import java.io.FileInputStream;

import org.apache.log4j.Logger;

public class RegistrationManager {

	/**
	 *  mLog4j
	 */
	private static Logger mLog = Logger.getLogger(Bootstrap.class);

	/**
	 *  The private key for the system
	 */
	private static PrivateKey mPrivateKey = null;

	/**
	 *  Information on valid key
	 */
	private static String mKeyInfo = "";

	public static final void loadSystemKeyPair(String mKeyLocation)
			throws RegistrationException {
		
		try {
			// If construction throws, the assignment is skipped and any earlier key stays in
			// place.
			mPrivateKey = new PrivateKey(new FileInputStream(mKeyLocation));
		} catch (Exception e) {
			mLog.error("loadSystemKeyPair: Unable to load secure key: "
					+ e.getMessage());
			// Every failure, including a missing key file, reaches the caller only as this generic
			// message.
			throw new RegistrationException("Unable to load secure key");
		}
	}
	
	public static final RegistrationHolder loadRegistration(String name) throws RegistrationException {
		// This guard means RegistrationHolder never receives a null key from here.
		if (mPrivateKey == null) {
			mLog.error("loadRegistration: Unable to check registration key, secure key not loaded");
			throw new RegistrationException("Secure key not loaded");
		}
		
		// Returns null when the named file does not exist, as loadRegistrationData does.
		return RegistrationHolder.loadRegistrationData(mPrivateKey, name);
	}

	
	public static boolean doesRegistrationFileExist(String filename) {
		File tmpFile = new File(filename);
		return tmpFile.exists();
	}
	
	/**
	 *  Gets the private key loaded for the system
	 *
	 * @return      The privateKey value
	 */
	public static PrivateKey getPrivateKey() {
		// Null until loadSystemKeyPair has succeeded.
		return mPrivateKey;
	}

}
