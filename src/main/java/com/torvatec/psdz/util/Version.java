/*
 * Splits the fixed dotted version string into major, minor, patch and build constants when the
 * class loads.
 */
package com.torvatec.psdz.util;

public final class Version {
    /**
     * PARTS is a compile-time constant, so part() can read it here despite its later declaration;
     * it splits into three pieces, so BUILD is empty.
     */
    public static final String BUILD = part(3);
    public static final String DATE = "2022-05-24T10:02:10Z";
    public static final String MAJOR = part(0);
    public static final String MINOR = part(1);
    private static final String PARTS = "22.06.00";
    public static final String PATCH = part(2);
    public static final String VERSION = "22.06.00-2022-05-24T10:02:10Z";

    private Version() {
    }

    private static String part(int i) {
        String[] split = PARTS.split("[\\.-]");
        // Any index past the last piece yields an empty string.
        return split.length > i ? split[i] : "";
    }
}
