/*
 * Collects package names from a bundle array and passes them to the system manager as the apps
 * allowed to display over other apps. extract builds the list only when the nested state flag is
 * on, and marks the policy enabled only when at least one name survives filtering. apply sends the
 * list and then records it as a debug parameter. An off state still makes the SDK call, with an
 * empty list.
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

import lombok.SneakyThrows;

public class DisplayOverTheOtherAppsPolicy extends SystemBasePolicy {

    /**
     * Null before extract runs; afterwards it is always a fresh list from extractPackageNameList,
     * possibly empty.
     */
    private ArrayList<String> mPackageNames;

    public DisplayOverTheOtherAppsPolicy(Context context, Bundle bundle,
                                         MotoExtEnterpriseManager motoExtEnterpriseManager,
                                         ParamHandler paramHandler) {

        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getSystemManager().setDisplayOverTheOtherApps(mPackageNames);
            // Runs only after the SDK call returns, so a failed call adds no debug entry.
            setParametersForDebugging();
        } catch (Exception exception) {
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPackageNames = extractPackageNameList();
        // Every kept name is non-empty, so the joined string is empty exactly when the list is.
        // For example, ["a.b", "c.d"] joins to "a.b,c.d" and enables the policy, while an empty
        // list disables it.
        setIsPolicyBeingEnabled(!TextUtils.isEmpty(String.join(",", mPackageNames)));
    }

    private ArrayList<String> extractPackageNameList() throws UnexpectedBundleStructureException {
        ArrayList<String> packageNames = new ArrayList<>();
        boolean isPolicySetOn = BundleExtractor.parseBoolean(getBundle(), getPolicyKey(),
                "displayOverTheOtherAppsState");
        if (isPolicySetOn) {
            Parcelable[] bundleArray = BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(),
                "displayOverTheOtherAppsBundleArray");
            for (Parcelable parcelable : bundleArray) {
                Bundle bundle = (Bundle) parcelable;
                // A missing name defaults to "" and surrounding whitespace is trimmed, so an entry
                // of "   " is dropped by the next check.
                String packageName =
                        bundle.getString("displayOverTheOtherAppsPackageName", "").trim();
                if (!TextUtils.isEmpty(packageName)) {
                    packageNames.add(packageName);
                }
            }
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
        return "DisplayOverTheOtherAppsPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "displayOverTheOtherAppsPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.displayOverTheOtherApps_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
