/*
 * Helpers that prepare and check APN entries held in Bundles. The bitmask fields arrive as string
 * arrays, and applyApnBitmask overwrites them in the same bundle with int masks from the two parse
 * methods. sanitizerUserInput trims three text keys in place. validateUserInput reads those
 * strings and the int type mask, so it expects applyApnBitmask to have run first. It returns one
 * appended feedback message per failed check. getItIdString joins the non-empty IT ids with
 * commas.
 */
package com.motorola.oemconfig.rel.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.motorola.oemconfig.rel.Constant;
import com.motorola.oemconfig.rel.R;

import java.util.Arrays;
import java.util.stream.Collectors;

public class ApnUtils {

    private static final int MCC_SIZE = 3;
    private static final int MNC_MAX_SIZE = 3;
    private static final int MNC_MIN_SIZE = 2;
    /**
     * Only these three keys are trimmed; MCC and MNC are validated exactly as given.
     */
    private final String[] mTrimmedKeys = {Constant.KEY_APN_IT_ID, Constant.KEY_APN_NAME, Constant.KEY_APN_ENTRY_NAME};
    private Context mContext;

    public ApnUtils(Context context) {
        setContext(context);
    }

    public static boolean isNotEmptyString(String str) {
        return !TextUtils.isEmpty(str);
    }

    private void appendValidationOutput(Context context, StringBuilder output, int resourceId, String itId) {
        output.append(context.getString(R.string.apn_feedback, context.getString(resourceId), itId));
    }

    public static String getItIdValue(Bundle apnBundle) {
        return apnBundle.getString(Constant.KEY_APN_IT_ID);
    }

    private Context getContext() {
        return mContext;
    }

    private void setContext(Context ctx) {
        this.mContext = ctx;
    }

    public Bundle applyApnBitmask(Bundle apnBundle) {

        // The same keys switch from string array to int, so a second call finds no string array
        // and both masks become 0.
        apnBundle.putInt(Constant.KEY_APN_TYPE_BITMASK, parseApnTypeBitmask(apnBundle.getStringArray(Constant.KEY_APN_TYPE_BITMASK)));

        apnBundle.putInt(Constant.KEY_APN_NETWORK_TYPE_BITMASK, parseNetworkBitmask(apnBundle.getStringArray(Constant.KEY_APN_NETWORK_TYPE_BITMASK)));

        return apnBundle;
    }

    /**
     * Example: IT ids "a", null, "b" give "a,b"; null and empty ids are dropped, so positions are
     * not kept.
     */
    public String getItIdString(Bundle[] apnItemsArray) {
        return Arrays.stream(apnItemsArray)
                .map(ApnUtils::getItIdValue)
                .filter(ApnUtils::isNotEmptyString)
                .collect(Collectors.joining(","));
    }

    /**
     * A bitmask key counts as content when its string array is non-null, even if it is empty. Any
     * other key counts only as a non-empty string. After applyApnBitmask the mask keys hold ints
     * and no longer count. A bundle with no keys is empty.
     */
    public boolean isBundleEmpty(Bundle itemBundle) {
        for (String key : itemBundle.keySet()) {
            if (key.equals(Constant.KEY_APN_TYPE_BITMASK) || key.equals(Constant.KEY_APN_NETWORK_TYPE_BITMASK)) {
                if (itemBundle.getStringArray(key) != null) {
                    return false;
                }
            } else if (!TextUtils.isEmpty(itemBundle.getString(key))) {
                return false;
            }

        }
        return true;
    }

    /**
     * APN type values are ORed as given, so they must already be bit values: ["1","4"] gives 5.
     * Any value of zero or less makes the whole result 0, which validateUserInput reports. A
     * non-numeric entry throws NumberFormatException, and a null array gives 0.
     */
    public int parseApnTypeBitmask(String[] entryArray) {
        int bitmask = 0x0;

        if (entryArray != null) {
            for (String arrayElement : entryArray) {
                int parsedInt = Integer.parseInt(arrayElement);
                if (parsedInt <= 0) {
                    return 0;
                } else {
                    bitmask |= parsedInt;
                }

            }
        }

        return bitmask;
    }

    /**
     * Network values are 1-based bit positions: ["1","3"] gives 1 | 4 = 5. A "0" returns 0 at
     * once, while negative values add no bit. Java masks the shift count, so 33 sets the same bit
     * as 1.
     */
    public int parseNetworkBitmask(String[] entryArray) {
        int bitmask = 0x0;

        if (entryArray != null) {
            for (String arrayElement : entryArray) {
                int parsedInt = Integer.parseInt(arrayElement);
                if (parsedInt == 0) {
                    return 0;
                }

                int bitmaskBit = parsedInt >= 1 ? 1 << (parsedInt - 1) : 0x0; // Uses the binary shift operator, so a value of 1 will become 1, 2 will
                                                                               // become 2, 3 will become 4, and so on.
                bitmask |= bitmaskBit;
            }
        }

        return bitmask;
    }

    public Bundle sanitizerUserInput(Bundle apnBundle) {
        for (String key : mTrimmedKeys) {
            try {
                // A missing key makes getString return null and trim throw; the catch leaves that
                // key absent and moves on to the next one.
                apnBundle.putString(key, apnBundle.getString(key).trim());
            } catch (NullPointerException nullPointerException) {
                // DO NOTHING
            }
        }

        return apnBundle;
    }

    public String validateUserInput(Context context, Bundle[] apnBundleArray) {

        StringBuilder output = new StringBuilder();

        for (Bundle apnBundle : apnBundleArray) {
            // A missing id becomes "" so every feedback line gets a non-null id.
            String itId = (apnBundle.getString(Constant.KEY_APN_IT_ID) == null) ? "" : apnBundle.getString(Constant.KEY_APN_IT_ID);

            if (TextUtils.isEmpty(itId)) {
                appendValidationOutput(context, output, R.string.apn_it_id, itId);
            }
            if (TextUtils.isEmpty(apnBundle.getString(Constant.KEY_APN_NAME))) {
                appendValidationOutput(context, output, R.string.apn_name, itId);
            }
            if (TextUtils.isEmpty(apnBundle.getString(Constant.KEY_APN_ENTRY_NAME))) {
                appendValidationOutput(context, output, R.string.apn_entry_name, itId);
            }
            // MCC must be exactly 3 characters and MNC 2 or 3; only the length is checked, not
            // whether they are digits.
            if (TextUtils.isEmpty(apnBundle.getString(Constant.KEY_APN_MCC)) || apnBundle.getString(Constant.KEY_APN_MCC).length() != MCC_SIZE) {
                appendValidationOutput(context, output, R.string.apn_mcc, itId);
            }
            if (TextUtils.isEmpty(apnBundle.getString(Constant.KEY_APN_MNC)) || apnBundle.getString(Constant.KEY_APN_MNC).length() < MNC_MIN_SIZE || apnBundle
                    .getString(Constant.KEY_APN_MNC).length() > MNC_MAX_SIZE) {
                appendValidationOutput(context, output, R.string.apn_mnc, itId);
            }
            // getInt returns 0 for a missing key, so a bundle never passed through applyApnBitmask
            // fails this check too.
            if (apnBundle.getInt(Constant.KEY_APN_TYPE_BITMASK) == 0) {
                appendValidationOutput(context, output, R.string.apn_type_bitmask, itId);
            }
        }

        // An empty result means every bundle passed every check.
        return output.toString();
    }
}
