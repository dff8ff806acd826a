/*
 * Writes an actual (ist.xml) and a target (soll.xml) SVT file, opens both with SvtLogic and
 * compares them with TSVTCompare. ECU 0x12 is on both sides with one common HWEL and different
 * SWFL versions. 0x40 is the same on both sides, 0x60 is only in the actual file and 0x63 only in
 * the target file. The compare lists four ECUs in the order 0x12, 0x40, 0x60, 0x63, each marked by
 * its side, with 0x12 marked mixed.
 */
package com.torvatec.esys.domain.svt.cmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.svt.SvtLogic;

/** Opens an actual and a target SVT file, as the SVT compare screen does, and compares them ECU by ECU. */
class TSVTCompareTest {

    /**
     * Each part is given as processClass_id_main_sub_patch and split on underscores into a
     * partIdentification; an ECU without parts gets an empty standardSVK.
     */
    private static String ecu(int address, String variant, String... parts) {
        // physicalOffset gets the address as a decimal number: 0x12 is written as 18.
        StringBuilder xml = new StringBuilder("<ecu baseVariant=\"" + variant + "\"><diagnosticAddresses><diagnosticAddress physicalOffset=\""
                + address + "\"/></diagnosticAddresses><standardSVK>");
        for (String part : parts) {
            String[] p = part.split("_");
            xml.append("<partIdentification><processClass>").append(p[0]).append("</processClass><id>").append(p[1])
                    .append("</id><mainVersion>").append(p[2]).append("</mainVersion><subVersion>").append(p[3])
                    .append("</subVersion><patchVersion>").append(p[4]).append("</patchVersion></partIdentification>");
        }
        return xml.append("</standardSVK></ecu>").toString();
    }

    private static TSVT open(Path dir, String name, String ecus) throws Exception {
        Path file = Files.writeString(dir.resolve(name), "<s:svt xmlns:s=\"http://torvatec.com/2005/psdz.data.svt\" version=\"1\">"
                + "<standardSVT svtVersion=\"5\">" + ecus + "</standardSVT></s:svt>");
        // open returns the parsed model, which is cast to TSVT here.
        return (TSVT) new SvtLogic().open(file.toFile());
    }

    @Test
    void marksEcusAndUnitsByTheSideTheyAreOn(@TempDir Path dir) throws Exception {
        TSVT actual = open(dir, "ist.xml", ecu(0x12, "DME", "HWEL_00000AAA_001_000_000", "SWFL_00001234_001_000_000")
                + ecu(0x40, "FEM", "SWFL_00005555_001_000_000") + ecu(0x60, "KOMBI", "SWFL_00006666_002_000_000"));
        TSVT target = open(dir, "soll.xml", ecu(0x12, "DME", "HWEL_00000AAA_001_000_000", "SWFL_00001234_002_000_000")
                + ecu(0x40, "FEM", "SWFL_00005555_001_000_000") + ecu(0x63, "HU", "SWFL_00007777_001_000_000"));

        TSVTCompare compare = new TSVTCompare(actual, target);

        assertEquals(4, compare.getEcus().size());
        EcuIdentifierCompare dme = compare.getEcus().get(0);
        assertEquals(0x12, dme.getECUIdentifier().getOffsetAsInt());
        assertTrue(dme.isMixed());
        assertEquals(3, dme.getSGBMIDs().size());
        // Within 0x12 the units are the common HWEL, then the actual SWFL version 001, then the
        // target version 002.
        assertTrue(dme.getSGBMIDs().get(0).isBoth() && dme.getSGBMIDs().get(1).isIst() && dme.getSGBMIDs().get(2).isSoll());
        assertTrue(compare.getEcus().get(1).isBoth());
        assertTrue(compare.getEcus().get(2).isIst());
        assertTrue(compare.getEcus().get(3).isSoll());
    }
}
