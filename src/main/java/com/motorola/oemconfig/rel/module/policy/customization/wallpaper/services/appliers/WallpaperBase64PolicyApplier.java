/*
 * Applies a wallpaper given as Base64 text. The text is decoded into a Bitmap and re-encoded as
 * PNG in memory. FileProviderUtils then writes it to a randomly named file in the wallpaper
 * directory, and the resulting Uri is passed to the enterprise manager with the screen value
 * unchanged. An IOException or ApiUnavailableException on that path ends in a
 * FailedEnterpriseSdkInvocationException wrapping an InconsistentPolicyDataException.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.FileProviderUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WallpaperBase64PolicyApplier extends AbstractWallpaperApplier {
    public WallpaperBase64PolicyApplier(Context context) {
        super(context);
    }

    private Bitmap convertBase64ToBitmap(String data){
        // Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory
        // returns null when the bytes are not a decodable image.
        byte[] decodedBytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    private InputStream createInputStream(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The quality value has no effect for lossless PNG. The image is held in memory twice,
        // once in the output buffer and once in the copied byte array.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return new ByteArrayInputStream(bos.toByteArray());
    }

    @Override
    public void setWallpaper(String data, int screen) throws FailedEnterpriseSdkInvocationException {
        Bitmap wallpaperBitmap = convertBase64ToBitmap(data);
        boolean isWallpaperSet = false;
        String error = "";
        try {
            // Only ApiUnavailableException and IOException are caught below; any other exception
            // leaves the method as it is, without being wrapped.
            try (InputStream inputStream = createInputStream(wallpaperBitmap)) {
                Uri uri = getFileProviderUtils().
                        saveImageAndProvide(FileProviderUtils.WALLPAPER_DIR,
                                DataHandle.randomString(FileProviderUtils.MIN_FILE_NAME, FileProviderUtils.MAX_FILE_NAME),
                                    inputStream);
                getMotoExtEnterpriseManager().setWallpaper(uri, screen);
                // Set only after the SDK call returns, so an exception thrown earlier leaves the
                // flag false.
                isWallpaperSet = true;
            }
        } catch (ApiUnavailableException | IOException e) {
            Logger.e("wallpaper", e.getMessage());
            error = getContext().getString(R.string.enqueueWallpaperSetError);
        }

        // When an exception was caught, the error holds the localized enqueue message, which
        // becomes the detail of the wrapped exception.
        if (!isWallpaperSet) {
            Throwable detailedException = new InconsistentPolicyDataException(error);
            throw new FailedEnterpriseSdkInvocationException(detailedException);
        }
    }
}
