/*
 * Disables MAC address randomization for a set of Wi‑Fi networks given as bundles in the
 * configuration. extract reads a state flag and, only when it is true, the array of network
 * bundles; it drops bundles with no non-empty string value and derives the enabled flag. validate
 * then requires every remaining bundle to carry a non-empty SSID. apply passes the array to the
 * connectivity manager and records the SSIDs for debugging. mWifiConfigs is shared by these three
 * steps, so they must run in that order.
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
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.Arrays;
import java.util.stream.Collectors;

public class DisableMacAddressRandomizationPolicy extends ConnectivityBasePolicy {
    public static final String KEY_POLICY_BUNDLE = "disableMacAddressRandomizationPolicy";
    public static final String KEY_DISABLE_MAC_ADDRESS_RANDOMIZATION_STATE = "disableMacAddressRandomizationState";
    private static final String KEY_SSID = "ssid";
    private static final String KEY_BUNDLE_ARRAY = "disableMacAddressRandomizationBundleArray";
    /**
     * Filtered network bundles; not null after extract, and empty whenever the state flag is
     * false.
     */
    private Bundle[] mWifiConfigs;

    public DisableMacAddressRandomizationPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager sdk, ParamHandler handler) {
        super(context, bundle, sdk, handler);
    }

    public String getSSID(Bundle network) {
        return network.getString(getSSIDKey());
    }

    private boolean isSSIDEmpty(String ssid) {
        return TextUtils.isEmpty(ssid);
    }

    @Override
    public String getPolicyKey() {
        return KEY_POLICY_BUNDLE;
    }

    @Override
    public int getPolicyTitleStringResource() { return R.string.rma_title; }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        final boolean isRma = BundleExtractor.parseBoolean(getBundle(), getPolicyKey(), getStateKey());

        mWifiConfigs = extractWifiConfigs(isRma);

        // An empty result is rejected only when the base class reports the policy as not enforced.
        // When it is enforced, an empty array goes on to validate and apply with the enabled flag
        // false.
        if (mWifiConfigs.length == 0 && !isPolicyEnforced()) {
            throw new UnexpectedBundleStructureException(
                    "Empty bundle or policy has already been reset");
        }

        // Enabling needs both the state flag and at least one network. A true state whose bundles
        // were all filtered out yields false, a case reached only when the policy is enforced.
        setIsPolicyBeingEnabled(isRma && mWifiConfigs.length != 0);
    }

    private String getBundleArrayKey() {
        return KEY_BUNDLE_ARRAY;
    }

    private String getSSIDKey() {
        return KEY_SSID;
    }

    private String getStateKey() {
        return KEY_DISABLE_MAC_ADDRESS_RANDOMIZATION_STATE;
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // The first invalid network stops the loop and fails validation for the whole array.
        for (Bundle wifiConfig : mWifiConfigs) {
            if (!isNetworkValid(wifiConfig)) {
                throw new InconsistentPolicyDataException("One or more Wifi configuration were invalid.");
            }
        }
    }

    boolean isNetworkValid(Bundle network) {
        return !isSSIDEmpty(getSSID(network));
    }

    /**
     * Treats a bundle as empty when every value read as a string is null or empty.
     * Bundle.getString returns null for non-string values, so a bundle holding only such values,
     * or no keys at all, counts as empty.
     */
    private boolean isBundleEmpty(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (!TextUtils.isEmpty(bundle.getString(key))) {
                return false;
            }
        }

        return true;
    }

    private Bundle[] extractWifiConfigs(boolean isRma) throws UnexpectedBundleStructureException {
        Bundle[] wifiConfigs = new Bundle[0];
        if (isRma) {
            wifiConfigs = Arrays.stream(
                    BundleExtractor.extractArray(getBundle(), getPolicyKey(),
                            getBundleArrayKey()))
                    .map(DisableMacAddressRandomizationPolicy::toBundle)
                    .toArray(DisableMacAddressRandomizationPolicy::createWifiConfigArray);
            // Example: bundles {ssid:""} and {ssid:"Office"} leave only the second. A bundle with
            // an empty SSID but another non-empty string survives here and is rejected later by
            // validate.
            wifiConfigs = filterEmptyBundle(wifiConfigs);
        }

        return wifiConfigs;
    }

    private Bundle[] filterEmptyBundle(Bundle[] bundleArray) {
        return Arrays.stream(bundleArray).filter(this::isNotEmptyBundle).toArray(Bundle[]::new);
    }

    public static Bundle toBundle(Parcelable parcelable) {
        return (Bundle) parcelable;
    }

    public static Bundle[] createWifiConfigArray(int length) {
        return new Bundle[length];
    }

    boolean isNotEmptyBundle(Bundle bundle) {
        return !isBundleEmpty(bundle);
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            getConnectivityManager().disableMacAddressRandomization(mWifiConfigs);
            setParametersForDebugging();
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    private void setParametersForDebugging() {
        mPolicyParameters.add(new Parameter("SSID", getSSIDs()));
    }

    /**
     * Joined with ", " in array order, e.g. "Office, Lab". A bundle without an SSID would
     * contribute the text "null".
     */
    private String getSSIDs() {
        return Arrays.stream(mWifiConfigs)
                .map(this::getSSID)
                .collect(Collectors.joining(", "));
    }
}
