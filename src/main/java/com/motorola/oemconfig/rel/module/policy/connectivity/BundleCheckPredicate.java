/*
 * Routes a Predicate test on a Bundle to one of three checks chosen by selector: 0 and 1 call
 * methods on a DisableMacAddressRandomizationPolicy target, and any other value calls
 * ConnectivityPolicies.testPolicyBundle.
 */
package com.motorola.oemconfig.rel.module.policy.connectivity;

import android.os.Bundle;

import com.motorola.oemconfig.rel.module.ConnectivityPolicies;

import java.util.function.Predicate;

public final class BundleCheckPredicate implements Predicate {
    public final int selector;
    public final Object target;

    public BundleCheckPredicate(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final boolean test(Object bundle) {
        // Both casts are unchecked, so a target that does not match the selector's type, or an
        // argument that is not a Bundle, throws ClassCastException.
        switch (selector) {
            case 0:
                return ((DisableMacAddressRandomizationPolicy) target).isNotEmptyBundle((Bundle) bundle);
            case 1:
                return ((DisableMacAddressRandomizationPolicy) target).isNetworkValid((Bundle) bundle);
            default:
                return ConnectivityPolicies.testPolicyBundle((ConnectivityPolicies) target, (Bundle) bundle);
        }
    }
}
