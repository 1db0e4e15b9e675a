/*
 * Stand-in for the outside wrapper library (com.mindprod.wrapper), which cannot be had here.
 * PrivateKey reads a serialized java.security key.
 */
package com.mindprod.wrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PrivateKey {

    private java.security.Key mKey;

    public PrivateKey(InputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream objIn = new ObjectInputStream(in);
        try {
            mKey = (java.security.Key) objIn.readObject();
        } finally {
            objIn.close();
        }
    }
}
