/*
 * Runs customization policy bundles through TestSupport.resolve and checks the SDK calls that
 * result, the files handed over through the app's file provider, the feedback batch, the stored
 * statuses and the debug entries. Wallpapers given as Base64 are written to a file and set at
 * once; a URL wallpaper is only enqueued with DownloadManager, and the test finishes that download
 * with completeDownload before checking that it is applied. The PNG used as content is made at
 * construction time from a 4x4 bitmap, and the helpers pull the file behind a content uri out of a
 * recorded call so its bytes can be checked.
 */
package com.motorola.oemconfig.rel.module;

import static com.motorola.oemconfig.rel.TestSupport.bundle;
import static com.motorola.oemconfig.rel.TestSupport.completeDownload;
import static com.motorola.oemconfig.rel.TestSupport.debugEntry;
import static com.motorola.oemconfig.rel.TestSupport.onlyDownload;
import static com.motorola.oemconfig.rel.TestSupport.resolve;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.enterprise.feedback.KeyedAppState;
import androidx.enterprise.feedback.KeyedAppStatesReporter;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.SdkCalls;
import com.motorola.android.enterprise.managers.CustomizationPoliciesEnterpriseManager;
import com.motorola.android.enterpriseinternal.managers.MotoSettingsInternalManager;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.TestSupport;
import com.motorola.oemconfig.rel.download.LocalHttpsServer;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.model.WallpaperBundle;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.repository.debugmode.debugentry.DebugEntryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CustomizationPoliciesTest {

    /**
     * Policy group key in the configuration, which is also the prefix of this group's debug entry
     * titles.
     */
    private static final String GROUP = "customizationPolicies";
    /**
     * Content uri prefix of the file provider; the files it names live under the app's files
     * directory (see file).
     */
    private static final String PROVIDER = "content://com.motorola.oemconfig.rel.fileprovider/";

    private final Application app = TestSupport.app();
    private final PrefsMotoOemConfig prefs = new PrefsMotoOemConfig(app);
    private final byte[] png = png();
    private final String pngBase64 = Base64.encodeToString(png, Base64.NO_WRAP);

    @Test
    public void passAppliesPoliciesWallpapersLogoAndTiles() throws Exception {
        String url;
        // The server is closed before any checks because the wallpaper download is only enqueued
        // during resolve, and completeDownload later supplies the bytes itself.
        try (LocalHttpsServer server = new LocalHttpsServer(png)) {
            url = server.url("/lock.png").replace("https://", "http://");
            resolve(app, bundle(GROUP, bundle(
                    "navigationMode", "2",
                    "lockScreenPolicy", bundle("lockScreenShowWallet", "3"),
                    "autoRotateControl", "1",
                    "deviceWallpaper", wallpapers("BASE64", pngBase64, "LINKURL", url),
                    "customLogo", bundle("customBootLogo", bundle("customBootLogoType", "1", "customBootLogoValue", "Welcome")),
                    "quickSettingsTileCustomization", bundle("quickSettingsCustomizeTiles",
                            bundle("quickSettingsTileBluetoothState", "false", "quickSettingsTileDndState", "true")))));
        }

        List<String> custom = SdkCalls.get(CustomizationPoliciesEnterpriseManager.class);
        assertTrue(custom.toString(), custom.contains("setNavigationModePolicy(2)"));
        // The wallet setting "3" is sent together with a fixed first argument of 2.
        assertTrue(custom.toString(), custom.contains("setLockScreenCustomization(2, 3)"));
        assertTrue(custom.toString(), custom.contains("setAutoRotationPolicy(1)"));
        // Only the tile switched off, Bluetooth, appears in the trailing list; the DND tile set to
        // "true" is not in it.
        assertTrue(custom.toString(), custom.stream().anyMatch(c -> c.startsWith("setQuickSettingsTiles(")
                && c.endsWith(", [" + app.getString(R.string.qs_tile_bluetooth_string) + "])")));
        // A text logo (type 1, "Welcome") is sent as type 0 with a content uri, and the file
        // behind it begins with the PNG signature, so the text reaches the SDK as an image.
        String logo = only(custom, c -> c.startsWith("setCustomLogo(0, " + PROVIDER + "customlogo/"));
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, head(file(logo)));

        List<String> ext = SdkCalls.get(MotoExtEnterpriseManager.class);
        // The Base64 home wallpaper is set at once with the screen argument 1; the lock wallpaper
        // later gets 2, and one wallpaper for both screens gets 3.
        String home = only(ext, c -> c.startsWith("setWallpaper(" + PROVIDER + "wallpaper/") && c.endsWith(", 1)"));
        File homeFile = file(home);
        assertTrue(homeFile.exists());

        // the URL wallpaper was only enqueued, over https, with a debug entry kept under the download id
        long id = onlyDownload(app);
        DownloadManager manager = app.getSystemService(DownloadManager.class);
        assertEquals(url.replace("http://", "https://"), shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        // Only the home wallpaper has been set so far.
        assertEquals(1, ext.size());
        // A null status marks the download entry as still pending.
        debugEntry(app, e -> e.getTransactionId() == id && e.getStatus() == null);

        // Finishing the download with the PNG bytes is what makes the app set the lock screen
        // wallpaper.
        completeDownload(app, id, DownloadManager.STATUS_SUCCESSFUL, png);

        ext = SdkCalls.get(MotoExtEnterpriseManager.class);
        assertEquals(2, ext.size());
        assertTrue(ext.get(1), ext.get(1).startsWith("setWallpaper(" + PROVIDER + "wallpaper/") && ext.get(1).endsWith(", 2)"));
        // the lock screen's copy is removed once set; the home screen's stays
        assertArrayEquals(new File[] {homeFile}, homeFile.getParentFile().listFiles());
        DebugEntryModel download = debugEntry(app, e -> e.getTransactionId() == id && Boolean.TRUE.equals(e.getStatus()));
        // The entry keeps the URL as configured, in its http form, and not the https form that was
        // enqueued.
        assertTrue(download.getPreviousMessage(), download.getPreviousMessage().contains("Parameter - url: " + url));

        // Every policy of the pass, wallpaper included, must also have a successful entry with
        // transaction id -1, separate from the entry kept under the download id.
        int[] titles = {R_2.string.navigation_mode_title, R_2.string.lockscreen_show_wallet_title,
                R.string.auto_rotation_title, R.string.deviceWallpaper_title, R.string.custom_boot_logo_title,
                R.string.qs_tile_title};
        for (int title : titles) {
            String entryTitle = GROUP + " - " + app.getString(title);
            debugEntry(app, e -> e.getEntryTitle().equals(entryTitle) && e.getTransactionId() == -1 && Boolean.TRUE.equals(e.getStatus()));
        }
        for (int title : new int[] {R_2.string.navigation_mode_title, R.string.auto_rotation_title,
                R.string.deviceWallpaper_title, R.string.custom_boot_logo_title, R.string.qs_tile_title}) {
            assertEquals(app.getString(title), "true", prefs.getPrefString(app.getString(title)));
        }
        List<String> feedback = KeyedAppStatesReporter.lastBatch().stream()
                .filter(s -> s.getSeverity() == KeyedAppState.SEVERITY_INFO).map(KeyedAppState::getKey)
                .collect(Collectors.toList());
        assertTrue(feedback.toString(), feedback.containsAll(List.of("autoRotateControl", "customBootLogo",
                "lockScreenPolicy", "navigationMode", "quickSettingsTileCustomization")));
        // The wallpaper policy reports INFO twice in the last batch, while each other policy
        // appears at least once.
        assertEquals(2, Collections.frequency(feedback, "deviceWallpaper"));
    }

    @Test
    public void sideKeyPttWritesTheValueOfThisPass() {
        MotoSettingsInternalManager settings = new MotoSettingsInternalManager();
        // Running "true" and then "false" shows each pass writes its own value rather than keeping
        // the one from an earlier pass.
        for (String ptt : new String[] {"true", "false"}) {
            resolve(app, bundle(GROUP, bundle("deviceKeyRemapping", bundle("sideKey", bundle("pttSideKey", ptt)))));
            assertEquals(ptt, settings.getString("tks_ptt"));
        }
    }

    @Test
    public void sameWallpaperForBothScreensIsSetOnceAndNotAgainWhenUnchanged() {
        // The type is given in lower case here, and Base64 content is still accepted for both
        // screens.
        Bundle config = bundle(GROUP, bundle("deviceWallpaper", wallpapers("base64", pngBase64, "base64", pngBase64)));
        resolve(app, config);
        List<String> ext = SdkCalls.get(MotoExtEnterpriseManager.class);
        assertEquals(1, ext.size());
        // Identical content for both screens yields a single call with the screen argument 3
        // instead of two calls.
        assertTrue(ext.get(0), ext.get(0).startsWith("setWallpaper(" + PROVIDER + "wallpaper/") && ext.get(0).endsWith(", 3)"));

        resolve(app, config);
        // Resolving the same configuration again makes no new call, since nothing changed.
        assertEquals(1, SdkCalls.get(MotoExtEnterpriseManager.class).size());
        // equal bundles (same type and content) hash alike
        assertEquals(1, new HashSet<>(List.of(new WallpaperBundle("home", "base64", pngBase64),
                new WallpaperBundle("lock", "base64", pngBase64))).size());
    }

    @Test
    public void invalidWallpaperAndLogoTypesAreReportedWithoutSdkCall() throws Exception {
        // Three faults: the unknown wallpaper type GIF, lock content that is not Base64, and logo
        // type 7.
        resolve(app, bundle(GROUP, bundle(
                "deviceWallpaper", wallpapers("GIF", pngBase64, "BASE64", "#not base64#"),
                "customLogo", bundle("customBootLogo", bundle("customBootLogoType", "7", "customBootLogoValue", "x")))));

        assertTrue(SdkCalls.get(MotoExtEnterpriseManager.class).isEmpty());
        assertTrue(SdkCalls.get(CustomizationPoliciesEnterpriseManager.class).stream().noneMatch(c -> c.startsWith("setCustomLogo")));
        List<String> errors = KeyedAppStatesReporter.lastBatch().stream()
                .filter(s -> s.getSeverity() == KeyedAppState.SEVERITY_ERROR).map(s -> s.getKey() + ": " + s.getData())
                .sorted().collect(Collectors.toList());
        // Sorting by "key: data" places the logo error first and then the two wallpaper errors in
        // text order.
        assertEquals(3, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("customBootLogo: java.text.ParseException: Invalid custom logo type: 7"));
        assertEquals("deviceWallpaper: Invalid wallpaper type: GIF", errors.get(1));
        assertEquals("deviceWallpaper: String Base64 is invalid for content: #not base64#", errors.get(2));
        // Neither failed policy stores its type, so both preferences read as empty.
        assertEquals("", prefs.getPrefString(PrefsMotoOemConfig.PREF_CUSTOM_BOOT_LOGO_TYPE));
        assertEquals("", prefs.getPrefString("prefWallpaperHomeScreenType"));
        String logoTitle = GROUP + " - " + app.getString(R.string.custom_boot_logo_title);
        debugEntry(app, e -> e.getEntryTitle().equals(logoTitle) && Boolean.FALSE.equals(e.getStatus()));
    }

    private static Bundle wallpapers(String homeType, String homeContent, String lockType, String lockContent) {
        return bundle("deviceWallpaperHomeScreen", bundle("deviceWallpaperHomeScreenType", homeType,
                        "deviceWallpaperHomeScreenContent", homeContent),
                "deviceWallpaperLockScreen", bundle("deviceWallpaperLockScreenType", lockType,
                        "deviceWallpaperLockScreenContent", lockContent));
    }

    /**
     * Compresses a blank 4x4 ARGB bitmap at quality 100 to give small valid PNG bytes.
     */
    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String only(List<String> calls, Predicate<String> match) {
        List<String> found = calls.stream().filter(match).collect(Collectors.toList());
        // Exactly one call must match; the full call list is the failure message.
        assertEquals(calls.toString(), 1, found.size());
        return found.get(0);
    }

    /** The file behind the content uri of the app's file provider in an SDK call: its path under the files directory. */
    private File file(String call) {
        Matcher uri = Pattern.compile("content://[^,)]+").matcher(call);
        assertTrue(call, uri.find());
        return new File(app.getFilesDir(), Uri.parse(uri.group()).getPath());
    }

    private static byte[] head(File file) throws Exception {
        // Files shorter than four bytes make the indexing below throw, which fails the test.
        byte[] bytes = Files.readAllBytes(file.toPath());
        return new byte[] {bytes[0], bytes[1], bytes[2], bytes[3]};
    }
}
