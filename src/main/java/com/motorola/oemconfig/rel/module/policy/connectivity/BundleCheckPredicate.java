package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.os.Bundle;

import com.motorola.oemconfig.rel.module.ConnectivityPolicies;

import java.util.function.Predicate;

/**
 * Raw Predicate whose selector picks which static check runs on the tested Bundle.
 */
public final class BundleCheckPredicate implements Predicate {
    public final int selector;
    public final Object target;

    public BundleCheckPredicate(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.selector;
        Object targetObject = this.target;
        // target must match the selector: a DisableMacAddressRandomizationPolicy for 0 and 1, a
        // ConnectivityPolicies for any other value, or the cast fails.
        switch (i) {
            case 0:
                return ((DisableMacAddressRandomizationPolicy) targetObject).isNotEmptyBundle((Bundle) obj);
            case 1:
                return ((DisableMacAddressRandomizationPolicy) targetObject).isNetworkValid((Bundle) obj);
            default:
                return ConnectivityPolicies.testPolicyBundle((ConnectivityPolicies) targetObject, (Bundle) obj);
        }
    }
}
