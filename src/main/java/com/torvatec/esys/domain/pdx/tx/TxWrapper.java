package com.torvatec.esys.domain.pdx.tx;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Manifest;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.PropertyConstants;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.jaxb.odxcheckresult.ResultReport;

/**
 * Runs the external ODX checker (lib/txCheck/odxCheckerLight jar) on a PDX container: the checker
 * gets the container, the rules directory (setting Path.OdxRules) and the report file to write,
 * and runs in a process of its own.
 */
public final class TxWrapper {

	private static final TxWrapper INSTANCE = new TxWrapper();

	private TxWrapper() {
	}

	public static TxWrapper getInstance() {
		return INSTANCE;
	}

	private static File getCheckerJar() {
		return EsysFileUtils.getFileFromEsysDirectory(EsysConstants.EXT_LIBS_ODX_CHECKER_LIGHT);
	}

	/**
	 * @return the version of the checker (from its jar), or "-" if it is not installed
	 */
	public String getVersion() {
		File jar = getCheckerJar();
		if (jar == null || !jar.isFile()) {
			return "-";
		}
		try {
			Manifest manifest = EsysFileUtils.getManifestFromFile(jar);
			String version = EsysFileUtils.getManifestValue(manifest, "Implementation-Version");
			return version == null ? "-" : version;
		} catch (EsysException ex) {
			return "-";
		}
	}

	/**
	 * Checks the PDX container.
	 */
	public OdxCheckResult checkPdx(File pdx) throws EsysException {
		File jar = getCheckerJar();
		if (jar == null || !jar.isFile()) {
			throw new EsysAppException("C037", new Object[] { EsysConstants.EXT_LIBS_ODX_CHECKER_LIGHT });
		}
		String rules = PropertyManager.getProperty(PropertyConstants.PROPERTY_ODX_RULES_PATH);
		if (rules == null) {
			throw new EsysAppException("G129");
		}
		File report = null;
		try {
			report = File.createTempFile("odxcheck", ".xml");
			List<String> command = new ArrayList<>();
			// the checker runs on the Java of this process
			command.add(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath());
			command.add("-jar");
			command.add(jar.getAbsolutePath());
			command.add(pdx.getAbsolutePath());
			command.add(new File(rules).getAbsolutePath());
			command.add(report.getAbsolutePath());
			Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
			String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			int exitCode = process.waitFor();
			ResultReport result = null;
			if (report.length() > 0) {
				result = (ResultReport) JAXBContext.newInstance(ResultReport.class).createUnmarshaller().unmarshal(report);
			}
			Files.deleteIfExists(report.toPath());
			return new OdxCheckResult(result, output, exitCode);
		} catch (IOException | JAXBException ex) {
			throw new EsysAppException("D030", new Object[] { pdx.getAbsolutePath() }, ex);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			throw new EsysAppException("D030", new Object[] { pdx.getAbsolutePath() }, ex);
		} finally {
			if (report != null) {
				report.delete();
			}
		}
	}
}
