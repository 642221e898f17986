/*
 * Receives the result of each dispatched policy handler and, on failure, logs the cause and adds a
 * failed "SafePolicyExecutor" debug entry naming the method. Successful runs leave no trace here.
 */
package com.motorola.oemconfig.rel.module;

import policy.dispatch.HandlerCallback;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.debugmode.DebugModeAdapter;

import java.lang.reflect.Method;

public class PolicyExecutionCallback implements HandlerCallback {

    private final DebugModeAdapter mDebugMode;

    public PolicyExecutionCallback(DebugModeAdapter debugMode) {
        mDebugMode = debugMode;
    }

    @Override
    public void onComplete(Method method, boolean success, Exception exception) {
        if (!success) {
            String message =
                    "Unexpected error during policy enforcement: " + method.getName();
            // The cause is logged rather than the exception itself, so the logged stack is the
            // handler's own error.
            Logger.e(message, exception.getCause());
            mDebugMode.addDebugEntry("SafePolicyExecutor", "", message, false);
        }
    }
}
