// Plain stand-in for a manager of the device vendor's enterprise SDK (not the real SDK): each call is
// recorded in SdkCalls, read back with SdkCalls.get(CustomizationPoliciesEnterpriseManager.class).
package com.motorola.android.enterprise.managers;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.SdkCalls;

import java.util.List;

public class CustomizationPoliciesEnterpriseManager {
    public CustomizationPoliciesEnterpriseManager(Context context) {
    }

    public void deleteLauncherItems(Bundle[] items) {
        SdkCalls.record(this, "deleteLauncherItems", (Object) items);
    }

    public void disallowLockScreenCustomization(boolean disallow) {
        SdkCalls.record(this, "disallowLockScreenCustomization", disallow);
    }

    public void disallowQuickSettingsOnLockScreen(boolean disallow) {
        SdkCalls.record(this, "disallowQuickSettingsOnLockScreen", disallow);
    }

    public void setAutoRotationPolicy(int policy) throws ApiUnavailableException {
        SdkCalls.record(this, "setAutoRotationPolicy", policy);
    }

    public void setBrightnessState(Bundle state) {
        SdkCalls.record(this, "setBrightnessState", state);
    }

    public void setContacts(Bundle[] contacts) {
        SdkCalls.record(this, "setContacts", (Object) contacts);
    }

    public void setCustomLogo(int screen, Uri image) {
        SdkCalls.record(this, "setCustomLogo", screen, image);
    }

    public void setDisplayAndText(Bundle config) {
        SdkCalls.record(this, "setDisplayAndText", config);
    }

    public void setEnterpriseKeyRemapping(int keyCode, int state, String packageName, String action, int context) {
        SdkCalls.record(this, "setEnterpriseKeyRemapping", keyCode, state, packageName, action, context);
    }

    public void setHomeScreenLock(boolean locked) {
        SdkCalls.record(this, "setHomeScreenLock", locked);
    }

    public void setLockScreenCustomization(int item, int state) {
        SdkCalls.record(this, "setLockScreenCustomization", item, state);
    }

    public void setMotoTalkPriority(boolean priority) {
        SdkCalls.record(this, "setMotoTalkPriority", priority);
    }

    public void setNavigationModePolicy(int mode) {
        SdkCalls.record(this, "setNavigationModePolicy", mode);
    }

    public void setProfileTabNames(Bundle names) {
        SdkCalls.record(this, "setProfileTabNames", names);
    }

    public void setQuickSettingsTiles(List<String> shownTiles, List<String> hiddenTiles) {
        SdkCalls.record(this, "setQuickSettingsTiles", shownTiles, hiddenTiles);
    }

    public void setSoundAndVibrationPolicy(Bundle config) {
        SdkCalls.record(this, "setSoundAndVibrationPolicy", config);
    }
}
