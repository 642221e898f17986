package com.motorola.oemconfig.rel.module.exception;

/**
 * Thrown when the Policy data is inconsistent
 */
public class InconsistentPolicyDataException extends Exception {
    /**
     * The message becomes the debug and feedback text when validate() fails.
     */
    public InconsistentPolicyDataException(String message){
        super(message);
    }
}
