/*
 * Maps one managed-configuration entry onto the device's face biometric authentication switch.
 * extract reads a boolean nested under "biometricAuthenticationControl" and stores it as the
 * policy's enabled flag. apply later hands that same flag to the system manager for the "face"
 * modality, so the flag is the setting itself and false means turning face authentication off.
 * validate adds no checks.
 */
package com.motorola.oemconfig.rel.module.policy.system.biometricsauthcontrol;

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

public class FaceAuthControlPolicy extends SystemBasePolicy {

    @Override
    public String getTag() {
        return "FaceAuthControlPolicy";
    }


    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "authenticationFace";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.authentication_face_title;
    }


    public FaceAuthControlPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // The outer key names the nested bundle and the policy key is the entry inside it; a
        // missing, empty or unparsable value throws here instead of defaulting to false.
        boolean isBiometricAuthenticationControlEnabled = BundleExtractor.parseBoolean(getBundle()
                , "biometricAuthenticationControl", getPolicyKey());

        setIsPolicyBeingEnabled(isBiometricAuthenticationControlEnabled);
    }

    @Override
    public void validate() {

    }

    /**
     * SneakyThrows lets the checked wrapper exception leave apply() without being declared.
     */
    @SneakyThrows
    @Override
    public void apply() {
        try {
            getSystemManager().setBiometricAuthControl("face", getIsPolicyBeingEnabled());
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
