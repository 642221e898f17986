// Plain stand-in for the AndroidX enterprise feedback library's KeyedAppState (not the library itself);
// build() checks the fields as the library documents.
package androidx.enterprise.feedback;

/**
 * Two states with the same key, severity, message and data are different objects that are not
 * equal in this stub, unlike the library's AutoValue-based KeyedAppState, which compares and
 * hashes by value.
 */
public final class KeyedAppState {
    public static final int SEVERITY_INFO = 1;
    public static final int SEVERITY_ERROR = 2;

    private final String mKey;
    private final int mSeverity;
    private final String mMessage;
    private final String mData;

    private KeyedAppState(String key, int severity, String message, String data) {
        mKey = key;
        mSeverity = severity;
        mMessage = message;
        mData = data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getKey() {
        return mKey;
    }

    public int getSeverity() {
        return mSeverity;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getData() {
        return mData;
    }

    public static final class Builder {
        private String mKey;
        private int mSeverity = SEVERITY_INFO;
        private String mMessage;
        private String mData;

        public Builder setKey(String key) {
            mKey = key;
            return this;
        }

        public Builder setSeverity(int severity) {
            mSeverity = severity;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setData(String data) {
            mData = data;
            return this;
        }

        public KeyedAppState build() {
            if (mKey == null) {
                throw new IllegalStateException("Missing required properties: key");
            }
            if (mSeverity != SEVERITY_INFO && mSeverity != SEVERITY_ERROR) {
                throw new IllegalStateException("Severity must be SEVERITY_INFO or SEVERITY_ERROR");
            }
            if (mKey.length() > 100) {
                throw new IllegalStateException("Key length can be at most 100");
            }
            if (mMessage != null && mMessage.length() > 1000) {
                throw new IllegalStateException("Message length can be at most 1000");
            }
            if (mData != null && mData.length() > 1000) {
                throw new IllegalStateException("Data length can be at most 1000");
            }
            return new KeyedAppState(mKey, mSeverity, mMessage, mData);
        }
    }
}
