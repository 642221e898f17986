/*
 * Applies a Wi-Fi security state, read as an integer directly under "networkProtectionWifi",
 * through the enterprise manager's setWifiSecurityPolicy. extract stores the number and marks the
 * policy as being enabled for 1 or 2. validate checks it against 1 to 3 only when the policy is
 * enabled. apply forwards the number unchanged and wraps any exception in
 * FailedEnterpriseSdkInvocationException; nothing is logged for debugging.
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
import com.motorola.oemconfig.rel.module.policy.BasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class WifiSecurityPolicy extends BasePolicy {

    private int mPolicyState;

    public WifiSecurityPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoEnterpriseManager, ParamHandler handler) {
        super(context, bundle, motoEnterpriseManager, handler);
    }

    /**
     * For example, state 3 is accepted but does not count as enabling, and state 0 passes validate
     * and is still sent by apply.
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

    @Override
    public String getPolicyKey() {
        return "networkProtectionWifi";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public String getTag() {
        return "WifiSecurityPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.np_wifi_security_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPolicyState = BundleExtractor.parseInt(getBundle(), "networkProtectionWifi");
        setIsPolicyBeingEnabled(isPolicyEnabled(mPolicyState));
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        if (getIsPolicyBeingEnabled() && !isValidPolicyState()) {
            throw new InconsistentPolicyDataException("If enabled, policy requires a valid wifi "
                    + "security state");
        }
    }

    /**
     * Lombok's SneakyThrows lets the checked wrapper exception escape apply, which declares no
     * throws clause.
     */
    @SneakyThrows
    @Override
    public void apply() {
        try {
            // mPolicyState is 0 here if extract has not run.
            getMotoExtEnterpriseManager().setWifiSecurityPolicy(mPolicyState);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
