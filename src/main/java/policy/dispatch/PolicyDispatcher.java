package policy.dispatch;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Invokes the methods of an object that are annotated with {@link PolicyHandler}.
 * <p>
 * All exceptions thrown from a PolicyHandler method are caught and reported back to the caller
 * through the {@link HandlerCallback}.
 * </p>
 */
public class PolicyDispatcher {

    /**
     * Invokes, one after another on the calling thread, every {@link PolicyHandler} annotated
     * method declared by the class of the given object.
     *
     * @param callback if not null, this listener is invoked after each one of the
     *                 {@link PolicyHandler} methods with its outcome.
     * @param args     Any arguments that should be passed to the {@link PolicyHandler} methods.
     * @param caller   The object containing methods annotated with {@link PolicyHandler}.
     */
    public void exec(Object caller, HandlerCallback callback, Object... args) {
        // A null caller throws here, outside the try. The order comes from getDeclaredMethods,
        // which is unspecified, so handlers must not rely on each other's order.
        ArrayList<Method> handlers = extractPolicyHandlers(caller);
        for (Method handler : handlers) {
            Exception exception = null;
            boolean result = true;
            try {
                // Lets private handler methods be invoked as well.
                handler.setAccessible(true);
                // An args mismatch arrives in the callback as IllegalArgumentException. Exceptions
                // thrown by the handler itself arrive wrapped in InvocationTargetException.
                handler.invoke(caller, args);
            } catch (Exception ex) {
                // A failing handler does not stop the remaining handlers from running.
                exception = ex;
                result = false;
            }
            if (callback != null) {
                callback.onComplete(handler, result, exception);
            }
        }
    }

    /**
     * Fetches all declared methods annotated with {@link PolicyHandler}.
     * Inherited methods are not included.
     *
     * @param caller An object that implements one or more {@link PolicyHandler} annotated methods.
     * @return A list containing Methods annotated with {@link PolicyHandler}.
     */
    private ArrayList<Method> extractPolicyHandlers(final Object caller) {
        Method[] methods = caller.getClass().getDeclaredMethods();
        ArrayList<Method> handlers = new ArrayList<>();
        for (Method method : methods) {
            PolicyHandler handler = method.getAnnotation(PolicyHandler.class);
            if (handler != null) {
                handlers.add(method);
            }
        }
        return handlers;
    }
}
