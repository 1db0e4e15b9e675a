/*
 * Standalone round-trip test that reads a text file into a list of lines, wraps them into one
 * transport string and prints it. It then unwraps that string back into a String[] and prints each
 * element so it can be compared with the input.
 */
package com.bralario.util.registration;

import com.mindprod.wrapper.PrivateKey;
import com.mindprod.wrapper.PublicKey;
import com.mindprod.wrapper.Unwrap;
import com.mindprod.wrapper.Wrap;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class tmp {
	public void tmp() {
		
	}
	public static void main(String[] args) {
		try {
			PrivateKey priv = new PrivateKey(new FileInputStream("c://dev//mobileData//MobileMoilerv1.0privatekey.ser")); 
			PublicKey pub = new PublicKey(new FileInputStream("c://dev//mobileData//MobileMoilerv1.0privatekey.ser"));
			
			BufferedReader in = new BufferedReader(
					new InputStreamReader(new FileInputStream("c://dev//mobileData//tariffs//tariffs.csv")));
			
			ArrayList lst = new ArrayList();
			// Lines are collected only while the reader reports input ready.
			while (in.ready()) {
				lst.add(in.readLine());
			}
			
			Wrap wrapper = new Wrap();
			
			// The empty array argument makes toArray return a String[] sized to the list.
			String transport = wrapper.wrap((String[]) lst.toArray(new String [] {}));
			
			System.out.println(transport);
			
			Unwrap unwrapper = new Unwrap();

			// The cast assumes unwrap returns the same String[] that was wrapped, in the same
			// order.
			String[] reconstitutedMessage = (String[]) unwrapper.unwrap(transport);
			
			for (int i = 0; i < reconstitutedMessage.length; i++) {
				System.out.println(reconstitutedMessage[i]);
			}
		} catch (Exception e) {
			// Any failure ends the test with only its message printed.
			System.out.println("Error " + e.getMessage());
		}
	}
}
