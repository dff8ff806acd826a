/*
 * Runs TALs against a VehicleStandIn through the Logic and Programming services from the Registry,
 * then checks both the per-transaction statuses and what the vehicle holds afterwards. execute
 * connects and reads the vehicle's SVT. It then replaces or adds the target ECU to form the target
 * SVT, generates the TAL and runs it with NCD-provided coding, returning the TAL that join gives
 * back. statuses flattens each TAL line into one string of category, line status and transaction
 * statuses. One test updates the engine's software and coding; the other targets an ECU that never
 * answers and expects its transactions to fail while the engine stays untouched.
 */
package com.torvatec.psdz.talexecutor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TALs executed through Programming as the registry joins it, against the stand-in vehicle. */
class TalExecutionTest {

    /**
     * The engine starts with the same SGBMIDs as the generation test's actual SVT. SILENT_01 sets
     * answers to false.
     */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\","
            + "   \"BTLD_00002003_001_000_000\", \"SWFL_00002001_004_001_000\", \"CAFD_00002002_001_002_003\"] },"
            + " { \"address\": \"0x40\", \"baseVariant\": \"SILENT_01\", \"answers\": false } ] }";

    /**
     * Static, so one temporary directory serves as configuration directory and PSDZ home for both
     * tests.
     */
    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        // Runs after each test, whether execute returned or threw.
        PsdzConnection.close();
    }

    /**
     * Builds a target ECU with one diag address, the detail info byte 0x7F and an SVK of the
     * SGBMIDs in list order.
     */
    private static ECU ecu(int pAddress, String pVariant, List<String> pSgbmids) {
        ECU ecu = new ECU();
        ecu.addDiagAddress(new DiagAddress(pAddress));
        ecu.setBaseVariant(pVariant);
        ecu.setDetailInfo(new ECUDetailInfo((byte) 0x7F));
        ecu.setSVK(new StandardSVK(pSgbmids.stream().map(SGBMID::valueOf).toArray(SGBMID[]::new)));
        return ecu;
    }

    /** Generates the TAL from the vehicle's SVT to the target ECU and runs it with a given NCD for the CAFD. */
    private static TAL execute(VehicleStandIn pVehicle, ECU pTarget) throws Exception {
        // The configuration directory, PSDZ home, MCD system class, port and timeout are all set
        // before the connection is opened.
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(pVehicle.getPort()));
        System.setProperty("standin.vehicle.timeout", "1000");
        TargetSelector target = new TargetSelector("F020_20_03_540", "F020");
        Connection connection = PsdzConnection.open("tcp://127.0.0.1:" + pVehicle.getPort(), "DIAGADR16", target);
        // The actual SVT is whatever the vehicle reports once the connection is open.
        SVT actual = new SVT(Registry.getInstance().get(com.torvatec.psdz.api.ECU.class).requestSVT(connection));
        // The target SVT copies the actual one, drops any ECU at the target's primary address and
        // appends pTarget. When nothing sits at that address, as for 0x40, the target is simply
        // added.
        List<ECU> soll = new ArrayList<>(actual.getECUs());
        soll.removeIf(e -> e.getPrimaryDiagAddress().equals(pTarget.getPrimaryDiagAddress()));
        soll.add(pTarget);
        TAL tal = Registry.getInstance().get(Logic.class).generateTAL(target, actual,
                new Sollverbauung(new SVT(soll.toArray(new ECU[0]))), null, new TALFilter(), null, null);
        TALExecutionConfig config = new TALExecutionConfig();
        // Coding type NCD_PROVIDED goes with the NCD map passed to executeAsync, which is keyed by
        // the target CAFD SGBMID.
        config.setCodingType(CodingType.NCD_PROVIDED);
        config.setExpectedSgbmidValidationActive(true);
        // Its third argument, the bytes 0x0A and 0x0B, is the coding the first test expects the
        // vehicle to hold under the target CAFD.
        NCD ncd = new NCD("2", new byte[] { 5, 0, 0, 0x20, 0x02, 2, 0, 0 }, new byte[] { 0x0A, 0x0B }, null, 0, null, 0, 0, true, true);
        Programming programming = Registry.getInstance().get(Programming.class);
        String id = programming.executeAsync(connection, tal, null, new VIN("ZZZ0STAND00000001"),
                Map.of(SGBMID.valueOf("CAFD_00002002_002_000_000"), ncd), config);
        // The TAL returned by join is what the tests inspect for line and transaction statuses.
        return programming.join(id, 15000);
    }

    /**
     * Makes one string per TAL line: the categories, the line status, then each transaction as
     * SGBMID:status, joined by commas.
     */
    private static List<String> statuses(TAL pTal) {
        return pTal.getTALLines().stream().map(l -> l.getTACategories() + " " + l.getStatus() + " " + l.getTACategory().getTAs().stream()
                .map(ta -> ta.getSGBMID() + ":" + ta.getStatus()).collect(Collectors.joining(","))).collect(Collectors.toList());
    }

    @Test
    void flashesAndCodesTheEcuTheTalNames() throws Exception {
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            // The target differs from the vehicle only in SWFL and CAFD, so the TAL is expected to
            // hold one software deployment and one coding deployment.
            TAL tal = execute(vehicle, ecu(0x12, "ENGINE_01", List.of("HWEL_00002000_001_000_000", "BTLD_00002003_001_000_000",
                    "SWFL_00002001_005_000_000", "CAFD_00002002_002_000_000")));

            assertEquals(List.of("SW_DEPLOY FINISHED SWFL_00002001_005_000_000:FINISHED", "CD_DEPLOY FINISHED CAFD_00002002_002_000_000:FINISHED"),
                    statuses(tal));
            assertEquals(TALExecutionStatus.FINISHED, tal.getExecutionStatus());
            // After the run the SVK shows the new SWFL but still the old CAFD 001_002_003, while
            // the coding is stored under the new CAFD id.
            assertEquals(List.of("HWEL_00002000_001_000_000", "BTLD_00002003_001_000_000", "SWFL_00002001_005_000_000",
                    "CAFD_00002002_001_002_003"), vehicle.getVehicle().getSgbmids(0x12));
            // Matches the NCD's third argument byte for byte.
            assertArrayEquals(new byte[] { 0x0A, 0x0B }, vehicle.getVehicle().getCoding(0x12, "CAFD_00002002_002_000_000"));
        }
    }

    @Test
    void anEcuThatDoesNotAnswerFailsItsTransaction() throws Exception {
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
            // The target ECU at 0x40 has an HWEL and an SWFL, and the vehicle never answers at
            // that address.
            TAL tal = execute(vehicle, ecu(0x40, "SILENT_01", List.of("HWEL_00004000_001_000_000", "SWFL_00004001_002_000_000")));

            // the silent ECU is missing from the vehicle's SVT, so the TAL installs it first (a job for the workshop, no task's)
            assertEquals(List.of("HW_INSTALL NOT_EXECUTABLE HWEL_00004000_001_000_000:NOT_EXECUTABLE",
                    "SW_DEPLOY FINISHED_WITH_ERROR SWFL_00004001_002_000_000:NOT_EXECUTABLE"), statuses(tal));
            // The execution still ends, and reports FINISHED_WITH_ERROR as a whole.
            assertEquals(TALExecutionStatus.FINISHED_WITH_ERROR, tal.getExecutionStatus());
            // Index 2 of the engine's SVK is its SWFL. It still holds the starting version because
            // only 0x40 was targeted.
            assertEquals("SWFL_00002001_004_001_000", vehicle.getVehicle().getSgbmids(0x12).get(2));
        }
    }
}
