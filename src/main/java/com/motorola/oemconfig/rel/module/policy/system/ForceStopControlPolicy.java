/*
 * Sends a list of package names to the system manager's force-stop control setting. extract reads
 * a required bundle array, keeps the non-empty names, and rejects an empty result unless the base
 * class reports the policy as enforced. apply sends the list, then sets the enabled flag from
 * whether the list has entries and records the names for debugging. As a result, the enabled flag
 * is set only after a successful SDK call.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ForceStopControlPolicy extends SystemBasePolicy {

    /**
     * Null until extract succeeds; apply dereferences it for the enabled check, so apply must
     * follow extract.
     */
    private List<String> mPackageNames;

    public ForceStopControlPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getSystemManager().setForceStopControlPolicy(mPackageNames);
            // An empty list reaches this point only when isPolicyEnforced() allowed it in extract,
            // and the policy is then marked disabled after the call.
            setIsPolicyBeingEnabled(!mPackageNames.isEmpty());
            setParametersForDebugging();
        } catch (Exception exception) {
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPackageNames = extractPackageNameList();
    }

    private List<String> extractPackageNameList() throws UnexpectedBundleStructureException {
        ArrayList<String> packageNames = new ArrayList<>();
        // Uses extractArray, not the optional variant, so a missing list throws.
        Parcelable[] bundleArray = BundleExtractor.extractArray(getBundle(), getPolicyKey(),
            "forceStopControlAppsList");
        for (Parcelable parcelable : bundleArray) {
            Bundle bundle = (Bundle) parcelable;
            // Names are not trimmed, so a blank value such as " " passes the check below and is
            // kept as a package name.
            String packageName = bundle.getString("forceStopControlPackageName", "");
            if (!TextUtils.isEmpty(packageName)) {
                packageNames.add(packageName);
            }
        }

        // Empty names are removed before the emptiness check below.
        packageNames.removeIf(TextUtils::isEmpty);

        // Example: if every entry is empty and isPolicyEnforced() is false, the list is empty and
        // this throws; if isPolicyEnforced() is true, the empty list is returned and later
        // applied.
        if (packageNames.isEmpty() && !isPolicyEnforced()) {
            throw new UnexpectedBundleStructureException("Empty packageNames list");
        }

        return packageNames;
    }

    private void setParametersForDebugging() {
        mPolicyParameters.add(new Parameter("Package Names",
            TextUtils.join(", ", mPackageNames)));
    }

    @Override
    public void validate() {
    }

    @Override
    public String getTag() {
        return "ForceStopControlPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "forceStopControl";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.force_stop_control_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
