package com.motorola.oemconfig.rel.module.policy.customization.folderofapps;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.android.enterprise.MotoExtEnterpriseManager;
import com.motorola.oemconfig.rel.Logger;
import com.motorola.oemconfig.rel.module.exception.InconsistentPolicyDataException;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.shortcuts.ShortcutUtils;

/**
 * Turns one folder entry from the managed configuration into the bundle passed to setShortcuts,
 * and checks the built result.
 */
public class FolderOfAppsBuilder extends ShortcutUtils {

    public static final String LOG_TAG = FolderOfAppsBuilder.class.getSimpleName();

    public static Bundle buildFolderOfApps(Parcelable parcelable, MotoExtEnterpriseManager motoExtEnterpriseManager) throws UnexpectedBundleStructureException {
        if (parcelable == null) {
            throw new UnexpectedBundleStructureException("Empty folder bundle");
        }

        Bundle bundle = (Bundle) parcelable;
        String extractStringOpt = BundleExtractor.extractStringOpt(bundle, "folderOfAppsTitle");
        String extractStringOpt2 = BundleExtractor.extractStringOpt(bundle, "folderOfAppsXPos");
        String extractStringOpt3 = BundleExtractor.extractStringOpt(bundle, "folderOfAppsYPos");
        String extractStringOpt4 = BundleExtractor.extractStringOpt(bundle, "folderOfAppsZPos");
        String extractStringOpt5 = BundleExtractor.extractStringOpt(bundle, "itemPackageNames");
        String extractStringOpt6 = BundleExtractor.extractStringOpt(bundle, "itemContexts");

        int convertStringToNumber = ShortcutUtils.convertStringToNumber(extractStringOpt2);
        int convertStringToNumber2 = ShortcutUtils.convertStringToNumber(extractStringOpt3);
        int convertStringToNumber3 = ShortcutUtils.convertStringToNumber(extractStringOpt4);
        // Item contexts only count towards the emptiness check on provisioning type 2. On other
        // types they are treated as empty.
        boolean isEmpty = isCope(motoExtEnterpriseManager) ? extractStringOpt6.isEmpty() : true;

        // The isEmpty calls require extractStringOpt to return non-null strings. The folder is
        // rejected only when every field is empty.
        if (isEmpty && extractStringOpt.isEmpty() && extractStringOpt2.isEmpty() && extractStringOpt3.isEmpty() && extractStringOpt4.isEmpty() && extractStringOpt5.isEmpty()) {
            throw new UnexpectedBundleStructureException("Empty values from bundle!");
        }

        Bundle bundle2 = new Bundle();
        bundle2.putString("title", extractStringOpt);
        // cellX and cellY are written only when text was given. screen is always written, and
        // validateBundle rejects it when it is -1.
        if (!TextUtils.isEmpty(extractStringOpt2)) {
            bundle2.putInt("cellX", convertStringToNumber);
        }
        if (!TextUtils.isEmpty(extractStringOpt3)) {
            bundle2.putInt("cellY", convertStringToNumber2);
        }
        bundle2.putInt("screen", convertStringToNumber3);

        // This is null only when the provisioning type is not 1, 2 or 3.
        Bundle[] buildItemsOfApps = buildItemsOfApps(extractStringOpt5, extractStringOpt6, motoExtEnterpriseManager);
        if (buildItemsOfApps == null) {
            throw new UnexpectedBundleStructureException("Empty itemsOfFolder bundle");
        }
        bundle2.putParcelableArray("bundle_of_items", buildItemsOfApps);

        return bundle2;
    }

    private static Bundle[] buildItemsOfApps(String str, String str2, MotoExtEnterpriseManager motoExtEnterpriseManager) {
        String[] strArr = DataHandle.transformStringToList(str).toArray(new String[0]);
        String[] strArr2 = DataHandle.transformStringToList(str2).toArray(new String[0]);
        int length = strArr.length;
        int length2 = strArr2.length;
        // On type 2 the longer list sets the count. Gaps are padded with "" or -1 so
        // validateBundle can report them. For example, 3 packages and 2 contexts give a third item
        // with context -1.
        int max = isCope(motoExtEnterpriseManager) ? Math.max(length, length2) : length;
        Bundle[] bundleArr = new Bundle[max];
        for (int i = 0; i < max; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", i < length ? strArr[i] : "");

            // Types 1 and 3 force the context to 1 and 2 respectively, and itemContexts is
            // ignored.
            int provisioningType = motoExtEnterpriseManager.getProvisioningType();
            if (provisioningType == 1) {
                bundle.putInt("selected_context", 1);
            } else if (provisioningType == 2) {
                bundle.putInt("selected_context", i < length2 ? ShortcutUtils.convertStringToNumber(strArr2[i]) : -1);
            } else if (provisioningType == 3) {
                bundle.putInt("selected_context", 2);
            } else {
                Logger.e(LOG_TAG, "Device is not provisioned");
                // One unprovisioned result discards the whole item array.
                return null;
            }
            bundleArr[i] = bundle;
        }
        return bundleArr;
    }

    private static boolean isContextValid(int i) {
        return i >= 0 && i <= 2;
    }

    private static boolean isCope(MotoExtEnterpriseManager motoExtEnterpriseManager) {
        return motoExtEnterpriseManager.getProvisioningType() == 2;
    }

    private static boolean isPositionInvalid(int i) {
        // Only -1 is treated as invalid; other values pass.
        return i == -1;
    }

    public static void validateBundle(Bundle bundle) throws InconsistentPolicyDataException {
        String string = bundle.getString("title");

        if (TextUtils.isEmpty(string)) {
            throw new InconsistentPolicyDataException("Folder title is empty");
        }
        if (isPositionInvalid(bundle.getInt("screen"))) {
            throw new InconsistentPolicyDataException("Z position is empty or invalid in " + string + " folder");
        }

        Parcelable[] parcelableArray = bundle.getParcelableArray("bundle_of_items");
        // With no package names on a non-2 provisioning type the array has length 0 and is
        // rejected here.
        if (parcelableArray == null || parcelableArray.length == 0) {
            throw new InconsistentPolicyDataException("Empty folder items");
        }

        for (Parcelable parcelable : parcelableArray) {
            Bundle bundle2 = (Bundle) parcelable;
            int i = bundle2.getInt("selected_context");
            String string2 = bundle2.getString("package_name");

            // The context is checked before the package, so a missing context is reported first.
            if (!isContextValid(i)) {
                throw new InconsistentPolicyDataException("Missing or invalid context for package: " + string2 + " in " + string + " folder");
            }
            if (TextUtils.isEmpty(string2)) {
                throw new InconsistentPolicyDataException("Missing package for corresponding context: " + i + " in " + string + " folder");
            }
        }
    }
}
