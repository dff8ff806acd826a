/*
 * BlmapLogic reads a container's blmap, a properties XML that maps bootloader keys to base
 * variants. Lookup ignores case, and among keys that differ only in case the first entry wins.
 * Listing keeps every entry. An unknown key and an entry without a key each raise an
 * EsysException.
 */
package com.torvatec.esys.domain.blmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.pdx.VirtualFile;

/** Finds the base variant of a boot loader in the blmap file of a container. */
class BlmapLogicTest {

    @Test
    void looksUpTheBaseVariantOfABootLoaderIgnoringCase(@TempDir Path dir) throws Exception {
        // Two keys differ only in case, so the lookup must return DME_X from the first entry
        // rather than later.
        Path blmap = Files.writeString(dir.resolve("blmap.xml"), "<properties version=\"1\"><comment>map</comment>"
                + "<entry key=\"BTLD_00001A2B\">DME_X</entry><entry key=\"btld_00001a2b\">later</entry>"
                + "<entry key=\"BTLD_00003333\">FEM</entry></properties>");
        VirtualFile file = new VirtualFile(blmap.toString());

        assertEquals("DME_X", new BlmapLogic().getBaseVariantfromBlmap(file, "btld_00001A2B"));
        // All three entries are listed, including the one that differs only in case.
        assertEquals(3, new BlmapLogic().getEntryListFromBlmap(blmap.toFile()).size());
        // A key missing from the map raises C454.
        assertEquals("C454", assertThrows(EsysException.class,
                () -> new BlmapLogic().getBaseVariantfromBlmap(file, "BTLD_99999999")).getMessage());

        Path broken = Files.writeString(dir.resolve("broken.xml"), "<properties><entry>no key</entry></properties>");
        EsysException ex = assertThrows(EsysException.class, () -> new BlmapLogic().getEntryListFromBlmap(broken.toFile()));
        // An entry with no key makes the read fail, and the file path is the first message
        // parameter.
        assertEquals(broken.toString(), ex.getMsgParams()[0]);
    }
}
