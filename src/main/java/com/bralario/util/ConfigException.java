package com.bralario.util;

/**
 * Thrown when an object cannot be configured from a set of properties.
 */
public class ConfigException extends Exception {

    public ConfigException(String msg) {
        // Carries only a message; no cause is attached.
        super(msg);
    }
}
