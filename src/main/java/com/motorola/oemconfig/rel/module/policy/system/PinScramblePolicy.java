/*
 * Reads the pinScramblePolicy integer from the top level of the configuration bundle and passes it
 * to the enterprise manager's pin scramble setting. extract stores the state and marks the policy
 * enabled for states 1 and 2. validate checks the state only when the policy is enabled, and apply
 * forwards the stored state unchanged. As a result, a state outside 1 to 3, such as 0, leaves the
 * policy disabled, passes validation and is still sent by apply.
 */
package com.motorola.oemconfig.rel.module.policy.system;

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

public class PinScramblePolicy extends BasePolicy {

    /**
     * Raw state set by extract and read by validate and apply.
     */
    private int mPolicyState;

    public PinScramblePolicy(Context context,
                             Bundle bundle,
                             MotoExtEnterpriseManager motoExtEnterpriseManager,
                             ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    /**
     * Takes the state as an argument, so extract can decide the flag in the same step that reads
     * the value.
     */
    private boolean isPolicyEnabled(int policyState) {
        return policyState == 1 ||
                policyState == 2;
    }

    /**
     * Reads the field rather than an argument, so it reflects the last extract call.
     */
    private boolean isValidPolicyState() {
        return mPolicyState == 1 ||
                mPolicyState == 2 ||
                mPolicyState == 3;
    }

    // --------------------------------------
    // BASE POLICY METHOD
    // --------------------------------------

    @Override
    public String getTag() {
        return "PinScramblePolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "pinScramblePolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.pin_scramble_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Uses the top-level key directly rather than a field nested under getPolicyKey, although
        // both strings are the same.
        mPolicyState = BundleExtractor.parseInt(getBundle(), "pinScramblePolicy");
        setIsPolicyBeingEnabled(isPolicyEnabled(mPolicyState));
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // Both conditions must hold to throw; a disabled policy is never rejected here, whatever
        // its state.
        if (getIsPolicyBeingEnabled() && !isValidPolicyState()) {
            throw new InconsistentPolicyDataException("If enabled, policy requires a valid pin scramble state");
        }
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // The stored state is sent even when the policy is disabled, so 3 reaches the manager
            // as 3.
            getMotoExtEnterpriseManager().setPinScramblePolicy(mPolicyState);
        } catch (Exception e) {
            // Any SDK failure is rethrown as the invocation exception, unchecked at compile time
            // through @SneakyThrows.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
