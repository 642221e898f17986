package util.lazy;

/**
 * This exception is unchecked, so callers need not declare or catch it.
 */
public final class LazyException extends RuntimeException {
    public LazyException() {
    }

    public LazyException(String message) {
        super(message);
    }

    public LazyException(String message, Throwable cause) {
        super(message, cause);
    }
}
