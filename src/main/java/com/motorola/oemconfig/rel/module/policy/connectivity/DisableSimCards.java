/*
 * Turns the device's SIM cards on or off from one boolean in the configuration. extract stores the
 * parsed value in mPolicyState. apply sends it to the connectivity manager and only then copies it
 * into the base class's enabled flag. Because of that order, extract must come first, and the flag
 * holds only values the SDK call accepted without throwing.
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

public class DisableSimCards extends ConnectivityBasePolicy {

    private boolean mPolicyState;

    public DisableSimCards(Context context, Bundle bundle, MotoExtEnterpriseManager sdk, ParamHandler paramHandler) {
        super(context, bundle, sdk, paramHandler);
    }

    @Override
    public String getPolicyKey() {
        return "disableSimCards";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPolicyState = BundleExtractor.parseBoolean(getBundle(), getPolicyKey());
    }

    @Override
    public void validate() {
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            getConnectivityManager().disableSimCards(mPolicyState);
            // Placed after the SDK call so that a thrown exception leaves the enabled flag at its
            // previous value.
            setIsPolicyBeingEnabled(mPolicyState);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.disable_sim_cards_policy_title;
    }

    @Override
    public String getTag() {
        return "DisableSimCards";
    }
}
