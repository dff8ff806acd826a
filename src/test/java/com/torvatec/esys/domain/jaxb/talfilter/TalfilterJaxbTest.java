package com.torvatec.esys.domain.jaxb.talfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import javax.xml.bind.JAXBContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TalfilterJaxbTest {

    @Test
    void writesAndReadsBackAnEcuFilter(@TempDir Path dir) throws Exception {
        Talfilter filter = new ObjectFactory().createTalfilter();
        filter.setAllEcu(new TCategoriesOrTAs());
        Talfilter.EcuFilter ecu = new Talfilter.EcuFilter();
        ecu.setDiagAdr((short) 0x40);
        ecu.setSetting(new TCategoriesOrTAs());
        filter.getEcuFilter().add(ecu);

        File file = dir.resolve("talfilter.xml").toFile();
        JAXBContext context = JAXBContext.newInstance(Talfilter.class);
        context.createMarshaller().marshal(filter, file);
        Talfilter read = (Talfilter) context.createUnmarshaller().unmarshal(file);

        assertEquals(1, read.getEcuFilter().size());
        assertEquals(0x40, read.getEcuFilter().get(0).getDiagAdr());
    }
}
