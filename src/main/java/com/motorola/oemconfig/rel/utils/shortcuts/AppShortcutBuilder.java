/*
 * Checks an app shortcut policy bundle and turns it into a new Bundle for a launcher shortcut.
 * `buildShortcutBundle` calls `verifyShortcutsParams` first, which throws before any output is
 * built if a value is out of range. The caller receives a flat bundle keyed by fixed names such as
 * "package_name", "cellX" and "hot_seat". A rejected value is also written to the caller's
 * Feedback before the exception is thrown. Number parsing comes from ShortcutUtils, where any
 * empty or non-numeric string becomes -1.
 */
package com.motorola.oemconfig.rel.utils.shortcuts;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.EmptyPolicyDataException;
import com.motorola.oemconfig.rel.utils.DataHandle;
import com.motorola.oemconfig.rel.utils.Feedback;

import java.security.InvalidParameterException;
import java.text.ParseException;

public class AppShortcutBuilder extends ShortcutUtils {

    /**
     * True only when all four strings are empty, so one non-empty value is enough to pass. The
     * caller must pass non-null strings, which the "" defaults in `verifyShortcutsParams`
     * guarantee.
     */
    private static boolean isPolicyValuesEmpty(
            String appShortcutPackageNamePolicy,
            String appShortcutPosXPolicy,
            String appShortcutPosYPolicy,
            String appShortcutPosZPolicy) {
        return appShortcutPackageNamePolicy.isEmpty()
                && appShortcutPosXPolicy.isEmpty()
                && appShortcutPosYPolicy.isEmpty()
                && appShortcutPosZPolicy.isEmpty();
    }

    /**
     * Runs the range checks for one of two layouts, chosen by the hot seat flag. In grid mode it
     * checks column, row and screen; in hot seat mode it checks only the hot seat position. On the
     * first bad value it records a false policy state and throws. The Parcelable must really be a
     * Bundle, or the cast throws ClassCastException.
     */
    private void verifyShortcutsParams(Parcelable appShortcutBundle, Feedback feedback)
            throws EmptyPolicyDataException {

        String appShortcutPackageNamePolicy =
                ((Bundle) appShortcutBundle)
                        .getString(Constant.KEY_APPSHORTCUT_PACKAGE_NAME, "");

        String appShortcutPosXPolicy =
                ((Bundle) appShortcutBundle)
                        .getString(Constant.KEY_APPSHORTCUT_XPOS, "");

        String appShortcutPosYPolicy =
                ((Bundle) appShortcutBundle)
                        .getString(Constant.KEY_APPSHORTCUT_YPOS, "");

        String appShortcutPosZPolicy =
                ((Bundle) appShortcutBundle)
                        .getString(Constant.KEY_APPSHORTCUT_ZPOS, "");

        String appShortcutHotSeatPositionPolicy =
                ((Bundle) appShortcutBundle).
                        getString(Constant.KEY_APPSHORTCUT_HOT_SEAT_POSITION, "");


        // This test leaves out the hot seat position, so a bundle holding only that value still
        // counts as empty and is rejected here.
        if(isPolicyValuesEmpty(appShortcutPackageNamePolicy,  appShortcutPosXPolicy,
                appShortcutPosYPolicy, appShortcutPosZPolicy)) {
            throw new EmptyPolicyDataException(
                    "appPackageName, appShortcutPosX, appShortcutPosY, appShortcutPosZ"
                            + " and appShortcutHotSeatPosition are empty.");
        }
        boolean isHotSeat;
        // The flag is read without a default, so it may be null when the key is absent. A
        // ParseException is rethrown as the unchecked InvalidParameterException, so the method
        // only needs to declare EmptyPolicyDataException.
        try {
            String hotSeatPolicy = ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_IS_HOT_SEAT);
            isHotSeat = DataHandle.parseBoolean(hotSeatPolicy);
        } catch (ParseException e) {
            throw new InvalidParameterException("Could not parse hot seat parameter");
        }

        if(!isHotSeat) {
            // An empty X or Y is allowed and skips its check. A non-empty value that is not a
            // number parses to -1 and fails `isValidPosition`. For example, "abc" gives -1,
            // feedback is recorded for KEY_APPSHORTCUT_XPOS, and the method throws.
            int cellX = ShortcutUtils.convertStringToNumber(appShortcutPosXPolicy);
            int cellY = ShortcutUtils.convertStringToNumber(appShortcutPosYPolicy);

            if (!TextUtils.isEmpty(appShortcutPosXPolicy) && !isValidPosition(cellX)) {
                feedback.addPolicyState(Constant.KEY_APPSHORTCUT_XPOS, appShortcutPosXPolicy,
                        R.string.appShortcut_column_title,
                        false);
                throw new InvalidParameterException("Invalid column position. Xpos: "
                        + cellX);
            }

            if (!TextUtils.isEmpty(appShortcutPosYPolicy) && !isValidPosition(cellY)) {
                feedback.addPolicyState(Constant.KEY_APPSHORTCUT_YPOS, appShortcutPosYPolicy,
                        R.string.appShortcut_row_title,
                        false);
                throw new InvalidParameterException("Invalid row position. Ypos: "
                        + cellY);
            }

            // The screen value is always checked in grid mode, unlike X and Y. An empty Z parses
            // to -1 and is rejected, so only "0" or "1" pass.
            int cellZ = ShortcutUtils.convertStringToNumber(appShortcutPosZPolicy);
            if ((cellZ < 0) || (cellZ > 1)) {
                feedback.addPolicyState(Constant.KEY_APPSHORTCUT_ZPOS, appShortcutPosZPolicy,
                        R.string.appShortcut_screen_title,
                        false);
                throw new InvalidParameterException("Invalid screen number. Zpos: "
                        + cellZ);
            }
        } else {
            // Only indexes 0 through 4 are accepted. An empty or non-numeric value parses to -1
            // and is rejected. X, Y and Z are not checked on this path.
            int hotSeatPosition = ShortcutUtils.convertStringToNumber(appShortcutHotSeatPositionPolicy);
            if (hotSeatPosition < 0 || hotSeatPosition > 4) {
                feedback.addPolicyState(Constant.KEY_APPSHORTCUT_HOT_SEAT_POSITION, appShortcutHotSeatPositionPolicy,
                        R.string.appShortcut_hot_seat_position_title,
                        false);
                throw new InvalidParameterException("Invalid hot seat position index: "
                        + hotSeatPosition);
            }
        }
    }

    /**
     * Throws EmptyPolicyDataException on a null input, and otherwise returns only after validation
     * has passed. The ParseException in the signature can come from the second `parseBoolean`
     * call, though verification has already parsed the same value.
     */
    public Bundle buildShortcutBundle(
            Parcelable appShortcutBundle, Feedback feedback)
            throws EmptyPolicyDataException, ParseException {

        Bundle shortcutBundle = new Bundle();

        if (appShortcutBundle == null) {
            throw new EmptyPolicyDataException("Empty appShortcut bundle");
        }

        verifyShortcutsParams(appShortcutBundle, feedback);

        // These values are read again without defaults, so any of them may be null.
        // `convertStringToNumber` turns null into -1, just as it does for an empty string.
        String appShortcutPackageNamePolicy =
                ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_PACKAGE_NAME);

        String appShortcutPosXPolicy =
                ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_XPOS);

        String appShortcutPosYPolicy =
                ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_YPOS);

        String appShortcutPosZPolicy =
                ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_ZPOS);

        String appShortcutContextPolicy =
                ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_CONTEXT);

        String appShortcutIsHotSeatPolicy =
                ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_IS_HOT_SEAT);

        String appShortcutHotSeatPositionPolicy =
                ((Bundle) appShortcutBundle).getString(Constant.KEY_APPSHORTCUT_HOT_SEAT_POSITION);

        int cellXValue = ShortcutUtils.convertStringToNumber(appShortcutPosXPolicy);
        int cellYValue = ShortcutUtils.convertStringToNumber(appShortcutPosYPolicy);
        int cellZValue = ShortcutUtils.convertStringToNumber(appShortcutPosZPolicy);
        int positionInHotSeatValue =
                ShortcutUtils.convertStringToNumber(appShortcutHotSeatPositionPolicy);
        boolean isHotSeatValue = DataHandle.parseBoolean(appShortcutIsHotSeatPolicy);
        int selectedContextValue =
                ShortcutUtils.convertStringToNumber(appShortcutContextPolicy);

        shortcutBundle.putString("package_name", appShortcutPackageNamePolicy);

        // cellX and cellY are added only when they were given, so the receiver can tell an absent
        // coordinate from a real one.
        if(!TextUtils.isEmpty(appShortcutPosXPolicy)) {
            shortcutBundle.putInt("cellX", cellXValue);
        }
        if(!TextUtils.isEmpty(appShortcutPosYPolicy)) {
            shortcutBundle.putInt("cellY", cellYValue);
        }

        // These keys are always written. An absent or unparseable value is stored as -1. For
        // example, a hot seat shortcut with no Z gets "screen" = -1, while "hot_seat_position"
        // holds the index that was validated.
        shortcutBundle.putInt("screen", cellZValue);
        shortcutBundle.putInt("selected_context", selectedContextValue);
        shortcutBundle.putBoolean("hot_seat", isHotSeatValue);
        shortcutBundle.putInt("hot_seat_position", positionInHotSeatValue);

        return shortcutBundle;
    }
}
