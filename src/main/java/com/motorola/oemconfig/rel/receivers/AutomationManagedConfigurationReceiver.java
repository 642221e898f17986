/*
 * Hands each received broadcast's intent, unchanged, to a new ResolveRestrictions built on the
 * receiver's context.
 */
package com.motorola.oemconfig.rel.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.motorola.oemconfig.rel.module.ResolveRestrictions;

/**
 * Listen for policy change after updated configs for automation testing
 */
public class AutomationManagedConfigurationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new instance is made per broadcast, so nothing is kept between deliveries.
        ResolveRestrictions resolveRestrictions = new ResolveRestrictions(context);
        resolveRestrictions.resolveRestrictionsByAutomationTest(intent);
    }
}
