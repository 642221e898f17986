/*
 * On each received broadcast, logs its action and asks a new CheckinEventHandler to check for and
 * set up the checkin dependency; the receiver keeps no state of its own.
 */
package com.motorola.oemconfig.rel.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.checkin.CheckinEventHandler;

/**
 * Listen for Moto Oem Config installation and initialize the checkin dependency.
 */
public class MotoOemInstallationReceiver extends BroadcastReceiver {

    private static final String TAG = MotoOemInstallationReceiver.class.getSimpleName();

    /**
     * An explicit public no-argument constructor, as Android requires to create a receiver class
     * by name.
     */
    public MotoOemInstallationReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG + " Received Broadcast = " + intent.getAction());
        CheckinEventHandler checkinEvent = new CheckinEventHandler(context);
        checkinEvent.checkAndInitDependency();
    }

}
