/*
 * Writes function-list files into a temporary directory and parses them with parseFwl of the Logic
 * service from the Registry. It checks the parsed CAF and function lines, and that a file without
 * a leading CAF_ID line is refused.
 */
package com.torvatec.psdz.coding.coding2.ba;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.registry.Registry;

/** A function list (FWL) as the coding screens write it is read back with its CAF and functions. */
class FwlParsingTest {

    @TempDir
    Path mDir;

    @Test
    void readsTheCafAndTheFunctionsOfAnFwl() throws Exception {
        // The leading newline, the blank line and the indent before ZETA show that parseFwl skips
        // empty lines and trims function lines.
        File fwl = Files.writeString(mDir.resolve("a.fwl"), "\nCAF_ID: CAFD_0000ABCD_001_002_003\nALPHA: [FF]\n\n  ZETA: wert_01 [0A 0B]\n").toFile();

        FWLCto parsed = Registry.getInstance().get(Logic.class).parseFwl(fwl);

        assertEquals(SGBMID.valueOf("CAFD_0000ABCD_001_002_003"), parsed.getCaf());
        // The functions keep file order and keep their values and bracketed bytes as written, and
        // the CAF_ID line is not among them.
        assertEquals(List.of("ALPHA: [FF]", "ZETA: wert_01 [0A 0B]"), parsed.getFunctions());
    }

    @Test
    void refusesAnFwlThatDoesNotStartWithItsCaf() throws Exception {
        Logic logic = Registry.getInstance().get(Logic.class);
        // Here CAF_ID comes second, so the first line with content is a function, and the file is
        // refused.
        File noCaf = Files.writeString(mDir.resolve("b.fwl"), "ALPHA: [FF]\nCAF_ID: CAFD_0000ABCD_001_002_003\n").toFile();
        // A file holding only a newline has no CAF line at all.
        File empty = Files.writeString(mDir.resolve("c.fwl"), "\n").toFile();
        assertThrows(PSdZArgumentException.class, () -> logic.parseFwl(noCaf));
        assertThrows(PSdZArgumentException.class, () -> logic.parseFwl(empty));
        // A file that does not exist gives PSdZArgumentException as well, not an IO exception.
        assertThrows(PSdZArgumentException.class, () -> logic.parseFwl(mDir.resolve("none.fwl").toFile()));
    }
}
