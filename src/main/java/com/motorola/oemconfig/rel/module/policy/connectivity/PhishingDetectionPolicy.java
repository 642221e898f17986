/*
 * Applies a phishing detection state, taken from the managed configuration, through the
 * connectivity manager. extract reads the integer under "phishingDetectionPolicy" into
 * mPolicyState and marks the policy as being enabled for states 1 and 2. validate checks that
 * state against the accepted set. apply sends the same number to setPhishingDetectionState and
 * then records it as a debug parameter. apply relies on extract having run first, since
 * mPolicyState stays 0 until then.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import lombok.SneakyThrows;

public class PhishingDetectionPolicy extends ConnectivityBasePolicy {

    private int mPolicyState;

    public PhishingDetectionPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoEnterpriseManager, ParamHandler handler) {
        super(context, bundle, motoEnterpriseManager, handler);
    }

    /**
     * States 1 and 2 count as enabling. State 3, state 0 or any other number leaves the policy
     * marked as not being enabled, yet apply still sends that number.
     */
    private boolean isPolicyEnabled(int policyState) {
        return (policyState == 1
                || policyState == 2);
    }

    private boolean isValidPolicyState() {
        return (mPolicyState == 1
                || mPolicyState == 2
                || mPolicyState == 3);
    }

    private void setParametersForDebugging() {
        mPolicyParameters.add(new Parameter("state",
                mDebugUtils.getParameterStateFromConnectivityValue(mPolicyState)));
    }

    @Override
    public String getPolicyKey() {
        return "phishingDetectionPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public String getTag() {
        return "PhishingDetectionPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.phishing_detection_policy_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPolicyState = BundleExtractor.parseInt(getBundle(), "phishingDetectionPolicy");
        setIsPolicyBeingEnabled(isPolicyEnabled(mPolicyState));
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        if (getIsPolicyBeingEnabled() && !isValidPolicyState()) {
            throw new InconsistentPolicyDataException("If enabled, policy requires a phishing "
                    + "detection security state");
        }
    }

    /**
     * Lombok's SneakyThrows lets the checked FailedEnterpriseSdkInvocationException leave apply
     * without a throws clause.
     */
    @SneakyThrows
    @Override
    public void apply() {
        try {
            getConnectivityManager().setPhishingDetectionState(mPolicyState);
            // This runs only after the SDK call returns, so a failed apply adds no debug
            // parameter.
            setParametersForDebugging();
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
