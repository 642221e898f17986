/*
 * Binds a fixed header to DebugMessageBuilderWithHeader, so a one-argument Function can format an
 * error string under selector 0, or a Parameter under any other selector, with that header.
 */
package util.predicate;

import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilderWithHeader;
import com.motorola.oemconfig.rel.utils.debug.Parameter;

import java.util.function.Function;

public final class HeaderFunction
implements Function {
    public final int selector;
    public final String header;

    /**
     * The header comes first and the selector second, which is the reverse of the field order.
     */
    public HeaderFunction(String header, int selector) {
        this.selector = selector;
        this.header = header;
    }

    @Override
    public final Object apply(Object input) {
        switch (selector) {
            case 0: {
                return DebugMessageBuilderWithHeader.describeErrorWithHeader(header, (String)input);
            }
        }
        return DebugMessageBuilderWithHeader.describeParameterWithHeader(header, (Parameter)input);
    }
}
