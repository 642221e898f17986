/*
 * Checks the smart connect policy group together with a system policy in one pass through
 * TestSupport.resolve: the toggles and screen timeout go to MotoExtEnterpriseManager at once,
 * while the wallpaper URL is kept in a preference and only applied after its download completes.
 * Each test then checks feedback severities, PolicyStatus entries and debug entries, which a local
 * helper matches by title and status. A timeout outside the accepted values and a failed download
 * show what is recorded and what is cleared when things go wrong.
 */
package com.motorola.oemconfig.rel.module;

import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static com.motorola.oemconfig.rel.TestSupport.completeDownload;
import static com.motorola.oemconfig.rel.TestSupport.onlyDownload;
import static com.motorola.oemconfig.rel.TestSupport.resolve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.DownloadManager;

import androidx.enterprise.feedback.KeyedAppState;
import androidx.enterprise.feedback.KeyedAppStatesReporter;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.SdkCalls;
import com.motorola.android.enterprise.managers.SystemPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.download.LocalHttpsServer;
import com.motorola.oemconfig.rel.policystatus.PolicyStatus;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@RunWith(RobolectricTestRunner.class)
public class ReadyForPoliciesTest {

    private static final String GROUP = "smartConnectAndMotoConnectPolicies";
    /**
     * A few bytes beginning with the PNG signature, served by the local server and handed back
     * through completeDownload.
     */
    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private final Application app = TestSupport.app();
    private final PrefsMotoOemConfig prefs = new PrefsMotoOemConfig(app);

    @Test
    public void passAppliesTogglesAndTimeoutAndSetsTheDownloadedWallpaper() throws Exception {
        String url;
        try (LocalHttpsServer server = new LocalHttpsServer(IMAGE)) {
            // Unlike the customization test, the URL keeps its https scheme, so the stored
            // preference must equal it exactly.
            url = server.url("/wallpaper.png");
            resolve(app, bundle("systemPolicies", bundle("disallowSafeMode", "true"),
                    GROUP, bundle("smartConnectClipboardDisabled", "true", "motoConnectTvModeDisabled", "false",
                            "smartAndMotoConnectScreenTimeout", "5", "smartAndMotoConnectWallpaperUrl", url)));
        }
        List<String> ext = SdkCalls.get(MotoExtEnterpriseManager.class);
        // The clipboard toggle goes out as restriction 13 and the TV mode toggle as restriction 8,
        // each with its configured value.
        assertTrue(ext.toString(), ext.contains("setReadyForRestriction(13, true)"));
        assertTrue(ext.toString(), ext.contains("setReadyForRestriction(8, false)"));
        assertTrue(ext.toString(), ext.contains("setReadyForScreenTimeout(5)"));
        // Three calls and not four: the wallpaper is not set until its download completes.
        assertEquals(3, ext.size());
        assertTrue(SdkCalls.get(SystemPoliciesEnterpriseManager.class).contains("setSafeModeDisabled(true)"));
        Map<String, Integer> feedback = feedback();
        for (String key : new String[] {"smartConnectClipboardDisabled", "motoConnectTvModeDisabled",
                "smartAndMotoConnectScreenTimeout", "smartAndMotoConnectWallpaperUrl", "disallowSafeMode"}) {
            // The cast makes assertEquals compare two Integer objects rather than a long against
            // an object.
            assertEquals(key, (Integer) KeyedAppState.SEVERITY_INFO, feedback.get(key));
        }
        PolicyStatus status = new PolicyStatus(app);
        assertTrue(status.getStatusEntry(app.getString(R.string.readyfor_clipboard_title)));
        assertTrue(status.getStatusEntry(app.getString(R.string.readyfor_tv_mode_title)));
        assertTrue(status.getStatusEntry(app.getString(R.string.readyfor_screen_timeout_title)));
        debugEntry(R.string.readyfor_clipboard_title, true);
        debugEntry(R.string.readyfor_tv_mode_title, true);
        debugEntry(R.string.readyfor_screen_timeout_title, true);
        // the wallpaper entry waits, without a status, for its download
        debugEntry(R.string.readyfor_wallpaper_title, null);

        // Completing the only enqueued download is what triggers setReadyForWallpaper.
        completeDownload(app, onlyDownload(app), DownloadManager.STATUS_SUCCESSFUL, IMAGE);

        ext = SdkCalls.get(MotoExtEnterpriseManager.class);
        assertEquals(4, ext.size());
        assertTrue(ext.get(3), ext.get(3).startsWith(
                "setReadyForWallpaper(content://com.motorola.oemconfig.rel.fileprovider/"));
        // After success the configured URL is kept in the preference; after a failed download it
        // is cleared (see failedDownloadDropsTheKeptUrl).
        assertEquals(url, prefs.getPrefString(PrefsMotoOemConfig.PREF_READYFOR_WALLPAPER_URL));
        assertTrue(status.getStatusEntry(app.getString(R.string.readyfor_wallpaper_title)));
        debugEntry(R.string.readyfor_wallpaper_title, true);
    }

    @Test
    public void timeoutOutsideTheListIsReportedInvalidWithoutSdkCall() throws Exception {
        // "7" is not one of the accepted timeouts, so the policy fails before any SDK call.
        resolve(app, bundle(GROUP, bundle("smartAndMotoConnectScreenTimeout", "7")));

        assertTrue(SdkCalls.get(MotoExtEnterpriseManager.class).isEmpty());
        assertEquals((Integer) KeyedAppState.SEVERITY_ERROR, feedback().get("smartAndMotoConnectScreenTimeout"));
        assertFalse(new PolicyStatus(app).getStatusEntry(app.getString(R.string.readyfor_screen_timeout_title)));
        DebugEntryModel entry = debugEntry(R.string.readyfor_screen_timeout_title, false);
        assertTrue(entry.getCurrentMessage(), entry.getCurrentMessage().contains("Invalid timeout: 7"));
    }

    @Test
    public void failedDownloadDropsTheKeptUrl() throws Exception {
        try (LocalHttpsServer server = new LocalHttpsServer(IMAGE)) {
            resolve(app, bundle(GROUP, bundle("smartAndMotoConnectWallpaperUrl", server.url("/w.png"))));
        }
        // The URL is stored as soon as the download is enqueued, before it finishes.
        assertFalse(prefs.getPrefString(PrefsMotoOemConfig.PREF_READYFOR_WALLPAPER_URL).isEmpty());

        completeDownload(app, onlyDownload(app), DownloadManager.STATUS_FAILED, IMAGE);

        assertTrue(SdkCalls.get(MotoExtEnterpriseManager.class).isEmpty());
        // A failed download sets nothing and empties the stored URL.
        assertEquals("", prefs.getPrefString(PrefsMotoOemConfig.PREF_READYFOR_WALLPAPER_URL));
    }

    private static Map<String, Integer> feedback() {
        Map<String, Integer> severities = new HashMap<>();
        for (KeyedAppState state : KeyedAppStatesReporter.lastBatch()) {
            // A later state for the same key overwrites an earlier one, so each key maps to its
            // last severity in the batch.
            severities.put(state.getKey(), state.getSeverity());
        }
        return severities;
    }

    private DebugEntryModel debugEntry(int title, Boolean status) throws Exception {
        String entryTitle = GROUP + " - " + app.getString(title);
        // Objects.equals lets a null status match an entry still waiting for its download, which a
        // plain equals call on the argument could not do.
        return TestSupport.debugEntry(app, e -> e.getEntryTitle().equals(entryTitle) && Objects.equals(status, e.getStatus()));
    }
}
