package com.torvatec.esys.domain.svt;

import java.util.ArrayList;
import java.util.List;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.jaxb.svt.ObjectFactory;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TECUDetailInfo;
import com.torvatec.esys.domain.jaxb.svt.TECUStatusInfo;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.jaxb.svt.TpdxInfos;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUDetailInfo;
import com.torvatec.psdz.api.data.ecu.ECUPdxInfos;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;

/**
 * Converts SVTs between the program's XML model ({@link TSVT}) and the library's model
 * ({@link SVT}): ECUs with diagnosis addresses, base variant, SVK (SGBMIDs), status, detail and PDX
 * infos.
 */
public final class SvtObjectUtils {

	/**
	 * Creates every XML element built in this class.
	 */
	private static final ObjectFactory FACTORY = new ObjectFactory();

	private SvtObjectUtils() {
	}

	/**
	 * Converts the XML model into the library model ECU by ECU, keeping the order of the XML list.
	 */
	public static SVT toPsdz(TSVT svt) {
		List<ECU> ecus = new ArrayList<>();
		// A null SVT or a missing standard SVT yields a library SVT with no ECUs.
		if (svt != null && svt.getStandardSVT() != null) {
			for (TStandardSVT.Ecu tecu : svt.getStandardSVT().getEcu()) {
				ecus.add(toPsdz(tecu));
			}
		}
		return new SVT(ecus.toArray(new ECU[0]));
	}

	private static ECU toPsdz(TECU tecu) {
		ECU ecu = new ECU();
		if (tecu.getDiagnosticAddresses() != null) {
			for (TDiagnosticAddress address : tecu.getDiagnosticAddresses().getDiagnosticAddress()) {
				// Offsets are stored as short in the XML. The mask turns negative values back into
				// unsigned ones, so 0x8010 stored as -32752 becomes 32784 again.
				ecu.addDiagAddress(new DiagAddress(address.getPhysicalOffset() & 0xFFFF));
			}
		}
		ecu.setBaseVariant(tecu.getBaseVariant());
		// The XML ECU variant is carried in the library's BNTN name.
		ecu.setBNTNName(tecu.getEcuVariant());
		TSVK tsvk = tecu.getStandardSVK();
		if (tsvk != null) {
			StandardSVK svk = new StandardSVK();
			List<SGBMID> sgbmids = new ArrayList<>();
			for (TSVK.PartIdentification part : tsvk.getPartIdentification()) {
				sgbmids.add(DomainUtils.createSGBMID(part));
			}
			svk.setSGBMIDs(sgbmids);
			// SVK version and ProgDepChecked are set only when present in the XML; otherwise the
			// library object keeps whatever it was constructed with.
			if (tsvk.getSVKVersion() != null) {
				svk.setSVKVersion(tsvk.getSVKVersion().byteValue());
			}
			if (tsvk.getProgDepChecked() != null) {
				svk.setProgDepChecked(tsvk.getProgDepChecked().byteValue());
			}
			ecu.setSVK(svk);
		}
		TECUStatusInfo status = tecu.getEcuStatusInfo();
		if (status != null) {
			// The arguments are positional, so their order must match the ECUStatusInfo
			// constructor exactly.
			ecu.setStatusInfo(new ECUStatusInfo(status.isEcuContainedInSVTSoll(), status.isRequestSVKResponse(), status.isIdentityCheck(),
					status.isECUChanged(), status.isUnsupportedSVKVersion(), status.isFlexrayIsoTP(), status.isCertEnabled(),
					status.isHasIndividualData()));
		}
		TECUDetailInfo detail = tecu.getEcuDetailInfo();
		if (detail != null) {
			ecu.setDetailInfo(new ECUDetailInfo(detail.isISO14229Enabled(), detail.isFlashEnabled(), detail.isCodingEnabled(),
					detail.isNGSCEnabled(), detail.isSecurityEnabled(), detail.isSWTEnabled(), detail.isActiveNotifyEnabled()));
		}
		TpdxInfos pdx = tecu.getPdxInfos();
		if (pdx != null) {
			// Missing PDX flags become false and a missing certificate version becomes
			// CERT_VERSION_NONE.
			ecu.setPdxInfos(new ECUPdxInfos(isTrue(pdx.isSecOcEnabled()), isTrue(pdx.isSfaEnabled()),
					pdx.getCertVersion() == null ? ECUPdxInfos.CERT_VERSION_NONE : pdx.getCertVersion(), isTrue(pdx.isIpSecEnabled()),
					isTrue(pdx.isLcsServicePackSupported()), isTrue(pdx.isLcsSysTimeSupported()), isTrue(pdx.isMirrorProtocolSupported()),
					isTrue(pdx.isEcuAuthEnabled())));
		}
		return ecu;
	}

	/**
	 * Unboxes a nullable Boolean, treating null as false.
	 */
	private static boolean isTrue(Boolean value) {
		return value != null && value;
	}

	/**
	 * Builds a new XML SVT from the library model, appending the ECUs in the order of the
	 * library's list.
	 */
	public static TSVT fromPsdz(StandardSVT svt) throws EsysException {
		TSVT result = SvtUtils.createEmptySvt();
		for (ECU ecu : svt.getECUList()) {
			result.getStandardSVT().getEcu().add(fromPsdz(ecu));
		}
		return result;
	}

	private static TStandardSVT.Ecu fromPsdz(ECU ecu) throws EsysException {
		TStandardSVT.Ecu tecu = FACTORY.createTStandardSVTEcu();
		// The addresses element is always set, even when the ECU has no addresses.
		TECU.DiagnosticAddresses addresses = FACTORY.createTECUDiagnosticAddresses();
		for (DiagAddress address : ecu.getDiagAddresses()) {
			TDiagnosticAddress taddress = FACTORY.createTDiagnosticAddress();
			// The cast is the reverse of the mask in toPsdz, so offsets above 0x7FFF are stored as
			// negative shorts.
			taddress.setPhysicalOffset((short) address.getOffsetAsInt());
			addresses.getDiagnosticAddress().add(taddress);
		}
		tecu.setDiagnosticAddresses(addresses);
		tecu.setBaseVariant(ecu.getBaseVariant());
		tecu.setEcuVariant(ecu.getBNTNName());
		StandardSVK svk = ecu.getSVK();
		if (svk != null) {
			TSVK tsvk = FACTORY.createTSVK();
			for (SGBMID sgbmid : svk.getSGBMIDs()) {
				tsvk.getPartIdentification().add(DomainUtils.buildPartIdentificationType(DomainUtils.sgbmidToString(sgbmid)));
			}
			// Library bytes are signed; the mask stores them as 0 to 255, so byte -1 becomes 255.
			tsvk.setSVKVersion((short) (svk.getSVKVersion() & 0xFF));
			tsvk.setProgDepChecked((short) (svk.getProgDepChecked() & 0xFF));
			tecu.setStandardSVK(tsvk);
		}
		// Status, detail and PDX infos are copied only where the library ECU has them; otherwise
		// those XML fields stay unset.
		copyInfos(ecu, tecu);
		return tecu;
	}

	/**
	 * Shared by fromPsdz and fillEcuInfos. Each info block present on the library ECU replaces the
	 * one on the XML ECU; absent blocks leave the XML ECU's existing block in place.
	 */
	private static void copyInfos(ECU ecu, TECU tecu) {
		ECUStatusInfo status = ecu.getStatusInfo();
		if (status != null) {
			TECUStatusInfo tstatus = FACTORY.createTECUStatusInfo();
			tstatus.setEcuContainedInSVTSoll(status.isInSVTSoll());
			tstatus.setRequestSVKResponse(status.isSVKReadAnswered());
			tstatus.setIdentityCheck(status.isIdentityResponseValid());
			tstatus.setECUChanged(status.isECUChanged());
			tstatus.setUnsupportedSVKVersion(status.isUnsupportedSVKVersion());
			tstatus.setFlexrayIsoTP(status.isFlexrayISOTP());
			tstatus.setCertEnabled(status.isCertEnabled());
			tstatus.setHasIndividualData(status.isHasIndividualData());
			tecu.setEcuStatusInfo(tstatus);
		}
		ECUDetailInfo detail = ecu.getDetailInfo();
		if (detail != null) {
			TECUDetailInfo tdetail = FACTORY.createTECUDetailInfo();
			tdetail.setISO14229Enabled(detail.isISO14229Enabled());
			tdetail.setFlashEnabled(detail.isFlashEnabled());
			tdetail.setCodingEnabled(detail.isCodingEnabled());
			tdetail.setNGSCEnabled(detail.isNGSCEnabled());
			tdetail.setSecurityEnabled(detail.isSecurityEnabled());
			tdetail.setSWTEnabled(detail.isSWTEnabled());
			tdetail.setActiveNotifyEnabled(detail.isActiveNotifyEnabled());
			tecu.setEcuDetailInfo(tdetail);
		}
		ECUPdxInfos pdx = ecu.getPdxInfos();
		if (pdx != null) {
			TpdxInfos tpdx = FACTORY.createTpdxInfos();
			tpdx.setSecOcEnabled(pdx.isSecOcEnabled());
			tpdx.setSfaEnabled(pdx.isSfaEnabled());
			tpdx.setCertVersion(pdx.getCertVersionValue());
			tpdx.setIpSecEnabled(pdx.isIPSecEnabled());
			tpdx.setLcsServicePackSupported(pdx.isLcsServicePackSupported());
			tpdx.setLcsSysTimeSupported(pdx.isLcsSystemTimeSwitchSupported());
			tpdx.setMirrorProtocolSupported(pdx.isMirrorProtocolSupported());
			tpdx.setEcuAuthEnabled(pdx.isEcuAuthEnabled());
			tecu.setPdxInfos(tpdx);
		}
	}

	/**
	 * Lets the library fill the status, detail and PDX infos of every ECU of the SVT from the
	 * connected vehicle.
	 */
	public static void fillEcuInfos(TSVT svt) throws EsysException {
		// The connection check runs before the null check, so it applies even to a null SVT.
		PsdzConnection.checkConnection();
		if (svt == null || svt.getStandardSVT() == null) {
			return;
		}
		for (TStandardSVT.Ecu tecu : svt.getStandardSVT().getEcu()) {
			// Each XML ECU is converted because the library fills only its own ECU type. Only the
			// infos are copied back into the same XML ECU; its addresses and SVK are left
			// unchanged.
			ECU ecu = toPsdz(tecu);
			PsdzEcu.getInstance().fillEcu(ecu);
			copyInfos(ecu, tecu);
		}
	}
}
