package com.motorola.oemconfig.rel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.SdkCalls;
import com.motorola.android.enterprise.managers.DebugToolPoliciesEnterpriseManager;
import com.motorola.android.enterprise.managers.SystemPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolicyPassTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        SdkCalls.clear();
    }

    static Bundle bundle(Object... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Bundle) {
                bundle.putBundle((String) keysAndValues[i], (Bundle) value);
            } else if (value instanceof Bundle[]) {
                bundle.putParcelableArray((String) keysAndValues[i], (Bundle[]) value);
            } else {
                bundle.putString((String) keysAndValues[i], (String) value);
            }
        }
        return bundle;
    }

    /** Sets the managed configuration, sends the change broadcast and runs the service it starts. */
    static ConfigUpdateService applyRestrictions(Application app, Bundle restrictions) {
        RestrictionsManager manager = (RestrictionsManager) app.getSystemService(Context.RESTRICTIONS_SERVICE);
        shadowOf(manager).setApplicationRestrictions(restrictions);
        app.sendBroadcast(new Intent(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ConfigUpdateService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(ConfigUpdateService.class, started).create().startCommand(0, 1).get();
    }

    @Test
    public void restrictionsChangeAppliesEachGroupThroughTheSdk() throws Exception {
        ConfigUpdateService service = applyRestrictions(app, bundle(
                "systemPolicies", bundle("disallowSafeMode", "true",
                        "dateAndTimePolicy", bundle("dateAndTimeTimeFormat", "1",
                                "dateAndTimeTimezone", "Europe/Berlin")),
                "softwareUpdateControl", bundle("disallowFotaIndefinitely", "true",
                        "allowFotaOverAnyDataNetwork", "yes"),
                "remoteControl", bundle("remoteControlAction", "true",
                        "remoteControlPackageName", "com.example.rc", "remoteControlCertificate", "AB12"),
                "debugToolsPolicies", bundle("debugMode", bundle("debugModeEnable", "true",
                        "debugModeLogSize", "500"), "policyStatus", "true")));

        // the foreground notification was shown, and taken down once the worker had finished
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isForegroundStopped());
        List<String> system = SdkCalls.get(SystemPoliciesEnterpriseManager.class);
        assertTrue(system.toString(), system.contains("setSafeModeDisabled(true)"));
        assertTrue(system.toString(), system.contains("setTimeFormat(1)"));
        assertTrue(system.toString(), system.contains("setTimeZone(Europe/Berlin)"));
        List<String> ext = SdkCalls.get(MotoExtEnterpriseManager.class);
        assertTrue(ext.toString(), ext.contains("setOtaUpdateDisabled(true)"));
        assertTrue(ext.toString(), ext.contains("setRemoteControl(true, com.example.rc, AB12)"));
        assertTrue(SdkCalls.get(DebugToolPoliciesEnterpriseManager.class).contains("setDumpsysState(true)"));
    }
}
