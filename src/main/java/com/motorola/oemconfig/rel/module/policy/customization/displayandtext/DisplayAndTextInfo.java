/*
 * Key names that DisplayAndTextPolicy uses both to read settings from the configuration and to
 * fill the bundle passed to setDisplayAndText; the annotation is kept in source only.
 */
package com.motorola.oemconfig.rel.module.policy.customization.displayandtext;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DisplayAndTextInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {
        static final String BOLD_TEXT = "boldText";
        static final String DISPLAY_SIZE = "displaySize";
        static final String FONT_SIZE = "fontSize";
        static final String HIGH_CONTRAST_TEXT = "highContrastText";
    }
}
