/*
 * Builds the launcher folders described by the "folderOfApps" entry and sends them to the
 * enterprise manager as shortcuts. extract converts each parcelable with
 * FolderOfAppsBuilder.buildFolderOfApps and stores the results in mFolders. validate runs
 * FolderOfAppsBuilder.validateBundle on every folder, and apply passes the whole array to
 * setShortcuts. validate and apply both read mFolders, so extract must come first.
 */
package com.motorola.oemconfig.rel.module.policy.customization.folderofapps;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.motorola.android.enterprise.ApiUnavailableException;
import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;

public class FolderOfAppsPolicy extends CustomizationBasePolicy {

    private Bundle mBundle;
    private Context mContext;
    /**
     * One built folder bundle per configured folder, in input order; filled by extract.
     */
    private Bundle[] mFolders;
    private MotoExtEnterpriseManager mMotoExtEnterpriseManager;
    private ParamHandler mParamHandler;

    public FolderOfAppsPolicy(Context context, Bundle bundle,
            MotoExtEnterpriseManager motoExtEnterpriseManager, ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
        this.mBundle = bundle;
        this.mParamHandler = paramHandler;
        this.mContext = context;
        this.mMotoExtEnterpriseManager = motoExtEnterpriseManager;
    }

    private String getString(int i) {
        return this.mContext.getString(i);
    }

    /**
     * Calls the stored enterprise manager directly rather than getCustomizationManager. An
     * ApiUnavailableException is rethrown as an unchecked RuntimeException, and the policy is
     * marked enabled only after setShortcuts returns.
     */
    @Override
    public void apply() {
        try {
            // Folders are sent as shortcuts of type 3.
            this.mMotoExtEnterpriseManager.setShortcuts(this.mFolders, 3);
            setIsPolicyBeingEnabled(true);
        } catch (ApiUnavailableException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Parcelable[] parcelFolders = BundleExtractor.extractArray(this.mBundle, getPolicyKey());
        // A missing or empty folder list is rejected, so mFolders is never empty once extract
        // succeeds. A failure while building any one folder aborts extract for all of them.
        if (parcelFolders == null || parcelFolders.length == 0) {
            throw new UnexpectedBundleStructureException("parcelShortcuts is empty");
        }
        this.mFolders = new Bundle[parcelFolders.length];
        int i = 0;
        for (Parcelable parcelable : parcelFolders) {
            this.mFolders[i] =
                    FolderOfAppsBuilder.buildFolderOfApps(parcelable, this.mMotoExtEnterpriseManager);
            i++;
        }
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "folderOfApps";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.folderOfApps_title;
    }

    @Override
    public String getTag() {
        return "FolderOfAppsPolicy";
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        for (Bundle bundle : this.mFolders) {
            FolderOfAppsBuilder.validateBundle(bundle);
        }
    }
}
