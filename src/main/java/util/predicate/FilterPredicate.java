/*
 * Puts seven string or Parameter tests behind one Predicate, and the constructor's selector fixes
 * which one runs on every test call. Each branch casts its input, so a value of the wrong type
 * throws ClassCastException.
 */
package util.predicate;

import android.text.TextUtils;

import com.motorola.oemconfig.rel.utils.ApnUtils;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilderWithHeader;
import com.motorola.oemconfig.rel.utils.debug.DebugUtils;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int selector;

    public FilterPredicate(int selector) {
        this.selector = selector;
    }

    @Override
    public final boolean test(Object value) {
        switch (selector) {
            case 0: {
                return DebugMessageBuilder.isParameterValueNonEmpty((Parameter)value);
            }
            case 1: {
                return DebugMessageBuilderWithHeader.isParameterValueNonEmpty((Parameter)value);
            }
            case 2: {
                return DebugUtils.isNotEmptyString((String)value);
            }
            case 3: {
                // This is the only branch whose result is true for null or empty strings, which is
                // the opposite sense of the isNotEmpty-style checks around it.
                return TextUtils.isEmpty((String)value);
            }
            case 4: {
                return ApnUtils.isNotEmptyString((String)value);
            }
            case 5: {
                return DataHandle.isNotEmptyEntry((String)value);
            }
        }
        // Selector 6 and any value not listed above reach DataHandle.isNotEmptyComma.
        return DataHandle.isNotEmptyComma((String)value);
    }
}
