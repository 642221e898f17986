/*
 * Extends the default registration by sending one explicit broadcast to the receiver class right
 * after registering. This makes restriction resolution run once immediately instead of waiting for
 * the first restrictions change.
 */
package com.motorola.oemconfig.rel.testdpc;

import android.content.Context;
import android.content.Intent;

import com.motorola.oemconfig.rel.Logger;

public class WakeUpTestDpcReceiverInteractor extends DefaultTestDpcReceiverInteractor implements TestDpcReceiverHandler {

    public WakeUpTestDpcReceiverInteractor(Context context) {
        super(context);
    }

    private void wakeUpReceiver() {
        Intent intent = new Intent();
        // The intent names the receiver class and carries no action. onReceive never checks the
        // action, so receiving it still starts the service.
        intent.setClass(mApplicationContext, mBroadcastReceiver.getClass());
        mApplicationContext.sendBroadcast(intent);
    }

    @Override
    public void registerReceiver() {
        Logger.d("Register " + WakeUpTestDpcReceiverInteractor.class.getName() + " receiver dynamically");
        // Registration happens before the wake-up broadcast, so the filter is in place first.
        super.registerReceiver();
        wakeUpReceiver();
    }
}
