package com.torvatec.esys.domain.svt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.base.svt.SvtUtils;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.svt.ObjectFactory;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEcu;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.svt.cmp.EcuIdentifier;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Logic of SVT files (the installed or target software of a vehicle): read from the vehicle,
 * calculated by the library, converted to the library's model.
 */
public class SvtLogic extends AbstractLogicJaxb2 {

	private static final ObjectFactory FACTORY = new ObjectFactory();

	private static final QName ROOT = new QName("http://torvatec.com/2005/psdz.data.svt", "svt");

	/** Warnings of the last reading from the vehicle. */
	private final List<String> readWarnings = new ArrayList<>();

	public SvtLogic() {
		super(TSVT.class, SvtUtils.class, ROOT);
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/psdz/svt.xsd";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return FACTORY.createSvt((TSVT) getModel());
	}

	protected TSVT getSvt() {
		return (TSVT) getModel();
	}

	/**
	 * Reads the actual SVT from the vehicle and makes it the model.
	 */
	public TSVT readSvtActualEcu() throws EsysException {
		TSVT svt = SvtObjectUtils.fromPsdz(PsdzEcu.getInstance().requestSvt());
		readWarnings.clear();
		for (TStandardSVT.Ecu ecu : svt.getStandardSVT().getEcu()) {
			if (ecu.getEcuStatusInfo() != null && !ecu.getEcuStatusInfo().isRequestSVKResponse()) {
				readWarnings.add(describe(ecu));
			}
		}
		setModel(svt);
		return svt;
	}

	/**
	 * Same as {@link #readSvtActualEcu()}.
	 */
	public TSVT readSvtActual() throws EsysException {
		return readSvtActualEcu();
	}

	private static String describe(TECU ecu) {
		int address = ecu.getDiagnosticAddresses() == null || ecu.getDiagnosticAddresses().getDiagnosticAddress().isEmpty() ? -1
				: ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset();
		return String.format("%s [0x%02X]", ecu.getBaseVariant(), address);
	}

	/**
	 * @return the actual SVT of the vehicle in the library's model
	 */
	public static SVT readSvtActualFromEcu() throws EsysException {
		return new SVT(PsdzEcu.getInstance().requestSvt());
	}

	/**
	 * Lets the library calculate the target SVT of the connected vehicle (from its FA and I-level)
	 * and makes it the model.
	 */
	public TSVT readSvtTarget() throws EsysException {
		PsdzConnection.checkConnection();
		TSVT svt = SvtObjectUtils.fromPsdz(PsdzLogic.getInstance().generateSollverbauungVorschau(null, null));
		setModel(svt);
		return svt;
	}

	/**
	 * @return the warnings of the last reading (ECUs that did not answer), or null if there were
	 *         none
	 */
	public EsysException createWarnings() {
		if (readWarnings.isEmpty()) {
			return null;
		}
		return new EsysAppException("D010", new Object[] { String.join(", ", readWarnings) }).setBatchWarning();
	}

	protected List<String> getReadWarnings() {
		return readWarnings;
	}

	/**
	 * The model in the library's model; with a vehicle connection, the ECU infos are filled in from
	 * the vehicle first.
	 */
	public SVT getModelAsPsdz() throws EsysException {
		return getModelAsPsdz(getSvt());
	}

	public SVT getModelAsPsdzNoConnection() {
		return getModelAsPsdzNoConnection(getSvt());
	}

	public static SVT getModelAsPsdz(Object svt) throws EsysException {
		if (PsdzConnection.isConnected()) {
			SvtObjectUtils.fillEcuInfos((TSVT) svt);
		}
		return SvtObjectUtils.toPsdz((TSVT) svt);
	}

	public static SVT getModelAsPsdzNoConnection(Object svt) {
		return SvtObjectUtils.toPsdz((TSVT) svt);
	}

	private static Map<Integer, TStandardSVT.Ecu> byAddress(TSVT svt) {
		Map<Integer, TStandardSVT.Ecu> result = new HashMap<>();
		if (svt != null && svt.getStandardSVT() != null) {
			for (TStandardSVT.Ecu ecu : svt.getStandardSVT().getEcu()) {
				if (ecu.getDiagnosticAddresses() != null) {
					for (TDiagnosticAddress address : ecu.getDiagnosticAddresses().getDiagnosticAddress()) {
						result.put(address.getPhysicalOffset() & 0xFFFF, ecu);
					}
				}
			}
		}
		return result;
	}

	/**
	 * @return true if every ECU of the target SVT is also in this SVT
	 */
	public boolean containsAllEcusFromTargetSvt(SvtLogic target) {
		return byAddress(getSvt()).keySet().containsAll(byAddress(target.getSvt()).keySet());
	}

	private static boolean isHardware(TProcessClass processClass) {
		return processClass == TProcessClass.HWEL || processClass == TProcessClass.HWAP || processClass == TProcessClass.HWFR;
	}

	/**
	 * Replaces the hardware part numbers of the ECUs of this (target) SVT by those of the same ECUs
	 * in the actual SVT.
	 */
	public void getHWIdsFromSVTActual(TSVT actual) throws EsysException {
		Map<Integer, TStandardSVT.Ecu> actualEcus = byAddress(actual);
		for (Map.Entry<Integer, TStandardSVT.Ecu> entry : byAddress(getSvt()).entrySet()) {
			TStandardSVT.Ecu actualEcu = actualEcus.get(entry.getKey());
			TStandardSVT.Ecu targetEcu = entry.getValue();
			if (actualEcu == null || actualEcu.getStandardSVK() == null) {
				continue;
			}
			if (targetEcu.getStandardSVK() == null) {
				targetEcu.setStandardSVK(FACTORY.createTSVK());
			}
			List<TSVK.PartIdentification> parts = targetEcu.getStandardSVK().getPartIdentification();
			Iterator<TSVK.PartIdentification> iterator = parts.iterator();
			while (iterator.hasNext()) {
				if (isHardware(iterator.next().getProcessClass())) {
					iterator.remove();
				}
			}
			List<TSVK.PartIdentification> hardware = new ArrayList<>();
			for (TSVK.PartIdentification part : actualEcu.getStandardSVK().getPartIdentification()) {
				if (isHardware(part.getProcessClass())) {
					hardware.add(part);
				}
			}
			parts.addAll(0, hardware);
		}
		getChangeSupport().firePropertyChange(CHANGE_PROPERTY_MODEL, null, getModel());
	}

	/**
	 * Adds the CAFDs to the ECU in this (target) SVT; an ECU missing here is taken over from the
	 * actual SVT first.
	 */
	public void addCAFstoSVT(EcuIdentifier ecu, List<SGBMID> cafds, SvtLogic actual) throws EsysException {
		TSVT svt = getSvt();
		if (svt == null) {
			svt = SvtUtils.createEmptySvt();
			setModel(svt);
		}
		TStandardSVT.Ecu target = byAddress(svt).get(ecu.getOffsetAsInt());
		if (target == null) {
			TStandardSVT.Ecu source = byAddress(actual.getSvt()).get(ecu.getOffsetAsInt());
			if (source == null) {
				throw new EsysAppException("D011", new Object[] { ecu });
			}
			target = FACTORY.createTStandardSVTEcu();
			target.setBaseVariant(source.getBaseVariant());
			target.setEcuVariant(source.getEcuVariant());
			target.setDiagnosticAddresses(source.getDiagnosticAddresses());
			target.setStandardSVK(FACTORY.createTSVK());
			svt.getStandardSVT().getEcu().add(target);
		}
		if (target.getStandardSVK() == null) {
			target.setStandardSVK(FACTORY.createTSVK());
		}
		List<TSVK.PartIdentification> parts = target.getStandardSVK().getPartIdentification();
		for (SGBMID cafd : cafds) {
			TSVK.PartIdentification part = DomainUtils.buildPartIdentificationType(DomainUtils.sgbmidToString(cafd));
			if (!parts.contains(part)) {
				parts.add(part);
			}
		}
		getChangeSupport().firePropertyChange(CHANGE_PROPERTY_MODEL, null, getModel());
	}

	/**
	 * Reads the development info of the software unit from the ECU.
	 * 
	 * @return the info as hex text
	 */
	public String requestDevelopmentInfo(EcuIdentifier ecu, TPartIdent sgbmid) throws EsysException {
		return HexUtils.byteArrayToHexString(PsdzEcu.getInstance().requestDevelopmentInfo(ecu.createPsdzObject(), DomainUtils.createSGBMID(sgbmid)));
	}

	/**
	 * @return the serial number of the ECU as hex text
	 */
	public String requestSerialNumber(EcuIdentifier ecu) throws EsysException {
		return HexUtils.byteArrayToHexString(PsdzEcu.getInstance().requestSerialNumber(ecu.createPsdzObject()));
	}

	/**
	 * @return the I-levels the vehicle of the FA can be programmed to
	 */
	public String[] getPossibleIStufe(TFaList.Id falId) throws EsysException {
		return PsdzLogic.getInstance().getPossibleIStufe(FalLogic.getModelAsPsdz(falId));
	}

	/**
	 * @return the I-levels that the library can recognise for the series of the FA
	 */
	public String[] getRecognizableISteps(TFaList.Id falId) throws EsysException {
		FA fa = FalLogic.getModelAsPsdz(falId);
		return PsdzLogic.getInstance().getErkennbareIStufen(fa.getEntwicklungsbaureihe());
	}

	/**
	 * Lets the library calculate the target SVT for the FA at the target I-level from this (actual)
	 * SVT.
	 */
	public TSVT generateSvtTargetFromModel(TFaList.Id falId, String iStufe, String iStufeShipment, SvtCalculationStrategy strategy)
			throws EsysException {
		FA fa = FalLogic.getModelAsPsdz(falId);
		SVT target = PsdzLogic.getInstance().generateSvtSoll(fa, getModelAsPsdz(), iStufeShipment, iStufe, strategy);
		return target == null ? null : SvtObjectUtils.fromPsdz(target);
	}

	/**
	 * @return per I-level the CAFDs that fit the software unit of the ECU
	 */
	public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID swe, String brv, Integer diagAddress, TPartIdent btld)
			throws EsysException {
		return PsdzLogic.getInstance().getCAFsForSWE(swe, brv, new DiagAddress(diagAddress), DomainUtils.createSGBMID(btld));
	}
}
