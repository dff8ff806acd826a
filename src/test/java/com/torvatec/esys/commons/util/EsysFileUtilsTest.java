/*
 * Exercises EsysFileUtils on real files under a fresh temporary folder per test: copying trees,
 * saving, comparing, renaming and editing text.
 */
package com.torvatec.esys.commons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EsysFileUtilsTest {

    @Test
    void copiesATreeLeavingOutIgnoredNamesAtEveryDepth(@TempDir Path dir) throws Exception {
        Path from = Files.createDirectories(dir.resolve("from/sub/CVS"));
        Files.writeString(from.resolve("hidden.txt"), "x");
        Files.writeString(dir.resolve("from/sub/kept.txt"), "kept");
        // A plain file named CVS at the top level shows that the ignore list matches files as well
        // as directories.
        Files.writeString(dir.resolve("from/CVS"), "file named CVS");
        Path to = Files.createDirectories(dir.resolve("to"));

        EsysFileUtils.copyAll(dir.resolve("from").toFile(), to.toFile(), List.of("CVS"));

        // Only kept.txt arrives; neither the CVS directory nor the CVS file is copied.
        assertEquals("kept", Files.readString(to.resolve("sub/kept.txt")));
        assertFalse(Files.exists(to.resolve("sub/CVS")));
        assertFalse(Files.exists(to.resolve("CVS")));
    }

    @Test
    void copiesIntoATargetInsideTheSourceOnce(@TempDir Path dir) throws Exception {
        Files.writeString(Files.createDirectories(dir.resolve("from/sub")).resolve("a.txt"), "a");
        // The target lies inside the source, so a copy that followed it would copy into itself.
        Path to = Files.createDirectories(dir.resolve("from/copy"));
        EsysFileUtils.copyAll(dir.resolve("from").toFile(), to.toFile());
        assertEquals("a", Files.readString(to.resolve("sub/a.txt")));
        // to/copy is absent, so the target was left out of the source walk and the tree was copied
        // once.
        assertFalse(Files.exists(to.resolve("copy")));
    }

    @Test
    void reportsASaveThatCannotBeWritten(@TempDir Path dir) {
        // The missing parent folder is not created; the failure surfaces as EsysException.
        assertThrows(EsysException.class, () -> EsysFileUtils.saveFileEncodingUTF8(dir.resolve("missing/t.txt").toFile(), "x"));
    }

    @Test
    void comparesContentAndLength(@TempDir Path dir) throws Exception {
        File a = Files.writeString(dir.resolve("a"), "abc").toFile();
        File same = Files.writeString(dir.resolve("b"), "abc").toFile();
        File longer = Files.writeString(dir.resolve("c"), "abcd").toFile();
        // Equal content compares true; a file one byte longer compares false whichever side it is
        // on.
        assertTrue(EsysFileUtils.compare(a, same));
        assertFalse(EsysFileUtils.compare(a, longer));
        assertFalse(EsysFileUtils.compare(longer, a));
    }

    @Test
    void renamesWithSuffixBeforeTheExtensionWithoutOverwriting(@TempDir Path dir) throws Exception {
        File report = Files.writeString(dir.resolve("report.csv"), "new").toFile();
        // The plain suffixed name is already taken, so the rename must pick another name starting
        // with report_old and leave the existing file untouched.
        Files.writeString(dir.resolve("report_old.csv"), "older");

        File renamed = EsysFileUtils.renameWithSuffix(report, "_old");

        assertFalse(report.exists());
        assertNotEquals("report_old.csv", renamed.getName());
        assertTrue(renamed.getName().startsWith("report_old"));
        assertEquals("new", Files.readString(renamed.toPath()));
        assertEquals("older", Files.readString(dir.resolve("report_old.csv")));
    }

    @Test
    void removesEveryMarkedSectionAndReplacesWithoutOverlap(@TempDir Path dir) throws Exception {
        File file = Files.writeString(dir.resolve("t.txt"), "a<!--x-->b<!--y-->c").toFile();
        // Both marked sections are cut, start and end markers included, leaving abc.
        EsysFileUtils.removeSection(file, "<!--", "-->");
        assertEquals("abc", EsysFileUtils.readFileToString(file).trim());
        // Replacing aa in aaa yields -a because matches are taken left to right and do not
        // overlap.
        assertEquals("-a", EsysFileUtils.replace("aaa", "aa", "-"));
    }
}
