/*
 * Checked exception that carries only an optional message and adds no state.
 */
package com.bralario.updates;

public class UpdateException extends Exception {
    public UpdateException() {
    }

    public UpdateException(String msg) {
        super(msg);
    }
}
