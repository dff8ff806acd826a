package com.torvatec.esys.domain.jaxb.fp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FpJaxbTest {

    @Test
    void readsAVehicleProfileFileAndWritesItBack(@TempDir Path dir) throws Exception {
        File file = Files.writeString(dir.resolve("fp.xml"), "<p:fp xmlns:p=\"http://torvatec.com/2005/psdz.data.fp\" version=\"1\">"
                + "<header vpc=\"0A1B\" vinLong=\"WBA12345670000002\" series=\"F020\" date=\"2024-05-01\"/>"
                + "<standardFP fpVersion=\"7\"><cat name=\"Motor\" val=\"3\"><crit name=\"N20\" val=\"513\">x</crit>"
                + "<crit val=\"2\"/></cat></standardFP></p:fp>").toFile();
        JAXBContext context = JAXBContext.newInstance(ObjectFactory.class);

        TFzgProfil fp = context.createUnmarshaller().unmarshal(new StreamSource(file), TFzgProfil.class).getValue();
        assertArrayEquals(new byte[] { 0x0A, 0x1B }, fp.getHeader().getVpc());
        assertEquals(2024, fp.getHeader().getDate().getYear());
        assertEquals(7, fp.getStandardFP().getFpVersion());
        assertEquals(513, fp.getStandardFP().getCat().get(0).getCrit().get(0).getVal());

        File out = dir.resolve("out.xml").toFile();
        context.createMarshaller().marshal(new ObjectFactory().createFp(fp), out);
        @SuppressWarnings("unchecked")
        TFzgProfil again = ((JAXBElement<TFzgProfil>) context.createUnmarshaller().unmarshal(out)).getValue();
        assertEquals("WBA12345670000002", again.getHeader().getVinLong());
        assertEquals(2, again.getStandardFP().getCat().get(0).getCrit().size());
        assertEquals("Motor", again.getStandardFP().getCat().get(0).getName());
    }
}
