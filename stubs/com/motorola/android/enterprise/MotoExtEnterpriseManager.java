// Plain stand-in for the device vendor's enterprise SDK manager (not the real SDK): each policy call is
// recorded in SdkCalls. The device's values come from Java system properties:
//   enterprise.sdk.version           getThinkshieldMobileVersion(), default "14.04.000"
//   enterprise.sdk.provisioningType  getProvisioningType(), default 1 (device owner)
// enroll() stands in for the licence server and always refuses (status 1, SERVER_ERROR).
package com.motorola.android.enterprise;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

public class MotoExtEnterpriseManager {
    private final Context mContext;

    public MotoExtEnterpriseManager(Context context) {
        mContext = context;
    }

    public String getThinkshieldMobileVersion() {
        return System.getProperty("enterprise.sdk.version", "14.04.000");
    }

    public int getProvisioningType() {
        return Integer.getInteger("enterprise.sdk.provisioningType", 1);
    }

    public void enroll(String licenseId) throws ApiUnavailableException {
        SdkCalls.record(this, "enroll", licenseId);
        mContext.sendBroadcast(new Intent("com.motorola.enterprise.MOTO_ENTERPRISE_LICENSE_CHANGE")
                .putExtra("EXTRA_ENROLLMENT_STATUS", 1));
    }

    public void disallowDeviceSettingsChange(boolean disallow) {
        SdkCalls.record(this, "disallowDeviceSettingsChange", disallow);
    }

    public void setDeviceAdmin(String[] admins) {
        SdkCalls.record(this, "setDeviceAdmin", (Object) admins);
    }

    public void setDisallowBatterySaver(boolean disallow) {
        SdkCalls.record(this, "setDisallowBatterySaver", disallow);
    }

    public void setDisallowUnsecureWifiNetworks(boolean disallow) {
        SdkCalls.record(this, "setDisallowUnsecureWifiNetworks", disallow);
    }

    public void setEnterpriseKeyRemapping(int keyCode, int state, String packageName, String action) {
        SdkCalls.record(this, "setEnterpriseKeyRemapping", keyCode, state, packageName, action);
    }

    public void setFDRPreventionState(boolean state) {
        SdkCalls.record(this, "setFDRPreventionState", state);
    }

    public void setFirewallByAppConnection(int filterType, int connectionType, List<String> packages) {
        SdkCalls.record(this, "setFirewallByAppConnection", filterType, connectionType, packages);
    }

    public void setFirewallByUrl(int filterType, List<String> urls) {
        SdkCalls.record(this, "setFirewallByUrl", filterType, urls);
    }

    public void setFirewallFilterRestrictionState(int state) {
        SdkCalls.record(this, "setFirewallFilterRestrictionState", state);
    }

    public void setFirewallUrlBlockList(List<String> urls) {
        SdkCalls.record(this, "setFirewallUrlBlockList", urls);
    }

    public void setFotaAutoUpdateOverAnyDataNetworkEnabled(boolean enabled) throws ApiUnavailableException {
        SdkCalls.record(this, "setFotaAutoUpdateOverAnyDataNetworkEnabled", enabled);
    }

    public void setFOTAPreventionState(boolean state) throws ApiUnavailableException {
        SdkCalls.record(this, "setFOTAPreventionState", state);
    }

    public void setHotspotSecurityPolicy(int policy) {
        SdkCalls.record(this, "setHotspotSecurityPolicy", policy);
    }

    public void setMobileDataSecurityPolicy(int policy) {
        SdkCalls.record(this, "setMobileDataSecurityPolicy", policy);
    }

    public void setNonBatteryOptimizedAppList(List<String> packages) {
        SdkCalls.record(this, "setNonBatteryOptimizedAppList", packages);
    }

    public void setOtaUpdateDisabled(boolean disabled) throws ApiUnavailableException {
        SdkCalls.record(this, "setOtaUpdateDisabled", disabled);
    }

    public void setPinScramblePolicy(int policy) {
        SdkCalls.record(this, "setPinScramblePolicy", policy);
    }

    public void setPowerOffDisabled(boolean disabled) {
        SdkCalls.record(this, "setPowerOffDisabled", disabled);
    }

    public void setProtectedLockScreenPolicy(int policy) {
        SdkCalls.record(this, "setProtectedLockScreenPolicy", policy);
    }

    public void setReadyForRestriction(int restriction, boolean state) {
        SdkCalls.record(this, "setReadyForRestriction", restriction, state);
    }

    public void setReadyForScreenTimeout(int timeout) {
        SdkCalls.record(this, "setReadyForScreenTimeout", timeout);
    }

    public void setReadyForWallpaper(Uri uri) {
        SdkCalls.record(this, "setReadyForWallpaper", uri);
    }

    public void setRedKeyDisabled(boolean disabled) {
        SdkCalls.record(this, "setRedKeyDisabled", disabled);
    }

    public void setRemoteControl(boolean enabled, String packageName, String className) throws ApiUnavailableException {
        SdkCalls.record(this, "setRemoteControl", enabled, packageName, className);
    }

    public void setShortcuts(Bundle[] shortcuts, int operation) throws ApiUnavailableException {
        SdkCalls.record(this, "setShortcuts", shortcuts, operation);
    }

    public void setWallpaper(Uri uri, int screen) throws ApiUnavailableException {
        SdkCalls.record(this, "setWallpaper", uri, screen);
    }

    public void setWifiBlocklistPolicy(int state, String[] ssids) {
        SdkCalls.record(this, "setWifiBlocklistPolicy", state, ssids);
    }

    public void setWifiSecurityPolicy(int policy) {
        SdkCalls.record(this, "setWifiSecurityPolicy", policy);
    }

    public void setWifiSsidAllowlist(List<String> ssids) {
        SdkCalls.record(this, "setWifiSsidAllowlist", ssids);
    }

    public void setWifiSsidBlocklist(List<String> ssids) {
        SdkCalls.record(this, "setWifiSsidBlocklist", ssids);
    }

    public void setWifiSsidRestrictionState(int state) {
        SdkCalls.record(this, "setWifiSsidRestrictionState", state);
    }
}
