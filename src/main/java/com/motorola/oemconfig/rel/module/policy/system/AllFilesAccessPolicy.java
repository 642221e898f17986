/*
 * Reads an all-files-access configuration from the managed bundle and hands it to the system
 * manager. extract first checks the state flag. When it is set, extract turns each configured
 * entry into a bundle keyed the way the SDK call expects, and it records whether the policy is in
 * effect. apply later sends that stored array, or null when the flag is off.
 */
package com.motorola.oemconfig.rel.module.policy.system;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.SystemBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;

import lombok.SneakyThrows;

public class AllFilesAccessPolicy extends SystemBasePolicy {
    /**
     * Built by extract and sent unchanged by apply; null when the state flag is false.
     */
    private Bundle[] mApps;

    public AllFilesAccessPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager,
                                ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
    }

    /**
     * The output keeps one slot per input entry, so an entry whose package name or certificate is
     * blank after trimming leaves a null at its index; for two entries where only the second is
     * complete, the result is [null, bundle].
     */
    private Bundle[] extractApps() {
        Parcelable[] appsArray = BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(),
                "allFilesAccessBundleArray");
        Bundle[] appsOutArray = new Bundle[appsArray.length];

        for (int i = 0; i < appsArray.length; i++) {
            // Each element is cast to Bundle, and trim makes whitespace-only values count as
            // empty.
            String packageName = ((Bundle) appsArray[i]).getString("allFilesAccessPackageName", "").trim();
            String certificate = ((Bundle) appsArray[i]).getString("allFilesAccessCertificate", "").trim();

            if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(certificate)) {
                Bundle appBundle = new Bundle();
                appBundle.putString("grant_permission_package_name", packageName);
                appBundle.putString("grant_permission_certificate", certificate);

                appsOutArray[i] = appBundle;
            }
        }

        return appsOutArray;
    }

    @Override
    @SneakyThrows
    public void apply() {
        try {
            getSystemManager().setAllFilesAccess(mApps);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        boolean policyEnable = BundleExtractor.parseBoolean(getBundle(), getPolicyKey(), "allFilesAccessState");

        if (policyEnable) {
            mApps = extractApps();
        } else {
            mApps = null;
        }
        // Enabled only when the flag is set and DataHandle.parseAppsToString turns the extracted
        // array into a non-empty string.
        boolean policyState = policyEnable && !TextUtils.isEmpty(DataHandle.parseAppsToString(mApps));

        setIsPolicyBeingEnabled(policyState);
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "allFilesAccessPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.all_files_access_title;
    }

    @Override
    public String getTag() {
        return AllFilesAccessPolicy.class.getSimpleName();
    }

    @Override
    public void validate() {
    }

}
