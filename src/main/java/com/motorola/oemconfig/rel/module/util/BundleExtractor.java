/*
 * Reads typed values out of nested Android Bundles by following a path of keys, the way the
 * policies read their managed configuration. Every accessor funnels into the generic extract,
 * which walks the path and fails on any missing step or null value. The string variant also
 * rejects empty text, and the boolean and integer parsers build on that string read and hand the
 * text to DataHandle. The strict methods throw UnexpectedBundleStructureException, while the Opt
 * variants swallow failures and return a fallback such as an empty array, empty Bundle, empty
 * string or caller-given default.
 */
package com.motorola.oemconfig.rel.module.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.motorola.oemconfig.rel.module.exception.UnexpectedBundleStructureException;
import com.motorola.oemconfig.rel.utils.DataHandle;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Objects;

public class BundleExtractor {

    /**
     * Walks nested bundles along all keys but the last, then returns the value
     * stored under the last key. Any failure, including a missing value, is
     * reported as an {@link UnexpectedBundleStructureException}.
     */
    @SuppressWarnings("unchecked")
    private static <T> T extract(Bundle bundle, String... keys)
            throws UnexpectedBundleStructureException {
        T typedObjectResult = null;

        try {
            Bundle bundleTemp = bundle;

            // For keys ["dateAndTimePolicy", "dateAndTimeTimeFormat"] the loop runs once to fetch
            // the inner bundle. A missing intermediate bundle gives null and the next call throws
            // NullPointerException, and an empty keys array fails on index -1; both are caught
            // below.
            for (int i = 0; i < keys.length - 1; i++){
                bundleTemp = bundleTemp.getBundle(keys[i]);
            }

            Object objectResult = bundleTemp.get(keys[keys.length - 1]);
            // The cast is unchecked, so a value of the wrong type is not caught here; it surfaces
            // as ClassCastException where the caller assigns the result.
            typedObjectResult = (T) Objects.requireNonNull(objectResult);

        } catch (Exception e) {
            throwIt("keys: " + Arrays.toString(keys) + " - Exception: " + e.getMessage());
        }

        return typedObjectResult;
    }

    public static Parcelable[] extractArray(Bundle bundle, String... keys)
            throws UnexpectedBundleStructureException {
        return extract(bundle, keys);
    }

    public static Parcelable[] extractArrayOpt(Bundle bundle, String... keys) {

        try {
            return extractArray(bundle, keys);
        } catch (UnexpectedBundleStructureException | ClassCastException ignored) {
            return new Parcelable[]{};
        }
    }


    public static Bundle extractBundle(Bundle bundle, String... keys)
            throws UnexpectedBundleStructureException {
        return extract(bundle, keys);
    }

    public static Bundle extractBundleOpt(Bundle bundle, String... keys) {

        try {
            return extractBundle(bundle, keys);
        } catch (UnexpectedBundleStructureException ignored) {
            return new Bundle();
        }
    }

    public static int extractInt(Bundle bundle, String... keys)
            throws UnexpectedBundleStructureException {
        return extract(bundle, keys);
    }

    public static int extractIntOpt(Bundle bundle, int defaultValue, String... keys) {

        try {
            return extractInt(bundle, keys);
        } catch (UnexpectedBundleStructureException ignored) {
            return defaultValue;
        }
    }

    public static String extractString(Bundle bundle, String... keys)
            throws UnexpectedBundleStructureException {
        String stringTemp = extract(bundle, keys);

        // Rejects an empty string stored at the path.
        if (TextUtils.isEmpty(stringTemp)) {
            throwIt("Empty String for key tree: " + Arrays.toString(keys));
        }

        return stringTemp;
    }

    public static String extractStringOpt(Bundle bundle, String... keys) {
        try {
            // Calls extract directly, so an empty stored string is returned as is rather than
            // replaced by the fallback.
            return extract(bundle, keys);
        } catch (UnexpectedBundleStructureException ignored) {
            return "";
        }
    }

    public static boolean parseBoolean(Bundle bundle, String... keys)
            throws UnexpectedBundleStructureException {
        boolean result = false;

        try {
            result = DataHandle.parseBoolean(extractString(bundle, keys));
        } catch (ParseException e) {
            throwIt("Cannot extract boolean from key tree: " + Arrays.toString(keys) + " - "
                    + e.getMessage());
        }
        return result;
    }

    public static boolean parseBooleanOpt(Bundle bundle, boolean defaultValue, String... keys) {
        try {
            return parseBoolean(bundle, keys);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    public static int parseInt(Bundle bundle, String... keys)
            throws UnexpectedBundleStructureException {
        int result = -1;

        try {
            result = DataHandle.parseInteger(extractString(bundle, keys));
        } catch (ParseException e) {
            throwIt("Cannot extract integer from key tree: " + Arrays.toString(keys) + " - "
                    + e.getMessage());
        }

        return result;
    }

    public static int parseIntOpt(Bundle bundle, int defaultValue, String... keys) {

        try {
            return parseInt(bundle, keys);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    private static void throwIt(String text) throws UnexpectedBundleStructureException {
        throw new UnexpectedBundleStructureException(text);
    }
}
