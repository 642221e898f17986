/*
 * Configures a Wi-Fi blocklist from a nested configuration bundle and hands it to the enterprise
 * manager. extract reads the state and the optional app list under
 * "networkProtectionWifiBlocklist" and turns the list's bundles into package names. validate
 * requires state 1, 2 or 3, and a non-empty package list when the state is 1. apply passes the
 * state and the package array to setWifiBlocklistPolicy and wraps any failure. The fields hold the
 * parsed result between these calls, so extract must come before the other two.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.BasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class WifiBlockListPolicy extends BasePolicy {

    /**
     * Holds the package names from mParcelWifiBlockListApps after empty names are dropped.
     * validate and apply read only this array.
     */
    String[] mWifiBlockListApps;
    private int mPolicyState;
    Parcelable[] mParcelWifiBlockListApps;

    public WifiBlockListPolicy(Context context, Bundle bundle,
                               MotoExtEnterpriseManager motoEnterpriseManager, ParamHandler handler) {
        super(context, bundle, motoEnterpriseManager, handler);
    }

    /**
     * Each entry must be a Bundle. Its "wifiBlocklistAppsListPackageName" string is kept unless it
     * is missing or empty, so entries named a, empty and b yield [a, b]. A cast or read failure on
     * any entry aborts the whole parse with UnexpectedBundleStructureException.
     */
    private String[] convertParcelToArray(Parcelable[] arrayOfParcelable)
            throws UnexpectedBundleStructureException {

        List<String> packageList = new ArrayList<>();
        for (Parcelable parcelable : arrayOfParcelable) {
            try {
                String packageName = ((Bundle) parcelable)
                        .getString("wifiBlocklistAppsListPackageName", "");

                if (!TextUtils.isEmpty(packageName)) {
                    packageList.add(packageName);
                }
            } catch (Exception exception) {
                throw new UnexpectedBundleStructureException(
                        "convertParcelToArray: Failed to parse mParcelWifiBlockListApps");
            }
        }
        return packageList.toArray(new String[0]);
    }

    private boolean isPolicyEnabled(int policyState) {
        return (policyState == 1
                || policyState == 2);
    }

    private boolean isValidPolicyState() {
        return (mPolicyState == 1
                || mPolicyState == 2
                || mPolicyState == 3);
    }

    private boolean isPolicyStateAlwaysOn() {
        return (mPolicyState == 1);
    }

    private boolean isPackageListEmpty() {
        return (mWifiBlockListApps.length == 0);
    }

    @Override
    public String getPolicyKey() {
        return "networkProtectionWifiBlocklist";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public String getTag() {
        return "WifiBlockListPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.np_wifi_block_list_policy_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mPolicyState = BundleExtractor.parseInt(getBundle(), "networkProtectionWifiBlocklist",
                "wifiBlocklistState");
        setIsPolicyBeingEnabled(isPolicyEnabled(mPolicyState));

        mParcelWifiBlockListApps = BundleExtractor
                .extractArrayOpt(getBundle(), "networkProtectionWifiBlocklist",
                        "wifiBlocklistAppsList");
        mWifiBlockListApps = convertParcelToArray(mParcelWifiBlockListApps);
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // Unlike the enabled check in extract, this rejects every state outside 1 to 3, including
        // 0.
        if (!isValidPolicyState()) {
            throw new InconsistentPolicyDataException("Policy requires a valid state.");
        }

        // Only state 1 needs packages. An empty list is accepted for states 2 and 3, and a list
        // whose entries all had empty names counts as empty.
        if (isPolicyStateAlwaysOn() && isPackageListEmpty()) {
            throw new InconsistentPolicyDataException("In Always On mode, policy requires at least"
                    + " one package to block.");
        }
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            getMotoExtEnterpriseManager().setWifiBlocklistPolicy(mPolicyState, mWifiBlockListApps);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
