package com.motorola.oemconfig.rel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.motorola.android.enterprise.SdkCalls;
import com.motorola.oemconfig.rel.module.ResolveRestrictions;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the managed configuration a console sends, and the ways a pass starts. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Clears the SDK stand-in's record and runs WorkManager's work on the calling thread. */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        SdkCalls.clear();
        return app;
    }

    /** A restrictions bundle: keys and values (String, Bundle or Bundle[]) in turn. */
    public static Bundle bundle(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof Bundle[]) {
                bundle.putParcelableArray(key, (Bundle[]) value);
            } else if (value instanceof String[]) {
                bundle.putStringArray(key, (String[]) value);
            } else {
                bundle.putString(key, (String) value);
            }
        }
        return bundle;
    }

    public static void setRestrictions(Context context, Bundle restrictions) {
        RestrictionsManager manager = (RestrictionsManager) context.getSystemService(Context.RESTRICTIONS_SERVICE);
        shadowOf(manager).setApplicationRestrictions(restrictions);
    }

    /** One policy pass over the given configuration, as the update worker runs it. */
    public static void resolve(Context context, Bundle restrictions) {
        setRestrictions(context, restrictions);
        new ResolveRestrictions(context).DoResolveRestrictions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the configuration, sends the change broadcast and runs the service it starts. */
    public static ConfigUpdateService applyRestrictions(Application app, Bundle restrictions) {
        setRestrictions(app, restrictions);
        app.sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ConfigUpdateService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ConfigUpdateService.class, started).create().startCommand(0, 1).get();
    }
}
