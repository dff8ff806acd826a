package com.torvatec.psdz.pdx.repository.blumap;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;

/**
 * Reads the BLU maps of a project (the files the configuration finds for it). A file holds one mapping a line,
 * {@code BASEVARIANT;TARGET;IST;UPDATER} with SGBMIDs such as {@code BTLD_00001234_001_002_003}; empty lines and
 * lines starting with '#' are skipped. The map of a base variant gathers its lines from all files.
 */
public class BLUMapFactory {

    public static boolean isBLUMapAvailable(String pProject, String pBaseVariant, SGBMID pTarget) {
        return getBLUMap(pProject, pBaseVariant).containsTarget(pTarget);
    }

    public static BLUMap getBLUMap(String pProject, String pBaseVariant) {
        BLUMap map = new BLUMap();
        Collection<File> files = Registry.getInstance().get(ConfigurationBCI.class).findBLUMapFiles(pProject, null);
        if (files == null) {
            return map;
        }
        for (File file : files) {
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] f = line.split(";");
                    if (f.length == 4 && f[0].trim().equalsIgnoreCase(pBaseVariant)) {
                        map.add(SGBMID.valueOf(f[1]), SGBMID.valueOf(f[2]), SGBMID.valueOf(f[3]));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("BLU map " + file + " could not be read", e);
            }
        }
        return map;
    }
}
