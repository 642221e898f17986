package com.motorola.oemconfig.rel.module.exception;

/**
 * Thrown when the policy bundle does not have the expected structure
 */
public class UnexpectedBundleStructureException extends Exception {
    /**
     * Its message is only logged at info level, and no debug, feedback or status entry follows.
     */
    public UnexpectedBundleStructureException(String message){
        super(message);
    }
}
