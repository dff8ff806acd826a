/*
 * Runs diagnostic jobs that read and write vehicle configuration data (FA, FP, I-Stufen, MVT, VIN,
 * GWSZ) through the VCM, the VCM backup, the config ECU and the VIN master and backup system
 * functions. A typical public method locks the programming target, opens a system-function link
 * from the link pool, wraps it in a LegacyJobWrapper, prepares a named job, sets request
 * parameters, executes, ends on a negative response with terminateOnError, and then reads response
 * parameters. Writes to the VCM are signed with SecurityBA over the exact bytes sent, while writes
 * to the VCM backup carry an empty signature. The finally block of each public method hands the
 * wrapper, the link and the unlock decision to closeJobAndLinkAndUnlockIfNecessary, and MCD errors
 * are rethrown as PSdZ exceptions that carry the wrapper's execution context. Service-pack checks
 * on the session data and on the link choose between SP2018, SP2021 and SP2025 job variants and
 * payload layouts.
 */
package com.torvatec.psdz.programmer.behavior.impl;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.Baureihenverbund;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardFpVersions;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.iba.FpUpdater;
import com.torvatec.psdz.core.common.data.iba.IbaFpInspector;
import com.torvatec.psdz.core.common.encoding.PsdzEncoding;
import com.torvatec.psdz.jobs.api.IStufeHelper;
import com.torvatec.psdz.jobs.api.IStufeVersion;
import com.torvatec.psdz.programmer.behavior.ConnectionBA;
import com.torvatec.psdz.programmer.behavior.LinkPoolBA;
import com.torvatec.psdz.programmer.behavior.SecurityBA;
import com.torvatec.psdz.programmer.behavior.SystemFunctionBA;
import com.torvatec.psdz.programmer.data.GwszEntity;
import com.torvatec.psdz.programmer.helper.ProgrammerUtil;
import com.torvatec.psdz.vehicle.base.ecu.ECUIdentifierConstant;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.configuration.bci.VCMJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.LinkHelper;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.BfMVT;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.BfSVTHeader;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.IStufeReferences;
import com.torvatec.psdz.vehicle.softwarelogistik.mischverbau.MVT;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SystemFunctionBAImpl implements SystemFunctionBA {

	private static final Logger sLogger = LoggerFactory.create();

	/**
	 * value of VCM_BACKUP_RESOLVEABLE signalling that the VCM backup is not resolvable
	 */
	private static final int BACKUP_UNRESOLVABLE = 0;
	
	/**
	 * defines the Length of one FA part written to the VCM backup
	 */
	private static final int FA_PART_LENGTH = 160;
	
	/**
	 * defines the Length of one FA part written to the VCM backup since SP2021
	 */
	private static final int FA_PART_LENGTH_SP2021 = 1024;

	/**
	 * Request parameter names for the FA parts sent by the VCM backup write jobs. FA3 is used only
	 * by the SP2021 variant.
	 */
	private static final String FA1 = "FA1";
	private static final String FA2 = "FA2";
	private static final String FA3 = "FA3";

	/**
	 * Collaborators set once in the constructor. The link pool opens and closes links,
	 * ConnectionBA locks and unlocks the programming target, SecurityBA signs VCM payloads, and
	 * the connection supplies session data, bus and series information.
	 */
	private final LinkPoolBA mLinkPoolBA;
	private final ConnectionBA mConnectionBA;
	private final SecurityBA mSecurityBA;
	private final ConnectionInternal mConnection;

	/**
	 * Stores the collaborators as given, without null checks.
	 */
	public SystemFunctionBAImpl(ConnectionInternal pConnection, LinkPoolBA pLinkPoolBA, ConnectionBA pConnectionBA , SecurityBA pSecurityBA) {
		this.mConnection = pConnection;
		this.mLinkPoolBA = pLinkPoolBA;
		this.mConnectionBA = pConnectionBA;
		this.mSecurityBA = pSecurityBA;
	}

	@Override
	public GwszEntity requestGWSZ() {
		sLogger.trace("systemFunction_requestGWSZ started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			link = mLinkPoolBA.openSystemFunction(SystemFunction.GWSZ);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			mConnectionBA.lockProgrammingTarget();
			jobWrapper.prepare(link, "REQUEST_GWSZ");
			jobWrapper.execute();
			// Ends on a negative response before any response parameter is read, so the three
			// reads only run on a positive response.
			jobWrapper.terminateOnError();
			int gwszAbsRAM = jobWrapper.getResponseParameterValueAsInt("GWZ_ABS_RAM");
			int gwszAbsEEPROM = jobWrapper.getResponseParameterValueAsInt("GWZ_ABS_EEPROM");
			int gwszOffset = jobWrapper.getResponseParameterValueAsInt("GWZ_OFFSET");
			return new GwszEntity(gwszAbsRAM, gwszAbsEEPROM, gwszOffset);
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			// The value true releases the lock taken in this method after the wrapper and link are
			// closed.
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("requestDevelopmentInfo finished");
		}
	}

	@Override
	public String requestVINfromBackup() {
		sLogger.trace("systemFunction_requestVINfromBackup started");
		String vin = readVIN(SystemFunction.VIN_BACKUP);
		sLogger.trace("systemFunction_requestVINfromBackup finished");
		return vin;
	}

	@Override
	public void writeFAtoVCM(StandardFA pFA) {
		sLogger.trace("systemFunction_writeFAtoVCM started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = mLinkPoolBA.openSystemFunction(SystemFunction.VCM);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);

			boolean supportsVCMSP2025 = JobVersionHelper.isVCMSP2025Available(this.mConnection.getConnectionSessionData());
			if (supportsVCMSP2025 && LinkHelper.isAtLeastSp2025(link)) {
				// The version is set on the caller's FA before getAsStream, so the serialized
				// bytes and their signature both reflect version 4.
				pFA.setVersion(4);
				sLogger.trace("ServicePack is SP2025. PSdZ-Job for writing FA Version 4 is executed");
				jobWrapper.prepare(link, "WRITE_FA_SP25");
			} else {
				jobWrapper.prepare(link, "WRITE_FA_TO_VCM");
			}
			
			byte[] data = pFA.getAsStream();
			// The signature is computed over the same byte array that is sent as FA. Changing the
			// data after this point would send a payload that does not match its signature.
			byte[] signature = mSecurityBA.signVCMData(link.getECUIdentifier(), data);
			jobWrapper.setJobRequestParameter("FA", data);
			jobWrapper.setJobRequestParameter("SIGNATURE", signature);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeFAtoVCM finished");
		}
	}

	@Override
	public void writeFAToConfigECU(StandardFA pFA, String pVIN) {
		sLogger.trace("systemFunction_writeFAToConfigECU started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = mLinkPoolBA.openSystemFunction(SystemFunction.CONFIG_ECU);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			jobWrapper.prepare(link, "WRITE_FA_TO_CONFIG_ECU");
			jobWrapper.setJobRequestParameter("FA", pFA.getAsStream());
			jobWrapper.setJobRequestParameter("VIN", pVIN);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeFAToConfigECU finished");
		}
	}

	@Override
	public void writeFPtoVCM(StandardFP pFP) {
		sLogger.trace("systemFunction_writeFPtoVCM started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		sLogger.debug("Input FP without modifications for writeFPtoVCM is : " + pFP.getAsString());
		try {
			mConnectionBA.lockProgrammingTarget();
			link = mLinkPoolBA.openSystemFunction(SystemFunction.VCM);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			FP modifiedForIba = null;
			StandardFP intermediateFP = null;

			// Returns null when the FP is not an FP instance, when its Baureihenverbund is invalid
			// or when it is not affected. In those cases the caller's object itself is used, and
			// the version and criteria set below change it.
			modifiedForIba = modifyIfNecessary(pFP);
			if (modifiedForIba != null) {
				intermediateFP = modifiedForIba;
				sLogger.trace("FP-Modification for IBA done");
			} else {
				intermediateFP = pFP;
			}

			sLogger.debug("FP after IBA-Modification check is:" + intermediateFP.getAsString());

			// The FP version depends on the base variant of the ECU hosting the VCM function,
			// tested by substring. For example, a base variant containing ZGW gets
			// FP_VERSION_UP_TO_SP2018.
			ECUIdentifier hostEcu = mLinkPoolBA.getSystemFunctionHostECUId(SystemFunction.VCM);
			sLogger.debug("HostEcu of VCM is: " + hostEcu.toString());
			if (hostEcu.getBaseVariant().contains("BDC") || hostEcu.getBaseVariant().contains("ZGW")
					|| hostEcu.getBaseVariant().contains("FEM")) {
				sLogger.trace("Setting FP version to '1' since base variant is either BDC, ZGW or FEM");
				intermediateFP.setVersion(StandardFpVersions.FP_VERSION_UP_TO_SP2018.getValue());
			} else {
				sLogger.trace("Setting FP version to '2' since base variant is neither BDC, ZGW or FEM");
				intermediateFP.setVersion(StandardFpVersions.FP_VERSION_FROM_SP2021.getValue());
			}
			// SP2021 related changes
			if (intermediateFP.getVersion() >= StandardFpVersions.FP_VERSION_FROM_SP2021.getValue()) {
				Map<Integer, List<StandardFP.Criterion>> category2CriteriaSorted = intermediateFP
						.getCategory2CriteriaSorted();
				intermediateFP.setCategory2Criteria(category2CriteriaSorted);
			}
			byte[] data = null;
			data = intermediateFP.getAsStream();
			sLogger.debug("FP to write to VCM is: " + intermediateFP.getAsString());
			// Signing happens after every modification and right before the bytes are set, so the
			// signature covers the final stream.
			byte[] signature = mSecurityBA.signVCMData(link.getECUIdentifier(), data);
			jobWrapper.prepare(link, "WRITE_FP_TO_VCM");
			jobWrapper.setJobRequestParameter("FP", data);
			jobWrapper.setJobRequestParameter("SIGNATURE", signature);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
		} catch (MCDException mcdException) {
			throw MCDErrorHandling.createPSdZMCDErrorException(mcdException, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeFPtoVCM finished");
		}
	}

	@Override
	public void writeIStufenToVCM(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
		sLogger.trace("systemFunction_writeIStufenToVCM started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = mLinkPoolBA.openSystemFunction(SystemFunction.VCM);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			byte[] newIStufenBytes = IStufeHelper.createNewIStufenTriple(pIStufeShipment, pIStufeLast, pIStufeCurrent);
			byte[] newSignatureBytes = mSecurityBA.signVCMData(link.getECUIdentifier(), newIStufenBytes);
			jobWrapper.prepare(link, "WRITE_ISTUFE_TO_VCM");
			jobWrapper.setJobRequestParameter("ISTUFE", newIStufenBytes);
			jobWrapper.setJobRequestParameter("SIGNATURE", newSignatureBytes);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeIStufenToVCM finished");
		}
	}

	@Override
	public void writeIStufetoConfigECU(String pIStufeCurrent, String pIStufeLast, String pIStufeShip, String pVIN) {
		sLogger.trace("systemFunction_writeIStufetoConfigECU started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = mLinkPoolBA.openSystemFunction(SystemFunction.CONFIG_ECU);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			jobWrapper.prepare(link, "WRITE_ISTUFE_TO_CONFIG_ECU");
			jobWrapper.setJobRequestParameter("IS_CU", pIStufeCurrent);
			jobWrapper.setJobRequestParameter("IS_LA", pIStufeLast);
			jobWrapper.setJobRequestParameter("IS_SH", pIStufeShip);
			jobWrapper.setJobRequestParameter("VIN", pVIN);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeIStufetoConfigECU finished");
		}
	}

	@Override
	public int requestSupportedSVTVersionFromVCM() {
		sLogger.trace("systemFunction_requestSupportedSVTVersionFromVCM started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			link = mLinkPoolBA.openSystemFunction(SystemFunction.VCM);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);

			boolean supportsVCMSP2025 = JobVersionHelper.isVCMSP2025Available(this.mConnection.getConnectionSessionData());
			if (supportsVCMSP2025 && LinkHelper.isAtLeastSp2025(link)) {
				sLogger.trace("ServicePack is SP2025. PSdZ-Job for supported SVT Version from VCM is executed");
				jobWrapper.prepare(link, "VCM_VERSIONSINFO_SP25");
			} else {
				sLogger.trace("ServicePack is not SP2025. PSdZ-Job for supported SVT Version from VCM is executed");
				jobWrapper.prepare(link, "READ_SVT_VERSION_FROM_VCM");
			}
			jobWrapper.execute();
			jobWrapper.terminateOnError();
			// The same SP2025 condition is evaluated again to pick the response parameter that
			// matches the prepared job. For example, on SP2025 it reads
			// SUPPORTED_VERSION_SVT_SOLL. The value arrives as a Long and is narrowed to int.
			if (supportsVCMSP2025 && LinkHelper.isAtLeastSp2025(link)) {
				return ((Long) jobWrapper.getResponseParameterValue("SUPPORTED_VERSION_SVT_SOLL")).intValue();
			} else {
				return ((Long) jobWrapper.getResponseParameterValue("SVT_VERSION")).intValue();
			}
			
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, false);
			sLogger.trace("systemFunction_requestSupportedSVTVersionFromVCM finished");
		}
	}

	@Override
	public void writeMVTtoVCM(MVT pMVT, int pSupportedSVTVersion, boolean pIsCalledFromAPI) {
		sLogger.trace("systemFunction_writeMVTtoVCM started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			if (pIsCalledFromAPI) {
				mConnectionBA.lockProgrammingTarget();
			}
			link = mLinkPoolBA.openSystemFunction(SystemFunction.VCM);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			// -1 means no version is known yet, so the VCM is asked. That call opens its own VCM
			// link while this one is open and leaves the lock untouched.
			int supportedSVTVersion = (pSupportedSVTVersion != -1) ? pSupportedSVTVersion
					: this.requestSupportedSVTVersionFromVCM();
			// An SVT version the header format does not support stops the write before anything is
			// prepared or sent.
			if (!BfSVTHeader.supportsSVTVersion(supportedSVTVersion))
				throw new PSdZCommunicationException(
						PSdZErrorCodes.INCOMPATIBLE_SVT_STRUCTURES_IN_SVTSOLL_AND_VCM,
						jobWrapper.getContext());
			// The MVT version must be set before BfMVT serializes it, so the byte field and its
			// signature reflect the supported version.
			pMVT.setVersion(supportedSVTVersion);
			jobWrapper.prepare(link, "DOWNLOAD_TO_VCM");
			BfMVT bm = new BfMVT(pMVT);
			byte[] data = bm.getAsByteField();
			byte[] signature = mSecurityBA.signVCMData(link.getECUIdentifier(), data);
			// The VERSION request parameter is the constant 1, independent of the SVT version set
			// on the MVT.
			jobWrapper.setJobRequestParameter("VERSION", 1);
			jobWrapper.setJobRequestParameter("DATA", data);
			jobWrapper.setJobRequestParameter("SIGNATURE", signature);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
			jobWrapper.close();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, pIsCalledFromAPI);
			sLogger.trace("systemFunction_writeMVTtoVCM finished");
		}
	}

	@Override
	public void generateSVTist() {
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = this.mLinkPoolBA.openSystemFunction(SystemFunction.VCM);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			jobWrapper.prepare(link, "PERFORM_IDENTITY_CHECK_IN_VCM");
			jobWrapper.execute();
			jobWrapper.terminateOnError();
			int executionStatus = jobWrapper.getResponseParameterValueAsInt("ES");
			// Only the statuses -1, 2 and 3 raise exceptions, each with its own error code. Any
			// other value, for example 0, lets the method return normally.
			switch (executionStatus) {
			case -1:
				throw new PSdZCommunicationException(
						PSdZErrorCodes.SVTIST_GENERATION_FAILED_BECAUSE_OF_MISSING_EXECUTION_STATUS, jobWrapper.getContext());
			case 2:
				throw new PSdZCommunicationException(
						PSdZErrorCodes.VCM_CANCELED_SVTIST_GENERATION_AFTER_DEACTIVATION_OF_CLAMP_15,
						jobWrapper.getContext());
			case 3:
				throw new PSdZCommunicationException(
						PSdZErrorCodes.VCM_CANCELED_SVTIST_GENERATION_AFTER_GENERAL_REJECT_FROM_TAS,
						jobWrapper.getContext());
			}
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
		}
	}

	@Override
	public void writeFAtoVCMBackup(StandardFA pFA) {
		sLogger.trace("systemFunction_writeFAtoVCMBackup started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();

			link = mLinkPoolBA.openSystemFunction(SystemFunction.VCM_BACKUP);
			boolean supportsVCMSP2025 = JobVersionHelper.isVCMSP2025Available(this.mConnection.getConnectionSessionData());
			boolean supportsVCMBackupSP2021 = JobVersionHelper.isVCMBackupSP2021Available(this.mConnection.getConnectionSessionData());
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			
			if (supportsVCMSP2025 && LinkHelper.isAtLeastSp2025(link)) {
				sLogger.trace("ServicePack is SP2025. PSdZ-Job for writing FA Version 4 for VCM Backup SP2025 is executed");
				// As in writeFAtoVCM, the version is set before serialization. Only this branch
				// signs; the SP2021 and SP2018 helpers send no signature.
				pFA.setVersion(4);
				byte[] data = pFA.getAsStream();
				writeFASP2025(jobWrapper, link, data);
			} else if (supportsVCMBackupSP2021 && LinkHelper.isAtLeastSp2021(link)) {
				sLogger.trace("ServicePack is SP2021. PSdZ-Job for writing FA Version 3 for VCM Backup SP2021 is executed");
				writeFAToVCMBackupSP2021(jobWrapper, link, pFA);
			} else {
				sLogger.trace("ServicePack is SP2018. PSdZ-Job for writing FA Version 3 for VCM Backup SP2018 is executed");
				writeFAToVCMBackupStandard(jobWrapper, link, pFA);
			}
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeFAtoVCMBackup finished");
		}
	}

	@Override
	public void writeIStufetoVCMBackup(String pIStufe, IStufeType pIStufeType) {
		sLogger.trace("systemFunction_writeIStufetoVCMBackup started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			// The type is parsed after the lock but before the link is opened, so a type that
			// cannot be parsed fails without opening a link.
			IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
			link = this.mLinkPoolBA.openSystemFunction(SystemFunction.VCM_BACKUP);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			byte[] newIStufeBytes;
			if (pIStufeType != IStufeType.SHIPMENT) {
				jobWrapper.prepare(link, "READ_ISTUFE_FROM_VCM");
				jobWrapper.execute();
				jobWrapper.terminateOnError();
				byte[] istufeData = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
				newIStufeBytes = IStufeHelper.createNewIStufe(istufeData, iStufeVersion,
						IStufeHelper.transformIStufe(pIStufe));
				// The wrapper is closed after the read so that the same wrapper can be prepared
				// again for the write job.
				jobWrapper.close();
			} else {
				// A shipment I-Stufe builds a new block without reading the existing one.
				newIStufeBytes = IStufeHelper.createNewIStufeShipment(IStufeHelper.transformIStufe(pIStufe));
			}
			jobWrapper.prepare(link, "WRITE_ISTUFE_TO_VCM");
			jobWrapper.setJobRequestParameter("ISTUFE", newIStufeBytes);
			// The backup receives an empty signature, unlike the signed VCM write in
			// writeIStufetoVCM.
			jobWrapper.setJobRequestParameter("SIGNATURE", new byte[0]);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
			jobWrapper.close();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeIStufetoVCMBackup finished");
		}
	}

	@Override
	public void writeIStufenToVCMBackup(String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
		sLogger.trace("systemFunction_writeIStufenToVCMBackup started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = this.mLinkPoolBA.openSystemFunction(SystemFunction.VCM_BACKUP);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			byte[] newIStufeBytes = IStufeHelper.createNewIStufenTriple(pIStufeShipment, pIStufeLast, pIStufeCurrent);
			jobWrapper.prepare(link, "WRITE_ISTUFE_TO_VCM");
			jobWrapper.setJobRequestParameter("ISTUFE", newIStufeBytes);
			jobWrapper.setJobRequestParameter("SIGNATURE", new byte[0]);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeIStufenToVCMBackup finished");
		}
	}

	@Override
	public VINSyncStatus updateVINFromMaster() {
		sLogger.trace("systemFunction_updateVINFromMaster started");
		SystemFunctionLink link = null;
		VINSyncStatus retVal = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = this.mLinkPoolBA.openSystemFunction(SystemFunction.VIN_BACKUP);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VEHICLE);
			jobWrapper.prepare(link, "UPDATE_VIN_FROM_MASTER");
			jobWrapper.execute();
			jobWrapper.terminateOnError();
			int vinSyncNum = jobWrapper.getResponseParameterValueAsInt("VINSS");
			retVal = VINSyncStatus.parse(vinSyncNum, jobWrapper.getContext());
		} catch (MCDException ex) {
			throw MCDErrorHandling.createPSdZMCDErrorException(ex, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_updateVINFromMaster finished");
		}
		return retVal;
	}

	@Override
	public StandardFA requestFAFromConfigECU() {
		sLogger.trace("systemFunction_requestFAFromConfigECU started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		StandardFA standardFA = null;
		// Starts as an empty array so that the parse error message below can print the bytes even
		// if the read fails before they arrive.
		byte[] faBytes = new byte[] {};
		try {
			mConnectionBA.lockProgrammingTarget();
			link = this.mLinkPoolBA.openSystemFunction(SystemFunction.CONFIG_ECU);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			jobWrapper.prepare(link, "READ_FA_FROM_CONFIG_ECU");
			jobWrapper.execute();
			jobWrapper.terminateOnError();

			faBytes = (byte[]) jobWrapper.getResponseParameterValue("FA");
			standardFA = new StandardFA();
			standardFA.parseStream(faBytes);
		} catch (MCDException ex) {
			throw MCDErrorHandling.createPSdZMCDErrorException(ex, jobWrapper.getContext());
		}
		catch (PSdZRuntimeException pSdzException) {
			throw pSdzException;
		}
		 catch (Exception e) {
			// Any other failure, such as a parse error, is wrapped with the job name, the system
			// function and the received bytes.
			ExecutionContext executionContext = (jobWrapper != null) ? jobWrapper.getContext() : null;
			throw new PSdZCommunicationException(PSdZErrorCodes.ERROR_ON_PARSING_FA_FROM__LOGICAL_LINK__DATA_RECEIVED__,
					executionContext, e,
					new Object[] { "READ_FA_FROM_CONFIG_ECU", SystemFunction.CONFIG_ECU.toString(),
							Arrays.toString(faBytes) });
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_requestFAFromConfigECU finished");
		}
		return standardFA;
	}

	@Override
	public IStufeReferences requestIStufeFromConfigECU() {
		sLogger.trace("requestIStufefromConfigECU started");
		LegacyJobWrapper jobWrapper = null;
		String istufeCurrent;
		String istufeLast;
		String istufeShip;
		try {
			mConnectionBA.lockProgrammingTarget();
			jobWrapper = executeVCMJob(SystemFunction.CONFIG_ECU, "READ_ISTUFE_FROM_CONFIG_ECU");
			istufeCurrent = (String) jobWrapper.getResponseParameterValue("IS_CU");
			istufeLast = (String) jobWrapper.getResponseParameterValue("IS_LA");
			istufeShip = (String) jobWrapper.getResponseParameterValue("IS_SH");
		} catch (MCDException e) {
			ExecutionContext context = (jobWrapper != null) ? jobWrapper.getContext() : null;
			throw MCDErrorHandling.createPSdZMCDErrorException(e, context);
		} finally {
			// The link is passed as null because executeVCMJob has already closed it. This call
			// closes the wrapper again and releases the lock taken above.
			closeJobAndLinkAndUnlockIfNecessary(null, jobWrapper, true);
			sLogger.trace("systemFunction_requestIStufeFromConfigECU finished");
		}
		return new IStufeReferences(istufeCurrent, istufeLast, istufeShip);
	}

	/**
	 * Shared by both VIN requests. It runs READ_VIN on the given system function and decodes the
	 * bytes with the PSdZ charset.
	 */
	private String readVIN(SystemFunction pVINFunction) {
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();
			link = this.mLinkPoolBA.openSystemFunction(pVINFunction);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VEHICLE);
			jobWrapper.prepare(link, "READ_VIN");
			jobWrapper.execute();
			jobWrapper.terminateOnError();

			byte[] vinBytes = (byte[]) jobWrapper.getResponseParameterValue("VIN");
			return new String(vinBytes, PsdzEncoding.PSDZ_CHAR_SET);
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
		}
	}

	@Override
	public String requestVINfromMaster() {
		sLogger.trace("systemFunction_requestVINfromMaster started");
		String vin = readVIN(SystemFunction.VIN_MASTER);
		sLogger.trace("systemFunction_requestVINfromMaster finished");
		return vin;
	}

	@Override
	public void writeIStufetoVCM(IStufeType pIStufeType, String pIStufe) {
		sLogger.trace("systemFunction_writeIStufetoVCM started");
		SystemFunctionLink link = null;
		LegacyJobWrapper jobWrapper = null;
		try {
			IStufeVersion iStufeVersion = IStufeVersion.parse(pIStufeType.getType());
			mConnectionBA.lockProgrammingTarget();
			link = this.mLinkPoolBA.openSystemFunction(SystemFunction.VCM);
			jobWrapper = new LegacyJobWrapper(this.mConnection, link.getECUIdentifier(), ContextCategory.VCM);
			byte[] newIStufeBytes;
			if (pIStufeType != IStufeType.SHIPMENT) {
				jobWrapper.prepare(link, "READ_ISTUFE_FROM_VCM");
				jobWrapper.execute();
				jobWrapper.terminateOnError();
				byte[] istufeData = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
				byte[] istufeSignature = (byte[]) jobWrapper.getResponseParameterValue("SIGNATURE");
				jobWrapper.close();
				// An empty stored signature skips verification. A non-empty signature that fails
				// verification stops the write with RECEIVED_INVALID_VCM_DATA.
				if (istufeSignature.length > 0) {
					if (!getVCMJobs().verifyVCMData(link.getECUIdentifier(), istufeData, istufeSignature)) {
						throw new PSdZCommunicationException(PSdZErrorCodes.RECEIVED_INVALID_VCM_DATA,
								jobWrapper.getContext());
					}
				}
				newIStufeBytes = IStufeHelper.createNewIStufe(istufeData, iStufeVersion,
						IStufeHelper.transformIStufe(pIStufe));
			} else {
				newIStufeBytes = IStufeHelper.createNewIStufeShipment(IStufeHelper.transformIStufe(pIStufe));
			}
			// The signature covers the complete new block, including the slots that were taken
			// over from the read.
			byte[] newSignatureBytes = mSecurityBA.signVCMData(link.getECUIdentifier(), newIStufeBytes);
			jobWrapper.prepare(link, "WRITE_ISTUFE_TO_VCM");
			jobWrapper.setJobRequestParameter("ISTUFE", newIStufeBytes);
			jobWrapper.setJobRequestParameter("SIGNATURE", newSignatureBytes);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
			jobWrapper.close();
		} catch (MCDException e) {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(link, jobWrapper, true);
			sLogger.trace("systemFunction_writeIStufetoVCM finished");
		}
	}

	@Override
	public IStufenTriple requestIStufenFromVCMBackup() throws PSdZVehicleResponseWrongException {
		sLogger.trace("systemFunction_requestIStufenFromVCMBackup started");
		LegacyJobWrapper jobWrapper = null;
		try {
			mConnectionBA.lockProgrammingTarget();

			// Tells readIstufenFromVCMBackup whether the single-ECU job was already tried, so that
			// a failing functional job is not followed by the same single-ECU job a second time.
			boolean oldJobCalled = false;
			if (this.mConnection.getBaureihe() != null || this.mConnection.getBauIStufe() != null) {
				oldJobCalled = true;
				try {
					jobWrapper = executeVCMJob(SystemFunction.VCM_BACKUP, "READ_ISTUFE_FROM_VCM");
					// The return value is computed before the finally block runs, so the response
					// is read from the wrapper before the cleanup.
					return readIstufeFromResponseParameterAndCreateIstufenTriple(jobWrapper);
				} catch (PSdZRuntimeException e) {
					sLogger.warn("Job READ_ISTUFE_FROM_VCM with invalid response: ", e);
				} catch (MCDException e) {
					sLogger.warn("Job READ_ISTUFE_FROM_VCM failed cause: ", e);
				}
			}

			// Reached when no Baureihe or Bau-I-Stufe is set, or when the first attempt threw a
			// PSdZ runtime or MCD exception.
			jobWrapper = readIstufenFromVCMBackup(oldJobCalled);
			return readIstufeFromResponseParameterAndCreateIstufenTriple(jobWrapper);
		} catch (MCDException e) {
			ExecutionContext executionContext = null;
			if (jobWrapper != null) {
				executionContext = jobWrapper.getContext();
			}
			throw MCDErrorHandling.createPSdZMCDErrorException(e, executionContext);
		} finally {
			closeJobAndLinkAndUnlockIfNecessary(null, jobWrapper, true);
			sLogger.trace("systemFunction_requestIStufenFromVCMBackup finished");
		}
	}

	/**
	 * Extracts all three I-Stufen from one ISTUFE response block and passes them in the order
	 * shipment, last, current.
	 */
	private static IStufenTriple readIstufeFromResponseParameterAndCreateIstufenTriple(LegacyJobWrapper jobWrapper)
			throws MCDException, PSdZRuntimeException {
		byte[] data = (byte[]) jobWrapper.getResponseParameterValue("ISTUFE");
		return new IStufenTriple(parseIStufeFromResponse(IStufeVersion.ISTUFE_SHIPMENT, data),
				parseIStufeFromResponse(IStufeVersion.ISTUFE_LAST, data),
				parseIStufeFromResponse(IStufeVersion.ISTUFE_CURRENT, data));
	}

	/**
	 * Runs the functional READ_ISTUFEN_FROM_VCM_FUNCTIONAL job over a multiple-ECU link. When that
	 * job fails with an MCD error and the single-ECU job has not been tried yet, it falls back to
	 * that job.
	 */
	private LegacyJobWrapper readIstufenFromVCMBackup(boolean pOldJobWasCalled) throws MCDException,
			PSdZVehicleResponseWrongException, PSdZMCDErrorException {
		LegacyJobWrapper jobWrapper = null;
		boolean newJobIsAvailable = true;
		Link logicalLink = null;

		// The functional job has no single target, so the wrapper is created for the DUMMY ECU
		// identifier.
		jobWrapper = new LegacyJobWrapper(this.mConnection, ECUIdentifierConstant.DUMMY, ContextCategory.VCM);
		try {
			logicalLink = mLinkPoolBA.openMultipleEcuConnection();
		} catch (MCDException e) {
			// When the link cannot be opened, the method fails whatever the value of
			// pOldJobWasCalled, and no fallback is tried.
			jobWrapper.close();
			throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
		}

		try {
			jobWrapper.prepare(logicalLink, "READ_ISTUFEN_FROM_VCM_FUNCTIONAL");
			jobWrapper.setJobRequestParameter("BUSNAME", mConnection.getMasterGatewayAccessBus().toString());
			ProgrammerUtil.setJobParamDefaultComParams(jobWrapper.getRequestParameters(), mConnection);
			// An empty ECU list is passed as the IEL parameter.
			ParameterUtil.setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL",
					Collections.<ECUIdentifier> emptyList());

			jobWrapper.execute();
			jobWrapper.terminateOnError();

			if (isBackupUnResolvable(jobWrapper)) {
				// This is not an MCDException, so the catch below does not handle it; it
				// propagates after the finally block closes the wrapper and link.
				throw new PSdZVehicleResponseWrongException(PSdZErrorCodes.VCM_BACKUP_NOT_RESOLVABLE);
			}
		} catch (MCDException e) {
			// If the single-ECU job was already tried, the error is raised. Otherwise it is
			// recorded, and the fallback runs after cleanup.
			newJobIsAvailable = false;
			if (pOldJobWasCalled) {
				throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
			}
		} finally {
			// The value false is passed because the lock belongs to requestIStufenFromVCMBackup.
			closeJobAndLinkAndUnlockIfNecessary(logicalLink, jobWrapper, false);
		}

		// With newJobIsAvailable false and pOldJobWasCalled false, the single-ECU job runs. In
		// every other case the closed functional wrapper is returned so its response can be read.
		if (!newJobIsAvailable && !pOldJobWasCalled) {
			return executeVCMJob(SystemFunction.VCM_BACKUP, "READ_ISTUFE_FROM_VCM");
		}
		return jobWrapper;
	}

	/**
	 * Converts the text of one I-Stufe slot into the IStufe enum. A name the enum does not know is
	 * reported as a vehicle error that includes that text.
	 */
	private static IStufe parseIStufeFromResponse(IStufeVersion pIStufeVersion, byte[] pData)
			throws PSdZRuntimeException {
		String istufeAsString = IStufeHelper.getIStufeAsString(pData, pIStufeVersion);
		try {
			return IStufe.valueOf(istufeAsString);
		} catch (IllegalArgumentException e) {
			throw new PSdZVehicleException(PSdZErrorCodes.VEHICLE_RETURNED_INVALID_ISTUFE__,
					new Object[] { istufeAsString });
		}
	}

	/**
	 * Returns an IBA-adjusted copy of the FP, or null when the input is not an FP, its
	 * Baureihenverbund is not a valid enum name, or that Baureihenverbund is not affected.
	 */
	private static FP modifyIfNecessary(StandardFP pFP) {
		if (pFP instanceof FP) {
			String baureihenVerbundAsString = null;
			FP toBeCheckedForIbaOperations = null;
			toBeCheckedForIbaOperations = new FP(pFP);
			// The Baureihenverbund is copied explicitly onto the new FP before it is read and
			// checked.
			toBeCheckedForIbaOperations.setBaureihenverbund(((FP) pFP).getBaureihenverbund());
			baureihenVerbundAsString = toBeCheckedForIbaOperations.getBaureihenverbund();

			Baureihenverbund toBeChecked = null;
			try {
				toBeChecked = Baureihenverbund.valueOf(baureihenVerbundAsString);
			} catch (IllegalArgumentException illegalArgumentException) {
				// An invalid Baureihenverbund is logged, and the method returns null, so the
				// caller writes its FP without IBA adjustments.
				sLogger.error("BRV " + baureihenVerbundAsString
						+ " from given FP is not valid. PSdZ will not change the given FP for IBA adjustments.",
						illegalArgumentException);
			}
			if (toBeChecked != null) {

				if (IbaFpInspector.isBaureihenverbundAffected(toBeChecked)) {
					return new FpUpdater(toBeCheckedForIbaOperations).createFpWithIbaAdjustmentsWhenNeeded();
				}
			}
		}
		return null;
	}

	/**
	 * Returns true only when VCM_BACKUP_RESOLVEABLE equals BACKUP_UNRESOLVABLE; any other value,
	 * for example 1, returns false.
	 */
	private static boolean isBackupUnResolvable(LegacyJobWrapper pJobWrapper) throws PSdZCommunicationException, MCDException {
		int backupResolvable = pJobWrapper.getResponseParameterValueAsInt("VCM_BACKUP_RESOLVEABLE");

		if (backupResolvable == BACKUP_UNRESOLVABLE) {
			return true;
		}

		return false;

	}

	/**
	 * Opens the link for the system function, runs a job without request parameters and ends on a
	 * negative response. The wrapper and link are closed before returning, as in
	 * readIstufenFromVCMBackup; the caller reads the response from the returned wrapper.
	 */
	private LegacyJobWrapper executeVCMJob(SystemFunction pSystemFunctionType, String pJobName) throws MCDException {
		// The link is opened outside the try, so if opening fails there is no wrapper or link to
		// close.
		SystemFunctionLink mLink = mLinkPoolBA.openSystemFunction(pSystemFunctionType);
		LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnection, mLink.getECUIdentifier(),
				ContextCategory.VCM);
		try {
			jobWrapper.prepare(mLink, pJobName);
			jobWrapper.execute();
			jobWrapper.terminateOnError();
		} finally {
			// False because the lock belongs to the calling method.
			closeJobAndLinkAndUnlockIfNecessary(mLink, jobWrapper, false);
		}
		return jobWrapper;
	}

	/**
	 * Looks up the VCM job component registered for this connection's session data. It is used to
	 * verify stored I-Stufe signatures.
	 */
	private VCMJobsBCI getVCMJobs() {
		return Registry.getInstance().<VCMJobsBCI> get(VCMJobsBCI.class, this.mConnection.getConnectionSessionData());
	}

	/**
	 * The wrapper is closed before the link, and null arguments are skipped. The unlock sits in
	 * finally, so the lock is released even when a close throws.
	 */
	private void closeJobAndLinkAndUnlockIfNecessary(Link pLogicalLink, LegacyJobWrapper pJobWrapper,
			boolean pUnlockProgrammingTarget) {
		try {
			if (pJobWrapper != null)
				pJobWrapper.close();
			if (pLogicalLink != null)
				this.mLinkPoolBA.closeECUConnection(pLogicalLink);
		} finally {
			if (pUnlockProgrammingTarget)
				mConnectionBA.unlockProgrammingTarget();
		}
	}

	/**
	 * Splits the FA stream into two zero-padded 160-byte parts. For example, 200 bytes give part 1
	 * with bytes 0 to 159 and part 2 with 40 bytes followed by 120 zeros.
	 */
	private static byte[][] splitFA(StandardFA pFA) {
		byte[] faPart1 = new byte[FA_PART_LENGTH];
		byte[] faPart2 = new byte[FA_PART_LENGTH];

		byte[] faBytes = pFA.getAsStream();
		int faLength = faBytes.length;

		// The limit is 320 bytes, so a 321-byte FA is rejected before any copy.
		if (faLength > 2 * FA_PART_LENGTH) {
			throw new PSdZArgumentException(
					PSdZErrorCodes.THE_LENGTH_OF_THE_FA_AS_BYTE_ARRAY__EXCEED_THE_MAXIMUM_PERMISSIBLE_LENGTH__FOR_THE_VCM_BACKUP,
					new Object[] { faLength, FA_PART_LENGTH });
		}

		// Below 160 bytes, only part 1 is filled and part 2 stays all zeros. Exactly 160 bytes
		// take the else branch with zero remaining bytes.
		if (faLength < FA_PART_LENGTH) {
			System.arraycopy(faBytes, 0, faPart1, 0, faLength);
		} else {
			System.arraycopy(faBytes, 0, faPart1, 0, FA_PART_LENGTH);
			int numberOfRemainingBytes = faLength - FA_PART_LENGTH;
			if (numberOfRemainingBytes > 0) {
				System.arraycopy(faBytes, FA_PART_LENGTH, faPart2, 0, numberOfRemainingBytes);
			}
		}
		return new byte[][] { faPart1, faPart2 };
	}

	/**
	 * Splits the FA stream into three zero-padded 1024-byte parts, with an upper limit of 3072
	 * bytes. The error carries a VCM context for the given ECU.
	 */
	private static byte[][] splitFAForSP21(StandardFA pFA, ECUIdentifier pEcuIdentifier) {
		byte[] faPart1 = new byte[FA_PART_LENGTH_SP2021];
		byte[] faPart2 = new byte[FA_PART_LENGTH_SP2021];
		byte[] faPart3 = new byte[FA_PART_LENGTH_SP2021];

		byte[] faBytes = pFA.getAsStream();
		int faLength = faBytes.length;

		if (faLength > 3 * FA_PART_LENGTH_SP2021) {
			throw new PSdZArgumentException(
					PSdZErrorCodes.THE_LENGTH_OF_THE_FA_AS_BYTE_ARRAY__EXCEED_THE_MAXIMUM_PERMISSIBLE_LENGTH__FOR_THE_VCM_BACKUP_SP2021,
					new ExecutionContext(ContextCategory.VCM, pEcuIdentifier),
					new Object[] { faLength, FA_PART_LENGTH_SP2021 });
		}

		if (faLength < FA_PART_LENGTH_SP2021) {
			System.arraycopy(faBytes, 0, faPart1, 0, faLength);
		} else {
			System.arraycopy(faBytes, 0, faPart1, 0, FA_PART_LENGTH_SP2021);
			int numberOfRemainingBytes = faLength - FA_PART_LENGTH_SP2021;

			// For example, 2500 bytes leave 1476 after part 1, so part 2 gets 1024 bytes and part
			// 3 gets the remaining 452. With 2048 bytes, 1024 remain, which is not more than 1024,
			// so the else branch fills part 2 and part 3 stays all zeros.
			if (numberOfRemainingBytes > FA_PART_LENGTH_SP2021) {
				System.arraycopy(faBytes, FA_PART_LENGTH_SP2021, faPart2, 0, FA_PART_LENGTH_SP2021);
				int restNumberOfRemainingBytes = numberOfRemainingBytes - FA_PART_LENGTH_SP2021;
				if (restNumberOfRemainingBytes > 0) {
					System.arraycopy(faBytes, 2 * FA_PART_LENGTH_SP2021, faPart3, 0, restNumberOfRemainingBytes);
				}
			} else {
				System.arraycopy(faBytes, FA_PART_LENGTH_SP2021, faPart2, 0, numberOfRemainingBytes);
			}
		}
		return new byte[][] { faPart1, faPart2, faPart3 };
	}

	/**
	 * Sends the two SP2018 parts as FA1 and FA2 without a signature. The caller closes the
	 * wrapper.
	 */
	private static void writeFAToVCMBackupStandard(LegacyJobWrapper pJobWrapper, SystemFunctionLink pLink, StandardFA pFA)
			throws MCDException {
		byte[][] faParts = splitFA(pFA);
		byte[] faPart1 = faParts[0];
		byte[] faPart2 = faParts[1];
		pJobWrapper.prepare(pLink, "WRITE_FA_TO_VCMBACKUP");
		pJobWrapper.setJobRequestParameter(FA1, faPart1);
		pJobWrapper.setJobRequestParameter(FA2, faPart2);
		pJobWrapper.execute();
		pJobWrapper.terminateOnError();
	}

	/**
	 * Sends the three SP2021 parts as FA1 to FA3 without a signature.
	 */
	private static void writeFAToVCMBackupSP2021(LegacyJobWrapper pJobWrapper, SystemFunctionLink pLink, StandardFA pFA)
			throws MCDException {
		byte[][] faParts = splitFAForSP21(pFA, pLink.getECUIdentifier());
		byte[] faPart1 = faParts[0];
		byte[] faPart2 = faParts[1];
		byte[] faPart3 = faParts[2];
		pJobWrapper.prepare(pLink, "WRITE_FA_TO_VCMBACKUP_SP2021");
		pJobWrapper.setJobRequestParameter(FA1, faPart1);
		pJobWrapper.setJobRequestParameter(FA2, faPart2);
		pJobWrapper.setJobRequestParameter(FA3, faPart3);
		pJobWrapper.execute();
		pJobWrapper.terminateOnError();
	}

	/**
	 * Signs and writes already serialized FA bytes in one SP2025 job. Unlike the other helpers it
	 * is an instance method, because it needs SecurityBA.
	 */
	private void writeFASP2025(LegacyJobWrapper pJobWrapper, SystemFunctionLink pLink, byte[] pFA)
			throws MCDException {
		byte[] signature = mSecurityBA.signVCMData(pLink.getECUIdentifier(), pFA);
		pJobWrapper.prepare(pLink, "WRITE_FA_SP25");
		pJobWrapper.setJobRequestParameter("FA", pFA);
		pJobWrapper.setJobRequestParameter("SIGNATURE", signature);
		pJobWrapper.execute();
		pJobWrapper.terminateOnError();
	}	

}
