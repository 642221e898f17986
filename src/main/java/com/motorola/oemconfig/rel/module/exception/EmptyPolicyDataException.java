package com.motorola.oemconfig.rel.module.exception;

/**
 * Thrown when the Policy data is empty.
 */
public class EmptyPolicyDataException extends Exception {

    /**
     * Carries only a message, with no cause attached.
     */
    public EmptyPolicyDataException(String message){
        super(message);
    }
}
