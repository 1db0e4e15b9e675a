/*
 * Checked exception for key and registration failures, carrying only a message.
 */
package com.bralario.util.registration;

public class RegistrationException extends Exception {
	
	public RegistrationException(String msg) {
		super(msg);
	}
}
