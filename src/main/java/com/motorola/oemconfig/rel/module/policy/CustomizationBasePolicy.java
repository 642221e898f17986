/*
 * Gives customization policies a CustomizationPoliciesEnterpriseManager created once in the
 * constructor. A failed creation of any kind stores null instead of stopping the policy from being
 * built. Use of the manager then raises a RuntimeException from the getter, which setPolicy lets
 * propagate.
 */
package com.motorola.oemconfig.rel.module.policy;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.managers.CustomizationPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;

public abstract class CustomizationBasePolicy extends BasePolicy {

    private final CustomizationPoliciesEnterpriseManager mCustomizationManager;

    public CustomizationBasePolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
        mCustomizationManager = assignCustomizationManager(context);
    }

    /**
     * Because Throwable is caught, Errors raised while creating the manager also end in null.
     */
    private CustomizationPoliciesEnterpriseManager assignCustomizationManager(Context context) {
        try {
            return new CustomizationPoliciesEnterpriseManager(context);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The null check moves the failure from construction to the first call that needs the manager.
     */
    public CustomizationPoliciesEnterpriseManager getCustomizationManager() {
        if (mCustomizationManager == null) {
            throw new RuntimeException("CustomizationPoliciesEnterpriseManager is null");
        }
        return mCustomizationManager;
    }

}
