/*
 * Keys under which the brightness policy packs its status, priority and level into the Bundle sent
 * to the customization manager.
 */
package com.motorola.oemconfig.rel.module.policy.customization.brightness;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Parameter keys for the brightness customization policy.
 */
public class BrightnessCustomizationInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {
        String POLICY_STATUS = "1";
        String BRIGHTNESS_PRIORITY = "2";
        String BRIGHTNESS_LEVEL = "3";
    }
}
