package policy.dispatch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the methods that {@link PolicyDispatcher} invokes.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PolicyHandler {
}
