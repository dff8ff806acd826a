/*
 * Facade that implements LogicInternal by checking arguments and then handing each request to
 * injected or registry-resolved services. It covers target-configuration and SVT generation, FP
 * generation from an FA, CAF decryption, coding-data signing, NCD availability checks and
 * coding-proof-stamp updates. The instance holds only final references to its collaborators, so
 * calls need no particular order. Some methods use the injected ConfigurationBCI while others look
 * one up in Registry on each call. updateCps(NCD, FA) builds on generateFP, so it can fail with
 * any FA/FA2FP error that generateFP raises.
 */
package com.torvatec.psdz.logic.facade;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.kis.CafdBootloaderMappingCto;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.IBADeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdAvailabilityResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdInfoForBtldCafdCombiResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.DetailedNcdInfo;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdInfoForBtldCafdCombi;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.coding.coding1.util.NCDManager;
import com.torvatec.psdz.coding.coding3.spec.ValidateFpBCI;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.crc32.spec.AutosarCrc32BCI;
import com.torvatec.psdz.cvn.facade.CvnGenerator;
import com.torvatec.psdz.cvn.facade.CvnPositions;
import com.torvatec.psdz.cvn.facade.SubCvnChecksumRepository;
import com.torvatec.psdz.cvn.spec.CvnPositionRepositoryBCI;
import com.torvatec.psdz.cvn.util.ObdHelper;
import com.torvatec.psdz.jobs.api.IStufeHelper;
import com.torvatec.psdz.jobs.api.IStufeVersion;
import com.torvatec.psdz.kis.adapter.spec.KisBCI;
import com.torvatec.psdz.kis.adapter.spec.SoftwarelogisticBCI;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungsGeneratorBCI;
import com.torvatec.psdz.logic.util.LogicUtil;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParams;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityValues;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import com.torvatec.psdz.tal.behavior.SwisRefServiceBA;
import com.torvatec.psdz.uc.FillNcd;
import com.torvatec.psdz.vehicle.connection.bci.ObdJobsBCI;
import com.torvatec.psdz.vehicle.connection.util.SvtUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Stateless apart from the collaborators set once in the constructor; a method's result depends
 * only on its arguments and on what those services and the Registry return.
 */
public class LogicImpl implements LogicInternal
{
	/**
	 * File extension passed to ConfigurationBCI.getFile when looking up the FA2FP file for an
	 * SGBMID in generateFP and generateFPInterpretation.
	 */
	private static final String FA2FP_FILE_EXTENSION = "fap";
	private static final Logger S_LOGGER = LoggerFactory.create();
	/**
	 * Separate monitor logger; requestCVNposition writes the version of the CVN position mapping
	 * file to it.
	 */
	private static final Logger PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();

	private final SoftwarelogisticBCI mSoftwarelogisticBCI;
	private final SollverbauungsGeneratorBCI mSollverbauungsGeneratorBCI;
	private final KisBCI mKisBCI;
	private final ConfigurationBCI mConfigurationBCI;
	private final SadBCI mSadBci;
	private final NcdCommonServiceBCI mNcdCommonService;
	private final CvnGenerator mCvnGenerator;
	private final AutosarCrc32BCI mAutosarCrc32BCI;
	private final ValidateFpBCI mValidateFpBCI;
	private final SecureCodingServiceBCI mSecureCodingServiceBCI;

	/**
	 * Stores each collaborator in its matching final field without null checks, so a null argument
	 * only fails later in the first method that uses it.
	 */
	public LogicImpl(SoftwarelogisticBCI pSoftwarelogisticBCI,
			SollverbauungsGeneratorBCI pSollverbauungsGeneratorBCI, KisBCI pKisBCI,
			ConfigurationBCI pConfigurationBCI, SadBCI pSadBci, NcdCommonServiceBCI pNcdCommonService, CvnGenerator pCvnGenerator,
			AutosarCrc32BCI pAutosarCrc32BCI, ValidateFpBCI pValidateFpBCI, SecureCodingServiceBCI pSecureCodingServiceBCI)
	{
		Registry.getInstance().get(Log.class);

		mSoftwarelogisticBCI = pSoftwarelogisticBCI;
		mSollverbauungsGeneratorBCI = pSollverbauungsGeneratorBCI;
		mKisBCI = pKisBCI;
		mConfigurationBCI = pConfigurationBCI;
		mSadBci = pSadBci;
		mNcdCommonService = pNcdCommonService;
		mCvnGenerator = pCvnGenerator;
		mAutosarCrc32BCI = pAutosarCrc32BCI;
		mValidateFpBCI = pValidateFpBCI;
		mSecureCodingServiceBCI = pSecureCodingServiceBCI;
	}

	/**
	 * Shared body of both generateSVTSoll overloads. Generation is delegated together with the
	 * software-logistics service, and ECU properties are added only when a connection exists,
	 * because they come from its session data.
	 */
	private SVT generateSVTSollIntern(FA pFAIst, SVT pSVTIst, String pIStufeIst, String pIStufeShipment, FA pFASoll,
			String pIStufeSoll, @Nullable ConnectionInternal pConnection)
	{
		SVT svb = this.mSollverbauungsGeneratorBCI.generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst, pIStufeShipment,
				pFASoll, pIStufeSoll, pConnection, this.mSoftwarelogisticBCI);

		if (pConnection != null)
		{
			SvtUtil.addECUPropertiesToSVT(pConnection.getConnectionSessionData(), svb);
		}

		// The guard avoids building the full SVT string when info logging is off.
		if (S_LOGGER.isInfoEnabled())
		{
			S_LOGGER.info(new StringBuilder("KIS returned the following SVT-Soll: ").append(svb.getAsString())
					.toString());
		}
		return svb;
	}

	/**
	 * Rejects an SVT whose ECU list has a null ECU, an ECU without a primary diag address, a null
	 * address offset, or a repeated offset. For example, ECUs at offsets 0x12, 0x40 and 0x12 pass
	 * the first two and throw TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA on the third.
	 * mergeNamesIntoResultSvt depends on these checks, because it dereferences every primary
	 * address without testing it.
	 */
	private static void checkSvt(StandardSVT pSVT)
	{
		List<ECU> ecus = pSVT.getECUs();
		Set<Integer> processedDas = new HashSet<>();
		for (ECU ecu : ecus)
		{
			if (ecu == null)
			{
				throw new PSdZArgumentException(PSdZErrorCodes.AN_ECU_OF_THE_SVT_IS_NULL);
			}
			DiagAddress daObject = ecu.getPrimaryDiagAddress();
			if (daObject == null)
			{
				throw new PSdZArgumentException(PSdZErrorCodes.AN_ECU_OF_THE_SVT_HAS_NO_PRIMARY_DA);
			}
			Integer da = daObject.getOffsetAsInt();
			if (da == null)
			{
				throw new PSdZArgumentException(PSdZErrorCodes.AN_ECU_OF_THE_SVT_HAS_NULL_AS_THE_PRIMARY_DA);
			}
			if (processedDas.contains(da))
			{
				throw new PSdZArgumentException(PSdZErrorCodes.TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA);
			}
			processedDas.add(da);
		}

	}

	/**
	 * Decrypts and verifies a CAF file already located by the caller; only a null file is rejected
	 * here, and everything else is left to SadBCI.
	 */
	@Override
	public Document decryptVerifyCAF(File pCaf)
	{
		/* check that a file is given */
		if (pCaf == null)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, new Object[]
			{ pCaf });
		}
		return mSadBci.decryptVerifyXML(pCaf);
	}

	/**
	 * Resolves the SGBMID to a file with the caf extension through the registry's
	 * ConfigurationBCI, not the injected field. A missing file becomes a state error whose context
	 * carries the SGBMID.
	 */
	@Override
	public Document decryptVerifyCAF(SGBMID pCAF)
	{
		Precondition.notNull(pCAF, "pCAF");

		ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
		File file = config.getFile(pCAF, "caf");

		if (file == null)
		{
			String sgbmidInfo = String.valueOf(pCAF);
			ExecutionContext ec = new ExecutionContext();
			ec.setContextInfoField("SGBMID", pCAF);
			throw new PSdZStateException(PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, ec, new Object[]
			{ sgbmidInfo });
		}

		// The SEC_TIMING entries before and after the call mark how long the decryption took.
		S_LOGGER.log(LogLevel.SEC_TIMING, "decryptVerifyXML started");
		Document doc = mSadBci.decryptVerifyXML(file);
		S_LOGGER.log(LogLevel.SEC_TIMING, "decryptVerifyXML finished");
		return doc;
	}

	/**
	 * Reports availability purely as whether the configuration maps the SGBMID to a caf file; the
	 * file is not opened or verified, unlike in decryptVerifyCAF.
	 */
	@Override
	public boolean isCAFAvailable(SGBMID pCAF)
	{
		Precondition.notNull(pCAF, "pCAF");

		boolean cafAvailable = false;
		ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
		File file = config.getFile(pCAF, "caf");

		if (file != null)
		{
			cafAvailable = true;
		}
		return cafAvailable;
	}

	/**
	 * Validates the SVT and BRV and works on a new SVT built from pSVT. KIS fills the BNTN names,
	 * and those names are merged back by diag address.
	 */
	@Override
	public StandardSVT fillBntnNames(String pBRV, StandardSVT pSVT)
	{
		SVT resultSvt = null;
		try
		{
			Precondition.notNull(pSVT, "SVT");
			Precondition.notNull(pBRV, "BRV");
			checkSvt(pSVT);

			resultSvt = new SVT(pSVT);
			SVT filledSvt = this.mKisBCI.getBntnNamen(pBRV, resultSvt);

			// A null answer from KIS is treated as an SVT with no ECUs, so the merge resets every
			// ECU's name to null and logs one warning per address.
			if (filledSvt == null)
			{
				filledSvt = new SVT();
			}

			mergeNamesIntoResultSvt(resultSvt, filledSvt);
			return resultSvt;
		}
		finally
		{
			S_LOGGER.debug(new StringBuilder("fillBntnNames result: ").append(resultSvt).toString());
		}
	}

	/**
	 * The FillNcd instance is looked up per connection session, so NCD filling runs against that
	 * connection's data. The boolean result and the contents of pErrorECUs come from FillNcd
	 * unchanged.
	 */
	@Override
	public boolean fillNCD(ConnectionInternal pConnection, TAL pTAL, FA pFA, FP pFP, FDL pFDL, CodingType pCodingType,
			List<ECUIdentifier> pErrorECUs)
	{
		FillNcd fillNcd = Registry.getInstance().get(FillNcd.class, LogicUtil.getConnectionSessionData(pConnection));
		return fillNcd.fillNcd(pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs);
	}

	/**
	 * Adds each FSC whose ID equals the SGBMID requested for an SWT application of an ECU to that
	 * ECU's entry, matched by diag address. pTable is modified in place and returned as the same
	 * object.
	 */
	@Override
	public FSCTable fillFSCTable(FSCTable pTable, List<FSC> pFscs, List<SWTECU> pSWTECUs)
	{
		ConfigurationBCI configuration = Registry.getInstance().get(ConfigurationBCI.class);
		FSCTable resultFscTable = pTable;
		for (SWTECU ecu : pSWTECUs)
		{
			for (SWTApplication swtapp : ecu.getSWTApplications())
			{
				// Application IDs are turned into SGBMIDs through the registry configuration so
				// they can be compared with FSC IDs.
				SGBMID sgbmid = configuration.requestSGBMID(swtapp.getSWTApplicationID());
				for (FSC fsc : pFscs)
				{
					if (fsc.getID().equals(sgbmid))
					{
						boolean wasAddedToExistingFSCECU = false;
						// Every FSCECU with a matching diag address gets the FSC appended. If the
						// table already holds two entries for one address, both receive it.
						for (int i = 0; i < resultFscTable.getFSCECUs().length; i++)
						{
							FSCECU fscecu = resultFscTable.getFSCECUs()[i];
							if (fscecu.getDiagAddress().equals(ecu.getECUIdentifier().getDiagAddress()))
							{
								// The arrays are rebuilt as lists because FSCECU holds fixed-size
								// arrays; appending means copying to a one-larger array and
								// setting it back.
								FSC[] fscs = fscecu.getFSCs().clone();
								List<FSC> fsclist = new ArrayList<>(Arrays.asList(fscs));
								fsclist.add(fsc);
								FSC[] fscarray = new FSC[fsclist.size()];
								fscarray = fsclist.toArray(fscarray);
								fscecu.setFSC(fscarray);
								wasAddedToExistingFSCECU = true;
							}
						}
						// When no existing entry has this ECU's address, a new FSCECU holding just
						// this FSC is appended. Later matching FSCs for the same ECU then find
						// that entry in the loop above.
						if (!wasAddedToExistingFSCECU)
						{
							FSCECU[] fscecus = resultFscTable.getFSCECUs().clone();
							List<FSCECU> fseculist = new ArrayList<>(Arrays.asList(fscecus));
							FSC[] newFscArray = new FSC[]
							{ fsc };
							FSCECU fscecuNew = new FSCECU(ecu.getECUIdentifier().getDiagAddress(), newFscArray);
							fseculist.add(fscecuNew);
							FSCECU[] fscecuarray = new FSCECU[fseculist.size()];
							fscecuarray = fseculist.toArray(fscecuarray);
							resultFscTable.setFSCECUs(fscecuarray);
						}
					}
				}
			}
		}
		return resultFscTable;
	}

	/**
	 * Builds the vehicle profile (FP) from a valid FA. It finds the FA2FP rule file for the FA's
	 * Entwicklungsbaureihe, parses it, and checks that the SGBMID inside matches the one the file
	 * was found by. It then fills the FP, adds the CRC-based checksum (VPC), and finally checks
	 * the FP against the FA again before returning it.
	 */
	@Override
	public FP generateFP(FA pFA)
	{
		Precondition.notNull(pFA, "pFA");
		if (!pFA.isStandardValid())
		{
			throw new PSdZArgumentException(PSdZErrorCodes.FA_IS_NOT_VALID);
		}
		S_LOGGER.info(new StringBuilder("Will access generate FP for FA: ").append(pFA.getAsStringForLogging())
				.toString());

		/* read fa2fp file */
		SGBMID fa2fpId = this.mConfigurationBCI.getFA2FP(pFA.getEntwicklungsbaureihe());
		// No FA2FP mapping and no file on disk are both argument errors here, whereas
		// generateFPInterpretation reports a missing file as a state error.
		if (fa2fpId == null)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__, new Object[]
			{ pFA.getEntwicklungsbaureihe() });
		}
		File fa2fpFile = this.mConfigurationBCI.getFile(fa2fpId, FA2FP_FILE_EXTENSION);
		if (fa2fpFile == null)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.FA2FP_FILE_FOR_SGBMID__NOT_FOUND, new Object[]
			{ fa2fpId });
		}
		FA2FP fa2fp = new FA2FP();
		InputStream in = null;
		try
		{
			in = new FileInputStream(fa2fpFile);
			fa2fp.parseXML(new InputSource(in));
		}
		catch (FileNotFoundException e)
		{
			throw new PSdZSystemException(PSdZErrorCodes.COULD_NOT_READ_FA2FP_FILE_FOR_SGBMID__, e, new Object[]
			{ fa2fpId });
		}
		finally
		{
			// A failure while closing the stream is ignored, because by then parsing has already
			// finished or failed.
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException e)
			{
				/* nothing to do */
			}
		}

		// The SGBMID inside the file must equal the one used to find it. For example, a file found
		// via SGBMID A that declares SGBMID B is rejected with both IDs in the message.
		SGBMID internalFa2fpId = fa2fp.getSGBMID();
		if (!internalFa2fpId.equals(fa2fpId))
		{
			throw new PSdZStateException(
					PSdZErrorCodes.DETECTED_MISMATCH_BETWEEN_SGBMID_IN_FA2FP_FILE_NAME__AND_SGBMID__IN_THAT_FILE,
					new Object[]
			{ fa2fpId, internalFa2fpId });
		}

		FP vehicleProfile = new FP();
		vehicleProfile.fillByFA(fa2fp, pFA);

		// The VPC is a CRC32 over the FP's category criteria in sorted order followed by the FA's
		// Lackcode and Polstercode bytes. Sorting first means FPs that are equal always produce
		// the same checksum.
		S_LOGGER.trace("START: Calculating Vehicle Profile Checksum.");
		byte[] fpAsByte = representFpAsSortedByteArray(vehicleProfile, pFA);
		byte[] vpc = this.mAutosarCrc32BCI.calculateCrcAsByteArray(fpAsByte);
		vehicleProfile.setVpc(vpc);
		S_LOGGER.info(new StringBuilder("Vehicle profile checksum was added to FP. Generated VPC: [")
				.append(StringUtil.convertByteArrayToHexString(vpc)).append("]").toString());
		S_LOGGER.trace("END: Calculating Vehicle Profile Checksum.");

		// Verification runs after the VPC is set, so the FP that is checked already carries its
		// checksum.
		boolean isFpAgainstFaSuccessful = this.mValidateFpBCI.verifyFpAgainstFa(pFA, vehicleProfile, fa2fpFile);
		if (!isFpAgainstFaSuccessful)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.COULD_NOT_VERIFY_FP_AGAINST_FA);
		}
		S_LOGGER.info(new StringBuilder("FP generated: ").append(vehicleProfile.getAsStringForLogging()).toString());
		return vehicleProfile;
	}

	/**
	 * Concatenates, in this order, the serialized sorted category-to-criteria map of the FP and
	 * the bytes of the FA's Lackcode and Polstercode. String.getBytes uses the platform default
	 * charset. If an IOException occurs, the stack trace is printed and the initial empty array is
	 * returned.
	 */
	private static byte[] representFpAsSortedByteArray(FP pFp, FA pFa)
	{
		byte[] sortedFpArray = new byte[]
		{}; // resulting byte array

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

		// get a sorted map representation of the FP object
		// get category2CriteriaSorted
		Map<Integer, List<StandardFP.Criterion>> category2CriteriaMapSorted = pFp.getCategory2CriteriaSorted();
		try
		{
			byte[] catCritStream;
			byte[] lack;
			byte[] polster;
			// serializes the sorted map
			catCritStream = pFp.getStreamFromMap(category2CriteriaMapSorted);
			lack = pFa.getLackcode().getBytes();
			polster = pFa.getPolstercode().getBytes();

			// concatenates streams
			outputStream.write(catCritStream);
			outputStream.write(lack);
			outputStream.write(polster);

			// set byte array result
			sortedFpArray = outputStream.toByteArray();

			// close
			outputStream.close();
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
			try
			{
				outputStream.close();
			}
			catch (IOException streamCloseException)
			{
				streamCloseException.printStackTrace();
			}
		}

		return sortedFpArray;
	}

	/**
	 * Adds an interpretation from the FA2FP file of the given Baureihe to pFP, which is modified
	 * in place and returned. It performs the same lookup and SGBMID match as generateFP, but
	 * without FA validation or checksum.
	 */
	@Override
	public FP generateFPInterpretation(String pBaureihe, FP pFP)
	{
		SGBMID id = this.mConfigurationBCI.getFA2FP(pBaureihe);
		if (id == null)
		{
			throw new PSdZArgumentException(PSdZErrorCodes.NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__, new Object[]
			{ pBaureihe });
		}
		File file = this.mConfigurationBCI.getFile(id, FA2FP_FILE_EXTENSION);
		if (file == null)
		{
			throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_FIND_FA2FP_FILE, new Object[]
			{ id });
		}
		FA2FP fap = new FA2FP();
		// try-with-resources closes the stream. An IOException reaching the second catch is
		// ignored, so parsing continues with whatever fap holds.
		try (InputStream in = new FileInputStream(file))
		{
			fap.parseXML(new InputSource(in));
		}
		catch (FileNotFoundException e)
		{
			throw new PSdZStateException(PSdZErrorCodes.COULD_NOT_FIND_FA2FP_FILE, e);
		}
		catch (IOException e)
		{
			/* closing failed, nothing to do */
		}

		// A mismatch between the expected SGBMID and the one inside the file is reported as a
		// possible manipulation of the file.
		if (!fap.getSGBMID().equals(id))
		{
			throw new PSdZStateException(
					PSdZErrorCodes.SGBMID__IN_FA2FP_NOT_EQUAL_TO_EXPECTED_SGBMID__POSSIBLY_MANIPULATED, new Object[]
			{ fap.getSGBMID(), id });
		}
		pFP.generateInterpretation(fap);
		return pFP;
	}

	/**
	 * Copies the caller's TAL filter, adjusts the copy for programming dependencies that returned
	 * failed in the actual SVT, and asks the generator for single-ECU-flash target configurations.
	 * Only the first result is returned, with ECU properties added from the session data; null or
	 * empty results give null.
	 */
	@Override
	public Sollverbauung generateSollverbauungEinzelflash(ConnectionInternal pConnection, SVT pSVTIst, FA pFASoll,
			SollverbauungGenerateConfig pOptions, List<DiagAddress> pECUsToBeFlashed)
	{
		Precondition.notNull(pOptions, "Options");
		TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
		// The filter is adjusted on a copy, so the TALFilter inside pOptions stays as the caller
		// gave it.
		FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null, talFilter);

		Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI.generateSollverbauungEinzelflash(
				LogicUtil.getConnectionSessionData(pConnection), pSVTIst, pFASoll, pOptions, pECUsToBeFlashed,
				talFilter);
		if ((svbs != null) && (svbs.length >= 1))
		{
			SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection), svbs[0].getSVT());
			return svbs[0];
		}
		return null;
	}

	/**
	 * Unlike the other Sollverbauung methods, this one requires a connection and does not adjust a
	 * TAL filter. It expects a non-null single result, since svb.getSVT() is called without a
	 * check.
	 */
	@Override
	public Sollverbauung generateSollverbauungForDaWerk(ConnectionInternal pConnection, SVT pSvtIst, IStufe pIStufeBau,
			FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions)
	{
		Precondition.notNull(pConnection, "Connection");
		Precondition.notNull(pIStufeBau, "pIStufeBau");
		Precondition.notNull(pFaZiel, "pFaZiel");
		Precondition.notNull(pIStufeZiel, "pIStufeZiel");
		Precondition.notNull(pZuFlashendeDA, "pZuFlashendeDA");

		Sollverbauung svb = this.mSollverbauungsGeneratorBCI.generateSollverbauungForDaWerk(
				LogicUtil.getConnectionSessionData(pConnection), pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel,
				pZuFlashendeDA, pOptions);
		SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection), svb.getSVT());
		return svb;
	}

	/**
	 * Same flow as generateSollverbauungEinzelflash, but for a full flash without a list of ECUs
	 * to flash.
	 */
	@Override
	public Sollverbauung generateSollverbauungGesamtflash(ConnectionInternal pConnection, SVT pSVTIst, FA pFASoll,
			SollverbauungGenerateConfig pOptions)
	{
		Precondition.notNull(pOptions, "Options");
		TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
		FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null, talFilter);

		Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI.generateSollverbauungGesamtflash(
				LogicUtil.getConnectionSessionData(pConnection), pSVTIst, pFASoll, pOptions, talFilter);
		if ((svbs != null) && (svbs.length >= 1))
		{
			SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection), svbs[0].getSVT());
			return svbs[0];
		}
		return null;
	}

	/**
	 * Same flow as the full-flash variant, with pSABCheck passed through to the generator.
	 */
	@Override
	public Sollverbauung generateSollverbauungMontageFortschritt(ConnectionInternal pConnection, SVT pSVTIst,
			FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck)
	{
		Precondition.notNull(pOptions, "Options");
		TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
		FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null, talFilter);

		Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI.generateSollverbauungMontageFortschritt(
				LogicUtil.getConnectionSessionData(pConnection), pSVTIst, pFASoll, pOptions, talFilter, pSABCheck);
		if ((svbs != null) && (svbs.length >= 1))
		{
			SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection), svbs[0].getSVT());
			return svbs[0];
		}
		return null;
	}

	/**
	 * Preview generation accepts a null connection, in which case no ECU properties are added to
	 * the returned SVT.
	 */
	@Override
	public SVT generateSollverbauungVorschau(ConnectionInternal pConnection, FA pFASoll, String pIStufeSoll)
	{
		SVT svb = this.mSollverbauungsGeneratorBCI.generateSollverbauungVorschau(pConnection, pFASoll, pIStufeSoll,
				this.mSoftwarelogisticBCI);
		if (pConnection != null)
		{
			SvtUtil.addECUPropertiesToSVT(LogicUtil.getConnectionSessionData(pConnection), svb);
		}
		return svb;
	}

	@Override
	public SubCVN generateSubCVN(NCD pNCD)
	{
		return this.mCvnGenerator.generateCVN(pNCD);

	}

	/**
	 * This overload insists on a connection so that the result always carries ECU properties; the
	 * overload below passes null and skips them.
	 */
	@Override
	public SVT generateSVTSoll(ConnectionInternal pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst,
			String pIStufeShipment, String pIStufeIst, String pIStufeSoll)
	{
		Precondition.notNull(pConnection, "pConnection");
		return generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll, pIStufeSoll, pConnection);
	}

	@Override
	public SVT generateSVTSoll(FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment, String pIStufeIst,
			String pIStufeSoll)
	{
		return generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll, pIStufeSoll, null);
	}

	@Override
	public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress,
			SGBMID pBootloader)
	{
		return this.mSollverbauungsGeneratorBCI.getCAFsForSWE(pSGBMID, pBRV, pDiagAddress, pBootloader);
	}

	/**
	 * Maps the FA's vehicle type to a BRV through KIS and parses each recognisable I-level string
	 * with IStufe.valueOf. Duplicates collapse in the HashSet, and the set has no defined order.
	 */
	@Override
	public Set<IStufe> getErkennbareIStufen(FA pFA)
	{
		String brv = this.mKisBCI.getBRVZuFahrzeugtyp(pFA.getType());
		String[] iStufen = getErkennbareIStufen(brv);
		Set<IStufe> result = new HashSet<>();
		for (String toBeParsed : iStufen)
		{
			result.add(IStufe.valueOf(toBeParsed));
		}
		return result;
	}

	@Override
	public String[] getErkennbareIStufen(String pBRV)
	{
		return this.mSollverbauungsGeneratorBCI.getErkennbareIStufen(pBRV);
	}

	@Override
	public FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID pSGBMID, String pBRV, ECUIdentifier pEcuId)
	{
		return this.mSollverbauungsGeneratorBCI.getFlashEraseRoutine(pSGBMID, pBRV, pEcuId);
	}

	/**
	 * Collects the SGBMIDs of every ECU's SVK, in ECU order, and returns those for which the
	 * configuration has no file. Duplicates are kept, so an SGBMID used by two ECUs and missing a
	 * file appears twice.
	 */
	@Override
	public SGBMID[] getMissingSGBMIDs(SVT pSVT)
	{
		if (S_LOGGER.isDebugEnabled()) S_LOGGER.debug(new StringBuilder("getMissingSGBMIDs enter, svt= ").append(pSVT).toString());
		List<SGBMID> sgbmids = new ArrayList<>();
		List<ECU> ecus = pSVT.getECUs();
		for (int i = 0, n = ecus.size(); i < n; ++i)
		{
			ECU ecu = ecus.get(i);
			StandardSVK svk = ecu.getSVK();
			sgbmids.addAll(svk.getSGBMIDs());
		}

		Configuration config = Registry.getInstance().get(Configuration.class);

		List<SGBMID> unknown = new ArrayList<>(sgbmids.size());
		for (int i = 0, m = sgbmids.size(); i < m; ++i)
		{
			SGBMID sgbmid = sgbmids.get(i);
			if (!config.existsFileForSGBMID(sgbmid))
			{
				unknown.add(sgbmid);
			}
		}

		if (S_LOGGER.isDebugEnabled()) S_LOGGER.debug(new StringBuilder("getMissingSGBMIDs leave, unknown= ").append(unknown).toString());

		return unknown.toArray(new SGBMID[unknown.size()]);
	}

	@Override
	public String[] getPossibleIStufe(FA pFA)
	{
		return this.mSollverbauungsGeneratorBCI.getPossibleIStufe(pFA);
	}

	/**
	 * Both getIsSgbmids overloads resolve SwisRefServiceBA from the Registry on each call. This
	 * one derives the IDs from the SVT; the no-argument one reads them from the SWIS reference
	 * XML.
	 */
	@Override
	public List<SGBMID> getIsSgbmids(@Nonnull SVT pSVT)
	{
		SwisRefServiceBA swisfRefServiceBA = Registry.getInstance().get(SwisRefServiceBA.class);
		return swisfRefServiceBA.getIsSgbmIdsForSvt(pSVT);
	}

	@Override
	public List<String> getIsSgbmids()
	{
		SwisRefServiceBA swisfRefServiceBA = Registry.getInstance().get(SwisRefServiceBA.class);
		return swisfRefServiceBA.getIsSgbmIdsFromSwisrefXml();
	}

	@Override
	public SGBMID[] getProgrammableSWEs(String[] pIStufen)
	{
		return this.mSollverbauungsGeneratorBCI.getProgrammableSWEs(pIStufen);
	}

	/**
	 * Copies the BNTN names of the filled SVT into the original SVT. ECUs of the original SVT that got no name from
	 * the filled SVT have their BNTN name reset to null.
	 *
	 * @param pOriginalSVT
	 * @param pFilledSVT
	 */
	private static void mergeNamesIntoResultSvt(SVT pOriginalSVT, SVT pFilledSVT)
	{
		List<ECU> ecus = pOriginalSVT.getECUs();
		Set<Integer> originalDas = new HashSet<>();
		for (ECU ecu : ecus)
		{
			DiagAddress daObject = ecu.getPrimaryDiagAddress();
			originalDas.add(daObject.getOffsetAsInt());
		}

		List<ECU> filledEcus = pFilledSVT.getECUs();
		for (ECU filledEcu : filledEcus)
		{
			// Filled ECUs that are null, have no name, have no primary address, or whose address
			// is not in the original SVT are skipped, so their addresses stay in originalDas.
			if (filledEcu == null) continue;

			String bntnName = filledEcu.getBNTNName();
			if (bntnName == null) continue;

			DiagAddress daObject = filledEcu.getPrimaryDiagAddress();
			if (daObject == null) continue;

			int ecuDa = daObject.getOffsetAsInt();
			ECU resultEcu = pOriginalSVT.getEcu(ecuDa);
			if (resultEcu == null) continue;

			resultEcu.setBNTNName(bntnName);
			originalDas.remove(daObject.getOffsetAsInt());
		}

		// Each address still in the set gets its name cleared and a hex warning. For example, if
		// the original SVT has 0x12 and 0x40 but only 0x12 was filled, 0x40 ends with a null name
		// and one warning.
		for (Integer da : originalDas)
		{
			ECU resultEcu = pOriginalSVT.getEcu(da);
			resultEcu.setBNTNName(null);
			S_LOGGER.warn(new StringBuilder("ECU for this DA could not be filled: 0x")
					.append(NumberFormats.formatAsTwoDigitHex(da)).toString());
		}
	}

	/**
	 * Logs the version of the CVN position mapping file to the monitor log on every call, then
	 * returns the position stored for the SGBMID.
	 */
	@Override
	public int requestCVNposition(SGBMID pSgbmid)
	{

		CvnPositionRepositoryBCI posRepo = Registry.getInstance().get(CvnPositionRepositoryBCI.class);
		CvnPositions cvnPositions = posRepo.getCVNpositions();
		Version version = Files.getVersionFrom(posRepo.getGlobalRepository().getMappingRoot(),
				posRepo.getCvnPositionPropFileAsString());
		PSDZ_MONITOR_LOGGER
				.info(new StringBuilder("Version of cvnpos.xml is: ").append(version.parametersAsThreeDecimalDigits())
						.toString());
		return cvnPositions.getCVNposition(pSgbmid);
	}

	/**
	 * Builds a filter that marks every TA category except UNKNOWN, FSC_DEPLOY and HDD_UPDATE as
	 * MUST_NOT_BE_TREATED for all ECUs. The generated TAL can then only hold those kinds of
	 * actions. Both SVTs are passed to the generator as new SVT objects built from the arguments.
	 */
	@Override
	public TAL requestHDDUpdateTAL(ConnectionInternal pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll,
			SWTAction pSWTAction, InputSource pCSEQFile, @Nullable VIN vinFromFa)
	{
		// exclude everything that cannot be handled by a HDD update TAL
		Set<TACategories> excludedTACategories = new HashSet<>(Arrays.asList(TACategories.values()));
		excludedTACategories.remove(TACategories.UNKNOWN);
		excludedTACategories.remove(TACategories.FSC_DEPLOY);
		excludedTACategories.remove(TACategories.HDD_UPDATE);

		TALFilter hddUpdateTALFilter = new TALFilter();
		List<FilterOptionsForTACategories> options = new ArrayList<>();

		for (TACategories currentTaCategories : excludedTACategories)
		{
			options.add(new FilterOptionsForTACategories(currentTaCategories, null,
					ActionValues.MUST_NOT_BE_TREATED, null));
		}

		hddUpdateTALFilter.defineFilterForAllECUs(options);

		TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
		return talGenerator.generateTAL(pConnection, new SVT(pSVTIst), new SVT(pSVTSoll), pSWTAction,
				hddUpdateTALFilter, null, null, null, pCSEQFile, null, vinFromFa);
	}

	/**
	 * Without session data, no BLU map files are looked up and the repository gets an empty
	 * collection; with session data, the files are found for the session target's project.
	 */
	@Override
	public SubCVN requestSubCVN(@Nullable ConnectionInternal pConnection, @Nonnull SGBMID pSgbmid)
			throws PSdZResourceException
	{

		SubCvnChecksumRepository subCVNRepo = Registry.getInstance().get(SubCvnChecksumRepository.class);
		ConnectionSessionData connectionSessionData = LogicUtil.getConnectionSessionData(pConnection);
		final Collection<File> blueMapFiles;
		if (connectionSessionData != null)
		{
			blueMapFiles = this.mConfigurationBCI.findBLUMapFiles(
					connectionSessionData.getTargetSelector().getProject(), null);
		}
		else
		{
			blueMapFiles = new HashSet<File>();
		}

		return subCVNRepo.requestCVN(connectionSessionData, pSgbmid, blueMapFiles);
	}

	/**
	 * Takes the OBD-relevant ECUs and their SGBMIDs from the SVT, then runs the OBD job over all
	 * ECU IDs of the SVT on this connection. An MCD error from the job is rethrown as a resource
	 * exception naming the job REQUEST_OBD_RELEVANT_DATA.
	 */
	@Override
	public Map<ECUIdentifier, ObdData> requestRelevantObdData(ConnectionInternal pConnection, SVT pSVTIst)
			throws PSdZResourceException
	{
		Precondition.notNull(pConnection, "pConnection");
		Precondition.notNull(pSVTIst, "pSVT");

		Map<ECUIdentifier, List<SGBMID>> ecusWithRelevantObdSgbmidsFromCvnposFile = ObdHelper
				.getObdRelevantEcusWithRespectiveSgbmids(pSVTIst);

		ObdJobsBCI obdJobsBCI = Registry.getInstance().get(ObdJobsBCI.class,
				LogicUtil.getConnectionSessionData(pConnection));

		try
		{
			Map<ECUIdentifier, ObdData> ecusWithRelevantObdSgbmidsFromJob = obdJobsBCI
					.requestRelevantObdData(ECUs.getEcuIds(pSVTIst.getECUs()), ecusWithRelevantObdSgbmidsFromCvnposFile);
			return ecusWithRelevantObdSgbmidsFromJob;
		}
		catch (PSdZMCDErrorException mcdErrorException)
		{
			throw new PSdZResourceException(PSdZErrorCodes.PROBLEM_WHILE_CREATING_MCD_JOB__, mcdErrorException,
					new Object[]
			{ "REQUEST_OBD_RELEVANT_DATA" });
		}
	}

	/**
	 * Checks the arguments before delegating: none may be null, the SVT must be valid, and the
	 * target I-level string must pass IStufeHelper's format check. pConnection itself is not
	 * checked.
	 */
	@Override
	public List<Successor> requestSuccessor(ConnectionInternal pConnection, SVT pSVTIst, DiagAddress pCurrentECU,
			String pSollIStufe)
	{
		Precondition.notNull(pCurrentECU, "pCurrentECU");
		Precondition.notNull(pSVTIst, "pSVTIst");
		Precondition.notNull(pSollIStufe, "pSollIStufe");
		Precondition.check(pSVTIst.isValid(), "SVT is invalid");
		Precondition.check(IStufeHelper.isValidIStufe(pSollIStufe), new StringBuilder("IStufe ").append(pSollIStufe)
				.append(" is invalid").toString());
		return this.mSollverbauungsGeneratorBCI.requestSuccessor(pConnection, pSVTIst, pCurrentECU, pSollIStufe);
	}

	/**
	 * Gathers the SGBMIDs of every BL flash, CD deploy, SW deploy or delete, IBA deploy and
	 * gateway table TA on each TAL line, plus any pre/post bootloader-update erase and flash
	 * routines. The HashSet keeps each SGBMID once, so the returned list has no duplicates and no
	 * defined order.
	 */
	@Override
	public List<SGBMID> requestSWEList(TAL pTAL)
	{
		Set<SGBMID> set = new HashSet<>();

		List<TALLine> talLines = pTAL.getTALLines();
		for (TALLine talLine : talLines)
		{
			// Each cast assumes the TA list of a category holds only TAs of that category's type;
			// a TA of another type would throw ClassCastException.
			for (TA bl : talLine.getBLFlash().getTAs())
			{
				BLFlashTA blFlashTA = (BLFlashTA) bl;
				set.add(blFlashTA.getSGBMID());
			}
			for (TA bl : talLine.getCDDeploy().getTAs())
			{
				CDDeployTA cdDeployTA = (CDDeployTA) bl;
				set.add(cdDeployTA.getSGBMID());
			}
			for (TA bl : talLine.getSWDeploy().getTAs())
			{
				// The SW deploy list can also hold delete TAs, so those are handled first and skip
				// the deploy cast.
				if (bl instanceof SWDeleteTA)
				{
					SWDeleteTA swDelete = (SWDeleteTA) bl;
					set.add(swDelete.getSGBMID());
					continue;
				}
				SWDeployTA swDeployTA = (SWDeployTA) bl;
				set.add(swDeployTA.getSGBMID());
			}
			for (TA bl : talLine.getIBADeploy().getTAs())
			{
				IBADeployTA ibaDeployTA = (IBADeployTA) bl;
				set.add(ibaDeployTA.getSGBMID());
			}
			for (TA bl : talLine.getGatewayTableDeploy().getTAs())
			{
				GatewayTableDeployTA gatewayTableDeployTA = (GatewayTableDeployTA) bl;
				set.add(gatewayTableDeployTA.getSGBMID());
			}
			if (talLine.getPreBLUpdEraseRoutine() != null)
			{
				set.add(talLine.getPreBLUpdEraseRoutine());
			}
			if (talLine.getPreBLUpdFlashRoutine() != null)
			{
				set.add(talLine.getPreBLUpdFlashRoutine());
			}
			if (talLine.getPostBLUpdEraseRoutine() != null)
			{
				set.add(talLine.getPostBLUpdEraseRoutine());
			}
			if (talLine.getPostBLUpdFlashRoutine() != null)
			{
				set.add(talLine.getPostBLUpdFlashRoutine());
			}
		}
		return new ArrayList<>(set);
	}

	/**
	 * Same flow as the other Sollverbauung generators, but without a connection: no ECU properties
	 * are added, and the first result, or null, is returned.
	 */
	@Override
	public Sollverbauung generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
			IStufe pBasisIStufe)
	{
		Precondition.notNull(pOptions, "Options");
		Precondition.notNull(pSVTIst, "SVT");
		Precondition.notNull(pFASoll, "FA");
		Precondition.notNull(pBasisIStufe, "BasisIStufe");

		TALFilter talFilter = new TALFilter(pOptions.getTALFilter());
		FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed(pSVTIst, null, talFilter);

		Sollverbauung[] svbs = this.mSollverbauungsGeneratorBCI.generateSollverbauungRsu(pSVTIst, pFASoll, pOptions,
				talFilter, pBasisIStufe);
		if ((svbs != null) && (svbs.length >= 1))
		{
			return svbs[0];
		}
		return null;
	}

	/**
	 * Picks the signing path from the NCD's coding-version prefix. Version 1 and UNKNOWN share the
	 * version 1 path, versions 2 and 3 have their own, and any other CodingVersion value is logged
	 * and rejected as an invalid NCD.
	 */
	@Override
	public byte[] signCodingData(NCD pNCD, SGBMID pSGBMID)
	{
		final CodingVersion codingVersion = CodingVersion.valueOfVersionPrefix(pNCD.getCodingVersion());
		switch (codingVersion)
		{
			case CODING_VERSION_1:
			case UNKNOWN:
				return signCodingDataVersion1(pNCD, pSGBMID);

			case CODING_VERSION_2:
				return signCodingDataVersion2(pNCD, pSGBMID);

			case CODING_VERSION_3:
				return signCodingDataVersion3(pNCD, pSGBMID);

			default:
				S_LOGGER.warn("no version set in given ncd object.");
				throw new PSdZArgumentException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID);
		}
	}

	@Override
	public SignatureKeyStatusEnum readKeyStatus(String pBootloaderId)
	{
		return this.mSadBci.readKeyStatus(pBootloaderId);
	}

	@Override
	public boolean isHashAlgorithmKnown(String pBootloaderId)
	{
		return this.mSadBci.isHashAlgorithmKnown(pBootloaderId);
	}

	/**
	 * Takes the user data blocks from the NCD and has SadBCI sign them, passing the TLID block
	 * address only when it is non-zero, along with the signature block address and the SGBMID's
	 * endianness. The TLID block and the Motorola S-record string are written back into pNCD, and
	 * the signature bytes are returned.
	 */
	private byte[] signCodingDataVersion1(NCD pNCD, SGBMID pSGBMID)
	{
		Map<Integer, byte[]> userData = NCDManager.getUserDataFromNcd(pNCD);

		PsdzNcdSecurityParams ncdSecParams = new PsdzNcdSecurityParams(userData);
		if ((pNCD.getTlidBlockAddress() != 0))
		{
			ncdSecParams.setTlidBlockAddr(pNCD.getTlidBlockAddress());
		}
		ncdSecParams.setSignatureBlockAddr(pNCD.getSignatureBlockAddress());

		final PsdzNcdSecurityValues ncdSecValues = this.mSadBci.signCodingData(ncdSecParams, pSGBMID,
				this.mConfigurationBCI.isLittleEndian(pSGBMID));

		// Writing userData back assumes the signing call may have changed the TLID block in the
		// map; rebuilding the S-record string afterwards keeps it consistent with the updated data
		// while keeping the original header.
		NCDManager.replaceTlidDataBlock(pNCD, userData);

		final String motorolaHeader = NCDManager.extractMotorolaHeader(pNCD.getAsMotorolaSString());
		pNCD.setMotorolaSString(NCDManager.getAsMotorolaSString(motorolaHeader, pNCD.getUserDataCoding1()));
		return ncdSecValues.getNCDsignature();
	}

	/**
	 * Signs the advanced-coding user data together with the CAF ID and the coding proof stamp,
	 * whose int array is converted to bytes first, under the SGBMID's ID string.
	 */
	private byte[] signCodingDataVersion2(NCD pNCD, SGBMID pSGBMID)
	{
		final String sgbmid = pSGBMID.getID();
		final byte[] userdata = pNCD.getUserDataAdvancedCoding();
		final byte[] cafId = pNCD.getCafId();
		final byte[] cps = ByteUtil.integerArrayToByteArray(pNCD.getCodingProofStamp());
		return this.mSadBci.signCodingData2(userdata, cafId, cps, sgbmid);
	}

	/**
	 * Same inputs as version 2 plus the NCD's struct hash, passed to the version 3 signing call.
	 */
	private byte[] signCodingDataVersion3(NCD pNCD, SGBMID pSGBMID)
	{
		final String sgbmid = pSGBMID.getID();
		final byte[] userdata = pNCD.getUserDataAdvancedCoding();
		final byte[] cafId = pNCD.getCafId();
		final byte[] cps = ByteUtil.integerArrayToByteArray(pNCD.getCodingProofStamp());
		final byte[] structHash = pNCD.getStructHash();
		return this.mSadBci.signCodingData3(userdata, cafId, cps, sgbmid, structHash);
	}

	/**
	 * Reads the current, last and shipment I-levels from the same byte triple; the constructor
	 * expects them in the order shipment, last, current.
	 */
	@Override
	public IStufenTriple convertByteArrayToIStufenTriple(byte[] pTriple)
	{
		String current = IStufeHelper.getIStufeAsString(pTriple, IStufeVersion.ISTUFE_CURRENT);
		String last = IStufeHelper.getIStufeAsString(pTriple, IStufeVersion.ISTUFE_LAST);
		String shipment = IStufeHelper.getIStufeAsString(pTriple, IStufeVersion.ISTUFE_SHIPMENT);
		
		return new IStufenTriple(shipment, last, current);
	}

	/**
	 * Parses each byte array as an SVK and builds one ECU per entry with that diag address, SVK
	 * and base variant. The base variant is looked up from the SVK's master bootloader SGBMID. ECU
	 * order follows the map's iteration order.
	 */
	@Override
	public StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> pSvtLight)
	{
		List<ECU> ecus = new ArrayList<>();
		
		for (Map.Entry<DiagAddress, byte[]> entry : pSvtLight.entrySet())
		{
			StandardSVK svk = new StandardSVK();
			svk.parseStream(entry.getValue(), 0, entry.getValue().length);
			
			SGBMID masterSgbmid = svk.getMasterBTLD();
			// An SVK without a master bootloader is reported with the entry's diag address in hex,
			// so the failing ECU can be identified.
			if (masterSgbmid == null)
			{
				throw new PSdZStateException(PSdZErrorCodes.SVK_DOES_NOT_CONTAIN_A_MASTER_SGBMID__,
						new ExecutionContext(ContextCategory.DATA), new Object[]
				{ entry.getKey().getOffsetAsHex() });
			}
			
			String baseVariant = this.mConfigurationBCI.getBaseVariant(masterSgbmid);
			if (baseVariant == null)
			{
				throw new PSdZStateException(PSdZErrorCodes.NO_BASEVARIANTNAME_FOUND_FOR_BTLD__,
						new ExecutionContext(ContextCategory.DATA), new Object[]
				{ masterSgbmid });
			}
			
			ECU ecu = new ECU();
			ecu.addDiagAddress(entry.getKey());
			ecu.setSVK(svk);
			ecu.setBaseVariant(baseVariant);
			ecus.add(ecu);
		}
		
		ECU[] result = new ECU[ecus.size()];
		result = ecus.toArray(result);
		return new StandardSVT(result);
	}

	@Override
	public SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(SVT svtIst, FA faSoll,
			SollverbauungGenerateConfig options)
	{
		Precondition.notNull(options, "Options");
		Precondition.notNull(svtIst, "SVT");
		Precondition.notNull(faSoll, "FA");

		SollverbauungMatchWrapper sollverbauungMatchWrapper = this.mSollverbauungsGeneratorBCI
				.generateSollverbauungGesamtflashWithMatcher(svtIst, faSoll, options);

		return sollverbauungMatchWrapper;
	}

	/**
	 * Reads the NCD for each CAFD/bootloader pair in the TAL and records its status by CAFD; a
	 * resource exception while reading counts as NO_NCD. Because the map is keyed by CAFD alone, a
	 * CAFD paired with two bootloaders keeps only the status of the pair handled last.
	 */
	@Override
	@Deprecated
	public CheckNcdAvailabilityResult checkNcdAvailabilityForTal(TAL tal, File ncdDirectory, VIN vin)
	{
		Precondition.notNull(tal, "TAL");
		Precondition.notNull(ncdDirectory, "NCD Directory");
		Precondition.notNull(vin, "VIN");

		List<RequestNcd> cafdBtldPairs = LogicUtil.getCafdBtldPairsFromTal(tal);

		Map<SGBMID, NcdStatus> detailedNcdStatus = new HashMap<>();

		for (RequestNcd cafdBtldPair : cafdBtldPairs)
		{
			SGBMID cafd = cafdBtldPair.getCafd();
			SGBMID btld = cafdBtldPair.getBtld();

			try
			{
				NCD ncd = this.mNcdCommonService.readNcdFromFile(ncdDirectory, vin, cafd, btld);
				detailedNcdStatus.put(cafd, NcdStatus.valueOf(ncd));
			}
			catch (PSdZResourceException e)
			{
				detailedNcdStatus.put(cafd, NcdStatus.NO_NCD);
			}
		}
		return new CheckNcdAvailabilityResult(detailedNcdStatus);
	}

	/**
	 * Runs the CPS check first, which may add entries to the shared set, then adds one entry per
	 * CAFD/bootloader pair with its status, coding version and executable diag addresses. A
	 * missing NCD gives NO_NCD with an empty coding version. The set keeps entries that are equal
	 * by equals once, and the resulting list has no defined order.
	 */
	@Override
	public CheckNcdResult checkNcdAvailabilityForGivenTal(TAL tal, File ncdDirectory, VIN vin)
	{
		Precondition.notNull(tal, "TAL");
		Precondition.notNull(ncdDirectory, "NCD Directory");
		Precondition.notNull(vin, "VIN");

		List<RequestNcd> cafdBtldPairs = LogicUtil.getCafdBtldPairsFromTal(tal);
		Set<DetailedNcdInfo> detailedNcdInfo = new HashSet<>();
		LogicUtil.performCpsCheckForGivenTal(tal, vin, ncdDirectory, detailedNcdInfo,
				this.mNcdCommonService, cafdBtldPairs);

		for (RequestNcd cafdBtldPair : cafdBtldPairs)
		{
			SGBMID cafd = cafdBtldPair.getCafd();
			SGBMID btld = cafdBtldPair.getBtld();
			List<DiagAddress> diagAddresses = LogicUtil.getExecutableDiagAdrForCafdBtldPairs(tal, cafd, btld);
			try
			{
				NCD ncd = this.mNcdCommonService.readNcdFromFile(ncdDirectory, vin, cafd, btld);
				DetailedNcdInfo entry = new DetailedNcdInfo(cafd, btld, NcdStatus.valueOf(ncd), ncd.getCodingVersion(),
						diagAddresses);
				detailedNcdInfo.add(entry);
			}
			catch (PSdZResourceException e)
			{
				DetailedNcdInfo entry = new DetailedNcdInfo(cafd, btld, NcdStatus.NO_NCD, "", diagAddresses);
				detailedNcdInfo.add(entry);
			}
		}

		List<DetailedNcdInfo> result = new ArrayList<>(detailedNcdInfo);
		return new CheckNcdResult(result);
	}

	/**
	 * Works without a vehicle by taking CAFD/bootloader combinations from the potential-CAFDs
	 * result. For each mapping, the CPS check runs, then each CAFD gets an entry with its status
	 * and coding version, or NO_NCD with an empty version when reading fails. Entries go into a
	 * set, so the result order is not defined.
	 */
	@Override
	public CheckNcdInfoForBtldCafdCombiResult checkNcdAvailabilityWithoutCarConnection(PotentialCafdsResultCto potentialCafdsResultCto, File ncdDirectory, VIN vin)
	{
		Precondition.notNull(potentialCafdsResultCto, "Potential Cafds Result");
		Precondition.notNull(ncdDirectory, "NCD Directory");
		Precondition.notNull(vin, "VIN");

		Set<NcdInfoForBtldCafdCombi> ncdInfoForBtldCafdCombi = new HashSet<>();
		final Collection<CafdBootloaderMappingCto[]> cafdBtldMappingCollection = potentialCafdsResultCto.getFaCafdsPairs().values();
		for (CafdBootloaderMappingCto[] cafdBtldMappingCtoArray : cafdBtldMappingCollection)
		{
			for (CafdBootloaderMappingCto cafdBtldMappingCto : cafdBtldMappingCtoArray)
			{
				LogicUtil.performCpsCheckNoCarConnection(vin, ncdDirectory, cafdBtldMappingCto,
						ncdInfoForBtldCafdCombi, this.mNcdCommonService);

				SGBMID btld = cafdBtldMappingCto.getBootloader();

				for (SGBMID cafd : cafdBtldMappingCto.getCafds())
				{
					try
					{
						NCD ncd = this.mNcdCommonService.readNcdFromFile(ncdDirectory, vin, cafd, btld);
						NcdInfoForBtldCafdCombi entry = new NcdInfoForBtldCafdCombi(cafd, btld, NcdStatus.valueOf(ncd),
								ncd.getCodingVersion());
						ncdInfoForBtldCafdCombi.add(entry);
					}
					catch (PSdZResourceException e)
					{
						NcdInfoForBtldCafdCombi entry = new NcdInfoForBtldCafdCombi(cafd, btld, NcdStatus.NO_NCD, "");
						ncdInfoForBtldCafdCombi.add(entry);
					}
				}
			}
		}

		List<NcdInfoForBtldCafdCombi> result = new ArrayList<>(ncdInfoForBtldCafdCombi);
		return new CheckNcdInfoForBtldCafdCombiResult(result);
	}

	/**
	 * Single-pair form of the availability checks: the status of the NCD read from the directory,
	 * or NO_NCD when reading throws a resource exception.
	 */
	@Override
	public NcdStatus checkNcdAvailability(SGBMID cafd, SGBMID btld, File ncdDirectory, VIN vin)
	{
		Precondition.notNull(cafd, "CAFD");
		Precondition.notNull(btld, "BTLD");
		Precondition.notNull(ncdDirectory, "NCD Directory");
		Precondition.notNull(vin, "VIN");

		try
		{
			NCD ncd = this.mNcdCommonService.readNcdFromFile(ncdDirectory, vin, cafd, btld);
			return NcdStatus.valueOf(ncd);
		}
		catch (PSdZResourceException e)
		{
			return NcdStatus.NO_NCD;
		}
	}

	/**
	 * Clears the decisions cache of the SecureCodingServiceBCI resolved from the Registry, not the
	 * injected field.
	 */
	@Override
	public void clearDecisionsCache()
	{
		SecureCodingServiceBCI secureCodingService = Registry.getInstance().get(SecureCodingServiceBCI.class);
		secureCodingService.clearDecisionsCache();
	}

	@Override
	public void invalidateNcdInDirectory(SGBMID pCafd, SGBMID pBtld, File pNcdDirectory, VIN pVin)
	{
		Precondition.notNull(pCafd, "CAFD");
		Precondition.notNull(pBtld, "BTLD");
		Precondition.notNull(pNcdDirectory, "NCD Directory");
		Precondition.notNull(pVin, "VIN");

		this.mNcdCommonService.invalidateNcdFile(pCafd, pBtld, pNcdDirectory, pVin);
	}

	/**
	 * Returns a new NCD built from pNCD with a recalculated coding proof stamp. Any version other
	 * than 2 or 3 gets the VIN's CPS bytes as ints. Versions 2 and 3 both get calculateCPS with
	 * the VIN, no FP and CODING_VERSION_2.
	 */
	@Deprecated
	@Override
	public NCD updateCps(NCD pNCD, VIN pVin)
	{

		final NCD ncd = new NCD(pNCD);
		final String ncdCodingVersionAsString = ncd.getCodingVersion();
		final CodingVersion ncdCodingVersion = CodingVersion.valueOfVersionPrefix(ncdCodingVersionAsString);
		if (!ncdCodingVersion.equals(CodingVersion.CODING_VERSION_2)
				&& !ncdCodingVersion.equals(CodingVersion.CODING_VERSION_3))
		{
			S_LOGGER.debug(new StringBuilder("Coding Proof Stamp / Short-VIN for Coding 1 as Byte-Array is:")
					.append(Arrays.toString(pVin.getCPS())).toString());
			int[] vin = ByteUtil.byteArrayToIntegerArray(pVin.getCPS());
			ncd.setCodingProofStamp(vin);
			S_LOGGER.debug(new StringBuilder("Updated Coding Proof Stamp of NCD (as Coding 1 suggests) from ")
					.append(Arrays.toString(pNCD.getCodingProofStamp())).append(" to ")
					.append(Arrays.toString(ncd.getCodingProofStamp())).toString());
		}
		else
		{
			ncd.setCodingProofStamp(this.mSecureCodingServiceBCI.calculateCPS(pVin, null, CodingVersion.CODING_VERSION_2));
			S_LOGGER.debug(new StringBuilder("Updated Coding Proof Stamp of NCD (as Coding 2 suggests) from ")
					.append(Arrays.toString(pNCD.getCodingProofStamp())).append(" to ")
					.append(Arrays.toString(ncd.getCodingProofStamp())).toString());
		}

		return ncd;
	}

	/**
	 * Generates the FP from the FA first, so this can throw anything generateFP throws; the VIN is
	 * taken from that FP. Version 2 computes the stamp from the VIN alone, version 3 also passes
	 * the FP, and any other version uses the VIN's CPS bytes directly as ints.
	 */
	@Override
	public NCD updateCps(NCD pNCD, FA pFA)
	{
		final NCD ncd = new NCD(pNCD);
		final FP fp = generateFP(pFA);
		final VIN vinFromFP = new VIN(fp.getVIN());
		final String ncdCodingVersionAsString = ncd.getCodingVersion();
		final CodingVersion ncdCodingVersion = CodingVersion.valueOfVersionPrefix(ncdCodingVersionAsString);
		if (ncdCodingVersion.equals(CodingVersion.CODING_VERSION_2))
		{
			ncd.setCodingProofStamp(
					this.mSecureCodingServiceBCI.calculateCPS(vinFromFP, null, CodingVersion.CODING_VERSION_2));
			S_LOGGER.debug(new StringBuilder("Updated Coding Proof Stamp of NCD (as Coding 2 suggests) from ")
					.append(Arrays.toString(pNCD.getCodingProofStamp())).append(" to ")
					.append(Arrays.toString(ncd.getCodingProofStamp())).toString());
		}
		else if (ncdCodingVersion.equals(CodingVersion.CODING_VERSION_3))
		{
			ncd.setCodingProofStamp(
					this.mSecureCodingServiceBCI.calculateCPS(vinFromFP, fp, CodingVersion.CODING_VERSION_3));
			S_LOGGER.debug(new StringBuilder("Updated Coding Proof Stamp of NCD (as Coding 3 suggests) from ")
					.append(Arrays.toString(pNCD.getCodingProofStamp())).append(" to ")
					.append(Arrays.toString(ncd.getCodingProofStamp())).toString());
		}
		else
		{
			S_LOGGER.debug(new StringBuilder("Coding Proof Stamp / Short-VIN for Coding 1 as Byte-Array is:")
					.append(Arrays.toString(vinFromFP.getCPS())).toString());
			int[] vin = ByteUtil.byteArrayToIntegerArray(vinFromFP.getCPS());
			ncd.setCodingProofStamp(vin);
			S_LOGGER.debug(new StringBuilder("Updated Coding Proof Stamp of NCD (as Coding 1 suggests) from ")
					.append(Arrays.toString(pNCD.getCodingProofStamp())).append(" to ")
					.append(Arrays.toString(ncd.getCodingProofStamp())).toString());
		}

		return ncd;
	}

}
