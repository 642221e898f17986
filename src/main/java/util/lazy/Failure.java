package util.lazy;

/**
 * A result that holds the exception of a failed computation.
 */
public final class Failure {
    public Throwable exception;
}
