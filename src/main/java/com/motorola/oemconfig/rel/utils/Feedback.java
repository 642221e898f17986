package com.motorola.oemconfig.rel.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.enterprise.feedback.KeyedAppState;
import androidx.enterprise.feedback.KeyedAppStatesCallback;
import androidx.enterprise.feedback.KeyedAppStatesReporter;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;

import java.util.ArrayList;

/**
 * Collects keyed app states and sends them in one batch through the enterprise feedback reporter.
 */
public class Feedback {

    private final KeyedAppStatesReporter report;
    private final ArrayList<KeyedAppState> states = new ArrayList<>();
    /**
     * One shared instance for every send.
     */
    private final StatesCallback callback = new StatesCallback(); // Callback is used when the setState was performed
    private final Context mContext;

    public Feedback(Context context) {
        mContext = context;
        report = KeyedAppStatesReporter.create(context);
    }

    public void addPolicyState(String key, String data, int name, boolean success) {

        Logger.d("Adding keyedAppState");
        Logger.d("Key: " + key);
        Logger.d("Data: " + data);
        String message = mContext.getString(success ? R.string.feedback_message_success : R.string.feedback_message_fail, mContext
                .getString(name));
        Logger.d("Message: " + message);

        KeyedAppState details = KeyedAppState.builder().setKey(key).setData(data).setSeverity(success ? KeyedAppState.SEVERITY_INFO : KeyedAppState.SEVERITY_ERROR)
                .setMessage(message).build();

        // The list is locked because a send may clear it on another thread.
        synchronized (states) {
            states.add(details);
        }
    }

    public void sendFeedback() {
        // A copy of the queued states is sent and the queue cleared, so states added after this
        // send wait for the next one.
        synchronized (states) {
            // Call Feedback API
            report.setStates(new ArrayList<>(states), callback);
            states.clear();
        }
    }

    public class StatesCallback implements KeyedAppStatesCallback {

        @Override
        public void onResult(int resultCode, @Nullable Throwable t) {
            Logger.d("onResult(): KeyedAppStatesCallbackCustom");
            Logger.d("onResult(): state: " + resultCode);
            // Logged at error level only when the result is non-zero and a cause is given.
            if (resultCode != 0 && t != null) {
                Logger.e("onResult(): state: " + t.getMessage());
            }
        }
    }
}
