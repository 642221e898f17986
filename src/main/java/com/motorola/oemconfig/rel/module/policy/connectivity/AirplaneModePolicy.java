/*
 * Reads one boolean under the policy's own key from the managed configuration and pushes it to the
 * device's airplane-mode restriction. extract stores the parsed value through the base class's
 * enabled flag, and apply reads that same flag back, so extract must run before apply for the call
 * to reflect the configuration. validate has nothing to check. Any exception from the enterprise
 * call is wrapped in FailedEnterpriseSdkInvocationException, so callers see one failure type.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

public class AirplaneModePolicy extends ConnectivityBasePolicy {

    private static final String POLICY_KEY = "airplaneModePolicy";

    public AirplaneModePolicy(Context context, Bundle bundle, MotoExtEnterpriseManager sdk, ParamHandler paramHandler) {
        super(context, bundle, sdk, paramHandler);
    }

    @Override
    public String getPolicyKey() {
        return POLICY_KEY;
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(), getPolicyKey()));
    }

    @Override
    public void validate() {
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            // The enabled flag is forwarded unchanged, so a parsed true reaches the SDK as true.
            getConnectivityManager().setDisallowAirplaneMode(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            // Catching Exception means unchecked failures inside the SDK surface as
            // FailedEnterpriseSdkInvocationException too, not only checked ones.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.airplane_mode_policy_title;
    }

    @Override
    public String getTag() {
        return "AirplaneModePolicy";
    }
}
