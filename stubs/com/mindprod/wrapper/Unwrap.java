/*
 * Stand-in for the outside wrapper library (com.mindprod.wrapper), which cannot be had here.
 * Unwrap gives back the object that Wrap turned into text.
 */
package com.mindprod.wrapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Base64;

public class Unwrap {

    public Object unwrap(String text) throws IOException {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
                    Base64.getDecoder().decode(text.trim())));
            return in.readObject();
        } catch (IllegalArgumentException e) {
            throw new IOException("Not wrapped text: " + e.getMessage());
        } catch (ClassNotFoundException e) {
            throw new IOException("Unknown wrapped class: " + e.getMessage());
        }
    }
}
