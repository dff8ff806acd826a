/*
 * Reads texts through the MessageLocalizer from the Registry. A known PSdZErrorCodes id yields the
 * English text with its arguments filled in, an unknown id yields a fixed text even for a null
 * language, and a null message throws.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.MessageLocalizer;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

/** A message the library reports by its code reads as text with its arguments in place. */
class MessageLocalizerBFTest {

    private final MessageLocalizer mLocalizer = Registry.getInstance().get(MessageLocalizer.class);

    @Test
    void fillsTheArgumentsIntoTheTextOfTheCode() {
        int id = PSdZErrorCodes.DETECTED_MISMATCH_BETWEEN_SGBMID_IN_FA2FP_FILE_NAME__AND_SGBMID__IN_THAT_FILE.getId();
        // The two arguments fill the two SGBMID places of the text in the order given.
        assertEquals("Detected mismatch between SGBMID in FA2FP file name CAFD_1 and SGBMID CAFD_2 in that file",
                mLocalizer.getLocalizedMessage("eng", new LocalizableMessageTo(id, new Object[] { "CAFD_1", "CAFD_2" })));
    }

    @Test
    void namesAnUnknownCodeAndRefusesAMissingMessage() {
        // The id -42 matches no code, and the null language and null arguments still give text.
        assertEquals("Unknown library code", mLocalizer.getLocalizedMessage(null, new LocalizableMessageTo(-42, null)));
        // A missing message throws a runtime exception rather than giving text.
        assertThrows(RuntimeException.class, () -> mLocalizer.getLocalizedMessage("eng", null));
    }
}
