/*
 * Maps a single press of the side key to no action, an app launch or a broadcast. The settings
 * come from deviceKeyRemapping, then sideKey, then sideKeySinglePress. extract fills state,
 * packageName and action, plus context only when the provisioning type is 2. validate checks these
 * and enables the policy for any non-zero state. apply sends them with key code 3 and records
 * debug parameters. Unlike its double- and long-press siblings, this class retries through the
 * enterprise manager's four-argument call when the customization call fails.
 */
package com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

public class RedKeySinglePressPolicy extends CustomizationBasePolicy {

    private static final int SINGLE_PRESS_KEY_CODE = 3;

    private int state;
    private String packageName;
    private String action;
    /**
     * Defaults to 0, which isContextValid accepts; it stays 0 when the provisioning type is not 2.
     */
    private int context = 0;

    public RedKeySinglePressPolicy(Context context, Bundle policyBundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, policyBundle, motoExtEnterpriseManager, paramHandler);
    }

    public String getTag() {
        return "RedKeySinglePressPolicy";
    }

    public String getPolicyKey() {
        return "deviceKeyRemapping";
    }

    public int getPolicyTitleStringResource() {
        return R_2.string.singlePressRedKey_title;
    }

    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    public void validate() throws InconsistentPolicyDataException {
        if (!isNoneState(state) && !isLaunchAppOrBroadcastAction(state)) {
            throw new InconsistentPolicyDataException("policy requires a valid state");
        }

        // Runs after the state check, so state is 0, 1 or 2 here; only states 1 and 2 need a
        // non-empty package.
        if (isLaunchAppOrBroadcastAction(state) && packageName.isEmpty()) {
            throw new InconsistentPolicyDataException("policy requires a valid package name to launch app or send broadcast");
        }

        if (!isContextValid(context)) {
            throw new InconsistentPolicyDataException("sideKeySinglePressContext is empty or invalid");
        }

        // Only ever sets true; state 0 does not touch the flag, so it keeps whatever value it
        // already had.
        if(!isNoneState(state)) setIsPolicyBeingEnabled(true);
    }

    public void extract() throws UnexpectedBundleStructureException {
        Bundle bundle = getBundle();
        bundle = BundleExtractor.extractBundle(bundle, getPolicyKey());
        bundle = BundleExtractor.extractBundle(bundle, getSideKey());
        bundle = BundleExtractor.extractBundle(bundle, getSideKeySinglePress());
        packageName = BundleExtractor.extractString(bundle, getPackageKey());
        state = BundleExtractor.parseInt(bundle, getStateKey());
        // Read as optional; setParametersForDebugging reports it only for state 2.
        action = BundleExtractor.extractStringOpt(bundle, getActionKey());

        if (isCope()) {
            try {
                // Non-numeric text such as "abc" is swallowed and context keeps 0. A number out of
                // range, such as 5, is stored and later rejected by validate.
                context = Integer.parseInt(BundleExtractor.extractString(bundle, getContextKey()));
            } catch (NumberFormatException ignore) { /* do nothing */ }
        }
    }

    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            getCustomizationManager().setEnterpriseKeyRemapping(SINGLE_PRESS_KEY_CODE, state, packageName, action, context);
        } catch (Throwable ignore) {
            // Fall back to the remapping call without a context argument
            try {
                // This call carries no context value; only a failure here becomes
                // FailedEnterpriseSdkInvocationException.
                getMotoExtEnterpriseManager().setEnterpriseKeyRemapping(SINGLE_PRESS_KEY_CODE, state, packageName, action);
            } catch (Throwable e) {
                throw new FailedEnterpriseSdkInvocationException(e);
            }
        }
        // Reached only after one of the two calls succeeded, so the recorded parameters describe
        // an applied remapping.
        setParametersForDebugging();
    }

    // 1: launch app, 2: send broadcast
    private boolean isLaunchAppOrBroadcastAction(int state) {
        return state == 1 ||
                state == 2;
    }

    private boolean isNoneState(int state) {
        return state == 0;
    }

    private String getSideKey() {
        return "sideKey";
    }

    private String getSideKeySinglePress() {
        return "sideKeySinglePress";
    }

    private String getStateKey() {
        return "sideKeySinglePressState";
    }

    private String getPackageKey() {
        return "sideKeySinglePressPackage";
    }

    private String getActionKey() {
        return "sideKeySinglePressAction";
    }

    private String getContextKey() {
        return "sideKeySinglePressContext";
    }

    private boolean isCope() {
        return getMotoExtEnterpriseManager().getProvisioningType() == 2;
    }

    private static boolean isContextValid(int context) {
        // Accepts 0, 1 and 2; for example -1 or 3 makes validate throw.
        return (context >= 0 && context <= 2);
    }

    private void setParametersForDebugging() {
        mPolicyParameters.add(new Parameter("State", mDebugUtils.getKeyRemappingBehavior(state)));
        mPolicyParameters.add(new Parameter("Package", packageName));
        if (state == 2) {
            mPolicyParameters.add(new Parameter("Action", action));
        }
        if (isCope()) {
            // Uses the same provisioning check as extract, so a Context entry appears when the
            // context key was read.
            mPolicyParameters.add(new Parameter("Context", mDebugUtils.getContextBehavior(context)));
        }
    }
}
