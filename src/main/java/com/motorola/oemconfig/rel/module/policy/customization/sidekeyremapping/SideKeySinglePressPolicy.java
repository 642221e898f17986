/*
 * Sets what one press of the side key does. extract walks deviceKeyRemapping, sideKey and
 * sideKeySinglePress, reading a package, a state, an optional action and, when isCope holds, a
 * context number. validate checks what extract stored and marks the policy enabled for any
 * non-zero state. apply sends key identifier 2 with these values to the customization manager. If
 * that call throws, it falls back to the enterprise manager's four-argument call without context,
 * then records the values for debugging. The order is extract, validate, apply, since each reads
 * fields the previous step filled.
 */
package com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

public class SideKeySinglePressPolicy extends CustomizationBasePolicy {

    private String packageName;
    private int state;
    private String action;
    /**
     * Shares its name with the constructor's Context parameter but is unrelated: inside methods,
     * context means this int. It stays 0 unless isCope holds and a numeric string is read.
     */
    private int context = 0;

    public SideKeySinglePressPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager,
                             ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    private String getSideKey() {
        return "sideKey";
    }

    private String getSideKeySinglePress() {
        return "sideKeySinglePress";
    }

    private String getPackageKey() {
        return "sideKeySinglePressPackage";
    }

    private String getStateKey() {
        return "sideKeySinglePressState";
    }

    private String getActionKey() {
        return "sideKeySinglePressAction";
    }

    private String getContextKey() {
        return "sideKeySinglePressContext";
    }

    private boolean isCope() {
        // Asks the enterprise manager on every call rather than caching, so extract and
        // setParametersForDebugging each query it separately.
        return (getMotoExtEnterpriseManager().getProvisioningType() == 2);
    }

    // 1 launches an application, 2 sends a broadcast
    private boolean isLaunchAppOrBroadcastAction(int state) {
        return (state == 1) ||
            (state == 2);
    }

    private boolean isNoneState(int state) {
        return (state == 0);
    }

    private static boolean isContextValid(int context) {
        return (context >= 0 &&
            context <= 2);
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {

        // Only states 0, 1 and 2 pass; for example state 3 fails here before any other check.
        if (!isNoneState(state) && !isLaunchAppOrBroadcastAction(state)) {
            throw new InconsistentPolicyDataException("policy requires a valid state");
        }

        // Package is required only for states 1 and 2, so state 0 with an empty package passes;
        // state 2 with "" throws.
        if (isLaunchAppOrBroadcastAction(state) && packageName.isEmpty()) {
            throw new InconsistentPolicyDataException("policy requires a valid package name to launch app or send broadcast");
        }

        // Accepts 0 to 2 inclusive; a value read as "5" in extract is stored and then rejected
        // here, while the default 0 always passes.
        if (!isContextValid(this.context)) {
            throw new InconsistentPolicyDataException("sideKeySinglePressContext is empty or invalid");
        }

        // Only ever sets the flag to true; state 0 leaves it as it was, without clearing it.
        if (!isNoneState(state)) {
            setIsPolicyBeingEnabled(true);
        }
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        /* set SideKeySinglePress side key remapping */
        try {
            // The five-argument call carries the context; any Throwable from it, Errors included,
            // is swallowed and the four-argument call below is tried instead.
            getCustomizationManager().setEnterpriseKeyRemapping(2,
                state, packageName, action, context);
        } catch (Throwable ignore) {
            try {
                // This fallback has no context argument, so on this path the context read in
                // extract has no effect.
                getMotoExtEnterpriseManager().setEnterpriseKeyRemapping(2,
                    state, packageName, action);
            } catch (Throwable e) {
                // Only the fallback's failure is wrapped and thrown; the first call's Throwable is
                // discarded.
                throw new FailedEnterpriseSdkInvocationException(e);
            }
        }
        // Reached only after one of the two calls succeeded, so debug parameters reflect applied
        // values.
        setParametersForDebugging();
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Bundle deviceKeyRemappingBundle = BundleExtractor.extractBundle(getBundle(),
                getPolicyKey());
        Bundle sideKeyBundle = BundleExtractor.extractBundle(deviceKeyRemappingBundle, getSideKey());
        Bundle sideKeySinglePressBundle = BundleExtractor.extractBundle(sideKeyBundle, getSideKeySinglePress());

        packageName = BundleExtractor.extractString(sideKeySinglePressBundle, getPackageKey());
        state = BundleExtractor.parseInt(sideKeySinglePressBundle, getStateKey());
        // The action is read with the optional extractor, unlike the package and state.
        action = BundleExtractor.extractStringOpt(sideKeySinglePressBundle, getActionKey());
        if(isCope()) {
            try {
                // For example "1" gives 1, while "abc" throws NumberFormatException and leaves
                // context at 0. On devices where isCope is false this block is skipped and the
                // default 0 is sent.
                context = Integer.parseInt(BundleExtractor.extractString(sideKeySinglePressBundle, getContextKey()));
            } catch (NumberFormatException e) {
                // keep default value
            }
        }
    }

    private void setParametersForDebugging() {
        mPolicyParameters.add(new Parameter("State", mDebugUtils.getKeyRemappingBehavior(state)));
        mPolicyParameters.add(new Parameter("Package", packageName));
        // The action is recorded only for state 2, matching its use for sending a broadcast.
        if (state == 2) {
            mPolicyParameters.add(new Parameter("Action", action));
        }
        // Context is recorded under the same isCope condition that governs reading it in extract.
        if (isCope()) {
            mPolicyParameters.add(new Parameter("Context", mDebugUtils.getContextBehavior(context)));
        }
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.sideKeySinglePress_title;
    }

    @Override
    public String getPolicyKey() {
        return "deviceKeyRemapping";
    }

    @Override
    public String getTag() {
        return "SideKeySinglePressPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

}
