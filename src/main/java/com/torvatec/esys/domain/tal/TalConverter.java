/*
 * Turns a TAL read from a TAL file into the PSdZ TAL model. toPsdz walks the file's lines, builds
 * an ECU identifier from each line's hex diagnosis address and base variant, and passes each file
 * transaction with its library counterpart to add, which copies status and id and files it under
 * that ECU and category. expected then copies the expected SGBMIDs onto lines that exist, while
 * sgbmid and parseAddress convert the file's text values. The installed ECU lists before and after
 * are copied last.
 */
package com.torvatec.esys.domain.tal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.EcuMirrorDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.HDDUpdateTA;
import com.torvatec.psdz.api.data.tal.HWDeinstallTA;
import com.torvatec.psdz.api.data.tal.HWInstallTA;
import com.torvatec.psdz.api.data.tal.IBADeployTA;
import com.torvatec.psdz.api.data.tal.IDBackupLightTA;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.IDRestoreLightTA;
import com.torvatec.psdz.api.data.tal.IDRestoreTA;
import com.torvatec.psdz.api.data.tal.SFADeleteTA;
import com.torvatec.psdz.api.data.tal.SFAWriteTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.talstatus.xml.jaxb.TBLFlashTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TCDDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TDataRecord;
import com.torvatec.psdz.talstatus.xml.jaxb.TEcuMirrorDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THDDUpdateTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWDeinstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.THWInstallTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIBADeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDBackupTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreLightTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TIDRestoreTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFADeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSFAWriteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSGBMIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeleteTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TSWDeployTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TTA;
import com.torvatec.psdz.talstatus.xml.jaxb.TECUIdentifier;
import com.torvatec.psdz.talstatus.xml.jaxb.TTalLine;
import com.torvatec.psdz.talstatus.xml.jaxb.Tal;

/**
 * Builds the library's TAL from the TAL of a file: per line the ECU and the transactions with their
 * software units and status.
 */
final class TalConverter {

	/**
	 * No instances; the class only offers static conversion helpers.
	 */
	private TalConverter() {
	}

	static TAL toPsdz(Tal tal) {
		TAL result = new TAL();
		for (TTalLine line : tal.getTalLine()) {
			// The diagnosis address is read as hex, with or without "0x", through parseAddress.
			ECUIdentifier ecu = new ECUIdentifier(new DiagAddress(parseAddress(line.getDiagAddress())), line.getBaseVariant());
			if (line.getSwDeploy() != null) {
				for (TSWDeleteTA ta : line.getSwDeploy().getSwDeleteTA()) {
					add(result, ecu, TACategories.SW_DEPLOY, new SWDeleteTA(sgbmid(ta.getSgbmid())), ta);
				}
				for (TSWDeployTA ta : line.getSwDeploy().getSwDeployTA()) {
					add(result, ecu, TACategories.SW_DEPLOY, new SWDeployTA(sgbmid(ta.getSgbmid())), ta);
				}
				// Called after the transactions so the SW_DEPLOY line exists; when the category
				// has no transaction, expected finds no line and the expected SGBMIDs are dropped.
				expected(result, ecu, TACategories.SW_DEPLOY, line.getSwDeploy().getExpectedSGBMIDs());
			}
			if (line.getBlFlash() != null) {
				for (TBLFlashTA ta : line.getBlFlash().getBlFlashTA()) {
					add(result, ecu, TACategories.BL_FLASH, new BLFlashTA(sgbmid(ta.getSgbmid()), null), ta);
				}
				expected(result, ecu, TACategories.BL_FLASH, line.getBlFlash().getExpectedSGBMIDs());
			}
			if (line.getCdDeploy() != null) {
				for (TCDDeployTA ta : line.getCdDeploy().getCdDeployTA()) {
					add(result, ecu, TACategories.CD_DEPLOY, new CDDeployTA(sgbmid(ta.getSgbmid())), ta);
				}
				expected(result, ecu, TACategories.CD_DEPLOY, line.getCdDeploy().getExpectedSGBMIDs());
			}
			// HDD update, IBA deploy, HW install and deinstall, ID backup and restore and SFA
			// transactions get no expected SGBMIDs here.
			if (line.getHDDUpdate() != null) {
				for (THDDUpdateTA ta : line.getHDDUpdate().getHDDUpdateTA()) {
					add(result, ecu, TACategories.HDD_UPDATE, new HDDUpdateTA(sgbmid(ta.getSgbmid())), ta);
				}
			}
			if (line.getIBADeploy() != null) {
				for (TIBADeployTA ta : line.getIBADeploy().getIBADeployTA()) {
					add(result, ecu, TACategories.IBA_DEPLOY, new IBADeployTA(sgbmid(ta.getSgbmid())), ta);
				}
			}
			if (line.getHwInstall() != null) {
				for (THWInstallTA ta : line.getHwInstall().getHwInstallTA()) {
					// The getLieferumfaenge entries are passed on as a String array, empty for an
					// empty list.
					List<String> parts = ta.getLieferumfaenge();
					add(result, ecu, TACategories.HW_INSTALL,
							new HWInstallTA(sgbmid(ta.getSgbmid()), ta.getTaisNumber(), parts.toArray(new String[0])), ta);
				}
			}
			if (line.getHwDeinstall() != null) {
				for (THWDeinstallTA ta : line.getHwDeinstall().getHwDeinstallTA()) {
					add(result, ecu, TACategories.HW_DEINSTALL, new HWDeinstallTA(sgbmid(ta.getSgbmid())), ta);
				}
			}
			if (line.getIdBackup() != null) {
				for (TIDBackupTA ta : line.getIdBackup().getIdBackupTA()) {
					add(result, ecu, TACategories.ID_BACKUP, new IDBackupTA(ta.getSavedToFile()), ta);
				}
				// At most one light backup exists per line; it is added after the regular backups.
				TIDBackupLightTA light = line.getIdBackup().getIdBackupLightTA();
				if (light != null) {
					add(result, ecu, TACategories.ID_BACKUP, new IDBackupLightTA(light.getSavedToFile()), light);
				}
			}
			if (line.getIdRestore() != null) {
				for (TIDRestoreTA ta : line.getIdRestore().getIdRestoreTA()) {
					add(result, ecu, TACategories.ID_RESTORE, new IDRestoreTA(ta.getLoadFromFile()), ta);
				}
				TIDRestoreLightTA light = line.getIdRestore().getIdRestoreLightTA();
				if (light != null) {
					Map<Integer, byte[]> records = new LinkedHashMap<>();
					for (TDataRecord record : light.getDataRecord()) {
						// Identifier and value are both hex text; e.g. identifier "F190" becomes
						// key 61840. The LinkedHashMap keeps file order, and a repeated identifier
						// keeps its last value.
						records.put(HexUtils.hexStringToInt(record.getDataIdentifier()), HexUtils.hexStringToByteArray(record.getValue()));
					}
					add(result, ecu, TACategories.ID_RESTORE, new IDRestoreLightTA(records), light);
				}
			}
			if (line.getSfaDeploy() != null) {
				for (TSFADeleteTA ta : line.getSfaDeploy().getSfaDeleteTA()) {
					add(result, ecu, TACategories.SFA_DEPLOY, new SFADeleteTA(ta.getFeatureId()), ta);
				}
				for (TSFAWriteTA ta : line.getSfaDeploy().getSfaWriteTA()) {
					// Each write transaction carries a token bound to this line's ECU and to its
					// feature and token ids.
					SecureTokenForTal token = new SecureTokenForTal(ecu, ta.getFeatureId(), ta.getTokenId(), ta.getSerializedSecureToken());
					add(result, ecu, TACategories.SFA_DEPLOY, new SFAWriteTA(token, ta.getFeatureId()), ta);
				}
			}
			// A line holds at most one gateway table transaction, so without one the category and
			// its expected SGBMIDs are skipped.
			if (line.getGatewayTableDeploy() != null && line.getGatewayTableDeploy().getGatewayTableDeployTA() != null) {
				TTA ta = line.getGatewayTableDeploy().getGatewayTableDeployTA();
				add(result, ecu, TACategories.GATEWAY_TABLE_DEPLOY,
						new GatewayTableDeployTA(sgbmid(line.getGatewayTableDeploy().getGatewayTableDeployTA().getSgbmid())), ta);
				expected(result, ecu, TACategories.GATEWAY_TABLE_DEPLOY, line.getGatewayTableDeploy().getExpectedSGBMIDs());
			}
			if (line.getEcuMirrorDeploy() != null) {
				for (TEcuMirrorDeployTA ta : line.getEcuMirrorDeploy().getEcuMirrorDeployTA()) {
					add(result, ecu, TACategories.ECU_MIRROR_DEPLOY, new EcuMirrorDeployTA(sgbmid(ta.getSgbmid())), ta);
				}
				expected(result, ecu, TACategories.ECU_MIRROR_DEPLOY, line.getEcuMirrorDeploy().getExpectedSGBMIDs());
			}
			// Every converted line of this ECU that still lacks an ID reference gets this file
			// line's id, so all categories built from one file line share it, while lines already
			// set by an earlier file line for the same ECU keep theirs.
			for (TALLine converted : result.getTALLines()) {
				if (converted.getIDReference() == null && converted.getECUIdentifier().equals(ecu)) {
					converted.setIDReference(line.getId());
				}
			}
		}
		// the installed ECUs before and after, from which the execution builds the vehicle's topology
		for (TECUIdentifier id : tal.getInstalledECUListIst() == null ? List.<TECUIdentifier>of() : tal.getInstalledECUListIst().getEcuID()) {
			// Unlike parseAddress, Integer.decode reads a bare number as decimal: "0x63" gives 99
			// but "63" gives 63. A missing list gives no entries.
			result.addEcuIst(new ECUIdentifier(new DiagAddress(Integer.decode(id.getDiagnosticAddress().trim())), id.getBaseVariantName()));
		}
		for (TECUIdentifier id : tal.getInstalledECUListSoll() == null ? List.<TECUIdentifier>of() : tal.getInstalledECUListSoll().getEcuID()) {
			result.addEcuSoll(new ECUIdentifier(new DiagAddress(Integer.decode(id.getDiagnosticAddress().trim())), id.getBaseVariantName()));
		}
		return result;
	}

	private static void add(TAL tal, ECUIdentifier ecu, TACategories category, TA ta, TTA source) {
		// A missing status, or one that ExecutionStatus.parse does not know, leaves the
		// transaction's status as constructed.
		if (source.getStatus() != null) {
			ExecutionStatus status = ExecutionStatus.parse(source.getStatus().value());
			if (status != null) {
				ta.setStatus(status);
			}
		}
		ta.setIDReference(source.getId());
		// The file transaction's id becomes the ID reference, and getTALLine supplies the line for
		// this ECU and category that the transaction joins.
		tal.getTALLine(ecu, category).getTACategory().add(ta);
	}

	/**
	 * The expected software units of the category's line, which the execution reads (e.g. the bootloader of coding).
	 */
	private static void expected(TAL tal, ECUIdentifier ecu, TACategories category, List<TSGBMIdentifier> ids) {
		// Only an existing line gets the IDs; the null check skips categories without
		// transactions.
		TALLine line = tal.getTALLineNoCreate(ecu, category);
		if (line != null) {
			line.getTACategory().setExpectedSGBMIDs(ids.stream().map(TalConverter::sgbmid).toList());
		}
	}

	/**
	 * "0x63", "63" (hex) both give 0x63.
	 */
	static int parseAddress(String address) {
		String value = address.trim();
		// e.g. " 0x1a " is trimmed and stripped to "1a", which parses to 26.
		if (value.startsWith("0x") || value.startsWith("0X")) {
			value = value.substring(2);
		}
		return HexUtils.hexStringToInt(value);
	}

	static SGBMID sgbmid(TSGBMIdentifier id) {
		if (id == null) {
			return null;
		}
		// The id part is parsed as hex and the three version parts as decimal; e.g. id "0000ABCD"
		// with versions "1", "2" and "3" gives 43981 and 1.2.3. A null identifier gives null.
		return new SGBMID(ProcessClass.parse(id.getProcessClass().value()), Long.parseLong(id.getId(), 16),
				Integer.parseInt(id.getMainVersion()), Integer.parseInt(id.getSubVersion()), Integer.parseInt(id.getPatchVersion()));
	}
}
