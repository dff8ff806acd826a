/*
 * Checks that SGBMID.valueOf reads every written form of an SGBMID, prints it in one canonical
 * form and orders it by version, and that VIN checks its text. Both refuse bad input with
 * PSdZArgumentException.
 */
package com.torvatec.psdz.api.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

class SgbmidAndVinTest {

    @Test
    void sgbmidReadsEveryWrittenFormAndOrdersByVersion() {
        SGBMID newer = SGBMID.valueOf("cafd_0000abcd_1.10.0");
        SGBMID older = SGBMID.valueOf("CAFD_0000ABCD_001_002_003");
        // Dashes and a dotted version name the same SGBMID as the underscore form.
        assertEquals(older, SGBMID.valueOf("CAFD-0000ABCD-001.002.003"));
        // Lower-case input comes back in upper case, and each version part is padded to three
        // digits, so 1.10.0 prints as 001_010_000.
        assertEquals("CAFD_0000ABCD_001_010_000", newer.toString());
        // The TreeSet sorts by natural order, and 1.2.3 comes before 1.10.0, so version parts
        // compare as numbers, not as text.
        assertEquals(List.of(older, newer), List.copyOf(new TreeSet<>(List.of(newer, older))));
        // A version with two parts instead of three is refused.
        assertThrows(PSdZArgumentException.class, () -> SGBMID.valueOf("CAFD_0000ABCD_1_2"));
        // A version part of 256 is refused even though the shape of the text is right.
        assertThrows(PSdZArgumentException.class, () -> SGBMID.valueOf("CAFD_0000ABCD_256_0_0"));
    }

    @Test
    void vinNeedsSeventeenLettersOrDigits() {
        assertTrue(VIN.isValid("WBA12345678901234"));
        // Sixteen characters are refused, and so are seventeen when the last one is neither a
        // letter nor a digit.
        assertThrows(PSdZArgumentException.class, () -> new VIN("WBA1234567890123"));
        assertThrows(PSdZArgumentException.class, () -> new VIN("WBA1234567890123-"));
    }
}
