/*
 * Reads Wi-Fi calling settings from the "wifiCallingControl" bundle and sends them to the
 * connectivity manager as one Bundle. extract takes the required enable flag, which also marks the
 * policy as being enabled, and two optional flags that default to false. It then copies all three
 * into mPolicyParams under the key names the manager call uses. apply sends that Bundle and, on
 * success, records the two optional flags as debug parameters read from it. No rules link the
 * fields, so validate does nothing.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import lombok.SneakyThrows;

public class WifiCallingControl extends ConnectivityBasePolicy {
    private static final boolean DEFAULT_ALLOW_USER_EDIT_STATE = false;
    private static final boolean DEFAULT_WIFI_CALLING_STATE = false;
    boolean mPolicyState;
    boolean mAllowUserEdit;
    boolean mWifiCallingState;
    Bundle mPolicyParams;

    public WifiCallingControl(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoEnterpriseManager, paramHandler);
        // Gives apply an empty Bundle to send if it runs before extract. In that case the debug
        // parameters read false for both flags.
        mPolicyParams = new Bundle();
    }

    private void buildPolicyParams() {
        // Creates a fresh Bundle on each call. The input keys are renamed here; for example,
        // wifiCallingControlAllowUserEdit becomes wifi_calling_allow_user_edit.
        mPolicyParams = new Bundle();
        mPolicyParams.putBoolean("wifi_calling_policy_state", mPolicyState);
        mPolicyParams.putBoolean("wifi_calling_allow_user_edit", mAllowUserEdit);
        mPolicyParams.putBoolean("wifi_calling_state", mWifiCallingState);
    }

    /**
     * Logs only the two optional flags, not the enable flag, and reads them back from
     * mPolicyParams rather than from the fields.
     */
    private void setParametersForDebugging() {
        mPolicyParameters.add(new Parameter("wifiCallingControlAllowUserEdit",
                Boolean.toString(mPolicyParams.getBoolean("wifi_calling_allow_user_edit"))));
        mPolicyParameters.add(new Parameter("wifiCallingState",
                Boolean.toString(mPolicyParams.getBoolean("wifi_calling_state"))));
    }

    @Override
    public String getPolicyKey() {
        return "wifiCallingControl";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public String getTag() {
        return "WifiCallingControl";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.wifi_calling_control_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Bundle innerBundle = BundleExtractor.extractBundle(getBundle(), getPolicyKey());
        mPolicyState = BundleExtractor
                .parseBoolean(innerBundle, "wifiCallingControlEnablePolicy");
        setIsPolicyBeingEnabled(mPolicyState);

        // A missing optional flag falls back to false. So a configuration that only enables the
        // policy sends allow user edit false and Wi-Fi calling false.
        mAllowUserEdit = BundleExtractor.parseBooleanOpt(innerBundle, DEFAULT_ALLOW_USER_EDIT_STATE,
                "wifiCallingControlAllowUserEdit");
        mWifiCallingState = BundleExtractor.parseBooleanOpt(innerBundle, DEFAULT_WIFI_CALLING_STATE,
                "wifiCallingState");

        buildPolicyParams();
    }

    @Override
    public void validate() {
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            getConnectivityManager().setWifiCallingControl(mPolicyParams);
            setParametersForDebugging();
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
