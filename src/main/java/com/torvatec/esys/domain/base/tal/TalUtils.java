/*
 * Builds default-filled objects for a TAL document tree and copies such trees field by field, all
 * through one shared ObjectFactory. Each create method gets a bare object from the factory, fills
 * in fixed defaults, and wraps any failure in ObjectCreationException. Each clone method starts
 * from the matching create method and then overwrites the fields it copies, so any field it does
 * not copy keeps the create default instead of the source value. Cloning a line goes
 * cloneTTalLine, then cloneTalxxTalLinexxLineECU, then cloneTECUTA, then one clone method per
 * category and per TA. The file also has helpers that read SGBM identifiers from a line and
 * convert them to and from string parts.
 */
package com.torvatec.esys.domain.base.tal;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.psdz.talstatus.xml.jaxb.ObjectFactory;
import com.torvatec.psdz.talstatus.xml.jaxb.TADDRDEFFILTER;
import com.torvatec.psdz.talstatus.xml.jaxb.TAIFContents;
import com.torvatec.psdz.talstatus.xml.jaxb.TBLFlashTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TCDDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TDataRecord;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuActivateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuMirrorDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuPollTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TExecutionTime;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCApplicationID;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCBackupTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TFSCDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TFilter;
import com.torvatec.psdz.talstatus.xml.jaxb.TFlashEraseRoutineInfo;
import com.torvatec.psdz.talstatus.xml.jaxb.TGatewayTableDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THDDUpdateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWDeinstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWInstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIBADeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDLightBasisTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TMirrorProtocolVersion;
import com.torvatec.psdz.talstatus.xml.jaxb.TProcessClass;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFADeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFAWriteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TSIZEDEFFILTER;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TTALExecutionStatus;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.BlFlash;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.CdDeploy;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.EcuActivate;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.EcuMirrorDeploy;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.EcuPoll;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.FscBackup;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.FscDeploy;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.GatewayTableDeploy;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.HDDUpdate;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.HwDeinstall;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.HwInstall;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.IBADeploy;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.IdBackup;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.IdRestore;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.SfaDeploy;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine.SwDeploy;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static-only helper: the private constructor blocks instances, and all state is the shared
 * factory plus a default status constant.
 */
public final class TalUtils {

	/**
	 * Shared by every create method, and so, through them, by every clone method. It is assigned
	 * once here and never reassigned in this class.
	 */
	private static ObjectFactory factory = new ObjectFactory();

	/**
	 * Status given to each new TA and each new category container. Clones replace it with the
	 * source's status wherever they copy status.
	 */
	private static final TExecutionStatus DEFAULT_STATUS = TExecutionStatus.EXECUTABLE;

	/**
	 * Private so the class cannot be instantiated; all members are static.
	 */
	private TalUtils() {
	};

	/**
	 * Returns a document with schema version "1.0", reference schema file "tal.xsd", status
	 * EXECUTABLE and exactly one default line from createTTalLine. None of these methods declare
	 * checked exceptions, so ObjectCreationException must be unchecked, and callers are not forced
	 * to catch it.
	 */
	public static Tal createTal() {
		try {
			Tal bean = factory.createTal();
			bean.setSchemaVersion("1.0");
			bean.setRefSchemaFile("tal.xsd");
			bean.setStatus(TTALExecutionStatus.EXECUTABLE);
			// The added line has id "tl_1" and no category set, so a caller that wants a real
			// action must fill one in or replace the line.
			bean.getTalLine().add(TalUtils.createTTalLine());
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Every line made here gets the same id "tl_1", base variant "", diag address "00", resume
	 * offset 0 and resume at ISO level off. cloneTTalLine overwrites the id and these ECU fields
	 * from the source.
	 */
	public static TTalLine createTTalLine() {
		try {
			TTalLine bean = factory.createTTalLine();
			// The id is a fixed literal, so two lines made here collide on id until a caller sets
			// distinct ones.
			bean.setId("tl_1");
			bean.setStatus(DEFAULT_STATUS);
			bean.setBaseVariant("");
			bean.setDiagAddress("00");
			bean.setResumeOffset(0);
			bean.setResumeOnISOComPrimitiveLevel(false);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Default identifier: id "00000000", version 001.000.000 and process class UNKN. The typed TA
	 * creators below replace only the process class: SWFL for SW deploy, BTLD for mirror deploy
	 * and BL flash, CAFD for CD deploy, GWTB for gateway table, HWEL for HW install, SWFK for SW
	 * delete. HDD update, HW deinstall, IBA deploy and createTCDTA keep UNKN.
	 */
	public static TSGBMIdentifier createTSGBMIdentifier() {
		try {
			TSGBMIdentifier bean = factory.createTSGBMIdentifier();
			bean.setId("00000000");
			bean.setMainVersion("001");
			bean.setSubVersion("000");
			bean.setPatchVersion("000");
			bean.setProcessClass(TProcessClass.UNKN);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Both bounds are left null, so a filter made here carries no address range until a caller
	 * sets one.
	 */
	public static TADDRDEFFILTER createTADDRDEFFILTER() {
		try {
			TADDRDEFFILTER bean = factory.createTADDRDEFFILTER();
			bean.setStart(null);
			bean.setEnd(null);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Start and size are left null, as in the address filter above.
	 */
	public static TSIZEDEFFILTER createTSIZEDEFFILTER() {
		try {
			TSIZEDEFFILTER bean = factory.createTSIZEDEFFILTER();
			bean.setStart(null);
			bean.setSize(null);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * All four planned and actual times start at 0, which cloneTExecutionTime then overwrites with
	 * the source times.
	 */
	public static TExecutionTime createTExecutionTime() {
		try {
			TExecutionTime bean = factory.createTExecutionTime();
			bean.setPlannedStartTime(0L);
			bean.setPlannedEndTime(0L);
			bean.setActualStartTime(0L);
			bean.setActualEndTime(0L);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * No defaults are set. Erase and flash routines stay unset, and cloneTFlashEraseRoutineInfo
	 * fills them only when the source has them.
	 */
	public static TFlashEraseRoutineInfo createTFlashEraseRoutineInfo() {
		try {
			return factory.createTFlashEraseRoutineInfo();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Only the status is defaulted; data records are added by cloneTIDRestoreLightTA or by
	 * callers.
	 */
	public static TIDRestoreLightTA createTIDRestoreLightTA() {
		try {
			TIDRestoreLightTA bean = factory.createTIDRestoreLightTA();
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	public static TIDBackupLightTA createTIDBackupLightTA() {
		try {
			TIDBackupLightTA bean = factory.createTIDBackupLightTA();
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Bare record; cloneTDataRecord sets the identifier and value.
	 */
	public static TDataRecord createTDataRecord() {
		try {
			return factory.createTDataRecord();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * The identifier is made with process class UNKN and switched to SWFL at once.
	 * cloneTSWDeployTA later replaces the whole identifier with a copy of the source's.
	 */
	public static TSWDeployTA createTSWDeployTA() {
		try {
			TSWDeployTA bean = factory.createTSWDeployTA();
			bean.setSgbmid(createTSGBMIdentifier());
			// The identifier must be set on the line above before this call, because getSgbmid()
			// is dereferenced here.
			bean.getSgbmid().setProcessClass(TProcessClass.SWFL);
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Returned bare, with no defaults and no clone counterpart in this class.
	 */
	public static TIDLightBasisTA createTIDLightBasisTA() {
		try {
			return factory.createTIDLightBasisTA();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * All four content fields are null. cloneTAIFContents overwrites each of them with the source
	 * values.
	 */
	public static TAIFContents createTAIFContents() {
		try {
			TAIFContents bean = factory.createTAIFContents();
			bean.setBmwAssemblyNumber(null);
			bean.setBmwCalibrationDataSetNumber(null);
			bean.setBmwExhaustRegulationOrTypeApprovalNumber(null);
			bean.setPrgRef(null);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Version 1.0 by default. Both TEcuActivateTA and TEcuMirrorDeployTA get a fresh one of these.
	 */
	public static TMirrorProtocolVersion createTMirrorProtocolVersion() {
		try {
			TMirrorProtocolVersion bean = factory.createTMirrorProtocolVersion();
			bean.setMajorVersion(1);
			bean.setMinorVersion(0);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * The prerequisite points at line id "tl_0" until a caller or cloneTTalLinexxFlashPreReqs sets
	 * the real line id.
	 */
	public static TTalLine.FlashPreReqs createTTalLinexxFlashPreReqs() {
		try {
			TTalLine.FlashPreReqs bean = factory.createTTalLineFlashPreReqs();
			bean.setTalLineID("tl_0");
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Same default "tl_0" as the flash prerequisite. cloneTTalLinexxCodingPreReqs replaces it.
	 */
	public static TTalLine.CodingPreReqs createTTalLinexxCodingPreReqs() {
		try {
			TTalLine.CodingPreReqs bean = factory.createTTalLineCodingPreReqs();
			bean.setTalLineID("tl_0");
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * The category builders below follow one pattern: take an empty container from a private
	 * TypeOnly helper, add one default TA and set status EXECUTABLE. There is no try block here
	 * because the helper and the TA creator already wrap factory failures.
	 */
	public static TTalLine.EcuActivate createTTalLinexxEcuActivate() {
		// The TypeOnly helper returns a container with no TA, so the clone methods can reuse it
		// without a default TA to remove.
		TTalLine.EcuActivate bean = createTTalLinexxEcuActivateTypeOnly();
		bean.getEcuActivateTA().add(createTEcuActivateTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one default poll TA and status EXECUTABLE.
	 */
	public static TTalLine.EcuPoll createTTalLinexxEcuPoll() {
		TTalLine.EcuPoll bean = createTTalLinexxEcuPollTypeOnly();
		bean.getEcuPollTA().add(createTEcuPollTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one mirror deploy TA whose identifier has class BTLD and whose protocol version
	 * is 1.0.
	 */
	public static TTalLine.EcuMirrorDeploy createTTalLinexxEcuMirrorDeploy() {
		TTalLine.EcuMirrorDeploy bean = createTTalLinexxEcuMirrorDeployTypeOnly();
		bean.getEcuMirrorDeployTA().add(createTEcuMirrorDeployTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one BL flash TA with a BTLD identifier and no contained bootloader.
	 */
	public static TTalLine.BlFlash createTTalLinexxBlFlash() {
		TTalLine.BlFlash bean = createTTalLinexxBlFlashTypeOnly();
		bean.getBlFlashTA().add(createTBLFlashTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one CD deploy TA with a CAFD identifier.
	 */
	public static TTalLine.CdDeploy createTTalLinexxCdDeploy() {
		TTalLine.CdDeploy bean = createTTalLinexxCdDeployTypeOnly();
		bean.getCdDeployTA().add(createTCDDeployTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * The added TA comes from createTFSCBackupTA, which sets no status; only the container gets
	 * EXECUTABLE.
	 */
	public static TTalLine.FscBackup createTTalLinexxFscBackup() {
		TTalLine.FscBackup bean = createTTalLinexxFscBackupTypeOnly();
		bean.getFscBackupTA().add(createTFSCBackupTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one FSC deploy TA with action 1, position 0 and application 0, update index 0.
	 */
	public static TTalLine.FscDeploy createTTalLinexxFscDeploy() {
		TTalLine.FscDeploy bean = createTTalLinexxFscDeployTypeOnly();
		bean.getFscDeployTA().add(createTFSCDeployTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Unlike the other builders, this leaves both the delete and the write TA lists empty; the two
	 * variants below each add one TA.
	 */
	public static TTalLine.SfaDeploy createTTalLinexxSfaDeploy() {
		TTalLine.SfaDeploy bean = createTTalLinexxSfaDeployTypeOnly();
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Same container type as createTTalLinexxSfaDeploy, with one delete TA of feature id 1 added.
	 */
	public static TTalLine.SfaDeploy createTTalLinexxSfaDeteleTA() {
		TTalLine.SfaDeploy bean = createTTalLinexxSfaDeployTypeOnly();
		bean.getSfaDeleteTA().add(createTSFADeleteTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Same container type, with one write TA of feature id 1 and token "0x1" added.
	 */
	public static TTalLine.SfaDeploy createTTalLinexxSfaWriteTA() {
		TTalLine.SfaDeploy bean = createTTalLinexxSfaDeployTypeOnly();
		bean.getSfaWriteTA().add(createTSFAWriteTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * This category holds a single TA through a setter rather than a list, so the TA is set, not
	 * added.
	 */
	public static TTalLine.GatewayTableDeploy createTTalLinexxGatewayTableDeploy() {
		TTalLine.GatewayTableDeploy bean = createTTalLinexxGatewayTableDeployTypeOnly();
		bean.setStatus(DEFAULT_STATUS);
		bean.setGatewayTableDeployTA(createTGatewayTableDeployTA());
		return bean;
	}

	/**
	 * Result has one HDD update TA whose identifier keeps class UNKN.
	 */
	public static TTalLine.HDDUpdate createTTalLinexxHDDUpdate() {
		TTalLine.HDDUpdate bean = createTTalLinexxHDDUpdateTypeOnly();
		bean.getHDDUpdateTA().add(createTHDDUpdateTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one HW deinstall TA whose identifier keeps class UNKN.
	 */
	public static TTalLine.HwDeinstall createTTalLinexxHwDeinstall() {
		TTalLine.HwDeinstall bean = createTTalLinexxHwDeinstallTypeOnly();
		bean.getHwDeinstallTA().add(createTHWDeinstallTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one HW install TA with an HWEL identifier.
	 */
	public static TTalLine.HwInstall createTTalLinexxHwInstall() {
		TTalLine.HwInstall bean = createTTalLinexxHwInstallTypeOnly();
		bean.getHwInstallTA().add(createTHWInstallTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one IBA deploy TA whose identifier keeps class UNKN.
	 */
	public static TTalLine.IBADeploy createTTalLinexxIBADeploy() {
		TTalLine.IBADeploy bean = createTTalLinexxIBADeployTypeOnly();
		bean.getIBADeployTA().add(createTIBADeployTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one ID backup TA, with no light TA and no execution time.
	 */
	public static TTalLine.IdBackup createTTalLinexxIdBackup() {
		TTalLine.IdBackup bean = createTTalLinexxIdBackupTypeOnly();
		bean.getIdBackupTA().add(createTIDBackupTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Result has one ID restore TA with memory size 0 and null object identifier and file.
	 */
	public static TTalLine.IdRestore createTTalLinexxIdRestore() {
		TTalLine.IdRestore bean = createTTalLinexxIdRestoreTypeOnly();
		bean.getIdRestoreTA().add(createTIDRestoreTA());
		bean.setStatus(DEFAULT_STATUS);
		return bean;
	}

	/**
	 * Status is set before the TA is added, the reverse of most builders; the two steps are
	 * independent, so the order has no effect.
	 */
	public static TTalLine.SwDeploy createTTalLinexxSwDeploy() {
		TTalLine.SwDeploy bean = createTTalLinexxSwDeployTypeOnly();
		bean.setStatus(DEFAULT_STATUS);
		bean.getSwDeployTA().add(createTSWDeployTA());
		return bean;
	}

	/**
	 * Programming token is "" and the protocol version is a fresh 1.0 object. cloneTEcuActivateTA
	 * depends on these defaults for the fields it does not copy.
	 */
	public static TEcuActivateTA createTEcuActivateTA() {
		try {
			TEcuActivateTA bean = factory.createTEcuActivateTA();
			bean.setStatus(DEFAULT_STATUS);
			bean.setProgrammingToken("");
			bean.setMirrorProtocolVersion(createTMirrorProtocolVersion());
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Only the status is defaulted. cloneTTEcuPollTA copies the status and the sensor SW flag over
	 * it.
	 */
	public static TEcuPollTA createTEcuPollTA() {
		try {
			TEcuPollTA bean = factory.createTEcuPollTA();
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Identifier class BTLD, empty programming token and protocol version 1.0. The identifier is
	 * set before getSgbmid() is dereferenced on the next line.
	 */
	public static TEcuMirrorDeployTA createTEcuMirrorDeployTA() {
		try {
			TEcuMirrorDeployTA bean = factory.createTEcuMirrorDeployTA();
			bean.setSgbmid(createTSGBMIdentifier());
			bean.getSgbmid().setProcessClass(TProcessClass.BTLD);
			bean.setProgrammingToken("");
			bean.setMirrorProtocolVersion(createTMirrorProtocolVersion());
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Status is set first, then the identifier is created and switched to BTLD. The contained
	 * bootloader stays unset.
	 */
	public static TBLFlashTA createTBLFlashTA() {
		try {
			TBLFlashTA bean = factory.createTBLFlashTA();
			bean.setStatus(DEFAULT_STATUS);
			bean.setSgbmid(createTSGBMIdentifier());
			bean.getSgbmid().setProcessClass(TProcessClass.BTLD);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Identifier class CAFD. createTCDTA builds the same type but keeps class UNKN.
	 */
	public static TCDDeployTA createTCDDeployTA() {
		try {
			TCDDeployTA bean = factory.createTCDDeployTA();
			bean.setSgbmid(createTSGBMIdentifier());
			bean.getSgbmid().setProcessClass(TProcessClass.CAFD);
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Returned bare: unlike the other TA creators, the status is not set here.
	 */
	public static TFSCBackupTA createTFSCBackupTA() {
		try {
			return factory.createTFSCBackupTA();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * The application ID is built inline with the same 0/0 values that createTFSCApplicationID
	 * uses, instead of calling it.
	 */
	public static TFSCDeployTA createTFSCDeployTA() {
		try {
			TFSCDeployTA bean = factory.createTFSCDeployTA();
			// Taken straight from the factory, so a failure here is caught and wrapped by the same
			// try block.
			TFSCApplicationID applicationID = factory.createTFSCApplicationID();
			applicationID.setApplicationNo(0);
			applicationID.setUpdateIndex(0);
			bean.setStatus(DEFAULT_STATUS);
			bean.setApplicationID(applicationID);
			// The action is a byte field, so the literal is stored in a byte local before being
			// passed.
			byte action = 1;
			bean.setAction(action);
			bean.setPosition(0);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Feature id defaults to 1; cloneTSFADeleteTA replaces it with the source's.
	 */
	public static TSFADeleteTA createTSFADeleteTA() {
		try {
			TSFADeleteTA bean = factory.createTSFADeleteTA();
			bean.setFeatureId(1L);
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Feature id 1 and token "0x1" are defaults that cloneTSFAWriteTA replaces with source values.
	 */
	public static TSFAWriteTA createTSFAWriteTA() {
		try {
			TSFAWriteTA bean = factory.createTSFAWriteTA();
			bean.setFeatureId(1L);
			bean.setTokenId("0x1");
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Identifier class GWTB, set on the identifier after it is attached.
	 */
	public static TGatewayTableDeployTA createTGatewayTableDeployTA() {
		try {
			TGatewayTableDeployTA bean = factory.createTGatewayTableDeployTA();
			bean.setSgbmid(createTSGBMIdentifier());
			bean.getSgbmid().setProcessClass(TProcessClass.GWTB);
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * The identifier keeps process class UNKN; cloneTHDDUpdateTA replaces it with a copy of the
	 * source identifier.
	 */
	public static THDDUpdateTA createTHDDUpdateTA() {
		try {
			THDDUpdateTA bean = factory.createTHDDUpdateTA();
			bean.setStatus(DEFAULT_STATUS);
			bean.setSgbmid(createTSGBMIdentifier());
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * The identifier keeps process class UNKN here.
	 */
	public static THWDeinstallTA createTHWDeinstallTA() {
		try {
			THWDeinstallTA bean = factory.createTHWDeinstallTA();
			bean.setSgbmid(createTSGBMIdentifier());
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Identifier class HWEL; the TAIS number is left unset until cloneTHWInstallTA copies it.
	 */
	public static THWInstallTA createTHWInstallTA() {
		try {
			THWInstallTA bean = factory.createTHWInstallTA();
			bean.setSgbmid(createTSGBMIdentifier());
			bean.getSgbmid().setProcessClass(TProcessClass.HWEL);
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * The identifier keeps process class UNKN.
	 */
	public static TIBADeployTA createTIBADeployTA() {
		try {
			TIBADeployTA bean = factory.createTIBADeployTA();
			bean.setStatus(DEFAULT_STATUS);
			bean.setSgbmid(createTSGBMIdentifier());
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Only the status is defaulted; the saved-to-file value is left for cloneTIDBackupTA.
	 */
	public static TIDBackupTA createTIDBackupTA() {
		try {
			TIDBackupTA bean = factory.createTIDBackupTA();
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Memory object identifier and load file are null and memory size is 0. cloneTIDRestoreTA
	 * overwrites all three.
	 */
	public static TIDRestoreTA createTIDRestoreTA() {
		try {
			TIDRestoreTA bean = factory.createTIDRestoreTA();
			bean.setStatus(DEFAULT_STATUS);
			bean.setMemoryObjectIdentifier(null);
			bean.setMemorySize(0L);
			bean.setLoadFromFile(null);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Identifier class SWFK, used as the base for cloneTSWDeleteTA.
	 */
	public static TSWDeleteTA createTSWDeleteTA() {
		try {
			TSWDeleteTA bean = factory.createTSWDeleteTA();
			bean.setSgbmid(createTSGBMIdentifier());
			bean.getSgbmid().setProcessClass(TProcessClass.SWFK);
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Same type as createTCDDeployTA, but the identifier keeps class UNKN instead of CAFD.
	 */
	public static TCDDeployTA createTCDTA() {
		try {
			TCDDeployTA bean = factory.createTCDDeployTA();
			bean.setSgbmid(createTSGBMIdentifier());
			bean.setStatus(DEFAULT_STATUS);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Starts with an empty address filter from createTADDRDEFFILTER. cloneTFilter replaces it with
	 * the source's filter object.
	 */
	public static TFilter createTFilter() {
		try {
			TFilter bean = factory.createTFilter();
			bean.setADDRDEFFILTER(createTADDRDEFFILTER());
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Application number and update index start at 0 and are overwritten by
	 * cloneTFSCApplicationID.
	 */
	public static TFSCApplicationID createTFSCApplicationID() {
		try {
			TFSCApplicationID bean = factory.createTFSCApplicationID();
			bean.setApplicationNo(0);
			bean.setUpdateIndex(0);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Parallel MOST flash support defaults to FALSE.
	 */
	public static Tal.ExecProperties createTalxxExecProperties() {
		try {
			Tal.ExecProperties bean = factory.createTalExecProperties();
			bean.setSupportsParallelMostFlash(Boolean.FALSE);
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Bare list holder; cloneTalxxInstalledECUListIst fills in its ECU ids.
	 */
	public static Tal.InstalledECUListIst createTalxxInstalledECUListIst() {
		try {
			return factory.createTalInstalledECUListIst();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Bare list holder; cloneTalxxInstalledECUListSoll fills in its ECU ids.
	 */
	public static Tal.InstalledECUListSoll createTalxxInstalledECUListSoll() {
		try {
			return factory.createTalInstalledECUListSoll();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Base variant name "" and diagnostic address "0" until cloneTECUIdentifier copies the source
	 * values.
	 */
	public static TECUIdentifier createTECUIdentifier() {
		try {
			TECUIdentifier bean = factory.createTECUIdentifier();
			bean.setBaseVariantName("");
			bean.setDiagnosticAddress("0");
			return bean;
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Copies both version numbers into a fresh object. The argument must not be null, because both
	 * getters are called on it directly.
	 */
	public static TMirrorProtocolVersion cloneTMirrorProtocolVersion(TMirrorProtocolVersion obj) {
		TMirrorProtocolVersion copy = createTMirrorProtocolVersion();

		copy.setMajorVersion(obj.getMajorVersion());
		copy.setMinorVersion(obj.getMinorVersion());

		return copy;
	}

	/**
	 * A partial copy (only a few attributes are cloned)
	 */
	public static TEcuPollTA cloneTTEcuPollTA(TEcuPollTA obj) {
		// Every field other than status and the sensor SW flag keeps the createTEcuPollTA default
		// in the copy.
		TEcuPollTA copy = createTEcuPollTA();

		copy.setStatus(obj.getStatus());
		copy.setIsSensorSW(obj.isIsSensorSW());

		return copy;
	}

	/**
	 * A partial copy (only a few attributes are cloned)
	 */
	public static TEcuActivateTA cloneTEcuActivateTA(TEcuActivateTA obj) {
		// The mirror protocol version is copied as a new object, so the source must carry one; the
		// programming token is assigned directly.
		TEcuActivateTA copy = createTEcuActivateTA();

		copy.setStatus(obj.getStatus());
		copy.setIsSensorSW(obj.isIsSensorSW());
		copy.setMirrorProtocolVersion(cloneTMirrorProtocolVersion(obj.getMirrorProtocolVersion()));
		copy.setProgrammingToken(obj.getProgrammingToken());

		return copy;
	}

	/**
	 * A partial copy (only a few attributes are cloned)
	 */
	public static TEcuMirrorDeployTA cloneTEcuMirrorDeployTA(TEcuMirrorDeployTA obj) {
		// The identifier and protocol version are copied as new objects, so the source must carry
		// both; status, preferred protocol and token are assigned directly.
		TEcuMirrorDeployTA copy = createTEcuMirrorDeployTA();

		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
		copy.setStatus(obj.getStatus());
		copy.setPreferredProtocol(obj.getPreferredProtocol());
		copy.setProgrammingToken(obj.getProgrammingToken());
		copy.setMirrorProtocolVersion(cloneTMirrorProtocolVersion(obj.getMirrorProtocolVersion()));

		return copy;
	}

	/**
	 * Copies all five fields into a new object, so later changes to the copy leave the source
	 * unchanged. The argument must not be null.
	 */
	public static TSGBMIdentifier cloneTSGBMIdentifier(TSGBMIdentifier obj) {
		TSGBMIdentifier copy = createTSGBMIdentifier();

		copy.setId(obj.getId());
		copy.setMainVersion(obj.getMainVersion());
		copy.setSubVersion(obj.getSubVersion());
		copy.setPatchVersion(obj.getPatchVersion());
		copy.setProcessClass(obj.getProcessClass());

		return copy;
	}

	/**
	 * Copies each of the fifteen category fields checked below that is non-null in the source; a
	 * null source category leaves the copy's field as it is. FscBackup is not among the categories
	 * handled here.
	 */
	public static void cloneTECUTA(TTalLine obj, TTalLine copy) {
		if (obj.getIdBackup() != null) {
			copy.setIdBackup(cloneTTalLinexxIdBackup(obj.getIdBackup()));
		}
		if (obj.getIdRestore() != null) {
			copy.setIdRestore(cloneTTalLinexxIdRestore(obj.getIdRestore()));
		}

		if (obj.getHwDeinstall() != null) {
			copy.setHwDeinstall(cloneTTalLinexxHwDeinstall(obj.getHwDeinstall()));
		}

		if (obj.getHwInstall() != null) {
			copy.setHwInstall(cloneTTalLinexxHwInstall(obj.getHwInstall()));
		}

		if (obj.getBlFlash() != null) {
			copy.setBlFlash(cloneTTalLinexxBlFlash(obj.getBlFlash()));
		}

		if (obj.getEcuActivate() != null) {
			copy.setEcuActivate(cloneTTalLinexxEcuActivate(obj.getEcuActivate()));
		}

		if (obj.getEcuPoll() != null) {
			copy.setEcuPoll(cloneTTalLinexxEcuPoll(obj.getEcuPoll()));
		}

		if (obj.getEcuMirrorDeploy() != null) {
			copy.setEcuMirrorDeploy(cloneTTalLinexxEcuMirrorDeploy(obj.getEcuMirrorDeploy()));
		}

		if (obj.getGatewayTableDeploy() != null) {
			copy.setGatewayTableDeploy(cloneTTalLinexxGatewayTableDeploy(obj.getGatewayTableDeploy()));
		}

		if (obj.getSwDeploy() != null) {
			copy.setSwDeploy(cloneTTalLinexxSwDeploy(obj.getSwDeploy()));
		}

		if (obj.getCdDeploy() != null) {
			copy.setCdDeploy(cloneTTalLinexxCdDeploy(obj.getCdDeploy()));
		}

		if (obj.getFscDeploy() != null) {
			copy.setFscDeploy(cloneTTalLinexxFscDeploy(obj.getFscDeploy()));
		}

		if (obj.getSfaDeploy() != null) {
			copy.setSfaDeploy(cloneTTalLinexxSfaDeploy(obj.getSfaDeploy()));
		}

		if (obj.getIBADeploy() != null) {
			copy.setIBADeploy(cloneTTalLinexxIBADeploy(obj.getIBADeploy()));
		}

		// Last category; unlike the others it has no braces, but it follows the same null check.
		if (obj.getHDDUpdate() != null)
			copy.setHDDUpdate(cloneTTalLinexxHDDUpdate(obj.getHDDUpdate()));
	}

	/**
	 * Status is copied first. Then each restore TA is cloned in list order, for example a source
	 * with two TAs gives a copy with two new TAs in the same order. The light TA and execution
	 * time are cloned only when present.
	 */
	public static IdRestore cloneTTalLinexxIdRestore(IdRestore obj) {
		IdRestore copy = createTTalLinexxIdRestoreTypeOnly();

		copy.setStatus(obj.getStatus());

		List<TIDRestoreTA> l = obj.getIdRestoreTA();
		for (int i = 0; i < l.size(); i++) {
			copy.getIdRestoreTA().add(cloneTIDRestoreTA(l.get(i)));
		}
		if (obj.getIdRestoreLightTA() != null) {
			copy.setIdRestoreLightTA(cloneTIDRestoreLightTA(obj.getIdRestoreLightTA()));
		}
		if (obj.getExecutionTime() != null) {
			copy.setExecutionTime(cloneTExecutionTime(obj.getExecutionTime()));
		}

		return copy;
	}

	/**
	 * Status, then each HW install TA cloned in order; the container has no expected SGBM id list
	 * handled here.
	 */
	public static HwInstall cloneTTalLinexxHwInstall(HwInstall obj) {
		HwInstall copy = createTTalLinexxHwInstallTypeOnly();

		copy.setStatus(obj.getStatus());

		List<THWInstallTA> l = obj.getHwInstallTA();
		for (int i = 0; i < l.size(); i++) {
			copy.getHwInstallTA().add(cloneTHWInstallTA(l.get(i)));
		}

		return copy;
	}

	/**
	 * The mirror deploy TAs and the expected SGBM ids are both cloned element by element, keeping
	 * their order. Status is set last.
	 */
	private static EcuMirrorDeploy cloneTTalLinexxEcuMirrorDeploy(EcuMirrorDeploy obj) {

		EcuMirrorDeploy copy = createTTalLinexxEcuMirrorDeployTypeOnly();

		List<TEcuMirrorDeployTA> l1 = obj.getEcuMirrorDeployTA();
		for (int i = 0; i < l1.size(); i++) {
			copy.getEcuMirrorDeployTA().add(cloneTEcuMirrorDeployTA(l1.get(i)));
		}

		List<TSGBMIdentifier> l2 = obj.getExpectedSGBMIDs();
		for (int i = 0; i < l2.size(); i++) {
			copy.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(l2.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;

	}

	/**
	 * Same shape as the mirror deploy clone, using cloneTTEcuPollTA, which copies only status and
	 * the sensor SW flag of each TA.
	 */
	private static EcuPoll cloneTTalLinexxEcuPoll(EcuPoll obj) {

		EcuPoll copy = createTTalLinexxEcuPollTypeOnly();

		List<TEcuPollTA> l1 = obj.getEcuPollTA();
		for (int i = 0; i < l1.size(); i++) {
			copy.getEcuPollTA().add(cloneTTEcuPollTA(l1.get(i)));
		}

		List<TSGBMIdentifier> l2 = obj.getExpectedSGBMIDs();
		for (int i = 0; i < l2.size(); i++) {
			copy.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(l2.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;

	}

	/**
	 * Clones activate TAs and expected SGBM ids in order, then copies status.
	 */
	private static EcuActivate cloneTTalLinexxEcuActivate(EcuActivate obj) {
		EcuActivate copy = createTTalLinexxEcuActivateTypeOnly();

		List<TEcuActivateTA> l1 = obj.getEcuActivateTA();
		for (int i = 0; i < l1.size(); i++) {
			copy.getEcuActivateTA().add(cloneTEcuActivateTA(l1.get(i)));
		}

		List<TSGBMIdentifier> l2 = obj.getExpectedSGBMIDs();
		for (int i = 0; i < l2.size(); i++) {
			copy.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(l2.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;

	}

	/**
	 * Clones BL flash TAs and expected SGBM ids in order, then copies status.
	 */
	public static BlFlash cloneTTalLinexxBlFlash(BlFlash obj) {
		BlFlash copy = createTTalLinexxBlFlashTypeOnly();

		List<TBLFlashTA> l1 = obj.getBlFlashTA();
		for (int i = 0; i < l1.size(); i++) {
			copy.getBlFlashTA().add(cloneTBLFlashTA(l1.get(i)));
		}

		List<TSGBMIdentifier> l2 = obj.getExpectedSGBMIDs();
		for (int i = 0; i < l2.size(); i++) {
			copy.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(l2.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * The main identifier is cloned without a null check, so the source must have one. The
	 * contained bootloader is optional and is cloned only when present.
	 */
	public static TBLFlashTA cloneTBLFlashTA(TBLFlashTA obj) {
		TBLFlashTA copy = createTBLFlashTA();

		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
		if (obj.getContainedBootloader() != null) {
			copy.setContainedBootloader(cloneTSGBMIdentifier(obj.getContainedBootloader()));
		}
		copy.setStatus(obj.getStatus());
		copy.setPreferredProtocol(obj.getPreferredProtocol());

		return copy;
	}

	/**
	 * Clones each IBA deploy TA in order, then copies status.
	 */
	public static IBADeploy cloneTTalLinexxIBADeploy(IBADeploy obj) {
		IBADeploy copy = createTTalLinexxIBADeployTypeOnly();

		List<TIBADeployTA> l = obj.getIBADeployTA();
		for (int i = 0; i < l.size(); i++) {
			copy.getIBADeployTA().add(cloneTIBADeployTA(l.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Status goes through copyTTAAttributes; the identifier is then cloned and the preferred
	 * protocol is assigned directly.
	 */
	public static TIBADeployTA cloneTIBADeployTA(TIBADeployTA obj) {
		TIBADeployTA copy = createTIBADeployTA();

		copyTTAAttributes(obj, copy);

		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
		copy.setPreferredProtocol(obj.getPreferredProtocol());

		return copy;
	}

	/**
	 * Clones each HDD update TA in order, then copies status.
	 */
	public static HDDUpdate cloneTTalLinexxHDDUpdate(HDDUpdate obj) {
		HDDUpdate copy = createTTalLinexxHDDUpdateTypeOnly();

		List<THDDUpdateTA> l = obj.getHDDUpdateTA();
		for (int i = 0; i < l.size(); i++) {
			copy.getHDDUpdateTA().add(cloneTHDDUpdateTA(l.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Besides status, this copies the download status, the seconds to completion and a new
	 * identifier made from the source's.
	 */
	public static THDDUpdateTA cloneTHDDUpdateTA(THDDUpdateTA obj) {

		THDDUpdateTA copy = createTHDDUpdateTA();

		copyTTAAttributes(obj, copy);

		copy.setDownloadStatus(obj.getDownloadStatus());
		copy.setSecondsToCompletion(obj.getSecondsToCompletion());
		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));

		return copy;
	}

	/**
	 * Delete TAs, deploy TAs and expected SGBM ids are cloned in separate passes, each keeping its
	 * list order. AIF contents are cloned only when present, and status is copied last.
	 */
	public static SwDeploy cloneTTalLinexxSwDeploy(SwDeploy obj) {
		SwDeploy copy = createTTalLinexxSwDeployTypeOnly();

		List<TSWDeleteTA> listDelete = obj.getSwDeleteTA();
		for (int i = 0; i < listDelete.size(); i++) {
			copy.getSwDeleteTA().add(cloneTSWDeleteTA(listDelete.get(i)));
		}

		List<TSWDeployTA> listSwDeployTa = obj.getSwDeployTA();
		for (int i = 0; i < listSwDeployTa.size(); i++) {
			copy.getSwDeployTA().add(cloneTSWDeployTA(listSwDeployTa.get(i)));
		}

		List<TSGBMIdentifier> listSgbmId = obj.getExpectedSGBMIDs();
		for (int i = 0; i < listSgbmId.size(); i++) {
			copy.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(listSgbmId.get(i)));
		}

		if (obj.getAifContents() != null) {
			copy.setAifContents(cloneTAIFContents(obj.getAifContents()));
		}
		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Single-TA category: the TA is cloned only when set, then the expected ids and the status are
	 * copied.
	 */
	public static GatewayTableDeploy cloneTTalLinexxGatewayTableDeploy(GatewayTableDeploy obj) {
		GatewayTableDeploy copy = createTTalLinexxGatewayTableDeployTypeOnly();

		// Without this check a source with no TA would reach cloneTGatewayTableDeployTA and its
		// identifier dereference.
		if (obj.getGatewayTableDeployTA() != null) {
			copy.setGatewayTableDeployTA(cloneTGatewayTableDeployTA(obj.getGatewayTableDeployTA()));
		}

		List<TSGBMIdentifier> listSgbmId = obj.getExpectedSGBMIDs();
		for (int i = 0; i < listSgbmId.size(); i++) {
			copy.getExpectedSGBMIDs()
					.add(cloneTSGBMIdentifier(listSgbmId.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Clones each CD deploy TA and each expected SGBM id in order, then copies status.
	 */
	public static CdDeploy cloneTTalLinexxCdDeploy(CdDeploy obj) {
		CdDeploy copy = createTTalLinexxCdDeployTypeOnly();

		List<TCDDeployTA> listCdDeployTa = obj.getCdDeployTA();
		for (int i = 0; i < listCdDeployTa.size(); i++) {
			copy.getCdDeployTA().add(cloneTCDDeployTA(listCdDeployTa.get(i)));
		}

		List<TSGBMIdentifier> listSgbmId = obj.getExpectedSGBMIDs();
		for (int i = 0; i < listSgbmId.size(); i++) {
			copy.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(listSgbmId.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Only the identifier and status are copied; the identifier is cloned without a null check.
	 */
	public static TCDDeployTA cloneTCDDeployTA(TCDDeployTA obj) {
		TCDDeployTA copy = createTCDDeployTA();

		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Clones FSC deploy TAs and expected SGBM ids in order, then copies status.
	 */
	public static FscDeploy cloneTTalLinexxFscDeploy(FscDeploy obj) {
		FscDeploy copy = createTTalLinexxFscDeployTypeOnly();

		List<TFSCDeployTA> listFscDeployTa = obj.getFscDeployTA();
		for (int i = 0; i < listFscDeployTa.size(); i++) {
			copy.getFscDeployTA().add(cloneTFSCDeployTA(listFscDeployTa.get(i)));
		}

		List<TSGBMIdentifier> listSgbmIdl = obj.getExpectedSGBMIDs();
		for (int i = 0; i < listSgbmIdl.size(); i++) {
			copy.getExpectedSGBMIDs().add(cloneTSGBMIdentifier(listSgbmIdl.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Delete and write TAs are cloned in separate lists, then status. There is no expected SGBM id
	 * list on this container in the shown code.
	 */
	public static SfaDeploy cloneTTalLinexxSfaDeploy(SfaDeploy obj) {
		SfaDeploy copy = createTTalLinexxSfaDeployTypeOnly();

		List<TSFADeleteTA> listSfaDeleteTa = obj.getSfaDeleteTA();
		for (int i = 0; i < listSfaDeleteTa.size(); i++) {
			copy.getSfaDeleteTA().add(cloneTSFADeleteTA(listSfaDeleteTa.get(i)));
		}

		List<TSFAWriteTA> listSfaWriteTa = obj.getSfaWriteTA();
		for (int i = 0; i < listSfaWriteTa.size(); i++) {
			copy.getSfaWriteTA().add(cloneTSFAWriteTA(listSfaWriteTa.get(i)));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Bare prerequisite with no defaults, used as the base for cloneTTalLinexxPrerequisite.
	 */
	public static TTalLine.Prerequisite createTTalLinexxPrerequisite() {
		try {
			return factory.createTTalLinePrerequisite();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	/**
	 * Copies only the referenced line id.
	 */
	public static TTalLine.Prerequisite cloneTTalLinexxPrerequisite(TTalLine.Prerequisite obj) {
		TTalLine.Prerequisite copy = createTTalLinexxPrerequisite();

		copy.setTalLineID(obj.getTalLineID());

		return copy;
	}

	/**
	 * Fills an existing target line rather than returning a new one. ECU identity fields come
	 * first, then every category via cloneTECUTA, then the optional pre- and post-BL-update
	 * routine infos, then both prerequisite lists, and last the status and resume settings.
	 */
	public static void cloneTalxxTalLinexxLineECU(TTalLine obj, TTalLine copy) {
		copy.setBaseVariant(obj.getBaseVariant());
		copy.setEcuVariant(obj.getEcuVariant());
		copy.setDiagAddress(obj.getDiagAddress());

		// Only non-null source categories are written, so a category already set on the target
		// stays when the source lacks it.
		cloneTECUTA(obj, copy);

		if (obj.getPreBLUpdateFlashRoutineInfo() != null) {
			copy.setPreBLUpdateFlashRoutineInfo(cloneTFlashEraseRoutineInfo(obj.getPreBLUpdateFlashRoutineInfo()));
		}
		if (obj.getPostBLUpdateFlashRoutineInfo() != null) {
			copy.setPostBLUpdateFlashRoutineInfo(cloneTFlashEraseRoutineInfo(obj.getPostBLUpdateFlashRoutineInfo()));
		}

		// Each coding prerequisite is cloned and appended, so the copy's list grows by the source
		// count, in source order, after any entries it already had.
		for (Iterator<TTalLine.CodingPreReqs> it = obj.getCodingPreReqs().iterator(); it.hasNext();) {
			TTalLine.CodingPreReqs cpr = it.next();
			copy.getCodingPreReqs().add(cloneTTalLinexxCodingPreReqs(cpr));
		}

		for (Iterator<TTalLine.FlashPreReqs> it = obj.getFlashPreReqs().iterator(); it.hasNext();) {
			TTalLine.FlashPreReqs fpr = it.next();
			copy.getFlashPreReqs().add(cloneTTalLinexxFlashPreReqs(fpr));
		}

		// These overwrite the createTTalLine defaults: status EXECUTABLE, resume offset 0 and
		// resume at ISO level off.
		copy.setStatus(obj.getStatus());
		copy.setResumeOffset(obj.getResumeOffset());
		copy.setResumeOnISOComPrimitiveLevel(obj.isResumeOnISOComPrimitiveLevel());
	}

	/**
	 * Erase and flash routine identifiers are each cloned only when present; absent ones stay
	 * unset.
	 */
	public static TFlashEraseRoutineInfo cloneTFlashEraseRoutineInfo(TFlashEraseRoutineInfo obj) {
		TFlashEraseRoutineInfo copy = createTFlashEraseRoutineInfo();

		if (obj.getEraseRoutine() != null) {
			copy.setEraseRoutine(cloneTSGBMIdentifier(obj.getEraseRoutine()));
		}
		if (obj.getFlashRoutine() != null) {
			copy.setFlashRoutine(cloneTSGBMIdentifier(obj.getFlashRoutine()));
		}

		return copy;
	}

	/**
	 * The id must be copied explicitly because createTTalLine always sets "tl_1"; all other fields
	 * go through cloneTalxxTalLinexxLineECU.
	 */
	public static TTalLine cloneTTalLine(TTalLine obj) {
		TTalLine copy = createTTalLine();

		copy.setId(obj.getId());

		cloneTalxxTalLinexxLineECU(obj, copy);

		return copy;
	}

	/**
	 * Each ECU id is cloned into a new TECUIdentifier, keeping the list order.
	 */
	public static Tal.InstalledECUListIst cloneTalxxInstalledECUListIst(Tal.InstalledECUListIst obj) {
		Tal.InstalledECUListIst copy = createTalxxInstalledECUListIst();

		List<TECUIdentifier> l = obj.getEcuID();
		for (int i = 0; i < l.size(); i++) {
			copy.getEcuID().add(cloneTECUIdentifier(l.get(i)));
		}

		return copy;
	}

	/**
	 * Copies the single parallel MOST flash flag over the FALSE default.
	 */
	public static Tal.ExecProperties cloneTalxxExecProperties(Tal.ExecProperties obj) {
		Tal.ExecProperties copy = createTalxxExecProperties();

		copy.setSupportsParallelMostFlash(obj.isSupportsParallelMostFlash());

		return copy;
	}

	/**
	 * Same element-wise copy as the Ist list, for the Soll list.
	 */
	public static Tal.InstalledECUListSoll cloneTalxxInstalledECUListSoll(Tal.InstalledECUListSoll obj) {
		Tal.InstalledECUListSoll copy = createTalxxInstalledECUListSoll();

		List<TECUIdentifier> l = obj.getEcuID();
		for (int i = 0; i < l.size(); i++) {
			copy.getEcuID().add(cloneTECUIdentifier(l.get(i)));
		}

		return copy;
	}

	/**
	 * Copies the base variant name and the diagnostic address over the "" and "0" defaults.
	 */
	public static TECUIdentifier cloneTECUIdentifier(TECUIdentifier obj) {
		TECUIdentifier copy = createTECUIdentifier();

		copy.setBaseVariantName(obj.getBaseVariantName());
		copy.setDiagnosticAddress(obj.getDiagnosticAddress());

		return copy;
	}

	/**
	 * All four times are copied, replacing the 0 defaults; for example, a source with planned
	 * start 5 and actual end 9 gives a copy with those same values.
	 */
	public static TExecutionTime cloneTExecutionTime(TExecutionTime obj) {
		TExecutionTime copy = createTExecutionTime();

		copy.setPlannedStartTime(obj.getPlannedStartTime());
		copy.setPlannedEndTime(obj.getPlannedEndTime());
		copy.setActualStartTime(obj.getActualStartTime());
		copy.setActualEndTime(obj.getActualEndTime());

		return copy;
	}

	/**
	 * Clones backup TAs in order, clones the light TA and execution time when present, and copies
	 * status last.
	 */
	public static IdBackup cloneTTalLinexxIdBackup(IdBackup obj) {
		IdBackup copy = createTTalLinexxIdBackupTypeOnly();

		List<TIDBackupTA> l = obj.getIdBackupTA();
		for (int i = 0; i < l.size(); i++) {
			copy.getIdBackupTA().add(cloneTIDBackupTA(l.get(i)));
		}
		if (obj.getIdBackupLightTA() != null) {
			copy.setIdBackupLightTA(cloneTIDBackupLightTA(obj.getIdBackupLightTA()));
		}
		if (obj.getExecutionTime() != null) {
			copy.setExecutionTime(cloneTExecutionTime(obj.getExecutionTime()));
		}

		copy.setStatus(obj.getStatus());

		return copy;
	}

	/**
	 * Status first, then each HW deinstall TA cloned in order.
	 */
	public static HwDeinstall cloneTTalLinexxHwDeinstall(HwDeinstall obj) {
		HwDeinstall copy = createTTalLinexxHwDeinstallTypeOnly();

		copy.setStatus(obj.getStatus());

		List<THWDeinstallTA> l = obj.getHwDeinstallTA();
		for (int i = 0; i < l.size(); i++) {
			copy.getHwDeinstallTA().add(cloneTHWDeinstallTA(l.get(i)));
		}

		return copy;
	}

	/**
	 * Status through copyTTAAttributes, then the identifier cloned; it must be non-null.
	 */
	public static THWDeinstallTA cloneTHWDeinstallTA(THWDeinstallTA obj) {
		THWDeinstallTA copy = createTHWDeinstallTA();

		copyTTAAttributes(obj, copy);

		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));

		return copy;
	}

	/**
	 * Copies only the referenced line id over the "tl_0" default.
	 */
	public static TTalLine.FlashPreReqs cloneTTalLinexxFlashPreReqs(TTalLine.FlashPreReqs obj) {
		TTalLine.FlashPreReqs copy = createTTalLinexxFlashPreReqs();

		copy.setTalLineID(obj.getTalLineID());

		return copy;
	}

	/**
	 * Memory object identifier, size and load file are assigned directly from the source.
	 */
	public static TIDRestoreTA cloneTIDRestoreTA(TIDRestoreTA obj) {

		TIDRestoreTA copy = createTIDRestoreTA();

		copyTTAAttributes(obj, copy);

		copy.setMemoryObjectIdentifier(obj.getMemoryObjectIdentifier());
		copy.setMemorySize(obj.getMemorySize());
		copy.setLoadFromFile(obj.getLoadFromFile());

		return copy;

	}

	/**
	 * The filters are cloned one by one, but cloneTFilter reuses the source's inner filter
	 * objects, so an address or size filter is shared between source and copy.
	 */
	public static TSWDeployTA cloneTSWDeployTA(TSWDeployTA obj) {
		TSWDeployTA copy = createTSWDeployTA();

		copyTTAAttributes(obj, copy);

		copy.setPreferredProtocol(obj.getPreferredProtocol());
		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));

		// The default TSWDeployTA has no filters, so the copy ends with exactly as many filters as
		// the source.
		List<TFilter> l = obj.getFilter();
		for (int i = 0; i < l.size(); i++) {
			copy.getFilter().add(cloneTFilter(l.get(i)));
		}

		return copy;
	}

	/**
	 * Status, preferred protocol and a new identifier; the SWFK class from createTSWDeleteTA is
	 * replaced by the source's class.
	 */
	public static TSWDeleteTA cloneTSWDeleteTA(TSWDeleteTA obj) {
		TSWDeleteTA copy = createTSWDeleteTA();

		copyTTAAttributes(obj, copy);

		copy.setPreferredProtocol(obj.getPreferredProtocol());
		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));

		return copy;
	}

	/**
	 * Status and a new identifier; the GWTB default is replaced by the source's process class.
	 */
	public static TGatewayTableDeployTA cloneTGatewayTableDeployTA(TGatewayTableDeployTA obj) {
		TGatewayTableDeployTA copy = createTGatewayTableDeployTA();

		copyTTAAttributes(obj, copy);

		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));

		return copy;
	}

	/**
	 * The new filter's default empty address filter is replaced by the source's, and so is the
	 * size filter.
	 */
	public static TFilter cloneTFilter(TFilter obj) {
		TFilter copy = createTFilter();

		// These assign the source's objects rather than copies, so changing a bound through the
		// copy also changes it in the source.
		copy.setADDRDEFFILTER(obj.getADDRDEFFILTER());
		copy.setSIZEDEFFILTER(obj.getSIZEDEFFILTER());

		return copy;
	}

	/**
	 * Copies only the referenced line id over the "tl_0" default.
	 */
	public static TTalLine.CodingPreReqs cloneTTalLinexxCodingPreReqs(TTalLine.CodingPreReqs obj) {
		TTalLine.CodingPreReqs copy = createTTalLinexxCodingPreReqs();

		copy.setTalLineID(obj.getTalLineID());

		return copy;
	}

	/**
	 * Status plus the saved-to-file value, assigned directly.
	 */
	public static TIDBackupTA cloneTIDBackupTA(TIDBackupTA obj) {
		TIDBackupTA copy = createTIDBackupTA();

		copyTTAAttributes(obj, copy);

		copy.setSavedToFile(obj.getSavedToFile());

		return copy;
	}

	/**
	 * Action, position and the pre-HW-deinstall flag replace the defaults 1, 0 and unset; FSC and
	 * FSC certificate are assigned directly.
	 */
	public static TFSCDeployTA cloneTFSCDeployTA(TFSCDeployTA obj) {
		TFSCDeployTA copy = createTFSCDeployTA();

		copyTTAAttributes(obj, copy);

		copy.setAction(obj.getAction());
		// The application ID is copied as a new object, so the source must carry one.
		copy.setApplicationID(cloneTFSCApplicationID(obj.getApplicationID()));
		copy.setErrorFlag(obj.getErrorFlag());
		copy.setFsc(obj.getFsc());
		copy.setFscCert(obj.getFscCert());
		copy.setPosition(obj.getPosition());
		copy.setPreHWDeinstall(obj.isPreHWDeinstall());

		return copy;
	}

	/**
	 * Feature id and status replace the defaults of 1 and EXECUTABLE; status is set directly
	 * instead of through copyTTAAttributes.
	 */
	public static TSFADeleteTA cloneTSFADeleteTA(TSFADeleteTA tsfaDeleteTA) {

		TSFADeleteTA copy = createTSFADeleteTA();
		copy.setFeatureId(tsfaDeleteTA.getFeatureId());
		copy.setStatus(tsfaDeleteTA.getStatus());

		return copy;
	}

	/**
	 * Feature id, token and status replace the defaults 1, "0x1" and EXECUTABLE.
	 */
	public static TSFAWriteTA cloneTSFAWriteTA(TSFAWriteTA tsfaWriteTA) {

		TSFAWriteTA copy = createTSFAWriteTA();
		copy.setFeatureId(tsfaWriteTA.getFeatureId());
		copy.setTokenId(tsfaWriteTA.getTokenId());
		copy.setStatus(tsfaWriteTA.getStatus());

		return copy;
	}

	/**
	 * Copies both numbers over the 0/0 defaults.
	 */
	public static TFSCApplicationID cloneTFSCApplicationID(TFSCApplicationID obj) {
		TFSCApplicationID copy = createTFSCApplicationID();

		copy.setApplicationNo(obj.getApplicationNo());
		copy.setUpdateIndex(obj.getUpdateIndex());

		return copy;
	}

	/**
	 * Status, a new identifier replacing the HWEL default, and the TAIS number.
	 */
	public static THWInstallTA cloneTHWInstallTA(THWInstallTA obj) {
		THWInstallTA copy = createTHWInstallTA();

		copyTTAAttributes(obj, copy);

		copy.setSgbmid(cloneTSGBMIdentifier(obj.getSgbmid()));
		copy.setTaisNumber(obj.getTaisNumber());

		return copy;
	}

	/**
	 * Status, then each data record cloned into a new record in list order.
	 */
	public static TIDRestoreLightTA cloneTIDRestoreLightTA(TIDRestoreLightTA obj) {
		TIDRestoreLightTA copy = createTIDRestoreLightTA();

		copyTTAAttributes(obj, copy);

		List<TDataRecord> l = obj.getDataRecord();
		for (int i = 0; i < l.size(); i++) {
			copy.getDataRecord().add(cloneTDataRecord(l.get(i)));
		}

		return copy;
	}

	/**
	 * Same record-by-record copy as the restore light TA.
	 */
	public static TIDBackupLightTA cloneTIDBackupLightTA(TIDBackupLightTA obj) {
		TIDBackupLightTA copy = createTIDBackupLightTA();

		copyTTAAttributes(obj, copy);

		List<TDataRecord> l = obj.getDataRecord();
		for (int i = 0; i < l.size(); i++) {
			copy.getDataRecord().add(cloneTDataRecord(l.get(i)));
		}
		return copy;
	}

	/**
	 * Identifier and value are assigned directly from the source.
	 */
	public static TDataRecord cloneTDataRecord(TDataRecord obj) {
		TDataRecord copy = createTDataRecord();

		copy.setDataIdentifier(obj.getDataIdentifier());
		copy.setValue(obj.getValue());

		return copy;
	}

	/**
	 * All four content fields are assigned directly, replacing the null defaults.
	 */
	public static TAIFContents cloneTAIFContents(TAIFContents obj) {
		TAIFContents copy = createTAIFContents();

		copy.setBmwAssemblyNumber(obj.getBmwAssemblyNumber());
		copy.setBmwCalibrationDataSetNumber(obj.getBmwCalibrationDataSetNumber());
		copy.setBmwExhaustRegulationOrTypeApprovalNumber(obj.getBmwExhaustRegulationOrTypeApprovalNumber());
		copy.setPrgRef(obj.getPrgRef());

		return copy;
	}

	/**
	 * Element 0 of nameparts is not read, so the array needs at least six entries. Element 1
	 * upper-cased must name a TProcessClass constant, and element 2 is upper-cased into the id.
	 * For example {"x","swfl","ab12","001","002","003"} gives class SWFL, id "AB12" and version
	 * 001.002.003.
	 */
	public static void setSgbmid(TSGBMIdentifier sgbmid, String[] nameparts) {
		sgbmid.setProcessClass(TProcessClass.valueOf(nameparts[1].toUpperCase()));
		sgbmid.setId(nameparts[2].toUpperCase());
		sgbmid.setMainVersion(nameparts[3]);
		sgbmid.setSubVersion(nameparts[4]);
		sgbmid.setPatchVersion(nameparts[5]);
	}

	/**
	 * Reads identifiers from only the first non-null category, in this order: BL flash, CD deploy,
	 * gateway table, HDD update, HW deinstall, HW install, IBA deploy, SW deploy. Other
	 * categories, or a line with none set, give an empty array.
	 */
	public static TSGBMIdentifier[] findSgbmids(TTalLine ecuTa) {
		List<TSGBMIdentifier> result = new ArrayList<TSGBMIdentifier>();
		// BL flash takes priority, so a line that also has a SW deploy reports only its BL flash
		// identifiers.
		if (ecuTa.getBlFlash() != null) {
			List<TBLFlashTA> taList = ecuTa.getBlFlash().getBlFlashTA();
			for (TBLFlashTA ta : taList) {
				// For a BLUP or FLUP identifier, its contained bootloader is reported instead, and
				// nothing is reported when there is none. For example, TAs BLUP with bootloader X
				// and BTLD Y give [X, Y].
				if (ta.getSgbmid() != null && (TProcessClass.BLUP.equals(ta.getSgbmid().getProcessClass())
						|| TProcessClass.FLUP.equals(ta.getSgbmid().getProcessClass()))) {
					if (ta.getContainedBootloader() != null) {
						result.add(ta.getContainedBootloader());
					}
				} else {
					// Reached for any other class and also when the identifier is null, in which
					// case a null entry is added.
					result.add(ta.getSgbmid());
				}
			}
		} else if (ecuTa.getCdDeploy() != null) {
			List<TCDDeployTA> listCdDeployTa = ecuTa.getCdDeploy().getCdDeployTA();
			for (int j = 0; j < listCdDeployTa.size(); j++) {
				result.add(listCdDeployTa.get(j).getSgbmid());
			}
		} else if (ecuTa.getGatewayTableDeploy() != null) {
			TGatewayTableDeployTA ta = ecuTa.getGatewayTableDeploy().getGatewayTableDeployTA();
			if (ta != null) {
				result.add(ta.getSgbmid());
			}
		} else if (ecuTa.getHDDUpdate() != null) {
			List<THDDUpdateTA> listHddUpdateTA = ecuTa.getHDDUpdate().getHDDUpdateTA();
			for (int j = 0; j < listHddUpdateTA.size(); j++) {
				result.add(listHddUpdateTA.get(j).getSgbmid());
			}
		} else if (ecuTa.getHwDeinstall() != null) {
			List<THWDeinstallTA> listHwDeinstallTa = ecuTa.getHwDeinstall().getHwDeinstallTA();
			for (int j = 0; j < listHwDeinstallTa.size(); j++) {
				result.add(listHwDeinstallTa.get(j).getSgbmid());
			}
		} else if (ecuTa.getHwInstall() != null) {
			List<THWInstallTA> listHwInstallTa = ecuTa.getHwInstall().getHwInstallTA();
			for (int j = 0; j < listHwInstallTa.size(); j++) {
				result.add(listHwInstallTa.get(j).getSgbmid());
			}
		} else if (ecuTa.getIBADeploy() != null) {
			List<TIBADeployTA> listIbaDeploy = ecuTa.getIBADeploy().getIBADeployTA();
			for (int j = 0; j < listIbaDeploy.size(); j++) {
				result.add(listIbaDeploy.get(j).getSgbmid());
			}
		} else if (ecuTa.getSwDeploy() != null) {
			List<TSWDeployTA> listSwDeployTa = ecuTa.getSwDeploy().getSwDeployTA();
			for (int j = 0; j < listSwDeployTa.size(); j++) {
				result.add(listSwDeployTa.get(j).getSgbmid());
			}
		}
		// The list is sized exactly, so the array length equals the number of identifiers
		// collected, null entries included.
		return result.toArray(new TSGBMIdentifier[result.size()]);
	}

	/**
	 * Joins process class, id, main, sub and patch version with "_", giving for the
	 * createTSGBMIdentifier defaults the process class string followed by "_00000000_001_000_000".
	 * A null part appears as "null".
	 */
	public static String toString(TSGBMIdentifier id) {

		StringBuilder result = new StringBuilder();
		result.append(id.getProcessClass()).append("_");
		result.append(id.getId()).append("_");
		result.append(id.getMainVersion()).append("_");
		result.append(id.getSubVersion()).append("_");
		result.append(id.getPatchVersion());

		return result.toString();
	}

	/**
	 * TTA-level copy covers only the status; every other TA field is copied by the caller.
	 */
	private static void copyTTAAttributes(TTA obj, TTA copy) {
		copy.setStatus(obj.getStatus());
	}

	/**
	 * The TypeOnly helpers below return empty category containers from the factory, with no TA and
	 * no status. The create and clone methods above use them so that each starts from an empty
	 * list.
	 */
	private static EcuActivate createTTalLinexxEcuActivateTypeOnly() {
		try {
			return factory.createTTalLineEcuActivate();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static EcuPoll createTTalLinexxEcuPollTypeOnly() {
		try {
			return factory.createTTalLineEcuPoll();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static EcuMirrorDeploy createTTalLinexxEcuMirrorDeployTypeOnly() {
		try {
			return factory.createTTalLineEcuMirrorDeploy();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static BlFlash createTTalLinexxBlFlashTypeOnly() {
		try {
			return factory.createTTalLineBlFlash();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static CdDeploy createTTalLinexxCdDeployTypeOnly() {
		try {
			return factory.createTTalLineCdDeploy();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static FscBackup createTTalLinexxFscBackupTypeOnly() {
		try {
			return factory.createTTalLineFscBackup();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static FscDeploy createTTalLinexxFscDeployTypeOnly() {
		try {
			return factory.createTTalLineFscDeploy();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static SfaDeploy createTTalLinexxSfaDeployTypeOnly() {
		try {
			return factory.createTTalLineSfaDeploy();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static GatewayTableDeploy createTTalLinexxGatewayTableDeployTypeOnly() {
		try {
			return factory.createTTalLineGatewayTableDeploy();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static HDDUpdate createTTalLinexxHDDUpdateTypeOnly() {
		try {
			return factory.createTTalLineHDDUpdate();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static HwDeinstall createTTalLinexxHwDeinstallTypeOnly() {
		try {
			return factory.createTTalLineHwDeinstall();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static HwInstall createTTalLinexxHwInstallTypeOnly() {
		try {
			return factory.createTTalLineHwInstall();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static IBADeploy createTTalLinexxIBADeployTypeOnly() {
		try {
			return factory.createTTalLineIBADeploy();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static IdBackup createTTalLinexxIdBackupTypeOnly() {
		try {
			return factory.createTTalLineIdBackup();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static IdRestore createTTalLinexxIdRestoreTypeOnly() {
		try {
			return factory.createTTalLineIdRestore();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}

	private static SwDeploy createTTalLinexxSwDeployTypeOnly() {
		try {
			return factory.createTTalLineSwDeploy();
		} catch (Exception e) {
			throw new ObjectCreationException(e);
		}
	}
}
