/*
 * Checks the recent-files lists of RecentFilesPropertyManager. There is one list per view, chosen
 * by the currentView property, holding at most ten paths with the newest first, and the lists are
 * saved to RecentFiles.properties. The config directory is pointed at a temporary folder before
 * any test and unset after all of them, so every read and write lands there.
 */
package com.torvatec.esys.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RecentFilesPropertyManagerTest {

    /**
     * Static because the static setup below needs it before any test runs; both tests share this
     * folder.
     */
    @TempDir
    static Path configDir;

    @BeforeAll
    static void useTempConfigDir() {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, configDir.toString());
    }

    @AfterAll
    static void forgetConfigDir() {
        System.clearProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR);
    }

    @Test
    void keepsAtMostTenFilesNewestFirstAndSavesThem() throws Exception {
        PropertyManager.setProperty("currentView", "svtView");
        // Creates the entry for the view; without it adding fails, as the second test shows.
        RecentFilesPropertyManager.createPropertyFile("svtView");
        // Eleven adds into a list capped at ten: svt1 is dropped, leaving svt11 down to svt2.
        for (int i = 1; i <= 11; i++) {
            assertTrue(RecentFilesPropertyManager.addToFileList(new File("/data/svt" + i + ".xml")));
        }
        List<String> files = RecentFilesPropertyManager.getFileList("svtView");
        assertEquals(10, files.size());
        assertEquals("/data/svt11.xml", files.get(0));
        assertEquals("/data/svt2.xml", files.get(9));

        // Adding the path already at the front returns false. Adding svt5, which sits further
        // down, returns true, moves it to the front and leaves it in the list only once.
        assertFalse(RecentFilesPropertyManager.addToFileList(new File("/data/svt11.xml")));
        assertTrue(RecentFilesPropertyManager.addToFileList(new File("/data/svt5.xml")));
        RecentFilesPropertyManager.removeFromFileList(new File("/data/svt2.xml"));
        files = RecentFilesPropertyManager.getFileList("svtView");
        assertEquals(9, files.size());
        assertEquals("/data/svt5.xml", files.get(0));
        assertEquals(1, files.stream().filter("/data/svt5.xml"::equals).count());
        // After svt2 is removed, the nine entries run svt5, svt11, svt10 to svt6, svt4, svt3, so
        // svt3 is last.
        assertEquals("/data/svt3.xml", files.get(8));
        // The saved line is the view name followed by the paths joined by commas in list order.
        assertTrue(Files.readString(configDir.resolve("RecentFiles.properties")).contains("svtView=/data/svt5.xml,/data/svt11.xml"));
    }

    @Test
    void addsNothingForAViewWithoutEntry() throws Exception {
        PropertyManager.setProperty("currentView", "noSuchView");
        assertFalse(RecentFilesPropertyManager.addToFileList(new File("/data/x.xml")));
        assertTrue(RecentFilesPropertyManager.getFileList("noSuchView").isEmpty());
    }
}
