/*
 * Reads one boolean from the bundle and applies it as the display-always-on-while-charging setting
 * through the system manager. extract stores the value both in mPolicyState and in the base
 * enabled flag, but apply sends only mPolicyState. The two stay equal as long as nothing changes
 * the flag between extract and apply.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class DisplayAlwaysOnWhileChargingPolicy extends SystemBasePolicy {

    /**
     * Holds the value parsed by extract; it defaults to false, so calling apply before extract
     * sends false.
     */
    private boolean mPolicyState;

    public DisplayAlwaysOnWhileChargingPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {

        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getSystemManager().setDisplayAlwaysOnWhileCharging(mPolicyState);
        } catch (Exception exception) {
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPolicyState = BundleExtractor.parseBoolean(
                getBundle(),
                getPolicyKey());

        setIsPolicyBeingEnabled(mPolicyState);
    }

    @Override
    public void validate() {
    }

    @Override
    public String getTag() {
        return "DisplayAlwaysOnWhileChargingPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "displayAlwaysOnWhileCharging";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.display_always_on_while_charging_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
