/*
 * Checks two refusals of HddLogic: executeHddUpdateSync on an empty Tal throws C263, and stop with
 * no update running throws C139.
 */
package com.torvatec.esys.domain.hdd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

/** The HDD update refuses what it cannot run before it reaches the vehicle. */
class HddLogicTest {

    @Test
    void refusesAnEmptyTalAndAStopWithoutARunningUpdate() {
        HddLogic logic = new HddLogic();
        assertEquals("C263", assertThrows(EsysException.class,
                () -> logic.executeHddUpdateSync(new Tal(), "http://127.0.0.1:1/hdd", "WBA12345670000002")).getMessage());
        // stop runs on the same instance after the refused start, so that refusal must leave no
        // running update behind.
        assertEquals("C139", assertThrows(EsysException.class, logic::stop).getMessage());
    }
}
