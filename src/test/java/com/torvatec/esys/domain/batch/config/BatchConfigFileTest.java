/*
 * Checks how BatchConfigFile, wrapped in a BatchConfigFileDecorator, reads batch settings from a
 * properties file or from an inline K=V::K=V string. read() wraps the file in an empty anonymous
 * subclass of the decorator and loads it, so every test queries a config that has already been
 * read. The tests cover trimming, numbered list keys, on/off flags with defaults, and the error
 * codes the getters and read() raise.
 */
package com.torvatec.esys.domain.batch.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.exception.EsysException;

/** The batch commands read their settings from a file or from an inline K=V::K=V string. */
class BatchConfigFileTest {

    private static BatchConfigFileDecorator read(File file) throws EsysException {
        BatchConfigFileDecorator config = new BatchConfigFileDecorator(new BatchConfigFile(file)) {
        };
        // Loads the settings here, so callers receive a config that has already been read.
        config.read();
        return config;
    }

    @Test
    void readsAFileWithTrimmedValuesListsAndFlags(@TempDir Path dir) throws Exception {
        // Surrounding spaces around key and value are dropped; FWL_2 comes before FWL_1 in the
        // file, and RESET=on is valid while BAD=On is not.
        Path file = Files.writeString(dir.resolve("batch.properties"), "FA = fa.xml  \nFWL_2=b.fwl\nFWL_1=a.fwl\nRESET=on\nBAD=On\n");
        BatchConfigFileDecorator config = read(file.toFile());
        assertEquals("fa.xml", config.getProperty("FA"));
        // The list order is not asserted, hence the sort; a prefix with no entries gives null
        // rather than an empty list.
        assertEquals(List.of("a.fwl", "b.fwl"), config.getPropertyList("FWL").stream().sorted().toList());
        assertNull(config.getPropertyList("NONE"));
        assertTrue(config.getPropertyAsFlag("RESET", false));
        assertFalse(config.getPropertyAsFlag("MISSING", false));
        // Flag parsing is case-sensitive: On raises C185, while a missing key falls back to the
        // given default.
        assertEquals("C185", assertThrows(EsysException.class, () -> config.getPropertyAsFlag("BAD", false)).getMessage());
        // getPropertyVerify fails with C367 for a key the file lacks.
        assertEquals("C367", assertThrows(EsysException.class, () -> config.getPropertyVerify("SVT")).getMessage());
    }

    @Test
    void skipsMalformedInlineItemsAndRefusesAPathThatIsNeitherFileNorInline() throws Exception {
        // Items are split on ::, so noSeparator has no equals sign, =x has an empty key and B= an
        // empty value; all three are skipped, and B reads as null.
        assertNull(read(new File("noSeparator::=x::B=")).getProperty("B"));
        // A name that is neither an existing file nor an inline string fails in read() with C213.
        assertEquals("C213", assertThrows(EsysException.class, () -> read(new File("no-such-file.properties"))).getMessage());
    }
}
