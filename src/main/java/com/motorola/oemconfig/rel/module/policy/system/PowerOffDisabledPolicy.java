/*
 * Reads the disallowPowerOff boolean from the top level of the configuration bundle and passes it
 * to the enterprise manager's power-off setting. The extracted flag is the only state: extract
 * stores it through setIsPolicyBeingEnabled, and apply reads it back. validate has nothing to
 * check, because a boolean has no invalid range. apply sends both true and false, so a false value
 * is also pushed to the device rather than skipped.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.BasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class PowerOffDisabledPolicy extends BasePolicy {

    // --------------------------------------
    // CONSTRUCTORS
    // --------------------------------------

    public PowerOffDisabledPolicy(Context context,
                                  Bundle bundle,
                                  MotoExtEnterpriseManager motoExtEnterpriseManager,
                                  ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    // --------------------------------------
    // ABSTRACT POLICY METHOD
    // --------------------------------------

    @Override
    public String getTag() {
        return "PowerOffDisabledPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "disallowPowerOff";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.disallow_power_off_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Uses the single-key overload, so the boolean sits directly under disallowPowerOff
        // instead of inside a nested bundle.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey()));
    }

    @Override
    public void validate() {}

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // true asks the manager to disable power-off and false to allow it; the flag is passed
            // as is.
            getMotoExtEnterpriseManager().setPowerOffDisabled(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            // Any failure of the manager call is wrapped in the SDK invocation exception.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
