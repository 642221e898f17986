/*
 * update hands the customizationPolicies sub-bundle, with this instance, to a PolicyDispatcher;
 * the private handler methods are not called from inside the class. Policy-backed handlers build
 * one object per call and call setPolicy, while the logo, quick settings tile, shortcut and
 * MotoTalk handlers each read optional keys, return silently when empty, try the manager call, map
 * a failure to a message, and record one entry with a DebugMessageBuilder. URL logos differ: they
 * are only enqueued for download, and setCustomLogoImage or onBootLogoOperationFailed finish or
 * undo them later. Preferences hold the last applied logo type and value so an unchanged logo is
 * skipped, and a failed download removes them so it is tried again.
 */
package com.motorola.oemconfig.rel.module;

import policy.dispatch.PolicyDispatcher;
import policy.dispatch.PolicyHandler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterprise.managers.CustomizationPoliciesEnterpriseManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.debugmode.DebugModeAdapter;
import com.motorola.oemconfig.rel.download.DownloadController;
import com.motorola.oemconfig.rel.download.DownloadInfo;
import com.motorola.oemconfig.rel.interfaces.Updatable;
import com.motorola.oemconfig.rel.module.policy.FileSizeLimits;
import com.motorola.oemconfig.rel.module.policy.customization.autorotation.AutoRotationPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.brightness.BrightnessCustomizationPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.contacts.SetContactsPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.deletelauncheritem.DeleteLauncherItemsPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.displayandtext.DisplayAndTextPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.folderofapps.FolderOfAppsPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.homescreenlock.HomeScreenLockPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.lockscreen.LockScreenCustomizationPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.lockscreen.QuickSettingsPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.lockscreen.ScreenSaverPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.lockscreen.ShowDeviceControlsPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.lockscreen.ShowWalletPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.navigationmode.NavigationModePolicy;
import com.motorola.oemconfig.rel.module.policy.customization.profiletabnames.ProfileTabNamesPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping.DisableSideKeyPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping.RedKeySinglePressPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping.SideKeyDoublePressPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping.SideKeyLongPressPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping.SideKeyPttPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping.SideKeySinglePressPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.soundandvibration.SoundAndVibrationPolicy;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.WallpaperCustomizationPolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.policystatus.PolicyStatus;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.FileProviderUtils;
import com.motorola.oemconfig.rel.utils.QuickSettingsUtils;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.debug.DebugUtils;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;
import com.motorola.oemconfig.rel.utils.shortcuts.AppShortcutBuilder;
import com.motorola.oemconfig.rel.utils.shortcuts.BookShortcutBuilder;

import java.io.InputStream;
import java.text.ParseException;
import java.util.Arrays;

/**
 * Applies the customizationPolicies group. Handlers backed by a policy class build it and call
 * setPolicy; the custom logos, quick settings tiles, shortcuts and MotoTalk priority are handled
 * here directly and recorded through ParamHandler.addEntry.
 */
public class CustomizationPolicies implements Updatable {

    private static final String TAG = "CustomizationPolicies";
    /**
     * Group key used in logs and records, and the key update reads the group sub-bundle from.
     */
    private static final String GROUP = "customizationPolicies";

    /**
     * Indexed by logo screen: 0 is the boot logo and 1 the shutdown logo, as in
     * DebugUtils.getCustomLogoString. The download operation is SET_CUSTOM_BOOT_LOGO + screen.
     */
    private static final String[] LOGO_KEYS = {"customBootLogo", "customShutdownLogo"};
    /**
     * Per screen: [0] the pref holding the last applied type, [1] the one holding the last applied
     * value; same index as LOGO_KEYS.
     */
    private static final String[][] LOGO_PREFS = {
            {PrefsMotoOemConfig.PREF_CUSTOM_BOOT_LOGO_TYPE, PrefsMotoOemConfig.PREF_CUSTOM_BOOT_LOGO_VALUE},
            {PrefsMotoOemConfig.PREF_CUSTOM_SHUTDOWN_LOGO_TYPE, PrefsMotoOemConfig.PREF_CUSTOM_SHUTDOWN_LOGO_VALUE}};
    /**
     * Record titles per screen, with the same indexing as LOGO_KEYS.
     */
    private static final int[] LOGO_TITLES = {R.string.custom_boot_logo_title, R.string.custom_shutdown_logo_title};

    private final Context mContext;
    private final MotoExtEnterpriseManager mMotoExtEnterpriseManager;
    /**
     * Keeps the last applied logo type and value per screen and the MotoTalk priority across runs.
     */
    private final PrefsMotoOemConfig mPrefsMotoOemConfig;

    public CustomizationPolicies(Context context) {
        mContext = context;
        mMotoExtEnterpriseManager = new MotoExtEnterpriseManager(context);
        mPrefsMotoOemConfig = new PrefsMotoOemConfig(context);
    }

    @PolicyHandler
    private void deleteLauncherItems(Bundle bundle, ParamHandler params) {
        // Each handler of this shape builds a fresh policy object per call from the bundle the
        // dispatcher passes and the ParamHandler; its reading and recording lie inside the policy
        // class.
        DeleteLauncherItemsPolicy policy = new DeleteLauncherItemsPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void disallowSideKey(Bundle bundle, ParamHandler params) {
        DisableSideKeyPolicy policy = new DisableSideKeyPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setAutoRotation(Bundle bundle, ParamHandler params) {
        AutoRotationPolicy policy = new AutoRotationPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setBrightnessCustomization(Bundle bundle, ParamHandler params) {
        BrightnessCustomizationPolicy policy = new BrightnessCustomizationPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setContacts(Bundle bundle, ParamHandler params) {
        SetContactsPolicy policy = new SetContactsPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    /**
     * WallpaperCustomizationPolicy is not a BasePolicy and takes no enterprise manager; its
     * appliers build their own.
     */
    @PolicyHandler
    private void setDeviceWallpaper(Bundle bundle, ParamHandler params) {
        WallpaperCustomizationPolicy policy = new WallpaperCustomizationPolicy(mContext, bundle, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setDisplayAndText(Bundle bundle, ParamHandler params) {
        DisplayAndTextPolicy policy = new DisplayAndTextPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setFolderOfApps(Bundle bundle, ParamHandler params) {
        FolderOfAppsPolicy policy = new FolderOfAppsPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setHomeScreenLock(Bundle bundle, ParamHandler params) {
        HomeScreenLockPolicy policy = new HomeScreenLockPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setLockScreenCustomization(Bundle bundle, ParamHandler params) {
        LockScreenCustomizationPolicy policy = new LockScreenCustomizationPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setLockScreenQuickSettings(Bundle bundle, ParamHandler params) {
        QuickSettingsPolicy policy = new QuickSettingsPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setLockScreenScreenSaver(Bundle bundle, ParamHandler params) {
        ScreenSaverPolicy policy = new ScreenSaverPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setLockScreenShowDeviceControls(Bundle bundle, ParamHandler params) {
        ShowDeviceControlsPolicy policy = new ShowDeviceControlsPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setLockScreenShowWallet(Bundle bundle, ParamHandler params) {
        ShowWalletPolicy policy = new ShowWalletPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setNavigationMode(Bundle bundle, ParamHandler params) {
        NavigationModePolicy policy = new NavigationModePolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setProfileTabNames(Bundle bundle, ParamHandler params) {
        ProfileTabNamesPolicy policy = new ProfileTabNamesPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setPttSideKey(Bundle bundle, ParamHandler params) {
        SideKeyPttPolicy policy = new SideKeyPttPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setRedKeySinglePress(Bundle bundle, ParamHandler params) {
        RedKeySinglePressPolicy policy = new RedKeySinglePressPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setSideKeyDoublePress(Bundle bundle, ParamHandler params) {
        SideKeyDoublePressPolicy policy = new SideKeyDoublePressPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setSideKeyLongPress(Bundle bundle, ParamHandler params) {
        SideKeyLongPressPolicy policy = new SideKeyLongPressPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setSideKeySinglePress(Bundle bundle, ParamHandler params) {
        SideKeySinglePressPolicy policy = new SideKeySinglePressPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setSoundAndVibration(Bundle bundle, ParamHandler params) {
        SoundAndVibrationPolicy policy = new SoundAndVibrationPolicy(mContext, bundle, mMotoExtEnterpriseManager, params);
        policy.setPolicy();
    }

    @PolicyHandler
    private void setCustomBootLogo(Bundle bundle, ParamHandler params) {
        // Screen 0 selects the boot entries in the LOGO_ arrays and the boot download operation.
        setCustomLogo(bundle, params, 0);
    }

    @PolicyHandler
    private void setCustomShutdownLogo(Bundle bundle, ParamHandler params) {
        // Screen 1 selects the shutdown entries and the operation SET_CUSTOM_BOOT_LOGO + 1.
        setCustomLogo(bundle, params, 1);
    }

    /**
     * Reads customLogo/{customBootLogo|customShutdownLogo}/{..Type, ..Value}. A type and value equal
     * to the stored ones are skipped. TEXT is drawn into an image and set at once; URL is only
     * enqueued, and its debug entry (keyed by the download id) and status are finished by
     * setCustomLogoImage or cleared by onBootLogoOperationFailed.
     */
    private void setCustomLogo(Bundle bundle, ParamHandler params, int screen) {
        // Callers pass only 0 or 1, which matches the two-entry LOGO_ arrays.
        String key = LOGO_KEYS[screen];
        // Keys are built from the screen key, so the boot logo reads
        // customLogo/customBootLogo/customBootLogoType and customBootLogoValue.
        String type = BundleExtractor.extractStringOpt(bundle, "customLogo", key, key + "Type");
        String value = BundleExtractor.extractStringOpt(bundle, "customLogo", key, key + "Value");

        // An empty type skips the handler; otherwise both type and value must equal the stored
        // prefs to skip, so changing only the value applies the logo again.
        if (type.isEmpty() || (type.equals(mPrefsMotoOemConfig.getPrefString(LOGO_PREFS[screen][0]))
                && value.equals(mPrefsMotoOemConfig.getPrefString(LOGO_PREFS[screen][1])))) {
            Logger.i(TAG, key + ": policy value is empty or unchanged");
            return;
        }

        boolean success = false;
        String message = "";
        // Stays -1 if parsing fails and is still passed to the debug type description.
        int logoType = -1;
        // Set only by the URL case, and decides below whether the record is final now or left to
        // the download callback.
        Long downloadId = null;
        try {
            // Parsed inside the try, so a bad type and any manager failure share the catch path
            // and are recorded as failures.
            logoType = DataHandle.parseInteger(type);
            switch (logoType) {
                case Constant.CustomLogoTypes.NONE:
                    // NONE passes null instead of an image for that screen.
                    getCustomizationManager().setCustomLogo(screen, null);
                    break;
                case Constant.CustomLogoTypes.TEXT:
                    // TEXT renders the value into an image, saves it under a random name in the
                    // logo directory and passes what saveImageAndProvide returns, all before the
                    // record is written.
                    getCustomizationManager().setCustomLogo(screen, new FileProviderUtils(mContext)
                            .saveImageAndProvide(FileProviderUtils.CUSTOM_LOGO_DIR, getRandomFileName(),
                                    DataHandle.createImageWithMessage(value)));
                    break;
                case Constant.CustomLogoTypes.URL:
                    // The operation encodes the screen as an offset, which the callbacks subtract
                    // back; the download is capped at the wallpaper size limit.
                    downloadId = new DownloadController(mContext).enqueueDownload(
                            DownloadInfo.CallbackOperation.SET_CUSTOM_BOOT_LOGO + screen, value,
                            FileSizeLimits.WALLPAPER_MAX_LENGTH_IN_BYTES);
                    break;
                default:
                    // Unknown type numbers become a ParseException so they take the same catch
                    // path as other failures.
                    throw new ParseException("Invalid custom logo type: " + type, 0);
            }
            // Prefs are saved only after the call returned; for URL that is enqueue time, and a
            // later failed download removes them.
            mPrefsMotoOemConfig.savePrefString(LOGO_PREFS[screen][0], type);
            mPrefsMotoOemConfig.savePrefString(LOGO_PREFS[screen][1], value);
            success = true;
        } catch (Exception | LinkageError e) {
            message = getErrorMessage(e);
            Logger.e(GROUP, key, message, e);
        }

        // One builder serves both paths; the value is shown as given, such as the logo text or the
        // URL.
        DebugMessageBuilder builder = new DebugMessageBuilder();
        builder.setStatus(success);
        builder.addErrorMessage(message);
        builder.addParameter("screen", new DebugUtils(mContext).getCustomLogoString(screen));
        builder.addParameter("type", new DebugUtils(mContext).getCustomLogoTypeString(logoType));
        builder.addParameter("value", value);
        // NONE, TEXT and any failure before the download was enqueued are recorded now with their
        // final status.
        if (downloadId == null) {
            params.addEntry(GROUP, key, LOGO_TITLES[screen], builder.buildDebugString(), message, success);
        } else {
            // No status until the download completes.
            params.getDebugModeAdapter().addDebugEntry(GROUP, getString(LOGO_TITLES[screen]), builder.buildDebugString(), downloadId);
            // Feedback is given at enqueue time with the empty message, before the download
            // outcome is known.
            params.getFeedback().addPolicyState(key, message, LOGO_TITLES[screen], true);
        }
    }

    /**
     * Download completion of a URL logo (operation 5 boot, 6 shutdown): copies the file under
     * files/customlogo, sets it and updates the debug entry recorded with the download id.
     */
    public void setCustomLogoImage(@DownloadInfo.CallbackOperation int operation, Uri uri, long downloadId) {
        // Reverses the offset added at enqueue, so SET_CUSTOM_BOOT_LOGO + 1 gives screen 1.
        int screen = operation - DownloadInfo.CallbackOperation.SET_CUSTOM_BOOT_LOGO;
        boolean success = false;
        String result = "";
        // try-with-resources closes the stream whether saving and setting succeed or fail.
        try (InputStream inputStream = mContext.getContentResolver().openInputStream(uri)) {
            getCustomizationManager().setCustomLogo(screen, new FileProviderUtils(mContext)
                    .saveImageAndProvide(FileProviderUtils.CUSTOM_LOGO_DIR, getRandomFileName(), inputStream));
            success = true;
        } catch (Exception | LinkageError e) {
            result = getErrorMessage(e);
            Logger.e(TAG, "setCustomLogoImage", e);
            // Any failure here, including opening the URI, goes through the shared failure path
            // that drops the stored prefs.
            onBootLogoOperationFailed(operation);
        }

        // Updates the debug entry written at enqueue, found by the download id, with the URI and
        // the error text, which is empty on success.
        DebugModeAdapter.updateOneAsync(mContext, "Parameter - uri: " + uri + "\n" + result, success, downloadId);
        // A policy status for the logo title is written here only on success.
        if (success) {
            PolicyStatus.insertOne(mContext, getString(LOGO_TITLES[screen]), true);
        }
    }

    /**
     * Forgets the stored type and value of that logo so the next configuration applies it again.
     */
    public void onBootLogoOperationFailed(@DownloadInfo.CallbackOperation int operation) {
        int screen = operation - DownloadInfo.CallbackOperation.SET_CUSTOM_BOOT_LOGO;
        // Logged under the screen key, so operation SET_CUSTOM_BOOT_LOGO + 1 logs
        // customShutdownLogo.
        Logger.e(TAG, LOGO_KEYS[screen] + ": custom logo operation failed");
        mPrefsMotoOemConfig.removePref(LOGO_PREFS[screen][0]);
        mPrefsMotoOemConfig.removePref(LOGO_PREFS[screen][1]);
    }

    /**
     * Reads quickSettingsTileCustomization/quickSettingsCustomizeTiles; a tile whose value is
     * present and not "true" is hidden, any other tile is shown.
     */
    @PolicyHandler
    private void setQuickSettingsTiles(Bundle bundle, ParamHandler params) {
        Bundle tiles = BundleExtractor.extractBundleOpt(bundle, "quickSettingsTileCustomization", "quickSettingsCustomizeTiles");
        // An empty tile bundle returns without recording anything.
        if (tiles.isEmpty()) {
            Logger.i(TAG, "setQuickSettingsTiles: policy value is empty");
            return;
        }

        boolean success = false;
        String message = "";
        // Created before the try so its lists, possibly partial, can still be shown in the debug
        // text after a failure.
        QuickSettingsUtils quickSettingsUtils = new QuickSettingsUtils();
        try {
            // The tile lists are built with the ThinkShield Mobile version read from the
            // enterprise manager, inside the try, so a failure reading it is recorded too.
            quickSettingsUtils.buildTileList(tiles, mContext, mMotoExtEnterpriseManager.getThinkshieldMobileVersion());
            getCustomizationManager().setQuickSettingsTiles(quickSettingsUtils.getShownList(), quickSettingsUtils.getHiddenList());
            success = true;
        } catch (Exception | LinkageError e) {
            message = getErrorMessage(e);
            Logger.e(GROUP, "quickSettingsTileCustomization", message, e);
        }

        DebugMessageBuilder builder = new DebugMessageBuilder();
        builder.setStatus(success);
        builder.addErrorMessage(message);
        // Lists are joined with a comma and a space, so shown tiles a and b appear as "a, b".
        builder.addParameter("shown", String.join(", ", quickSettingsUtils.getShownList()));
        builder.addParameter("hidden", String.join(", ", quickSettingsUtils.getHiddenList()));
        params.addEntry(GROUP, "quickSettingsTileCustomization", R.string.qs_tile_title, builder.buildDebugString(), message, success);
    }

    @PolicyHandler
    private void setAppShortcuts(Bundle bundle, ParamHandler params) {
        // Operation 2 makes setShortcuts use the app shortcut builder.
        setShortcuts(bundle, params, "appShortcut", R.string.appShortcut_title, 2);
    }

    @PolicyHandler
    private void setBookShortcuts(Bundle bundle, ParamHandler params) {
        // Any operation other than 2 uses the bookmark builder; 1 is the value sent here.
        setShortcuts(bundle, params, "bookShortcut", R.string.bookShortcut_title, 1);
    }

    /**
     * Reads the bundle array key/keyArray and sends all its shortcuts in one setShortcuts call
     * (operation 1 bookmarks, 2 apps; FolderOfAppsPolicy sends 3).
     */
    private void setShortcuts(Bundle bundle, ParamHandler params, String key, int titleId, int operation) {
        // The array sits at key/keyArray, such as appShortcut/appShortcutArray; an empty array
        // returns without recording.
        Parcelable[] items = BundleExtractor.extractArrayOpt(bundle, key, key + "Array");
        if (items.length == 0) {
            Logger.i(TAG, key + ": policy value is empty");
            return;
        }

        boolean success = false;
        String message = "";
        // Allocated before the try so shortcuts built before a failure still appear in the debug
        // text, with the rest shown as null.
        Bundle[] shortcuts = new Bundle[items.length];
        try {
            for (int i = 0; i < items.length; i++) {
                // Each item is built separately with the shared feedback object; one item that
                // throws stops the whole batch, and setShortcuts is then not called.
                shortcuts[i] = operation == 2
                        ? new AppShortcutBuilder().buildShortcutBundle(items[i], params.getFeedback())
                        : new BookShortcutBuilder().buildShortcutBundle(items[i], params.getFeedback());
            }
            // One call sends the whole batch, on the shared enterprise manager rather than a
            // per-call manager.
            mMotoExtEnterpriseManager.setShortcuts(shortcuts, operation);
            success = true;
        } catch (Exception | LinkageError e) {
            message = getErrorMessage(e);
            Logger.e(GROUP, key, message, e);
        }

        DebugMessageBuilder builder = new DebugMessageBuilder();
        builder.setStatus(success);
        builder.addErrorMessage(message);
        builder.addParameter(key, Arrays.toString(shortcuts));
        params.addEntry(GROUP, key, titleId, builder.buildDebugString(), message, success);
    }

    /**
     * Reads motoTalkPriority ("true"/"false"); on success the value is kept in prefMotoTalkPriority,
     * which the checkin reports.
     */
    @PolicyHandler
    private void setMotoTalkPriority(Bundle bundle, ParamHandler params) {
        // A missing key reads as the empty default and skips the handler.
        String priority = bundle.getString("motoTalkPriority", "");
        if (priority.isEmpty()) {
            Logger.i(TAG, "setMotoTalkPriority: policy state value is empty");
            return;
        }

        boolean success = false;
        String message = "";
        try {
            // Parsed inside the try, so whatever parseBoolean throws is recorded as a failure.
            getCustomizationManager().setMotoTalkPriority(DataHandle.parseBoolean(priority));
            // Saved only after the manager call returned, so a failure keeps the previously stored
            // value.
            mPrefsMotoOemConfig.savePrefString(PrefsMotoOemConfig.PREF_MOTO_TALK_PRIORITY, priority);
            success = true;
        } catch (Exception | LinkageError e) {
            message = getErrorMessage(e);
            Logger.e(GROUP, "motoTalkPriority", message, e);
        }

        DebugMessageBuilder builder = new DebugMessageBuilder();
        builder.setStatus(success);
        builder.addErrorMessage(message);
        builder.addParameter("priority", priority);
        params.addEntry(GROUP, "motoTalkPriority", R.string.mototalk_priority_title, builder.buildDebugString(), message, success);
    }

    /**
     * Built on each use, inside the caller's try, so a device without the SDK fails only that
     * policy.
     */
    private CustomizationPoliciesEnterpriseManager getCustomizationManager() {
        return new CustomizationPoliciesEnterpriseManager(mContext);
    }

    private String getErrorMessage(Throwable t) {
        // Checked in order: access errors, then missing-API errors, which share one localized
        // message; anything else shows the throwable's class and message through toString.
        if (t instanceof SecurityException) {
            return getString(R.string.accessLevelError);
        }
        if (t instanceof ApiUnavailableException || t instanceof LinkageError) {
            return getString(R.string.incompatibleApiVersionError);
        }
        return t.toString();
    }

    private String getRandomFileName() {
        // Used for both TEXT logos and downloaded logos, so each save picks a fresh random name
        // between the FileProviderUtils length bounds.
        return DataHandle.randomString(FileProviderUtils.MIN_FILE_NAME, FileProviderUtils.MAX_FILE_NAME);
    }

    private String getString(int id) {
        return mContext.getString(id);
    }

    /**
     * Only the nested "customizationPolicies" bundle is dispatched. A null outer bundle or a
     * missing group logs an error and no policy runs.
     */
    @Override
    public void update(Bundle bundle, ParamHandler params) {
        if (bundle == null) {
            Logger.e(TAG, "update CustomizationPolicies bundle was null");
            return;
        }

        // Read by GROUP, the same key used for this class's logs and records.
        Bundle pListCustomizationPolicies = bundle.getBundle(GROUP);

        if (pListCustomizationPolicies == null) {
            Logger.e(TAG, "update customizationPoliciesBundle bundle was null");
            return;
        }

        PolicyDispatcher dispatcher = new PolicyDispatcher();
        PolicyExecutionCallback callback = new PolicyExecutionCallback(params.getDebugModeAdapter());
        // This instance is the handler target, and the same ParamHandler reaches every handler so
        // all entries of the group go to one record.
        dispatcher.exec(this, callback, pListCustomizationPolicies, params);
    }
}
