package com.torvatec.esys.domain.fa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TStandardFA;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;

/** An FA list file is read, its activated FA written as order data, and the order read back into an FA list. */
class FaOrderDataTest {

    private static String id(int no, String vin, String sa) {
        return "<id no=\"" + no + "\" name=\"fa" + no + "\"><comment>c</comment><f:fa xmlns:f=\"http://torvatec.com/2005/psdz.data.fa\">"
                + "<f:header vinLong=\"" + vin + "\"/><f:standardFA series=\"F020\" typeKey=\"1A11\" timeCriteria=\"0313\" colourCode=\"A96\""
                + " fabricCode=\"LCSW\" faVersion=\"3\"><f:eCodes><f:eCode>E1</f:eCode></f:eCodes><f:saCodes><f:saCode>" + sa
                + "</f:saCode><f:saCode>2VB</f:saCode></f:saCodes><f:hoCodes/></f:standardFA></f:fa></id>";
    }

    @Test
    void turnsTheActivatedFaIntoOrderDataAndBack(@TempDir Path dir) throws Exception {
        File faFile = Files.writeString(dir.resolve("fa.xml"), "<faList noActivated=\"2\">" + id(1, "WBA00000000000001", "205")
                + id(2, "WBA12345670000002", "6AC") + "</faList>").toFile();
        FalLogic falLogic = new FalLogic();
        falLogic.open(faFile);
        TFaList.Id active = falLogic.getActivated();
        assertEquals("fa2", active.getName());

        OrderDataLogic orderLogic = new OrderDataLogic();
        OrderData order = orderLogic.generateOrderXmlFromFa(active);
        assertEquals("0000002", order.getShortVIN());
        File orderFile = dir.resolve("order.xml").toFile();
        orderLogic.save(orderFile);

        FalLogic fromOrder = new FalLogic();
        assertEquals("WBA12345670000002", fromOrder.convertOrderXmlToFa(orderFile));
        File faAgain = dir.resolve("fa-again.xml").toFile();
        fromOrder.save(faAgain);

        TFaList list = (TFaList) new FalLogic().open(faAgain);
        assertEquals(BigInteger.ONE, list.getNoActivated());
        TStandardFA fa = list.getId().get(0).getFa().getStandardFA();
        assertEquals("F020", fa.getSeries());
        assertEquals("A96", fa.getColourCode());
        assertEquals(List.of("6AC", "2VB"), fa.getSaCodes().getSaCode());
        assertEquals(List.of("E1"), fa.getECodes().getECode());
    }
}
