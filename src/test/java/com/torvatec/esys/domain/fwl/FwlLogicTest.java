/*
 * Writes small CAF documents into a temporary file, opens each with the matching Caf1Logic,
 * Caf2Logic or Caf3Logic, and compares the text that the matching Fwl logic renders. The expected
 * texts fix the rules under test. A CAF_ID line built from the cafIdent attributes always comes
 * first, and the other functions follow sorted by name. UNBELEGT is left out, and values print
 * according to the format and data type.
 */
package com.torvatec.esys.domain.fwl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.domain.caf.Caf1Logic;
import com.torvatec.esys.domain.caf.Caf2Logic;
import com.torvatec.esys.domain.caf.Caf3Logic;
import com.torvatec.esys.domain.jaxb.caf1.Caf1;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf3.Caf3;

/** Opens a CAF file of each format as the coding screens do and renders its function list. */
class FwlLogicTest {

    /**
     * The cafIdent attributes here make up the first line of every rendering, joined by
     * underscores: CAFD, 0000ABCD, 001, 002 and 003 give CAFD_0000ABCD_001_002_003.
     */
    private static final String HEAD = "<c:caf xmlns:c=\"http://torvatec.com/2005/psdz.data.caf\"><sweHeader>"
            + "<cafIdent processClass=\"CAFD\" id=\"0000ABCD\" mainVersion=\"001\" subVersion=\"002\" patchVersion=\"003\"/>"
            + "</sweHeader><data>";

    @TempDir
    Path dir;

    /**
     * Every call writes the same caf.xml, so each test works with a single file.
     */
    private File write(String data) throws Exception {
        return Files.writeString(dir.resolve("caf.xml"), HEAD + data + "</data></c:caf>").toFile();
    }

    @Test
    void rendersCaf1WithCafIdFirstUnusedLeftOutAndValuesByPosition() throws Exception {
        File file = write("<datagroup name=\"G1\">"
                + "<function name=\"ZETA\"><interpretation paramName=\"wert_01\"><values>"
                + "<unitVal position=\"2\">0B</unitVal><unitVal position=\"1\">0A</unitVal></values></interpretation></function>"
                + "<function name=\"CAF_ID\"><calcValue>id</calcValue></function>"
                + "<function name=\"UNBELEGT\"/></datagroup><datagroup name=\"G2\">"
                + "<function name=\"ALPHA\"><calcValue>x</calcValue><interpretation paramName=\"p\"><values>"
                + "<unitVal position=\"1\">FF</unitVal></values></interpretation></function></datagroup>");
        Caf1 caf = (Caf1) new Caf1Logic().open(file);
        // CAF_ID and UNBELEGT from the data are not listed as functions, ALPHA sorts before ZETA
        // although it is written later, and ZETA's unitVals are ordered by position, 0A before 0B.
        assertEquals("CAF_ID: CAFD_0000ABCD_001_002_003\nALPHA: [FF]\nZETA: wert_01 [0A 0B]\n", new Fwl1Logic(caf).getFwl());
    }

    @Test
    void rendersCaf2ValuesInTheirDataType() throws Exception {
        File file = write("<function name=\"B_UINT\" ncdDataType=\"uint_t\"><interpretation paramName=\"wert_uint\"><value>0102</value></interpretation></function>"
                + "<function name=\"A_BYTE\" ncdDataType=\"byte_t\"><interpretation paramName=\"wert_byte\"><value>0A0B</value></interpretation></function>"
                + "<function name=\"C_ASCII\" ncdDataType=\"ascii_t\"><interpretation paramName=\"wert_ascii\"><value>414200</value></interpretation></function>"
                + "<function name=\"UNBELEGT\" ncdDataType=\"byte_t\"/>"
                + "<function name=\"D_NONE\" ncdDataType=\"byte_t\"/>");
        Caf2 caf = (Caf2) new Caf2Logic().open(file);
        // uint_t 0102 prints as decimal 258, which is 0x0102; ascii_t 414200 prints AB without the
        // trailing zero byte; byte_t stays hex bytes. D_NONE, without an interpretation, still
        // gets a line ending at the colon, while UNBELEGT gets none.
        assertEquals("CAF_ID: CAFD_0000ABCD_001_002_003\nA_BYTE: wert_byte [0A 0B]\nB_UINT: wert_uint [258]\nC_ASCII: wert_ascii [AB]\nD_NONE:\n",
                new Fwl2Logic(caf).getFwl());
    }

    @Test
    void rendersCaf3PlainAndCrcFunctionsInOneSortedList() throws Exception {
        File file = write("<functionCrc name=\"CRC\" ncdDataType=\"byte_t\"><interpretation paramName=\"c\"><value>1234</value></interpretation></functionCrc>"
                + "<function name=\"SIGN\" ncdDataType=\"sint_t\"><interpretation paramName=\"s\"><value>FF</value></interpretation></function>"
                + "<function name=\"BCD\" ncdDataType=\"bcd_t\"><interpretation paramName=\"b\"><value>1234</value></interpretation></function>");
        Caf3 caf = (Caf3) new Caf3Logic().open(file);
        // functionCrc entries are sorted together with plain functions. bcd_t 1234 stays as the
        // digits 1234, sint_t FF reads as -1, and the CRC's byte_t value splits into 12 34.
        assertEquals("CAF_ID: CAFD_0000ABCD_001_002_003\nBCD: b [1234]\nCRC: c [12 34]\nSIGN: s [-1]\n", new Fwl3Logic(caf).getFwl());
    }
}
