/*
 * Runs full policy passes under Robolectric and checks their effects: SDK calls recorded per
 * manager by SdkCalls, stored preferences, debug log entries, managed-app feedback and menu
 * visibility. configuration builds one set of groups with both valid values and deliberate bad
 * ones, and assertApplied checks the calls that every entry path must produce. The tests cover
 * three ways a pass starts: a restrictions change run through ConfigUpdateService, the automation
 * broadcast, and the update-initiated receiver, which must start the service once and leave its
 * tagged worker cancelled.
 */
package com.motorola.oemconfig.rel;

import static com.motorola.oemconfig.rel.TestSupport.applyRestrictions;
import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static com.motorola.oemconfig.rel.TestSupport.debugLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.enterprise.feedback.KeyedAppState;
import androidx.enterprise.feedback.KeyedAppStatesReporter;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.SdkCalls;
import com.motorola.android.enterprise.managers.DebugToolPoliciesEnterpriseManager;
import com.motorola.android.enterprise.managers.SystemPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.activities.MainActivity;
import com.motorola.oemconfig.rel.policystatus.PolicyStatus;
import com.motorola.oemconfig.rel.receivers.ManagedConfigurationsUpdateInitiatedReceiver;
import com.motorola.oemconfig.rel.services.ConfigUpdateService;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PolicyPassTest {

    private final Application app = TestSupport.app();

    /**
     * bundle takes alternating keys and values, including nested Bundles and Bundle arrays. Two
     * values are bad on purpose: the empty package name, which must not reach
     * setForceStopControlPolicy, and "yes", which is not a boolean, so allowFotaOverAnyDataNetwork
     * must fail.
     */
    private static Bundle configuration() {
        return bundle(
                "systemPolicies", bundle("disallowSafeMode", "true",
                        "dateAndTimePolicy", bundle("dateAndTimeTimeFormat", "1",
                                "dateAndTimeTimezone", "Europe/Berlin"),
                        "forceStopControl", bundle("forceStopControlAppsList", new Bundle[]{
                                bundle("forceStopControlPackageName", "com.example.a"),
                                bundle("forceStopControlPackageName", "")})),
                "softwareUpdateControl", bundle("disallowFotaIndefinitely", "true",
                        "allowFotaOverAnyDataNetwork", "yes"),
                "remoteControl", bundle("remoteControlAction", "true",
                        "remoteControlPackageName", "com.example.rc", "remoteControlCertificate", "AB12"),
                "debugToolsPolicies", bundle("debugMode", bundle("debugModeEnable", "true",
                        "debugModeLogSize", "500"), "policyStatus", "true"));
    }

    /**
     * SdkCalls holds each call as a formatted string per manager class, so matching is on exact
     * text such as "setTimeFormat(1)".
     */
    private void assertApplied() {
        List<String> system = SdkCalls.get(SystemPoliciesEnterpriseManager.class);
        assertTrue(system.toString(), system.contains("setSafeModeDisabled(true)"));
        assertTrue(system.toString(), system.contains("setTimeFormat(1)"));
        assertTrue(system.toString(), system.contains("setTimeZone(Europe/Berlin)"));
        assertTrue(system.toString(), system.contains("setForceStopControlPolicy([com.example.a])"));
        List<String> ext = SdkCalls.get(MotoExtEnterpriseManager.class);
        assertTrue(ext.toString(), ext.contains("setOtaUpdateDisabled(true)"));
        assertTrue(ext.toString(), ext.contains("setRemoteControl(true, com.example.rc, AB12)"));
        // No call at all may be made for the value "yes".
        assertFalse(ext.toString(), ext.stream().anyMatch(call -> call.startsWith("setFotaAutoUpdateOverAnyDataNetworkEnabled")));
        // assertEquals compares the whole list, so the debug tools group must produce exactly this
        // one call.
        assertEquals(List.of("setDumpsysState(true)"), SdkCalls.get(DebugToolPoliciesEnterpriseManager.class));
    }

    private Menu mainMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void restrictionsChangeAppliesEachGroupAndRecordsTheResults() throws Exception {
        // applyRestrictions runs the pass for the given configuration and returns the service, so
        // its shadow can be inspected.
        ConfigUpdateService service = applyRestrictions(app, configuration());

        // the foreground notification was shown, and taken down once the worker had finished
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertApplied();

        // The policy titles double as preference keys: the applied policy stores "true", and the
        // one whose value failed to parse stores "false".
        String safeMode = app.getString(R_2.string.disallow_safe_mode_title);
        String fotaAnyNetwork = app.getString(R.string.allow_fota_over_anydata_network);
        PrefsMotoOemConfig prefs = new PrefsMotoOemConfig(app);
        assertEquals("true", prefs.getPrefString(safeMode));
        assertEquals("false", prefs.getPrefString(fotaAnyNetwork));
        // A non-empty last sync time shows that the pass recorded when it ran.
        assertFalse(prefs.getPrefString(PolicyStatus.PREF_LAST_TIME_SYNC).isEmpty());

        List<DebugEntryModel> log = debugLog(app, 10);
        assertTrue(log.stream().anyMatch(e -> e.getEntryTitle().endsWith(safeMode) && e.getStatus()));
        // Titles take the form of the group, " - ", then the policy title. The unparsable FOTA
        // value gives a failed entry.
        assertTrue(log.stream().anyMatch(e -> e.getEntryTitle().equals("softwareUpdateControl - " + fotaAnyNetwork)
                && !e.getStatus()));

        // The last feedback batch is keyed by configuration keys rather than titles: INFO for the
        // applied key and ERROR for the failed one.
        List<KeyedAppState> feedback = KeyedAppStatesReporter.lastBatch();
        assertTrue(feedback.stream().anyMatch(s -> s.getKey().equals("disallowSafeMode")
                && s.getSeverity() == KeyedAppState.SEVERITY_INFO));
        assertTrue(feedback.stream().anyMatch(s -> s.getKey().equals("allowFotaOverAnyDataNetwork")
                && s.getSeverity() == KeyedAppState.SEVERITY_ERROR));

        // Both items show because the configuration enabled debug mode and policy status.
        Menu menu = mainMenu();
        assertTrue(menu.findItem(R.id.debugMode).isVisible());
        assertTrue(menu.findItem(R.id.policyStatus).isVisible());
    }

    @Test
    public void automationBroadcastAppliesItsOwnKeysAndReportsUnknownOnes() throws Exception {
        mainMenu(); // MainActivity registers the automation receiver
        Bundle policies = configuration();
        // An unknown group is added so its reporting can be checked.
        policies.putBundle("noSuchGroup", new Bundle());
        // The automation path takes the policies from the BUNDLE_POLICIES extra instead of from
        // the managed configuration.
        app.sendBroadcast(new Intent("com.motorola.enterprise.automation.MANAGED_CONFIGURATIONS")
                .putExtra("BUNDLE_POLICIES", policies));
        // Delivers the broadcast and runs the work it posts on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertApplied();
        // Exactly one entry may say "Policy key not found", so none of the known groups produced
        // one. Its title is the automation prefix with an empty remainder.
        List<String> notFound = debugLog(app, 10).stream().filter(e -> e.getCurrentMessage().equals("Policy key not found"))
                .map(DebugEntryModel::getEntryTitle).collect(Collectors.toList());
        assertEquals(List.of("Resolve Restrictions By Automation Test - "), notFound);
    }

    @Test
    public void updateInitiatedBroadcastRunsOnePassAndCancelsTheFallback() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the app's own wake-up broadcast at start
        // Clears earlier service starts so the checks below count only the one caused by this
        // broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent().setClass(app, ManagedConfigurationsUpdateInitiatedReceiver.class));
        // Advances the main looper clock by 20 seconds so delayed work posted by the receiver also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ConfigUpdateService.class.getName(), started.getComponent().getClassName());
        // Exactly one service start: no second pass was triggered.
        assertNull(shadowOf(app).getNextStartedService());
        // The worker is looked up by its class-name tag. Only the first match is checked, and it
        // must be cancelled.
        List<WorkInfo> fallback = WorkManager.getInstance(app).getWorkInfosByTag(
                ManagedConfigurationsUpdateInitiatedReceiver.UpdateInitiatedReceiverWorker.class.getName()).get();
        assertEquals(WorkInfo.State.CANCELLED, fallback.get(0).getState());
    }
}
