package com.torvatec.prodias.util;

import java.io.File;
import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * File helpers.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * The jar file or class directory the class was loaded from, or null when that cannot be
     * determined.
     */
    public static File safeGetContainer(Class<?> pClass) {
        try {
            CodeSource source = pClass.getProtectionDomain().getCodeSource();
            if (source == null || source.getLocation() == null) {
                return null;
            }
            return new File(source.getLocation().toURI());
        } catch (SecurityException | URISyntaxException | IllegalArgumentException e) {
            return null;
        }
    }
}
