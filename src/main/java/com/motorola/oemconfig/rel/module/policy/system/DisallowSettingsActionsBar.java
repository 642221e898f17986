/*
 * Turns a single boolean from the managed-configuration bundle into a call that switches the
 * settings actions bar restriction on or off through the system manager. extract reads the value
 * under getPolicyKey() and stores it as the base policy's enabled flag, and apply later reads that
 * same flag. So extract must run before apply, or apply sends whatever the flag held before.
 * validate does nothing because a lone boolean has no inconsistent values.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class DisallowSettingsActionsBar extends SystemBasePolicy {

    public DisallowSettingsActionsBar(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {

        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        // Only ApiUnavailableException is wrapped here. @SneakyThrows lets the checked wrapper
        // leave apply without a throws clause, and any other runtime exception from the SDK passes
        // through unwrapped.
        try {
            getSystemManager().disallowSettingsActionsBar(getIsPolicyBeingEnabled());
        } catch (ApiUnavailableException exception) {
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        boolean disallowSettingsActionBarIsOn =
                BundleExtractor.parseBoolean(getBundle(), getPolicyKey());
        setIsPolicyBeingEnabled(disallowSettingsActionBarIsOn);
    }

    @Override
    public void validate() {
    }

    @Override
    public String getTag() {
        return "DisallowSettingsActionsBar";
    }

    @Override
    public String getPolicyKey() {
        return "disallowSettingsActionsBar";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.disallow_settings_actions_bar_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
