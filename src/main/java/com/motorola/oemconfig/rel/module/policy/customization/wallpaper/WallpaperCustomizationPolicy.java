/*
 * Applies the wallpaper policy from mBundle. extract reads the type and content for the home and
 * lock screens, and keeps a screen only when it has data and differs from what
 * WallpaperDataStorage last saved. setPolicy then picks a use case for each kept screen, using one
 * combined use case when both screens share a configuration, and for each one validates, applies
 * and saves preferences. After each attempt, log reports the outcome through the debug, feedback
 * and status objects from ParamHandler. log and its helpers read per-attempt fields, so those
 * fields must be set before log runs.
 */
package com.motorola.oemconfig.rel.module.policy.customization.wallpaper;

import android.content.Context;
import android.os.Bundle;

import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config.WallpaperConfig;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.config.WallpaperConfig.ScreenTypes;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.exceptions.InvalidScreenException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.exceptions.InvalidWallpaperUseCaseException;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.interfaces.WallpaperUseCase;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.model.WallpaperBundle;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.usecases.HomeAndLockScreenUseCase;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.domain.usecases.SingleScreenUseCase;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.WallpaperDataStorage;
import com.motorola.oemconfig.rel.module.policy.customization.wallpaper.services.WallpaperPolicyApplierFactory;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.debug.DebugMessageBuilderWithHeader;

import java.util.ArrayList;
import java.util.List;

public class WallpaperCustomizationPolicy {

    private final Context mContext;
    private final Bundle mBundle;
    private final ParamHandler mParamHandler;
    private final WallpaperPolicyApplierFactory mFactory;
    private final WallpaperDataStorage mWallpaperDataStorage;
    /**
     * Screens changed since the last save, filled only by extract with home before lock; holds
     * zero, one or two entries.
     */
    private final List<WallpaperBundle> mWallpaperBundles;
    /**
     * Outcome of the latest pass only; it is read by log, addPolicyStatusEntry, addFeedbackEntry
     * and addDebugEntry.
     */
    private boolean mSuccess = false;
    /**
     * Stays false until extract keeps at least one screen.
     */
    private boolean mIsPolicyEnabled;
    private String mDebugMessage = "";
    /**
     * Logger.e reads this only when mSuccess is false, and by then the catch block has stored the
     * caught exception here.
     */
    private Throwable mDebugThrowable = new Throwable();
    /**
     * Null until a use case is first chosen, and getMessageString builds a message without a
     * header while it is null. If getWallpaperUseCase throws, the field keeps the previous pass's
     * value.
     */
    private WallpaperUseCase mWallpaperUseCase;

    public WallpaperCustomizationPolicy(final Context context, final Bundle bundle, final ParamHandler paramHandler) {
        mContext = context;
        mBundle = bundle;
        mParamHandler = paramHandler;
        mFactory = new WallpaperPolicyApplierFactory(context);
        mWallpaperDataStorage = new WallpaperDataStorage(context);
        mWallpaperBundles = new ArrayList<>();
    }

    public void setPolicy() {
        try {
            // Must run first because it fills mWallpaperBundles, which both the loop and
            // getWallpaperUseCase depend on.
            extract();
        } catch (UnexpectedBundleStructureException e) {
            // No changed, non-empty screen: only an info log, with no feedback, debug or status
            // entry.
            Logger.i(getTag(), e.getMessage());
            return;
        }

        // True only if every pass succeeds, unlike mSuccess, which reflects the last pass alone.
        boolean successful = true;
        for (WallpaperBundle wallpaperBundle : mWallpaperBundles) {
            try {
                mWallpaperUseCase = getWallpaperUseCase(wallpaperBundle);
                validate();
                apply();
                // Saves the whole bundle list, not just the current bundle, together with the use
                // case's screen type.
                mWallpaperDataStorage.savePreferences(mWallpaperUseCase.getScreenUseCase(), mWallpaperBundles);
                mSuccess = true;
                // Cleared so that an earlier pass's error text is not reported with this success.
                mDebugMessage = "";
            } catch (InconsistentPolicyDataException | InvalidWallpaperUseCaseException | FailedEnterpriseSdkInvocationException e) {
                mSuccess = false;
                successful = false;
                mDebugMessage = e.getMessage();
                mDebugThrowable = e;
            }
            // Runs after both success and failure, so each pass reports its own result.
            log();
            // The combined use case already covered both bundles on the first pass, so the second
            // pass is skipped. Its status entry was already added inside log, and the entry after
            // the loop is not reached.
            if (ScreenTypes.HOME_AND_LOCK_SCREEN == mWallpaperUseCase.getScreenUseCase()) {
                /*
                If all parameters are equal and are valid for both screens, both of them
                were applied at the same time
                */
                return;
            }
        }
        // The entry is added again here, but addPolicyStatusEntry acts only if the last pass
        // succeeded.
        if (successful) {
            addPolicyStatusEntry();
        }
    }

    /**
     * The list is checked before the bundle itself. With two bundles of the same configuration,
     * the combined use case is chosen whichever bundle is passed. Otherwise the bundle's name,
     * which extract set from getScreenName, selects home or lock, and a name that matches neither
     * throws.
     */
    private WallpaperUseCase getWallpaperUseCase(WallpaperBundle wallpaperBundle) throws InvalidWallpaperUseCaseException {
        final String wallpaperScreenType = wallpaperBundle.getName();

        if (mWallpaperBundles.size() == 2 && HomeAndLockScreenUseCase.doBothBundlesHaveSameConfiguration(mWallpaperBundles)) {
            return new HomeAndLockScreenUseCase(mWallpaperBundles, mFactory, mContext);
        } else if (wallpaperScreenType.equals(getScreenName(ScreenTypes.HOME_SCREEN))) {
            return new SingleScreenUseCase(ScreenTypes.HOME_SCREEN, wallpaperBundle, mFactory, mContext);
        } else if (wallpaperScreenType.equals(getScreenName(ScreenTypes.LOCK_SCREEN))) {
            return new SingleScreenUseCase(ScreenTypes.LOCK_SCREEN, wallpaperBundle, mFactory, mContext);
        }

        throw new InvalidWallpaperUseCaseException("Invalid wallpaper user case");
    }

    /**
     * The error is logged only on failure. The debug and feedback entries are always added, and
     * the status entry only when the pass succeeded.
     */
    private void log() {
        if (!mSuccess) {
            Logger.e(getPolicyGroupKey(), getPolicyKey(), mDebugMessage, mDebugThrowable);
        }

        addDebugEntry();
        addFeedbackEntry();
        addPolicyStatusEntry();
    }

    /**
     * An unknown ScreenTypes value logs an error and returns the literal "Invalid screen" instead
     * of throwing.
     */
    private String getScreenName(final int screenType) {
        try {
            return mContext.getString(WallpaperConfig.getScreenNameResourceId(screenType));
        } catch (InvalidScreenException e) {
            Logger.e("set wallpaper: invalid screen");
            return "Invalid screen";
        }
    }

    /**
     * mIsPolicyEnabled is already true here, because extract set it before any pass ran.
     */
    private void addPolicyStatusEntry() {
        if (mSuccess) {
            String title = mContext.getString(getPolicyTitleStringResource());
            mParamHandler.getPolicyStatus().addStatusEntry(title, mIsPolicyEnabled);
        }
    }

    private void addFeedbackEntry() {
        String policyKey = getPolicyKey();
        int policyTitleStringResourceId = getPolicyTitleStringResource();
        // mDebugMessage is the last recorded error message, or empty if none has occurred.
        mParamHandler.getFeedback().addPolicyState(policyKey, mDebugMessage, policyTitleStringResourceId, mSuccess);
    }

    private void addDebugEntry() {
        String policyGroup = getPolicyGroupKey();
        String policyTitle = mContext.getString(getPolicyTitleStringResource());
        String message = getMessageString(mSuccess, mDebugMessage, mIsPolicyEnabled);
        mParamHandler.getDebugModeAdapter().addDebugEntry(policyGroup, policyTitle, message, mSuccess);
    }

    private String getTag() {
        return "WallpaperCustomizationPolicy";
    }

    private void setIsPolicyEnabled(final boolean isEnabled) {
        mIsPolicyEnabled = isEnabled;
    }

    /**
     * Collects the status, the error text and the enabled flag. When a use case exists, the
     * message is headed by its screen's name, for example the combined name for
     * HOME_AND_LOCK_SCREEN.
     */
    private String getMessageString(final boolean success, final String message, final boolean isEnabled) {
        final DebugMessageBuilderWithHeader debugMessageBuilderWithHeader = new DebugMessageBuilderWithHeader();
        debugMessageBuilderWithHeader.setStatus(success);
        debugMessageBuilderWithHeader.addErrorMessage(message);
        debugMessageBuilderWithHeader.addParameter("enabled", String.valueOf(isEnabled));

        if (mWallpaperUseCase != null) {
            return debugMessageBuilderWithHeader.buildDebugStringWithHeader(getScreenName(mWallpaperUseCase.getScreenUseCase()));
        }

        return debugMessageBuilderWithHeader.buildDebugString();
    }

    private void validate() throws InconsistentPolicyDataException {
        mWallpaperUseCase.validate();
    }

    private void apply() throws FailedEnterpriseSdkInvocationException {
        mWallpaperUseCase.apply();
    }

    private void extract() throws UnexpectedBundleStructureException {
        // The bundle's name is the home screen string that getWallpaperUseCase later compares
        // against.
        final WallpaperBundle homeScreenWallpaperBundle = new WallpaperBundle(getScreenName(ScreenTypes.HOME_SCREEN), extractWallpaperHomeScreenType(), extractWallpaperHomeScreenContent());
        final WallpaperBundle oldHomeScreenWallpaperBundle = mWallpaperDataStorage.getHomeScreenBundleFromPreferences();
        // An unchanged wallpaper is left out, so it is neither re-applied nor reported.
        if (!homeScreenWallpaperBundle.isEmpty() && !isBundleSameAsOldValue(homeScreenWallpaperBundle, oldHomeScreenWallpaperBundle)) {
            mWallpaperBundles.add(homeScreenWallpaperBundle);
        }

        final WallpaperBundle lockScreenWallpaperBundle = new WallpaperBundle(getScreenName(ScreenTypes.LOCK_SCREEN), extractWallpaperLockScreenType(), extractWallpaperLockScreenContent());
        final WallpaperBundle oldLockScreenWallpaperBundle = mWallpaperDataStorage.getLockScreenBundleFromPreferences();
        if (!lockScreenWallpaperBundle.isEmpty() && !isBundleSameAsOldValue(lockScreenWallpaperBundle, oldLockScreenWallpaperBundle)) {
            mWallpaperBundles.add(lockScreenWallpaperBundle);
        }

        // Reached when both screens are empty or unchanged.
        if (mWallpaperBundles.isEmpty()) {
            throw new UnexpectedBundleStructureException("Both wallpapers are empty!");
        }
        // Set only after at least one screen has been kept.
        setIsPolicyEnabled(true);
    }

    private boolean isBundleSameAsOldValue(WallpaperBundle wallpaperBundle, WallpaperBundle oldWallpaperBundle) {
        // A null saved copy counts as changed, so on the first run any non-empty bundle is kept.
        return oldWallpaperBundle != null && oldWallpaperBundle.equals(wallpaperBundle);
    }

    private String extractWallpaperHomeScreenContent() {
        return BundleExtractor.extractStringOpt(mBundle, getPolicyKey(), "deviceWallpaperHomeScreen", "deviceWallpaperHomeScreenContent");
    }

    private String extractWallpaperHomeScreenType() {
        return BundleExtractor.extractStringOpt(mBundle, getPolicyKey(), "deviceWallpaperHomeScreen", "deviceWallpaperHomeScreenType");
    }

    private String extractWallpaperLockScreenContent() {
        return BundleExtractor.extractStringOpt(mBundle, getPolicyKey(), "deviceWallpaperLockScreen", "deviceWallpaperLockScreenContent");
    }

    private String extractWallpaperLockScreenType() {
        return BundleExtractor.extractStringOpt(mBundle, getPolicyKey(), "deviceWallpaperLockScreen", "deviceWallpaperLockScreenType");
    }

    /**
     * These fixed keys are shared by bundle reading, logging, feedback and the debug entries.
     */
    private int getPolicyTitleStringResource() {
        return R.string.deviceWallpaper_title;
    }

    private String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    private String getPolicyKey() {
        return "deviceWallpaper";
    }
}
