/*
 * Reads a file whose first line is one wrapped string, unwraps it with the system private key into
 * an array of lines, and then hands those lines out one by one through readLine. The key must be
 * loaded through RegistrationManager.loadSystemKeyPair before the constructor runs, which is the
 * order main follows.
 */
package com.bralario.util.registration;

import com.mindprod.wrapper.Decrypt;
import com.bralario.updates.Bootstrap;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;

public class EncryptionReader {

	private static Logger mLog = Logger.getLogger(Bootstrap.class.getName());;

	BufferedInputStream serialIn = null;

	/**
	 * Index of the next line readLine returns; it starts at 0 and only moves forward.
	 */
	private int pointer = 0;

	private String[] unencrypted;

	public EncryptionReader(String filename) throws FileNotFoundException,
			IOException {

		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(filename)));

		// Only the first line of the file is read, and an empty or absent first line is reported
		// as FileNotFoundException.
		String encrypted = in.readLine();

		if (encrypted == null || encrypted.length() == 0)
			throw new FileNotFoundException("File " + filename + " not found");

		Decrypt decrypt = new Decrypt(RegistrationManager.getPrivateKey());

		// Each element of the unwrapped String[] becomes one line handed out by readLine.
		unencrypted = (String[]) decrypt.unwrap(encrypted);
	}

	public String readLine() throws IOException {

		// For a three-element array, calls return elements 0, 1 and 2, then null on every later
		// call, like a reader at end of stream.
		if (pointer < unencrypted.length)
			return unencrypted[pointer++];
		else
			return null;
	}

	public static void main(String[] args) {
		try {
			BasicConfigurator.configure();
			
			RegistrationManager
					.loadSystemKeyPair("c://dev//mobileData2//privateKey");

			EncryptionReader reader = new EncryptionReader(
					"c://dev//mobileData2//tariffs//test.csv.dat");

			String line = reader.readLine();

			while (line != null) {
				System.out.println(line);
				line = reader.readLine();
			}

		} catch (Exception e) {
			System.out.println("Test failed: " + e.getMessage());
		}
	}
}
