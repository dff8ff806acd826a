/*
 * Checks that the CAF logic classes open CAF XML and save it again. Caf2Logic reads a file with a
 * UTF-8 byte order mark, keeps versions as written, parses hex values into bytes, and writes a
 * copy into a folder that does not exist yet, which opens again with the same content. Caf3Logic
 * rejects a function without an ncdDataType as a schema break, and Caf1Logic reports a missing
 * file.
 */
package com.torvatec.esys.domain.caf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.exception.DAException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TDataTypeEnum;

class CafLogicTest {

    private static final String CAF2 = "<c:caf xmlns:c=\"http://torvatec.com/2005/psdz.data.caf\"><sweHeader>"
            + "<cafIdent processClass=\"CAFD\" id=\"0000ABCD\" mainVersion=\"004\" subVersion=\"005\" patchVersion=\"006\"/>"
            + "</sweHeader><data>%s</data></c:caf>";

    @Test
    void opensAPlainCafWithByteOrderMarkAndSavesItForReopening(@TempDir Path dir) throws Exception {
        String xml = String.format(CAF2, "<function name=\"F\" ncdDataType=\"uint_t\"><interpretation paramName=\"p\">"
                + "<value>00FF</value></interpretation></function>");
        // The UTF-8 byte order mark is written first and the XML appended, so open() must skip it.
        byte[] bom = { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
        File file = dir.resolve("in.caf").toFile();
        Files.write(file.toPath(), bom);
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);

        Caf2Logic logic = new Caf2Logic();
        Caf2 caf = (Caf2) logic.open(file);
        assertEquals("0000ABCD", caf.getSweHeader().getCafIdent().getId());
        File saved = dir.resolve("out/saved.caf").toFile();
        // The out folder is not created by the test, so save() must create it.
        logic.save(saved);

        Caf2 again = (Caf2) new Caf2Logic().open(saved);
        // Versions stay strings, so leading zeros such as 006 survive the save.
        assertEquals("006", again.getSweHeader().getCafIdent().getPatchVersion());
        assertEquals(TDataTypeEnum.UINT_T, again.getData().getFunction().get(0).getNcdDataType());
        // The hex text 00FF becomes two bytes; masking the second byte with 0xFF turns the signed
        // -1 into 255.
        assertEquals(255, again.getData().getFunction().get(0).getInterpretation().getValue()[1] & 0xFF);
        // Accepts both null and false, since the file sets no encryption flag.
        assertFalse(Boolean.TRUE.equals(again.getIsEncrypted()));
    }

    @Test
    void rejectsACafBreakingItsSchemaAndAMissingFile(@TempDir Path dir) throws Exception {
        File noType = Files.writeString(dir.resolve("bad.caf"), String.format(CAF2, "<function name=\"F\"/>")).toFile();
        // The function lacks ncdDataType, which Caf3Logic reports as DAException C352.
        assertEquals("C352", assertThrows(DAException.class, () -> new Caf3Logic().open(noType)).getMessage());
        File missing = dir.resolve("none.caf").toFile();
        // A file that does not exist makes Caf1Logic throw C037.
        assertEquals("C037", assertThrows(EsysException.class, () -> new Caf1Logic().open(missing)).getMessage());
    }
}
