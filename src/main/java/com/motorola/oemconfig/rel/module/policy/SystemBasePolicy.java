/*
 * Gives system policies a SystemPoliciesEnterpriseManager made once at construction. Any Throwable
 * during creation leaves the field null, so the policy is still built. getSystemManager then
 * throws a RuntimeException, which escapes setPolicy.
 */
package com.motorola.oemconfig.rel.module.policy;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.managers.SystemPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;

public abstract class SystemBasePolicy extends BasePolicy {

    private final SystemPoliciesEnterpriseManager mSystemManager;

    public SystemBasePolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
        mSystemManager = assignSystemManager(context);
    }

    /**
     * Catching Throwable includes Errors, so every creation failure maps to null.
     */
    private SystemPoliciesEnterpriseManager assignSystemManager(Context context) {
        try {
            return new SystemPoliciesEnterpriseManager(context);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Throws rather than returning null, so callers never receive a null manager.
     */
    public SystemPoliciesEnterpriseManager getSystemManager() {
        if (mSystemManager == null) {
            throw new RuntimeException("SystemPoliciesEnterpriseManager is null");
        }
        return mSystemManager;
    }

}
