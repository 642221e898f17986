// Plain stand-in for a manager of the device vendor's enterprise SDK (not the real SDK): each call is
// recorded in SdkCalls, read back with SdkCalls.get(DebugToolPoliciesEnterpriseManager.class).
package com.motorola.android.enterprise.managers;

import android.content.Context;

import com.motorola.android.enterprise.SdkCalls;

public class DebugToolPoliciesEnterpriseManager {
    public DebugToolPoliciesEnterpriseManager(Context context) {
    }

    public void setDumpsysState(boolean enabled) {
        SdkCalls.record(this, "setDumpsysState", enabled);
    }
}
