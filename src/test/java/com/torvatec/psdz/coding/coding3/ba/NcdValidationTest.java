/*
 * Builds NCDs that differ only in their CAF SGBMID and validity flag, and checks
 * Logic.verifyNcdAgainstCafAndFp against a CAFD SGBMIDCto with id 0x2002 and version 1.2.3.
 */
package com.torvatec.psdz.coding.coding3.ba;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.to.ProcessClassCto;
import com.torvatec.psdz.api.data.to.SGBMIDCto;
import com.torvatec.psdz.common.registry.Registry;

/** An NCD is refused when it is invalid or was made for another CAF, before any CAF is read. */
class NcdValidationTest {

    /**
     * The CAF text is turned into bytes with getAsBytes, and the validity flag goes in the ninth
     * argument. The other arguments are the same in every call.
     */
    private static NCD ncd(String pCaf, boolean pValid) {
        return new NCD("3", SGBMID.valueOf(pCaf).getAsBytes(), new byte[] { 1, 2 }, new byte[32], 0, null, 0x1000, 0, pValid, false);
    }

    @Test
    void refusesAnInvalidNcdAndOneOfAnotherCaf() {
        Logic logic = Registry.getInstance().get(Logic.class);
        SGBMIDCto caf = new SGBMIDCto(ProcessClassCto.PC_CAFD, 0x2002, 1, 2, 3);

        // The CAF matches, but the NCD is marked invalid, so the result is false.
        assertFalse(logic.verifyNcdAgainstCafAndFp(ncd("CAFD_00002002_001_002_003", false), caf, new FP()));
        // The NCD is valid, but its CAF differs only in the last version part, 4 against 3, and it
        // is still refused.
        assertFalse(logic.verifyNcdAgainstCafAndFp(ncd("CAFD_00002002_001_002_004", true), caf, new FP()));
        // Once both checks pass, the null FP is used and throws, so the FP is reached only after
        // the validity and CAF checks.
        assertThrows(RuntimeException.class, () -> logic.verifyNcdAgainstCafAndFp(ncd("CAFD_00002002_001_002_003", true), caf, null));
    }
}
