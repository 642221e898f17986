/*
 * Maps one boolean from the configuration onto the connectivity manager's Wi‑Fi QR code sharing
 * setting. extract writes the parsed value into the base class's enabled flag and apply reads that
 * flag back, so extract must run before apply; validate accepts any input. Exceptions from the
 * enterprise call, checked or unchecked, come out as FailedEnterpriseSdkInvocationException.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.ConnectivityBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

public class DisableWifiQRCodeSharingPolicy extends ConnectivityBasePolicy {

    public DisableWifiQRCodeSharingPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager sdk, ParamHandler paramHandler) {
        super(context, bundle, sdk, paramHandler);
    }

    @Override
    public String getPolicyKey() {
        return "disableWifiQRCodeSharing";
    }

    @Override
    public String getPolicyGroupKey() {
        return "connectivityPolicies";
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(),
                getPolicyKey()));
    }

    @Override
    public void validate() {
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        try {
            // The flag is forwarded unchanged; a parsed true reaches the SDK as true.
            getConnectivityManager().setDisableWifiQRCodeSharing(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.disable_wifi_qr_code_sharing_title;
    }

    @Override
    public String getTag() {
        return "DisableWifiQRCodeSharingPolicy";
    }
}
