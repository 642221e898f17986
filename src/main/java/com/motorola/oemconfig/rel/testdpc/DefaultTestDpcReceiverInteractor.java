/*
 * Registers ManagedConfigurationsReceiver at runtime for application-restrictions-changed
 * broadcasts, so each change starts ConfigUpdateService. The filter and the receiver are created
 * once per instance and reused by both register and unregister. The RECEIVER_NOT_EXPORTED flag is
 * available from API 33, hence the target annotation.
 */
package com.motorola.oemconfig.rel.testdpc;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.motorola.oemconfig.rel.Logger;

public class DefaultTestDpcReceiverInteractor implements TestDpcReceiverHandler {

    final IntentFilter mIntentFilter = new IntentFilter();
    final ManagedConfigurationsReceiver mBroadcastReceiver;

    final Context mApplicationContext;

    public  DefaultTestDpcReceiverInteractor(Context context) {
        mApplicationContext = context;
        mBroadcastReceiver = new ManagedConfigurationsReceiver();
    }

    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    @Override
    public void registerReceiver() {
        Logger.d("Register intent receiver for action ACTION_APPLICATION_RESTRICTIONS_CHANGED");
        // The action is added on each registerReceiver call, because the filter is built lazily
        // here rather than in the constructor.
        mIntentFilter.addAction(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED);
        mApplicationContext.registerReceiver(mBroadcastReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void unregisterReceiver() {
        // Must follow a registerReceiver call on the same instance, because Android throws
        // IllegalArgumentException for a receiver that is not registered.
        mApplicationContext.unregisterReceiver(mBroadcastReceiver);
    }
}
