/*
 * Forwards the boolean under the settingsAccessControl key to the enterprise manager's
 * disallowDeviceSettingsChange. extract stores the parsed value as the enabled flag. apply then
 * calls the enterprise manager directly with that flag and wraps any exception in
 * FailedEnterpriseSdkInvocationException.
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

public class DisallowDeviceSettingsChangePolicy extends SystemBasePolicy {

    public DisallowDeviceSettingsChangePolicy(Context context, Bundle bundle,
                                              MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            // The flag comes from extract, so extract must run first; false is passed on as well.
            getMotoExtEnterpriseManager().disallowDeviceSettingsChange(getIsPolicyBeingEnabled());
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
        return "settingsAccessControl";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.settings_access_control_title;
    }

    @Override
    public String getTag() {
        return DisallowDeviceSettingsChangePolicy.class.getSimpleName();
    }

    /**
     * The policy holds one boolean, so there are no rules between fields to enforce.
     */
    @Override
    public void validate() {
    }

}
