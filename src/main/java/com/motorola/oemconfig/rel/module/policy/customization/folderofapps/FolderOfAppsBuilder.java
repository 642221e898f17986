/*
 * Converts one folder entry of the managed configuration into the bundle shape the folder shortcut
 * call expects, and later checks that bundle. buildFolderOfApps reads the title, three position
 * strings and two item lists, then stores the title and positions. It asks buildItemsOfApps for
 * one item bundle per app, each with a package name and a selected context chosen from the
 * device's provisioning type. validateBundle is a separate step run on the finished bundle:
 * building accepts incomplete data that validation then rejects.
 */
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

public class FolderOfAppsBuilder extends ShortcutUtils {

    public static final String LOG_TAG = FolderOfAppsBuilder.class.getSimpleName();

    public static Bundle buildFolderOfApps(Parcelable parcelable, MotoExtEnterpriseManager motoExtEnterpriseManager) throws UnexpectedBundleStructureException {
        if (parcelable == null) {
            throw new UnexpectedBundleStructureException("Empty folder bundle");
        }

        Bundle bundle = (Bundle) parcelable;
        String title = BundleExtractor.extractStringOpt(bundle, "folderOfAppsTitle");
        String xPos = BundleExtractor.extractStringOpt(bundle, "folderOfAppsXPos");
        String yPos = BundleExtractor.extractStringOpt(bundle, "folderOfAppsYPos");
        String zPos = BundleExtractor.extractStringOpt(bundle, "folderOfAppsZPos");
        String itemPackageNames = BundleExtractor.extractStringOpt(bundle, "itemPackageNames");
        String itemContexts = BundleExtractor.extractStringOpt(bundle, "itemContexts");

        int cellX = ShortcutUtils.convertStringToNumber(xPos);
        int cellY = ShortcutUtils.convertStringToNumber(yPos);
        int screen = ShortcutUtils.convertStringToNumber(zPos);
        // Outside the isCope case, item contexts are treated as empty whatever was supplied, so
        // only the other five fields decide whether the entry counts as empty.
        boolean areItemContextsEmpty = isCope(motoExtEnterpriseManager) ? itemContexts.isEmpty() : true;

        // Only an entry with every field empty fails here; a title alone is enough to continue.
        if (areItemContextsEmpty && title.isEmpty() && xPos.isEmpty() && yPos.isEmpty() && zPos.isEmpty() && itemPackageNames.isEmpty()) {
            throw new UnexpectedBundleStructureException("Empty values from bundle!");
        }

        Bundle folderBundle = new Bundle();
        folderBundle.putString("title", title);
        // cellX and cellY are stored only when their strings are non-empty. screen is always
        // stored, so that validateBundle can reject a value of -1.
        if (!TextUtils.isEmpty(xPos)) {
            folderBundle.putInt("cellX", cellX);
        }
        if (!TextUtils.isEmpty(yPos)) {
            folderBundle.putInt("cellY", cellY);
        }
        folderBundle.putInt("screen", screen);

        Bundle[] itemsOfApps = buildItemsOfApps(itemPackageNames, itemContexts, motoExtEnterpriseManager);
        // buildItemsOfApps returns null only for an unrecognised provisioning type. An empty
        // package list gives an empty array, which passes here and is rejected later by
        // validateBundle.
        if (itemsOfApps == null) {
            throw new UnexpectedBundleStructureException("Empty itemsOfFolder bundle");
        }
        folderBundle.putParcelableArray("bundle_of_items", itemsOfApps);

        return folderBundle;
    }

    private static Bundle[] buildItemsOfApps(String itemPackageNames, String itemContexts, MotoExtEnterpriseManager motoExtEnterpriseManager) {
        String[] packageNames = DataHandle.transformStringToList(itemPackageNames).toArray(new String[0]);
        String[] contexts = DataHandle.transformStringToList(itemContexts).toArray(new String[0]);
        int packageNameCount = packageNames.length;
        int contextCount = contexts.length;
        // Under isCope the longer of the two lists sets the count and the shorter is padded. With
        // three packages and two contexts the third item gets context -1; with two packages and
        // three contexts the third item gets an empty package name. validateBundle rejects both
        // cases.
        int itemCount = isCope(motoExtEnterpriseManager) ? Math.max(packageNameCount, contextCount) : packageNameCount;
        Bundle[] items = new Bundle[itemCount];
        for (int i = 0; i < itemCount; i++) {
            Bundle item = new Bundle();
            item.putString("package_name", i < packageNameCount ? packageNames[i] : "");

            // Provisioning type 1 fixes every item's context at 1 and type 3 fixes it at 2. Only
            // type 2 takes contexts from the list, and any other type aborts the whole build.
            int provisioningType = motoExtEnterpriseManager.getProvisioningType();
            if (provisioningType == 1) {
                item.putInt("selected_context", 1);
            } else if (provisioningType == 2) {
                item.putInt("selected_context", i < contextCount ? ShortcutUtils.convertStringToNumber(contexts[i]) : -1);
            } else if (provisioningType == 3) {
                item.putInt("selected_context", 2);
            } else {
                Logger.e(LOG_TAG, "Device is not provisioned");
                return null;
            }
            items[i] = item;
        }
        return items;
    }

    private static boolean isContextValid(int context) {
        return context >= 0 && context <= 2;
    }

    private static boolean isCope(MotoExtEnterpriseManager motoExtEnterpriseManager) {
        return motoExtEnterpriseManager.getProvisioningType() == 2;
    }

    private static boolean isPositionInvalid(int position) {
        return position == -1;
    }

    public static void validateBundle(Bundle bundle) throws InconsistentPolicyDataException {
        String title = bundle.getString("title");

        if (TextUtils.isEmpty(title)) {
            throw new InconsistentPolicyDataException("Folder title is empty");
        }
        if (isPositionInvalid(bundle.getInt("screen"))) {
            throw new InconsistentPolicyDataException("Z position is empty or invalid in " + title + " folder");
        }

        Parcelable[] parcelableArray = bundle.getParcelableArray("bundle_of_items");
        if (parcelableArray == null || parcelableArray.length == 0) {
            throw new InconsistentPolicyDataException("Empty folder items");
        }

        // Context is checked before package name, so an item missing both reports the context
        // error.
        for (Parcelable parcelable : parcelableArray) {
            Bundle item = (Bundle) parcelable;
            int context = item.getInt("selected_context");
            String packageName = item.getString("package_name");

            if (!isContextValid(context)) {
                throw new InconsistentPolicyDataException("Missing or invalid context for package: " + packageName + " in " + title + " folder");
            }
            if (TextUtils.isEmpty(packageName)) {
                throw new InconsistentPolicyDataException("Missing package for corresponding context: " + context + " in " + title + " folder");
            }
        }
    }
}
