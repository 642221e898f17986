/*
 * Holds the key under which the work profile tab name is both read from the policy and packed for
 * the customization manager.
 */
package com.motorola.oemconfig.rel.module.policy.customization.profiletabnames;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ProfileTabNamesInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {
        String WORK_TAB_NAME = "workProfileTab";
    }

}
