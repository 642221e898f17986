/*
 * Defines the string keys, the digits "0" through "9", under which SoundAndVibrationPolicy packs
 * its settings into the Bundle it passes to the customization manager.
 */
package com.motorola.oemconfig.rel.module.policy.customization.soundandvibration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SoundAndVibrationInfo {

    /**
     * With source retention the annotation is dropped from class files; the String constants are
     * compile-time constants inlined where they are used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Key {
        String POLICY_ENABLE                = "0";
        String MUTE_SOUNDS                  = "1";
        String ALLOW_USER_EDIT_SOUND        = "2";
        String VIBRATION_DISABLE            = "3";
        String ALLOW_USER_EDIT_VIBRATION    = "4";
        String MEDIA_VOLUME                 = "5";
        String CALL_VOLUME                  = "6";
        String RING_VOLUME                  = "7";
        String NOTIFICATION_VOLUME          = "8";
        String ALARM_VOLUME                 = "9";
    }
}
