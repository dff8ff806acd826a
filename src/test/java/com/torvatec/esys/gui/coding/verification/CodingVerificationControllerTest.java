/*
 * Checks coding verification end to end. The temporary directory is prepared as configuration,
 * home and library data root, then the coding verification module is opened against a
 * VehicleStandIn, PsdzConnection is connected, and verifyAll runs twice over the actual SVT. The
 * first run has no CAF in the library data, so it must count the CAF as NOK while still writing
 * the SVT trace and the CVN file. After a CAF is written, the second run must count it OK and mark
 * it ok in the CVN file.
 */
package com.torvatec.esys.gui.coding.verification;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.TestFa;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Coding verification: an SVT-based run over the actual SVT of the stand-in vehicle, with its SVT trace and CVN file. */
class CodingVerificationControllerTest {

    /**
     * %s takes the hex of the serialized FA; ECU 0x12 holds coding data A1B2C3 for its CAFD, the
     * value the CAF written later selects.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"fa\": \"%s\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\","
            + " \"BTLD_00002003_001_000_000\", \"CAFD_00002002_001_002_003\"], \"coding\": { \"CAFD_00002002_001_002_003\": \"A1B2C3\" },"
            + " \"cps\": \"00112233\" } ] }";

    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        // The connection is held through static PsdzConnection calls, so it is closed after the
        // test and does not stay open for later tests.
        PsdzConnection.close();
    }

    @Test
    void verifiesTheCafsOfTheActualSvtWithTraces() throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, Files.createDirectories(dir.resolve("config")).toString());
        System.setProperty("user.home", dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        // the library data root (the library home: it has no psdzdata folder) maps the series to its FA2FP file
        String fa2fp = "FAFP_00000001_001_000_000";
        // One line: series F020, a semicolon, then the FA2FP SGBMID; the matching fap file holds
        // only an element naming that SGBMID.
        Files.writeString(Files.createDirectories(dir.resolve("mapping")).resolve("fa2fp.txt"), "F020;" + fa2fp);
        Files.writeString(Files.createDirectories(dir.resolve("swe/fafp")).resolve(SGBMID.valueOf(fa2fp).toFileName("fap")),
                "<fa2fp sgbmid=\"" + fa2fp + "\"/>");
        StandardFA fa = TestFa.f020();
        fa.setVIN("ZZZ0STAND00000001");
        fa.setSALAPAs(List.of("6AC"));
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(String.format(VEHICLE, HexFormat.of().formatHex(fa.getAsStream()))), 0)) {
            // Set only once the vehicle exists, because its port is read from the running
            // VehicleStandIn, and set before the module is opened.
            System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
            SwingUtilities.invokeAndWait(() -> {
                try {
                    new EsysFrame();
                    EsysController.openModule(ModuleId.CODINGVERIFICATIONVIEW.getKey(), null, null);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            CodingVerificationController controller = (CodingVerificationController) EsysController.getCurrentModule();
            PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
            File traces = dir.resolve("traces").toFile();
            File cvns = dir.resolve("cvn.xml").toFile();
            // Trace flag, trace folder and CVN file are set before generateSvt and verifyAll, the
            // runs after which SVT_trace.xml and cvn.xml are checked.
            controller.enableSvtTrace(true);
            controller.addTraceDir(traces);
            controller.setCvnFile(cvns);
            NullProgressMonitor monitor = new NullProgressMonitor();
            controller.generateSvt(monitor); // "SVT": the actual SVT of the vehicle
            controller.verifyAll(monitor);
            // The messages are joined with no separator, so the contains checks look at the whole
            // report as one string.
            String report = monitor.getReport().stream().map(r -> r.getMessage()).collect(Collectors.joining());
            // the CAF of ENGINE_01 cannot be verified without its CAF file in the library data
            assertTrue(report.contains("Coding verification: 0 OK, 1 NOK"), report);
            assertTrue(Files.readString(traces.toPath().resolve("SVT_trace.xml")).contains("ENGINE_01"));
            assertTrue(Files.readString(cvns.toPath()).contains("<cvns>"));
            // with the (unencrypted) CAF in the library data root, the FA of the vehicle ($6AC) selects the coding data the ECU holds
            Files.writeString(Files.createDirectories(dir.resolve("swe/cafd")).resolve("CAFD_00002002.caf.1_2_3"),
                    "<c:caf xmlns:c=\"http://torvatec.com/2005/psdz.data.caf\"><sweHeader><cafIdent processClass=\"CAFD\" id=\"00002002\""
                            + " mainVersion=\"1\" subVersion=\"2\" patchVersion=\"3\"/></sweHeader><data><function name=\"ALL\">"
                            + "<interpretation paramName=\"a\" condition=\"$6AC\"><value>A1B2C3</value></interpretation>"
                            + "<interpretation paramName=\"b\"><value>000000</value></interpretation></function></data></c:caf>");
            // A fresh monitor, so the counts come from this run alone; verifyAll reuses the SVT
            // generated earlier, with no second generateSvt.
            NullProgressMonitor second = new NullProgressMonitor();
            controller.verifyAll(second);
            report = second.getReport().stream().map(r -> r.getMessage()).collect(Collectors.joining());
            assertTrue(report.contains("Coding verification: 1 OK, 0 NOK"), report);
            assertTrue(Files.readString(cvns.toPath()).contains("ok=\"true\""));
        }
    }
}
