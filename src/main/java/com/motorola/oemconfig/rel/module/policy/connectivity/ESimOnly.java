/*
 * Turns eSIM-only mode on or off from a boolean inside the nested eSimConfiguration bundle.
 * extract parses the value into mPolicyState and mirrors it into the base class's enabled flag.
 * apply sends mPolicyState, not the base flag, to the connectivity manager, wrapping any failure
 * in FailedEnterpriseSdkInvocationException.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

public class ESimOnly extends ConnectivityBasePolicy {

    /**
     * Defaults to false. If extract returns early on a fresh instance because the nested bundle is
     * missing, apply sends false while the base enabled flag is left untouched.
     */
    private boolean mPolicyState;

    public ESimOnly(Context context, Bundle bundle, MotoExtEnterpriseManager sdk, ParamHandler handler) {
        super(context, bundle, sdk, handler);
    }

    @Override
    public String getPolicyKey() {
        return "eSimOnly";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Bundle eSimConfiguration = getBundle().getBundle("eSimConfiguration");
        // Logged and returned from rather than thrown, so extract completes without error and
        // neither mPolicyState nor the enabled flag changes.
        if (eSimConfiguration == null) {
            Logger.e(getTag(), "eSimConfiguration bundle was null");
            return;
        }
        mPolicyState = BundleExtractor.parseBoolean(eSimConfiguration, getPolicyKey());
        setIsPolicyBeingEnabled(mPolicyState);
    }

    @Override
    public void validate() {
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            getConnectivityManager().setEsimOnly(mPolicyState);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.esim_only_policy_title;
    }

    @Override
    public String getTag() {
        return "ESimOnly";
    }
}
