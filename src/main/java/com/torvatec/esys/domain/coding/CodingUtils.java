package com.torvatec.esys.domain.coding;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.jaxb.caf2.ObjectFactory;
import com.torvatec.psdz.api.data.SGBMID;

/**
 * Helpers for CAF and FWL files.
 */
public final class CodingUtils {

	/** Root element of a CAF file. */
	private static final String CAF_ROOT = "caf";

	/** Label of the first line of an FWL file, followed by the CAF's SGBMID. */
	private static final String FWL_CAF_ID = "CAF_ID:";

	private CodingUtils() {
	}

	public static String getCafNamespaceURI() {
		return ObjectFactory.CAF_NAMESPACE;
	}

	public static String getCafRootLocalPart() {
		return CAF_ROOT;
	}

	/**
	 * A plain CAF is an XML document; anything else is taken as encrypted.
	 */
	public static boolean isEncrypted(File file) throws EsysException {
		try (InputStream in = Files.newInputStream(file.toPath())) {
			byte[] head = new byte[64];
			int n = in.read(head);
			int i = 0;
			// UTF-8 byte order mark
			if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
				i = 3;
			}
			while (i < n && Character.isWhitespace(head[i])) {
				i++;
			}
			return i >= n || head[i] != '<';
		} catch (IOException ex) {
			throw new EsysAppException("C037", new Object[] { file.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Reads the SGBMID of the CAF from the first line of an FWL file ("CAF_ID: CAFD_0000ABCD_1_2_3").
	 */
	public static SGBMID getSgbmidFromFwl(File fwl) throws EsysException {
		try (BufferedReader reader = Files.newBufferedReader(fwl.toPath(), StandardCharsets.ISO_8859_1)) {
			String line = reader.readLine();
			while (line != null && line.trim().isEmpty()) {
				line = reader.readLine();
			}
			if (line == null || !line.trim().startsWith(FWL_CAF_ID)) {
				throw new EsysAppException("D016", new Object[] { fwl.getAbsolutePath() });
			}
			return DomainUtils.createSGBMID(line.trim().substring(FWL_CAF_ID.length()).trim());
		} catch (IOException ex) {
			throw new EsysAppException("C037", new Object[] { fwl.getAbsolutePath() }, ex);
		}
	}
}
