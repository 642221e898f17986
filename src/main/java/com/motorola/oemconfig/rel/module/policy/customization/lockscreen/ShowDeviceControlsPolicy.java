/*
 * Reads an integer device-controls state from the lock-screen bundle and sends it to
 * setLockScreenCustomization as item 3. extract fills mShowDeviceControls and sets the base
 * class's enabled flag to true for 1 or 2. validate throws for anything outside 1 to 3. apply
 * forwards the stored number itself, so all three accepted states reach the SDK as read. The check
 * in validate depends on extract having filled the field; before that it holds 0 and fails.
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

public class ShowDeviceControlsPolicy extends CustomizationBasePolicy {
        /**
         * Holds the state read by extract, 0 before that. validate and apply both read it.
         */
        int mShowDeviceControls;

        public ShowDeviceControlsPolicy(Context ctx, Bundle policyData,
                                 MotoExtEnterpriseManager motoExtEnterpriseManager,
                                 ParamHandler paramHandler) {
            super(ctx, policyData, motoExtEnterpriseManager, paramHandler);
        }

        // Only the states 1, 2 and 3 are accepted
        private boolean hasValidValue()
        {
            return (mShowDeviceControls == 3 || mShowDeviceControls == 1 || mShowDeviceControls == 2);
        }

        @Override
        public void validate() throws InconsistentPolicyDataException {
            // A value of 0, for example from a validate call made before extract, fails here and
            // throws InconsistentPolicyDataException.
            if(!hasValidValue()) {
                throw new InconsistentPolicyDataException("Invalid value for Device Control State");
            }
        }

        @Override
        public void extract() throws UnexpectedBundleStructureException {
            // The value comes from the pair of getPolicyKey() and the item key. The flag set below
            // is true for 1 and 2 and false for 3.
            mShowDeviceControls = BundleExtractor.parseInt(getBundle(), getPolicyKey(),
                    "lockScreenShowDeviceControls");
            // States 1 and 2 count as enabled
            setIsPolicyBeingEnabled( (mShowDeviceControls == 1 || mShowDeviceControls == 2) );
        }

        @Override
        @SneakyThrows
        public void apply() {
            // Only the item number passed here separates this policy from the screen-saver and
            // wallet ones, which call the same SDK method. An SDK error is rewrapped with the
            // original as its cause.
            try {
                // Item 3 is the device controls entry
                getCustomizationManager().setLockScreenCustomization( 3, mShowDeviceControls);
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
            return R_2.string.lockscreen_device_controls_title;
        }

        @Override
        public String getTag() {
            return "ShowDeviceControlsPolicy";
        }
    }
