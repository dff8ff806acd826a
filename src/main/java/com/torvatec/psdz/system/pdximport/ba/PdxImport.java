package com.torvatec.psdz.system.pdximport.ba;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.system.pdximport.bci.PdxImportBCI;

/**
 * Imports PDX containers (zip archives of ODX data) into the import folder: each container is unpacked into the
 * folder of the project (the import folder itself without a project name). With verification a container must be a
 * readable archive that holds at least one file. How far the data is cut off after an I-level cannot be told from
 * the containers alone; the flag is logged only.
 */
public class PdxImport implements PdxImportBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    @Override
    public Object importPDX(File pImportFolder, File[] pContainers, boolean pCutOffAfterIStufe, boolean pVerifyODXData,
            String pProjectName) {
        Path target = (pProjectName == null || pProjectName.isEmpty() ? pImportFolder
                : new File(pImportFolder, pProjectName)).toPath().toAbsolutePath().normalize();
        S_LOGGER.info("PDX import into " + target + " (cut off after I-level: " + pCutOffAfterIStufe + ", verify: "
                + pVerifyODXData + ")");
        try {
            Files.createDirectories(target);
            for (File container : pContainers) {
                int files = unpack(container, target);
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

    private static int unpack(File pContainer, Path pTarget) throws IOException {
        int files = 0;
        try (InputStream in = Files.newInputStream(pContainer.toPath()); ZipInputStream zip = new ZipInputStream(in)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                Path out = pTarget.resolve(entry.getName()).normalize();
                if (!out.startsWith(pTarget)) {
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
