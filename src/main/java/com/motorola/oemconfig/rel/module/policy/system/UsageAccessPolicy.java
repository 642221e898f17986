/*
 * Turns a list of package name and certificate entries from the usageAccessPolicy bundle into
 * request bundles and passes them to the system manager's usage access setting. extract reads
 * usageAccessState; when it is true, it converts the usageAccessBundleArray entries, and when it
 * is false, it leaves the array null. The policy counts as enabled only when the state is true and
 * DataHandle renders the converted array as a non-empty string. validate checks nothing, and apply
 * sends the array as extract left it, including null.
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

public class UsageAccessPolicy extends SystemBasePolicy {

    /**
     * Converted request bundles, or null when usageAccessState was false; slots for incomplete
     * entries are also null.
     */
    private Bundle[] mApps;

    // --------------------------------------
    // CONSTRUCTORS
    // --------------------------------------

    public UsageAccessPolicy(Context context,
                           Bundle bundle,
                           MotoExtEnterpriseManager motoExtEnterpriseManager,
                           ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager,paramHandler);
    }

    // --------------------------------------
    // BASE POLICY METHOD
    // --------------------------------------

    @Override
    public String getTag() {
        return "UsageAccessPolicy";
    }

    @Override
    public String getPolicyGroupKey() {
        return "systemPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "usageAccessPolicy";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.usage_access_title;
    }

    // --------------------------------------
    // HELPER METHODS
    // --------------------------------------

    private Bundle[] extractApps(){
        // The output array has the same length as the input, and only complete entries fill their
        // slot. For example, three entries where the second lacks a certificate give [bundle,
        // null, bundle], keeping the original positions.
        Parcelable[] extracted = BundleExtractor.extractArrayOpt(getBundle(), getPolicyKey(), "usageAccessBundleArray");
        Bundle[] bundles = new Bundle[extracted.length];
        for (int i = 0; i < extracted.length; i++) {
            // Each element is cast to Bundle. The default value plus trim turns a missing or blank
            // field into an empty string, which the check below then rejects.
            String pkgName = ((Bundle) extracted[i]).getString("usageAccessPackageName", "").trim();
            String certificate = ((Bundle) extracted[i]).getString("usageAccessCertificate", "").trim();
            if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(certificate)) {
                Bundle bundle = new Bundle();
                // Fields are copied under the grant_permission key names that the system manager
                // call receives; the source keys are not passed on.
                bundle.putString("grant_permission_package_name", pkgName);
                bundle.putString("grant_permission_certificate", certificate);
                bundles[i] = bundle;
            }
        }

        return bundles;
    }

    // --------------------------------------
    // ABSTRACT POLICY METHOD
    // --------------------------------------

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        // Only the state decides whether the array is read, so a false state ignores any apps that
        // are configured.
        final boolean policyState = BundleExtractor.parseBoolean(getBundle(), getPolicyKey(), "usageAccessState");
        if (policyState) {
            mApps = extractApps();
        } else {
            mApps = null;
        }
        // Enabled requires both a true state and at least some output from parseAppsToString; for
        // example, a true state whose entries are all incomplete may still count as disabled.
        setIsPolicyBeingEnabled(policyState && !TextUtils.isEmpty(DataHandle.parseAppsToString(mApps)));
    }

    @Override
    public void validate() {
        //EMPTY
    }

    @SneakyThrows
    @Override
    public void apply() {
        try {
            // mApps is passed as is, so a false state sends null and incomplete entries arrive as
            // null slots.
            getSystemManager().setUsageAccess(mApps);
        } catch (Exception e) {
            // Failures of the system manager call are wrapped in the SDK invocation exception.
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }
}
