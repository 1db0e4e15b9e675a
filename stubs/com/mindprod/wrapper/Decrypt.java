/*
 * Stand-in for the outside wrapper library (com.mindprod.wrapper), which cannot be had here.
 * Decrypt reads what Wrap wrote. No caller encrypts anything, so it adds no cipher: the key, which
 * may be null when none is loaded, is only held.
 */
package com.mindprod.wrapper;

public class Decrypt extends Unwrap {

    private PrivateKey mKey;

    public Decrypt(PrivateKey key) {
        mKey = key;
    }
}
