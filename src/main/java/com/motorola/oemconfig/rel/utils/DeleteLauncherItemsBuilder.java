/*
 * Turns one launcher-item policy bundle into the bundle used for deleting launcher items. It
 * renames the keys and converts the context and delete-option strings to ints through
 * convertStringToNumber, inherited from ShortcutUtils. A null input, or a bundle whose package and
 * option are both empty, throws UnexpectedBundleStructureException.
 */
package com.motorola.oemconfig.rel.utils;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.module.util.BundleExtractor;
import com.motorola.oemconfig.rel.utils.shortcuts.ShortcutUtils;

public class DeleteLauncherItemsBuilder extends ShortcutUtils {
    public static Bundle buildDeleteLauncherItemsBundle(Parcelable launcherItemBundle) throws UnexpectedBundleStructureException {
        Bundle deleteLauncherItems = new Bundle();

        if (launcherItemBundle == null) {
            throw new UnexpectedBundleStructureException("Empty launcherItem bundle");
        }

        // The cast is outside any try, so a Parcelable that is not a Bundle throws
        // ClassCastException to the caller.
        Bundle launcherItem = (Bundle) launcherItemBundle;

        String packageName = BundleExtractor.extractStringOpt(launcherItem, Constant.KEY_DELETE_LAUNCHER_ITEMS_LAUNCHER_ITEM);
        String selContext = BundleExtractor.extractStringOpt(launcherItem, Constant.KEY_DELETE_LAUNCHER_ITEMS_CONTEXT);
        String className = BundleExtractor.extractStringOpt(launcherItem, Constant.KEY_DELETE_LAUNCHER_ITEMS_PROVIDER_NAME);
        String deleteType = BundleExtractor.extractStringOpt(launcherItem, Constant.KEY_DELETE_LAUNCHER_ITEMS_OPTION);

        // A bundle is rejected only when both values are empty; an empty package with an option
        // set, or the reverse, passes through.
        if (packageName.isEmpty() && deleteType.isEmpty()) {
            throw new UnexpectedBundleStructureException("Empty configuration");
        }

        int selectedContext = convertStringToNumber(selContext);
        int deleteOp = convertStringToNumber(deleteType);

        deleteLauncherItems.putString("package_name", packageName);
        deleteLauncherItems.putInt("selected_context", selectedContext);

        // class_name is left out, not stored empty, when no provider name is set; the other three
        // keys are always written.
        if (!TextUtils.isEmpty(className)) {
            deleteLauncherItems.putString("class_name", className);
        }
        deleteLauncherItems.putInt("delete_type", deleteOp);

        return deleteLauncherItems;
    }
}
