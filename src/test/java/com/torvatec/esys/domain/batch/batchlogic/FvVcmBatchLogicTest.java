/*
 * Drives the VCM write commands of EsysBatch end to end against one VehicleStandIn shared by all
 * tests, then reads the vehicle's stored FA and I-steps back to check the outcome. start() builds
 * the vehicle and points the program's config directory, PSDZ home and MCD system at the temp
 * directory and the vehicle's port. It also lays down the FA2FP library data. Each test writes a
 * .cfg file, made of the shared connection keys plus its own keys, and hands it to EsysBatch.run
 * through run(). The vehicle lives for the whole class, so a write in one test is still there in
 * the next, while closeConnection() drops the PSDZ connection after every test.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

/** The VCM writes through {@link EsysBatch} as a user runs them, against the stand-in vehicle (VCM 0x10, backup 0x12). */
class FvVcmBatchLogicTest {

	/**
	 * Three distinct steps, so a written I-step list can be told apart from the vehicle's initial
	 * list, which repeats F020-17-07-500 three times; steps() maps them in order to shipment, last
	 * and current.
	 */
	private static final String[] STEPS = { "F020-17-07-500", "F020-19-03-520", "F020-20-03-540" };

	/**
	 * Gateway and VCM at 0x10 and the VCM backup at 0x12; the backup ECU's base variant ENGINE_01
	 * matches the ENGINE_01_12 system function set in start().
	 */
	private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"vcmBackup\": \"0x12\","
			+ " \"iSteps\": [\"F020-17-07-500\", \"F020-17-07-500\", \"F020-17-07-500\"], \"ecus\": ["
			+ " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
			+ " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"] } ] }";

	@TempDir
	static Path dir;

	private static VehicleStandIn vehicle;

	/**
	 * Connection keys that every config file starts with; run() appends the command's own keys
	 * after them.
	 */
	private static String connection;

	@BeforeAll
	static void start() throws Exception {
		// The port is not fixed here; it is read back through getPort() for the MCD system
		// property and the CONNECTION key.
		vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0);
		// These properties must be set before the first EsysBatch.run, because every command
		// connects through them and none of the tests sets them again.
		System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
		PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
		System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
		System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
		System.setProperty("psdz.systemfunction.VCM_BACKUP", "ENGINE_01_12");
		// library data with the FA2FP of the series, from which vcmWriteFp makes the FP
		String fa2fp = "FAFP_00000001_001_000_000";
		// Maps series F020 to the FA2FP SGBMID; the matching .fap file under swe/fafp must exist
		// too, named by SGBMID.toFileName.
		Files.writeString(Files.createDirectories(dir.resolve("mapping")).resolve("fa2fp.txt"), "F020;" + fa2fp);
		Files.writeString(Files.createDirectories(dir.resolve("swe/fafp")).resolve(SGBMID.valueOf(fa2fp).toFileName("fap")),
				"<fa2fp sgbmid=\"" + fa2fp + "\"/>");
		// VEHICLE_SERIES F020 selects the mapping line written above.
		connection = "CONNECTION=tcp://127.0.0.1:" + vehicle.getPort() + "\nVEHICLE_SERIES=F020\nVEHICLE_ISTEP=F020_20_03_540\n";
	}

	@AfterAll
	static void stop() throws Exception {
		vehicle.close();
	}

	@AfterEach
	void closeConnection() {
		// Closing after each test makes the next command open a fresh connection instead of
		// reusing one from an earlier test.
		PsdzConnection.close();
	}

	/**
	 * Writes the config as <command>.cfg, so a later call with the same command overwrites the
	 * earlier file; fails with the writer's output as message when the return code differs from
	 * the expected one.
	 */
	private static String run(String command, String config, StandardBatchReturnCode expected) throws Exception {
		Path file = Files.writeString(dir.resolve(command + ".cfg"), connection + config);
		StringWriter out = new StringWriter();
		StringBuilder console = new StringBuilder();
		assertEquals(expected, EsysBatch.run(new String[] { command, file.toString() }, new PrintWriter(out, true), console),
				out.toString());
		// Console text comes first, followed by the writer output, so callers can search both for
		// a message.
		return console + out.toString();
	}

	private static String fa() throws Exception {
		// Files.writeString returns the path it wrote, so the result is the key line "FA=<path to
		// fa.xml>" ending in a newline; typeKey 1A11 and fabricCode LCSW are what the backup-FA
		// test reads back.
		return "FA=" + Files.writeString(dir.resolve("fa.xml"), "<faList noActivated=\"1\"><id no=\"1\" name=\"fa1\"><comment>c</comment>"
				+ "<f:fa xmlns:f=\"http://torvatec.com/2005/psdz.data.fa\"><f:header vinLong=\"WBA12345670000002\"/>"
				+ "<f:standardFA series=\"F020\" typeKey=\"1A11\" timeCriteria=\"0313\" colourCode=\"0A96\" fabricCode=\"LCSW\" faVersion=\"3\">"
				+ "<f:eCodes/><f:saCodes><f:saCode>6AC</f:saCode></f:saCodes><f:hoCodes/></f:standardFA></f:fa></id></faList>") + "\n";
	}

	/** A target SVT of two ECUs, which vcmWriteSvt writes as the MVT. */
	private static String svt() throws Exception {
		return "SVT=" + Files.writeString(dir.resolve("svt.xml"), "<s:svt xmlns:s=\"http://torvatec.com/2005/psdz.data.svt\" version=\"1\">"
				+ "<standardSVT svtVersion=\"5\">" + ecu(0x10, "GATEWAY_01", "HWEL", "00001A2B") + ecu(0x12, "ENGINE_01", "SWFL", "00002001")
				+ "</standardSVT></s:svt>") + "\n";
	}

	/**
	 * The address is concatenated as a decimal int, so 0x10 becomes physicalOffset="16" and 0x12
	 * becomes "18".
	 */
	private static String ecu(int address, String baseVariant, String processClass, String id) {
		return "<ecu baseVariant=\"" + baseVariant + "\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"" + address
				+ "\"/></diagnosticAddresses><standardSVK><partIdentification><processClass>" + processClass + "</processClass><id>" + id
				+ "</id><mainVersion>1</mainVersion><subVersion>0</subVersion><patchVersion>0</patchVersion></partIdentification>"
				+ "</standardSVK></ecu>";
	}

	private static String steps() {
		return "ISTUFE_SHIPMENT=" + STEPS[0] + "\nISTUFE_LAST=" + STEPS[1] + "\nISTUFE_CURRENT=" + STEPS[2] + "\n";
	}

	@Test
	void writesTheFaToTheVcmBackup() throws Exception {
		// After the OK run, the backup FA bytes are parsed as a StandardFA; type and upholstery
		// code must equal the typeKey and fabricCode of fa().
		run("vcmWriteBackupFa", fa(), StandardBatchReturnCode.RETURNCODE_OK);
		StandardFA backup = new StandardFA();
		backup.parseStream(vehicle.getVehicle().getBackupFa());
		assertEquals(List.of("1A11", "LCSW"), List.of(backup.getType(), backup.getPolstercode()));
	}

	/** A write to the main VCM is signed through the security library: with no tester licence it stops there. */
	@Test
	void refusesTheSignedVcmWriteWithoutATesterLicence() throws Exception {
		// Copies of the FA and I-steps taken before the runs; all four commands must leave both
		// unchanged.
		byte[] before = vehicle.getVehicle().getFa();
		String[] steps = vehicle.getVehicle().getISteps();
		for (String[] command : new String[][] { { "vcmWriteFa", fa() }, { "vcmWriteFp", fa() }, { "vcmWriteIStufen", steps() },
				{ "vcmWriteSvt", svt() } }) {
			// Each command must end with RETURNCODE_EXCEPTION, and the licence message is looked
			// for in console and writer output together.
			String console = run(command[0], command[1], StandardBatchReturnCode.RETURNCODE_EXCEPTION);
			assertTrue(console.contains("No valid tester license file given."), command[0] + ": " + console);
		}
		// Only FA and I-steps are compared here; the FP and SVT writes are checked through the
		// licence message alone.
		assertArrayEquals(before, vehicle.getVehicle().getFa());
		assertArrayEquals(steps, vehicle.getVehicle().getISteps());
	}

	@Test
	void writesTheIStepsToTheVcmBackup() throws Exception {
		run("vcmWriteBackupIStufen", steps(), StandardBatchReturnCode.RETURNCODE_OK);
		// The backup must hold shipment, last and current in exactly the order of STEPS.
		assertArrayEquals(STEPS, vehicle.getVehicle().getBackupISteps());
	}
}
