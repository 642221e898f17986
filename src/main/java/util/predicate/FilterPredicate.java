package util.predicate;

import android.text.TextUtils;

import com.motorola.oemconfig.rel.utils.ApnUtils;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilderWithHeader;
import com.motorola.oemconfig.rel.utils.debug.DebugUtils;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.function.Predicate;

/**
 * The selector picks the test. Cases 0 and 1 expect a Parameter, and all others expect a String.
 */
public final class FilterPredicate implements Predicate {
    public final int selector;

    public FilterPredicate(int n) {
        selector = n;
    }

    @Override
    public final boolean test(Object object) {
        switch (selector) {
            case 0: {
                return DebugMessageBuilder.isParameterValueNonEmpty((Parameter)object);
            }
            case 1: {
                return DebugMessageBuilderWithHeader.isParameterValueNonEmpty((Parameter)object);
            }
            case 2: {
                return DebugUtils.isNotEmptyString((String)object);
            }
            case 3: {
                // Unlike the neighbouring cases, this is true for a null or empty string.
                return TextUtils.isEmpty((String)object);
            }
            case 4: {
                return ApnUtils.isNotEmptyString((String)object);
            }
            case 5: {
                return DataHandle.isNotEmptyEntry((String)object);
            }
        }
        // Every selector other than 0 to 5 uses the comma check.
        return DataHandle.isNotEmptyComma((String)object);
    }
}
