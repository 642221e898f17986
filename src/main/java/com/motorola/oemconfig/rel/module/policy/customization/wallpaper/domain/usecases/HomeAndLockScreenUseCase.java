/*
 * Applies one wallpaper to the home and lock screens together from a list of exactly two bundles,
 * one per screen. The constructor rejects any other count and keeps the first bundle as the one to
 * validate and apply. validate checks that bundle's type and content, requires the second bundle
 * to match it in type and content, and for local paths also checks the OS level, read permission,
 * file existence and size. apply passes the first bundle with the combined screen type to
 * WallpaperApplier and does none of these checks itself.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.usecases;

import android.content.Context;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config.WallpaperConfig.ScreenTypes;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.exceptions.InvalidWallpaperUseCaseException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperPolicyFactory;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperUseCase;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.model.WallpaperBundle;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.utils.WallpaperApplier;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.utils.WallpaperValidation;

import java.util.List;

public class HomeAndLockScreenUseCase implements WallpaperUseCase {
    private final List<WallpaperBundle> mWallpaperBundles;
    private final WallpaperPolicyFactory mWallpaperPolicyFactory;
    private WallpaperBundle mWallpaperBundle;
    private final Context mContext;

    public HomeAndLockScreenUseCase(List<WallpaperBundle> wallpaperBundles, WallpaperPolicyFactory wallpaperPolicyFactory, Context context) throws InvalidWallpaperUseCaseException {
        this.mWallpaperBundles = wallpaperBundles;
        this.mWallpaperPolicyFactory = wallpaperPolicyFactory;
        this.mContext = context;
        // Must run after mWallpaperBundles is assigned, because setWallpaperBundle checks the size
        // through that field rather than through its argument.
        this.setWallpaperBundle(wallpaperBundles);
    }

    private void logWallpaperBundles() {
        for (WallpaperBundle wallpaperBundle : mWallpaperBundles) {
            Logger.d(wallpaperBundle.toString());
        }
    }

    private void setWallpaperBundle(List<WallpaperBundle> wallpaperBundles) throws InvalidWallpaperUseCaseException {
        // Exactly two: a list of one or three bundles throws here, so a constructed instance
        // always has mWallpaperBundle set.
        if (mWallpaperBundles.size() != 2) {
            throw new InvalidWallpaperUseCaseException("Invalid Home and lock screen use case: two bundles are needed");
        }
        mWallpaperBundle = wallpaperBundles.get(0);
    }

    @Override
    public void apply() throws FailedEnterpriseSdkInvocationException {
        WallpaperApplier.apply(mWallpaperBundle.getType(), mWallpaperBundle.getContent(), ScreenTypes.HOME_AND_LOCK_SCREEN, mWallpaperPolicyFactory);
    }

    @Override
    public int getScreenUseCase() {
        return ScreenTypes.HOME_AND_LOCK_SCREEN;
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        // Logs every bundle, names included, before any check can throw.
        logWallpaperBundles();

        String imageType = mWallpaperBundle.getType();
        String content = mWallpaperBundle.getContent();

        if (WallpaperValidation.isEmptyType(imageType)) {
            throw new InconsistentPolicyDataException("Wallpaper image type is empty");
        }

        if (WallpaperValidation.isEmptyContent(content)) {
            throw new InconsistentPolicyDataException("Wallpaper image content is empty");
        }

        // Only the first bundle is checked above; this step throws when the second differs from it
        // in type or content, so the checks on the first cover both.
        if(!doBothBundlesHaveSameConfiguration(mWallpaperBundles)) {
            throw new InconsistentPolicyDataException("Wallpaper Bundles have the same configuration");
        }

        if (!WallpaperValidation.isValidImageType(imageType)) {
            throw new InconsistentPolicyDataException("Invalid wallpaper type: " + imageType);
        }

        if (WallpaperValidation.isBase64Type(imageType) && !WallpaperValidation.isValidBase64Content(content)) {
            throw new InconsistentPolicyDataException("String Base64 is invalid for content: "
                    + content);
        }

        if (WallpaperValidation.isLocalPathType(imageType)) {

            // The OS check comes first because hasPermissionToReadImages requires API 33 and
            // queries READ_MEDIA_IMAGES.
            if (!WallpaperValidation.hasValidAndroidOsOnBuild()) {
                throw new InconsistentPolicyDataException("Invalid type for current android version");
            }

            if (!WallpaperValidation.hasPermissionToReadImages(mContext)) {
                throw new InconsistentPolicyDataException("Needs permission to read images");
            }

            // Existence is checked before size since File.length gives 0 for a missing file, which
            // would pass the size check.
            if (!WallpaperValidation.isLocalPathValid(content)) {
                throw new InconsistentPolicyDataException("Path to image is invalid: " + content);
            }

            if (WallpaperValidation.wallpaperHasMoreThen3MB(content)) {
                throw new InconsistentPolicyDataException("The image has more than 3MB: " + content);
            }
        }
    }

    /**
     * Compares each bundle with the one before it using equals, so names are ignored but type and
     * content are compared case-sensitively; an empty or one-element list returns true. For
     * example, (BASE64, abc) followed by (base64, abc) returns false at the second element because
     * the types differ in case.
     */
    public static boolean doBothBundlesHaveSameConfiguration(List<WallpaperBundle> wallpaperBundles) {
        WallpaperBundle previousWallpaperBundle = null;

        for (WallpaperBundle wallpaperBundle : wallpaperBundles) {
            if (previousWallpaperBundle != null && !previousWallpaperBundle.equals(wallpaperBundle)) {
                return false;
            }

            previousWallpaperBundle = wallpaperBundle;

        }
        return true;
    }
}
