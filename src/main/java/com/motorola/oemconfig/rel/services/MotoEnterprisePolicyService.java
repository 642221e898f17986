/*
 * Answers push-to-talk red key policy queries over a Messenger. A bound client sends a message
 * whose what is CLIENT_MY_KEY_ID, with a replyTo. The handler keeps that replyTo and answers with
 * a SERVER_ID message whose arg1 is 1 when the policy is enforced and 0 otherwise. When the
 * service is started with the red key policy action, it pushes the current value to the stored
 * client. The value comes from MotoSettingsInternalManager, with preferences as the fallback.
 */
package com.motorola.oemconfig.rel.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.motorola.android.enterpriseinternal.managers.MotoSettingsInternalManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import java.text.ParseException;

public class MotoEnterprisePolicyService extends Service {

    public static final String LOG_TAG = MotoEnterprisePolicyService.class.getSimpleName();
    /**
     * These two values travel in arg1 of every reply.
     */
    private static final int POLICY_NOT_ENFORCED = 0;
    private static final int POLICY_ENFORCED = 1;
    private static final int CLIENT_MY_KEY_ID = 1;
    private static final int SERVER_ID = 2;
    /**
     * The handler runs on the main looper, the same thread as onStartCommand, so mMessengerMyKey
     * is only read and written from one thread.
     */
    private final Messenger mMessengerServer = new Messenger(new MessageHandler(Looper.getMainLooper()));
    /**
     * Stays null until a client's first request; a policy push before that is only logged.
     */
    private Messenger mMessengerMyKey = null;

    private final PrefsMotoOemConfig prefsMotoOemConfig = new PrefsMotoOemConfig(this);

    private int isRedKeyPTTEnforced() {
        String keyRestrict;
        // Catching Throwable rather than Exception also sends errors raised when loading or
        // calling the manager to the preferences fallback.
        try {
            MotoSettingsInternalManager settingsManager = new MotoSettingsInternalManager();
            keyRestrict = settingsManager.getString(Constant.TKS_PTT);
        } catch (Throwable t) {
            // this package isn't present on this device, let's use the prefs for now
            keyRestrict = prefsMotoOemConfig.getPrefString(PrefsMotoOemConfig.PREF_PTT_RED_KEY);
        }
        try {
            // An unparsable value, from either source, is treated as not enforced rather than
            // failing the request.
            return DataHandle.parseBoolean(keyRestrict) ?
                    POLICY_ENFORCED : POLICY_NOT_ENFORCED;
        } catch (ParseException e) {
            Log.e(LOG_TAG, "Value for push to talk policy is not valid");
            return POLICY_NOT_ENFORCED;
        }
    }

    private void sendMessage(int policyEnforced, Messenger messenger) {
        if (messenger != null) {
            Message message = Message.obtain(null, SERVER_ID);
            message.arg1 = policyEnforced;
            try {
                // A failed send is only logged; the stored messenger is kept and will be tried
                // again on the next push.
                messenger.send(message);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error sending message", e);
            }
        } else {
            Log.e(LOG_TAG, "Not sending value: client not bound");
        }
    }

    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored and get no reply.
            if (msg.what == CLIENT_MY_KEY_ID) {
                // The latest requester's replyTo is kept; it gets this answer and later pushes.
                if (mMessengerMyKey == null) {
                    Log.d(LOG_TAG, "MyKey connected");
                }
                mMessengerMyKey = msg.replyTo;
                MotoEnterprisePolicyService.this.sendMessage(isRedKeyPTTEnforced(), mMessengerMyKey);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessengerServer.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart delivers a null intent
        String action = intent != null ? intent.getAction() : null;
        Log.d(LOG_TAG, "Received start id " + startId + ": " + action);
        if (Constant.KEY_PTT_RED_KEY_INTENT_ACTION.equals(action)) {
            Log.d(LOG_TAG, "Red key policy changed. Updating MyKey");
            sendMessage(isRedKeyPTTEnforced(), mMessengerMyKey);
        }
        // Sticky restart keeps the service running for later policy-change starts, and those
        // restarts arrive with the null intent handled above.
        return START_STICKY;
    }
}
