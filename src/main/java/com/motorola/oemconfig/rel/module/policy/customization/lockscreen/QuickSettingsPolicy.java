/*
 * Feeds the boolean lockScreenDisallowQuickSettings setting into
 * disallowQuickSettingsOnLockScreen. extract reads the flag under the shared lockScreenPolicy key
 * and stores it as the base class's enabled state. validate performs no checks, and apply forwards
 * the stored flag and rewraps any SDK failure. The group key and policy key match those of
 * LockScreenCustomizationPolicy. This policy differs from it only in its item key, title resource
 * and tag.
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

public class QuickSettingsPolicy extends CustomizationBasePolicy {

    public QuickSettingsPolicy(Context ctx, Bundle policyData, MotoExtEnterpriseManager motoExtEnterpriseManager,
                                ParamHandler paramHandler) {
        super(ctx, policyData, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void validate() {

    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // The lookup pairs getPolicyKey() with the item key, the same shape the other lock-screen
        // policies use.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey(),
                "lockScreenDisallowQuickSettings"));
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            // The flag read in extract is sent unchanged, so extract has to run before apply.
            getCustomizationManager().disallowQuickSettingsOnLockScreen(getIsPolicyBeingEnabled());
        } catch (Exception e) {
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
        return R_2.string.lockscreen_quick_settings_title;
    }

    @Override
    public String getTag() {
        return "QuickSettingsPolicy";
    }
}
