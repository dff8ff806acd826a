/*
 * Reads comma-separated hex address lists from files into sets of diagnostic addresses, wraps them
 * as ECU identifiers, and builds a filtered ECU set from an SVT. The file-based overloads read the
 * blacklist first, then the whitelist, optionally logging each to the batch console. They then
 * pass both sets and the filter type to the security backend filter, which produces the result.
 */
package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.batchlogic.AbstractBatchLogic;
import com.torvatec.esys.domain.psdz.PsdzSecurityBackendUtils;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.certificate.EcuFilterTypeEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;

public class BlackWhiteListUtils {

	private BlackWhiteListUtils() {

	}

	/**
	 * Read a list of addresses from ' , ' seperated hex bytes to a set of
	 * {@link DiagAddressCto}
	 * 
	 * @param file list file to read in
	 * @return Set of addresses in the file
	 * @throws EsysException
	 */
	public static Set<DiagAddressCto> readFileToDiagAdrSet(File file) throws EsysException {
		Set<DiagAddressCto> list = new HashSet<>();

		// A null file yields an empty set rather than an error, so an absent list contributes no
		// addresses.
		if (Objects.nonNull(file)) {
			try {
				StringBuilder readFile = EsysFileUtils.readFile(file);
				// Only the whole file content is trimmed; each token between commas is passed to
				// the hex parser unchanged, so "10, 12" hands over " 12".
				StringTokenizer st = new StringTokenizer(readFile.toString().trim(), ",");
				while (st.hasMoreTokens()) {
					String tempStr = st.nextToken();
					list.add(new DiagAddressCto(HexUtils.hexStringToInt(tempStr)));
				}
			} catch (NumberFormatException | IOException e) {
				// Read and parse failures are both rethrown as EsysException C357, carrying the
				// file's absolute path and the original cause.
				throw new EsysException("C357", new Object[] { file.getAbsoluteFile() }, e);
			}
		}
		return list;
	}

	/**
	 * Read a list of addresses from ' , ' separated hex bytes to a set
	 * of {@link ECUIdentifierCto}
	 * 
	 * @throws EsysException
	 */
	public static Set<ECUIdentifierCto> readFileToEcuSet(File file) throws EsysException {
		Set<DiagAddressCto> readFileToArray = BlackWhiteListUtils.readFileToDiagAdrSet(file);
		Set<ECUIdentifierCto> ecuSet = new HashSet<>();
		for (DiagAddressCto diagAdr : readFileToArray) {
			// Each address is paired with an empty string as the identifier's second value.
			ecuSet.add(new ECUIdentifierCto(diagAdr, ""));
		}
		return ecuSet;
	}

	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT pSvt, EcuFilterTypeEto filterType) throws EsysException {
		// Both lists are empty here, so only the SVT and filter type drive the result.
		return BlackWhiteListUtils.generateEcuCtoSet(pSvt, new HashSet<>(), new HashSet<>(), filterType);
	}

	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT pSvt, Collection<DiagAddressCto> whitelist,
			Collection<DiagAddressCto> blacklist, EcuFilterTypeEto filterType) throws EsysException {
		return PsdzSecurityBackendUtils.filterEcuListByType(pSvt, whitelist, blacklist, filterType);
	}

	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT pSvt, File whitelistFile, File blacklistFile,
			EcuFilterTypeEto filterType, AbstractBatchLogic batchLogic) throws EsysException {
		// This overload always logs both lists.
		return generateEcuCtoSet(pSvt, whitelistFile, blacklistFile, filterType, batchLogic, true);
	}

	public static Set<ECUIdentifierCto> generateEcuCtoSet(SVT pSvt, File whitelistFile, File blacklistFile,
			EcuFilterTypeEto filterType, AbstractBatchLogic batchLogic, boolean withLogging) throws EsysException {
		Set<DiagAddressCto> blacklist = BlackWhiteListUtils.readFileToDiagAdrSet(blacklistFile);
		// batchLogic is only used when withLogging is true.
		if (withLogging) {
			batchLogic.logConsole("Blacklist ECUs: " + blacklist.toString(), false);
		}
		Set<DiagAddressCto> whitelist = BlackWhiteListUtils.readFileToDiagAdrSet(whitelistFile);
		if (withLogging) {
			batchLogic.logConsole("Whitelist ECUs: " + whitelist.toString(), false);
		}
		return BlackWhiteListUtils.generateEcuCtoSet(pSvt, whitelist, blacklist, filterType);
	}

}
