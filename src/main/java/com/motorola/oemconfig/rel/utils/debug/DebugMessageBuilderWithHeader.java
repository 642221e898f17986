/*
 * Builds the same text as the parent's buildDebugString, picked by the same status flag, but
 * prefixes every line with a header the caller passes in. With header "Wifi" and status true, a
 * parameter ssid=home becomes "Wifi: Parameter - ssid: home"; with status false, each error e
 * becomes "Wifi: error - e".
 */
package com.motorola.oemconfig.rel.utils.debug;

import android.text.TextUtils;

import java.util.stream.Collectors;

public class DebugMessageBuilderWithHeader extends DebugMessageBuilder {

    // conditions for methods
    public static boolean isParameterValueNonEmpty(Parameter p) {
        return !TextUtils.isEmpty(p.getValue());
    }

    // descriptions for methods
    public static String describeParameterWithHeader(String header, Parameter p) {
        return header + ": " + "Parameter" + " - " + p.getName() + ": " + p.getValue();
    }

    public static String describeErrorWithHeader(String header, String error) {
        return header + ": " + "error" + " - " + error;
    }

    // data processing methods
    // used in buildDebugStringWithHeader()

    private String buildDebugParameterStringWithHeader(String header) {

        // As in the parent, parameters whose value is null or empty are skipped. The header is
        // repeated on every line, not printed once above them.
        return getParameters().stream()
                .filter(p -> isParameterValueNonEmpty(p))
                .map(p -> describeParameterWithHeader(header, p))
                .collect(Collectors.joining("\n"));
    }

    private String buildErrorMessageStringWithHeader(String header) {

        return getErrorList().stream()
                .map(e -> describeErrorWithHeader(header, e))
                .collect(Collectors.joining("\n"));
    }

    public String buildDebugStringWithHeader(String header) {
        // The inherited buildDebugString is still available and gives the same text without
        // headers.
        return getStatus() ? buildDebugParameterStringWithHeader(header)
                : buildErrorMessageStringWithHeader(header);
    }

}
