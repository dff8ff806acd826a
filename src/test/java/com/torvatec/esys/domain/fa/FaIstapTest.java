package com.torvatec.esys.domain.fa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.psdz.api.data.FA;

/** An FA is exported to the ISTAP form and imported again, as the FA/FP editor's export and import actions do. */
class FaIstapTest {

    @Test
    void exportThenImportGivesBackTheSameFa(@TempDir Path dir) throws Exception {
        FA fa = new FA();
        fa.setVersion(3);
        fa.setVIN("WBA12345670000002");
        fa.setEntwicklungsbaureihe("F020");
        fa.setType("1A11");
        fa.setZeitkriterium("0313");
        fa.setLackcode("A96A");
        fa.setPolstercode("LCSW");
        fa.setEWords(List.of("E1AB", "E2CD"));
        fa.setHOWords(List.of("H1XY"));
        fa.setSALAPAs(List.of("205", "6AC"));
        FalLogic logic = new FalLogic();
        logic.setModel(FalLogic.createFaList(FalLogic.getModelFromPsdz(fa), "fa"));
        File faFile = dir.resolve("fa.xml").toFile();
        logic.save(faFile);

        File istap = logic.XSLTransform(faFile, dir.resolve("istap.xml").toFile(), "FA-ISTAP.xsl");
        FalLogic importer = new FalLogic();
        importer.validate(istap);
        importer.open(importer.XSLTransform(istap, dir.resolve("psdz.xml").toFile(), "FA-PSdZ.xsl"));
        TFaList list = importer.setFalist();

        FA back = FalLogic.getModelAsPsdz(FalLogic.getFa(list, list.getNoActivated()));
        assertEquals(fa.getAsString(), back.getAsString());
        assertEquals("WBA12345670000002", back.getVIN());
        assertEquals(3, back.getVersion());
        // a file that is not an ISTAP FA (here the program's own FA list) is refused on import
        assertEquals("C087", assertThrows(EsysException.class, () -> importer.validate(faFile)).getMessage());
    }
}
