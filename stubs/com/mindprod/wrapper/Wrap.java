/*
 * Stand-in for the outside wrapper library (com.mindprod.wrapper), which cannot be had here.
 * Wrap turns a serializable object into one line of printable text: the object's Java
 * serialization in Base64.
 */
package com.mindprod.wrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Base64;

public class Wrap {

    public String wrap(Object obj) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(obj);
        out.close();
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
