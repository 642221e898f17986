/*
 * Reads an integer navigation mode from the policy bundle, accepts only 1, 2 or 3, and passes it
 * to the customization manager. extract stores the mode and derives the enabled flag from it.
 * validate checks the stored value and apply sends it, so extract must run before either of them.
 */
package com.motorola.oemconfig.rel.module.policy.customization.navigationmode;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class NavigationModePolicy extends CustomizationBasePolicy {

    /**
     * Set only by extract and 0 until then, which isValidValue rejects.
     */
    private int mNavigationMode;

    public NavigationModePolicy(Context context, Bundle policyBundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, policyBundle, motoExtEnterpriseManager, paramHandler);
    }

    public String getTag() {
        return "NavigationModePolicy";
    }

    public String getPolicyKey() {
        return "navigationMode";
    }

    public int getPolicyTitleStringResource() {
        return R_2.string.navigation_mode_title;
    }

    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    public void validate() throws InconsistentPolicyDataException {
        if (!isValidValue()) {
            throw new InconsistentPolicyDataException("navigation mode is an invalid value");
        }
    }

    public void extract() throws UnexpectedBundleStructureException {
        mNavigationMode = BundleExtractor.parseInt(getBundle(), getPolicyKey());
        // The flag comes straight from the raw mode, before validation, so an out-of-range mode
        // such as 5 leaves the policy marked disabled until validate throws.
        setIsPolicyBeingEnabled(policyIsEnable());
    }

    @SneakyThrows
    public void apply() {
        try {
            getCustomizationManager().setNavigationModePolicy(mNavigationMode);
        } catch (Exception e) {
            // Lombok's SneakyThrows lets this checked exception leave apply without a throws
            // clause.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    private boolean isValidValue() {
        // Range used by validate: for example 0 or 4 gives false, and validate then throws
        // InconsistentPolicyDataException.
        return mNavigationMode == 1 || mNavigationMode == 2
                || mNavigationMode == 3;
    }

    // Only modes 1 and 2 enable the policy; mode 3 is valid but leaves it disabled
    private boolean policyIsEnable() {
        return mNavigationMode == 1 || mNavigationMode == 2;
    }

}
