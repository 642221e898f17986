/*
 * Gives connectivity policies a ConnectivityPoliciesEnterpriseManager built once in the
 * constructor. If construction throws anything, the field is left null rather than failing
 * creation of the policy. The getter then throws a RuntimeException, which setPolicy does not
 * catch.
 */
package com.motorola.oemconfig.rel.module.policy;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.managers.ConnectivityPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;

public abstract class ConnectivityBasePolicy extends BasePolicy {

    private final ConnectivityPoliciesEnterpriseManager mConnectivityManager;

    public ConnectivityBasePolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
        mConnectivityManager = assignConnectivityManager(context);
    }

    /**
     * Catching Throwable covers Errors as well as exceptions, so any construction failure yields
     * null.
     */
    private ConnectivityPoliciesEnterpriseManager assignConnectivityManager(Context context) {
        try {
            return new ConnectivityPoliciesEnterpriseManager(context);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Call only where a missing manager may abort the caller, since null is reported by throwing.
     */
    public ConnectivityPoliciesEnterpriseManager getConnectivityManager() {
        if (mConnectivityManager == null) {
            throw new RuntimeException("ConnectivityPoliciesEnterpriseManager is null");
        }
        return mConnectivityManager;
    }

}
