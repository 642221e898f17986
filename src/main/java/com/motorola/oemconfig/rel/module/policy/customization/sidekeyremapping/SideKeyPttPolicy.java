/*
 * Reads one on/off value from the managed configuration bundle at deviceKeyRemapping, then
 * sideKey, then pttSideKey, and pushes it to the device as the string "true" or "false". extract
 * must run before apply, because apply only reads the enabled flag that extract sets. apply first
 * writes the value through the internal settings manager. If that throws anything, it saves the
 * same string in the app's preferences instead. Either way it then starts and stops
 * MotoEnterprisePolicyService with a PTT policy-change action. validate accepts any input.
 */
package com.motorola.oemconfig.rel.module.policy.customization.sidekeyremapping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.android.enterpriseinternal.managers.MotoSettingsInternalManager;
import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.services.MotoEnterprisePolicyService;
import com.motorola.oemconfig.rel.utils.preferences.PrefsMotoOemConfig;

public class SideKeyPttPolicy extends CustomizationBasePolicy {

    public SideKeyPttPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager,
                     ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    private String getSideKey() {
        return "sideKey";
    }

    private String getSideKeyPttKey() {
        return "pttSideKey";
    }

    @Override
    public void validate() {
        // no validations required
    }

    @Override
    public void apply() {
        try {
           // The catch takes any Throwable, Errors included, not just Exceptions, so this write
           // can never make apply fail; the preference write below is the only other place the
           // value goes.
           new MotoSettingsInternalManager().putString(Constant.TKS_PTT, getIsPolicyBeingEnabled() ? "true" : "false");
        } catch (Throwable e) {
            new PrefsMotoOemConfig(getContext()).savePrefString("prefPttRedKey", getIsPolicyBeingEnabled() ? "true" : "false");
        }

        // The intent carries only the action and no extras, and it is sent on both branches above,
        // whichever store received the value.
        Intent intent = new Intent(getContext(), MotoEnterprisePolicyService.class);
        intent.setAction("com.motorola.action.PTT_POLICY_CHANGE");
        getContext().startService(intent);
        getContext().stopService(intent);
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Bundle deviceKeyRemappingBundle = BundleExtractor.extractBundle(getBundle(),
                getPolicyKey());
        Bundle sideKeyBundle = BundleExtractor.extractBundle(deviceKeyRemappingBundle, getSideKey());
        // The path is three levels deep: deviceKeyRemapping holds sideKey, which holds the boolean
        // pttSideKey; a structure the extractor rejects surfaces as the declared
        // UnexpectedBundleStructureException.
        setIsPolicyBeingEnabled(BundleExtractor.parseBoolean(sideKeyBundle, getSideKeyPttKey()));
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.pttRedKey_title;
    }

    @Override
    public String getPolicyKey() {
        return "deviceKeyRemapping";
    }

    @Override
    public String getTag() {
        return "SideKeyPttPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

}
