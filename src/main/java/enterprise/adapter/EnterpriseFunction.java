/*
 * Adapts two unrelated calls to one Function object: the selector fixed at construction picks
 * which method of the stored target gets each input, and the target is cast to the type that
 * branch expects.
 */
package enterprise.adapter;

import android.os.Bundle;

import com.motorola.oemconfig.rel.module.gateway.enterprise.sdk.MotoExtEnterpriseAdapter;
import com.motorola.oemconfig.rel.module.policy.connectivity.DisableMacAddressRandomizationPolicy;

import java.util.function.Function;

public final class EnterpriseFunction
implements Function {
    public final int selector;
    public final Object target;

    public EnterpriseFunction(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object apply(Object input) {
        switch (selector) {
            case 0: {
                return ((MotoExtEnterpriseAdapter)target).convertParamType(input);
            }
        }
        // Any selector other than 0 reaches this line, so the target must be a
        // DisableMacAddressRandomizationPolicy and the input a Bundle, or the casts throw
        // ClassCastException.
        return ((DisableMacAddressRandomizationPolicy)target).getSSID((Bundle)input);
    }
}
