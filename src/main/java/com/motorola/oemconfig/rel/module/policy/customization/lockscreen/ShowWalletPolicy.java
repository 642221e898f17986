/*
 * Reads an integer wallet state from the lock-screen bundle and sends it to
 * setLockScreenCustomization as item 2. extract fills mShowWallet and marks the policy enabled for
 * states 1 and 2. validate accepts only 1, 2 or 3, and apply sends the stored number unchanged.
 * Since validate tests only the field, it must follow extract. An unfilled field is 0 and is
 * rejected.
 */
package com.motorola.oemconfig.rel.module.policy.customization.lockscreen;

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

public class ShowWalletPolicy extends CustomizationBasePolicy {
        /**
         * Value read by extract, 0 until then. It is used by validate and sent as-is by apply.
         */
        int mShowWallet;

        public ShowWalletPolicy(Context ctx, Bundle policyData,
                                 MotoExtEnterpriseManager motoExtEnterpriseManager,
                                 ParamHandler paramHandler) {
            super(ctx, policyData, motoExtEnterpriseManager, paramHandler);
        }

        // Only the states 1, 2 and 3 are accepted
        private boolean hasValidValue()
        {
            return (mShowWallet == 3 || mShowWallet == 1 || mShowWallet == 2);
        }

        @Override
        public void validate() throws InconsistentPolicyDataException {
            // A state of 5, for example, makes hasValidValue return false, and validate throws
            // InconsistentPolicyDataException.
            if(!hasValidValue()) {
                throw new InconsistentPolicyDataException("Invalid value for Show Wallet Control State");
            }
        }

        @Override
        public void extract() throws UnexpectedBundleStructureException {
            // The lookup combines the policy key with lockScreenShowWallet. A value of 3 is valid
            // but leaves the enabled flag false.
            mShowWallet = BundleExtractor.parseInt(getBundle(), getPolicyKey(),
                    "lockScreenShowWallet");
            // States 1 and 2 count as enabled
            setIsPolicyBeingEnabled( (mShowWallet == 1 || mShowWallet == 2) );
        }

        @Override
        @SneakyThrows
        public void apply() {
            // apply sends mShowWallet, so state 3 is forwarded even though the enabled flag is
            // false. SDK failures are rewrapped with their cause kept.
            try {
                // Item 2 is the wallet entry
                getCustomizationManager().setLockScreenCustomization( 2, mShowWallet);
            } catch (Exception e) {
                throw new FailedEnterpriseSdkInvocationException(e);
            }
        }

        @Override
        public String getPolicyGroupKey() {
            return "customizationPolicies";
        }

        @Override
        public String getPolicyKey() {
            return "lockScreenPolicy";
        }

        @Override
        public int getPolicyTitleStringResource() {
            return R_2.string.lockscreen_show_wallet_title;
        }

        @Override
        public String getTag() {
            return "ShowWalletPolicy";
        }
    }
