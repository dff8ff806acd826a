package com.torvatec.psdz.system.pdximport.ba;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;

/**
 * Imports PDX containers (zip archives of ODX data) into the import folder (the library data): the files of the software
 * units (swe/...) go to swe/&lt;process class&gt;/, the other files of a container to the target selector
 * mainseries/&lt;series&gt;/&lt;project&gt;, the series being the project name up to its first '-' or '_' (e.g.
 * F020-24-03-500 lies in mainseries/F020); without a project name they go to the import folder itself. With
 * verification a container must be a readable archive that holds at least one file. How far the data is cut off
 * after an I-level cannot be told from the containers alone; the flag is logged only.
 */
public class PdxImport implements PdxImportBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private static final String SWE = "swe";

    private static final String MAINSERIES = "mainseries";

    @Override
    public Object importPDX(File pImportFolder, File[] pContainers, boolean pCutOffAfterIStufe, boolean pVerifyODXData,
            String pProjectName) {
        Path data = pImportFolder.toPath().toAbsolutePath().normalize();
        Path target = pProjectName == null || pProjectName.isEmpty() ? data
                : data.resolve(MAINSERIES).resolve(pProjectName.split("[-_]")[0].toUpperCase(Locale.ROOT)).resolve(pProjectName).normalize();
        S_LOGGER.info("PDX import into " + target + " (cut off after I-level: " + pCutOffAfterIStufe + ", verify: "
                + pVerifyODXData + ")");
        try {
            Files.createDirectories(target);
            for (File container : pContainers) {
                int files = unpack(container, data, target);
                if (pVerifyODXData && files == 0) {
                    throw new IllegalArgumentException("PDX container " + container + " holds no data");
                }
                // a copy of each imported container is kept in temp/importedContainers of the data folder
                Path copy = Files.createDirectories(pImportFolder.toPath().resolve("temp/importedContainers"));
                Files.copy(container.toPath(), copy.resolve(container.getName()), StandardCopyOption.REPLACE_EXISTING);
                S_LOGGER.info("PDX container " + container + " imported: " + files + " files");
            }
        } catch (IOException e) {
            throw new UncheckedIOException("PDX import into " + target + " failed", e);
        }
        return target.toFile();
    }

    private static int unpack(File pContainer, Path pData, Path pTarget) throws IOException {
        int files = 0;
        try (InputStream in = Files.newInputStream(pContainer.toPath()); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String file = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
                Path out = entry.getName().startsWith(SWE + "/") && file.indexOf('_') > 0
                        ? pData.resolve(SWE).resolve(file.substring(0, file.indexOf('_')).toLowerCase(Locale.ROOT)).resolve(file).normalize()
                        : pTarget.resolve(entry.getName()).normalize();
                if (!out.startsWith(pTarget) && !out.startsWith(pData.resolve(SWE))) {
                    throw new IOException("entry " + entry.getName() + " of " + pContainer + " lies outside the import folder");
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                    files++;
                }
            }
        }
        return files;
    }
}
