/*
 * Static helpers for parsing setting strings, splitting lists, flattening permission-grant
 * bundles, making random numeric strings and rendering a message into a PNG. The strict
 * parseBoolean and parseInteger throw ParseException. Their two-argument variants catch it and
 * return the given default. createImageWithMessage draws centred white text on a black bitmap the
 * size of the display and returns the encoded bytes.
 */
package com.motorola.oemconfig.rel.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DataHandle {

    public static final String SEPARATOR_VALUE = ",";

    /**
     * Verifies of the string is a boolean
     */
    public static boolean parseBoolean(String str) throws ParseException {
        // Only "true" or "false" in any letter case are accepted; "yes", "1", blanks and null all
        // throw.
        if ((str != null) && (str.equalsIgnoreCase("true"))) {
            return true;
        } else if ((str != null) && (str.equalsIgnoreCase("false"))) {
            return false;
        } else {
            throw new ParseException("String is not boolean", 0);
        }
    }

    /**
     * Verifies of the string is a integer
     */
    public static int parseInteger(String str) throws ParseException {
        int val;
        try {
            // A null string is not an error here and yields -1, so parseInteger(null, def) returns
            // -1 rather than def.
            val = (str != null) ? Integer.parseInt(str) : -1;
        } catch (Exception ex) {
            throw new ParseException("String is not integer", 0);
        }
        return val;
    }

    public static int parseInteger(String str, int def) {
        int result = def;
        try {
            result = parseInteger(str);
        } catch (ParseException ignored) {
            // No operation
        }

        return result;
    }

    public static boolean parseBoolean(String str, boolean def) {
        boolean result = def;
        try {
            result = parseBoolean(str);
        } catch (ParseException ignored) {
            // No operation
        }

        return result;
    }

    /**
     * Both predicates throw on null; they serve as split filters, and split never yields null
     * pieces.
     */
    public static boolean isNotEmptyComma(String str) {
        return !str.isEmpty();
    }

    public static boolean isNotEmptyEntry(String str) {
        return !str.isEmpty();
    }

    public static byte[] createImageWithMessage(String message) {
        // The bitmap takes the display's pixel size from the system resources; RGB_565 stores no
        // alpha.
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(85);
        textPaint.setColor(Color.parseColor("white"));

        // The layout width equals the bitmap width, so long messages wrap and each line is
        // centred.
        StaticLayout myStaticLayout = StaticLayout.Builder.obtain(
                        message,
                        0,
                        message.length(),
                        textPaint,
                        width
        ).setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(1, 1.2f)
                .setIncludePad(false).build();

        paint.setColor(Color.BLACK);
        // Moves the origin so the text block's middle lands at mid-screen; for example, height
        // 2000 and text height 300 give an offset of 850.
        canvas.translate(0, height / 2f - myStaticLayout.getHeight() / 2f);

        canvas.drawRect(0, 0, width, height, paint);
        myStaticLayout.draw(canvas);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The bitmap is recycled once encoded, since only the bytes are returned.
        result.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        result.recycle();

        return byteArray;
    }

    public static String parseAppsToString(Bundle[] source) {

        ArrayList<String> apps = new ArrayList<>();
        if (source != null) {
            for (Bundle app : source) {
                try {
                    String packageName = app.getString("grant_permission_package_name");
                    String certificate = app.getString("grant_permission_certificate");
                    if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(certificate)) {
                        // Each entry becomes "package|certificate". Bundles missing either value
                        // are skipped, and an exception on one bundle skips only that bundle.
                        apps.add(packageName.concat("|").concat(certificate));
                    }
                } catch (Exception e) {
                    //do nothing
                }
            }
        }

        // ArrayList.toString gives "[a, b]"; removing the brackets leaves entries separated by a
        // comma and a space.
        return apps.toString().replace("[", "").replace("]", "");
    }

    public static String randomString(int min, int max) {
        // The result lies in [min, max); max must exceed min or nextInt throws. The seed is the
        // current time, so calls in the same millisecond return the same value.
        return Integer.toString(new Random(System.currentTimeMillis()).nextInt(max - min) + min);
    }

    /**
     * Convert a String to a list parsing using the comma and space characters.
     *
     * @param value String to be parsed
     * @return List of String value
     */
    public static List<String> transformStringToList(String value) {
        // "a, b,,c" splits at each comma or space into "a", "", "b", "", "c", and dropping the
        // empty pieces leaves [a, b, c].
        return Stream.of(value.split("[, ]")).filter(DataHandle::isNotEmptyEntry).collect(Collectors.toList());
    }

    /**
     * Convert a String to a list parsing using the comma character.
     *
     * @param value String to be parsed
     * @return List of String value
     */
    public static List<String> transformStringToListByComma(String value) {
        // Only commas split here, so spaces stay: "a, b" gives ["a", " b"].
        return Stream.of(value.split(SEPARATOR_VALUE)).filter(DataHandle::isNotEmptyComma).collect(Collectors.toList());
    }
}
