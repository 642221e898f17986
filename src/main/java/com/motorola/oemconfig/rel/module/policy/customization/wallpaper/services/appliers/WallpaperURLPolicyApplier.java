/*
 * Applies a wallpaper from a URL in two separate steps. setWallpaper only enqueues a download
 * through DownloadController, passing the screen value and a size cap, and records a debug entry
 * under the download id. setDeviceWallpaper applies an image already reachable at a Uri. It maps
 * the screen constant to WallpaperManager flags, copies the image into the wallpaper directory and
 * sets it through the enterprise manager. If that call throws, it decodes the copy and uses the
 * platform WallpaperManager instead. On failure it removes all four stored wallpaper preferences;
 * on success it records a policy status entry.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers;

import android.accounts.NetworkErrorException;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.debugmode.DebugModeAdapter;
import com.motorola.oemconfig.rel.download.DownloadController;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.policy.FileSizeLimits;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config.WallpaperConfig.ScreenTypes;
import com.motorola.oemconfig.rel.policystatus.PolicyStatus;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.FileProviderUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class WallpaperURLPolicyApplier extends AbstractWallpaperApplier {
    public WallpaperURLPolicyApplier(Context context) {
        super(context);
    }

    private DownloadController getDownloadController() {
        return new DownloadController(getContext());
    }

    public void onWallpaperOperationFailed() {
        // Removes the same four keys that WallpaperDataStorage writes, for both sides, whichever
        // screen was requested.
        getPrefsMotoOemConfig().removePref("prefWallpaperHomeScreenType");
        getPrefsMotoOemConfig().removePref("prefWallpaperHomeScreenContent");
        getPrefsMotoOemConfig().removePref("prefWallpaperLockScreenType");
        getPrefsMotoOemConfig().removePref("prefWallpaperLockScreenContent");
    }

    public void setDeviceWallpaper(int screen, Uri uri, long startTime) {
        boolean operationSuccess;
        String result = "";

        // A null uri makes the method do nothing: no debug update, no status entry and no
        // preference cleanup.
        if (uri != null) {
            // Stays -1 when screen is none of the three constants, and that value is still passed
            // on below. HOME_AND_LOCK_SCREEN gives FLAG_SYSTEM | FLAG_LOCK, that is 1 | 2 = 3.
            int deviceScreen = -1;

            switch (screen) {
                case ScreenTypes.HOME_SCREEN:
                    deviceScreen = WallpaperManager.FLAG_SYSTEM;
                    break;
                case ScreenTypes.LOCK_SCREEN:
                    deviceScreen = WallpaperManager.FLAG_LOCK;
                    break;
                case ScreenTypes.HOME_AND_LOCK_SCREEN:
                    deviceScreen = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                    break;
            }

            operationSuccess = false;
            try (InputStream inputStream = getContext().getContentResolver().openInputStream(uri)) {
                if (inputStream != null) {
                    // Copies the source image to a new randomly named file, so both the SDK call
                    // and the fallback work on that copy.
                    Uri outputUri = getFileProviderUtils()
                            .saveImageAndProvide(FileProviderUtils.WALLPAPER_DIR,
                                    DataHandle.randomString(FileProviderUtils.MIN_FILE_NAME, FileProviderUtils.MAX_FILE_NAME),
                                    inputStream);

                    try {
                        getMotoExtEnterpriseManager().setWallpaper(outputUri, deviceScreen);
                        // The copy is removed only after the SDK call returns; the fallback path
                        // still needs it to decode the bitmap.
                        getFileProviderUtils().removeImage(outputUri);
                        operationSuccess = true;
                    } catch (Throwable t) {
                        // Fall back to the platform wallpaper manager when the enterprise SDK call fails.
                        Bitmap bitmap;
                        // Re-opens the copy, not the original uri. decodeStream returns null when
                        // the data is not a decodable image.
                        try (InputStream copy = getContext().getContentResolver().openInputStream(outputUri)) {
                            bitmap = BitmapFactory.decodeStream(copy);
                        }
                        if (bitmap != null) {
                            WallpaperManager wallpaperManager = getContext().getSystemService(WallpaperManager.class);
                            // No crop hint and allowBackup false; the flags pick the home side,
                            // the lock side or both, as mapped above.
                            wallpaperManager.setBitmap(bitmap, null, false, deviceScreen);
                            operationSuccess = true;
                        } else {
                            result = "Error on setDeviceWallpaper: Bitmap is null";
                            onWallpaperOperationFailed();
                        }
                    }
                } else {
                    result = "Error on setDeviceWallpaper: Stream is null";
                    onWallpaperOperationFailed();
                }
            } catch (Exception e) {
                onWallpaperOperationFailed();
                result = "Error on setDeviceWallpaper";
                Logger.e("wallpaper error: ", e);
            }

            // Written to the error log only on failure, but always passed to the debug adapter
            // with the outcome and the start time.
            String debugString = "Parameter - uri: " + uri + "\n" + result;
            if (!operationSuccess) {
                Logger.e(debugString);
            }

            DebugModeAdapter.updateOneAsync(getContext(), debugString, operationSuccess, startTime);
            if (operationSuccess) {
                PolicyStatus.insertOne(getContext(), getContext().getString(R.string.deviceWallpaper_title), true);
            }
        }
    }

    @Override
    public void setWallpaper(String data, int screen) throws FailedEnterpriseSdkInvocationException {
        boolean isWallpaperUrlInserted = false;
        String error = "";

        try {
            // This method does not apply the wallpaper; it only enqueues the download, capped at
            // the wallpaper size limit in bytes.
            long downloadId = getDownloadController().enqueueDownload(screen, data, FileSizeLimits.WALLPAPER_MAX_LENGTH_IN_BYTES);
            // The entry carries the download id, so setDeviceWallpaper's update can find it.
            DebugModeAdapter debugModeAdapter = new DebugModeAdapter(getContext());
            debugModeAdapter.addDebugEntry("customizationPolicies", getContext().getString(R.string.deviceWallpaper_title), "Parameter - url: " + data, downloadId);
            debugModeAdapter.insertAllDebugEntries();
            isWallpaperUrlInserted = true;
        } catch (MalformedURLException e) {
            error = getContext().getString(R.string.wallpaperUrlInvalid);
        } catch (IOException e) {
            error = getContext().getString(R.string.connectionWallpaperUrlError);
        } catch (IllegalArgumentException | NetworkErrorException e) {
            Logger.e("wallpaper", e.getMessage());
            error = getContext().getString(R.string.enqueueWallpaperSetError);
        }

        // Set only after the debug entries are inserted, so a failure in any step before that
        // produces the wrapped exception.
        if (!isWallpaperUrlInserted) {
            Throwable detailedException = new InconsistentPolicyDataException(error);
            throw new FailedEnterpriseSdkInvocationException(detailedException);
        }
    }
}
