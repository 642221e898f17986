/*
 * Restricts which Wi-Fi networks may be used, by SSID allowlist or blocklist. extract reads an
 * optional restriction type and two optional SSID strings from the "wifiSecurity" bundle, a key it
 * shares with WifiUnsecureNetworksRestriction. validate decides whether the policy is being
 * enabled and rejects unknown types. apply sends the type and the matching list through the
 * connectivity manager, falls back to separate enterprise manager calls if that throws, and then
 * stores the type in preferences.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Constant.wifiRestrictionValues;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import java.util.ArrayList;
import java.util.List;

public class WifiSsidRestriction extends ConnectivityBasePolicy {
    /**
     * Stands for a restriction type that is absent from the bundle.
     */
    private static final int DEFAULT_VALUE = -1;
    private String mAllowlist = "";
    private String mBlocklist = "";
    private int mType = 0;
    private PrefsMotoOemConfig mPrefsMotoOemConfig;

    public WifiSsidRestriction(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoEnterpriseManager, ParamHandler handler) {
        super(context, bundle, motoEnterpriseManager, handler);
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
        return "WifiSsidRestriction";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.wifi_ssid_restriction_state_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mType = BundleExtractor.parseIntOpt(getBundle(), DEFAULT_VALUE, getPolicyKey(),
                "wifiSsidRestrictionState");
        mAllowlist = BundleExtractor.extractStringOpt(getBundle(), getPolicyKey(),
                "wifiSsidAllowlist");
        mBlocklist = BundleExtractor.extractStringOpt(getBundle(), getPolicyKey(),
                "wifiSsidBlocklist");
        // The bundle is refused here only when it has no type and both lists are empty. A missing
        // type with a non-empty list passes and is left for validate to judge.
        if (mType == DEFAULT_VALUE && mAllowlist.isEmpty() && mBlocklist.isEmpty()) {
            throw new UnexpectedBundleStructureException("Empty configuration for WiFi SSID");
        }
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // 1 = allowlist restriction, 2 = blocklist restriction, 0 = disabled
        setIsPolicyBeingEnabled(
                mType == wifiRestrictionValues.ALLOW_LIST
                || mType == wifiRestrictionValues.BLOCK_LIST);
        // Any other type must be the deactivated value, or the configuration is refused. The
        // enabled flag is set only in this method, so it has meaning only after validate runs.
        if (!getIsPolicyBeingEnabled()
            && mType != wifiRestrictionValues.DEACTIVATED) {
            throw new InconsistentPolicyDataException(
                     "Invalid value for the restriction type parameter");
        }
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            // For the deactivated type, and for any type other than the two list types, an empty
            // list is sent.
            List<String> ssidList = new ArrayList<>();
            if (mType == wifiRestrictionValues.BLOCK_LIST) {
                ssidList = DataHandle.transformStringToListByComma(mBlocklist);
            } else if (mType == wifiRestrictionValues.ALLOW_LIST) {
                ssidList = DataHandle.transformStringToListByComma(mAllowlist);
            }

            getConnectivityManager().setWifiRestrictionBySsid(mType, ssidList);
        } catch (Throwable e) {
            // The fallback path sends the type and both lists separately, whatever the type, so
            // the list not in use is still passed on.
            try {
                getMotoExtEnterpriseManager().setWifiSsidRestrictionState(mType);
                getMotoExtEnterpriseManager().setWifiSsidAllowlist(
                        DataHandle.transformStringToListByComma(mAllowlist));
                getMotoExtEnterpriseManager().setWifiSsidBlocklist(
                        DataHandle.transformStringToListByComma(mBlocklist));
            } catch (Throwable t) {
                throw new FailedEnterpriseSdkInvocationException(t);
            }
        }
        // This is reached only when one of the two paths succeeded. If both fail, apply throws
        // before the type is saved.
        mPrefsMotoOemConfig.savePrefString("prefWifiSsidRestrictionState", String.valueOf(mType));
    }
}
