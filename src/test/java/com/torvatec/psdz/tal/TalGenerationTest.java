/*
 * Generates TALs with the Logic service from the Registry out of hand-built SVTs, with no
 * connection, and checks which transaction categories and SGBMIDs they contain. The ecu helper
 * builds an ECU from an address, a base variant and SGBMID strings. generate places an actual and
 * a target SVT for the engine side by side. plan flattens each TAL line into one string, so a
 * whole TAL can be compared as a list. A further test writes KIS data to a temporary root
 * directory and checks the bootloader-to-CAFD mappings that Logic derives from it.
 */
package com.torvatec.psdz.tal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.registry.Registry;

/** A TAL from an actual and a target SVT, without a vehicle, through Logic as the registry builds it. */
class TalGenerationTest {

    /**
     * Every ECU gets the same detail info byte and an SVK holding the SGBMIDs in the given order.
     */
    private static ECU ecu(int address, String variant, String... sgbmids) {
        ECU ecu = new ECU();
        ecu.addDiagAddress(new DiagAddress(address));
        ecu.setBaseVariant(variant);
        ecu.setDetailInfo(new ECUDetailInfo((byte) 0x7F));
        SGBMID[] ids = new SGBMID[sgbmids.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = SGBMID.valueOf(sgbmids[i]);
        }
        ecu.setSVK(new StandardSVK(ids));
        return ecu;
    }

    /**
     * The two SVTs differ only in the SWFL, from 004_001_000 to 005_000_000, and the CAFD, from
     * 001_002_003 to 002_000_000. HWEL and BTLD match.
     */
    private static TAL generate(TALFilter pFilter) {
        SVT actual = new SVT(new ECU[] { ecu(0x12, "ENGINE_01", "HWEL_00002000_001_000_000", "BTLD_00002003_001_000_000",
                "SWFL_00002001_004_001_000", "CAFD_00002002_001_002_003") });
        SVT target = new SVT(new ECU[] { ecu(0x12, "ENGINE_01", "HWEL_00002000_001_000_000", "BTLD_00002003_001_000_000",
                "SWFL_00002001_005_000_000", "CAFD_00002002_002_000_000") });
        return Registry.getInstance().get(Logic.class).generateTAL(new TargetSelector("F020_20_03_540", "F020"), actual,
                new Sollverbauung(target), null, pFilter, null, null);
    }

    /**
     * Makes one string per TAL line, in TAL order: its categories, a space, and the SGBMIDs of its
     * transactions joined by commas.
     */
    private static List<String> plan(TAL pTal) {
        return pTal.getTALLines().stream().map(l -> l.getTACategories() + " " + l.getTACategory().getTAs().stream()
                .map(ta -> String.valueOf(ta.getSGBMID())).collect(Collectors.joining(","))).collect(Collectors.toList());
    }

    @Test
    void plansTheSoftwareAndCodingThatDifferBetweenTheSvts() {
        // The list also fixes the order: software deploy comes before coding deploy, and each
        // names the target SGBMID.
        assertEquals(List.of("SW_DEPLOY SWFL_00002001_005_000_000", "CD_DEPLOY CAFD_00002002_002_000_000"), plan(generate(new TALFilter())));
    }

    @Test
    void leavesOutACategoryTheFilterForbidsForTheEcu() {
        TALFilter filter = new TALFilter();
        // Forbids SW_DEPLOY only for address 0x12. Coding for the same ECU is still planned.
        filter.defineFilterForSelectedECUs(new DiagAddress[] { new DiagAddress(0x12) },
                List.of(new FilterOptionsForTACategories(TACategories.SW_DEPLOY, null, ActionValues.MUST_NOT_BE_TREATED, null)));
        assertEquals(List.of("CD_DEPLOY CAFD_00002002_002_000_000"), plan(generate(filter)));
    }

    @Test
    void mapsEachBootloaderToTheCafdsOfItsEcuFromKis(@TempDir Path dir) throws Exception {
        // Two ECUs, 0x10 and 0x12, each get one BTLD and one CAFD for the series in the first
        // column. Version 1.0.0 is expected to appear as _001_000_000 in the SGBMIDs.
        Files.writeString(dir.resolve("kis-data.txt"), "F020-20-03-540;0x10;BTLD;00000010;1.0.0\nF020-20-03-540;0x10;CAFD;00000011;1.0.0\n"
                + "F020-20-03-540;0x12;BTLD;00000020;1.0.0\nF020-20-03-540;0x12;CAFD;00000021;1.0.0\n");
        // The root is set to the directory holding kis-data.txt before calculatePotentialCAFDs
        // runs.
        Registry.getInstance().get(Configuration.class).setRootDirectory(dir.toFile());
        FA fa = new FA();
        fa.setEntwicklungsbaureihe("F020");
        // The FA carries only the series. Its mappings are looked up using that same FA object as
        // the key.
        CafdBootloaderMappingCto[] mappings = Registry.getInstance().get(Logic.class).calculatePotentialCAFDs("F020-20-03-540",
                new FA[] { fa }).getFaCafdsPairs().get(fa);
        // Each BTLD is paired with the CAFD at its own address, and the mappings keep the order of
        // the file.
        assertEquals(List.of("BTLD_00000010_001_000_000 [CAFD_00000011_001_000_000]", "BTLD_00000020_001_000_000 [CAFD_00000021_001_000_000]"),
                List.of(mappings).stream().map(m -> m.getBootloader() + " " + m.getCafds()).collect(Collectors.toList()));
    }
}
