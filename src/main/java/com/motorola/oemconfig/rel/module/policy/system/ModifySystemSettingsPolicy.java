/*
 * Grants the modify-system-settings permission to apps identified by package name and certificate.
 * When the state flag is on, extract turns each bundle array entry into a Bundle with
 * grant_permission_* keys; when the flag is off, mApps is null. apply hands mApps, null or not, to
 * the system manager. The enabled flag requires the state to be on and
 * DataHandle.parseAppsToString to produce non-empty text from the array.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;

import lombok.SneakyThrows;

public class ModifySystemSettingsPolicy extends SystemBasePolicy {

    /**
     * Parallel to the input bundle array: each slot holds either a converted Bundle or null. The
     * whole array is null when the state flag is off.
     */
    private Bundle[] mApps;

    public ModifySystemSettingsPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {

        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getSystemManager().setModifySystemSettings(mApps);
        } catch (Exception exception) {
            throw new FailedEnterpriseSdkInvocationException(exception);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        boolean isOn = BundleExtractor.parseBoolean(getBundle(), getPolicyKey(),
                "modifySystemSettingsState");
        if (isOn) {
            mApps = extractApps();
        } else {
            // Cleared explicitly so that apps from an earlier extract are not applied again once
            // the state is turned off.
            mApps = null;
        }

        // When isOn is false, the && stops before parseAppsToString, so the null array is never
        // passed to it.
        setIsPolicyBeingEnabled(isOn && !TextUtils.isEmpty(DataHandle.parseAppsToString(mApps)));
    }

    private Bundle[] extractApps() {
        Parcelable[] bundleArray = BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(),
            "modifySystemSettingsBundleArray");
        Bundle[] apps = new Bundle[bundleArray.length];

        for (int i = 0; i < bundleArray.length; i++) {
            String packageName =
                    ((Bundle) bundleArray[i]).getString("modifySystemSettingsPackageName",
                    "").trim();
            String certificate =
                    ((Bundle) bundleArray[i]).getString("modifySystemSettingsCertificate",
                    "").trim();

            // An entry missing either value leaves apps[i] null. For example, three inputs with
            // one blank certificate give an array of length 3 with one null slot.
            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(certificate)) {
                Bundle bundle = new Bundle();
                bundle.putString("grant_permission_package_name", packageName);
                bundle.putString("grant_permission_certificate", certificate);
                apps[i] = bundle;
            }
        }

        return apps;
    }

    @Override
    public void validate() {
    }

    @Override
    public String getTag() {
        return "ModifySystemSettingsPolicy";
    }

    @Override
    public String getPolicyKey() {
        return "modifySystemSettingsPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R.string.modify_system_settings_title;
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }
}
