/*
 * Stand-in for the outside wrapper library (com.mindprod.wrapper), which cannot be had here.
 * PublicKey reads a serialized java.security key.
 */
package com.mindprod.wrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PublicKey {

    private java.security.Key mKey;

    public PublicKey(InputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream objIn = new ObjectInputStream(in);
        try {
            mKey = (java.security.Key) objIn.readObject();
        } finally {
            objIn.close();
        }
    }
}
