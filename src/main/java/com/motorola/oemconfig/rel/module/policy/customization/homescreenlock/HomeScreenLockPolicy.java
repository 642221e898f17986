/*
 * Turns the boolean homeScreenLockState setting into one call on the customization manager.
 * extract stores the flag as the base class's enabled state. validate has nothing to check, and
 * apply passes the flag to setHomeScreenLock. The getters tell the base class which group, key,
 * title and tag belong to this policy.
 */
package com.motorola.oemconfig.rel.module.policy.customization.homescreenlock;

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

public class HomeScreenLockPolicy extends CustomizationBasePolicy {

    public HomeScreenLockPolicy(Context ctx, Bundle policyData, MotoExtEnterpriseManager motoExtEnterpriseManager,
                                ParamHandler paramHandler) {
        super(ctx, policyData, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Only the item key is passed here. The lock-screen policies also pass their policy key,
        // so this value is looked up differently from theirs.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), "homeScreenLockState"));
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            // The flag is read through getIsPolicyBeingEnabled, so extract must have run first for
            // apply to send the bundle's value.
            getCustomizationManager().setHomeScreenLock(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            // Every SDK failure leaves apply as this one wrapper type, with the original exception
            // kept as its cause.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "homeScreenLock";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.home_screen_lock_title;
    }

    @Override
    public void validate() {

    }


    @Override
    public String getTag() {
        return "HomeScreenLockPolicy";
    }
}
