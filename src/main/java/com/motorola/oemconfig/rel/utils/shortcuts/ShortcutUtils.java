package com.motorola.oemconfig.rel.utils.shortcuts;

import com.motorola.oemconfig.rel.Logger;

public class ShortcutUtils {

    public boolean isValidPosition(int position) {
        // Only the lower bound is checked; no upper grid limit applies.
        return position >= 0;
    }

    /** Parses the string as an int, or returns -1 if it is not a valid number. */
    public static int convertStringToNumber(String numberString) {
        // Null, empty, non-numeric and out-of-int-range input all yield -1, so -1 also marks bad
        // input.
        int result = -1;
        try {
            result = Integer.parseInt(numberString);
        } catch (NumberFormatException e) {
            Logger.e( "String pos is not a valid number or is empty: " + numberString);
        }
        return result;
    }
}
