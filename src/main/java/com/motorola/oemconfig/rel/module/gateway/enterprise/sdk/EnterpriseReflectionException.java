/*
 * Checked exception carrying either a failed reflective call's cause or a plain message.
 */
package com.motorola.oemconfig.rel.module.gateway.enterprise.sdk;

public class EnterpriseReflectionException extends Exception {
    public EnterpriseReflectionException(Exception e) {
        super(e);
    }

    public EnterpriseReflectionException(String message) {
        super(message);
    }
}
