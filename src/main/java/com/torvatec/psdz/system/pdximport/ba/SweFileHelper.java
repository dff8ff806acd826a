/*
 * Searches the whole directory tree under the configured root, not just its top level, for a
 * regular file whose name matches ignoring case.
 */
package com.torvatec.psdz.system.pdximport.ba;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.system.pdximport.bci.SweFileHelperBCI;

/** Tells whether a software unit is flashed file based: its description file lies in the library data root. */
public class SweFileHelper implements SweFileHelperBCI {

    private final ConfigurationBCI mConfigurationBCI;

    SweFileHelper(ConfigurationBCI pConfigurationBCI) {
        mConfigurationBCI = pConfigurationBCI;
    }

    @Override
    public boolean isFileBasedUpdateFromRoot(String pFileName) {
        File root = mConfigurationBCI.getRootDirectory();
        // A null name, a null root or a root that is not a directory gives false without
        // searching.
        if (pFileName == null || root == null || !root.isDirectory()) {
            return false;
        }
        // Try-with-resources closes the stream so the walk releases its directory handles;
        // anyMatch stops at the first hit, and a read error becomes UncheckedIOException.
        try (Stream<Path> paths = Files.walk(root.toPath())) {
            return paths.anyMatch(p -> Files.isRegularFile(p) && p.getFileName().toString().equalsIgnoreCase(pFileName));
        } catch (IOException e) {
            throw new UncheckedIOException("Library data root " + root + " could not be searched", e);
        }
    }
}
