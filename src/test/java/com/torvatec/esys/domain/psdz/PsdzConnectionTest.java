/*
 * Opens a PsdzConnection to a VehicleStandIn on a local port and reads its SVT, and checks that a
 * port with nothing listening is refused with D005. Before each test the configuration directory
 * and PSdZ home point at one shared temp directory, and psdz.mcd.system.class names
 * StandInMcdSystem. After each test, close runs so that no connection carries over into the next
 * test. Each test sets standin.vehicle.port to the same port it passes to open.
 */
package com.torvatec.esys.domain.psdz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.standin.vehicle.StandInVehicle;
import com.torvatec.standin.vehicle.VehicleStandIn;
import com.torvatec.standin.vehicle.mcd.StandInMcdSystem;

import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PsdzConnectionTest {

	/**
	 * Gateway at 0x10 and an engine ECU at 0x12; the SVT read must list their base variants in
	 * this order.
	 */
	private static final String VEHICLE = "{ \"vin\": \"ZZZ0STAND00000001\", \"gateway\": \"0x10\", \"ecus\": ["
			+ " { \"address\": \"0x10\", \"baseVariant\": \"GATEWAY_01\","
			+ "   \"sgbmids\": [\"HWEL_00001A2B_001_000_000\", \"BTLD_00001A2A_001_000_000\", \"SWFL_00001A2C_002_000_001\"] },"
			+ " { \"address\": \"0x12\", \"baseVariant\": \"ENGINE_01\","
			+ "   \"sgbmids\": [\"HWEL_00002000_001_000_000\", \"SWFL_00002001_004_001_000\"] } ] }";

	/**
	 * Static, so both tests and the BeforeEach setup share the one directory for the class.
	 */
	@TempDir
	static Path dir;

	private static final TargetSelector TARGET = new TargetSelector("F020_20_03_540", "F020");

	@BeforeEach
	void useStandInMcdSystem() throws Exception {
		System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
		PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.toString());
		// setPsdzRoot runs after the PSdZ home path property is set above.
		PsdzConfiguration.getInstance().setPsdzRoot();
		System.setProperty("psdz.mcd.system.class", StandInMcdSystem.class.getName());
	}

	@AfterEach
	void closeConnection() {
		PsdzConnection.close();
	}

	@Test
	void opensTheVehicleAndReadsItsSvt() throws Exception {
		// getPort gives the port the vehicle listens on, and the connection URL and port property
		// are both built from it.
		try (VehicleStandIn vehicle = new VehicleStandIn(StandInVehicle.parse(VEHICLE), 0)) {
			System.setProperty("standin.vehicle.port", String.valueOf(vehicle.getPort()));
			PsdzConnection.open("tcp://127.0.0.1:" + vehicle.getPort(), "DIAGADR16", TARGET);
			assertTrue(PsdzConnection.isConnected());

			TSVT svt = new SvtLogic().readSvtActualEcu();

			List<String> variants = svt.getStandardSVT().getEcu().stream().map(e -> e.getBaseVariant()).collect(Collectors.toList());
			assertEquals(List.of("GATEWAY_01", "ENGINE_01"), variants);

			// closing ends the session: its services no longer keep it alive
			WeakReference<Object> session = new WeakReference<>(
					ConnectionBF.unwrapConnectionInternal(PsdzConnection.getConnection()).getConnectionSessionData());
			PsdzConnection.close();
			// Up to 20 collections 50 ms apart; the session object must become unreachable, which
			// shows close dropped every reference to it.
			for (int i = 0; i < 20 && session.get() != null; i++) {
				System.gc();
				Thread.sleep(50);
			}
			assertNull(session.get());
		}
	}

	@Test
	void refusesAVehicleThatDoesNotAnswer() throws Exception {
		int port;
		// Binding a server socket to port 0 and closing it at once yields a free local port with
		// nothing listening, so open finds no vehicle there.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		System.setProperty("standin.vehicle.port", String.valueOf(port));

		EsysException error = assertThrows(EsysException.class, () -> PsdzConnection.open("tcp://127.0.0.1:" + port, "DIAGADR16", TARGET));

		assertEquals("D005", error.getMessage());
		assertTrue(error.getLocalizedMessage().contains("communication to the vehicle is dead"), error.getLocalizedMessage());
		// A failed open must leave no connection marked as open.
		assertFalse(PsdzConnection.isConnected());
	}
}
