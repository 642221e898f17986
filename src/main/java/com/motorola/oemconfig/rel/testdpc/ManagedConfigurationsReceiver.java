/*
 * Starts ConfigUpdateService on every broadcast it receives, whatever the action, through the
 * default start path that also enables the policy component.
 */
package com.motorola.oemconfig.rel.testdpc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;

public class ManagedConfigurationsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("ManagedConfigurationsReceiver.onReceive()");
        ConfigUpdateService.start(context);
    }
}
