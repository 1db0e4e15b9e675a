package com.bralario.util.registration;

import com.mindprod.wrapper.Decrypt;
import com.mindprod.wrapper.PrivateKey;
import com.bralario.updates.Bootstrap;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 *  Holds the registration data
 *
 *
 */
public class RegistrationHolder {
	/**
	 *  mLog4j
	 */
	private static Logger mLog = Logger.getLogger(Bootstrap.class.getName());

	public final static String CIPHER_KEY = "RSA";

	public static final String CIPHER = "RSA";

	/**
	 * This is static, so building any holder replaces the key used by every holder.
	 */
	private static PrivateKey mPrivateKey = null;
	private String mUnencrypted = "";

	private String mEncrypted = "";

	private String mRegistrationData = "";

	protected RegistrationHolder(PrivateKey privateKey) {
		mPrivateKey = privateKey;
	}

	/**
	 *  Loads the registration data from the file specified into a new
	 *  RegistrationHolder
	 *
	 * @param  filename          name of the file that contains the
	 *      registration data
	 * @return                   holder with the loaded data, or null if the
	 *      file does not exist
	 */
	public static RegistrationHolder loadRegistrationData(
			PrivateKey privateKey, String filename) {
		RegistrationHolder registration = new RegistrationHolder(privateKey);

		BufferedInputStream serialIn = null;

		File f = new File(filename);
		// A missing file gives null rather than a holder, so callers must check for null.
		if (!f.exists()) {
			mLog
					.warn("loadRegistrationData: Software is not registered - certain functionality may be unavailable");
			return null;
		} else {

			try {
				// first line is the plain text data, second line the encrypted data
				FileInputStream fis = new FileInputStream(filename);

				BufferedReader in = new BufferedReader(new InputStreamReader(fis));

				// Line order matters. The first line is the plain text "name|email" and the second
				// is the wrapped copy.
				registration.setUnencryptedData(in.readLine());
				
				registration.setEncryptedData(in.readLine());

			} catch (IOException e) {
				// After a read error the holder is still returned, with only the fields that were
				// read before the failure.
				mLog
						.error("loadRegistrationData: Unable to load registration information: "
								+ e.getMessage());
			} finally {
				if (serialIn != null) {
					try {
						serialIn.close();
					} catch (IOException e) {
						mLog
								.error("loadRegistrationData: Problem closing registration data file");
					}
				}
			}
		}

		return registration;
	}

	/**
	 *  Checks that the key provided was a valid registration key
	 *
	 * @return      true if the key provided is valid
	 */
	public boolean check() throws RegistrationException {
		boolean bOk = false;
		// If either field is empty the check returns false without unwrapping anything.
		if ((mUnencrypted.length() > 0) && (mEncrypted.length() > 0)) {
			try {
				Decrypt decrypt = new Decrypt(mPrivateKey);
				
				String[] unEncrypted = (String[]) decrypt.unwrap(mEncrypted);

				// Element 0 of the unwrapped array must match the plain text line exactly, both in
				// length and in every character.
				if (unEncrypted[0].length() == mUnencrypted.length()) {
					bOk = true;

					// check the decrypted data matches the plain text copy
					for (int i = 0; (i < mUnencrypted.length()) & bOk; i++) {
						if (unEncrypted[0].charAt(i) != mUnencrypted
								.charAt(i)) {
							bOk = false;
						}
					}
				}
			} catch (IOException ioe) {
				mLog
						.error("check: IOException exception: "
								+ ioe.getMessage());
				throw new RegistrationException("Registration key is corrupt");
			}
		}
		return bOk;
	}
	
	private void setEncryptedData(String data) {
		mEncrypted = data;
	}
	
	private void setUnencryptedData(String data) { 
		mUnencrypted = data;
	}
	
	private void setRegistrationInfo(String data) {
		mRegistrationData = data;
	}
	
	public String getRegistrationData() throws RegistrationException {
			
		try {
			Decrypt decrypt = new Decrypt(mPrivateKey);
			
			String[] encrypted = (String[]) decrypt.unwrap(mEncrypted);
			
			// Element 1 of the unwrapped array holds the registration information.
			return encrypted[1];
		} catch (IOException e) {
			mLog
				.error("getRegistrationData: IOException: "
						+ e.getMessage());
			throw new RegistrationException("Registration key is corrupt");
		}	
	}
	
	
	/**
	 *  Gets the username (stored as unencrypted data)
	 *
	 * @return      The username
	 */
	public String getUsername() {
		String userName = "?";
		String tmpString = new String(mUnencrypted);
		// If there is no '|', the username stays "?".
		int idx = tmpString.indexOf('|');

		if (idx > -1) {
			userName = tmpString.substring(0, idx);
		}
		return userName;
	}


	/**
	 *  Gets the email (stored as unencrypted data)
	 *
	 * @return      The email
	 */
	public String getEmail() {
		String tmpString = new String(mUnencrypted);
		// If there is no '|', indexOf returns -1 and the whole string is returned. For example,
		// "ann|a@b" gives "a@b".
		return tmpString.substring(tmpString.indexOf('|') + 1);
	}
}
