/*
 * Sends the boolean under the disallowRecentApps key to the system manager's disallowRecentApps.
 * extract parses the value into the enabled flag. apply forwards that flag and wraps any thrown
 * exception in FailedEnterpriseSdkInvocationException.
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

public class DisallowRecentAppsPolicy extends SystemBasePolicy {

    public DisallowRecentAppsPolicy(Context context, Bundle bundle,
                                    MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {

        try {
            // Relies on extract having set the flag; both values reach the system manager.
            getSystemManager().disallowRecentApps(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }

    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey()));
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "disallowRecentApps";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.disallow_recent_apps_title;
    }

    @Override
    public String getTag() {
        return DisallowRecentAppsPolicy.class.getSimpleName();
    }

    /**
     * Only one boolean is read, so there is nothing to cross-check.
     */
    @Override
    public void validate() {
    }

}
