/*
 * Sets the single-eSIM-profile option from a boolean nested inside an eSimConfiguration bundle.
 * extract looks up that nested bundle and parses the flag from it into the base class's enabled
 * flag. apply forwards that flag to the connectivity manager and wraps any failure in
 * FailedEnterpriseSdkInvocationException.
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

public class ESimOneProfile extends ConnectivityBasePolicy {

    public ESimOneProfile(Context context, Bundle bundle, MotoExtEnterpriseManager sdk, ParamHandler paramHandler) {
        super(context, bundle, sdk, paramHandler);
    }

    @Override
    public String getPolicyKey() {
        return "eSimOneProfile";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Bundle eSimConfiguration = getBundle().getBundle("eSimConfiguration");
        // A missing eSimConfiguration bundle is logged and returned from rather than thrown.
        // extract then completes without error, and the enabled flag keeps whatever value it
        // already held when apply runs.
        if (eSimConfiguration == null) {
            Logger.e(getTag(), "eSimConfiguration bundle was null");
            return;
        }
        // The policy key is looked up inside the nested bundle, not in the top-level one.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(eSimConfiguration, getPolicyKey()));
    }

    @Override
    public void validate() {
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            getConnectivityManager().setEsimOneProfile(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.esim_one_profile_policy_title;
    }

    @Override
    public String getTag() {
        return "ESimOneProfile";
    }
}
