/*
 * Reads the touchSensitivityControl integer from the top level of the configuration bundle and
 * hands it to the system manager's touch sensitivity setting. extract stores the state and marks
 * the policy enabled for 1 or 2. validate performs no checks, so apply forwards any integer it was
 * given. After a successful call, apply records the state as a debug parameter. Only
 * ApiUnavailableException is wrapped; any other exception from the call propagates as is.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import lombok.SneakyThrows;

public class TouchSensitivityControl extends SystemBasePolicy {

    /**
     * Raw state from extract; no range is enforced before apply sends it.
     */
    private int mPolicyState;

    public TouchSensitivityControl(Context context,
                           Bundle bundle,
                           MotoExtEnterpriseManager motoExtEnterpriseManager,
                           ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    private boolean isPolicyEnabled(int policyState) {
        // Values other than 1 and 2, including 0, leave the policy reported as disabled, although
        // apply still sends them.
        return policyState == 1 ||
                policyState == 2;
    }

    // --------------------------------------
    // BASE POLICY METHOD
    // --------------------------------------

    @Override
    public String getTag() {
        return "TouchSensitivityControl";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "touchSensitivityControl";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.touch_sensitivity_control_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Uses the single-key overload, so the integer sits directly under
        // touchSensitivityControl.
        mPolicyState = BundleExtractor.parseInt(getBundle(), getPolicyKey());
        setIsPolicyBeingEnabled(isPolicyEnabled(mPolicyState));
    }

    @Override
    public void validate() {
    }

    private void setParametersForDebugging() {
        // The state is shown as its decimal text, so a state of 2 is recorded as "2".
        mPolicyParameters.add(new Parameter("touchSensitivityControl", Integer.toString(mPolicyState)));
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // The call must succeed before the debug parameter is added, so a failed call leaves
            // no parameter recorded.
            getSystemManager().setTouchSensitivityControl(mPolicyState);
            setParametersForDebugging();
        } catch (ApiUnavailableException e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
