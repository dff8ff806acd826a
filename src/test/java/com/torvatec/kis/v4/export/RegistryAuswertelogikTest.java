package com.torvatec.kis.v4.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.kis.v4.stub.DataFileAuswertelogik;

/** The evaluation named in kis.properties computes a target configuration from a data file. */
class RegistryAuswertelogikTest {

    private static TechnischeEinheit unit(int processClass, String number, int main) {
        return new TechnischeEinheit() {
            public int getProzessKlasse() { return processClass; }
            public String getNummer() { return number; }
            public int getHauptVersion() { return main; }
            public int getUnterVersion() { return 0; }
            public int getPatchVersion() { return 0; }
            public String getName() { return number; }
        };
    }

    private static Systemverbaukennung ecu(int address, TechnischeEinheit... units) {
        return new Systemverbaukennung() {
            public Diagnoseadresse getDiagnoseadresse() { return () -> address; }
            public TechnischeEinheit[] getTechnischeEinheiten() { return units; }
        };
    }

    @Test
    void computesTheTargetFromTheNewestLevelUpToTheTarget(@TempDir Path dir) throws Exception {
        File data = Files.writeString(dir.resolve("kis-data.txt"), "# level;address;class;number;version\n"
                + "F010-21-03-500;0x10;SWFL;00001234;1.2.3;DME\n"
                + "F010-21-07-550;0x10;SWFL;00001234;2.0.0;DME\n"
                + "F010-22-03-500;0x10;SWFL;00001234;3.0.0;DME\n").toFile();
        Auswertelogik logic = (Auswertelogik) Registry.getInstance().get(Auswertelogik.class);
        assertEquals(DataFileAuswertelogik.class, logic.getClass());
        assertSame(logic, Registry.getInstance().get(Auswertelogik.class));
        assertFalse(logic.berechneSollverbauungGesamtflash(() -> new Systemverbaukennung[0], () -> "F010-21-03-500", null,
                () -> "F010-21-11-500", null, null).isErfolgreich());
        assertTrue(logic.start(dir.toFile()).isErfolgreich());

        Systemverbautabelle actual = () -> new Systemverbaukennung[] {
                ecu(0x10, unit(TechnischeEinheit.PROZESS_KLASSE_HWEL, "00000AAA", 1), unit(TechnischeEinheit.PROZESS_KLASSE_SWFL, "00001234", 1)),
                ecu(0x40, unit(TechnischeEinheit.PROZESS_KLASSE_SWFL, "00005555", 1)) };
        ErgebnisSollverbauungsberechnung result = logic.berechneSollverbauungGesamtflash(actual, () -> "F010-21-03-500", null,
                () -> "F010-21-11-500", null, null);

        assertTrue(result.isErfolgreich());
        Systemverbaukennung[] target = result.getSollverbauungen()[0].getSystemverbautabelle().getSystemverbaukennungen();
        TechnischeEinheit[] dme = target[0].getTechnischeEinheiten();
        assertEquals(2, dme.length);
        assertEquals("00000AAA", dme[0].getNummer());
        assertEquals(2, dme[1].getHauptVersion());
        assertEquals("00005555", target[1].getTechnischeEinheiten()[0].getNummer());

        Files.writeString(data.toPath(), "F010-21-03-500;0x10;NOPE;00001234;1.2.3\n");
        assertFalse(logic.start(data).isErfolgreich());
        assertFalse(logic.berechneSollverbauungGesamtflash(actual, () -> "F010-21-03-500", null, () -> "F010-21-11-500", null, null)
                .isErfolgreich());
        logic.stop();
    }

    @Test
    void mapsEachBootloaderToTheCafdsOfItsAddressRightAfterStart(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("kis-data.txt"), "F010-21-03-500;0x10;BTLD;00000010;1.0.0\nF010-21-03-500;0x10;CAFD;00000011;1.0.0\n"
                + "F010-21-03-500;0x12;BTLD;00000020;1.0.0\nF010-21-03-500;0x12;CAFD;00000021;1.0.0\n");
        Auswertelogik logic = (Auswertelogik) Registry.getInstance().get(Auswertelogik.class);
        assertTrue(logic.start(dir.toFile()).isErfolgreich());
        Fahrzeugauftrag fa = new Fahrzeugauftrag() {
            public String getFahrgestellname() { return "F010"; }
            public String[] getAusstattungen() { return new String[0]; }
        };
        CafdBtldMapping[] mappings = logic.berechnePotentielleCodiereinheiten(() -> "F010-21-03-500", new Fahrzeugauftrag[] { fa })
                .getFahrzeugauftraegeInOrdnung().get(fa);
        List<String> pairs = new ArrayList<>();
        for (CafdBtldMapping mapping : mappings) {
            pairs.add(mapping.getBootloader().getNummer() + ":" + Arrays.stream(mapping.getCafds()).map(TechnischeEinheit::getNummer).toList());
        }
        assertEquals(List.of("00000010:[00000011]", "00000020:[00000021]"), pairs);
        logic.stop();
    }
}
