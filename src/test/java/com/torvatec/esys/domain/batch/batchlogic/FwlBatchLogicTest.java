/*
 * Exercises fwlToNcd and ncdTestData through EsysBatch against coding data that psdzData() writes
 * once: an FA2FP mapping, an unencrypted CAF with three functions, and an FA. The CAF puts LIGHT
 * under mask 0F and MODE under mask F0 of byte 0 and TIME at byte position 1, so the expected NCD
 * bytes can be worked out by hand. Each test writes a .cfg through run() and compares the return
 * code. It then opens the NCD it produced: S-records for fwlToNcd, or a properties file for
 * ncdTestData, found under VIN and bootloader folders. The signing test starts BackendStandIns for
 * its own scope and checks the backend's SHA256withRSA signature, then checks that FORCE fails
 * once the backend is gone.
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
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.standin.backend.BackendStandIns;

/**
 * fwlToNcd and ncdTestData through {@link EsysBatch}: the NCD holds the coding bytes that the values the FWL chooses
 * (or the FA meets) give at the CAF's byte positions under its masks.
 */
class FwlBatchLogicTest {

	private static final String FA2FP = "FAFP_00000001_001_000_000";

	@TempDir
	static Path dir;

	@BeforeAll
	static void psdzData() throws Exception {
		System.setProperty(PropertyManager.SYSTEM_PROPERTY_CONFIG_DIR, dir.toString());
		Path data = dir.resolve("psdz/psdzdata");
		// The FA2FP data lies under psdz/psdzdata, while PSDZ home is set to dir/psdz further
		// down.
		Files.writeString(Files.createDirectories(data.resolve("mapping")).resolve("fa2fp.txt"), "F020;" + FA2FP);
		Files.writeString(Files.createDirectories(data.resolve("swe/fafp")).resolve(SGBMID.valueOf(FA2FP).toFileName("fap")),
				"<fa2fp sgbmid=\"" + FA2FP + "\"/>");
		// an unencrypted CAF: LIGHT in the low, MODE in the high bits of byte 0, TIME in bytes 1-2
		Files.writeString(Files.createDirectories(data.resolve("swe/cafd")).resolve("CAFD_00002002.caf.1_2_3"),
				"<c:caf xmlns:c=\"http://torvatec.com/2005/psdz.data.caf\"><sweHeader><cafIdent processClass=\"CAFD\" id=\"00002002\""
						+ " mainVersion=\"1\" subVersion=\"2\" patchVersion=\"3\"/></sweHeader><data>"
						+ function("LIGHT", "mask=\"0F\"", value("aktiv", "$6AC", "03") + value("aus", null, "00"))
						+ function("MODE", "mask=\"F0\"", value("sport", "F020 &amp; !$2TB", "4F") + value("eco", null, "80"))
						+ function("TIME", "bytePosition=\"1\"", value("t1", null, "0001")) + "</data></c:caf>");
		// Set after the data files exist, and before any test runs a command.
		PropertyManager.setProperty(PropertyConstants.PROPERTY_PSDZ_HOME_PATH, dir.resolve("psdz").toString());
		Files.writeString(dir.resolve("fa.xml"), "<faList noActivated=\"1\"><id no=\"1\" name=\"fa1\"><comment>c</comment>"
				+ "<f:fa xmlns:f=\"http://torvatec.com/2005/psdz.data.fa\"><f:header vinLong=\"WBA12345670000002\"/>"
				+ "<f:standardFA series=\"F020\" typeKey=\"1A11\" timeCriteria=\"0313\" colourCode=\"0A96\" fabricCode=\"LCSW\" faVersion=\"3\">"
				+ "<f:eCodes/><f:saCodes><f:saCode>6AC</f:saCode></f:saCodes><f:hoCodes/></f:standardFA></f:fa></id></faList>");
	}

	@Test
	void writesTheNcdOfTheValuesTheFwlChooses() throws Exception {
		// Values in brackets give the bytes per function, so TIME takes 12 34 directly without
		// naming a parameter.
		Path fwl = Files.writeString(dir.resolve("a.fwl"), "CAF_ID: CAFD_00002002_1_2_3\nLIGHT: aktiv [03]\nMODE: sport [4F]\nTIME: [12 34]\n");
		// a second FWL chooses a value the CAF does not define: that file fails, the run ends with a warning
		Path bad = Files.writeString(dir.resolve("b.fwl"), "CAF_ID: CAFD_00002002_1_2_3\nMODE: turbo [00]\n");
		Path out = Files.createDirectories(dir.resolve("ncd"));
		// FWL_1 and FWL_2 are read as a numbered list; the failure of the second FWL only lowers
		// the result to a warning, and the first FWL's NCD is still written.
		run("fwlToNcd", "FA=" + dir.resolve("fa.xml") + "\nNCD_DIR=" + out + "\nFWL_1=" + fwl + "\nFWL_2=" + bad + "\n",
				StandardBatchReturnCode.RETURNCODE_WARNING);
		// S3 record at address 0 with 43 12 34: LIGHT 03 under 0F, MODE 4F under F0, TIME as given
		List<String> records = Files.readAllLines(out.resolve("00002002.caf.1_2_3.ncd"));
		// Only the start of the header record is checked.
		assertTrue(records.get(0).startsWith("S00B0000"), records.toString());
		// Byte 0 combines (03 & 0F) | (4F & F0) = 03 | 40 = 43; the count 08 plus the address
		// bytes 00 00 00 00 plus 43 12 34 sums to 91, whose ones' complement gives the checksum
		// 6E.
		assertEquals("S308000000004312346E", records.get(2));
		// the second S0 record holds the CPS the FA gives (here its VIN): another VIN, another record and checksum
		Path fa2 = Files.writeString(dir.resolve("fa2.xml"), Files.readString(dir.resolve("fa.xml")).replace("0000002", "0000003"));
		Path out2 = Files.createDirectories(dir.resolve("ncd2"));
		run("fwlToNcd", "FA=" + fa2 + "\nNCD_DIR=" + out2 + "\nFWL_1=" + fwl + "\n", StandardBatchReturnCode.RETURNCODE_OK);
		List<String> records2 = Files.readAllLines(out2.resolve("00002002.caf.1_2_3.ncd"));
		// That digit goes from ASCII 32 to 33, which raises the byte sum by one and lowers the
		// checksum from 53 to 52.
		assertEquals(List.of("S0140000574241313233343536373030303030303253", "S0140000574241313233343536373030303030303352"),
				List.of(records.get(1), records2.get(1)));
	}

	@Test
	void writesTestNcdsWithTheValuesTheFaMeets() throws Exception {
		Path out = Files.createDirectories(dir.resolve("testdata"));
		// BACKEND_SIGNATURE=MUST_NOT lets this run finish without a signing backend; BTLD and the
		// VIN name the output folders read below.
		run("ncdTestData", "FA=" + dir.resolve("fa.xml") + "\nBTLD=00002003\nCAF_1=CAFD_00002002.caf.1_2_3\nNCD_TEST_DATA_DIR=" + out
				+ "\nBACKEND_SIGNATURE=MUST_NOT\n", StandardBatchReturnCode.RETURNCODE_OK);
		Properties ncd = new Properties();
		try (Stream<Path> files = Files.list(out.resolve("WBA12345670000002/BTLD_00002003"))) {
			// The exact file name is not fixed, so the first file starting with the CAF id is
			// loaded.
			ncd.load(Files.newBufferedReader(files.filter(f -> f.getFileName().toString().startsWith("CAFD_00002002")).findFirst().get()));
		}
		// LIGHT aktiv ($6AC is ordered), MODE sport (series F020 without 2TB), TIME t1
		assertEquals("430001", ncd.getProperty("userData"), ncd.toString());
	}

	@Test
	void signsTestNcdsAtTheBackendAndFailsWithoutIt() throws Exception {
		Properties settings = new Properties();
		settings.setProperty("standin.backend.dir", Files.createDirectories(dir.resolve("backend")).toString());
		BackendStandIns backends = BackendStandIns.start(settings);
		try {
			// These system properties and program settings are not reset after stop(), so the
			// final run below still addresses the stopped backend.
			backends.getJvmOptions().forEach(System::setProperty);
			backends.getProgramSettings().forEach(PropertyManager::setProperty);
			Path out = Files.createDirectories(dir.resolve("signed"));
			String config = "FA=" + dir.resolve("fa.xml") + "\nBTLD=00002003\nCAF_1=CAFD_00002002.caf.1_2_3\nNCD_TEST_DATA_DIR=" + out
					+ "\nBACKEND_SIGNATURE=FORCE\n";
			// FORCE requires a backend signature for every NCD.
			run("ncdTestData", config, StandardBatchReturnCode.RETURNCODE_OK);
			Properties ncd = new Properties();
			try (Stream<Path> files = Files.list(out.resolve("WBA12345670000002/BTLD_00002003"))) {
				ncd.load(Files.newBufferedReader(files.filter(f -> f.getFileName().toString().startsWith("CAFD_00002002")).findFirst().get()));
			}
			assertEquals("true", ncd.getProperty("signed"), ncd.toString());
			Signature verifier = Signature.getInstance("SHA256withRSA");
			verifier.initVerify(backends.getNcdSigningCertificate());
			// the backend signs the hash of the coding data and the coding proof stamp
			verifier.update(HexFormat.of().parseHex(ncd.getProperty("userData") + ncd.getProperty("cps")));
			assertTrue(verifier.verify(HexFormat.of().parseHex(ncd.getProperty("signature"))));
		} finally {
			// Stopped in finally, so a failed assertion does not leave the backend running for
			// later tests.
			backends.stop();
		}
		// the backend is gone: no NCD is signed, so the run fails
		run("ncdTestData", "FA=" + dir.resolve("fa.xml") + "\nBTLD=00002003\nCAF_1=CAFD_00002002.caf.1_2_3\nNCD_TEST_DATA_DIR="
				+ Files.createDirectories(dir.resolve("unsigned")) + "\nBACKEND_SIGNATURE=FORCE\n", StandardBatchReturnCode.RETURNCODE_ERROR);
	}

	private static void run(String command, String config, StandardBatchReturnCode expected) throws Exception {
		Path file = Files.writeString(dir.resolve(command + ".cfg"), config);
		StringWriter console = new StringWriter();
		// The console writer is passed as the output writer, and its text becomes the failure
		// message.
		assertEquals(expected,
				EsysBatch.run(new String[] { command, file.toString() }, new PrintWriter(console, true), new StringBuilder()), console.toString());
	}

	private static String function(String name, String place, String values) {
		// place supplies either a mask or a bytePosition attribute; every function is byte_t.
		return "<function name=\"" + name + "\" ncdDataType=\"byte_t\" " + place + ">" + values + "</function>";
	}

	private static String value(String param, String condition, String hex) {
		// A null condition omits the attribute, which makes that interpretation the one taken when
		// no condition matches, as with aus, eco and t1.
		return "<interpretation paramName=\"" + param + "\"" + (condition == null ? "" : " condition=\"" + condition + "\"") + "><value>" + hex
				+ "</value></interpretation>";
	}
}
