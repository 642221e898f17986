/*
 * Listens for the enterprise license change broadcast, maps its integer enrollment status to a
 * label, and reports that label as a debug-log entry and as a short toast. A caller creates the
 * receiver and calls register; onReceive then unregisters it after every status except 6. The
 * intent's action is checked again in onReceive, so other broadcasts reaching this receiver are
 * ignored.
 */
package com.motorola.oemconfig.rel.license.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.debugmode.DebugModeAdapter;

public class MotoEnterpriseLicenseChangeReceiver extends BroadcastReceiver {
    private static final String MOTO_ENTERPRISE_LICENSE_CHANGE = "com.motorola.enterprise.MOTO_ENTERPRISE_LICENSE_CHANGE";
    private static final String EXTRA_ENROLLMENT_STATUS = "EXTRA_ENROLLMENT_STATUS";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && MOTO_ENTERPRISE_LICENSE_CHANGE.equals(intent.getAction())) {
            String text;
            boolean isSuccess;
            // A missing extra reads as -1, which falls to the default branch: label "Unknown
            // result type", reported as a failure. Only status 0 counts as success.
            int status = intent.getIntExtra(EXTRA_ENROLLMENT_STATUS, -1);
            switch (status) {
                case 3:
                    text = "INVALID_SIGNATURE";
                    isSuccess = false;
                    break;
                case 4:
                    text = "INVALID_DATA";
                    isSuccess = false;
                    break;
                case 1:
                    text = "SERVER_ERROR";
                    isSuccess = false;
                    break;
                case 2:
                    text = "INVALID_REQUEST_SALT";
                    isSuccess = false;
                    break;
                case 0:
                    text = "SUCCESS";
                    isSuccess = true;
                    break;
                case 5:
                    text = "UNKNOWN_ERROR";
                    isSuccess = false;
                    break;
                case 6:
                    text = "PLEASE CONNECT TO THE NETWORK TO START THE ENROLLMENT";
                    isSuccess = false;
                    break;
                default:
                    text = "Unknown result type";
                    isSuccess = false;
            }

            // The entry is keyed "motoEnterpriseLicense" and the message is prefixed; for example,
            // status 2 gives "Enrollment Status: INVALID_REQUEST_SALT" with success false.
            DebugModeAdapter.insertOneAsync(context,
                    "motoEnterpriseLicense",
                    context.getString(R.string.license_id_title),
                    "Enrollment Status: " + text,
                    isSuccess);

            // The toast shows the bare label, such as "SERVER_ERROR" for status 1.
            showToast(context, text);

            // Stay registered while waiting for a network connection
            if (status != 6)
                unregister(context);
        }
    }

    @SuppressLint("WrongConstant")
    public void register(@NonNull Context context) {
        // Matches only the enterprise license change action, so onReceive sees no other broadcast
        // through this registration.
        IntentFilter homeButtonIntentFilter = new IntentFilter(
                MOTO_ENTERPRISE_LICENSE_CHANGE);
        context.registerReceiver(this, homeButtonIntentFilter, 2);
    }

    public void unregister(@NonNull Context context) {
        // Android throws IllegalArgumentException when this instance is not currently registered,
        // so this must follow a register call and must not run twice.
        context.unregisterReceiver(this);
    }

    private void showToast(Context context, String status) {
        Toast toastScroll = Toast.makeText(context, status, Toast.LENGTH_SHORT);
        toastScroll.show();
    }
}
