/*
 * Turns the "brightnessCustomization" entry of the managed configuration into a three-value Bundle
 * for the customization manager's setBrightnessState. extract reads the enabled flag, priority and
 * level, validate checks priority and level only when the policy is enabled and then builds the
 * Bundle, and apply sends it. apply reads only the Bundle that validate builds, so validate must
 * run between extract and apply.
 */
package com.motorola.oemconfig.rel.module.policy.customization.brightness;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.Constant.BrightnessPriorityValues;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class BrightnessCustomizationPolicy extends CustomizationBasePolicy {
    int mBrightnessPriority;
    int mBrightnessLevel;
    /**
     * Built by validate and consumed by apply; null until validate has run.
     */
    Bundle mPolicyParams;

    public BrightnessCustomizationPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager enterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, enterpriseManager, paramHandler);
    }

    @Override
    public String getTag() {
        return "BrightnessCustomizationPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "brightnessCustomization";
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.brightness_title;
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // The enabled flag is stored in the base policy, which validate and buildPolicyParams read
        // back.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(getBundle(),
                "brightnessCustomization", "brightnessPolicyEnabled"));

        // Read with Constant.BRIGHTNESS_DEFAULT_VALUE passed as the fallback, the same default the
        // level below uses.
        mBrightnessPriority = BundleExtractor.parseIntOpt(getBundle(),
                        Constant.BRIGHTNESS_DEFAULT_VALUE,
                        "brightnessCustomization",
                        "brightnessPriority");

        mBrightnessLevel = BundleExtractor.parseIntOpt(getBundle(),
                        Constant.BRIGHTNESS_DEFAULT_VALUE,
                        "brightnessCustomization",
                        "brightnessLevel");
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // A disabled policy skips both checks, so its priority and level are forwarded unchecked
        // with status false.
        if (getIsPolicyBeingEnabled()) {
            if (!isPriorityExisting()) {
                throw new InconsistentPolicyDataException(
                        "Tentative to enforce policy with invalid brightness priority."
                                + " The brightness priority must be set between 1-3.");
            }

            // The level is checked only for the level and user priorities; with adaptive priority
            // any level passes, for example level 0, while user priority with level 150 throws.
            if (isLevelOrUserPriority() && isLevelOutOfBounds()) {
                throw new InconsistentPolicyDataException(
                        "Tentative to enforce policy with invalid brightness level."
                                + " The brightness level must be set between 1-100.");
            }
        }

        // Built for both enabled and disabled policies, so apply always sends a Bundle and the
        // disabled case is carried by the status key.
        buildPolicyParams();
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // The catch takes any Exception, not only SDK unavailability, and wraps it.
            getCustomizationManager().setBrightnessState(mPolicyParams);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    private void buildPolicyParams() {
        // A fresh Bundle each time, replacing the one from an earlier validate.
        mPolicyParams = new Bundle();
        mPolicyParams.putBoolean(BrightnessCustomizationInfo.Params.POLICY_STATUS, getIsPolicyBeingEnabled());
        mPolicyParams.putInt(BrightnessCustomizationInfo.Params.BRIGHTNESS_PRIORITY, mBrightnessPriority);
        mPolicyParams.putInt(BrightnessCustomizationInfo.Params.BRIGHTNESS_LEVEL, mBrightnessLevel);
    }

    private boolean isPriorityExisting() {
        return mBrightnessPriority == BrightnessPriorityValues.PRIORITY_LEVEL
                || mBrightnessPriority == BrightnessPriorityValues.PRIORITY_ADAPTIVE
                || mBrightnessPriority == BrightnessPriorityValues.PRIORITY_USER;
    }

    private boolean isLevelOutOfBounds() {
        // Accepted range is 1 to 100 inclusive: 0 and 101 are out of bounds, 1 and 100 are not.
        return mBrightnessLevel < 1
                || mBrightnessLevel > 100;
    }

    // Priorities 1 and 3 require a brightness level
    private boolean isLevelOrUserPriority() {
        return mBrightnessPriority == BrightnessPriorityValues.PRIORITY_LEVEL
                || mBrightnessPriority == BrightnessPriorityValues.PRIORITY_USER;
    }
}
