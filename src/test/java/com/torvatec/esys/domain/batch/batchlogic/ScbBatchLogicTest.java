/*
 * Runs customerNcd through EsysBatch against a BackendStandIns instance started once for the class
 * and stopped after it. start() copies the backend's JVM options into system properties, writes
 * the FA2FP mapping and .fap file under dir/psdz, and sets the PSDZ home and SCB backend URL. The
 * single test writes an FA and an SVT with one ECU holding a bootloader and a CAFD part, runs the
 * command, and opens the resulting NCD properties file under VIN and bootloader folders. It then
 * verifies the backend's SHA256withRSA signature over block 0 with the backend's NCD signing
 * certificate.
 */
package com.torvatec.esys.domain.batch.batchlogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Signature;
import java.util.HexFormat;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.standin.backend.BackendStandIns;

/** customerNcd through {@link EsysBatch} as a user runs it: the NCDs of an SVT come from the SCB stand-in. */
class ScbBatchLogicTest {

	private static final String FA2FP = "FAFP_00000001_001_000_000";

	@TempDir
	static Path dir;

	private static BackendStandIns backends;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
		Properties settings = new Properties();
		// The backend directory does not have to exist beforehand, since BackendStandIns.start is
		// handed only its path.
		settings.setProperty("standin.backend.dir", dir.resolve("backend").toString());
		backends = BackendStandIns.start(settings);
		for (Map.Entry<String, String> option : backends.getJvmOptions().entrySet()) {
			System.setProperty(option.getKey(), option.getValue());
		}
		// library data with the FA2FP of the series, from which the library makes the FP of the request
		Files.writeString(Files.createDirectories(dir.resolve("psdz/mapping")).resolve("fa2fp.txt"), "F020;" + FA2FP);
		Files.writeString(Files.createDirectories(dir.resolve("psdz/swe/fafp")).resolve(SGBMID.valueOf(FA2FP).toFileName("fap")),
				"<fa2fp sgbmid=\"" + FA2FP + "\"/>");
		PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.resolve("psdz").toString());
		// The URL comes from the backend's program settings, so the command reaches the backend
		// started above.
		PropertyManager.setProperty("scb.backend.url", backends.getProgramSettings().get("scb.backend.url"));
	}

	@AfterAll
	static void stop() {
		backends.stop();
	}

	@Test
	void writesTheSignedNcdsOfTheSvt() throws Exception {
		Path fa = Files.writeString(dir.resolve("fa.xml"), "<faList noActivated=\"1\"><id no=\"1\" name=\"fa1\"><comment>c</comment>"
				+ "<f:fa xmlns:f=\"http://torvatec.com/2005/psdz.data.fa\"><f:header vinLong=\"WBA12345670000002\"/>"
				+ "<f:standardFA series=\"F020\" typeKey=\"1A11\" timeCriteria=\"0313\" colourCode=\"0A96\" fabricCode=\"LCSW\" faVersion=\"3\">"
				+ "<f:eCodes/><f:saCodes><f:saCode>6AC</f:saCode></f:saCodes><f:hoCodes/></f:standardFA></f:fa></id></faList>");
		// physicalOffset 18 is address 0x12 in decimal; the CAFD part gives the NCD's name and the
		// BTLD part its folder.
		Path svt = Files.writeString(dir.resolve("svt.xml"), "<s:svt xmlns:s=\"http://torvatec.com/2005/psdz.data.svt\" version=\"1\">"
				+ "<standardSVT svtVersion=\"5\"><ecu baseVariant=\"ENGINE_01\"><diagnosticAddresses><diagnosticAddress physicalOffset=\"18\"/>"
				+ "</diagnosticAddresses><standardSVK>" + part("BTLD", "00002003") + part("CAFD", "00002002") + "</standardSVK></ecu></standardSVT></s:svt>");
		Path out = Files.createDirectories(dir.resolve("signed"));
		// FA_LIST, SVT and SIGNED_NCD_DIR are the keys customerNcd reads here.
		Path config = Files.writeString(dir.resolve("scb.cfg"), "FA_LIST=" + fa + "\nSVT=" + svt + "\nSIGNED_NCD_DIR=" + out + "\n");
		StringWriter console = new StringWriter();
		assertEquals(StandardBatchReturnCode.RETURNCODE_OK,
				EsysBatch.run(new String[] { "customerNcd", config.toString() }, new PrintWriter(console, true), new StringBuilder()),
				console.toString());
		// the NCD the backend calculated for the CAFD, stored under VIN and bootloader, with the backend's signature
		Properties ncd = new Properties();
		try (Stream<Path> files = Files.list(out.resolve("WBA12345670000002/BTLD_00002003"))) {
			// Loads the first file whose name starts with the CAFD id.
			ncd.load(Files.newBufferedReader(files.filter(f -> f.getFileName().toString().startsWith("CAFD_00002002")).findFirst().get()));
		}
		Signature verifier = Signature.getInstance("SHA256withRSA");
		verifier.initVerify(backends.getNcdSigningCertificate());
		// block.0 holds a prefix and the data separated by a colon; only the hex after the first
		// colon is signed.
		verifier.update(HexFormat.of().parseHex(ncd.getProperty("block.0").split(":")[1]));
		assertTrue(verifier.verify(HexFormat.of().parseHex(ncd.getProperty("signature"))), ncd.toString());
	}

	/**
	 * Every part gets version 1.2.3.
	 */
	private static String part(String pc, String id) {
		return "<partIdentification><processClass>" + pc + "</processClass><id>" + id + "</id><mainVersion>1</mainVersion>"
				+ "<subVersion>2</subVersion><patchVersion>3</patchVersion></partIdentification>";
	}
}
