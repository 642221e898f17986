/*
 * Reads an enabled flag and a work profile tab name from a nested workProfileCustomization bundle,
 * checks the name, and hands it to the customization manager inside a new Bundle. extract stores
 * the flag and name. validate checks them and builds mPolicyParams, and apply only sends that
 * bundle, so validate must run before apply or a null bundle is passed. When the policy is
 * disabled the name is replaced by an empty string, so the manager receives an empty value instead
 * of the extracted one.
 */
package com.motorola.oemconfig.rel.module.policy.customization.profiletabnames;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class ProfileTabNamesPolicy extends CustomizationBasePolicy {

    private String mWorkTabName;
    /**
     * Created by buildPolicyParams during validate; apply reads it but never builds it.
     */
    private Bundle mPolicyParams;

    public ProfileTabNamesPolicy(Context context, Bundle policyBundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, policyBundle, motoExtEnterpriseManager, paramHandler);
    }

    public String getTag() {
        return "ProfileTabNamesPolicy";
    }

    public String getPolicyKey() {
        return "profileTabNames";
    }

    public int getPolicyTitleStringResource() {
        return R_2.string.profile_tab_names_title;
    }

    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    public void validate() throws InconsistentPolicyDataException {
        if (!getIsPolicyBeingEnabled()) {
            mWorkTabName = "";
        } else if(!isWorkProfileTabValid()) {
            throw new InconsistentPolicyDataException("Tentative to enforce policy with invalid Work profile tab value. Policy value is missing or it has" +
                    " more than 20 characters.");
        }

        buildPolicyParams();
    }

    public void extract() throws UnexpectedBundleStructureException {
        Bundle profileTabNamesBundle = getBundle().getBundle("workProfileCustomization");
        if (profileTabNamesBundle == null) {
            Logger.e(getTag(), "workProfileCustomization bundle was null");
            // Returning early leaves both the enabled flag and mWorkTabName as they were, so
            // validate works from their earlier values.
            return;
        }
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(profileTabNamesBundle, getPolicyKey(),
                "profileTabNamesEnabled"));
        // Read as optional; a missing or empty name is rejected only when the flag above is true.
        mWorkTabName = BundleExtractor.extractStringOpt(profileTabNamesBundle, getPolicyKey(),
                ProfileTabNamesInfo.Params.WORK_TAB_NAME);
    }

    @SneakyThrows
    public void apply() {
        try {
            getCustomizationManager().setProfileTabNames(mPolicyParams);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    private void buildPolicyParams() {
        mPolicyParams = new Bundle();
        mPolicyParams.putString(ProfileTabNamesInfo.Params.WORK_TAB_NAME, mWorkTabName);
    }

    private boolean isWorkProfileTabValid() {
        // Accepts 1 to 20 characters: a 21-character name or an empty string fails, and null is
        // caught before length is read.
        return (mWorkTabName != null && mWorkTabName.length() <= 20
                && !mWorkTabName.isEmpty());
    }
}
