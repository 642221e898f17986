package com.motorola.oemconfig.rel;

import static com.motorola.oemconfig.rel.TestSupport.applyRestrictions;
import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.SdkCalls;
import com.motorola.android.enterprise.managers.DebugToolPoliciesEnterpriseManager;
import com.motorola.android.enterprise.managers.SystemPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolicyPassTest {

    private final Application app = TestSupport.app();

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
