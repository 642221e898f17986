/*
 * Routes the outcome of a finished download to the policy code that uses the file, choosing the
 * target by the recorded callback operation. The three home/lock wallpaper operations go to the
 * one WallpaperURLPolicyApplier built with the dispatcher. The ReadyFor wallpaper and the two logo
 * operations build a fresh ReadyForPolicies or CustomizationPolicies on each call. On success the
 * file Uri and download id are passed on; on failure the matching failure handler is called. Any
 * other value, including the -1 the recorder returns for an unknown id, falls to default and does
 * nothing.
 */
package com.motorola.oemconfig.rel.download;

import android.content.Context;
import android.net.Uri;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.module.CustomizationPolicies;
import com.motorola.oemconfig.rel.module.ReadyForPolicies;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.appliers.WallpaperURLPolicyApplier;

/**
 * Dispatch callback corresponding to the file download with {@code downloadID}.
 */
public class CallbackDispatcher {

    private final Context mContext;
    private final WallpaperURLPolicyApplier mWallpaperURLPolicy;

    public CallbackDispatcher(Context context) {
        mContext = context;
        mWallpaperURLPolicy = new WallpaperURLPolicyApplier(context);
    }

    public void dispatch(
            @DownloadInfo.CallbackOperation int callbackOperation,
            Uri downloadUri,
            boolean isSuccess,
            long downloadId) {
        switch (callbackOperation) {
            case DownloadInfo.CallbackOperation.SET_HOME_SCREEN_WALLPAPER:
            case DownloadInfo.CallbackOperation.SET_LOCK_SCREEN_WALLPAPER:
            case DownloadInfo.CallbackOperation.SET_BOTH_HOME_AND_LOCK_SCREENS_WALLPAPER:
                // Exceptions from the wallpaper applier are logged here and never reach
                // DownloadController.onDownloadComplete.
                try {
                    if (isSuccess) {
                        mWallpaperURLPolicy.setDeviceWallpaper(
                                callbackOperation, downloadUri, downloadId);
                    } else {
                        mWallpaperURLPolicy.onWallpaperOperationFailed();
                    }
                } catch (Exception e) {
                    Logger.e("dispatch(): ", e);
                }
                break;
            case DownloadInfo.CallbackOperation.SET_READY_FOR_WALLPAPER:
                // Unlike the other branches, this one has no try block, so an exception thrown by
                // ReadyForPolicies propagates to the caller.
                ReadyForPolicies rfp = new ReadyForPolicies(mContext);
                if (isSuccess) {
                    rfp.setWallpaper(downloadUri, downloadId);
                } else {
                    rfp.onWallpaperOperationFailed();
                }
                break;
            case DownloadInfo.CallbackOperation.SET_CUSTOM_BOOT_LOGO:
            case DownloadInfo.CallbackOperation.SET_CUSTOM_SHUTDOWN_LOGO:
                try {
                    CustomizationPolicies cp = new CustomizationPolicies(mContext);
                    if (isSuccess) {
                        cp.setCustomLogoImage(callbackOperation, downloadUri, downloadId);
                    } else {
                        cp.onBootLogoOperationFailed(callbackOperation);
                    }
                } catch (Exception e) {
                    Logger.e("CustomLogoDispatch(): ", e);
                }
                break;
            default:
                break;
        }
    }
}
