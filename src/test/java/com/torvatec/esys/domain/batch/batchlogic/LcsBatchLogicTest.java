/*
 * Runs setLcs, readLcs and writeLcsWithToken through EsysBatch against a VehicleStandIn whose ECU
 * 0x12 starts with LCS 2 set to 1. Each test opens its own vehicle in try-with-resources and calls
 * connect(), which sets the program's config, PSDZ root and MCD properties to the temp directory
 * and that vehicle's port. connect() returns the connection keys, including a whitelist that
 * limits commands to ECU 0x12. run() writes the command's .cfg, checks the return code and returns
 * only the console text, where the LCS and token results are printed. After each test the PSDZ
 * connection is closed, so the next test connects to its own vehicle.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaServiceTest;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the LCS commands through {@link EsysBatch} as a user does, against the stand-in vehicle. */
class LcsBatchLogicTest {

	/**
	 * LCS 2 of ECU 0x12 starts at 1, so reading 7 afterwards shows the write took effect.
	 */
	private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
			+ " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\", \"sgbmids\": [\"HWEL_00001A2B_001_000_000\"] },"
			+ " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\", \"sgbmids\": [\"HWEL_00002000_001_000_000\"],"
			+ "   \"lcs\": { \"2\": 1 } } ] }";

	@TempDir
	static Path dir;

	@AfterEach
	void closeConnection() {
		PsdzConnection.close();
	}

	/**
	 * Config files are named after the command, so a second run of the same command overwrites the
	 * first file.
	 */
	private static String run(String command, String config, StandardBatchReturnCode expected) throws Exception {
		Path file = Files.writeString(dir.resolve(command + ".cfg"), config);
		StringBuilder console = new StringBuilder();
		StringWriter out = new StringWriter();
		assertEquals(expected, EsysBatch.run(new String[] { command, file.toString() }, new PrintWriter(out, true), console),
				out.toString());
		// Only the console builder is returned; the writer output serves as the failure message.
		return console.toString();
	}

	/** Points the program at the stand-in vehicle; returns the connection keys of a config with ECU 0x12 whitelisted. */
	private static String connect(VehicleStandIn vehicle) throws Exception {
		System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
		PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
		// Called after the PSDZ home path property is set.
		PsdzConfiguration.getInstance().setPsdzRoot();
		System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
		System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
		// The whitelist holds 12, the address of the only ECU carrying an LCS.
		Path whitelist = Files.writeString(dir.resolve("whitelist.txt"), "12");
		return "CONNECTION=tcp://127.0.0.1:" + vehicle.getPort() + "\nVEHICLE_ID=DIAGADR16\nVEHICLE_SERIES=F020\n"
				+ "VEHICLE_ISTEP=F020_20_03_540\nECU_WHITELIST=" + whitelist.toString().replace('\\', '/') + "\n";
	}

	@Test
	void writesAnLcsThatALaterReadReturns() throws Exception {
		try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
			String connection = connect(vehicle);

			// LCS_NAME and LCS_VALUE are hex-like two-digit strings, and the vehicle then holds 7
			// for LCS 2 of ECU 0x12.
			run("setLcs", connection + "LCS_NAME=02\nLCS_VALUE=07\n", StandardBatchReturnCode.RETURNCODE_OK);
			assertEquals(7, vehicle.getVehicle().getLcs(0x12, 2));
			String console = run("readLcs", connection + "LCS_NAME=02\n", StandardBatchReturnCode.RETURNCODE_OK);
			// readLcs prints name and value as two-digit strings.
			assertTrue(console.contains("LCS-Name: 02 LCS-Value: 07"), console);

			// a harmless mistake: setLcs without LCS_VALUE is refused and changes nothing
			Path missing = Files.writeString(dir.resolve("missing.cfg"), connection + "LCS_NAME=02\n");
			assertNotEquals(StandardBatchReturnCode.RETURNCODE_OK,
					EsysBatch.run(new String[] { "setLcs", missing.toString() }, null, new StringBuilder()));
			// The value written earlier must survive the refused call.
			assertEquals(7, vehicle.getVehicle().getLcs(0x12, 2));
		}
	}

	@Test
	void writesTheLcsOfATokenFile() throws Exception {
		try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
			String connection = connect(vehicle);
			// A real serialized secure token for ECU 0x12, ENGINE_01, feature 0x01 and the
			// vehicle's VIN, which the JSON below wraps with matching address and FeatureId.
			String token = SecureEcuModeAndSfaServiceTest.tokens(dir, new SVT(), new ECUIdentifierCto(new DiagAddressCto(0x12), "ENGINE_01"),
					0x01, "ZZZ0STAND00000001").get(0).getSerializedSecureToken();
			Path tokens = Files.writeString(dir.resolve("tokens.json"), "{ \"ProgressStatus\": \"SUCCESS\", \"VIN17\": \"ZZZ0STAND00000001\","
					+ " \"TokenOverallStatus\": \"OK\", \"TokenPackageReference\": \"P1\", \"SecureTokens\": [ { \"DiagnosisAddress\": \"0x12\","
					+ " \"FeatureId\": \"0x000001\", \"TokenId\": \"T1\", \"SerializedSecureToken\": \"" + token + "\", \"DetailedStatus\": \"OK\" } ] }");

			String console = run("writeLcsWithToken", connection + "TOKEN_FILE=" + tokens.toString().replace('\\', '/') + "\n",
					StandardBatchReturnCode.RETURNCODE_OK);
			assertTrue(console.contains("Status writeSecureToken: FINISHED\n"), console);

			// a missing token file is named with its cause, and nothing is written
			String absent = dir.resolve("absent.json").toString().replace('\\', '/');
			// A missing TOKEN_FILE must end in RETURNCODE_EXCEPTION, with the path in the console
			// text and no NullPointerException.
			console = run("writeLcsWithToken", connection + "TOKEN_FILE=" + absent + "\n", StandardBatchReturnCode.RETURNCODE_EXCEPTION);
			assertTrue(console.contains(absent) && !console.contains("NullPointerException"), console);
		}
	}
}
