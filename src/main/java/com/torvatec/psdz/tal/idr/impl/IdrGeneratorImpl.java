/*
 * Builds three ID backup/restore TALs for vehicle ECUs: a backup TAL, a restore TAL and a restore
 * prognosis TAL whose transactions are all inactive. Each reads the application data list from
 * IDBackup.bak in the given backup directory and walks a set of ECU identifiers, screening each
 * through the TALFilter. It then picks a transaction by the ECU's IDR strategy, taken from its ECU
 * properties through the connection's vehicle specification; the restore TAL instead goes by what
 * the backup data holds. Every result then receives copies of the standard TAL's installed ECU
 * lists and is cleaned. Backup generation alone fires WARN events, and for that run only it
 * registers a TalGenerationListener holding the backup TAL.
 */
package com.torvatec.psdz.tal.idr.impl;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.HWDeinstall;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZEventType;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.backupdata.ApplicationBackupData;
import com.torvatec.psdz.backupdata.ApplicationData;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.core.common.types.IdrStrategy;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tal.TalGenerationListener;
import com.torvatec.psdz.tal.idr.ba.IdrGeneratorBA;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Keeps no state besides the event manager; every helper is static and works only on its
 * arguments.
 */
public class IdrGeneratorImpl implements IdrGeneratorBA {

	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Looked up from the registry when the instance is created; it supplies the current event ID
	 * for warnings, fires them, and carries the listener registration.
	 */
	private final EventManagerInternal mEventManager = Registry.getInstance().get(EventManagerInternal.class);

	public IdrGeneratorImpl() {
		// nothing to do here
	}

	/**
	 * Generates the backup TAL if there is no valid backup in the backup directory.
	 * 
	 * @param pConnectionInternal The connection to the vehicle
	 * @param pBackupPath         The backup path where the backup is located.
	 * @param pStandardTal        The standard generated TAL where the existence from
	 *                            the backup TAL is checked.
	 * @param pTalFilter          The TAL Filter
	 * @return The maybe generated backup TAL.
	 */
	@Override
	public TAL createIDBackupTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal,
			TALFilter pTalFilter) {
		Precondition.notNull(pConnectionInternal, "pConnection");
		Precondition.notNull(pStandardTal, "pStandardTal");
		Precondition.notNull(pTalFilter, "pTalFilter");

		final TAL backupTal = new TAL();
		final TalGenerationListener eventListener = new TalGenerationListener(backupTal);
		// The listener is handed the backup TAL and registered for WARN events only, so the
		// warnings fired below during generation reach it. It is removed again when generation
		// ends.
		mEventManager.addInternalPSdZEventListener(eventListener, null, new PSdZEventType[] { PSdZEventType.WARN });
		// The try block makes sure the listener is removed even when generation throws, for
		// example the IllegalStateException that getIdrStrategy raises for an unknown strategy
		// value.
		try {

		// ECUs that already have an entry in this file are skipped below, so an existing backup is
		// not produced a second time.
		final File backupFile = new File(pBackupPath, "IDBackup.bak");
		List<ApplicationData> applicationDataList = getApplicationDataListFromBackupFile(backupFile);
		// The master is the first ECU in the installed ist list whose properties report PIA master
		// protocol support; it is null when none does or when properties cannot be read.
		final ECUIdentifier piaMasterEcu = searchPiaMaster(pConnectionInternal, pStandardTal.getInstalledECUList_ist());

		if (piaMasterEcu == null) {
			// piaMasterEcu is null, but there could be a pia-client ecu
			S_LOGGER.info("No PIA-Master found.");

			// The break means the missing-master warning is fired once, however many PIA client
			// ECUs are installed.
			for (ECUIdentifier ecuId : pStandardTal.getInstalledECUList_ist()) {
				if (IdrStrategy.IDR_SUPPORT_PIA_CLIENT.equals(getIdrStrategy(pConnectionInternal, ecuId))) {
					S_LOGGER.info(
							"But there exists at least one ecu with strategy IDR_PIA_CLIENT (3) in the ecu list.");
					/*
					 * If piaMasterEcu is null, but IdrPiaClient ECU is found
					 */
					createAndFirePsdzEvent(PSdZEventCodes.NO_ECU_WITH_PIA_MASTER_FUNCTIONALITY_FOUND, null);
					break;
				}
			}
		}

		S_LOGGER.info("Iterate over installed_ECU_List_ist:");
		for (ECUIdentifier ecuId : pStandardTal.getInstalledECUList_ist()) {
			S_LOGGER.info("Check " + ecuId.toString());
			// An ECU is skipped when the filter does not allow ID_BACKUP for it or when the backup
			// file already holds data for it.
			if (ecuMustNotBeTreated(pTalFilter, TACategories.ID_BACKUP, ecuId)
					|| ecuExistsInDataList(applicationDataList, ecuId)) {
				S_LOGGER.info("-> ecu must not be treated or already exists in applicationDataList");
				continue;
			}
			S_LOGGER.info("-> IsAllowed to be treated and does not yet exist in backup.bak");

			// When the ECU properties cannot be read, the strategy falls back to
			// IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED instead of failing.
			IdrStrategy strategy = getIdrStrategy(pConnectionInternal, ecuId);
			if (IdrStrategy.IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED.equals(strategy)) {
				// Unsupported ECUs never get a TA; if the filter still demands ID_BACKUP for one,
				// a warning naming the ECU is fired instead.
				boolean mustBeTreated = pTalFilter.mustBeGenerated(ecuId.getDiagAddress(), TACategories.ID_BACKUP, null,
						null);
				if (mustBeTreated) {
					S_LOGGER.info("The " + ecuId.toString() + " must be treated.");
					createAndFirePsdzEvent(PSdZEventCodes.IDR_TRANSACTION_NOT_SUPPORTED_BY_ECU, ecuId);
				}
			} else if (IdrStrategy.IDR_LIGHT.equals(strategy) && idBackupOrBackupLightHasToBeCreated(
					pConnectionInternal, ecuId, pStandardTal, pTalFilter, true, true)) {
				// Light backups check both hardware change and deinstall. The TA receives the
				// directory part of the backup file path, everything before the last separator, so
				// /data/bk/IDBackup.bak yields /data/bk.
				S_LOGGER.info("Create ID Backup Light TA:");
				backupTal.createIDBackupLightTA(ecuId,
						backupFile.getAbsolutePath().substring(0,
								backupFile.getAbsolutePath().lastIndexOf(Files.SEPARATOR_CHAR)));

			} else if (!IdrStrategy.IDR_CLASSIC.equals(strategy)
					&& !IdrStrategy.IDR_SUPPORT_PIA_CLIENT.equals(strategy)) {
				// getIdrStrategy returns only four values, so this branch is reached only by an
				// IDR_LIGHT ECU for which no backup light is needed.
				S_LOGGER.info(
						"Nothing to do for " + ecuId.toString() + " with strategy " + strategy.intValue());
			} else {
				// Classic and PIA client ECUs go through handlePiaStrategies, which returns the
				// ECU that must carry the backup TA (the ECU itself or the PIA master), or null.
				ECUIdentifier ecuId4TA = handlePiaStrategies(strategy, ecuId, piaMasterEcu, pTalFilter, pStandardTal,
						pConnectionInternal, backupTal);
				if (ecuId4TA != null) {
					S_LOGGER.info("Create IDBackupTA with found ecuId:");
					backupTal.createIDBackupTA(ecuId4TA, backupFile.getAbsolutePath().substring(0,
							backupFile.getAbsolutePath().lastIndexOf(Files.SEPARATOR_CHAR)));
				} else {
					S_LOGGER.info("No TA has to be created, because no Ecu found.");
				}
			}
		}

		// The lists are copied only after all TAs exist, and cleanTAL runs last on the finished
		// TAL.
		copyInstalledECUListsFromStandardTAL(backupTal, pStandardTal);
		backupTal.cleanTAL();
		S_LOGGER.info("output Backup TAL of generateBackupTAL:\n" + backupTal.getAsXML());
		return backupTal;
		} finally {
			// Runs on both a normal return and an exception, so no listener stays registered on
			// the shared event manager.
			mEventManager.removeInternalPSdZEventListener(eventListener);
		}
	}

	/**
	 * A PIA client never gets its own TA; the backup goes to the master, provided a master exists,
	 * the backup TAL has no ID_BACKUP TA for it yet, and the client itself needs a backup.
	 * Example: clients A and B with master M; A returns M and the caller creates M's TA, then B
	 * finds containsTA(M) true and returns null. Classic ECUs return themselves, with the same
	 * duplicate check when they are the master. Hardware change is not checked for either
	 * strategy.
	 */
	private static ECUIdentifier handlePiaStrategies(IdrStrategy pStrategy, ECUIdentifier pEcuId,
			ECUIdentifier pPiaMasterEcu, TALFilter pTalFilter, TAL pStandardTal,
			ConnectionInternal pConnectionInternal, TAL pBackupTal) {
		ECUIdentifier ecuId4TA = null;
		if (IdrStrategy.IDR_SUPPORT_PIA_CLIENT.equals(pStrategy)) {
			S_LOGGER.info("Strategy is IDR_SUPPORT_PIA_CLIENT (3)");
			if (pPiaMasterEcu == null) {
				// report already done before
				S_LOGGER.info("pia master is null, nothing to do, report already done before.");
			} else {
				S_LOGGER.info("pia master is not null, check if TA for Master has to be created.");
				if (!pBackupTal.containsTA(pPiaMasterEcu, TACategories.ID_BACKUP) && idBackupOrBackupLightHasToBeCreated(
						pConnectionInternal, pEcuId, pStandardTal, pTalFilter, false, true)) {
					S_LOGGER.info("Create TA for PIA Master");
					ecuId4TA = pPiaMasterEcu;
				} else {
					S_LOGGER.info("No TA for PIA Master has to be created");
				}
			}
		} else if (IdrStrategy.IDR_CLASSIC.equals(pStrategy)) {
			S_LOGGER.info("Strategy is IDR_CLASSIC (1)");
			if (pEcuId.equals(pPiaMasterEcu)) {
				S_LOGGER.info("ecu is the pia master ecu.");
				if (!pBackupTal.containsTA(pEcuId, TACategories.ID_BACKUP) && idBackupOrBackupLightHasToBeCreated(
						pConnectionInternal, pEcuId, pStandardTal, pTalFilter, false, true)) {
					S_LOGGER.info(" ... but backupTal does not yet contain PIA Master --> Create TA for PIA Master");
					ecuId4TA = pPiaMasterEcu;
				} else {
					S_LOGGER.info(
							" ... backupTal already contains PIA Master or PIA Master doesn't require IDR --> nothing to do");
				}
			} else {
				S_LOGGER.info("ecu is NOT the pia master ecu or the pia master ecu does not exist (is null)");
				if (idBackupOrBackupLightHasToBeCreated(pConnectionInternal, pEcuId, pStandardTal, pTalFilter, false,
						true)) {
					S_LOGGER.info("Create TA for given ecu");
					ecuId4TA = pEcuId;
				} else {
					S_LOGGER.info("No TA for Ecu has to be created");
				}
			}
		} else {
			// The caller passes only IDR_CLASSIC or IDR_SUPPORT_PIA_CLIENT, so this branch does
			// not run from the shown code.
			S_LOGGER.info("Unexpected Strategy: " + pStrategy.intValue() + "; " + pEcuId.toString() + "; master"
					+ pPiaMasterEcu.toString());
		}
		return ecuId4TA;
	}

	/**
	 * The parameters are the ID_BACKUP category and the ECU text, or null when the warning
	 * concerns no single ECU, as with the missing PIA master. The event reaches the
	 * TalGenerationListener registered during backup generation.
	 */
	private void createAndFirePsdzEvent(PSdZCode pEventCode, ECUIdentifier pEcuId) {
		PSdZWarnEvent warning = new PSdZWarnEvent(getClass(), null, pEventCode, mEventManager.getCurrentEventID(),
				new ExecutionContext(ContextCategory.TAL),
				new Object[] { TACategories.ID_BACKUP, pEcuId != null ? pEcuId.toString() : null });
		mEventManager.firePSdZEvent(warning);
	}

	/**
	 * Generates the restore TA
	 * 
	 * @param pConnectionInternal The connection to the vehicle
	 * @param pBackupPath         The backup path where the backup is located.
	 * @param pStandardTal        The TAL to get the installed ECU lists
	 * @return A generated restore TAL if there any TA possible.
	 */
	@Override
	public TAL createIDRestoreTAL(ConnectionInternal pConnectionInternal, File pBackupPath, TAL pStandardTal,
			TALFilter pTalFilter) {
		// The connection is not checked here: it is only used by isPiaMaster, which logs and
		// returns false when it is null.
		Precondition.notNull(pStandardTal, "pStandardTal");
		Precondition.notNull(pTalFilter, "pTalFilter");

		final TAL restoreTal = new TAL();

		final File backupFile = new File(pBackupPath, "IDBackup.bak");
		// Restore chooses the transaction from the backup file contents, not from ECU properties:
		// memory objects alone mean classic, light individual data alone means light, and both or
		// neither create nothing.
		final ApplicationBackupData appBackupData = ApplicationBackupData.readAppBackup(backupFile, true);
		final List<ApplicationData> applicationDataList = appBackupData.getApplicationDataList();

		for (ApplicationData applicationData : applicationDataList) {
			final ECUIdentifier ecuId = applicationData.getECUIdentifier();

			S_LOGGER.info("Treat " + ecuId.toString());
			// Restore asks whether ID_RESTORE is allowed, not whether it must be generated, so any
			// allowed ECU found in the backup file is considered.
			if (!pTalFilter.isAllowed(ecuId.getDiagAddress(), TACategories.ID_RESTORE, null, null)) {
				S_LOGGER.info("Ecu must not be treated");
				continue;
			}
			S_LOGGER.info("Ecu is allowed to be treated");

			if (isEmptyList(applicationData.getMemoryObjectList())
					&& !isEmptyMap(applicationData.getIndivDataLight())) {
				S_LOGGER.info("Idr-Strategie: (2) Create IDRestoreLight transaction.");
				restoreTal.createIDRestoreLightTA(ecuId, applicationData.getIndivDataLight());
			} else if (!isEmptyList(applicationData.getMemoryObjectList())
					&& isEmptyMap(applicationData.getIndivDataLight())) {
				// No classic restore is created for an ECU whose hardware the standard TAL
				// removes; unlike backup TAs, the restore TA gets the full backup file path.
				if (!TALs.containsHwRemoved(pStandardTal, ecuId)) {
					S_LOGGER.info("Idr-Strategie: (1) Create IDRestore Classic transaction.");
					restoreTal.createIDRestoreTA(ecuId, backupFile.getAbsolutePath());
				} else {
					S_LOGGER.info("No IDRestoreTA created for ECU. ECU was removed.");
					// Only a warning results; the restore TAs of the other ECUs are still created.
					if (isPiaMaster(pConnectionInternal, ecuId, pStandardTal)) {
						S_LOGGER.warn(
								"Removed ECU is PIA Master. IDR for PIA ECUs might not work if there is no PIA-Master installed.");
					}
				}
			} else {
				S_LOGGER.info("Other Idr-Strategie: -> Don't create transaction.");
			}
		}

		copyInstalledECUListsFromStandardTAL(restoreTal, pStandardTal);
		restoreTal.cleanTAL();
		S_LOGGER.info("output restoreTal TAL of generatRrestoreTal:\n" + restoreTal.getAsXML());
		return restoreTal;
	}

	/**
	 * Generate the restore prognose TA. This TA cannot be executed, it is for
	 * information purposes only.
	 * 
	 */
	@Override
	public TAL createIDRestorePrognosisTAL(ConnectionInternal pConnectionInternal, File pBackupPath,
			TAL pStandardTal, TAL pBackupTal, TALFilter pTalFilter) {
		Precondition.notNull(pConnectionInternal, "pConnectionInternal");
		Precondition.notNull(pStandardTal, "pStandardTal");
		Precondition.notNull(pBackupTal, "pBackupTal");
		Precondition.notNull(pTalFilter, "pTalFilter");

		final TAL restorePrognoseTal = new TAL();

		// ECUs are collected from the backup TAL lines first, then from the backup file, with
		// duplicates dropped; the counters only feed the log messages.
		List<ECUIdentifier> allEcuIdentifierList = new ArrayList<>();
		int numberOfEcuInBackupTal = 0;
		for (TALLine talLine : pBackupTal.getTALLines()) {
			// TAL lines that carry no ECU identifier are skipped.
			if (null != talLine.getECUIdentifier()
					&& !ecuExistsInDataList(allEcuIdentifierList, talLine.getECUIdentifier())) {
				allEcuIdentifierList.add(talLine.getECUIdentifier());
				++numberOfEcuInBackupTal;
			}
		}
		S_LOGGER.info("Added " + numberOfEcuInBackupTal + " ECUs from backupTalLines to List of all ECUs.");

		final File backupFile = new File(pBackupPath, "IDBackup.bak");
		int numberOfEcuInBackupFile = 0;
		final List<ApplicationData> applicationDataListFromBackupFile = getApplicationDataListFromBackupFile(
				backupFile);
		for (ApplicationData applicationData : applicationDataListFromBackupFile) {
			if (null != applicationData.getECUIdentifier()
					&& !ecuExistsInDataList(allEcuIdentifierList, applicationData.getECUIdentifier())) {
				allEcuIdentifierList.add(applicationData.getECUIdentifier());
				++numberOfEcuInBackupFile;
			}
		}
		S_LOGGER.info("Added " + numberOfEcuInBackupFile + " ECUs from backup.bak to List of all ECUs.");

		for (ECUIdentifier ecuId : allEcuIdentifierList) {
			if (ecuMustNotBeTreated(pTalFilter, TACategories.ID_RESTORE, ecuId)) {
				S_LOGGER.info(ecuId.toString() + " must not betreated.");
				continue;
			}
			S_LOGGER.info(ecuId.toString() + " must be treated or is allowed to be treated.");

			// Every prognosis TA is created INACTIVE, because this TAL is informational and is not
			// meant to be executed.
			ExecutionStatus executionStatus = ExecutionStatus.INACTIVE;
			// Unlike restore, the prognosis takes the strategy from the current ECU properties, so
			// an ECU without readable properties falls to the nothing-to-do branch.
			final IdrStrategy strategy = getIdrStrategy(pConnectionInternal, ecuId);
			if (IdrStrategy.IDR_LIGHT.equals(strategy)) {
				S_LOGGER.info("Strategy 2: Create IDRestoreLightTA in Status inactive");
				restorePrognoseTal.createIDRestoreLightTA(ecuId, executionStatus);
			} else if (IdrStrategy.IDR_CLASSIC.equals(strategy)) {
				// As in restore, a classic ECU whose hardware the standard TAL removes gets no TA,
				// only a possible PIA master warning.
				if (!TALs.containsHwRemoved(pStandardTal, ecuId)) {
					S_LOGGER.info("Strategy 1 (hw and/or sw was changed): Create IDRestoreTA in Status inactive.");
					restorePrognoseTal.createIDRestoreTA(ecuId, executionStatus);
				} else {
					S_LOGGER.info("HW was removed for " + ecuId.toString() + ". Strategy is " + strategy.intValue());
					if (isPiaMaster(pConnectionInternal, ecuId, pStandardTal)) {
						S_LOGGER.warn(
								"Removed ECU is PIA Master. IDR for PIA ECUs might not work without PIA-Master installed.");
					}
				}
			} else {
				// ECUs with the not-supported or PIA client strategy get no restore TA in the
				// prognosis.
				S_LOGGER.info("Nothing to do. " + ecuId.toString() + ". Strategy: " + strategy.intValue());
			}
		}

		copyInstalledECUListsFromStandardTAL(restorePrognoseTal, pStandardTal);
		restorePrognoseTal.cleanTAL();
		S_LOGGER.info(
				"output restorePrognoseTal TAL of generatRrestorePrognoseTal:\n" + restorePrognoseTal.getAsXML());
		return restorePrognoseTal;
	}

	/**
	 * Shared by backup and prognosis; restore reads the same file inline.
	 */
	private static List<ApplicationData> getApplicationDataListFromBackupFile(File pBackupFile) {
		final ApplicationBackupData appBackupData = ApplicationBackupData.readAppBackup(pBackupFile, true);
		final List<ApplicationData> applicationDataList = appBackupData.getApplicationDataList();
		return applicationDataList;
	}

	private static boolean ecuMustNotBeTreated(TALFilter pTalFilter, TACategories pTaCategory, ECUIdentifier pEcuId) {
		return !pTalFilter.isAllowed(pEcuId.getDiagAddress(), pTaCategory, null, null);
	}

	/**
	 * Accepts lists of ApplicationData or of ECUIdentifier and compares with equals; elements of
	 * any other type never match, and an empty list gives false.
	 */
	private static <T> boolean ecuExistsInDataList(List<T> pDataList, ECUIdentifier pEcuId) {
		for (Object elem : pDataList) {
			if ((elem instanceof ApplicationData && ((ApplicationData) elem).getECUIdentifier().equals(pEcuId))
					|| (elem instanceof ECUIdentifier && ((ECUIdentifier) elem).equals(pEcuId))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Throws IllegalStateException for any value other than the four known strategies; an
	 * unreadable ECU reaches this point already mapped to not-supported by getIDRSupport.
	 */
	private static IdrStrategy getIdrStrategy(ConnectionInternal pConnectionInternal, ECUIdentifier ecuId) {
		IdrStrategy strategy = IdrStrategy.valueOf(getIDRSupport(pConnectionInternal, ecuId));
		if (IdrStrategy.IDR_CLASSIC.equals(strategy) || IdrStrategy.IDR_LIGHT.equals(strategy)
				|| IdrStrategy.IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED.equals(strategy)
				|| IdrStrategy.IDR_SUPPORT_PIA_CLIENT.equals(strategy)) {
			return strategy;
		}
		throw new IllegalStateException("Illegal IDR strategy: " + strategy);
	}

	/**
	 * The first check that holds returns true: the filter demands ID_BACKUP, then hardware change
	 * (when pCheckHwChange), then hardware deinstall (when pCheckHwDeInstall), then an ECU
	 * requiring IDR before update that gets a flash or deploy. Every caller passes true for
	 * deinstall; only the light path passes true for hardware change.
	 */
	private static boolean idBackupOrBackupLightHasToBeCreated(ConnectionInternal pConnectionInternal,
			ECUIdentifier pEcuId, TAL pStandardTal, TALFilter pTalFilter, boolean pCheckHwChange,
			boolean pCheckHwDeInstall) {
		S_LOGGER.info(
				"Check if IDBackup has to be created for ECU " + pEcuId.getDiagAddress().getOffsetAsInt());
		if (pTalFilter.mustBeGenerated(pEcuId.getDiagAddress(), TACategories.ID_BACKUP, null, null)) {
			S_LOGGER.info("TAFilter: IDBackupTA or IDBackupLightTA has to be created.");
			return true;
		}
		if (pCheckHwChange && TALs.containsHwChange(pStandardTal, pEcuId)) {
			S_LOGGER.info("Check hardware change: Standard Tal contains hardware change.");
			return true;
		}
		if (pCheckHwDeInstall && TALs.containsTaCategory(pStandardTal, pEcuId, new HWDeinstall())) {
			S_LOGGER.info(
					"Check hardware deinstall: Standard Tal contains deinstall. hardware install doesn't matter.");
			return true;
		}
		if (idrIsRequiredBeforeUpdate(pConnectionInternal, pEcuId, pStandardTal)) {
			S_LOGGER.info("idrIsRequiredBeforeUpdate because standard Tal contains SW_DEPLOY, BL_FLASH or CD_DEPLOY");
			return true;
		}
		S_LOGGER.info("IDBackup doesn't need to be created.");
		return false;
	}

	/**
	 * Both conditions must hold; an ECU whose properties cannot be read is treated as not
	 * requiring IDR.
	 */
	private static boolean idrIsRequiredBeforeUpdate(ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId,
			TAL pStandardTal) {
		try {
			final ECUProperties ecuProperties = getEcuProperties(pConnectionInternal, pEcuId);
			if (ecuProperties.isIdrRequiredBeforeUpdate() && checkAnyTaCategory(pStandardTal, pEcuId,
					TACategories.BL_FLASH, TACategories.SW_DEPLOY, TACategories.CD_DEPLOY)) {
				return true;
			}
		} catch (IllegalStateException e) {
			S_LOGGER.warn("No ECU Properties found for " + pEcuId.toString());
			return false;
		}
		return false;
	}

	/**
	 * True as soon as any listed category has a TA for the ECU; with no categories given it
	 * returns false.
	 */
	private static boolean checkAnyTaCategory(TAL pStandardTal, ECUIdentifier pEcuId,
			TACategories... pTaCategories) {
		for (TACategories cat : pTaCategories) {
			if (pStandardTal.containsTA(pEcuId, cat)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * List order decides which master is found when several ECUs qualify; ECUs whose properties
	 * cannot be read are logged and skipped.
	 */
	private static ECUIdentifier searchPiaMaster(ConnectionInternal pConnectionInternal,
			List<ECUIdentifier> pEcuIdentifierList) {
		S_LOGGER.info("Search PIA-Master in List of ecu-Identifiers");
		for (ECUIdentifier ecuId : pEcuIdentifierList) {
			try {
				final ECUProperties ecuProperties = getEcuProperties(pConnectionInternal, ecuId);
				if (ecuProperties.isSupportsPiaMasterProtocol()) {
					S_LOGGER.info("Found PIA-Master " + ecuId.toString());
					return ecuId;
				}
			} catch (IllegalStateException e) {
				S_LOGGER.warn("No ECU Properties found for " + ecuId.toString());
			}
		}
		return null;
	}

	/**
	 * Builds new identifiers carrying only the diagnostic address offset and base variant, so the
	 * result TAL holds its own list objects instead of the standard TAL's.
	 */
	private static List<ECUIdentifier> copyEcuIdentifierList(List<ECUIdentifier> pEcuIdentifierListSource) {
		List<ECUIdentifier> copiedEcuIdentifierList = new ArrayList<>();
		for (ECUIdentifier ecuId : pEcuIdentifierListSource) {
			DiagAddress copiedDiagAddress = new DiagAddress(ecuId.getDiagAddress().getOffsetAsInt());
			String copiedBaseVariant = ecuId.getBaseVariant();
			ECUIdentifier copiedEcuIdentifier = new ECUIdentifier(copiedDiagAddress, copiedBaseVariant);
			copiedEcuIdentifierList.add(copiedEcuIdentifier);
		}
		return copiedEcuIdentifierList;
	}

	/**
	 * A null list is treated as empty, as is a null map below, so missing backup data counts as
	 * absent.
	 */
	private static <T> boolean isEmptyList(List<T> listToCheck) {
		if (null == listToCheck) {
			return true;
		}
		return listToCheck.isEmpty();
	}

	private static boolean isEmptyMap(Map<Integer, byte[]> map) {
		if (null == map) {
			return true;
		}
		return map.isEmpty();
	}

	/**
	 * Throws IllegalStateException when the connection or its session data is null; every caller
	 * catches it and falls back to a default.
	 */
	private static ECUProperties getEcuProperties(ConnectionInternal pConnectionInternal, ECUIdentifier pEcuid)
			throws IllegalStateException {
		if (pConnectionInternal != null && pConnectionInternal.getConnectionSessionData() != null) {
			VehicleSpecification vehicleSpecification = Registry.getInstance().get(VehicleSpecification.class,
					pConnectionInternal.getConnectionSessionData());
			return vehicleSpecification.getECUProperties(pEcuid);
		}
		throw new IllegalStateException();
	}

	/**
	 * Returns the not-supported value when properties cannot be read, so such ECUs get no backup
	 * or restore TA.
	 */
	private static int getIDRSupport(ConnectionInternal pConnectionInternal, ECUIdentifier pEcuId) {
		try {
			final ECUProperties ecuProperties = getEcuProperties(pConnectionInternal, pEcuId);
			return (int) ecuProperties.getIDRSupport();
		} catch (IllegalStateException e) {
			S_LOGGER.warn("IDR Support could not be retrieved for " + pEcuId.toString(), e);
			return IdrStrategy.IDR_NOT_SUPPORTED_OR_IDR_ACTION_NOT_NEEDED.intValue();
		}
	}

	/**
	 * @param pTal        the target TAL
	 * @param pStandardTal the standard TAL
	 */
	private static void copyInstalledECUListsFromStandardTAL(TAL pTal, TAL pStandardTal) {
		// A null source list leaves the target TAL's list as it is.
		if (pStandardTal.getInstalledECUList_ist() != null) {
			pTal.setInstalledECUList_ist(copyEcuIdentifierList(pStandardTal.getInstalledECUList_ist()));
		}
		if (pStandardTal.getInstalledECUList_soll() != null) {
			pTal.setInstalledECUList_soll(copyEcuIdentifierList(pStandardTal.getInstalledECUList_soll()));
		}
	}

	/**
	 * Runs a fresh master search over the standard TAL's installed ist list on each call; a null
	 * connection gives false, so the removed-master warning is not logged.
	 */
	private static boolean isPiaMaster(ConnectionInternal pConnectionInternal, Object ecuId, TAL pStandardTal) {
		if (pConnectionInternal == null) {
			S_LOGGER.warn(MessageFormat.format(
					"ConnectionInternal is NULL. Cannot check if {0} is pia master or not!", ecuId.toString()));
			S_LOGGER.warn("-> Return false. Perhaps a necessary IDRestoreTa won't be created in this case.");
			return false;
		}

		return ecuId.equals(searchPiaMaster(pConnectionInternal, pStandardTal.getInstalledECUList_ist()));
	}

}
