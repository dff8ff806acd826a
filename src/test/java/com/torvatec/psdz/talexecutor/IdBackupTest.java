/*
 * Backs up the individual data of two ECUs of one VehicleStandIn, then restores it into a second
 * vehicle whose ECUs hold other data, using the Programming and Idr services from the Registry.
 * connect points the configuration, the MCD system and the port at a vehicle and opens a
 * connection. execute runs a TAL asynchronously, waits for it, asserts it finished and returns its
 * execution id. The backup results are saved with requestBackupdata under that id. The restore TAL
 * is generated from the saved backup together with the backup TAL.
 */
package com.torvatec.psdz.talexecutor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Idr;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ID backup and restore through Programming as the registry joins it, against the stand-in vehicle. */
class IdBackupTest {

    /** The gateway holds individual data records (light backup), the engine a whole image (classic backup). */
    private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
            + " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"individualData\": { \"1\": \"%s\", \"2\": \"0102\" } },"
            + " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"individualData\": { \"-1\": \"%s\" } } ] }";

    /**
     * Static, so the two vehicles of the test and the backup directory share one temporary
     * directory.
     */
    @TempDir
    static Path dir;

    @AfterEach
    void closeConnection() {
        // Closes only the connection still open at the end; the test closes the first connection
        // itself.
        PsdzConnection.close();
    }

    /**
     * Sets the same properties for each vehicle, so the port value is replaced when the second
     * vehicle connects.
     */
    private static Connection connect(VehicleStandIn pVehicle) throws Exception {
        System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
        PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
        PsdzConfiguration.getInstance().setPsdzRoot();
        System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
        System.setProperty("standin.vehicle.port", String.valueOf(pVehicle.getPort()));
        System.setProperty("standin.vehicle.timeout", "1000");
        return PsdzConnection.open("tcp://127.0.0.1:" + pVehicle.getPort(), "DIAGADR16", new TargetSelector("F020_20_03_540", "F020"));
    }

    private static String execute(Connection pConnection, TAL pTal) {
        Programming programming = Registry.getInstance().get(Programming.class);
        // The VIN matches the one in VEHICLE. Execution runs asynchronously and is checked only
        // through join.
        String id = programming.executeAsync(pConnection, pTal, null, null, null, new VIN("ZZZ0STAND00000001"), new TALExecutionConfig());
        // Fails the test unless the TAL finishes within the limit passed to join.
        assertEquals(TALExecutionStatus.FINISHED, programming.join(id, 15000).getExecutionStatus());
        return id;
    }

    @Test
    void backedUpIndividualDataIsRestoredIntoChangedEcus() throws Exception {
        // The backup directory is created before either TAL names it.
        File backupDir = dir.resolve("backup").toFile();
        backupDir.mkdirs();
        TAL backupTal = new TAL();
        // A light backup for the gateway and a classic backup for the engine, both into the same
        // directory.
        backupTal.createIDBackupLightTA(new ECUIdentifier(new DiagAddress(0x10), "GATEWAY_01"), backupDir.getPath());
        backupTal.createIDBackupTA(new ECUIdentifier(new DiagAddress(0x12), "ENGINE_01"), backupDir.getPath());
        // The first vehicle holds record 1 as A1B2 on the gateway and record -1 as C3D4E5 on the
        // engine. The second vehicle holds FFFF and 00 instead.
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(String.format(VEHICLE, "A1B2", "C3D4E5")), 0)) {
            String id = execute(connect(vehicle), backupTal);
            // Saves the execution's backup data into backupDir while the first vehicle is still
            // open.
            Registry.getInstance().get(Programming.class).requestBackupdata(id, backupDir);
        }
        // Ends the first connection before the second vehicle is connected; the AfterEach close
        // then covers only the second.
        PsdzConnection.close();

        // the ECUs were replaced: other individual data; the restore TAL comes from the saved backup
        try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(String.format(VEHICLE, "FFFF", "00")), 0)) {
            Connection connection = connect(vehicle);
            // Built from the files saved in backupDir and the backup TAL, with an empty filter.
            TAL restoreTal = Registry.getInstance().get(Idr.class).generateIDRestoreTAL(connection, backupDir, backupTal, new TALFilter());
            execute(connection, restoreTal);

            // The restored data equals the first vehicle's: hex A1B2 comes back as the bytes 0xA1,
            // 0xB2, replacing FFFF. Record 2 is not checked.
            assertArrayEquals(new byte[] { (byte) 0xA1, (byte) 0xB2 }, vehicle.getVehicle().getIndividualData(0x10).get(1));
            assertArrayEquals(new byte[] { (byte) 0xC3, (byte) 0xD4, (byte) 0xE5 }, vehicle.getVehicle().getIndividualData(0x12).get(-1));
        }
    }
}
