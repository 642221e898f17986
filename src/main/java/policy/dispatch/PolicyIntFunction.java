package policy.dispatch;

import android.os.Bundle;

import com.motorola.oemconfig.rel.module.ConnectivityPolicies;
import com.motorola.oemconfig.rel.module.policy.connectivity.DisableMacAddressRandomizationPolicy;

import java.util.function.IntFunction;

/**
 * The selector picks which typed array to create, and n is the length of the new array.
 */
public final class PolicyIntFunction implements IntFunction {
    public final int selector;

    public PolicyIntFunction(int n) {
        selector = n;
    }

    @Override
    public final Object apply(int n) {
        switch (selector) {
            case 0: {
                return ConnectivityPolicies.createArray(n);
            }
            case 1: {
                return new String[n];
            }
            case 2: {
                return DisableMacAddressRandomizationPolicy.createWifiConfigArray(n);
            }
        }
        // Every selector other than 0 to 2 creates the filter bundle array.
        return new Bundle[n];
    }
}
