/*
 * Puts six static or accessor calls behind one Function type, and the selector fixed at
 * construction picks which call runs. Each branch casts the input to the type its call needs, so a
 * selector paired with the wrong kind of input throws ClassCastException.
 */
package policy.dispatch;

import android.os.Bundle;
import android.os.Parcelable;

import com.motorola.oemconfig.rel.module.ConnectivityPolicies;
import com.motorola.oemconfig.rel.module.policy.connectivity.DisableMacAddressRandomizationPolicy;
import com.motorola.oemconfig.rel.utils.ApnUtils;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.debug.Parameter;
import com.motorola.oemconfig.repository.debugmode.policystate.PolicyStateModel;

import java.util.function.Function;

public final class PolicyFunction implements Function {
    public final int selector;

    public PolicyFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object input) {
        // Example: new PolicyFunction(4).apply(model) returns model.getPolicyKey().
        switch (selector) {
            case 0: {
                return ConnectivityPolicies.fromParcelable((Parcelable)input);
            }
            case 1: {
                return DebugMessageBuilder.describeError((String)input);
            }
            case 2: {
                return DebugMessageBuilder.describeParameter((Parameter)input);
            }
            case 3: {
                return DisableMacAddressRandomizationPolicy.toBundle((Parcelable)input);
            }
            case 4: {
                return ((PolicyStateModel)input).getPolicyKey();
            }
        }
        // Selector 5 and any value outside 0 to 4 land here, so the input must be a Bundle.
        return ApnUtils.getItIdValue((Bundle)input);
    }
}
