/*
 * Reads sound and vibration settings from the sndAndVib section of the managed configuration,
 * filling absent values with defaults. It packs them into one Bundle for the customization
 * manager. extract reads every field and then builds mPolicyParams, so apply must follow extract;
 * before that mPolicyParams is null. When the policy is disabled, the Bundle holds only the enable
 * flag. validate accepts everything, and apply turns any Exception into a
 * FailedEnterpriseSdkInvocationException thrown without a throws clause.
 */
package com.motorola.oemconfig.rel.module.policy.customization.soundandvibration;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

public class SoundAndVibrationPolicy extends CustomizationBasePolicy {
    /**
     * Defaults used when a key is absent: sounds not muted and vibration not disabled.
     */
    static final boolean    DEFAULT_STATE = false;
    /**
     * By default the user may still edit both sound and vibration settings.
     */
    static final boolean    DEFAULT_USER_EDIT_STATE = true;
    /**
     * Applies to all five volumes; no range check exists, so any integer read is passed on
     * unchanged.
     */
    static final int        DEFAULT_VOLUME  = 5;

    boolean mSoundMuteSounds;
    boolean mAllowUserEditSound;
    boolean mVibrationDisable;
    boolean mAllowUserEditVibration;
    int     mMediaVolume;
    int     mCallVolume;
    int     mRingVolume;
    int     mNotificationVolume;
    int     mAlarmVolume;
    /**
     * Built by buildParamsBundle at the end of extract and sent as-is by apply.
     */
    Bundle  mPolicyParams;

    public SoundAndVibrationPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    private void buildParamsBundle() {
        mPolicyParams = new Bundle();

        // Written before the early return, so a disabled policy yields a Bundle with this one
        // entry.
        mPolicyParams.putBoolean(SoundAndVibrationInfo.Key.POLICY_ENABLE, getIsPolicyBeingEnabled());

        // only fill Bundle if Sound and Vibration policy is enabled
        if (!getIsPolicyBeingEnabled()) {
            return;
        }

        mPolicyParams.putBoolean(SoundAndVibrationInfo.Key.MUTE_SOUNDS, mSoundMuteSounds);
        mPolicyParams.putBoolean(SoundAndVibrationInfo.Key.ALLOW_USER_EDIT_SOUND, mAllowUserEditSound);
        mPolicyParams.putBoolean(SoundAndVibrationInfo.Key.VIBRATION_DISABLE, mVibrationDisable);
        mPolicyParams.putBoolean(SoundAndVibrationInfo.Key.ALLOW_USER_EDIT_VIBRATION, mAllowUserEditVibration);
        // Each volume is its configured value or 5; for example, a missing media volume key puts 5
        // under key "5".
        mPolicyParams.putInt(SoundAndVibrationInfo.Key.MEDIA_VOLUME, mMediaVolume);
        mPolicyParams.putInt(SoundAndVibrationInfo.Key.CALL_VOLUME, mCallVolume);
        mPolicyParams.putInt(SoundAndVibrationInfo.Key.RING_VOLUME, mRingVolume);
        mPolicyParams.putInt(SoundAndVibrationInfo.Key.NOTIFICATION_VOLUME, mNotificationVolume);
        mPolicyParams.putInt(SoundAndVibrationInfo.Key.ALARM_VOLUME, mAlarmVolume);
    }

    @Override
    public void validate() {
        // Let them pass through and set the default values
    }

    @Override
    public void apply() {
        try {
            // Only Exceptions are caught; Errors from this call propagate unwrapped.
            getCustomizationManager().setSoundAndVibrationPolicy(mPolicyParams);
        } catch (Exception e) {
            // sneakyThrow always throws itself; the throw keyword here only satisfies the
            // compiler, since the call never returns.
            throw sneakyThrow(new FailedEnterpriseSdkInvocationException(e));
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Bundle bundle = getBundle();

        // The enable flag uses the parser without a default, unlike every later value, which falls
        // back to a default when absent.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(bundle,
                "sndAndVib",
                "sndAndVibEnablePolicy"));

        // Each trailing string is one level of nesting; this value lives at sndAndVib, then
        // sndAndVibSoundConfig, then sndAndVibAllowUserEditSound.
        mAllowUserEditSound = BundleExtractor.parseBooleanOpt(bundle, DEFAULT_USER_EDIT_STATE,
                "sndAndVib",
                "sndAndVibSoundConfig",
                "sndAndVibAllowUserEditSound");

        // Vibration settings sit under their own sndAndVibVibrationConfig bundle, parallel to the
        // sound one.
        mAllowUserEditVibration = BundleExtractor.parseBooleanOpt(bundle, DEFAULT_USER_EDIT_STATE,
                "sndAndVib",
                "sndAndVibVibrationConfig",
                "sndAndVibAllowUserEditVibration");

        mSoundMuteSounds = BundleExtractor.parseBooleanOpt(bundle, DEFAULT_STATE,
                "sndAndVib",
                "sndAndVibSoundConfig",
                "sndAndVibSoundMuteSounds");

        mVibrationDisable = BundleExtractor.parseBooleanOpt(bundle, DEFAULT_STATE,
                "sndAndVib",
                "sndAndVibVibrationConfig",
                "sndAndVibVibrationDisable");

        // if key does not exist, use the default volume
        mMediaVolume = BundleExtractor.extractIntOpt(bundle, DEFAULT_VOLUME,
                "sndAndVib",
                "sndAndVibSoundConfig",
                "sndAndVibAudioVolumeLevels",
                "sndAndVibMediaVolume");

        // The volumes sit one level deeper, under sndAndVibAudioVolumeLevels inside the sound
        // config.
        mCallVolume = BundleExtractor.extractIntOpt(bundle, DEFAULT_VOLUME,
                "sndAndVib",
                "sndAndVibSoundConfig",
                "sndAndVibAudioVolumeLevels",
                "sndAndVibCallVolume");

        mRingVolume = BundleExtractor.extractIntOpt(bundle, DEFAULT_VOLUME,
                "sndAndVib",
                "sndAndVibSoundConfig",
                "sndAndVibAudioVolumeLevels",
                "sndAndVibRingVolume");

        mNotificationVolume = BundleExtractor.extractIntOpt(bundle, DEFAULT_VOLUME,
                "sndAndVib",
                "sndAndVibSoundConfig",
                "sndAndVibAudioVolumeLevels",
                "sndAndVibNotificationVolume");

        mAlarmVolume = BundleExtractor.extractIntOpt(bundle, DEFAULT_VOLUME,
                "sndAndVib",
                "sndAndVibSoundConfig",
                "sndAndVibAudioVolumeLevels",
                "sndAndVibAlarmVolume");

        // Must run last, because it copies the fields set above into the Bundle; reading a field
        // after this would not reach apply.
        buildParamsBundle();
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.sound_and_vibration_title;
    }

    @Override
    public String getPolicyKey() {
        return "sndAndVib";
    }

    @Override
    public String getTag() {
        return "SoundAndVibrationPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed; the
        // cast is erased at runtime and the original checked exception is thrown unchanged.
        throw (T) thrown;
    }
}
