/*
 * Applies a wallpaper from a local file path. The path becomes a file Uri and is opened through
 * the ContentResolver. FileProviderUtils copies it to a randomly named file in the wallpaper
 * directory, and that copy's Uri goes to the enterprise manager with the screen value.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers;

import android.content.Context;
import android.net.Uri;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.FileProviderUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperLocalPathPolicyApplier extends AbstractWallpaperApplier {
    public WallpaperLocalPathPolicyApplier(Context context) {
        super(context);
    }

    private Uri generateUriFile(String data){
        // No existence check is made here; a missing or unreadable path shows up when the stream
        // is opened below, as an IOException such as FileNotFoundException.
        return Uri.fromFile(new File(data));
    }

    @Override
    public void setWallpaper(String data, int screen) throws FailedEnterpriseSdkInvocationException {
        Uri fileUri = generateUriFile(data);
        boolean isWallpaperSet = false;
        String error = "";

        try (InputStream inputStream = getContext().getContentResolver().openInputStream(fileUri)) {
            // A null stream skips the copy without throwing, so the flag stays false and the error
            // stays empty, and the exception thrown below then carries an empty message.
            if (inputStream != null) {
                    Uri uri = getFileProviderUtils().
                            saveImageAndProvide(FileProviderUtils.WALLPAPER_DIR,
                                    DataHandle.randomString(FileProviderUtils.MIN_FILE_NAME, FileProviderUtils.MAX_FILE_NAME),
                                    inputStream);
                    getMotoExtEnterpriseManager().setWallpaper(uri, screen);
                    isWallpaperSet = true;
            }
        } catch (IOException | ApiUnavailableException e) {
            Logger.e("wallpaper", e.getMessage());
            error = getContext().getString(R.string.enqueueWallpaperSetError);
        }

        // Either a caught exception or a null stream reaches this point with the flag false.
        if (!isWallpaperSet) {
            Throwable detailedException = new InconsistentPolicyDataException(error);
            throw new FailedEnterpriseSdkInvocationException(detailedException);
        }
    }
}
