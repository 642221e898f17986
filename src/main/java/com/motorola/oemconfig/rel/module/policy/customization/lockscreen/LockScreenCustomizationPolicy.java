/*
 * Forwards the boolean lockScreenDisallowUserCustom setting to disallowLockScreenCustomization.
 * extract stores the flag through the base class and validate accepts it as read. apply hands the
 * flag to the SDK and wraps any failure in FailedEnterpriseSdkInvocationException.
 * QuickSettingsPolicy returns the same group key and policy key. Only the item key passed in
 * extract and the title resource keep the two apart.
 */
package com.motorola.oemconfig.rel.module.policy.customization.lockscreen;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class LockScreenCustomizationPolicy extends CustomizationBasePolicy {

    public LockScreenCustomizationPolicy(Context ctx, Bundle policyData, MotoExtEnterpriseManager
            motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(ctx, policyData, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void validate() {

    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // getPolicyKey() is passed in front of the item key, so the value is looked up under
        // lockScreenPolicy together with lockScreenDisallowUserCustom.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey(),
                "lockScreenDisallowUserCustom"));
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getCustomizationManager().disallowLockScreenCustomization(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            // Any failure from the SDK call is rewrapped, with the original kept as its cause.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "lockScreenPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.lockscreen_disallow_user_custom_title;
    }

    @Override
    public String getTag() {
        return "LockScreenCustomizationPolicy";
    }
}
