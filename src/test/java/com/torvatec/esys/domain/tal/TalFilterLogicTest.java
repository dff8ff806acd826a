/*
 * Writes a TAL filter file, removes its ecuMirrorDeploy category with
 * removeFilterCategoryFromFile, opens it and checks the TALFilter it converts to. The allEcu
 * settings apply to 0x12, which has no ecuFilter, while the ecuFilter for address 64 requires
 * swDeploy at 0x40. A new TalFilterLogic with nothing opened gives a filter that allows swDeploy.
 */
package com.torvatec.esys.domain.tal;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

/** A TAL filter file is read and handed to the TAL generation as the library's filter. */
class TalFilterLogicTest {

    @Test
    void turnsTheFilterFileIntoTheFilterOfTheTalGeneration(@TempDir Path dir) throws Exception {
        // diagAdr is decimal: 64 is the address 0x40 checked below.
        File file = Files.writeString(dir.resolve("talfilter.xml"), "<talfilter>"
                + "<allEcu><swDeploy action=\"mustNotBeTreated\"/><cdDeploy action=\"allowedToBeTreated\"/></allEcu>"
                + "<ecuFilter><diagAdr>64</diagAdr><setting><swDeploy action=\"mustBeTreated\"/>"
                + "<ecuMirrorDeploy action=\"empty\"><ecuMirrorDeployTA/></ecuMirrorDeploy></setting></ecuFilter>"
                + "</talfilter>").toFile();
        TalFilterLogic logic = new TalFilterLogic();
        // The removal rewrites the file on disk, so it runs before open, and the file no longer
        // contains the category afterwards.
        logic.removeFilterCategoryFromFile("ecuMirrorDeploy", file);
        logic.open(file);

        TALFilter filter = logic.getModelAsPsdz();

        // mustNotBeTreated from allEcu makes swDeploy not allowed at 0x12, while
        // allowedToBeTreated permits cdDeploy without requiring it.
        assertFalse(filter.isAllowed(new DiagAddress(0x12), TACategories.SW_DEPLOY, null, null));
        assertTrue(filter.mustBeGenerated(new DiagAddress(0x40), TACategories.SW_DEPLOY, null, null));
        assertTrue(filter.isAllowed(new DiagAddress(0x12), TACategories.CD_DEPLOY, null, null));
        assertFalse(filter.mustBeGenerated(new DiagAddress(0x12), TACategories.CD_DEPLOY, null, null));
        assertFalse(Files.readString(file.toPath()).contains("ecuMirrorDeploy"));
        assertTrue(new TalFilterLogic().getModelAsPsdz().isAllowed(new DiagAddress(0x12), TACategories.SW_DEPLOY, null, null));
    }
}
