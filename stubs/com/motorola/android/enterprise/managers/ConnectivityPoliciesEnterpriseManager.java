// Plain stand-in for a manager of the device vendor's enterprise SDK (not the real SDK): each call is
// recorded in SdkCalls, read back with SdkCalls.get(ConnectivityPoliciesEnterpriseManager.class).
// setSimPinLock returns the Java system property enterprise.sdk.simPinLockError, default 0 (no error).
package com.motorola.android.enterprise.managers;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.SdkCalls;

import java.util.List;

public class ConnectivityPoliciesEnterpriseManager {
    public ConnectivityPoliciesEnterpriseManager(Context context) {
    }

    public void disableMacAddressRandomization(Bundle[] networks) {
        SdkCalls.record(this, "disableMacAddressRandomization", (Object) networks);
    }

    public void disableSimCards(boolean disabled) {
        SdkCalls.record(this, "disableSimCards", disabled);
    }

    public void setDataRoamingByApp(boolean enabled, List<String> packages) {
        SdkCalls.record(this, "setDataRoamingByApp", enabled, packages);
    }

    public void setDisableWifiQRCodeSharing(boolean disabled) {
        SdkCalls.record(this, "setDisableWifiQRCodeSharing", disabled);
    }

    public void setDisallowAirplaneMode(boolean disallow) {
        SdkCalls.record(this, "setDisallowAirplaneMode", disallow);
    }

    public void setDisallowUnsecureWifiNetworks(boolean disallow) {
        SdkCalls.record(this, "setDisallowUnsecureWifiNetworks", disallow);
    }

    public void setEsimOneProfile(boolean enabled) {
        SdkCalls.record(this, "setEsimOneProfile", enabled);
    }

    public void setEsimOnly(boolean enabled) {
        SdkCalls.record(this, "setEsimOnly", enabled);
    }

    public void setFirewallByUrlByApp(Bundle[] rules) {
        SdkCalls.record(this, "setFirewallByUrlByApp", (Object) rules);
    }

    public void setGlobalProxy(int type, String host, int port, String pacUrl) {
        SdkCalls.record(this, "setGlobalProxy", type, host, port, pacUrl);
    }

    public void setIncomingCallBlockPolicy(List<String> blockList, List<String> exceptionList) {
        SdkCalls.record(this, "setIncomingCallBlockPolicy", blockList, exceptionList);
    }

    public void setIncomingSMSBlockPolicy(List<String> blockList, List<String> exceptionList) {
        SdkCalls.record(this, "setIncomingSMSBlockPolicy", blockList, exceptionList);
    }

    public void setLockSimByCarrier(Bundle config) {
        SdkCalls.record(this, "setLockSimByCarrier", config);
    }

    public void setNetworkControl(int mobileDataState, int nfcState, int wifiState) {
        SdkCalls.record(this, "setNetworkControl", mobileDataState, nfcState, wifiState);
    }

    public void setOutgoingCallBlockPolicy(List<String> blockList, List<String> exceptionList) {
        SdkCalls.record(this, "setOutgoingCallBlockPolicy", blockList, exceptionList);
    }

    public void setOutgoingSMSBlockPolicy(List<String> blockList, List<String> exceptionList) {
        SdkCalls.record(this, "setOutgoingSMSBlockPolicy", blockList, exceptionList);
    }

    public void setOverrideApn(Bundle[] apns) {
        SdkCalls.record(this, "setOverrideApn", (Object) apns);
    }

    public void setPhishingDetectionState(int state) {
        SdkCalls.record(this, "setPhishingDetectionState", state);
    }

    public int setSimPinLock(int slot, boolean lock, String originalPin, String newPin) {
        SdkCalls.record(this, "setSimPinLock", slot, lock, originalPin, newPin);
        return Integer.getInteger("enterprise.sdk.simPinLockError", 0);
    }

    public void setWifiCallingControl(Bundle config) {
        SdkCalls.record(this, "setWifiCallingControl", config);
    }

    public void setWifiRestrictionBySsid(int type, List<String> ssids) {
        SdkCalls.record(this, "setWifiRestrictionBySsid", type, ssids);
    }
}
