/*
 * Wraps one ApnUtils instance as a Function over Bundles, and the selector picks which of its two
 * methods handles each input.
 */
package policy.dispatch;

import android.os.Bundle;

import com.motorola.oemconfig.rel.utils.ApnUtils;

import java.util.function.Function;

public final class ApnFunction implements Function {
    public final int selector;

    public final ApnUtils utils;

    public ApnFunction(ApnUtils apnUtils, int selector) {
        this.selector = selector;
        utils = apnUtils;
    }

    @Override
    public final Object apply(Object input) {
        switch (selector) {
            case 0: {
                return this.utils.sanitizerUserInput((Bundle)input);
            }
        }
        // Reached by every selector other than 0, not only by 1.
        return this.utils.applyApnBitmask((Bundle)input);
    }
}
