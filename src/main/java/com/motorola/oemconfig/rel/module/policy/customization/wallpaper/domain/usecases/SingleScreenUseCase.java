/*
 * Validates and applies one wallpaper bundle to a single screen chosen by the caller's screen
 * code. validate runs the same sequence as the home-and-lock use case minus the comparison between
 * two bundles: non-empty type and content, a known type, decodable image data for Base64, and for
 * local paths the OS level, read permission, file existence and size. apply hands type, content
 * and the stored screen code to WallpaperApplier without checking anything.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.usecases;

import android.content.Context;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperPolicyFactory;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperUseCase;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.model.WallpaperBundle;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.utils.WallpaperApplier;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.utils.WallpaperValidation;

public class SingleScreenUseCase implements WallpaperUseCase {
    /**
     * Screen code passed to WallpaperApplier and returned by getScreenUseCase; the constructor
     * does not check its range.
     */
    private final int mScreenUseCase;
    private final WallpaperBundle mCurrentWallpaperBundle;
    private final WallpaperPolicyFactory mWallpaperPolicyFactory;
    private final Context mContext;

    public SingleScreenUseCase(int screenUseCase, WallpaperBundle currentWallpaperBundle, WallpaperPolicyFactory wallpaperPolicyFactory, Context context) {
        this.mScreenUseCase = screenUseCase;
        this.mCurrentWallpaperBundle = currentWallpaperBundle;
        this.mWallpaperPolicyFactory = wallpaperPolicyFactory;
        this.mContext = context;
    }

    private void logWallpaperBundle() {
        Logger.d(mCurrentWallpaperBundle.toString());
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        WallpaperApplier.apply(mCurrentWallpaperBundle.getType(), mCurrentWallpaperBundle.getContent(), mScreenUseCase, mWallpaperPolicyFactory);
    }

    @Override
    public int getScreenUseCase() {
        return mScreenUseCase;
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        logWallpaperBundle();

        String imageType = mCurrentWallpaperBundle.getType();
        String content = mCurrentWallpaperBundle.getContent();

        if (WallpaperValidation.isEmptyType(imageType)) {
            throw new InconsistentPolicyDataException("Wallpaper image type is empty");
        }

        if (WallpaperValidation.isEmptyContent(content)) {
            throw new InconsistentPolicyDataException("Wallpaper image content is empty");
        }

        // Only after both emptiness checks pass is the type upper-cased and looked up, so an empty
        // type reports as empty rather than invalid.
        if (!WallpaperValidation.isValidImageType(imageType)) {
            throw new InconsistentPolicyDataException("Invalid wallpaper type: " + imageType);
        }

        // Runs after the type check, so only a recognised Base64 type has its content decoded; the
        // content must decode into a bitmap, not merely be valid Base64.
        if (WallpaperValidation.isBase64Type(imageType) && !WallpaperValidation.isValidBase64Content(content)) {
            throw new InconsistentPolicyDataException("String Base64 is invalid for content: "
                    + content);
        }

        if (WallpaperValidation.isLocalPathType(imageType)) {

            // Checked before the permission because hasPermissionToReadImages requires API 33 and
            // the permission it queries exists only from that level.
            if (!WallpaperValidation.hasValidAndroidOsOnBuild()) {
                throw new InconsistentPolicyDataException("Invalid type for current android version");
            }

            if (!WallpaperValidation.hasPermissionToReadImages(mContext)) {
                throw new InconsistentPolicyDataException("Needs permission to read images");
            }

            if (!WallpaperValidation.isLocalPathValid(content)) {
                throw new InconsistentPolicyDataException("Path to image is invalid: " + content);
            }

            // Runs only after the path is known to exist, since File.length returns 0 for a
            // missing file and would pass this check.
            if (WallpaperValidation.wallpaperHasMoreThen3MB(content)) {
                throw new InconsistentPolicyDataException("The image has more than 3MB: " + content);
            }
        }
    }
}
