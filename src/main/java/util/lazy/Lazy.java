package util.lazy;

/**
 * A value that may be created on first access.
 *
 * @param <T> The type of the value enclosed by this instance
 */
public interface Lazy<T> {
    /**
     * @return the value
     */
    T getValue();

    /**
     * @return true if the value has been created, false otherwise
     */
    boolean isInitialized();
}
