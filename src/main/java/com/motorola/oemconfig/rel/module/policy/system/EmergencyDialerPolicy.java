/*
 * Reads one boolean and uses it to disable or re-enable the emergency dialer through the system
 * manager. extract stores the value as the base enabled flag, and apply passes that flag straight
 * to setEmergencyDialerDisabled, so true asks for the dialer to be disabled. extract must come
 * before apply for the call to reflect the bundle.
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

public class EmergencyDialerPolicy extends SystemBasePolicy {

    public EmergencyDialerPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {

        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getSystemManager().setEmergencyDialerDisabled(getIsPolicyBeingEnabled());
        } catch (Exception exception) {
            // All exceptions, checked or not, are wrapped in
            // FailedEnterpriseSdkInvocationException, which @SneakyThrows rethrows without a
            // throws clause.
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        boolean disallowEmergencyDialerIsOn =
                BundleExtractor.parseBoolean(getBundle(), getPolicyKey());
        setIsPolicyBeingEnabled(disallowEmergencyDialerIsOn);
    }

    @Override
    public void validate() {
    }

    @Override
    public String getTag() {
        return "EmergencyDialerPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "disallowEmergencyDialer";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.disallow_emergency_dialer_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
