package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.sfa.LcsLogic;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.File;
import java.io.PrintWriter;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class reads Lcs or writes Lcs with/without token to the ecus.
 */
public class LcsBatchLogic extends AbstractBatchLogic {

	private final IProgressMonitor progressMonitor;
	private final LcsLogic lcsLogic;

	public LcsBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor) {
		super(out, console, Logger.getLogger(LcsBatchLogic.class));
		this.progressMonitor = monitor;
		// LcsLogic reports progress to the same monitor passed to this class.
		this.lcsLogic = new LcsLogic(progressMonitor);
	}

	/**
	 * Reads the Life Cycle State (Lcs) from the ecus.
	 * 
	 * @param ecuSet
	 *            set of ecus or null for all ecus
	 * @param svtForPsdz
	 *            Soll Verbau Tabelle or null if not needed
	 * @param lcsName
	 *            name of the Lcs as hex string or null
	 * @throws EsysException
	 */
	public StandardBatchReturnCode readLcs(Set<ECUIdentifierCto> ecuSet, SVT svtForPsdz, String lcsName) throws EsysException {
		// A null name is passed on as null rather than parsed. Otherwise the name is parsed as a
		// hex string.
		Integer lcsNameInteger = null;
		if (lcsName != null) {
			lcsNameInteger = HexUtils.hexStringToInt(lcsName);
		}
	
		// Only the boolean outcome is mapped to OK or ERROR. Exceptions from lcsLogic propagate to
		// the caller.
		if(lcsLogic.readLcs(ecuSet, svtForPsdz, lcsNameInteger)) {
			return StandardBatchReturnCode.RETURNCODE_OK;
		}
		
		return StandardBatchReturnCode.RETURNCODE_ERROR;
		
	}

	/**
	 * Writes the value of the Lcs to all ecus. This method can be used for all lcs which are not protected with a token.
	 * 
	 * @param ecuSet
	 *            set of ecus or null for all ecus
	 * @param lcsName
	 *            name of Lcs which shall be written
	 * @param lcsValue
	 *            value of the Lcs
	 * @param svtForPsdz
	 *            Soll Verbau Tabelle or null if not needed
	 * @param doReset
	 *            true if the ecus should be reset, otherwise false
	 */
	public StandardBatchReturnCode setLcs(Set<ECUIdentifierCto> ecuSet, String lcsName, String lcsValue, SVT svtForPsdz, boolean doReset) throws EsysException {
		// Name and value are both parsed as hex strings with no null check here, unlike readLcs.
		Integer lcsNameInteger = HexUtils.hexStringToInt(lcsName);
		Integer lcsValueInteger = HexUtils.hexStringToInt(lcsValue);
		boolean successful = lcsLogic.writeLcs(ecuSet, lcsNameInteger, lcsValueInteger, svtForPsdz, doReset);
		if (successful)
			return StandardBatchReturnCode.RETURNCODE_OK;
		else
			return StandardBatchReturnCode.RETURNCODE_ERROR;
	}

	
	/**
	 * Writes the value of the Lcs to all ecus. This method can be used for all lcs which are protected with a token.
	 * 
	 * @param ecuSet
	 *            set of ecus or null for all ecus
	 * @param tokenFile
	 *            file which contains the token
	 * @param svtForPsdz
	 *            Soll Verbau Tabelle or null if not needed
	 * @param doReset
	 *            true if the ecus should be reset, otherwise false
	 */
	public StandardBatchReturnCode writeLcsWithToken(Set<ECUIdentifierCto> ecuSet, File tokenFile, SVT svtForPsdz, boolean doReset) throws EsysException {	
		// Only the tokens filtered from the file with the help of the SVT reach the write, not the
		// whole file content.
		Set<SecureTokenEto> lcsSecureTokenSet = lcsLogic.filterLcsToken(tokenFile, svtForPsdz);
	
		boolean successful = lcsLogic.writeLcsWithToken(ecuSet, lcsSecureTokenSet, svtForPsdz, doReset);
		if (successful)
			return StandardBatchReturnCode.RETURNCODE_OK;
		else
			return StandardBatchReturnCode.RETURNCODE_ERROR;
	}
	
}
