package util.lazy;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {

    /**
     * Returns the stored exception for a Failure and null otherwise, including for null input.
     */
    public static Throwable failureOf(Object obj) {
        return obj instanceof Failure ? ((Failure) obj).exception : null;
    }
}
