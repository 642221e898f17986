/*
 * Reads up to four display and text settings (font size, display size, bold text and high contrast
 * text) from the "displayAndTextCustomization" entry, checks them, and hands them as one bundle to
 * the customization manager's setDisplayAndText call. extract stores each setting in its own field
 * and rejects a configuration where all four are unspecified. validate decides whether the policy
 * is enabled and builds mPolicyParams, and apply sends that bundle. The calls must go in that
 * order, since apply reads mPolicyParams and only validate creates it.
 */
package com.motorola.oemconfig.rel.module.policy.customization.displayandtext;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class DisplayAndTextPolicy extends CustomizationBasePolicy {
    private int mBoldText;
    private int mDisplaySize;
    private int mFontSize;
    private int mHighContrastText;
    /**
     * Created by buildPolicyParams at the end of validate; null until then.
     */
    private Bundle mPolicyParams;

    public DisplayAndTextPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    /**
     * Copies all four fields, including any that still hold the unspecified value, so the bundle
     * always carries all four keys.
     */
    private void buildPolicyParams() {
        this.mPolicyParams = new Bundle();
        this.mPolicyParams.putInt(DisplayAndTextInfo.Params.FONT_SIZE, this.mFontSize);
        this.mPolicyParams.putInt(DisplayAndTextInfo.Params.DISPLAY_SIZE, this.mDisplaySize);
        this.mPolicyParams.putInt(DisplayAndTextInfo.Params.BOLD_TEXT, this.mBoldText);
        this.mPolicyParams.putInt(DisplayAndTextInfo.Params.HIGH_CONTRAST_TEXT,
                this.mHighContrastText);
    }

    /**
     * Accepted ranges, all inclusive: bold text and high contrast text 0 to 2, display size 1 to
     * 5, font size 1 to 7.
     */
    private boolean isBoldTextValid() {
        return this.mBoldText >= 0 && this.mBoldText <= 2;
    }

    private boolean isDisplaySizeValid() {
        return 1 <= this.mDisplaySize && this.mDisplaySize <= 5;
    }

    private boolean isFontSizeValid() {
        return 1 <= this.mFontSize && this.mFontSize <= 7;
    }

    private boolean isHighContrastTextValid() {
        return this.mHighContrastText >= 0 && this.mHighContrastText <= 2;
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getCustomizationManager().setDisplayAndText(this.mPolicyParams);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Each setting is read with DISPLAY_AND_TEXT_UNSPECIFIED_VALUE passed as its fallback. The
        // checks below compare against that constant to tell an absent setting from a given one.
        this.mFontSize = BundleExtractor.parseIntOpt(getBundle(), Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE,
                "displayAndTextCustomization", DisplayAndTextInfo.Params.FONT_SIZE);
        this.mDisplaySize = BundleExtractor.parseIntOpt(getBundle(), Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE,
                "displayAndTextCustomization", DisplayAndTextInfo.Params.DISPLAY_SIZE);
        this.mBoldText = BundleExtractor.parseIntOpt(getBundle(), Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE,
                "displayAndTextCustomization", DisplayAndTextInfo.Params.BOLD_TEXT);
        this.mHighContrastText = BundleExtractor.parseIntOpt(getBundle(), Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE,
                "displayAndTextCustomization", DisplayAndTextInfo.Params.HIGH_CONTRAST_TEXT);

        // Only the case where all four settings are unspecified fails here; any single given value
        // lets extract finish.
        if (this.mFontSize == Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE
                && this.mDisplaySize == Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE
                && this.mBoldText == Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE
                && this.mHighContrastText == Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE) {
            throw new UnexpectedBundleStructureException(
                    "at least one empty display and text configuration");
        }
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "displayAndTextCustomization";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.display_and_text_title;
    }

    @Override
    public String getTag() {
        return "DisplayAndTextPolicy";
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // The policy counts as enabled when at least one setting is in range. For example, a font
        // size of 4 enables it even when the display size is 9, and no exception is raised. The
        // enabled flag is set here rather than in apply.
        setIsPolicyBeingEnabled(isFontSizeValid() || isDisplaySizeValid() || isBoldTextValid()
                || isHighContrastTextValid());
        // With nothing in range, only the first given setting in the order font size, display
        // size, bold text, high contrast text is reported. A font size of 8 together with a
        // display size of 9 yields the font size message.
        if (!getIsPolicyBeingEnabled()) {
            if (this.mFontSize != Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE) {
                throw new InconsistentPolicyDataException(
                        "Tentative to enforce policy with invalid Font Size value. Policy value"
                                + " must be set between 1-7");
            } else if (this.mDisplaySize != Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE) {
                throw new InconsistentPolicyDataException(
                        "Tentative to enforce policy with invalid Display Size value. Policy value"
                                + " must be set between 1-5");
            } else if (this.mBoldText != Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE) {
                throw new InconsistentPolicyDataException(
                        "Tentative to enforce policy with invalid Bold Text value. Policy value"
                                + " must be either 1(Enabled) or 2(Disabled)");
            } else if (this.mHighContrastText != Constant.DISPLAY_AND_TEXT_UNSPECIFIED_VALUE) {
                throw new InconsistentPolicyDataException(
                        "Tentative to enforce policy with invalid High Contrast Text value. Policy"
                                + " value must be either 1(Enabled) or 2(Disabled)");
            }
        }
        buildPolicyParams();
    }
}
