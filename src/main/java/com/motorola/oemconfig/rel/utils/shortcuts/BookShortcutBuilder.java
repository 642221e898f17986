/*
 * Checks a bookmark shortcut policy bundle and turns it into a new Bundle that carries a URL, a
 * title, a grid position and a context. `buildShortcutBundle` rejects a null input and then runs
 * `verifyShortcutsParams`. Validation throws on the first bad value, after recording it in
 * Feedback. After that, the values are copied under the fixed keys "url", "title", "cellX",
 * "cellY", "screen" and "selected_context". There is no hot seat mode here.
 */
package com.motorola.oemconfig.rel.utils.shortcuts;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.R;
import com.motorola.oemconfig.rel.module.exception.EmptyPolicyDataException;
import com.motorola.oemconfig.rel.utils.Feedback;

import java.security.InvalidParameterException;

public class BookShortcutBuilder extends ShortcutUtils {

    /**
     * Returns true only when all five values are empty. The exception it leads to means that none
     * of the fields was filled.
     */
    private static boolean isPolicyValuesEmpty(
            String bookShortcutUrlPolicy, String bookShortcutTitlePolicy,
            String bookShortcutPosXPolicy, String bookShortcutPosYPolicy,
            String bookShortcutPosZPolicy) {
        return bookShortcutUrlPolicy.isEmpty() && bookShortcutTitlePolicy.isEmpty() &&
                bookShortcutPosXPolicy.isEmpty() && bookShortcutPosYPolicy.isEmpty() &&
                bookShortcutPosZPolicy.isEmpty();
    }

    /**
     * Checks run in a fixed order: all-empty first, then title, column, row and screen. Only the
     * first failure is reported. The Parcelable must be a Bundle, or the cast throws.
     */
    private void verifyShortcutsParams(Parcelable bookShortcutBundle, Feedback feedback)
            throws EmptyPolicyDataException {

        // The "" defaults mean every value here is non-null.
        String bookShortcutUrlPolicy =
                ((Bundle) bookShortcutBundle)
                        .getString(Constant.KEY_BOOKSHORTCUT_URL, "");

        String bookShortcutTitlePolicy =
                ((Bundle) bookShortcutBundle)
                        .getString(Constant.KEY_BOOKSHORTCUT_TITLE, "");

        String bookShortcutPosXPolicy =
                ((Bundle) bookShortcutBundle)
                        .getString(Constant.KEY_BOOKSHORTCUT_XPOS, "");

        String bookShortcutPosYPolicy =
                ((Bundle) bookShortcutBundle)
                        .getString(Constant.KEY_BOOKSHORTCUT_YPOS, "");

        String bookShortcutPosZPolicy =
                ((Bundle) bookShortcutBundle)
                        .getString(Constant.KEY_BOOKSHORTCUT_ZPOS, "");

        if(isPolicyValuesEmpty(bookShortcutUrlPolicy, bookShortcutTitlePolicy,
                bookShortcutPosXPolicy, bookShortcutPosYPolicy, bookShortcutPosZPolicy)) {
            throw new EmptyPolicyDataException(
                    "shortcutUrl, shortcutTitle, shortcutPosX, shortcutPosY"
                            + " and shortcutPosZ values are empty.");
        }

        // The title is the only field that must be present on its own. Feedback records an empty
        // value here rather than the raw one.
        if(TextUtils.isEmpty(bookShortcutTitlePolicy)) {
            feedback.addPolicyState(Constant.KEY_BOOKSHORTCUT_TITLE, "",
                    R.string.bookShortcut_title_title,
                    false);
            throw new InvalidParameterException("Title is empty.");
        }

        // Both coordinates are parsed before either is checked. An empty coordinate is allowed,
        // while a non-empty non-numeric one becomes -1 and fails. For example, Y = "x1" gives -1,
        // feedback is recorded for KEY_BOOKSHORTCUT_YPOS, and the method throws.
        int cellX = ShortcutUtils.convertStringToNumber(bookShortcutPosXPolicy);
        int cellY = ShortcutUtils.convertStringToNumber(bookShortcutPosYPolicy);
        if (!TextUtils.isEmpty(bookShortcutPosXPolicy) && !isValidPosition(cellX)) {
            feedback.addPolicyState(Constant.KEY_BOOKSHORTCUT_XPOS, bookShortcutPosXPolicy,
                    R.string.bookShortcut_column_title,
                    false);
            throw new InvalidParameterException("Invalid column position. Xpos: "
                    + cellX);
        }
        if (!TextUtils.isEmpty(bookShortcutPosYPolicy) && !isValidPosition(cellY)) {
            feedback.addPolicyState(Constant.KEY_BOOKSHORTCUT_YPOS, bookShortcutPosYPolicy,
                    R.string.bookShortcut_row_title,
                    false);
            throw new InvalidParameterException("Invalid row position. Ypos: "
                    + cellY);
        }

        // The screen must be 0 or 1. An empty Z parses to -1, so a screen value is always
        // required.
        int cellZ = ShortcutUtils.convertStringToNumber(bookShortcutPosZPolicy);
        if ((cellZ < 0) || (cellZ > 1)) {
            feedback.addPolicyState(Constant.KEY_BOOKSHORTCUT_ZPOS, bookShortcutPosZPolicy,
                    R.string.bookShortcut_screen_title,
                    false);
            throw new InvalidParameterException("Invalid screen number. Zpos: "
                    + cellZ);
        }
    }

    /**
     * Returns a fresh bundle only after validation passes. Validation errors reach the caller as
     * InvalidParameterException, which is unchecked and so absent from the signature.
     */
    public Bundle buildShortcutBundle(Parcelable bookShortcutBundle, Feedback feedback)
            throws EmptyPolicyDataException {
        Bundle shortcutBundle = new Bundle();

        if (bookShortcutBundle == null) {
            throw new EmptyPolicyDataException("bookShortcut parcelShortcut is null");
        }

        verifyShortcutsParams(bookShortcutBundle, feedback);

        // These reads have no default, so a missing key yields null. The number fields then become
        // -1 through `convertStringToNumber`.
        String bookShortcutURLPolicy =
                ((Bundle) bookShortcutBundle).getString(Constant.KEY_BOOKSHORTCUT_URL);

        String bookShortcutTitlePolicy =
                ((Bundle) bookShortcutBundle).getString(Constant.KEY_BOOKSHORTCUT_TITLE);

        String bookShortcutPosXPolicy =
                ((Bundle) bookShortcutBundle).getString(Constant.KEY_BOOKSHORTCUT_XPOS);

        String bookShortcutPosYPolicy =
                ((Bundle) bookShortcutBundle).getString(Constant.KEY_BOOKSHORTCUT_YPOS);

        String bookShortcutPosZPolicy =
                ((Bundle) bookShortcutBundle).getString(Constant.KEY_BOOKSHORTCUT_ZPOS);

        String bookShortcutContextPolicy =
                ((Bundle) bookShortcutBundle).getString(Constant.KEY_BOOKSHORTCUT_CONTEXT);

        int cellXPosValue = ShortcutUtils.convertStringToNumber(bookShortcutPosXPolicy);

        int cellYPosValue = ShortcutUtils.convertStringToNumber(bookShortcutPosYPolicy);

        int cellZPosValue = ShortcutUtils.convertStringToNumber(bookShortcutPosZPolicy);

        int selectedContextValue =
                ShortcutUtils.convertStringToNumber(bookShortcutContextPolicy);

        shortcutBundle.putString("url", bookShortcutURLPolicy);
        shortcutBundle.putString("title", bookShortcutTitlePolicy);

        // cellX and cellY are written only when given. "screen" and "selected_context" are always
        // written, with -1 for a missing or non-numeric value.
        if(!TextUtils.isEmpty(bookShortcutPosXPolicy)) {
            shortcutBundle.putInt("cellX", cellXPosValue);
        }
        if(!TextUtils.isEmpty(bookShortcutPosYPolicy)) {
            shortcutBundle.putInt("cellY", cellYPosValue);
        }

        shortcutBundle.putInt("screen", cellZPosValue);
        shortcutBundle.putInt("selected_context", selectedContextValue);

        return shortcutBundle;
    }
}
