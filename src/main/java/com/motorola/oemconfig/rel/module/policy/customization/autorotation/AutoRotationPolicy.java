/*
 * Passes one auto-rotation mode from the managed-configuration bundle to the device's
 * customization manager. extract reads the integer stored under "autoRotateControl", validate
 * accepts only 1, 2 or 3, and apply sends the mode to the SDK and then records whether the policy
 * counts as enabled. The mode field is the only state the three steps share, so extract has to run
 * first; an unread mode stays 0, which validate rejects.
 */
package com.motorola.oemconfig.rel.module.policy.customization.autorotation;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class AutoRotationPolicy extends CustomizationBasePolicy {

    /**
     * Raw mode from the bundle, set by extract and read by validate and apply.
     */
    private int mAutoRotationMode;

    public AutoRotationPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager enterpriseManager,
                                     ParamHandler paramHandler) {
        super(context, bundle, enterpriseManager, paramHandler);
    }

    @Override
    public String getTag() {
        return "AutoRotationPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "autoRotateControl";
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.auto_rotation_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        mAutoRotationMode = BundleExtractor.parseInt(getBundle(), "autoRotateControl");
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        if (!isValidValue()) {
            throw new InconsistentPolicyDataException("autoRotationMode is a invalid value");
        }
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // The mode goes to the SDK before the enabled flag is set, so an
            // ApiUnavailableException leaves the flag unchanged.
            getCustomizationManager().setAutoRotationPolicy(mAutoRotationMode);
            // Mode 3 is still sent to the SDK but is recorded as not enabled, while modes 1 and 2
            // record it as enabled.
            setIsPolicyBeingEnabled(policyIsEnable());
        } catch (ApiUnavailableException e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    // Accepted modes are 1, 2 and 3
    private boolean isValidValue() {
        return mAutoRotationMode == 1
                || mAutoRotationMode == 2
                || mAutoRotationMode == 3;
    }

    // Modes 1 and 2 enable the policy
    private boolean policyIsEnable() {
        return mAutoRotationMode == 1
                || mAutoRotationMode == 2;
    }
}
