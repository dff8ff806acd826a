/*
 * Generates test NCDs for every FA in a list from a set of CAF files without a vehicle. Each CAF's
 * SGBMID and coding version are read and paired by position with a bootloader SGBMID built from a
 * hex id. The library's Logic then generates the NCDs for each FA. Unless signing is MUST_NOT, the
 * SWL security backend signs them, and the NCDs are saved under the output directory per VIN. A
 * signing the backend rejects only skips that VIN and records it in failedVins. A runtime error in
 * generating, signing or saving aborts the whole run.
 */
package com.torvatec.esys.domain.securecoding.testdata;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.caf.Caf2Logic;
import com.torvatec.esys.domain.caf.Caf3Logic;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.caf2.Caf2;
import com.torvatec.esys.domain.jaxb.caf2.TSWEIdent;
import com.torvatec.esys.domain.jaxb.caf3.Caf3;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SwlSecConnectionRequiredException;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.SecureCoding;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdSignatureResponseCto;
import com.torvatec.psdz.api.data.securecoding.RequestSignatureNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.securecoding.SignatureResultCto;
import com.torvatec.psdz.common.registry.Registry;

/**
 * Makes test NCDs: for every FA of an FA list and every CAF, the library generates the NCD without
 * a vehicle, the SWL security backend signs it, and the signed NCD is saved under
 * &lt;dir&gt;/&lt;VIN&gt;.
 */
public class NcdTestDataLogic {

	/**
	 * Must not be null, because report uses it without a check.
	 */
	private final IProgressMonitor monitor;

	private final File outputDir;

	/**
	 * Decides whether NCDs get signed, and overrides the signature mode that the configuration
	 * read from the settings.
	 */
	private final BackendSignatureEto backendSignature;

	/**
	 * Only used as the parameter of the C595 message.
	 */
	private final String accessPointType;

	/**
	 * Selects the authentication and URLs for signing, and skips the login check.
	 */
	private final boolean useSsl;

	/**
	 * Grows across calls to generateTestData and is never cleared; getFailedVins hands out this
	 * same list.
	 */
	private final List<String> failedVins = new ArrayList<>();

	public NcdTestDataLogic(IProgressMonitor monitor, File outputDir, BackendSignatureEto backendSignature, String accessPointType,
			boolean useSsl) {
		this.monitor = monitor;
		this.outputDir = outputDir;
		this.backendSignature = backendSignature;
		this.accessPointType = accessPointType;
		this.useSsl = useSsl;
	}

	/**
	 * @return the VINs whose NCDs were not signed (and so not saved)
	 */
	public List<String> getFailedVins() {
		return failedVins;
	}

	/**
	 * Each text goes both to the current task line and to the report.
	 */
	private void report(String text) {
		monitor.beginTask(text);
		monitor.addReport(text);
	}

	/**
	 * @param cafdFileBtldIdMap CAF file to the bootloader id (8 hex digits) its NCDs are for
	 * @param fas the FAs to make NCDs for
	 * @param faFile the FA list file (for the report)
	 * @return the coding version of the CAFs
	 * @throws SwlSecConnectionRequiredException if signing is needed and no one is logged in at the
	 *             SWL security backend
	 */
	public CodingVersion generateTestData(Map<File, String> cafdFileBtldIdMap, List<TFaList.Id> fas, File faFile) throws EsysException {
		// A prior login is needed only when signing is wanted and basic authentication is used;
		// with SSL the configuration authenticates by certificate.
		if (backendSignature != BackendSignatureEto.MUST_NOT && !useSsl && !SWLDeveloperLicence.getInstance().isLoggedIn()) {
			throw new SwlSecConnectionRequiredException("C595", new Object[] { accessPointType });
		}
		report(Messages.getString("D025", new Object[] { faFile.getAbsolutePath(), cafdFileBtldIdMap.size() }, Messages.GUI_MSG_SHORT));
		CodingVersion codingVersion = null;
		List<SGBMID> cafds = new ArrayList<>();
		List<SGBMID> btlds = new ArrayList<>();
		// cafds and btlds are filled in the map's iteration order, so index i in both lists
		// belongs to the same CAF file; the pairing below relies on this.
		for (Map.Entry<File, String> entry : cafdFileBtldIdMap.entrySet()) {
			CafInfo info = readCaf(entry.getKey());
			// The coding version of the first CAF read is kept, and the versions of later CAFs are
			// ignored.
			if (codingVersion == null) {
				codingVersion = info.version;
			}
			cafds.add(info.sgbmid);
			// The bootloader id is read as hex with all versions 0; for example, "0000ABCD" gives
			// id 43981. A malformed id throws NumberFormatException here, outside the try, so it
			// propagates unchanged.
			btlds.add(new SGBMID(ProcessClass.PC_BTLD, Long.parseLong(entry.getValue(), 16), 0, 0, 0));
		}
		// Built once and reused for every FA.
		SecureCodingConfigCto config = SecureCodingConfigUtils.createConfigForSignature(useSsl);
		config.setBackendSignature(backendSignature);
		Logic logic = Registry.getInstance().get(Logic.class);
		SecureCoding secureCoding = Registry.getInstance().get(SecureCoding.class);
		for (TFaList.Id id : fas) {
			FA fa = FalLogic.getModelAsPsdz(id);
			VIN vin = new VIN(fa.getVIN());
			try {
				FP fp = logic.generateFP(fa);
				// Each NCD is paired by position with cafds and btlds, so this assumes the NCDs
				// come back in the order of the CAFD array passed in.
				NCD[] ncds = logic.generateNoVehicleNCD(cafds.toArray(new SGBMID[0]), fa, fp);
				List<RequestSignatureNcdEto> toSign = new ArrayList<>();
				for (int i = 0; i < ncds.length; i++) {
					toSign.add(new RequestSignatureNcdEto(ncds[i], btlds.get(i), cafds.get(i)));
				}
				// With MUST_NOT, the NCDs are saved unsigned.
				if (backendSignature != BackendSignatureEto.MUST_NOT) {
					RequestNcdSignatureResponseCto response = secureCoding.requestSignatureOnline(toSign, config, vin);
					// No NCD of this VIN is saved; the loop moves on to the next FA.
					if (response.getProgressStatus() != SecurityBackendRequestProgressStatusTo.SUCCESS) {
						report(Messages.getString("D026", new Object[] { fa.getVIN(), response.getFailures() }, Messages.GUI_MSG_SHORT));
						failedVins.add(fa.getVIN());
						continue;
					}
					// each signature goes into the NCD of its CAFD and bootloader
					for (SignatureResultCto signature : response.getSignatureResults()) {
						// A signature is matched by both CAFD and bootloader. A signature without
						// a matching request is dropped, and a request without a signature is
						// still saved unsigned.
						for (RequestSignatureNcdEto ncd : toSign) {
							if (ncd.getCafdId().equals(signature.getCafd()) && ncd.getBtld().equals(signature.getBtld())) {
								ncd.getNcd().setSignature(signature.getSignature());
								ncd.getNcd().setCodingProofStamp(signature.getCps());
								ncd.getNcd().setSigned(true);
							}
						}
					}
				}
				// Runs only for an FA whose signing succeeded or was not requested.
				for (RequestSignatureNcdEto ncd : toSign) {
					secureCoding.saveNcdToFile(ncd.getNcd(), ncd.getBtld(), outputDir, vin);
					report(Messages.getString("D034", new Object[] { fa.getVIN() + " " + DomainUtils.sgbmidToString(ncd.getCafdId()) }, Messages.GUI_MSG_SHORT));
				}
			} catch (RuntimeException e) {
				// The message names generateNoVehicleNCD whichever step failed, and the remaining
				// FAs are not processed.
				throw new PsdzException("D005", new Object[] { "generateNoVehicleNCD", e.getLocalizedMessage() }, e);
			}
		}
		// With no CAF files, CODING_2 is returned.
		return codingVersion == null ? CodingVersion.CODING_2 : codingVersion;
	}

	private static final class CafInfo {
		private final SGBMID sgbmid;
		private final CodingVersion version;

		private CafInfo(SGBMID sgbmid, CodingVersion version) {
			this.sgbmid = sgbmid;
			this.version = version;
		}
	}

	/**
	 * Reads the SGBMID and coding version of a CAF (coding 2 or 3).
	 */
	private static CafInfo readCaf(File file) throws EsysException {
		// Coding 3 is tried first. Any EsysException or RuntimeException, including a failed cast
		// or a bad version number, falls back to coding 2. Errors from the coding 2 attempt
		// propagate.
		try {
			Caf3Logic caf3 = new Caf3Logic();
			Caf3 model = (Caf3) caf3.open(file);
			return new CafInfo(sgbmid(model.getSweHeader().getCafIdent()), caf3.getCodingVersion());
		} catch (EsysException | RuntimeException e3) {
			Caf2Logic caf2 = new Caf2Logic();
			Caf2 model = (Caf2) caf2.open(file);
			if (model == null || model.getSweHeader() == null) {
				// A coding 2 file without a model or SWE header cannot give an SGBMID.
				throw new EsysAppException("D016", new Object[] { file.getAbsolutePath() });
			}
			return new CafInfo(sgbmid(model.getSweHeader().getCafIdent()), caf2.getCodingVersion());
		}
	}

	/**
	 * Builds "PC_ID_main_sub_patch" with the versions parsed as decimal, which drops leading
	 * zeros; for example, CAFD, 0000ABCD, "001", "002", "003" gives "CAFD_0000ABCD_1_2_3". An
	 * ident that is not the coding 2 type is cast to the coding 3 type.
	 */
	private static SGBMID sgbmid(Object ident) throws EsysException {
		String pc;
		String id;
		String main;
		String sub;
		String patch;
		if (ident instanceof TSWEIdent) {
			TSWEIdent i = (TSWEIdent) ident;
			pc = i.getProcessClass();
			id = i.getId();
			main = i.getMainVersion();
			sub = i.getSubVersion();
			patch = i.getPatchVersion();
		} else {
			com.torvatec.esys.domain.jaxb.caf3.TSWEIdent i = (com.torvatec.esys.domain.jaxb.caf3.TSWEIdent) ident;
			pc = i.getProcessClass();
			id = i.getId();
			main = i.getMainVersion();
			sub = i.getSubVersion();
			patch = i.getPatchVersion();
		}
		return DomainUtils.createSGBMID(pc + "_" + id + "_" + Integer.parseInt(main) + "_" + Integer.parseInt(sub) + "_" + Integer.parseInt(patch));
	}
}
