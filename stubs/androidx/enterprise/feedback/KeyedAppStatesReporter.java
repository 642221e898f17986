// Plain stand-in for the AndroidX enterprise feedback reporter and the console that receives its states
// (not the library or a real console): setStates delivers a copy of the batch to the console stand-in,
// which keeps it in lastBatch() and answers the callback with 0 (success).
package androidx.enterprise.feedback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class KeyedAppStatesReporter {
    private static List<KeyedAppState> sLastBatch = new ArrayList<>();

    public static KeyedAppStatesReporter create(Context context) {
        return new KeyedAppStatesReporter();
    }

    public static synchronized List<KeyedAppState> lastBatch() {
        return new ArrayList<>(sLastBatch);
    }

    public void setStates(Collection<KeyedAppState> states, KeyedAppStatesCallback callback) {
        synchronized (KeyedAppStatesReporter.class) {
            sLastBatch = new ArrayList<>(states);
        }
        callback.onResult(0, null);
    }
}
