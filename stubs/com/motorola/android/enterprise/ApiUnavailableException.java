// Plain stand-in for the device vendor's enterprise SDK exception (not the real SDK).
package com.motorola.android.enterprise;

public class ApiUnavailableException extends Exception {
    public ApiUnavailableException(String message) {
        super(message);
    }
}
