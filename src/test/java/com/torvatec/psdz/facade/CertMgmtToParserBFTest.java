/*
 * Round-trips security results through the SecurityMgmtToParser from the Registry. A
 * RequestEcuSecCheckingResultCto wrapped in SecurityMgmtGenericCto goes out with getAsXml and back
 * with parseXML, and a SecurityOverallResultCto goes through buildCertStatusAsXml and
 * parseCertStatus. The two readers do not mix: parseXML refuses certificate status XML, and
 * parseCertStatus refuses text that is not complete XML.
 */
package com.torvatec.psdz.facade;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import com.torvatec.psdz.api.SecurityMgmtToParser;
import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.certificate.RequestEcuSecCheckingResultCto;
import com.torvatec.psdz.api.data.certificate.SecurityMgmtGenericCto;
import com.torvatec.psdz.api.data.certificate.SecurityOverallResultCto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.api.localization.LocalizableMessageTo;
import com.torvatec.psdz.common.registry.Registry;

/** A security check result is kept as XML and read back into the same objects. */
class CertMgmtToParserBFTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets the parser from the
     * Registry afresh.
     */
    private final SecurityMgmtToParser mParser = Registry.getInstance().get(SecurityMgmtToParser.class);

    @Test
    void readsBackTheCheckingResultItWroteAsXml() {
        ECUIdentifierCto engine = new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE_01");
        RequestEcuSecCheckingResultCto result = new RequestEcuSecCheckingResultCto();
        // One key has a base variant and one has null, so both forms must survive the XML. The
        // TreeMap needs ECUIdentifierCto to be comparable, and Map equality compares content, so
        // the map type read back does not matter.
        Map<ECUIdentifierCto, Integer> waiting = new TreeMap<>(Map.of(engine, 30, new ECUIdentifierCto(new DiagAddressCto(0x10), null), 5));
        result.setEcuSecCheckingMaxWaitingTimes(waiting);
        EcuFailureResponseCto failure = new EcuFailureResponseCto();
        failure.setEcu(engine);
        // The cause carries a message id and a String and an Integer argument, which must come
        // back with their types for assertArrayEquals to pass.
        failure.setCause(new LocalizableMessageTo(4711, new Object[] { "timeout", 3 }));
        result.setFailedEcus(Set.of(failure));

        String xml = mParser.getAsXml(new SecurityMgmtGenericCto<>(result));
        RequestEcuSecCheckingResultCto back = (RequestEcuSecCheckingResultCto) mParser.parseXML(xml).getResult();

        assertEquals(waiting, back.getEcuSecCheckingMaxWaitingTimes());
        // Only one failure was set, so the first element of the returned set is that failure.
        EcuFailureResponseCto backFailure = back.getFailedEcus().iterator().next();
        assertEquals(engine, backFailure.getEcu());
        assertEquals(4711, backFailure.getCause().getMessageId());
        assertArrayEquals(new Object[] { "timeout", 3 }, backFailure.getCause().getArgs());
    }

    @Test
    void refusesXmlThatHoldsAnotherKindOfResult() {
        // After the round trip only the byte payload is checked, not the text argument.
        String status = mParser.buildCertStatusAsXml(new SecurityOverallResultCto<>(new byte[] { 1, 2 }, "20261217-041500"));
        assertArrayEquals(new byte[] { 1, 2 }, (byte[]) mParser.parseCertStatus(status).getResult());
        // parseXML refuses the status XML with IllegalArgumentException instead of returning a
        // result of the wrong kind.
        assertThrows(IllegalArgumentException.class, () -> mParser.parseXML(status));
        // A cut-off start tag is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mParser.parseCertStatus("<SecurityOverallResultCto"));
    }
}
