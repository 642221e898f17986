/*
 * Applies the ReadyFor group of a managed configuration through MotoExtEnterpriseManager and
 * records each outcome. update hands the group's sub-bundle, this object and the ParamHandler to
 * PolicyDispatcher; nothing in this class calls the @PolicyHandler methods directly. Each handler
 * skips empty keys, turns SDK outcomes into an error string through callSdk, where an empty string
 * means success, and reports it with debugString. The wallpaper takes two steps linked by the
 * download id and the stored URL preference: setWallpaperUrl enqueues the download and saves the
 * URL, and setWallpaper later applies the file, completes the debug entry and clears the URL on
 * failure.
 */
package com.motorola.oemconfig.rel.module;

import policy.dispatch.PolicyDispatcher;
import policy.dispatch.PolicyHandler;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.Constant.Restriction;
import com.motorola.oemconfig.rel.Constant.readyForScreenTimeoutValues;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.debugmode.DebugModeAdapter;
import com.motorola.oemconfig.rel.download.DownloadController;
import com.motorola.oemconfig.rel.download.DownloadInfo;
import com.motorola.oemconfig.rel.interfaces.Updatable;
import com.motorola.oemconfig.rel.module.policy.FileSizeLimits;
import com.motorola.oemconfig.rel.policystatus.PolicyStatus;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.FileProviderUtils;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilder;
import com.motorola.oemconfig.rel.utils.debug.DebugUtils;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

/**
 * Applies the smartConnectAndMotoConnectPolicies group: the connected-display option toggles, the
 * screen timeout and the wallpaper. The wallpaper is only downloaded here; CallbackDispatcher calls
 * setWallpaper or onWallpaperOperationFailed when the download ends.
 */
public class ReadyForPolicies implements Updatable {

    private static final String TAG = ReadyForPolicies.class.getSimpleName();

    /**
     * Each toggle key with its Restriction code and title, {key, code, title}; the codes are not
     * linked to the keys anywhere else. Every value is a boolean string passed on as given.
     */
    private static final Object[][] RESTRICTIONS = {
            {Constant.KEY_READY_FOR_WEBCAM_DISABLED, Restriction.READY_FOR_WEBCAM_DISABLED, R.string.readyfor_webcam_title},
            {Constant.KEY_READY_FOR_SHARE_MOBILE_DATA_DISABLED, Restriction.READY_FOR_SHARE_MOBILE_DATA_DISABLED, R.string.readyfor_share_mobile_data_title},
            {Constant.KEY_READY_FOR_FILE_TRANSFER_DISABLED, Restriction.READY_FOR_FILE_TRANSFER_DISABLED, R.string.readyfor_file_transfer_title},
            {Constant.KEY_READY_FOR_MOBILE_DESKTOP_DISABLED, Restriction.READY_FOR_RDP_DISABLED, R.string.readyfor_mobile_desktop_disabled_title},
            {Constant.KEY_READY_FOR_DISPLAY_DISABLED, Restriction.READY_FOR_DISPLAY_DISABLED, R.string.readyfor_display_title},
            {Constant.KEY_READY_FOR_APP_STREAMING_DISABLED, Restriction.READY_FOR_APP_STREAMING_DISABLED, R.string.readyfor_app_streaming_title},
            {Constant.KEY_READY_FOR_DESKTOP_MODE_DISABLED, Restriction.READY_FOR_DESKTOP_MODE_DISABLED, R.string.readyfor_desktop_mode_title},
            {Constant.KEY_READY_FOR_TV_MODE_DISABLED, Restriction.READY_FOR_TV_MODE_DISABLED, R.string.readyfor_tv_mode_title},
            {Constant.KEY_READY_FOR_VIDEO_CHAT_MODE_DISABLED, Restriction.READY_FOR_VIDEO_CHAT_MODE_DISABLED, R.string.readyfor_video_chat_mode_title},
            {Constant.KEY_READY_FOR_GAME_MODE_DISABLED, Restriction.READY_FOR_GAME_MODE_DISABLED, R.string.readyfor_game_mode_title},
            {Constant.KEY_READY_FOR_W365_MODE_DISABLED, Restriction.READY_FOR_W365_MODE_DISABLED, R.string.readyfor_w365_disabled_title},
            {Constant.KEY_READY_FOR_MIRROR_MODE_DISABLED, Restriction.READY_FOR_MIRROR_MODE_DISABLED, R.string.readyfor_mirror_mode_title},
            {Constant.KEY_READY_FOR_CLIPBOARD_DISABLED, Restriction.READY_FOR_CLIPBOARD_DISABLED, R.string.readyfor_clipboard_title},
            {Constant.KEY_READY_FOR_ALL_DISABLED, Restriction.READY_FOR_ALL_DISABLED, R.string.readyfor_all_title},
            {Constant.KEY_READY_FOR_PC_LOCK, Restriction.READY_FOR_PC_LOCK, R.string.readyfor_pc_lock_title},
            {Constant.KEY_READY_FOR_CROSS_CONTROL, Restriction.READY_FOR_CROSS_CONTROL, R.string.readyfor_cross_control_title},
            {Constant.KEY_READY_FOR_W365_MODE_STATE, Restriction.READY_FOR_W365_MODE_STATE, R.string.readyfor_w365_mode_title}
    };

    /**
     * Allowed timeout values, checked with contains before any SDK call. NOT_CONTROLLED_BY_ADMIN
     * is among them, so it is sent to setReadyForScreenTimeout like the minute values. The int
     * passed to contains is boxed and compared with equals, so matching is by value.
     */
    private static final List<Integer> SCREEN_TIMEOUTS = Arrays.asList(
            readyForScreenTimeoutValues.NOT_CONTROLLED_BY_ADMIN,
            readyForScreenTimeoutValues.TIMEOUT_1_MIN, readyForScreenTimeoutValues.TIMEOUT_2_MIN,
            readyForScreenTimeoutValues.TIMEOUT_5_MIN, readyForScreenTimeoutValues.TIMEOUT_10_MIN,
            readyForScreenTimeoutValues.TIMEOUT_20_MIN, readyForScreenTimeoutValues.TIMEOUT_30_MIN,
            readyForScreenTimeoutValues.TIMEOUT_60_MIN);

    private final Context mContext;
    private final MotoExtEnterpriseManager mMotoExtEnterpriseManager;
    /**
     * Holds the wallpaper URL under PREF_READYFOR_WALLPAPER_URL between setWallpaperUrl and the
     * later callbacks.
     */
    private final PrefsMotoOemConfig mPrefsMotoOemConfig;

    public ReadyForPolicies(Context context) {
        mContext = context;
        // Created once per instance from the given context and shared by every handler and by the
        // wallpaper callbacks.
        mMotoExtEnterpriseManager = new MotoExtEnterpriseManager(context);
        mPrefsMotoOemConfig = new PrefsMotoOemConfig(context);
    }

    private String getString(int id) {
        return mContext.getString(id);
    }

    /**
     * Runs one SDK call and returns "" on success, otherwise the error message.
     */
    private String callSdk(Runnable sdkCall, String name) {
        // The call runs on the caller's thread. Success is signalled by the empty string, which
        // debugString and the handlers read as a passed status.
        try {
            sdkCall.run();
            return "";
        } catch (SecurityException e) {
            Logger.e(TAG, name, e);
            return getString(R.string.accessLevelError);
        } catch (NoSuchMethodError e) {
            Logger.e(TAG, name, e);
            return getString(R.string.incompatibleApiVersionError);
        } catch (Exception e) {
            Logger.e(TAG, name, e);
            return "Error on " + name;
        }
    }

    /**
     * On success the parameter, otherwise the error.
     */
    private static String debugString(String error, String name, String value) {
        DebugMessageBuilder builder = new DebugMessageBuilder();
        // Status depends only on whether error is empty, so callers must pass the empty string on
        // success, as callSdk returns it.
        builder.setStatus(error.isEmpty());
        builder.addErrorMessage(error);
        builder.addParameter(name, value);
        return builder.buildDebugString();
    }

    /**
     * Missing or empty keys are skipped, leaving the device's option as it is.
     */
    @PolicyHandler
    private void setRestrictions(Bundle bundle, ParamHandler params) {
        // Keys are handled one by one in table order. A parse or SDK failure on one key is
        // recorded, and the loop goes on to the next.
        for (Object[] restriction : RESTRICTIONS) {
            String key = (String) restriction[0];
            // The empty default makes an absent key and an empty value take the same skip below.
            String value = bundle.getString(key, "");
            if (value.isEmpty()) {
                continue;
            }
            // Unboxes the Integer code. Slots 1 and 2 of every row must hold Integers, or the
            // casts throw ClassCastException.
            int code = (int) restriction[1];
            String error;
            try {
                // If parsing throws, the SDK is not called for this key. For "true" with a
                // successful call, error stays empty and the entry is a pass.
                boolean state = DataHandle.parseBoolean(value);
                error = callSdk(() -> mMotoExtEnterpriseManager.setReadyForRestriction(code, state),
                        "setReadyForRestriction");
            } catch (ParseException e) {
                error = "Invalid input: could not parse " + key;
                Logger.e(TAG, error);
            }
            // One entry is added per non-empty key, pass or fail. The raw string, not the parsed
            // boolean, is recorded as the value.
            params.addEntry(Constant.KEY_READY_FOR_POLICIES, key, (int) restriction[2],
                    debugString(error, "state", value), value, error.isEmpty());
        }
    }

    /**
     * The value is a number of minutes and must be one of readyForScreenTimeoutValues; any other
     * value is reported as invalid and not sent to the device.
     */
    @PolicyHandler
    private void setScreenTimeout(Bundle bundle, ParamHandler params) {
        String value = bundle.getString(Constant.KEY_READY_FOR_SCREEN_TIMEOUT, "");
        if (value.isEmpty()) {
            Logger.i(TAG, "setScreenTimeout: policy value is empty");
            return;
        }
        // Text that is not a number becomes -1, which is not a timeout value either.
        int timeout = DataHandle.parseInteger(value, -1);
        // The label is computed before validation because the error text for a rejected value is
        // built from it as well.
        String label = new DebugUtils(mContext).getReadyForScreenTimeoutString(timeout);
        // Example: "abc" parses to -1, so contains fails, the SDK is skipped, and error becomes
        // the label followed by ": abc", which makes the entry a failure.
        String error = SCREEN_TIMEOUTS.contains(timeout)
                ? callSdk(() -> mMotoExtEnterpriseManager.setReadyForScreenTimeout(timeout),
                        "setReadyForScreenTimeout")
                : label + ": " + value;
        params.addEntry(Constant.KEY_READY_FOR_POLICIES, Constant.KEY_READY_FOR_SCREEN_TIMEOUT,
                R.string.readyfor_screen_timeout_title, debugString(error, "timeout", label), value,
                error.isEmpty());
    }

    /**
     * Enqueues the download and keeps the URL. The debug entry is added without a status under the
     * download id, and setWallpaper completes it when the download ends.
     */
    @PolicyHandler
    private void setWallpaperUrl(Bundle bundle, ParamHandler params) {
        String url = bundle.getString(Constant.KEY_READY_FOR_WALLPAPER_URL, "");
        if (url.isEmpty()) {
            Logger.i(TAG, "setWallpaperUrl: policy value is empty");
            return;
        }
        String error;
        try {
            // The returned id is the key under which setWallpaper later updates this debug entry.
            long downloadId = new DownloadController(mContext).enqueueDownload(
                    DownloadInfo.CallbackOperation.SET_READY_FOR_WALLPAPER, url,
                    FileSizeLimits.WALLPAPER_MAX_LENGTH_IN_BYTES);
            // Saved only after enqueueDownload has returned. If it throws, the stored URL is left
            // as it was.
            mPrefsMotoOemConfig.savePrefString(PrefsMotoOemConfig.PREF_READYFOR_WALLPAPER_URL, url);
            params.getDebugModeAdapter().addDebugEntry(Constant.KEY_READY_FOR_POLICIES,
                    getString(R.string.readyfor_wallpaper_title), debugString("", "url", url),
                    downloadId);
            // Feedback reports success as soon as the download is queued, before the image has
            // been applied.
            params.getFeedback().addPolicyState(Constant.KEY_READY_FOR_WALLPAPER_URL, url,
                    R.string.readyfor_wallpaper_title, true);
            // Returning here skips the failure entry at the end of the method.
            return;
        } catch (MalformedURLException e) {
            error = getString(R.string.wallpaperUrlInvalid);
        } catch (IOException e) {
            error = getString(R.string.connectionWallpaperUrlError);
        } catch (IllegalArgumentException | NetworkErrorException e) {
            Logger.e("wallpaper", e.getMessage());
            error = getString(R.string.enqueueWallpaperSetError);
        }
        // Only a failed enqueue reaches this point. The entry is final, with a false status and no
        // download id.
        params.addEntry(Constant.KEY_READY_FOR_POLICIES, Constant.KEY_READY_FOR_WALLPAPER_URL,
                R.string.readyfor_wallpaper_title, debugString(error, "url", url), url, false);
    }

    /**
     * Called for a completed download: the image is copied to the file provider, whose copy the
     * SDK is given, and the debug entry of the download is updated.
     */
    public void setWallpaper(Uri uri, long downloadId) {
        String error;
        // try-with-resources closes the stream on every path, including when a later step throws.
        try (InputStream inputStream = mContext.getContentResolver().openInputStream(uri)) {
            FileProviderUtils fileProviderUtils = new FileProviderUtils(mContext);
            Uri outputUri = fileProviderUtils.saveImageAndProvide(FileProviderUtils.WALLPAPER_DIR,
                    DataHandle.randomString(FileProviderUtils.MIN_FILE_NAME,
                            FileProviderUtils.MAX_FILE_NAME), inputStream);
            // callSdk does not throw for SDK failures, so the copy is removed below whether or not
            // the wallpaper was set.
            error = callSdk(() -> mMotoExtEnterpriseManager.setReadyForWallpaper(outputUri),
                    "setReadyForWallpaper");
            fileProviderUtils.removeImage(outputUri);
        } catch (Exception e) {
            Logger.e("wallpaper error: ", e);
            error = "Error on setWallpaper";
        }
        // Example: a SecurityException inside callSdk yields the access-level message, so success
        // is false, the URL preference is dropped and the entry is updated as failed.
        boolean success = error.isEmpty();
        if (!success) {
            onWallpaperOperationFailed();
        }
        // Completes the entry that setWallpaperUrl added under the same download id, now with a
        // status.
        DebugModeAdapter.updateOneAsync(mContext, debugString(error, "uri", String.valueOf(uri)),
                success, downloadId);
        if (success) {
            // A policy status is inserted only on success; a failure leaves none.
            PolicyStatus.insertOne(mContext, getString(R.string.readyfor_wallpaper_title), true);
        }
    }

    /**
     * Drops the kept URL, so the wallpaper no longer counts as applied.
     */
    public void onWallpaperOperationFailed() {
        mPrefsMotoOemConfig.removePref(PrefsMotoOemConfig.PREF_READYFOR_WALLPAPER_URL);
    }

    /**
     * Entry point of Updatable. A null top-level bundle or a missing group is logged, and nothing
     * is applied.
     */
    @Override
    public void update(Bundle bundle, ParamHandler params) {
        if (bundle == null) {
            Logger.e(TAG, "update ReadyForPolicies bundle was null.");
            return;
        }
        Bundle readyForBundle = bundle.getBundle(Constant.KEY_READY_FOR_POLICIES);
        if (readyForBundle == null) {
            Logger.e(TAG, "update readyForBundle bundle was null.");
            return;
        }
        // A new dispatcher and callback are made for each update. The callback gets the same debug
        // adapter that the handlers reach through params.
        new PolicyDispatcher().exec(this, new PolicyExecutionCallback(params.getDebugModeAdapter()),
                readyForBundle, params);
    }
}
