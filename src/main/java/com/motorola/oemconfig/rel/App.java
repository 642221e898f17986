/*
 * Runs once when the app process starts. It sets up check-in dependencies first, then picks a
 * receiver handler by platform level and registers it. onTerminate unregisters that same handler
 * through the stored field.
 */
package com.motorola.oemconfig.rel;

import android.app.Application;
import android.os.Build;

import com.motorola.oemconfig.rel.checkin.CheckinEventHandler;
import com.motorola.oemconfig.rel.testdpc.DefaultTestDpcReceiverInteractor;
import com.motorola.oemconfig.rel.testdpc.TestDpcReceiverHandler;
import com.motorola.oemconfig.rel.testdpc.WakeUpTestDpcReceiverInteractor;

public class App extends Application {
    public static final String TAG = "MotoOemConfig";
    private TestDpcReceiverHandler mTestDpcReceiverHandler;

    private boolean isBuildTiramisuOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    private void initCheckin() {
        new CheckinEventHandler(getApplicationContext()).checkAndInitDependency();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initCheckin();
        // The wake-up variant is used from API 33 (TIRAMISU) upward; any lower level gets the
        // default variant.
        if (isBuildTiramisuOrHigher()) {
            this.mTestDpcReceiverHandler = new WakeUpTestDpcReceiverInteractor(getApplicationContext());
        } else {
            this.mTestDpcReceiverHandler = new DefaultTestDpcReceiverInteractor(getApplicationContext());
        }
        // The handler is kept in a field so that onTerminate can unregister the instance that was
        // registered here.
        this.mTestDpcReceiverHandler.registerReceiver();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        this.mTestDpcReceiverHandler.unregisterReceiver();
    }
}
