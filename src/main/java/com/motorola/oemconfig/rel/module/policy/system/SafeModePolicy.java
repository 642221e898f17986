/*
 * Reads the disallowSafeMode boolean from the top level of the configuration bundle and passes it
 * to the system manager's safe-mode setting. extract stores the boolean as the enabled flag, and
 * apply sends that flag back out. validate is empty, because a boolean value cannot be out of
 * range.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class SafeModePolicy extends SystemBasePolicy {

    @Override
    public String getTag() {
        return "SafeModePolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "disallowSafeMode";
    }

    @Override
    public int getPolicyTitleStringResource() {return R_2.string.disallow_safe_mode_title;}

    public SafeModePolicy(Context context,
                              Bundle bundle,
                              MotoExtEnterpriseManager motoExtEnterpriseManager,
                              ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // The literal key matches getPolicyKey, so the boolean is read directly under
        // disallowSafeMode rather than from a nested bundle.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(),"disallowSafeMode"));
    }

    @Override
    public void validate() {}

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // true disables safe mode and false leaves it allowed; both values are sent.
            getSystemManager().setSafeModeDisabled(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            // Any exception from the system manager becomes the SDK invocation exception.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
