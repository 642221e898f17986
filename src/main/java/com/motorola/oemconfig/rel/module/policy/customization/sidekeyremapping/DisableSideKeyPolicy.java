/*
 * Reads a disallowSideKey boolean from deviceKeyRemapping, then sideKey, and passes it straight to
 * the enterprise manager's setRedKeyDisabled. The enabled flag doubles as the value to send:
 * extract stores it and apply forwards it. A false value is therefore sent too, not skipped.
 * Nothing is validated, because any boolean is accepted.
 */
package com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class DisableSideKeyPolicy extends CustomizationBasePolicy {

    public DisableSideKeyPolicy(Context context, Bundle policyBundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, policyBundle, motoExtEnterpriseManager, paramHandler);
    }

    public String getTag() {
        return "DisableSideKeyPolicy";
    }

    public String getPolicyKey() {
        // Shared with the three side-key press policies; each one descends from this same bundle
        // into its own sub-bundle.
        return "deviceKeyRemapping";
    }

    public int getPolicyTitleStringResource() {
        return R_2.string.disallowSideKey_title;
    }

    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    public void validate() {
        // This policy needs no validation
    }

    public void extract() throws UnexpectedBundleStructureException {
        Bundle deviceKeyRemappingBundle = BundleExtractor.extractBundle(getBundle(), getPolicyKey());
        Bundle sideKeyBundle = BundleExtractor.extractBundle(deviceKeyRemappingBundle, getSideKey());
        // The parsed boolean sets the enabled flag itself; no separate field holds it.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(sideKeyBundle, getDisableSideKey()));
    }

    @SneakyThrows
    public void apply() {
        try {
            // Unlike the press policies, this goes to MotoExtEnterpriseManager directly rather
            // than through the customization manager.
            getMotoExtEnterpriseManager().setRedKeyDisabled(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    private String getDisableSideKey() {
        return "disallowSideKey";
    }

    private String getSideKey() {
        return "sideKey";
    }
}
