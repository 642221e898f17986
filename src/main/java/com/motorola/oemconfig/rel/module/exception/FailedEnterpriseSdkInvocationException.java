package com.motorola.oemconfig.rel.module.exception;

/**
 * Thrown when a method from Enterprise SDK throws an exception
 */
public class FailedEnterpriseSdkInvocationException extends Exception {

    /**
     * The cause's toString() becomes the message that BasePolicy records for debug and feedback.
     */
    public FailedEnterpriseSdkInvocationException(Throwable throwable){
        super(throwable);
    }
}
