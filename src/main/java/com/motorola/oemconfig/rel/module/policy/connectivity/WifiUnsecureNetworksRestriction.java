/*
 * Turns the disallowing of unsecured Wi-Fi networks on or off. The value is the required boolean
 * "disallowUnsecureNetworks" in the "wifiSecurity" bundle, which WifiSsidRestriction also reads.
 * extract stores that boolean as the enabled flag, and validate checks nothing. apply sends the
 * flag first to the connectivity manager and, if that throws, to the enterprise manager. After
 * either call succeeds, the flag is saved in preferences.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.data.SharedPreferencesHelper;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

public class WifiUnsecureNetworksRestriction extends ConnectivityBasePolicy {
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private PrefsMotoOemConfig mPrefsMotoOemConfig;

    public WifiUnsecureNetworksRestriction(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoEnterpriseManager, ParamHandler handler) {
        super(context, bundle, motoEnterpriseManager, handler);
        mSharedPreferencesHelper = new SharedPreferencesHelper(context);
        mPrefsMotoOemConfig = new PrefsMotoOemConfig(context);
    }

    @Override
    public String getPolicyKey() {
        return "wifiSecurity";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public String getTag() {
        return "WifiUnsecureNetworksRestriction";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.disallow_unsecure_networks_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // The same boolean is both the enabled flag and the value apply sends, so false here is
        // still applied and turns the restriction off.
        setIsPolicyBeingEnabled(
                BundleExtractor.parseBoolean(getBundle(), getPolicyKey(),
                        "disallowUnsecureNetworks"));
    }

    @Override
    public void validate() {
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            getConnectivityManager().setDisallowUnsecureWifiNetworks(getIsPolicyBeingEnabled());
        } catch (Throwable e) {
            // Any Throwable from the first call leads to this second attempt. Only a failure here
            // is reported, wrapped in FailedEnterpriseSdkInvocationException.
            try {
                getMotoExtEnterpriseManager()
                        .setDisallowUnsecureWifiNetworks(getIsPolicyBeingEnabled());
            } catch (Throwable t) {
                throw new FailedEnterpriseSdkInvocationException(t);
            }
        }
        // The flag is stored as the text true or false; for example, "true" when unsecured
        // networks are disallowed.
        mPrefsMotoOemConfig.savePrefString("prefDisallowUnsecureNetworks",
                String.valueOf(getIsPolicyBeingEnabled()));
    }
}
