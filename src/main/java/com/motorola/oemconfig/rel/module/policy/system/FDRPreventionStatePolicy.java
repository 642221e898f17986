/*
 * Maps a single boolean from the bundle to the factory-reset prevention state. Unlike its
 * neighbours, it extends BasePolicy rather than SystemBasePolicy and calls setFDRPreventionState
 * directly on the enterprise manager instead of on a system manager. extract stores the bundle
 * value as the enabled flag, and apply sends that flag, so extract must run first for the call to
 * reflect the configuration.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.BasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class FDRPreventionStatePolicy extends BasePolicy {

    public FDRPreventionStatePolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {

        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getMotoExtEnterpriseManager().setFDRPreventionState(getIsPolicyBeingEnabled());
        } catch (Exception exception) {
            // Any failure, including runtime exceptions, becomes
            // FailedEnterpriseSdkInvocationException, which @SneakyThrows rethrows without a
            // throws clause.
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey()));
    }

    @Override
    public void validate() {
    }

    @Override
    public String getTag() {
        return "FDRPreventionStatePolicy";
    }

    @Override
    public String getPolicyKey() {
        return "disallowFactoryReset";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.disallow_factory_reset_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
