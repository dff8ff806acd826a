/*
 * Exercises ZipFileUtils on archives in a per-test temporary folder. It covers building a zip from
 * files and folders, reading one entry, extracting all or selected entries, and the error codes
 * for duplicate names and broken archives.
 */
package com.torvatec.esys.commons.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.exception.EsysException;

class ZipFileUtilsTest {

    @Test
    void zipsATreeAndExtractsItBack(@TempDir Path dir) throws Exception {
        Path src = Files.createDirectories(dir.resolve("src/sub"));
        Files.writeString(src.resolve("inner.txt"), "inner");
        Path top = Files.writeString(dir.resolve("top.txt"), "top");
        File zip = dir.resolve("out.zip").toFile();

        // A folder and a single file go into one archive; the folder's own name becomes the prefix
        // of its entries.
        ZipFileUtils.createAndSaveZipFile(Arrays.asList(dir.resolve("src").toFile(), top.toFile()), zip);
        // The entry stored as src/sub/inner.txt is found by its bare name, inner.txt.
        assertEquals("inner", ZipFileUtils.getFileContentFromZipFile("inner.txt", zip));

        File to = Files.createDirectories(dir.resolve("to")).toFile();
        String[] names = ZipFileUtils.extract(zip, to, null);
        // extract returns the entry names in archive order, with folders ending in a slash, and
        // rebuilds the same tree under to.
        assertArrayEquals(new String[] { "src/", "src/sub/", "src/sub/inner.txt", "top.txt" }, names);
        assertEquals("top", Files.readString(to.toPath().resolve("top.txt")));
        assertEquals("inner", Files.readString(to.toPath().resolve("src/sub/inner.txt")));
    }

    @Test
    void extractsOnlySelectedEntriesAndNeverOutsideTheTarget(@TempDir Path dir) throws Exception {
        File zip = dir.resolve("evil.zip").toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The archive is built by hand so it can hold an entry whose name climbs out of the
            // target with ../.
            for (String name : List.of("a.txt", "b.txt", "../escaped.txt")) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File to = Files.createDirectories(dir.resolve("to")).toFile();
        // With a selection only b.txt is extracted. With null every entry is, except the climbing
        // one, which is neither listed nor written beside to.
        assertArrayEquals(new String[] { "b.txt" }, ZipFileUtils.extract(zip, to, List.of("b.txt")));
        assertArrayEquals(new String[] { "a.txt", "b.txt" }, ZipFileUtils.extract(zip, to, null));
        assertFalse(Files.exists(dir.resolve("escaped.txt")));
    }

    @Test
    void reportsTwoFilesOfTheSameNameAndABrokenArchive(@TempDir Path dir) throws Exception {
        Path one = Files.writeString(Files.createDirectories(dir.resolve("one")).resolve("x.txt"), "1");
        Path two = Files.writeString(Files.createDirectories(dir.resolve("two")).resolve("x.txt"), "2");
        File zip = dir.resolve("dup.zip").toFile();
        // Two files both named x.txt would land on the same entry, so building fails with code
        // C900.
        EsysException dup = assertThrows(EsysException.class,
                () -> ZipFileUtils.createAndSaveZipFile(List.of(one.toFile(), two.toFile()), zip));
        assertEquals("C900", dup.getMessage());

        File broken = Files.writeString(dir.resolve("broken.zip"), "no zip").toFile();
        // Text that is not a zip fails with code C151, and the bad file is left in place.
        assertEquals("C151", assertThrows(EsysException.class,
                () -> ZipFileUtils.extract(broken, dir.toFile(), null)).getMessage());
        assertTrue(broken.exists());
    }
}
