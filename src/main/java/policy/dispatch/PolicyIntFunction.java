/*
 * Maps an int to a new array through one of four branches fixed by the selector; the IntFunction
 * shape is what Stream.toArray accepts as its array generator.
 */
package policy.dispatch;

import android.os.Bundle;

import com.motorola.oemconfig.rel.module.ConnectivityPolicies;
import com.motorola.oemconfig.rel.module.policy.connectivity.DisableMacAddressRandomizationPolicy;

import java.util.function.IntFunction;

/**
 * The selector picks which typed array to create, and length is the size of the new array.
 */
public final class PolicyIntFunction implements IntFunction {
    public final int selector;

    public PolicyIntFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(int length) {
        switch (selector) {
            case 0: {
                return ConnectivityPolicies.createArray(length);
            }
            case 1: {
                // A negative length throws NegativeArraySizeException here, as it does in the
                // Bundle branch.
                return new String[length];
            }
            case 2: {
                return DisableMacAddressRandomizationPolicy.createWifiConfigArray(length);
            }
        }
        // Selector 3 and every unlisted value produce a Bundle array; for example, selector 7 with
        // apply(2) gives new Bundle[2].
        return new Bundle[length];
    }
}
