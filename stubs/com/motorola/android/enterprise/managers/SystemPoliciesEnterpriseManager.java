// Plain stand-in for a manager of the device vendor's enterprise SDK (not the real SDK): each call is
// recorded in SdkCalls, read back with SdkCalls.get(SystemPoliciesEnterpriseManager.class).
package com.motorola.android.enterprise.managers;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.SdkCalls;

import java.util.List;

public class SystemPoliciesEnterpriseManager {
    public SystemPoliciesEnterpriseManager(Context context) {
    }

    public void disallowClearCacheForPackages(Bundle packages) {
        SdkCalls.record(this, "disallowClearCacheForPackages", packages);
    }

    public void disallowClearDataForPackages(Bundle packages) {
        SdkCalls.record(this, "disallowClearDataForPackages", packages);
    }

    public void disallowRecentApps(boolean disallow) {
        SdkCalls.record(this, "disallowRecentApps", disallow);
    }

    public void disallowSettingsActionsBar(boolean disallow) throws ApiUnavailableException {
        SdkCalls.record(this, "disallowSettingsActionsBar", disallow);
    }

    public void setAllFilesAccess(Bundle[] apps) {
        SdkCalls.record(this, "setAllFilesAccess", (Object) apps);
    }

    public void setAppAutoLaunchPolicy(Bundle packages) {
        SdkCalls.record(this, "setAppAutoLaunchPolicy", packages);
    }

    public void setAutoBootOnCharge(boolean enabled) {
        SdkCalls.record(this, "setAutoBootOnCharge", enabled);
    }

    public void setAutoPowerOff(boolean enabled) {
        SdkCalls.record(this, "setAutoPowerOff", enabled);
    }

    public void setBiometricAuthControl(String type, boolean enabled) {
        SdkCalls.record(this, "setBiometricAuthControl", type, enabled);
    }

    public void setChargingControl(int type, int state) {
        SdkCalls.record(this, "setChargingControl", type, state);
    }

    public void setDisplayAlwaysOnWhileCharging(boolean enabled) {
        SdkCalls.record(this, "setDisplayAlwaysOnWhileCharging", enabled);
    }

    public void setDisplayOverTheOtherApps(List<String> packages) {
        SdkCalls.record(this, "setDisplayOverTheOtherApps", packages);
    }

    public void setDomainAccountsControl(int filterType, List<String> domains) {
        SdkCalls.record(this, "setDomainAccountsControl", filterType, domains);
    }

    public void setEmergencyDialerDisabled(boolean disabled) {
        SdkCalls.record(this, "setEmergencyDialerDisabled", disabled);
    }

    public void setForceStopControlPolicy(List<String> packages) {
        SdkCalls.record(this, "setForceStopControlPolicy", packages);
    }

    public void setModifySystemSettings(Bundle[] apps) {
        SdkCalls.record(this, "setModifySystemSettings", (Object) apps);
    }

    public void setPlayAllSoundsOnSpeakerState(boolean enabled) {
        SdkCalls.record(this, "setPlayAllSoundsOnSpeakerState", enabled);
    }

    public void setSafeModeDisabled(boolean disabled) {
        SdkCalls.record(this, "setSafeModeDisabled", disabled);
    }

    public void setTimeFormat(int format) {
        SdkCalls.record(this, "setTimeFormat", format);
    }

    public void setTimeZone(String timeZone) {
        SdkCalls.record(this, "setTimeZone", timeZone);
    }

    public void setTouchSensitivityControl(int state) throws ApiUnavailableException {
        SdkCalls.record(this, "setTouchSensitivityControl", state);
    }

    public void setUsageAccess(Bundle[] apps) {
        SdkCalls.record(this, "setUsageAccess", (Object) apps);
    }

    public void shutdown() {
        SdkCalls.record(this, "shutdown");
    }
}
