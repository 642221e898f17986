/*
 * Reports each handler's outcome; PolicyDispatcher passes a null exception whenever result is
 * true.
 */
package policy.dispatch;

import java.lang.reflect.Method;

public interface HandlerCallback {
    void onComplete(Method handlerMethod, boolean result, Exception exception);
}
