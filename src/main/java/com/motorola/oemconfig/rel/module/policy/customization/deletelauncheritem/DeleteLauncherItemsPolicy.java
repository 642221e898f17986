/*
 * Turns the "deleteLauncherItems" entry of the managed configuration into an array of request
 * bundles and passes that array to the customization manager's deleteLauncherItems call. extract
 * fills mBundleArrayDeleteLauncherItems with one bundle per parcelable in the entry. Both validate
 * and apply read that array, so extract has to run first. validate checks each request's package
 * name and delete type, and on a device where isCope holds also its selected context, before apply
 * sends the requests.
 */
package com.motorola.oemconfig.rel.module.policy.customization.deletelauncheritem;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.ParamHandler;
import com.motorola.oemconfig.rel.R_2;
import com.motorola.oemconfig.rel.module.exception.FailedEnterpriseSdkInvocationException;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.policy.CustomizationBasePolicy;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DeleteLauncherItemsBuilder;

import lombok.SneakyThrows;

public class DeleteLauncherItemsPolicy extends CustomizationBasePolicy {

    private Bundle mBundle;
    /**
     * Filled by extract with one built request per configured item, in input order.
     */
    private Bundle[] mBundleArrayDeleteLauncherItems;
    private Context mContext;
    private ParamHandler mParamHandler;

    public DeleteLauncherItemsPolicy(Context context, Bundle bundle, MotoExtEnterpriseManager motoExtEnterpriseManager,
            ParamHandler paramHandler) {
        super(context, bundle, motoExtEnterpriseManager, paramHandler);
        this.mBundle = bundle;
        this.mParamHandler = paramHandler;
        this.mContext = context;
    }

    private String getString(int i) {
        return this.mContext.getString(i);
    }

    /**
     * Accepts selected_context values 0 through 2 inclusive, the same range FolderOfAppsBuilder
     * applies to folder items.
     */
    private static boolean isContextValid(int context) {
        return context >= 0 && context <= 2;
    }

    private boolean isCope() {
        return getMotoExtEnterpriseManager().getProvisioningType() == 2;
    }

    /**
     * Lombok's SneakyThrows lets the checked FailedEnterpriseSdkInvocationException leave apply
     * without a throws clause. The policy is marked enabled only when the SDK call returns without
     * an exception.
     */
    @Override
    @SneakyThrows
    public void apply() {
        try {
            getCustomizationManager().deleteLauncherItems(this.mBundleArrayDeleteLauncherItems);
            setIsPolicyBeingEnabled(true);
        } catch (Exception e) {
            throw new FailedEnterpriseSdkInvocationException(e);
        }
    }

    @Override
    public void extract() throws UnexpectedBundleStructureException {
        Parcelable[] parcelDeleteLauncherItems = BundleExtractor.extractArray(this.mBundle, getPolicyKey());
        // A missing or zero-length array is rejected here, so validate and apply never see a null
        // or empty request list.
        if (parcelDeleteLauncherItems == null || parcelDeleteLauncherItems.length == 0) {
            throw new UnexpectedBundleStructureException("parcelDeleteLauncherItems is empty");
        }
        this.mBundleArrayDeleteLauncherItems = new Bundle[parcelDeleteLauncherItems.length];
        int i = 0;
        for (Parcelable parcelable : parcelDeleteLauncherItems) {
            this.mBundleArrayDeleteLauncherItems[i] = DeleteLauncherItemsBuilder.buildDeleteLauncherItemsBundle(
                    parcelable);
            i++;
        }
    }

    @Override
    public String getPolicyGroupKey() {
        return "customizationPolicies";
    }

    @Override
    public String getPolicyKey() {
        return "deleteLauncherItems";
    }

    @Override
    public int getPolicyTitleStringResource() {
        return R_2.string.deleteLauncherItems_title;
    }

    @Override
    public String getTag() {
        return "DeleteLauncherItemsPolicy";
    }

    @Override
    public void validate() throws InconsistentPolicyDataException {
        for (Bundle bundle : this.mBundleArrayDeleteLauncherItems) {
            String packageName = bundle.getString("package_name");
            // Bundle.getInt yields 0 for an absent key, so a request with no delete_type passes as
            // type 0 and one with no selected_context passes as context 0. A delete_type of 3 or
            // -1 is rejected.
            int deleteType = bundle.getInt("delete_type");
            if (TextUtils.isEmpty(packageName)) {
                throw new InconsistentPolicyDataException("deleteLauncherItems is empty");
            }
            if (deleteType < 0 || deleteType > 2) {
                throw new InconsistentPolicyDataException("deleteLauncherItemsOption is invalid");
            }
            // The context is checked only when isCope holds; otherwise any selected_context value
            // is accepted.
            if (isCope() && !isContextValid(bundle.getInt("selected_context"))) {
                throw new InconsistentPolicyDataException("deleteLauncherContext is empty or invalid");
            }
        }
    }
}
