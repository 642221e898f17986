/*
 * Reports a fixed build configuration: the full flavor rather than demo or license, and a release
 * build type. Every method returns a constant, so callers that branch on these always take the
 * same path.
 */
package com.motorola.oemconfig.rel.utils;

public final class BuildIdentifier {

    private static final String FLAVOR_FULL = "full";
    private static final String FLAVOR_DEMO = "demo";
    private static final String FLAVOR_LICENSE = "license";
    private static final String BUILD_TYPE_RELEASE = "release";

    public static boolean isFlavorFull() {
        return true;
    }

    public static boolean isFlavorDemo() {
        return false;
    }

    public static boolean isFlavorLicense() {
        return false;
    }

    public static boolean isBuildTypeRelease() {
        return true;
    }
}
