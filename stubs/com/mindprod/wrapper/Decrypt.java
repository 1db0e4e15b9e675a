/*
 * Stand-in for the outside wrapper library (com.mindprod.wrapper), which cannot be had here.
 * It has no cipher, so it cannot read anything that was encrypted with a key: a Decrypt built
 * with a key refuses every unwrap. With no key loaded (null) it reads what Wrap wrote.
 */
package com.mindprod.wrapper;

import java.io.IOException;

public class Decrypt extends Unwrap {

    private PrivateKey mKey;

    public Decrypt(PrivateKey key) {
        mKey = key;
    }

    public Object unwrap(String text) throws IOException {
        if (mKey != null) {
            throw new IOException("Cannot decrypt with a key here");
        }
        return super.unwrap(text);
    }
}
