/*
 * Configures per-app data roaming. extract reads an on/off state and a list of package names from
 * the policy's nested bundle, and apply hands both to the connectivity manager in one call.
 * mPackageNames is filled by extract and read by apply and the debug helper, so apply relies on
 * extract having run first. The joined package list is recorded as a debug parameter only after
 * the SDK call returns normally. If the call throws, nothing is recorded and the exception is
 * rewrapped.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.ArrayList;

public class DataRoamingByAppPolicy extends ConnectivityBasePolicy {

    /**
     * Non-empty package names in configuration order; duplicates are kept as given.
     */
    private ArrayList<String> mPackageNames;

    public DataRoamingByAppPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager sdk, ParamHandler paramHandler) {
        super(context, bundle, sdk, paramHandler);
    }

    @Override
    public String getPolicyKey() {
        return "dataRoamingByApp";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(),
                getPolicyKey(), "dataRoamingByAppState"));
        mPackageNames = extractPackageNameList();
    }

    private ArrayList<String> extractPackageNameList() {
        ArrayList<String> packageNames = new ArrayList<>();
        Parcelable[] packageBundleArray = BundleExtractor.extractArrayOpt(
                getBundle(), getPolicyKey(), "dataRoamingByAppBundleArray");
        for (Parcelable packageBundle : packageBundleArray) {
            // Each element is cast to Bundle, so a non-Bundle element throws ClassCastException.
            // An absent or null name falls back to the empty default and is then skipped. For
            // example, entries named "a", "" and one with no name give the list ["a"].
            String packageName = ((Bundle) packageBundle).getString("dataRoamingByAppPackageName", "");
            if (!TextUtils.isEmpty(packageName)) {
                packageNames.add(packageName);
            }
        }
        return packageNames;
    }

    @Override
    public void validate() {
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            getConnectivityManager().setDataRoamingByApp(getIsPolicyBeingEnabled(), mPackageNames);
            setParametersForDebugging();
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    private void setParametersForDebugging() {
        // Joined with a bare comma, so two packages appear as "com.a,com.b"; an empty list yields
        // an empty string.
        mPolicyParameters.add(new Parameter("dataRoamingByAppBundleArray", TextUtils.join(",",
                mPackageNames)));
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.data_roaming_by_app_title;
    }

    @Override
    public String getTag() {
        return "DataRoamingByAppPolicy";
    }
}
