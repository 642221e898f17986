/*
 * Switches the setting that routes all sounds to the speaker on or off from one boolean
 * configuration entry. extract parses the value stored directly under the policy key in the
 * top-level bundle, not inside a nested group bundle as the face policy does, and keeps it as the
 * enabled flag. apply sends that flag to the system manager as the desired state, wrapping any SDK
 * failure in FailedEnterpriseSdkInvocationException.
 */
package com.motorola.oemconfig.rel.module.policy.system.playAllSounds;

import android.content.Context;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

import lombok.SneakyThrows;

public class PlayAllSoundsOnSpeakerPolicy extends SystemBasePolicy {

    @Override
    public String getTag() {
        return "PlayAllSoundsOnSpeakerPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "playAllSoundsOnSpeaker";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.play_all_sounds_title;
    }


    public PlayAllSoundsOnSpeakerPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Only one key is given, so BundleExtractor walks no nested bundle; a missing, empty or
        // unparsable value throws instead of yielding false.
        boolean isPlayAllSoundsOnSpeakerEnabled = BundleExtractor.parseBoolean(getBundle()
                , getPolicyKey());

        setIsPolicyBeingEnabled(isPlayAllSoundsOnSpeakerEnabled);
    }

    @Override
    public void validate() {

    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            getSystemManager().setPlayAllSoundsOnSpeakerState(getIsPolicyBeingEnabled());
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
